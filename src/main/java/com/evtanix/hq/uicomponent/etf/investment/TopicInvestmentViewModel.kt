/*
 * Requests a table of topic investment rows over the connection queue, turns each row into a
 * TopicInvestmentEntity and publishes the list through one of two LiveData streams, chosen by the
 * view type. sendRequest or reSendRequest store the frame id, request text and view type, register
 * this object as a client and send the text request. receive then parses each StuffTableStruct in
 * parseModel and passes the rows to requestETFInfoClient, whose callback publishes them.
 * Separately, requestETFConfig downloads description configs over HTTP on an IO thread at most
 * about once an hour, and updateConfigCache refills configCache and re-decodes the last parsed
 * rows.
 */
package com.evtanix.hq.uicomponent.etf.investment

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.evtanix.android.framework.ui.util.HXLog
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.component.base.mvvm.BaseViewModel
import com.evtanix.lib.communication.ITCPClient
import com.evtanix.lib.http.OkRequest
import com.evtanix.lib.log.Logger
import com.evtanix.lib.utils.GsonUtils
import com.evtanix.lib.utils.Utils
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.plat.android.R
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.json.JSONException
import org.json.JSONObject

class TopicInvestmentViewModel : BaseViewModel(), ITCPClient, ETFInfoClientCallback {

    companion object {
        /**
         * 1 * 60 * 60 * 1000 = 3,600,000 ms, one hour, compared against the time since
         * mLastCacheUpdated.
         */
        const val UPDATE_CACHE_INTERVAL = 1 * 60 * 60 * 1000

        const val INDEX_HEADER_ID_TRACE_ZHISHU = 5
        /**
         * These are positions into DATA_IDS, not data ids; parseModel looks up each column with
         * DATA_IDS[position].
         */
        const val INDEX_HANGQING_STOCK_NAME = 0
        const val INDEX_HANGQING_STOCK_CODE_4 = 1
        const val INDEX_HANGQING_STOCK_MARKETID = 2
        const val INDEX_HANGQING_STOCK_ZHANGFU = 3
        const val INDEX_HANGQING_STOCK_ZHANGFU_3_DAYS = 4

        /**
         * VIEW_TYPE_FIRST publishes to topicListLiveData; any other value publishes to
         * topicListMoreLiveData.
         */
        const val VIEW_TYPE_FIRST = 0
        const val VIEW_TYPE_MORE = 1

        val DATA_IDS = TopicInvestment.DATA_IDS

        const val PAGE_ID = 4111
        /**
         * Extra-data keys that parseModel reads for the scroll start row and the total row count.
         */
        const val SM_HQ_CAL_SCROLL_POS: Int = 34055
        const val SM_HQ_CAL_SCROLL_COUNT: Int = 34056
        const val TAG = "TopicInvestmentViewModel"

    }

    private var mDisposable: Disposable? = null
    private var mInstanceId = -1
    private var mFrameId = -1
    private var mRequestText: String = ""
    /**
     * Starts at 0, so the first needUpdateCache call is always true.
     */
    private var mLastCacheUpdated: Long = 0
    /**
     * Holds the last parsed rows so that updateConfigCache can re-decode them when the configs
     * arrive after the table.
     */
    private var lastTopicList: MutableList<TopicInvestmentEntity> = mutableListOf()

    var mViewType = VIEW_TYPE_FIRST
    var startRow = 0
    var totalSize = 0

    var configCache: MutableList<TopicInvestmentEntity.DescriptionConfig> = mutableListOf()

    private val _topicListLiveData = MutableLiveData<List<TopicInvestmentEntity>>()
    val topicListLiveData: LiveData<List<TopicInvestmentEntity>> = _topicListLiveData

    private val _topicListMoreLiveData = MutableLiveData<TopicInvestmentMoreEntity>()
    val topicListMoreLiveData: LiveData<TopicInvestmentMoreEntity> = _topicListMoreLiveData

