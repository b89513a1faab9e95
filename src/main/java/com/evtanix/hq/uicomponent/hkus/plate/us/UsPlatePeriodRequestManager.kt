/*
 * Loads US sector rows for a chosen period and, for any period other than id 0, fills each row's
 * leading-stock fields from a separate HTTP lookup before showing the list. A request goes out
 * through sendRequest, which fills the request text with the period's sortId and plateId.
 * onReceiveHQData then either passes the table to the base handler (no period, id 0, or no codes)
 * or parses it into advanceList and asks UsPlateHttpClient for those codes. The reply comes back
 * in onPlateSectorReceive, which merges it into advanceList and pushes the list to showList.
 * currentPeriod is shared state read by the parse and merge steps, so it must be set before a
 * request goes out.
 */
package com.evtanix.hq.uicomponent.hkus.plate.us

import android.graphics.Color
import android.text.TextUtils

import com.evtanix.hq.uicomponent.hangqing.HQDataModel
import com.evtanix.hq.uicomponent.hkus.plate.AdvancerPlateDataModel
import com.evtanix.hq.uicomponent.hkus.plate.HkUsPlateLayout
import com.evtanix.hq.uicomponent.hkus.plate.PlatePeriodBean
import com.evtanix.hq.uicomponent.hkus.plate.PlateRequestManager
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffTableStruct

/**
 * @doc 美股板块周期数据请求处理
 */
class UsPlatePeriodRequestManager(showList: HkUsPlateLayout, val plateName: String, val plateId: Int) : PlateRequestManager<AdvancerPlateDataModel>(showList), UsPlateHttpClient.OnPlateSectorReceiveCallback {

    /*获取网络数据*/
    private val httpClient: UsPlateHttpClient by lazy {
        // The client is created on first use and reports back to this object through
        // onPlateSectorReceive.
        UsPlateHttpClient(this)
    }

    /**
     * Null or id 0 means the table's own leading-stock columns are used; ids 1 to 3 pick other
     * rise columns and take leading-stock data from the HTTP reply.
     */
    private var currentPeriod : PlatePeriodBean? = null

    /**
     * Holds parsed rows between the table response and the HTTP reply; it is reset to null at each
     * table response.
     */
    private var advanceList: ArrayList<AdvancerPlateDataModel>? = null

    //根据参数创建请求的id列表
    private fun createSectorList(data: Array<String>?): String {
        val sb = StringBuilder()
        if (data != null) {
            // Joins with commas and no trailing separator, so ["A","B","C"] gives "A,B,C"; null or
            // empty input gives an empty string, which onReceiveHQData treats as nothing to look
            // up.
            for (i in 0..data.size - 1) {
                sb.append(data[i])
                if (i < data.size - 1) {
                    sb.append(",")
                }
            }
        }
        return sb.toString()
    }

    //对请求字符串进行格式化
    private fun formatRequestText(requestText: String, period: PlatePeriodBean): String {
        // The period's sortId goes into the first placeholder and plateId into the second, so the
        // text's format specifiers must accept these two values in that order.
        return String.format(requestText, period.sortId, plateId)
    }

    //获取板块在对应周期下的RISE
    private fun getRiseByPeriod(model: HQDataModel, index: Int): String {
        // Period ids 1, 2 and 3 each map to their own column id; null or any other id falls back
        // to the default column.
        return when (currentPeriod?.id) {
            1 -> model.getValueById(index, 34376)
            2 -> model.getValueById(index, 34849)
            3 -> model.getValueById(index, 34850)
            else -> model.getValueById(index, 34313)
        }
    }

    //获取板块在对应周期下的RISE颜色值
    private fun getRiseColorByPeriod(model: HQDataModel, index: Int): Int {
        // Uses the same id-to-column mapping as getRiseByPeriod, so a rate and its color come from
        // the same column.
        return when (currentPeriod?.id) {
            1 -> model.getColorById(index, 34376)
            2 -> model.getColorById(index, 34849)
            3 -> model.getColorById(index, 34850)
            else -> model.getColorById(index, 34313)
        }
    }

