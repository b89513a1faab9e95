/*
 * Sends login prompts for one account-nature group along two paths. The login and switch-account
 * prompts pass the requested account nature to a login helper taken from the application-wide Hilt
 * graph, and ignore the context and dismiss listener. The keep-online prompt shows a floating
 * fragment on the caller's activity, after clearing any fragment already under its tag. The
 * add-account and rebind callbacks have empty bodies.
 */
package com.evtanix.component.wtauth.normal

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.evtanix.component.wt.data.model.WtAccount
import com.evtanix.component.wtauth.CallWtLoginListener
import com.evtanix.component.wtauth.floating.toolbox.HXUIFloatingFragment
import com.evtanix.lib.utils.Utils
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent

/**
 * Top-level and lazy, so every instance shares one Hilt lookup. The lookup happens on first use
 * and needs the application object from Utils.getApp() by then.
 */
private val entryPoint: CallNormalWtLoginListener.Companion.IWtLoginManagerEntryPoint by lazy {
    val application = Utils.getApp()
    EntryPointAccessors.fromApplication(application, CallNormalWtLoginListener.Companion.IWtLoginManagerEntryPoint::class.java)
}

/**
 * 常规投顾型登录监听
 */
class CallNormalWtLoginListener : CallWtLoginListener {

    /**
     * Only one account nature is allowed here. It is spread into a fresh array for the fragment's
     * allowedIds, so the fragment never holds this field's array.
     */
    private val accountNatures: Array<Int> = arrayOf(20013)

    /**
     * 未登录提示登录的 功能大窗
     *
     * @param context 其实是缓冲的 FragmentActivity
     * @param accountNature 账号类型，用于区分登录弹窗展示
     * @param dismissListener 取消时的回调
     */
    override fun showLoginDialog(
        context: Context,
        accountNature: Int,
        dismissListener: DialogInterface.OnDismissListener?,
    ) {
        // 统一服务类API
        entryPoint.loginHelper().startLoginFlow(
            accountNature = accountNature,
        )
    }

    /**
     * 切换账号的 功能大窗
     *
     * @param context 其实是缓冲的 FragmentActivity
     * @param accountNature 账号类型，用于区分 tab 指定切换
     * @param dismissListener 取消时的回调
     */
    override fun showSwitchLoginDialog(
        context: Context,
        accountNature: Int,
        dismissListener: DialogInterface.OnDismissListener?,
    ) {
        // 统一服务类API
        entryPoint.loginHelper().startLoginFlow(
            accountNature = accountNature,
        )
    }

    /**
     * 证券 账号快速添加账号 的 功能大窗
     *
     * @param context 其实是缓冲的 FragmentActivity
     * @param accountNature 账号类型，用于如果需要，区分 tab 指定切换
     * @param dismissListener 取消时的回调
     */
    override fun showAddAccountDialog(
        context: Context,
        accountNature: Int,
        dismissListener: DialogInterface.OnDismissListener?
    ) {
        //老投顾无该场景，**建议直接返回
    }

    /**
     * 登佣触发重连 悬浮窗
     *
     * @param context 其实是缓冲的 FragmentActivity
     * @param dismissListener 取消时的回调
     */
    override fun showKeepOnlineDialog(
        context: Context, dismissListener: DialogInterface.OnDismissListener?
    ) {
        // A context that is not an AppCompatActivity throws ClassCastException here, before any
        // fragment work.
        val activity = toAppCompatActivity(context)

        val fm = activity.supportFragmentManager
        // One transaction carries both the removal of the old fragment and the show of the new
        // one. Because the swap happens together, the tag never points at two fragments.
        val fragTransaction = fm.beginTransaction()

        //***【重要】一定要先移除旧的
        removeFragmentsByTag(fm, fragTransaction,TAG_KEEP_ONLINE_LOGIN_DIALOG)

        // The first constructor argument repeats the value in accountNatures. The lambda then sets
        // the fragment's allowed ids and forwards the caller's dismiss listener.
        HXUIFloatingFragment(20013, {
            allowedIds = arrayOf(*accountNatures)
            this.dismissListener = dismissListener
        }).show(fragTransaction, TAG_KEEP_ONLINE_LOGIN_DIALOG)
    }

    /**
     * 换绑场景
     *
     * @param context 其实是缓冲的 FragmentActivity
     * @param wtAccount 本来的二级账号，约定本地备份的所有 117 相关信息，都依托于该二级账号进行区分唯一性
     * @param dismissListener 取消时的回调
     */
    override fun showReBindLoginDialog(
        context: Context,
        wtAccount: WtAccount?,
        dismissListener: DialogInterface.OnDismissListener?
    ) {
        //**老投顾，目前无换绑场景，，，暂时不加
    }

    /**
     * Only queues removals on the given transaction; committing is left to the caller. Tags with
     * no attached fragment are skipped, so an empty manager is harmless.
     */
    private fun removeFragmentsByTag(fm: FragmentManager, fragTransaction: FragmentTransaction, vararg tags: String) {
        for (tag in tags) {
            val frag = fm.findFragmentByTag(tag)
            if (frag != null) {
                fragTransaction.remove(frag)
            }
        }
    }

    private fun toAppCompatActivity(context: Context): AppCompatActivity {
        return context as AppCompatActivity
    }

    companion object {

        //保持在线悬浮窗用
        private const val TAG_KEEP_ONLINE_LOGIN_DIALOG = "tag_weituo_keep_online"

        /**
         * Hilt 入口，获取登录服务
         */
        @EntryPoint
        @InstallIn(SingletonComponent::class)
        interface IWtLoginManagerEntryPoint{
            /**
             * Hilt generates the implementation, so WTLoginHelper must be bindable in
             * SingletonComponent.
             */
            fun loginHelper(): WTLoginHelper
        }
    }
}
