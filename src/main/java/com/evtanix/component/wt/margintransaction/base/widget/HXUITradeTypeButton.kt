package com.evtanix.component.wt.margintransaction.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import com.evtanix.component.wt.margintransaction.base.widget.listener.HXUITradeOperateListener
import com.evtanix.component.wt.margintransaction.base.widget.listener.HXUITradeTypeListener
import com.evtanix.component.wt.margintransaction.base.widget.listener.OnItemClickListener
import com.evtanix.component.wt.margintransaction.buy.SelectTransactionTypeBottomSheetDialog
import com.evtanix.component.wt.margintransaction.buy.SelectTransactionTypeBottomSheetDialogAdapter
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout
import com.evtanix.lib.hxui.widget.basic.HXUITextView

/**
 * Order button of the margin trading pages: the left part shows the current trade type and opens
 * the type picker, the right part shows the full operation (e.g. 融资买入) and submits it.
 */
class HXUITradeTypeButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HXUILinearLayout(context, attrs, defStyleAttr) {

    /** Direction of the order: BUY shows 买入 texts, SALE shows 卖出 texts. */
    enum class TRADE_DIRECTION {
        BUY,
        SALE
    }

    /**
     * Trade type: DBP 担保品买卖, RONG 融资买入/融券卖出, HUAN 买券还券/卖券还款.
     * key marks a sub mode of the type (for HUAN, 1 = repay on specified contracts).
     */
    enum class TRADE_TYPE(var key: Int) {
        DBP(0),
        RONG(0),
        HUAN(0);

        companion object {
            /** Full operation text, e.g. 担保品买入 / 融券卖出; empty for no type. */
            @JvmStatic
            fun getTradeTypeText(type: TRADE_TYPE?, isBuy: Boolean): String = when (type) {
                DBP -> if (isBuy) "担保品买入" else "担保品卖出"
                RONG -> if (isBuy) "融资买入" else "融券卖出"
                HUAN -> if (isBuy) "买券还券" else "卖券还款"
                null -> ""
            }

            /** Name shown in the type picker. */
            @JvmStatic
            fun getTypeName(type: TRADE_TYPE?, isBuy: Boolean): String = getTradeTypeText(type, isBuy)

            /** Plain explanation shown under the name in the type picker. */
            @JvmStatic
            fun getTypeAlias(type: TRADE_TYPE?, isBuy: Boolean): String = when (type) {
                DBP -> if (isBuy) "普通买入" else "普通卖出"
                RONG -> if (isBuy) "借钱买入" else "借券卖出"
                HUAN -> if (isBuy) "买入证券归还融券" else "卖出证券归还融资"
                null -> ""
            }
        }
    }

    private val typeView = HXUITextView(context)
    private val operateView = HXUITextView(context)

    private val tradeTypeListeners = mutableListOf<HXUITradeTypeListener>()
    private val tradeOperateListeners = mutableListOf<HXUITradeOperateListener>()

    var tradeDirection: TRADE_DIRECTION = TRADE_DIRECTION.BUY
        private set

    var tradeType: TRADE_TYPE = TRADE_TYPE.DBP
        private set

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        typeView.gravity = Gravity.CENTER
        operateView.gravity = Gravity.CENTER
        addView(typeView, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        addView(operateView, LayoutParams(0, LayoutParams.MATCH_PARENT, 2f))
        typeView.setOnClickListener { showTypePicker() }
        operateView.setOnClickListener {
            tradeOperateListeners.toList().forEach { it.onTradeOperate() }
        }
        refreshText()
    }

    fun switchTradeDirection(direction: TRADE_DIRECTION) {
        tradeDirection = direction
        refreshText()
    }

    /** Shows the given type and tells the listeners (also when re-selected: its key may differ). */
    fun switchTradeType(type: TRADE_TYPE) {
        tradeType = type
        refreshText()
        tradeTypeListeners.toList().forEach { it.onTradeTypeChanged(type) }
    }

    fun addTradeTypeChangeListener(listener: HXUITradeTypeListener) {
        if (!tradeTypeListeners.contains(listener)) tradeTypeListeners.add(listener)
    }

    fun removeTradeTypeChangeListener(listener: HXUITradeTypeListener) {
        tradeTypeListeners.remove(listener)
    }

    fun addTradeOperateListener(listener: HXUITradeOperateListener) {
        if (!tradeOperateListeners.contains(listener)) tradeOperateListeners.add(listener)
    }

    fun removeTradeOperateListener(listener: HXUITradeOperateListener) {
        tradeOperateListeners.remove(listener)
    }

    private fun isBuy() = tradeDirection == TRADE_DIRECTION.BUY

    private fun refreshText() {
        typeView.text = TRADE_TYPE.getTypeAlias(tradeType, isBuy())
        operateView.text = TRADE_TYPE.getTradeTypeText(tradeType, isBuy())
    }

    private fun showTypePicker() {
        val items = TRADE_TYPE.values().toList()
        val dialog = SelectTransactionTypeBottomSheetDialog(context, tradeDirection = tradeDirection)
        val adapter = dialog.itemsRecyclerView?.adapter as? SelectTransactionTypeBottomSheetDialogAdapter
        adapter?.setItems(items)
        adapter?.selectItem(tradeType)
        dialog.setItemClickListener(object : OnItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                items.getOrNull(position)?.let { switchTradeType(it) }
                dialog.dismiss()
            }
        })
        dialog.show()
    }
}
