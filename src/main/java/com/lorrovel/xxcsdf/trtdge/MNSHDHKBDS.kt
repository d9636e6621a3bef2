/*
 * Shows one agreement page in a WebView inside a portrait-locked activity. onCreate reads the
 * intent extras, sets up the WebView and then picks a source for the page. It either loads the URL
 * cached in KeyValueStore under the mUrl key, or fetches the agreement list from the server,
 * caches each URL by protocol type and calls loadWebView to show that URL or the error page. The
 * WebViewClient takes over every navigation, cancels on SSL errors and, when a page from the
 * agreement's own origin finishes, writes the stored token into that page's localStorage.
 * onDestroy cancels the fetch and tears down the WebView.
 */
package com.lorrovel.xxcsdf.trtdge

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.androidx.basis.BasisTask
import com.androidx.utils.PlateInsideActivityUtil
import com.androidx.utils.PlateMmkvUtils
import com.solsario.dddsxs.MNSHDHKBFA
import com.bravolio.jfjgvc.KeyValueStore
import com.bravolio.jfjgvc.ToastUtils
import com.bravolio.jfjgvc.ChannelUtils
import com.bravolio.jfjgvc.StatusBarUtils
import com.bravolio.jfjgvc.SpUtils
import com.belrelix.fgygh.BaseResponse
import com.belrelix.fgygh.RetrofitClient
import com.belrelix.fgygh.ApiService
import com.gyf.immersionbar.ImmersionBar
import com.uyjhjg.hjnmbjh.AgreementList
import com.xd.clear.zerodust.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Holds a key into KeyValueStore ("user_agreement", "privacy_agreement", "sdk_list_agreement",
 * "detailed_list_agreement"), not a URL; the page URL is looked up under this key.
 */
class MNSHDHKBDS: AppCompatActivity() {

