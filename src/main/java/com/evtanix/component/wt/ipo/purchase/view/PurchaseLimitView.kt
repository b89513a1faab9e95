/*
 * Shows three limit values (limitS, limitH, limitK) and a tip control that opens an explanation
 * dialog. setElderType inflates the elder or standard layout and wires the tip click, so it must
 * run before setLimitValue, whose lookups find nothing until a layout is present.
 */
package com.evtanix.component.wt.ipo.purchase.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.evtanix.android.dialogmanager.api.TextStyle
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.android.theme.ThemeManager
import com.evtanix.component.wt.ipo.purchase.data.IPORuntimeData
import com.evtanix.component.wt.ipo.purchase.data.PurchaseLimitModel
import com.evtanix.component.wt.ipo.unwrapIgnoreFontContext
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout
import com.evtanix.plat.android.R

/**
 * 新股新债申购上限提示View
 */
class PurchaseLimitView : HXUIRelativeLayout{
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?): super(context, attrs)

    fun setElderType(isElder: Boolean){
        if (isElder) {
            inflate(context, R.layout.hx_wt_ipo_purchase_limit_elder, this)
        }else{
            inflate(context, R.layout.hx_wt_ipo_purchase_limit, this)
        }
        findViewById<View>(R.id.purchase_limit_tip).run {
            setOnClickListener{
                // The dialog layout is chosen on each click: elder mode wins over
                // IPORuntimeData.isSupportHQNewRule, which is read at click time rather than at
                // setup.
                val tipLayout = if (isElder) {
                    R.layout.hx_wt_ipo_purchase_dialog_limit_tip_elder
                } else if(IPORuntimeData.isSupportHQNewRule) {
                    R.layout.hx_wt_ipo_purchase_dialog_limit_tip_opt
                } else {
                    R.layout.hx_wt_ipo_purchase_dialog_limit_tip
                }
                // Builds a dialog from the chosen layout with one neutral button styled with
                // hxui_color_4, against the context returned by unwrapIgnoreFontContext.
                HXDialogHelper.getSimpleDialogBuilder()
                    .setCustomView(LayoutInflater.from(this@PurchaseLimitView.context).inflate(tipLayout, null))
                    .addNeutralButton(
                        "知道了",
                        TextStyle.Builder().setStrokeWidth(ThemeManager.getColor(this@PurchaseLimitView.context, R.color.hxui_color_4)).build()
                    )
                    .build2(this@PurchaseLimitView.context.unwrapIgnoreFontContext())
                    .show()
            }
        }

    }

    fun setLimitValue(limitValue: PurchaseLimitModel) {
        // Each safe call skips a value whose view is absent from the inflated layout, so a layout
        // may omit any of the three.
        findViewById<TextView>(R.id.limit_value_s)?.let {
            it.text = limitValue.limitS.toString()}
        findViewById<TextView>(R.id.limit_value_h)?.let { it.text = limitValue.limitH.toString()}
        findViewById<TextView>(R.id.limit_value_k)?.let { it.text = limitValue.limitK.toString()}
    }
}
