/*
 * Opens the login flows as floating fragments on the AppCompatActivity behind the given context.
 * showLoginDialog reuses a fragment already found under tagLogin and otherwise shows a new
 * HXUIFloatingFragment for page 20012 with accountNature in its arguments. showKeepOnlineDialog
 * removes any existing tagKeepOnline fragment in the same transaction and then shows one for page
 * 20013. Both limit the new fragment to the ids in pageIds and pass the dismiss listener through.
 */
package com.evtanix.component.wtauth.floating

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.evtanix.component.wt.data.model.WtAccount
import com.evtanix.component.wtauth.CallWtLoginListener
import com.evtanix.component.wtauth.floating.toolbox.HXUIFloatingFragment

class CallFloatingWtLoginListener : CallWtLoginListener {

    /**
     * These are the page ids that each new floating fragment gets as its allowedIds.
     */
    private val pageIds: Array<Int> = arrayOf(

        20012,
        20013
    )

    override fun showLoginDialog(
        context: Context,
        accountNature: Int,
        dismissListener: DialogInterface.OnDismissListener?
    ) {
        // Throws ClassCastException when the context is not an AppCompatActivity, since
        // toAppCompatActivity is a plain cast.
        val appCompatActivity = context.toAppCompatActivity()
        val manager = appCompatActivity.supportFragmentManager
        val transaction = manager.beginTransaction()
        val hxUIFragment = manager.findFragmentByTag(tagLogin)
        if (hxUIFragment != null) {
            // 如果新窗口已添加到activity
            hxUIFragment.onResume()
        } else {
            val hxUiFragment = HXUIFloatingFragment(20012) {
                // Spread into a fresh array, so each fragment gets its own copy rather than a
                // reference to pageIds.
                allowedIds = arrayOf(*pageIds)
                val arguments = Bundle()
                // accountNature is stored under the key Navigation as a boxed Int through
                // putSerializable.
                arguments.putSerializable("Navigation", accountNature)
                this.arguments = arguments
                this.dismissListener = dismissListener
            }
            hxUiFragment.show(transaction, tagLogin)
        }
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
        val activity = context.toAppCompatActivity()
        val manager = activity.supportFragmentManager
        val transaction = manager.beginTransaction()

        // Removing the old fragment in the same transaction that shows the new one replaces an
        // earlier keep-online fragment rather than adding a second one under the same tag.
        removeFragmentsByTag(
            manager,
            transaction,
            tagKeepOnline
        )

        val hxUiFragment = HXUIFloatingFragment(20013) {
            allowedIds = arrayOf(*pageIds)
            this.dismissListener = dismissListener
        }
        hxUiFragment.show(transaction, tagKeepOnline)
    }

    override fun showSwitchLoginDialog(
        context: Context,
        accountNature: Int,
        dismissListener: DialogInterface.OnDismissListener?
    ) {

    }

    override fun showReBindLoginDialog(
        context: Context,
        account: WtAccount?,
        dismissListener: DialogInterface.OnDismissListener?
    ) {

    }

    fun removeFragmentsByTag(
        manager: FragmentManager,
        fragmentTransaction: FragmentTransaction,
        vararg tag: String
    ) {
        // Each tag removes at most the one fragment findFragmentByTag returns, and tags with no
        // match are skipped. Nothing is committed here, so the caller must commit or show the
        // transaction.
        tag.forEach { tag ->
            manager.findFragmentByTag(tag)?.let {
                fragmentTransaction.remove(it)
            }
        }
    }

    fun Context.toAppCompatActivity(): AppCompatActivity {
        return this as AppCompatActivity
    }

    /**
     * Tags used to find the floating fragments again in the activity's fragment manager.
     */
    companion object {
        const val tagLogin: String = "tag_weituo_login"
        const val tagKeepOnline: String = "tag_weituo_keep_online"
        const val tagLoginAdd: String = "tag_weituo_login_add"
        const val tagFingerprintLogin: String = "tag_weituo_fingerprint_login"
    }
}
