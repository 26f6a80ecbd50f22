/*
 * Stand-in for the Baidu OAuth SDK's helper `i`. Its method keeps the SDK's hidden name; here it
 * gives back the URL it was given, to be loaded in that WebView.
 */
package com.baidu.oauth.sdkbqt.auth;

import android.webkit.WebView;

public final class i {

    private i() {
    }

    public static String 역형형번지형역번(WebView webView, String url) {
        return url;
    }
}
