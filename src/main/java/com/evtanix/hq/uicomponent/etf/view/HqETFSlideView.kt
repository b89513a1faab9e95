/*
 * Builds an image carousel from operation entries, where each image records a tracking event when
 * tapped and then opens either an in-app frame or a browser page. setSliderItems wraps each entry
 * in an image slider view and hands the batch to addSliderItems. That method installs a fresh
 * adapter on the pager and chooses looping, swiping and indicator settings from the item count.
 * The view also answers the scroller's intercept query by testing whether a touch falls inside its
 * own hit rectangle.
 */
package com.evtanix.hq.uicomponent.etf.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import com.evtanix.android.collect.HqCollectUtils
import com.evtanix.android.dialogmanager.util.setDebouncedClickListener
import com.evtanix.android.ui.slider.DefaultImageSliderView
import com.evtanix.android.ui.slider.ISliderView
import com.evtanix.android.ui.slider.ViewSliderAdapter
import com.evtanix.app.event.action.EQGotoFrameAction
import com.evtanix.hq.uicomponent.hushen.applications.OperationPositionData
import com.evtanix.lib.hxui.font.HXUISystemDimensHelper
import com.evtanix.lib.hxui.utils.HXUIDrawableHelper
import com.evtanix.lib.hxui.utils.HXUIResHelper
import com.evtanix.lib.hxui.widget.HXUIConstraintLayout
import com.evtanix.lib.hxui.widget.viewpager.HXUIViewPager
import com.evtanix.lib.hxui.widget.viewscroller.HXUIViewScroller
import com.evtanix.plat.android.R
import com.evtanix.util.HqCoreUtils
import com.evtanix.util.business.ClientHtmlJump

/**
 * 行情etf页面：轮播图
 */
class HqETFSlideView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : HXUIConstraintLayout(context, attrs), HXUIViewScroller.InterceptTouchListener {

    /**
     * Resolved lazily on the first addSliderItems call, so slider items should only be set after
     * the layout has been inflated.
     */
    private val mVPNewsEtf by lazy { findViewById<HXUIViewPager>(R.id.vp_news_etf) }

    private fun addSliderItems(items: List<ISliderView>) {
        mVPNewsEtf.run {
            // A new adapter is set on every call, so earlier items are dropped rather than
            // appended to.
            setAdapter(ViewSliderAdapter().apply { addItems(items) })
            // Branches by count: 3 items take the first branch and loop endlessly with an
            // indicator, 1 item is shown still with no indicator, and 0 items hide the pager
            // entirely.
            when {
                items.size > 1 -> {
                    visibility = View.VISIBLE
                    setInfiniteLoop(true)
                    setInfiniteSwipe(true)
                    initIndicator(this)
                }
                items.isNotEmpty() -> {
                    visibility = View.VISIBLE
                    setInfiniteLoop(false)
                    setInfiniteSwipe(false)
                    disableIndicator()
                }
                else -> {
                    visibility = View.GONE
                    setInfiniteLoop(false)
                    setInfiniteSwipe(false)
                    disableIndicator()
                }
            }
        }
    }

    /**
     * Converts the focus and normal drawables into bitmaps for the dots, spaced by the hxui_dp_5
     * dimension, lifted from the bottom edge by hxui_dp_8 and centred horizontally.
     */
    private fun initIndicator(hxuiViewPager: HXUIViewPager) {
        val focusDrawable =
            HXUIResHelper.getDrawable(context, R.drawable.hx_hq_etf_news_indictor_focus)
        val focusIcon = HXUIDrawableHelper.drawableToBitmap(focusDrawable)
        val normalDrawable =
            HXUIResHelper.getDrawable(context, R.drawable.hx_hq_etf_news_indictor_normal)
        val normalIcon = HXUIDrawableHelper.drawableToBitmap(normalDrawable)
        hxuiViewPager.initIndicator()
            .setFocusIcon(focusIcon)
            .setNormalIcon(normalIcon)
            .setIndicatorPadding(
                HXUISystemDimensHelper.getDimensionPixelSize(
                    context,
                    R.dimen.hxui_dp_5
                )
            )
            .setMargin(
                0, 0, 0,
                HXUISystemDimensHelper.getDimensionPixelSize(
                    context,
                    R.dimen.hxui_dp_8
                )
            )
            .setGravity(Gravity.CENTER or Gravity.BOTTOM)
            .build()
    }


    override fun isNeedInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // A missing event never claims the touch.
        if (ev == null) return false
        val x = ev.x.toInt()
        val y = ev.y.toInt()
        val localVisibleRect = Rect()
        // getHitRect fills in this view's bounds in its parent's coordinates, and the event point
        // is tested against that rectangle.
        getHitRect(localVisibleRect)
        return localVisibleRect.contains(x, y)
    }


    fun setSliderItems(list: List<OperationPositionData>) {
        val lists = mutableListOf<ISliderView>()
        list.forEach { data ->
            val netSlideView = object : DefaultImageSliderView(context) {
                override fun progress(imageView: ImageView) {
                    super.progress(imageView)
                    // The listener is attached after the base progress call; the debounced
                    // listener keeps rapid repeated taps from firing the jump more than once.
                    imageView.setDebouncedClickListener {
                        HqCollectUtils.trackParam(
                            "hq_8_1_1_1",
                            "operation_content",
                            data.tittle
                        )
                        // A non-zero frame id takes priority; only when it is 0 does the entry
                        // fall back to its jump URL.
                        if (data.frameId != 0) {
                            HqCoreUtils.gotoAction(EQGotoFrameAction(1, data.frameId))
                        } else {
                            ClientHtmlJump.openBrowserPage(data.jumpUrl, null, 2804)
                        }
                    }
                }

            }.image(data.iconUrl)
            lists.add(netSlideView)
        }
        addSliderItems(lists)
    }

}
