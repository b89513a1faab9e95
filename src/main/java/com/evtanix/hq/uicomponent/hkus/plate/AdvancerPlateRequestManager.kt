/*
 * Turns a market-data response into leading-stock plate models, one per row from index 0 up to the
 * size of its values. Each model reads code, market, name, plate rate, leader name, leader price
 * and leader rate by field id, and takes each colour from the same field id as its value.
 */
package com.evtanix.hq.uicomponent.hkus.plate

import com.evtanix.hq.uicomponent.hangqing.HQDataModel

/**
 * 领涨板块服务请求_管理器
 */
open class AdvancerPlateRequestManager(showList: HkUsPlateLayout) :
    PlateRequestManager<AdvancerPlateDataModel>(showList) {

    /**
     * 解析领涨板块数据
     */
    open override fun parseStuffTableStruct(hqDataModel: HQDataModel?): java.util.ArrayList<AdvancerPlateDataModel> {
        val data = java.util.ArrayList<AdvancerPlateDataModel>()
        // A null response yields an empty list, never null.
        hqDataModel?.let {
            val size: Int = it.values.size
            var index = 0
            while (index < size) {
                val plate = AdvancerPlateDataModel()
                plate.stockCode = it.getValueById(index, 4)
                plate.marketID = it.getValueById(index, 34338)
                plate.stockName = it.getValueById(index, 55)
                // The plate title shows the same text as the stock name.
                plate.plateName = plate.stockName
                plate.plateRate = it.getValueById(index, 34313)
                plate.plateRateColor = it.getColorById(index, 34313)
                plate.advancerName = it.getValueById(index, 35284)
                plate.advancerPrice = it.getValueById(index, 35279)
                plate.advancerPriceColor = it.getColorById(index, 35279)
                plate.advancerRate = it.getValueById(index, 35286)
                plate.advancerRateColor = it.getColorById(index, 35286)
                data.add(plate)
                index++
            }
        }
        return data
    }
}
