/*
 * Runs a form for a vote declaration on a stock: the user enters announcement and proposal numbers
 * plus approval, oppose and abstain amounts, and the page hands them to VoteDeclareViewModel. The
 * flow starts in dispatchParam, which stores a VoteInfoData on the view model. The voteInfoChange
 * observer then resets the form, prefills it and asks for the stock name, which comes back through
 * the stockName observer. Submitting validates, hides the keyboard and calls requestSubmit. A
 * confirmDialog emission opens a dialog whose confirm button calls requestConfirm, and shownDialog
 * lets onBackground dismiss that dialog.
 */
package com.evtanix.component.wt.hkstockconnect.vote

import android.view.View
import androidx.core.view.isGone
import com.evtanix.android.dialogmanager.api.IDialog
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.app.event.param.EQParam
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.component.wt.hkstockconnect.databinding.PageWtHkstockconnectVoteDeclareBinding
import com.evtanix.component.wt.hkstockconnect.datasource.HKMarket
import com.evtanix.component.wt.hkstockconnect.datasource.base.vote.request.BaseVoteDeclareRequestParamCache
import com.evtanix.component.wt.hkstockconnect.extension.stringRes
import com.evtanix.component.wt.hkstockconnect.vote.data.VoteInfoData
import com.evtanix.component.wt.hkstockconnect.vote.viewmodel.VoteDeclareViewModel
import com.evtanix.input.IHXInputManager
import com.evtanix.input.keyboard.impl.IAllSupportKeyboard
import com.evtanix.input.keyboard.impl.INumberKeyboard
import com.evtanix.lib.uiframework.event.HXIntent
import com.evtanix.plat.android.R
import com.evtanix.router.Router

@HXPageEntryPoint
class VoteDeclarePage : Hilt_VoteDeclarePage() {

    /**
     * May be null when the router has no input service, so every use is null-safe, and keyboard
     * registration and hiding are then skipped.
     */
    private val keyboardInputManager = Router.getService(IHXInputManager::class.java)

    /**
     * Holds the most recently built confirm dialog and is overwritten on each successful
     * showConfirmDialog call.
     */
    private var shownDialog: IDialog? = null

    override val viewModel: VoteDeclareViewModel by viewModels()

    override val viewBinding: PageWtHkstockconnectVoteDeclareBinding by ViewBindingLazy(
        PageWtHkstockconnectVoteDeclareBinding::class,
        this,
        null
    )

    override fun onCreate() {
        super.onCreate()

        initEvents()
        initObservers()
        initKeyboards()
    }

    override fun onBackground() {
        super.onBackground()

        // The dialog is dismissed only when it is still showing, so one closed earlier by the user
        // is left alone.
        shownDialog?.takeIf { it.isShowing() }?.dismiss()
    }

    override fun dispatchParam(param: EQParam?) {
        super.dispatchParam(param)

        // A null param, or a value that is not VoteInfoData, leaves the current voteInfo
        // unchanged.
        if (param == null) return

        val value = param.value
        if (value is VoteInfoData) viewModel.voteInfo = value
    }

    private fun initEvents() {
        viewBinding.run {
            viewStockCodeBg.setOnClickListener {
                openVoteRecord()
            }
            tvSubmit.setDebouncedClickListener {
                // When validation fails, validateInput has already posted the tip message, so the
                // tap just ends here.
                if (!validateInput()) return@setDebouncedClickListener

                keyboardInputManager?.hideCurrentKeyboard()
                viewModel.requestSubmit(
                    etAnnouncementNum.text.toString(),
                    etProposalNum.text.toString(),
                    etApprovalAmount.text.toString(),
                    etOpposeAmount.text.toString(),
                    etAbstainAmount.text.toString()
                )
            }
        }
    }

    private fun initKeyboards() {
        keyboardInputManager?.apply {
            register(
                this@VoteDeclarePage,
                viewBinding.etAnnouncementNum,
                IAllSupportKeyboard::class.java
            )
        }
        keyboardInputManager?.apply {
            register(
                this@VoteDeclarePage,
                viewBinding.etProposalNum,
                IAllSupportKeyboard::class.java
            )
        }
        // The three amount fields use a number keyboard with the decimal point key hidden, so that
        // keyboard offers digits only.
        keyboardInputManager?.apply {
            register(
                this@VoteDeclarePage,
                viewBinding.etApprovalAmount,
                INumberKeyboard::class.java
            )?.setPointKey(visibility = false)
        }
        keyboardInputManager?.apply {
            register(
                this@VoteDeclarePage,
                viewBinding.etOpposeAmount,
                INumberKeyboard::class.java
            )?.setPointKey(visibility = false)
        }
        keyboardInputManager?.apply {
            register(
                this@VoteDeclarePage,
                viewBinding.etAbstainAmount,
                INumberKeyboard::class.java
            )?.setPointKey(visibility = false)
        }
    }

