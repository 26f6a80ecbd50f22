/*
 * Reads this app's version name from PackageManager through the application context.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import com.dalvarix.health.tjbbjkfxzs.app.HealthApplication;

/** This app's own package details. */
public class AppInfo {

    /** The version name from the package manager; "" when there is none. */
    public static String versionName() {
        Context context = HealthApplication.getContext();
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // versionName is null when the manifest sets none, so this falls back to the empty
            // string.
            return name != null ? name : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
