/*
 * Runs the launch screen: it decides whether to show the agreement dialog, starts the splash
 * animation, initialises the ad SDK and shows a splash ad, then opens MainActivity and finishes.
 * For the vivo channel, or when the channel switch returns a code other than 1, startup goes
 * through checkAgreementOrProceed. Otherwise the OAID and acquire callbacks run first.
 * proceedToMain and onInitComplete meet through isInitSwitch and isShowSplash, so the splash ad
 * loads only after both have run. Every path ends in goMainTask or navigateToMainActivity, both on
 * the main-thread handlers.
 */
package com.dalvarix.health.tjbbjkfxzs.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import com.airbnb.lottie.LottieAnimationView
import com.androidx.source.load.AdCallback
import com.androidx.source.load.AdInit
import com.androidx.source.load.AdLoad
import com.dalvarix.health.tjbbjkfxzs.R
import com.dalvarix.health.tjbbjkfxzs.app.HealthApplication
import com.dalvarix.health.tjbbjkfxzs.base.BaseActivity
import com.kotlin.core.ProxyApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AgreementDialog
import unnamed.AgreementStore
import unnamed.ApiService
import unnamed.ChannelUtil
import unnamed.RetrofitClient
import unnamed.ToastUtils

class LaunchActivity : BaseActivity() {

    private var isLoadSplash = false
    private var isFromDelete: Boolean = false
    private var isRequest = false
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * There is one shared Runnable, and each caller removes it before posting it again, so at most
     * one delayed navigation is pending on mainHandler.
     */
    private val goMainTask = Runnable { navigateToMainActivity() }
    /**
     * This handler holds only the 10-second splash timeouts. Ad callbacks can clear it with
     * removeCallbacksAndMessages(null) without cancelling goMainTask on mainHandler.
     */
    private val newHandler = Handler(Looper.getMainLooper())
    /**
     * isInitSwitch is set once the ad SDK reports success. isShowSplash records that proceedToMain
     * ran first and is waiting, so onInitComplete loads the splash instead.
     */
    private var isInitSwitch = false
    private var isShowSplash = false

    companion object {
        const val LOAD_TYPE_SPLASH = 1
        const val LOAD_TYPE_FALLBACK = 2
        const val SPLASH_DURATION = 3000L
        const val ANIMATION_DURATION = 200
    }

    override fun setLayoutId(): Int = R.layout.jxtzh_ecyg

    override fun initView(savedInstanceState: Bundle?) {
        // This is true only for an ACTION_VIEW intent carrying the exact extra value. It is passed
        // on to MainActivity.
        isFromDelete = intent?.action == Intent.ACTION_VIEW && intent?.getStringExtra("cut_app_clear") == "app_clear111"
        fetchAgreementConfig()

        val channel = ChannelUtil.getChannel(this)
        // The channel check decides whether ProxyApi.getChannelSwitch is consulted at all.
        if (channel.contains("vivo")) {
            checkAgreementOrProceed()
        } else {
            ProxyApi.getChannelSwitch { code -> onChannelResult(code) }
        }
    }

    override fun initData() {
    }

    private fun onChannelResult(code: Int) {
        if (code == 1) {
            requestOaid()
        } else {
            checkAgreementOrProceed()
        }
    }

    private fun requestOaid() {
        ProxyApi.getOaid { oaid -> onOaidReceived(oaid) }
    }

    private fun onOaidReceived(oaid: String?) {
        // A null or empty OAID falls back to the normal agreement check.
        if (oaid.isNullOrEmpty()) {
            checkAgreementOrProceed()
        } else {
            ProxyApi.getAcquire {
                onPrivacyAgreed()
            }
        }
    }

    private fun onPrivacyAgreed() {
        // Setting this first means checkAgreementStatus calls initAds directly, without a second
        // getAcquire.
        isRequest = true
        // When isMarker is true, the agreement is set without showing the dialog or reading
        // AgreementStore.
        if (ProxyApi.isMarker()) {
            ProxyApi.setAgree(true)
            proceedToMain()
        } else {
            checkAgreementOrProceed()
        }
    }

    private fun proceedToMain() {
        checkAgreementStatus()
        startSplashAnimation()
        // If the SDK is not ready yet, the method returns and onInitComplete resumes the flow. If
        // initialisation fails, the 2-second navigation in initAds still leaves the screen.
        if (!isInitSwitch) {
            isShowSplash = true
            return
        }else{
            isShowSplash = false
        }
        if (ProxyApi.isAppSwitch()) {
            loadSplash()
        } else {
            mainHandler.removeCallbacks(goMainTask)
            mainHandler.postDelayed(goMainTask, 2000L)
        }
    }

    private fun checkAgreementStatus() {
        // Paths that did not pass through onPrivacyAgreed run getAcquire before the ads are
        // initialised.
        if (!isRequest){
            ProxyApi.getAcquire {
                initAds()
            }
            return
        }
        initAds()
    }

