/*
 * Routes every login window request to one CallWtLoginListener implementation, chosen when the
 * object is first initialized. The choice depends on the configured wtAuth mode property. Each
 * override forwards its arguments unchanged through a safe call, so callers need no knowledge of
 * which window style is active.
 */
package com.evtanix.component.wtauth

import android.content.Context
import android.content.DialogInterface
import com.evtanix.component.wt.data.model.WtAccount
import com.evtanix.component.wtauth.dialog.CallDialogWtLoginListener
import com.evtanix.component.wtauth.floating.CallFloatingWtLoginListener
import com.evtanix.component.wtauth.normal.CallNormalWtLoginListener
import com.evtanix.component.wtauth.properties.HxPropertyUtils

object WtLoginWindowController : CallWtLoginListener {

    /**
     * Mode "1" (normalLoginType as a string) selects the normal window and "2" the floating one;
     * any other value falls to the dialog. Because this is a var, it can be replaced later, and
     * setting it to null makes every show call do nothing.
     */
    var listener: CallWtLoginListener? =
        when (HxPropertyUtils.wtAuthProperty.mode) {
            normalLoginType.toString() -> CallNormalWtLoginListener()
            "2" -> CallFloatingWtLoginListener()
            else -> CallDialogWtLoginListener()
        }


    override fun showLoginDialog(
        context: Context,
        accountNature: Int,
        dismissListener: DialogInterface.OnDismissListener?
    ) {
        listener?.showLoginDialog(context, accountNature, dismissListener)
    }

    override fun showAddAccountDialog(
        context: Context,
        accountNature: Int,
        dismissListener: DialogInterface.OnDismissListener?
    ) {
        listener?.showAddAccountDialog(context, accountNature, dismissListener)
    }

    override fun showReBindLoginDialog(
        context: Context,
        account: WtAccount?,
        dismissListener: DialogInterface.OnDismissListener?
    ) {
        listener?.showReBindLoginDialog(context, account, dismissListener)
    }

    override fun showKeepOnlineDialog(
        context: Context,
        dismissListener: DialogInterface.OnDismissListener?
    ) {
        listener?.showKeepOnlineDialog(context, dismissListener)
    }

    override fun showSwitchLoginDialog(
        context: Context,
        accountNature: Int,
        dismissListener: DialogInterface.OnDismissListener?
    ) {
        listener?.showSwitchLoginDialog(context, accountNature, dismissListener)
    }


}
