/*
 * Shows a bottom sheet listing trade types for a buy or sell direction, and hands the row the user
 * chose to a caller only when the confirm button is pressed. Both constructors store the direction
 * and then inflate the layout and wire the views. Subclasses can swap the layout, adapter and
 * divider through the open factory methods. Tapping a row only records its position through the
 * listener that setItemClickListener installs on the adapter. The cancel icon closes the sheet
 * without reporting anything.
 */
package com.evtanix.component.wt.margintransaction.buy

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.component.wt.margintransaction.makeBottomSheetTransparent
import com.evtanix.component.wt.margintransaction.base.widget.HXUITradeTypeButton
import com.evtanix.component.wt.margintransaction.base.widget.listener.OnItemClickListener
import com.evtanix.lib.hxui.utils.HXUIResHelper
import com.evtanix.lib.hxui.widget.HXUIRecyclerView
import com.evtanix.lib.hxui.widget.basic.HXUIImageView
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout
import com.evtanix.lib.hxui.widget.basic.HXUITextView
import com.evtanix.plat.android.R

open class SelectTransactionTypeBottomSheetDialog : BottomSheetDialog {
    /**
     * Assigned in inflateContent from the constructor. setupViews and getLayoutId also run from
     * the constructor, so overrides of them run before a subclass's own properties are
     * initialized.
     */
    lateinit var rootView: View

    private val tradeDirection: HXUITradeTypeButton.TRADE_DIRECTION

    var titleView: HXUITextView? = null

    var cancelIcon: HXUIImageView? = null

    var itemsRecyclerView: HXUIRecyclerView? = null

    var confirmButton: HXUILinearLayout? = null

    private var itemClickListener: OnItemClickListener? = null

    /**
     * Position of the row tapped last. It stays 0 until a row is tapped, so confirming straight
     * away reports position 0.
     */
    private var selectedPosition = 0

    constructor(
        context: Context,
        theme: Int = R.style.MyBottomSheetDialogStyleOne,
        tradeDirection: HXUITradeTypeButton.TRADE_DIRECTION
    ) : super(context, theme) {
        this.tradeDirection = tradeDirection
        // This call comes after tradeDirection is assigned because setupViews reads the direction
        // for the title and the adapter.
        inflateContent(context)
    }

    constructor(
        context: Context,
        cancelable: Boolean = true,
        cancelListener: DialogInterface.OnCancelListener,
        tradeDirection: HXUITradeTypeButton.TRADE_DIRECTION
    ) : super(context, cancelable, cancelListener) {
        this.tradeDirection = tradeDirection
        inflateContent(context)
    }

    open fun createAdapter(): RecyclerView.Adapter<RecyclerView.ViewHolder> {
        return SelectTransactionTypeBottomSheetDialogAdapter(context, tradeDirection)
    }

    open fun createItemDecoration(): RecyclerView.ItemDecoration {
        val divider = DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
            // The divider drawable is set only when the resolved resource yields a drawable;
            // otherwise DividerItemDecoration keeps its default.
            ContextCompat.getDrawable(context, HXUIResHelper.resolveResId(context, R.drawable.hx_wt_margin_selet_transaction_type_bottom_sheet_dialog_holder_divider))?.let {
                setDrawable(it)
            }
        }
        return divider
    }

    @SuppressLint("InflateParams")
    fun inflateContent(context: Context) {
        rootView = LayoutInflater.from(context).inflate(getLayoutId(), null, false)
        setupViews()
    }

    open fun getLayoutId(): Int {
        return R.layout.hx_wt_margin_selet_buy_type_bottom_sheet_dialog_layout
    }

    open fun setupViews() {
        setContentView(rootView)

        // These fields are nullable, so a layout from an overridden getLayoutId that lacks an id
        // leaves that view unwired instead of failing.
        cancelIcon = rootView.findViewById(R.id.iv_cancle)
        titleView = rootView.findViewById(R.id.tv_bottom_dialog_title)
        itemsRecyclerView = rootView.findViewById(R.id.rv_items)
        confirmButton = rootView.findViewById(R.id.bt_confirm)

        makeBottomSheetTransparent()

        // Reports the stored selectedPosition, not the row of this click. The caller's listener is
        // invoked only here, never on a row tap.
        confirmButton?.setDebouncedClickListener {
            itemClickListener?.onItemClick(it, selectedPosition)
        }
        titleView?.text = context.resources.getString(
            if (tradeDirection == HXUITradeTypeButton.TRADE_DIRECTION.BUY) {
                R.string.hx_wt_margin_transaction_buy_select_trade_type_dialog_title
            } else {
                R.string.hx_wt_margin_transaction_sale_select_trade_type_dialog_title
            }
        )

        // The adapter starts empty, because this class never calls setItems on it.
        itemsRecyclerView?.adapter = createAdapter()
        itemsRecyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        cancelIcon?.setOnClickListener {
            dismiss()
        }

        createItemDecoration()?.apply {
            itemsRecyclerView?.addItemDecoration(this)
        }
    }

    /**
     * Call this after construction so the adapter exists. The caller's listener is kept for the
     * confirm button, and the adapter receives a separate listener that only updates
     * selectedPosition. That replaces any listener set on the adapter before. If there is no
     * adapter, only the confirm listener takes effect.
     */
    fun setItemClickListener(itemClickListener: OnItemClickListener) {
        this.itemClickListener = itemClickListener
        (itemsRecyclerView?.adapter as SelectTransactionTypeBottomSheetDialogAdapter?)?.setItemClickListener(object : OnItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                selectedPosition = position
            }
        })
    }
}
