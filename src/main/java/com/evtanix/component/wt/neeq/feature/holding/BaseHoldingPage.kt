/*
 * Shows a capital summary and a paged holdings table, both fed through LiveData held by the two
 * child view models of HoldingPageViewModel. onCreate wires the views once: the gzlc shortcut,
 * observers for total assets and available money, and the query table with its load-more callback.
 * onForeground then asks both child view models to fetch again each time the page comes forward,
 * and their results flow back through those observers into the bound views.
 */
package com.evtanix.component.wt.neeq.feature.holding

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.page.query.v3.HXBaseQueryView
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.common.HXCommonQueryAdapter
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.component.wt.neeq.NeeqPropertyUtils
import com.evtanix.component.wt.neeq.databinding.HxWtNeeqPageHoldingBinding
import com.evtanix.component.wt.neeq.feature.base.di.NeeqFeatureModule.HoldingPageFactory
import com.evtanix.lib.uiframework.event.HXIntent
import com.evtanix.plat.android.R
import javax.inject.Inject

@HXPageEntryPoint
abstract class BaseHoldingPage : Hilt_BaseHoldingPage() {

    companion object {
        const val GZNHG_FIRST_PAGE = "jiaoyi_gznhg_firstpage"
    }

    /**
     * Qualified by HoldingPageFactory and returned as the default factory, so viewModels() below
     * builds HoldingPageViewModel through it; that class has no injected constructor of its own.
     */
    @Inject
    @HoldingPageFactory
    internal lateinit var factory: ViewModelProvider.Factory

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        return factory
    }

    override val viewBinding: HxWtNeeqPageHoldingBinding by ViewBindingLazy(
        HxWtNeeqPageHoldingBinding::class,
        this,
        null
    )

    override val viewModel: HoldingPageViewModel by viewModels()

    override fun onCreate() {
        super.onCreate()

        // The shortcut stays hidden unless gzlcEnabled is set, and its click listener is debounced
        // before it navigates to GZNHG_FIRST_PAGE.
        with(viewBinding.tvGzlc) {
            visibility = if (NeeqPropertyUtils.getProperty().gzlcEnabled) View.VISIBLE else View.GONE
            setDebouncedClickListener {
                navigate(HXIntent().setPageName(GZNHG_FIRST_PAGE))
            }
        }

        // The capital strings arrive already formatted by CapitalViewModel, with defaults filled
        // in, so they go straight into the text views.
        with(viewModel.capitalViewModel) {
            totalAssets.observe(this@BaseHoldingPage) {
                viewBinding.tvTotalAssetsValue.text = it
            }
            availableMoney.observe(this@BaseHoldingPage) {
                viewBinding.tvAvailableValue.text = it
            }
        }

        with(viewBinding.queryView) {
            setAdapter(HXCommonQueryAdapter(context))
            setNoDataTip(context.resources.getString(R.string.hx_wt_neeq_holding_no_data))
            setOnLoadMoreListener(object : HXBaseQueryView.OnLoadMoreDataListener {
                override fun onLoadMore(target: HXQueryModel?, pageNo: Int, pageSize: Int, property: String?) {
                    viewModel.holdingViewModel.loadMoreData(
                        target,
                        pageNo,
                        pageSize,
                        property
                    )
                }
            })
            setEnableLoadMore(false)
        }

        viewModel.holdingViewModel.queryModel.observe(this@BaseHoldingPage) {
            viewBinding.queryView.setModel(it)
            // Every new model also ends any pending load-more with success, including one started
            // through loadMoreData.
            viewBinding.queryView.tableView.finishLoadMore(true)
        }
    }

    override fun onForeground() {
        super.onForeground()
        // Both requests run on every foreground, so returning to the page refreshes the capital
        // figures and reloads the table's default data.
        viewModel.capitalViewModel.requestCapital()
        viewModel.holdingViewModel.loadDefaultData()
    }

}