    private fun getAdvanceValueByPeriod(model: HQDataModel, index: Int,id : Int): String {
        val period = currentPeriod
        // The table's own columns are read only with no period or period id 0; otherwise "--"
        // stands in until mergeAdvance overwrites it.
        return if (period == null || period.id == 0) {
            model.getValueById(index, id)
        } else {
            "--"
        }
    }

    private fun getAdvanceColorByPeriod(model: HQDataModel, index: Int,id : Int): Int {
        val period = currentPeriod
        // Mirrors getAdvanceValueByPeriod, giving white to the "--" rows.
        return if (period == null || period.id == 0) {
            model.getColorById(index, id)
        } else {
            Color.WHITE
        }
    }

    private fun calculateColor(value: String?): Int {
        value?.apply {
            try {
                // Percent signs are stripped before parsing: "2.5%" gives 2.5 and red, "-1%" gives
                // green, and "0" gives white.
                replace("%", "").toDouble().apply {
                    return when {
                        this > 0 -> Color.RED
                        this < 0 -> Color.GREEN
                        else -> Color.WHITE
                    }
                }
            } catch (e: NumberFormatException) {
                //不处理
            }
        }
        // Null or unparseable text such as "--" ends here as white.
        return Color.WHITE
    }

    override fun onPlateSectorReceive(list: ArrayList<UsPlateBean>?, total: Int) {
        // The merge runs first so the shown list carries the HTTP leading-stock values; if
        // advanceList is null, nothing is shown.
        adjustAdvance(list)
        advanceList?.apply {
            showList.setData(this)
        }
    }

    //返回解析的数据
    override fun parseStuffTableStruct(hqDataModel: HQDataModel?): ArrayList<AdvancerPlateDataModel> {
        val arrays = ArrayList<AdvancerPlateDataModel>()
        hqDataModel?.apply {
            // One model is built per row of values; a null model yields an empty list.
            for (i in 0..values.size - 1) {
                AdvancerPlateDataModel().apply {
                    setStockCode(hqDataModel.getValueById(i, 4))//板块code
                    setMarketID(hqDataModel.getValueById(i, 34338))//marketid
                    setStockName(hqDataModel.getValueById(i, 55))//板块name
                    // The plate name is copied from the stock name set just above.
                    setPlateName(stockName)
                    setPlateRate(getRiseByPeriod(hqDataModel, i))//传递事件周期下的值
                    setPlateRateColor(getRiseColorByPeriod(hqDataModel, i))//传递事件周期下的颜色值

                    //填值
                    setAdvancerName(getAdvanceValueByPeriod(hqDataModel,i, 35284))
                    setAdvancerPrice(getAdvanceValueByPeriod(hqDataModel,i, 35279))
                    setAdvancerRate(getAdvanceValueByPeriod(hqDataModel,i, 35286))

                    //设置datamodel的颜色
                    setAdvancerPriceColor(getAdvanceColorByPeriod(hqDataModel,i, 35279))
                    setAdvancerRateColor(getAdvanceColorByPeriod(hqDataModel,i, 35286))

                    arrays.add(this)
                }
            }
        }
        return arrays
    }

    //切换周期并请求
    fun updatePeriodAndRequest(period : PlatePeriodBean, requestText: String) {
        // Choosing the same period again sends nothing; the check uses PlatePeriodBean equality.
        if (currentPeriod == period) {
            return
        }
        // This is set before sending because sendRequest formats the text with this period and
        // parsing reads it later.
        currentPeriod = period
        // Without ids from an earlier request nothing is sent, although the period has already
        // changed.
        ids?.let{
            sendRequest(frameId, pageId, it, requestText, true)
        }
    }

    //返回原始数据后进行相应的数据请求
    override fun onReceiveHQData(hqData: StuffBaseStruct?) {
        advanceList = null
        if (hqData is StuffTableStruct) {
            if (currentPeriod != null && currentPeriod?.id != 0) {
                //获取stockCode
                val createSectorList = createSectorList(hqData.getData(4));
                // With no codes to look up, the table falls back to the base handling.
                if (createSectorList.isEmpty()) {
                    super.onReceiveHQData(hqData)
                    return
                }
                // In this branch the base handler is not called; display waits for the HTTP reply.
                requestAdvanceByStockCode(hqData, createSectorList)
            } else {
                //还是一天直接刷新
                super.onReceiveHQData(hqData)
            }
        }
    }

