/*
 * Defines the contract of an analytics event logger: setters that configure identity, network,
 * encryption and callbacks; track methods and onEventV3 that take event names, views or JSON
 * payloads; getters for identifiers and state; and lifecycle calls such as initialize, start,
 * flush and reinitialize. Implementations carry all behavior, and the interface fixes only
 * signatures, nullness and threading annotations. Callers must respect those annotations when they
 * pass arguments and pick threads.
 */
package unnamed;

import android.accounts.Account;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.bytedance.applog.oneid.IDBindCallback;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 이 인터페이스는 AppLog 의 공용 API 를 나타냅니다.
 */
public interface AppLogApi {
    /**
     * The context is annotated non-null, so passing null breaks a contract that implementations
     * may rely on.
     */
    void setAppContext(@NonNull Context context);
    void setEncryptor(Encryptor encryptor);
    void setPayload(Object payload);
    /**
     * Both key and value are annotated nullable, so either may be passed as null.
     */
    void setAbTestVariant(@Nullable String key, @Nullable String value);
    void setExtra(String key, Object value);

    void setProfileEnabled(boolean enabled);
    void setCustomPageName(@Nullable String pageName);
    void setAppName(@NonNull String appName);
    void setReferrer(@NonNull String referrer);
    void setAppLogListener(AppLogListener listener);
    void setAnalyticsConfig(@NonNull Context context, @NonNull AnalyticsConfig config);
    void setUserAgent(@NonNull String userAgent);
    void setSessionCallback(SessionCallback callback);
    /**
     * Marked deprecated, like isLegacyMode and getLegacyDeviceId further down.
     */
    @Deprecated
    void setLegacyMode(boolean enabled);
    void setEventCallback(EventCallback callback);
    void addEventObserver(EventObserver observer);

    void trackSessionStart(JSONObject props, JsonCallback callback);
    void trackAction(String action, JSONObject props);
    void trackViewWithProps(View view, JSONObject props);
    /**
     * The priority is a plain int, and the signature sets no range for it.
     */
    void trackEventWithPriority(@NonNull String eventName, @Nullable JSONObject properties, int priority);
    /**
     * The event name must be non-null, while the properties object may be null.
     */
    void trackCustomEvent(@NonNull String eventName, @Nullable JSONObject properties);
    void reportEventWithCallback(JSONObject data, JsonCallback callback);
    void trackBatch(JSONObject data);
    void trackEventData(JSONObject data);
    void trackRaw(JSONObject data);
    void trackDialogShow(Dialog dialog, String tag);
    void trackActivity(Activity activity);
    void trackActivityWithProps(Activity activity, JSONObject props);
    void trackGesture(float x, float y, String eventName);
    void trackViewClick(View view);
    void trackViewTag(View view, String tag);

    JSONObject getViewProperties(View view);
    void trackViewWithAttrs(View view, JSONObject props);

    void ignoreView(View view);
    void ignoreViews(Class<?>... classes);
    void setAutoTrack(boolean enabled);
    void setTags(String[] tags);
    void setTag(Object obj, String tag);
    void setCustomProfile(HashMap<String, Object> profileMap);
    void setProfileProperty(@NonNull String key, @NonNull String value);
    void setCustomHeaders(Map<String, String> headers);
    void setCustomHeader(JSONObject headers);
    void setWhitelist(List<String> list, boolean isBlacklist);
    void setUserInfoProvider(UserInfoProvider provider);
    void setIdProvider(IdProvider idProvider);
    void setCustomUdid(String udid);
    void setRegion(String region);
    void setSecretKey(String key);
    void setChannel(String channel);
    void updateProfile(JSONObject profile);

    void bindAccount(Account account);
    void clearUserData();
    /**
     * The getters from here through getSdkName are all annotated non-null, so their results need
     * no null check.
     */
    @NonNull
    String getAppId();
    @NonNull
    String getInstanceName();
    @NonNull
    String getDid();
    @NonNull
    String getUdid();
    @NonNull
    String getUserUniqueId();
    @NonNull
    String getProfileId();
    @NonNull
    String getSessionId();
    @NonNull
    String getBundleId();
    @NonNull
    String getSdkName();
    /**
     * Unlike the identifier getters around it, this one has no nullness annotation.
     */
    @Deprecated
    String getLegacyDeviceId();
    /**
     * Carries no nullness annotation, unlike the nullable config getters that follow it.
     */
    NetworkClient getNetworkClient();
    @Nullable
    AnalyticsConfig getAnalyticsConfig();
    @Nullable
    RemoteSettings getRemoteSettings();
    @NonNull
    String getLastSessionId();
    void setUploadEnabled(boolean allowed, String permission);
    void setMaxCacheSize(int size);
    void resetIds();
    void setNetworkConfig(@NonNull NetworkConfig config);
    void setRetryPolicy(int maxRetries, RetryPolicy policy);
    UserInfoProvider getUserInfoProvider();
    @NonNull
    JSONObject getAllProperties();
    @Nullable
    NetworkConfig getNetworkConfig();
    @Nullable
    RemoteConfig getRemoteConfig();
    void setRemoteConfig(RemoteConfig config);
    EventDefinition getEventDefinition(@NonNull String tag);
    <T> T getOption(String key, T defaultValue, Class<T> clazz);
    void setSessionTimeout(Long timeout);
    String getCurrentPage();
    void resetPageState();
    boolean isFirstLaunch();

