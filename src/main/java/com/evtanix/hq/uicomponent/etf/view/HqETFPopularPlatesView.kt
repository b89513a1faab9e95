/*
 * Shows a three-column grid of popular plate entries and a "more" link that records a click event
 * and routes to another frame page. Data arrives through setAdapterData, which replaces the
 * adapter's list and redraws every cell. Theme changes redraw the same way: the view listens to
 * ThemeManager only while attached to a window. Click listeners, the adapter's context and the
 * grid are wired once the layout has been inflated.
 */
package com.evtanix.hq.uicomponent.etf.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.android.collect.HqCollectUtils
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.android.theme.OnThemeChangeListener
import com.evtanix.android.theme.ThemeManager
import com.evtanix.hq.uicomponent.etf.adapter.HqETFPopularPlatesAdapter
import com.evtanix.hq.uicomponent.etf.data.bean.PopularPlatesInfo
import com.evtanix.lib.hxui.widget.HXUIConstraintLayout
import com.evtanix.plat.android.R

class HqETFPopularPlatesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : HXUIConstraintLayout(context, attrs),
    View.OnClickListener, OnThemeChangeListener {

    /**
     * Resolved lazily on first use in onFinishInflate, when the inflated children already exist;
     * an earlier read would find no matching view.
     */
    private val mTvMore by lazy { findViewById<TextView>(R.id.tv_more_text) }
    private val mIvMoreIcon by lazy { findViewById<ImageView>(R.id.iv_more_arrow) }
    private val mRvPopularPlates by lazy { findViewById<RecyclerView>(R.id.rv_popular_plates) }

    /**
     * Created together with the view; its context is only filled in during onFinishInflate, before
     * it is attached to the RecyclerView.
     */
    private val mPopularPlatesAdapter = HqETFPopularPlatesAdapter()

    override fun onClick(view: View?) {
        // Identity checks on the label and the arrow, which both lead to the same page; clicks
        // from any other view are ignored.
        if (view === mTvMore || view === mIvMoreIcon) {
            jumpMorePage()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        mTvMore.setOnClickListener(this)
        mIvMoreIcon.setOnClickListener(this)
        mPopularPlatesAdapter.mContext = context
        mRvPopularPlates.layoutManager = GridLayoutManager(mRvPopularPlates.context, 3)
        mRvPopularPlates.adapter = mPopularPlatesAdapter
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Redraws once on attach so a theme switched while detached is picked up, then registers
        // for later switches.
        notifyThemeChanged()
        ThemeManager.addThemeChangeListener(this)
    }

    override fun onDetachedFromWindow() {
        ThemeManager.removeThemeChangeListener(this)
        super.onDetachedFromWindow()
    }

    override fun notifyThemeChanged() {
        mPopularPlatesAdapter.notifyDataSetChanged()
    }

    fun setAdapterData(data: List<PopularPlatesInfo>) {
        // The list is replaced, not merged, and a full refresh follows because the adapter is
        // given no per-item change ranges.
        mPopularPlatesAdapter.dataList = data
        mPopularPlatesAdapter.notifyDataSetChanged()
    }


    /**
     * 跳转*更多
     */
    private fun jumpMorePage() {
        HqCollectUtils.trackClick("hq_8_1_1_6")
        HXRouterHelper.newFrameRequest(context)
            .setPathId(28001)
            .navigation()
    }
}
