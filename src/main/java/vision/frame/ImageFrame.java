/*
 * Abstract frame with three accessors, a byte buffer, image planes and a bitmap, each of which may
 * return null.
 */
package vision.frame;

import android.graphics.Bitmap;
import android.media.Image;

import androidx.annotation.RecentlyNullable;

import java.nio.ByteBuffer;

public abstract class ImageFrame {
    @RecentlyNullable public abstract ByteBuffer getBuffer();

    @RecentlyNullable public abstract Image.Plane[] getPlanes();

    @RecentlyNullable public abstract Bitmap getBitmap();
}
