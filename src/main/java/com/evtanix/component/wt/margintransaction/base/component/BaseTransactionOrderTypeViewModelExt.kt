/*
 * Extension properties choose the color and label resources for the maximum and minimum price
 * displays from the view model's observable values and isBuy(). Two factory functions build
 * TextWatchers; only the price-protect watcher reacts to edits, forwarding each edited text to
 * updatePriceProtect.
 */
package com.evtanix.component.wt.margintransaction.base.component

import android.text.Editable
import android.text.TextWatcher

import com.evtanix.component.wt.margintransaction.base.widget.HXUITradeTypeButton
import com.evtanix.plat.android.R

/**
 * Color resource for the maximum price display.
 */
val BaseTransactionOrderTypeViewModel.priceMaxColor: Int
    get() = when {
        // A missing maximum price takes the description color before any other check.
        priceMaxShow.value == null -> R.color.hxui_text_color_description
        starLimitEnabled.value == true -> R.color.hxui_common_color_transform_red
        else -> R.color.hxui_common_color_transform_red
    }

/**
 * String resource for the maximum price label.
 */
val BaseTransactionOrderTypeViewModel.priceMaxLabel: Int
    get() = when {
        starLimitEnabled.value == true -> R.string.hx_wt_margin_transaction_stock_price_max_limit
        else -> R.string.hx_wt_margin_transaction_stock_price_max
    }

/**
 * Color resource for the minimum price display.
 */
val BaseTransactionOrderTypeViewModel.priceMinColor: Int
    get() = when {
        priceMinShow.value == null -> R.color.hxui_text_color_description
        // Checks run top to bottom: a market order with protection explicitly false is yellow,
        // while a null protection value falls through to later checks.
        orderType.value == BaseTransactionOrderTypeViewModel.OrderType.ORDER_MARKET && priceProtectEnabled.value == false -> R.color.hxui_common_color_transform_yellow
        // A RONG sell is also yellow, whatever the order type.
        tradeType.value == HXUITradeTypeButton.TRADE_TYPE.RONG && !isBuy() -> R.color.hxui_common_color_transform_yellow
        starLimitEnabled.value == true -> R.color.hxui_common_color_transform_green
        else -> R.color.hxui_common_color_transform_green
    }

/**
 * String resource for the minimum price label.
 */
val BaseTransactionOrderTypeViewModel.priceMinLabel: Int
    get() {
        // For market orders the label is fixed here: "xj" when protection is false, or when
        // protection is on for a RONG sell; otherwise "min". For example, protection on with a
        // RONG buy gives "min".
        when (orderType.value) {
            BaseTransactionOrderTypeViewModel.OrderType.ORDER_MARKET -> return if (priceProtectEnabled.value == true && tradeType.value == HXUITradeTypeButton.TRADE_TYPE.RONG && !isBuy()
                || priceProtectEnabled.value == false
            ) R.string.hx_wt_margin_transaction_stock_price_xj
            else R.string.hx_wt_margin_transaction_stock_price_min
            else -> {}
        }

        // Non-market RONG sells return "xj" before star limit is considered.
        if (tradeType.value == HXUITradeTypeButton.TRADE_TYPE.RONG && !isBuy())
            return R.string.hx_wt_margin_transaction_stock_price_xj

        // With star limit on, a buy gets the limit label, and so does a sell outside RONG.
        if ((starLimitEnabled.value == true) && isBuy())
            return R.string.hx_wt_margin_transaction_stock_price_min_limit
        else if ((starLimitEnabled.value == true) && tradeType.value != HXUITradeTypeButton.TRADE_TYPE.RONG && !isBuy())
            return R.string.hx_wt_margin_transaction_stock_price_min_limit
        else
            return R.string.hx_wt_margin_transaction_stock_price_min
    }

/**
 * Returns a watcher whose callbacks do nothing.
 */
fun BaseTransactionOrderTypeViewModel.createEmptyTextWatcher(): TextWatcher {
    return object : TextWatcher {
        override fun beforeTextChanged(seq: CharSequence?, s: Int, c: Int, a: Int) {}
        override fun onTextChanged(seq: CharSequence?, s: Int, b: Int, c: Int) {}
        override fun afterTextChanged(s: Editable?) {}
    }
}


fun BaseTransactionOrderTypeViewModel.createPriceProtectWatcher(): TextWatcher {
    return object : TextWatcher {
        override fun beforeTextChanged(seq: CharSequence?, s: Int, c: Int, a: Int) {}
        override fun onTextChanged(seq: CharSequence?, s: Int, b: Int, c: Int) {}
        override fun afterTextChanged(s: Editable?) {
            val price = s.toString().toDoubleOrNull()
            // The raw text is passed unparsed, so empty or non-numeric input also reaches
            // updatePriceProtect; a null Editable becomes the string "null".
            updatePriceProtect(s.toString())
        }
    }
}
