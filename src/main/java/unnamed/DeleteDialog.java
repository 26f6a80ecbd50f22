/*
 * A BaseDialog on the dialog_delete layout, with both buttons bound through ClickBinder. The first
 * button calls the optional OnConfirmListener and then dismisses; the second only dismisses.
 */
package unnamed;

import android.app.Activity;

import com.dalvarix.health.tjbbjkfxzs.R;

/** Asks before a record is deleted: confirm tells the listener and closes, cancel only closes. */
public final class DeleteDialog extends BaseDialog {

    private OnConfirmListener onConfirmListener;

    public DeleteDialog(Activity activity) {
        super(activity);
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        onConfirmListener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_delete;
    }

    @Override
    public void setupViews() {
        ClickBinder.bind(findViewById(R.id.csge_tbdxjlx_sfhkv), () -> {
            if (onConfirmListener != null) {
                // The listener runs before dismiss, so the dialog is still showing while it runs.
                onConfirmListener.onConfirm();
            }
            dismiss();
        });
        ClickBinder.bind(findViewById(R.id.onzb_ibgwaas_czqty_rpmdtb), this::dismiss);
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
