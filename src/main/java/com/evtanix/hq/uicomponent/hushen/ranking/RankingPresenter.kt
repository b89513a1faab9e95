/*
 * Presenter for a stock ranking component. It owns a lazily built data model for market id "91"
 * and registers itself as that model's listener. When rows arrive, it turns them into view
 * refreshes posted through GlobalHandler. The selected tab sets currentSelectType, which then
 * decides the buffered request, whether analysis is shown, the click-tracking key and the old sort
 * index used for the full-list jump. Two HTTP requests fill caches that the view reads (limit-up
 * reasons keyed by stock code, and concept strings), and neither refreshes while currentTradeState
 * is 8. releaseData stops requests and then removes the model from QueueManagement.
 */
package com.evtanix.hq.uicomponent.hushen.ranking

import android.text.TextUtils
import com.evtanix.android.collect.HqCollectUtils
import com.evtanix.app.event.action.EQGotoFrameAction
import com.evtanix.app.event.param.EQGotoParam
import com.evtanix.hangqing.data.HQRuntimeData
import com.evtanix.hq.uicomponent.util.jumpToSingleStockPage
import com.evtanix.lib.communication.QueueManagement
import com.evtanix.lib.http.callback.StringCallback
import com.evtanix.lib.http.model.Response
import com.evtanix.lib.utils.GlobalHandler
import com.evtanix.lib.utils.GsonUtils
import com.evtanix.lib.utils.SPUtils
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R
import com.evtanix.util.HqCoreUtils
import com.landevex.utils.HttpCoreUtil
import com.landevex.utils.buildHeaders
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

open class RankingPresenter(private val view: RankingComponent) : RankingDataModel.OnDataReceiveListener {

    companion object {
        val MAX_ROW_COUNT = 8// 展示的最大行数

        fun reqCount() = MAX_ROW_COUNT
    }

    /**
     * Lazy, so the model is built and wired to this listener on first access; any caller touching
     * dataModel, including releaseData, creates it if it does not exist yet.
     */
    private val dataModel by lazy {
        RankingDataModel(reqMarketId())
            .apply {
                mListener = this@RankingPresenter
            }
    }

    // 当前选中的分类
    var currentSelectType: SelectType = SelectType.PRICE_RISE
    // 涨停原因缓存数据
    val mZTReasonMap = HashMap<String, RankingAnalysisModel>()
    // 领涨个股概念缓存数据
    val mConceptMap = HashMap<String, String>()
    // 领涨概念数据的md5校验值
    var md5Sum = ""
    // 当前交易时间状态
    var currentTradeState = 0

    private fun reqMarketId() = "91"

    // 查看完整列表跳转
    private fun getDetailAction(): EQGotoFrameAction {
        // Writes the old sort index into shared runtime data before the action is built, so the
        // target frame can read which ranking was selected.
        HQRuntimeData.getInstance().hushenMarketSortId = mapToOldOrderIndex()
        val frameAction = EQGotoFrameAction(
                1, 2214
        )
        val param = EQGotoParam(40, 4059)
        param.dispatchToAll()
        frameAction.param = param
        return frameAction
    }

    private fun handleListClickEvent(position: Int) {
        // getOrNull makes an out-of-range position yield null, in which case nothing is tracked.
        val singleStockInfo: RankingDataModel.SingleStockInfo? = dataModel.stocks.getOrNull(position)
        singleStockInfo?.let {
            val ckey = when (currentSelectType) {
                SelectType.PRICE_RISE -> "hq_3_1_1_23"
                SelectType.PRICE_FALL -> "hq_3_1_1_24"
                SelectType.RISE_SPEED -> "hq_3_1_1_25"
                SelectType.TRANSACTION -> "hq_3_1_1_26"
                SelectType.NET_VOLUME -> "hq_3_1_1_27"
                SelectType.VOLUME_RELATIVE_RATIO -> "hq_3_1_1_28"
                SelectType.TURNOVER_RATE -> "hq_3_1_1_29"
                SelectType.NET_INFLOW -> "hq_3_1_1_30"
                SelectType.AMPLITUDE -> "null"
            }
            HqCollectUtils.trackButtonClick(ckey, it.name)
        }
    }

