/*
 * Implements the login-prompt callbacks by opening full-screen HXUIFrameworkDialog instances, each
 * starting on a page id (20001 password or rebind, 20003 switch, 20004 add account, 20007
 * fingerprint) with an account wrapped in an EQParam. Only one dialog is tracked at a time: each
 * show path first dismisses the tracked one, then stores and shows the new one. Each path
 * registers a listener that forwards to the caller's dismiss listener and clears the field.
 * Keep-online requests show nothing.
 */
package com.evtanix.component.wtauth.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import com.evtanix.app.event.param.EQParam
import com.evtanix.component.wt.data.model.WtAccount
import com.evtanix.component.wt.service.ITradeAuthService
import com.evtanix.component.wtauth.CallWtLoginListener
import com.evtanix.router.Router

class CallDialogWtLoginListener : CallWtLoginListener {

    /**
     * Page ids every dialog may navigate to; HXUIFrameworkDialog.shouldInterceptNavigation
     * dismisses the dialog on any other page id.
     */
    private val errorCodes = arrayOf<Int>(
        20001,
        20002,
        20003,
        20004,
        20014,
        20007,
    )
    /**
     * Dialog currently shown by this listener, or null once its listener has cleared it.
     */
    private var dialog: Dialog? = null

    override fun showLoginDialog(
        context: Context,
        accountNature: Int,
        dismissListener: DialogInterface.OnDismissListener?,
    ) {
        val tradeAuthService = Router.getService(ITradeAuthService::class.java)!!
        // Takes the last fund account of the requested nature; if there is none, a placeholder
        // built from empty strings and the requested accountNature is used.
        val account = tradeAuthService.queryFundAccounts().findLast { it.accountNature == accountNature }
                ?: WtAccount("", "", "", 0, -1, accountNature)

        // Accounts with bound fingerprint info go to the fingerprint page; all others go to the
        // password page.
        if (account.hasFingerprintBindInfo()) {
            showFingerPrintLoginDialog(context, account, dismissListener)
        } else {
            showPwdLoginDialog(context, account, dismissListener)
        }
    }

    override fun showKeepOnlineDialog(
        context: Context,
        dismissListener: DialogInterface.OnDismissListener?,
    ) {
        //保持在线不弹窗
    }

    private fun showPwdLoginDialog(
        context: Context,
        account: WtAccount? = null,
        dismissListener: DialogInterface.OnDismissListener? = null
    ) {
        // 关闭之前的dialog
        dismissCurrentDialog(context)
        // A null account leaves param null, so the dialog gets no default intent.
        val param = account?.let {
            EQParam().apply {
                put("account", account)
            }
        }
        val pwdDialog = HXUIFrameworkDialog(context, 20001) {
            this.allowedCodes =
                errorCodes
            this.param = param
        }
        dialog = pwdDialog
        // 只在取消时回调
        pwdDialog.dismissListener = DialogInterface.OnDismissListener {
            dismissListener?.onDismiss(it)
            //关闭的时候释放引用
            dialog = null
        }
        pwdDialog.show()
    }

    override fun showReBindLoginDialog(
        context: Context,
        account: WtAccount?,
        dismissListener: DialogInterface.OnDismissListener?,
    ) {
        // 关闭之前的dialog
        dismissCurrentDialog(context)
        // Same as the password path plus reBindFlag = true; a null account again yields no param.
        val param = account?.let {
            EQParam().apply {
                put("account", account)
                put("reBindFlag", true)
            }
        }
        dialog = HXUIFrameworkDialog(context, 20001) {
            this.allowedCodes =
                errorCodes
            this.param = param
        }
        // setOnDismissListener fires on every dismissal, including one triggered by a blocked
        // navigation.
        dialog?.setOnDismissListener {
            dismissListener?.onDismiss(it)
            //关闭的时候释放引用
            dialog = null
        }
        dialog?.show()
    }

    override fun showAddAccountDialog(
        context: Context,
        accountNature: Int,
        dismissListener: DialogInterface.OnDismissListener?
    ) {
        dismissCurrentDialog(context)
        dialog = HXUIFrameworkDialog(context, 20004) {
            this.allowedCodes =
                errorCodes
            // Only the account nature is passed on, through a placeholder account.
            this.param = EQParam().apply {
                put(
                    "account", WtAccount("", "", "", 0, -1, accountNature)
                )
            }
        }
        dialog?.setOnDismissListener {
            dismissListener?.onDismiss(it)
            //关闭的时候释放引用
            dialog = null
        }
        dialog?.show()
    }

    override fun showSwitchLoginDialog(
        context: Context,
        accountNature: Int,
        dismissListener: DialogInterface.OnDismissListener?,
    ) {
        dismissCurrentDialog(context)
        dialog = HXUIFrameworkDialog(context, 20003) {
            this.allowedCodes =
                errorCodes
            this.param = EQParam().apply {
                put(
                    "account", WtAccount("", "", "", 0, -1, accountNature)
                )
            }
        }
        dialog?.setOnDismissListener {
            dismissListener?.onDismiss(it)
            //关闭的时候释放引用
            dialog = null
        }
        dialog?.show()
    }

    private fun dismissCurrentDialog(context: Context) {
        // When the owning activity is already destroyed, the old dialog is not dismissed and the
        // caller simply overwrites the field.
        if (context is Activity && context.isDestroyed) {
            return
        }
        dialog?.dismiss()
    }

    private fun showFingerPrintLoginDialog(
        context: Context,
        account: WtAccount?,
        dismissListener: DialogInterface.OnDismissListener? = null,
    ) {
        dismissCurrentDialog(context)
        // Unlike the password path, param is built even for a null account.
        val param = EQParam().apply {
            put("account", account)
        }
        dialog = HXUIFrameworkDialog(context, 20007) {
            this.allowedCodes = errorCodes
            this.param = param
        }
        dialog?.setOnDismissListener {
            dismissListener?.onDismiss(it)
            //关闭的时候释放引用
            dialog = null
        }
        dialog?.show()
    }
}
