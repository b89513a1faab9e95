/*
 * Caches capital, position and stock data for one fund account and passes it to lifecycle-bound
 * observers. getOrCreate keeps one manager per account in a shared map, and refresh cancels any
 * running query before starting a capital-service query for a non-empty account. That query's
 * listener posts results into three LiveData fields. The observe methods keep one observer per
 * owner for each stream, and an owner's first registration adds a hook that drops its observers on
 * destroy. transfer moves observers between managers, while release and clearAll tear the state
 * down.
 */
package com.evtanix.component.wt.transaction.holding

import android.app.Application
import androidx.collection.ArrayMap
import androidx.collection.ArraySet
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.evtanix.component.wt.capital.SimpleCapitalUpdateListener
import com.evtanix.component.wt.capital.model.CapitalInfo
import com.evtanix.component.wt.capital.model.PositionInfo
import com.evtanix.component.wt.capital.model.StockInfo
import com.evtanix.component.wt.capital.service.ICapitalService
import com.evtanix.component.wt.transaction.di.SingletonInDependencies
import com.evtanix.component.wt.transaction.holding.datasource.bean.AbsCapitalInfo
import com.evtanix.component.wt.transaction.holding.datasource.bean.WrapperCapitalInfo
import dagger.hilt.android.EntryPointAccessors
import java.io.Closeable
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap

/**
 * The constructor is private, so instances come only from create. create does not add to managers;
 * only getOrCreate stores a manager there.
 */
class StockAssetManager private constructor(private val fundAccount: String, application: Application) {
    private val capitalService: ICapitalService =
        EntryPointAccessors.fromApplication(application, SingletonInDependencies::class.java)
            .provideICapitalService()
    /**
     * Handle of the running query; closing it stops updates. It stays null until refresh runs
     * queryCapital for a non-empty account.
     */
    private var capitalQuery: Closeable? = null
    companion object {
        /**
         * Keyed by fund account; it holds only managers built through getOrCreate.
         */
        private val managers = ConcurrentHashMap<String, StockAssetManager>()

        @JvmStatic
        fun getOrCreate(fundAccount: String, application: Application): StockAssetManager {
            var manager = managers[fundAccount]
            if (manager == null) {
                manager = create(fundAccount, application)
                // Two threads may both build a manager. putIfAbsent returns the one already
                // stored, so every caller gets the same instance, and the extra one is dropped
                // before any query is started on it.
                manager = managers.putIfAbsent(fundAccount, manager) ?: manager
            }
            return manager
        }

        /**
         * Builds a manager with an empty account and does not store it. refresh on it can clear
         * caches but starts no query.
         */
        fun createDefault(application: Application) = create("", application)

        @JvmStatic
        fun clearAll() {
            // Copies the map before clearing, because release removes the manager from managers
            // during the loop.
            val values = HashMap<String, StockAssetManager>(managers)
            managers.clear()
            values.values.forEach(StockAssetManager::release)
        }

        @JvmStatic
        fun dispose(fundAccount: String?) {
            fundAccount ?: return
            val manager = managers[fundAccount] ?: return
            // release also removes the entry from managers, so a later getOrCreate for this
            // account builds a new manager.
            manager.release()
        }

        /**
         * The fund account last set through IStockAssetService.setFundAccount.
         */
        @Volatile
        var currentFundAccount: String? = null
            private set

        /**
         * Starts from a clean state: the cached managers are released and no account is set.
         */
        @JvmStatic
        fun init() {
            currentFundAccount = null
            clearAll()
        }

        @JvmStatic
        fun setFundAccount(fundAccount: String) {
            currentFundAccount = fundAccount
        }

        @JvmStatic
        fun create(fundAccount: String, application: Application) =
            StockAssetManager(fundAccount, application)

        /**
         * Moves the capital and position observers registered on [last] over to [curr].
         */
        @JvmStatic
        fun transfer(last: StockAssetManager, curr: StockAssetManager) {
            // Each observer is detached from both managers and then registered on curr under the
            // same owner. Posting curr's current value again sends it to curr's active observers;
            // if curr holds no value yet, null is posted.
            last.capitalObservers.entries.forEach {
                last.capitalLiveData.removeObserver(it.value)
                curr.capitalLiveData.removeObserver(it.value)
                curr.observeCapital(it.key, it.value)
                curr.capitalLiveData.postValue(curr.capitalLiveData.value)
            }

            last.positionObservers.entries.forEach {
                last.positionLiveData.removeObserver(it.value)
                curr.positionLiveData.removeObserver(it.value)
                curr.observePositionList(it.key, it.value)
                curr.positionLiveData.postValue(curr.positionLiveData.value)
            }
            // 清除之前管理的Observer
            last.capitalObservers.clear()
            last.positionObservers.clear()
        }
    }

