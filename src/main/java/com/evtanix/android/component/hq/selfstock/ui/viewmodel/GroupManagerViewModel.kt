/*
 * Keeps the self-stock group list for a group management page and sends create, remove, rename,
 * swap and stock-move requests to the self-stock center. Each request passes a GroupCallback whose
 * construction sets groupChangingByCurrPage, so the change listener skips reloading while this
 * page's own edit is pending; the flag clears when the result arrives or on pause. Results reach
 * the view through changedItem and setMessage, not through a reload of groupList. Listeners are
 * bound only in attachParent, which also sets the lifecycle owner used for every center lookup;
 * until then this view model is that owner.
 */
package com.evtanix.android.component.hq.selfstock.ui.viewmodel

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evtanix.android.component.hq.selfstock.SelfStockChangeListener
import com.evtanix.android.component.hq.selfstock.data.SelfStockGroup
import com.evtanix.android.component.hq.selfstock.data.StockInfo
import com.evtanix.android.component.hq.selfstock.ui.common.ChangState
import com.evtanix.android.component.hq.selfstock.ui.common.ChangedItem
import com.evtanix.android.component.hq.selfstock.ui.common.SelfStockUtil
import com.evtanix.android.component.hq.selfstock.ui.datasource.CCGIndexRepository
import com.evtanix.android.component.hq.selfstock.ui.datasource.GroupDisplayStateRepository
import com.evtanix.android.component.hq.selfstock.ui.interf.BaseOptionCallback
import com.evtanix.android.component.hq.selfstock.ui.internal.IInternalSelfStockHelper
import com.evtanix.android.component.hq.selfstock.ui.internal.bindOwnerChangeListener
import com.evtanix.android.component.hq.selfstock.ui.internal.bindSelfStockListener
import com.evtanix.android.component.hq.selfstock.ui.internal.editor.ISelfStockEditor
import com.evtanix.android.component.hq.selfstock.ui.internal.editor.OnSelfStockOwnerChangeListener
import com.evtanix.android.component.hq.selfstock.ui.internal.editor.SelfStockOwner
import com.evtanix.android.component.hq.selfstock.ui.manager.group.isType0Group
import com.evtanix.android.component.hq.selfstock.ui.manager.group.isType1Group
import com.evtanix.android.component.hq.selfstock.ui.service.ISelfStockService
import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.component.base.MessageInfo
import com.evtanix.plat.android.R
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject

/**
 * 分组管理相关VM
 */
