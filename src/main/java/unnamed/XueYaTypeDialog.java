/*
 * At setup, builds one row per BloodPressureLevel in the enum's own order and fills in its icon,
 * title and details, then binds close to dismiss.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvarix.health.tjbbjkfxzs.R;

/**
 * Lists the six blood pressure levels with the ranges BloodPressureClassifier gives them, each
 * beside the colour the calendar marks it with.
 */
public final class XueYaTypeDialog extends BaseDialog {

    /** The calendar's side icons, in the order of the levels (LOW first). */
    private static final int[] LEVEL_ICONS = {
            R.drawable.jcru_oxztj_tlol,
            R.drawable.oppguq_vhvhcg,
            R.drawable.bkmvzv_vfmkw_xnnglh,
            R.drawable.jmxnudf_xkpcyxd_ksmxxnd,
            R.drawable.lbgh_ersnxzb_ihmfsn,
            R.drawable.jspiasx_mzlpvdr_bkqau
    };

    public XueYaTypeDialog(Activity activity) {
        super(activity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_xueya_type;
    }

    @Override
    public void setupViews() {
        LinearLayout list = findViewById(R.id.xueya_type_list);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (BloodPressureClassifier.BloodPressureLevel level : BloodPressureClassifier.BloodPressureLevel.values()) {
            // The row is inflated with the list as parent but not attached, so it gets the list's
            // layout params; getIndicatorIndex counts from 1, so index 1 takes LEVEL_ICONS[0], and
            // any value outside 1 to 6 throws ArrayIndexOutOfBoundsException.
            View row = inflater.inflate(R.layout.item_xueya_type, list, false);
            ((ImageView) row.findViewById(R.id.xueya_type_dot)).setImageResource(LEVEL_ICONS[level.getIndicatorIndex() - 1]);
            ((TextView) row.findViewById(R.id.xueya_type_title)).setText(level.getTitle());
            ((TextView) row.findViewById(R.id.xueya_type_details)).setText(level.getDetails());
            list.addView(row);
        }
        ClickBinder.bind(findViewById(R.id.xueya_type_close), this::dismiss);
    }
}
