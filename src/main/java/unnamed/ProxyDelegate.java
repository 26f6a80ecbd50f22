/*
 * Declares the calls an implementation must supply: setup through init with an Application and a
 * ProxyConfig, switch and id getters, async fetches answered through listeners or callbacks, and
 * report uploads.
 */
package unnamed;

import android.app.Application;

import com.kotlin.core.bean.AppLuck;
import com.kotlin.core.callback.NetListener;
import com.kotlin.core.callback.ResultCallback;
import com.kotlin.core.callback.StringCallback;
import com.kotlin.core.config.ProxyConfig;

import java.util.List;
import java.util.Map;

/** What ProxyApi forwards to: the ad and channel SDK's switches, ids and reports. */
public interface ProxyDelegate {
    ProxyConfig config();

    void acquire(NetListener listener);

    void acquireByKey(String key, ResultCallback callback);

    AppLuck appLuck(int type);

    String luckAppId();

    String oaid();

    void oaidWithCallback(StringCallback callback);

    int useGroMediation();

    List<Integer> yynXpggAdOrder();

    int yynXpggTime();

    void init(Application application, ProxyConfig config);

    /**
     * This is a boxed Boolean, unlike the primitive switches below, so an implementation may
     * answer null; setAgree takes the same type.
     */
    Boolean agree();

    boolean appSwitchEnabled();

    boolean channelSwitch();

    boolean marker();

    void reportKeys(int type, String key);

    void setAgree(Boolean agree);

    void uploadLaunchApp();

    void uploadLog(Map<String, Object> log);
}
