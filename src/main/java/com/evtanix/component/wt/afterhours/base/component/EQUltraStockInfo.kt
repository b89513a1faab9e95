/*
 * Copies an existing basic stock info and adds a stockholder code, which stays empty until set.
 */
package com.evtanix.component.wt.afterhours.base.component

import com.evtanix.app.event.struct.EQBasicStockInfo

/**
 * 在 EQBasicStockInfo 基础上新增股东代码
 */
class EQUltraStockInfo(srcStockInfo: EQBasicStockInfo) : EQBasicStockInfo(srcStockInfo) {
    var stockHolder: String = ""
}
