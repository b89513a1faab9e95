/*
 * Declares the callbacks an after-hours trading curve view receives from its host, each given the
 * HXUIController it works under. EmptyAfterHoursTransactionCurveView implements every method as a
 * no-op, returning a blank View from getView.
 */
package com.evtanix.component.wt.afterhours.base.interfaces

import android.view.View
import com.evtanix.app.event.param.EQParam
import com.evtanix.lib.uiframework.uicontroller.HXUIController

/**
 * 盘后交易曲线控件的接口
 */
interface IAfterhoursCurveView {
    /**
     * 绑定指定的 controller
     */
    fun onAttach(hxuiController: HXUIController)

    /**
     * 同步参数
     */
    fun onUpdateParam(hxuiController: HXUIController, param: EQParam)

    /**
     * 加载个股盘口
     */
    fun onLoadStock(hxuiController: HXUIController, stockCode: String, detailedHqMarketId: String)

    fun onShow(hxuiController: HXUIController)

    /**
     * 获取自身 View
     */
    fun getView(hxuiController: HXUIController): View

    fun onHide(hxuiController: HXUIController)

    fun onResume(hxuiController: HXUIController)

    fun onPause(hxuiController: HXUIController)

    fun onDestroy(hxuiController: HXUIController)

    fun onPageFinishInflate(hxuiController: HXUIController)

}
