/*
 * Feeds the ETF home screen with data. It turns table, text and resource packets from the quote
 * connection, plus two HTTP fetches, into LiveData values for the UI. Each ITCPClient field is the
 * callback for one kind of request made through the repository. Table rows become beans through
 * getDataList or toPageModelWithHead and are published with postValue, so they can arrive from a
 * background thread. The all-ETF and gold-ETF ranks share one LiveData, and both rank request
 * methods first cancel both rank subscriptions. unSubscribeRequest and unSubscribeMarketOver undo
 * what subscribeRequest and requestMarketOver set up.
 */
package com.evtanix.hq.etf.viewmodel

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evtanix.android.hangqing.service.content.HQRuntime
import com.evtanix.android.hangqing.service.hqauth.HangQingAuthService
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.component.base.mvvm.BaseViewModel
import com.evtanix.hq.etf.extension.ERROR
import com.evtanix.hq.etf.extension.toPageModelWithHead
import com.evtanix.hq.etf.oem.bean.OEMAllEtfRankInfo
import com.evtanix.hq.etf.oem.bean.OEMDisclosureInfo
import com.evtanix.hq.etf.oem.bean.OEMPopularPlatesInfo
import com.evtanix.hq.etf.repository.HqETFHomeRepository
import com.evtanix.hq.uicomponent.etf.HqETFConstant
import com.evtanix.hq.uicomponent.etf.data.bean.AllEtfRankInfo
import com.evtanix.hq.uicomponent.etf.data.bean.DisclosureItemBean
import com.evtanix.hq.uicomponent.etf.data.bean.PopularPlatesInfo
import com.evtanix.hq.uicomponent.etf.data.header.AllEtfRankHeader
import com.evtanix.hq.uicomponent.etf.data.header.PageModelWithHead
import com.evtanix.hq.uicomponent.etf.marketdiagram.bean.RiseAndFallData
import com.evtanix.hq.uicomponent.etf.marketdiagram.bean.RiseAndFallRowData
import com.evtanix.hq.uicomponent.etf.newETF.HqNewEtfBean
import com.evtanix.hq.uicomponent.etf.newETF.HqNewEtfStatisticsInfo
import com.evtanix.hq.uicomponent.hushen.applications.OperationPositionData
import com.evtanix.hq.uicomponent.hushen.applications.OperationPositionPresenter
import com.evtanix.lib.communication.ITCPClient
import com.evtanix.lib.communication.exception.QueueFullException
import com.evtanix.lib.http.callback.StringCallback
import com.evtanix.lib.http.model.Response
import com.evtanix.lib.utils.GsonUtils
import com.evtanix.lib.utils.Utils
import com.evtanix.middleware.data.mobile.StuffResourceStruct
import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.middleware.data.mobile.StuffTextStruct
import com.evtanix.plat.android.R
import com.landevex.utils.HttpCoreUtil
import com.landevex.utils.buildHeaders
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.nio.charset.Charset
import java.util.LinkedHashMap

/**
 * Opens no connection itself: every request goes through repository, and this class keeps only the
 * callbacks and the latest values they produced.
 */
