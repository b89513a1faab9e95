/*
 * Implements CallWtLoginListener by showing fragment-based popups. Login and keep-online requests
 * go to a lazily created DefaultCallWeiTuoLoginListener, which works on the current top activity
 * instead of the given context. The dismiss listener is ignored. The rebind, switch and
 * add-account requests have empty bodies.
 */
package com.evtanix.component.wtauth.floating.fragment

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AppCompatActivity
import com.evtanix.component.wt.data.model.WtAccount
import com.evtanix.component.wtauth.CallWtLoginListener
import com.evtanix.lib.utils.ActivityUtils

class CallFragmentWtLoginListenerCompat : CallWtLoginListener {

    /**
     * Created on first use, so each compat instance holds one listener.
     */
    private val loginListener: CallWeiTuoLoginListener by lazy {
        DefaultCallWeiTuoLoginListener()
    }

    override fun showLoginDialog(
        context: Context,
        accountNature: Int,
        dismissListener: DialogInterface.OnDismissListener?
    ) {
        // The cast throws if the top activity is null or is not an AppCompatActivity.
        loginListener.showLoginFragment(
            ActivityUtils.getTopActivity() as AppCompatActivity,
            accountNature
        )
    }

    override fun showReBindLoginDialog(
        context: Context,
        account: WtAccount?,
        dismissListener: DialogInterface.OnDismissListener?
    ) {
    }

    override fun showSwitchLoginDialog(
        context: Context,
        accountNature: Int,
        dismissListener: DialogInterface.OnDismissListener?
    ) {
    }

    override fun showAddAccountDialog(
        context: Context,
        accountNature: Int,
        dismissListener: DialogInterface.OnDismissListener?
    ) {
    }

    override fun showKeepOnlineDialog(
        context: Context,
        dismissListener: DialogInterface.OnDismissListener?
    ) {
        loginListener.showKeepOnlineFragment(
            ActivityUtils.getTopActivity() as AppCompatActivity
        )
    }
}
