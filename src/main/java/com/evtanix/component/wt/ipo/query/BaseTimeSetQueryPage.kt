/*
 * Provides the shared frame for query pages that filter by a time range: a binding created on
 * first use supplies the time selector and the topView container, and HXCommonQueryAdapter renders
 * the rows. After base creation, the is_elder flag from the intent parameter (false when absent)
 * is passed to the time selector.
 */
package com.evtanix.component.wt.ipo.query

import android.view.View
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.component.base.page.query.ITimeView
import com.evtanix.component.base.page.query.v3.HXBaseQueryAdapter
import com.evtanix.component.base.page.query.v3.HXBladeTimeQueryPage
import com.evtanix.component.base.page.query.v3.common.HXCommonQueryAdapter
import com.evtanix.component.wt.ipo.databinding.PageWtIpoBaseQueryBinding
import com.evtanix.plat.android.R

abstract class BaseTimeSetQueryPage : HXBladeTimeQueryPage() {
    private val viewBindingLazy = ViewBindingLazy(PageWtIpoBaseQueryBinding::class, this, null)

    override val viewBinding get() = viewBindingLazy.value

    override val timeView: ITimeView get() = viewBinding.timeSetView

    override val noDataImage get() = R.drawable.hx_wt_ipo_img_empty

    override fun createAdapter(): HXBaseQueryAdapter {
        return HXCommonQueryAdapter(context)
    }

    /**
     * Appends to the topView container, so each call adds one more child.
     */
    fun addTopView(view: View){
        viewBinding.topView.addView(view)
    }

    override fun onCreate() {
        super.onCreate()

        viewBinding.timeSetView.setElderType(intent.param?.getBoolean("is_elder") ?: false)
    }

    override val noDataTip: String get() {
        return "没有符合条件的记录"
    }
}