    private var mInitTitle: String? = null
    /**
     * Null when the intent had no extras at all. It is an empty string when the extras lack "url",
     * which matches no branch in initViewsAndEvents and ends at the error page in loadWebView.
     */
    private var mUrl:String? = null
    /**
     * 0, the default when "type" is missing, always fetches from the server even if a URL is
     * cached. Any other value tries the cache first and fetches only when it is empty.
     */
    private var mType = 0
    /**
     * Filled from the redirect_url query parameter of a tenpay page in shouldOverrideUrlLoading.
     */
    private var redirect_url: String? = null
    /**
     * Kept so onDestroy can cancel the fetch, which was launched in a scope not tied to this
     * activity.
     */
    private var agreementJob: Job? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before initData, because every later step looks up views in this layout.
        setContentView(setLayoutId())
        try {
            // A failure to lock the orientation is swallowed so the page still opens.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//竖屏
        } catch (e: Exception) {
        }
        // Registered here and removed again in onDestroy.
        PlateInsideActivityUtil.getInstance().addActivity(this);
        initImmersionBar()
        initData()

    }
    fun initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).navigationBarColor(R.color.nfjihp_wuksvr_aaljls)
            .init()
    }
    /**
     * Missing keys fall back to "" and 0, so a launch without "type" behaves as type 0 and
     * fetches.
     */
    protected fun getBundleExtras(extras: Bundle) {
        mUrl = extras.getString("url", "");
        mInitTitle = extras.getString("title", "");
        mType = extras.getInt("type", 0);
    }
    protected  fun initViewsAndEvents(){
        StatusBarUtils.setPaddingSmart(this, findViewById(R.id.hmnx_eqvc));
        StatusBarUtils.darkMode(this, true);

        // Must run before any loadUrl so the first page already gets JavaScript, the clients and
        // the settings.
        initWebView();
        if (mType == 0)
        {
            // loadWebView runs after this fetch, so a type-0 launch shows the page only once the
            // request succeeds or fails.
            getAgreementList();
        }
        else
        {

            // Unlike loadWebView, a null mUrl or an unknown key here loads nothing and starts no
            // fetch, which leaves the WebView blank.
            if (mUrl != null)
            {
                when(mUrl)
                {
                    "user_agreement" ->{
                        // The user and privacy branches set this flag to true before loading; the
                        // sdk and detailed-list branches do not.
                        PlateMmkvUtils.set(getString(com.androidx.provider.R.string.ndmxvk_roqu_aktgv), true)

                        var channel = ChannelUtils.getChannel(this@MNSHDHKBDS)
                        // The click is reported when the channel ends with "lm" or isAgree() is
                        // true. For example, a channel "abc_lm" reports it whatever isAgree
                        // returns.
                        if (channel.endsWith("lm") || MNSHDHKBFA.isAgree()) {
                            BasisTask.uploadClickPriAgree()
                        }

                        // null and "" both count as missing. The fetch then ends in loadWebView,
                        // which sets the flag again but skips the report because mType is not 0.
                        if (KeyValueStore.getString("user_agreement")?.isNotEmpty() == true)
                        {
                            findViewById<WebView>(R.id.hqsptsw_fwwchmn)?.loadUrl(KeyValueStore.getString("user_agreement"))
                        }
                        else
                        {
                            getAgreementList()
                        }
                    }


                    "privacy_agreement" ->{
                        PlateMmkvUtils.set(getString(com.androidx.provider.R.string.ndmxvk_roqu_aktgv), true)
                        var channel = ChannelUtils.getChannel(this@MNSHDHKBDS)
                        if (channel.endsWith("lm") || MNSHDHKBFA.isAgree()) {
                            BasisTask.uploadClickPriAgree()
                        }

                        if (KeyValueStore.getString("privacy_agreement")?.isNotEmpty() == true)
                        {
                            findViewById<WebView>(R.id.hqsptsw_fwwchmn)?.loadUrl(KeyValueStore.getString("privacy_agreement"))
                        }
                        else
                        {
                            getAgreementList()
                        }
                    }



                    "sdk_list_agreement" ->{//sdk列表

                        if (KeyValueStore.getString("sdk_list_agreement")?.isNotEmpty() == true)
                        {
                            findViewById<WebView>(R.id.hqsptsw_fwwchmn)?.loadUrl(KeyValueStore.getString("sdk_list_agreement"))
                        }
                        else
                        {
                            getAgreementList()
                        }

                    }

                    "detailed_list_agreement" ->{//个人信息清单
                        if (KeyValueStore.getString("detailed_list_agreement")?.isNotEmpty() == true)
                        {
                            findViewById<WebView>(R.id.hqsptsw_fwwchmn)?.loadUrl(KeyValueStore.getString("detailed_list_agreement"))
                        }
                        else
                        {
                            getAgreementList()
                        }
                    }

                }
            }


        }
        initLisenter()

    }

    /**
     * Runs on the Main dispatcher. Whatever the result, loadWebView runs afterwards unless the job
     * was cancelled.
     */
    private fun getAgreementList() {

        agreementJob = CoroutineScope(Dispatchers.Main).launch {
            // 启动协程
            try {
                val service: ApiService =
                    RetrofitClient(2).getService()

                val dataListResponse: BaseResponse<AgreementList> =
                    service.getAgreementConfig()


                // Only code 200 with non-null data updates the cache. Any other response keeps the
                // previously cached URLs and still falls through to loadWebView.
                if (dataListResponse.code == 200 && dataListResponse.data != null) {

                    // Protocol types map as 1 to privacy, 2 to user, 7 to sdk list and 8 to
                    // detailed list. Other types are ignored, and a later entry of the same type
                    // overwrites an earlier one.
                    for (agreementData in dataListResponse.data) {

                        if (agreementData?.protocolType == 1) {
                            KeyValueStore.set("privacy_agreement",agreementData?.protocolUrl)
                        }
                        if (agreementData?.protocolType == 2) {
                            KeyValueStore.set("user_agreement",agreementData?.protocolUrl)
                        }
                        if (agreementData?.protocolType == 7) {
                            KeyValueStore.set("sdk_list_agreement",agreementData?.protocolUrl)
                        }
                        if (agreementData?.protocolType == 8) {
                            KeyValueStore.set("detailed_list_agreement",agreementData?.protocolUrl)
                        }


                    }


                }

            } catch (e: Exception) {
                // 请求异常处理
            }
            // Runs after both success and failure, so the page always gets either a cached URL or
            // the error page; not once the page is closed (onDestroy cancels the fetch).
            if (isActive) loadWebView()

        }

    }

    // 处理WebView的加载逻辑
    private fun loadWebView() {
        if (mUrl != null) {
            when (mUrl) {
                "user_agreement" -> {
                    PlateMmkvUtils.set(getString(com.androidx.provider.R.string.ndmxvk_roqu_aktgv), true)

                    var channel = ChannelUtils.getChannel(this@MNSHDHKBDS)
                    // A type other than 0 reported the click before fetching.
                    if (mType == 0 && (channel.endsWith("lm") || MNSHDHKBFA.isAgree())) {
                        BasisTask.uploadClickPriAgree()
                    }

                    if (KeyValueStore.getString("user_agreement")?.isNotEmpty() == true) {
                        findViewById<WebView>(R.id.hqsptsw_fwwchmn)?.loadUrl(KeyValueStore.getString("user_agreement"))
                    } else {
                        findViewById<WebView>(R.id.hqsptsw_fwwchmn)?.loadUrl("https://error/")
                    }
                }


                "detailed_list_agreement" -> {
                    if (KeyValueStore.getString("detailed_list_agreement")?.isNotEmpty() == true) {
                        findViewById<WebView>(R.id.hqsptsw_fwwchmn)?.loadUrl(KeyValueStore.getString("detailed_list_agreement"))
                    } else {
                        findViewById<WebView>(R.id.hqsptsw_fwwchmn)?.loadUrl("https://error/")
                    }
                }

                "privacy_agreement" -> {
                    PlateMmkvUtils.set(getString(com.androidx.provider.R.string.ndmxvk_roqu_aktgv), true)
                    var channel = ChannelUtils.getChannel(this@MNSHDHKBDS)
                    // A type other than 0 reported the click before fetching.
                    if (mType == 0 && (channel.endsWith("lm") || MNSHDHKBFA.isAgree())) {
                        BasisTask.uploadClickPriAgree()
                    }

                    if (KeyValueStore.getString("privacy_agreement")?.isNotEmpty() == true) {
                        findViewById<WebView>(R.id.hqsptsw_fwwchmn)?.loadUrl(KeyValueStore.getString("privacy_agreement"))
                    } else {
                        findViewById<WebView>(R.id.hqsptsw_fwwchmn)?.loadUrl("https://error/")
                    }
                }

                "sdk_list_agreement" -> { // sdk列表
                    if (KeyValueStore.getString("sdk_list_agreement")?.isNotEmpty() == true) {
                        findViewById<WebView>(R.id.hqsptsw_fwwchmn)?.loadUrl(KeyValueStore.getString("sdk_list_agreement"))
                    } else {
                        findViewById<WebView>(R.id.hqsptsw_fwwchmn)?.loadUrl("https://error/")
                    }
                }

                else -> {
                    // An unknown key shows the error page here, while initViewsAndEvents loads
                    // nothing for it.
                    findViewById<WebView>(R.id.hqsptsw_fwwchmn)?.loadUrl("https://error/")
                }
            }
        } else {
            // 如果mUrl为空，也加载错误页面
            findViewById<WebView>(R.id.hqsptsw_fwwchmn)?.loadUrl("https://error/")
        }
    }

    open  fun setLayoutId(): Int {
        return R.layout.tdhaxs_hwmvvmv
    }
    /**
     * Copies each received page title into the title TextView. The !! throws if the layout has no
     * such view.
     */
    private val webChomrClient: WebChromeClient = object : WebChromeClient() {
        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
            findViewById<TextView>(R.id.bilmykj_klxmo)!!.setText(title)
        }
    }



    private fun initWebView()
    {
        // JavaScript is needed for the token injection in onPageFinished on both API paths.
        findViewById<WebView>(R.id.hqsptsw_fwwchmn).getSettings().setJavaScriptEnabled(true);
        findViewById<WebView>(R.id.hqsptsw_fwwchmn).setWebViewClient(webClien);
        findViewById<WebView>(R.id.hqsptsw_fwwchmn).setWebChromeClient(webChomrClient);
        // Every load goes to the network and skips the HTTP cache, so a changed agreement URL's
        // content is always fresh.
        findViewById<WebView>(R.id.hqsptsw_fwwchmn).getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//设置缓存
        findViewById<WebView>(R.id.hqsptsw_fwwchmn).getSettings().setSupportZoom(true)//网页变大
        findViewById<WebView>(R.id.hqsptsw_fwwchmn).getSettings().setUseWideViewPort(true)//网页适配大小
        findViewById<WebView>(R.id.hqsptsw_fwwchmn).getSettings().setLayoutAlgorithm( WebSettings.LayoutAlgorithm.SINGLE_COLUMN)
        findViewById<WebView>(R.id.hqsptsw_fwwchmn).getSettings().setDisplayZoomControls(true);
        findViewById<WebView>(R.id.hqsptsw_fwwchmn).getSettings().setDefaultFontSize(12);

    }

    /**
     * Resumes JavaScript timers as well as the WebView itself.
     */
    override fun onResume() {
        super.onResume()
        findViewById<WebView>(R.id.hqsptsw_fwwchmn).resumeTimers()
        findViewById<WebView>(R.id.hqsptsw_fwwchmn).onResume()
    }

    fun initData()
    {

        val extras = intent.extras
        if (extras != null)
        {
            getBundleExtras(extras)
        }
        initViewsAndEvents()

    }
     /**
      * Set after the first token injection on KitKat and later and never reset, so later pages in
      * the same activity do not get the token again. The pre-KitKat branch injects on every
      * matching page.
      */
     var isLoad = false
    @SuppressLint("ObsoleteSdkInt")
    private val webClien: WebViewClient = object : WebViewClient() {
        // Always returns true, so the WebView never navigates on its own; each URL is loaded again
        // by hand below.
        override fun shouldOverrideUrlLoading(wv: WebView, url: String): Boolean {
            try {
                // The tenpay page is loaded again with a Referer header added, and its
                // redirect_url parameter is kept in the field.
                if (url.startsWith("https://wx.tenpay.com/cgi-bin")) { //微信支付中间页
                    redirect_url = Uri.parse(url).getQueryParameter("redirect_url") //获取重定向字段

                    val extraHeaders: MutableMap<String?, String?> = HashMap()
                    extraHeaders.put("Referer", "https://h5.example/yql/") //添加请求头

                    findViewById<WebView>(R.id.hqsptsw_fwwchmn).loadUrl(url, extraHeaders) //拼接请求头并重新发送请求

                } else if (url.startsWith("weixin://wap/pay?")) { //微信唤起客户端
                    val intent = Intent()
                    intent.action = Intent.ACTION_VIEW
                    intent.data = Uri.parse(url)
                    startActivity(intent)
                } else {
                    // Any other URL is loaded again in the same WebView, so links stay inside this
                    // activity.
                    findViewById<WebView>(R.id.hqsptsw_fwwchmn).loadUrl(url)
                }
            } catch (e: java.lang.Exception) {
                // Any exception in the branches above shows this toast and steps back one page in
                // the WebView history.
                ToastUtils.showShort("检测到您还未安装微信")
                findViewById<WebView>(R.id.hqsptsw_fwwchmn).goBack() //没微信客户端返回上一级

            }
            return true
        }

        // A certificate error always cancels the load; there is no path that proceeds.
        override fun onReceivedSslError(
            view: WebView?,
            sslErrorHandler: SslErrorHandler,
            sslError: SslError?
        ) {
            //SSL证书验证失败时取消加载
            sslErrorHandler.cancel()
        }
        // The token is written only for pages whose origin matches the cached agreement URL, as
        // checked by isAgreementOrigin.
        override fun onPageFinished(view: WebView?, url: String?) {
            if (!isAgreementOrigin(url)) {
                return
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                if (!isLoad) {
                    //token只注入一次
                    findViewById<WebView>(R.id.hqsptsw_fwwchmn).evaluateJavascript(
                        "window.localStorage.setItem('token','" +
                                SpUtils.getInstance().getString(
                                    "token"
                                ) +
                                "');",
                        null
                    )
                    isLoad = true
                }
            } else {
                findViewById<WebView>(R.id.hqsptsw_fwwchmn).loadUrl(
                    "javascript:(function(){window.localStorage.setItem('token','" +
                            SpUtils.getInstance().getString(
                                "token"
                            ) +
                            "')})()"
                )
            }
        }
    }

    private fun isAgreementOrigin(url: String?): Boolean {
        // Returns false when mUrl is null, when nothing is cached, or when the page URL has no
        // host, as with "about:blank".
        val key = mUrl ?: return false
        val agreement = KeyValueStore.getString(key)
        if (url.isNullOrEmpty() || agreement.isNullOrEmpty()) return false
        val page = Uri.parse(url)
        val base = Uri.parse(agreement)
        val host = page.host ?: return false
        // Uri.getPort gives -1 when no port is written, so an explicit ":443" on only one side
        // makes the ports differ.
        return page.scheme.equals(base.scheme, ignoreCase = true) &&
                host.equals(base.host, ignoreCase = true) &&
                page.port == base.port
    }

    fun initLisenter()
    {
        // The back icon closes the activity.
        findViewById<ImageView>(R.id.eqhsrkf_jvolr).setOnClickListener {
            finish()
        }

    }
    /**
     * The Back key finishes the activity instead of stepping back through the WebView history.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish()
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        super.onDestroy()
        PlateInsideActivityUtil.getInstance().destoryActivity(this);
        // Cancelling makes the isActive check in the coroutine skip loadWebView on a destroyed
        // activity.
        agreementJob?.cancel()
        // Errors while tearing down the WebView are swallowed so that destruction always
        // completes.
        try {
            findViewById<WebView>(R.id.hqsptsw_fwwchmn)?.removeAllViews()
            findViewById<WebView>(R.id.hqsptsw_fwwchmn)?.destroy()
        } catch (e: Exception) {
        }
    }
}
