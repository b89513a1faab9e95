/*
 * Runs RPC mobile authentication and handles both login results and kick-outs. startAuth replaces
 * the kicked callback, starts auth with device identifiers, then replaces the login callback; auth
 * replies and login callbacks both reach handleAuthResult. On success that method posts a refresh
 * of the current page, reloads config and sends a GRPC config request. The reply text of that
 * request goes to AuthDialogHelper.saveAnnouncement. It also sends a quote request and reloads
 * stock data. A kick shows a dialog, logs out of trading and disconnects.
 */
package com.evtanix.net.auth

import com.google.protobuf.InvalidProtocolBufferException
import com.evtanix.android.component.hangqing.StockMappingDataManager
import com.evtanix.android.component.hangqing.cbond.ConvertibleBondStockUtils
import com.evtanix.android.component.hangqing.cbond.ConvertibleBondsUtils
import com.evtanix.android.component.hq.selfstock.ui.service.ISelfStockHelper
import com.evtanix.android.component.stockgroup.StockGroupManager
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.android.service.MyTechDataManager
import com.evtanix.app.config.IQsConfigService
import com.evtanix.component.auth.mobileauth.AuthResult
import com.evtanix.component.auth.mobileauth.DevInfo
import com.evtanix.component.auth.mobileauth.IMobileAuthService
import com.evtanix.component.auth.mobileauth.UserKickMsgResult
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.component.wt.service.ITradeAuthService
import com.evtanix.lib.communication.IConnectionManager
import com.evtanix.lib.connection.reply.GateWayReply
import com.evtanix.lib.connection.reply.IResponse
import com.evtanix.lib.connection.request.GRPCRequest
import com.evtanix.lib.log.Logger
import com.evtanix.lib.utils.ActivityUtils
import com.evtanix.lib.utils.GlobalHandler
import com.evtanix.lib.utils.Utils
import com.evtanix.middleware.MiddlewareProxy
import com.evtanix.plat.android.R
import com.evtanix.router.Router
import com.evtanix.util.HexinUtils
import mobiauth.MobileAuth

object RPCAuthHelper {


    /**
     * The latest callbacks are kept so a later startAuth can unregister them before registering
     * replacements; both are null until the first start.
     */
    private var loginCallback: ((AuthResult) -> Unit)? = null
    private var kickedCallback: ((UserKickMsgResult) -> Unit)? = null

    /**
     * Dispatches lifecycle events 3 then 2 to the current page. This happens only when the
     * activity is not in the background and the page id is in the menu node list checked against
     * 3995; with no UI manager it does nothing.
     */
    private fun refreshCurrentUi() {
        val uiManager = MiddlewareProxy.getUiManager() ?: return
        val currentPage = uiManager.currentPage
        val needResumePage = currentPage != null && MiddlewareProxy.isInEQMenuNodeList(currentPage.id, 3995)
        if (!MiddlewareProxy.isActivityOnBackground() && needResumePage) {
            currentPage?.dispatchLifecycleEvent(3)
            currentPage?.dispatchLifecycleEvent(2)
        }
    }

    /**
     * Posted through GlobalHandler, so the refresh runs later rather than inside the auth
     * callback.
     */
    fun postRefreshUi() {
        GlobalHandler.post {
            refreshCurrentUi()
        }
    }

    fun startAuth(connectionManager: IConnectionManager) {
        val mobileAuthService = Router.getService(IMobileAuthService::class.java) ?: return
        kickedCallback?.let { mobileAuthService.unregisterKickedCallback(it) }
        // Only the dialog and the log line are posted. The trade logout and disconnect run
        // directly in the callback, so they can happen before the dialog appears. The dialog is
        // built on whatever ActivityUtils reports as the top activity when the posted block runs.
        kickedCallback = { userKickMsg ->
            GlobalHandler.post {
                HXDialogHelper.getSimpleDialogBuilder()
                        .setCancelable(true)
                        .setTitle("下线通知")
                        .setContent(userKickMsg.tipMsg)
                        .setPositiveButton("确定",
                                {
                                    _,
                                    dialog ->
                                    dialog?.dismiss()
                                })
                        .create(
                                ActivityUtils.getTopActivity()
                        )
                        .show()
                Logger.info("kick ${userKickMsg.userId}")
            }
            Router.getService(
               ITradeAuthService::class.java
            )?.logOutWt(0)
            connectionManager.disconnect()
        }
        // The kicked callback is registered before auth is started.
        mobileAuthService.registerKickedCallback(kickedCallback!!)

        mobileAuthService.auth(connectionManager, createDevInfo()) { authResult ->
            handleAuthResult(authResult, connectionManager)
        }
        loginCallback?.let { mobileAuthService.unregisterAuthCallback(it) }
        loginCallback = { authResult ->
            handleAuthResult(authResult, connectionManager)
        }
        mobileAuthService.registerLoginCallback(loginCallback!!)
    }

