/*
 * Shows a bond trading info table whose columns come from three string-array resources, backed by
 * OurInfoViewModel, which also serves as the page's query view model. On create, the page turns
 * off load-more and adds a title refresh button. After the base setup runs, it subscribes to
 * receiveData so that each emission redraws the table. On remove, it drops that subscription
 * before the base teardown.
 */
package com.evtanix.component.wt.bondtransaction.info.our

import android.view.View
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.createViewModelLazy
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.wt.bondtransaction.Constants
import com.evtanix.component.wt.bondtransaction.addRefreshOnTitle
import com.evtanix.component.wt.bondtransaction.isCustomFontEnabled
import com.evtanix.component.wt.bondtransaction.databinding.PageWtBondTradingOurInfoBinding
import com.evtanix.component.wt.bondtransaction.info.adapter.HXUIBondTradingInfoQueryAdapter
import com.evtanix.plat.android.R

@HXPageEntryPoint
class OurInfoPage : Hilt_OurInfoPage() {

    /**
     * The owner is the page itself; NONE mode skips locking, so this lazy must only be first read
     * from one thread.
     */
    private val ownerLazy: Lazy<ViewModelStoreOwner> = lazy(LazyThreadSafetyMode.NONE) { this }

    private val viewBindingLazy: Lazy<PageWtBondTradingOurInfoBinding>
        = ViewBindingLazy(PageWtBondTradingOurInfoBinding::class, this, null)

    override val viewBinding: PageWtBondTradingOurInfoBinding by viewBindingLazy

    /**
     * The factory lambda reads from the owner, which is this page, so both branches end up using
     * this page's default factory.
     */
    private val viewModelLazy: Lazy<OurInfoViewModel>
        = createViewModelLazy(OurInfoViewModel::class, { ownerLazy.value.viewModelStore },
            { if (ownerLazy.value is HasDefaultViewModelProviderFactory) (ownerLazy.value as HasDefaultViewModelProviderFactory).defaultViewModelProviderFactory else defaultViewModelProviderFactory })

    override val viewModel: OurInfoViewModel by viewModelLazy

    /**
     * Returns the same instance as viewModel, so the base query logic and this page's observer
     * share one state.
     */
    override val queryViewModel: HXBladeQueryViewModel get() {
        return viewModel
    }

    private fun observeQueryModel() {
        // The Boolean value is ignored: any emission, true or false, triggers notifyTableChange.
        viewModel.receiveData.observe(this) {
            viewBinding.queryView.tableView.notifyTableChange()
        }
    }
    
    private fun onViewClick(view: View) {
        // 点击刷新按钮
        refresh()
    }

    private fun initTitle() {
        titleBar.addRefreshOnTitle {
            onViewClick(it)
        }
    }

    private fun initView() {
        viewBinding.queryView.setEnableLoadMore(false)
    }

    override fun createAdapter(): HXUIBondTradingInfoQueryAdapter = HXUIBondTradingInfoQueryAdapter(
        context,
        R.array.hx_wt_bond_trading_our_info_header,
        R.array.hx_wt_bond_trading_our_info_ids,
        R.array.hx_wt_bond_trading_our_info_keys
    )

    /**
     * The observer is added after super.onCreate returns. If receiveData already holds a value,
     * LiveData still delivers it once the page is active.
     */
    override fun onCreate() {
        initView()
        initTitle()
        super.onCreate()
        // 初始化 viewModel 的监听
        observeQueryModel()
    }

    /**
     * Only observers tied to this page are removed, and this happens before super.onRemove runs.
     */
    override fun onRemove() {
        viewModel.receiveData.removeObservers(this)
        super.onRemove()
    }

    override val noDataTip: String? get() {
        return Constants.NO_OUR_INFO_DATA_TIP
    }

    override fun useElderTitle(): Boolean {
        return isCustomFontEnabled
    }

    /**
     * Always true, whatever state the page is in.
     */
    override val refreshOnForeground: Boolean get() {
        return true
    }

}
