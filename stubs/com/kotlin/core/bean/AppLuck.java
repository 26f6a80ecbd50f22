/* Stand-in for the ad and channel SDK's ad-slot value: the slot type only. */
package com.kotlin.core.bean;

public final class AppLuck {
    public final int type;

    public AppLuck(int type) {
        this.type = type;
    }
}
