/*
 * Sends three kinds of quotation requests through the shared scheduler and publishes the parsed
 * MultiTypeListBean lists to LiveData: quotes for a list of stocks, one sorted page of a plate's
 * member stocks, and data for a list of plates. Each request pairs a Parameter, carrying the field
 * id string and request keys, with a condition map that is passed to the request together with a
 * ResponseAction. Caller field ids go after a fixed set of leading ids, and the map's "data" entry
 * lists their positions, counted from the map's size. Each request has its own error
 * SingleLiveData, which gets an Error NetState from the server, network and internal failure
 * callbacks.
 */
package com.obdatro.imaster.quotation.viewmodel

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.android.thinkive.framework.ThinkiveInitializer
import com.android.thinkive.framework.compatible.CallBack
import com.android.thinkive.framework.compatible.Parameter
import com.android.thinkive.framework.compatible.ResponseAction
import com.obdatro.basics.mvvm.net.NetState
import com.obdatro.basics.mvvm.viewmodel.BaseViewModel
import com.obdatro.imaster.lifecycle.SingleLiveData
import com.obdatro.imaster.utils.ListUtils
import com.jalvirex.aqf.bean.MultiTypeListBean
import com.jalvirex.aqf.requests.Request26000Up
import com.jalvirex.aqf.requests.Request26007
import com.jalvirex.aqf.requests.Request32000
import com.jalvirex.aqf.services.BasicQuntationService
import java.util.HashMap
import java.util.Locale

class QuotationViewModel : BaseViewModel() {

    /**
     * Set with setValue only when the response list is non-empty, so an empty result leaves the
     * previous value in place.
     */
    val stockInfoLiveData = MutableLiveData<List<MultiTypeListBean>>()

    /**
     * Receives an Error NetState from any of getStockInfo's three failure callbacks.
     */
    val stockInfoErrorLiveData = SingleLiveData<NetState>()

    /**
     * Set on every successful getPlateMemberStocks response, including an empty page.
     */
    val plateMemberStocksLiveData = MutableLiveData<List<MultiTypeListBean>>()

    val plateMemberStocksErrorLiveData = SingleLiveData<NetState>()

    /**
     * Filled with postValue in getPlateInfo, so observers may receive null when the bundle has no
     * list under "Request32000".
     */
    val plateInfoLiveData = MutableLiveData<List<MultiTypeListBean>>()

    val plateInfoErrorLiveData = SingleLiveData<NetState>()

    /**
     * Example: if getCommonParams returns a 4-entry map and fields is [10, 31], "data" becomes
     * "4,5" and the field parameter becomes the common ids followed by ":10:31".
     */
    fun getStockInfo(stocks: List<MultiTypeListBean>, fields: IntArray) {
        // The map's size is read before "data" is added, so the extra fields are numbered from the
        // first index after the common entries.
        val conditionArr = BasicQuntationService.getCommonParams()
        var fieldSb = StringBuilder()
        var parameter = ""
        // With no extra fields, no "data" entry is added and the field parameter holds only the
        // common ids.
        if (fields.isNotEmpty()) {
            val fieldIndex = conditionArr.size
            for (i in fields.indices) {
                fieldSb.append(fieldIndex + i)
                if (i != fields.size - 1) {
                    fieldSb.append(",")
                }
                parameter += ":" + fields[i]
            }
            conditionArr["data"] =  fieldSb.toString()
        }
        // The common ids come first so the extra ids line up with the indices written into "data".
        parameter=BasicQuntationService.getCommonParamIds()+parameter
        val para = Parameter()
        para.addParameter("stock_list", getStockList(stocks))
        para.addParameter("field", parameter)
        // onOK uses setValue, while the error callbacks use postValue.
        ThinkiveInitializer.getInstance().scheduler.start(
            Request26000Up(para,  object : ResponseAction() {

                override fun onOK(context: Context, bundle: Bundle) {
                    val requestID = "Request26000Up"
                    // The !! throws if the bundle has no list under this request id.
                    val beans = bundle.getParcelableArrayList<MultiTypeListBean>(requestID)!!
                    if (beans.isNotEmpty()) {
                        stockInfoLiveData.value = beans
                    }
                }

                override fun onServerError(context: Context, bundle: Bundle) {
                    val state = NetState().apply {
                        state = NetState.State.Error
                    }
                    stockInfoErrorLiveData.postValue(state)
                }


                override fun onNetError(context: Context, bundle: Bundle) {
                    val state = NetState().apply {
                        state = NetState.State.Error
                    }
                    stockInfoErrorLiveData.postValue(state)
                }

                override fun onInternalError(context: Context, bundle: Bundle) {
                    val state = NetState().apply {
                        state = NetState.State.Error
                    }
                    stockInfoErrorLiveData.postValue(state)
                }

            }, conditionArr, MultiTypeListBean::class.java)   as CallBack.SchedulerCallBack)
    }

