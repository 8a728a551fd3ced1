/*
 * Declares an empty abstract generic base class with no members of its own.
 */
package vision.frame;

public abstract class FrameHolder<T> {}
