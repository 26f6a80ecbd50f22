/*
 * Stand-in for the ad and channel SDK's factory. The delegate it returns has every switch off,
 * the device is no marker, the OAID is empty, and each callback is answered at once. Only the
 * agree flag is kept.
 */
package unnamed;

import android.app.Application;

import com.kotlin.core.bean.AppLuck;
import com.kotlin.core.callback.NetListener;
import com.kotlin.core.callback.ResultCallback;
import com.kotlin.core.callback.StringCallback;
import com.kotlin.core.config.ProxyConfig;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class ProxyFactory {

    private ProxyFactory() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T create(Class<T> type) {
        return (T) new SwitchesOff();
    }

    static final class SwitchesOff implements ProxyDelegate {
        private final ProxyConfig config = new ProxyConfig();
        private Boolean agree = false;

        @Override public ProxyConfig config() { return config; }
        @Override public void acquire(NetListener listener) { listener.onSuccess(); }
        @Override public void acquireByKey(String key, ResultCallback callback) { callback.onResult(0); }
        @Override public AppLuck appLuck(int type) { return new AppLuck(type); }
        @Override public String luckAppId() { return ""; }
        @Override public String oaid() { return ""; }
        @Override public void oaidWithCallback(StringCallback callback) { callback.onResult(""); }
        @Override public int useGroMediation() { return 0; }
        @Override public List<Integer> yynXpggAdOrder() { return Collections.emptyList(); }
        @Override public int yynXpggTime() { return 0; }
        @Override public void init(Application application, ProxyConfig config) { }
        @Override public Boolean agree() { return agree; }
        @Override public boolean appSwitchEnabled() { return false; }
        @Override public boolean channelSwitch() { return false; }
        @Override public boolean marker() { return false; }
        @Override public void reportKeys(int type, String key) { }
        @Override public void setAgree(Boolean agree) { this.agree = agree; }
        @Override public void uploadLaunchApp() { }
        @Override public void uploadLog(Map<String, Object> log) { }
    }
}
