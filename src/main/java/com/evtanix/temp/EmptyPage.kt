/*
 * A LinearLayout page whose buttons, bound in onPageFinishInflate, start SDK logins, enable
 * verbose logging and StrictMode, open a trade page or a routed frame, and toggle the RPC/OEM
 * channel. The frame id field feeds both the frame-account login and the trade-page jump. The
 * Component and ComponentContainer callbacks are empty or return fixed values, so the page keeps
 * no lifecycle state of its own.
 */
package com.evtanix.temp

import android.app.Activity
import android.content.Context
import android.os.StrictMode
import android.util.AttributeSet
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.android.ui.Component
import com.evtanix.android.ui.ComponentContainer
import com.evtanix.android.ui.TitleBarStruct
import com.evtanix.android.view.HXToast
import com.evtanix.app.EnvironmentManager
import com.evtanix.app.event.param.EQParam
import com.evtanix.component.auth.mobileauth.IMobileAuthService
import com.evtanix.component.base.environment.Environment
import com.evtanix.lib.log.Logger
import com.evtanix.lib.uiframework.uicontroller.HXUIController
import com.evtanix.lib.utils.GlobalHandler
import com.evtanix.logaly.Logaly
import com.evtanix.net.ConnectionServiceHelper
import com.evtanix.plat.android.R
import com.evtanix.router.Router
import com.evtanix.sdksupport.THSSDKManager
import com.evtanix.sdksupport.utils.HXSdkJumpUtils
import com.evtanix.util.Log
import java.util.HashMap
import kotlin.system.exitProcess

class EmptyPage @JvmOverloads constructor(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs), Component, ComponentContainer {

    /**
     * Each view is found on first access and then cached; they are first read in
     * onPageFinishInflate, after the children exist.
     */
    val btnHqlogin by lazy { findViewById<View>(R.id.btn_hqlogin) }
    val btnWtlogin by lazy { findViewById<View>(R.id.btn_wtlogin) }
    val btnLog by lazy { findViewById<View>(R.id.btn_log) }
    val btnNavigate by lazy { findViewById<View>(R.id.btn_navigate) }
    val btnSystemconfig by lazy { findViewById<View>(R.id.btn_systemconfig) }
    val btnSwitchRpc by lazy { findViewById<TextView>(R.id.btn_switch_rpc) }
    /**
     * Shared input: loginByFrameAccount sends its text as the account, and jumpToTradePage parses
     * it as an integer id.
     */
    val etFrameId by lazy { findViewById<TextView>(R.id.et_frameId) }

    override fun OnNotifyProcess(evtname_p: String?): Int = 0

    override fun getBottomVisiable(): Boolean = true

    override fun getTitleStruct(): TitleBarStruct{
        return TitleBarStruct()
    }

    override fun lock() = Unit

    override fun onActivity() = Unit

    override fun onBackground() = Unit

    override fun onComponentContainerBackground() = Unit

    override fun onComponentContainerForeground() = Unit

    override fun onComponentContainerRemove() = Unit

    override fun onForeground() = Unit

    override fun onMenuItemSelected(item: MenuItem): Boolean = false

    /**
     * The channel label comes from Environment.isRpc before any toggle, so it shows the current
     * state when the page opens.
     */
    override fun onPageFinishInflate(hxuiController: HXUIController?) {
        btnHqlogin.setOnClickListener { this.loginByFrameAccount(it) }
        btnWtlogin.setOnClickListener { this.loginWithTestAccount(it) }
        btnLog.setOnClickListener { this.enableDebugLogging(it) }
        btnNavigate.setOnClickListener { this.jumpToTradePage(it) }
        btnSystemconfig.setOnClickListener { this.openRouterPage(it) }
        btnSwitchRpc.text = if (Environment.isRpc()) "RPCChannel" else "OEMChannel"
        btnSwitchRpc.setOnClickListener { this.toggleRpcChannel(btnSwitchRpc,it) }
    }

    override fun onRemove() = Unit

    override fun parseRuntimeParam(param: EQParam?) = Unit

    override fun unlock() = Unit

    /**
     * Login type "0" with the typed account; an empty field sends an empty string rather than
     * null, and both callbacks are null.
     */
    private fun loginByFrameAccount(view: View) {
        val loginParams = HashMap<String, String>().apply {
            put("type", "0")
            put("account", etFrameId.text?.toString().orEmpty())
        }
        THSSDKManager.login(context, loginParams, null, null)
    }

    /**
     * Login type "1" with a fixed account and password, independent of the text field.
     */
    private fun loginWithTestAccount(view: View) {
        val loginParams = HashMap<String, String>().apply {
            put("type", "1")
            put("account", "10000000000")
            put("password", "PASSWORD_PLACEHOLDER")
        }
        THSSDKManager.login(context, loginParams, null, null)
    }

    /**
     * StrictMode only logs violations here, for the calling thread and the VM; nothing in this
     * page turns these settings back off.
     */
    private fun enableDebugLogging(view: View) {
        Log.setDebugEnabled(true)
        Log.setSpeedLogEnabled(true)
        StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.Builder().detectAll().penaltyLog().build())
        StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().detectAll().penaltyLog().build())
        Logger.addHandler(com.evtanix.lib.log.PrettyHandler())
        ConnectionServiceHelper.connectionService.enableLog(true)
        Logaly.open(context)
        Logaly.shareLogFile(context)
    }

    /**
     * The view's context must be an Activity or the cast throws. Text such as "" or "12a" makes
     * toIntOrNull return null and nothing happens; "123" jumps with mapping id 123.
     */
    private fun jumpToTradePage(view: View) {
        val activity = context as Activity
        val frameIdString = etFrameId.text?.toString().orEmpty()
        val frameId = frameIdString.toIntOrNull()
        frameId?.let { HXSdkJumpUtils.jumpToTradePageByMappingId(activity, frameIdString.toInt()) }
    }

    private fun openRouterPage(view: View) {
        HXRouterHelper.newFrameRequest(context).withFrameId(2282).navigation()
    }

    /**
     * toggleRpcChannel returns the new state, true meaning RPC; the label is updated before the
     * toast so the toast names the new channel.
     */
    private fun toggleRpcChannel(channelButton: TextView, view: View) {
        val switchToRpc = EnvironmentManager.toggleRpcChannel()
        channelButton.text = if (switchToRpc) "RPCChannel" else "OEMChannel"
        HXToast.makeText(channelButton.context, "已切换到：${channelButton.text},稍后会关闭应用，请重新打开应用即", HXToast.DURATION_LONGEST).show()
        // The 2 * 1000L = 2000 ms delay lets the long toast show before restartApplication ends
        // the process.
        GlobalHandler.postDelayed({ restartApplication(channelButton) }, 2 * 1000L)
    }

    private fun restartApplication(channelButton: TextView) {
        Router.getService(IMobileAuthService::class.java)?.reset()
        HXRouterHelper.newLaunchRequest(channelButton.context).navigation()
        // Runs last: the auth reset and launch request are issued first, and nothing after
        // exitProcess executes.
        exitProcess(0)
    }
}