    override fun sendRequest(frameId: Int, pageId: Int, ids: IntArray, requestText: String, isNeedFlush: Boolean) {
        currentPeriod?.let {
            super.sendRequest(frameId, pageId, ids, formatRequestText(requestText, it), isNeedFlush)
        } ?: run {
            super.sendRequest(frameId, pageId, ids, requestText, isNeedFlush)
        }
    }

    //根据stockCode请求领涨股
    private fun requestAdvanceByStockCode(hqData: StuffTableStruct, sectorList: String) {
        // Parsing comes before the HTTP call so that advanceList exists when the reply arrives;
        // its rows carry "--" leading-stock fields until merged.
        advanceList = parseStuffTableStruct(HQDataModel.parseStuffTableStruct(hqData, ids))
        httpClient.sendRequest(plateName, sectorList)
    }

    //转换参数以便于展示
    private fun adjustAdvance(list: ArrayList<UsPlateBean>?) {
        currentPeriod?.let { period ->
            list?.apply {
                // A reply whose length differs from the parsed rows is dropped entirely, because
                // rows are matched by position.
                if ((advanceList?.size ?: 0) != this.size) {
                    return
                }
                for (i in 0..this.size - 1) {
                    this[i]?.apply {
                        val index = i
                        advanceList?.let{
                            val advancerPlateDataModel = it[index]
                            if (advancerPlateDataModel != null) {
                                val sectorCode = this.sectorCode
                                if (!TextUtils.isEmpty(sectorCode)) {
                                    val next = advancerPlateDataModel.stockCode
                                    // A row is merged only when the reply entry at the same index
                                    // has a non-empty sectorCode equal to the row's stockCode;
                                    // rows that don't match keep "--".
                                    if (TextUtils.equals(sectorCode, next)) {
                                        mergeAdvance(period, advancerPlateDataModel, this)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun mergeAdvance(period: PlatePeriodBean?, model: AdvancerPlateDataModel, plateBean: UsPlateBean) {
        period?.apply {
            // Period 1 reads the fiveDay fields, 2 the oneMonth fields and 3 the threeMonth
            // fields; other ids leave the model unchanged. Missing values become "--", and price
            // and rate share one color taken from the uplift, so "3.2%" makes both red.
            when (period.id) {
                1 -> {
                    model.apply {
                        setAdvancerName(plateBean.fiveDayStockName ?: "--")
                        setAdvancerPrice(plateBean.fiveDayStockPrice ?: "--")
                        setAdvancerRate(plateBean.fiveDayStockUplift ?: "--")

                        val calculateColor = calculateColor(plateBean.fiveDayStockUplift)
                        setAdvancerPriceColor(calculateColor)
                        setAdvancerRateColor(calculateColor)
                    }
                }
                2 -> {
                    model.apply {
                        setAdvancerName(plateBean.oneMonthStockName ?: "--")
                        setAdvancerPrice(plateBean.oneMonthStockPrice ?: "--")
                        setAdvancerRate(plateBean.oneMonthStockUplift ?: "--")

                        val calculateColor = calculateColor(plateBean.oneMonthStockUplift)
                        setAdvancerPriceColor(calculateColor)
                        setAdvancerRateColor(calculateColor)

                    }
                }
                3 -> {
                    model.apply {
                        setAdvancerName(plateBean.threeMonthStockName ?: "--")
                        setAdvancerPrice(plateBean.threeMonthStockPrice ?: "--")
                        setAdvancerRate(plateBean.threeMonthStockUplift ?: "--")

                        val calculateColor = calculateColor(plateBean.threeMonthStockUplift)
                        setAdvancerPriceColor(calculateColor)
                        setAdvancerRateColor(calculateColor)
                    }
                }
            }
        }
    }

    /**
     * Sets the period without sending a request, unlike updatePeriodAndRequest; null returns to
     * the table's own columns.
     */
    fun updatePeriod(period: PlatePeriodBean?) {
        currentPeriod = period
    }

    companion object {
        private const val TAG = "UsPlatePeriodRequestManager"
    }
}
