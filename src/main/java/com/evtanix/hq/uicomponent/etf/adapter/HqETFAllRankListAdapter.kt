/*
 * Shows the all-market ETF ranking as RecyclerView rows and turns a tapped row into a jump to that
 * stock. On each bind the adapter passes the row and the selected sort column id to the holder.
 * The holder fills the name, code, price and rise columns, then picks the content and color of
 * column 7 from the sort id. When a row is clicked, the holder first saves the current list of
 * names, codes and markets together with the tapped row's index, and only then dispatches the goto
 * action for that stock.
 */
package com.evtanix.hq.uicomponent.etf.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evtanix.android.collect.HqCollectUtils
import com.evtanix.android.view.TagTextViewHelper
import com.evtanix.app.event.action.EQAction
import com.evtanix.app.event.action.EQGotoUnknownFrameAction
import com.evtanix.app.event.param.EQGotoParam
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.app.event.struct.TitleLabelListStruct
import com.evtanix.component.base.utils.HexinUtils
import com.evtanix.hq.uicomponent.etf.HqETFConstant
import com.evtanix.hq.uicomponent.etf.data.bean.AllEtfRankInfo
import com.evtanix.hq.uicomponent.util.formatOneNumberStr
import com.evtanix.plat.android.R
import com.evtanix.util.HqCoreUtils
import com.evtanix.util.StockUtils

