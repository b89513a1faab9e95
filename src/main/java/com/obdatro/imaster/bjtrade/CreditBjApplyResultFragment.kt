/*
 * Loads the credit account's Beijing exchange subscription results into the list inherited from
 * BjApplyResultFragment. requestData checks the credit login and sends a margin-trade request. A
 * valid reply's array goes through parseResult into mAdapter, or to the no-data view when nothing
 * parses. Any failure shows the server message or a generic network error in a dialog.
 */
package com.obdatro.imaster.bjtrade

import android.app.Activity
import android.content.Context

import com.obdatro.imaster.R
import com.obdatro.imaster.beans.ApplyResultBean
import com.obdatro.imaster.ctrade.parser.BaseCreditParser
import com.obdatro.imaster.net.NetUtils
import com.obdatro.imaster.net.interfaces.INetCallback
import com.obdatro.imaster.utils.AccountInfoUtil
import com.obdatro.imaster.utils.UIUtil

import org.json.JSONArray
import org.json.JSONObject

/**
 * 北交所融资申购查询页面
 */
class CreditBjApplyResultFragment : BjApplyResultFragment() {
    override fun requestData() {
        // Without a credit login no request is sent and the screen is left as it was.
        if(!AccountInfoUtil.isCreditFundlLogin(activity)){
            return
        }
        val params = NetUtils.getMarginTradeParams(context)!!
        params["funcNo"] = "331305"
        NetUtils.doVolleyRequest<BaseCreditParser>(NetUtils.getMarginTradeUrl(), params,object : INetCallback<BaseCreditParser> {
            override fun onOk(result: BaseCreditParser?) {
                // The reply can arrive after the fragment has gone; isAlive stops the callback
                // before it touches the adapter, views or activity.
                if (!isAlive) return
                if(result != null && result.isValid){
                    val list = parseResult(result.arrayData)
                    // An empty result only shows the no-data view; mAdapter is not cleared, so it
                    // keeps any rows it held before.
                    if (list.isNotEmpty()){
                        mAdapter.setData(list)
                        showNoDataView(false)
                    }else{
                        showNoDataView(true)
                    }
                }else{
                    // A non-empty server message is shown; a null result, null message or empty
                    // message falls back to the generic error text.
                    result?.msg?.takeIf { it.isNotEmpty() }?.let {
                        UIUtil.showToastDialog(activity,result?.msg)
                    }?:UIUtil.showToastDialog(activity,getString(R.string.network_server_error))
                }
            }

            override fun onFail(result: BaseCreditParser?) {
                if (!isAlive) return
                result?.msg?.takeIf { it.isNotEmpty() }?.let {
                    UIUtil.showToastDialog(activity,result?.msg)
                }?:UIUtil.showToastDialog(activity,getString(R.string.network_server_error))
            }

        }, BaseCreditParser())
    }

    /**
     * Builds one bean per JSON object, in array order. A null or empty array gives an empty list,
     * and entries that are not objects are skipped, so an array of three whose second entry is a
     * number yields two beans.
     */
    private fun parseResult(jsonArray: JSONArray?): List<ApplyResultBean> {
        return if (jsonArray == null || jsonArray.length() == 0) emptyList()
        else {
            val dataList = mutableListOf<ApplyResultBean>()
            for (i in 0 until jsonArray.length()) {
                val bean: JSONObject = jsonArray.optJSONObject(i) ?: continue
                dataList.add(ApplyResultBean().apply {
                    stkname =  bean.optString("stock_name") //证券名称
                    stkcode = bean.optString("stock_code")  //证券代码
                    matchdate = bean.optString("init_date")   //告知日期
                    matchprice = bean.optString("business_price") //成交价格
                    hitqty = bean.optString("occur_amount") //中签数量
                    hitamt = bean.optString("hitamt")   //中签金额
                })
            }
            dataList
        }
    }
}
