/*
 * Declares the home control texts and icon URL that are read from a control struct by StructData
 * id; create wraps any StuffCtrlStruct in a HomeTradeQuotaCtrlInfo and returns it as this type.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.oem.home.data

import com.evtanix.middleware.data.mobile.StuffCtrlStruct
import com.evtanix.stuffstruct.parser.annotation.StructData
import unnamed.HomeTradeQuotaCtrlInfo

abstract class HomeCtrlInfo {

    @get:StructData(34820) abstract val statusText: String
    @get:StructData(34834) abstract val buttonText: String
    @get:StructData(34835) abstract val description: String
    @get:StructData(34832) abstract val iconUrl: String


    companion object {

        @JvmStatic
        fun create(struct: StuffCtrlStruct): HomeCtrlInfo {
            return HomeTradeQuotaCtrlInfo(struct)
        }
    }
}