    // 换算成旧的索引值，用于跳转
    private fun mapToOldOrderIndex(): Int {
        return currentSelectType.oldOrder
    }

    /**
     * Returns null for empty input or for any JSONException while reading the array. Otherwise it
     * returns only entries that parse and pass isValid. An entry that fails in parseAnalysisModel
     * is dropped on its own without stopping the loop.
     */
    private fun parseAnalysisData(data: String?): List<RankingAnalysisModel>? {
        if (TextUtils.isEmpty(data))
            return null
        val list: ArrayList<RankingAnalysisModel> = ArrayList()
        try {
            val jsonArray = JSONArray(data)
            val count = jsonArray.length()
            for (i in 0 until count) {
                val jsonObject = jsonArray.getJSONObject(i)
                val analysisModel = parseAnalysisModel(jsonObject)
                if (analysisModel != null && analysisModel.isValid())
                    list.add(analysisModel)
            }
        } catch (e: JSONException) {
            return null
        }
        return list
    }

    /**
     * Keeps at most the first three concept names, so a "data" array of 5 items gives 3 names.
     * topConceptNames stays null when "data" is absent but becomes an empty list when it is
     * present and empty. Missing "news", "summ", "code" or "name" makes the whole entry null.
     * Newlines are stripped from the reason.
     */
    private fun parseAnalysisModel(jsonObject: JSONObject): RankingAnalysisModel? {
        try {
            var topConceptNames: ArrayList<String>? = null
            val dataJson = jsonObject.optJSONArray("data")
            if (dataJson != null) {
                topConceptNames = ArrayList()
                for (i in 0 until kotlin.math.min(3, dataJson.length())) {
                    val conceptJson = dataJson.getJSONObject(i)
                    topConceptNames.add(conceptJson.getString("name"))
                }
            }
            val newsJson = jsonObject.getJSONObject("news")
            val reason = newsJson.getString("summ")
            val code = jsonObject.getString("code")
            val name = jsonObject.getString("name")
            return RankingAnalysisModel(
                    code, name, reason.replace("\n", ""), topConceptNames
            )
        } catch (e: JSONException) {

        }
        return null
    }

    /**
     * 添加请求到缓冲队列
     */
    fun addRequestToBuffer() {
        // Passes false as the second argument, while onTabChanged relies on the model's default.
        dataModel.addRequestToBuffer(currentSelectType, false)
    }

    /**
     * 单股详情页面跳转
     * @param chosenIndex 点击股票的索引值
     */
    fun jumpToSingleBlockPage(chosenIndex: Int) {
        // Tracking runs before navigation and uses the current tab's key for the clicked row.
        handleListClickEvent(chosenIndex)
        jumpToSingleStockPage(dataModel.stocks, chosenIndex, 2205)
    }

    /**
     * 完整列表页面跳转
     */
    fun jumpToWholeListPage() {
        HqCoreUtils.gotoAction(getDetailAction())
    }


    override fun onReceive(data: List<RankingDataModel.SingleStockInfo>) {
        // The refresh is deferred to GlobalHandler, and refreshView reads dataModel.stocks at run
        // time rather than the data passed here. An empty delivery causes no refresh at all, so
        // the empty view is not shown from this path.
        GlobalHandler.post {
            // 非休市的情况下才刷新列表
            if (data.isNotEmpty() && currentTradeState != 8) {
                refreshView()
            }
        }
    }

