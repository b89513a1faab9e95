/*
 * Loads the credit account's Beijing exchange number-allocation results into the list inherited
 * from BjInquiryResultFragment. requestData checks the credit login and sends a margin-trade
 * request scoped by exchange_type. parseResult turns the reply into beans, with allocated entries
 * placed ahead of the rest. A non-empty list fills mAdapter; otherwise showRecyclerView is called
 * with false. Errors show the server message or a generic network error in a dialog.
 */
package com.obdatro.imaster.bjtrade

import android.app.Activity
import android.content.Context

import com.obdatro.imaster.R
import com.obdatro.imaster.beans.InquiryResultBean
import com.obdatro.imaster.ctrade.parser.BaseCreditParser
import com.obdatro.imaster.net.NetUtils
import com.obdatro.imaster.net.interfaces.INetCallback
import com.obdatro.imaster.utils.AccountInfoUtil
import com.obdatro.imaster.utils.UIUtil

import org.json.JSONArray
import org.json.JSONObject

/**
 * 北交所融资配号查询页面
 */
class CreditBjInquiryResultFragment : BjInquiryResultFragment() {
    override fun requestData() {
        // With no credit login the method returns before building params, and the views are left
        // unchanged.
        if(!AccountInfoUtil.isCreditFundlLogin(activity)){
            return
        }
        val params = NetUtils.getMarginTradeParams(context)!!
        params["funcNo"] = "331304"
        // Sent along with funcNo so the shared margin-trade URL filters this query; the same value
        // is used by the entrust query in CreditBjTodayEntrustActivity.
        params["exchange_type"] = "6"
        NetUtils.doVolleyRequest<BaseCreditParser>(NetUtils.getMarginTradeUrl(), params,object : INetCallback<BaseCreditParser> {
            override fun onOk(result: BaseCreditParser?) {
                // Skips the callback once the fragment is no longer alive, so late replies do not
                // touch the adapter or activity.
                if (!isAlive) return
                if(result != null && result.isValid){
                    val list = parseResult(result.arrayData)
                    // Only a non-empty list replaces the adapter data; an empty one just switches
                    // the view and leaves the old rows in mAdapter.
                    if (list.isNotEmpty()){
                        mAdapter.setData(list)
                        showRecyclerView(true,false)
                    }else{
                        showRecyclerView(false,false)
                    }
                }else{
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
     * A null or empty array returns an empty list, and non-object entries are skipped. Missing
     * keys do not throw, because optString and optBoolean return defaults; a missing issuing flag
     * reads as false.
     */
    private fun parseResult(jsonArray: JSONArray?): List<InquiryResultBean> {
        return if (jsonArray == null || jsonArray.length() == 0) emptyList()
        else {
            val dataList = mutableListOf<InquiryResultBean>()
            val dataListTitle1 = mutableListOf<InquiryResultBean>()
            val dataListTitle2 = mutableListOf<InquiryResultBean>()
            for (i in 0 until jsonArray.length()) {
                val bean: JSONObject = jsonArray.optJSONObject(i) ?: continue
                InquiryResultBean().apply {
                    stkname =  bean.optString("stock_name") //证券名称
                    stkcode = bean.optString("stock_code")  //证券代码
                    orderdate = bean.optString("init_date")   //委托日期
                    matchprice = bean.optString("business_price") //申购价格
                    matchqty = bean.optString("confirm_amount")//配号数量
                    matchtype = bean.optString("matchtype") //配号类型 1：已配号
                    issuing = bean.optBoolean("issuing")    //未配号是否正在发行中
                    sgmaxqty = bean.optString("sgmaxqty")   //最大可申购数
                    matchtype_text = bean.optString("matchtype_text")   //类型描述

                    // The comparison uses the string "1", so a numeric 1 from the server also
                    // matches, because optString converts it to text. Anything else, including a
                    // missing matchtype, goes to the second group.
                    if("1" == matchtype){
                        dataListTitle1.add(this)
                    }else{
                        dataListTitle2.add(this)
                    }
                }

            }
            // Allocated entries come first and the relative order inside each group is kept. For
            // example, matchtypes 2,1,2,1 come out as entries 2,4,1,3.
            dataList.addAll(dataListTitle1)
            dataList.addAll(dataListTitle2)
            dataList
        }
    }
}
