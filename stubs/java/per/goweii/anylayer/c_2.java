// Stand-in for AnyLayer, which no registry here serves.
package per.goweii.anylayer;

import android.app.Activity;

public class c_2 {
    /** A dialog layer over the activity. */
    public static p a(Activity activity) {
        return new p(activity);
    }
}
