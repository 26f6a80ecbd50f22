/*
 * Shows a permission-explanation dialog with a confirm and a cancel button, whose message depends
 * on an integer type. The overrides give the base dialog a layout, a 0.8 width ratio and no
 * animators. setupViews binds both buttons and fills in the message text. Confirm calls the
 * optional ConfirmListener and then dismisses, while cancel only dismisses. Because the message is
 * chosen once, inside setupViews, the type has to be set before that method runs.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalvarix.health.tjbbjkfxzs.R;

import kotlin.jvm.functions.Function1;

public final class PermissionTipDialog extends BaseDialog {

    @NotNull
    public final Context context;
    /**
     * Selects the message: 1 is the camera prompt, 2 storage and 3 location, and any other value
     * leaves the message view as the layout defines it.
     */
    public int type;

    public PermissionTipDialog(@NotNull Context context, int type) {
        super(context);
        // A null context throws NullPointerException here, before any field is set.
        Intrinsics.checkNotNullParameter(context, "mContext");
        this.context = context;
        this.type = type;
    }

    public final int getType() {
        return type;
    }

    public final void setType(int type) {
        this.type = type;
    }

    @Override
    public int getLayoutId() {
        return R.layout.tdflxss_qqdbavl;
    }

    @Override
    public float getWidthRatio() {
        return 0.8F;
    }

    @Override
    @Nullable
    public AnimatorSet getShowAnimator() {
        return null;
    }

    @Override
    @Nullable
    public AnimatorSet getHideAnimator() {
        return null;
    }

    @Override
    public void setupViews() {
        ClickBinder.bind((TextView) findViewById(R.id.csge_tbdxjlx_sfhkv), new ConfirmAction());

        ClickBinder.bind((TextView) findViewById(R.id.onzb_ibgwaas_czqty_rpmdtb), new CancelAction());
        String content;
        // For example, type 2 writes the storage prompt into the message view and breaks, while
        // type 0 falls to default and sets no text.
        switch (this.type) {
            case 1: {
                content = "需要访问您的“相机权限”，才能拍摄图片和视频，请开启权限，方便您继续使用功能";
                TextView textView = (TextView) findViewById(R.id.afj_cmkrq_uzrz);
                textView.setText(content);
                break;
            }
            case 2: {
                content = "需要访问您的“存储权限”，用于读取和写入相册内容，请开启权限";
                TextView textView = (TextView) findViewById(R.id.afj_cmkrq_uzrz);
                textView.setText(content);
                break;
            }
            case 3: {
                content = "需要访问您的“定位权限”，基于您的位置信息提供附近WiFi信息，请开启权限";
                TextView textView = (TextView) findViewById(R.id.afj_cmkrq_uzrz);
                textView.setText(content);
                break;
            }
            default: {
                break;
            }
        }
        // The cast throws ClassCastException unless the dialog was built with an Activity context,
        // so an application context fails here.
        Activity findActivity = (Activity) this.context;
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.lgyiq_ldcmgab_ucaheq_jqresu);
        PermissionNavigator.navigate(findActivity, frameLayout, 1);
    }


    @Nullable
    public ConfirmListener confirmListener;

    /**
     * Rejects null, unlike setConfirmListener, which writes the same field and accepts null to
     * clear it.
     */
    public final void setOnClickListener(@NotNull ConfirmListener listener) {
        Intrinsics.checkNotNullParameter(listener, "onClickListen");
        confirmListener = listener;
    }

    @Nullable
    public final ConfirmListener getConfirmListener() {
        return confirmListener;
    }

    public final void setConfirmListener(@Nullable ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    /**
     * Function1 adapter for the confirm button, whose invoke casts its argument to TextView and
     * returns Unit.
     */
    private final class ConfirmAction extends Lambda implements Function1 {


        public ConfirmAction() {
            super(1);
        }


        @Override
        public Object invoke(Object p1) {
            onClick((TextView) p1);
            return Unit.INSTANCE;
        }

        /**
         * The listener runs before dismiss, so it fires while the dialog is still showing, and
         * with no listener the click only dismisses.
         */
        public final void onClick(TextView view) {
            ConfirmListener confirmListener = getConfirmListener();
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
            dismiss();
        }
    }

    private final class CancelAction extends Lambda implements Function1 {


        public CancelAction() {
            super(1);
        }


        @Override
        public Object invoke(Object p1) {
            onClick((TextView) p1);
            return Unit.INSTANCE;
        }

        /**
         * Cancel never reaches confirmListener.
         */
        public final void onClick(TextView view) {
            dismiss();
        }
    }

    /**
     * Callback for the confirm button only.
     */
    public interface ConfirmListener {
        void onConfirm();
    }
}
