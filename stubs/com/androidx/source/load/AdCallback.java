/* Stand-in for the ad SDK's callback (the real SDK is not served): every method is a no-op. */
package com.androidx.source.load;

public interface AdCallback {
    default void onInitSuccess() {
    }

    default void onInitFailed(String message) {
    }

    default void onAdSuccess() {
    }

    default void onAdClose() {
    }
}
