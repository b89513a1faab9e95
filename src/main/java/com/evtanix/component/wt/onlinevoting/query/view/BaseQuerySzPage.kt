/*
 * Drives a stock-query page whose mode comes from the constructor's isToday flag and from an isXy
 * extra read from the launching intent. onCreate copies both flags into a single view model, which
 * also serves as the page's general and query view model. It then hides the date controls for a
 * today-only query, turns off load-more and sets the query time.
 */
package com.evtanix.component.wt.onlinevoting.query.view

import android.view.View
import com.evtanix.app.event.param.EQParam
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.page.query.v3.common.HXBladeCommonTimeQueryStyle4Page
import com.evtanix.component.wt.onlinevoting.query.data.BaseQuerySzViewModel

open class BaseQuerySzPage(val isToday: Boolean) : HXBladeCommonTimeQueryStyle4Page() {

    private val pageViewModel: BaseQuerySzViewModel by viewModels()

    var isXy = false

    private fun readIntentParams() {
        // isXy keeps its default false unless the parameter exists, has valueType 46 and carries
        // an isXy extra; a non-Boolean extra throws at the cast.
        val eqParam: EQParam? = intent.param
        if (eqParam?.valueType == 46) {
            if (eqParam.getExtraValue("isXy") != null) {
                isXy = eqParam.getExtraValue("isXy") as Boolean
            }
        }
    }

    /**
     * All three view-model properties resolve to the same pageViewModel instance.
     */
    override val viewModel: HXBladeViewModel get() {
        return timeViewModel
    }

    override val queryViewModel: HXBladeQueryViewModel get() {
        return timeViewModel
    }

    override val timeViewModel: BaseQuerySzViewModel get() {
        return pageViewModel
    }

    override fun onCreate() {
        super.onCreate()
        // This must run before setIsXyQuery, or the view model receives the default false instead
        // of the intent's value.
        readIntentParams()
        timeViewModel.setIsDayQuery(isToday)
        timeViewModel.setIsXyQuery(isXy)
        hideTimeView() //隐藏日期查询控制区域
        getQueryView().setEnableLoadMore(false)
        setQueryTime(0, 0)
    }

    private fun hideTimeView(){
        if (isToday) {
            (timeView as View).visibility = View.GONE
        }
    }

    override val refreshOnForeground: Boolean get() {
        return true
    }

}
