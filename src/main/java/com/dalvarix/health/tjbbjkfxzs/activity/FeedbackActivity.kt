/*
 * Drives a feedback screen that collects a phone number, a feedback text and a feedback category,
 * and posts them to a server. The radio group's listener keeps the feedbackType field and the
 * button tints in step. The submit button runs validateInput and then createFeedbackBean, which
 * reads both text fields again, before submitFeedback sends the bean in a lifecycle-scoped
 * coroutine. A second button opens a contact dialog that is built once and reused, and it can copy
 * QQ_NUMBER to the clipboard.
 */
package com.dalvarix.health.tjbbjkfxzs.activity

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope

import com.dalvarix.health.tjbbjkfxzs.R
import com.dalvarix.health.tjbbjkfxzs.base.BaseActivity
import com.dalvarix.health.tjbbjkfxzs.bean.FeedbackBean

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

import unnamed.ApiService
import unnamed.AppDispatchers
import unnamed.AppInfo
import unnamed.DeviceInfo
import unnamed.RetrofitClient
import unnamed.StatusBarHelper
import unnamed.ToastUtils
import unnamed.ViewBinder
import unnamed.setButtonTint

class FeedbackActivity : BaseActivity() {

    /**
     * Stays null until the contact dialog is first opened, then holds the same Dialog for the rest
     * of the activity's life.
     */
    private var contactDialog: Dialog? = null
    /**
     * Starts at TYPE_DEFAULT, so a user who never touches the radio group submits that type.
     */
    private var feedbackType = TYPE_DEFAULT

    /**
     * The TYPE_ values are the feedbackType codes sent to the server. MAX_LENGTH and PHONE_LENGTH
     * are character counts checked against the input.
     */
    companion object {
        const val TYPE_DEFAULT = 1
        const val MAX_LENGTH = 200
        const val TYPE_SUGGESTION = 2
        const val PHONE_LENGTH = 11
        const val TYPE_BUG = 3
        const val TYPE_OTHER = 99
        const val QQ_NUMBER = "123456789"
    }

    override fun setLayoutId() = R.layout.tautl_jokx

    override fun initData() = Unit

    override fun initView(savedInstanceState: Bundle?) {
        setupStatusBar()
        setupToolbar()
        setupTextWatchers()
        setupRadioGroup()
        setupClickListeners()
    }

    private fun setupStatusBar() {
        StatusBarHelper.DEFAULT.fitLayout(this, findViewById<ConstraintLayout>(R.id.tooy_jxflw_njqcvbu))
        StatusBarHelper.DEFAULT.setLightMode(this, true)
    }

    private fun setupToolbar() {
        findViewById<ImageView>(R.id.pbbt_obxqaj_wvuosjo).setOnClickListener { finish() }
    }

    private fun setupTextWatchers() {
        findViewById<EditText>(R.id.qqt_bokcpr_anbvqtt_yicmeh).addTextChangedListener(
            createTextWatcher { text ->
                if (text.length >= MAX_LENGTH) {
                    ToastUtils.showToast("已达到最大输入限制")
                }
            }
        )
        // The phone field gets a watcher whose callback does nothing.
        findViewById<EditText>(R.id.nxbzd_kqvrifu_mskszqa_abxne).addTextChangedListener(
            createTextWatcher { }
        )
    }

    private fun setupRadioGroup() {
        // Both updates use the same checkedId, so the stored type and the highlighted button
        // always agree after a change.
        findViewById<RadioGroup>(R.id.jzmrt_ujdtgts_wffk).setOnCheckedChangeListener { _, checkedId ->
            updateFeedbackType(checkedId)
            updateRadioButtonColors(checkedId)
        }
    }

    private fun setupClickListeners() {
        findViewById<TextView>(R.id.mbm_xlisk_esor_vbukzdd).setOnClickListener { handleSubmit() }
        findViewById<TextView>(R.id.wpcl_ghugdd_tjhxst).setOnClickListener { showContactDialog() }
    }

    /**
     * Exactly one of the four buttons gets selectedColor when checkedId matches one of them. If
     * checkedId matches none, for example -1 after the group is cleared, all four keep
     * normalColor.
     */
    private fun updateRadioButtonColors(checkedId: Int) {
        val selectedColor = resources.getColor(R.color.qpxo_sxpiwvn_tsfmxer_jpsxkc)
        val normalColor = resources.getColor(R.color.iqboz_nicldi_ddkerv)
        
        findViewById<RadioButton>(R.id.pqhpu_jskkr_inqirao_iwwj)
            .setButtonTint(if (checkedId == R.id.pqhpu_jskkr_inqirao_iwwj) selectedColor else normalColor)
        findViewById<RadioButton>(R.id.zfg_nzest_ptdwcp)
            .setButtonTint(if (checkedId == R.id.zfg_nzest_ptdwcp) selectedColor else normalColor)
        findViewById<RadioButton>(R.id.odyec_qdwjpwm_ndombcg_hztkyhl)
            .setButtonTint(if (checkedId == R.id.odyec_qdwjpwm_ndombcg_hztkyhl) selectedColor else normalColor)
        findViewById<RadioButton>(R.id.wcu_rxpo_voqrwp_kjnqa)
            .setButtonTint(if (checkedId == R.id.wcu_rxpo_voqrwp_kjnqa) selectedColor else normalColor)
    }

