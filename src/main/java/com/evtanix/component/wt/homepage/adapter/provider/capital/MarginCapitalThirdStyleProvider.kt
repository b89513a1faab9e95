/*
 * Shows the margin-account capital card in the third style: a top profit figure, a grid of
 * configured capital items, account info, an eye toggle and entry points for login, account
 * switching and position details. The base provider gets the display titles, the grid span count
 * and the grid adapter from resources. Each convert first stores the holder and caches its views,
 * then sets the logged-in or logged-out layout, the account text and the eye state. Capital data
 * arrives through bindMarginCapital, which posts the top value and a rebuilt grid list to the
 * handler. The eye toggle flips the shared CapitalViewHolder flag and the local hidden field
 * together.
 */
package com.evtanix.component.wt.homepage.adapter.provider.capital

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.lib.utils.GlobalHandler
import com.evtanix.component.wt.homepage.application
import com.evtanix.component.wt.homepage.getPasswordTransformation
import com.evtanix.component.wt.homepage.repository
import com.evtanix.component.wt.homepage.openTradeSwitch
import com.evtanix.component.wt.homepage.setAccountText
import com.evtanix.component.wt.homepage.adapter.entitiy.ViewEntity
import com.evtanix.component.wt.homepage.capital.CapitalDisplayModel
import com.evtanix.component.wt.homepage.capital.CapitalViewHolder
import com.evtanix.component.wt.homepage.capital.MixCapitalDisplayGridListAdapter
import com.evtanix.component.wt.homepage.capital.formatTwoDecimals
import com.evtanix.component.wt.homepage.capital.toMarginDisplayMap
import com.evtanix.component.wt.homepage.capital.bean.HomeMarginCapitalInfo
import com.evtanix.component.wt.homepage.login.HomeBusiness
import com.evtanix.component.wt.homepage.property.HomePagePropertyUtils
import com.evtanix.component.wt.homepage.service.IHomePageEventService
import com.evtanix.lib.utils.ActivityUtils
import com.evtanix.plat.android.R

/**
 * 两融资金 provider，三期样式
 *
 */
