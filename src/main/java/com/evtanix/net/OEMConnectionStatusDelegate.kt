/*
 * Watches connection and data-request state for the OEM setup. onInit subscribes this object to
 * managers 0 and 4, and onDestroy removes the same listeners, so the two are meant to be called as
 * a pair. A status of 10 on a watched connection shows a dialog on the top activity, but only in
 * debuggable builds. Sent requests that expect pages and a waiting dialog record their package id
 * and start the inherited timeout, and reconnect asks managers 7, 6 and 5 to reconnect in that
 * order.
 */
package com.evtanix.net

import android.content.pm.ApplicationInfo
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.lib.communication.IConnectionService
import com.evtanix.lib.communication.IConnectionStatusListener
import com.evtanix.lib.communication.IDataStateListener
import com.evtanix.lib.communication.protocol.RequestInfo
import com.evtanix.lib.utils.ActivityUtils
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R

class OEMConnectionStatusDelegate(connectionService: IConnectionService) : AbstractConnectionStatusDelegate(connectionService), IConnectionStatusListener, IDataStateListener {

    override fun handleDataStateInternal(connectionSeq: Int, packageId: Int, instanceId: Int) {
    }

    override fun onStatusChanged(connectionType: Int, status: Int) {
        if (status == 10) {
            //只有DEBUG版本中才提示
            if (Utils.getApp().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) {
                ActivityUtils.getTopActivity()?.let { activity ->
                    if (!activity.isFinishing) {
                        val builder = HXDialogHelper.getSimpleDialogBuilder()
                                .setTitleRes(R.string.dialog_title)
                                .setMessage("主站握手请求超时，主站mobigw需配置w16支持握手请求")
                        builder.setCancelable(true)
                                .setPositiveButton(R.string.dialog_button_positive)
                                .create(activity)
                                .show()
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        connectionService.getConnectionManager(0)?.let {
            // The casts make explicit which of the two listener interfaces this object is being
            // removed as.
            it.removeDataStateListener(this as IDataStateListener)
            it.removeConnectionStatusListener(this as IConnectionStatusListener)
        }

        connectionService.getConnectionManager(4)?.let {
            it.removeDataStateListener(this as IDataStateListener)
            it.removeConnectionStatusListener(this as IConnectionStatusListener)
        }
    }

    override fun reconnect() {
        connectionService.getConnectionManager(7)?.reconnect()

        connectionService.getConnectionManager(6)?.reconnect()

        connectionService.getConnectionManager(5)?.reconnect()
    }

    override fun onRequestSent(requestInfo: RequestInfo) {
        // Both conditions must hold: a request with zero pages or no waiting dialog starts no
        // timeout and leaves currentPackageId unchanged.
        if (requestInfo.getPageCount() > 0 && requestInfo.isNeedWaitingDialog()) {
            currentPackageId = requestInfo.packageId
            postStartTimeout()
        }
    }

    override fun onInit() {
        connectionService.getConnectionManager(0)?.let {
            it.addDataStateListener(this as IDataStateListener)
            // Only manager 0 gets a status listener; manager 4 below gets only a data-state
            // listener, so the status 10 dialog is driven by manager 0.
            it.addConnectionStatusListener(this, true)
        }

        connectionService.getConnectionManager(4)?.let {
            it.addDataStateListener(this as IDataStateListener)//只监听数据连接上的数据请求的状态
        }
    }
}
