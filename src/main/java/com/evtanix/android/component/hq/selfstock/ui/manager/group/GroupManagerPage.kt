/*
 * Shows the groups for management. The view model's groupList replaces all adapter rows, while
 * changedItem applies one addition, removal or content change. Row actions open rename and remove
 * dialogs, and the add button opens the create dialog once an HQ login is in place; each dialog's
 * result goes to the view model. A drag starts only from onGroupTouch, and each step of it is
 * offered to the view model first, so the adapter row moves only when the view model accepts.
 * isCompleted hands the edits to the view model to complete.
 */
package com.evtanix.android.component.hq.selfstock.ui.manager.group

import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.android.component.hq.selfstock.data.SelfStockGroup
import com.evtanix.android.component.hq.selfstock.ui.common.ChangState
import com.evtanix.android.component.hq.selfstock.ui.common.ChangedItem
import com.evtanix.android.component.hq.selfstock.ui.common.SelfStockOptDialogHelper
import com.evtanix.android.component.hq.selfstock.ui.common.SelfStockUtil
import com.evtanix.android.component.hq.selfstock.ui.databinding.HxHqSelfstockPageGroupManagerBinding
import com.evtanix.android.component.hq.selfstock.ui.interf.ICompleteAchievable
import com.evtanix.android.component.hq.selfstock.ui.interf.IGroupBtnEventCallback
import com.evtanix.android.component.hq.selfstock.ui.interf.IGroupDisplayStateProvider
import com.evtanix.android.component.hq.selfstock.ui.service.OnLoginCallback
import com.evtanix.android.component.hq.selfstock.ui.viewmodel.GroupManagerViewModel
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.utils.setDebouncedOnClickListener
import com.evtanix.lib.uiframework.uicontroller.HXPageNavi

/**
 * 自选分组管理页面：新建、重命名、删除、排序分组以及切换分组的展示状态
 */
