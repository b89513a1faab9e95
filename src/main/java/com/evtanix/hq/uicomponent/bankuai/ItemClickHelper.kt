/*
 * Copies each row's name, code and market id from a SectorDataModel into a TitleLabelListStruct,
 * together with the tapped position, and hands it to HqCoreUtils.saveTitleLabelList; a model with
 * no rows saves null instead.
 */
package com.evtanix.hq.uicomponent.bankuai

import com.evtanix.app.event.struct.TitleLabelListStruct
import com.evtanix.lib.utils.data.List
import com.evtanix.util.HqCoreUtils

/**
 * 保存 SectorDataModel 关联的股票列表
 */
fun saveStockTitleLabelList(model: SectorDataModel, position: Int) {
    if (model.rows <= 0) {
        //板块对应的股票列表长度为0
        HqCoreUtils.saveTitleLabelList(null)
        return
    }
    val titleLabelListStruct = TitleLabelListStruct()
    val stockNameList = List()
    val stockCodeList = List()
    val stockMarketIdList = List()
    val row = model.rows
    if (row > 0) {
        // The three lists are filled in the same loop so entry i of each refers to the same row;
        // with 3 rows, each list gets 3 entries.
        for (index in 0 until row) {
            stockNameList.add(model.getValueById(index, 55))
            stockCodeList.add(model.getValueById(index, 4))
            stockMarketIdList.add(model.getValueById(index, 34338))
        }
    }
    titleLabelListStruct.stockListIndex = position
    titleLabelListStruct.stockNameList = stockNameList
    titleLabelListStruct.stockCodeList = stockCodeList
    titleLabelListStruct.stockMarketIdList = stockMarketIdList
    titleLabelListStruct.isSameMarket = false
    HqCoreUtils.saveTitleLabelList(titleLabelListStruct)
}
