/*
 * Holds one allotted new stock or new bond entry deserialised by Gson, with a nullable debt flag
 * where null means the type is unknown. parseDebtFlag turns a raw string field into that flag.
 * getIconRes and buildSpannableTip read the flag to pick an icon and to build a highlighted
 * sentence, and both fall back when it is null.
 */
package com.evtanix.component.wt.ipo.service.data

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.annotation.DrawableRes
import com.google.gson.annotations.SerializedName
import com.evtanix.android.theme.ThemeManager
import com.evtanix.component.wt.ipo.property.IPOPropertyUtils
import com.evtanix.plat.android.R

/**
 * Description 中签的新股和新债
 */
data class WinningStock(
    /**
     * 中签的新债or股票
     */
    @SerializedName(value = "stock_name") val stockName: String,
    /**
     * 中签标识：
     *              true：新债
     *              false：新股
     * G1:新债 1:新债
     */
    @SerializedName(value = "is_debt") var isDebt: Boolean? = null,
) {
    companion object {

        /**
         * 字段是否中新债：
         */
        const val DEBT_CODE_G1 = "G1"
        const val DEBT_CODE_ONE = "1"
        const val DEBT_SUFFIX = "债"

        const val STOCK_FLAG_ZERO = "0"
        const val STOCK_SUFFIX = "股"

        const val DEFAULT_MARKET_CODE: String = "41"

        /**
         * parse the debt field
         * @param debtField the debt field
         * @return true if the debt field is "G1", "1" or contains "债"，false otherwise，null if the field is null
         */
        fun parseDebtFlag(debtField: String?): Boolean? {
            var isDebt: Boolean? = null
            if (debtField != null) {
                // Examples: "G1" and "1" give true, and so does any text containing 债, such as
                // "可转债"; "0" or any other text gives false, and only a null field gives null.
                isDebt = DEBT_CODE_G1 == debtField || DEBT_CODE_ONE == debtField || debtField.contains(DEBT_SUFFIX)
            }
            return isDebt
        }
    }

    @DrawableRes
    fun getIconRes(): Int? {
        // An unknown type gives no icon at all, so callers must handle a null resource.
        val debtFlag = isDebt ?: return null
        return if (debtFlag) R.drawable.hx_wt_ipo_icon_winning_new_debt else R.drawable.hx_wt_ipo_icon_winning_new_stock
    }

    /**
     * 拼接中签标题
     */
    fun buildSpannableTip(context: Context): CharSequence {
        val showFullTip = IPOPropertyUtils.getInstance().isShowFullWinningTip
        val prefix = if (showFullTip) "您已中签" else "中签"
        // Example: with the full tip off, stockName "ABC" and isDebt true, the text is
        // "中签ABC可转债！"; with a null flag it stays "中签ABC" with no ending.
        var suffix: String = prefix + stockName

        isDebt?.let {
            suffix += if (it) "可转债！" else "股票！"
        }

        val spannable = SpannableString(suffix)
        // The colour covers exactly the stock name, from the end of the prefix to the prefix
        // length plus the name length; for "中签" and "ABC" that is indices 2 to 5.
        spannable.setSpan(
            ForegroundColorSpan(ThemeManager.getColor(context, R.color.hxui_color_4)),
            prefix.length,
            prefix.length + stockName.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        return spannable
    }
}
