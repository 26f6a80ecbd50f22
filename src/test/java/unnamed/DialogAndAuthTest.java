package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.baidu.oauth.sdkbqt.view.WebViewActivity;
import com.dalvarix.health.tjbbjkfxzs.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DialogAndAuthTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void actionDialogCallsBackBeforeClosing() {
        List<String> calls = new ArrayList<>();
        ActionDialog dialog = new ActionDialog(activity);
        dialog.setCallback(new ActionDialog.DialogCallback() {
            public void onConfirm() { calls.add("confirm " + dialog.isShowing()); }
            public void close() { calls.add("close " + dialog.isShowing()); }
        });
        dialog.show();
        dialog.findViewById(R.id.eszz_nxnt_agjsn_llxsq).performClick();
        assertFalse(dialog.isShowing());
        dialog.show();
        dialog.findViewById(R.id.mbwu_fzhqh_hzyo_umtuth).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(List.of("confirm true", "close true"), calls);
    }

    @Test
    public void urlLoadCallbackLoadsTheUrlAndWebAuthCallbackFinishesWithTheResult() throws Exception {
        WebView web = new WebView(activity);
        new UrlLoadCallback(new WebViewHolder(web)).onSuccess(new LoadParams("https://example.com/oauth"));
        assertEquals("https://example.com/oauth", shadowOf(web).getLastLoadedUrl());

        WebViewActivity ok = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        new WebAuthCallback(ok).onSuccess(new AuthResult(0, "ok", new JSONObject().put("token", "t")));
        assertEquals(Activity.RESULT_OK, shadowOf(ok).getResultCode());
        assertEquals("{\"token\":\"t\"}", shadowOf(ok).getResultIntent().getStringExtra("extra_oauth_result_json"));
        assertTrue(ok.isFinishing());

        WebViewActivity failed = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        new WebAuthCallback(failed).onFailure(new AuthResult(-2, "denied", null));
        Intent result = shadowOf(failed).getResultIntent();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(failed).getResultCode());
        assertEquals(-2, result.getIntExtra(IntentFactory.EXTRA_CODE, 0));
        assertEquals("denied", result.getStringExtra(IntentFactory.EXTRA_MESSAGE));
        assertTrue(failed.isFinishing());
    }
}