class MarginCapitalThirdStyleProvider :
    AbsCapitalConfigurableProvider(
        application.resources.getStringArray(R.array.hx_wt_homepage_margin_capital_display_item),
        application.resources.getInteger(R.integer.hx_wt_homepage_margin_capital_display_span_count),
        MixCapitalDisplayGridListAdapter(
            business = HomeBusiness.MARGIN,
            layoutResId = R.layout.hx_wt_item_third_capital_view
        )
    ), View.OnClickListener {
    /**容器viewHolder*/
    private var viewHolder: BaseViewHolder? = null

    /** 顶部资金数值*/
    private var capitalValueText: TextView? = null

    /** 授权券商名称*/
    private var qsNameText: TextView? = null

    /** 持仓明细*/
    private var positionDetailText: TextView? = null

    /** 未登录样式右侧提示文案 */
    private var goLoginText: TextView? = null

    /** 切换账户*/
    private var switchAccountIcon: ImageView? = null

    /** 显示/隐藏资金*/
    private var eyeIcon: ImageView? = null

    /** 未登录箭头*/
    private var goLoginArrow: ImageView? = null

    /** 登录账户view */
    private var accountLayout: View?=null

    /** 当前显示状态*/
    private var hidden: Boolean = CapitalViewHolder.isMarginCapitalVisible

    /**
     * Read once when the provider is built, whereas switchAccountSupported is read on every bind;
     * both must be true before the switch icon is shown.
     */
    private val switchAccountEnabled = HomePagePropertyUtils.getInstance().switchAccountEnabled

    override val layoutId: Int get() = R.layout.hx_wt_view_third_capital_layout

    override fun bindMarginCapital(capitalModel: HomeMarginCapitalInfo) {
        updateCapitalInfo(capitalModel)
    }

    override fun bindBundle(bundle: Bundle) {
        super.bindBundle(bundle)
        // The grid goes back to its default list only when the bundle reports a logout for the
        // MARGIN business; logouts for other businesses leave it unchanged.
        val logoutSuccess = bundle.getBoolean("logoutSuccess")
        val businessType = bundle.getString("currentBusinessType")
        if (logoutSuccess && businessType == HomeBusiness.MARGIN.toString()) {
            setDefaultListData()
        }
    }

    override fun convert(helper: BaseViewHolder, item: ViewEntity) {
        super.convert(helper, item)
        // The holder must be stored first, because the three update calls below read viewHolder
        // and the view fields that updateViewVisibility caches from it.
        this.viewHolder = helper
        updateViewVisibility()
        updateAccountInfo()
        updateEyeState()
    }

    /**
     * 更新显示/隐藏状态
     */
    private fun toggleEye() {
        // The shared flag and the local field are always flipped together, so whatever relation
        // they had at construction is kept.
        CapitalViewHolder.isMarginCapitalVisible = !CapitalViewHolder.isMarginCapitalVisible
        hidden = !hidden
        updateEyeState()
        // Posted so that every grid item is re-bound on the handler's thread after the click has
        // been handled.
        GlobalHandler.post {
            gridListAdapter.notifyDataSetChanged()
        }
    }

    private fun isLogin(): Boolean {
        // Uses repository.isAnnouncementShown() as the login state; returns false when there is no
        // repository.
        return repository?.isAnnouncementShown() ?: false
    }

    /**
     * 更新登录/未登录样式
     */
    private fun updateViewVisibility() {
        viewHolder?.let { helper ->
            helper.setGone(R.id.tv_today_profitloss_value, true)
            helper.setGone(R.id.tv_today_profitloss, true)
            // The position-detail entry is hidden whenever the user is not logged in.
            helper.setGone(R.id.tv_position_detail, !isLogin())
            helper.getViewOrNull<TextView>(R.id.tv_capital_top_text)?.text =
                context.resources.getString(R.string.hx_wt_homepage_margin_calpositionprofit_text)

            // The fields are refreshed on every convert so that they always point at the views of
            // the holder currently bound.
            accountLayout = helper.getView(R.id.ll_account_layout)
            goLoginText = helper.getView(R.id.tv_go_login)
            goLoginArrow = helper.getView(R.id.iv_go_login_arrow)
            capitalValueText = helper.getView(R.id.tv_capital_top_text_value)
            qsNameText = helper.getView(R.id.qs_name_text)
            switchAccountIcon = helper.getView(R.id.iv_switch_account)
            eyeIcon = helper.getView(R.id.iv_eye)
            positionDetailText = helper.getView(R.id.tv_position_detail)

            // Setting the listener again on each convert replaces the earlier one instead of
            // adding another.
            eyeIcon?.setOnClickListener {
                toggleEye()
            }

            // 配置均开启时才显示切换账户
            if (HomePagePropertyUtils.getInstance().switchAccountSupported && switchAccountEnabled) {
                switchAccountIcon?.visibility = View.VISIBLE
                switchAccountIcon?.setOnClickListener(this)
            }
            goLoginText?.setOnClickListener(this)
            goLoginArrow?.setOnClickListener(this)
            positionDetailText?.setOnClickListener(this)

            // In the logged-in layout, the capital value and the account row replace the go-login
            // text and arrow; the logged-out layout does the reverse.
            if (isLogin()) {
                // 已登录
                capitalValueText?.visibility = View.VISIBLE
                accountLayout?.visibility = View.VISIBLE
                goLoginText?.visibility = View.GONE
                goLoginArrow?.visibility = View.GONE
            } else {
                // 未登录
                capitalValueText?.visibility = View.GONE
                accountLayout?.visibility = View.GONE
                goLoginText?.visibility = View.VISIBLE
                goLoginArrow?.visibility = View.VISIBLE
            }
        }
    }

    override fun onClick(v: View?) {
        // A null view falls through to the empty else branch.
        when (v?.id) {
            R.id.tv_go_login, R.id.iv_go_login_arrow -> {
                // 跳转登录页
               repository?.showBusinessEntry(HomeBusiness.MARGIN, v)
            }
            R.id.iv_switch_account -> { // 切换账户
                openTradeSwitch(v, HomeBusiness.MARGIN)
            }
            R.id.tv_position_detail -> {   // 持仓明细
                jumpToPositionPage(v)
            }
            else -> {}
        }
    }

    private fun updateAccountInfo() {
        // The account name is formatted from the repository's jump URL and becomes empty when the
        // event service is null.
        repository?.let { repository ->
            val accountName = IHomePageEventService.service?.getFormatAccountName(repository.getJumpUrl()).orEmpty()
            qsNameText?.let {
                it.setAccountText(
                    context = context,
                    business = HomeBusiness.MARGIN,
                    outsideFormatAccount = accountName,
                    descriptionId = R.string.hx_margin_login_description
                )
            }
            viewHolder?.let { helper ->
                if (repository.isAnnouncementShown()) {
                    // The certificate logo is shown only when the user is logged in and the margin
                    // business uses the secure channel.
                    helper.setGone(R.id.iv_certificate_logo, !repository.isGmSecureChannel(HomeBusiness.MARGIN))
                } else {
                    helper.setGone(R.id.iv_certificate_logo, true)
                }
            }
        }
    }

    /**
     * 更新资金显示
     */
    fun updateCapitalInfo(capitalModel: HomeMarginCapitalInfo) {
        // Posted to the handler; if convert has not run yet, capitalValueText is still null, but
        // the grid is still filled.
        GlobalHandler.post {
            capitalValueText?.text = capitalModel.calPositionProfit.formatTwoDecimals()
            val map = capitalModel.toMarginDisplayMap()
            // Grid rows follow the order of displayContent, and a title missing from the map gets
            // an empty value. For example, titles [A, B] with a map holding only A give rows
            // A=value and B="".
            gridListAdapter.setNewInstance(
                displayContent.map { item ->
                    val value = map[item].orEmpty()
                    CapitalDisplayModel(title = item, value = value)
                }.toMutableList()
            )
        }
    }

    fun updateEyeState() {
        // The eye is selected when the value is shown; getPasswordTransformation(hidden) decides
        // whether the top value is masked.
        eyeIcon?.isSelected = !hidden
        capitalValueText?.transformationMethod = getPasswordTransformation(hidden)
    }

    /**
     * 跳转到持仓页面
     */
    fun jumpToPositionPage(v: View?) {
        val jumpPageUrl =
            context.resources.getString(R.string.homepage_third_capital_margin_jump_position_page_config)
        // The route is the fixed router prefix plus the configured page string; the context is the
        // activity that hosts the view, which may be null.
        HXRouterHelper.newBaseRequest(
            ActivityUtils.getActivityByView(v) as Context?,
            "client://hxsecurity.frame.router/" + jumpPageUrl
        ).navigation()
    }
}
