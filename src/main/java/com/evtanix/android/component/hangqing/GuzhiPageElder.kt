/*
 * Variant of GuzhiPage with its own label layout, two columns and a gradient background for the
 * guzhiDiefu layout.
 */
package com.evtanix.android.component.hangqing

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.evtanix.plat.android.R

class GuzhiPageElder(context: Context?,attrs: AttributeSet?):GuzhiPage(context,attrs) {

    override fun getHanqingLable(): Int {
       return R.layout.hq_label_bar_elder
    }

    override fun onFinishInflate() {
        // Set before the parent's onFinishInflate runs, so that code already sees 2.
        columnCount = 2
        super.onFinishInflate()
    }

    override fun setGuzhiDiefuBg(guzhiDiefuLayout: View?) {
        guzhiDiefuLayout?.setBackgroundResource(R.drawable.hx_wt_guzhi_gradient_bg)
    }
}
