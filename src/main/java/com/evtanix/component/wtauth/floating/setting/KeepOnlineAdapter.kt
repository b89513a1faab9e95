/*
 * A RecyclerView adapter that lists the keep-online duration options from
 * WtLoginSettingManager.options. The first option is shown as a header row, the rest as item rows,
 * and an extra placeholder pair at the end is shown as a footer. A row is drawn selected when its
 * minutes equal WtLoginSettingManager.optionMinutes. Clicking a header or an item stores its
 * position as selectIndex and then runs action; clicking the footer only runs action.
 */
package com.evtanix.component.wtauth.floating.setting

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.component.wt.work.WtLoginSettingManager
import com.evtanix.component.wtauth.databinding.ViewRvFooterKeepOnlineBinding
import com.evtanix.component.wtauth.databinding.ViewRvHeaderKeepOnlineBinding
import com.evtanix.component.wtauth.databinding.ViewRvItemKeepOnlineBinding
import com.evtanix.lib.utils.Utils

/**
 * 说明：适配器
 */
class KeepOnlineAdapter(private val action: () -> Unit) : RecyclerView.Adapter<KeepOnlineAdapter.BaseViewHolder>() {

    private val items = ArrayList<Pair<String, Int>>()
    val layoutInflater: LayoutInflater by lazy { LayoutInflater.from(Utils.getApp()) }

    /**
     * The adapter copies the options once, so options added later are not shown.
     */
    init {
        items.clear()
        items.addAll(WtLoginSettingManager.options)

        // 末尾占位项，对应底部视图
        items.add("" to 0)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * With 3 options there are 4 rows: position 0 is the header, 1 and 2 are items, and 3 is the
     * footer. With no options the only row is the placeholder, and because position 0 is checked
     * first it is shown as a header.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> VIEW_TYPE_HEADER
            items.size - 1 -> VIEW_TYPE_FOOTER
            else -> VIEW_TYPE_ITEM
        }
    }

    /**
     * Each holder takes the inflated binding root directly as its TextView or FrameLayout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            VIEW_TYPE_HEADER ->
                HeaderViewHolder(ViewRvHeaderKeepOnlineBinding.inflate(layoutInflater, parent, false).root)
            VIEW_TYPE_FOOTER ->
                FooterViewHolder(ViewRvFooterKeepOnlineBinding.inflate(layoutInflater, parent, false).root)
            else ->
                ItemViewHolder(ViewRvItemKeepOnlineBinding.inflate(layoutInflater, parent, false).root)
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is HeaderViewHolder -> holder.textView.apply {
                // Selection is decided by comparing minutes, not by selectIndex, so two options
                // with equal minutes would both appear selected.
                isSelected = WtLoginSettingManager.optionMinutes == item.second
                text = item.first
                // The listener captures the position at bind time.
                setOnClickListener { onHeaderClick(position, it) }
            }
            is ItemViewHolder -> holder.textView.apply {
                isSelected = WtLoginSettingManager.optionMinutes == item.second
                text = item.first
                setOnClickListener { onItemClick(position, it) }
            }
            is FooterViewHolder -> holder.layout.apply {
                setOnClickListener { onFooterClick(it) }
            }
        }
    }

    private fun onHeaderClick(position: Int, view: View) {
        // Because the header is options[0], every clickable position equals the option's index in
        // WtLoginSettingManager.options.
        WtLoginSettingManager.selectIndex = position
        action()
    }

    private fun onItemClick(position: Int, view: View) {
        WtLoginSettingManager.selectIndex = position
        action()
    }

    private fun onFooterClick(view: View) {
        action()
    }

    companion object {
        const val VIEW_TYPE_HEADER = 1
        const val VIEW_TYPE_FOOTER = 2
        const val VIEW_TYPE_ITEM = 3
    }

    open class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class HeaderViewHolder(val textView: TextView) : BaseViewHolder(textView)

    class ItemViewHolder(val textView: TextView) : BaseViewHolder(textView)

    class FooterViewHolder(val layout: FrameLayout) : BaseViewHolder(layout)
}
