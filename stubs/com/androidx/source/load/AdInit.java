/* Stand-in for the ad SDK's start: there is no ad network here, so start succeeds at once. */
package com.androidx.source.load;

import android.content.Context;

public final class AdInit {

    private static boolean started;

    private AdInit() {
    }

    public static void init(Context context) {
        started = true;
    }

    public static boolean isStarted() {
        return started;
    }

    public static void get(Context context, AdCallback callback) {
        started = true;
        callback.onInitSuccess();
    }
}
