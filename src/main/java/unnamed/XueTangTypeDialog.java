/*
 * Inflates a fixed layout and wires only the close view, through ClickBinder, to dismiss, so any
 * level text shown comes from the layout.
 */
package unnamed;

import android.content.Context;

import com.dalvarix.health.tjbbjkfxzs.R;

/**
 * The three blood sugar levels with their bounds in mmol/L, as BloodSugarFragment classifies
 * them: at most 3.9 is low, at most 6.1 is normal, anything higher is high.
 */
public final class XueTangTypeDialog extends BaseDialog {

    public XueTangTypeDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_xuetang_type;
    }

    @Override
    public void setupViews() {
        ClickBinder.bind(findViewById(R.id.xuetang_type_close), () -> dismiss());
    }
}