    private val capitalLiveData = MutableLiveData<AbsCapitalInfo>()
    /**
     * One observer per owner; a later registration for the same owner replaces the earlier one.
     */
    private val capitalObservers: ArrayMap<LifecycleOwner, Observer<AbsCapitalInfo>> =
        ArrayMap()

    private val positionLiveData = MutableLiveData<List<PositionInfo>>()
    private val positionObservers: ArrayMap<LifecycleOwner, Observer<List<PositionInfo>>> =
        ArrayMap()

    private val stockLiveData = MutableLiveData<List<StockInfo>>()
    private val stockObservers: ArrayMap<LifecycleOwner, Observer<List<StockInfo>>> = ArrayMap()

    /**
     * Owners whose lifecycle already carries the destroy hook, so bindLifecycle runs once per
     * owner until the owner is removed.
     */
    private val owners = ArraySet<LifecycleOwner>()

    /**
     * Compares accounts only, so two different instances for the same account count as the same.
     */
    fun isSameAs(sam: StockAssetManager?): Boolean {
        if (sam == null) return false
        return sam.fundAccount == fundAccount
    }

    override fun toString(): String {
        return "StockAssetManager-$fundAccount@${hashCode()}"
    }

    fun release() {
        // Cancels the query first, so the listener stops posting, then detaches all observers. The
        // stored LiveData values are kept.
        cancelQuery()
        managers.remove(fundAccount)
        clearObservers(capitalObservers, capitalLiveData)
        clearObservers(positionObservers, positionLiveData)
        clearObservers(stockObservers, stockLiveData)
        owners.clear()
    }

    private fun cancelQuery() {
        capitalQuery?.close()
        capitalQuery = null
    }

    /**
     * Stops the running capital query while the page is paused; refresh() starts a new one.
     */
    fun onPause() {
        cancelQuery()
    }

    fun isAccount(fundAccount: String): Boolean {
        return fundAccount == this.fundAccount
    }

    fun isFundAccountEmpty(): Boolean {
        // True only when the account is the empty string, as with createDefault.
        return fundAccount?.isEmpty() ?: true
    }

    fun observeCapital(
        lifecycleOwner: LifecycleOwner,
        observer: Observer<AbsCapitalInfo>
    ) {
        observeLiveData(lifecycleOwner, capitalLiveData, observer, capitalObservers)
    }


    fun observeStockInfo(
        lifecycleOwner: LifecycleOwner,
        observer: Observer<List<StockInfo>>
    ) {
        observeLiveData(lifecycleOwner, stockLiveData, observer, stockObservers)
    }

    fun observePositionList(
        lifecycleOwner: LifecycleOwner,
        observer: Observer<List<PositionInfo>>
    ) {
        observeLiveData(lifecycleOwner, positionLiveData, observer, positionObservers)
    }

