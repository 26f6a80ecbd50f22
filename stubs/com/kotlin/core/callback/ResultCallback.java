/* Stand-in for the ad and channel SDK's switch callback: 1 means on. */
package com.kotlin.core.callback;

public interface ResultCallback {
    void onResult(int code);
}