    private fun initObservers() {
        // Each emission carries the message text and the cached request parameters that the
        // dialog's confirm button passes back.
        viewModel.confirmDialog.observe(this) {
            showConfirmDialog(it.messageInfo.title, it.messageInfo.content, it.requestParamCache)
        }
        viewModel.voteInfoChange.observe(this) {
            // The form is cleared before refilling so nothing from a previous entry survives, and
            // a null value leaves the form empty.
            clearForm()

            if (it == null) return@observe

            // Only HGT and SGT show a market badge. Any other market keeps the badge hidden
            // because clearForm ran first.
            when (it.market) {
                HKMarket.HGT -> {
                    viewBinding.ivGgtType.visibility = View.VISIBLE
                    viewBinding.ivGgtType.setImageResource(R.drawable.hx_wt_hkstockconnect_icon_hu_hk)
                }

                HKMarket.SGT -> {
                    viewBinding.ivGgtType.visibility = View.VISIBLE
                    viewBinding.ivGgtType.setImageResource(R.drawable.hx_wt_hkstockconnect_icon_shen_hk)
                }

                else -> {}
            }
            viewBinding.tvStockCode.setText(it.voteNo)
            viewBinding.etAnnouncementNum.setText(it.voteName)
            viewBinding.etProposalNum.setText(it.voteDate)
            // The name lookup runs only when voteNo is non-null, and its result arrives through
            // the stockName observer.
            it.voteNo?.also { stockCode ->
                viewModel.requestStockName(stockCode, it.market)
            }
        }
        viewModel.stockName.observe(this) {
            viewBinding.tvStockName.setText(it)
        }
    }

    fun showConfirmDialog(
        title: CharSequence?,
        content: CharSequence?,
        requestCacheData: BaseVoteDeclareRequestParamCache
    ) {
        // Without a title or content no dialog is built, and shownDialog keeps its previous value.
        title ?: return
        content ?: return

        shownDialog = HXDialogHelper
            .getSimpleDialogBuilder()
            .setTitle(title)
            .setContent(content)
            .setCancelable(true)
            .setConfirmButton(
                stringRes(R.string.hx_wt_hkstockconnect_dialog_confirm)
            ) { _, _ ->
                clearForm()
                viewModel.requestConfirm(requestCacheData)
            }
            .setCancelButton(stringRes(R.string.hx_wt_hkstockconnect_dialog_cancel))
            .build(context)
        shownDialog?.show()
    }

    fun openVoteRecord() {
        // The destination is chosen only by the HXIntent id passed here.
        val intent = HXIntent(3338)
        navigate(intent)
    }

    private fun clearForm() {
        viewBinding.run {
            ivGgtType.isGone = true
            tvStockCode.text = ""
            tvStockName.text = ""
            etAnnouncementNum.setText("")
            etProposalNum.setText("")
            etApprovalAmount.setText("")
            etOpposeAmount.setText("")
            etAbstainAmount.setText("")
            // Dropping focus and hiding the keyboard ensures no field is still being edited after
            // the reset.
            root.clearFocus()
            keyboardInputManager?.hideCurrentKeyboard()
        }
    }

    fun validateInput(): Boolean {
        val msg = viewBinding.run {
            // Fields are checked in form order and only the first empty one is reported. For
            // example, if the announcement and all amounts are empty, only the announcement tip
            // appears. Only emptiness is checked, so a value such as "0" passes.
            when {
                tvStockCode.text.isEmpty() -> stringRes(R.string.hx_wt_hkstockconnect_vote_declare_stock_code_tip)
                etAnnouncementNum.text.isEmpty() -> stringRes(R.string.hx_wt_hkstockconnect_vote_declare_announcement_num_tip)
                etProposalNum.text.isEmpty() -> stringRes(R.string.hx_wt_hkstockconnect_vote_declare_proposal_num_tip)
                etApprovalAmount.text.isEmpty() -> stringRes(R.string.hx_wt_hkstockconnect_vote_declare_approval_amount_tip)
                etOpposeAmount.text.isEmpty() -> stringRes(R.string.hx_wt_hkstockconnect_vote_declare_oppose_amount_tip)
                etAbstainAmount.text.isEmpty() -> stringRes(R.string.hx_wt_hkstockconnect_vote_declare_abstain_amount_tip)
                else -> ""
            }
        }

        // An empty message means every check above passed.
        if (msg.isNotEmpty()) {
            viewModel.setMessage(
                MessageInfo.Builder().apply {
                    setType(1)
                    setContent(msg)
                }.build()
            )
            return false
        }
        return true
    }
}
