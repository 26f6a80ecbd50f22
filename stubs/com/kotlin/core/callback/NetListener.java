/* Stand-in for the ad and channel SDK's "settings fetched" callback. */
package com.kotlin.core.callback;

public interface NetListener {
    void onSuccess();
}