    //获取登录公告信息
    fun showTip(authResult: AuthResult, connectionManager: IConnectionManager) {
        // Returns if there is no mobileAuthInfo. Otherwise that value is captured for use when the
        // response arrives.
        val mobileAuthInfo = authResult.mobileAuthInfo ?: return
        val srvConfGet = MobileAuth.SrvConfGet.newBuilder()
                .setConfType(MobileAuth.SrvConfType.SrvConfType_Authsrv)
                .setUserId(connectionManager.getUserId())
                .build()
        // Addresses method "auth.getconfig" on the service named by R.string.service_hq and sends
        // the message's full proto type name with its serialized bytes. The reply is handled
        // asynchronously in the IResponse below.
        val grpcRequest = GRPCRequest(
                0,
                1,
                Utils.getApp().getString(R.string.service_hq),
                "auth.getconfig",
                srvConfGet.descriptorForType.fullName,
                srvConfGet.toByteArray(),
                object : IResponse {
                    override fun onResponse(reply: GateWayReply) {
                        // Only a reply with code 0 and a non-empty body is parsed; any other reply
                        // is ignored. A parse failure is printed and no announcement is saved.
                        if (reply.codeValue == 0 && reply.serializeBytes.isNotEmpty()) {
                            try {
                                val response = MobileAuth.SrvConfRsp.parseFrom(
                                        reply.serializeBytes
                                )
                                val replyData = response.replyData
                                // The reply bytes are decoded as UTF-8 text before saving.
                                AuthDialogHelper.saveAnnouncement(replyData.toStringUtf8(), mobileAuthInfo)
                            } catch (e: InvalidProtocolBufferException) {
                                e.printStackTrace()
                            }
                        }
                    }
                })
        connectionManager.sendRequest(grpcRequest)
    }

    private fun handleAuthResult(authResult: AuthResult, connectionManager: IConnectionManager) {
        // The connection manager learns the outcome first, for both success and failure.
        connectionManager.onAuthFinished(authResult.isSuccess())
        // A failed result does nothing more here, so no UI refresh, tip or quote request happens.
        if (authResult.isSuccess()) {
            postRefreshUi()
            Router.getService(IQsConfigService::class.java)?.init()

            // Only sends the request, so the steps below do not wait for the announcement to be
            // saved.
            showTip(authResult, connectionManager)

            ConnectionHelper.getHqConnectionManager()
                    .build()
                    .setCodeB(2201)
                    .setCodeH(-1)
                    .setCodeC(1)
                    .setFlagB(true)
                    .setUrl("")
                    .request()
            // Falls back to "" when mobileAuthInfo or its account is null, and removeAccount and
            // hasUserTechCache receive that value.
            var account = ""
            authResult.mobileAuthInfo?.let {
                if (it.account != null) {
                    account = it.account
                }
            }
            ISelfStockHelper.getInstance().removeAccount(account)
            if (StockGroupManager.getInstance().isFewGroupsOnlyPlaceholders()) {
                StockGroupManager.getInstance().requestDownload()
            }
            ConvertibleBondsUtils.getInstance().refresh()
            ConvertibleBondStockUtils.getInstance().loadFromCache()
            StockMappingDataManager.getInstance().requestMappings(2)
            MyTechDataManager.getInstance().hasUserTechCache(account)
        }
    }

    /**
     * Null identifiers from HexinUtils become empty strings; this function is public, unlike the
     * private one in OEMAuthHelper.
     */
    fun createDevInfo() = DevInfo().apply {
        udid = HexinUtils.getUniqueId().orEmpty()
        imei = HexinUtils.getDeviceId().orEmpty()
        sim = HexinUtils.getSIM().orEmpty()
        imsi = HexinUtils.getIMSI().orEmpty()
        macAddress = HexinUtils.getLocalMacAddress().orEmpty()
    }
}
