/* Stand-in for the ad SDK's splash loader: no ad is ever shown; the ad is reported closed. */
package com.androidx.source.load;

import android.app.Activity;
import android.widget.FrameLayout;

import com.kotlin.core.bean.AppLuck;

public final class AdLoad {

    private AdLoad() {
    }

    public static void loadS(Activity activity, AppLuck luck, FrameLayout container, Boolean preload, AdCallback callback) {
        callback.onAdClose();
    }
}
