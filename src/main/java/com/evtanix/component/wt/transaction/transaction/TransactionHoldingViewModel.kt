/*
 * Turns the account's stock positions into a sortable holdings table, and gives the list to
 * callers that suspend until it arrives. loadDefaultData reads the account id, reuses or replaces
 * the StockAssetManager for that account, registers two observers and starts an auto-refresh. The
 * position observer caches each list, completes any waiting queryHoldingList callers and rebuilds
 * the table model with the current sort applied. attach should run first, because it loads the
 * saved sort for the page type, and sort later uses that page type to persist changes.
 */
package com.evtanix.component.wt.transaction.transaction

import android.app.Application
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.launchWithAutoCancel
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.Result
import com.evtanix.component.base.awaitFuture
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.wt.capital.model.PositionInfo
import com.evtanix.component.wt.transaction.base.datasource.bean.WrapperPositionInfo
import com.evtanix.component.wt.transaction.base.datasource.bean.WrapperPositionInfoTableConvertorFactory
import com.evtanix.component.wt.transaction.common.enums.TransactionDirection
import com.evtanix.component.wt.transaction.common.sort.SortCondition
import com.evtanix.component.wt.transaction.holding.StockAssetManager
import com.evtanix.component.wt.transaction.holding.datasource.HoldingRepository
import com.evtanix.component.wt.transaction.holding.datasource.bean.AbsCapitalInfo
import com.evtanix.plat.android.R
import com.evtanix.tableconvertor.compact.sort.SortDirection
import com.evtanix.tableconvertor.compact.sort.sortQueryModel
import com.evtanix.tableconvertor.compact.toQueryModel
import kotlinx.coroutines.Dispatchers
import javax.inject.Inject

