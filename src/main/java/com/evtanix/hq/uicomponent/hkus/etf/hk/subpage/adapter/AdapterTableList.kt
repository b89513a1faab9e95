/*
 * Shows one module's tab strip and highlights the selected tab. Selection is drawn through the
 * view's selected state against themed state-list drawables. The owning adapter sets the list and
 * selected index, calls notify, and receives every tab click through the shared listener. The
 * listener reads the tab position from the clicked view's tag.
 */
package com.evtanix.hq.uicomponent.hkus.etf.hk.subpage.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.android.theme.ThemeManager
import com.evtanix.hq.uicomponent.hkus.etf.hk.subpage.model.TabETFDataBean
import com.evtanix.hq.uicomponent.hkus.etf.hk.subpage.util.getStringItselfOrBottomLineData
import com.evtanix.plat.android.R

class AdapterTableList(
    private val context: Context,
    private val onClickListener: View.OnClickListener,
    private var tabList: MutableList<TabETFDataBean>?,
    private var currentSelectItem: Int
) : RecyclerView.Adapter<AdapterTableList.BaseAccountViewHolder>() {

    /**
     * A tab whose label text is empty is hidden. Otherwise the selected flag chooses between
     * states of the themed background and text colour state lists.
     */
    private fun setTabState(indexName: TextView, isSelect: Boolean) {
        if (indexName.text.isNullOrEmpty()) {
            indexName.visibility = View.GONE
            return
        }
        indexName.apply {
            visibility = View.VISIBLE
            isSelected = isSelect
            // The drawables are loaded again on every bind, so a theme change shows up the next
            // time the tabs are bound.
            setBackgroundResource(
                ThemeManager.getDrawableRes(
                    this@AdapterTableList.context,
                    R.drawable.hx_hangqing_background_hk_popular_etf_select_label
                )
            )
            setTextColor(ThemeManager.getColorStateList(this@AdapterTableList.context, R.drawable.hx_hangqing_hk_etf_select_label_text))
        }
    }

    override fun getItemCount(): Int {
        // A null list and an empty list both give zero items.
        return if (tabList?.isEmpty() == true) 0 else tabList?.size ?: 0
    }

    override fun onBindViewHolder(holder: BaseAccountViewHolder, position: Int) {
        if (position < tabList?.size ?: 0) {
            // 错误容错，currentSelectItem 下标索引越界
            if (currentSelectItem >= tabList?.size ?: 0) currentSelectItem = 0
            // The click listener reads this tag to learn which tab was tapped.
            holder.itemView.tag = position
            holder.indexName.text = getStringItselfOrBottomLineData(tabList?.get(position)?.indexName)
            setTabState(holder.indexName, currentSelectItem == position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseAccountViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.hx_hangqing_item_hk_popular_etf_tab, parent, false)
        return BaseAccountViewHolder(view)
    }

    /**
     * No bounds check is made here; onBindViewHolder corrects out-of-range values.
     */
    fun updateCurrentSelectItem(selectItem: Int) {
        currentSelectItem = selectItem
    }

    fun updateTabList(list: MutableList<TabETFDataBean>?) {
        this.tabList = list
    }

    inner class BaseAccountViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val indexName: TextView = itemView.findViewById(R.id.index_name)

        init {
            // Every tab shares the listener passed in, so clicks are handled by the owner rather
            // than by this adapter.
            itemView.setOnClickListener(onClickListener)
        }
    }
}
