/*
 * Sets up a menu list for subclass pages. initListView installs a custom adapter that inflates
 * divider rows for two extra view types. It also installs a click listener that navigates to the
 * page id stored in the clicked menu. The adapter binds nothing itself, so divider rows stay
 * exactly as inflated. A subclass must call initListView with its list view before clicks
 * navigate.
 */
package com.evtanix.component.wt.hkstockconnect.page

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.component.base.HXBladePage
import com.evtanix.component.base.view.HXUIMenuListView
import com.evtanix.lib.uiframework.event.HXIntent
import com.evtanix.plat.android.R

abstract class BaseMenuPage : HXBladePage() {

    /**
     * Holds an inflated divider layout; no data is ever bound to it.
     */
    class DividerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    companion object {
        // menu key holding the page id to navigate to
        const val KEY_PAGE_ID = 4

        const val VIEW_TYPE_GROUP_DIVIDER = 3

        /**
         * Evaluates to 4, one above the group divider type; it shares the value of KEY_PAGE_ID,
         * but that one is a menu key, not a view type.
         */
        const val VIEW_TYPE_ITEM_DIVIDER = VIEW_TYPE_GROUP_DIVIDER + 1
    }


    fun initListView(listView: HXUIMenuListView) {
        listView.customViewAdapter = (object : HXUIMenuListView.CustomMenuAdapter {
            override fun bindCustomItem(
                holder: RecyclerView.ViewHolder,
                position: Int,
                menu: HXUIMenuListView.Menu
            ) = false//do nothing

            override fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder? {
                val layoutInflater = LayoutInflater.from(parent.context)
                // Any view type other than the two divider constants yields null here.
                return when (viewType) {
                    VIEW_TYPE_GROUP_DIVIDER -> {
                        val view = layoutInflater.inflate(R.layout.hx_wt_hkstockconnect_query_group_divider, parent, false)
                        DividerViewHolder(view)
                    }

                    VIEW_TYPE_ITEM_DIVIDER -> {
                        val view = layoutInflater.inflate(R.layout.hx_wt_hkstockconnect_query_item_divider, parent, false)
                        DividerViewHolder(view)
                    }

                    else -> null
                }
            }
        })
        listView.setOnItemClickListener(object : HXUIMenuListView.OnItemClickListener {
            override fun onItemClick(index: Int, menu: HXUIMenuListView.Menu) {
                // A menu without a value under KEY_PAGE_ID produces an HXIntent built from -1.
                navigate(
                    HXIntent(menu.getInt(KEY_PAGE_ID, -1))
                )
            }
        })
    }

}