@HXPageEntryPoint
class GroupManagerPage : Hilt_GroupManagerPage(), ICompleteAchievable, IGroupBtnEventCallback,
    IGroupDisplayStateProvider {

    override val viewBinding: HxHqSelfstockPageGroupManagerBinding by ViewBindingLazy(
        HxHqSelfstockPageGroupManagerBinding::class,
        this,
        null
    )

    override val viewModel: GroupManagerViewModel by viewModels()

    /**
     * The page is passed for both of the adapter's parameters; the drag callback reaches this
     * field through the page.
     */
    private val groupAdapter = GroupManagerAdapter(this, this)

    /**
     * Not thread-safe: it is first used in initView and afterwards only from touch callbacks.
     */
    private val itemTouchHelper by lazy(LazyThreadSafetyMode.NONE) { ItemTouchHelper(ItemTouchHelperCallback(this)) }

    private fun initView() {
        viewBinding.rvGroupList.adapter = groupAdapter
        itemTouchHelper.attachToRecyclerView(viewBinding.rvGroupList)
        // The debounced listener keeps quick repeated taps from opening several create dialogs.
        viewBinding.clAddGroupBtn.setDebouncedOnClickListener(listener = View.OnClickListener {
            onAddGroupClick()
        })
    }

    private fun observeData() {
        // Observed with the page as lifecycle owner; a full list replaces every row, while
        // changedItem below patches a single row.
        viewModel.groupList.observe(this) {
            groupAdapter.replaceGroups(it)
        }

        viewModel.changedItem.observe(this) {
            updateChangedItem(it)
        }
    }

    private fun updateChangedItem(changedItem: ChangedItem<SelfStockGroup>) {
        // Each change state maps to one adapter call with the changed group.
        when (changedItem.changState) {
            ChangState.ADDED -> groupAdapter.addGroup(changedItem.item)
            ChangState.REMOVED -> groupAdapter.removeGroup(changedItem.item)
            ChangState.CONTENT_CHANGED -> groupAdapter.updateGroup(changedItem.item)
        }
    }

    private fun onAddGroupClick() {
        //点击新建自选股分组按钮
        if (viewModel.selfStockService.isLogin(OnLoginCallback.LoginType.HQ)) {
            showCreateGroupDialog()
        } else {
            viewModel.selfStockService.callLogin(context, OnLoginCallback.LoginType.HQ, object :
                OnLoginCallback {
                override fun onLoginResult(
                    loginType: OnLoginCallback.LoginType,
                    result: OnLoginCallback.LoginResult
                ) {
                    if (loginType == OnLoginCallback.LoginType.HQ &&
                        result == OnLoginCallback.LoginResult.SUCCESS
                    ) {
                        showCreateGroupDialog()
                    }
                }
            })
        }
    }

    private fun showCreateGroupDialog() {
        // The checker lets the dialog reject a name the view model finds invalid before confirm
        // creates the group.
        SelfStockOptDialogHelper.showCreateGroupDialog(
            context,
            groupNameExistChecker = {
                viewModel.checkGroupNameValid(it)
            },
            confirmClick = {
                viewModel.createGroup(it)
            }
        )
    }

    /**
     * Always returns false; the edits are committed on every call.
     */
    override fun isCompleted(): Boolean {
        viewModel.completeEdit()
        return false
    }

    override fun onCreate() {
        super.onCreate()
        // A parent that isn't an HXPageNavi is passed as null. The view model is attached before
        // the views and observers are set up.
        viewModel.attachParent(parent as? HXPageNavi)
        initView()
        observeData()
    }

    /**
     * 编辑按钮：重命名分组
     */
    override fun onGroupClick(itemView: View, adapterPosition: Int, itemData: SelfStockGroup): Boolean {
        // Returning true marks the click as handled.
        SelfStockOptDialogHelper.showRenameGroupDialog(
            context,
            itemData,
            groupNameExistChecker = {
                viewModel.checkGroupNameValid(it)
            },
            confirmClick = { group, newGroupName ->
                viewModel.renameGroup(group, newGroupName)
            }
        )
        return true
    }

    /**
     * 删除按钮：删除分组
     */
    override fun onGroupLongClick(itemView: View, adapterPosition: Int, itemData: SelfStockGroup): Boolean {
        // reserveGroupStocks is the dialog's choice and is passed to the view model with the
        // group.
        SelfStockOptDialogHelper.showRemoveGroupDialog(context, itemData) { group, reserveGroupStocks ->
            viewModel.removeGroup(group, reserveGroupStocks)
        }
        return true
    }

    override fun onGroupTouch(
        itemView: View,
        event: MotionEvent,
        holder: RecyclerView.ViewHolder,
        group: SelfStockGroup
    ): Boolean {
        //按下排序按钮即开始拖拽
        if (event.action == MotionEvent.ACTION_DOWN) {
            // Long-press drag is off in the callback, so this is the only way a drag starts.
            // Returning false leaves the event to the view's other touch handling.
            itemTouchHelper.startDrag(holder)
        }
        return false
    }

    override fun onGroupToggle(
        itemView: View,
        isDisplay: Boolean,
        adapterPosition: Int,
        itemData: SelfStockGroup
    ): Boolean {
        // The view model's answer is returned unchanged.
        return viewModel.toggleGroupDisplayState(itemData)
    }

    override fun isGroupDisplayed(group: SelfStockGroup): Boolean {
        return viewModel.isGroupInDisplayState(group)
    }

    // Drag-to-reorder for the group list; only editable groups take part in a move
    class ItemTouchHelperCallback(private val page: GroupManagerPage) : ItemTouchHelper.Callback() {

        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
            // Only vertical drags are allowed; the swipe flags are 0.
            return makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
        }

        override fun isLongPressDragEnabled(): Boolean = false

        override fun isItemViewSwipeEnabled(): Boolean = false

        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            // ItemTouchHelper calls this for each row the dragged row crosses, so each call is one
            // step between two positions.
            val fromPosition = viewHolder.bindingAdapterPosition
            val toPosition = target.bindingAdapterPosition
            // No group at either position, a non-editable group on either side or a refusal from
            // the view model leaves the row where it is. Only after the view model accepts does
            // the adapter move the row, which keeps the list and the data in step.
            val fromGroup = page.groupAdapter.getGroup(fromPosition) ?: return false
            val toGroup = page.groupAdapter.getGroup(toPosition) ?: return false
            if (!SelfStockUtil.isEditableGroup(fromGroup) || !SelfStockUtil.isEditableGroup(toGroup)) {
                return false
            }
            if (!page.viewModel.swapGroup(fromGroup, toGroup)) {
                return false
            }
            page.groupAdapter.moveGroup(fromPosition, toPosition)
            return true
        }

        /**
         * Not reached while swiping is disabled and no swipe direction is set.
         */
        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        }
    }
}
