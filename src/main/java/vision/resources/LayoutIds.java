/*
 * Holds one compile-time int constant that using code embeds when compiled.
 */
package vision.resources;

public abstract class LayoutIds {
    public static final int layoutMainId = 2131361807;

}
