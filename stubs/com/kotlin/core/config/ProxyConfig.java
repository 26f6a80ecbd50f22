/* Stand-in for the ad and channel SDK's configuration. */
package com.kotlin.core.config;

public final class ProxyConfig {
}
