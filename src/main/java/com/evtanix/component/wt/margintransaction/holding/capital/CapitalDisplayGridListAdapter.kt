/*
 * Turns a list of "key:label" strings into rows of a capital grid and fills in their figures. The
 * caller rebuilds the rows either with refreshWithDefaultValues, which shows "--" placeholders, or
 * with refreshWithValueMap, which takes values from a key-to-value map. Rows always follow
 * displayContent order. Each row's CapitalType picks its view type and holder class. convert binds
 * CapitalViewHolder instances and sends taps to the click listeners of IMarginTransactionService.
 */
package com.evtanix.component.wt.margintransaction.holding.capital

import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.component.wt.margintransaction.base.service.IMarginTransactionService
import com.evtanix.lib.utils.StringUtils
import com.evtanix.plat.android.R
import com.evtanix.router.Router

class CapitalDisplayGridListAdapter(
    val displayContent: Array<String>,
    private val isElder: Boolean = false
) :
    BaseQuickAdapter<CapitalDisplayModel, BaseViewHolder>(
        if (isElder) R.layout.view_wt_margin_trade_capital_info_value_item_elder else R.layout.view_wt_margin_trade_capital_info_value_item
    ) {

    companion object {
        const val DEFAULT_VIEW_TYPE = 0x00
        const val TOTAL_AMOUNT_VIEW_TYPE = 0x01
        const val DAY_PROFIT_VIEW_TYPE = 0x02
        const val PROFIT_LOSS_VIEW_TYPE = 0x03
        const val MAINTAIN_RATE_VIEW_TYPE = 0x04
    }

    private val layoutInflater: LayoutInflater by lazy {
        LayoutInflater.from(context)
    }

    /**
     * Recomputed on every read: the text before ':' in each entry, or empty when splitting yields
     * nothing. It is both the CapitalType key and the lookup key into the value map.
     */
    private val displayTitles: List<String>
        get() = displayContent.map {
            val kv = StringUtils.split(it, ":")
            return@map if (kv.isNotEmpty()) kv[0] else ""
        }.toList()

    /**
     * Recomputed on every read and index-aligned with displayTitles: the text after ':', or empty
     * when there is none. For example, "A:B" gives "B" while "A" gives "".
     */
    private val displayValues: List<String>
        get() = displayContent.map {
            val kv = StringUtils.split(it, ":")
            return@map if (kv.size > 1) kv[1] else ""
        }.toList()

    fun refreshWithDefaultValues() {
        val mappingModels = displayTitles.mapIndexed { index, model ->
            val capitalType =
                CapitalType.values().firstOrNull { it.key == model } ?: CapitalType.UnKnown
            // A key matching no CapitalType becomes UnKnown, and an empty label falls back to that
            // type's defaultDisplayName.
            var title = displayValues[index]
            if (title.isEmpty()) title = capitalType.defaultDisplayName
            return@mapIndexed CapitalDisplayModel(title, "--", type = capitalType)
        }.toList()
        d(mappingModels.toMutableList())
    }

    fun refreshWithValueMap(mapModel: Map<String, String>) {
        val mappingModels = displayTitles.mapIndexed { index, model ->
            val capitalType =
                CapitalType.values().firstOrNull { it.key == model } ?: CapitalType.UnKnown
            var title = displayValues[index]
            if (title.isEmpty()) title = capitalType.defaultDisplayName
            // A key absent from mapModel shows an empty value, not the "--" used by
            // refreshWithDefaultValues.
            val value = mapModel[model] ?: ""
            return@mapIndexed CapitalDisplayModel(title, value, type = capitalType)
        }.toList()
        d(mappingModels.toMutableList())
    }
    /**
     * Position, financing and short-selling profit rows share one view type, and any unlisted
     * type, UnKnown included, uses the default.
     */
    override fun getDefItemViewType(position: Int): Int {
        return when (data[position].capitalType) {
            CapitalType.TotalAmount -> TOTAL_AMOUNT_VIEW_TYPE
            CapitalType.DayProfit -> DAY_PROFIT_VIEW_TYPE
            CapitalType.PositionProfit, CapitalType.FinProfit, CapitalType.SloProfit -> PROFIT_LOSS_VIEW_TYPE
            CapitalType.MaintainGuaranteeRate -> MAINTAIN_RATE_VIEW_TYPE
            else -> DEFAULT_VIEW_TYPE
        }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Every view type inflates the same layout, so only the holder class differs.
        val itemView = layoutInflater.inflate(if (isElder) R.layout.view_wt_margin_trade_capital_info_value_item_elder else R.layout.view_wt_margin_trade_capital_info_value_item, parent, false)
        return when (viewType) {
            TOTAL_AMOUNT_VIEW_TYPE -> TotalAmountViewHolder(itemView)
            DAY_PROFIT_VIEW_TYPE -> DayProfitLossViewHolder(context, itemView)
            PROFIT_LOSS_VIEW_TYPE -> TotalProfitLossViewHolder(itemView)
            MAINTAIN_RATE_VIEW_TYPE -> MaintainGuaranteeRateViewHolder(itemView)
            else -> CapitalViewHolder(itemView)
        }
    }

    override fun convert(v: BaseViewHolder, item: CapitalDisplayModel) {
        // Only CapitalViewHolder instances are bound. The listener is reset on each bind and
        // captures this item, so a tap reports the row's current capital type to each registered
        // listener.
        when (v) {
            is CapitalViewHolder -> {
                v.bind(item)
                v.itemView.setDebouncedClickListener {
                    val audioService =
                        Router.getService(IMarginTransactionService::class.java)
                    audioService?.getOnCapitalItemClickListeners()?.forEach {
                        it.onCapitalItemClick(item.capitalType)
                    }
                }
            }
        }
    }
}