    void addConfigListener(ConfigListener listener);
    @Nullable
    IdProvider getIdProvider();
    boolean isEnabled();
    boolean isReady();
    @Nullable
    JSONObject getCustomHeader();
    Map<String, String> getExtraParams();
    int getQueueSize();

    Context getContext();
    @NonNull
    DeviceInfo getDeviceInfo();
    Encryptor getEncryptor();
    void mergeProperties(Object obj, JSONObject props);
    void initWithActivity(@NonNull Context context, @NonNull AnalyticsConfig config, Activity activity);
    /**
     * Overloads the single-argument addEventListener, and each form has a matching
     * removeEventListener overload.
     */
    void addEventListener(EventListener listener, EventMatcher matcher);
    void setDebugMode(boolean enabled);
    void addEventListener(EventListener listener);
    boolean isEncryptEnabled();
    @Nullable
    String getCurrentSessionId();
    void onEventV3(@NonNull String event, @Nullable JSONObject params);
    boolean isViewTracked(View view);
    /**
     * Returns a String, whereas putParams takes a Map in place of the url and returns nothing,
     * with the same Context, flag and ParamsMode.
     */
    String appendParams(Context context, String url, boolean flag, ParamsMode mode);
    String getAppVersion();
    void removeEventListener(EventListener listener);
    /**
     * This overload takes no Class, unlike the typed getOption above, so the result type comes
     * only from generic inference, and it is annotated nullable.
     */
    @Nullable
    <T> T getOption(String key, T defaultValue);
    void removeEventObserver(EventObserver observer);
    void removeEventListener(EventListener listener, EventMatcher matcher);
    boolean isPaused();
    boolean isStarted();
    boolean isSessionActive();

    /**
     * Annotated to run on a worker thread, so calling it from the main thread breaks the contract,
     * and flushNow carries the same rule.
     */
    @WorkerThread
    void flush();
    @WorkerThread
    void flushNow();
    void putParams(Context context, Map<String, String> params, boolean flag, ParamsMode mode);
    void setProcessName(@NonNull String processName);
    boolean isInitialized();
    void setFlushInterval(long interval);
    void removeConfigListener(ConfigListener listener);
    EventSender getEventSender();
    void initialize(@NonNull Context context);

    void clearSession();
    void bindIdentity(Map<String, String> params, IDBindCallback callback);
    void reinitialize(@NonNull Context context);
    boolean isClassIgnored(Class<?> clazz);
    void ignoreClasses(Class<?>... classes);
    void setTrackerName(String name);
    void setGlobalCallback(@Nullable AppCallback callback);
    /**
     * Annotated as callable from any thread, unlike setGlobalCallback above, which has no
     * threading annotation.
     */
    @AnyThread
    void setPrivacyCallback(@Nullable AppCallback callback);
    void requestPermission(@NonNull Activity activity, int permission);
    void setViewTag(@NonNull View view, @NonNull String tag);
    void setViewName(@NonNull View view, @NonNull String name);

    /**
     * Takes an Android Bundle rather than a JSONObject, as does trackWithDelay.
     */
    void trackAppEvent(@NonNull String event, @Nullable Bundle params);
    /**
     * The signature gives the delay as an int with no unit or range.
     */
    void trackWithDelay(@NonNull String event, @Nullable Bundle params, int delay);

    /**
     * Declares five checked exceptions covering reflection and JSON, and each caller must catch or
     * rethrow them.
     */
    void handleUri(Uri uri) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException, JSONException;
    void setScheme(@NonNull String scheme);
    void setUserId(@NonNull String userId);

    void start();
    @NonNull
    String getSdkVersion();
    EventCallback getEventCallback();
    void setCommonProperties(JSONObject properties);
    @Deprecated
    boolean isLegacyMode();
}
