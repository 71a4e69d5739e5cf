/*
 * Gets the display cutout from the decor view's root window insets and reports whether it has any
 * bounding rectangle and how big the first one is. Both public methods share one lookup. That
 * lookup gives no notch below API 28, and also when the view is not attached yet, because the
 * insets are then null.
 */
package com.ralrevex.platformlibrary;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.WindowInsets;

/** Reads the screen's notch from the window's DisplayCutout (API 28 and up). */
public class NotchHelper {
    public static boolean hasNotchScreen(Activity activity) {
        DisplayCutout cutout = cutout(activity);
        return cutout != null && !cutout.getBoundingRects().isEmpty();
    }

    /** {width, height} of the notch, {0, 0} where there is none. */
    public static int[] notchScreenSize(Activity activity) {
        DisplayCutout cutout = cutout(activity);
        if (cutout == null || cutout.getBoundingRects().isEmpty()) {
            return new int[] {0, 0};
        }
        // Only the first rectangle is measured; on a screen with two cutouts, for example top and
        // bottom, the second is ignored.
        Rect rect = cutout.getBoundingRects().get(0);
        return new int[] {rect.width(), rect.height()};
    }

    private static DisplayCutout cutout(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return null;
        }
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        return insets == null ? null : insets.getDisplayCutout();
    }
}
