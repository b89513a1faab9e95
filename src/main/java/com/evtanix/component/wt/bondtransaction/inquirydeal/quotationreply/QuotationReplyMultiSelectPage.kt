/*
 * Shows a table of quotation replies. The user ticks rows, one at a time or with a select-all box,
 * and replies to them together. A search field and an "our info" selector narrow the query. The
 * chosen rows are kept as row indices in the adapter's selectedRows set. Row clicks, select-all
 * and the data observers all edit that set, and refreshSelectionState then updates the select-all
 * box and the reply button from it. At most maxReplyCount rows can be chosen, and a toast explains
 * the limit. The reply button calls submitConfirmDeclaration, and the confirm button of the dialog
 * built in showCustomMessage calls confirmSubmitDeclaration with the same rows.
 */
package com.evtanix.component.wt.bondtransaction.inquirydeal.quotationreply

import android.view.MotionEvent
import android.widget.CheckBox
import com.evtanix.android.dialogmanager.api.IDialog
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.android.view.HXToast
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.page.query.v3.HXBladeQueryPage
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.component.wt.bondtransaction.Constants
import com.evtanix.component.wt.bondtransaction.addRefreshOnTitle
import com.evtanix.component.wt.bondtransaction.applySaleContent
import com.evtanix.component.wt.bondtransaction.attachDialogLifecycle
import com.evtanix.component.wt.bondtransaction.common.BondTradingEventCollectHelper
import com.evtanix.component.wt.bondtransaction.common.BondTradingEventCollectType
import com.evtanix.component.wt.bondtransaction.databinding.PageWtBondTradingQuotationReplyMultiSelectBinding
import com.evtanix.component.wt.bondtransaction.inquirydeal.quotationreply.adapter.QuotationReplyMultiSelectAdapter
import com.evtanix.component.wt.bondtransaction.isCustomFontEnabled
import com.evtanix.component.wt.bondtransaction.widget.listener.HXUIBondTradingOurInfoListener
import com.evtanix.input.IHXInputManager
import com.evtanix.input.keyboard.impl.INumberLetterKeyboard
import com.evtanix.lib.hxui.widget.table.HXUITableView
import com.evtanix.plat.android.R
import com.evtanix.router.Router

@HXPageEntryPoint
class QuotationReplyMultiSelectPage : Hilt_QuotationReplyMultiSelectPage(), HXUIBondTradingOurInfoListener {
    /**
     * The page reloads its query each time it returns to the foreground.
     */
    override val refreshOnForeground: Boolean get() = true

    /**
     * Held so the dialog can be closed when the page goes to the background or a new message
     * replaces it.
     */
    private var dialog: IDialog? = null
    /**
     * Set in createAdapter; until then every read of the selection falls back to zero or an empty
     * set.
     */
    private var adapter: QuotationReplyMultiSelectAdapter? = null

    override val viewModel: QuotationReplyMultiSelectViewModel by viewModels()

    override val viewBinding: PageWtBondTradingQuotationReplyMultiSelectBinding by ViewBindingLazy(
        PageWtBondTradingQuotationReplyMultiSelectBinding::class, this, null
    )

    /**
     * May be null, in which case no custom keyboard is registered for the search field.
     */
    private val hxInputManager = Router.getService(IHXInputManager::class.java)

    // 最大可回复数量 - 从资源文件加载
    private val maxReplyCount: Int by lazy {
        // Read lazily because it needs context; this value caps the selection in both onRowClick
        // and onSelectAllClick.
        context.resources.getInteger(R.integer.hx_wt_bond_trading_quotation_reply_max_count)
    }

    // 最大可回复数量提示文案
    private val maxReplyCountTip: String by lazy {
        // The format string takes the limit as its one argument, so the toast shows the actual
        // number.
        val tipFormat = context.resources.getString(R.string.hx_wt_bond_trading_quotation_reply_max_count_tip)
        String.format(tipFormat, maxReplyCount)
    }

    override fun onCreate() {
        super.onCreate()
        initTitle()
        initView()
        observeQueryModel()
        initSoftKeyboard()
    }

    /**
     * Closing the dialog first keeps it from staying open while the page is hidden.
     */
    override fun onBackground() {
        dismissDialog()
        super.onBackground()
    }

    /**
     * Detaches the clearData observer that observeQueryModel registers.
     */
    override fun onRemove() {
        viewModel.clearData.removeObservers(this)
        super.onRemove()
    }

