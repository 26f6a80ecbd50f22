/*
 * Reads the Android API level once, during class initialization, by reflectively loading
 * Build.VERSION and reading SDK_INT, and caches it in static fields. Off Android, or on any
 * reflection failure, the level is SDK_UNKNOWN (0) and sdkAvailable is false. It also returns the
 * system class loader, through a privileged action when a security manager is installed.
 */
package unnamed;

import java.security.AccessController;
import java.security.PrivilegedAction;

public final class AndroidSdk {

    public static final int SDK_UNKNOWN = 0;

    public static final int sdkInt = readSdkInt();
    /**
     * Declared after sdkInt, so it compares the level that was already read.
     */
    public static final boolean sdkAvailable = sdkInt != SDK_UNKNOWN;


    public static boolean isSdkAvailable() {
        return sdkAvailable;
    }

    public static ClassLoader getSystemClassLoader() {
        if (System.getSecurityManager() == null) {
            return ClassLoader.getSystemClassLoader();
        } else {
            // Runs the lookup with this class's own permissions rather than those of its callers.
            return AccessController.doPrivileged(new PrivilegedAction<ClassLoader>() {
                @Override
                public ClassLoader run() {
                    return ClassLoader.getSystemClassLoader();
                }
            });
        }
    }

    public static int getSdkInt(){
        return sdkInt;
    }

    public static int readSdkInt() {
        try {
            // Loaded by reflection so the class has no compile-time Android dependency; any
            // failure returns SDK_UNKNOWN. This class's own loader sees the framework that runs it.
            Class<?> versClass = Class.forName("android.os.Build$VERSION", true, AndroidSdk.class.getClassLoader());
            // SDK_INT is static, hence get(null). A failing Integer cast is also caught below.
            return (Integer) versClass.getField("SDK_INT").get(null);

        } catch (Exception e) {
            return SDK_UNKNOWN;
        }
    }

}