    /**
     * Built while mFrameId is still -1, so receive copies the current frame id into it before each
     * request.
     */
    private var requestETFInfoClient = TopicInvestRequestETFInfoClient(mFrameId, this)

    private fun emitterError(
        emitter: ObservableEmitter<List<TopicInvestmentEntity.DescriptionConfig>>,
        errorStr: String
    ) {
        // Skips onError once the subscriber has disposed, so nothing is emitted to a cancelled
        // observer.
        if (!emitter.isDisposed) {
            emitter.onError(Exception(errorStr))
        }
    }

    /**
     * Parses the JSON array into JsonElements, then converts each one to clazz. An empty array
     * gives an empty list, while any exception is logged and gives null, which the caller treats
     * as a parse failure.
     */
    private fun <T> fromJsonToList(json: String?, clazz: Class<T>): List<T>? {
        return try {
            val list: MutableList<T> = mutableListOf()
            val objects = GsonUtils.fromJsonToType(json, object : TypeToken<List<JsonElement?>>() {}.type) as List<JsonElement>
            objects.forEach {
                list.add(GsonUtils.fromJsonElement(it, clazz))
            }
            list
        } catch (e: Exception) {
            Logger.error("fromJsonToList: $e")
            null
        }
    }

    /**
     * Linear search for the first config whose code matches. The result is "" when code is null,
     * the cache is empty, nothing matches or explain is null.
     */
    private fun getDecodeString(code: String?): String {
        return if (code != null && configCache.isNotEmpty()) {
            for (cache in configCache) {
                if (code == cache.code) {
                    return cache.explain ?: ""
                }
            }
            ""
        } else {
            ""
        }
    }

    /**
     * Also true whenever the cache is empty, so a download that returned an empty list is retried
     * on the next call even within the hour.
     */
    private fun needUpdateCache(): Boolean {
        return System.currentTimeMillis() - mLastCacheUpdated > UPDATE_CACHE_INTERVAL
                || configCache.isEmpty()
    }

    /**
     * Synchronized on this instance together with updateConfigCache, so lastTopicList and
     * configCache are not rewritten by both at once.
     */
    @Synchronized
    private fun parseModel(struct: StuffTableStruct): MutableList<TopicInvestmentEntity> {
        val list = mutableListOf<TopicInvestmentEntity>()
        val realRow = struct.row
        val dataTable = struct.dataTable
        // An empty table returns at once and leaves totalSize, startRow and lastTopicList
        // unchanged.
        if (realRow <= 0) {
            return list
        }
        var index = 0

        // A missing or non-Int extra value falls back to 0.
        totalSize = struct.getExtData(SM_HQ_CAL_SCROLL_COUNT) as? Int ?: 0
        startRow = struct.getExtData(SM_HQ_CAL_SCROLL_POS) as? Int ?: 0

        // One pass per row index, from 0 to realRow - 1; the do-while runs at least once only
        // because realRow >= 1 is checked above.
        do {
            val hashMap = mutableMapOf<Int, String?>()
            val hashColor = mutableMapOf<Int, Int?>()
            // For each table column whose id is in DATA_IDS, take this row's text and colour; a
            // missing colour table entry leaves the colour null.
            for ((k, v) in dataTable) {
                for (dataId in DATA_IDS) {
                    if (k == dataId) {
                        hashMap[k] = (v as Array<String?>)[index]
                        hashColor[k] = (struct.colorTable[k] as IntArray?)?.get(index)
                    }
                }
            }

            var marketId = ""
            var stockCodes = ""
            try {
                // The column is expected to hold a JSON object with a codes field. A value "a:b"
                // gives marketId "a" and stockCodes "b"; anything that does not split into exactly
                // two parts, or malformed JSON, leaves both empty.
                val exData = hashMap[36150] as? String
                if (!exData.isNullOrEmpty()) {
                    val exStockCodes = JSONObject(exData).getString("codes").split(":")
                    if (exStockCodes.size == 2) {
                        marketId = exStockCodes[0]
                        stockCodes = exStockCodes[1]
                    }
                }
            } catch (e: JSONException) {
            }

            // Arguments are positional. The decode text comes from configCache, and missing
            // colours become -1.
            val info = TopicInvestmentEntity(
                hashMap[DATA_IDS[INDEX_HANGQING_STOCK_NAME]],
                hashMap[DATA_IDS[INDEX_HANGQING_STOCK_CODE_4]],
                hashMap[DATA_IDS[INDEX_HANGQING_STOCK_ZHANGFU]],
                hashMap[DATA_IDS[INDEX_HANGQING_STOCK_ZHANGFU_3_DAYS]],
                hashMap[DATA_IDS[INDEX_HANGQING_STOCK_MARKETID]],
                "",
                stockCodes,
                "",
                "",
                "",
                "",
                "",
                marketId,
                getDecodeString(hashMap[DATA_IDS[INDEX_HANGQING_STOCK_CODE_4]]),
                hashColor[DATA_IDS[INDEX_HANGQING_STOCK_ZHANGFU]] ?: -1,
                hashColor[DATA_IDS[INDEX_HANGQING_STOCK_ZHANGFU_3_DAYS]] ?: -1,
                -1,
                -1,
                -1
            )
            list.add(info)
            index++
        } while (index <= realRow - 1)
        // Replaced only after every row has parsed, so a failure part way keeps the previous rows.
        lastTopicList.clear()
        lastTopicList.addAll(list)
        return list
    }

