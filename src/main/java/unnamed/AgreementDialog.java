/*
 * Built only through show(). It binds two links that open the agreement pages through WebLauncher,
 * and two buttons that dismiss the dialog and then report the choice to the Listener.
 */
package unnamed;

import android.app.Activity;
import android.widget.TextView;

import com.dalvarix.health.tjbbjkfxzs.R;

/** Asks the user to accept the user and privacy agreements, whose pages it links to. */
public final class AgreementDialog extends BaseDialog {

    public interface Listener {
        void onAgree();

        void onDisagree();
    }

    private final Activity activity;
    private final Listener listener;

    private AgreementDialog(Activity activity, Listener listener) {
        super(activity);
        this.activity = activity;
        this.listener = listener;
        // Not cancelable, so the back key and taps outside do nothing; only agree or disagree
        // closes it.
        setCancelable(false);
    }

    public static void show(Activity activity, Listener listener) {
        new AgreementDialog(activity, listener).show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.agreement_dialog;
    }

    @Override
    public void setupViews() {
        // These page names are the same keys that AgreementStore keeps agreement URLs under.
        bindPage((TextView) findViewById(R.id.agreement_user), "user_agreement", "用户协议");
        bindPage((TextView) findViewById(R.id.agreement_privacy), "privacy_agreement", "隐私政策");
        findViewById(R.id.agreement_agree).setOnClickListener(v -> {
            dismiss();
            // The listener is called without a null check, so show() needs a non-null one.
            listener.onAgree();
        });
        findViewById(R.id.agreement_disagree).setOnClickListener(v -> {
            dismiss();
            listener.onDisagree();
        });
    }

    private void bindPage(TextView link, String page, String title) {
        link.setOnClickListener(v -> WebLauncher.INSTANCE.open(activity, page, title, 0));
    }
}
