/*
 * Sets up the collateral roll-out page: it applies the roll-out title-bar style, themes the status
 * bar, title bar, stock-info block and a blue submit button, and fills in the roll-out labels.
 * Holdings come from marginholdingViewModel's query model and are shown in a table whose rows wrap
 * each position. Tapping a row unwraps it, updates the stock code, requests the available amount
 * and scrolls to the stock-info block. getRollType selects the roll-out action for the shared
 * base.
 */
package com.evtanix.component.wt.margintransaction.collateral

import androidx.core.view.isGone
import com.evtanix.android.theme.ThemeManager
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.component.wt.margintransaction.base.Utils
import com.evtanix.component.wt.margintransaction.base.component.util.QuantityFormatHelper
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.CollateralRollType
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.WrapperPositionInfo
import com.evtanix.lib.hxui.widget.titlebar.style.HXUITitleBarStyle
import com.evtanix.lib.utils.ActivityUtils
import com.evtanix.lib.utils.BarUtils
import com.evtanix.plat.android.R

@HXPageEntryPoint
open class CollateralRollOut : Hilt_CollateralRollOut() {
    /**
     * The style is applied after super.initTitle, so it takes effect over whatever the base sets
     * on the title bar.
     */
    override fun initTitle() {
        super.initTitle()
        titleBar.setTitleBarStyle(
            HXUITitleBarStyle(
                context,
                R.style.hx_wt_margin_collateral_roll_out_title_bar_style
            )
        )
    }

    override fun initView() {
        BarUtils.setStatusBarColor(
            ActivityUtils.getTopActivity(), ThemeManager.getColor(
                context,
                R.color.hx_wt_margin_collateral_roll_out_title_bar_background_color
            )
        )
        titleBar.setBackgroundResource(
            ThemeManager.getColorRes(
                context,
                R.color.hx_wt_margin_collateral_roll_out_title_bar_background_color
            )
        )

        viewBinding.llStockinfo.background =
            ThemeManager.getDrawable(context, R.drawable.hx_wt_margin_collateral_roll_out_stockinfo_bg)

        viewBinding.stockinfo.apply {
            tvRoll.text =
                context.resources.getString(R.string.hx_wt_margin_collateral_roll_out_stock_title)
            tvAmount.text =
                context.resources.getString(R.string.hx_wt_margin_collateral_roll_out_num_title)
            etAmount.hint =
                context.resources.getString(R.string.hx_wt_margin_collateral_roll_out_amount_hint)
        }

        viewBinding.rldetail.apply {
            // The account title and the account type get the same roll-out string. If the property
            // flag below holds, the title is hidden again anyway.
            tvAcountTitle.text =
                context.resources.getString(R.string.hx_wt_margin_collateral_roll_out_account_type)
            tvAccounttype.text =
                context.resources.getString(R.string.hx_wt_margin_collateral_roll_out_account_type)
            btnSubmit.background =
                ThemeManager.getDrawable(context, R.color.hxui_common_color_transform_blue)
            btnSubmit.text =
                context.resources.getString(R.string.hx_wt_margin_collateral_roll_out_cconfirm_btn_title)

            if (Utils.isPropertyFlagO()) {
                // 隐藏账户标题与账户值
                tvAcountTitle.isGone = true
                tvAcountValue.isGone = true
            }
        }
    }

    override fun bingdingQueryModel() {
        viewModel.marginholdingViewModel.queryModel.observe(this) {
            viewBinding.tableHolding.setModel(it, true)
        }
        // Rows carry a WrapperPositionInfo under row_data. Both the wrapper and its inner
        // positionInfo may be null, and if either one is null the click does nothing.
        viewBinding.tableHolding.tableView.setOnRowClickListener { position, _ ->
            val positionInfo = (viewModel.marginholdingViewModel.queryModel.value)?.getRow(position)
                ?.get<WrapperPositionInfo>("row_data")
            positionInfo?.positionInfo?.let {
                viewModel.updateStockCodeFromPosition(it)
                // Unlike roll-in, only the name, the market and the formatted available quantity
                // are sent; no fund account or stock holder is passed.
                viewModel.queryAvailableAmount(
                    it.stockName,
                    it.marketType,
                    QuantityFormatHelper.formatQuantity(it.quantityAvailable)
                )
                viewBinding.root.scrollToChild(viewBinding.llStockinfo)
            }
        }
    }

    override fun getRollType(): CollateralRollType {
        return CollateralRollType.ActionType_RZRQ_DBPZC
    }
}
