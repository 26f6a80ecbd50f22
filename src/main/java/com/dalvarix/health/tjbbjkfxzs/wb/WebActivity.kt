package com.dalvarix.health.tjbbjkfxzs.wb

import android.annotation.SuppressLint
import android.net.http.SslError
import android.os.Bundle
import android.view.KeyEvent
import android.webkit.CookieManager
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.dalvarix.health.tjbbjkfxzs.R
import com.dalvarix.health.tjbbjkfxzs.base.BaseActivity
import kotlinx.android.synthetic.main.nbedk_nhtgbm.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.ApiService
import unnamed.AgreementStore
import unnamed.RetrofitClient
import unnamed.AppDispatchers
import unnamed.StatusBarHelper

class WebActivity : BaseActivity() {

    /**
     * Holds a key matched by initViewsAndEvents, not always a real URL; it is an empty string when
     * the extra is missing.
     */
    private var pageUrl: String? = null
    private var pageTitle: String? = null
    private var pageType: Int = 0

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Child views are removed before destroy() releases the WebView.
            znl_abgd_akoxcqu!!.removeAllViews()
            znl_abgd_akoxcqu!!.destroy()
        } catch (e: java.lang.Exception) {
            // Failures while releasing the WebView are ignored
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back always closes the screen and never steps back through WebView history; the
            // event still goes to super afterwards.
            finish()
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        // resumeTimers() restarts JavaScript timers for every WebView in the process, not only
        // this one.
        znl_abgd_akoxcqu.resumeTimers()
        znl_abgd_akoxcqu.onResume()
    }

    override fun setLayoutId(): Int {
        return R.layout.nbedk_nhtgbm
    }

    override fun initData() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarHelper.DEFAULT.fitLayout(this, tooy_jxflw_njqcvbu)
        // initWebView must run first so the clients and cleared state apply to the first load.
        // getBundleExtras must run before initViewsAndEvents, which needs pageUrl.
        initWebView()
        intent.extras?.let { getBundleExtras(it) }
        initViewsAndEvents()
        pbbt_obxqaj_wvuosjo.setOnClickListener {
            finish()
        }
    }

    protected fun initViewsAndEvents() {
        // Exact string match. For example, "user_agreement" with a stored address loads that
        // address at once, while a null or empty stored address starts a fetch before anything
        // loads.
        when (pageUrl) {
            "https://beian.miit.gov.cn/#/Integrated/recordQuery" -> {
                znl_abgd_akoxcqu?.loadUrl(pageUrl!!)
            }

            "user_agreement" -> {
                if (AgreementStore.getAgreementUrl(key = "user_agreement")
                        .isNullOrEmpty()
                ) {
                    getAgreementList()
                } else {
                    znl_abgd_akoxcqu?.loadUrl(
                        AgreementStore.getAgreementUrl(
                            key = "user_agreement"
                        )
                    )
                }
            }

            "privacy_agreement" -> {
                if (AgreementStore.getAgreementUrl(key = "privacy_agreement")
                        .isNullOrEmpty()
                ) {
                    getAgreementList()
                } else {
                    znl_abgd_akoxcqu?.loadUrl(
                        AgreementStore.getAgreementUrl(
                            key = "privacy_agreement"
                        )
                    )
                }
            }

            else -> {
                znl_abgd_akoxcqu?.loadUrl("https://error/")
            }
        }
    }

    @Suppress("DEPRECATION")
    @SuppressLint("JavascriptInterface")
    private fun initWebView() {
        val settings: WebSettings = znl_abgd_akoxcqu.settings
        settings.javaScriptEnabled = true
        znl_abgd_akoxcqu.webViewClient = webClient
        znl_abgd_akoxcqu.webChromeClient = chromeClient
        // With no cache, and with cache, form data, history and cookies cleared, each open of this
        // screen starts without stored web state from earlier sessions.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE)
        znl_abgd_akoxcqu.clearCache(true)
        znl_abgd_akoxcqu.clearFormData()
        znl_abgd_akoxcqu.clearHistory()
        val cm = CookieManager.getInstance()
        cm.removeAllCookies(null)
        cm.flush()

        settings.setSupportZoom(true)
        settings.useWideViewPort = true
        settings.layoutAlgorithm =
            WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        settings.displayZoomControls = true
        settings.defaultFontSize = 12
    }

    val webClient: WebViewClient = object : WebViewClient() {
        override fun onReceivedSslError(
            view: WebView?, handler: SslErrorHandler?, error: SslError?
        ) {
            // Any certificate error cancels the load instead of continuing to the page.
            handler?.cancel()
        }
    }

    protected fun getBundleExtras(extras: Bundle) {
        // Missing keys give "" and 0, so a missing "url" reaches the error branch.
        pageUrl = extras.getString("url", "")
        pageTitle = extras.getString("title", "")
        pageType = extras.getInt("type", 0)
    }

    val chromeClient: WebChromeClient = object : WebChromeClient() {
        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
            // For example, a "title" extra of "Terms" always shows "Terms"; an empty extra shows
            // whatever title the page reports.
            if (pageTitle.isNullOrEmpty()) sct_foos_lnpg!!.text = title
            else sct_foos_lnpg!!.text = pageTitle
        }
    }

    private fun getAgreementList() {
        // The network call runs off the main thread in a newly created coroutine scope.
        CoroutineScope(AppDispatchers.io()).launch {
            try {
                val api = RetrofitClient.create(1, ApiService::class.java)
                api.getAgreement().apply {
                    // Addresses are stored only when code is 200 and data is non-null.
                    // protocolType 1 goes to the privacy key and 2 to the user key; other types
                    // and null entries are skipped.
                    if (code == 200 && data != null) {
                        data.forEach { response ->
                            if (response?.protocolType == 1) {
                                AgreementStore.saveAgreementUrl(
                                    "privacy_agreement",
                                    response.protocolUrl
                                )
                            }
                            if (response?.protocolType == 2) {
                                AgreementStore.saveAgreementUrl(
                                    "user_agreement",
                                    response.protocolUrl
                                )
                            }
                        }
                    }
                }
                // Runs after both success and failure, so the page never stays blank after a
                // fetch. WebView calls must be made on the main thread.
                runOnUiThread { loadWebView() }
            } catch (e: Exception) {
                // A failed fetch still falls through to loadWebView, which shows the error page if
                // nothing is stored.
                runOnUiThread { loadWebView() }
            }
        }
    }

    private fun loadWebView() {
        // The store is read again after the fetch. For example, if the response held only type 1
        // while pageUrl is "user_agreement", the user key is still empty and the error page loads.
        if (pageUrl == "privacy_agreement") {
            if (AgreementStore.getAgreementUrl(key = "privacy_agreement")
                    .isNullOrEmpty()
            ) {
                znl_abgd_akoxcqu?.loadUrl("https://error/")
            } else {
                znl_abgd_akoxcqu?.loadUrl(
                    AgreementStore.getAgreementUrl(
                        key = "privacy_agreement"
                    )
                )
            }
        } else if (pageUrl == "user_agreement") {
            if (AgreementStore.getAgreementUrl(key = "user_agreement").isNullOrEmpty()
            ) {
                znl_abgd_akoxcqu?.loadUrl("https://error/")
            } else {
                znl_abgd_akoxcqu?.loadUrl(
                    AgreementStore.getAgreementUrl(
                        key = "user_agreement"
                    )
                )
            }
        } else {
            znl_abgd_akoxcqu?.loadUrl("https://error/")
        }

    }

}
