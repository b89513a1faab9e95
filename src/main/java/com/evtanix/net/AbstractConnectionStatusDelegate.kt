/*
 * Turns status changes and data-state callbacks for the authentication connection into toasts,
 * progress dialogs, a loading dialog with a send timeout, and a retry dialog. The post methods
 * only enqueue messages on a Handler bound to the main looper, and MessageHandler does the UI work
 * there in queue order. postStartTimeout schedules a SendTimeoutTask on a Timer thread. Either the
 * task fires after TIMEOUT_MILLIS and posts the retry dialog, or a data-state callback matching
 * currentPackageId posts the stop first. Subclasses supply the hooks for init, destroy, sent
 * requests, status changes and reconnecting.
 */
package com.evtanix.net

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.WindowManager

import com.evtanix.android.dialogmanager.api.IDialog
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.android.view.HXToast
import com.evtanix.android.view.IToast
import com.evtanix.lib.communication.IConnectionService
import com.evtanix.lib.communication.IConnectionStatusListener
import com.evtanix.lib.communication.IDataStateListener
import com.evtanix.lib.communication.protocol.RequestInfo
import com.evtanix.lib.hxui.widget.dialog.HXUIProgressDialog
import com.evtanix.lib.log.Logger
import com.evtanix.lib.utils.ActivityUtils
import com.evtanix.plat.android.R

import java.util.Timer
import java.util.TimerTask

abstract class AbstractConnectionStatusDelegate(val connectionService: IConnectionService) : IConnectionStatusDelegate, IConnectionStatusListener, IDataStateListener {
    /**
     * Created lazily by scheduleTimeout and then reused. cancelTimeout cancels it and nulls it, so
     * the next schedule builds a new Timer, because a cancelled java.util.Timer cannot accept new
     * tasks.
     */
    private var timeoutTimer: Timer? = null
    /**
     * Holds only the latest scheduled task, so cancelTimeoutTask can stop it before another is
     * scheduled.
     */
    private var timeoutTask: SendTimeoutTask? = null

    inner class SendTimeoutTask : TimerTask() {
        /**
         * Runs on the Timer thread and only posts messages. They are handled in order on the main
         * looper: the stop closes the loading dialog, then the retry dialog is shown.
         */
        override fun run() {
            postStopTimeout()///结束计时请求
            postShowRetryDialog()//弹出重联
        }
    }

    private var toast: IToast? = null
    private var messageDialog: HXUIProgressDialog? = null
    private var loadingDialog: HXUIProgressDialog? = null
    private var retryDialog: IDialog? = null
    /**
     * The package id of the awaited request. onDataStateChanged compares incoming ids against it
     * to end the timeout and close the retry dialog. It starts at 0 and is set from outside this
     * class.
     */
    var currentPackageId = 0
    /**
     * The last handled auth-connection status. The initial -1 lets any status other than -1
     * through the repeat check in onStatusChange.
     */
    var connectionStatus = -1
    /**
     * Bound to the main looper, so every posted message, and the dialog and toast work it
     * triggers, runs on the UI thread.
     */
    private val handler: Handler = MessageHandler(Looper.getMainLooper())

