/*
 * Hosts the HX UI framework in a standalone activity that attaches itself as a UI container when
 * it is created. The framework then calls back for the view handler, the controller factory and
 * the starting param. getHXParam and onNewIntent both unpack an HXIndependentActionParam from the
 * intent extras and turn an SdkStockInfo value into EQBasicStockInfo. They put the target frame,
 * sub-frame and action type into an EQParam under the keys CommonBlankIndependentPage reads, aimed
 * at frame 2827. The first launch returns this as the starting HXParam; later intents go through
 * the tab UI manager kept from onHXUiManagerCreated. When the manager closes, the activity
 * finishes and hides the soft keyboard.
 */
package com.evtanix.sdksupport.independent.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout
import com.evtanix.android.component.curve.controller.CurveScreenSwitchManager
import com.evtanix.android.feedback.ImageSelectManager
import com.evtanix.android.framework.provider.ui.HXParam
import com.evtanix.android.framework.provider.ui.IHXUiContainer
import com.evtanix.android.framework.provider.ui.IHXUiManager
import com.evtanix.android.framework.provider.ui.IHXViewHandler
import com.evtanix.android.framework.ui.HXTitleAndBottomHandler
import com.evtanix.android.framework.ui.HXViewNoBottomHandler
import com.evtanix.android.framework.ui.view.HXPageView
import com.evtanix.android.view.TabWidget
import com.evtanix.android.view.TitleBar
import com.evtanix.app.GlobalLifecycleInterceptor
import com.evtanix.app.event.action.EQGotoFrameAction
import com.evtanix.app.event.param.EQParam
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.app.frame.AppFrame
import com.evtanix.blade.android.HXUIContainerEntryPoint
import com.evtanix.component.uiframework.CommonUIControllerFactory
import com.evtanix.lib.hxui.widget.titlebar.HXUITitleBar
import com.evtanix.lib.uiframework.HXUIManager
import com.evtanix.lib.uiframework.uicontroller.HXPage
import com.evtanix.lib.utils.Utils
import com.evtanix.middleware.MiddlewareProxy
import com.evtanix.net.ConnectionServiceHelper
import com.evtanix.plat.android.R
import com.evtanix.sdksupport.constant.SdkStockInfo
import com.evtanix.sdksupport.independent.HXIndependentActionParam

@HXUIContainerEntryPoint
class HXIndependentActivity : Hilt_HXIndependentActivity(), IHXUiContainer {
    /**
     * Set in onHXUiManagerCreated and null until then, so a new intent that arrives earlier is
     * dropped.
     */
    var tabUIManager: IHXUiManager? = null

    companion object {
        /**
         * Extras key under which callers put a Serializable HXIndependentActionParam; any other
         * object under this key is ignored.
         */
        const val INTENT_KEY_ACTION_PARAM = "param_key_action_param"
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back is always consumed by returning true, even when tabUIManager is null, so the
        // default back handling never runs; other keys go to the superclass.
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                tabUIManager?.removeControllerAt(keyCode)
                //如果嵌套的tab的manager不存在，暂时也不让继续操作下去了，毕竟正在跳转页面
                return true
            }

