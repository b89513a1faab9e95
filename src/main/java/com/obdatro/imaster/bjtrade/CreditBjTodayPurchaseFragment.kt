/*
 * Loads today's subscribable stock list for the credit account and submits subscription orders,
 * replacing the list query and commit steps of BjTodayPurchaseFragment. queryApplyList posts to
 * the margin-trade URL. parseListResult turns the returned array into BjNewStockBean rows and
 * fills applyStockList, selectedStockNum and the list-wide fields, after which the callback
 * refreshes the button, adapter and reminder. commitApply serialises the chosen stocks with
 * buildArrayParams, which also builds a result list in the same order. parseApplyResult then marks
 * each entry of that list by index before the result screen opens with it.
 */
package com.obdatro.imaster.bjtrade

import android.view.View
import com.obdatro.imaster.R
import com.obdatro.imaster.ctrade.parser.BaseCreditParser
import com.obdatro.imaster.net.NetUtils
import com.obdatro.imaster.net.interfaces.INetCallback
import com.obdatro.imaster.utils.AccountInfoUtil
import com.obdatro.imaster.utils.UIUtil
import org.json.JSONArray
import org.json.JSONObject
import java.util.ArrayList

class CreditBjTodayPurchaseFragment : BjTodayPurchaseFragment() {

    /**
     * Filled from the first list item. When it is empty, the reminder shows the fixed window
     * 09:15~15:00 instead.
     */
    var submitTime: String = ""
    /**
     * Read from the first list item. It decides whether each row takes its sgctrl fields or is
     * forced to rightsValue -1 with a tip.
     */
    var hasPermission: Boolean = false

    override fun queryApplyList() {
        // Without a credit fund login, no request is sent and no loading dialog appears.
        if (!AccountInfoUtil.isCreditFundlLogin(activity)) return
        showLoadingDialog()
        val params = NetUtils.getMarginTradeParams(context)
        params["funcNo"] = "331303"
        params["exchange_type"] = "6"
        // Falls back to an empty string when no credit info exists, so the parameter is still
        // sent.
        params["stock_account"] = AccountInfoUtil.getCreditInfo()?.creditFundStockAccount ?: ""

        NetUtils.doVolleyRequest(NetUtils.getMarginTradeUrl(), params, object : INetCallback<BaseCreditParser> {
            override fun onOk(result: BaseCreditParser?) {
                // The reply can arrive after the fragment is gone. In that case no view is touched
                // and the loading dialog is not dismissed either.
                if (!isAlive) return
                dismissLoadingDialog()
                if (result != null && result.isValid) {
                    parseListResult(result.arrayData)
                    if (applyStockList != null && applyStockList.isNotEmpty()) {
                        // Both branches copy the parsed count into allSelectedStockNum before
                        // updateApplyButton, so the button reflects the fresh list rather than the
                        // previous one.
                        allSelectedStockNum = selectedStockNum
                        updateApplyButton()
                        if (submitTime.isNotEmpty()) {
                            remindText.text = "申报时间：$submitTime"
                        } else {
                            remindText.text = "申报时间：09:15~15:00"
                        }
                        collectListAdapter.setDataList(applyStockList)
                        emptyLayout.visibility = View.GONE
                        remindText.visibility = View.VISIBLE
                    } else {
                        // An empty result still hands the new empty list to the adapter, so rows
                        // from an earlier query disappear.
                        allSelectedStockNum = selectedStockNum
                        updateApplyButton()
                        collectListAdapter.setDataList(applyStockList)
                        remindText.visibility = View.GONE
                        emptyLayout.visibility = View.VISIBLE
                    }
                } else {
                    // For an invalid result, the empty view is hidden and the server message is
                    // shown. A generic network error is shown instead when that message is null or
                    // empty.
                    emptyLayout.visibility = View.GONE
                    val msg = result?.msg
                    if (msg.isNullOrEmpty()) {
                        UIUtil.showToastDialog(activity, getString(R.string.network_server_error))
                    } else {
                        UIUtil.showToastDialog(activity, msg)
                    }
                }
            }

            // The transport failure path resets only the empty view and reports the message. The
            // list and adapter keep whatever they held before.
            override fun onFail(result: BaseCreditParser?) {
                if (!isAlive) return
                dismissLoadingDialog()
                emptyLayout.visibility = View.GONE
                val msg = result?.msg
                if (msg.isNullOrEmpty()) {
                    UIUtil.showToastDialog(activity, getString(R.string.network_server_error))
                } else {
                    UIUtil.showToastDialog(activity, msg)
                }
            }
        }, BaseCreditParser())
    }

