/*
 * Carries the outcome of one purchase for a stock, with its tip text and its quantity plus unit.
 * It picks the success or failure icon through ThemeManager from isSuccess.
 */
package com.evtanix.component.wt.ipo.purchase.data

import android.content.Context
import com.evtanix.android.theme.ThemeManager
import com.evtanix.plat.android.R

data class PurchaseResult(
    val stockCode: String,
    val stockName: String,
    val isSuccess: Boolean,
    val tip: String,
    val num: Long,
    val unit: String
) {
    fun getIconRes(context: Context): Int {
        return if (isSuccess) {
            ThemeManager.getDrawableRes(context, R.drawable.hx_wt_ipo_icon_result_success)
        } else {
            ThemeManager.getDrawableRes(context, R.drawable.hx_wt_ipo_icon_result_failed)
        }
    }
}
