/*
 * Shows group titles in a RecyclerView, with ListAdapter diffing them through GroupDiffCallback.
 * The selection lives in selectedGroup, which both binding and the diff predicate read by group
 * code. A tap on a holder goes through selectPositionAction, which updates the selection and
 * rebinds rows before it notifies the listener. After each committed list, the adapter scrolls to
 * the selected group once the main queue is idle. groupList holds the latest submitted list, while
 * currentList lags until the diff commits, so selectGroup checks whether the two agree before it
 * trusts positions.
 */
package com.evtanix.android.component.hq.selfstock.ui.common.adapter

import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.android.component.hq.selfstock.data.SelfStockGroup
import com.evtanix.android.component.hq.selfstock.ui.common.SelfStockUtil
import com.evtanix.android.component.hq.selfstock.ui.databinding.HxHqSelfstockItemStockManageGroupTitleBinding

class GroupTitleAdapter(
        diffCallback: GroupDiffCallback = GroupDiffCallback(),
        private val onGroupSelectListener: (SelfStockGroup) -> Unit
) : ListAdapter<SelfStockGroup, GroupTitleHolder>(diffCallback) {

    /**
     * currentList only catches up once the asynchronous diff commits, so the two can differ for a
     * while.
     */
    private var groupList: List<SelfStockGroup> = emptyList()

    @Volatile
    private var selectedGroup: SelfStockGroup? = null

    /**
     * Set on attach; the idle handler in scrollToGroupPosition reads it, so the adapter must be
     * attached before that handler runs.
     */
    private lateinit var recyclerView: RecyclerView

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    init {
        // The lambda reads selectedGroup each time it is called, so each diff sees the selection
        // current at that moment.
        diffCallback.setPredicate {
            it.code == selectedGroup?.code
        }
    }

    override fun onCurrentListChanged(previousList: List<SelfStockGroup>, currentList: List<SelfStockGroup>) {
        super.onCurrentListChanged(previousList, currentList)

        // This is -1 when nothing is selected or the selected group is gone, and
        // scrollToGroupPosition ignores that value.
        val selectPosition = currentList.indexOfFirst {
            it.code == selectedGroup?.code
        }

        scrollToGroupPosition(selectPosition)
    }

    private fun notifyGroupChanged(groupIndex: Int) {
        // Indexes of -1 or at or beyond itemCount are ignored.
        if (groupIndex in (0 until itemCount)) {
            notifyItemChanged(groupIndex)
        }
    }

    fun submitGroupList(groupList: List<SelfStockGroup>) {
        this.groupList = groupList
        // Passes a copy because ListAdapter skips a submission that is the same list instance as
        // the current one.
        submitList(ArrayList(groupList))
    }

    /**
     * 选中分组后根据重排和选中调用不同的 notify 方法；
     *
     * 当前选中设置为新的选中分组；
     * [groupList] 与 currentList 不一致时只刷新上次选中的 item 并返回 false；
     *
     * @param group 选中的分组 group
     * @param updateUi 是否需要更新选中的 item ui；
     */
    fun selectGroup(group: SelfStockGroup, updateUi: Boolean = false): Boolean {
        val groupIndex = groupList.indexOfFirst { it.code == group.code }
        val lastGroup = selectedGroup
        selectedGroup = group
        // While a diff is pending, positions in groupList do not match the rows shown, so only the
        // previously selected row is refreshed here.
        if (!SelfStockUtil.areGroupListsEqual(groupList, currentList)) {
            val lastIndex = currentList.indexOfFirst { it.code == lastGroup?.code }
            notifyGroupChanged(lastIndex)
            return false
        }
        // The new selection stays stored even when its group is not found, and false is returned.
        if (groupIndex !in (0 until itemCount)) {
            return false
        }
        // For example, with rows [A, B, C], A selected and C chosen with updateUi true, row 2 and
        // then row 0 are rebound and true is returned.
        if (updateUi) {
            notifyItemChanged(groupIndex)
        }
        if (lastGroup != null) {
            val lastIndex = currentList.indexOfFirst { it.code == lastGroup.code }
            notifyGroupChanged(lastIndex)
        }
        return true
    }

    /**
     * Holders call this on tap; updateUi stays false, so only the previously selected row is
     * rebound before the listener runs.
     */
    private val selectPositionAction: (SelfStockGroup) -> Unit = { group ->
        selectGroup(group)
        onGroupSelectListener(group)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupTitleHolder {
        return GroupTitleHolder(
                HxHqSelfstockItemStockManageGroupTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                selectPositionAction
        )
    }

    override fun onBindViewHolder(holder: GroupTitleHolder, position: Int) {
        val group = currentList[position]
        holder.bind(group, group.code == selectedGroup?.code)
    }

    fun scrollToGroupPosition(targetPosition: Int) {
        // The handler runs when the queue goes idle after pending layout, and returning false
        // removes it after that one run.
        if (targetPosition in (0..(currentList.size - 1))) {
            //isEmpty 的时候不用滚动
            Looper.myQueue().addIdleHandler {
                val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
                        ?: return@addIdleHandler false
                val firstVisibleItemPosition: Int = layoutManager.findFirstCompletelyVisibleItemPosition()
                val lastVisibleItemPosition: Int = layoutManager.findLastCompletelyVisibleItemPosition()
                // Scrolls only when the target is at or past an edge of the fully visible range:
                // with rows 2 to 6 fully visible, a target of 4 stays put, while 6 or 8 scroll.
                if (targetPosition <= firstVisibleItemPosition || targetPosition >= lastVisibleItemPosition) {
                    recyclerView.smoothScrollToPosition(targetPosition)
                }
                false
            }
        }
    }

}
