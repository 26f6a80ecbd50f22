package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.dalvarix.health.tjbbjkfxzs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PermissionTipDialogTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private PermissionTipDialog show(int type) {
        PermissionTipDialog dialog = new PermissionTipDialog(activity, type);
        dialog.show();
        return dialog;
    }

    private String message(PermissionTipDialog dialog) {
        return ((TextView) dialog.findViewById(R.id.afj_cmkrq_uzrz)).getText().toString();
    }

    @Test
    public void eachTypeShowsItsOwnMessageAndOthersKeepTheLayoutText() {
        assertTrue(message(show(1)).contains("相机权限"));
        assertTrue(message(show(2)).contains("存储权限"));
        assertTrue(message(show(3)).contains("定位权限"));
        assertEquals("需要您开启权限，方便您继续使用功能", message(show(0)));
    }

    @Test
    public void confirmCallsTheListenerThenClosesAndCancelOnlyCloses() {
        int[] calls = {0};
        PermissionTipDialog dialog = show(2);
        dialog.setOnClickListener(() -> calls[0]++);
        dialog.findViewById(R.id.csge_tbdxjlx_sfhkv).performClick();
        assertEquals(1, calls[0]);
        assertFalse(dialog.isShowing());

        PermissionTipDialog other = show(2);
        other.setOnClickListener(() -> calls[0]++);
        other.findViewById(R.id.onzb_ibgwaas_czqty_rpmdtb).performClick();
        assertEquals(1, calls[0]);
        assertFalse(other.isShowing());
    }
}