    /**
     * The parameter shadows the field. It sets etfDecode on the same entity objects in place, then
     * publishes a copy of the list.
     */
    private fun parseTopicList(lastTopicList: MutableList<TopicInvestmentEntity>) {
        for (info in lastTopicList) {
            val description = getDecodeString(info.stockCode)
            info.etfDecode = description
        }
        updateTopicView(lastTopicList.toList())
    }

    private fun removeITCPClient() {
        ConnectionHelper.getQueueManagement3().removeClient(this)
    }

    private fun requestData() {
        // The returned id is kept so that subscribeSecurity and a later cancelRequest use the same
        // instance id.
        mInstanceId = ConnectionHelper.getQueueManagement3().registerClient(this)
        HXLog.logTaggedInfo(
            TAG,
            "request instanceId ${mInstanceId} requestText $mRequestText"
        )
        subscribeSecurity()
    }

    /**
     * Blocking call that runs on the IO scheduler. An empty body or a failed parse ends in
     * onError; otherwise it emits one list and completes. An exception thrown by execute is routed
     * by Observable.create to onError.
     */
    private fun requestHttpData(
        emitter: ObservableEmitter<List<TopicInvestmentEntity.DescriptionConfig>>
    ) {
        val url = Utils.getApp().getString(R.string.hx_hq_etf_topic_investment_url)
        val response = OkRequest.get(url).execute()
        val result = response.body() as String?
        HXLog.logTaggedInfo(TAG, "result == $result")
        if (TextUtils.isEmpty(result)) {
            emitterError(emitter, "request data is empty")
            return
        }
        val infoList = fromJsonToList(result, TopicInvestmentEntity.DescriptionConfig::class.java)
        if (infoList == null) {
            emitterError(emitter, "parse result is null")
            return
        }
        emitter.onNext(infoList)
        emitter.onComplete()
    }

    private fun subscribeSecurity() {
        // Sends mRequestText for PAGE_ID under the stored frame and instance ids, so those ids
        // must be set first.
        ConnectionHelper.getRequestEmitter3().build()
            .requestWithText(mFrameId, PAGE_ID, mInstanceId, mRequestText)
    }

    /**
     * Invoked by requestETFInfoClient after request(list) in receive.
     */
    override fun callback(infoModels: List<TopicInvestmentEntity>) {
        updateTopicView(infoModels)
    }

    override fun onCleared() {
        // Cancels any running config download, stops receiving structs, then releases the ETF info
        // client.
        mDisposable?.dispose()
        removeITCPClient()
        requestETFInfoClient.destroy()
    }

