/*
 * Manages the login-related dialog fragments on an activity's support FragmentManager, looking
 * each one up by one of four string tags. Showing the login dialog reuses an existing one when
 * found, otherwise it creates one carrying accountNature. It then dismisses the add-login and
 * fingerprint dialogs. Showing keep-online replaces any existing keep-online dialog inside the
 * same transaction. Dismissal dismisses only fragments that are DialogFragments.
 */
package com.evtanix.component.wtauth.floating.fragment

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

class DefaultCallWeiTuoLoginListener : CallWeiTuoLoginListener {
    companion object {
        private const val WEITUO_LOGIN_TAG = "tag_weituo_login"
        private const val WEITUO_KEEP_ONLINE = "tag_weituo_keep_online"
        private const val WEITUO_ADD_LOGIN_TAG = "tag_weituo_login_add"
        private const val WEITUO_FINGERPRINT_LOGIN = "tag_weituo_fingerprint_login"
    }

    /**
     * 显示登陆框
     *
     * @param activity 当前的acitivty
     */
    override fun showLoginFragment(activity: AppCompatActivity, accountNature: Int) {
        val fragmentManager = activity.supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        val weiTuoLoginFragment = fragmentManager.findFragmentByTag(WEITUO_LOGIN_TAG)
        if (weiTuoLoginFragment != null) {
            // Calling onResume on the existing dialog avoids stacking a second login dialog under
            // the same tag.
            weiTuoLoginFragment.onResume() //刷新登陆弹卡
        } else {
            // DialogFragment.show adds the fragment under the tag and commits the transaction.
            createWeiTuoLoginFragment(accountNature).show(transaction, WEITUO_LOGIN_TAG)
        }
        //删除其他相关登陆弹卡
        dismissFragments(activity, WEITUO_ADD_LOGIN_TAG, WEITUO_FINGERPRINT_LOGIN)
    }

    /**
     * 保持在线弹卡
     *
     * @param activity 当前的acitivty
     */
    override fun showKeepOnlineFragment(activity: AppCompatActivity) {
        val fragmentManager = activity.supportFragmentManager
        val transaction = fragmentManager.beginTransaction()

        // The removal is queued in the same transaction that show commits, so the old and new
        // keep-online dialogs are swapped in one commit.
        removeFragments(fragmentManager, transaction, WEITUO_KEEP_ONLINE)
        createKeepOnlineFragment().show(transaction, WEITUO_KEEP_ONLINE)
    }

    /**
     * 关闭弹卡
     */
    private fun dismissFragments(activity: AppCompatActivity, vararg tag: String) {
        // Any exception thrown while dismissing is printed and swallowed, and the tags after the
        // failing one are not processed.
        try {
            val fragmentManager = activity.supportFragmentManager
            tag.forEach {
                val fragment = fragmentManager.findFragmentByTag(it)
                // A tag with no fragment, or one bound to a fragment that is not a DialogFragment,
                // is skipped.
                if (fragment is DialogFragment) {
                    fragment.dismiss()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 关闭登陆弹卡
     */
    override fun dismissLoginFragments(activity: AppCompatActivity) {
        dismissFragments(
            activity,
            WEITUO_LOGIN_TAG, WEITUO_ADD_LOGIN_TAG, WEITUO_FINGERPRINT_LOGIN
        )
    }


    private fun removeFragments(
        manager: FragmentManager,
        fragmentTransaction: FragmentTransaction,
        vararg tag: String
    ) {
        // This only queues the removals. The caller's transaction must be committed for them to
        // take effect.
        tag.forEach {
            val fragment = manager.findFragmentByTag(it)
            if (fragment != null) {
                fragmentTransaction.remove(fragment)
            }
        }
    }

    private fun createWeiTuoLoginFragment(accountNature: Int): DialogFragment {
        val fragment = WeiTuoLoginFragment()
        val bundle = Bundle()
        // accountNature is stored boxed as a Serializable under the key "Navigation".
        bundle.putSerializable("Navigation", accountNature)
        fragment.arguments = bundle
        return fragment
    }

    private fun createKeepOnlineFragment(): DialogFragment {
        return KeepOnlineFragment()
    }

    override fun dismissTaggedFragments(activity: AppCompatActivity, vararg tag: String) {
        // The spread operator passes the caller's tags through as individual vararg elements.
        dismissFragments(activity, *tag)
    }


}
