/*
 * Drives a single-column list of rows, each built from a raw string wrapped in a Menu. A row whose
 * Menu has a nonzero getInt(1, 0) is a tappable content row, and any other row is a title. Clicks
 * reach only the listener that the host page sets, and rows added later are appended at the end.
 */
package com.evtanix.component.wt.bseipo.page

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evtanix.component.base.view.Menu
import com.evtanix.plat.android.R

class BSEIPOHomeAdapter(menuItems: List<String>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Row order here is display order, and the index handed to the listener points into this list.
     */
    private val menus = mutableListOf<Menu>()
    var onMenuItemClickListener: OnMenuItemClickListener? = null

    init {
        menuItems.forEach {
            menus.add(Menu(it))
        }
    }

    private fun dispatchItemClick(
        index: Int,
        menu: Menu,
        view: View
    ) {
        onMenuItemClickListener?.onMenuItemClick(index, menu)
    }

    override fun getItemCount(): Int = menus.size

    override fun getItemViewType(position: Int): Int {
        val menu = menus[position]
        // Menus carrying a page id are content rows, the others are titles
        return if (menu.getInt(1, 0) != 0) TYPE_CONTENT else TYPE_TITLE
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val menu = menus[position]
        if (holder is ItemHolder) {
            holder.menuText.text = menu.getString(0)
            // The listener receives the position and Menu captured when the row was bound.
            holder.itemView.setOnClickListener { v -> dispatchItemClick(position, menu, v) }
            // Show the divider only when the next row is also a content row
            if (position < menus.size - 1 && getItemViewType(position + 1) == TYPE_CONTENT) {
                // For example, with rows title, A, B, title, only A takes this branch; B and the
                // last row take the GONE branch.
                holder.divider.visibility = View.VISIBLE
            } else {
                holder.divider.visibility = View.GONE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        // Any view type other than TYPE_TITLE gets a content holder.
        return if (viewType == TYPE_TITLE) {
            TitleHolder(LayoutInflater.from(context).inflate(R.layout.hx_wt_bseipo_home_title_item, parent, false))
        } else {
            ItemHolder(LayoutInflater.from(context).inflate(R.layout.hx_wt_bseipo_home_content_item, parent, false))
        }
    }

    /**
     * Appends without notifying the RecyclerView, so it must run before the adapter is attached,
     * which is what the home page does.
     */
    fun addMenuItems(items: List<String>) {
        items.forEach {
            menus.add(Menu(it))
        }
    }

    interface OnMenuItemClickListener {
        fun onMenuItemClick(index: Int, menu: Menu)
    }

    class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The !! makes holder creation fail immediately if the content layout lacks either view.
         */
        val menuText = itemView.findViewById<TextView>(R.id.tv_menu_text)!!
        val divider = itemView.findViewById<View>(R.id.divider)!!
    }

    class TitleHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }

    companion object {
        const val TYPE_TITLE = 1
        const val TYPE_CONTENT = 2
    }
}