    override fun receive(struct: StuffBaseStruct) {
        // Structs that are not tables are ignored.
        if (struct !is StuffTableStruct) {
            return
        }
        HXLog.logTaggedInfo(
            TAG, struct.toString()
        )
        // Any parse or request exception drops the whole struct silently.
        try {
            val list = parseModel(struct)
            requestETFInfoClient.frameId = mFrameId
            requestETFInfoClient.request(list)
        } catch (ignore: Exception) {
        }
    }

    fun requestETFConfig() {
        // Skipped while the cache is under an hour old and not empty.
        if (!needUpdateCache()) {
            HXLog.logTaggedInfo(TAG, "requestETFConfig is no need update")
            return
        }
        // The HTTP work runs on Schedulers.io, and results are delivered on the main thread.
        Observable.create(
            ObservableOnSubscribe<List<TopicInvestmentEntity.DescriptionConfig>> { emitter ->
                requestHttpData(emitter)
            }).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object :
                Observer<List<TopicInvestmentEntity.DescriptionConfig>> {
                override fun onSubscribe(d: Disposable) {
                    // Kept so that onCleared can dispose an unfinished download.
                    mDisposable = d
                }

                override fun onNext(t: List<TopicInvestmentEntity.DescriptionConfig>) {
                    updateConfigCache(t)
                }

                override fun onError(e: Throwable) {
                    // Errors are only logged, so mLastCacheUpdated stays old and the next call
                    // tries again.
                    HXLog.logTaggedInfo(TAG, e.message.toString())
                }

                override fun onComplete() {
                }
            })
    }

    fun requestFlush() {
        // Registers this object and sends the current request text, in the same way as
        // requestData.
        mInstanceId = ConnectionHelper.getQueueManagement3().registerClient(this)
        HXLog.logTaggedInfo(
            TAG,
            "request instanceId ${mInstanceId} requestText $mRequestText"
        )
        subscribeSecurity()
    }

    fun unsubscribeSecurity() {
        // Cancels the page request for the current instance, then stops requests for the frame.
        ConnectionHelper.getRequestEmitter3().build()
            .cancelRequest(mFrameId, PAGE_ID, mInstanceId)

        ConnectionHelper.getRequestEmitter3().build().setFrameId(mFrameId).stopRequest()
    }

    @Synchronized
    fun updateConfigCache(cache: List<TopicInvestmentEntity.DescriptionConfig>) {
        // Stamped before the refill, so needUpdateCache returns false for the next hour unless the
        // list is empty.
        mLastCacheUpdated = System.currentTimeMillis()
        this.configCache.clear()
        this.configCache.addAll(cache)
        if (lastTopicList.isNotEmpty()) {
            parseTopicList(lastTopicList)
        }
    }

    private fun updateTopicView(result: List<TopicInvestmentEntity>) {
        // postValue lets this run from any thread.
        if (mViewType == VIEW_TYPE_FIRST) {
            _topicListLiveData.postValue(result)
        } else {
            // Example: startRow 20, 10 parsed rows and totalSize 57 give
            // TopicInvestmentMoreEntity(20, 10, 57, rows).
            val value = TopicInvestmentMoreEntity(startRow, result.size, totalSize, result.toMutableList())
            _topicListMoreLiveData.postValue(value)
        }
    }

    fun reSendRequest(frameId: Int, requestText: String, viewType: Int) {
        // All three values are stored before sending, because subscribeSecurity and
        // updateTopicView read them.
        mFrameId = frameId
        mRequestText = requestText
        mViewType = viewType
        requestFlush()
    }

    /**
     * Same as reSendRequest, but goes through requestData instead of requestFlush.
     */
    fun sendRequest(frameId: Int, requestText: String, viewType: Int) {
        mFrameId = frameId
        mRequestText = requestText
        mViewType = viewType
        requestData()
    }
}
