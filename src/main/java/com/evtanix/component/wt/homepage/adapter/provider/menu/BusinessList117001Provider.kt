/*
 * Draws the home-page card of view type 117001 as a ListView of menu rows through a
 * BusinessListViewAdapter. convert builds a new list adapter on every bind and copies into it the
 * rate, number and tjd-tip text that the provider holds at that moment. The update methods post
 * through GlobalHandler, store the text and notify the owning adapter, so the card is bound again
 * with the new values. Subclasses can change createAdapter and roundItemCorner.
 */
package com.evtanix.component.wt.homepage.adapter.provider.menu

import android.content.Context
import android.widget.ListView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtanix.android.theme.OnThemeChangeListener
import com.evtanix.android.theme.ThemeManager
import com.evtanix.lib.utils.GlobalHandler
import com.evtanix.component.wt.homepage.adapter.HomePageMultiAdapter
import com.evtanix.component.wt.homepage.adapter.entitiy.ViewEntity
import com.evtanix.component.wt.homepage.adapter.view.BusinessListViewAdapter
import com.evtanix.component.wt.homepage.setCardStyle
import com.evtanix.plat.android.R

open class BusinessList117001Provider : HomePageMultiAdapter.BaseHomePageItemProvider(),
    OnThemeChangeListener, OutsideDataListener {

    /**
     * These three fields are read only in convert, so a change shows up only after the card is
     * bound again.
     */
    var rateText: CharSequence = ""
    var numberText: CharSequence = ""
    var tjdTipText: CharSequence = ""

    override val layoutId: Int
        get() = R.layout.hx_wt_view_list_layout

    override val itemViewType: Int
        get() = 117001

    open fun createAdapter(context: Context): BusinessListViewAdapter {
        return BusinessListViewAdapter(
            context,
            R.layout.hx_wt_item_business_list
        )
    }

    open fun roundItemCorner(helper: BaseViewHolder) {
        helper.itemView.setCardStyle()
    }

    override fun convert(helper: BaseViewHolder, item: ViewEntity) {
        val listView = helper.getView<ListView>(R.id.container_view)
        val context = helper.itemView.context
        val businessListAdapter = createAdapter(context)
        // When the item is null, the new adapter is attached without the texts or any items.
        item.item?.let {
            businessListAdapter.labelText = rateText
            businessListAdapter.subText = numberText
            businessListAdapter.extraText = tjdTipText
            businessListAdapter.filterItems(it.nodeItems)
        }
        // The previous adapter of the ListView is replaced on every bind.
        listView.adapter = businessListAdapter

        roundItemCorner(helper)
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        ThemeManager.addThemeChangeListener(this)
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        ThemeManager.removeThemeChangeListener(this)
    }

    /**
     * No theme work happens here, even though the provider registers as a listener while attached.
     */
    override fun notifyThemeChanged() {

    }

    override fun updateRate(rate: CharSequence) {
        GlobalHandler.post {
            rateText = rate
            // adapter is the provider's owning adapter, which may be absent. Notifying it makes
            // convert run again with the new rateText.
            adapter?.notifyDataSetChanged()
        }
    }

    override fun updateNumber(number: CharSequence) {
        GlobalHandler.post {
            numberText = number
            adapter?.notifyDataSetChanged()
        }
    }

    override fun updateTjdTip(tjdTip: CharSequence) {
        GlobalHandler.post {
            tjdTipText = tjdTip
            adapter?.notifyDataSetChanged()
        }
    }
}
