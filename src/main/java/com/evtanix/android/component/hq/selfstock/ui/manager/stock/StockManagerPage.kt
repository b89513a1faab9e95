/*
 * Provides a screen for managing the stocks saved in a group. It has group tabs, a stock list and
 * bottom buttons to move selected stocks to other groups, remove them or select all.
 * StockManagerViewModel holds the lists and the selection. The page observes its LiveData and
 * forwards user events to it, and the adapters read selection back through a lambda. A tap on a
 * stock moves it to the top, a long press toggles its selection, and a drag on its handle reorders
 * the list. Moving selected stocks goes through a replace-group dialog, which reports back through
 * onDialogConfirm and onGroupsSelected.
 */
package com.evtanix.android.component.hq.selfstock.ui.manager.stock

import android.content.Context
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.android.component.hq.selfstock.data.SelfStockGroup
import com.evtanix.android.component.hq.selfstock.data.StockInfo
import com.evtanix.android.component.hq.selfstock.ui.common.SelfStockOptDialogHelper
import com.evtanix.android.component.hq.selfstock.ui.common.SetFirstItem
import com.evtanix.android.component.hq.selfstock.ui.common.adapter.GroupTitleAdapter
import com.evtanix.android.component.hq.selfstock.ui.databinding.HxHqSelfstockPageStockManagerBinding
import com.evtanix.android.component.hq.selfstock.ui.interf.ICompleteAchievable
import com.evtanix.android.component.hq.selfstock.ui.interf.IStockBtnEventCallback
import com.evtanix.android.component.hq.selfstock.ui.interf.OnReplaceStockGroupDialogBtnClickListener
import com.evtanix.android.component.hq.selfstock.ui.service.OnLoginCallback
import com.evtanix.android.component.hq.selfstock.ui.viewmodel.StockManagerViewModel
import com.evtanix.android.dialogmanager.api.IDialog
import com.evtanix.android.theme.ThemeManager
import com.evtanix.android.view.HXToast
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.utils.setDebouncedOnClickListener
import com.evtanix.lib.hxui.widget.basic.HXUITextView
import com.evtanix.lib.uiframework.uicontroller.HXPageNavi
import com.evtanix.plat.android.R

