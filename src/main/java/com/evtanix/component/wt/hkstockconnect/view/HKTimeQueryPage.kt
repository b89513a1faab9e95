/*
 * Base for query pages that filter results by a chosen date range. onCreate styles the picker,
 * seeds its default range through setupTimeView, registers the page as its listener and turns off
 * load-more. Each picker change marks timeChosen and goes through loadQueryData to
 * loadDefaultDataForRange. That method asks timeViewModel for data with the range, or without one
 * when isTimeHidden is true. Subclasses say whether the picker is hidden, and may opt into
 * vote-query defaults or disable the first automatic query.
 */
package com.evtanix.component.wt.hkstockconnect.view

import android.view.View

import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.component.base.databinding.PageHxCommonTimeQueryStyle3Binding
import com.evtanix.component.base.page.query.ITimeChangeListener
import com.evtanix.component.base.page.query.ITimeView
import com.evtanix.component.base.page.query.TimeSetViewStyle3
import com.evtanix.component.base.page.query.v3.HXBaseQueryAdapter
import com.evtanix.component.base.page.query.v3.HXBladeTimeQueryPage
import com.evtanix.component.base.page.query.v3.common.HXCommonQueryAdapter
import com.evtanix.component.wt.hkstockconnect.extension.toQueryTime
import com.evtanix.plat.android.R

import kotlin.Lazy

/**
 * 可选择查询时间的Page
 */
abstract class HKTimeQueryPage : HXBladeTimeQueryPage(), ITimeChangeListener {

    /**
     * 查询时间选择view
     */
    override val timeView: ITimeView get() {
        return viewBinding.timeView
    }

    abstract fun isTimeHidden(): Boolean

    open fun isVoteQuery(): Boolean = false

    /**
     * 进入页面时是否自动查询；为 false 时，选择时间之前只显示表头
     */
    open fun isAutoQueryEnabled(): Boolean = true

    /**
     * Set only by onTimeChanged and never reset here. Once the user picks a time, loadDefaultData
     * runs normally for the rest of the page's lifetime.
     */
    private var timeChosen = false

    override fun loadDefaultData() {
        if (!isAutoQueryEnabled() && !timeChosen) {
            return
        }
        super.loadDefaultData()
    }

    override fun setupTimeView(timeView: ITimeView) {
        // A hidden picker gets no default range, and loadDefaultDataForRange then loads without
        // one.
        if (isTimeHidden()) {
            viewBinding.timeView.visibility = View.GONE
            return
        }
        // Vote queries take their default start and end from their own integer resources, while
        // other queries use the general pair.
        if (!isVoteQuery()) {
            timeView.setQueryTime(
                context.resources.getInteger(R.integer.hx_wt_hkstockconnect_query_default_start_date),
                context.resources.getInteger(R.integer.hx_wt_hkstockconnect_query_default_end_date)
            )
        } else {
            timeView.setQueryTime(
                context.resources.getInteger(R.integer.hx_wt_hkstockconnect_vote_query_default_start_date),
                context.resources.getInteger(R.integer.hx_wt_hkstockconnect_vote_query_default_end_date)
            )
        }
    }

    override fun onTimeChanged(starTime: String, endTime: String) {
        // The arguments are not used; loadQueryData reads the page's current startTime and endTime
        // instead.
        timeChosen = true
        loadQueryData()
    }

    open fun loadQueryData() {
        // Both ends are converted with toQueryTime before they reach the view model.
        loadDefaultDataForRange(
            startTime = toQueryTime(startTime),
            endTime = toQueryTime(endTime)
        )
    }

    open fun loadDefaultDataForRange(startTime: String, endTime: String) {
        if (isTimeHidden()) {
            timeViewModel.loadDefaultData()
        } else {
            timeViewModel.loadDefaultData(startTime, endTime)
        }
    }

    override fun onCreate() {
        super.onCreate()
        viewBinding.timeView.setStyle(TimeSetViewStyle3.Style.ONLY_CUSTOM)
        setupTimeView(timeView)
        timeView.setTimeChangeListener(this)

        getQueryView().setEnableLoadMore(false)
    }

    override fun createAdapter(): HXBaseQueryAdapter {
        return HXCommonQueryAdapter(context)
    }

    /**
     * Every access goes through the same Lazy, so the binding is created once and reused by
     * timeView and onCreate.
     */
    override val viewBinding: PageHxCommonTimeQueryStyle3Binding get() = viewBindingLazy.value

    /**
     * 定义一个懒加载属性
     */
    @JvmField
    val viewBindingLazy: Lazy<PageHxCommonTimeQueryStyle3Binding> =
        ViewBindingLazy(PageHxCommonTimeQueryStyle3Binding::class, this, null)
}
