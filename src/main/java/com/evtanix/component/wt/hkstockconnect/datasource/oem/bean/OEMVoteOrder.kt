/*
 * Reads the fields of one vote order from a row map when constructed; every missing key becomes
 * "", and the market falls back to HKMarket.UNDEFINE. The values are read through
 * getColumnTitles(), so the map property has to be initialized first. Direction, price and
 * quantity come from keys 2007, 2008 and 2012 as raw strings, with no parsing.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.oem.bean

import com.evtanix.component.wt.hkstockconnect.datasource.HKMarket
import com.evtanix.component.wt.hkstockconnect.datasource.base.bean.AbsVoteOrder

class OEMVoteOrder(tempData: Map<Int, String>) : AbsVoteOrder() {

    /**
     * Declared ahead of the fields below, because columnTitles reads it while they are being
     * initialized.
     */
    private val dataMap = tempData

    private val stockCode: String = columnTitles[CODE_KEY] ?: ""
    private val market: HKMarket = HKMarket.fromCode(columnTitles[MARKET_KEY], HKMarket.UNDEFINE)
    private val shortName: String = columnTitles[SHORT_NAME_KEY] ?: ""
    private val title: String = columnTitles[TITLE_KEY] ?: ""
    private val notice: String = columnTitles[NOTICE_KEY] ?: ""
    private val text: String = columnTitles[TEXT_KEY] ?: ""
    private val extra: String = columnTitles[EXTRA_KEY] ?: ""
    private val category: String = columnTitles[CATEGORY_KEY] ?: ""
    private val direction: String = columnTitles[DIRECTION_KEY] ?: ""
    private val quantity: String = columnTitles[QUANTITY_KEY] ?: ""
    private val price: String = columnTitles[PRICE_KEY] ?: ""


    override fun getColumnTitles(): Map<Int, String> {
        return dataMap
    }

    override fun getNotice(): String {
        return notice
    }


    override fun getMarket(): HKMarket {
        return market
    }

    override fun getTitle(): String {
        return title
    }

    override fun getShortName(): String {
        return shortName
    }

    override fun getText(): String {
        return text
    }

    override fun getDirection(): String {
        return direction
    }

    override fun getCategory(): String {
        return category
    }

    override fun getExtra(): String {
        return extra
    }

    override fun getQuantity(): String {
        return quantity
    }

    override fun getPrice(): String {
        return price
    }


    override fun getStockCode(): String {
        return stockCode
    }


    companion object {
        private const val QUANTITY_KEY = 2012
        private const val PRICE_KEY = 2008
        private const val DIRECTION_KEY = 2007
        private const val NOTICE_KEY = 2622
        private const val EXTRA_KEY = 2005
        private const val TITLE_KEY = 2001
        /**
         * In this bean the market is read from key 2108, whereas the other beans in this package
         * use key 2167.
         */
        private const val MARKET_KEY = 2108
        private const val SHORT_NAME_KEY = 2002
        private const val CATEGORY_KEY = 2006
        private const val CODE_KEY = 2102
        private const val TEXT_KEY = 2135
    }
}
