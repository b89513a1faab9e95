/*
 * Builds a title-label list from the adapter's current rows and stores it through HqCoreUtils,
 * together with the chosen position.
 */
package com.evtanix.hq.uicomponent.etf.adapter

import com.evtanix.app.event.struct.TitleLabelListStruct
import com.evtanix.util.HqCoreUtils

/**
 * The name, code and market lists are parallel, one entry per row, taken from column 0. Missing
 * keys become empty strings.
 */
fun HqETFCommonTableListAdapter.saveTitleStock(position: Int) {
    val titleLabelListStruct = TitleLabelListStruct()
    val stockNameList: com.evtanix.lib.utils.data.List = com.evtanix.lib.utils.data.List()
    val stockCodeList: com.evtanix.lib.utils.data.List = com.evtanix.lib.utils.data.List()
    val stockMarketIdList: com.evtanix.lib.utils.data.List = com.evtanix.lib.utils.data.List()
    val rowCount = getRowCount()
    // The do-while loop runs only after this rowCount check, so an empty table still saves empty
    // lists.
    if (rowCount > 0) {
        var i = 0
        do {
            val id = i + 1
            val cellCurrent = getCell(i, 0)
            // A null cell stops the function before anything is saved, so a partly read list is
            // never stored.
            if (cellCurrent == null) {
                return
            }
            stockNameList.add(cellCurrent.getString("cellData1", ""))
            stockCodeList.add(cellCurrent.getString("cellData2", ""))
            stockMarketIdList.add(cellCurrent.getString(HqETFCommonTableListAdapter.CELL_KEY_MARKET, ""))
            i = id
        } while (i < rowCount)
    }
    titleLabelListStruct.setStockListIndex(position)
    titleLabelListStruct.setStockNameList(stockNameList)
    titleLabelListStruct.setStockCodeList(stockCodeList)
    titleLabelListStruct.setStockMarketIdList(stockMarketIdList)
    // The whole list is always marked as one market, whatever the stored market ids are.
    titleLabelListStruct.setSameMarket(true)
    HqCoreUtils.saveTitleLabelList(titleLabelListStruct)
}
