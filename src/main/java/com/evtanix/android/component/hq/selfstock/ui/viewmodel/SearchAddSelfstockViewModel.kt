/*
 * Drives a screen that searches stocks and offers a default stock list when the search key is
 * empty. search() records the key and either shows the cached default-group stocks or sends the
 * key to StockSearchClient, whose results come back as main-looper messages. initGroupId() must
 * run first, since it sets isDefaultSelfStock and starts the coroutine that loads the type-0
 * group's stocks. That coroutine fills in their names through a queued connection request before
 * caching them in stockSearchHistoryList.
 */
package com.evtanix.android.component.hq.selfstock.ui.viewmodel

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.collection.ArrayMap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.launchWithAutoCancel
import com.evtanix.android.component.hq.selfstock.data.StockInfo
import com.evtanix.android.component.hq.selfstock.ui.common.SelfStockUtil
import com.evtanix.android.component.hq.selfstock.ui.internal.IInternalSelfStockHelper
import com.evtanix.android.component.hq.selfstock.ui.manager.group.isType0Group
import com.evtanix.android.component.stocksearch.StockSearchClient
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.component.base.connection.RequestParam
import com.evtanix.lib.utils.HxBundleUtil
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.plat.android.R
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode.NONE
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class SearchAddSelfstockViewModel @Inject constructor(
    private val application: Application,
    private val dispatcher: CoroutineDispatcher
) : HXBladeViewModel() {

    /**
     * Holds either the current search results or the default self-stock list, whichever was posted
     * last.
     */
    private val _stockList = MutableLiveData<List<EQBasicStockInfo>>()
    val stockList: LiveData<List<EQBasicStockInfo>> = _stockList
    private val _searchResultTitle = MutableLiveData<String>()

    val searchResultTitle:LiveData<String> get() = _searchResultTitle
    private val _searchKey = MutableLiveData<String?>()
    val searchKey :LiveData<String?> get() =_searchKey

    //当前分组是否为默认自选股分组（或未找到分组），是则不加载默认自选股列表
    var isDefaultSelfStock = false
        private set


    /**
     * Messages 1002 to 1004 carry the result list in obj and the query key under "bundle_key". Any
     * other what, or an obj that is not a List, is ignored.
     */
    private val mHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                //股票搜索结果返回
                1002,
                1003,
                1004 -> {
                    val searchStockList = msg.obj as? List<EQBasicStockInfo> ?: return
                    val queryKey = HxBundleUtil.getString(msg.data, "bundle_key")
                    showServiceData(searchStockList,queryKey)
                }
            }
        }
    }
    /**
     * Drops stale responses by posting only when the response key matches the current key, or when
     * no key came back. For example, if "60" is typed and then "600", a late result for "60" is
     * discarded.
     */
    private fun showServiceData(stockSearchResultList: List<EQBasicStockInfo>, edit: String?){
        if (searchKey.value == edit || edit==null){
            _searchResultTitle.postValue(
                application.getString(R.string.hx_hq_selfstock_search_result)
            )
            _stockList.postValue(stockSearchResultList)
        }
    }


    private val stockSearchHistoryList: MutableList<EQBasicStockInfo> = mutableListOf()
    /**
     * Built on first search. With NONE the initialization is not synchronized, so it should first
     * be touched from a single thread.
     */
    private val stockSearchClient: StockSearchClient by lazy(NONE) {
        StockSearchClient(mHandler, false)
    }

    override fun onInit() {
        super.onInit()
    }

    /**
     * The key is stored before searching so that showServiceData and showDefaultSelfStock compare
     * against it. Using .value means this must be called on the main thread.
     */
    fun search(searchKey: String?) {
        _searchKey.value =searchKey
        if (searchKey.isNullOrEmpty()){
            showDefaultSelfStock()
        }else{
            stockSearchClient.search(searchKey)
        }


    }

    /**
     * A null or unknown groupId counts as the default group, just like a type-0 group, and in that
     * case nothing is loaded.
     */
    fun initGroupId(groupId: Int?) {
        val defaultGroup = IInternalSelfStockHelper.getSelfStockHelper().groups.find {
            it.code == groupId
        }
        isDefaultSelfStock = defaultGroup == null || defaultGroup.isType0Group()
        if (!isDefaultSelfStock) {
            loadDefaultSelfStockList()
        }
    }

    private fun loadDefaultSelfStockList() {
        launchWithAutoCancel(
            "init",
            dispatcher
        ) {
            val list = getDefaultSelfStockList()
            // The cache is cleared, refilled and shown on Main, so it is only mutated from one
            // thread.
            withContext(Dispatchers.Main) {
                stockSearchHistoryList.clear()
                stockSearchHistoryList.addAll(list)
                showDefaultSelfStock()
            }
        }
    }

    /**
     * For the default group this always posts an empty list. Otherwise the cached list is shown
     * only while the key is empty, so a load that finishes after the user has typed does not
     * overwrite search results.
     */
    private fun showDefaultSelfStock() {
        if (isDefaultSelfStock) {
            _stockList.postValue(emptyList())
            return
        }
        if (searchKey.value.isNullOrEmpty()) {
            _searchResultTitle.postValue(
                application.getString(R.string.hx_hq_selfstock_search_default_selfstock_list)
            )
            // A copy is posted, so a later clear or addAll on the cache cannot change a list that
            // observers already hold.
            _stockList.postValue(stockSearchHistoryList.toList())
        }
    }

    /**
     * Falls back to the default-group string when groupId is null or matches no group.
     */
    fun getGroupNameByGroupId(groupId: Int?): String {
        return IInternalSelfStockHelper.getSelfStockHelper().groups.find { it.code == groupId }?.name
            ?: application.getString(R.string.hx_hq_selfstock_search_default_group_name)
    }

    // 获取默认自选股列表
    private suspend fun getDefaultSelfStockList(): List<EQBasicStockInfo> {
        // Uses the first type-0 group. If there is none, or it has no stocks, the result is empty
        // and no request is sent.
        val defaultGroup =
            IInternalSelfStockHelper.getSelfStockHelper().groups.find { it.isType0Group() }
                ?: return emptyList()

        val defaultStockList = defaultGroup.stocks ?: return emptyList()
        return requestStockName(defaultStockList)
    }


    /**
     * Suspends until the registered callback resumes it. No resume happens if no response arrives.
     */
    private suspend fun requestStockName(list: List<StockInfo>): List<StockInfo> {
        return suspendCancellableCoroutine {continuation->
            val requestParam = RequestParam()
                .addExtension("startrow", 0)
                .addExtension("rowcount", 600)
                .addExtension("sortid", 1)
                .addExtension("sortorder", 1)
                .addExtension("selfstockcustom", 1)
            // Codes and markets are joined in list order, each followed by "|". For two stocks A
            // and B in markets m1 and m2 this gives "A|B|" and "m1|m2|".
            val codeList = StringBuilder()
            val marketList = StringBuilder()
            list.forEach {
                codeList.append(it.stockCode).append("|")
                marketList.append(it.marketCode).append("|")

            }
            requestParam.addExtension("stocklist", codeList.toString())
            requestParam.addExtension("marketlist", marketList.toString())
            // The callback unregisters its own instance id before resuming, so it handles a single
            // response.
            val instanceId = ConnectionHelper.queueManagement3.register { struct ->
                ConnectionHelper.queueManagement3.remove(struct.instanceId)
                val stockData = fillStockName(struct, list)
                continuation.resume(stockData)
            }
            ConnectionHelper.requestEmitter3.build()
                .frameId(2228)
                .pageId(1272)
                .setParams(requestParam.build())
                .instanceId(instanceId)
                .request()
        }
    }


    /**
     * Names are matched by market and code key rather than by row position, so rows may come back
     * in any order. Any stock without a matching non-empty name falls back to its code.
     */
    private fun fillStockName(
        stuffBaseStruct: StuffBaseStruct,
        selfStocks: List<StockInfo>
    ): List<StockInfo> {
        // For a response that is not a table, every stock gets its code as its name.
        if (stuffBaseStruct !is StuffTableStruct) {
            return selfStocks.map {
                it.copy(it.code)
            }
        }
        val names = stuffBaseStruct.getData(55)
        val marketCodes = stuffBaseStruct.getData(34338)
        val stockCodes = stuffBaseStruct.getData(4)
        val stockNameMap = ArrayMap<String, CharSequence>()
        // A row is skipped when any of its three values is missing.
        for (i in 0 until stuffBaseStruct.row) {
            val stockCode =
                stockCodes.getValue(i) ?: continue
            val stockName =
                names.getValue(i) ?: continue
            val marketCode =
                marketCodes.getValue(i) ?: continue
            if (stockName.isNotEmpty()) {
                stockNameMap[SelfStockUtil.formatStockKey(marketCode, stockCode)] =
                    stockName
            }
        }
        return selfStocks.map {
                val stockName = stockNameMap[SelfStockUtil.toKey(it)] as? String
                it.copy(stockName ?: it.code)
            }

    }

    /**
     * Returns null, not an exception, for a null array or an index outside 0..lastIndex.
     */
    private fun Array<String>?.getValue(index: Int): String? {
        if (this == null) return null
        if (index < 0 || index > lastIndex) return null
        return this[index]
    }

    companion object {
        private const val EMPTY_TYPE = 1
        const val INPUT_METHOD_SHOWTIME = 300
        private const val QUICK_INPUT_SPACE = 200L

        const val WEITUO_STRING_EMPTY = ""//委托string 字段，为空


        private const val FLASH_RESULT_CODE = 1008


    }

}
