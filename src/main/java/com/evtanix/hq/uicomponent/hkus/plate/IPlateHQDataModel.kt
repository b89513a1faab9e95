/*
 * Contract for plate models that process incoming quote data structures.
 */
package com.evtanix.hq.uicomponent.hkus.plate

import com.evtanix.middleware.data.StuffBaseStruct

interface IPlateHQDataModel {
    /**
     * 处理行情数据
     */
    fun onReceiveHQData(stuffTableStruct: StuffBaseStruct?)
}
