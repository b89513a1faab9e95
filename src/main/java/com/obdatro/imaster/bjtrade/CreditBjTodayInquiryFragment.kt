/*
 * Loads and submits Beijing exchange new-stock inquiry applications for a credit (margin) account,
 * using the margin-trade endpoint instead of the base fragment's requests. queryInquiryList sends
 * the list request, and parseListResult turns the returned rows into BjNewStockBean entries in
 * applyStockList. The callback then shows either the list, the empty layout or an error toast.
 * parseListResult writes hasPermission, submitTime and dialogContent from the first row, and the
 * callback reads them right after, so parsing must come first. commitInquiry builds a JSON array
 * of orders plus a parallel result list, then marks each result from the response by position.
 */
package com.obdatro.imaster.bjtrade

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.obdatro.imaster.R
import com.obdatro.imaster.ctrade.parser.BaseCreditParser
import com.obdatro.imaster.net.NetUtils
import com.obdatro.imaster.net.interfaces.INetCallback
import com.obdatro.imaster.utils.AccountInfoUtil
import com.obdatro.imaster.utils.UIUtil
import org.json.JSONArray
import org.json.JSONObject

/**
 * 北交所新股申购-融资融券版
 */
class CreditBjTodayInquiryFragment : BjTodayInquiryFragment() {

    /**
     * Copied from the first row's "permission" flag and applied to every row. If the result array
     * is empty, or its first entry is not an object, the value from an earlier query stays.
     */
    var hasPermission = false
    /**
     * Copied from the first row's "submitTime". When it is empty, the header falls back to the
     * fixed 09:15~15:00 window.
     */
    var submitTime: String = ""

    override fun initViews(root: View, savedInstanceState: Bundle?) {
        super.initViews(root, savedInstanceState)
        tipText.setText(R.string.bjs_credit_today_inquiry_tip)
    }

    override fun queryInquiryList() {
        // Without a credit fund login the method returns silently, with no loading dialog and no
        // layout change.
        if (!AccountInfoUtil.isCreditFundlLogin(activity)) {
            return
        }
        showLoadingDialog()
        val params: HashMap<String, String> = NetUtils.getMarginTradeParams(context)
        params["funcNo"] = "331302"
        params["exchange_type"] = "6"
        // Falls back to an empty stock account when no credit info is available, and still sends
        // the request.
        params["stock_account"] = AccountInfoUtil.getCreditInfo()?.creditFundStockAccount ?: ""
        NetUtils.doVolleyRequest(NetUtils.getMarginTradeUrl(), params, object : INetCallback<BaseCreditParser> {
            override fun onOk(creditParser: BaseCreditParser?) {
                // Results can arrive after the fragment is gone, so all UI work is skipped in that
                // case.
                if (!isAlive()) {
                    return
                }
                dismissLoadingDialog()
                if (creditParser != null && creditParser.isValid) {
                    parseListResult(creditParser.arrayData)
                    if (applyStockList != null && applyStockList.isNotEmpty()) {
                        // With three rows and permission granted, both counters become 3. Without
                        // permission they become 0, even though every bean was parsed with
                        // isSelected = true.
                        selectedStockNum = if (hasPermission) applyStockList.size else 0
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
                        dataLayout.visibility = View.VISIBLE
                    } else {
                        emptyLayout.visibility = View.VISIBLE
                        dataLayout.visibility = View.GONE
                    }
                } else {
                    // An invalid reply hides both the list and the empty layout, so only the toast
                    // is shown. The server message is preferred over the generic network error.
                    emptyLayout.visibility = View.GONE
                    dataLayout.visibility = View.GONE
                    val errMsg = creditParser?.msg
                    if (!TextUtils.isEmpty(errMsg)) {
                        UIUtil.showToastDialog(activity, errMsg)
                    } else {
                        UIUtil.showToastDialog(activity, getString(R.string.network_server_error))
                    }
                }
            }

            override fun onFail(creditParser: BaseCreditParser?) {
                if (!isAlive()) {
                    return
                }
                dismissLoadingDialog()
                emptyLayout.visibility = View.GONE
                dataLayout.visibility = View.GONE
                val errMsg = creditParser?.msg
                if (!TextUtils.isEmpty(errMsg)) {
                    UIUtil.showToastDialog(activity, errMsg)
                } else {
                    UIUtil.showToastDialog(activity, getString(R.string.network_server_error))
                }
            }
        }, BaseCreditParser())
    }