class HqETFAllRankListAdapter : RecyclerView.Adapter<HqETFAllRankListAdapter.ListViewHolder>() {
    /**
     * Used to inflate rows and handed to each holder; LayoutInflater.from needs a real context, so
     * this must be assigned before the first row is created.
     */
    var mContext: Context? = null
    /**
     * Callers replace this list as a whole; assigning it does not redraw any rows until one of the
     * adapter's notify methods is called. Click handling reads it when the click happens, not when
     * the row was bound.
     */
    var dataList: List<AllEtfRankInfo> = ArrayList()
    /**
     * Decides what column 7 shows. The default, HEADER_ID_ALL_ETF_ZHANGFU, matches none of the
     * special branches in setItemData, so rows start out showing the formatted amount.
     */
    var mCurrentSortId: Int = HqETFConstant.HEADER_ID_ALL_ETF_ZHANGFU

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: ListViewHolder, position: Int) {
        holder.setItemData(dataList[position], mCurrentSortId)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListViewHolder {
        val holderView = LayoutInflater.from(mContext)
            .inflate(R.layout.hx_hq_etf_all_rank_list_item, parent, false)
        val holder = ListViewHolder(holderView, mContext)
        // Must run before setItemData, because the holder's views are lateinit and the first bind
        // would throw without them.
        holder.initView()
        return holder
    }

    /**
     * Declared inner so that a click can read the adapter's current dataList.
     */
    inner class ListViewHolder(itemView: View, private val context: Context?) : RecyclerView.ViewHolder(itemView) {
        private lateinit var tvCol1: TextView
        private lateinit var tvCol2: TextView
        private lateinit var tvCol3: TextView
        private lateinit var tvCol4: TextView
        private lateinit var tvCol5: TextView
        private lateinit var tvCol6: TextView
        private lateinit var tvCol7: TextView
        private lateinit var tvCol8: TextView
        private lateinit var ivIcon: ImageView
        private lateinit var ivIconTwo: ImageView
        private lateinit var tvStockTag: TextView

        /**
         * The list context is saved before the action is built. The frame literal 2205 equals
         * FRAME_ID_STOCK_GG_PRICE, and marketId goes both into the action and into the stock info.
         */
        private fun jumpStockPage(name: String, code: String, marketId: String) {
            saveStockTitleLabelList(name, code, marketId)
            val basicStockInfo = EQBasicStockInfo(name, code, marketId)
            val jumpAction: EQAction = EQGotoUnknownFrameAction(1, 2205, 1, marketId)
            jumpAction.setParam(EQGotoParam(1, basicStockInfo))
            HqCoreUtils.gotoAction(jumpAction)
        }

        private fun saveStockTitleLabelList(name: String, code: String, marketId: String) {
            val titleLabelListStruct = TitleLabelListStruct()
            val nameList = com.evtanix.lib.utils.data.List()
            val codeList = com.evtanix.lib.utils.data.List()
            val marketList = com.evtanix.lib.utils.data.List()
            var position = 0
            var listIndex = 0

            // Only rows with a non-empty symbol enter the three parallel lists, and listIndex
            // counts only those rows, so position is an index into the filtered lists. Example:
            // rows [X with empty symbol, B, C] with C tapped give lists [B, C] and position 1.
            dataList.forEach { etfRankInfo ->
                if (!TextUtils.isEmpty(etfRankInfo.symbol)) {
                    codeList.add(etfRankInfo.symbol)
                    nameList.add(etfRankInfo.symbolName)
                    marketList.add(etfRankInfo.marketId)

                    // All three fields must match. If nothing matches, position stays 0; if
                    // several rows match, the last one wins.
                    if (etfRankInfo.symbol == code && etfRankInfo.symbolName == name &&
                        etfRankInfo.marketId == marketId) {
                        position = listIndex
                    }
                    listIndex++
                }
            }
            titleLabelListStruct.stockListIndex = position
            titleLabelListStruct.stockNameList = nameList
            titleLabelListStruct.stockCodeList = codeList
            titleLabelListStruct.stockMarketIdList = marketList
            titleLabelListStruct.isSameMarket = StockUtils.isAllAdjacentEqual(marketList)
            HqCoreUtils.saveTitleLabelList(titleLabelListStruct)
        }

        fun initView(){
            tvCol1 = itemView.findViewById(R.id.tv_col1)
            tvCol2 = itemView.findViewById(R.id.tv_col2)
            tvCol3 = itemView.findViewById(R.id.tv_col3)
            tvCol4 = itemView.findViewById(R.id.tv_col4)
            tvCol5 = itemView.findViewById(R.id.tv_col5)
            tvCol6 = itemView.findViewById(R.id.tv_col6)
            tvCol7 = itemView.findViewById(R.id.tv_col7)
            tvCol8 = itemView.findViewById(R.id.tv_col8)
            ivIcon = itemView.findViewById(R.id.iv_icon)
            ivIconTwo = itemView.findViewById(R.id.iv_icon_two)
            tvStockTag = itemView.findViewById(R.id.tv_stock_tag)
        }

        fun setItemData(itemData: AllEtfRankInfo, currentSortId: Int) {
            tvCol1.text = itemData.symbolName
            tvCol2.text = itemData.symbol

            tvCol3.text = itemData.latestPrice
            // Colors are looked up by column id in the row's colorValue, and a missing entry falls
            // back to -1.
            tvCol3.setTextColor(HexinUtils.getThemeColor(itemData.colorValue[HqETFConstant.HEADER_ID_LAST_PRICE] ?: -1, tvCol3.context))

            tvCol5.text = itemData.rise
            // Gold rows read their rise color under HEADER_ID_ZHANGFU, the id that
            // FILTER_HEAD_ID_GOLD_ETF requests. Other rows read it under
            // HEADER_ID_ALL_ETF_ZHANGFU, the id that FILTER_HEAD_ID_ALL_RANK requests.
            val colIdRise = if (itemData.isGoldEtfInfo) {
                HqETFConstant.HEADER_ID_ZHANGFU
            } else {
                HqETFConstant.HEADER_ID_ALL_ETF_ZHANGFU
            }
            tvCol5.setTextColor(HexinUtils.getThemeColor(itemData.colorValue[colIdRise] ?: -1, tvCol5.context))

            tvCol7.text = ""
            // Starts as the color stored under the sort column's own id; the else branch replaces
            // it with -1.
            var color: Int? = itemData.colorValue[currentSortId]
            when (currentSortId) {
                // Discount and premium sort ids both show discountRate. Any other id, for example
                // HEADER_ID_ZHENFU (34314), falls to the else branch and shows the formatted
                // amount with color -1.
                HqETFConstant.HEADER_ID_DISCOUNT_RATE, HqETFConstant.HEADER_ID_PREMIUM_RATE -> {
                    tvCol7.text = itemData.discountRate
                }
                HqETFConstant.HEADER_ID_QUANTITY_RELATIVE -> {
                    tvCol7.text = itemData.quantityRelative
                }
                HqETFConstant.HEADER_ID_TURNOVER_RATE -> {
                    tvCol7.text = itemData.turnoverRate
                }
                else -> {
                    tvCol7.text = formatOneNumberStr(itemData.amount)
                    color = -1
                }
            }

            // A null color, which happens when the row has no entry for the sort id, gets the same
            // -1 theme color as the else branch.
            if (color != null) {
                tvCol7.setTextColor(HexinUtils.getThemeColor(color, tvCol7.context))
            } else {
                tvCol7.setTextColor(HexinUtils.getThemeColor(-1, tvCol7.context))
            }

            // 隐藏部分不需要的
            tvCol4.visibility = View.GONE
            tvCol6.visibility = View.GONE
            tvCol8.visibility = View.GONE

            // These columns and icons are hidden on every bind, so a recycled view never shows
            // them for any row.
            ivIcon.visibility = View.GONE
            ivIconTwo.visibility = View.GONE

            // The listener is replaced on every bind and captures this bind's itemData, so a
            // recycled view jumps to the stock it currently shows.
            itemView.setOnClickListener {
                HqCollectUtils.trackClick("hq_8_1_1_29")
                jumpStockPage(itemData.symbolName, itemData.symbol, itemData.marketId)
            }

            // The tag is set only when the holder received a non-null context. The flag is passed
            // in its string form, together with the market id, to be parsed into a tag type.
            context?.let {
                TagTextViewHelper.setTagByFlags(it, tvStockTag, TagTextViewHelper.parseFlagToTagType(
                    itemData.stockFlagTag.toString(), itemData.marketId))
            }
        }
    }
}
