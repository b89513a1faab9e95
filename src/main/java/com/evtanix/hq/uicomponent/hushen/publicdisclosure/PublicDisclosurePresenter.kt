/*
 * Presents a list of public trade disclosures for three tabs. requestData fetches a JSON payload
 * and parseList turns each of its three sub-lists into sorted rows. The rows are swapped in on the
 * GlobalHandler and the view is then told to show either an empty message or its list.
 * currentSelectType is set by tab clicks and decides which list getCurrentTabData hands to the
 * view and which tracking ids are sent. The "updating" banner needs tradeStateModel to be assigned
 * first; until then the banner stays hidden.
 */
package com.evtanix.hq.uicomponent.hushen.publicdisclosure

import com.evtanix.android.collect.HqCollectUtils
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.hq.uicomponent.tradestate.TradeStateModel
import com.evtanix.hq.uicomponent.view.TabCornerBar
import com.evtanix.lib.http.callback.StringCallback
import com.evtanix.lib.http.model.Response
import com.evtanix.lib.log.Logger
import com.evtanix.lib.utils.DateUtil
import com.evtanix.lib.utils.GlobalHandler
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R
import com.evtanix.util.business.ClientHtmlJump
import com.landevex.utils.buildHeaders
import com.landevex.utils.HttpCoreUtil
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 对外交易披露页
 */
