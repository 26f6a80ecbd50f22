/*
 * A BaseDialog on the dialog_add_data layout. Its two buttons are bound through ClickBinder
 * against double taps; each closes the dialog and then calls the optional Listener.
 */
package unnamed;

import android.content.Context;

import com.dalvarix.health.tjbbjkfxzs.R;

/** Offers to add a blood sugar record: save and cancel each tell the listener, then close. */
public final class AddDataDialog extends BaseDialog {

    private Listener listener;

    public AddDataDialog(Context context) {
        super(context);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_add_data;
    }

    @Override
    public void setupViews() {
        ClickBinder.bind(findViewById(R.id.add_data_save), () -> {
            // Dismissal comes first, so the dialog is already closing when onSave runs; with no
            // listener a tap only closes it.
            dismiss();
            if (listener != null) {
                listener.onSave();
            }
        });
        ClickBinder.bind(findViewById(R.id.add_data_cancel), () -> {
            dismiss();
            if (listener != null) {
                listener.onCancel();
            }
        });
    }

    public interface Listener {
        void onSave();

        void onCancel();
    }
}
