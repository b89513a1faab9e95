/*
 * Shows today's bond trading query list for the type passed in by the caller. onCreate parses the
 * intent parameter before calling the base onCreate, so queryType, queryTypeFlag and isBjs are set
 * before the base class starts. After that it turns off paging and copies the type and isBjs flag
 * into GeneralTodayQueryViewModel. It then builds the title bar. The same queryType also selects
 * the adapter, the title and whether the empty list shows the commission or the deal tip.
 */
package com.evtanix.component.wt.bondtransaction.query

import android.view.View
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.page.query.v3.HXBaseQueryAdapter
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.wt.bondtransaction.Constants
import com.evtanix.component.wt.bondtransaction.addRefreshOnTitle
import com.evtanix.component.wt.bondtransaction.isCustomFontEnabled
import com.evtanix.component.wt.bondtransaction.databinding.PageWtBondTradingGeneralTodayQueryBinding

@HXPageEntryPoint
class GeneralTodayQueryPage : Hilt_GeneralTodayQueryPage() {

    /**
     * Copies the parsed values into the view model, whose query returns early while type is -1, so
     * this must follow readIntentParams.
     */
    private fun observeQueryModel() {
        with(viewModel) {
            isBjs = this@GeneralTodayQueryPage.isBjs
            type = queryType
        }
    }

    /**
     * -1 marks no type: the view model then skips querying.
     */
    private var queryType = -1
    private var queryTypeFlag = false
    private var isBjs = false

    private val binding: Lazy<PageWtBondTradingGeneralTodayQueryBinding> =
        ViewBindingLazy(PageWtBondTradingGeneralTodayQueryBinding::class, this, null)
    override val viewBinding
        get(): PageWtBondTradingGeneralTodayQueryBinding = binding.value

    override val viewModel: GeneralTodayQueryViewModel by viewModels()

    override fun useElderTitle(): Boolean {
        return isCustomFontEnabled
    }

    private fun readIntentParams() {
        intent.param?.apply {
            // Only an Int payload with valueType 5 is accepted, matching what
            // HXUIBondTradingCommonQueryPage sends; any other parameter leaves queryType at -1 and
            // both flags false.
            if (valueType == 5 && value is Int) {
                queryType = value as Int
                queryTypeFlag = GeneralQueryHelper.isCommission(queryType)
                // A missing or non-Boolean "isBjs" extra falls back to false.
                isBjs = getExtraValue("isBjs") as? Boolean ?: false
            }
        }
    }

    private val rightClickListener = View.OnClickListener {
        onRightClick(it)
    }

    private fun setupTitleBar() {
        titleBar.apply {
            setTitle(GeneralQueryHelper.buildTitle(queryType))
            // Skips adding the refresh button when the right container already holds views, so a
            // second call does not add a duplicate.
            if (rightContainer.childCount == 0) {
                addRefreshOnTitle(handler = rightClickListener)
            }
        }
    }

    private fun onRightClick(view: View?) {
        refresh()
    }

    private fun initView() {
        // Load-more is switched off, so the list relies on the view model's default load of rows 0
        // to 19.
        viewBinding.queryView.setEnableLoadMore(false)
    }

    override fun onCreate() {
        readIntentParams()
        super.onCreate()
        initView()
        observeQueryModel()
        setupTitleBar()
    }


    override val refreshOnForeground: Boolean get() {
        return true
    }

    /**
     * Commission query types show the no-commission tip; all other types, including -1, show the
     * no-deal tip.
     */
    override val noDataTip: String? get() {
        return if (queryTypeFlag) {
            Constants.noCommissionDataTip
        } else {
            Constants.noDealDataTip
        }
    }

    override fun createAdapter(): HXBaseQueryAdapter {
        return GeneralQueryHelper.createQueryAdapter(context, queryType)
    }

    override val queryViewModel: HXBladeQueryViewModel get() {
        return viewModel
    }

}