    private fun copyContactToClipboard() {
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("QQ", QQ_NUMBER))
        Toast.makeText(this, "复制成功", Toast.LENGTH_SHORT).show()
    }

    private fun createTextWatcher(onChanged: (CharSequence) -> Unit): TextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) = Unit
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        // Only onTextChanged forwards anything. A null CharSequence skips onChanged, and the
        // trailing let discards the result so the override returns Unit.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = s?.let(onChanged).let { }
    }

    private fun showContactDialog() {
        // The elvis operator builds the dialog and sets its listeners only on the first call.
        // Later calls just show the cached instance again.
        contactDialog = contactDialog ?: Dialog(this, R.style.xvv_bfyn_wrxv_rfwjrpc).apply {
            setContentView(R.layout.mevi_abffny_idivxai)
            setCanceledOnTouchOutside(true)
            findViewById<View>(R.id.hzpsm_zeme_vldjby).setOnClickListener { dismiss() }
            findViewById<View>(R.id.hscx_ppec_dzmsetk_jarzc).setOnClickListener { copyContactToClipboard() }
        }
        contactDialog?.show()
    }

    private fun updateFeedbackType(checkedId: Int) {
        // The first radio button has no branch of its own and falls to else, as does any unmatched
        // id such as -1, so both give TYPE_DEFAULT.
        feedbackType = when (checkedId) {
            R.id.zfg_nzest_ptdwcp -> TYPE_SUGGESTION
            R.id.odyec_qdwjpwm_ndombcg_hztkyhl -> TYPE_BUG
            R.id.wcu_rxpo_voqrwp_kjnqa -> TYPE_OTHER
            else -> TYPE_DEFAULT
        }
    }

    private fun handleSubmit() {
        if (!validateInput()) return
        submitFeedback(createFeedbackBean())
    }

    private fun validateInput(): Boolean {
        val phone = findViewById<EditText>(R.id.nxbzd_kqvrifu_mskszqa_abxne).text.toString().trim()
        val content = findViewById<EditText>(R.id.qqt_bokcpr_anbvqtt_yicmeh).text.toString().trim()

        // The phone check comes first, so when both inputs are bad only the phone message shows. A
        // 10-digit entry fails on length before ViewBinder.isValidPhone is called. When both
        // checks pass, the else branch returns true from the whole function, and the toast below
        // never runs.
        val errorMessage = when {
            phone.length != PHONE_LENGTH || !ViewBinder.isValidPhone(phone) -> "请输入正确的手机号码"
            content.isEmpty() -> "反馈内容不能为空"
            else -> return true
        }
        
        ToastUtils.showToast(errorMessage)
        return false
    }

    private fun createFeedbackBean() = FeedbackBean().apply {
        appVersion = AppInfo.versionName()
        deviceId = DeviceInfo.deviceId()
        // The fields are read and trimmed again here, in the same way validateInput read them, so
        // the bean carries the values that just passed validation.
        content = findViewById<EditText>(R.id.qqt_bokcpr_anbvqtt_yicmeh).text.toString().trim()
        phone = findViewById<EditText>(R.id.nxbzd_kqvrifu_mskszqa_abxne).text.toString().trim()
        // The qualified this is needed because inside apply a bare feedbackType would refer to the
        // bean's own property.
        feedbackType = this@FeedbackActivity.feedbackType
    }

    private fun submitFeedback(feedbackBean: FeedbackBean) {
        // Both the network call and the toasts and finish() that follow run on the dispatcher
        // returned by AppDispatchers.io(). The coroutine is cancelled along with the activity's
        // lifecycle.
        lifecycleScope.launch(AppDispatchers.io()) {
            try {
                val response = RetrofitClient.create(1, ApiService::class.java).submit(feedbackBean)
                // Only a response code of 200 closes the screen. Any other code keeps the activity
                // open with the user's input intact so they can retry.
                if (response.code == 200) {
                    ToastUtils.showSuccess("提交成功")
                    finish()
                } else {
                    ToastUtils.showToast("提交失败，请稍后重试")
                }
            } catch (e: CancellationException) {
                // Cancellation is rethrown so that a cancelled coroutine is not reported to the
                // user as a network error by the catch below.
                throw e
            } catch (e: Exception) {
                ToastUtils.showToast("网络错误，请检查网络连接")
            }
        }
    }
}