class PublicDisclosurePresenter(val view: PublicDisclosureComponent) :
    TabCornerBar.OnTabClickListener {

    /**
     * CBAS_TABS is indexed by SelectType.ordinal, so CBAS_TABS[type.ordinal] gives that tab's JSON
     * key; reordering either the array or the enum breaks the mapping.
     */
    companion object {
        private const val KEY_CBAS_HOT_MONEY = "yxyz"
        private const val KEY_CBAS_DEATH_SQUADS = "gsd"
        private const val KEY_CBAS_INSTITUTION = "jg"
        private val CBAS_TABS = arrayOf(KEY_CBAS_HOT_MONEY, KEY_CBAS_DEATH_SQUADS, KEY_CBAS_INSTITUTION)
    }

    /**
     * 需要初始化
     */
    lateinit var tradeStateModel: TradeStateModel
    /**
     * These lists are replaced as whole objects inside the GlobalHandler post in requestData,
     * never edited in place.
     */
    private var hotMoney = mutableListOf<DisclosureData>()
    private var deathSquads = mutableListOf<DisclosureData>()
    private var institution = mutableListOf<DisclosureData>()
    private var currentSelectType = SelectType.HOT_MONEY
    /**
     * Holds the date from the latest successful response and is used by the banner check and the
     * single-stock link. While empty, parseDateString fails and returns -1, so the banner stays
     * hidden.
     */
    var dateString = ""
    /**
     * 默认为-1
     */
    var position = -1

    /**
     * Maps a tab index to its tracking id. Indexes outside 0 to 2 fall back to the first tab's id,
     * and a null tab name is sent as an empty string.
     */
    private fun handleDisclosureTabChangedUmsEvent(tabIndex:Int, tabName:String?) {
        val eventId=when(tabIndex) {
            0->{
                "hq_3_1_1_42"
            }
            1->{
                "hq_3_1_1_43"
            }
            2->{
                "hq_3_1_1_44"
            }else->"hq_3_1_1_42"
        }
        HqCollectUtils.trackButtonClick(eventId, tabName?:"")
    }

    /**
     * 当前tab是否显示“数据更新中”
     */
    private fun isDisclosureUpdate(dateString: String): Boolean {
        // 如果交易状态模型未初始化直接返回
        if (!this::tradeStateModel.isInitialized) return false
        // The banner needs three things: tradeState equal to 6, the data date on the same day as
        // lastTradeTime, and position not equal to 1.
        val isTradeDay = tradeStateModel.tradeState == 6
                && isSameDay(parseDateString(dateString))
        // position 为 1 时不显示更新中
        return isTradeDay && position != 1
    }

    /**
     * 判断时间戳是否与最近交易时间为同一天
     */
    private fun isSameDay(timeStamp: Long): Boolean {
        // Catches the -1 from a failed parse, so an unreadable date counts as not the same day.
        if (timeStamp <= 0) return false
        val date1 = Date(timeStamp)
        val date2 = Date(tradeStateModel.lastTradeTime)
        // A day difference of 0 means both timestamps fall on the same calendar day.
        return DateUtil.daysBetweenDates(date1, date2) == 0
    }

    /**
     * 判断json结果解析状态，0表示成功
     */
    private fun isSuccessfulResult(responseJson: JSONObject) =
        responseJson.optInt("status_code", -1) == 0

    /**
     * 转换日期，转换异常返回-1
     */
    private fun parseDateString(dateString: String): Long {
        // A new formatter is built on each call because SimpleDateFormat is not thread-safe.
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        return try {
            // An empty or malformed string throws here, and the catch turns that into -1.
            format.parse(dateString).time
        } catch (e: Exception) {
            Logger.e(e)
            -1L
        }
    }

    /**
     * Reads the object under listKey and visits each entry in it. An entry is kept only if
     * "amount" and "change" parse as doubles, "stock_name" is not empty and "is_three" is
     * explicitly 0; a missing flag defaults to 1 and drops the entry. If listKey is absent, the
     * result is an empty list.
     */
    private fun parseList(listKey: String, listJson: JSONObject): MutableList<DisclosureData> {
        val list = mutableListOf<DisclosureData>()
        listJson.optJSONObject(listKey)?.run {
            keys().forEach {
                optJSONObject(it)?.run {
                    val fundFlow = optString("amount").toDoubleOrNull()
                    val priceChange = optString("change").toDoubleOrNull()
                    val stockName = optString("stock_name")
                    // 无效数据 或 三板数据 不展示
                    if (fundFlow != null && priceChange != null
                        && stockName.isNotEmpty() && optInt("is_three", 1) == 0) {
                        val stockInfo = EQBasicStockInfo(stockName, optString("stock_code"), "")
                        list.add(DisclosureData(stockInfo, priceChange, fundFlow) )
                    }
                }
            }
            // Sorts by fund flow, largest first, so amounts 3.5, 10 and -2 end up in the order 10,
            // 3.5, -2.
            if (list.isNotEmpty() && list.size > 1) {
                list.sortByDescending { it.fundFlow }
            }
        }
        return list
    }

    /**
     * Updates the banner before the content so both reflect the newly posted data.
     */
    private fun refreshView() {
        refreshUpdateView()
        if (getCurrentTabData().isEmpty()) {
            view.showEmptyView(view.context.getString(R.string.hx_hangqing_disclosure_today_no_data))
        } else {
            view.refreshRecyclerView()
        }
    }

    /**
     * 获取当前展示的tab的数据
     */
    fun getCurrentTabData(): MutableList<DisclosureData> {
        // Returns the live list object, so the view must call this again after each refresh to see
        // the replaced list.
        return when (currentSelectType) {
            SelectType.HOT_MONEY -> {
                hotMoney
            }
            SelectType.DEATH_SQUADS -> {
                deathSquads
            }
            SelectType.INSTITUTION -> {
                institution
            }
        }
    }

    /**
     * 跳转单只股票对外交易披露界面
     */
    fun jumpToSingleItemPage(disclosureData: DisclosureData, clickIndex: Int) {
        when (currentSelectType) {
            SelectType.HOT_MONEY -> {
                HqCollectUtils.trackButtonClick("hq_3_1_1_45", disclosureData.stockInfo.name)
            }
            SelectType.DEATH_SQUADS -> {
                HqCollectUtils.trackButtonClick("hq_3_1_1_46", disclosureData.stockInfo.name)
            }
            SelectType.INSTITUTION -> {
                HqCollectUtils.trackButtonClick("hq_3_1_1_47", disclosureData.stockInfo.name)
            }
        }
        val url = Utils.getApp().getString(R.string.hx_hangqing_hushen_disclosure_single_stock_web_page)
        // The URL resource's placeholders are filled in order with code, market and dateString, so
        // the resource must expect exactly these three in that order.
        val singleUrl =
            String.format(url, disclosureData.stockInfo.code, disclosureData.stockInfo.mMarket, dateString)
        ClientHtmlJump.openBrowserPage(singleUrl, null, 2804)
    }

    /**
     * 跳转对外交易披露完整榜单界面
     */
    fun jumpToWholeListPage() {
        val url = Utils.getApp().getString(R.string.hx_hangqing_hushen_disclosure_more_web_page)
        ClientHtmlJump.openBrowserPage(url, null, 2804)
    }

    /**
     * An index outside 0 to 2 leaves the selection unchanged but still sends the fallback event
     * and redraws the current list.
     */
    override fun onTabClick(select: Int, item: String) {
        when (select) {
            0 -> {
                currentSelectType = SelectType.HOT_MONEY
            }
            1 -> {
                currentSelectType = SelectType.DEATH_SQUADS
            }
            2 -> {
                currentSelectType = SelectType.INSTITUTION
            }
        }

        handleDisclosureTabChangedUmsEvent(select, item)

        // Same empty or list choice as refreshView, but the banner is left as it was.
        if (getCurrentTabData().isEmpty()) {
            view.showEmptyView(view.context.getString(R.string.hx_hangqing_disclosure_today_no_data))
        } else {
            view.refreshRecyclerView()
        }
    }

    fun refreshUpdateView() {
        if (isDisclosureUpdate(dateString)) {
            view.showDisclosureUpdateView()
        } else {
            view.hideDisclosureUpdateView()
        }
    }

    /**
     * A response marked unsuccessful stops at once; a null body or empty body does nothing. If a
     * "result" object exists, date and list are read from it, otherwise from the top level.
     * Parsing happens in the callback, and the three assignments plus refreshView are posted
     * together so the view never sees a half-updated set.
     */
    fun requestData() {
        val url = view.context.getString(R.string.hx_hangqing_hushen_disclosure_disclosure_data_url)
        HttpCoreUtil
            .getStringWithHeaders(url, buildHeaders("LongHuList"), object : StringCallback() {
                override fun onSuccess(response: Response<String>?) {
                    if (response?.isSuccessful == false) return
                    val result = response?.body()
                    if (result?.isNotEmpty() == true) {
                        var responseJson = JSONObject(result)
                        if (isSuccessfulResult(responseJson)) {
                            if (responseJson.optJSONObject("result") != null) {
                                responseJson = responseJson.optJSONObject("result")
                            }
                            dateString = responseJson.optString("date")
                            responseJson.optJSONObject("list")?.run {
                                val tmpInstitution = parseList(CBAS_TABS[SelectType.INSTITUTION.ordinal], this)
                                val tmpHotMoney = parseList(CBAS_TABS[SelectType.HOT_MONEY.ordinal], this)
                                val tmpDeathSquads = parseList(CBAS_TABS[SelectType.DEATH_SQUADS.ordinal], this)
                                GlobalHandler.post {
                                    institution = tmpInstitution
                                    hotMoney = tmpHotMoney
                                    deathSquads = tmpDeathSquads
                                    refreshView()
                                }
                            }
                        }
                    }
                }
            })
    }

    /**
     * The order must match CBAS_TABS and the tab indexes 0, 1 and 2 used in onTabClick.
     */
    enum class SelectType {
        HOT_MONEY, // 游资
        DEATH_SQUADS, // 敢死队
        INSTITUTION // 机构
    }

    /**
     * priceChange comes from "change" and fundFlow from "amount". Rows are ranked by fundFlow.
     */
    data class DisclosureData(val stockInfo: EQBasicStockInfo, val priceChange: Double, val fundFlow: Double)
}
