/*
 * Chooses which StockAssetManager serves capital and position data for the current fund account,
 * and forwards observe, refresh and pause calls to it. Those four calls run in coroutines on the
 * main-immediate scope. Each one resolves its manager through createAssetManager and then stores
 * it in assetManager, the only shared state. When a refresh finds a different manager,
 * StockAssetManager.transfer is first called from the old manager to the new one. init and
 * setFundAccount work synchronously on the same field.
 */
package com.evtanix.component.wt.transaction.holding.service

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.evtanix.component.auth.IAccountDataService
import com.evtanix.component.wt.capital.model.PositionInfo
import com.evtanix.component.wt.transaction.account.AccountUtil
import com.evtanix.component.wt.transaction.holding.StockAssetManager
import com.evtanix.component.wt.transaction.holding.datasource.bean.AbsCapitalInfo
import com.evtanix.lib.log.Logger
import com.evtanix.lib.utils.Utils
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class StockAssetServiceImpl(private val accountDataService: IAccountDataService) :
    IStockAssetService {

    /**
     * Holds only the context it is given, and that context has no Job, so launched coroutines
     * share no parent and are never cancelled as a group here.
     */
    class ContextScope(context: CoroutineContext) : CoroutineScope {
        override val coroutineContext: CoroutineContext = context
    }

    private val scope = ContextScope(Dispatchers.Main.immediate)

    private var assetManager: StockAssetManager? = null
    private var requestJob: Job? = null

    /**
     * The old manager defaults to the new one, so the first init makes no transfer. A later init
     * moves from the stored manager to a fresh default one when the two differ, and then the
     * static init runs.
     */
    override fun init() {
        val newManager = StockAssetManager.createDefault(Utils.getApp())
        val oldManager = assetManager ?: newManager
        if (newManager != oldManager) {
            StockAssetManager.transfer(last = oldManager, curr = newManager)
            assetManager = newManager
        }
        StockAssetManager.init()
    }

    override fun observeCapitalInfo(lifecycleOwner: LifecycleOwner, observer: Observer<AbsCapitalInfo>) {
        // The manager is stored only after the observer is registered on it.
        scope.launch {
            val newManager = createAssetManager()
            newManager.observeCapital(lifecycleOwner, observer)
            assetManager = newManager
        }
    }

    override fun observePositions(lifecycleOwner: LifecycleOwner, observer: Observer<List<PositionInfo>>) {
        scope.launch {
            val newManager = createAssetManager()
            newManager.observePositionList(lifecycleOwner, observer)
            assetManager = newManager
        }
    }

    override fun startRequest(
        autoRefresh: Boolean,
        clearCapitalCache: Boolean
    ) {
        // Cancels the previous request so that only the latest launch goes on to refresh.
        requestJob?.cancel()
        requestJob = scope.launch {
            val newManager = createAssetManager()
            val oldManager = assetManager
            if (newManager.isSameAs(oldManager)) {
                Logger.log("IStockAssetService fundAccount same to last directly call startRequest")
            } else {
                Logger.log("IStockAssetService fundAccount changed ")
                assetManager = newManager
                //最新的数据源缓存更新了
                oldManager?.let { StockAssetManager.transfer(it, newManager) }
            }
            // Refresh runs on both branches, after any transfer.
            newManager.refresh(autoRefresh, clearCapitalCache)
        }
    }

    override fun stopRequest() {
        scope.launch {
            assetManager?.onPause()
        }
    }

    //有资金账号时按账号创建manager，否则创建默认manager
    private fun createAssetManager(): StockAssetManager {
        // A null or an empty fund account both fall back to the default manager: the current one
        // while it is a default one, so observers registered before the login move together.
        val fundAccount = AccountUtil.getFundAccount(accountDataService)?.let {
            if (it.isNotEmpty()) {
                StockAssetManager.getOrCreate(it, Utils.getApp())
            } else {
                null
            }
        } ?: assetManager?.takeIf { it.isFundAccountEmpty() } ?: StockAssetManager.createDefault(Utils.getApp())
        return fundAccount
    }

    //内部会判断是否需要重新创建manager 重新设置账号
    override fun setFundAccount(fundAccount: String) {
        // Runs off the scope. If the stored manager matches this account, a transfer is made to a
        // new default manager, which replaces it before the static account is set.
        val oldManager = assetManager
        val newManager = StockAssetManager.getOrCreate(fundAccount, Utils.getApp())
        //当前manager属于该账号时切换为默认manager
        if (newManager.isSameAs(oldManager)) {
            val func = StockAssetManager.createDefault(Utils.getApp())
            StockAssetManager.transfer(newManager, func)
            assetManager = func
        }
        StockAssetManager.setFundAccount(fundAccount)
    }
}