    /**
     * tab切换时调用
     * @param selectStr tab名称
     */
    fun onTabChanged(selectStr: String) {
        // The new type is stored first so that updateSortTitle and the buffered request both see
        // it.
        val selectType = SelectType.getSelectTypeByTabName(selectStr)
        currentSelectType = selectType
        // 分析数据只在上涨榜显示
        view.setAnalysisVisible(selectType == SelectType.PRICE_RISE)
        view.updateSortTitle(currentSelectType)
        dataModel.addRequestToBuffer(currentSelectType)
    }

    /**
     * 刷新列表，无数据时显示空视图
     */
    fun refreshView() {
        if (dataModel.stocks.isEmpty()) {
            view.showEmptyView(view.context.getString(R.string.hx_hangqing_list_nodata_info))
        } else {
            view.refreshRecyclerView()
        }
    }

    fun releaseData() {
        stopRequest()
        // Requests are stopped before the model is removed from the queue client list.
        QueueManagement.getInstance().removeClient(dataModel)
    }

    /**
     * 请求涨停板个股分析原因的数据
     */
    open fun requestAnalysisData() {
        val url = Utils.getApp().resources.getString(R.string.hx_hangqing_hushen_ranking_zhangting_url)
        HttpCoreUtil.getStringWithHeaders(url, buildHeaders("ZTAnalysis"),
                object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        if (response == null || !response.isSuccessful || response.body().isEmpty()) {
                            return
                        }
                        val list = parseAnalysisData(response.body())
                        // The cache is cleared even when parsing returns null. A malformed body
                        // therefore empties previously cached reasons, and the view is still
                        // refreshed outside state 8.
                        mZTReasonMap.clear()
                        if (list?.isNotEmpty() == true) {
                            for (item in list) {
                                mZTReasonMap[item.stockCode!!] = item
                            }
                        }
                        if (currentTradeState != 8) {
                            view.refreshRecyclerView()
                        }
                    }
                })
    }

    /**
     * 请求领涨个股（题材）的原因
     */
    open fun requestConceptData() {
        val url = Utils.getApp().resources.getString(R.string.hx_hangqing_hushen_ranking_concept_url)
        if (TextUtils.isEmpty(url)) {
            return
        }
        var finalUrl = url
        // The checksum from the last successful response is sent as a query parameter. While
        // md5Sum is empty, as it is at first, the plain URL is requested.
        if (!TextUtils.isEmpty(md5Sum)) {
            finalUrl = "$url?md5sum=$md5Sum"
        }
        HttpCoreUtil.getStringWithHeaders(finalUrl, buildHeaders("LDAnalysis"),
                object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        if (response == null || !response.isSuccessful || response.body().isEmpty()) {
                            return
                        }
                        try {
                            val bean = GsonUtils.fromJsonToClass(response.body(),
                                    RankingConceptModel::class.java)
                            // md5Sum is stored before the data check. A response with no data
                            // still updates the checksum and leaves the previous concept map
                            // untouched.
                            md5Sum = bean.md5sum

                            val data = bean.data
                            if (data.isNullOrEmpty()) {
                                return
                            }
                            // Replaces the whole map rather than merging, so concepts absent from
                            // the new data disappear.
                            mConceptMap.clear()
                            mConceptMap.putAll(data)

                            if (currentTradeState != 8) {
                                view.refreshRecyclerView()
                            }
                            // The timestamp is saved only after a non-empty concept update.
                            SPUtils.getInstance("sp_name_hushen_module_ranking").put(
                                    "sp_name_hushen_module_ranking_concept_time", System.currentTimeMillis())
                        } catch (e: Exception) {
                            // Any exception, including a Gson parse failure, is only printed. If
                            // parsing fails, md5Sum and the map keep their previous values.
                            e.printStackTrace()
                        }
                    }
                })
    }

    /**
     * 返回股票列表
     * @return 股票列表
     */
    fun stocks(): List<RankingDataModel.SingleStockInfo> {
        // Returns the model's list directly, which is the same list used for click tracking and
        // single-stock navigation.
        return dataModel.stocks
    }

    fun stopRequest() {
        dataModel.stopReq()
    }
}
