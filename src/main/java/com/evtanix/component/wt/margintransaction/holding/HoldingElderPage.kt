/*
 * Elder-style holding page that reuses the base holding page and changes how the capital area
 * looks. It gives the three capital grid adapters elder string arrays, hides each capital header
 * and arrow, and restyles the radio group. It sets the capital layout's height from how many grid
 * rows the current page's adapter needs, using the column count that capacity reads and writes.
 * The title bar gets an elder refresh button, and useElderTitle reports true to the base page.
 */
package com.evtanix.component.wt.margintransaction.holding

import android.view.View
import android.widget.LinearLayout
import com.evtanix.android.theme.ThemeManager
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.utils.createElderRefreshButton
import com.evtanix.component.wt.margintransaction.base.service.IMarginTransactionTitleBarService
import com.evtanix.component.wt.margintransaction.holding.capital.CapitalDisplayGridListAdapter
import com.evtanix.lib.hxui.widget.HXUIRecyclerView
import com.evtanix.lib.hxui.widget.basic.HXUIRadioButton
import com.evtanix.lib.hxui.widget.consective.HXUIConsecutiveScrollerLayout
import com.evtanix.plat.android.R

@HXPageEntryPoint
class HoldingElderPage : Hilt_HoldingElderPage() {
    private val elderViewModel: ElderHoldingViewModel by viewModels()
    /**
     * Backing value for capacity; the two-column default decides the row count in
     * updateCapitalLayoutHeight.
     */
    private var columnCount = 2

    override val viewModel: ElderHoldingViewModel
        get() = elderViewModel

    override val queryViewModel: HXBladeQueryViewModel
        get() = elderViewModel

    /**
     * Each adapter is built from its own elder string array, for the margin, financing and
     * securities-lending views.
     */
    override fun createGridAdapters() {
        marginGridListAdapter = (
            CapitalDisplayGridListAdapter(
                context.resources.getStringArray(R.array.hx_wt_margin_transaction_capital_display_item_elder),
                true
            )
        )
        finGridListAdapter = (
            CapitalDisplayGridListAdapter(
                context.resources.getStringArray(R.array.hx_wt_margin_transaction_capital_display_item_fin_elder),
                true
            )
        )
        sloGridListAdapter = (
            CapitalDisplayGridListAdapter(
                context.resources.getStringArray(R.array.hx_wt_margin_transaction_capital_display_item_slo_elder),
                true
            )
        )
    }

    override fun updateCapitalLayoutHeight() {
        // Reads the adapter of rv_capital in the layout at currentPosition, so the height follows
        // the selected page; the adapter must be a CapitalDisplayGridListAdapter or the cast
        // throws.
        val displayItemCount =
            pageLayouts[currentPosition].findViewById<HXUIRecyclerView>(R.id.rv_capital).adapter.let {
                (it as CapitalDisplayGridListAdapter).displayContent.size
            }.let {
                // Rounds up to whole rows: 5 items with capacity 2 give 5 % 2 = 1, so 5 / 2 + 1 =
                // 3 rows, while 4 items give exactly 2.
                if (it % capacity == 0) {
                    it / capacity
                } else
                    it / capacity + 1
            }
        //根据返回参数的长度计算出RecyclerView的适配器行数
        val adapterHeight =
            context.resources.run {
                val itemHeight =
                    getDimensionPixelSize(R.dimen.hxui_dp_74)
                val itemSpace =
                    getDimensionPixelSize(R.dimen.hxui_dp_17)
                // The spacing is added once, not per row: 3 rows come to 3 × 74dp + 17dp in
                // pixels.
                displayItemCount * itemHeight + itemSpace
            }
        // New layout params replace the old ones, so only the width and this height are kept.
        viewBinding.layoutCapital.root.layoutParams = HXUIConsecutiveScrollerLayout.LayoutParams(
            HXUIConsecutiveScrollerLayout.LayoutParams.MATCH_PARENT,
            adapterHeight
        )
    }

    /**
     * Overrides the base capacity so that reads and writes go through columnCount.
     */
    override var capacity: Int
        get() {
            return columnCount
        }
        set(columnCount) {
            this.columnCount = columnCount
        }

    override fun onCreate() {
        super.onCreate()
        initCapitalLayout()
        initRadioGroupStyle()
        // Must run after initCapitalLayout, so that the computed height replaces the fixed 235dp
        // height set there.
        updateCapitalLayoutHeight()
    }

    private fun initCapitalLayout() {
        viewBinding.layoutCapital.root.layoutParams = HXUIConsecutiveScrollerLayout.LayoutParams(
            HXUIConsecutiveScrollerLayout.LayoutParams.MATCH_PARENT,
            context.resources.getDimensionPixelSize(R.dimen.hxui_dp_235)
        )
        // All three layouts are handled here, so the header stays hidden whichever tab is shown.
        hideCapitalHead(marginLayout)
        hideCapitalHead(finLayout)
        hideCapitalHead(sloLayout)
    }

    private fun initRadioGroupStyle() {
        viewBinding.tableHoldingGroup.background =
            ThemeManager.getDrawable(context, R.drawable.hx_wt_margin_trade_holding_radio_group_bg)

        // All three tabs get the same themed background and text color.
        setRadioButtonStyle(viewBinding.rbChicang)
        setRadioButtonStyle(viewBinding.rbFinDebt)
        setRadioButtonStyle(viewBinding.rbSloDebt)
    }

    private fun setRadioButtonStyle(radio: HXUIRadioButton) {
        radio.apply {
            setBackgroundResource(
                ThemeManager.getDrawableRes(
                    context,
                    R.drawable.hx_wt_margin_trade_holding_radio_button_bg
                )
            )
            setTextColor(
                ThemeManager.getColorStateList(
                    context,
                    R.drawable.hx_wt_margin_trade_elder_radio_button_text_color
                )
            )
        }
    }

    // The elder layout shows no capital header and no arrow
    private fun hideCapitalHead(layoutRes: LinearLayout) {
        layoutRes.apply {
            findViewById<View>(R.id.ll_capital_head).visibility = View.GONE
            findViewById<View>(R.id.iv_right_arrow).visibility = View.GONE
        }
    }

    override fun initTitle() {
        IMarginTransactionTitleBarService.attachTitleBarView(
            context,
            node,
            titleBar,
            true
        )
        // The refresh button calls refresh() from the title bar.
        titleBar.addRightView(titleBar.createElderRefreshButton {
            refresh()
        })
    }

    override fun useElderTitle(): Boolean {
        return true
    }
}
