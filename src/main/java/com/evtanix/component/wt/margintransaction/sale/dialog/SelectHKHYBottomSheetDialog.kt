/*
 * Shows a bottom sheet holding a query table whose rows the user picks, and passes the picked row
 * positions to registered listeners. The selection is kept in the adapter's selectedRows. show()
 * copies it into selectedPositions, and the dismiss listener copies that back unless the confirm
 * button set confirmed first. When TransactionHelper.isContractRollEnabled is true, one tap picks
 * a row, notifies the listeners and closes the sheet. Otherwise, checkboxes toggle rows up to
 * maxSelectNum and the confirm button notifies the listeners.
 */
package com.evtanix.component.wt.margintransaction.sale.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StyleRes
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.evtanix.android.view.HXToast
import com.evtanix.component.base.page.query.v3.HXBaseQueryView
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.component.wt.margintransaction.makeBottomSheetTransparent
import com.evtanix.component.wt.margintransaction.base.TransactionHelper
import com.evtanix.component.wt.margintransaction.base.widget.listener.HXUIFinishSelectZDHKHYListener
import com.evtanix.component.wt.margintransaction.sale.adapter.SelectHKHYBottomSheetDialogAdapter
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout
import com.evtanix.lib.hxui.widget.table.HXUITableView
import com.evtanix.plat.android.R

/**
 * maxSelectNum caps the checked rows in checkbox mode; maxSelectCountTip is a string resource id
 * shown when that cap would be passed.
 */