    /**
     * The positive button carries the cancel label and only closes the dialog; the neutral button
     * carries the confirm label and runs onDialogConfirm.
     */
    override fun showCustomMessage(messageInfo: MessageInfo) {
        dismissDialog()
        HXDialogHelper.getSimpleDialogBuilder().setCancelable(false)
            .applySaleContent(context, messageInfo.content)
            .addPositiveButton(R.string.hx_wt_bond_trading_dialog_cancel) { _, dialog -> onDialogCancel(dialog) }
            .addNeutralButton(R.string.hx_wt_bond_trading_dialog_confirm) { _, dialog -> onDialogConfirm(dialog) }
            .setTitle(messageInfo.title)
            .build(context)
            .attachDialogLifecycle(this)
            .apply { show() }
            .also { dialog = it }
    }

    override val noDataTip: String? get() = Constants.NO_COMMISSION_DATA_TIP

    override fun useElderTitle(): Boolean = isCustomFontEnabled

    override val queryViewModel: HXBladeQueryViewModel get() {
        return viewModel
    }

    private fun observeQueryModel() {
        with(viewModel) {
            // A clear request empties the search text, unticks select-all, disables reply and
            // reloads the list.
            clearData.observe(this) {
                with(viewBinding) {
                    etCodeInput.setText("")
                    cbAll.isChecked = false
                    btnQuotationReply.isEnabled = false
                    refresh()
                }
            }
            // The selected indices point at the previous rows, so each new result drops them and
            // redraws the rows so their checkboxes clear.
            queryModel.observe(this) {
                with(viewBinding) {
                    getAdapter()?.selectedRows?.clear()
                    queryView.tableView.notifyRowsChange()
                    cbAll.isChecked = false
                    btnQuotationReply.isEnabled = false
                }
            }
        }
    }

    private fun dismissDialog() {
        // Only a dialog that is showing gets dismissed, but the reference is dropped in every
        // case.
        dialog?.takeIf { it.isShowing }?.let {
            dialog?.dismiss()
        }
        dialog = null
    }

    /**
     * 显示最大数量限制提示
     */
    private fun showMaxCountToast() {
        HXToast.makeText(context, maxReplyCountTip, HXToast.DURATION_MEDIUM).show()
    }

    private fun initTitle() {
        titleBar.addRefreshOnTitle { onTitleClick() }
    }

    private fun initView() {
        viewBinding.run {
            queryView.tableView.setOnRowClickListener { position, rowHolder ->
                onRowClick(position, rowHolder)
            }

            // The click has already toggled cbAll, so onSelectAllClick reads the new state.
            cbAll.setOnClickListener {
                onSelectAllClick(this)
            }

            // Sends the adapter's current selection set and then reports the reply event.
            btnQuotationReply.setDebouncedClickListener {
                viewModel.submitConfirmDeclaration(getSelectedRows())
                BondTradingEventCollectHelper.reportTypeEvent(BondTradingEventCollectType.INQUIRY_REPLY_REPLY)
            }
        }
        viewBinding.ourInfo.addOurInfoEventListener(this)
        viewBinding.ourInfo.chooseSelect(0)
    }

    /**
     * Called by the our-info widget; the chosen index is stored for the query and the list
     * reloads.
     */
    override fun onInfoSelected(index: Int) {
        viewModel.ourInfoIndex = index
        refresh()
    }

    private fun initSoftKeyboard() {
        hxInputManager?.run {
            viewBinding.etCodeInput
                .run {
                    register(
                        this@QuotationReplyMultiSelectPage,
                        this,
                        INumberLetterKeyboard::class.java
                    )
                }?.apply {
                    // The confirm key hides the keyboard, stores the trimmed input as the search
                    // code and reloads, so a search runs only on confirm, not while typing.
                    setConfirmKey { _, _, _ ->
                        hideCurrentKeyboard()
                        viewModel.latestSearchCode = viewBinding.etCodeInput.text.toString().trim()
                        refresh()
                    }
                }
        }
        // Each touch moves the cursor to the end of the text; the event is reported only on
        // ACTION_UP, so once per tap.
        viewBinding.etCodeInput.setOnTouchListener { _, event ->
            viewBinding.etCodeInput.setSelection(viewBinding.etCodeInput.text.length)
            if (event.action == MotionEvent.ACTION_UP) {
                BondTradingEventCollectHelper.reportOrderEvent("jiaoyi_zq_xjcj_bjhf")
            }
            // Returning false lets the field still handle the touch as usual.
            false
        }
    }

