/*
 * Shared base for the home-page logged-in item providers. convert binds the switch-account icon
 * and text, and it also captures the certificate logo view. Subclasses call updateCertificateLogo
 * after that, because the method relies on the captured view. Three display flags are read once
 * from HomePagePropertyUtils when the provider is created. Both switch controls send clicks to
 * onMoreAccountClick, which first offers the click to the home-page event service and otherwise
 * opens the trade switch route chosen by business.
 */
package com.evtanix.component.wt.homepage.adapter.provider.login

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.component.wt.homepage.Module
import com.evtanix.component.wt.homepage.adapter.HomePageMultiAdapter
import com.evtanix.component.wt.homepage.adapter.entitiy.ViewEntity
import com.evtanix.component.wt.homepage.login.HomeBusiness
import com.evtanix.component.wt.homepage.property.HomePagePropertyUtils
import com.evtanix.component.wt.homepage.repository
import com.evtanix.lib.utils.ActivityUtils
import com.evtanix.plat.android.R

/**
 * 首页_登录块基类
 * */
abstract class AbsLoggedInProvider(
    private val business: HomeBusiness,
) : HomePageMultiAdapter.BaseHomePageItemProvider() {

    /**
     * Read once at construction, so later changes to these property values are not seen by this
     * provider instance.
     */
    private val useTextSwitch = HomePagePropertyUtils.getInstance().useTextSwitch
    private val showSwitch = HomePagePropertyUtils.getInstance().showSwitchAccount
    private val marginVisible = HomePagePropertyUtils.getInstance().marginVisible
    /**
     * Assigned in convert, so updateCertificateLogo depends on convert having run first.
     */
    private lateinit var mIvCertificateLogo: ImageView
    lateinit var mIvSwitch: ImageView
    lateinit var mTvSwitch: TextView

    /**
     * Shows the logo only when logged in and the repository reports a GM secure channel for this
     * business. With no repository the visibility is left unchanged.
     */
    fun updateCertificateLogo(isLogin: Boolean) {
        repository?.let {
            mIvCertificateLogo.visibility = if (isLogin && (it.isGmSecureChannel(business))) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    fun isUseTextSwitch() = useTextSwitch

    fun isShowSwitch() = showSwitch

    fun isMarginVisible() = marginVisible

    override fun convert(helper: BaseViewHolder, item: ViewEntity) {
        helper.getView<TextView>(R.id.tv_update_tips).visibility = View.GONE

        mIvCertificateLogo = helper.getView(R.id.iv_certificate_logo)
        mIvSwitch = helper.getView(R.id.iv_switch_account)
        // MARGIN follows the marginVisible flag, and every other business shows the controls.
        // Example: MARGIN with marginVisible false gives GONE even when showSwitch is true.
        val visible = when (business) {
            HomeBusiness.MARGIN -> {
                if (isMarginVisible()) View.VISIBLE else View.GONE
            }
            else -> {
                View.VISIBLE
            }
        }
        mIvSwitch.visibility = if (isShowSwitch()) {
            visible
        } else {
            View.GONE
        }
        mIvSwitch.setOnClickListener {
            onMoreAccountClick(it)
        }
        mTvSwitch = helper.getView(R.id.tv_switch_account)
        // Text mode overrides the icon. The icon is hidden regardless of showSwitch, and the text
        // takes the business visibility without consulting showSwitch.
        if(isUseTextSwitch()){
            mIvSwitch.visibility = View.GONE
            mTvSwitch.visibility = visible
            mTvSwitch.setOnClickListener {
                onMoreAccountClick(it)
            }
        }else{
            mTvSwitch.visibility = View.GONE
        }
    }

    fun onMoreAccountClick(view: View) {
        // A true result means the event service handled the click, so no navigation happens. A
        // null service or a false result falls through to the router.
        if (Module.getHomePageEventService()?.onMoreAccountClickEvent(business) == true) {
            return
        }
        // MARGIN opens the switch route with type 1, and every other business uses type 0.
        HXRouterHelper.newBaseRequest(ActivityUtils.getActivityByView(view) as Context, when (business) {
            HomeBusiness.MARGIN -> {
                "client://hxsecurity.frame.router/trade_switch?type=1"
            }
            else -> {
                "client://hxsecurity.frame.router/trade_switch?type=0"
            }
        }).navigation()
    }
}