    private fun initAds() {
        ProxyApi.uploadLaunchApp()
        if (ProxyApi.isAppSwitch()) {
            (HealthApplication.getContext() as HealthApplication).initThirdSdk()
            AdInit.get(applicationContext, object : AdCallback {
                override fun onInitSuccess() {
                    onInitComplete()
                }

                // Even after a failure a toast is shown and MainActivity opens after 2 seconds, so
                // launch never stalls here.
                override fun onInitFailed(s: String?) {
                    ToastUtils.show("参数获取失败，请重启app")
                    mainHandler.removeCallbacks(goMainTask)
                    mainHandler.postDelayed(goMainTask, 2000L)
                }
            })
        } else {
            mainHandler.removeCallbacks(goMainTask)
            mainHandler.postDelayed(goMainTask, 2000L)
        }
    }

    private fun onInitComplete() {
        isInitSwitch = true
        if (isShowSplash) {
            if (ProxyApi.isAppSwitch()) {
                loadSplash()
            } else {
                mainHandler.removeCallbacks(goMainTask)
                mainHandler.postDelayed(goMainTask, 2000L)
            }
        }
    }

    private fun showAgreementDialog() {
        AgreementDialog.show(this, object : AgreementDialog.Listener {
            override fun onAgree() = handleAgreementAccepted()
            // Declining closes the launch screen without opening MainActivity.
            override fun onDisagree() = finish()
        })
    }

    private fun handleAgreementAccepted() {
        ProxyApi.setAgree(true)
        AgreementStore.setAgreed(true)
        proceedToMain()
    }

    private fun startSplashAnimation() {
        findViewById<LottieAnimationView>(R.id.mlanb_koxz_yhcw_tsjno)
            .apply {
                visibility = View.VISIBLE
                지형번지형번역()
            }
    }

    private fun navigateToMainActivity() {
        startActivity(Intent(this, MainActivity::class.java).apply {
            putExtra("isFromDelete", isFromDelete)
            // FLAG_ACTIVITY_CLEAR_TOP reuses an existing MainActivity in the task, and finish then
            // removes this screen.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        })
        finish()
    }

    private fun checkAgreementOrProceed() {
        if (AgreementStore.isAgreed()) {
            proceedToMain()
        } else {
            showAgreementDialog()
        }
    }

    private fun loadSplash(loadType: Int = 0) {
        // Any pending 2-second navigation is cancelled so it cannot fire while the ad is showing.
        mainHandler.removeCallbacks(goMainTask)
        if (!ProxyApi.isAppSwitch()) {
            navigateToMainActivity()
            return
        }
        AdLoad.loadS(
            this,
            ProxyApi.getAppLuck(ProxyApi.LUCK_SPLASH),
            findViewById<FrameLayout>(R.id.klo_ympvsm_iqkipw),
            false,
            object : AdCallback {
                override fun onAdSuccess() {
                    newHandler.removeCallbacksAndMessages(null)
                    isLoadSplash = true
                }

                override fun onAdClose() {
                    newHandler.removeCallbacksAndMessages(null)
                    if (ProxyApi.isMarker()) {
                        if (loadType == 0) {
                            // Retry the splash ad once after a short wait
                            mainHandler.postDelayed({ loadSplash(LOAD_TYPE_SPLASH) }, 1000L)
                            return
                        }
                        // On a retry (loadType 1), navigation is immediate only if an ad actually
                        // loaded. Otherwise the code falls through to the delayed fallback.
                        if (isLoadSplash) {
                            navigateToMainActivity()
                            return
                        }
                    } else {
                        if (isLoadSplash) {
                            navigateToMainActivity()
                            return
                        }
                    }
                    // This is reached when no ad was shown, so the user leaves after 2 seconds.
                    mainHandler.postDelayed(goMainTask, 2000L)
                }
            })
        // This is a watchdog for a splash that never calls back. For a first call (loadType 0), if
        // nothing happens within 10 seconds, loadSplash(1) runs. If that also stays silent for 10
        // seconds, MainActivity opens, so the worst case is about 20 seconds.
        if (loadType == 0) {
            newHandler.removeCallbacksAndMessages(null)
            newHandler.postDelayed({ loadSplash(LOAD_TYPE_SPLASH) }, 10000L)
        } else {
            newHandler.removeCallbacksAndMessages(null)
            newHandler.postDelayed({ navigateToMainActivity() }, 10000L)
        }
    }

    private fun fetchAgreementConfig() {
        // This is a fire-and-forget fetch on an IO scope not tied to the activity, so it runs in
        // parallel with the startup flow.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val apiService = RetrofitClient.create(1, ApiService::class.java)
                val response = apiService.getAgreement()

                // Only type 1 and type 2 entries are saved, under fixed keys. Other types, null
                // entries and failed responses leave the stored URLs unchanged.
                if (response.code == 200 && response.data != null) {
                    response.data.forEach { agreement ->
                        agreement?.let {
                            if (it.protocolType == 1) {
                                AgreementStore.saveAgreementUrl("privacy_agreement", it.protocolUrl)
                            }
                            if (it.protocolType == 2) {
                                AgreementStore.saveAgreementUrl("user_agreement", it.protocolUrl)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pending navigations and watchdogs are dropped so none fires after the activity is
        // destroyed.
        mainHandler.removeCallbacksAndMessages(null)
        newHandler.removeCallbacksAndMessages(null)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key is consumed on this screen, so the user cannot leave it with Back while
        // startup is running.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
