/*
 * Drives a screen for replying to negotiated bond deals: a query table of reply records plus a
 * buy/sell toggle, a filter drop-down, an our-info selector and three code inputs that write into
 * DealReplyViewModel. The toggle, the query button and the our-info selector trigger a refresh,
 * and the dealer and trader code fields only update the model. Accepting or declining a row
 * submits a declaration and remembers that row's encoded text. showCustomMessage builds a
 * confirmation dialog whose confirm button sends that remembered text with the current our-info
 * index. Message ids 3004 and 3005 trigger a reload.
 */
package com.evtanix.component.wt.bondtransaction.negotiatedeal.dealreply

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.evtanix.android.dialogmanager.api.IDialog
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.dialog.wrapper.ConnectionStatusDialogWrapper
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.component.wt.bondtransaction.addRefreshOnTitle
import com.evtanix.component.wt.bondtransaction.applySaleContent
import com.evtanix.component.wt.bondtransaction.getEncodedRowText
import com.evtanix.component.wt.bondtransaction.isCustomFontEnabled
import com.evtanix.component.wt.bondtransaction.common.BondTradingEventCollectHelper
import com.evtanix.component.wt.bondtransaction.common.BondTradingEventCollectType
import com.evtanix.component.wt.bondtransaction.databinding.PageWtBondTradingNegotiateDealReplyBinding
import com.evtanix.component.wt.bondtransaction.negotiatedeal.dealreply.adapter.DealReplyAdapter
import com.evtanix.component.wt.bondtransaction.negotiatedeal.dealreply.listener.DealReplyInfoEventListener
import com.evtanix.component.wt.bondtransaction.widget.listener.HXUIBondTradingDropDownListener
import com.evtanix.component.wt.bondtransaction.widget.listener.HXUIBondTradingOurInfoListener
import com.evtanix.input.IHXInputManager
import com.evtanix.input.keyboard.impl.INumberLetterKeyboard
import com.evtanix.plat.android.R
import com.evtanix.router.Router

