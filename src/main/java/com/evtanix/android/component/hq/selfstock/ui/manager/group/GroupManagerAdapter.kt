/*
 * Holds the group list behind a RecyclerView and keeps it in step with adapter notifications. Each
 * mutator changes the groups list first and then reports the matching insert, move, change or
 * removal, or a full data-set change on replace. Each row is a GroupManagerHolder built with the
 * two callbacks passed into this adapter, and onBindViewHolder hands it the group at that
 * position. updateGroup and removeGroup find groups by code, so the list is treated as keyed by
 * code.
 */
package com.evtanix.android.component.hq.selfstock.ui.manager.group

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.android.component.hq.selfstock.data.SelfStockGroup
import com.evtanix.android.component.hq.selfstock.ui.databinding.HxHqSelfstockItemGroupManagerBinding
import com.evtanix.android.component.hq.selfstock.ui.interf.IGroupBtnEventCallback
import com.evtanix.android.component.hq.selfstock.ui.interf.IGroupDisplayStateProvider
import com.evtanix.android.component.hq.selfstock.ui.util.RecyclerViewDataSwapUtil

/**
 * 自选股管理页面自选股组列表的 Adapter
 */
internal class GroupManagerAdapter(
    /**
     * 点击自选股组按钮事件的处理者
     */
    private val groupBtnEventCallback: IGroupBtnEventCallback,
    /**
     * 提供自选股组展示状态的对象
     */
    private val groupDisplayStateProvider: IGroupDisplayStateProvider
) : RecyclerView.Adapter<GroupManagerHolder>() {

    /**
     * 承载整个 Adapter 的 RecyclerView
     *
     * 在 [onAttachedToRecyclerView] 方法中赋值
     */
    var recyclerView: RecyclerView? = null

    /**
     * 持有的自选股组列表
     */
    private val groups = ArrayList<SelfStockGroup>()

    /**
     * 在自选股组列表末尾添加一个自选股组
     */
    fun addGroup(selfStockGroup: SelfStockGroup) {
        groups.add(selfStockGroup)
        // The new group is last, so its index is size - 1 after the add.
        notifyItemInserted(groups.size - 1)
    }

    override fun getItemCount(): Int {
        return groups.size
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    /**
     * 将自选股组从 [fromPosition] 移动到 [toPosition] 处
     */
    fun moveGroup(fromPosition: Int, toPosition: Int) {
        // With an empty list size - 1 is -1, so every index fails these checks; with 3 groups only
        // 0 to 2 pass.
        if (fromPosition < 0 || fromPosition > groups.size - 1) return
        if (toPosition < 0 || toPosition > groups.size - 1) return

        // The same two indices go to notifyItemMoved, so the list change and the notification
        // describe one move.
        RecyclerViewDataSwapUtil.moveItem(groups, fromPosition, toPosition)
        notifyItemMoved(fromPosition, toPosition)
    }

    /**
     * 重新设置自选股组列表
     */
    fun replaceGroups(selfStockGroups: List<SelfStockGroup>) {
        groups.clear()
        groups.addAll(selfStockGroups)
        // Any part of the list may have changed, so every visible row rebinds.
        notifyDataSetChanged()
    }

    /**
     * 获取 [position] 处的自选股组对象
     */
    fun getGroup(position: Int): SelfStockGroup? {
        // Negative positions, such as RecyclerView.NO_POSITION, and indices past the end give null
        // instead of throwing.
        if (position < 0 || position > groups.size - 1) return null
        return groups[position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupManagerHolder {
        val binding = HxHqSelfstockItemGroupManagerBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return GroupManagerHolder(groupBtnEventCallback, groupDisplayStateProvider, binding)
    }

    override fun onBindViewHolder(holder: GroupManagerHolder, position: Int) {
        holder.bind(groups[position])
    }

    /**
     * 更新 [group] 对应的自选股组中的内容并刷新
     */
    fun updateGroup(group: SelfStockGroup) {
        // Only the first group with the same code is replaced, and a group whose code is not in
        // the list is ignored.
        val position = groups.indexOfFirst { g -> group.code == g.code }

        if (position < 0 || position > groups.size - 1) {
            return
        }

        groups[position] = group
        notifyItemChanged(position)
    }

    /**
     * 移除指定的自选股组
     */
    fun removeGroup(group: SelfStockGroup) {
        val position = groups.indexOfFirst { g -> group.code == g.code }
        if (position < 0 || position > groups.size - 1) {
            return
        }
        removeGroupAt(position)
    }

    /**
     * The index must lie inside the list; removeGroup only reaches here with an index found by
     * code.
     */
    fun removeGroupAt(position: Int) {
        groups.removeAt(position)
        notifyItemRemoved(position)
    }

}
