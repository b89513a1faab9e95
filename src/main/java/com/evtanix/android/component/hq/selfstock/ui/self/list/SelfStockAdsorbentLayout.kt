/*
 * Extends the sticky-scrolling stock list layout so that, once inflated, its expand-analysis text
 * view is at least a quarter of the screen wide.
 */
package com.evtanix.android.component.hq.selfstock.ui.self.list

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.evtanix.android.component.listview.stockList.StockAdsorbentLayout
import com.evtanix.lib.utils.ScreenUtils
import com.evtanix.plat.android.R

/**
 *
 * 滑动停靠布局
 *
 */
class SelfStockAdsorbentLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : StockAdsorbentLayout(context, attrs) {

    override fun onFinishInflate() {
        super.onFinishInflate()
        val textView = findViewById<View>(R.id.expand_analysis_text_view)
        // For example, a screen width of 1080 gives 270.
        textView.minimumWidth = ScreenUtils.getScreenWidth() / 4
    }

}
