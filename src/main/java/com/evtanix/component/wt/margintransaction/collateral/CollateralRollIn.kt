/*
 * Sets up the collateral roll-in page: it themes the status bar, title bar, stock-info block and
 * submit button, and fills in the roll-in labels. Holdings from the ptwtholdingViewModel query
 * model are shown in a table. Tapping a row copies that position's stock into the view model,
 * requests its available amount and scrolls to the stock-info block so an amount can be entered.
 * getRollType tells the shared base which roll action this page performs.
 */
package com.evtanix.component.wt.margintransaction.collateral

import androidx.core.view.isGone
import com.evtanix.android.theme.ThemeManager
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.component.wt.margintransaction.base.Utils
import com.evtanix.component.wt.margintransaction.base.component.util.QuantityFormatHelper
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.CollateralRollType
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.PositionInfo
import com.evtanix.lib.utils.ActivityUtils
import com.evtanix.lib.utils.BarUtils
import com.evtanix.plat.android.R

@HXPageEntryPoint
open class CollateralRollIn : Hilt_CollateralRollIn() {
    /**
     * The status bar and the title bar use the same roll-in colour key; the status bar colour is
     * applied to whichever activity ActivityUtils reports as topmost.
     */
    override fun initView() {
        BarUtils.setStatusBarColor(
            ActivityUtils.getTopActivity(), ThemeManager.getColor(
                context,
                R.color.hx_wt_margin_collateral_roll_in_title_bar_background_color
            )
        )
        titleBar.setBackgroundResource(
            ThemeManager.getColorRes(
                context,
                R.color.hx_wt_margin_collateral_roll_in_title_bar_background_color
            )
        )

        viewBinding.llStockinfo.background =
            ThemeManager.getDrawable(context, R.drawable.hx_wt_margin_collateral_roll_in_stockinfo_bg)

        viewBinding.stockinfo.apply {
            tvRoll.text =
                context.resources.getString(R.string.hx_wt_margin_collateral_roll_in_stock_title)
            tvAmount.text =
                context.resources.getString(R.string.hx_wt_margin_collateral_roll_in_num_title)
            etAmount.hint =
                context.resources.getString(R.string.hx_wt_margin_collateral_roll_in_amount_hint)
        }

        viewBinding.rldetail.apply {
            tvAccounttype.text =
                context.resources.getString(R.string.hx_wt_margin_collateral_roll_in_account_type)
            btnSubmit.background =
                ThemeManager.getDrawable(context, R.color.hxui_common_color_red)
            btnSubmit.text =
                context.resources.getString(R.string.hx_wt_margin_collateral_roll_in_cconfirm_btn_title)

            if (Utils.isPropertyFlagO()) {
                // 隐藏账户标题与账户值
                tvAcountTitle.isGone = true
                tvAcountValue.isGone = true
            }
        }
    }

    override fun bingdingQueryModel() {
        // Every query result that is emitted is pushed into the holdings table, so the table
        // always shows the latest query.
        viewModel.ptwtholdingViewModel.queryModel.observe(this) {
            viewBinding.tableHolding.setModel(it, true)
        }
        // The row is looked up in the query model's value at click time, not in a value captured
        // when the listener was set. A null model, a missing row or a missing row_data entry makes
        // the click do nothing.
        viewBinding.tableHolding.tableView.setOnRowClickListener { position, _ ->
            val positionInfo =
                (viewModel.ptwtholdingViewModel.queryModel.value)?.getRow(position)
                    ?.get<PositionInfo>("row_data")
            positionInfo?.let {
                viewModel.updateStockCodeFromPosition(it)
                // Besides name and market, the roll-in query also passes the position's fund
                // account and stock holder. quantityAvailable is formatted by QuantityFormatHelper
                // before it is sent.
                viewModel.queryAvailableAmount(
                    it.stockName,
                    it.marketType,
                    QuantityFormatHelper.formatQuantity(it.quantityAvailable),
                    it.fundAccount,
                    it.stockHolder
                )
                viewBinding.root.scrollToChild(viewBinding.llStockinfo)
            }
        }
    }

    override fun getRollType(): CollateralRollType {
        return CollateralRollType.ActionType_RZRQ_DBPZR
    }
}
