/*
 * Login and register screen, reachable through the router path hq_login. onCreate reads the
 * animation and url extras, attaches to the middleware UI manager service, and registers a login
 * callback with the IMobileAuthService. A successful auth result closes the screen with code 200
 * and marks the account as logged in. A UI manager close ends it with -100 as a cancel. close
 * copies the url into the result intent, hides the keyboard and finishes, sliding down when
 * animation is enabled. onDestroy unregisters the callback.
 */
package com.evtanix.plat.android

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import com.evtanix.android.component.account.hangqing.HQAccountManagerImpl
import com.evtanix.android.framework.provider.ui.BottomBarItem
import com.evtanix.android.framework.provider.ui.HXParam
import com.evtanix.android.framework.provider.ui.HXUiManagerSpec
import com.evtanix.android.framework.provider.ui.IHXBottomBar
import com.evtanix.android.framework.provider.ui.IHXUiContainer
import com.evtanix.android.framework.provider.ui.IHXUiManager
import com.evtanix.android.framework.provider.ui.IHXViewHandler
import com.evtanix.android.framework.ui.HXTitleAndBottomHandler
import com.evtanix.android.framework.ui.HXViewNoBottomHandler
import com.evtanix.android.framework.ui.view.HXPageView
import com.evtanix.android.view.TitleBar
import com.evtanix.app.GlobalLifecycleInterceptor
import com.evtanix.app.event.param.EQParam
import com.evtanix.app.frame.AppFrame
import com.evtanix.blade.android.HXUIContainerEntryPoint
import com.evtanix.component.auth.mobileauth.AuthResult
import com.evtanix.component.auth.mobileauth.IMobileAuthService
import com.evtanix.lib.hxui.widget.titlebar.HXUITitleBar
import com.evtanix.middleware.MiddlewareProxy
import com.evtanix.router.Router
import com.evtanix.router.annotation.RouterUri

@HXUIContainerEntryPoint
@RouterUri(path = ["hq_login"], scheme = "client", host = "inner.activity.router")
class LoginAndRegisterActivity : Hilt_LoginAndRegisterActivity(), IHXUiContainer {

    private var uiManager: IHXUiManager? = null
    /**
     * Comes from the "animation" extra and defaults to true when the extra is absent.
     */
    private var animationEnabled = true
    /**
     * Copied back into the result intent on close, but only when non-empty.
     */
    private var url: String? = null
    /**
     * The callback this activity last registered, kept so the same instance can be unregistered
     * later.
     */
    private var loginCallback : ((AuthResult) -> Unit)? = null

    override fun getAttachActivity(): Activity = this

    private fun goToAndroidLogo() {
        startActivity(Intent(this, AndroidLogoActivity::class.java))
        finish()
    }

    private fun readIntentExtras() {
        intent?.let {
            animationEnabled = it.getBooleanExtra("animation", true)
            url = it.getStringExtra("url")
        }
    }

    /**
     * May return null; every caller then skips the auth work.
     */
    internal fun getMobileAuthService(): IMobileAuthService? {
        return Router.getService(
            IMobileAuthService::class.java
        )
    }

