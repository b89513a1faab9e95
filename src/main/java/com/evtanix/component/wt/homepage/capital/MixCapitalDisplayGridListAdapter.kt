/*
 * Grid adapter for account capital indicators. getDefItemViewType picks a type by comparing each
 * model's title with localized string resources. onCreateDefViewHolder inflates the layout from
 * getLayoutResId and maps that type to a specialized CapitalViewHolder subclass, and convert
 * passes binding on to bindModel. onBindViewHolder then adjusts the last cell of each row. That
 * step relies on spanCount, which defaults to 3 and must be kept equal to the real column count
 * through setSpanCount.
 */
package com.evtanix.component.wt.homepage.capital

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtanix.component.wt.homepage.layoutInflater
import com.evtanix.component.wt.homepage.login.HomeBusiness
import com.evtanix.component.wt.homepage.property.HomePagePropertyUtils
import com.evtanix.plat.android.R

/**
 * 账户资金指标Adapter
 */
open class MixCapitalDisplayGridListAdapter(
    private val business: HomeBusiness,
    private val layoutResId: Int = R.layout.hx_wt_item_capital_view
) : BaseQuickAdapter<CapitalDisplayModel, BaseViewHolder>(layoutResId, null) {

    /**
     * View-type codes returned by getDefItemViewType and switched on in onCreateDefViewHolder. Any
     * other value gets a plain CapitalViewHolder.
     */
    companion object {
        const val TYPE_NORMAL = 0

        /**
         * 总资产
         */
        const val TYPE_TOTAL_AMOUNT = 1

        /**
         * 当日盈亏
         */
        const val TYPE_DAY_PROFIT_LOSS = 2

        /**
         * 累计盈亏
         */
        const val TYPE_TOTAL_PROFIT_LOSS = 3

        /**
         * 融资融券维持担保比例
         */
        const val TYPE_MAINTAIN_GUARANTEE_RATE = 4

        /**
         * 融资余额
         */
        const val TYPE_FINANCIAL_CAPITAL = 5
    }

    /**
     *  实际展示指标的列数，默认3列
     */
    private var spanCount = 3

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Calls getLayoutResId() instead of reading the field, so a subclass that overrides it
        // gets its own layout.
        val view = layoutInflater.inflate(getLayoutResId(), parent, false)
        return when (viewType) {
            TYPE_TOTAL_AMOUNT -> TotalAmountViewHolder(view, business)
            TYPE_DAY_PROFIT_LOSS -> DayProfitLossViewHolder(context, view, business)
            TYPE_TOTAL_PROFIT_LOSS -> TotalProfitLossViewHolder(view, business)
            TYPE_MAINTAIN_GUARANTEE_RATE -> MaintainGuaranteeRateViewHolder(view, business)
            TYPE_FINANCIAL_CAPITAL -> FinancialCapitalViewHolder(context, view, business)
            else -> CapitalViewHolder(view, business)
        }
    }

    override fun convert(holder: BaseViewHolder, item: CapitalDisplayModel) {
        // Every holder created above is a CapitalViewHolder. Any other holder would be left
        // unbound.
        if (holder is CapitalViewHolder) {
            holder.bindModel(item)
        }
    }

    private fun getStringById(resId: Int): String = context.getString(resId)

    /**
     *  判断当前指标是否为每一行最后一个
     *
     *  @param position 指标的下标
     */
    fun isLastInRow(position: Int): Boolean {
        // A zero column count is rejected before `%`, which would otherwise throw
        // ArithmeticException. With 3 columns, position 5 gives 5 % 3 = 2 = 3 - 1, so it ends a
        // row, while position 3 gives 0 and does not.
        if (spanCount == 0) {
            return false
        }
        // 行尾指标的下标对列数取余等于列数-1
        return position % spanCount == spanCount - 1
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // The base call runs convert, and so bindModel, first, so the row-end changes below are
        // applied on top of the normal binding.
        super.onBindViewHolder(holder, position)
        // 若当前为行尾，隐藏底部分割线以及右对齐
        if (isLastInRow(position)) {
            // 隐藏底部的分割线
            holder.getViewOrNull<View>(R.id.view_split_line)?.visibility = View.GONE
            // 设置右对齐
            if (HomePagePropertyUtils.getInstance().alignLastColumnEnd) {
                val titleTextView = holder.getViewOrNull<TextView>(R.id.title_text)
                val valueTextView = holder.getViewOrNull<TextView>(R.id.value_text)
                // Aligns the text to the end edge while keeping it vertically centred.
                titleTextView?.gravity = Gravity.END or Gravity.CENTER_VERTICAL
                valueTextView?.gravity = Gravity.END or Gravity.CENTER_VERTICAL
            }
        }
    }

    /**
     * The first matching branch wins, and titles are compared by exact string equality with
     * freshly loaded resources. A title equal to the maintain-guarantee-rate string gives 4, which
     * becomes a MaintainGuaranteeRateViewHolder. An unmatched title gives TYPE_NORMAL.
     */
    override fun getDefItemViewType(position: Int): Int {
        val title = data[position].getTitleText()
        return when {
            title == getStringById(R.string.hx_wt_homepage_stock_totalasset_text) ||
                    title == getStringById(R.string.hx_wt_homepage_margin_totalamount_text) ||
                    title == getStringById(R.string.hx_wt_homepage_option_totalasset_text)
            -> TYPE_TOTAL_AMOUNT
            title == getStringById(R.string.hx_wt_homepage_stock_todayprofitloss_text) ||
                    title == getStringById(R.string.hx_wt_homepage_margin_todayprofitlos_text) ->
                TYPE_DAY_PROFIT_LOSS
            title == getStringById(R.string.hx_wt_homepage_stock_totalprofitloss_text) ||
                    title == getStringById(R.string.hx_wt_homepage_margin_calpositionprofit_text) ||
                    title == getStringById(R.string.hx_wt_homepage_option_floatprofit_text) ||
                    title == getStringById(R.string.hx_wt_homepage_margin_daynetasset_profitlos_text)
            -> TYPE_TOTAL_PROFIT_LOSS
            title == getStringById(R.string.hx_wt_homepage_margin_maintainguaranteerate_text) ->
                TYPE_MAINTAIN_GUARANTEE_RATE
            title == getStringById(R.string.hx_wt_homepage_stock_financialcapital_text) ->
                TYPE_FINANCIAL_CAPITAL
            else -> TYPE_NORMAL
        }
    }

    /**
     * 若底层需要替换布局，只需重写该方法，返回替换的layout id即可
     */
    open fun getLayoutResId(): Int {
        return layoutResId
    }

    fun getSpanCount(): Int {
        return spanCount
    }

    /**
     * 设置实际展示的列数
     */
    fun setSpanCount(spanCount: Int) {
        // Setting the column count does not notify the adapter, so the new value is used only from
        // the next bind.
        this.spanCount = spanCount
    }
}
