/*
 * Shows the withdrawal query page in its elder-friendly form, with a refresh button in the title
 * bar, its own adapter and a layout inflated through a context wrapper that ignores font settings.
 * The binding and the adapter are both built from the same uiContext, so they share that wrapper.
 * The refresh button clears the query model and then reloads the page.
 */
package com.evtanix.component.wt.transaction.withdrawal

import android.view.LayoutInflater
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.databinding.PageHxCommonQueryBinding
import com.evtanix.component.base.page.query.v3.HXBaseQueryAdapter
import com.evtanix.component.base.utils.createElderRefreshButton
import com.evtanix.component.wt.transaction.common.adapter.WithdrawalQueryElderAdapter
import com.evtanix.component.wt.transaction.common.ignore.HXUIIgnoreFontSettingContextWrapper
import com.evtanix.component.wt.transaction.common.service.ITransactionTitleBarService

/**
 * @Description:撤单查询（适老化）
 */
@HXPageEntryPoint
class WithdrawalElderPage :
    Hilt_WithdrawalElderPage() {
    override val viewModel: WithdrawalElderViewModel by viewModels()


    /**
     * Built lazily without locking on first access, so it is meant to be read from one thread.
     */
    private val uiContext by lazy(LazyThreadSafetyMode.NONE) { HXUIIgnoreFontSettingContextWrapper(context) }
    private val elderViewBinding: PageHxCommonQueryBinding by lazy(LazyThreadSafetyMode.NONE) {
        PageHxCommonQueryBinding.inflate(
            LayoutInflater.from(
                uiContext
            )
        )
    }

    /**
     * Replaces the base binding with the one inflated from uiContext. Every access returns that
     * same lazily created instance.
     */
    override val viewBinding: PageHxCommonQueryBinding get() {
        return elderViewBinding
    }

    override fun initTitleBar() {
        titleBar.addRightView(
            titleBar.createElderRefreshButton {
                // Clears the query model before reload, so the refreshed query starts from an
                // empty model.
                viewModel.setEmptyQueryModel()
                reload()
            }
        )
        ITransactionTitleBarService.attachTitleBar(context, node, titleBar, true)
    }

    override fun createAdapter(): HXBaseQueryAdapter {
        // Listeners are bound before the adapter is returned, so the base page receives an adapter
        // that is already wired.
        return WithdrawalQueryElderAdapter(uiContext).also {
            bindAdapterListeners(it)
        }
    }

    override fun useElderTitle() = true
}
