package com.evtanix.selfstock.service.data

import com.evtanix.app.event.struct.EQBasicStockInfo

/**
 * As a data class, equals, hashCode and copy use all five constructor values. Only bankuaiName and
 * isVisible can change after construction.
 */
data class BanKuaiInfo(private val groupSn: Int, var bankuaiName: String,
                       private val stockList: List<EQBasicStockInfo>,
                       var isVisible: Boolean, private val isDynamic: Boolean) {
    /**
     * bankuai name may change
     * @return 板块名称
     **/
    fun getBankuaiTitle(): String {
        // Reads bankuaiName on each call, so a rename made through the var shows up here.
        return bankuaiName
    }

    /**
     * group number in array (index)
     * @return 自选组序号
     **/
    fun getGroupNumber(): Int {
        return groupSn
    }

    /**
     * @return 是否不显示该板块
     **/
    fun getVisibleFlag(): Boolean {
        return isVisible
    }

    /**
     * @return 是否为动态股票列表
     **/
    fun getDynamicGroup(): Boolean {
        return isDynamic
    }

    /**
     * 获取板块里股票列表
     * @return 板块里股票列表
     **/
    fun getStocks(): List<EQBasicStockInfo> {
        return stockList
    }
}
