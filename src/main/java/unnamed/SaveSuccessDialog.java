/*
 * Posts a delayed finish when shown; either the timer or a tap on the text runs finishShowing, and
 * whichever comes first cancels the other.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.dalvarix.health.tjbbjkfxzs.R;

/**
 * Shows "保存成功" for a moment, then reports that it has finished; a tap finishes it at once.
 * Without a listener it only closes.
 */
public final class SaveSuccessDialog extends BaseDialog {

    public static final long SHOW_MILLIS = 1500L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Kept in one field so that removeCallbacks gets the same instance postDelayed queued; a new
     * method reference might not match it.
     */
    private final Runnable finishTask = this::finishShowing;
    private OnFinishListener onFinishListener;

    public SaveSuccessDialog(Activity activity) {
        super(activity);
    }

    public void setOnFinishListener(OnFinishListener listener) {
        onFinishListener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_save_success;
    }

    @Override
    public float getWidthRatio() {
        return 0.6F;
    }

    @Override
    public void setupViews() {
        ClickBinder.bind(findViewById(R.id.save_success_text), this::finishShowing);
    }

    @Override
    public void show() {
        super.show();
        // Example: the dialog is shown, then tapped at 400 ms; the tap removes the timer, so the
        // listener is not told again at 1500 ms.
        handler.postDelayed(finishTask, SHOW_MILLIS);
    }

    private void finishShowing() {
        handler.removeCallbacks(finishTask);
        // With a listener set, the dialog stays open, and closing it is then the listener's job.
        if (onFinishListener != null) {
            onFinishListener.onFinished();
        } else {
            dismiss();
        }
    }

    public interface OnFinishListener {
        void onFinished();
    }
}
