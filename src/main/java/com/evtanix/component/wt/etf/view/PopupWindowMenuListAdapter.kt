/*
 * RecyclerView adapter for a single-choice text menu. It wraps each string in a Menu and colors
 * the row equal to selectedMenu with the selected theme color, the rest with the unselected color.
 * Each tap goes first to clickListener; unless the listener returns true, the tapped row becomes
 * the selection and the whole list rebinds.
 */
package com.evtanix.component.wt.etf.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.android.theme.ThemeManager
import com.evtanix.component.base.view.Menu
import com.evtanix.plat.android.R

/**
 * PopupWindow 中的菜单列表
 */
class PopupWindowMenuListAdapter(
    menuItems: List<String>,
    selectMenu: Menu?
) : RecyclerView.Adapter<PopupWindowMenuListAdapter.ItemHolder>() {

    /**
     * Public and directly reassignable, but only replaceMenus also refreshes the list.
     */
    var menus: List<Menu> = menuItems.map { Menu(it) }
    private var selectedMenu: Menu? = selectMenu
    var clickListener: OnMenuItemClickListener? = null


    override fun getItemCount(): Int = menus.size

    fun replaceMenus(menuItems: List<String>) {
        menus = menuItems.map { Menu(it) }
        notifyDataSetChanged()
    }

    fun setSelectedMenu(menu: Menu) {
        selectedMenu = menu
        notifyDataSetChanged()
    }

    /**
     * Indices at or past itemCount are ignored; with three menus, index 3 leaves the selection
     * unchanged.
     */
    fun setSelectedIndex(index: Int) {
        if (index < itemCount) {
            selectedMenu = menus[index]
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val inflate = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_wt_etf_popup_window_menu, parent, false)
        return ItemHolder(inflate)
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val item = menus[position]

        holder.menuText.text = item.getString(0)

        // The selection is matched with ==, so the highlight follows Menu's equality.
        holder.menuText.setTextColor(
            ThemeManager.getColor(
                holder.menuText.context,
                if (selectedMenu == item)
                    R.color.hx_wt_etf_popup_window_menu_item_select
                else R.color.hx_wt_etf_popup_window_menu_item_not_select
            )
        )

        // The position is captured at bind time, so the list must be rebound after the menus
        // change, as replaceMenus does.
        holder.itemView.setOnClickListener {
            // A null listener yields null, which is not true, so with no listener every tap
            // selects the row.
            if (clickListener?.onMenuItemClick(position, item) != true) {
                // 默认点击时更新 selectMenu
                setSelectedIndex(position)
            }
        }
    }


    class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val menuText: TextView = itemView.findViewById(R.id.tv_menu_text)
    }

    interface OnMenuItemClickListener {
        /**
         * 点击菜单项
         * @param index 菜单选项索引
         * @param menu 菜单选项
         * @return 返回 true 时消费事件，不更新 selectMenu；返回 false 时默认点击事件会更新 selectMenu
         */
        fun onMenuItemClick(index: Int, menu: Menu): Boolean
    }
}
