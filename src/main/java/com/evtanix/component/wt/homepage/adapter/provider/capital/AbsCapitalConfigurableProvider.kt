/*
 * Base provider for a home-page item that lays out capital fields in a grid. Subclasses supply the
 * field names, the column count and the grid adapter. Creating a view holder first fills the
 * adapter with one placeholder row per field. Each bind then attaches that adapter to the item's
 * RecyclerView with a grid of the given span, and keeps the RecyclerView. Subclasses show new
 * values by replacing the adapter's list.
 */
package com.evtanix.component.wt.homepage.adapter.provider.capital

import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtanix.component.wt.homepage.adapter.HomePageMultiAdapter
import com.evtanix.component.wt.homepage.adapter.entitiy.ViewEntity
import com.evtanix.component.wt.homepage.capital.CapitalDisplayModel
import com.evtanix.component.wt.homepage.capital.MixCapitalDisplayGridListAdapter
import com.evtanix.plat.android.R

/**
 * 支持自定义展示资金信息基类
 */
abstract class AbsCapitalConfigurableProvider(
    val displayContent: Array<String>,
    val displaySpanCount: Int,
    val gridListAdapter: MixCapitalDisplayGridListAdapter,
) : HomePageMultiAdapter.BaseHomePageItemProvider() {

    var recyclerView: RecyclerView? = null

    override val itemViewType: Int
        get() = -10005

    override val layoutId: Int
        get() = R.layout.hx_wt_view_grid_layout

    override fun convert(helper: BaseViewHolder, item: ViewEntity) {
        val recyclerView = helper.getView<RecyclerView>(R.id.container_view)
        gridListAdapter.setSpanCount(displaySpanCount)
        recyclerView.layoutManager = GridLayoutManager(recyclerView.context, displaySpanCount)
        recyclerView.adapter = gridListAdapter
        this.recyclerView = recyclerView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder{
        // 列表需要默认值
        setDefaultListData()
        return super.onCreateViewHolder(parent, viewType)
    }

    /**
     * 设置资金默认值
     */
    fun setDefaultListData(value: String = "--") {
        // Builds one model per display name, in array order, all with the same value. For example,
        // three names with the default give three cells showing "--".
        gridListAdapter.setNewInstance(displayContent.map { CapitalDisplayModel(it, value) }.toMutableList())
    }
}
