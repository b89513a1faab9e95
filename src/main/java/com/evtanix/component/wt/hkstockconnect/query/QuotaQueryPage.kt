/*
 * Shows the cross-border quota for the two connect channels. Each channel's card starts with
 * placeholder text and is then filled from the list of market models that the view model
 * publishes. onCreate sets up the title bar, the placeholders and the observer, in that order.
 * Every return to the foreground recolours the status bar and asks the view model for fresh data.
 * onRemove puts back the base status bar colour; both colour changes are skipped when the property
 * reports full-screen mode.
 */
package com.evtanix.component.wt.hkstockconnect.query

import android.widget.LinearLayout
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.wt.hkstockconnect.Utils
import com.evtanix.component.wt.hkstockconnect.databinding.PageWtHkstockconnectQuotaQueryBinding
import com.evtanix.component.wt.hkstockconnect.extension.colorRes
import com.evtanix.component.wt.hkstockconnect.extension.dimenPixelSize
import com.evtanix.component.wt.hkstockconnect.extension.stringRes
import com.evtanix.component.wt.hkstockconnect.property.HKStockConnectPropertyUtils
import com.evtanix.lib.hxui.widget.basic.HXUIImageView
import com.evtanix.lib.utils.BarUtils
import com.evtanix.plat.android.R

@HXPageEntryPoint
class QuotaQueryPage : Hilt_QuotaQueryPage() {

    override val viewModel: QuotaQueryViewModel by viewModels()

    override val viewBinding: PageWtHkstockconnectQuotaQueryBinding by ViewBindingLazy(
        PageWtHkstockconnectQuotaQueryBinding::class, this, null
    )

    /**
     * Turns off the default home-as-up indicator and adds a 24dp back icon instead, inset 13dp
     * from the start edge, whose click calls navigateBack.
     */
    private fun initTitle() {
        titleBar.apply {
            titleView.setTextColor(colorRes(R.color.hx_wt_hkstockconnect_home_titlebar_text_color))
            setBackgroundColor(colorRes(R.color.hx_wt_hkstockconnect_home_titlebar_color))
        }
        setDisplayHomeAsUpEnabled(false)
        val backView = HXUIImageView(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                dimenPixelSize(R.dimen.hxui_dp_24), dimenPixelSize(R.dimen.hxui_dp_24)
            ).apply {
                marginStart = dimenPixelSize(R.dimen.hxui_dp_13)
            }
            setImageResource(R.drawable.hx_wt_hkstockconnect_titlebar_icon_back_white)
            setOnClickListener {
                navigateBack()
            }
        }
        titleBar.addLeftView(backView)
    }

    /**
     * Both cards get their channel title and the same placeholder string for the initial and
     * remaining quota, while the status field stays as laid out until data arrives.
     */
    private fun initView() {
        viewBinding.apply {
            layoutHgt.apply {
                tvTitle.text = stringRes(R.string.hx_wt_hkstockconnect_quota_query_hgt)
                tvInitQuotaValue.text =
                    stringRes(R.string.hx_wt_hkstockconnect_quota_query_default_quota_value)
                tvRemainQuotaValue.text =
                    stringRes(R.string.hx_wt_hkstockconnect_quota_query_default_quota_value)
            }

            layoutSgt.apply {
                tvTitle.text = stringRes(R.string.hx_wt_hkstockconnect_quota_query_sgt)
                tvInitQuotaValue.text =
                    stringRes(R.string.hx_wt_hkstockconnect_quota_query_default_quota_value)
                tvRemainQuotaValue.text =
                    stringRes(R.string.hx_wt_hkstockconnect_quota_query_default_quota_value)
            }
        }
    }

    private fun initViewModel() {
        // Each model is routed by market: only TradeMarketType.HGT fills the HGT card, and every
        // other market fills the SGT card. Two non-HGT models would therefore overwrite each
        // other, and the last one wins. An empty list changes nothing and leaves the placeholders
        // in place.
        viewModel.quotaModel.observe(this) { models ->
            models.forEach { model ->
                if (model.market == TradeMarketType.HGT) {
                    viewBinding.layoutHgt.apply {
                        // The initial quota is formatted from the string form of quotaValue, while
                        // the remaining quota and the status come from the model's own formatters.
                        tvInitQuotaValue.text = Utils.formatAmount(model.quotaValue.toString())
                        tvRemainQuotaValue.text = model.formatQuota()
                        tvStatusValue.text = model.resolveStatus()
                    }
                } else {
                    viewBinding.layoutSgt.apply {
                        tvInitQuotaValue.text = Utils.formatAmount(model.quotaValue.toString())
                        tvRemainQuotaValue.text = model.formatQuota()
                        tvStatusValue.text = model.resolveStatus()
                    }
                }
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        initTitle()
        initView()
        initViewModel()
    }

    override fun onForeground() {
        super.onForeground()
        // The status bar is recoloured only outside full-screen mode, and data is requested on
        // every foreground, not just on creation.
        if (!HKStockConnectPropertyUtils.getInstance().isFullScreen) {
            BarUtils.setStatusBarColor(uiManager.getHolderActivity(), colorRes(R.color.hx_wt_hkstockconnect_home_statusbar_color))
        }
        viewModel.requestData()
    }

    override fun onRemove() {
        super.onRemove()
        if (!HKStockConnectPropertyUtils.getInstance().isFullScreen) {
            BarUtils.setStatusBarColor(uiManager.getHolderActivity(), colorRes(R.color.hx_wt_hkstockconnect_base_statusbar_color))
        }
    }
}
