/*
 * Parses a pipe-separated business type string into the code and name that BusinessType exposes
 * for a given HKMarket.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.oem.behavdeclare.data

import com.evtanix.component.wt.hkstockconnect.datasource.HKMarket
import com.evtanix.component.wt.hkstockconnect.datasource.base.behavdeclare.data.BusinessType

class OEMBusinessType(businessTypeStr: String, hkMarket: HKMarket) :
    BusinessType(hkMarket) {

    private val name2: String
    private val code3: String

    override var name: String
    override var code: String

    init {
        val split = businessTypeStr.split(Regex("\\|")).toTypedArray()
        // Only the first two fields are used: "A|B|C" gives code "A" and name "B". A string with
        // no pipe, such as "A", leaves both empty.
        if (split.size >= 2) {
            code3 = split[0]
            name2 = split[1]
        } else {
            code3 = ""
            name2 = ""
        }
        name = name2
        code = code3
    }
}
