/*
 * Sets up the unexpired query page on the same base as the repurchase page, with lazily bound
 * views, a view model exposed as queryViewModel and a common query adapter. Unlike that page, it
 * asks to refresh on returning to the foreground and keeps load-more as the base sets it. After
 * the base onCreate, the title bar and the history link are set up, and then column headers read
 * from a string array are applied.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.ui.my

import android.widget.LinearLayout
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.page.query.v3.HXBaseQueryAdapter
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.page.query.v3.common.HXCommonQueryAdapter
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.component.base.utils.TitleBarUtils
import com.evtanix.component.wt.nationaldebtreverserepurchase.databinding.PageWtNdrrMyUnexpiredBinding
import com.evtanix.lib.uiframework.event.HXIntent
import com.evtanix.plat.android.R

@HXPageEntryPoint
internal open class MyUnexpiredPage : Hilt_MyUnexpiredPage() {
    override val viewBinding: PageWtNdrrMyUnexpiredBinding by
        ViewBindingLazy(PageWtNdrrMyUnexpiredBinding::class, this, null)

    override val viewModel: BaseMyUnexpiredViewModel by viewModels()

    /**
     * This is a constant true that turns on the inherited refresh-on-foreground behaviour; the
     * repurchase page does not override it.
     */
    override val refreshOnForeground: Boolean get() = true

    open fun initTitleBar(){
        val iconSize = context.resources.getDimensionPixelSize(R.dimen.hxui_dp_24)
        val trailingLayoutParams = LinearLayout.LayoutParams(
            iconSize,
            iconSize
        ).apply {
            rightMargin = context.resources.getDimensionPixelSize(R.dimen.hxui_dp_10)
        }
        val trailingImageView = TitleBarUtils.createImageButton(context, R.drawable.hx_wt_ndrr_question_mark).apply {
            layoutParams = trailingLayoutParams
            setDebouncedClickListener { navigate(HXIntent(4641)) }
        }
        titleBar.addRightView(trailingImageView)
    }

    private fun initViews() {
        viewBinding.viewHistoryClickArea.setDebouncedClickListener {
            navigate(HXIntent(4644))
        }
    }

    override fun createAdapter(): HXBaseQueryAdapter = HXCommonQueryAdapter(context)

    /**
     * This returns the same view model instance, typed for the query base.
     */
    override val queryViewModel: HXBladeQueryViewModel get() = viewModel

    override fun onCreate() {
        super.onCreate()
        initTitleBar()
        initViews()
        // The array's items become the headers in resource order; an empty array gives an empty
        // header list.
        val headTextList = context.resources.getStringArray(R.array.hx_wt_ndrr_list_heads_unexpired).toList()
        applyHeaders(headTextList)
    }

}
