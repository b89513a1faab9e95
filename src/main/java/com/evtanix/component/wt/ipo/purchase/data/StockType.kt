/*
 * Lists stock market kinds as singletons, each with a display label, an enabled flag, a purchase
 * limit and its own flag background. The properties are open vars on objects, so assigning to one
 * changes it for every user of that singleton.
 */
package com.evtanix.component.wt.ipo.purchase.data

import android.content.Context
import com.evtanix.android.theme.ThemeManager
import com.evtanix.plat.android.R

sealed class StockType(label: String, enabled: Boolean, limit: Int) {

    open var label = label
    open var enabled = enabled
    open var limit = limit
    abstract fun getIconRes(context: Context): Int

    object TypeH : StockType(
        "沪",
        true,
        if (IPORuntimeData.isSupportHQNewRule) 500 else 1000
    ) {
        override fun getIconRes(context: Context): Int {
            return ThemeManager.getDrawableRes(context, R.drawable.hx_wt_ipo_stock_flag_h_bg)
        }
    }

    object TypeS : StockType("深", false, 500) {
        override fun getIconRes(context: Context): Int {
            return ThemeManager.getDrawableRes(context, R.drawable.hx_wt_ipo_stock_flag_s_bg)
        }
    }

    object TypeC : StockType("创", false, 500) {
        override fun getIconRes(context: Context): Int {
            return ThemeManager.getDrawableRes(context, R.drawable.hx_wt_ipo_stock_flag_c_bg)
        }
    }

    object TypeK : StockType("科", true, 500) {
        override fun getIconRes(context: Context): Int {
            return ThemeManager.getDrawableRes(context, R.drawable.hx_wt_ipo_stock_flag_k_bg)
        }
    }

    /**
     * TypeJ reuses the 深 flag background.
     */
    object TypeJ : StockType("京", false, 500) {
        override fun getIconRes(context: Context): Int {
            return ThemeManager.getDrawableRes(context, R.drawable.hx_wt_ipo_stock_flag_s_bg)
        }
    }

    /**
     * Its label is a single space, it reuses the 深 background, and PurchaseLimitModel.limitFor
     * gives it 0.
     */
    object Undefine : StockType(" ", false, 500) {
        override fun getIconRes(context: Context): Int {
            return ThemeManager.getDrawableRes(context, R.drawable.hx_wt_ipo_stock_flag_s_bg)
        }
    }
}
