/*
 * Builds the risk tip text for IPO list pages. When the forced-reading property is on, it returns
 * a fixed message whose risk phrase is a themed, clickable link that opens the tip dialog.
 * Otherwise it falls back to the interface's default text for the list type.
 */
package com.evtanix.component.wt.ipo

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.evtanix.android.theme.ThemeManager
import com.evtanix.component.wt.ipo.property.IPOPropertyUtils
import com.evtanix.component.wt.ipo.purchase.helper.TipDialogHelper
import com.evtanix.plat.android.R

class DefaultIPOCustomRiskTipCreator : IPOCustomRiskTipCreator {

    override fun getStockListRiskTip(
        context: Context,
        isNewStockType: Boolean,
        isXY: Boolean
    ): CharSequence {
        // In this branch isNewStockType is not used, so the same message is shown for stock and
        // debt lists.
        return if (IPOPropertyUtils.getInstance().isShowForceReadRiskTip) {
            val content = context.getString(R.string.hx_wt_ipo_force_read_dialog_content_shout)
            SpannableString(content).apply {
                val riskStr = context.getString(R.string.hx_wt_ipo_force_read_total_risk_name)
                // If the phrase is not found in the message, for example when a translation words
                // it differently, indexOf gives -1 and the text is returned without a link.
                val startIndex = content.indexOf(riskStr)
                if (startIndex >= 0) {
                    // SPAN_EXCLUSIVE_INCLUSIVE means text inserted right after the phrase would
                    // join the link, while text inserted before it would not.
                    setSpan(
                        object : ClickableSpan() {

                            override fun onClick(widget: View) {
                                // Passes the list's isXY, with isForceRead and isCheckTime both
                                // false.
                                TipDialogHelper.checkAndShowDialog(
                                    context,
                                    isXY,
                                    isForceRead = false,
                                    isCheckTime = false
                                )
                            }

                            override fun updateDrawState(ds: TextPaint) {
                                super.updateDrawState(ds)
                                // The color is read through ThemeManager each time the span is
                                // drawn, and the underline is removed, so the link appears as
                                // plain colored text in the current theme.
                                ds.color = ThemeManager.getColor(context, R.color.hx_wt_ipo_0780fd)
                                ds.isUnderlineText = false
                            }
                        },
                        startIndex,
                        startIndex + riskStr.length,
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                }
            }
        } else {
            super.getStockListRiskTip(context, isNewStockType, isXY)
        }
    }

}
