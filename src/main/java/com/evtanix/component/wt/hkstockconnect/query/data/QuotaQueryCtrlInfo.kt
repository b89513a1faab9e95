/*
 * Exposes typed string getters over a StuffCtrlStruct. createInfo wraps a struct in the concrete
 * implementation. Each of the six getters is tagged with a numeric StructData id that marks the
 * struct field it returns.
 */
package com.evtanix.component.wt.hkstockconnect.query.data

import com.evtanix.middleware.data.mobile.StuffCtrlStruct
import com.evtanix.stuffstruct.parser.annotation.StructData
import unnamed.QuotaQueryCtrlInfoImpl

abstract class QuotaQueryCtrlInfo {

    companion object {
        @JvmStatic
        fun createInfo(struct: StuffCtrlStruct): QuotaQueryCtrlInfo {
            return QuotaQueryCtrlInfoImpl(struct)
        }
    }

    @StructData(34819)
    abstract fun getField34819(): String

    @StructData(34830)
    abstract fun getField34830(): String

    @StructData(34820)
    abstract fun getField34820(): String

    @StructData(34831)
    abstract fun getField34831(): String

    @StructData(34833)
    abstract fun getField34833(): String

    @StructData(34832)
    abstract fun getField34832(): String

}
