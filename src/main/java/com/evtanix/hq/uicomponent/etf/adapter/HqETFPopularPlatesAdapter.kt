/*
 * Shows popular plates as cells whose name, colored rise text and gradient background reflect
 * whether the rise value is positive, negative or neither. On a tap, the adapter logs a click and
 * stores every plate's name, code and market id, together with the tapped index, through
 * HqCoreUtils.saveTitleLabelList. Only after that does it ask the holder to route to the stock
 * page for that row. Each holder owns one IndexDrawable and a two-slot color array; both are set
 * up once in init and rewritten on every bind.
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
import com.evtanix.android.view.IndexDrawable
import com.evtanix.app.event.param.EQParam
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.app.event.struct.TitleLabelListStruct
import com.evtanix.hq.uicomponent.etf.data.bean.PopularPlatesInfo
import com.evtanix.plat.android.R
import com.evtanix.util.HqCoreUtils

class HqETFPopularPlatesAdapter :
    RecyclerView.Adapter<HqETFPopularPlatesAdapter.PopularPlatesViewHolder>() {

    /**
     * Rows shown by the adapter; it is also the source of the full list saved by saveTitleStock,
     * and nothing here notifies the RecyclerView when it is replaced.
     */
    var dataList: List<PopularPlatesInfo> = mutableListOf()

    /**
     * Copied into each holder on bind and used there for theme colors; routing uses the item
     * view's own context instead.
     */
    var mContext: Context? = null

    /**
     * 保存标题股票的列表结构。
     *
     * 此函数执行以下步骤：
     * 1. 创建一个包含股票相关信息的列表结构。
     * 2. 遍历数据列表，提取并添加名称、代码和市场ID到相应的列表中。
     * 3. 设置的股票列表结构中的列表以及当前选中的索引。
     * 4. 调用一个工具函数来保存更新后的股票列表结构。
     *
     * @param position 当前选中的股票索引，与数据列表中的位置相对应。
     */
    private fun saveTitleStock(position: Int) {
        // Builds three parallel lists in dataList order, so index i in each refers to the same
        // plate, and stockListIndex marks the tapped one. For example, tapping the third of five
        // plates saves three lists of five entries with index 2.
        val labelListStruct = TitleLabelListStruct()
        val stockNameList = com.evtanix.lib.utils.data.List()
        val stockCodeList = com.evtanix.lib.utils.data.List()
        val stockMarketIdList = com.evtanix.lib.utils.data.List()
        dataList.forEach {
            // 遍历数据列表，提取每个板块的名称、代码和市场ID，并添加到对应的列表中。
            stockNameList.add(it.symbolName)
            stockCodeList.add(it.symbol)
            stockMarketIdList.add(it.marketId)
        }
        // 设置高亮的项目索引。
        labelListStruct.apply {
            stockListIndex = position
            // 设置股票名称列表
            this.stockNameList = stockNameList
            // 设置股票代码列表
            this.stockCodeList = stockCodeList
            this.stockMarketIdList = stockMarketIdList
            isSameMarket = true
        }
        // 调用工具函数保存数据。
        HqCoreUtils.saveTitleLabelList(labelListStruct)
    }

    override fun onBindViewHolder(holder: PopularPlatesViewHolder, position: Int) {
        // The position is used both to read the row and, via the click listener below, as the
        // saved selection index.
        val itemData = dataList[position]
        itemData?.let {
            holder.context = mContext
            holder.setItemData(it)
            // The listener is reinstalled on every bind, so it captures this bind's position and
            // itemData rather than those of an earlier row.
            holder.itemView.setOnClickListener {
                HqCollectUtils.trackClick("hq_8_1_1_7")
                // The list is saved before the jump, with the bound position as the selected
                // index.
                saveTitleStock(position)
                holder.jumpStockPage(itemData.symbolName, itemData.symbol, itemData.marketId)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PopularPlatesViewHolder {
        val itemView: View =
            LayoutInflater.from(parent.context).inflate(R.layout.hx_hq_etf_popular_plates_item, parent, false)
        return PopularPlatesViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    class PopularPlatesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        companion object {
            const val SYMBOL_COMMA = ","
            const val SYMBOL_PERCENT = "%"
        }

        /**
         * One drawable per holder, installed as the cell background in init; updateDrawable only
         * changes its colors, so the same background object is reused across binds.
         */
        private var mDrawable: IndexDrawable = IndexDrawable()
        /**
         * Holds the gradient's start and end colors, refilled on each bind before being handed to
         * the drawable.
         */
        private val mColors = IntArray(2)
        private var mView: View = itemView
        var context: Context? = null

        private val mTvPlatesName by lazy { itemView.findViewById<TextView>(R.id.tv_plates_name) }
        private val mTvRise by lazy { itemView.findViewById<TextView>(R.id.tv_rise) }

        // 上涨(Z)与下跌(D)时背景渐变的起止颜色
        private var mZStrokeStartColor: Int = 0
        private var mZStrokeEndColor: Int = 0
        private var mDStrokeStartColor: Int = 0
        private var mDStrokeEndColor: Int = 0

        /**
         * 初始化条目的圆角背景，并读取涨跌渐变颜色。
         */
        init {
            // 设置圆角背景
            mDrawable.cornerRadius = itemView.resources.getDimensionPixelOffset(R.dimen.hxui_dp_4).toFloat()
            // Set as the background only once; later binds change its colors in place through
            // updateDrawable.
            mView.background = mDrawable
            // 读取涨跌渐变颜色
            mZStrokeStartColor = ThemeManager.getColor(mView.context, R.color.hx_hangqing_hushen_summary_zstroke_startcolor)
            // Uses mView.context rather than the context field, which is only assigned during
            // binding, after construction; these four values are read once per holder.
            mZStrokeEndColor = ThemeManager.getColor(mView.context, R.color.hx_hangqing_hushen_summary_zstroke_endcolor)
            mDStrokeStartColor = ThemeManager.getColor(mView.context, R.color.hx_hangqing_hushen_summary_dstroke_startcolor)
            mDStrokeEndColor = ThemeManager.getColor(mView.context, R.color.hx_hangqing_hushen_summary_dstroke_endcolor)
        }

        /**
         * Picks the gradient from the same parsed number as the rise text. "2.35%" gives the up
         * pair, and "-1,020.5" becomes -1020.5 and gives the down pair. Zero and unparseable text
         * share the neutral pair here, unlike the text color, where they differ.
         */
        private fun updateDrawable(risePrice: String) {
            try {
                val value = risePrice.replace(SYMBOL_COMMA, "").replace(SYMBOL_PERCENT, "").toDouble()
                when {
                    value > 0.0 -> {
                        mColors[0] = mZStrokeStartColor
                        mColors[1] = mZStrokeEndColor
                    }

                    value < 0.0 -> {
                        mColors[0] = mDStrokeStartColor
                        mColors[1] = mDStrokeEndColor
                    }

                    else -> {
                        mColors[0] = ThemeManager.getColor(
                            context, R.color.hx_hangqing_color_F6F6F6_252525
                        )
                        mColors[1] = ThemeManager.getColor(
                            context, R.color.hx_hangqing_color_04F6F6F6_04252525
                        )
                    }
                }
            } catch (e: NumberFormatException) {
                e.printStackTrace()
                mColors[0] = ThemeManager.getColor(context, R.color.hx_hangqing_color_F6F6F6_252525)
                mColors[1] =
                    ThemeManager.getColor(context, R.color.hx_hangqing_color_04F6F6F6_04252525)
            }
            // Assigned after every branch, including the failure path, and each path fills both
            // slots, so the drawable always receives a complete start/end pair.
            mDrawable.colors = mColors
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
            // For example, "3.1%" gets red, "-2,000" becomes -2000 and gets green, "0" gets the
            // neutral ETF dark color, and non-numeric text gets the base dark color; the text is
            // shown exactly as given.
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

        /**
         * 该方法用于跳转到股票页面。
         *
         * @param stockName   股票名称
         * @param stockCode   股票代码
         * @param market      股票所属市场
         */
        fun jumpStockPage(stockName: String, stockCode: String, market: String) {
            // Wraps the row's name, code and market into an EQParam and routes with switch type 1
            // and path id 2205.
            val stockInfo = EQBasicStockInfo(stockName, stockCode, market)
            val eqParam = EQParam(1, stockInfo)

            // Uses itemView.context, so navigation does not depend on the adapter's mContext
            // having been set.
            HXRouterHelper.newUnknownRequest(itemView.context)
                .setSwitchType(1.toByte())
                .setPathId(2205)
                .withParam(eqParam)
                .navigation()
        }

        fun setItemData(itemData: PopularPlatesInfo) {
            mTvPlatesName.text = itemData.symbolName
            // The text color and the background both come from the same rise string, which each of
            // the two calls parses separately.
            updateTextAndColor(mTvRise, itemData.rise)
            updateDrawable(itemData.rise)
        }
    }
}
