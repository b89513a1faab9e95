/*
 * One hook mapping a CapitalInfo to a possibly different CapitalInfo.
 */
package com.evtanix.component.wt.capital.config

import com.evtanix.component.wt.capital.model.CapitalInfo

interface CapitalHandler {
    fun transform(capitalInfo: CapitalInfo):CapitalInfo
}
