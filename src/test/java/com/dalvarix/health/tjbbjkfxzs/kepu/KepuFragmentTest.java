/*
 * Tests the health-article fragment hosted in a plain FragmentActivity. One test checks the list
 * of eight articles, then shows that a tap opens the details screen with a 1-based id, that the
 * details screen maps that id to a picture, and that its back button closes it. The other test
 * checks the links that open the record-query web page and the two report screens. The @Before
 * step commits the fragment synchronously and drains the looper, so each test starts with its
 * views in place.
 */
package com.dalvarix.health.tjbbjkfxzs.kepu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvarix.health.tjbbjkfxzs.R;
import com.dalvarix.health.tjbbjkfxzs.wb.WebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KepuFragmentTest {

    /**
     * A fresh host is built before every test by showFragment.
     */
    private FragmentActivity host;

    @Before
    public void showFragment() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new KepuFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsTheEightArticlesAndATapOpensItsDetailPicture() {
        RecyclerView list = host.findViewById(R.id.wevq_bgwuvx_xvkgd);
        assertEquals(8, list.getAdapter().getItemCount());
        // Measuring and laying out create the row views that getChildAt reads.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        TextView title = list.getChildAt(0).findViewById(R.id.kepu_item_title);
        assertEquals("什么是血压？", title.getText().toString());

        list.getChildAt(0).performClick();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(KepuDetailsActivity.class.getName(), started.getComponent().getClassName());
        // The first row carries id 1, so ids are 1-based.
        assertEquals(1, started.getIntExtra("id", 0));

        KepuDetailsActivity details = Robolectric.buildActivity(KepuDetailsActivity.class, started).setup().get();
        ImageView picture = details.findViewById(R.id.vznwg_hbbmg_qbpwx_qojc);
        // getCreatedFromResId tells which resource the drawable was loaded from, so the check is
        // on the picture chosen, not on its pixels.
        assertEquals(R.mipmap.nsmpg_ropozj, shadowOf(picture.getDrawable()).getCreatedFromResId());
        details.findViewById(R.id.pbbt_obxqaj_wvuosjo).performClick();
        assertTrue(details.isFinishing());

        // Id 9 is past the eight articles, and the details screen then shows no picture at all.
        Intent unknown = new Intent(host, KepuDetailsActivity.class).putExtra("id", 9);
        KepuDetailsActivity none = Robolectric.buildActivity(KepuDetailsActivity.class, unknown).setup().get();
        assertNull(((ImageView) none.findViewById(R.id.vznwg_hbbmg_qbpwx_qojc)).getDrawable());
    }

    @Test
    public void linksOpenTheRecordQueryPageAndTheReportScreens() {
        host.findViewById(R.id.gtcg_srezf_qpet).performClick();
        Intent web = shadowOf(host).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://beian.miit.gov.cn/#/Integrated/recordQuery", web.getStringExtra("url"));
        assertEquals("备案", web.getStringExtra("title"));
        // A default of −1 means a missing "type" extra could not pass as 0.
        assertEquals(0, web.getIntExtra("type", -1));

        // The next two links start their screens with no checked extras, so only the target class
        // is asserted.
        host.findViewById(R.id.iaa_tzmth_mvly_ufijkqg).performClick();
        assertEquals(ProfileListActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        host.findViewById(R.id.loejl_mjxspi_ytjob_hezhpji).performClick();
        assertEquals(ProfileReadActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