    /**
     * Drops all observers of the owner once it is destroyed.
     */
    fun bindLifecycle(lifecycleOwner: LifecycleOwner) {
        lifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                // Only ON_DESTROY triggers cleanup; other events are ignored.
                if (event == Lifecycle.Event.ON_DESTROY) {
                    removeObserverFor(source, positionObservers, positionLiveData)
                    removeObserverFor(source, capitalObservers, capitalLiveData)
                    removeObserverFor(source, stockObservers, stockLiveData)
                    owners.remove(source)
                    // The hook unregisters itself, so a destroyed owner keeps no reference to this
                    // manager.
                    source.lifecycle.removeObserver(this)
                }
            }
        })
    }

    private fun <T> clearObservers(
        observerCache: ArrayMap<LifecycleOwner, Observer<T>>,
        liveData: MutableLiveData<T>
    ) {
        for (entry in observerCache.entries) {
            liveData.removeObserver(entry.value)
        }
        observerCache.clear()
    }

    fun removeObservers(lifecycleOwner: LifecycleOwner) {
        removeObserverFor(lifecycleOwner, capitalObservers, capitalLiveData)
        removeObserverFor(lifecycleOwner, positionObservers, positionLiveData)
        removeObserverFor(lifecycleOwner, stockObservers, stockLiveData)
        owners.remove(lifecycleOwner)
    }

    private fun <T> removeObserverFor(
        lifecycleOwner: LifecycleOwner,
        observerCache: ArrayMap<LifecycleOwner, Observer<T>>,
        liveData: MutableLiveData<T>
    ) {
        val observer = observerCache.remove(lifecycleOwner) ?: return
        liveData.removeObserver(observer)
    }

    private fun <T> observeLiveData(
        lifecycleOwner: LifecycleOwner,
        liveData: MutableLiveData<T>,
        observer: Observer<T>,
        observerCache: ArrayMap<LifecycleOwner, Observer<T>>,
    ) {
        // ArraySet.add returns false for an owner seen before, which prevents stacking duplicate
        // destroy hooks.
        if (owners.add(lifecycleOwner)) bindLifecycle(lifecycleOwner)
        val exist = observerCache[lifecycleOwner]
        observerCache[lifecycleOwner] = observer
        // Re-registering the same observer for the same owner leaves the LiveData untouched. A
        // different observer replaces the old one, so each owner has at most one per stream.
        if (exist == observer) return
        exist?.let(liveData::removeObserver)
        liveData.observe(lifecycleOwner, observer)
    }

    private fun queryCapital(autoRefresh: Boolean) {
        capitalQuery = capitalService.queryCapital(autoRefresh, object : SimpleCapitalUpdateListener() {
            override fun onCapitalInfoUpdate(capitalInfo: CapitalInfo) {
                // An update always replaces the capital value.
                capitalLiveData.postValue(WrapperCapitalInfo(capitalInfo))
            }

            override fun onCapitalInfoChanged(capitalInfo: CapitalInfo) {
                // A change fills in the value only when nothing is stored yet. value reflects only
                // applied posts, so a postValue still pending still reads as null here.
                if (capitalLiveData.value == null){
                    capitalLiveData.postValue(WrapperCapitalInfo(capitalInfo))
                }
            }

            override fun onStockInfoUpdate(stockInfoList: List<StockInfo>) {
                super.onStockInfoUpdate(stockInfoList)
                // Stock lists always overwrite the stored list.
                stockLiveData.postValue(stockInfoList)
            }

            override fun onPositionListUpdate(positionList: List<PositionInfo>) {
                // For positions the roles are reversed from capital: an update fills only an empty
                // cache, while a change always overwrites.
                if (positionLiveData.value == null) {
                    positionLiveData.postValue(positionList)
                }
            }

            override fun onPositionListChanged(positionList: List<PositionInfo>) {
                positionLiveData.postValue(positionList)
            }
        })
    }

    /**
     * With the defaults, refresh restarts an auto-refreshing query and keeps the cached values.
     * Passing true for either clear flag first posts null to that stream.
     */
    fun refresh(autoRefresh: Boolean = true, clearCapitalCache: Boolean = false, clearPositionListCache: Boolean = false) {
        if (clearCapitalCache) {
            // Observers receive null, so they must handle an empty value.
            capitalLiveData.postValue(null)
        }

        if (clearPositionListCache) {
            positionLiveData.postValue(null)
        }
        // The query is cancelled before the empty-account check, so refresh on an empty account
        // still stops any running query.
        cancelQuery()
        if (isFundAccountEmpty()) return
        queryCapital(autoRefresh)
    }

}