    /**
     * The first object also carries the list-wide fields (tip, warning, submit time, permission),
     * so those are read only at index 0. A missing or empty array leaves applyStockList empty
     * and selectedStockNum at 0, and leaves those fields as they were.
     */
    private fun parseListResult(jsonArray: JSONArray?) {
        applyStockList = ArrayList()
        if (jsonArray == null || jsonArray.length() == 0) {
            selectedStockNum = 0
            return
        }
        val len = jsonArray.length()
        for (index in 0 until len) {
            val json = jsonArray.optJSONObject(index)
            if (json != null) {
                if (index == 0) {
                    dialogContent = json.optString("sgtip")
                    dialogWarn = json.optString("sgwarning")
                    submitTime = json.optString("submitTime")
                    hasPermission = json.optBoolean("permission")
                    // The count starts at the full array length, and each row with sgctrltype
                    // below 1 is subtracted later. For example, three rows with types 1, 0 and 2
                    // give 3 - 1 = 2. Without permission the count stays 0.
                    selectedStockNum = if (hasPermission) jsonArray.length() else 0
                }
                val stockBean = BjNewStockBean()
                stockBean.xsbName = json.optString("stock_name")
                stockBean.xsbCode = json.optString("stock_code")
                stockBean.stockCode = json.optString("relative_code")
                stockBean.publishNum = json.optString("issue_amount")
                stockBean.topPrice = json.optString("up_price")
                stockBean.downPrice = json.optString("down_price")
                stockBean.topLimit = json.optString("high_amount")
                stockBean.downLimit = json.optString("low_amount")
                stockBean.tradeStatus = json.optString("stbtranstatus")
                stockBean.applyDate = json.optString("issue_date")
                stockBean.stbIssueWay = json.optInt("stb_issue_way")
                stockBean.stbIssueWayTxt = json.optString("stb_issue_way_txt")
                if (hasPermission) {
                    val rightsValue = json.optInt("sgctrltype")
                    stockBean.rightsValue = rightsValue
                    stockBean.sgctrlMsg = json.optString("sgctrltext")
                    if (rightsValue < 1) {
                        selectedStockNum -= 1
                    }
                } else {
                    // -1 marks rows the account may not subscribe to. Their message goes into
                    // rightsMsg rather than sgctrlMsg.
                    stockBean.rightsValue = -1
                    stockBean.rightsMsg = json.optString("tip")
                }
                // Every parsed row starts selected, whatever its rights value.
                stockBean.isSelected = true
                applyStockList.add(stockBean)
            }
        }
    }

    override fun commitApply(stockList: MutableList<BjNewStockBean>?, isContinue: Boolean) {
        showLoadingDialog()
        val params = NetUtils.getMarginTradeParams(context)
        params["funcNo"] = "303060"
        params["entrust_type"] = "0"
        params["cust_code"] = AccountInfoUtil.getCustId()
        params["fund_account"] =  AccountInfoUtil.getCreditFundId(context);
        // buildArrayParams fills this list in the same order as the submitted entries, so
        // parseApplyResult can match response items to it by index.
        val googleResultList = ArrayList<BjNewStockBean>()
        params["entrust_info"] = buildArrayParams(stockList, googleResultList)

        NetUtils.doVolleyRequest(NetUtils.getMarginTradeUrl(), params, object : INetCallback<BaseCreditParser> {
            override fun onOk(result: BaseCreditParser?) {
                if (!isAlive) return
                dismissLoadingDialog()
                if (result != null && result.isValid) {
                    parseApplyResult(result.arrayData, googleResultList)
                    // The result screen opens with every submitted entry. Entries the response did
                    // not cover keep whatever isApplySuccess a new bean starts with.
                    BjApplyRequestResultActivity.open(activity, googleResultList, 2, true)
                } else {
                    val msg = result?.msg
                    if (msg.isNullOrEmpty()) {
                        UIUtil.showToastDialog(activity, getString(R.string.network_server_error))
                    } else {
                        UIUtil.showToastDialog(activity, msg)
                    }
                }
            }

            override fun onFail(result: BaseCreditParser?) {
                if (!isAlive) return
                dismissLoadingDialog()
                val msg = result?.msg
                if (msg.isNullOrEmpty()) {
                    UIUtil.showToastDialog(activity, getString(R.string.network_server_error))
                } else {
                    UIUtil.showToastDialog(activity, msg)
                }
            }
        }, BaseCreditParser())
    }

    private fun buildArrayParams(stockList: MutableList<BjNewStockBean>?, results: ArrayList<BjNewStockBean>): String {
        val jsonArray = JSONArray()
        // A null list yields an empty JSON array string and no result entries.
        stockList?.forEach {
            val stockJson = JSONObject()
            stockJson.put("stock_code", it.xsbCode)
            stockJson.put("entrust_price", it.applyPrice)
            stockJson.put("entrust_amount", it.applyNum)
            // The exchange type and entrust direction are the same fixed values for every entry,
            // whatever the stock.
            stockJson.put("exchange_type", "9")
            stockJson.put("entrust_bs", "186")
            jsonArray.put(stockJson)
            // Only the name, code and amount are copied into the new result bean. The price and
            // other fields stay unset on it.
            val googleBean = BjNewStockBean()
            googleBean.xsbName = it.xsbName
            googleBean.xsbCode = it.xsbCode
            googleBean.applyNum = it.applyNum
            results.add(googleBean)
        }
        return jsonArray.toString()
    }

    private fun parseApplyResult(jsonArray: JSONArray?, results: ArrayList<BjNewStockBean>) {
        // An empty or missing response array leaves every result entry untouched.
        if (jsonArray == null || jsonArray.length() == 0) return
        val len = jsonArray.length()
        for (index in 0 until len) {
            val json = jsonArray.optJSONObject(index)
            if (json != null) {
                val errorCode = json.optInt("error_no")
                // A missing error_no reads as 0 through optInt and therefore counts as success.
                if (errorCode == 0) {
                    // getOrNull skips response items beyond the submitted list instead of
                    // throwing.
                    results.getOrNull(index)?.isApplySuccess = true
                    results.getOrNull(index)?.contractNo = json.optString("compact_id")
                } else {
                    results.getOrNull(index)?.isApplySuccess = false
                    results.getOrNull(index)?.failReason = json.optString("error_info")
                }
            }
        }
    }
}
