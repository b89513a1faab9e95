/*
 * Shows the third-style stock capital card: a header with total assets and today's profit or loss,
 * an account row, a login prompt and a grid of configured items. convert stores the holder, caches
 * views through bindViews, then applies the account and eye state. When the user is logged in,
 * bindCapital posts an update that writes the header values and rebuilds the grid. The eye toggle
 * flips a shared flag together with assetHidden, masks the header texts and redraws the grid. A
 * STOCK logout bundle resets the grid and clears the profit/loss text.
 */
package com.evtanix.component.wt.homepage.adapter.provider.capital

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtanix.lib.utils.GlobalHandler
import com.evtanix.component.wt.homepage.application
import com.evtanix.component.wt.homepage.getPasswordTransformation
import com.evtanix.component.wt.homepage.openTradeSwitch
import com.evtanix.component.wt.homepage.repository
import com.evtanix.component.wt.homepage.setAccountText
import com.evtanix.component.wt.homepage.adapter.entitiy.ViewEntity
import com.evtanix.component.wt.homepage.capital.CapitalDisplayModel
import com.evtanix.component.wt.homepage.capital.CapitalViewHolder
import com.evtanix.component.wt.homepage.capital.MixCapitalDisplayGridListAdapter
import com.evtanix.component.wt.homepage.capital.bean.HomeCapitalInfo
import com.evtanix.component.wt.homepage.capital.formatTwoDecimals
import com.evtanix.component.wt.homepage.capital.toCapitalDisplayMap
import com.evtanix.component.wt.homepage.login.HomeBusiness
import com.evtanix.component.wt.homepage.property.HomePagePropertyUtils
import com.evtanix.component.wt.homepage.service.IHomePageEventService
import com.evtanix.plat.android.R

/**
 *
 *@describe 第三版资产样式
 *
 */
