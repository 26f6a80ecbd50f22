/*
 * Stores the Application in a static field in onCreate, so code without a Context, such as
 * XueYaRecordStore, can get one. Before onCreate runs, getContext returns null.
 */
package com.dalvarix.health.tjbbjkfxzs.app;

import android.app.Application;
import android.content.Context;

import com.androidx.source.load.AdInit;

public class HealthApplication extends Application {

    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }

    /** Starts the ad SDK; LaunchActivity calls it only when the app switch is on. */
    public void initThirdSdk() {
        AdInit.init(this);
    }
}
