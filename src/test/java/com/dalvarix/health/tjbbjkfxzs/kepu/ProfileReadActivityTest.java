/*
 * Tests the report-reading screen. When the storage permissions are granted, the pick button
 * starts ImageTypeScanActivity for result with request code 1000; without them it first shows a
 * tip dialog, whose confirm requests the permissions with code 5. A returned picture shows its
 * file name and an analysing state. When the looper clock passes 3 seconds, the report is saved
 * through PrefHelper with the next id and the done view shows. ProfileListActivity then lists the
 * saved reports. The pick helpers stand in for the picker by handing the activity a result.
 */
package com.dalvarix.health.tjbbjkfxzs.kepu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvarix.health.tjbbjkfxzs.R;
import com.dalvarix.health.tjbbjkfxzs.kepu.bean.ProfileBean;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import unnamed.PermissionHelper;
import unnamed.PermissionTipDialog;
import unnamed.PrefHelper;

@RunWith(RobolectricTestRunner.class)
public class ProfileReadActivityTest {

    /**
     * Both grant and request are checked against this one array, so the asserts stay in step with
     * PermissionHelper.
     */
    private final String[] permissions = PermissionHelper.INSTANCE.permissions();

    private void pick(Activity activity, String uri) throws Exception {
        pick(activity, uri, () -> { });
    }

    /** Picks a picture, runs [whileAnalysing], then lets the 3 s analysis end. */
    private void pick(Activity activity, String uri, Runnable whileAnalysing) throws Exception {
        // receiveResult delivers the result as if ImageTypeScanActivity had returned this URI.
        shadowOf(activity).receiveResult(new Intent(activity, ImageTypeScanActivity.class),
                Activity.RESULT_OK, new Intent().setData(Uri.parse(uri)));
        TextView name = activity.findViewById(R.id.gsgaa_sirlih_afuxd);
        // The name is compared with its earlier text so that, on a second pick, the first report's
        // name does not satisfy the wait.
        String before = name.getText().toString();
        ImageTypeScanActivityTest.waitFor(() -> !name.getText().toString().equals(before));
        assertTrue(name.getText().toString().startsWith("文件名"));
        assertEquals("体检报告分析中", ((TextView) activity.findViewById(R.id.jnj_ymvl_wzex)).getText().toString());
        whileAnalysing.run();
        // idleFor advances the looper's clock, so delayed posts up to 3 s run without real
        // waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    @Test
    public void eachPickedReportIsSavedWithTheNextIdAndListed() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        Activity activity = Robolectric.buildActivity(ProfileReadActivity.class).setup().get();
        activity.findViewById(R.id.xiar_qsdf_piztg).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ImageTypeScanActivity.class.getName(), request.intent.getComponent().getClassName());
        assertEquals(1000, request.requestCode);

        // A cancelled pick with no data saves nothing.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertTrue(PrefHelper.INSTANCE.getProfileList().isEmpty());

        pick(activity, "file:///sdcard/DCIM/report1.jpg");
        pick(activity, "file:///sdcard/DCIM/report2.jpg");
        List<ProfileBean> saved = PrefHelper.INSTANCE.getProfileList();
        assertEquals(2, saved.size());
        assertEquals(1, saved.get(0).getId());
        // A file URI is stored as its path, without the scheme.
        assertEquals("/sdcard/DCIM/report1.jpg", saved.get(0).getPath());
        assertEquals(2, saved.get(1).getId());
        // The "profileId" counter holds the last id given out, which here is 2 after two saves.
        assertEquals(2, PrefHelper.INSTANCE.getInt("profileId"));

        Activity list = Robolectric.buildActivity(ProfileListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.profile_list_recycler);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        assertEquals(2, rows.getAdapter().getItemCount());
        TextView firstName = rows.getChildAt(0).findViewById(R.id.profile_item_name);
        TextView firstStatus = rows.getChildAt(0).findViewById(R.id.profile_item_status);
        assertEquals(saved.get(0).getName(), firstName.getText().toString());
        // Each listed row shows the saved report's name and the completed-analysis status.
        assertEquals("分析完成", firstStatus.getText().toString());
        list.findViewById(R.id.profile_list_back).performClick();
        assertTrue(list.isFinishing());
    }

    @Test
    public void aSecondReadShowsAnalysingAgainUntilItIsSaved() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        Activity activity = Robolectric.buildActivity(ProfileReadActivity.class).setup().get();
        activity.findViewById(R.id.xiar_qsdf_piztg).performClick();
        pick(activity, "file:///sdcard/DCIM/report1.jpg");
        View done = activity.findViewById(R.id.afk_lwyxxr_uwlm_bzum);
        assertEquals(View.VISIBLE, done.getVisibility());
        // While the second report is being analysed, the analysing views are visible and the done
        // view is gone. Once the 3 s pass, the done view shows again.
        pick(activity, "file:///sdcard/DCIM/report2.jpg", () -> {
            assertEquals(View.VISIBLE, activity.findViewById(R.id.urlhu_hgyb_ueczm_rhuglnz).getVisibility());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.jnj_ymvl_wzex).getVisibility());
            assertEquals(View.GONE, done.getVisibility());
        });
        assertEquals(View.VISIBLE, done.getVisibility());
    }

    @Test
    public void withoutThePermissionTheStorageTipAsksForIt() {
        // No permissions are granted here, so the tap shows the tip dialog and nothing is started
        // for result.
        Activity activity = Robolectric.buildActivity(ProfileReadActivity.class).setup().get();
        activity.findViewById(R.id.xiar_qsdf_piztg).performClick();
        PermissionTipDialog tip = (PermissionTipDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) tip.findViewById(R.id.afj_cmkrq_uzrz)).getText().toString().contains("存储权限"));
        assertEquals(null, shadowOf(activity).getNextStartedActivityForResult());

        // Confirming the tip requests the same permissions from PermissionHelper, with request
        // code 5.
        tip.findViewById(R.id.csge_tbdxjlx_sfhkv).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(permissions, asked.requestedPermissions);
        assertEquals(5, asked.requestCode);
    }
}
