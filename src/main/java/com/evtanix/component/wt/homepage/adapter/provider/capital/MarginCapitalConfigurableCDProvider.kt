/*
 * Shows the margin capital grid under a top section that holds the account name, an
 * account-analysis link, a certificate logo and an account switch icon. bindMarginCapital posts an
 * update that rebuilds the grid from HomeMarginCapitalInfo in the configured item order. convert
 * sets up the top section each time a row is bound. Both property flags are read once, when the
 * provider is built.
 */
package com.evtanix.component.wt.homepage.adapter.provider.capital

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.lib.utils.GlobalHandler
import com.evtanix.component.wt.homepage.Module
import com.evtanix.component.wt.homepage.application
import com.evtanix.component.wt.homepage.repository
import com.evtanix.component.wt.homepage.setAccountText
import com.evtanix.component.wt.homepage.adapter.entitiy.ViewEntity
import com.evtanix.component.wt.homepage.capital.CapitalDisplayModel
import com.evtanix.component.wt.homepage.capital.MixCapitalDisplayGridListAdapter
import com.evtanix.component.wt.homepage.capital.bean.HomeMarginCapitalInfo
import com.evtanix.component.wt.homepage.capital.toMarginDisplayMap
import com.evtanix.component.wt.homepage.login.HomeBusiness
import com.evtanix.component.wt.homepage.property.HomePagePropertyUtils
import com.evtanix.component.wt.homepage.service.IHomePageEventService
import com.evtanix.lib.utils.ActivityUtils
import com.evtanix.plat.android.R

class MarginCapitalConfigurableCDProvider:AbsCapitalConfigurableProvider(
    application.resources.getStringArray(R.array.hx_wt_homepage_margin_capital_display_item),
    application.resources.getInteger(R.integer.hx_wt_homepage_margin_capital_display_span_count),
    MixCapitalDisplayGridListAdapter(HomeBusiness.MARGIN)
) {
    private val multiAccountEnabled: Boolean = HomePagePropertyUtils.getInstance().multiAccountEnabled

    //是否支持快速切换
    private val switchAccountEnabled: Boolean = HomePagePropertyUtils.getInstance().switchAccountEnabled

    override val layoutId: Int get() {
        return R.layout.hx_wt_view_grid_with_top_layout
    }

    @Override
    override fun bindMarginCapital(capitalModel: HomeMarginCapitalInfo) {
        refreshMarginCapital(capitalModel)
    }

    fun refreshMarginCapital(capitalModel: HomeMarginCapitalInfo) {
        GlobalHandler.post { capitalModel.updateCapitalItems(this) }
    }

    @Override
    override fun convert(helper: BaseViewHolder, item: ViewEntity) {
        super.convert(helper, item)
        // Without a repository, only the base binding runs and the top section stays as the layout
        // defines it.
        repository?.let {  repository ->
            val formatAccountName: String = IHomePageEventService.service?.getFormatAccountName(repository.getJumpUrl()) ?: ""
            val accountNameText = helper.getView<TextView>(R.id.qs_name_text)
            accountNameText.setAccountText(context, HomeBusiness.MARGIN, formatAccountName,R.string.hx_margin_login_description)
            val tvAccountAnalyse: TextView = helper.getView(R.id.tv_account_analyse)
            val tvAccountAnalyseText: String = tvAccountAnalyse .context.resources.getString(R.string.hx_wt_login_account_analyse)
            // The analysis link is hidden when its string resource is empty. A click reaches
            // onAccountAnalyse only when the event service exists.
            tvAccountAnalyse .visibility = if (TextUtils.isEmpty(tvAccountAnalyseText)) View.GONE else View.VISIBLE
            tvAccountAnalyse .setOnClickListener { v ->
                val homePageEventService: IHomePageEventService? = IHomePageEventService.service
                homePageEventService?.onAccountAnalyse()
            }
            // The logo is gone only when the announcement is shown and the channel is not GM
            // secure for MARGIN. For example, with no announcement the logo stays visible whatever
            // the channel.
            val certificateLogoGone = repository.isAnnouncementShown() && repository.isGmSecureChannel(HomeBusiness.MARGIN).not()
            helper.setGone(R.id.iv_certificate_logo, certificateLogoGone)
            // Switching and multi-account must both be enabled. Otherwise setVisible false makes
            // the icon invisible while it still takes its layout space.
            if (switchAccountEnabled && multiAccountEnabled) {
                val switchAccount: ImageView = helper.getView(R.id.iv_switch_account)
                switchAccount.visibility = View.VISIBLE
                switchAccount.setOnClickListener { v -> openTradeSwitch(v) }
            } else {
                helper.setVisible(R.id.iv_switch_account, false)
            }
        }
    }

    private fun openTradeSwitch(view: View) {
        val homePageEventService: IHomePageEventService?  = Module.getHomePageEventService()
        // If the event service returns true, it has handled the click and the default route is
        // skipped. Otherwise the trade switch route opens with type 1, from the activity that
        // holds the view.
        if (homePageEventService != null && homePageEventService.onMoreAccountClickEvent(HomeBusiness.MARGIN)) {
            return
        }
        HXRouterHelper.newBaseRequest(ActivityUtils.getActivityByView(view), "client://hxsecurity.frame.router/trade_switch?type=${1}" ).navigation()
    }

    companion object {
        fun HomeMarginCapitalInfo.updateCapitalItems(provider: MarginCapitalConfigurableCDProvider) {
            provider.let {
                val names = it.displayContent
                val capitalItemMap = this.toMarginDisplayMap()
                val adapter = it.gridListAdapter
                // Rows follow the configured names, and a name missing from the margin map shows
                // "".
                adapter.setNewInstance(names.map { CapitalDisplayModel(it, capitalItemMap[it] ?: "") }.toMutableList())
            }
        }
    }
}
