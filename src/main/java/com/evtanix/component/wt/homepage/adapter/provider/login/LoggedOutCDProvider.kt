/*
 * Logged-out card for the C and D layouts. convert wires the login area to the repository's
 * business entry and both create-account controls to the event service. It also sets the
 * create-account label by business. Clicks do nothing when the repository or the service is
 * absent.
 */
package com.evtanix.component.wt.homepage.adapter.provider.login

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtanix.component.wt.homepage.Module
import com.evtanix.component.wt.homepage.repository
import com.evtanix.component.wt.homepage.adapter.HomePageMultiAdapter
import com.evtanix.component.wt.homepage.adapter.entitiy.ViewEntity
import com.evtanix.component.wt.homepage.login.HomeBusiness
import com.evtanix.plat.android.R

/**
 * 首页_未登录块（C&D款）
 */
class LoggedOutCDProvider(private var business: HomeBusiness) :
    HomePageMultiAdapter.BaseHomePageItemProvider() {

    override val layoutId: Int
        get() = R.layout.hx_wt_view_logout_cd

    override val itemViewType: Int
        get() = -10004

    override fun convert(helper: BaseViewHolder, item: ViewEntity) {
        helper.getView<RelativeLayout>(R.id.rl_go_login).setOnClickListener {
            onLoginClick(it)
        }
        // The listener and the label are applied only when this lookup yields a view, and the same
        // holds for the arrow image below.
        helper.getView<TextView>(R.id.tv_go_create_account)?.apply {
            setOnClickListener {
                onCreateAccountClick(it)
            }
            // MARGIN gets the margin create-account text, and every other business gets the
            // general text.
            when(business){
                HomeBusiness.MARGIN->{
                    text = context.getResources().getString(R.string.hx_wt_login_margin_go_create_account)
                }
                else->{
                    text = context.getResources().getString(R.string.hx_wt_login_go_create_account)
                }
            }
        }
        helper.getView<ImageView>(R.id.iv_jump_create_account)?.apply {
            setOnClickListener {
                onJumpCreateAccountClick(it)
            }
        }
    }

    private fun onLoginClick(view: View) {
        // Passes the tapped view along with the business. Nothing happens if the repository is
        // null.
        repository?.showBusinessEntry(business, view)
    }

    private fun onCreateAccountClick(view: View) {
        // The view argument is unused; only the business is forwarded.
        Module.getHomePageEventService()?.onCreateAccount(business)
    }

    /**
     * Does the same as onCreateAccountClick, so the label and the arrow image lead to one action
     * for this business.
     */
    private fun onJumpCreateAccountClick(view: View) {
        Module.getHomePageEventService()?.onCreateAccount(business)
    }
}