@HXPageEntryPoint
class StockManagerPage : Hilt_StockManagerPage(), ICompleteAchievable, IStockBtnEventCallback,
    OnReplaceStockGroupDialogBtnClickListener {

    override val viewBinding: HxHqSelfstockPageStockManagerBinding by ViewBindingLazy(
        HxHqSelfstockPageStockManagerBinding::class,
        this,
        null
    )

    override val viewModel: StockManagerViewModel by viewModels()

    /**
     * Picking a tab only tells the view model; the tab highlight changes when currSelectedGroup
     * emits and updateCurrSelectedGroup runs.
     */
    private val groupTitleAdapter =
        GroupTitleAdapter(onGroupSelectListener = { viewModel.selectGroup(it) })

    /**
     * The adapter keeps no selection of its own: each check mark comes from the view model, read
     * through this lambda for the currently selected group, so a row's check state follows the
     * view model whenever the row is rebound.
     */
    private val stockAdapter =
        SelfStockManageAdapter(this, stockSelectStateProvider = { viewModel.isSelected(viewModel.selectedGroup, it) })

    /**
     * Built on first use in initView with no synchronisation; the callback gets this page so it
     * can reach both the view model and stockAdapter.
     */
    private val itemTouchHelper by lazy(LazyThreadSafetyMode.NONE) { ItemTouchHelper(ItemTouchHelperCallback(this)) }

    /**
     * Each holder starts un-highlighted when first built; initView forces all three to be created
     * before any selection exists.
     */
    val adjustBtnHolder by lazy {
        ActionButtonHolder(context, viewBinding.ivAdjustGroup, viewBinding.tvAdjustGroup)
    }

    val removeBtnHolder by lazy {
        ActionButtonHolder(context, viewBinding.ivRemoveSelfStock, viewBinding.tvRemoveSelfStock)
    }

    val selectAllBtnHolder by lazy {
        ActionButtonHolder(context, viewBinding.ivSelectAll, viewBinding.tvSelectAll)
    }

    /**
     * Each LiveData drives one update method, and createGroup's emission reopens the move dialog
     * with the new group preselected.
     */
    private fun observeData() {
        viewModel.groupList.observe(this) {
            updateGroupList(it)
        }

        viewModel.stockList.observe(this) {
            updateStockList(it)
        }

        viewModel.setFirstItem.observe(this) {
            updateSetFirstItem(it)
        }

        viewModel.currSelectedGroup.observe(this) {
            updateCurrSelectedGroup(it)
        }

        viewModel.createGroup.observe(this) {
            applyGroup(it)
        }
    }

    private fun onClearGroupClick(view: View) {
        showMoveGroupDialog(null)
    }

    private fun onSelectAllClick(view: View) {
        toggleSelectAll()
    }

    private fun onRemoveClick(view: View) {
        removeSelectedStock()
    }

    /**
     * Confirming hands the name to viewModel.createGroup, whose result arrives through the
     * createGroup observer and reopens the move dialog with that group preset.
     */
    private fun showCreateGroupDialog() {
        val dialog = SelfStockOptDialogHelper.showCreateGroupDialog(
            context,
            groupNameExistChecker = {
                viewModel.checkGroupNameValid(it)
            },
            confirmClick = {
                viewModel.createGroup(it)
            }
        )
        // Reopen the move dialog when group creation is cancelled
        dialog.addCancelListener(IDialog.OnCancelListener {
            // Passing null reopens the dialog without a preset target group.
            showMoveGroupDialog(null)
        })
    }

    private fun showDialogTitle(messageResId: Int) {
        val title = context.getString(messageResId)
        showToast(title)
    }

    private fun initView() {
        viewBinding.rvGroupName.adapter = groupTitleAdapter
        viewBinding.rvStockList.adapter = stockAdapter
        itemTouchHelper.attachToRecyclerView(viewBinding.rvStockList)
        adjustBtnHolder.bindClickListener { onClearGroupClick(it) }
        selectAllBtnHolder.bindClickListener { onSelectAllClick(it) }
        removeBtnHolder.bindClickListener { onRemoveClick(it) }
    }

    fun updateBottomButtons(hasStockSelected: Boolean) {
        adjustBtnHolder.setHighlighted(hasStockSelected)
        removeBtnHolder.setHighlighted(hasStockSelected)
    }

    /**
     * All-selected is checked before has-selected because a full selection also counts as having a
     * selection. With 3 stocks: 3 selected shows the full icon, 1 shows the partial icon, and 0
     * shows the empty icon and dims the move and remove buttons.
     */
    fun refreshSelectAllState() {
        val group = viewModel.selectedGroup
        when {
            viewModel.isAllSelected(group) -> {
                viewBinding.ivSelectAll.setImageResource(R.drawable.hx_hq_selfstock_check_state_selected_2)
                updateBottomButtons(hasStockSelected = true)
            }
            viewModel.hasSelectedStock(group) -> {
                viewBinding.ivSelectAll.setImageResource(R.drawable.hx_hq_selfstock_check_state_part_selected)
                updateBottomButtons(hasStockSelected = true)
            }
            else -> {
                viewBinding.ivSelectAll.setImageResource(R.drawable.hx_hq_selfstock_check_state_unselected_2)
                updateBottomButtons(hasStockSelected = false)
            }
        }
    }

    private fun updateStockList(stockList: List<StockInfo>) {
        stockAdapter.replaceStocks(stockList)
        val isListEmpty = stockList.isEmpty()
        // The empty-state view and the list are shown as opposites, so exactly one of them is
        // visible.
        viewBinding.llNoData.visibility = if (isListEmpty) View.VISIBLE else View.GONE
        viewBinding.rvStockList.visibility = if (isListEmpty) View.GONE else View.VISIBLE
        // A new list can change how many stocks are selected, so the select-all icon and the
        // buttons are recomputed.
        refreshSelectAllState()
    }

    private fun updateGroupList(groupList: List<SelfStockGroup>) {
        groupTitleAdapter.submitGroupList(groupList)
    }

    private fun updateSetFirstItem(setFirstItem: SetFirstItem) {
        // Emitted after onStockClick asks the view model to put a stock first; only the adapter's
        // order is changed here.
        stockAdapter.moveToTop(setFirstItem)
    }

    private fun updateCurrSelectedGroup(group: SelfStockGroup) {
        groupTitleAdapter.selectGroup(group, updateUi = true)
    }

    private fun applyGroup(group: SelfStockGroup) {
        showMoveGroupDialog(group)
    }

    fun showMoveGroupDialog(newGroup: SelfStockGroup?) {
        // Returns silently if groups are not loaded yet or no group is selected; the toast appears
        // only when a group exists but none of its stocks are selected.
        val dialogGroups = viewModel.groupList.value ?: return
        val oldGroup = viewModel.selectedGroup ?: return
        val selectedStocks = viewModel.getSelectedStockList(oldGroup)
        if (selectedStocks.isNullOrEmpty()) {
            showDialogTitle(R.string.hx_hq_selfstock_please_select_stock)
            return
        }
        val selectedStockList = viewModel.getSelectedStockList(oldGroup)
        // A null newGroup gives an empty default list, so the dialog opens with no target preset;
        // after a group is created it is preset.
        val defaultGroup = newGroup?.let { listOf(it) } ?: emptyList()
        SelfStockOptDialogHelper.showReplaceStockGroupDialog(
            context,
            dialogGroups,
            listOf(oldGroup),
            defaultGroup,
            viewModel.fillStockName(selectedStockList),
            this,
            true
        )
    }

    /**
     * Removal uses the view model's selection for the shown group, not the adapter's rows, and
     * shows a toast when nothing is selected.
     */
    fun removeSelectedStock() {
        val group = viewModel.selectedGroup ?: return
        val selectedStocks = viewModel.getSelectedStockList(group)
        if (selectedStocks.isNullOrEmpty()) {
            showDialogTitle(R.string.hx_hq_selfstock_please_select_stock)
            return
        }
        viewModel.removeSelfStock(group, viewModel.getSelectedStockList(group))
    }

    fun toggleSelectAll() {
        // With an empty or not yet loaded list there is nothing to select, so the icon is left as
        // it is.
        if (viewModel.stockList.value.isNullOrEmpty()) {
            return
        }
        val group = viewModel.selectedGroup
        if (viewModel.isAllSelected(group)) {
            // The icon, rows and buttons change only when the view model reports a change.
            // notifyDataSetChanged rebinds every row, which is needed because each row's check
            // mark changes.
            if (viewModel.clearAllSelect(group)) {
                viewBinding.ivSelectAll.setImageResource(R.drawable.hx_hq_selfstock_check_state_unselected_2)
                stockAdapter.notifyDataSetChanged()
                updateBottomButtons(hasStockSelected = false)
            }
        } else {
            if (viewModel.selectAll(group)) {
                viewBinding.ivSelectAll.setImageResource(R.drawable.hx_hq_selfstock_check_state_selected_2)
                stockAdapter.notifyDataSetChanged()
                updateBottomButtons(hasStockSelected = true)
            }
        }
    }

    override fun isCompleted(): Boolean {
        // Saving is delegated to the view model and the method always returns false.
        viewModel.completeModify()
        return false
    }

    override fun onCreate() {
        super.onCreate()
        // The view model gets the parent only when it is an HXPageNavi, otherwise null. Adapters
        // are attached before observers are registered, so list updates reach adapters already
        // bound to their RecyclerViews.
        viewModel.attachToParent(parent as? HXPageNavi)
        initView()
        observeData()
    }

    override fun onStockClick(stockInfo: StockInfo, position: Int): Boolean {
        //点击合约实体
        //调至合约第一位
        return viewModel.setItemFirst(position)
    }

    override fun onStockLongClick(stockInfo: StockInfo, position: Int): Boolean {
        //合约长按
        //合约多选
        val group = viewModel.selectedGroup
        // toggleSelectState's result picks the branch: when it is true the icon shows full or
        // partial selection, and when it is false the else branch shows the unselected icon and
        // dims the move and remove buttons.
        val state = viewModel.toggleSelectState(group, stockInfo)
        when {
            state && viewModel.isAllSelected(group) -> {
                viewBinding.ivSelectAll.setImageResource(R.drawable.hx_hq_selfstock_check_state_selected_2)
                updateBottomButtons(hasStockSelected = true)
            }
            state && viewModel.hasSelectedStock(group) -> {
                viewBinding.ivSelectAll.setImageResource(R.drawable.hx_hq_selfstock_check_state_part_selected)
                updateBottomButtons(hasStockSelected = true)
            }
            else -> {
                viewBinding.ivSelectAll.setImageResource(R.drawable.hx_hq_selfstock_check_state_unselected_2)
                updateBottomButtons(hasStockSelected = false)
            }
        }
        // The same result is returned to the adapter that reported the long press.
        return state
    }

    override fun onStockTouch(
        v: View,
        event: MotionEvent,
        viewHolder: RecyclerView.ViewHolder,
        stockInfo: StockInfo
    ): Boolean {
        //点击并移动合约实体
        //合约移动排序
        if (event.action == MotionEvent.ACTION_DOWN) {
            // Dragging starts on the press itself, because the callback disables long-press
            // dragging.
            itemTouchHelper.startDrag(viewHolder)
        }
        return false
    }

    override fun onDialogConfirm(dialog: IDialog) {
        //点击新建自选股分组按钮
        if (viewModel.selfStockService.isLogin(OnLoginCallback.LoginType.HQ)) {
            showCreateGroupDialog()
        } else {
            // Without an HQ login the create-group dialog opens only after a successful HQ login;
            // failures and other login types do nothing.
            viewModel.selfStockService.callLogin(context, OnLoginCallback.LoginType.HQ, object :
                OnLoginCallback {
                override fun onLoginResult(
                    loginType: OnLoginCallback.LoginType,
                    result: OnLoginCallback.LoginResult
                ) {
                    when (loginType) {
                        OnLoginCallback.LoginType.HQ -> {
                            when (result) {
                                OnLoginCallback.LoginResult.SUCCESS -> {
                                    showCreateGroupDialog()
                                }
                                else -> Unit
                            }
                        }
                        else -> Unit
                    }
                }
            }
            )
        }
    }

    override fun onGroupsSelected(
        dialog: IDialog,
        selectGroups: List<SelfStockGroup>
    ): Boolean {
        //选定移动到的分组
        //移动分组到选定分组
        if (selectGroups.isEmpty()) {
            // Returning false reports that no move was made; the same toast is used for an empty
            // pick and for picking only the current group.
            HXToast.makeText(
                context,
                context.getString(R.string.hx_hq_selfstock_must_select_one_group),
                HXToast.DURATION_MEDIUM
            ).show()
            return false
        }
        // Moving to just the group the stocks already belong to is refused, while a pick of two or
        // more groups is accepted even if it includes the current one.
        if (selectGroups.size == 1) {
            if (!selectGroups.isNullOrEmpty()) {
                for (group in selectGroups) {
                    if (viewModel.selectedGroup?.code == group.code) {
                        HXToast.makeText(
                            context,
                            context.getString(R.string.hx_hq_selfstock_must_select_one_group),
                            HXToast.DURATION_MEDIUM
                        ).show()
                        return false
                    }
                }
            }
        }
        // The stocks come from the selection in currSelectedGroup's value; true is returned once
        // the move has been handed to the view model.
        viewModel.addSelfStockToGroup(
            viewModel.getSelectedStockList(viewModel.currSelectedGroup.value),
            selectGroups
        )
        return true
    }

    private fun showToast(content: String) {
        HXToast.makeText(
            context,
            content,
            HXToast.DURATION_MEDIUM,
            HXToast.TYPE_NONE,
            Gravity.CENTER,
            0
        ).show()
    }

    // Bottom action button whose icon and text turn red while highlighted
    class ActionButtonHolder(
        val context: Context,
        val ivBtn: ImageView,
        val tvBtn: HXUITextView
    ) {
        /**
         * Starts as true so the init call to setHighlighted(false) gets past the equality guard
         * and applies the plain icon and text colours.
         */
        private var selected: Boolean = true

        init {
            setHighlighted(false)
        }

        fun setHighlighted(isHighlighted: Boolean) {
            // Skips repeated calls with the same state, so colours are only reapplied when the
            // state changes.
            if (selected == isHighlighted) {
                return
            }
            selected = isHighlighted
            if (selected) {
                ivBtn.setColorFilter(
                    ThemeManager.getColor(
                        context,
                        R.color.hxui_common_color_red
                    )
                )
                tvBtn.setTextColorResource(R.color.hxui_common_color_red)
            } else {
                ivBtn.clearColorFilter()
                tvBtn.setTextColorResource(R.color.hxui_common_color_text2)
            }
        }

        fun bindClickListener(listener: View.OnClickListener) {
            // The icon and the label share one listener, so a tap on either runs the same action,
            // with debouncing applied to each view.
            ivBtn.setDebouncedOnClickListener(listener = listener)
            tvBtn.setDebouncedOnClickListener(listener = listener)
        }

    }

    // Drag-to-reorder for the stock list; dragging is started from the resort handle in onStockTouch
    class ItemTouchHelperCallback(private val page: StockManagerPage) : ItemTouchHelper.Callback() {

        /**
         * Rows can be dragged up or down only; the swipe flags are 0, and isItemViewSwipeEnabled
         * returns false.
         */
        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
            return makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
        }

        override fun isLongPressDragEnabled(): Boolean = false

        override fun isItemViewSwipeEnabled(): Boolean = false

        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            val fromPosition = viewHolder.bindingAdapterPosition
            val toPosition = target.bindingAdapterPosition
            // The view model's order changes first and the adapter follows only if the swap was
            // accepted, keeping both orders in step. For example, dragging row 2 onto row 3 swaps
            // them in the model and then moves the adapter row from 2 to 3; a refused swap leaves
            // both unchanged and cancels this step.
            if (!page.viewModel.swapItemPosition(fromPosition, toPosition)) {
                return false
            }
            page.stockAdapter.moveStock(fromPosition, toPosition)
            return true
        }

        /**
         * Left empty because swiping is turned off.
         */
        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        }
    }

}
