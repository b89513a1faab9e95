/*
 * Screen for direct repayment. Figures from the view model's LiveData go into text views, the
 * amount field uses the number keyboard, and a debounced button tap hides the keyboard and
 * submits. Capital info is queried again each time the page comes to the foreground. A custom
 * message shows the repayment dialog; confirming runs the repayment request, and its callback
 * clears the amount field and queries capital info again.
 */
package com.evtanix.component.wt.margintransaction.repayment.directrepayment

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.component.wt.margintransaction.databinding.PageWtMarginRepaymentDirectBinding
import com.evtanix.component.wt.margintransaction.repayment.base.createRepaymentAmountWatcher
import com.evtanix.component.wt.margintransaction.repayment.base.showRepaymentDialog
import com.evtanix.input.IHXInputManager
import com.evtanix.input.keyboard.impl.INumberKeyboard
import com.evtanix.router.Router

@HXPageEntryPoint
open class DirectRepaymentPage : Hilt_DirectRepaymentPage() {

    /**
     * Looked up once on first use. It may be null, so every use is null-safe and the keyboard is
     * then simply not handled.
     */
    private val hxInputManager: IHXInputManager? by lazy {
        Router.getService(IHXInputManager::class.java)
    }

    private val repaymentViewModel by viewModels<DirectRepaymentViewModel>()

    private val binding by ViewBindingLazy(PageWtMarginRepaymentDirectBinding::class, this, null)

    override val viewBinding: PageWtMarginRepaymentDirectBinding get() = binding

    override val viewModel: DirectRepaymentViewModel get() = repaymentViewModel

    /**
     * Observers follow this page's lifecycle; this is called once from onCreate.
     */
    private fun initViewModelBinding() {
        viewModel.apply {
            totalLiabilities.observe(this@DirectRepaymentPage) {
                binding.tvTotalLiabilities.text = it
            }
            constractCosts.observe(this@DirectRepaymentPage) {
                binding.tvContractCosts.text = it
            }
            contractFee.observe(this@DirectRepaymentPage) {
                binding.tvContractFee.text = it
            }
            contractInterest.observe(this@DirectRepaymentPage) {
                binding.tvContractInterest.text = it
            }
            amountAvailable.observe(this@DirectRepaymentPage) {
                binding.tvAmountAvailable.text = it
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        initViewModelBinding()
        binding.btnSign.setDebouncedClickListener {
            hxInputManager?.hideCurrentKeyboard()
            viewModel.submit()
        }
        binding.etAmountRepayment.apply {
            hxInputManager?.register(this@DirectRepaymentPage, this, INumberKeyboard::class.java)
            // The watcher comes from the view model, so typed amounts go straight to it.
            addTextChangedListener(viewModel.createRepaymentAmountWatcher())
        }
    }

    /**
     * Re-querying here keeps the totals current after returning to the page.
     */
    override fun onForeground() {
        super.onForeground()
        viewModel.queryCapitalInfo()
    }

    override fun showCustomMessage(messageInfo: MessageInfo) {
        super.showCustomMessage(messageInfo)
        // Both dialog callback arguments are ignored; confirming always starts the repayment
        // request.
        viewModel.showRepaymentDialog(context, this, messageInfo) { _, _ ->
            viewModel.requestDirectRepayment {
                // View.post queues the clear on the UI thread. The empty text also passes through
                // the amount watcher.
                binding.root.post {
                    binding.etAmountRepayment.setText("")
                }
                // Refreshes the balances after a repayment.
                viewModel.queryCapitalInfo()
            }
        }
    }
}
