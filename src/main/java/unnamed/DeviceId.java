/*
 * Returns the device's ANDROID_ID secure setting, keeping it in a static cache.
 */
package unnamed;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

public class DeviceId {
	public static String cachedId = "";

	public static String getDeviceId(Context context) {
		String deviceId = cachedId;
		// Only a null or empty cache triggers a lookup; if the lookup throws, cachedId is left
		// unchanged and its value is returned.
		if (TextUtils.isEmpty(deviceId)) {
			try {
				deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

				cachedId = deviceId;
			} catch (Exception e) {
			}
		}
		return deviceId;
	}
}
