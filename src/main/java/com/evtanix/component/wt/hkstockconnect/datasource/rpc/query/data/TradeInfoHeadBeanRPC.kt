/*
 * Supplies a trade-info header with no fields: both the field id list and the field name list are
 * always empty.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.rpc.query.data

import com.evtanix.component.wt.hkstockconnect.datasource.base.query.data.TradeInfoHeadBean

class TradeInfoHeadBeanRPC : TradeInfoHeadBean() {

    override fun getFieldIds(): List<Int> {
        return emptyList()
    }

    override fun getFieldNames(): List<String> {
        return emptyList()
    }
}