    /**
     * A null or empty array returns before applyStockList is reset, so the previous list stays and
     * the callback's size check decides the layout. Entries that are not JSON objects are skipped,
     * but their index still counts.
     */
    private fun parseListResult(result: JSONArray?) {
        if (result == null || result.length() == 0) {
            return
        }
        applyStockList = ArrayList()
        val size: Int = result.length()
        for (i in 0 until size) {
            val obj = result.optJSONObject(i)
            if (obj != null) {
                // Only index 0 carries the tip, time and permission for the whole list.
                if (i == 0) {
                    dialogContent = obj.optString("sgtip")
                    submitTime = obj.optString("submitTime")
                    hasPermission =obj.optBoolean("permission")
                }
                val bean = BjNewStockBean()
                bean.xsbName = obj.optString("stock_name")//新三板名称
                bean.xsbCode = obj.optString("stock_code")//新三板代码
                bean.stockCode = obj.optString("relative_code")//证券代码
                bean.publishNum = obj.optString("issue_amount")//发行数量
                bean.beginDate = obj.optString("begin_date")
                bean.endDate = obj.optString("end_date")
                bean.topInquiry = obj.optString("up_price")
                bean.downInquiry = obj.optString("down_price")
                bean.topLimit = obj.optString("high_amount")
                bean.downLimit = obj.optString("low_amount")
                bean.tradeStatus = obj.optString("stbtranstatus")
                bean.stbIssueWay = obj.optInt("stb_issue_way") //发行方式
                bean.stbIssueWayTxt = obj.optString("stb_issue_way_txt") //发行方式 文本

                // Rights follow the shared permission flag. Without it, each row keeps its own
                // "tip" text as the reason.
                if (hasPermission) {
                    bean.rightsValue = 1
                } else {
                    bean.rightsValue = 0
                    bean.rightsMsg = obj.optString("tip")
                }
                bean.isSelected = true

                applyStockList.add(bean)
            }
        }
    }

    /**
     * resultList is filled in the same order as entrust_info, and parseApplyResult matches
     * response rows to it by index. That order must not change.
     */
    override fun commitInquiry(stockList: List<BjNewStockBean?>?) {
        showLoadingDialog()
        val params: HashMap<String, String> = NetUtils.getMarginTradeParams(context)
        params["funcNo"] = "303060"
        params["entrust_type"] = "0"
        params["cust_code"] = AccountInfoUtil.getCustId()
        params["fund_account"] = AccountInfoUtil.getCreditFundId(context)

        val resultList = ArrayList<BjNewStockBean>()
        params["entrust_info"] = buildArrayParams(stockList, resultList)

        NetUtils.doVolleyRequest(NetUtils.getMarginTradeUrl(), params, object : INetCallback<BaseCreditParser> {
            override fun onOk(creditParser: BaseCreditParser?) {
                if (!isAlive()) {
                    return
                }
                dismissLoadingDialog()
                if (creditParser != null && creditParser.isValid) {
                    // isSuccess is true when at least one order succeeded. The result screen gets
                    // mode 0 in that case and 1 when every order failed, with resultList passed
                    // either way.
                    val isSuccess = parseApplyResult(creditParser.arrayData, resultList)
                    if (isSuccess) {
                        //提交成功
                        BjApplyRequestResultActivity.open(activity, resultList, 0, true)
                    } else {
                        BjApplyRequestResultActivity.open(activity, resultList, 1, true)
                    }
                } else {
                    val errMsg = creditParser?.msg
                    if (!TextUtils.isEmpty(errMsg)) {
                        UIUtil.showToastDialog(activity, errMsg)
                    } else {
                        UIUtil.showToastDialog(activity, getString(R.string.network_server_error))
                    }
                }
            }

            override fun onFail(creditParser: BaseCreditParser?) {
                if (!isAlive()) {
                    return
                }
                dismissLoadingDialog()
                val errMsg = creditParser?.msg
                if (!TextUtils.isEmpty(errMsg)) {
                    UIUtil.showToastDialog(activity, errMsg)
                } else {
                    UIUtil.showToastDialog(activity, getString(R.string.network_server_error))
                }
            }
        }, BaseCreditParser())
    }

    /**
     * 组装提交申购参数
     */
    private fun buildArrayParams(stockList: List<BjNewStockBean?>?, results: ArrayList<BjNewStockBean>): String {
        // Each element goes through !!, so a null entry throws instead of being skipped. A null
        // list gives "[]" and leaves results empty.
        val array = JSONArray()
        stockList?.forEach {
            val json = JSONObject()
            json.put("stock_code", it!!.xsbCode)
            json.put("entrust_price", it.applyPrice)
            json.put("entrust_amount", it.applyNum)
            // Every order uses the same fixed exchange_type "9" and entrust_bs "185", whatever the
            // stock.
            json.put("exchange_type", "9")
            json.put("entrust_bs", "185")
            array.put(json)

            // Copies only name, code and quantity. The response fills in success, contract number
            // or failure reason later.
            val result = BjNewStockBean()
            result.xsbName = it.xsbName
            result.xsbCode = it.xsbCode
            result.applyNum = it.applyNum
            results.add(result)
        }
        return array.toString()
    }

    /**
     * 解析提交申购结果
     */
    private fun parseApplyResult(result: JSONArray?, results: ArrayList<BjNewStockBean>): Boolean {
        // A null or empty response counts as total failure and leaves every result unmarked.
        if (result == null || result.length() == 0) {
            return false
        }
        var isSuccess = false
        val size = result.length()
        for (i in 0 until size) {
            val obj = result.optJSONObject(i)
            if (obj != null) {
                // optInt returns 0 when "error_no" is missing, so such a row counts as a success.
                val errNo = obj.optInt("error_no")
                if (errNo == 0) {
                    isSuccess = true
                    // getOrNull ignores response rows beyond the submitted list. For example,
                    // [{error_no:0},{error_no:-1}] marks the first order successful with its
                    // compact_id, gives the second its error_info, and returns true.
                    results.getOrNull(i)?.isApplySuccess = true
                    results.getOrNull(i)?.contractNo = obj.optString("compact_id")
                } else {
                    results.getOrNull(i)?.isApplySuccess = false
                    results.getOrNull(i)?.failReason = obj.optString("error_info")
                }
            }
        }
        return isSuccess
    }
}
