/*
 * Drives LaunchActivity under Robolectric against a local BackendServer and checks three start-up
 * paths. On first start AgreementDialog appears, and agreeing leads to MainActivity after a delay.
 * A later start skips the dialog, and disagreeing finishes the screen with nothing started. Each
 * test starts its own server in startBackend and clears the RetrofitClient base URL in
 * stopBackend, so the static setting does not outlive that server. Time moves only through idle,
 * which advances the main looper's clock instead of sleeping.
 */
package com.dalvarix.health.tjbbjkfxzs.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.dalvarix.health.tjbbjkfxzs.R;
import com.dalvarix.health.tjbbjkfxzs.bloodpressure.BloodPressureFragment;
import com.dalvarix.health.tjbbjkfxzs.bloodsugar.BloodSugarFragment;
import com.dalvarix.health.tjbbjkfxzs.kepu.KepuFragment;
import com.dalvarix.health.tjbbjkfxzs.wb.WebActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import unnamed.AgreementDialog;
import unnamed.AgreementStore;
import unnamed.RetrofitClient;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = new BackendServer(0).start();
        // The launch screen's agreement-URL fetch goes to this server, which is why the first test
        // can check that the stored URLs start with its baseUrl.
        RetrofitClient.setBaseUrl(backend.baseUrl());
    }

    @After
    public void stopBackend() {
        backend.stop();
        RetrofitClient.setBaseUrl(null);
    }

    private static void idle(long millis) {
        // Runs every main-looper task that falls due within the given span; idle(0) only flushes
        // what is already due, such as pending fragment transactions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void firstStartAgreesThenOpensTheMainScreenWithItsTabs() throws Exception {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AgreementDialog);
        // The privacy link must open WebActivity with the key privacy_agreement in its url extra,
        // rather than an address.
        dialog.findViewById(R.id.agreement_privacy).performClick();
        Intent page = shadowOf(launch).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("privacy_agreement", page.getStringExtra("url"));
        dialog.findViewById(R.id.agreement_agree).performClick();
        assertTrue(AgreementStore.INSTANCE.isAgreed());

        // The MainActivity start is timed from agreeing: at 1900 ms nothing has started, and 100
        // ms later, at 2000 ms in all, it has.
        idle(1900);
        assertNull(shadowOf(launch).getNextStartedActivity());
        idle(100);
        Intent main = shadowOf(launch).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The default here is true, so the assertion passes only when the extra is present and
        // false, as it is when the launch intent has no cut_app_clear extra.
        assertFalse(main.getBooleanExtra("isFromDelete", true));
        assertTrue(launch.isFinishing());

        // the agreement URLs fetched at start are kept for the agreement pages
        for (int i = 0; i < 100 && AgreementStore.INSTANCE.getAgreementUrl("user_agreement").isEmpty(); i++) {
            Thread.sleep(50);
        }
        assertTrue(AgreementStore.INSTANCE.getAgreementUrl("privacy_agreement").startsWith(backend.baseUrl()));
        assertTrue(AgreementStore.INSTANCE.getAgreementUrl("user_agreement").startsWith(backend.baseUrl()));

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // idle(0) lets the first fragment transaction run; BloodSugarFragment is shown by default,
        // and each tab click replaces what is in main_container.
        idle(0);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof BloodSugarFragment);
        activity.findViewById(R.id.main_tab_pressure).performClick();
        idle(0);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof BloodPressureFragment);
        activity.findViewById(R.id.main_tab_kepu).performClick();
        idle(0);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof KepuFragment);
    }

    @Test
    public void laterStartSkipsTheDialogAndIgnoresBack() {
        AgreementStore.INSTANCE.setAgreed(true);
        // With cut_app_clear set to app_clear111, the intent to MainActivity is expected to carry
        // isFromDelete as true.
        Intent intent = new Intent(Intent.ACTION_VIEW).putExtra("cut_app_clear", "app_clear111");
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class, intent).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        // onKeyDown must return true for back, consuming it, and the activity must stay open until
        // the 2000 ms delay starts MainActivity.
        assertTrue(launch.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(launch.isFinishing());
        idle(2000);
        Intent main = shadowOf(launch).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The default is false, so only an extra that is present and true passes.
        assertTrue(main.getBooleanExtra("isFromDelete", false));
    }

    @Test
    public void disagreeClosesTheApp() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.agreement_disagree).performClick();
        assertTrue(launch.isFinishing());
        assertFalse(AgreementStore.INSTANCE.isAgreed());
        // Idling past the 2000 ms launch delay shows that no MainActivity start is still pending
        // after disagreeing.
        idle(2000);
        assertNull(shadowOf(launch).getNextStartedActivity());
    }
}
