/*
 * Backs a screen that manages self-stock groups: it publishes the group list, the selected group,
 * that group's stocks with display names, newly created groups and set-first events as LiveData.
 * attachToParent binds listeners to the self-stock center and loads the groups. updateGroupList
 * picks a group, and selectGroup posts its stocks into pendingRequestStockNameList. The observer
 * registered in attach passes each posted list to requestStockName, which fills names from a cache
 * or a network reply and then posts stockList. Per-group selection state is kept by group code,
 * and WeakViewModelCallback raises groupChangByCurrPage so that group changes caused by this
 * page's own edits are skipped until their result arrives.
 */
package com.evtanix.android.component.hq.selfstock.ui.viewmodel

import android.app.Application
import androidx.collection.ArrayMap
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.evtanix.android.component.hq.selfstock.SelfStockChangeListener
import com.evtanix.android.component.hq.selfstock.data.SelfStockGroup
import com.evtanix.android.component.hq.selfstock.data.StockInfo
import com.evtanix.android.component.hq.selfstock.ui.common.SelfStockUtil
import com.evtanix.android.component.hq.selfstock.ui.common.SetFirstItem
import com.evtanix.android.component.hq.selfstock.ui.interf.BaseOptionCallback
import com.evtanix.android.component.hq.selfstock.ui.interf.OptionCallback
import com.evtanix.android.component.hq.selfstock.ui.internal.IInternalSelfStockHelper
import com.evtanix.android.component.hq.selfstock.ui.internal.bindOwnerChangeListener
import com.evtanix.android.component.hq.selfstock.ui.internal.bindSelfStockListener
import com.evtanix.android.component.hq.selfstock.ui.internal.editor.ISelfStockEditor
import com.evtanix.android.component.hq.selfstock.ui.internal.editor.OnSelfStockOwnerChangeListener
import com.evtanix.android.component.hq.selfstock.ui.internal.editor.SelfStockOwner
import com.evtanix.android.component.hq.selfstock.ui.service.ISelfStockService
import com.evtanix.lib.utils.GlobalHandler
import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.component.base.connection.RequestParam
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.plat.android.R
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject

/**
 * Built by injection; application is used only to resolve the success message strings.
 */
