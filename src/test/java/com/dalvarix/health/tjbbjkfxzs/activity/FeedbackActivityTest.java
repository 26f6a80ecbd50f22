/*
 * Drives FeedbackActivity under Robolectric against a local BackendServer, covering the type
 * radios, the form checks and their toasts, a successful submit, backend failures, the content
 * limit and the contact dialog. Each test builds a fresh activity, and toasts are read through
 * ShadowToast only after the main looper is idled, because they may be posted.
 */
package com.dalvarix.health.tjbbjkfxzs.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.RadioButton;

import com.dalvarix.health.tjbbjkfxzs.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import backend.BackendServer;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import unnamed.DeviceId;
import unnamed.RetrofitClient;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    /**
     * Order matters here: the third radio is the one the success test expects the backend to keep
     * as type 3.
     */
    private static final int[] RADIOS = {R.id.pqhpu_jskkr_inqirao_iwwj, R.id.zfg_nzest_ptdwcp,
            R.id.odyec_qdwjpwm_ndombcg_hztkyhl, R.id.wcu_rxpo_voqrwp_kjnqa};

    private BackendServer backend;
    private FeedbackActivity activity;

    @Before
    public void setUp() throws Exception {
        // Port 0 takes a free port, and baseUrl points RetrofitClient's static setting at it
        // before the activity is built.
        backend = new BackendServer(0).start();
        RetrofitClient.setBaseUrl(backend.baseUrl());
        // ANDROID_ID is set to the value the success test expects to find as deviceId in the kept
        // feedback.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "device-42");
        DeviceId.cachedId = "";
        activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        backend.stop();
        // baseUrl is static, so clearing it stops this test's server from leaking into later
        // tests; create then falls back to the resource setting.
        RetrofitClient.setBaseUrl(null);
    }

    private void fill(String phone, String content) {
        ((EditText) activity.findViewById(R.id.nxbzd_kqvrifu_mskszqa_abxne)).setText(phone);
        ((EditText) activity.findViewById(R.id.qqt_bokcpr_anbvqtt_yicmeh)).setText(content);
    }

    /** Taps submit and returns the toast it leads to, waiting (bounded) for the IO request. */
    private String submit() throws InterruptedException {
        ShadowToast.reset();
        activity.findViewById(R.id.mbm_xlisk_esor_vbukzdd).performClick();
        // Polls up to 100 times, sleeping 50 ms after the first pass, for about 5 s at most,
        // idling the main looper so that a toast posted after the IO request can show; returns
        // null if none came.
        for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(i == 0 ? 0 : 50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    private int tint(int radio) {
        return ((RadioButton) activity.findViewById(radio)).getButtonTintList().getDefaultColor();
    }

    @Test
    public void choosingATypeRecoloursTheRadiosSoOnlyTheChosenOneIsSelected() {
        int selected = activity.getColor(R.color.qpxo_sxpiwvn_tsfmxer_jpsxkc);
        int normal = activity.getColor(R.color.iqboz_nicldi_ddkerv);
        for (int chosen : RADIOS) {
            activity.findViewById(chosen).performClick();
            for (int radio : RADIOS) {
                assertEquals(radio == chosen ? selected : normal, tint(radio));
            }
        }
    }

    @Test
    public void aValidFormIsKeptByTheBackendWithWhatWasSentThenTheScreenCloses() throws Exception {
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .versionName = "2.3.1";
        activity.findViewById(R.id.odyec_qdwjpwm_ndombcg_hztkyhl).performClick();
        // The surrounding spaces check that phone and content are trimmed before they are sent.
        fill(" 13800138000 ", " 图表打不开 ");

        assertEquals("提交成功", submit());
        assertTrue(activity.isFinishing());
        assertEquals(1, backend.feedback().size());
        Map<String, Object> kept = backend.feedback().get(0);
        // The backend's map holds numbers as Long, so the type is compared with 3L.
        assertEquals(3L, kept.get("feedbackType"));
        assertEquals("13800138000", kept.get("phone"));
        assertEquals("图表打不开", kept.get("content"));
        assertEquals("2.3.1", kept.get("appVersion"));
        assertEquals("device-42", kept.get("deviceId"));
    }

    @Test
    public void eachFailingRuleToastsAndOnlyTheFirstIsShown() throws Exception {
        // Ten digits, and then eleven characters with a letter, both fail the phone check.
        fill("1380013800", "内容");
        assertEquals("请输入正确的手机号码", submit());
        fill("1380013800a", "内容");
        assertEquals("请输入正确的手机号码", submit());
        fill("13800138000", "   ");
        assertEquals("反馈内容不能为空", submit());
        // With both fields empty, the phone toast appears, so the phone is checked before the
        // content.
        fill("", "");
        assertEquals("请输入正确的手机号码", submit());
        // submit resets ShadowToast each time, so this counts only the last submit: a failing form
        // shows exactly one toast.
        assertEquals(1, ShadowToast.shownToastCount());
        assertTrue(backend.feedback().isEmpty());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void anotherCodeFromTheBackendAsksToRetryAndKeepsTheScreen() throws Exception {
        MockWebServer other = new MockWebServer();
        // A separate server answers one request with code 500, which the activity treats as a
        // failure to retry; tearDown resets baseUrl afterwards.
        other.enqueue(new MockResponse().setBody("{\"code\":500}"));
        other.start(java.net.InetAddress.getLoopbackAddress(), 0);
        try {
            RetrofitClient.setBaseUrl(other.url("/").toString());
            fill("13800138000", "内容");
            assertEquals("提交失败，请稍后重试", submit());
            assertFalse(activity.isFinishing());
        } finally {
            other.shutdown();
        }
    }

    @Test
    public void noBackendToastsANetworkError() throws Exception {
        // Stopping the backend first makes the request fail to connect, which leads to the
        // network-error toast.
        backend.stop();
        fill("13800138000", "内容");
        assertEquals("网络错误，请检查网络连接", submit());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void contentAtTheLimitToastsTheLimitMessage() {
        // 199 characters show no toast; appending the 200th reaches the limit and shows the limit
        // toast once the looper is idled.
        fill("", "好".repeat(199));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ShadowToast.shownToastCount());
        ((EditText) activity.findViewById(R.id.qqt_bokcpr_anbvqtt_yicmeh)).append("好");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已达到最大输入限制", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theContactDialogCopiesTheNumberAndCloses() {
        activity.findViewById(R.id.wpcl_ghugdd_tjhxst).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // The copy button puts the fixed number on the system clipboard and shows a toast, and the
        // close button then dismisses the dialog.
        dialog.findViewById(R.id.hscx_ppec_dzmsetk_jarzc).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("123456789", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        dialog.findViewById(R.id.hzpsm_zeme_vldjby).performClick();
        assertFalse(dialog.isShowing());
    }
}
