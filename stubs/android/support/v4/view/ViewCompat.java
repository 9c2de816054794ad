package android.support.v4.view;

import android.view.View;

/**
 * Stand-in for the support library's ViewCompat, which no registry serves; GraphView calls it.
 */
public class ViewCompat {
    public static void postInvalidateOnAnimation(View view) {
        view.postInvalidateOnAnimation();
    }
}
