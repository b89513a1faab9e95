/*
 * A nav bar with a tv_zijin link and a search icon, each opening a frame by path id through
 * HXRouterHelper; tv_zijin is hidden while the first tab is selected.
 */
package com.evtanix.android.component.hangqing

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.android.ui.widget.PageQueueNavBar
import com.evtanix.plat.android.R

class HangqingPageQueueNavBar(context: Context?, attributeSet: AttributeSet?) : PageQueueNavBar(context, attributeSet) {
    private val tvZiJin:View by lazy { findViewById(R.id.tv_zijin) }
    private val ivSearch:View by lazy { findViewById(R.id.iv_search) }
    override fun onFinishInflate() {
        super.onFinishInflate()
        tvZiJin.setOnClickListener {
            HXRouterHelper.newFrameRequest(context).setPathId(2309).navigation()
        }
        ivSearch.setOnClickListener {
            HXRouterHelper.newFrameRequest(context).setPathId(2299).navigation()
        }
    }

    override fun onSelectedIndexChange(index: Int) {
        super.onSelectedIndexChange(index)
        // INVISIBLE rather than GONE keeps the view's space, so the rest of the bar does not shift
        // when the tab changes.
        tvZiJin.visibility = if (index == 0){
            View.INVISIBLE
        }else{
            View.VISIBLE
        }

    }
}