class StockManagerViewModel @Inject constructor(
    private val application: Application,
    val selfStockService: ISelfStockService
) : HXBladeViewModel() {

    companion object {
        private const val TAG = "StockManagerViewModel"
    }

    /**
     * Instance id of the handler registered for the name request in flight; it is removed before a
     * new request and in onDestroy, so only the latest request keeps a registered handler.
     */
    private var requestInstanceId: Int? = null
    /**
     * Delayed fallback that shows names or codes if no reply arrives; it is cancelled at the start
     * of each new name request.
     */
    private var pendingUiRunnable: Runnable? = null
    /**
     * When set, used instead of the view model as the lifecycle owner for the center's groups,
     * stocks, editor and listeners.
     */
    private var parentLifecycleOwner: LifecycleOwner? = null

    private val _groupList = MutableLiveData<List<SelfStockGroup>>()
    val groupList: LiveData<List<SelfStockGroup>> = _groupList

    /**
     * Raw stocks of the selected group, without names; its observer turns each value into a name
     * lookup, so stockList only ever receives name-filled copies.
     */
    private val pendingRequestStockNameList = MutableLiveData<List<StockInfo>>()

    private val _stockList = MutableLiveData<List<StockInfo>>()
    val stockList: LiveData<List<StockInfo>> = _stockList

    private val _createGroup = MutableLiveData<SelfStockGroup>()
    val createGroup: LiveData<SelfStockGroup> = _createGroup

    private val _currSelectedGroup = MutableLiveData<SelfStockGroup>()
    val currSelectedGroup: LiveData<SelfStockGroup> = _currSelectedGroup

    /**
     * Selected stocks per group code; lists are created lazily by getOrPut, and the whole map is
     * cleared when the self-stock owner changes.
     */
    private val stockSelectStateMap =
        ConcurrentHashMap<Int, CopyOnWriteArrayList<StockInfo>>()

    private val _setFirstItem = MutableLiveData<SetFirstItem>()
    val setFirstItem: LiveData<SetFirstItem> = _setFirstItem

    //设置group删除群组的change时 过滤掉
    private val groupChangByCurrPage = AtomicBoolean(false)

    /**
     * A var because the owner-change listener swaps in the helper that getHelper returns after the
     * change.
     */
    private var selfStockHelper: IInternalSelfStockHelper = IInternalSelfStockHelper.getHelper()

    /**
     * One shared callback for editor calls; its constructor raises the flag only once, which is
     * why emptyCallback raises it again on every call.
     */
    private val emptyCallbackInstance: WeakViewModelCallback<Any?> by lazy(LazyThreadSafetyMode.NONE) {
        WeakViewModelCallback(this)
    }

    /**
     * The unchecked cast holds because the generic type is erased and this callback's onSuccess
     * never touches data.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Any?> emptyCallback(): OptionCallback<T> {
        groupChangByCurrPage.set(true)
        return emptyCallbackInstance as OptionCallback<T>
    }

    /**
     * A null group yields an empty list; otherwise the center's list for that group under the
     * editor lifecycle owner.
     */
    private fun getGroupStocks(group: SelfStockGroup?): List<StockInfo> {
        if (group == null) return emptyList()
        return selfStockHelper.getSelfStockCenter().getStockList(
            group,
            selfStockEditorLifecycleOwner
        )
    }

    /**
     * Resolved on every access from the current helper, so after an owner change the new helper's
     * editor is used.
     */
    private val selfStockEditor: ISelfStockEditor
        get() {
            val lifeCycleOwner = parentLifecycleOwner ?: this
            return selfStockHelper.getSelfStockCenter().getEditor(lifeCycleOwner)
        }

    /**
     * Holds the view model weakly so a pending center call does not keep it alive; the flag is
     * raised on construction and lowered in onResult.
     */
    @Suppress("UNCHECKED_CAST")
    open class WeakViewModelCallback<T>(
        viewModel: StockManagerViewModel
    ) : BaseOptionCallback<T>() {
        val viewModelRef = WeakReference(viewModel)

        init {
            // group changes made by this page are ignored until the result arrives
            viewModel.groupChangByCurrPage.set(true)
        }

        /**
         * Lowers the flag on success or failure; if the view model has already been collected, the
         * reset is skipped.
         */
        override fun onResult(success: Boolean, data: T, message: String?) {
            super.onResult(success, data, message)
            viewModelRef.get()?.groupChangByCurrPage?.set(false)
        }

        override fun onSuccess(data: T) {

        }
    }

    /**
     * Read fresh from the center on each access; nothing is cached here.
     */
    val allSelfStockGroups: List<SelfStockGroup>
        get() {
            return selfStockHelper.getSelfStockCenter().getGroups(selfStockEditorLifecycleOwner)
        }

    /**
     * Because selectGroup uses postValue, this still returns the previous group until the main
     * thread delivers the post.
     */
    val selectedGroup: SelfStockGroup?
        get() {
            return currSelectedGroup.value
        }

    /**
     * Posts a copy only when the list differs, then reselects the group with the current code, or
     * the first group if that code is gone. Example: selection code 3 and new codes [1, 2] select
     * group 1. An empty list returns without selecting. Reselecting also reloads the group's
     * stocks.
     */
    private fun updateGroupList(list: List<SelfStockGroup>) {
        if (!SelfStockUtil.areGroupListsEqual(list, groupList.value)) {
            _groupList.postValue(list.toList())
        }
        list.firstOrNull {
            it.code == selectedGroup?.code
        }.let {
            if (it == null) {
                selectGroup(list.getOrElse(0) { null } ?: return)
            } else {
                selectGroup(it)
            }
        }
    }

    /**
     * The selected group is left out of the targets because the stocks are listed there already.
     * Example: targets [A, B] with A selected copy only to B.
     */
    fun addSelfStockToGroup(stockList: List<StockInfo>, groupList: List<SelfStockGroup>) {
        var groups = groupList
        val selectedGroup = selectedGroup
        if (selectedGroup != null) {
            groups = groups.filter {
                it.code != selectedGroup.code
            }
        }
        selfStockHelper.getSelfStockCenter().copySelfStocks(
            stockList,
            groups,
            object :
                WeakViewModelCallback<Map<SelfStockGroup, List<StockInfo>>>(this) {
                override fun onSuccess(data: Map<SelfStockGroup, List<StockInfo>>) {
                    setMessage(
                        MessageInfo.Builder().apply {
                            setType(0)
                            setContent(
                                application.getString(R.string.hx_hq_selfstock_modify_self_stock_group_success)
                            )
                        }.build()
                    )
                    // This is the group selected when the copy started; its selection is cleared,
                    // and the group is reloaded only if it is still the selected one.
                    selectedGroup?.let { selectedGroup ->
                        val stockList = stockSelectStateMap[selectedGroup.code]
                        stockList?.clear()
                        if (selectedGroup == this@StockManagerViewModel.selectedGroup) {
                            selectGroup(selectedGroup)
                        }
                    }
                }
            })
    }

    /**
     * The parent owner must be stored first because editorLifecycleOwner is derived from it; the
     * listeners are bound through the helper current at this moment.
     */
    fun attachToParent(lifecycleOwner: LifecycleOwner?) {
        parentLifecycleOwner = lifecycleOwner
        val editorLifecycleOwner = selfStockEditorLifecycleOwner
        val ownerListenerHolder = AtomicReference<Any?>()
        val onSelfStockOwnerChangeListener = object : OnSelfStockOwnerChangeListener {
            override fun onOwnerChanged(owner: SelfStockOwner) {
                // Selections recorded against the previous owner's data are dropped.
                stockSelectStateMap.clear()
                // Avoid unnecessary assignment if helper hasn't changed
                val newHelper = IInternalSelfStockHelper.getHelper()
                if (selfStockHelper != newHelper) {
                    selfStockHelper = newHelper
                }
            }
        }
        selfStockHelper.bindSelfStockListener(
            editorLifecycleOwner,
            selfStockChangeListener
        )
        ownerListenerHolder.set(
            selfStockHelper.bindOwnerChangeListener(
                editorLifecycleOwner, onSelfStockOwnerChangeListener
            )
        )
        // Loads the current groups at once, which also selects one and starts its name lookup.
        updateGroupList(allSelfStockGroups)
    }

    /**
     * Each list posted to pendingRequestStockNameList, including one posted before this call, is
     * handed to requestStockName while lifecycleOwner is active.
     */
    override fun attach(lifecycleOwner: LifecycleOwner) {
        super.attach(lifecycleOwner)
        val observer = Observer<List<StockInfo>> { stockList ->
            requestStockName(stockList)
        }
        pendingRequestStockNameList.observe(
            lifecycleOwner,
            observer
        )
    }

    /**
     * Name cache: entries are written with formatStockKey(market, code) and read with toKey, so
     * both must produce the same key for a lookup to hit.
     */
    private val stockNameMap = ArrayMap<String, String>()

    /**
     * Uses only the cache and falls back to the stock code; it never starts a request.
     */
    fun fillStockName(list: List<StockInfo>): List<StockInfo> {
        return list.map {
            val name =
                stockNameMap[SelfStockUtil.toKey(it)] ?: it.stockCode
            it.copy(stockName = name)
        }
    }

    /**
     * Cancels the earlier fallback and handler first. If every stock has a non-empty cached name,
     * it posts them without a request. Example: 3 stocks with 3 cached names are posted at once;
     * with 2 cached, the network is asked.
     */
    private fun requestStockName(selfStocks: List<StockInfo>) {
        pendingUiRunnable?.let { GlobalHandler.removeCallbacks(it) }
        pendingUiRunnable = null
        requestInstanceId?.let { ConnectionHelper.queueManagement3.remove(it) }
        requestInstanceId = null
        val stocks = selfStocks.mapNotNull {
            val name =
                stockNameMap[SelfStockUtil.toKey(it)] ?: return@mapNotNull null
            if (name.isEmpty()) return@mapNotNull null
            it.copy(stockName = name)
        }.toMutableList()
        if (stocks.size == selfStocks.size) {
            _stockList.postValue(stocks)
            return
        }
        // Asks for up to 600 rows starting at row 0.
        val request =
            RequestParam().apply {
                addExtension("startrow", 0)
                addExtension("rowcount", 600)
                addExtension("sortid", 1)
                addExtension("sortorder", 1)
                addExtension("selfstockcustom", 1)
            }
        // Codes and markets are joined in the same order, each followed by "|", so stocks A and B
        // give "A|B|".
        val stockCodeList = StringBuilder()
        val marketCodeList = StringBuilder()
        selfStocks.forEach { selfStock ->
            stockCodeList.append(selfStock.stockCode).append("|")
            marketCodeList.append(selfStock.marketCode).append("|")
        }
        request.addExtension("stocklist", stockCodeList.toString())
        request.addExtension("marketlist", marketCodeList.toString())

        // Rebuilds the list as the fallback to show if the reply is late: each stock gets its
        // non-empty cached name or its code.
        stocks.clear()
        for (selfStock in selfStocks) {
            val stockName = stockNameMap[SelfStockUtil.toKey(selfStock)]
            stocks.add(
                selfStock.copy(
                    stockName = (stockName?.takeIf { it.isNotEmpty() } ?: selfStock.stockCode)
                )
            )
        }

        // 设置用于信号回传时处理监听器的状态标识并记录到队列管理器
        val uiUpdated = AtomicBoolean(false)
        // Runs after 1000 ms; uiUpdated keeps it from overwriting once the reply handler has run.
        val uiRunnable = Runnable {
            if (!uiUpdated.get()) {
                uiUpdated.set(true)
                _stockList.value = stocks
            }
        }
        pendingUiRunnable = uiRunnable
        GlobalHandler.postDelayed(uiRunnable, 1000)
        requestInstanceId?.let {
            ConnectionHelper.queueManagement3.remove(it)
        }
        // The handler unregisters itself, cancels the fallback and marks the UI as updated before
        // parsing, so the late fallback cannot replace the parsed names.
        val instanceId = ConnectionHelper.queueManagement3.register { baseStruct ->
            ConnectionHelper.queueManagement3.remove(baseStruct.instanceId)
            GlobalHandler.removeCallbacks(uiRunnable)
            uiUpdated.set(true)
            handleRequestStockNameResult(baseStruct, selfStocks)
        }
        requestInstanceId = instanceId

        // The instance id tags the request so its reply reaches the handler registered above.
        ConnectionHelper.requestEmitter3.build()
            .frameId(2228)
            .pageId(1272)
            .setParams(request.serialize())
            .instanceId(instanceId)
            .request()
    }

    /**
     * A reply that is not a table clears the list. Otherwise it caches each row's non-empty name
     * and maps every stock to its cached name or its code.
     */
    private fun handleRequestStockNameResult(
        baseStruct: StuffBaseStruct?,
        selfStocks: List<StockInfo>
    ) {
        if (baseStruct !is StuffTableStruct) {
            _stockList.postValue(emptyList())
            return
        }
        val stuffTableStruct = baseStruct as? StuffTableStruct
        val names = stuffTableStruct?.getData(55)
        val codes = stuffTableStruct?.getData(4)
        val markets = stuffTableStruct?.getData(34338)
        val count = stuffTableStruct?.row ?: 0
        if (count > 0) {
            // i is raised inside the loop condition, so the body reads row i - 1 and continue
            // still advances. Example: count 2 visits rows 0 and 1.
            var i = 0
            var value: String?
            var name: String?
            var market: String?
            while (i++ < count) {
                // A row missing its code, name or market is skipped without caching.
                value = getValue(codes, i - 1) ?: continue
                name = getValue(names, i - 1) ?: continue
                market = getValue(markets, i - 1) ?: continue
                if (name.isNotEmpty()) {
                    stockNameMap[SelfStockUtil.formatStockKey(market, value)] = name
                }
            }
        }

        val stocks = selfStocks.map { selfStock ->
            val stockName = stockNameMap[SelfStockUtil.toKey(selfStock)]
            selfStock.copy(
                stockName = (stockName ?: selfStock.code)
            )
        }
        _stockList.postValue(stocks)
    }

    /**
     * Returns null for a missing array or an index outside 0 until size.
     */
    private fun getValue(values: Array<String>?, index: Int): String? {
        values ?: return null
        if (index < 0 || index > values.size - 1) return null
        return values[index]
    }

    /**
     * Ignores notifications while this page's own edit is pending; otherwise it reloads the groups
     * from the center instead of using the list passed in.
     */
    val selfStockChangeListener: SelfStockChangeListener = object : SelfStockChangeListener {
        override fun onGroupsChanged(groups: List<SelfStockGroup>) {
            if (groupChangByCurrPage.get()) {
                return
            }
            val list = allSelfStockGroups
            updateGroupList(list)
        }
    }

    /**
     * False for a null or empty name or an exact label match; true if no group list is loaded yet.
     * Example: labels [A, B] reject "A" and accept "C".
     */
    fun checkGroupNameValid(groupName: String?): Boolean {
        if (groupName.isNullOrEmpty()) return false
        val currentGroups = groupList.value ?: return true

        val group = currentGroups.firstOrNull {
            groupName == it.label
        } ?: return true

        return false
    }

    /**
     * Uses a plain callback, so the flag is not raised and the group change from the creation
     * reaches selfStockChangeListener.
     */
    fun createGroup(groupName: String) {
        selfStockHelper.getSelfStockCenter().createGroup(
            groupName,
            object : BaseOptionCallback<SelfStockGroup>() {
                override fun onSuccess(data: SelfStockGroup) {
                    _createGroup.postValue(data)
                }

                override fun onFailure(data: SelfStockGroup?, message: String?) {
                    setMessage(MessageInfo.Builder().apply {
                        setContent(if (message == null) " 新建分组失败" else "$message")
                    }.build())
                }
            })

    }

    /**
     * 所有改动沉淀到数据层
     */
    fun completeModify() {
        // Uses the same lifecycle owner as selfStockEditor, so the edits made through that editor
        // are the ones finished.
        selfStockHelper.getSelfStockCenter().finishEdit(
            selfStockEditorLifecycleOwner
        )
    }

    /**
     * Stocks are read at once, but both values are posted; names are filled later through the
     * pending-list observer.
     */
    fun selectGroup(stockGroup: SelfStockGroup) {
        _currSelectedGroup.postValue(stockGroup)
        val list = getGroupStocks(stockGroup)
        pendingRequestStockNameList.postValue(list)
    }

    /**
     * Returns false only for a null group; a group with no entry is left as it is.
     */
    fun clearAllSelect(group: SelfStockGroup?): Boolean {
        if (group == null) return false
        stockSelectStateMap[group.code]?.clear()
        return true
    }

    /**
     * Replaces the group's selection with its full current stock list.
     */
    fun selectAll(group: SelfStockGroup?): Boolean {
        if (group == null) return false
        val selectedStockList = stockSelectStateMap.getOrPut(group.code) {
            CopyOnWriteArrayList()
        }
        selectedStockList.run {
            clear()
            addAll(getGroupStocks(group))
        }
        return true
    }

    /**
     * Matches by SelfStockUtil.isSameStock, not by object equality.
     */
    fun isSelected(group: SelfStockGroup?, stockInfo: StockInfo): Boolean {
        if (group == null) return false
        return stockSelectStateMap[group.code]?.firstOrNull {
            SelfStockUtil.isSameStock(it, stockInfo)
        } != null
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    fun getSelectedStockList(group: SelfStockGroup?): List<StockInfo> {
        if (group == null) {
            return emptyList()
        }
        return stockSelectStateMap[group.code] ?: emptyList()
    }

    fun hasSelectedStock(group: SelfStockGroup?): Boolean {
        if (group == null) return false
        return stockSelectStateMap[group.code]?.isNotEmpty() ?: false
    }


    /**
     * Compares counts only; an empty group is never all selected. Example: 5 stocks and 5 selected
     * give true.
     */
    fun isAllSelected(group: SelfStockGroup?): Boolean {
        if (group == null) return false
        val allList = getGroupStocks(group)
        if (allList.isNullOrEmpty()) return false
        val count = allList.size
        val selectedCount = stockSelectStateMap[group.code]?.size ?: 0
        return count == selectedCount
    }

    /**
     * Removes every entry matching the stock or adds it once; true for any non-null group.
     */
    fun toggleSelectState(group: SelfStockGroup?, stockInfo: StockInfo): Boolean {
        if (group == null) return false
        val selectedStockList = stockSelectStateMap.getOrPut(group.code) {
            CopyOnWriteArrayList()
        }

        val itemFound = selectedStockList.find {
            SelfStockUtil.isSameStock(it, stockInfo)
        }
        if (itemFound != null) {
            selectedStockList.removeAll {
                SelfStockUtil.isSameStock(stockInfo, it)
            }
        } else {
            selectedStockList.add(stockInfo)
        }
        return true
    }

    /**
     * On success, drops the removed stocks from the group's selection and reloads the group only
     * if it is still selected.
     */
    fun removeSelfStock(group: SelfStockGroup, stockList: List<StockInfo>) {
        selfStockHelper.getSelfStockCenter().removeSelfStocks(
            stockList,
            listOf(group),
            object : WeakViewModelCallback<Map<SelfStockGroup, List<StockInfo>>>(this) {
                override fun onSuccess(data: Map<SelfStockGroup, List<StockInfo>>) {
                    setMessage(
                        MessageInfo.Builder().apply {
                            setType(0)
                            setContent(
                                application.getString(R.string.hx_hq_selfstock_remove_self_stock_success)
                            )
                        }.build()
                    )
                    val stockSelectList = stockSelectStateMap[group.code]
                    stockSelectList?.removeAll {
                        SelfStockUtil.containsStock(stockList, it)
                    }
                    val selectedGroup = selectedGroup
                    if (selectedGroup == null || selectedGroup.code != group.code) {
                        return
                    }
                    selectGroup(group)
                }
            })
    }

    /**
     * Upper bounds are not checked here; the shared callback raises the flag, so the change
     * notification from the swap is ignored until its result arrives.
     */
    fun swapItemPosition(
        fromPosition: Int,
        toPosition: Int
    ): Boolean {
        val selfStockGroup = selectedGroup ?: return false
        if (fromPosition < 0 || toPosition < 0) {
            return false
        }
        selfStockEditor.swapSelfStock(
            selfStockGroup,
            fromPosition,
            toPosition,
            emptyCallback()
        )
        return true
    }

    /**
     * Position 0 is rejected because it is already first; the editor answers at once, and an event
     * carrying the original position is emitted only on success. setValue is used, so this must
     * run on the main thread.
     */
    fun setItemFirst(
        fromPosition: Int
    ): Boolean {
        val selfStockGroup = selectedGroup ?: return false
        if (fromPosition == 0) return false
        val result = selfStockEditor.setSelfStockFirst(
            selfStockGroup,
            fromPosition
        )
        if (result) {
            _setFirstItem.value = SetFirstItem(fromPosition)
        }
        return result
    }

    /**
     * Same choice of owner as selfStockEditor: the parent if attached, else this view model.
     */
    private val selfStockEditorLifecycleOwner: LifecycleOwner
        get() {
            return parentLifecycleOwner ?: this
        }

    /**
     * Unregisters the handler of any name request still in flight.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        requestInstanceId?.let { ConnectionHelper.queueManagement3.remove(it) }
    }
}
