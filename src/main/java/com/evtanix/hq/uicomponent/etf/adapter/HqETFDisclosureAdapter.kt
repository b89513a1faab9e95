/*
 * Binds a list of DisclosureItemBean rows to RecyclerView cells and, on a tap, logs a click event
 * and routes to another page with that row's stock and category. The adapter inflates each cell
 * and hands its own context to the holder on every bind. The holder then fills five text views and
 * installs a click listener. The rise/fall text is parsed as a number to pick a color, and the
 * deal-amount text copies that color. Routing only happens when the holder's context is non-null,
 * so mContext must be set before rows are tapped.
 */
package com.evtanix.hq.uicomponent.etf.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evtanix.android.collect.HqCollectUtils
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.android.theme.ThemeManager
import com.evtanix.app.event.param.EQParam
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.hq.uicomponent.etf.data.bean.DisclosureItemBean
import com.evtanix.plat.android.R

class HqETFDisclosureAdapter : RecyclerView.Adapter<HqETFDisclosureAdapter.DisclosureListViewHolder>() {

    /**
     * Rows shown by the adapter, read directly by getItemCount and onBindViewHolder; nothing here
     * notifies the RecyclerView when this list is replaced.
     */
    var dataList: List<DisclosureItemBean> = mutableListOf()

    /**
     * Copied into each holder on bind, where it serves both for theme colors and as the routing
     * context.
     */
    var mContext: Context? = null

    override fun onBindViewHolder(holder: DisclosureListViewHolder, position: Int) {
        val itemData = dataList[position]
        itemData?.let {
            // Reassigned on every bind because a recycled holder may be reused for any row.
            holder.context = mContext
            holder.setItemData(it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DisclosureListViewHolder {
        // attachToRoot is false so RecyclerView adds the view itself, while passing parent still
        // lets the XML layout params apply.
        val itemView: View =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.hx_hq_etf_disclosure_list_item, parent, false)
        return DisclosureListViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    class DisclosureListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        companion object {
            const val SYMBOL_COMMA = ","
            const val SYMBOL_PERCENT = "%"
        }

        var context: Context? = null

        /**
         * Each view is looked up on first access and then cached for the holder's lifetime, so
         * later binds of a recycled holder skip findViewById.
         */
        private val mTvStockName by lazy { itemView.findViewById<TextView>(R.id.tv_cell_value0) }
        private val mTvStockCode by lazy { itemView.findViewById<TextView>(R.id.tv_cell_value1) }
        private val mTvZhangDieFu by lazy { itemView.findViewById<TextView>(R.id.tv_cell_value2) }
        private val mTvDealAmount by lazy { itemView.findViewById<TextView>(R.id.tv_cell_value3) }
        private val mTvDayUpOffset by lazy { itemView.findViewById<TextView>(R.id.tv_cell_value4) }

        /**
         * 处理各个类型项目的点击数据埋点。
         * 根据传入的类型标识符，记录相应的点击埋点事件。
         *
         * @param typeSort 类型排序标识符，用于识别不同的类型项目。
         */
        private fun handleTypeItemClickUmsEvent(typeSort: String) {
            // 根据不同的typeSort值，记录不同的埋点事件
            when (typeSort) {
                "etfdayzhenfu7" -> HqCollectUtils.trackClick("hq_8_1_1_34")
                "etfdayzhangfu5" -> HqCollectUtils.trackClick("hq_8_1_1_30")
                "etf3dayzhangfu14" -> HqCollectUtils.trackClick("hq_8_1_1_31")
                "etfdaydiefu5" -> HqCollectUtils.trackClick("hq_8_1_1_32")
                "etf3daydiefu14" -> HqCollectUtils.trackClick("hq_8_1_1_33")
                "etfdayhuanshou20" -> HqCollectUtils.trackClick("hq_8_1_1_35")
            }
        }

        /**
         * Logs the category click, then builds an EQParam carrying the stock plus type_name and
         * type_sort extras and routes with path id 28004.
         */
        private fun jumpPage(
            stockName: String,
            stockCode: String,
            market: String,
            typeName: String,
            typeSort: String
        ) {
            // Tracking runs before the context check, so the click is logged even when no
            // navigation follows.
            handleTypeItemClickUmsEvent(typeSort)

            val stockInfo = EQBasicStockInfo(stockName, stockCode, market)
            val eqParam = EQParam(1, stockInfo).apply {
                put("type_name", typeName)
                put("type_sort", typeSort)
            }

            context?.let {
                HXRouterHelper.newFrameRequest(it)
                    .setPathId(28004)
                    .withParam(eqParam)
                    .navigation()
            }
        }

        /**
         * 根据原始文本内容更新文本视图的文字颜色和内容。
         * 此函数首先尝试将原始文本转换为双精度浮点型数值，用于判断文本的颜色。
         * 如果无法转换为数值，则将文本颜色设置为默认颜色。
         *
         * @param textView 需要更新的文本视图。
         * @param originText 原始的文本内容，可能为空或包含数字字符。
         */
        private fun updateTextAndColor(textView: TextView, originText: String) {
            // For example, "1,234.5%" becomes 1234.5 and gets red, "-0.8%" gets green, and "0.00%"
            // gets the neutral ETF dark color. Text such as "--" throws and gets the base dark
            // color instead; in every case the original text is displayed unchanged.
            val textColor: Int = try {
                // 使用replace函数移除文本中的逗号和百分号，并将文本转换为double类型。
                val value = originText.replace(SYMBOL_COMMA, "").replace(SYMBOL_PERCENT, "").toDouble()
                when {
                    value > 0.0 -> ThemeManager.getColor(context, R.color.hx_hq_etf_new_red) // 如果数字大于0，则设置颜色为红色。
                    value < 0.0 -> ThemeManager.getColor(context, R.color.hx_hq_etf_new_green) // 如果数字小于0，则设置颜色为绿色。
                    else -> ThemeManager.getColor(context, R.color.hx_hq_etf_text_dark_color)
                }
            } catch (e: NumberFormatException) {
                e.printStackTrace()
                ThemeManager.getColor(context, R.color.hx_base_text_dark_color)
            }

            // 根据计算出的颜色值更新文本视图的文字颜色和内容。
            textView.setTextColor(textColor)
            textView.text = originText
        }

        fun setItemData(itemData: DisclosureItemBean) {
            mTvStockName.text = itemData.stockName
            mTvStockCode.text = itemData.stockCode
            mTvDayUpOffset.text = itemData.dayUpOffset
            // Must run before the next two lines, because mTvDealAmount copies the color state
            // list that this call sets on mTvZhangDieFu.
            updateTextAndColor(mTvZhangDieFu, itemData.zhangdiefu)
            mTvDealAmount.text = itemData.dealAmount
            mTvDealAmount.setTextColor(mTvZhangDieFu.textColors)
            itemView.setOnClickListener {
                // The listener is replaced on every bind so it captures the current row;
                // dayUpOffset is passed as typeName and sortName as typeSort.
                jumpPage(itemData.stockName, itemData.stockCode, itemData.marketId, itemData.dayUpOffset, itemData.sortName)
            }
        }
    }
}
