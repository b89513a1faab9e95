/*
 * Shows a closable strip of text ads that rotate in an infinite-loop HXUIViewPager. Each page is a
 * single-line HomePageMarqueeTextView that opens the item's jumpUrl when tapped.
 * setCurrentPageType should come before setAdData, because the visibility check reads
 * businessType.isAdClosedToday and the close button stores the server time under a key built from
 * businessType. Each page's marquee listener schedules scrollNextPage, and page scrolls and
 * scroll-state changes call restartMarquee. restartMarquee stops the old marquee and starts the
 * one tagged with the pager's current item.
 */
package com.evtanix.component.wt.homepage.adapter.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.android.theme.ThemeManager
import com.evtanix.component.wt.homepage.serverTimeMillis
import com.evtanix.component.wt.homepage.isAdClosedToday
import com.evtanix.component.wt.homepage.login.HomeBusiness
import com.evtanix.component.wt.homepage.node.NodeItemData
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout
import com.evtanix.lib.hxui.widget.viewpager.HXUIViewPager
import com.evtanix.lib.utils.ActivityUtils
import com.evtanix.lib.utils.GlobalHandler
import com.evtanix.plat.android.R
import com.evtanix.securitylib.util.SPConfig

/**
 * 操作资讯类广告图
 */
class HomePageAdOperationsView : HXUILinearLayout, View.OnClickListener {
    /**
     * Holds the marquee last started by restartMarquee; it is stopped before the next one is
     * looked up.
     */
    private var currentMarquee: HomePageMarqueeTextView? = null

    // 广告数据
    private var adData: List<NodeItemData> = ArrayList()

    // 关闭按钮
    private val mIvClose: ImageView by lazy { findViewById<ImageView>(R.id.iv_ad_close) }

    // viewpager轮播
    private val mVpCarousel: HXUIViewPager by lazy { findViewById<HXUIViewPager>(R.id.vp_operating_carousel) }

    private var businessType: HomeBusiness? = null

    /**
     * Lazy, so the pager is fetched by findViewById only on first use, after inflation.
     */
    private val vpAdapter by lazy { OperatingCarouselVpAdapter(mVpCarousel) }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    class OperatingCarouselVpAdapter(val mVpCarousel: HXUIViewPager) : PagerAdapter() {

        private var items: MutableList<NodeItemData> = ArrayList()

        override fun destroyItem(container: ViewGroup, position: Int, anyObject: Any) {
            // The key object returned by instantiateItem is the page view itself, which is why it
            // can be removed directly and why isViewFromObject compares by equality.
            container.removeView(anyObject as View?)
        }

        override fun getCount(): Int {
            return items.size
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val context = container.context
            val marqueeView = createMarqueeView(context, items[position], position)
            container.addView(marqueeView)
            return marqueeView
        }

        override fun isViewFromObject(view: View, anyObject: Any): Boolean {
            return view == anyObject
        }

        fun createMarqueeView(
            context: Context,
            item: NodeItemData,
            position: Int
        ): HomePageMarqueeTextView {
            val tv = HomePageMarqueeTextView(context)
            tv.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            tv.text = item.title
            tv.gravity = Gravity.CENTER_VERTICAL
            // The integer resource becomes scrollDelay, the delay in ms between scroll steps, so
            // it controls marquee speed.
            tv.setDelayed(context.resources.getInteger(R.integer.hx_wt_homepage_top_ad_marquee_speed))
            tv.setTextColor(
                ThemeManager.getColor(
                    context,
                    R.color.hx_wt_homepage_ad_top_text_color
                )
            )
            tv.isSingleLine = true
            tv.setOnClickListener {
                HXRouterHelper.newBaseRequest(ActivityUtils.getActivityByView(it), item.jumpUrl).navigation()
            }
            tv.setMarqueeListener(object : HomePageMarqueeTextView.OnMarqueeListener {
                override fun onTextOverflowChanged(isTextWidthOverScreen: Boolean) {
                    // The marquee passes true when its view is wider than its text, so short text
                    // stays on screen for 2000 ms before the pager moves. It passes false after a
                    // full scroll pass, which moves the pager at once.
                    GlobalHandler.postDelayed(
                        { mVpCarousel.scrollNextPage() },
                        if (isTextWidthOverScreen) {
                            2 * 1000L
                        } else {
                            0L
                        }
                    )
                }

            })
            // The position tag lets restartMarquee find this page with
            // findViewWithTag(currentItem).
            tv.tag = position
            return tv
        }

        fun setItems(itemData: MutableList<NodeItemData>) {
            items = itemData
        }
    }

    /**
     * Stopping the old marquee also scrolls it back to 0. If no child carries the current item as
     * its tag, currentMarquee becomes null and nothing starts.
     */
    fun restartMarquee() {
        currentMarquee?.stopScroll()
        currentMarquee = mVpCarousel.findViewWithTag<HomePageMarqueeTextView>(mVpCarousel.currentItem)
        currentMarquee?.startToFirst()
    }

    @SuppressLint("ApplySharedPref")
    override fun onClick(v: View?) {
        // The whole view is also registered as a click listener in onFinishInflate, but only the
        // close button gets past this check.
        if (v == mIvClose) {
            visibility = View.GONE

            // Storing the server time under a key that includes businessType gives each business
            // type its own close mark. If setCurrentPageType was never called, the key ends in
            // null.
            SPConfig.putEncryptedLong(
                context,
                "sp_ad_operations_close_time_mark",
                "sp_ad_operations_close_time_mark" + "_" + businessType,
                serverTimeMillis
            )
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        mIvClose.setOnClickListener(this)
        setOnClickListener(this)

        mVpCarousel.setInfiniteLoop(true)
        mVpCarousel.setScrollMode(1)
    }

    fun onForeground() {
        // Restarts only a marquee that reports stopped, for example after stopScroll or after it
        // was detached; a running marquee is left alone.
        if (currentMarquee?.isMarqueeStop == true) {
            restartMarquee()
        }
    }

    fun setAdData(data: List<NodeItemData>) {
        // Hidden when the ad was closed today for the current businessType or when the list is
        // empty. For example, a non-empty list with no close mark today makes the strip visible.
        // The adapter and listener are installed even when the strip is hidden.
        visibility = if (businessType.isAdClosedToday || data.isEmpty()) View.GONE else View.VISIBLE
        adData = data
        // The pager adapter keeps this same list instance rather than a copy.
        vpAdapter.setItems(data as MutableList<NodeItemData>)
        mVpCarousel.setAdapter(vpAdapter)
        // With a single ad, these callbacks never restart the marquee; only onForeground or a
        // direct restartMarquee call starts it then.
        mVpCarousel.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // onPageScrolled fires on each scroll frame, so restartMarquee runs repeatedly
                // during a swipe.
                if (adData.size > 1) {
                    restartMarquee()
                }
            }

            override fun onPageSelected(position: Int) {}
            override fun onPageScrollStateChanged(state: Int) {
                if (adData.size > 1) {
                    restartMarquee()
                }
            }
        })
    }

    /**
     * 设置当前显示的业务类型
     * @param business 交易首页的业务类型
     */
    fun setCurrentPageType(business: HomeBusiness) {
        this.businessType = business
    }
}
