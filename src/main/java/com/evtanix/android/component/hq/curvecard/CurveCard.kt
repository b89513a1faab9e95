/*
 * Hosts a two-page ViewPager2 whose pages are inflated from two configurable layouts. It forwards
 * the card's stock info and show/hide events to whichever page implements the card listener
 * interface. init must run first, because it stores the stock and layout ids and only then wires
 * the adapter and the page callback. Selecting a page hides the page left behind, shows the new
 * one and shows the left or right selector by position parity. onForeground and onBackground use
 * the same page lookup.
 */
package com.evtanix.android.component.hq.curvecard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout
import com.evtanix.plat.android.R

/**
 * Two-page pager card. Even positions inflate fenshiLayoutId and odd positions inflate
 * kLineLayoutId. Only the page at currentItem receives the stock info and the show/hide calls,
 * except that a swipe also hides the page it leaves.
 */
open class CurveCard @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    HXUILinearLayout(
        context, attrs
    ) {
    var fenshiLayoutId = R.layout.component_fenshi_overlay
    var kLineLayoutId = R.layout.component_kline_overlay

    var stockInfo: EQBasicStockInfo? = null
    private val viewPager2 by lazy { findViewById<ViewPager2>(R.id.viewpager2_curve) }
    private val selectLeft by lazy { findViewById<HXUILinearLayout>(R.id.ll_select_left) }
    private val selectRight by lazy { findViewById<HXUILinearLayout>(R.id.ll_select_right) }

    private fun initView() {
        viewPager2.adapter = ViewPagerAdapter()
        // A limit of 2 keeps both pages created and attached, so the index-based child lookups in
        // notifyVisibility and onPageSelected can reach either page.
        viewPager2.offscreenPageLimit = 2
        viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Starts at -1, so on the first selection getChildAt gets an out-of-range index,
            // returns null, and nothing is hidden.
            private var shownPosition = -1

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                val previous = (viewPager2.getChildAt(0) as? RecyclerView)?.getChildAt(shownPosition)
                if (shownPosition != position && previous is com.evtanix.hq.ui.controller.convertible.curvecard.ICardChangeListener) {
                    previous.onHide()
                }
                shownPosition = position
                notifyVisibility(true)
                selectLeft.visibility = if (position % 2 == 0) View.VISIBLE else View.GONE
                selectRight.visibility = if (position % 2 == 0) View.GONE else View.VISIBLE
            }
        })
    }

    /**
     * Finds the child at index currentItem inside ViewPager2's inner RecyclerView. If that child
     * implements the listener, it gets stockInfo and then onShow or onHide; if not, nothing
     * happens.
     */
    fun notifyVisibility(show: Boolean) {
        (viewPager2.getChildAt(0) as? RecyclerView)?.let {
            it.getChildAt(viewPager2.currentItem) as? com.evtanix.hq.ui.controller.convertible.curvecard.ICardChangeListener
        }?.run {
            this.mStockInfo = stockInfo
            this.mStockInfo = stockInfo
            if (show) onShow() else onHide()
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Sent on every event so ancestors never intercept, which leaves horizontal swipes with
        // the pager rather than a scrolling parent.
        parent.requestDisallowInterceptTouchEvent(true)
        return super.dispatchTouchEvent(ev)
    }

    fun onBackground() {
        notifyVisibility(false)
    }

    fun onForeground() {
        notifyVisibility(true)
    }

    /**
     * The layout ids must be set before initView attaches the adapter, because onCreateViewHolder
     * reads them when the pages are inflated. Calling init again registers one more page callback.
     */
    fun init(stockInfo: EQBasicStockInfo, fenshiLayoutId: Int, kLineLayoutId: Int) {
        this.stockInfo = stockInfo
        this.fenshiLayoutId = fenshiLayoutId
        this.kLineLayoutId = kLineLayoutId
        initView()
    }

    inner class ViewPagerAdapter : RecyclerView.Adapter<ViewHolder>() {

        /**
         * Using the position as the view type gives each page its own type, so RecyclerView never
         * recycles one page's holder for the other. Type 0 inflates fenshiLayoutId and type 1
         * inflates kLineLayoutId.
         */
        override fun getItemViewType(position: Int): Int {
            return position
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val layoutId = if (viewType % 2 == 0) fenshiLayoutId else kLineLayoutId
            val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
            return ViewHolder(view)
        }

        override fun getItemCount(): Int {
            return 2
        }

        /**
         * Left empty because pages get their data through notifyVisibility, not through binding.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

}
