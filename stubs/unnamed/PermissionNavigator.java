/*
 * Stand-in for the ad SDK's glue: banner and loading slots stay empty, and a gated action
 * (normally shown after an interstitial ad) runs at once. The mask/marker parameters mirror the
 * Kotlin default-argument bridges that the callers use.
 */
package unnamed;

import android.app.Activity;
import android.widget.FrameLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PermissionNavigator {

    private PermissionNavigator() {
    }

    public static void attachView$default(Activity activity, FrameLayout slot, int type, int mask, Object marker) {
    }

    public static void showLoading(Activity activity, FrameLayout slot, int type, int mask, Object marker) {
    }

    public static void navigate(Activity activity, FrameLayout slot, int type) {
    }

    public static void show(Activity activity, FrameLayout slot, int type) {
    }

    public static void navigateTo$default(Activity activity, boolean showAd, Function0<Unit> action, int mask, Object marker) {
        action.invoke();
    }

    public static void navigate(Activity activity, boolean showAd, Function0<Unit> action, int mask, Object marker) {
        action.invoke();
    }

    public static void navigateWithCallback(Activity activity, Function0<Unit> action) {
        action.invoke();
    }
}
