/*
 * Fetches the device id from DeviceId using the application context.
 */
package unnamed;

import com.dalvarix.health.tjbbjkfxzs.app.HealthApplication;

/** This device's id, as sent with feedback and reported by AppLogApi. */
public class DeviceInfo {

    public static String deviceId() {
        return DeviceId.getDeviceId(HealthApplication.getContext());
    }
}
