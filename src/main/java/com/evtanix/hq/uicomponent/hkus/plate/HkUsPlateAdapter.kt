/*
 * Base adapter for plate lists: it keeps the rows in dataList, sizes the RecyclerView from it, and
 * leaves view creation, binding and clicks to subclasses. setData replaces every row and redraws
 * the whole list, and saveTitleLabelListStruct hands the full stock list plus the clicked index to
 * HqCoreUtils.
 */
package com.evtanix.hq.uicomponent.hkus.plate

import android.annotation.SuppressLint
import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.app.event.struct.TitleLabelListStruct
import com.evtanix.lib.utils.data.List
import com.evtanix.util.HqCoreUtils
import com.evtanix.util.StockUtils

/**
 * 港美股板块Adapter
 */
@SuppressLint("NotifyDataSetChanged")
abstract class HkUsPlateAdapter<PlateData : PlateDataModel, ViewHolder : RecyclerView.ViewHolder>(val context: Context) :
    RecyclerView.Adapter<ViewHolder>(), PlateItemClickListener {
    /**
     * 数据集合
     */
    val dataList = ArrayList<PlateData>()

    override fun getItemCount() = dataList.size

    /**
     * CBAS 前缀字符串
     */
    var cbasPreStr = ""

    fun saveTitleLabelListStruct(clickPosition: Int) {
        val titleLabelListStruct = TitleLabelListStruct()
        val nameList = List()
        val codeList = List()
        val marketList = List()

        // Builds three parallel lists of name, code and market id in row order, skipping null
        // rows.
        for (data in dataList) {
            if (data == null) {
                continue
            }
            nameList.add(data.stockName)
            codeList.add(data.stockCode)
            marketList.add(data.marketID)
        }
        titleLabelListStruct.setStockListIndex(clickPosition)
        titleLabelListStruct.setStockNameList(nameList)
        titleLabelListStruct.setStockCodeList(codeList)
        titleLabelListStruct.setStockMarketIdList(marketList)
        // The same-market flag comes from StockUtils.isAllAdjacentEqual over the collected market
        // ids.
        titleLabelListStruct.setSameMarket(StockUtils.isAllAdjacentEqual(marketList))
        HqCoreUtils.saveTitleLabelList(titleLabelListStruct)
    }

    fun setData(dataModel: kotlin.collections.List<PlateData>) {
        // Clearing first means an empty input leaves no rows at all.
        dataList.clear()
        dataList.addAll(dataModel)
        notifyDataSetChanged()
    }
}
