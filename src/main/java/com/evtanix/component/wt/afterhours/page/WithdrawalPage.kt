/*
 * Query page driven by a withdrawal processor. onCreate sets up title icons, turns off load-more
 * and binds the processor from the view model's factory to this page. The same processor supplies
 * the list adapter, and WithdrawalViewModel serves as both viewModel and queryViewModel. Custom
 * messages appear in a one-button dialog, and closing it reloads the default data.
 */
package com.evtanix.component.wt.afterhours.page

import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.page.query.v3.HXBaseQueryAdapter
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.page.query.v3.common.HXCommonQueryAdapter
import com.evtanix.component.wt.afterhours.data.source.wtihdrawal.WithdrawalViewModel
import com.evtanix.component.wt.afterhours.databinding.PageHxQueryBinding
import javax.inject.Inject

@HXPageEntryPoint
open class WithdrawalPage @Inject constructor() : Hilt_WithdrawalPage() {

    private val pageBinding: PageHxQueryBinding by ViewBindingLazy(PageHxQueryBinding::class, this, null)
    private val pageViewModel: WithdrawalViewModel by viewModels()

    override val viewBinding get() = pageBinding

    override val viewModel: WithdrawalViewModel get() = pageViewModel

    override fun onCreate() {
        super.onCreate()
        initTitle()
        // With load-more off, the query view never requests a further page.
        getQueryView().setEnableLoadMore(false)
        viewModel.processorFactory.withdrawalProcessor().bindPage(this, viewModel)
    }

    // Subclasses that install their own title icons return true here.
    open fun shouldSkipTitle() = false

    private fun initTitle() {
        if (shouldSkipTitle()) {
            return
        }
        // The icon callback reloads the view model's default data.
        addNormalAfterHoursIcons(true) { viewModel.loadDefaultData() }
    }

    override fun showCustomMessage(messageInfo: MessageInfo) {
        HXDialogHelper.getSimpleDialogBuilder()
            .setConfirmButton("确定")
            .setTitle(messageInfo.title)
            .setContent(messageInfo.content)
            .build(context)
            .apply {
                addDismissListener {
                    // The reload is tied to the dialog's dismissal rather than to the confirm
                    // button itself.
                    viewModel.loadDefaultData()
                }
            }
            .show()
    }

    override val refreshOnForeground get() = true

    override fun createAdapter(): HXBaseQueryAdapter {
        // When the processor returns a null adapter, the page falls back to HXCommonQueryAdapter.
        return viewModel.processorFactory.withdrawalProcessor().createQueryAdapter(this, viewModel)
            ?: HXCommonQueryAdapter(context)
    }

    override val queryViewModel: HXBladeQueryViewModel
        get() = viewModel
}