class CapitalThirdStyleProvider:AbsCapitalConfigurableProvider(
    application.resources.getStringArray(R.array.hx_wt_homepage_capital_display_item),
    application.resources.getInteger(R.integer.hx_wt_homepage_capital_display_span_count),
   MixCapitalDisplayGridListAdapter(HomeBusiness.STOCK,R.layout.hx_wt_item_third_capital_view),
  ) ,View.OnClickListener {

    private var holder: BaseViewHolder?=null

    //总资产
    private var assetValueText:TextView?=null

    //今日盈亏
    private var profitLossText:TextView?=null

    //账号名称
    private var accountNameText:TextView?=null

    //切换账号
    private var switchAccountIcon: ImageView?=null
    //眼睛
    private var eyeIcon:ImageView?=null
    //去登录
    private var goLoginText:TextView?=null
    //去登录箭头图标
    private var goLoginArrow:ImageView?=null

    private var accountLayout:View?=null

    /**
     * This copies the shared flag once at construction. toggleEyeState flips both flags together,
     * so they keep equal values unless other code writes the shared flag.
     */
    private var assetHidden: Boolean = CapitalViewHolder.isCapitalVisible

    private fun hasLoggedIn(): Boolean =  repository?.isWtEnabled() ?: false

    @Override
    override fun bindCapital(capitalInfo: HomeCapitalInfo) {
           loadCapitalInfo(capitalInfo)
    }
    //加载用户资产信息
    fun loadCapitalInfo(capitalInfo: HomeCapitalInfo){
        // hasLoggedIn is false when repository is null. A logged-out user gets no update, so the
        // grid keeps whatever list it already holds, such as the one set by setDefaultListData on
        // logout.
        if(!hasLoggedIn()){
            return
        }
        GlobalHandler.post { capitalInfo.updateCapitalViews(this) }
    }
    override val layoutId: Int get() {
        return R.layout.hx_wt_view_third_capital_layout
    }
    //刷新眼睛图标及资产显示状态
    fun refreshEyeIcon(){
        // The icon is selected while assets are shown, and both header texts use the same masking
        // choice, so they hide and show together.
        eyeIcon?.isSelected  = !assetHidden
        assetValueText?.transformationMethod = getPasswordTransformation(assetHidden)
        profitLossText?.transformationMethod = getPasswordTransformation(assetHidden)

    }
   //点击切换
    fun toggleEyeState(){
        CapitalViewHolder.isCapitalVisible = !CapitalViewHolder.isCapitalVisible
        assetHidden = !assetHidden
        refreshEyeIcon()
        // This rebinds every grid item after the shared flag changes; the header masking was
        // already applied above.
        GlobalHandler.post {
            gridListAdapter.notifyDataSetChanged()
        }
    }

    override fun onClick(v: View?) {
        // Both the login text and its arrow open the STOCK business entry, and the switch icon
        // opens account switching. A null view or any other id does nothing.
        when(v?.id){
            R.id.tv_go_login,R.id.iv_go_login_arrow->{
                repository?.showBusinessEntry(HomeBusiness.STOCK, v)
            }
            R.id.iv_switch_account ->{
                 openTradeSwitch(v,HomeBusiness.STOCK)
            }
        }
    }
    fun refreshAccountInfo(){
        // Nothing happens without a repository. The account name falls back to "" when the event
        // service is missing or returns null.
        repository?.let {  repository ->
            val formatAccountName: String = IHomePageEventService.service?.getFormatAccountName(repository.getTradeUrl()) ?: ""
            if(accountNameText != null){
                accountNameText!!.setAccountText(context, HomeBusiness.STOCK, formatAccountName,R.string.hx_wt_login_description2)
            }
            holder?.run {
                // The certificate logo shows only when the user is logged in over the GM secure
                // channel for STOCK. When logged out, or logged in without that channel, setGone
                // removes it.
                val logoGone = if(repository.isWtEnabled()){
                    repository.isGmSecureChannel(HomeBusiness.STOCK).not()
                }else{
                    true
                }
                setGone(R.id.iv_certificate_logo,logoGone)
            }

        }
    }
    private fun bindViews(){
        holder?.apply {
            setGone(R.id.tv_position_detail,true)
            getViewOrNull<TextView>(R.id.tv_capital_top_text)?.text = context.resources.getString(R.string.hx_wt_homepage_stock_totalasset_text)
            accountLayout = getView(R.id.ll_account_layout)
            goLoginText = getView(R.id.tv_go_login)
            goLoginArrow = getView(R.id.iv_go_login_arrow)
            assetValueText = getView(R.id.tv_capital_top_text_value)
            profitLossText = getView(R.id.tv_today_profitloss_value)
            accountNameText = getView(R.id.qs_name_text)
            switchAccountIcon = getView(R.id.iv_switch_account)
            eyeIcon = getView(R.id.iv_eye)
            eyeIcon?.setOnClickListener{
                toggleEyeState()
            }
            // Without the switch property, the icon keeps its layout visibility and gets no
            // listener.
            if (HomePagePropertyUtils.getInstance().switchAccountEnabled) {
                switchAccountIcon?.visibility = View.VISIBLE
                switchAccountIcon?.setOnClickListener(this@CapitalThirdStyleProvider)
            }
            goLoginText?.setOnClickListener(this@CapitalThirdStyleProvider)
            goLoginArrow?.setOnClickListener(this@CapitalThirdStyleProvider)
            // When logged in, this shows the asset value and account row and hides the login
            // prompt; when logged out, it does the reverse. The profit/loss text is not toggled
            // here.
            if(hasLoggedIn()){
                assetValueText?.visibility = View.VISIBLE
                accountLayout?.visibility = View.VISIBLE
                goLoginText?.visibility = View.GONE
                goLoginArrow?.visibility = View.GONE
            }else{
                assetValueText?.visibility = View.GONE
                accountLayout?.visibility = View.GONE
                goLoginText?.visibility = View.VISIBLE
                goLoginArrow?.visibility = View.VISIBLE
            }
        }
    }

    @Override
    override fun bindBundle(bundle: Bundle) {
        super.bindBundle(bundle)
        // A missing key reads as false, so only a bundle reporting a successful STOCK logout
        // resets the grid and puts "--" in the profit/loss text.
        val logoutSuccess: Boolean = bundle.getBoolean("logoutSuccess")
        val currentBusinessType = bundle.getString("currentBusinessType")
        if (logoutSuccess && currentBusinessType  == HomeBusiness.STOCK.toString()) {
            setDefaultListData()
            profitLossText?.text ="--"
        }
    }

    @Override
    override fun convert(helper: BaseViewHolder, item: ViewEntity) {
        // Order matters here: the holder must be stored and the views cached before the account
        // and eye refreshes, which read those cached fields. Listeners are attached again on every
        // convert.
        super.convert(helper, item)
        holder = helper
        bindViews()
        refreshAccountInfo()
        refreshEyeIcon()
    }
    companion object {

        fun HomeCapitalInfo.updateCapitalViews(provider: CapitalThirdStyleProvider) {
               provider.apply {
                   // Header values are written straight from the info, and a null todayProfitLoss
                   // sets null text. The grid is then rebuilt with one row per configured name,
                   // using "" for missing values.
                   assetValueText?.text = totalAsset.formatTwoDecimals()
                   profitLossText?.text = todayProfitLoss?.let { it.toDouble().formatTwoDecimals() }
                   val names = displayContent
                   val capitalItemMap = toCapitalDisplayMap()
                   val adapter = gridListAdapter
                   adapter.setNewInstance(names.map { CapitalDisplayModel(it, capitalItemMap[it] ?: "") }.toMutableList())
               }
        }


    }
}
