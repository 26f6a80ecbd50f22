/*
 * Stand-ins for the ByteDance AppLog SDK's types that AppLogApi names. AppLogApi uses each one only
 * as a parameter or return type and calls none of their members, so each is an empty type here.
 * (AppLogApi's DeviceInfo is the app's own unnamed.DeviceInfo.)
 */
package unnamed;

interface Encryptor {
}

interface AppLogListener {
}

interface AnalyticsConfig {
}

interface SessionCallback {
}

interface EventCallback {
}

interface EventObserver {
}

interface JsonCallback {
}

interface UserInfoProvider {
}

interface IdProvider {
}

interface NetworkClient {
}

interface RemoteSettings {
}

interface NetworkConfig {
}

interface RetryPolicy {
}

interface RemoteConfig {
}

interface EventDefinition {
}

interface ConfigListener {
}

interface EventListener {
}

interface EventMatcher {
}

interface ParamsMode {
}

interface EventSender {
}

interface AppCallback {
}
