/*
 * Two compile-time int constants, so any code using them embeds their values.
 */
package vision.resources;

public abstract class DrawableIds {
    public static final int drawableIconId = 2130837523;
    public static final int drawableBadgeId = 2130837524;

}
