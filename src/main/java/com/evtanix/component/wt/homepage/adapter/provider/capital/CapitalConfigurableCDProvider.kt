/*
 * Configurable capital grid for the stock business that adds a header row above the grid. The
 * header holds the account name, an account-analysis link, a certificate logo, a switch-account
 * icon and an optional today-profit/loss menu. The field names and span come from app resources.
 * convert lets the base class set up the grid, then binds the header only when repository is
 * non-null. bindCapital posts to GlobalHandler and rebuilds the grid rows from a map keyed by
 * those names. It also caches today's profit/loss so a later bind of the menu can show it.
 */
package com.evtanix.component.wt.homepage.adapter.provider.capital

import android.text.TextUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.android.theme.ThemeManager
import com.evtanix.lib.utils.GlobalHandler
import com.evtanix.component.wt.homepage.application
import com.evtanix.component.wt.homepage.repository
import com.evtanix.component.wt.homepage.loadNodeImage
import com.evtanix.component.wt.homepage.openTradeSwitch
import com.evtanix.component.wt.homepage.setAccountText
import com.evtanix.component.wt.homepage.setProfitLossText
import com.evtanix.component.wt.homepage.adapter.entitiy.ViewEntity
import com.evtanix.component.wt.homepage.capital.CapitalDisplayModel
import com.evtanix.component.wt.homepage.capital.MixCapitalDisplayGridListAdapter
import com.evtanix.component.wt.homepage.capital.bean.HomeCapitalInfo
import com.evtanix.component.wt.homepage.capital.formatTwoDecimals
import com.evtanix.component.wt.homepage.capital.toCapitalDisplayMap
import com.evtanix.component.wt.homepage.login.HomeBusiness
import com.evtanix.component.wt.homepage.node.NodeItemData
import com.evtanix.component.wt.homepage.property.HomePagePropertyUtils
import com.evtanix.component.wt.homepage.service.IHomePageEventService
import com.evtanix.lib.utils.ActivityUtils
import com.evtanix.plat.android.R
import android.view.View

/**
 * @description 展示样式（资金配置化（自定义展示））
 */