class GroupManagerViewModel @Inject constructor(
    private val application: Application,
    // 自选对象基本服务
    val selfStockService: ISelfStockService,
) : HXBladeViewModel() {
    val TAG = "GroupManagerViewModel"

    // 外部绑定的父级生命周期所有者，为空时使用当前ViewModel
    private var parentLifecycleOwner: LifecycleOwner? = null

    // 分组列表
    private val _groupList =
        MutableLiveData<List<SelfStockGroup>>()

    /**
     * Values are set with postValue, so they may come from any thread and observers see them later
     * on the main thread.
     */
    val groupList: LiveData<List<SelfStockGroup>>
        get() = _groupList

    // 分组信息是否由当前页面触发了改变。主要用于标志当前页面，可以不处理自选数据改变事件
    private val groupChangingByCurrPage = AtomicBoolean(false)

    // 自选应用层帮助类
    private var selfStockHelper: IInternalSelfStockHelper = IInternalSelfStockHelper.getInstance()

    // 自选分组监听器
    private val selfStockChangeListener =
        SelfStockChangeListener { _ ->
            if (!groupChangingByCurrPage.get()) {
                // 不是本页面分组改动引起的数据变动，需要更新分组数据
                updateGroupList(getAllSelfStockGroups().toMutableList())
            }
        }

    // 当前分组数据改变
    private val _changedItem = MutableLiveData<ChangedItem<SelfStockGroup>>()

    /**
     * Lets observers apply one added, removed or renamed group at a time instead of rebuilding
     * from groupList.
     */
    val changedItem: LiveData<ChangedItem<SelfStockGroup>>
        get() = _changedItem

    /**
     * If attachParent has not run yet, this first load uses the view model itself as the owner for
     * the group lookup.
     */
    override fun onInit() {
        super.onInit()
        // 获取当前所有分组同步至页面
        updateGroupList(getAllSelfStockGroups().toMutableList())
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // Clears the flag on pause so that a result that never came back does not keep the page
        // ignoring outside group changes.
        groupChangingByCurrPage.set(false)
    }

    /**
     * 更新分组列表，若列表中没有isType1Group的分组，则在CCG索引处插入默认分组。
     *
     * @param list 分组列表
     */
    private fun updateGroupList(list: MutableList<SelfStockGroup>) {
        // The list is never null here, so this only catches an empty list, which is posted without
        // adding the default group.
        if (list.isNullOrEmpty()) {
            _groupList.postValue(list)
        } else {
            for (group in list) {
                // The first type-1 group found means the list already has it, so it is posted
                // unchanged.
                if (group.isType1Group()) {
                    // 已包含该分组，直接更新
                    _groupList.postValue(list)
                    return
                }
            }
            // 在CCG索引处插入默认分组
            val index = getCCGIndex()
            // Example: with getCCGIndex() returning 2 and four groups, the default group goes to
            // position 2; with 6 it is appended as the fifth group.
            if (list.size > index) {
                list.add(index, SelfStockUtil.defaultGroup)
            } else {
                list.add(SelfStockUtil.defaultGroup)
            }
            // The list passed in is the copy made by toMutableList, so inserting the default group
            // does not touch the center's own list.
            _groupList.postValue(list)
        }
    }

    /**
     * 判断编辑输入的自选分组名称是否合法。
     *
     * @param groupName 分组名称
     */
    fun checkGroupNameValid(groupName: String?): Boolean {
        // Null or empty names are invalid; otherwise a name is invalid only if it exactly equals
        // an existing label, so a name differing just in case or spaces passes.
        if (groupName.isNullOrEmpty()) return false
        var valid = true
        for (group in getAllSelfStockGroups()) {
            if (groupName == group.label) {
                valid = false
                break
            }
        }
        return valid
    }

    /**
     * 完成编辑。
     */
    fun completeEdit() {
        // Uses the same owner as the group and editor lookups, so the edit finished is the one
        // this page opened.
        selfStockHelper.getSelfStockCenter().finishEdit(getSelfStockEditorLifecycleOwner())
    }

    /**
     * 创建分组
     *
     * @param groupName 分组名称
     */
    fun createGroup(groupName: String) {
        selfStockHelper.getSelfStockCenter().createGroup(groupName, object : GroupCallback<SelfStockGroup>(this) {
            override fun onSuccess(group: SelfStockGroup) {
                // Posts the group returned by the center, not the name typed by the user.
                _changedItem.postValue(ChangedItem(group, ChangState.ADDED))
                // 单独提示创建成功
                setMessage(MessageInfo.Builder().apply {
                    // Each message from this view model uses type 0.
                    setType(0)
                    setContent(application.getString(R.string.hx_hq_selfstock_create_group_success))
                }.build())
            }

            override fun logFailure(message: String?) {
                // 单独提示创建失败
                setMessage(MessageInfo.Builder().apply {
                    setType(0)
                    // The failure text puts the formatted name message first and then the center's
                    // message after a colon.
                    setContent(application.getString(R.string.hx_hq_selfstock_create_group_failure, groupName) + " :  $message")
                }.build())
            }
        })
    }

    /**
     * 删除分组
     *
     * @param group 删除的分组
     * @param moveStocks 是否将该分组下的股票转移到其他分组
     */
    fun removeGroup(group: SelfStockGroup, moveStocks: Boolean) {
        selfStockHelper.getSelfStockCenter().removeGroup(group, object : GroupCallback<SelfStockGroup>(this) {
            override fun onSuccess(g: SelfStockGroup) {
                // Reports the group returned by the callback, while the stocks moved below come
                // from the group passed to removeGroup.
                _changedItem.postValue(ChangedItem(g, ChangState.REMOVED))
                // 单独提示删除成功
                setMessage(MessageInfo.Builder().apply {
                    setType(0)
                    setContent(application.getString(R.string.hx_hq_selfstock_delete_success))
                }.build())
                // 看是否需要将删除分组下数据转移，不移动则什么都不处理
                if (moveStocks && group.stocks.isNotEmpty()) {
                    addSelfStockToGroup(group.stocks)
                }
            }

            override fun logFailure(message: String?) {
                // 单独提示删除失败
                setMessage(MessageInfo.Builder().apply {
                    setType(0)
                    // A non-empty message from the center is shown as is; otherwise the generic
                    // failure text with the group label is used.
                    setContent(message.orEmpty().ifEmpty {
                        application.getString(R.string.hx_hq_selfstock_delete_failure, group.label)
                    })
                }.build())
            }
        })
    }

    /**
     * 重命名分组
     *
     * @param group 分组
     */
    fun renameGroup(group: SelfStockGroup, newGroupName: String) {
        selfStockHelper.getSelfStockCenter().renameGroup(group, newGroupName, object : GroupCallback<SelfStockGroup>(this) {
            override fun onSuccess(g: SelfStockGroup) {
                // A rename is reported as a content change of the same item, not as a remove and
                // add.
                _changedItem.postValue(ChangedItem(g, ChangState.CONTENT_CHANGED))
                // 单独提示修改成功
                setMessage(MessageInfo.Builder().apply {
                    setType(0)
                    setContent(application.getString(R.string.hx_hq_selfstock_rename_group_name_success))
                }.build())
            }

            override fun logFailure(message: String?) {
                // 单独提示修改失败
                setMessage(MessageInfo.Builder().apply {
                    setType(0)
                    setContent(application.getString(R.string.hx_hq_selfstock_rename_group_name_failure))
                }.build())
            }
        })
    }

    /**
     * 调换自选分组顺序
     *
     * @param fromGroup 原始位置自选分组
     * @param toGroup 目标位置分组
     */
    fun swapGroup(fromGroup: SelfStockGroup, toGroup: SelfStockGroup): Boolean {
        // Positions come from the current list by matching code, so the groups passed in need not
        // be the same objects.
        val groupList = getAllSelfStockGroups()
        var sourceIndex = -1
        // 查找当前数据源的实际索引
        run {
            groupList.forEachIndexed { index, group ->
                if (fromGroup.code == group.code) {
                    sourceIndex = index
                    // Stops at the first match, so with duplicate codes the earliest index is
                    // used.
                    return@run
                }
            }
        }
        var targetIndex = -1
        // 查找目标位置索引
        run {
            groupList.forEachIndexed { index, group ->
                if (toGroup.code == group.code) {
                    targetIndex = index
                    return@run
                }
            }
        }
        // Both codes must be found (-1 means not found); for example codes at 1 and 3 call
        // swapSelfStockGroup(1, 3), and the result is true only if the editor accepts the swap.
        if (sourceIndex in 0..(groupList.size - 1) && targetIndex in 0..(groupList.size - 1)) {
            if (getSelfStockEditor().swapSelfStockGroup(sourceIndex, targetIndex, GroupCallback(this))) {
                return true
            }
        }
        return false
    }

    /**
     * 切换指定分组的展示隐藏状态。
     *
     * @param group 分组
     */
    fun toggleGroupDisplayState(group: SelfStockGroup) : Boolean {
        // The display state is kept by GroupDisplayStateRepository; this always returns true.
        GroupDisplayStateRepository.toggleDisplayState(group)
        return true
    }

    /**
     * 获取指定分组是否展示状态。
     *
     * @param group 分组信息
     */
    fun isGroupInDisplayState(group: SelfStockGroup) : Boolean {
        return GroupDisplayStateRepository.isDisplayed(group)
    }

    /**
     * 获取CCG分组索引
     */
    fun getCCGIndex() = CCGIndexRepository.getCcgIndex()

    /**
     * Stores the owner first so the lookup below and later center calls use it; null falls back to
     * the view model.
     */
    fun attachParent(lifecycleOwner: LifecycleOwner?) {
        parentLifecycleOwner = lifecycleOwner

        val lifecycleOwner = getSelfStockEditorLifecycleOwner()
        val ownerChangeListener = object : OnSelfStockOwnerChangeListener {
            override fun onOwnerChanged(selfStockOwner: SelfStockOwner) {
                // 当自选Owner发生变化时，将selfStockHelper更新为最新实例
                val oldSelfStockHelper = selfStockHelper
                val newSelfStockHelper = IInternalSelfStockHelper.getInstance()
                // Keeps the current helper when getInstance returns the same instance.
                if (oldSelfStockHelper == newSelfStockHelper) return
                // Later calls go through the helper returned here.
                selfStockHelper = newSelfStockHelper
            }
        }

        // The group change listener is bound with the view model as owner, and the owner change
        // listener with the resolved owner.
        selfStockHelper.bindSelfStockListener(this, selfStockChangeListener)
        selfStockHelper.bindOwnerChangeListener(lifecycleOwner, ownerChangeListener)
    }

    /**
     * 添加指定自选股到分组
     *
     * @param stockList 自选股列表
     */
    private fun addSelfStockToGroup(stockList: List<StockInfo>) {
        // 获取全部分组
        val groupList = getAllSelfStockGroups()
        var allGroup: SelfStockGroup? = null
        run {
            groupList.forEach {
                if (it.isType0Group()) {
                    // Takes the first type-0 group and stops the scan there.
                    allGroup = it
                    return@run
                }
            }
        }
        // Without a type-0 group the stocks are not moved and nothing is reported.
        if (allGroup == null) return
        // 将当前删除分组下面的所有数据转移到找到的分组
        selfStockHelper.getSelfStockCenter()
            .addStocksToGroups(stockList, listOf(allGroup!!), GroupCallback(this))
    }

    /**
     * 获取当前全部自选分组数据
     */
    fun getAllSelfStockGroups(): List<SelfStockGroup> {
        // Reads through whichever helper is current, so after an owner change the groups come from
        // the new helper.
        return selfStockHelper.getSelfStockCenter()
            .getGroups(getSelfStockEditorLifecycleOwner())
    }

    /**
     * 获得自选的Editor对象
     */
    private fun getSelfStockEditor(): ISelfStockEditor {
        return selfStockHelper.getSelfStockCenter()
            .getEditor(getSelfStockEditorLifecycleOwner())
    }

    /**
     * Every center call in this view model resolves its owner here.
     */
    private fun getSelfStockEditorLifecycleOwner() = parentLifecycleOwner ?: this

    /**
     * 回调处理类：创建时标记当前页面正在修改分组，收到结果后清除标记。
     */
    open class GroupCallback<T>(viewModel: GroupManagerViewModel) : BaseOptionCallback<T>() {
        /**
         * A weak reference lets the view model be collected while a request is still pending; if
         * it is gone, the flag is not cleared.
         */
        private val viewModelRef = WeakReference(viewModel)

        init {
            // The callback is built as an argument before the center call runs, so the flag is
            // already set for any change event that call causes.
            viewModel.groupChangingByCurrPage.set(true)
        }

        /**
         * Empty by default so swap and stock-move requests can use the callback without overriding
         * it.
         */
        override fun onSuccess(data: T) {
        }

        override fun onResult(isSuccess: Boolean, data: T, message: String?) {
            // The flag is still set while the base handling runs and is cleared only after it.
            super.onResult(isSuccess, data, message)
            viewModelRef.get()?.apply {
                groupChangingByCurrPage.set(false)
            }
        }
    }
}
