/*
 * Shows a list of counterparty entries in a RecyclerView, followed by a trailing plus placeholder
 * cell, with at most 20 cells in all. Callers change the list through the add, remove and set
 * methods, and each of these sends a matching change notice. Adding and removing also keep the
 * placeholder at the end, dropping it once the list is full. Clicks on an entry, its delete icon
 * or the plus cell are passed to every registered OpponentInfoEventListener.
 */
package com.evtanix.component.wt.bondtransaction.inquirydeal.inquirydeclaration.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.component.wt.bondtransaction.bean.OpponentInfo
import com.evtanix.component.wt.bondtransaction.inquirydeal.inquirydeclaration.listener.OpponentInfoEventListener
import com.evtanix.plat.android.R

class OpponentInfoAdapter(val context: Context) : RecyclerView.Adapter<OpponentInfoAdapter.OpponentInfoViewHolder>() {

    private val itemViewType = 1

    /**
     * View type for the plus placeholder; onCreateViewHolder uses it to choose the add layout.
     */
    private val addViewType = 0

    /**
     * Created on the first addListener call; while it is null, clearing and removing do nothing.
     */
    private var listeners: MutableList<OpponentInfoEventListener>? = null

    /**
     * Starts with only the plus placeholder, so an empty adapter still shows one cell.
     */
    private var items = mutableListOf<OpponentInfo>().also {
        // 添加加号
        it.add(OpponentInfo(isAdd = true))
    }

    class OpponentInfoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val contentView: TextView = itemView.findViewById(R.id.tv_content)

        /**
         * Found by id and may be null when the layout has no such view, hence the ?. call when
         * binding.
         */
        val deleteView: ImageView? = itemView.findViewById(R.id.iv_delete)
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        return if (items[position].isAdd) {
            addViewType
        } else {
            itemViewType
        }
    }

    fun clearListeners() = listeners?.clear()

    fun addListener(l: OpponentInfoEventListener) {
        if (listeners == null) {
            listeners = mutableListOf()
        }
        listeners?.add(l)
    }

    fun removeListener(l: OpponentInfoEventListener) = listeners?.remove(l)

    fun addInfo(info: OpponentInfo) {
        // Inserts before the placeholder: for example, 19 entries plus the placeholder become 20
        // entries plus the placeholder, size 21.
        if (items.last().isAdd) {
            items.add(items.size - 1, info)
        }
        // Above 20 cells the last cell, here the placeholder, is dropped. In the example, position
        // 19 turns from the placeholder into the new entry, so it is sent as a change, not an
        // insert.
        if (items.size > 20) {
            items.removeLast()
            notifyItemChanged(items.lastIndex)
        } else {
            notifyItemInserted(items.lastIndex - 1)
        }
    }

    /**
     * info must be in the list; otherwise indexOf gives -1 and removeAt throws.
     */
    fun removeInfo(info: OpponentInfo) {
        val index = items.indexOf(info)
        removeInfoAt(index)
    }

    fun removeInfoAt(position: Int) {
        items.removeAt(position)
        notifyItemRemoved(position)
        // A full list has no placeholder, so removing an entry frees a slot and the placeholder is
        // put back at the end.
        if (!items.last().isAdd) {
            items.add(OpponentInfo(isAdd = true))
            notifyItemInserted(items.lastIndex)
        }
    }

    fun setInfos(infos: MutableList<OpponentInfo>) {
        // Keeps the passed list itself, so later edits here also change the caller's list.
        items = infos
        // A placeholder is added only when there are fewer than 20 items.
        if (infos.size < 20) {
            if (infos.lastOrNull()?.isAdd != true) {
                // 添加加号
                items.add(OpponentInfo(isAdd = true))
            }
        }
        notifyDataSetChanged()
    }

    fun setInfoAt(info: OpponentInfo, position: Int) {
        if (items.size > position) {
            items[position] = info
            notifyItemChanged(position)
        }
    }

    /**
     * Returns a new list without the placeholder cells.
     */
    fun getOpponentInfos() = items.filter { !it.isAdd }.toMutableList()

    fun createDivider(): DividerItemDecoration {
        val divider = DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL)
        divider.setDrawable(context.resources.getDrawable(R.drawable.hx_wt_bond_trading_opponent_info_divider))
        return divider
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OpponentInfoViewHolder {
        return OpponentInfoViewHolder(LayoutInflater.from(context).inflate(
            if (viewType == addViewType)
                R.layout.item_bond_trading_opponent_info_add
            else
                R.layout.item_bond_trading_opponent_info, parent, false))
    }

    override fun onBindViewHolder(holder: OpponentInfoViewHolder, position: Int) {
        val info = items[position]
        if (!info.isAdd) {
            holder.contentView.text = info.buildDisplayString()
            holder.contentView.setDebouncedClickListener { view ->
                val current = holder.adapterPosition
                listeners?.forEach { it.onContentClick(view, info, current) }
            }
            holder.deleteView?.setDebouncedClickListener { view ->
                val current = holder.adapterPosition
                // The entry is removed before listeners run, while current still holds its old
                // position.
                removeInfo(info)
                listeners?.forEach { it.onDeleteClick(view, info, current) }
            }
        } else {
            holder.contentView.setDebouncedClickListener { view ->
                listeners?.forEach { it.onAddClick(view) }
            }
        }
    }
}