class CapitalConfigurableCDProvider : AbsCapitalConfigurableProvider(
    displayContent = application.resources.getStringArray(R.array.hx_wt_homepage_capital_display_item),
    displaySpanCount = application.resources.getInteger(R.integer.hx_wt_homepage_capital_display_span_count),
    gridListAdapter = MixCapitalDisplayGridListAdapter(HomeBusiness.STOCK),
) {
    private var viewHolder: BaseViewHolder? = null
    /**
     * These lateinit views are set only inside convert's repository branch. Reading them before
     * that branch has run throws.
     */
    private lateinit var mTvQsNameText: TextView
    private lateinit var mTvAccountAnalyse: TextView
    private lateinit var mIvSwitchAccount: ImageView
    /**
     * Read once per provider instance, on first use.
     */
    private val showTodayProfitLoss by lazy {
        HomePagePropertyUtils.getInstance().showTodayProfitLoss
    }
    private lateinit var mIvMenuIcon: ImageView
    private var menuCommentView: TextView? = null
    /**
     * Cached by bindCapitalInfo so that bindMenu on a later bind shows the last value.
     */
    private var todayProfitLoss = 0.0
    /**
     * Filled as a side effect of buildMenuItemData.
     */
    private var menuPrefix = ""

    override val layoutId: Int
        get() = R.layout.hx_wt_view_grid_with_top_layout

    override fun convert(helper: BaseViewHolder, item: ViewEntity) {
        // The base call attaches the grid adapter before the header is bound.
        super.convert(helper, item)
        viewHolder = helper
        // With no repository, none of the header views are looked up or bound.
        repository?.let { repository ->
            mTvQsNameText = helper.getView(R.id.qs_name_text)
            mTvAccountAnalyse = helper.getView(R.id.tv_account_analyse)
            mIvSwitchAccount = helper.getView(R.id.iv_switch_account)
            mIvMenuIcon = helper.getView(R.id.iv_menu_icon)
            updateQsName()
            // The analysis link is shown only when its label string is non-empty.
            mTvAccountAnalyse.visibility =
                if (context.resources.getString(R.string.hx_wt_login_account_analyse)
                        .isNotEmpty()
                ) View.VISIBLE else View.GONE
            mTvAccountAnalyse.setOnClickListener {
                IHomePageEventService.service?.onAccountAnalyse()
            }
            // The logo is shown only when trading is enabled and the stock business uses the GM
            // secure channel. Otherwise it is hidden.
            if (repository.isWtEnabled()) {
                helper.setGone(
                    R.id.iv_certificate_logo,
                    !repository.isGmSecureChannel(HomeBusiness.STOCK)
                )
            } else {
                helper.setGone(R.id.iv_certificate_logo, true)
            }
            if (HomePagePropertyUtils.getInstance().showSwitchAccount) {
                mIvSwitchAccount.visibility = View.VISIBLE
                mIvSwitchAccount.setOnClickListener {
                    openTradeSwitch(it, HomeBusiness.STOCK)
                }
            } else {
                helper.setVisible(R.id.iv_switch_account, false)
            }
            bindMenu(helper)
        }
    }

    private fun updateQsName() {
        repository?.let { repository ->
            val accountName = IHomePageEventService.service?.getFormatAccountName(repository.getTradeUrl()).orEmpty()
            mTvQsNameText.setAccountText(
                context,
                HomeBusiness.STOCK,
                accountName,
                R.string.hx_wt_login_description2
            )
        }
    }

    override fun bindCapital(capitalInfo: HomeCapitalInfo) {
        bindCapitalInfo(capitalInfo)
    }

    private fun bindCapitalInfo(capitalInfo: HomeCapitalInfo) {
        // 在主线程执行
        GlobalHandler.post {
            // Each display name looks up its own value. A name missing from the map gets an empty
            // string, not the "--" placeholder used by the base class.
            val infoMap = capitalInfo.toCapitalDisplayMap()
            gridListAdapter.setNewInstance(displayContent.map {
                CapitalDisplayModel(it, infoMap[it].orEmpty())
            }.toMutableList())
            // A null is cached as 0.0, so this call shows "--" while a later rebind formats zero.
            todayProfitLoss = capitalInfo.todayProfitLoss ?: 0.0
            // menuCommentView stays null unless the menu was shown, so this update is skipped
            // then.
            menuCommentView?.setProfitLossText(capitalInfo.todayProfitLoss?.formatTwoDecimals() ?: "--")
        }
    }

    private fun bindMenu(helper: BaseViewHolder) {
        val menuItemView = helper.getView<RelativeLayout>(R.id.single_item_menu)
        menuItemView.visibility = if (showTodayProfitLoss) View.VISIBLE else View.GONE
        if (showTodayProfitLoss) {
            menuCommentView = helper.getView(R.id.tv_menu_comment)
            // Must run before the prefix text is set, because it is what assigns menuPrefix.
            val menuItemData = buildMenuItemData()
            helper.setText(R.id.tv_menu_text, menuItemData.title)
            helper.setText(R.id.tv_menu_comment_prefix, menuPrefix)
            menuCommentView?.setProfitLossText(todayProfitLoss.formatTwoDecimals())
            helper.setTextColor(
                R.id.tv_menu_comment_prefix,
                ThemeManager.getColor(context, R.color.hx_wt_homepage_quick_subtitle_text_color)
            )
            menuItemView.setOnClickListener {
                // Navigation uses the activity that hosts the clicked view.
                HXRouterHelper.newBaseRequest(ActivityUtils.getActivityByView(it), menuItemData.jumpUrl).navigation()
            }
            updateMenuIcon(menuItemData)
        }
    }

    /**
     * 构建menuItemData
     */
    private fun buildMenuItemData(): NodeItemData {
        val menuText = application.resources.getString(R.string.homepage_stock_single_business_menu)
        // The menu string is split on colons. For example, "A:B:C:D" gives four parts, while "A"
        // alone gives one.
        val menuItems = menuText.split(Regex(":")).toTypedArray()
        // Only exactly four parts enable the prefix, path and icon name. Three or five parts keep
        // only the title.
        val shouldUseChild = menuItems.size == 4
        // split always returns at least one element, so index 0 exists even for a string with no
        // colon.
        val menuTitle = menuItems[0]
        menuPrefix = if (shouldUseChild) menuItems[1] else ""
        val menuUrl = if (shouldUseChild) menuItems[2] else ""
        // "-1" marks that there is no icon name, which skips the drawable lookup below.
        val menuDrawableId = if (shouldUseChild) menuItems[3] else "-1"
        val imageUrl = "client://hxsecurity.frame.router/$menuUrl"
        // getIdentifier returns 0 for an unknown name, so the path becomes "0" rather than empty.
        val localImagePath = if (!TextUtils.equals("-1", menuDrawableId)) {
            application.resources.getIdentifier(
                menuDrawableId,
                "drawable",
                application.packageName
            )
                .toString()
        } else ""
        return NodeItemData(
            null, null,
            imageUrl, null,
            localImagePath, menuTitle
        )
    }

    private fun updateMenuIcon(nodeItemData: NodeItemData) {
        // The icon is hidden only when both the icon and the image URL are null or empty.
        if (nodeItemData.icon.isNullOrEmpty() && nodeItemData.imageUrl.isNullOrEmpty()) {
            mIvMenuIcon.visibility = View.GONE
        } else {
            mIvMenuIcon.visibility = View.VISIBLE
            mIvMenuIcon.loadNodeImage(nodeItemData)
        }
    }
}