    fun hideSoftInput() {
        // With no focused view there is no window token to use, so nothing is hidden.
        val v = currentFocus
           ?: return
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE)
        if (imm is InputMethodManager) {
            imm.hideSoftInputFromWindow(v.windowToken, 0)
        }
   }

    fun initMobileService() {
        // 获取IMobileAuthService
        val service = getMobileAuthService()
        // Any earlier callback is removed before a new one is added, so repeated calls leave at
        // most one callback from this activity in place.
        service?.let { iService ->
            loginCallback?.let {
                iService.unregisterAuthCallback(it)
            }
            val newLoginCallback = { authResult: AuthResult ->
                if (authResult.isSuccess()) {
                    close(200)
                }
            }
            iService.registerLoginCallback(newLoginCallback)
            loginCallback = newLoginCallback
        }
    }

    override fun getHXParam(): HXParam? {
        val intent: Intent? = getIntent()
        val eqParam: EQParam = EQParam(91, intent?.extras)
        return HXParam(eqParam, 2)
    }

    override fun getHXUiManagerType(): Int {
        return HXUiManagerSpec.combineValueAndType(
            2,
            1073741824
        )
    }

    override fun getHXViewHandler(): IHXViewHandler {
        // The no-bottom handler is wrapped in a title handler, which gets a title bar and an inert
        // bottom bar below.
        val handler = HXTitleAndBottomHandler(HXViewNoBottomHandler())
        val viewGroup = LayoutInflater.from(this)
            .inflate(R.layout.view_layout_frame_no_bottom_bar, null) as ViewGroup
        // The nullable cast means a missing hx_page_title_bar view yields TitleBar(null) rather
        // than an exception.
        val titleBar = TitleBar(
            viewGroup.findViewById<View>(R.id.hx_page_title_bar) as HXUITitleBar?
        )
        // this page has no bottom bar, so all of its calls do nothing
        val hxPageView = HXPageView(viewGroup, titleBar, object : IHXBottomBar {
            override fun getView(): View? = null

            override fun init(bottomBarItemList: List<BottomBarItem>, focusIndex: Int) {
            }

            override fun onSelectedChange(lastIndex: Int, currentIndex: Int) {
            }

            override fun showOrHide(isShow: Boolean) {
            }
        })
        handler.initViewHandler(hxPageView, this)
        return handler
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Extras are read first, so url and animationEnabled are set before the auth callback can
        // trigger close.
        readIntentExtras()
        attachUiContainer()
        initMobileService()
    }

    override fun onDestroy() {
        super.onDestroy()
        // 取消注册登录回调
        getMobileAuthService()?.let { iService ->
            loginCallback?.let {
                iService.unregisterAuthCallback(it)
            }
        }
    }

    override fun onHXUiManagerClose() {
        // For example, close(-100) calls onCancel, sets result -100 and finishes.
        close(-100)
    }

    override fun onKeyDown(
        keyCode: Int,
        event: KeyEvent?
    ): Boolean {
        // The back key is always consumed; the manager receives the key code and decides what to
        // remove.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (uiManager != null) {
                uiManager!!.removeControllerAt(keyCode)
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        if (!AppFrame.isMainLaunched()) {
            // Unlike the landscape screen, this does not just close: it sends the user to
            // AndroidLogoActivity first.
            goToAndroidLogo()
        }
    }

    override fun showViewPage(pageView: View) {
        setContentView(pageView)
    }

    /**
     * Only the lifecycle interceptor is added here; no page mapping is registered.
     */
    override fun onHXUiManagerCreated(manager: IHXUiManager?) {
        uiManager = manager
        if (manager != null) {
            manager.addLifecycleInterceptor(GlobalLifecycleInterceptor.INSTANCE)
        }
    }

    override fun onContentViewShowed(contentView: ViewGroup?,
                                     id: Int) {}

    private fun attachUiContainer() {
        val service = MiddlewareProxy.getUiManagerService()
        if (service != null) {
            service.attachHXUiContainer(this)
        }
    }
    
    /**
     * Only 200 and -100 touch the account manager. The default RESULT_OK (-1) matches neither
     * branch. For example, close(200) calls onLogin, writes a non-empty url into the launching
     * intent, and returns it with result 200.
     */
    private fun close(resultCode: Int = Activity.RESULT_OK) {
        when (resultCode) {
            200 -> {
                HQAccountManagerImpl.getInstance().onLogin();
            }
            -100 -> {
                HQAccountManagerImpl.getInstance().onCancel()
            }
        }
        if (!TextUtils.isEmpty(url)) {
            if (intent != null) {
                intent.putExtra("url", url)
            }
        }
        setResult(resultCode, intent)
        hideSoftInput()
        finish()
        if (animationEnabled) {
            // Applied right after finish: no enter animation, and slide_out_down for this screen's
            // exit.
            overridePendingTransition(0, R.anim.slide_out_down)
        }
    }

    fun setUiManager(manager: IHXUiManager?) {
        uiManager = manager
    }

    fun getUiManager(): IHXUiManager? {
        return uiManager
    }
}
