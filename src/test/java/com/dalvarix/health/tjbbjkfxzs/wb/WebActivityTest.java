/*
 * Tests how the web screen picks what to load from its "url" extra. The record-query address loads
 * as given. The agreement keys load the URL stored for them in AgreementStore, or else fetch the
 * agreement list from the backend, store it and load the result. Anything else, including a
 * missing extra, loads the error page. Each test starts a local BackendServer and points
 * RetrofitClient at it, then stops it and resets RetrofitClient afterwards. loadedUrl polls
 * because a fetch hands its URL back to the main thread.
 */
package com.dalvarix.health.tjbbjkfxzs.wb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;

import com.dalvarix.health.tjbbjkfxzs.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import unnamed.AgreementStore;
import unnamed.RetrofitClient;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    private static final String RECORD_QUERY = "https://beian.miit.gov.cn/#/Integrated/recordQuery";

    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        // Port 0 lets the server take any free port; baseUrl reports the one it got.
        backend = new BackendServer(0).start();
        RetrofitClient.setBaseUrl(backend.baseUrl());
    }

    @After
    public void stopBackend() {
        backend.stop();
        // The base URL is reset so that later tests do not call a stopped server.
        RetrofitClient.setBaseUrl(null);
    }

    private WebActivity open(String url, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class);
        if (url != null) intent.putExtra("url", url);
        if (title != null) intent.putExtra("title", title);
        return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    }

    private static WebView web(WebActivity activity) {
        return activity.findViewById(R.id.znl_abgd_akoxcqu);
    }

    /** The URL the page ends on, once the IO fetch (if any) has handed it back to the main thread. */
    private static String loadedUrl(WebActivity activity) throws InterruptedException {
        // The loop polls up to 100 times, 50 ms apart (about 5 s), draining the main looper each
        // time. It returns null if nothing loaded.
        for (int i = 0; i < 100 && shadowOf(web(activity)).getLastLoadedUrl() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return shadowOf(web(activity)).getLastLoadedUrl();
    }

    @Test
    public void recordQueryLoadsAsGivenAndAnyOtherUrlLoadsTheErrorPage() throws Exception {
        assertEquals(RECORD_QUERY, loadedUrl(open(RECORD_QUERY, null)));
        // Both an address other than the record-query one and no address at all load the error
        // page.
        assertEquals("https://error/", loadedUrl(open("https://example.com/", null)));
        assertEquals("https://error/", loadedUrl(open(null, null)));
    }

    @Test
    public void aStoredAgreementUrlLoadsWithoutAFetch() throws Exception {
        AgreementStore.INSTANCE.saveAgreementUrl("user_agreement", "http://127.0.0.1:1/user.html");
        // Stopping the backend first means a fetch could not succeed, so loading the stored URL
        // shows that no fetch was made.
        backend.stop();
        assertEquals("http://127.0.0.1:1/user.html", loadedUrl(open("user_agreement", null)));
    }

    @Test
    public void withNoneStoredTheListIsFetchedStoredAndThePageLoaded() throws Exception {
        WebActivity activity = open("privacy_agreement", null);
        assertEquals(backend.baseUrl() + "agreement/privacy.html", loadedUrl(activity));
        // One fetch stores the URLs for both agreement keys, not only for the one that was asked
        // for.
        assertEquals(backend.baseUrl() + "agreement/privacy.html",
                AgreementStore.INSTANCE.getAgreementUrl("privacy_agreement"));
        assertEquals(backend.baseUrl() + "agreement/user.html",
                AgreementStore.INSTANCE.getAgreementUrl("user_agreement"));
    }

    @Test
    public void withNoneStoredAndNoBackendTheErrorPageLoads() throws Exception {
        backend.stop();
        // With no backend and nothing stored, the error page loads and the key is still unset, so
        // the getter returns an empty string.
        assertEquals("https://error/", loadedUrl(open("user_agreement", null)));
        assertEquals("", AgreementStore.INSTANCE.getAgreementUrl("user_agreement"));
    }

    @Test
    public void aTitleExtraWinsOverThePageTitleWhichShowsOtherwise() {
        WebActivity titled = open(RECORD_QUERY, "备案查询");
        // The chrome client's onReceivedTitle is called directly to stand in for the page
        // reporting its title.
        shadowOf(web(titled)).getWebChromeClient().onReceivedTitle(web(titled), "Page");
        assertEquals("备案查询", ((TextView) titled.findViewById(R.id.sct_foos_lnpg)).getText().toString());

        WebActivity untitled = open(RECORD_QUERY, null);
        shadowOf(web(untitled)).getWebChromeClient().onReceivedTitle(web(untitled), "Page");
        assertEquals("Page", ((TextView) untitled.findViewById(R.id.sct_foos_lnpg)).getText().toString());
    }

    @Test
    public void theBackButtonAndTheBackKeyCloseTheScreen() {
        WebActivity byButton = open(RECORD_QUERY, null);
        byButton.findViewById(R.id.pbbt_obxqaj_wvuosjo).performClick();
        assertTrue(byButton.isFinishing());

        WebActivity byKey = open(RECORD_QUERY, null);
        // The back key is sent straight to onKeyDown, which finishes the screen just as the back
        // button does.
        byKey.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(byKey.isFinishing());
    }
}
