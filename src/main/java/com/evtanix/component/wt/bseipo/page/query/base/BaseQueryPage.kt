/*
 * Serves as a base for time-range query pages. It binds a layout with a time selector and hands
 * that selector to the parent time-query page as timeView. Like the non-time variant, it watches
 * timeViewModel's results and adds one subclass-supplied bottom view on the first update with
 * rows. In elder mode it also fills the selector with a custom start and end from integer
 * resources and limits it to the custom-only style.
 */
package com.evtanix.component.wt.bseipo.page.query.base

import android.view.View
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.component.base.page.query.ITimeView
import com.evtanix.component.base.page.query.TimeSetViewStyle3
import com.evtanix.component.base.page.query.v3.HXBaseQueryAdapter
import com.evtanix.component.base.page.query.v3.HXBladeTimeQueryPage
import com.evtanix.component.base.page.query.v3.common.HXCommonQueryAdapter
import com.evtanix.component.wt.bseipo.BSEIPOUtils
import com.evtanix.component.wt.bseipo.databinding.HxWtBseipoCommonTimeQueryBinding
import com.evtanix.component.wt.bseipo.property.BSEIPOPropertyUtils
import com.evtanix.plat.android.R

/**
 * 时间查询通用查询页面
 */
abstract class BaseQueryPage : HXBladeTimeQueryPage() {

    val viewBindingLazy = ViewBindingLazy(HxWtBseipoCommonTimeQueryBinding::class, this, null)

    /**
     * The selector comes from the bound layout, so this getter creates the binding on first
     * access.
     */
    override val timeView: ITimeView get() {
        return viewBinding.timeView
    }

    override val viewBinding: HxWtBseipoCommonTimeQueryBinding get() {
        return viewBindingLazy.value
    }

    override fun onCreate() {
        super.onCreate()
        BSEIPOUtils.applyElderTitleBar(context, titleBar)
        // The results come from timeViewModel here, not a plain query view model.
        timeViewModel.queryModel.observe(this) {
            val pageData = it
            val rows = pageData?.rows
            if (rows.isNullOrEmpty()) return@observe
            // getBottomView is called on each non-empty update before the guard below, so a
            // subclass that builds a new view here may build views that are never attached.
            val bottomView = getBottomView() ?: return@observe
            if (viewBinding.bottomContainer.childCount != 0) return@observe
            viewBinding.bottomContainer.addView(bottomView)
        }
        // The custom range is set before the style is switched to ONLY_CUSTOM, so the selector has
        // bounds when only the custom mode is offered.
        if (BSEIPOPropertyUtils.getInstance().isElderMode) {
            viewBinding.timeView.setCustomTime(getStartTime7(), getEndTime7())
            viewBinding.timeView.setStyle(TimeSetViewStyle3.Style.ONLY_CUSTOM, false)
        }
    }

    /**
     * The local name aside, this returns a single integer resource value. Subclasses can override
     * it to supply a different end bound.
     */
    open fun getEndTime7(): Int {
        val intArray = context.resources.getInteger(
            R.integer.hx_wt_bseipo_query_end_time
        )
        return intArray
    }

    /**
     * Gives the start bound counterpart of getEndTime7, read from its own integer resource and
     * also overridable.
     */
    open fun getStartTime7(): Int {
        val intArray = context.resources.getInteger(
            R.integer.hx_wt_bseipo_query_start_time
        )
        return intArray
    }

    /**
     * Null, as here, means no bottom view is ever attached.
     */
    open fun getBottomView(): View? {
        return null
    }

    override val noDataTip: String get() {
        return context.getString(R.string.hx_wt_bseipo_query_empty_tip)
    }

    override fun createAdapter(): HXBaseQueryAdapter {
        return HXCommonQueryAdapter(context)
    }
}
