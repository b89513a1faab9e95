/*
 * Draws the home-page card of view type 103001 as a vertical RecyclerView of menu rows, each with
 * a title, an optional icon and a comment line. convert puts the entity's nodeItems into one inner
 * adapter, which is created lazily and shared by every card this provider binds. updateNumber and
 * updateTjdTip post through GlobalHandler, store the text on that adapter and redraw all rows,
 * while updateRate does nothing. The provider listens for theme changes only while a view is
 * attached, and then reloads the divider drawable. A row click goes first to the event service,
 * which can consume it, and otherwise to navigateByView or the router.
 */
package com.evtanix.component.wt.homepage.adapter.provider.menu

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.android.theme.OnThemeChangeListener
import com.evtanix.android.theme.ThemeManager
import com.evtanix.lib.utils.GlobalHandler
import com.evtanix.component.wt.homepage.Module
import com.evtanix.component.wt.homepage.adapter.HomePageMultiAdapter
import com.evtanix.component.wt.homepage.adapter.entitiy.ViewEntity
import com.evtanix.component.wt.homepage.setCardStyle
import com.evtanix.component.wt.homepage.marginYjdxAliasConfig
import com.evtanix.component.wt.homepage.normalYjdxAliasConfig
import com.evtanix.component.wt.homepage.tjdAliasConfig
import com.evtanix.component.wt.homepage.isInBusinessGroup
import com.evtanix.component.wt.homepage.loadNodeImage
import com.evtanix.component.wt.homepage.navigateByView
import com.evtanix.component.wt.homepage.node.NodeItemData
import com.evtanix.component.wt.homepage.repository
import com.evtanix.component.wt.homepage.setTextOrGone
import com.evtanix.plat.android.R

class BusinessList103001Provider(val isElder: Boolean = false) : HomePageMultiAdapter.BaseHomePageItemProvider(), OnThemeChangeListener, OutsideDataListener {
    /**
     * There is one instance per provider, so every bind replaces its list and its numberText and
     * tjdTipText reach every row.
     */
    val listViewAdapter: HoldingAssetsTableInfoImpl by lazy {
        HoldingAssetsTableInfoImpl(isElder)
    }

    /**
     * This is created on first access and then reused, so notifyThemeChanged swaps the drawable on
     * the same decoration that was added to the list.
     */
    private val defaultItemDecoration by lazy {
        DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
            .apply {
                setDrawable(ThemeManager.getDrawable(context, R.drawable.hxui_drawable_divider_horizontal))
            }
    }

    override val layoutId: Int
        get() = R.layout.hx_wt_view_grid_layout

    override val itemViewType: Int
        get() = 103001

    override fun convert(helper: BaseViewHolder, item: ViewEntity) {

        // A null item keeps whatever list the shared adapter held before.
        item.item?.let {
            listViewAdapter.setList(it.nodeItems)
        }
        helper.itemView.setCardStyle()
        helper.getView<RecyclerView>(R.id.container_view).apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = listViewAdapter
            setHasFixedSize(true)
            // This guard stops a second divider from stacking up when the same holder is bound
            // again.
            if (itemDecorationCount == 0) {
                addItemDecoration(this@BusinessList103001Provider.defaultItemDecoration)
            }
        }
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Registration lasts only while the view is attached, and it is paired with the removal in
        // onViewDetachedFromWindow.
        ThemeManager.addThemeChangeListener(this)
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        ThemeManager.removeThemeChangeListener(this)
    }

    override fun notifyThemeChanged() {
        defaultItemDecoration.setDrawable(ThemeManager.getDrawable(context, R.drawable.hxui_drawable_divider_horizontal))
    }

    /**
     * The whole list is redrawn, because any row whose jumpUrl matches a yjdx alias may need to
     * show the new number.
     */
    override fun updateNumber(number: CharSequence) {
        GlobalHandler.post {
            listViewAdapter.numberText = number
            listViewAdapter.notifyDataSetChanged()
        }
    }

    override fun updateRate(rate: CharSequence) {
        // The rate is not shown in this list.
    }

    override fun updateTjdTip(tjdTip: CharSequence) {
        GlobalHandler.post {
            listViewAdapter.tjdTipText = tjdTip
            listViewAdapter.notifyDataSetChanged()
        }
    }

    class HoldingAssetsTableInfoImpl(val isElder: Boolean = false) :
        BaseQuickAdapter<NodeItemData, BaseViewHolder>(R.layout.hx_wt_item_business_list) {

        /**
         * An empty value means nothing is shown, because convert writes these only when they are
         * non-empty.
         */
        var numberText: CharSequence = ""
        var tjdTipText: CharSequence = ""

        override fun convert(helper: BaseViewHolder, item: NodeItemData) {
            // Rows are recycled and setTextOrGone may have hidden this view earlier, so it is made
            // visible and blank again before the checks below.
            helper.setVisible(R.id.tv_menu_comment, true)
            helper.setText(R.id.tv_menu_comment, "")
            helper.setText(R.id.tv_menu_text, item.title)
            // The icon is hidden only when both imageUrl and icon are empty, and either one is
            // enough to load it.
            if (TextUtils.isEmpty(item.imageUrl) && TextUtils.isEmpty(item.icon)) {
                helper.getView<ImageView>(R.id.iv_menu_icon).visibility = View.GONE
            } else {
                helper.getView<ImageView>(R.id.iv_menu_icon).visibility = View.VISIBLE
                helper.getView<ImageView>(R.id.iv_menu_icon).loadNodeImage(item)
            }
            helper.itemView.setOnClickListener {
                // The event service may take over the click before the default navigation.
                val eventService = Module.getHomePageEventService()
                // This is null when there is no event service, and null counts as not handled, so
                // the default navigation runs.
                val handled = eventService?.onMenuClickInterpolator(repository?.getCurrentBusiness(), item)
                if (handled == true) {
                    return@setOnClickListener
                }
                // Titles in the business group use navigateByView, and every other title opens
                // jumpUrl through the router.
                if (isInBusinessGroup(item.title, isElder))
                    navigateByView(context, item.title, item.jumpUrl)
                else
                    HXRouterHelper.newBaseRequest(context, item.jumpUrl).navigation()
            }
            // The match ignores case, so a jumpUrl that contains either yjdx alias in any case
            // shows numberText, but only once a number has arrived.
            if ((item.jumpUrl.contains(normalYjdxAliasConfig, true) || item.jumpUrl
                    .contains(marginYjdxAliasConfig, true)) && numberText.isNotEmpty()
            ) {
                helper.getView<TextView>(R.id.tv_menu_comment).setTextOrGone(numberText)
            }
            // This runs after the number check, so for a jumpUrl that matches both a yjdx alias
            // and the tjd alias, tjdTipText replaces the number.
            if (item.jumpUrl.contains(tjdAliasConfig, true) && tjdTipText.isNotEmpty()) {
                helper.getView<TextView>(R.id.tv_menu_comment).setTextOrGone(tjdTipText)
            }
        }
    }
}
