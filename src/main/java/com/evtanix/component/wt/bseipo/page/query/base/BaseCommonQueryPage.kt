/*
 * Serves as a base for query pages without a time range. It binds the common query layout, applies
 * the elder-mode title bar and uses the common adapter. It also watches the query results: on the
 * first update with rows, it puts a subclass-supplied bottom view into bottomContainer.
 */
package com.evtanix.component.wt.bseipo.page.query.base

import android.view.View
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.component.base.page.query.v3.HXBaseQueryAdapter
import com.evtanix.component.base.page.query.v3.HXBladeQueryPage
import com.evtanix.component.base.page.query.v3.common.HXCommonQueryAdapter
import com.evtanix.component.wt.bseipo.BSEIPOUtils
import com.evtanix.component.wt.bseipo.databinding.HxWtBseipoCommonQueryPageBinding
import com.evtanix.plat.android.R

/**
 * 通用查询页面
 */
abstract class BaseCommonQueryPage : HXBladeQueryPage() {

    /**
     * The binding is created on first access of viewBinding and is tied to this page.
     */
    val viewBindingLazy = ViewBindingLazy(HxWtBseipoCommonQueryPageBinding::class, this, null)

    override val viewBinding: HxWtBseipoCommonQueryPageBinding get() {
        return viewBindingLazy.value
    }

    override fun onCreate() {
        super.onCreate()
        BSEIPOUtils.applyElderTitleBar(context,titleBar)
        // The observer runs on every result update, not just the first.
        queryViewModel.queryModel.observe(this) {
            val pageData = it
            val rows = pageData?.rows
            // Null or empty results leave the bottom area alone, and a bottom view that was
            // already added stays visible after a later empty result.
            if (rows.isNullOrEmpty()) return@observe
            // getBottomView is called on each non-empty update before the guard below, so a
            // subclass that builds a new view here may build views that are never attached.
            val bottomView = getBottomView() ?: return@observe
            // Attaching only when the container is empty means at most one bottom view is ever
            // added.
            if (viewBinding.bottomContainer.childCount != 0) return@observe
            viewBinding.bottomContainer.addView(bottomView)
        }

    }

    /**
     * Returning null, as here, means no bottom area is ever shown.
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
