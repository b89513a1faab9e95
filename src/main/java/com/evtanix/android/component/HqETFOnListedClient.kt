/*
 * Requests a page of ETF list rows from the quote connection and turns the reply into JSON for a
 * web page. requestEtfList sends newline-separated key=value parameters tagged with this object's
 * queue index. receive then drops that index, reads each field in FIELD_IDS into a row-by-column
 * table, and passes a data-and-total object to javaScriptInterface, or an empty string when no
 * rows came back.
 */
package com.evtanix.android.component

import com.evtanix.android.ui.NetWorkClinet
import com.evtanix.android.webviewjsinterface.BaseJavaScriptInterface
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffTableStruct
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class HqETFOnListedClient : NetWorkClinet {

    /**
     * 请求数据
     */
    fun requestEtfList(startRow: String = "0", rowCount: String = "20", sortOrder: String = "", sortId: String? = "36154") {
        // With the defaults this asks for 20 rows from row 0, sorted by an id equal to
        // FIELD_DATE_ID; a null sortId is written as the text null.
        val content = "rowcount=%s\nstartrow=%s\nsortorder=%s\nsortid=%s\nsortname=lastyear\npush=1\nsorttype=newetflist\n".format(rowCount, startRow, sortOrder, sortId)
        // The instance id links the reply to this object, and receive removes the same index.
        ConnectionHelper.getHqConnectionManager().build()
                .setFrameId(2205)
                .setPageId(ETF_LIST_REQUEST_ID)
                .setRequestParam(content)
                .setInstanceId(registerRequest())
                .request()
    }

    /**
     * receive relies on this returning the same index for this object as when the request was
     * sent.
     */
    private fun registerRequest() : Int {
        return ConnectionHelper.getQueueManagement().getClientIndex(this)
    }

    /**
     * While null, replies are still parsed but the result is dropped.
     */
    var javaScriptInterface: BaseJavaScriptInterface? = null

    /**
     * 请求返回
     */
    override fun receive(stuffBaseStruct: StuffBaseStruct?) {
        // Removal comes first, so it also happens for null or non-table replies, which are
        // otherwise ignored.
        ConnectionHelper.getQueueManagement().remove(registerRequest())
        when (stuffBaseStruct) {
            is StuffTableStruct -> {
                val row = stuffBaseStruct.row
                // An empty table gets an empty string, not a JSON object, so no total is sent.
                if (row == 0) {
                    javaScriptInterface?.onActionCallBack("")
                    return
                }
                val column = FIELD_IDS.size
                // content[r][c] holds row r of field FIELD_IDS[c].
                val content = Array(row) {
                    arrayOfNulls<String>(column)
                }

                for (index in 0 until column) {
                    val fid = FIELD_IDS[index]
                    val strings = stuffBaseStruct.getData(fid)
                    strings?.let {
                        for (sIndex in 0 until row) {
                            // A field array shorter than row leaves later cells null: with row 3
                            // and two names, content[2][0] stays null and becomes an empty string
                            // below; a field with no data leaves its whole column null.
                            if (sIndex < it.size) {
                                content[sIndex][index] = strings[sIndex]
                            }
                        }
                    }
                }
                try {
                    val result = JSONObject()
                    val etflist = JSONArray()
                    for (r in 0 until row) {
                        val etfObject = JSONObject()
                        // Indices 0 to 8 follow FIELD_IDS order, so reordering that array moves
                        // values under other keys.
                        etfObject.put(KEY_ETF_NAME, content[r][0] ?: "")
                        etfObject.put(KEY_ETF_CODE, content[r][1] ?: "")
                        etfObject.put(KEY_ETF_MARKET, content[r][2] ?: "")
                        etfObject.put(KEY_ETF_SYMBOL, content[r][3] ?: "")
                        etfObject.put(KEY_ETF_LATEST_PRICE, content[r][4] ?: "")
                        etfObject.put(KEY_ETF_INCREASE, content[r][5] ?: "")
                        etfObject.put(KEY_ETF_DATE_INCREASE, content[r][6] ?: "")
                        etfObject.put(KEY_ETF_DATE, content[r][7] ?: "")
                        etfObject.put(KEY_ETF_FIRST_PRICE, content[r][8] ?: "")

                        etflist.put(etfObject)
                    }
                    result.put(KEY_DATA, etflist)
                    // The total comes from extra data under TOTAL_COUNT_ID, apart from this page's
                    // row count.
                    result.put(KEY_TOTAL, stuffBaseStruct.getExtData(TOTAL_COUNT_ID))
                    javaScriptInterface?.onActionCallBack(result)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun request() {

    }

    companion object {
        const val ETF_LIST_REQUEST_ID = 4111

        //10进制
        const val FIELD_NAME_ID = 55
        const val FIELD_CODE_ID = 4
        const val FIELD_MARKET_ID = 34338
        const val FIELD_SYMBOL_ID = 36103
        const val FIELD_LATEST_PRICE_ID = 10
        const val FIELD_INCREASE_ID = 33001
        const val FIELD_DATE_INCREASE_ID = 36153
        const val FIELD_DATE_ID = 36154
        const val FIELD_FIRST_PRICE_ID = 36155
        @JvmField
        val FIELD_IDS = arrayOf(
                FIELD_NAME_ID,
                FIELD_CODE_ID,
                FIELD_MARKET_ID,
                FIELD_SYMBOL_ID,
                FIELD_LATEST_PRICE_ID,
                FIELD_INCREASE_ID,
                FIELD_DATE_INCREASE_ID,
                FIELD_DATE_ID,
                FIELD_FIRST_PRICE_ID
        )

        //16进制
        const val TOTAL_COUNT_ID = 0x8508

        //前端参数
        const val KEY_DATA = "data"
        const val KEY_TOTAL = "total"
        const val KEY_ETF_NAME = "etf_name"
        const val KEY_ETF_CODE = "etf_code"
        const val KEY_ETF_MARKET = "etf_market"
        const val KEY_ETF_SYMBOL = "etf_symbol"
        const val KEY_ETF_LATEST_PRICE = "etf_latest_price"
        const val KEY_ETF_INCREASE = "etf_increase"
        const val KEY_ETF_DATE_INCREASE = "etf_date_increase"
        const val KEY_ETF_DATE = "etf_date"
        const val KEY_ETF_FIRST_PRICE = "etf_first_price"

        const val ETF_PAGE_ID = 2590
    }

}