open class TransactionHoldingViewModel @Inject constructor(
    private val application: Application,
    val holdingRepository: HoldingRepository,
) : HXBladeQueryViewModel() {

    /**
     * Converts wrapped positions into the table query model and maps between column indexes and
     * the sort cell ids that are saved.
     */
    private val positionConvertorFactory = WrapperPositionInfoTableConvertorFactory()

    /**
     * Stays null until the manager first emits a list; after that, queryHoldingList returns this
     * cached list without waiting.
     */
    var positionInfoList: List<PositionInfo>? = null
        private set

    /**
     * Completer of the most recent caller waiting in queryHoldingList; the position observer
     * completes it and clears it, and earlier waiters are chained onto it.
     */
    @Volatile
    private var queryPositionListCompleter: CallbackToFutureAdapter.Completer<Result<List<PositionInfo>>>? =
        null

    private var stockAssetManager: StockAssetManager? = null

    var sortCondition: SortCondition<Int> = SortCondition.getEmpty()
        private set

    /**
     * Together with pendingPositionListVersion, this decides whether a call to
     * dispatchPositionListWhenIdle rebuilds the table or only advances this counter.
     */
    private var currPositionListVersion = -1

    private var pendingPositionListVersion = -1
    private val _capitalInfo = MutableLiveData<AbsCapitalInfo>()
    val capitalInfo: LiveData<AbsCapitalInfo> = _capitalInfo

    private val stockPositionListObserver: Observer<List<PositionInfo>?> =
        Observer<List<PositionInfo>?> {
            positionInfoList = it
            queryPositionListCompleter?.apply {
                set(Result.success(data = it))
                queryPositionListCompleter = null
            }
            // A null emission is shown as an empty table, while positionInfoList keeps the null.
            dispatchPositionListWhenIdle(it.orEmpty())
        }

    private val stockAssetObserver: Observer<AbsCapitalInfo?> = Observer<AbsCapitalInfo?> {
        _capitalInfo.value = it
    }

    private val _refreshHolding = MutableLiveData<Boolean>()

    private fun registerObserver2StockAssetManager(stockAssetManager: StockAssetManager) {
        // The casts let nullable-typed observers be passed where non-null observer types are
        // expected.
        stockAssetManager.observePositionList(this, stockPositionListObserver as Observer<List<PositionInfo>>)
        stockAssetManager.observeCapital(this, stockAssetObserver as Observer<AbsCapitalInfo>)
    }

    val refreshHolding: LiveData<Boolean>
        get() = _refreshHolding
    /**
     * Replaces "/" in column headers when it differs from "/"; because it is open, subclasses can
     * supply another delimiter.
     */
    open val tableHeadNameDelimiter: String =
        application.resources.getString(R.string.hx_wt_transaction_holding_table_header_name_delimiter)

    private var pageType: TransactionDirection = TransactionDirection.UNDEFINED

    fun attach(lifecycleOwner: LifecycleOwner, pageType: TransactionDirection) {
        super.attach(lifecycleOwner)
        this.pageType = pageType
        // The saved sort cell id is mapped back to a column index. It is applied with saveState
        // false, so restoring the sort does not write it back.
        val sortCondition =
            holdingRepository.loadSortCondition(pageType) { positionConvertorFactory.indexOfSortCellId(it) }
        sort(sortCondition, false)
    }

    fun isSupportSort(column: Int): Boolean {
        return positionConvertorFactory.isColumnHidden(column)
    }

    override fun loadDefaultData() {
        // Runs on the main dispatcher, so the manager swap, observer registration and field
        // assignment all happen on the main thread.
        launchWithAutoCancel(uniqueCancelKey = "start_stock_manager", context = Dispatchers.Main) {

            val accountIdResult = holdingRepository.accountId
            if (accountIdResult.isSuccess) {
                val accountId = accountIdResult.data
                // A successful result with a null account id does nothing.
                if (accountId != null) {
                    var manager = stockAssetManager
                    // A manager is reused only while it belongs to the same account; otherwise the
                    // old one is released before a new one is created.
                    if (manager == null) {
                        manager = StockAssetManager.create(accountId, application)
                    } else {
                        //账号是否匹配
                        if (!manager.isAccount(accountId)) {
                            //账号不匹配， 重新创建账号持仓列表管理器
                            manager.release()
                            manager = StockAssetManager.create(accountId, application)
                        }
                    }
                    // Observers are registered again on every load, including when the existing
                    // manager is reused.
                    registerObserver2StockAssetManager(manager)
                    _refreshHolding.postValue(true)
                    manager.refresh(autoRefresh = true)
                    stockAssetManager = manager
                }

            } else {
                setMessage(MessageInfo.build {
                    type = 1
                    content = accountIdResult.message
                })
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // The manager is released but the field is not cleared.
        stockAssetManager?.release()
    }

    override fun onInit() {
        super.onInit()
        // Pushes an empty list first so the table has its headers and model before any positions
        // arrive.
        dispatchPositionListWhenIdle(emptyList())
    }

    /**
     * Left empty because every row comes from the manager's full position list, not from paging.
     */
    override fun loadMoreData(
        lastModel: HXQueryModel?,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ) {
    }

    /**
     * Sets the model directly, skipping the version counters, the header delimiter and the sort.
     */
    fun setEmptyModel() {
        val queryModel = positionConvertorFactory.toQueryModel(emptyList())
        setModel(queryModel)
    }

    fun sort(sortCondition: SortCondition<Int>, saveState: Boolean = true) {
        this.sortCondition = sortCondition
        // Re-sorts the current model in place, so the visible table changes without a rebuild.
        this.queryModel.value?.sortQueryModel(sortCondition.direction, sortCondition.key)
        if (!saveState) {
            return
        }
        // Persisted only when the column index maps to a sort cell id, under the pageType set by
        // attach.
        val index = positionConvertorFactory.getSortCellId(sortCondition.key)
        if (index != null) {
            holdingRepository.saveSortState(index, sortCondition.direction, pageType)
        }
    }

    suspend fun queryHoldingList(): Result<List<PositionInfo>> {
        return positionInfoList?.let {
            Result.success(data = it)
        } ?: run {
            // Suppose caller A is waiting and caller B arrives: B's completer becomes current and
            // A is chained to it, so when the observer completes B, A receives the same result.
            val previous = queryPositionListCompleter
            lateinit var completer: CallbackToFutureAdapter.Completer<Result<List<PositionInfo>>>
            val future = CallbackToFutureAdapter.getFuture<Result<List<PositionInfo>>> {
                completer = it
                queryPositionListCompleter = it
            }
            // An earlier waiting caller is completed with the same result.
            if (previous != null) {
                future.addListener({
                    if (future.isCancelled) {
                        // If B is cancelled while it is still current, A's completer is restored
                        // so A still gets the next emitted list.
                        if (queryPositionListCompleter === completer) queryPositionListCompleter = previous
                    } else {
                        previous.set(future.get())
                    }
                }, { it.run() })
            }
            // Suspends until the position observer sets the result.
            future.awaitFuture()
        }
    }

    fun dispatchPositionListWhenIdle(list: List<PositionInfo>) {
        val lastPendingVersion = pendingPositionListVersion
        // Each call takes the next pending version. Starting with both counters at 0, a call makes
        // pending 1 and current 1, then rebuilds. If current were 0 while pending was 2, the next
        // call would only raise current to 1 and return without rebuilding.
        val version = ++pendingPositionListVersion
        // 仍有未处理的版本时只推进当前版本，不刷新表格
        if (currPositionListVersion < lastPendingVersion) {
            currPositionListVersion++
            return
        }
        currPositionListVersion = version

        val positionInfoList = list.map(::WrapperPositionInfo)
        val model = positionConvertorFactory.toQueryModel(positionInfoList, "rowData")
        if ("/" != tableHeadNameDelimiter) {
            model.headers = model.headers?.map { it.replace("/", tableHeadNameDelimiter) }
        }
        // The saved sort is reapplied to every new model so that refreshed data keeps the user's
        // order; with NO, the converter's row order is kept.
        if (sortCondition.direction != SortDirection.NO) {
            model.sortQueryModel(sortCondition.direction, sortCondition.key)
        }
        setModel(model)
    }
}
