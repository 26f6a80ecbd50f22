package unnamed

import android.animation.AnimatorSet
import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.dalvarix.health.tjbbjkfxzs.R

/**
 * 액션 다이얼로그 UI 처리
 */
class ActionDialog(context: Activity) : BaseDialog(context) {

    var listener: DialogCallback? = null
    var activity: Activity? = null

    init {
        this.activity = context
    }

    override fun getLayoutId(): Int {
        return R.layout.mzqfp_hcpn_zvolif
    }

    override fun getShowAnimator(): AnimatorSet? {
        return null
    }

    override fun getHideAnimator(): AnimatorSet? {
        return null
    }

    override fun getDimAmount(): Float {
        return 0.8F
    }

    override fun setupViews() {
        // activity is set in init, so this cast only fails if it was later set to null.
        val ac = this.activity as Activity
        val layout = findViewById<FrameLayout>(R.id.klo_ympvsm_iqkipw)
        PermissionNavigator.navigate(ac, layout, 1)

        /** 버튼들의 클릭 이벤트 설정 */
        findViewById<ImageView>(R.id.mbwu_fzhqh_hzyo_umtuth).setOnClickListener { v -> onCloseClicked(v) }
        findViewById<TextView>(R.id.eszz_nxnt_agjsn_llxsq).setOnClickListener { v -> onConfirmClicked(v) }
    }

    private fun onConfirmClicked(view: View?) {
        listener?.onConfirm()
        // The listener is called before dismiss; with no listener the dialog still closes.
        dismiss()
    }

    private fun onCloseClicked(view: View?) {
        // Closing follows the same order as confirm: notify first, then dismiss.
        listener?.close()
        dismiss()
    }

    /** 콜백 등록 */
    fun setCallback(back: DialogCallback?) {
        this.listener = back
    }

    /**
     * 콜백으로 사용할 인터페이스
     */
    interface DialogCallback {
        fun onConfirm()
        fun close()
    }
}
