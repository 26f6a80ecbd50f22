/*
 * Each subclass supplies a layout id and overrides only the hooks it needs. onCreate sets up the
 * window from those hooks before it calls setupViews. show and dismiss wrap the platform calls
 * with the optional animators.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

/**
 * Base of the app's dialogs: the content comes from getLayoutId(), setupViews() binds it, and the
 * window takes the dim amount and width ratio. Show and hide animators run when given.
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context);
    }

    public abstract int getLayoutId();

    public void setupViews() {
    }

    public float getDimAmount() {
        return 0.5F;
    }

    public float getWidthRatio() {
        return 0.85F;
    }

    @Nullable
    public AnimatorSet getShowAnimator() {
        return null;
    }

    @Nullable
    public AnimatorSet getHideAnimator() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before any content is added, so this comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        Window window = getWindow();
        if (window != null) {
            // A transparent background lets the layout's own shape and corners show.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            // The width is the screen width times the ratio: 1080 px at 0.85 gives 918 px.
            params.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * getWidthRatio());
            params.dimAmount = getDimAmount();
            window.setAttributes(params);
            // dimAmount only takes effect while FLAG_DIM_BEHIND is set.
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        setupViews();
    }

    @Override
    public void show() {
        super.show();
        AnimatorSet animator = getShowAnimator();
        if (animator != null) {
            // Started after super.show, so the views it animates are already on screen.
            animator.start();
        }
    }

    @Override
    public void dismiss() {
        AnimatorSet animator = getHideAnimator();
        if (animator == null) {
            super.dismiss();
            return;
        }
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // BaseDialog.super skips this override, so the real dismissal runs once the hide
                // animation ends instead of starting the animation again.
                BaseDialog.super.dismiss();
            }
        });
        animator.start();
    }
}