    /**
     * Uses the same field encoding as getStockInfo, plus the plate code and the sort, order and
     * paging values, all sent as strings.
     */
    fun getPlateMemberStocks(plateCode: String, fields: IntArray, sortBy: Int, order: Int, curPage: Int, rowOfPage: Int) {
        val conditionArr = BasicQuntationService.getCommonParams()
        var fieldSb = StringBuilder()
        var parameter = ""
        if (fields.isNotEmpty()) {
            // Counted before "data" is inserted, so the extra fields are numbered after the common
            // entries.
            val fieldIndex = conditionArr.size
            for (i in fields.indices) {
                fieldSb.append(fieldIndex + i)
                if (i != fields.size - 1) {
                    fieldSb.append(",")
                }
                parameter += ":" + fields[i]
            }
            conditionArr["data"] =  fieldSb.toString()
        }
        parameter=BasicQuntationService.getCommonParamIds()+parameter
        val para = Parameter()
        para.addParameter("field", parameter)
        para.addParameter("sort", sortBy.toString())
        para.addParameter("order", order.toString())
        para.addParameter("curPage", curPage.toString())
        para.addParameter("rowOfPage", rowOfPage.toString())
        para.addParameter("bk_code", plateCode)
        ThinkiveInitializer.getInstance().scheduler.start(
            Request26007(para, object : ResponseAction() {
                override fun onOK(context: Context, bundle: Bundle) {
                    val requestID = "Request26007"
                    val beans = bundle.getParcelableArrayList<MultiTypeListBean>(requestID)
                    if (ListUtils.isNotEmpty(beans)) {
                        // Only the first bean of the page is tagged with the requested plate code.
                        beans!![0].bkCode = plateCode
                    }
                    // The !! throws when the bundle has no list, and an empty list is still
                    // published.
                    plateMemberStocksLiveData.value = beans!!
                }

                override fun onServerError(context: Context, bundle: Bundle) {
                    val state = NetState().apply {
                        state = NetState.State.Error
                    }
                    plateMemberStocksErrorLiveData.postValue(state)
                }


                override fun onNetError(context: Context, bundle: Bundle) {
                    val state = NetState().apply {
                        state = NetState.State.Error
                    }
                    plateMemberStocksErrorLiveData.postValue(state)
                }

                override fun onInternalError(context: Context, bundle: Bundle) {
                    val state = NetState().apply {
                        state = NetState.State.Error
                    }
                    plateMemberStocksErrorLiveData.postValue(state)
                }

            }, conditionArr, MultiTypeListBean::class.java)  as CallBack.SchedulerCallBack )
    }

    /**
     * Example: markets "sh" and "HK" with codes 600000 and 700 give "SH:600000|HK:0700".
     */
    private fun getStockList(stocks: List<MultiTypeListBean>): String {
        val builder = StringBuilder()
        for (i in stocks.indices) {
            val bean = stocks[i]
            if (bean != null) {
                // The "HK" comparison is case-sensitive, so a lowercase "hk" market is uppercased
                // and sent without the leading zero.
                if ("HK" != bean.market) {
                    builder.append(bean.market.uppercase(Locale.getDefault())).append(":").append(bean.code)
                } else if ("HK" == bean.market) {
                    //港股 code 要补0，才可以正确获取到数据
                    builder.append(bean.market).append(":").append("0"+bean.code)
                }
                // The "|" separator is left out only after the last index.
                if (i != stocks.size - 1) {
                    builder.append("|")
                }
            }
        }
        return builder.toString()
    }

    /**
     * Example: with fields [5], "data" is "4" and the field parameter is "22:24:23:15:5". A null
     * or empty list sends only the four fixed ids.
     */
    fun getPlateInfo(stocks: List<MultiTypeListBean>, fields: java.util.ArrayList<Int>?) {
        // Unlike the other requests, this one builds its own four-entry map (name, code, market,
        // type at 0 to 3), so extra fields start at index 4.
        val conditionArr = HashMap<String, Any>()
        conditionArr.put("name", 0)
        conditionArr.put("code", 1)
        conditionArr.put("market", 2)
        conditionArr.put("type", 3)
        val fieldSb = StringBuilder()
        var parameter = ""
        if (fields != null && fields.isNotEmpty()) {
            val fieldIndex = conditionArr.size
            for (i in fields.indices) {
                fieldSb.append(fieldIndex + i)
                if (i != fields.size - 1) {
                    fieldSb.append(",")
                }
                parameter += ":" + fields[i]
            }
            conditionArr["data"] = fieldSb.toString()
        }
        val bk_code = parsePlateBeanToString(stocks)
        val para = Parameter()
        // The four fixed ids always come first, and any caller ids follow them.
        para.addParameter("field", "22:24:23:15" + parameter)
        para.addParameter("bk_list", bk_code)
        ThinkiveInitializer.getInstance().scheduler.start(
            Request32000(para, object : ResponseAction() {

                override fun onOK(context: Context, bundle: Bundle) {
                    val requestID = "Request32000"
                    val beans = bundle.getParcelableArrayList<MultiTypeListBean>(requestID)
                    // Published as-is with postValue, so an empty or null list reaches observers.
                    plateInfoLiveData.postValue(beans)
                }

                override fun onServerError(context: Context, bundle: Bundle) {
                    val state = NetState().apply {
                        state = NetState.State.Error
                    }
                    // Each failure path posts a new Error NetState to the plate info error holder.
                    plateInfoErrorLiveData.postValue(state)
                }


                override fun onNetError(context: Context, bundle: Bundle) {
                    val state = NetState().apply {
                        state = NetState.State.Error
                    }
                    plateInfoErrorLiveData.postValue(state)
                }

                override fun onInternalError(context: Context, bundle: Bundle) {
                    val state = NetState().apply {
                        state = NetState.State.Error
                    }
                    plateInfoErrorLiveData.postValue(state)
                }
            }, conditionArr, MultiTypeListBean::class.java)  as CallBack.SchedulerCallBack )

    }

    /**
     * Every code is followed by "|", including the last one. Codes A and B give "A|B|", and an
     * empty list gives "". No market prefix is added, unlike getStockList.
     */
    private fun parsePlateBeanToString(beans: List<MultiTypeListBean>): String {
        val builder = StringBuilder()
        for (i in beans.indices) {
            builder.append(beans[i].code).append("|")
        }
        return builder.toString()
    }

}
