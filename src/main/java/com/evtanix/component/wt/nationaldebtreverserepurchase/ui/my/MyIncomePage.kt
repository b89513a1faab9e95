/*
 * Shows a page with two income figures above a query table. onCreate adds a help icon to the title
 * bar, wires the history tap area, starts the income query and binds its result to two text views.
 * It then applies the four column headers. The same view model also acts as the query view model
 * that fills the table, so both data paths share one instance.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.ui.my

import android.widget.LinearLayout
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.page.query.v3.HXBaseQueryAdapter
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.page.query.v3.common.HXCommonQueryAdapter
import com.evtanix.component.base.utils.TitleBarUtils
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.component.wt.nationaldebtreverserepurchase.databinding.PageWtNdrrMyIncomeBinding
import com.evtanix.lib.uiframework.event.HXIntent
import com.evtanix.plat.android.R

@HXPageEntryPoint
class MyIncomePage : Hilt_MyIncomePage() {
    private val viewBindingLazy: Lazy<PageWtNdrrMyIncomeBinding> =
        ViewBindingLazy(PageWtNdrrMyIncomeBinding::class, this, null)

    override val viewBinding: PageWtNdrrMyIncomeBinding
        get() = viewBindingLazy.value

    private val viewModelLazy: Lazy<MyIncomeViewModel> = viewModels()

    override val viewModel: MyIncomeViewModel
        get() = viewModelLazy.value

    private fun initTitleBar() {
        // The icon is a 24dp square with a 10dp gap on its right.
        val size = context.resources.getDimensionPixelSize(R.dimen.hxui_dp_24)
        val layoutParams = LinearLayout.LayoutParams(size, size)
        layoutParams.rightMargin = context.resources.getDimensionPixelSize(R.dimen.hxui_dp_10)
        titleBar.addRightView(
            TitleBarUtils.createImageButton(
                context,
                R.drawable.hx_wt_ndrr_question_mark
            ).apply {
                this.layoutParams = layoutParams
                setDebouncedClickListener {
                    navigate(HXIntent(4641))
                }
            }
        )
    }

    private fun initViews() {
        viewBinding.viewHistoryClickArea.setDebouncedClickListener {
            navigate(HXIntent(4644))
        }
        // 查询我的收益
        viewModel.getMyIncome()
    }

    private fun initModel() {
        // Bound to the page's lifecycle. It receives the MyIncomeBean posted by notifyEventData
        // and fills the month earnings and accumulated income views.
        viewModel.myIncomeLiveData.observe(this) {
            viewBinding.tvEarnOfMonthValue.text = it.earnOfMonth
            viewBinding.tvAccumulatedIncomeValue.text = it.accumulatedIncome
        }
    }

    override fun onCreate() {
        super.onCreate()
        initTitleBar()
        initViews()
        initModel()

        // These four labels match createHeaders in MyIncomeViewModel, so changing one list
        // requires changing the other.
        applyHeaders(
            listOf(
                "品种",
                "可用/可取",
                "本金/利率",
                "到期收益"
            )
        )
    }

    /**
     * Returns the page's own view model, so table loading goes through its loadDefaultData and
     * loadMoreData.
     */
    override val queryViewModel: HXBladeQueryViewModel get() = viewModel

    override fun createAdapter(): HXBaseQueryAdapter {
        return HXCommonQueryAdapter(context)
    }

    override val refreshOnForeground: Boolean get() = true
}