@HXPageEntryPoint
class DealReplyPage : Hilt_DealReplyPage(), DealReplyInfoEventListener,
    HXUIBondTradingOurInfoListener, HXUIBondTradingDropDownListener {
    /**
     * Holds the dialog currently owned by this page so dismissDialog can close it before a new one
     * is shown or when the page goes to the background.
     */
    private var dialog: IDialog? = null
    override val viewBinding: PageWtBondTradingNegotiateDealReplyBinding by ViewBindingLazy(
        PageWtBondTradingNegotiateDealReplyBinding::class,
        this,
        null
    )
    override val viewModel: DealReplyViewModel by viewModels()
    private val hxInputManager: IHXInputManager? = Router.getService(IHXInputManager::class.java)
    /**
     * Encoded text of the row last accepted or declined, stored in onDealReplyAction and read by
     * confirmSubmitAction; it stays empty until a row action happens.
     */
    private var pendingReplyCode: String = ""

    override fun createAdapter(): DealReplyAdapter {
        return DealReplyAdapter(context, this)
    }

    private fun initTitle() {
        titleBar.addRefreshOnTitle { refresh() }
    }

    private fun initView() {
        viewBinding.queryView.tableView.apply {
            setRowDividerHeight(this@DealReplyPage.context.resources.getDimension(R.dimen.hxui_dp_10))
            setRowDividerColor(com.evtanix.plat.android.R.color.hxui_common_color_divider)
        }
        // Seeds the view model with the initial radio state so the first query uses the selected
        // direction before the listener ever fires.
        viewModel.isCurrentSelectBuy = viewBinding.rbBuy.isChecked
        viewBinding.rgBuySale.setOnCheckedChangeListener { _, _ ->
            viewModel.isCurrentSelectBuy = viewBinding.rbBuy.isChecked
            refresh()
            // Picks the reported event from the buy radio: checked gives NEGOTIATE_REPLY_BUY,
            // otherwise NEGOTIATE_REPLY_SELL.
            val st = if (viewBinding.rbBuy.isChecked) BondTradingEventCollectType.NEGOTIATE_REPLY_BUY else
            BondTradingEventCollectType.NEGOTIATE_REPLY_SELL
            BondTradingEventCollectHelper.reportTypeEvent(st)
        }
        // Index 1 is the same index that chooseDropDownData reads back with getSelectDataStr(1).
        viewBinding.chooseFilter.updateSelect(1)
        viewBinding.chooseFilter.addDropDownEventListener(this)
        // 设置成交信息选择器监听器
        viewBinding.ourInfo.addOurInfoEventListener(this)
        viewBinding.ourInfo.chooseSelect(0)
        viewBinding.btnQuery.setDebouncedClickListener {
            // 查询按钮
            hxInputManager?.hideCurrentKeyboard()
            // The search code is trimmed and only reaches the view model when the query button is
            // pressed, unlike the dealer and trader codes, which are written on every edit.
            viewModel.dealCode = viewBinding.etSearchInput.text.toString().trim()
            refresh()
            BondTradingEventCollectHelper.reportTypeEvent(BondTradingEventCollectType.NEGOTIATE_REPLY_QUERY)
        }
        viewBinding.etDealerCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // A null Editable becomes an empty string, and no refresh runs here, so the new
                // code applies on the next refresh.
                viewModel.dealerCode = s?.toString() ?: ""
            }
        })
        viewBinding.etTraderCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                viewModel.traderCode = s?.toString() ?: ""
            }
        })

        viewModel.messageInfo.apply {
            observe(this@DealReplyPage) {
                // Reads the LiveData's current value; only ids 3004 and 3005 reload the table, and
                // every other message is ignored by this observer.
                if (value?.id == 3004 || value?.id == 3005) {
                    refresh()
                }
            }
        }
    }

    override fun onDealReplyAction(view: View, position: Int, isAccept: Boolean) {
        viewModel.submitConfirmDeclaration(position, viewBinding.rbBuy.isChecked, isAccept)
        // Stores the encoded text of the row at this position so the later confirm step sends the
        // code of the row that was acted on.
        pendingReplyCode = viewModel.queryModel.value.getEncodedRowText(position)
    }

    override fun clickDropDown(view: View) {
        // The explicit super qualifier picks the drop-down listener's implementation, and the
        // keyboard is then hidden so it does not cover the opened list.
        super<HXUIBondTradingDropDownListener>.clickDropDown(view)
        hxInputManager?.hideCurrentKeyboard()
    }

    override fun chooseDropDownData(view: View, data: String) {
        // The filter code comes from the widget's index 1 rather than the data argument; null
        // becomes an empty string, and no refresh is started here.
        viewModel.filterCode = viewBinding.chooseFilter.getSelectDataStr(1) ?: ""
        BondTradingEventCollectHelper.reportHedgeEvent("jiaoyi_zq_xscj_cjhf", data)
    }

    override fun onInfoSelected(index: Int) {
        viewModel.ourInfoIndex = index
        refresh()
    }

    override fun showCustomMessage(messageInfo: MessageInfo) {
        // Clears any earlier dialog first, so the field only ever refers to the one now being
        // built.
        dismissDialog()
        dialog = messageInfo.let {
            val builder = HXDialogHelper.getSimpleDialogBuilder()
                .setCancelable(false)
                .addPositiveButton(R.string.hx_wt_bond_trading_dialog_cancel) { view, iDialog ->
                    closeDialogAction(view, iDialog)
                }
                .addNeutralButton(R.string.hx_wt_bond_trading_dialog_confirm) { view, iDialog ->
                    confirmSubmitAction(this@DealReplyPage, view, iDialog)
                }
                .setTitle(messageInfo.title)
            // The content layout depends on the sale radio; the !! throws if build2 returns null.
            builder.applySaleContent(context, messageInfo.content, viewBinding.rbSale.isChecked).build2(context)!!
        }.also {
            // The field keeps the unwrapped dialog, and the wrapper is what gets shown.
            ConnectionStatusDialogWrapper(it, this@DealReplyPage).show()
        }
    }

    private fun closeDialogAction(view: View, iDialog: IDialog) {
        iDialog.dismiss()
    }

    private fun confirmSubmitAction(page: DealReplyPage, view: View, iDialog: IDialog) {
        // Uses the our-info index selected at confirm time, and pendingReplyCode is not cleared
        // afterwards, so it holds until the next row action.
        page.viewModel.confirmSubmitReply(viewBinding.ourInfo.chooseIndex, pendingReplyCode)
        iDialog.dismiss()
    }

    override val noDataTip: String? get() {
        return context.resources.getString(R.string.hx_wt_bond_trading_negotiation_reply_record_tip_no_fund)
    }

    override val queryViewModel: HXBladeQueryViewModel get() {
        return viewModel
    }

    override val refreshOnForeground: Boolean get() {
        return true
    }

    /**
     * The title and views are set up before the keyboards are bound, and all of these steps use
     * viewBinding.
     */
    override fun onCreate() {
        super.onCreate()
        initTitle()
        initView()
        bindKeyboards()
    }

    /**
     * Closes any open dialog so a hidden page leaves no dialog behind, and the field is reset to
     * null.
     */
    override fun onBackground() {
        dismissDialog()
        super.onBackground()
    }

    /**
     * If the input service is absent, no keyboard is registered and every hideCurrentKeyboard call
     * on this page is skipped.
     */
    private fun bindKeyboards() {
        hxInputManager?.register(
            this,
            viewBinding.etDealerCode,
            INumberLetterKeyboard::class.java
        )
        hxInputManager?.register(
            this,
            viewBinding.etTraderCode,
            INumberLetterKeyboard::class.java
        )
        hxInputManager?.register(
            this,
            viewBinding.etSearchInput,
            INumberLetterKeyboard::class.java
        )
    }

    override fun useElderTitle(): Boolean {
        return isCustomFontEnabled
    }

    /**
     * Dismisses only a dialog that is showing, but always drops the reference.
     */
    private fun dismissDialog() {
        if (dialog?.isShowing == true) {
            dialog?.dismiss()
        }
        dialog = null
    }
}
