/*
 * Binds a mixed list of purchase rows to one shared item layout. Each PurchaseEditInfo row shows a
 * stock with a quantity stepper and a selection icon, and an optional trailing PurchaseTipInfo row
 * shows a risk tip. setEditInfoList fills the list and refresh rebinds it. convert stores the
 * bound item in the stepper's tag, so the single value listener made in onCreateDefViewHolder
 * edits the row currently shown. Quantity edits and icon taps update selectModel on the item and
 * report the edit items through onSelectStatusChange. Taps also open a stock detail web page, or a
 * trade page chosen by isXy.
 */
package com.evtanix.component.wt.ipo.purchase

import android.content.Context
import android.text.SpannableString
import android.text.SpannedString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.chad.library.adapter.base.BaseQuickAdapter
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.android.theme.ThemeManager
import com.evtanix.android.view.HXToast
import com.evtanix.app.event.param.EQParam
import com.evtanix.component.wt.ipo.Utils
import com.evtanix.component.wt.ipo.property.IPOPropertyUtils
import com.evtanix.component.wt.ipo.purchase.data.IPORuntimeData
import com.evtanix.component.wt.ipo.purchase.data.PurchaseEditInfo
import com.evtanix.component.wt.ipo.purchase.data.PurchaseInfo
import com.evtanix.component.wt.ipo.purchase.data.PurchaseTipInfo
import com.evtanix.component.wt.ipo.purchase.data.SelectModel
import com.evtanix.input.IHXInputManager
import com.evtanix.input.keyboard.impl.INumberKeyboard
import com.evtanix.lib.uiframework.uicontroller.HXUIController
import com.evtanix.plat.android.R

/**
 * isXy selects the rzrq trade pages and the rzrq risk tip. layoutResId is inflated for both row
 * kinds, so convert has to set each part's visibility on every bind.
 */
class PurchaseListAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val isXy: Boolean,
    private val inputManager: IHXInputManager?,
    private val viewScroller: View,
    private val uiController: HXUIController,
    private val layoutResId: Int,
    val onSelectStatusChange: (List<PurchaseEditInfo>) -> Unit
) : BaseQuickAdapter<PurchaseInfo, PurchaseItemViewHolder>(
    layoutResId, ArrayList()
) {

    /**
     * Replaces all rows with the given edit items. Only when there is at least one item, it
     * appends a single risk-tip row built from the first item's isNewStock and from isXy, so the
     * tip is the last row. An empty list leaves the adapter empty.
     */
    fun setEditInfoList(list: List<PurchaseEditInfo>) {
        data.clear()
        data.addAll(list)
        if (list.size > 0) {
            data.add(
                PurchaseTipInfo(
                    IPORuntimeData.riskTipCreator.getStockListRiskTip(
                        viewScroller.context,
                        list[0].isNewStock,
                        isXy
                    )
                )
            )
        }
        refresh()
    }

    fun resetItems() {
        data.clear()
        refresh()
    }

    /**
     * Moves focus to viewScroller and hides the number keyboard before notifyDataSetChanged, so no
     * row's input keeps focus or an open keyboard while every row is rebound. setEditInfoList,
     * resetItems and toggleSelect all rebind through here.
     */
    fun refresh() {
        viewScroller.requestFocus()
        inputManager?.hideCurrentKeyboard()
        notifyDataSetChanged()
    }

    /**
     * Despite the name, this returns nothing. It collects every PurchaseEditInfo in list order,
     * selected or not, skips the tip row, and hands them to onSelectStatusChange; the receiver
     * reads each selectModel itself.
     */
    fun getSelectedStatus() {
        val editInfoList = ArrayList<PurchaseEditInfo>()
        for (item in data) {
            if (item is PurchaseEditInfo) {
                editInfoList.add(item)
            }
        }
        onSelectStatusChange.invoke(editInfoList)
    }

    /**
     * Runs once per created holder, not once per bind. The listener attached here is therefore
     * reused across recycled items and finds its item through stepInputView.tag rather than a
     * captured reference. The hint's text size is fixed in pixels from hxui_dp_13, since false
     * tells AbsoluteSizeSpan the size is not in dip.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): PurchaseItemViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)
        val viewHolder = PurchaseItemViewHolder(itemView)
        viewHolder.stepInputView.addValueChangeListener { d, s ->
            onValueChanged(viewHolder, this@PurchaseListAdapter, d, s ?: "")
        }
        val editTextView = viewHolder.stepInputView.editTextView
        val s = SpannableString("\u8bf7\u8f93\u5165\u6570\u91cf")
        val absoluteSizeSpan = AbsoluteSizeSpan(
            viewHolder.itemView.resources.getDimensionPixelSize(R.dimen.hxui_dp_13),
            false
        )
        s.setSpan(absoluteSizeSpan, 0, s.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        editTextView.hint = SpannedString(s)
        return viewHolder
    }

    /**
     * Both row kinds share one layout, so each branch sets stockLayout and tvDebtTip visibility
     * explicitly; otherwise a recycled view would keep the other kind's state.
     */
    override fun convert(
        viewBinding: PurchaseItemViewHolder, purchaseEditInfo: PurchaseInfo
    ) {
        if (purchaseEditInfo is PurchaseEditInfo) {
            viewBinding.stockLayout.visibility = View.VISIBLE
            viewBinding.tvDebtTip.visibility = View.GONE
            viewBinding.stockInfoLayout.setOnClickListener {
                showStockDetail(purchaseEditInfo)
            }
            viewBinding.priceLayout.setOnClickListener {
                showStockDetail(purchaseEditInfo)
            }
            val context = viewBinding.itemView.context
            // Stores editInfo in the stepper's tag, which onValueChanged reads. This must run on
            // every bind so that the recycled listener edits the current item.
            setItemnChildClickListener(viewBinding, purchaseEditInfo)
            // Registers this row's input with the number keyboard on each bind, passing
            // viewScroller. When register returns a keyboard, its point key is set to a blank.
            inputManager?.register(
                lifecycleOwner, viewBinding.stepInputView.editTextView,
                INumberKeyboard::class.java, viewScroller, isSecure = false
            )?.apply {
                this.setPointKey(" ")
            }
            viewBinding.imgSelectStatus.setImageResource(purchaseEditInfo.selectModel.getIconRes(context))
            viewBinding.tvStockName.text = purchaseEditInfo.purchaseItemInfo.field2103
            viewBinding.tvStockCode.text = purchaseEditInfo.purchaseItemInfo.field2102
            viewBinding.tvStockFlag.text = purchaseEditInfo.stockType.label
            viewBinding.tvStockFlag.setBackgroundResource(purchaseEditInfo.stockType.getIconRes(context))
            viewBinding.tvPurchaseLimit.text =
                buildCountText(purchaseEditInfo, context)
            viewBinding.tvStockPrice.text = purchaseEditInfo.purchaseItemInfo.field2127
            viewBinding.stepInputView.setEditText(
                purchaseEditInfo.editNumber.toString(),
                false
            )
            // Keeps the cursor at the end of the rewritten number while the field has focus; for
            // example, editNumber 300 puts it at index 3.
            if (viewBinding.stepInputView.editTextView.isFocused) {
                viewBinding.stepInputView.editTextView.setSelection(purchaseEditInfo.editNumber.toString().length)
            }
            // orderNum becomes the stepper's increment.
            viewBinding.stepInputView.setStep(purchaseEditInfo.orderNum.toDouble())
            // Debt info shows only for stocks that are not new, and only when showDebtInfo is on.
            if (purchaseEditInfo.isNewStock || !IPOPropertyUtils.getInstance().showDebtInfo) {
                viewBinding.debtInfoLayout.visibility = View.GONE
            } else {
                viewBinding.debtInfoLayout.visibility = View.VISIBLE
            }

            viewBinding.shareholderJumpLayout.setOnClickListener {
                openTradePage(purchaseEditInfo, context)
            }
        } else if (purchaseEditInfo is PurchaseTipInfo) {
            viewBinding.stockLayout.visibility = View.GONE
            viewBinding.tvDebtTip.text = purchaseEditInfo.tip
            // LinkMovementMethod lets clickable spans in the tip respond to taps.
            viewBinding.tvDebtTip.movementMethod = LinkMovementMethod.getInstance()
            viewBinding.tvDebtTip.visibility = View.VISIBLE
        }

    }

    /**
     * Page ids come from string resources parsed with toInt, which throws NumberFormatException if
     * a resource is not numeric. For isXy, the rzrq ids replace the defaults; if
     * supportRzrqBondTrade is off, a toast is shown and nothing opens instead. With
     * rzrqBondCodeWithPrefix, a code 123 becomes DBPBUY=123= and a null code becomes DBPBUY==.
     */
    fun openTradePage(editInfo: PurchaseEditInfo, context: Context) {
        var childPageId =
            context.resources.getString(R.string.hx_wt_ipo_page_id_transaction).toInt()
        var parentPageId =
            context.resources.getString(R.string.hx_wt_ipo_page_id_transaction_navi).toInt()
        var stockCodeString = editInfo.pzCode;
        if (isXy) {
            if (!IPOPropertyUtils.getInstance().supportRzrqBondTrade) {
                val msgRes = context.getString(R.string.hx_wt_ipo_rzrq_bond_transaction_tip)
                showToast(context, msgRes)
                return
            }
            childPageId = context.resources.getString(R.string.hx_wt_ipo_page_id_transaction_rzrq)
                .toInt()
            parentPageId =
                context.resources.getString(R.string.hx_wt_ipo_page_id_transaction_navi_rzrq)
                    .toInt()
            if (IPOPropertyUtils.getInstance().rzrqBondCodeWithPrefix) {
                stockCodeString = "DBPBUY=${stockCodeString ?: ""}="
            }
        }
        // A parent id of 0 means navigating straight to the child page. Otherwise the parent opens
        // with the child as its fragment id, and both paths pass the code in the same EQParam.
        if (parentPageId == 0) {
            HXRouterHelper.newFrameRequest(context)
                .setPathId(childPageId)
                .setEqParam(
                    EQParam(
                        6, stockCodeString
                    )
                )
                .navigation()
        } else {
            HXRouterHelper.newFrameRequest(context)
                .setPathId(parentPageId)
                .setFragmentId(childPageId)
                .setEqParam(
                    EQParam(
                        6, stockCodeString
                    )
                )
                .navigation()
        }
    }

    /**
     * Only new stocks have a detail page; taps on other rows are ignored. The URL resource is
     * formatted with field2102 and two fixed arguments, then opened as a web page through
     * uiController.
     */
    fun showStockDetail(purchaseInfo: PurchaseEditInfo) {
        if (!purchaseInfo.isNewStock) {
            return
        }
        val context = viewScroller.context
        val url = context.getString(
            R.string.hx_wt_ipo_stock_detail_url, purchaseInfo.purchaseItemInfo.field2102,
            "21", "false"
        )
        Utils.openWebPage(context, "\u8be6\u60c5", url, uiController)
    }

    /**
     * Shows the already-purchased count from field2126 when it parses above zero, and otherwise
     * maxNumber, each with its own prefix and followed by unitName. For example, a null field2126
     * and maxNumber 1000 give the second prefix, then 1000, then the unit, with indices 3 to 7
     * coloured.
     */
    fun buildCountText(editInfo: PurchaseEditInfo, context: Context): CharSequence {
        val max = editInfo.maxNumber.toString()
        var count = parseCount(editInfo.purchaseItemInfo.field2126)
        // Both prefix strings are three characters long, which the fixed span offset below relies
        // on.
        val prefix = if (count > 0) "\u5df2\u7533\u8d2d" else "\u53ef\u7533\u8d2d"
        val str = if (count > 0) count.toString() else max
        val tailStr = editInfo.unitName
        val len = str.length
        val s = SpannableString("$prefix$str$tailStr")
        // Highlight the number that follows the three-character prefix
        s.setSpan(
            ForegroundColorSpan(ThemeManager.getColor(context, R.color.hxui_color_4)),
            3, 3 + len, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        return s
    }

    /**
     * The return inside let exits parseCount directly with the parsed value. A null string gives
     * 0. A blank, non-numeric or Int-overflowing string also gives 0, after printing the
     * exception's stack trace. A negative number parses as is, and buildCountText then treats it
     * like 0.
     */
    fun parseCount(max: String?): Int {
        return max?.let {
            try {
                return it.toInt()
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }
            0
        } ?: 0
    }

    /**
     * Only warns, and the typed number stays as entered. A value equal to maxCount does not warn.
     */
    fun checkMaxCount(num: Long, maxCount: Long, context: Context) {
        if (num > maxCount) {
            showExceedToast(context)
        }
    }

    fun showExceedToast(context: Context) {
        showToast(context, "\u60a8\u7684\u8f93\u5165\u8d85\u8fc7\u6700\u5927\u53ef\u7533\u8d2d\u6570\u91cf")
    }

    /**
     * Shared by the exceed warning and the rzrq trade notice; the toast is centred with medium
     * duration.
     */
    fun showToast(context: Context, msg: String) {
        HXToast.makeText(
            context,
            msg,
            HXToast.DURATION_MEDIUM, HXToast.TYPE_NONE, Gravity.CENTER, 50
        ).show()
    }

    fun setItemnChildClickListener(
        viewBinding: PurchaseItemViewHolder,
        editInfo: PurchaseEditInfo
    ) {
        // The click closure captures this bind's editInfo, and each rebind replaces the listener.
        viewBinding.imgSelectStatus.setOnClickListener {
            toggleSelect(editInfo, this, it)
        }
        viewBinding.stepInputView.tag = editInfo
    }

    /**
     * Called from the stepper listener on every value change. d is truncated to a Long, so 2.7
     * stores 2. Reaching 0 unselects a selected row, and any positive value selects an unselected
     * row; Disabled rows and negative values keep their state. The icon is updated in place
     * instead of calling refresh, because refresh would hide the keyboard and rebind every row
     * while the user types. The max check runs on every change, whether or not the selection
     * changed.
     */
    private fun onValueChanged(
        viewBinding: PurchaseItemViewHolder,
        adapter: PurchaseListAdapter,
        d: Double,
        s: String
    ) {
        val editInfo = viewBinding.stepInputView.tag
        val context = viewBinding.itemView.context
        if (editInfo is PurchaseEditInfo) {
            editInfo.editNumber = d.toLong()
            if (d == 0.0 && editInfo.selectModel == SelectModel.Selected) {
                editInfo.selectModel = SelectModel.Unselected
                viewBinding.imgSelectStatus.setImageResource(
                    editInfo.selectModel.getIconRes(
                        context
                    )
                )
                adapter.getSelectedStatus()
            } else if (d > 0 && editInfo.selectModel == SelectModel.Unselected) {
                editInfo.selectModel = SelectModel.Selected
                viewBinding.imgSelectStatus.setImageResource(
                    editInfo.selectModel.getIconRes(
                        context
                    )
                )
                adapter.getSelectedStatus()
            }
            adapter.checkMaxCount(
                editInfo.editNumber,
                editInfo.maxNumber,
                viewBinding.itemView.context
            )
        }
    }

    /**
     * Disabled rows ignore taps. Unlike onValueChanged, this reports through getSelectedStatus and
     * then refreshes, which rebinds every row and hides the keyboard.
     */
    private fun toggleSelect(
        editInfo: PurchaseEditInfo,
        adapter: PurchaseListAdapter,
        view: View
    ) {
        if (editInfo.selectModel == SelectModel.Disabled) {
            return
        }
        val selectModel = editInfo.selectModel.toggle()
        editInfo.selectModel = selectModel
        adapter.getSelectedStatus()
        adapter.refresh()
    }
}