class HqETFHomeViewModel(
    private val repository: HqETFHomeRepository,
) : BaseViewModel() {

    companion object {
        /**
         * Key of the timestamp in the operation-config JSON. It is compared with sliderUpdateTime
         * so an unchanged slider list is not posted again.
         */
        private const val SLIDER_JSON_KEY_TIME = "time"
        /**
         * Passed to OperationPositionPresenter.parseData to select the slider entries from the
         * config body.
         */
        private const val TID_SLIDE = "2"
    }

    private val _popularPlatesList = MutableLiveData<List<PopularPlatesInfo>>()
    val popularPlatesList: LiveData<List<PopularPlatesInfo>> = _popularPlatesList

    private val _allEtfRankList = MutableLiveData<List<AllEtfRankInfo>>()
    val allEtfRankList: LiveData<List<AllEtfRankInfo>> = _allEtfRankList

    private val _disclosureList = MutableLiveData<List<DisclosureItemBean>>()
    val disclosureList: LiveData<List<DisclosureItemBean>> = _disclosureList

    private val _marketOverStatistData = MutableLiveData<RiseAndFallData>()
    val marketOverStatistData: LiveData<RiseAndFallData> = _marketOverStatistData

    /**
     * Posted after every packet the disclosure callback receives, including error text and packets
     * of other types.
     */
    private val _currentDisclosureRequestTime = MutableLiveData<Long>()
    val currentDisclosureRequestTime: LiveData<Long> = _currentDisclosureRequestTime

    private val _newEtfStatisticsInfo = MutableLiveData<HqNewEtfStatisticsInfo>()
    val newEtfStatisticsInfo: LiveData<HqNewEtfStatisticsInfo> = _newEtfStatisticsInfo

    private val _sliderList = MutableLiveData<List<OperationPositionData>>()
    val sliderList: LiveData<List<OperationPositionData>> = _sliderList
    /**
     * The "time" value of the last slider list posted. It is null until the first post, so the
     * first non-empty list always posts.
     */
    private var sliderUpdateTime: String? = null

    private val _etfOperation = MutableLiveData<String>()
    val etfOperation: LiveData<String> = _etfOperation

    /**
     * Only non-empty tables are posted, so an empty table leaves the previous list in place; the
     * disclosure callback instead posts an empty list. A text packet is shown as an error message.
     */
    private val popularTcpClient : ITCPClient =
        ITCPClient { data ->
            when(data) {
                is StuffTableStruct -> {
                    if (data.row > 0) {
                        _popularPlatesList.postValue(getDataList(data) { OEMPopularPlatesInfo(it) })
                    }
                }
                is StuffTextStruct ->{
                    setErrorMessage(data.content)
                }
            }
        }

    /**
     * Builds a type-1 MessageInfo with the NO_MULLIST_DATA code and the system dialog title, and
     * passes it to setMessage from BaseViewModel.
     */
    private fun setErrorMessage(content:String){
        val messageInfo = MessageInfo.Builder().apply {
            type = 1
            id = ERROR.NO_MULLIST_DATA.code
            title = Utils.getApp().getString(R.string.hx_hq_etf_dialog_system_title)
            this.content = content
        }
        setMessage(messageInfo.build())
    }

    private val disclosureTcpClient : ITCPClient =
        ITCPClient { data ->
            when(data) {
                is StuffTableStruct -> {
                    if (data.row > 0) {
                        _disclosureList.postValue(getDataList(data) { OEMDisclosureInfo(it) })
                    }else{
                        _disclosureList.postValue(listOf<DisclosureItemBean>())
                    }
                }
                is StuffTextStruct ->{
                    setErrorMessage(data.content)
                }
            }
            _currentDisclosureRequestTime.postValue(System.currentTimeMillis())
        }


    private val allEtfTcpClient : ITCPClient =
        ITCPClient { data ->
            val defaultHeader = AllEtfRankHeader.DEFAULT
            when(data) {
                is StuffTableStruct -> {
                    // Returns the default header whatever table arrives. It is passed to
                    // toPageModelWithHead together with the filter head id for the all-ETF rank.
                    val isIgnoreData = {
                        _: StuffTableStruct ->  defaultHeader
                    }
                    data.toPageModelWithHead({ rowData, colorData -> OEMAllEtfRankInfo(rowData, colorData) }, isIgnoreData, HqETFConstant.FILTER_HEAD_ID_ALL_RANK).let {
                        if(it.isSuccess){
                            val pageModelWithHead = it.data
                            // A successful result without a page model posts an empty list and
                            // clears the rank. A failed result posts nothing, so the previous rank
                            // stays.
                            val result = pageModelWithHead?.data ?: arrayListOf()
                            _allEtfRankList.postValue(result)
                        }
                    }
                }
            }
        }

    private val goldEtfTcpClient : ITCPClient =
        ITCPClient { data ->
            val defaultHeader = AllEtfRankHeader.DEFAULT
            when(data) {
                is StuffTableStruct -> {
                    val isIgnoreData = { _: StuffTableStruct -> defaultHeader }

                    // The true flag marks rows as gold ETF rows. The result goes to the same
                    // _allEtfRankList as the all-ETF rank.
                    data.toPageModelWithHead({ rowData, colorData -> OEMAllEtfRankInfo(rowData, colorData, true) }, isIgnoreData, HqETFConstant.FILTER_HEAD_ID_GOLD_ETF).let {
                        if(it.isSuccess){
                            val pageModelWithHead = it.data
                            val result = pageModelWithHead?.data ?: arrayListOf()
                            _allEtfRankList.postValue(result)
                        }
                    }
                }
            }
        }

    private val marketOverTcpClient : ITCPClient =
        ITCPClient { data ->
            when(data) {
                is StuffResourceStruct -> {
                    // Only resource packets of type 5 are read. The buffer is UTF-8 JSON whose
                    // "data" field is handed to parseMarketOverJsonData, and that method drops any
                    // parse failure.
                    if (data.type == 5) {
                        val bufferData = data.buffer
                        val jsonStr = String(bufferData, charset = Charset.forName("UTF-8"))
                        val datal = JSONObject(jsonStr).optString("data");
                        parseMarketOverJsonData(datal)
                    }
                }
            }
        }
    /**
     * Kept so that each call to requestMarketOverLatest cancels the previous fetch before starting
     * a new one.
     */
    private var requestMarketOverJob: Job? = null

    /**
     * Looks up the id the queue management holds for this client, so that unsubscribeSecurity
     * removes only that client's request.
     */
    private fun getInstanceId(iTcpClient: ITCPClient): Int {
        return ConnectionHelper.getQueueManagement3().getInstanceId(iTcpClient)
    }

    /**
     * Attaches the popular-plates client, requests disclosures ("etfpanzhong", start 0, 6 rows,
     * sort 33001) and then the all-ETF rank. Unlike requestAllEtfRankList, it always uses sort
     * order 0, cancels nothing first and does not flush.
     */
    fun subscribeRequest(
        startRow: Int = 0,
        rowCount: Int = 8,
        sortId: Int = 33001,
        sortTypeIndex: Int = 0,
        trackIndex: Boolean
    ) {
        repository.attachClient(popularTcpClient)
        repository.requestSorted("etfpanzhong", 0, 6, 0, 33001, isMoreType = false, iTcpClient = disclosureTcpClient)

        // Maps gold-rank sort ids back to all-ETF ids, the reverse of requestGoldEtfRankList. For
        // example, sortId 36111 requests the all-ETF rank sorted by 33004.
        val sort = when (sortId) {
            34818 -> {
                33001
            }

            36111 -> {
                33004
            }

            else -> {
                sortId
            }
        }
        // sortTypeIndex must be a valid index into SORT_TYPE_ARRAY, or the lookup throws. The
        // "-trackindex" suffix selects the track-index variant of that type.
        val type = if (trackIndex) {
            HqETFConstant.SORT_TYPE_ARRAY[sortTypeIndex] + "-trackindex"
        } else {
            HqETFConstant.SORT_TYPE_ARRAY[sortTypeIndex]
        }
        repository.requestSorted(type, startRow, rowCount, 0, sortId = sort, isMoreType = false, iTcpClient = allEtfTcpClient)
    }

    fun requestAllEtfRankList(startRow: Int = 0, rowCount: Int = 8, sortOrder: Int = 0, sortId: Int = 33001, sortTypeIndex: Int = 0, trackIndex: Boolean) {
        // Both rank feeds are dropped first, so only the new request goes on posting to the shared
        // _allEtfRankList.
        unsubscribeSecurity(2205, 4111, getInstanceId(allEtfTcpClient))
        unsubscribeSecurity(2205, 4087, getInstanceId(goldEtfTcpClient))
        val sort = when (sortId) {
            34818 -> {
                33001
            }

            36111 -> {
                33004
            }

            else -> {
                sortId
            }
        }
        val type = if (trackIndex) {
            HqETFConstant.SORT_TYPE_ARRAY[sortTypeIndex] + "-trackindex"
        } else {
            HqETFConstant.SORT_TYPE_ARRAY[sortTypeIndex]
        }
        repository.requestSorted(type, startRow, rowCount, sortOrder, sortId = sort, isMoreType = false, iTcpClient = allEtfTcpClient)
        // Sends the queued request.
        ConnectionHelper.getRequestEmitter().build().flush()
    }

    /**
     * The annotation declares QueueFullException for Java callers.
     */
    @Throws(QueueFullException::class)
    fun requestGoldEtfRankList(startRow: Int = 0, rowCount: Int = 8, sortOrder: Int = 0, sortId: Int = 34818) {
        unsubscribeSecurity(2205, 4111, getInstanceId(allEtfTcpClient))
        unsubscribeSecurity(2205, 4087, getInstanceId(goldEtfTcpClient))
        // Inverse of the mapping in the all-ETF methods: 33001 becomes 34818 and 33004 becomes
        // 36111. Any other id passes through unchanged.
        val sort = if (sortId == 33001) {
            34818
        } else if (sortId == 33004) {
            36111
        } else {
            sortId
        }
        repository.requestList(startRow, rowCount, sortOrder, sortId = sort, isMoreType = false, iTcpClient = goldEtfTcpClient)
        ConnectionHelper.getRequestEmitter().build().flush()
    }

    /**
     * Builds one map per row, keyed by column id. Each dataTable column supplies its i-th cell,
     * and every extDataTable entry is copied into every row as its toString, overwriting a
     * dataTable cell with the same key. For example, row=2 and dataTable {55:[a,b]} give {55:a}
     * and {55:b}. A row count of zero or less gives an empty list.
     */
    fun <T> getDataList(struct: StuffTableStruct, method: (Map<Int, String>) -> T): List<T> {
        val dataList = mutableListOf<T>()
        if (struct.row > 0) {
            for (i in 0 until struct.row.toInt()) {
                val rowData = LinkedHashMap<Int, String>()
                for ((dataTableKey, columnData) in struct.dataTable) {
                    rowData[dataTableKey] = columnData[i]
                }

                for ((extDataTableKey, columnData2) in struct.extDataTable) {
                    rowData[extDataTableKey] = columnData2.toString()
                }
                dataList.add(method(rowData))
            }
        }
        return dataList
    }

    fun requestMarketOver() {
        // A false flag subscribes; unSubscribeMarketOver passes true to unsubscribe the same
        // client.
        repository.requestSubscription(false, marketOverTcpClient)
    }

    /**
     * Removes this instance's request for the frame and page, then calls stopRequest on the
     * request looked up by frame id alone.
     */
    private fun unsubscribeSecurity(frameId: Int, pageId: Int, instanceId: Int) {
        ConnectionHelper.getRequestEmitter().build().removeRequest(frameId, pageId, instanceId)
        ConnectionHelper.getRequestEmitter().build().getRequest(frameId).stopRequest()
    }

    fun unSubscribeRequest() {
        // Popular, disclosure and all-ETF requests are registered under page 4111, and gold under
        // page 4087, so each is removed with the same pair it was requested with.
        unsubscribeSecurity(2205, 4111, getInstanceId(popularTcpClient))
        unsubscribeSecurity(2205, 4111, getInstanceId(disclosureTcpClient))
        unsubscribeSecurity(2205, 4111, getInstanceId(allEtfTcpClient))
        unsubscribeSecurity(2205, 4087, getInstanceId(goldEtfTcpClient))
    }

    fun unSubscribeMarketOver() {
        repository.requestSubscription(true, marketOverTcpClient)
    }

    fun requestMarketOverLatest() {
        requestMarketOverJob?.cancel()
        // Runs fetchResult on the IO dispatcher. Only a success with non-null data is parsed.
        requestMarketOverJob = viewModelScope.launch(Dispatchers.IO) {
            repository.fetchResult().let {
                if(it.isSuccess){
                    val result = it.data
                    if(result != null){
                        parseMarketOverJsonData(result)
                    }
                }
            }
        }
    }

    /**
     * Converts the JSON with Gson into RiseAndFallRowData, then into RiseAndFallData. Any
     * exception is printed and nothing is posted, so the last value stays.
     */
    private fun parseMarketOverJsonData(jsonResult: String) {
        try { //解析
            val tmpRising =
                GsonUtils.fromJsonToClass(jsonResult, RiseAndFallRowData::class.java)
            val riseAndFallData = RiseAndFallData().fromRawData(tmpRising)
            _marketOverStatistData.postValue(riseAndFallData)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setDefaultMarketOverData() {
        // Posts a freshly constructed RiseAndFallData as the fallback value.
        val riseAndFallData = RiseAndFallData()
        _marketOverStatistData.postValue(
            riseAndFallData
        )
    }

    fun requestOperationConfig() {
        val etfOperationConfigUrl = Utils.getApp().resources.getString(R.string.hx_hangqing_etf_homepage_operation_url)
        var url = etfOperationConfigUrl
        // The user id is appended only for non-temporary users. Because it is joined with "&", the
        // configured URL is expected to carry a query string already.
        if (!HQRuntime.getHQService(HangQingAuthService::class.java).isTemporary) {
            url += "&userid=" +
                    HQRuntime.getHQService(HangQingAuthService::class.java).userid
        }
        HttpCoreUtil.getString(url, object : StringCallback() {
            override fun onSuccess(response: Response<String>?) {
                // A null, failed or empty response returns without posting anything, so
                // etfOperation keeps its last value.
                if (response == null || !response.isSuccessful || response.body().isEmpty()) return
                val data: String = response.body()
                try {
                    val time = JSONObject(data).getString(SLIDER_JSON_KEY_TIME)
                    val sliderPageData = OperationPositionPresenter.parseData(data, TID_SLIDE)
                    // The slider list is posted only when it is non-empty and its time differs
                    // from the last one posted. The raw body goes to etfOperation whenever parsing
                    // succeeds. getString throws when "time" is missing, and that case posts an
                    // empty string instead.
                    if (sliderPageData != null && sliderPageData.isNotEmpty() && sliderUpdateTime != time) {
                        _sliderList.postValue(sliderPageData)
                        sliderUpdateTime = time
                    }
                    _etfOperation.postValue(data)
                } catch (e: Exception) {
                    _etfOperation.postValue("")
                }
            }
        })
    }

    fun requestStatisticsEtfNum(context: Context){
        val url = context.resources.getString(R.string.hx_hq_etf_get_new_etf_statistics_url)
        HttpCoreUtil.getStringWithHeaders(url, buildHeaders("NewEtf"), object : StringCallback() {
            override fun onSuccess(response: Response<String>?) {
                // A null body stops here, and an empty body skips parsing below.
                val data = response?.body() ?: return
                try {
                    if (!TextUtils.isEmpty(data)) {
                        val etfInfo =
                            GsonUtils.fromJsonToClass(data, HqNewEtfBean::class.java)
                        etfInfo?.let {
                            // Posts the bean's data field as it was parsed. Parse failures are
                            // only printed.
                            _newEtfStatisticsInfo.postValue(it.data)
                        }
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

}
