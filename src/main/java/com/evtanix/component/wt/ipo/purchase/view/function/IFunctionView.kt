/*
 * Lets a host set up any purchase function panel with a type, a UI controller and the isXy flag,
 * then call afterInit, which does nothing by default.
 */
package com.evtanix.component.wt.ipo.purchase.view.function

import com.evtanix.component.wt.ipo.purchase.view.title.PurchaseType
import com.evtanix.lib.uiframework.uicontroller.HXUIController

interface IFunctionView {
    /**
     * 设置参数
     */
    fun setPurchaseType(purchaseType: PurchaseType)

    /**
     * 设置参数
     */
    fun setUIController(uiController: HXUIController)

    /**
     * 设置参数
     */
    fun setXyType(isXy: Boolean)

    fun afterInit() {}

}