    private fun refreshSelectionState() {
        val selectedCount = getAdapter()?.selectedRows?.size ?: 0
        val totalCount = viewModel.queryModel?.value?.rowCount ?: 0

        // Select-all shows ticked only when every row is chosen and at least one is; with 0 rows
        // it stays unticked. With 30 rows and a limit of 20 it never shows ticked, because the
        // selection is capped.
        viewBinding.cbAll.isChecked = selectedCount == totalCount && selectedCount != 0
        viewBinding.btnQuotationReply.isEnabled = selectedCount > 0
    }

    /**
     * 获取选中的行
     */
    private fun getSelectedRows(): Set<Int> {
        // 从Adapter获取选中的行数据
        return getAdapter()?.selectedRows ?: mutableSetOf<Int>()
    }

    private fun getAdapter(): QuotationReplyMultiSelectAdapter? {
        return adapter
    }

    /**
     * 创建自定义适配器
     */
    override fun createAdapter(): QuotationReplyMultiSelectAdapter {
        // The instance is kept so the page can read and edit its selectedRows.
        return QuotationReplyMultiSelectAdapter(context).also {
            adapter = it
        }
    }

    private fun onTitleClick() {
        refresh()
    }

    /**
     * 行点击事件
     */
    private fun onRowClick(position: Int, rowHolder: HXUITableView.RowHolder) {
        // The row's own checkbox is read before it is toggled, and that state decides whether the
        // index is added or removed.
        val cbSelect = rowHolder.itemView.findViewById<CheckBox>(R.id.cb_select)

        // 检查是否超出最大选择数量
        if (!cbSelect.isChecked) {
            val currentSelectedCount = getAdapter()?.selectedRows?.size ?: 0
            // Only a tick that would pass the limit is blocked: with a limit of 20 and 20 rows
            // chosen, a 21st is refused with a toast, while unticking is always allowed.
            if (currentSelectedCount + 1 > maxReplyCount) {
                showMaxCountToast()
                return
            }
        }

        // 切换复选框状态
        cbSelect.isChecked = !cbSelect.isChecked

        // 同步选中行数据
        if (cbSelect.isChecked) {
            getAdapter()?.selectedRows?.add(position)
        } else {
            getAdapter()?.selectedRows?.remove(position)
        }

        refreshSelectionState()
    }

    /**
     * 全选点击事件
     */
    private fun onSelectAllClick(binding: PageWtBondTradingQuotationReplyMultiSelectBinding) {
        // When ticked, the selection fills up to the limit; when unticked, every selection is
        // cleared.
        if (binding.cbAll.isChecked) {
            // 全选 - 受限于最大可回复数量
            val totalCount = viewModel.queryModel?.value?.rowCount ?: 0
            val maxSelectCount = if (totalCount > maxReplyCount) maxReplyCount else totalCount
            
            val selectRows = (0 until maxSelectCount).toMutableSet()
            getAdapter()?.selectedRows?.run {
                // Rows chosen earlier that lie past the first maxSelectCount indices are kept, and
                // the leading block shrinks to make room for them.
                val currentSelectedOutOfRange = filterNot {
                    selectRows.contains(
                        it
                    )
                }
                // Example: a limit of 20, 30 rows, and rows 25 and 27 already chosen; those two
                // are kept, indices 0..17 are added, and 20 rows end up chosen.
                val newSelectedRows = (selectRows.filter {
                    it < maxReplyCount - currentSelectedOutOfRange.size
                } + currentSelectedOutOfRange)
                getAdapter()?.selectedRows?.clear()
                getAdapter()?.selectedRows?.addAll(newSelectedRows)
            }
            // The toast tells the user that not every row could be chosen.
            if (totalCount > maxReplyCount) {
                showMaxCountToast()
            }
        } else {
            getAdapter()?.selectedRows?.clear()
        }
        // Redraws the rows so their checkboxes match the new set, then updates select-all and the
        // reply button.
        binding.queryView.tableView.notifyRowsChange()
        refreshSelectionState()
        BondTradingEventCollectHelper.reportTypeEvent(BondTradingEventCollectType.INQUIRY_REPLY_SELECT_ALL)
    }

    private fun onDialogCancel(dialog: IDialog) {
        dialog.dismiss()
    }

    private fun onDialogConfirm(dialog: IDialog) {
        val selectedRows = getSelectedRows()
        // Sends the chosen our-info index and the current rows as the confirmed declaration.
        viewModel.confirmSubmitDeclaration(
            viewBinding.ourInfo.chooseIndex, selectedRows
        )

        dialog.dismiss()
    }
}
