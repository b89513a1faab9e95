/*
 * Displays a list of strings in a RecyclerView as menu rows, each string wrapped in a Menu object.
 * getItemViewType splits rows into title and clickable item types, and onCreateViewHolder inflates
 * a matching layout for each type. onBindViewHolder fills in the text and, for item rows only,
 * forwards clicks to the optional listener. setMenuItems swaps the whole list and redraws every
 * row.
 */
package com.evtanix.component.base.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evtanix.plat.android.R

class SimpleMenuAdapter(menuItems: List<String>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val TYPE_TITLE: Int = 1
        const val TYPE_ITEM: Int = 2
    }

    /**
     * Read at click time, so it can be set or cleared after rows are bound; while it is null, item
     * clicks are ignored.
     */
    var listener: OnMenuItemClickListener? = null

    var menus: MutableList<Menu> = mutableListOf()

    init {
        for (item in menuItems) {
            menus.add(Menu(item))
        }
    }

    override fun getItemCount(): Int {
        return menus.size
    }

    override fun getItemViewType(position: Int): Int {
        val menu = menus[position]
        // A Menu whose getInt(1, 0) yields 0 becomes a title row; any other value makes a
        // clickable item row.
        return if (menu.getInt(1, 0) == 0) TYPE_TITLE else TYPE_ITEM
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val menu = menus[position]
        if (holder is ItemHolder) {
            holder.textView.text = menu.getString(0)
            holder.itemView.setOnClickListener {
                dispatchItemClick(it, position, menu)
            }

        } else if (holder is TitleHolder) {
            holder.textView.text = menu.getString(0)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val holder = if (viewType == TYPE_TITLE) {
            val view = inflater.inflate(R.layout.hx_base_layout_menu_item_title, parent, false)
            TitleHolder(view)
        } else {
            val view = inflater.inflate(R.layout.hx_base_layout_menu_item, parent, false)
            ItemHolder(view)
        }
        return holder
    }

    private fun dispatchItemClick(view: View, index: Int, menu: Menu) {
        if (listener != null) {
            listener!!.onMenuItemClick(index, menu)
        }
    }

    fun setMenuItems(menuItems: List<String>) {
        menus = mutableListOf()
        for (item in menuItems) {
            menus.add(Menu(item))
        }
        // Reports every row as changed, since the old and new lists are not compared.
        notifyDataSetChanged()
    }

    interface OnMenuItemClickListener {
        fun onMenuItemClick(index: Int, menu: Menu)
    }

    class TitleHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The title layout's root view must itself be a TextView, or this cast throws when the
         * holder is created.
         */
        val textView: TextView = itemView as TextView
    }

    class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById(R.id.tv_menu_text)
    }

}
