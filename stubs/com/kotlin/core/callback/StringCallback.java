/* Stand-in for the ad and channel SDK's OAID callback. */
package com.kotlin.core.callback;

public interface StringCallback {
    void onResult(String value);
}