class SelectHKHYBottomSheetDialog(
    context: Context,
    @StyleRes theme: Int = R.style.MyBottomSheetDialogStyleOne,
    private val maxSelectNum: Int,
    private val maxSelectCountTip: Int
) : BottomSheetDialog(context, theme) {
    /**
     * 弹窗内容布局
     */
    private var contentView: View? = null
    var queryView: HXBaseQueryView? = null
        private set
    private var cancelLayout: HXUILinearLayout? = null
    /**
     * Stays null until the first addListener call; the safe calls then skip notification.
     */
    private var listeners: MutableList<HXUIFinishSelectZDHKHYListener>? = null
    private var confirmLayout: LinearLayout? = null

    private var selectText: TextView? = null

    /**
     * 弹窗打开时的选中快照，未确认关闭时用于恢复
     */
    private var selectedPositions: MutableSet<Int> = LinkedHashSet()
    /**
     * Set only by the confirm button and reset in show(); the dismiss listener reads it to decide
     * whether to roll back.
     */
    private var confirmed = false

    /**
     * Assigned inside initViews during init, so it is ready as soon as the constructor returns.
     */
    lateinit var adapter: SelectHKHYBottomSheetDialogAdapter
        private set

    init {
        inflateContentView()
    }

    fun getLayoutId() =
        R.layout.select_hkhy_bottom_sheet_dialog

    private fun inflateContentView() {
        contentView = LayoutInflater.from(context).inflate(getLayoutId(), null, false)
        initViews()
        // Must follow setContentView, because the design_bottom_sheet container is looked up with
        // !! and would throw if missing.
        expandBottomSheet()
    }

    /**
     * 初始化view
     */
    private fun initViews() {
        contentView?.let {
            setContentView(it)
        }

        queryView = contentView?.findViewById(R.id.query_view)
        cancelLayout = contentView?.findViewById(R.id.ll_cancel)
        selectText = contentView?.findViewById(R.id.tv_select_text)
        confirmLayout = contentView?.findViewById(R.id.ll_confirm)

        makeBottomSheetTransparent()

        adapter = SelectHKHYBottomSheetDialogAdapter(context)
        // Writes the starting count, usually 0, before any row is tapped.
        updateConfirmText()
        queryView?.let { queryView ->
            queryView.setAdapter(adapter)
            queryView.setEnableLoadMore(false)
            val tableView = queryView.tableView
            tableView.hideEmptyView()
            tableView.setOnRowClickListener { position, holder ->
                val isContractRoll = TransactionHelper.isContractRollEnabled
                // Single-pick mode adds the row and dismisses without setting confirmed, so the
                // dismiss listener then restores the snapshot taken in show().
                if (isContractRoll) {
                    queryView.tableView.notifyTableChange(false)
                    adapter.selectedRows.add(position)

                    listeners?.forEach {
                        it.onFinishSelect(adapter.selectedRows)
                    }
                    dismiss()
                } else {
                    val cb = holder.itemView.findViewById<CheckBox>(R.id.cb_select)
                    //未选中且选中数量将超过上限时，提示并返回
                    if (!cb.isChecked && (adapter.selectedRows.size + 1) > maxSelectNum) {
                        showMaxSelectToast()
                        return@setOnRowClickListener
                    }
                    // Rows are keyed by position in a set, so adding the same position twice keeps
                    // one entry.
                    cb.isChecked = !cb.isChecked
                    if (cb.isChecked) {
                        adapter.selectedRows.add(position)
                    } else {
                        adapter.selectedRows.remove(position)
                    }
                    updateConfirmText()
                }
                // Runs in both modes, so the button state always follows whether the set is empty.
                setConfirmEnabled(adapter.selectedRows.isNotEmpty())
            }
        }

        // Cancel, back press, outside tap and single-pick dismissal all reach here with confirmed
        // false.
        setOnDismissListener {
            if (!confirmed) {
                restoreSelection()
            }
        }
        cancelLayout?.setDebouncedClickListener {
            dismiss()
        }

        confirmLayout?.let { btn ->
            val isContractRoll = TransactionHelper.isContractRollEnabled
            // The confirm button is hidden in single-pick mode, since a tap already finishes the
            // selection.
            btn.visibility = if (isContractRoll) View.GONE else View.VISIBLE
            btn.setDebouncedClickListener {
                listeners?.forEach {
                    it.onFinishSelect(adapter.selectedRows)
                }
                // Set after the listeners run but before dismiss, so the dismiss listener keeps
                // the new selection.
                confirmed = true
                dismiss()
            }
        }
    }

    override fun show() {
        confirmed = false
        // Takes the snapshot on every show, so a cancelled session returns to the state at
        // opening, not at construction.
        setConfirmEnabled(adapter.selectedRows.isNotEmpty())
        selectedPositions.clear()
        selectedPositions.addAll(adapter.selectedRows)
        super.show()
    }

    /**
     * 展开底部弹窗
     */
    private fun expandBottomSheet() {
        val bottomSheet = findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    fun addListener(listener: HXUIFinishSelectZDHKHYListener) {
        if (listeners == null) {
            this.listeners = mutableListOf()
        }
        listeners?.add(listener)
    }

    /**
     * Formats the resource string with the current selection count.
     */
    @SuppressLint("SetTextI18n")
    private fun updateConfirmText() {
        selectText?.let {
            it.text = String.format(
                context.getString(R.string.hx_wt_margin_trade_sale_contract_repayment_number_dialog_confirm),
                adapter.selectedRows.size
            )
        }
    }

    /**
     * Changes the background and also turns off clicks, so a disabled button cannot fire its
     * listener.
     */
    fun setConfirmEnabled(isAvailable: Boolean) {
        confirmLayout?.let {
            if (isAvailable) {
                it.setBackgroundResource(R.drawable.hx_wt_margin_trade_buy_btn_bg)
            } else {
                it.setBackgroundResource(R.drawable.hx_wt_margin_trade_buy_btn_unable_bg)
            }
            it.isEnabled = isAvailable
            it.isClickable = isAvailable
        }
    }

    /**
     * Replaces the adapter's set contents in place rather than the set itself, so anything holding
     * that set sees the rollback.
     */
    fun restoreSelection() {
        adapter.selectedRows.clear()
        adapter.selectedRows.addAll(selectedPositions)
        updateConfirmText()
    }

    /**
     * Throws if maxSelectCountTip is not a valid string resource id.
     */
    private fun showMaxSelectToast() {
        val res = context.resources
        HXToast.makeText(
            context,
            res.getString(
                maxSelectCountTip
            ),
            HXToast.DURATION_MEDIUM
        ).show()
    }

    override fun onStart() {
        super.onStart()
    }
}
