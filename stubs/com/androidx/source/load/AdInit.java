/* Stand-in for the ad SDK's start: there is no ad network here, so start succeeds at once. */
package com.androidx.source.load;

import android.content.Context;

public final class AdInit {

    private AdInit() {
    }

    public static void init(Context context) {
    }

    public static void get(Context context, AdCallback callback) {
        callback.onInitSuccess();
    }
}
