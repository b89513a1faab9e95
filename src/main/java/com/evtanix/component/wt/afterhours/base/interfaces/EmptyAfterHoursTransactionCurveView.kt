/*
 * Provides an IAfterhoursCurveView whose callbacks all do nothing, serving as a placeholder
 * layout. Its only state is one blank View, built with the object, which getView returns on every
 * call whatever controller is passed.
 */
package com.evtanix.component.wt.afterhours.base.interfaces

import android.view.View
import com.evtanix.app.event.param.EQParam
import com.evtanix.lib.uiframework.uicontroller.HXUIController
import com.evtanix.lib.utils.Utils

/**
 * 用于占位的空实现，相当于一个空布局
 */
class EmptyAfterHoursTransactionCurveView : IAfterhoursCurveView {
    /**
     * Created once per instance, so repeated getView calls hand back the same View.
     */
    private val view = View(Utils.e())

    override fun onAttach(hxuiController: HXUIController) {
    }

    override fun onUpdateParam(hxuiController: HXUIController, param: EQParam) {
    }

    override fun onLoadStock(hxuiController: HXUIController, stockCode: String, detailedHqMarketId: String) {
    }

    override fun onShow(hxuiController: HXUIController) {
    }

    override fun getView(hxuiController: HXUIController): View {
        return view
    }

    override fun onHide(hxuiController: HXUIController) {
    }

    override fun onResume(hxuiController: HXUIController) {
    }

    override fun onPause(hxuiController: HXUIController) {
    }

    override fun onDestroy(hxuiController: HXUIController) {
    }

    override fun onPageFinishInflate(hxuiController: HXUIController) {
    }
}
