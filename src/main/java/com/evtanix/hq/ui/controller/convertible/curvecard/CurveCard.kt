/*
 * Hosts a two-page ViewPager2 whose even page is inflated from fenshiLayoutId and odd page from
 * kLineLayoutId, and tells the page views when they are on screen. init stores the stock info and
 * layout ids and then installs the adapter and page callback, so it must run before any page is
 * created. Page selection, onForeground and onBackground all go through notifyCardVisibility,
 * which passes the stock info to an ICardChangeListener page and calls onShow or onHide. Two
 * indicators switch with the page parity.
 */
package com.evtanix.hq.ui.controller.convertible.curvecard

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

open class CurveCard(context: Context?, attrs: AttributeSet?) :
    HXUILinearLayout(context, attrs) {
    private val viewPager2 by lazy { findViewById<ViewPager2>(R.id.viewpager2_curve) }
    private val selectLeft by lazy { findViewById<HXUILinearLayout>(R.id.ll_select_left) }
    private val selectRight by lazy { findViewById<HXUILinearLayout>(R.id.ll_select_right) }

    var stockInfo: EQBasicStockInfo? = null

    var fenshiLayoutId: Int = 0
    var kLineLayoutId: Int = 0

    fun onBackground() {
        notifyCardVisibility(false)
    }

    fun onForeground() {
        notifyCardVisibility(true)
    }

    /**
     * Takes ViewPager2's first child as its inner RecyclerView, then that list's child at index
     * currentItem, and does nothing unless this view implements ICardChangeListener. The stock
     * info is set before onShow because the cards' onShow does nothing while it is null.
     */
    private fun notifyCardVisibility(show: Boolean) {
        val child = viewPager2.getChildAt(0)
        val recyclerView = if (child is RecyclerView) child else null
        val curveFrame = recyclerView?.getChildAt(viewPager2.currentItem)
        val cardListener = if (curveFrame is ICardChangeListener) curveFrame else null
        cardListener?.let {
            it.mStockInfo = stockInfo
            it.mStockInfo = stockInfo
            if (show) {
                it.onShow()
            } else {
                it.onHide()
            }
        }
    }

    private fun initView() {
        viewPager2.adapter = ViewPagerAdapter()
        viewPager2.offscreenPageLimit = 2
        viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Starts at -1 so the first selection finds no previous page to hide, since getChildAt
            // returns null for an index out of range.
            private var shownPosition = -1

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                val previous = (viewPager2.getChildAt(0) as? RecyclerView)?.getChildAt(shownPosition)
                if (shownPosition != position && previous is ICardChangeListener) {
                    previous.onHide()
                }
                shownPosition = position
                notifyCardVisibility(true)
                // Position 0 shows only the left indicator and position 1 only the right one.
                selectLeft.visibility = if (position % 2 == 0) View.VISIBLE else View.GONE
                selectRight.visibility = if (position % 2 == 0) View.GONE else View.VISIBLE
            }
        })
    }

    inner class ViewPagerAdapter : RecyclerView.Adapter<ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            // The view type equals the position, so page 0 uses fenshiLayoutId and page 1 uses
            // kLineLayoutId. The ids are read here, when the page is created, not when init stores
            // them.
            val layoutId =
                if (viewType % 2 == 0) fenshiLayoutId else kLineLayoutId
            val view: View =
                LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) = Unit

        override fun getItemCount() = 2

        override fun getItemViewType(position: Int) = position
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // 禁止父容器拦截触摸事件，滑动交给ViewPager2处理
        parent.requestDisallowInterceptTouchEvent(true)
        return super.dispatchTouchEvent(ev)
    }

    fun init(
        stockInfo: EQBasicStockInfo,
        fenshiLayoutId: Int,
        kLineLayoutId: Int
    ) {
        this.stockInfo = stockInfo
        this.fenshiLayoutId = fenshiLayoutId
        this.kLineLayoutId = kLineLayoutId
        initView()
    }
}