    inner class MessageHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                MSG_SHOW_PROGRESS -> {
                    showProgress(msg.obj as String)
                }
                MSG_DISMISS_PROGRESS -> {
                    dismissProgress()
                }
                // The pending task is cancelled before scheduling, so a repeated start restarts
                // the 20 s window instead of stacking tasks.
                MSG_START_TIMEOUT -> {
                    cancelTimeoutTask()
                    showLoadingDialog()
                    scheduleTimeout()
                }
                MSG_STOP_TIMEOUT -> {
                    cancelTimeoutTask()
                    cancelLoadingDialog()
                }
                // Closes the loading dialog and replaces any old retry dialog, so at most one
                // retry dialog is tracked.
                MSG_SHOW_RETRY_DIALOG -> {
                    cancelLoadingDialog()
                    cancelRetryDialog()
                    showRetryDialog()
                }
                MSG_DISMISS_RETRY_DIALOG -> {
                    cancelRetryDialog()
                }
                MSG_SHOW_TOAST -> {
                    showToast(msg.obj as String, msg.arg1, msg.arg2)
                }
                else -> {
                }
            }
            // Called after every message, including unknown what values, so a subclass can react
            // once the UI step has run.
            onMessageHandled(msg.what)
        }
    }

    open fun onMessageHandled(what: Int) {
    }

    abstract fun handleDataStateInternal(connectionSeq: Int, packageId: Int, instanceId: Int)

    abstract fun onStatusChanged(connectionType: Int, status: Int)

    /**
     * Each call needs a fresh SendTimeoutTask because a TimerTask instance cannot be scheduled
     * twice. This method does not cancel the previous task itself; the MSG_START_TIMEOUT path
     * calls cancelTimeoutTask first.
     */
    fun scheduleTimeout() {
        if (timeoutTimer == null) {
            timeoutTimer = Timer()
        }
        timeoutTask = SendTimeoutTask()
        if (timeoutTimer != null) {
            timeoutTimer!!.schedule(timeoutTask, TIMEOUT_MILLIS.toLong())
        }
    }

    /**
     * cancelTimeout runs at once on the caller's thread, while the UI cleanup is only queued. The
     * dialogs therefore close when the main looper reaches those messages, after onDestroy has
     * already returned.
     */
    override fun destroy() {
        cancelTimeout()
        resetProgress()
        postStopTimeout()
        postDismissRetryDialog()
        onDestroy()
    }

    fun cancelTimeout() {
        if (timeoutTask != null) {
            timeoutTask!!.cancel()
        }
        timeoutTask = null
        if (timeoutTimer != null) {
            timeoutTimer!!.cancel()
        }
        timeoutTimer = null
    }

    abstract fun onDestroy()

    override fun init() {
        onInit()
    }

    abstract fun onInit()

    fun resetProgress() {
        // Dropping queued show messages first keeps a pending show from reopening the progress
        // dialog after this dismiss runs.
        handler.removeMessages(MSG_SHOW_PROGRESS)
        handler.obtainMessage(MSG_DISMISS_PROGRESS).sendToTarget()
    }

    fun postShowProgress(message: String) {
        handler.obtainMessage(MSG_SHOW_PROGRESS, message).sendToTarget()
    }

    fun postDismissRetryDialog() {
        // Removes a queued show first, so a retry dialog cannot appear after this dismiss is
        // handled.
        handler.removeMessages(MSG_SHOW_RETRY_DIALOG)
        handler.obtainMessage(MSG_DISMISS_RETRY_DIALOG).sendToTarget()
    }

    fun postMessage(what: Int, removeLastMessage: Boolean = true) {
        // When removeLastMessage is true, pending messages with the same what are dropped, so only
        // this one stays queued; when false, they accumulate.
        if (removeLastMessage) handler.removeMessages(what)
        handler.obtainMessage(what).sendToTarget()
    }

    override fun notifyDataSent(requestInfo: RequestInfo?) {
        // Null requests are ignored, so onRequestSent always receives a non-null RequestInfo.
        if (requestInfo == null) {
            return
        }
        onRequestSent(requestInfo)
    }

    abstract fun onRequestSent(requestInfo: RequestInfo)

    fun postStopTimeout() {
        // Coalesces stops, so at most one MSG_STOP_TIMEOUT is pending at a time.
        handler.removeMessages(MSG_STOP_TIMEOUT)
        handler.obtainMessage(MSG_STOP_TIMEOUT).sendToTarget()
    }

    fun postStartTimeout() {
        // Starts are not coalesced, but each one cancels the previous task when handled, so the
        // last start decides the timeout window.
        handler.obtainMessage(MSG_START_TIMEOUT).sendToTarget()
    }

    fun postShowRetryDialog() {
        handler.obtainMessage(MSG_SHOW_RETRY_DIALOG).sendToTarget()
    }

    private fun dismissLoadingDialog() {
        try {
            // Within this class it is only used on the failure path of showLoadingDialog, which
            // nulls the field afterwards.
            if (loadingDialog != null && loadingDialog!!.isShowing) {
                loadingDialog?.dismiss()
            }
        } catch (ignore: Exception) {
        }
    }

    abstract fun reconnect()

    /**
     * Example: statuses 4 then 4 give one success toast, while 2 then 2 toast twice, because 1, 2
     * and 8 bypass the repeat check.
     */
    override fun onStatusChange(connectionType: Int, status: Int) {
        if (connectionType != CommunicationConfig.getAuthConnectionSeq()) {//过滤掉非认证连接
            return
        }
        if (status == connectionStatus && status != 2 && status != 1 && status != 8) {//相同状态只重复处理连接失败和切换服务器
            return
        }
        this.connectionStatus = status
        // Its dismiss is queued before any show posted below, so for status 7 or 8 the progress
        // dialog is closed and then reshown with the new text.
        resetProgress()//关闭进度条
        when (status) {
            1, 2 -> {
                postToast("连接失败,请检查您的网络", 2000, 3)
            }
            3 -> postToast("连接失败", 2000, 3)
            4 -> {
                postToast("连接成功", 2000, 2)
            }
            // Status 5 only ends a running timeout; status 6 also warns that the server connection
            // dropped.
            5 -> {
                postStopTimeout()
            }
            6 -> {
                postStopTimeout()
                postToast("与服务器的连接断开", 2000, 3)
            }
            7 -> {
                postShowProgress("正在连接服务器...")
            }
            8 -> postShowProgress("正在切换服务器...")
            else -> Logger.log("onStatusChange:$status")
        }
        // Subclasses see every status that passed both filters, including statuses that are only
        // logged.
        onStatusChanged(connectionType, status)
    }

    /**
     * Does nothing without a live top activity. The dialog is built once with window type
     * TYPE_APPLICATION and reused until cancelLoadingDialog or an exception nulls it, so the next
     * call builds a new one.
     */
    fun showLoadingDialog() {
        try {
            val activity = ActivityUtils.getTopActivity()
            if (activity == null || activity.isFinishing) return
            if (loadingDialog == null) {
                loadingDialog = HXUIProgressDialog(activity, HXUIProgressDialog.STYLE_LOADING)
                val attributes: WindowManager.LayoutParams? = loadingDialog!!.window?.attributes
                attributes?.type = WindowManager.LayoutParams.TYPE_APPLICATION
            }
            if (loadingDialog != null) {
                loadingDialog!!.show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            dismissLoadingDialog()
            loadingDialog = null
        }
    }

    /**
     * Cancels only the task and keeps the Timer for reuse, unlike cancelTimeout.
     */
    fun cancelTimeoutTask() {
        if (timeoutTask != null) {
            timeoutTask!!.cancel()
        }
        timeoutTask = null
    }

    /**
     * Unlike the loading dialog, messageDialog stays cached after dismissProgress and is rebuilt
     * only after an exception releases it. Its cancel callback disables the auth connection
     * manager through disableConnection.
     */
    fun showProgress(msg: String) {
        try {
            dismissProgress()
            val activity = ActivityUtils.getTopActivity()
            if (activity == null || activity.isFinishing) return
            if (messageDialog == null) {
                messageDialog = HXUIProgressDialog(activity)
                messageDialog?.setCancelCallback(Runnable { disableConnection(this@AbstractConnectionStatusDelegate) })
            }
            if (messageDialog != null) {
                messageDialog!!.setMessage(msg)
            }
            if (messageDialog != null) {
                messageDialog!!.show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            dismissProgress()
            if (messageDialog != null) {
                messageDialog!!.release()
            }
            messageDialog = null
        }
    }

    /**
     * duration travels in arg1, noticeType in arg2 and the text in obj; MSG_SHOW_TOAST reads them
     * back from the same slots. Toasts are not coalesced.
     */
    fun postToast(msg: String, duration: Int, noticeType: Int) {
        val message = handler.obtainMessage(MSG_SHOW_TOAST)
        message.arg1 = duration
        message.arg2 = noticeType
        message.obj = msg
        handler.sendMessage(message)
    }

    fun showToast(msg: String, duration: Int, noticeType: Int) {
        try {
            // Cancelling first keeps at most one toast tracked. With no live top activity, the
            // field stays null and nothing is shown.
            cancelToast()
            val activity = ActivityUtils.getTopActivity()
            if (activity == null || activity.isFinishing) return
            toast = HXToast.makeText(activity, msg, duration, noticeType)
            if (toast != null) {
                toast!!.show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun cancelLoadingDialog() {
        try {
            if (loadingDialog != null && loadingDialog!!.isShowing) {
                loadingDialog!!.cancel()
            }
        } catch (ignore: Exception) {
        }
        // Nulled even if cancel threw, so the next showLoadingDialog builds a new dialog for the
        // current top activity.
        loadingDialog = null
    }

    fun cancelRetryDialog() {
        try {
            if (retryDialog != null && retryDialog!!.isShowing) {
                retryDialog!!.cancel()
            }
        } catch (ignore: Exception) {
        }
        retryDialog = null
    }

    fun cancelToast() {
        if (toast != null) {
            toast!!.cancel()
        }
        toast = null
    }

    fun dismissProgress() {
        try {
            // Cancels but keeps messageDialog, so showProgress can reuse it.
            if (messageDialog != null && messageDialog!!.isShowing) {
                messageDialog!!.cancel()
            }
        } catch (ignore: Exception) {
        }
    }

    override fun onDataStateChanged(connectionSeq: Int, packageId: Int, instanceId: Int) {
        // -1 and Int.MAX_VALUE skip everything, including handleDataStateInternal.
        if (packageId == -1 || packageId == Int.MAX_VALUE) {
            return
        }
        if (currentPackageId == packageId) {//结束请求,同时关闭阻断dialog
            postStopTimeout()
            postDismissRetryDialog()
        }
        // Every other package id reaches the subclass, whether or not it matched currentPackageId.
        handleDataStateInternal(connectionSeq, packageId, instanceId)
    }

    /**
     * The dismiss listener clears retryDialog through onRetryDismissed, so the field tracks only a
     * showing dialog. If building or showing throws, the field is cleared and nothing is shown.
     */
    fun showRetryDialog() {
        try {
            cancelRetryDialog()
            val activity = ActivityUtils.getTopActivity()
            if (activity == null || activity.isFinishing) return
            retryDialog = HXDialogHelper.getSimpleDialogBuilder()
                    .setTitle("请求超时")//标题
                    .setMessageRes(R.string.network_time_out_retry_message)//内容
                    .setNegativeButton("取消")//取消
                    ///重连
                    .setPositiveButton("重新联网") { view, dialog ->
                        onRetryConfirmed(this@AbstractConnectionStatusDelegate, view, dialog)
                    }.create(activity)
            retryDialog?.addDismissListener(IDialog.OnDismissListener {
                onRetryDismissed(this@AbstractConnectionStatusDelegate, it)
            })
            if (retryDialog != null) {
                retryDialog?.show()
            }
        } catch (e: Exception) {
            cancelRetryDialog()
            retryDialog = null
        }
    }

    companion object {
        /**
         * 20 000 ms from the start message being handled until the timeout task posts the retry
         * dialog.
         */
        const val TIMEOUT_MILLIS = 20 * 1000
        const val MSG_SHOW_PROGRESS = 0x01
        const val MSG_DISMISS_PROGRESS = 0x02
        const val MSG_START_TIMEOUT = 0x03
        const val MSG_STOP_TIMEOUT = 0x04
        const val MSG_SHOW_RETRY_DIALOG = 0x05
        const val MSG_DISMISS_RETRY_DIALOG = 0x06

        const val MSG_SHOW_TOAST = 0x07
        private fun disableConnection(delegate: AbstractConnectionStatusDelegate) {
            // Only the auth connection's manager is disabled; if the service returns null, nothing
            // happens.
            val connectionManager = delegate.connectionService.getConnectionManager(CommunicationConfig.getAuthConnectionSeq())
            connectionManager?.setEnabled(false)
        }

        private fun onRetryDismissed(delegate: AbstractConnectionStatusDelegate, dialog: IDialog?) {
            delegate.cancelRetryDialog()
            //取消重联
        }

        /**
         * Resetting to -1 lets the status that follows reconnect pass the repeat check. For
         * example, a second 4 after a retry still shows the success toast.
         */
        private fun onRetryConfirmed(delegate: AbstractConnectionStatusDelegate, view: View, dialog: IDialog) {
            delegate.connectionStatus = -1
            //重置链接状态
            delegate.reconnect()
        }
    }

}
