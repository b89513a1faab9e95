/*
 * Checks for an app upgrade over an RPC connection and, when the reply asks for one, hands the
 * result to a download worker. checkUpgrade builds the request, arms a 20-second timeout timer and
 * then sends it. The reply callback cancels that timer before parsing, so the timeout toast
 * appears only when no usable reply arrives in time. The timer and its task are shared singleton
 * state that cancelTimer clears, and the download directory is worked out once and kept.
 */
package com.evtanix.appupdate.rpc

import android.text.TextUtils
import com.google.protobuf.InvalidProtocolBufferException
import com.evtanix.android.view.HXToast
import com.evtanix.appupdate.CustomAppDownloadWorker
import com.evtanix.lib.communication.IConnectionManager
import com.evtanix.lib.communication.IConnectionService
import com.evtanix.lib.connection.reply.GateWayReply
import com.evtanix.lib.connection.reply.IResponse
import com.evtanix.lib.connection.request.GRPCRequest
import com.evtanix.lib.utils.ActivityUtils
import com.evtanix.lib.utils.AppUtils
import com.evtanix.lib.utils.GlobalHandler
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R
import com.evtanix.router.Router
import mobiauth.MobileAuth
import java.io.File
import java.util.Timer
import java.util.TimerTask

/**
 * 主站升级RPC
 */
class AppUpdateManagerMasterStationRPC {

    companion object {
        /**
         * The instance lives in a holder object, so it is created on the first getInstance call
         * through JVM class initialization.
         */
        fun getInstance(): AppUpdateManagerMasterStationRPC {
            return SingletonHolder.instance
        }

        private object SingletonHolder {
            val instance = AppUpdateManagerMasterStationRPC()
        }
    }

    /**
     *  超时提示延迟（毫秒）
     */
    private val delayMillis: Long = 20 * 1000

    /**
     *  连接服务
     */
    private val connectionService: IConnectionService? = Router.getService(IConnectionService::class.java, "ConnectionService")

    /**
     *  定时器
     */
    private var timer: Timer? = null
    /**
     * Non-null only while a timeout is pending; scheduleCancelTimer checks it to avoid arming a
     * second timeout.
     */
    private var task: MyTask? = null

    /**
     *  下载目录
     */
    private var downloadDir: String? = null

    class MyTask : TimerTask() {
        var showSuccessTip: Boolean = false
        override fun run() {
            // Clears the shared timer and task first so a later check can arm a new timeout; the
            // toast only reports that no reply came.
            AppUpdateManagerMasterStationRPC.getInstance().cancelTimer()
            if (showSuccessTip) {
                GlobalHandler.runOnUiThread {
                    showNoMessageToast()
                }
            }
        }

        private fun showNoMessageToast() {
            val topActivity = ActivityUtils.getTopActivity()
            if (topActivity != null) {
                HXToast.makeText(topActivity, topActivity.resources.getString(R.string.app_update_btn_request_no_message), HXToast.DURATION_MEDIUM).show()
            }
        }
    }

    /**
     *  启动超时提示定时器
     * */
    public fun scheduleCancelTimer(showSuccessTip: Boolean) {
        if (timer == null) {
            timer = Timer("AppUpdateManager")
        }
        // When a timeout is already pending, this call adds nothing and the earlier showSuccessTip
        // value stays in effect.
        if (task == null) {
            task = MyTask().apply {
                this.showSuccessTip = showSuccessTip
            }
            timer?.schedule(task, delayMillis)
        }
    }

    /**
     * 升级检查，其它地方调用
     */
    public fun checkUpgrade(showSuccessTip: Boolean) {
        val topActivity = ActivityUtils.getTopActivity()
        val connectionManager: IConnectionManager? = connectionService?.getConnectionManager((topActivity ?: Utils.getApp()).resources.getInteger(R.integer.auth_connection_seq))
        // With no connection manager the check ends quietly, with no timer armed and no toast.
        if (connectionManager == null) {
            return
        }
        // 发送请求
        val req = MobileAuth.UpgradeCheckReq.newBuilder().setClientOsType(MobileAuth.ClientOSType.ClientOS_Gphone)
                .setCurAppVersion(AppUtils.getAppVersionName()).setUserId(connectionManager.getUserId()).build()
        // 响应回调
        val response = object : IResponse {
            override fun onResponse(reply: GateWayReply) {
                // An error code or an empty body returns without cancelling the timer, so the
                // timeout toast can still fire after 20 seconds.
                if (reply.codeValue != 0 || reply.serializeBytes.isEmpty()) {
                    return
                }
                cancelTimer()
                try {
                    val rsp: MobileAuth.UpgradeCheckRsp = MobileAuth.UpgradeCheckRsp.parseFrom(reply.serializeBytes)
                    // 版本已是最新
                    if (rsp.upgradePurpose == 0) {
                        if (showSuccessTip) {// 是否显示提示信息
                            val topActivity = ActivityUtils.getTopActivity()
                            if (topActivity != null) {
                                HXToast.makeText(topActivity, topActivity.resources.getString(R.string.app_update_check_result_no_new_version), HXToast.DURATION_MEDIUM).show()
                            }
                        }
                        return
                    }
                    // 升级目的值为2时传入true
                    val showDialog = rsp.upgradePurpose == 2
                    GlobalHandler.runOnUiThread {
                        showUpgradeDialog(rsp, showDialog)
                    }
                } catch (e: InvalidProtocolBufferException) {
                    e.printStackTrace()
                }
            }
        }

        val topAct = ActivityUtils.getTopActivity()
        var grpcRequest: GRPCRequest = GRPCRequest(
                0, 1,
                (topAct ?: Utils.getApp()).getString(R.string.service_hq),
                "auth.upgradecheck", req.descriptorForType.fullName, req.toByteArray(), response)
        // The timer is armed before sending so that a fast reply's cancelTimer finds it, rather
        // than running before the timer exists.
        scheduleCancelTimer(showSuccessTip)
        connectionManager.sendRequest(grpcRequest)
    }

    public fun cancelTimer() {
        task?.cancel()
        task = null
        timer?.cancel()
        // A cancelled java.util.Timer cannot schedule again, so both references are dropped and
        // scheduleCancelTimer builds fresh ones.
        timer = null
    }

    /**
     *  显示升级dialog
     */
    private fun showUpgradeDialog(upgradeCheckRsp: MobileAuth.UpgradeCheckRsp, showSuccessTip: Boolean) {
        // The dialogs need an activity; with none in the foreground nothing is shown.
        if (ActivityUtils.getTopActivity() == null) {
            return
        }
        // Computed on the first dialog and cached in the singleton for later calls.
        if (TextUtils.isEmpty(downloadDir)) {
            downloadDir = Utils.getApp().getExternalFilesDir(null)?.absolutePath + File.separator + "downloadApk" + File.separator
        }

        // The flag passed here is the showDialog value from checkUpgrade, true only for
        // upgradePurpose 2, not the caller's toast flag.
        CustomAppDownloadWorker().onResult(upgradeCheckRsp.clientUpgradeTip, upgradeCheckRsp.appDownloadUrl, showSuccessTip, downloadDir)
    }
}