            else -> return super.onKeyDown(keyCode, event)
        }
    }

    override fun onContentViewShowed(contentView: ViewGroup, index: Int) {

    }

    override fun showViewPage(pageView: View) {
        // A view that still has a parent cannot be set as content, so it is detached first.
        if (pageView.parent is ViewGroup) {
            val group = pageView.parent as ViewGroup
            group.removeView(pageView)
        }
        setContentView(pageView)
    }

    /**
     * Keeps the manager for back presses and new intents, then registers the interceptor and page
     * mapping. The title bar height is reset to titlebar_height; any failure, such as layout
     * params that are not RelativeLayout ones, is printed and skipped so setup continues.
     */
    override fun onHXUiManagerCreated(uiManager: IHXUiManager) {
        tabUIManager = uiManager
        uiManager.addLifecycleInterceptor(GlobalLifecycleInterceptor.INSTANCE)

        CurveScreenSwitchManager.registerPageMapping(uiManager)
        try {
            val child = uiManager.viewHandler.hxPageView.titleBar.view
            val layoutParams = child.layoutParams as RelativeLayout.LayoutParams
            layoutParams.height = child.resources.getDimensionPixelSize(R.dimen.titlebar_height)
            child.layoutParams = layoutParams
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onHXUiManagerClose() {
        finish()
    }

    override fun getAttachActivity(): Activity {
        return this
    }

    override fun getHXUiManagerType(): Int {
        return 2
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later getIntent calls, getHXParam included, see the new extras.
        setIntent(intent)
        var actionParam: HXIndependentActionParam? = null
        val bundle = intent.extras
        val obj = bundle?.get(INTENT_KEY_ACTION_PARAM)
        if (obj is HXIndependentActionParam) {
            actionParam = obj
        }
        // An intent without an action param is ignored.
        if (actionParam == null) {
            return
        }
        // Replaces an SdkStockInfo value in the param object itself with an EQBasicStockInfo built
        // in name, code, market order; CommonBlankIndependentPage casts the value to that type for
        // action type 7510.
        if (actionParam.eqParamValue is SdkStockInfo) {
            val myStockInfo = actionParam.eqParamValue as SdkStockInfo
            actionParam.eqParamValue = EQBasicStockInfo(
                myStockInfo.stockName, myStockInfo.stockCode, myStockInfo.mMarket
            )
        }
        //前台新的参数打开目标页面
        val action = EQGotoFrameAction(1, 2827)
        // Builds the same keys as getHXParam but without isDebtType, stack index or margin stock
        // extras, and passes them to the running manager instead of returning them.
        val eqParam = EQParam(actionParam.eqParamType, actionParam.eqParamValue).apply {
            put(
                "eq_param_key_target_frame_id", actionParam.targetFrameId
            )
            put(
                "eq_param_key_target_sub_frame_id", actionParam.targetSubFrameId
            )
            put(
                "eq_param_key_action_type", actionParam.actionType
            )
            // An Int value is also stored under yybId; any other value, null included, goes under
            // account.
            if (actionParam.eqParamValue is Int) {
                put("yybId", actionParam.eqParamValue)
            } else {
                put("account", actionParam.eqParamValue)
            }
        }
        action.setParam(eqParam)
        tabUIManager?.handleIntent(action.createIntent())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initHardwareAcceleratedWithDiffVersion()
        AppFrame.runMainTasks()
        // Attaching is skipped when the UI manager service is null.
        MiddlewareProxy.getUiManagerService()?.attachHXUiContainer(this)
    }

    private fun initHardwareAcceleratedWithDiffVersion() {
        window.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)
    }

    /**
     * Reads the activity's current intent and returns a default HXParam when it holds no action
     * param; otherwise it returns defaultStackIndex as the stack index and 2827 as the mode.
     */
    override fun getHXParam(): HXParam {
        val intent = intent
        var actionParam: HXIndependentActionParam? = null
        val bundle = intent?.extras
        val obj = bundle?.get(INTENT_KEY_ACTION_PARAM)
        if (obj is HXIndependentActionParam) {
            actionParam = obj
        }
        if (actionParam != null) {
            if (actionParam.eqParamValue is SdkStockInfo) {
                val myStockInfo = actionParam.eqParamValue as SdkStockInfo
                actionParam.eqParamValue = EQBasicStockInfo(
                    myStockInfo.stockName, myStockInfo.stockCode, myStockInfo.mMarket
                )
            }
            val hxParam = HXParam(actionParam.defaultStackIndex)
            val eqParam = EQParam(actionParam.eqParamType, actionParam.eqParamValue).apply {
                put(
                    "eq_param_key_target_frame_id", actionParam.targetFrameId
                )
                put(
                    "eq_param_key_target_sub_frame_id", actionParam.targetSubFrameId
                )
                put(
                    "eq_param_key_action_type", actionParam.actionType
                )
                if (actionParam.eqParamValue is Int) {
                    put("yybId", actionParam.eqParamValue)
                } else {
                    put("account", actionParam.eqParamValue)
                }
                // isDebtType is set only when a tab is chosen: "1" gives true, "0" or any other
                // value gives false, and "-1" leaves the key out.
                if (actionParam.ipoTabIndex != "-1") {
                    putBoolean(
                        "isDebtType", actionParam.ipoTabIndex == "1"
                    )
                }
                // The three stock extras are added only when marginStockInfo is set, and their
                // values may still be null.
                when (actionParam.marginStockInfo) {
                    null -> {}
                    else -> {
                        putExtraKeyValue("stockname", actionParam.marginStockInfo?.mStockName)
                        putExtraKeyValue("stockcode", actionParam.marginStockInfo?.mStockCode)
                        putExtraKeyValue("stockmarket", actionParam.marginStockInfo?.mMarket)
                    }
                }
            }
            hxParam.param = eqParam
            hxParam.mode = 2827
            return hxParam
        }
        return HXParam()
    }

    override fun getHXViewHandler(): IHXViewHandler {
        //默认是带有底部tab的
        val parentHandler = HXTitleAndBottomHandler(object :
            HXViewNoBottomHandler() {
            override fun generateBottomBar(page: HXPage?) {
                super.generateBottomBar(page)
                val hxPageView = hxPageView
                val bottomBar = hxPageView?.bottomBar
                bottomBar?.showOrHide(false)
            }
        })
        val pageView = LayoutInflater.from(this).inflate(R.layout.view_layout_frame_tab, null)
        val bottomBar = pageView.findViewById<TabWidget>(R.id.hx_page_bottom_bar)
        val hxPageView = HXPageView(pageView, TitleBar(pageView.findViewById<HXUITitleBar>(R.id.hx_page_title_bar)), bottomBar)
        parentHandler.initViewHandler(hxPageView, this)
        return parentHandler
    }

    override fun getUIControllerFactory(): HXUIManager.IUIControllerFactory {
        return CommonUIControllerFactory()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 9 goes to ImageSelectManager: result code 8 with data counts as a
        // multiple-image result, anything else as a cancel. The superclass still receives every
        // result.
        if (requestCode == 9) {
            if (resultCode == 8 && data != null) {
                ImageSelectManager.getInstance().handleMultipleImageResult(data, this)
            } else {
                ImageSelectManager.getInstance().handleMultipleImageCancel()
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onStart() {
        super.onStart()
        ConnectionServiceHelper.pauseConnection()
    }

    override fun onPause() {
        super.onPause()
        // Clears the main tasks that onCreate ran through AppFrame.runMainTasks.
        AppFrame.clearMainTasks()
    }

    override fun finish() {
        super.finish()
        // After finishing, the soft keyboard is hidden for the focused view's window; with no
        // focused view or an inactive input method, nothing is hidden.
        val view = currentFocus
        var binder: IBinder? = null
        if (view != null) {
            binder = view.windowToken
        }
        val imm = Utils.getContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        if (imm != null && imm.isActive) {
            if (binder != null) {
                imm.hideSoftInputFromWindow(binder, 0)
            }
        }
    }
}
