/*
 * Renders a home-page carousel item. convert shows a looping, auto-scrolling ViewPager when the
 * entity has more than one node item, and a single image view when it has exactly one. On the
 * pager path it styles a dot indicator, passes it to IOperatingCarouselService before building it,
 * then attaches the adapter with a 4000 ms auto-scroll. A tap on either kind of image first goes
 * to the home-page event service's click interceptor, and the app routes to the item's jumpUrl
 * only when that call does not return true. The last bound holder is kept so onVisible can turn
 * off the pager's auto-scroll.
 */
package com.evtanix.component.wt.homepage.adapter.provider.menu

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewpager.widget.PagerAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.android.theme.ThemeManager
import com.evtanix.component.wt.homepage.Module
import com.evtanix.component.wt.homepage.adapter.HomePageMultiAdapter
import com.evtanix.component.wt.homepage.adapter.entitiy.ViewEntity
import com.evtanix.component.wt.homepage.loadNodeImage
import com.evtanix.component.wt.homepage.node.NodeItemData
import com.evtanix.component.wt.homepage.repository
import com.evtanix.component.wt.homepage.service.IOperatingCarouselService
import com.evtanix.lib.hxui.font.HXUISystemDimensHelper
import com.evtanix.lib.hxui.widget.basic.HXUIImageView
import com.evtanix.lib.hxui.widget.viewpager.HXUIViewPager
import com.evtanix.plat.android.R

open class AdOperatingCarouselProvider : HomePageMultiAdapter.BaseHomePageItemProvider() {
    /**
     * Holder from the most recent convert. onVisible reads it, so it stays null until the item has
     * been bound once.
     */
    private var viewHolder: BaseViewHolder? = null
    /**
     * Image for the single-item case. convert resets it to null before choosing a branch, so an
     * item from an earlier bind is not reused.
     */
    private var firstItem: NodeItemData? = null

    override val itemViewType: Int get() {
        return 104006
    }

    override val layoutId: Int get() {
        return R.layout.hx_wt_view_operating_carousel
    }

    override fun onVisible() {
        super.onVisible()
        // If no holder has been bound yet, the safe calls make this a no-op.
        viewHolder?.getView<HXUIViewPager>(R.id.vp_operating_carousel)?.disableAutoScroll()
    }

    override fun convert(helper: BaseViewHolder, item: ViewEntity) {
        viewHolder = helper
        // A new adapter is made on each bind, but it is only filled and attached on the
        // multi-image path.
        val adapter = CarouselPagerAdapter()
        val vp = helper.getView<HXUIViewPager>(R.id.vp_operating_carousel)
        val ivOne = helper.getView<HXUIImageView>(R.id.iv_one_img)
        val entity = item.item
        // A missing entity or node list counts as 0. With 3 items the pager branch runs. With 1
        // item the else branch loads that item into ivOne. With 0 items the else branch finds
        // firstItem null, so no image is loaded and no click is set.
        val size = entity?.nodeItems?.size ?: 0
        firstItem = null

        entity?.let {
            // 多张图片时轮播，单张时直接展示
            val multi = size > 1
            vp.visibility = if (multi) View.VISIBLE else View.GONE
            ivOne.visibility = if (!multi) View.VISIBLE else View.GONE

            if (multi) {
                adapter.updateItems(it.nodeItems)
            } else if (size > 0) {
                firstItem = it.nodeItems[0]
            }
        }

        if (size > 1) {
            vp.context.also { ctx ->
                ThemeManager.getColor(ctx, R.color.hxui_common_color_indicator_selected).also { selectedColor ->
                    ThemeManager.getColor(ctx, R.color.hxui_common_color_gray_a3a3a3).also { normalColor ->
                        val indicatorManager = vp.initIndicator()
                            .setFocusColor(selectedColor)
                            .setNormalColor(normalColor)
                            .setIndicatorPadding(
                                HXUISystemDimensHelper.getDimensionPixelSize(ctx, R.dimen.hxui_dp_8)
                            )
                            .setRadius(
                                HXUISystemDimensHelper.getDimensionPixelSize(ctx, R.dimen.hxui_dp_3)
                            )
                            .setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
                        // The service, when present, gets the configured builder before build(),
                        // so any changes it makes are part of the indicator that gets built.
                        IOperatingCarouselService.service?.bindIndicator(indicatorManager)
                        indicatorManager.build()
                    }
                }
            }

            vp.setInfiniteLoop(true)
            vp.adapter = adapter
            vp.setAutoScroll(AUTO_SCROLL_INTERVAL)
        } else {
            firstItem?.let { fi ->
                ivOne.loadNodeImage(fi)
                ivOne.setOnClickListener {
                    navigateToItem(context, fi)
                }
            }
        }
    }


    /**
     * Gives the interceptor the current business and the tapped item. A true result means the tap
     * was handled and routing is skipped. False, or null when there is no service, falls through
     * to the router with jumpUrl.
     */
    fun navigateToItem(context: Context, item: NodeItemData) {
        Module.getHomePageEventService()?.onMenuClickInterpolator(
            repository?.getCurrentBusiness(),
            item
        )?.takeIf { it }?.run {
            return
        }

        HXRouterHelper.newBaseRequest(context, item.jumpUrl).navigation()
    }

    /**
     * Pager adapter whose pages are image views built on demand. The returned view is itself the
     * page key, so isViewFromObject is an equality check.
     */
    private class CarouselPagerAdapter : PagerAdapter() {
        /**
         * Starts empty. updateItems swaps in the caller's list reference.
         */
        private var items: List<NodeItemData> = ArrayList()

        override fun getCount(): Int = items.size

        override fun isViewFromObject(view: View, anyObject: Any): Boolean = view == anyObject

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val item = items[position]
            val ctx = container.context

            val imageView = ctx.createImageView(item)
            container.addView(imageView)
            return imageView
        }

        override fun destroyItem(container: ViewGroup, position: Int, anyObject: Any) {
            // Removes the view that instantiateItem returned for this position.
            container.removeView(anyObject as View)
        }

        private fun Context.createImageView(item: NodeItemData): HXUIImageView {
            return HXUIImageView(this).apply {
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                // Stretches the image to fill the page in both directions.
                scaleType = ImageView.ScaleType.FIT_XY
                loadNodeImage(item)
                setOnClickListener { openItem(this@createImageView, item) }
            }
        }

        /**
         * Repeats navigateToItem's interceptor-then-router rule because this nested, non-inner
         * class has no outer instance to call it on.
         */
        private fun openItem(context: Context, data: NodeItemData) {
            Module.getHomePageEventService()?.onMenuClickInterpolator(
                repository?.getCurrentBusiness(),
                data
            )?.takeIf { it }?.run {
                return
            }

            HXRouterHelper.newBaseRequest(context, data.jumpUrl).navigation()
        }

        /**
         * convert calls this before setting vp.adapter. Nothing here notifies the pager of a
         * change.
         */
        fun updateItems(itemData: List<NodeItemData>) {
            items = itemData
        }

    }

    companion object {
        private const val AUTO_SCROLL_INTERVAL = 4000L
    }
}
