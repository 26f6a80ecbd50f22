package com.kotlin.core;

import android.app.Application;

import com.kotlin.core.bean.AppLuck;
import com.kotlin.core.callback.NetListener;
import com.kotlin.core.callback.ResultCallback;
import com.kotlin.core.callback.StringCallback;
import com.kotlin.core.config.ProxyConfig;

import java.util.List;
import java.util.Map;

import unnamed.ProxyDelegate;
import unnamed.ProxyFactory;

/**
 * Static facade: every method forwards its arguments unchanged to one shared delegate, so results,
 * threading and null handling come from that delegate.
 */
public class ProxyApi {
    /**
     * Integer type codes 0 to 4. They are not final, so an assignment anywhere changes what every
     * reader sees.
     */
    public static int LUCK_FULL = 2;
    public static int LUCK_INTER = 1;
    public static int LUCK_NATIVE = 3;
    public static int LUCK_REWARD = 4;
    public static int LUCK_SPLASH = 0;
    /**
     * Created once when the class is initialised and reused by every static call.
     */
    public static ProxyDelegate annotationProxy = ProxyFactory.create(ProxyDelegate.class);

    public static ProxyConfig config() {
        return annotationProxy.config();
    }

    public static void getAcquire(NetListener netListener) {
        annotationProxy.acquire(netListener);
    }

    public static void getAcquireByKey(String key, ResultCallback resultCallback) {
        annotationProxy.acquireByKey(key, resultCallback);
    }

    public static AppLuck getAppLuck(int type) {
        return annotationProxy.appLuck(type);
    }

    /**
     * Same as getAcquireByKey with the fixed key "channelSwitch".
     */
    public static void getChannelSwitch(ResultCallback resultCallback) {
        annotationProxy.acquireByKey("channelSwitch", resultCallback);
    }

    public static String getLuckAppId() {
        return annotationProxy.luckAppId();
    }

    public static String getOaid() {
        return annotationProxy.oaid();
    }

    public static void getOaid(StringCallback stringCallback) {
        annotationProxy.oaidWithCallback(stringCallback);
    }

    public static int getUseGroMediation() {
        return annotationProxy.useGroMediation();
    }

    public static List<Integer> getYynXpggAdOrder() {
        return annotationProxy.yynXpggAdOrder();
    }

    public static int getYynXpggTime() {
        return annotationProxy.yynXpggTime();
    }

    public static void init(Application application, ProxyConfig proxyConfig) {
        annotationProxy.init(application, proxyConfig);
    }

    public static Boolean isAgree() {
        return annotationProxy.agree();
    }

    /**
     * True only when both the app switch and the channel switch are on; isChannelSwitch checks the
     * channel switch alone.
     */
    public static boolean isAppSwitch() {
        return annotationProxy.appSwitchEnabled() && annotationProxy.channelSwitch();
    }

    public static boolean isChannelSwitch() {
        return annotationProxy.channelSwitch();
    }

    public static boolean isMarker() {
        return annotationProxy.marker();
    }

    public static void reportKeys(int i, String str) {
        annotationProxy.reportKeys(i, str);
    }

    public static void setAgree(Boolean agree) {
        annotationProxy.setAgree(agree);
    }

    public static void uploadLaunchApp() {
        annotationProxy.uploadLaunchApp();
    }

    public static void uploadLog(Map<String, Object> map) {
        annotationProxy.uploadLog(map);
    }
}
