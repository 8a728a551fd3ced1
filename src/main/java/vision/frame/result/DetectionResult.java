/*
 * Abstract FrameHolder specialised to Object, adding one final method that throws.
 */
package vision.frame.result;

import vision.frame.FrameHolder;

public abstract class DetectionResult extends FrameHolder<Object> {
    // Always throws a NullPointerException.
    public final void throwUnsupported() {
        throw null;
    }
}
