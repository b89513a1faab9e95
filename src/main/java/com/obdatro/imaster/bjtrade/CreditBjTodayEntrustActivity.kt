/*
 * Shows and cancels the credit account's Beijing exchange orders, reusing the screen from
 * BjTodayEntrustActivity. getTodayEntrustData sends a margin-trade query with exchange_type set.
 * It fills the list through refreshView, or shows the no-data view and a toast. cancelOrder posts
 * the order's entrust_no and, on success, reloads the list through getTodayEntrustData.
 */
package com.obdatro.imaster.bjtrade

import android.content.Context
import android.content.Intent

import com.obdatro.imaster.R
import com.obdatro.imaster.net.NetUtils
import com.obdatro.imaster.net.interfaces.INetCallback
import com.obdatro.imaster.trade.query.beans.TodayEntrustBean
import com.obdatro.imaster.trade.query.parser.TodayEntrustParser
import com.jalvirex.aqf.info.utils.ToastUtils

/**
 * 北交所融资委托查询页面
 */
class CreditBjTodayEntrustActivity : BjTodayEntrustActivity() {

    companion object{
        @JvmStatic
        fun start(context: Context?) {
            val intent = Intent(context,CreditBjTodayEntrustActivity::class.java)
            context?.startActivity(intent)
        }
    }

    override fun getTodayEntrustData() {
        val params = NetUtils.getMarginTradeParams(this)!!
        params["funcNo"] = "303016"
        //用来区分不同的交易类型
        params["exchange_type"] = "6"
        // Both callbacks dismiss this dialog, so it closes on success and on failure.
        showLoadingDialog()
        NetUtils.doVolleyRequest<TodayEntrustParser>(NetUtils.getMarginTradeUrl(), params,object : INetCallback<TodayEntrustParser>{
            override fun onOk(result: TodayEntrustParser?) {
                dismissLoadingDialog()
                // A null result fails this check, which shows the no-data view and the fallback
                // error text. A zero code with a null or empty dataList also shows the no-data
                // view, but without a toast.
                if(result?.code==0){
                    result?.dataList?.takeIf { it.size > 0 }?.let {
                        refreshView(it)
                    }?:showNoDataView()
                }else{
                    showNoDataView()
                    ToastUtils.Toast(applicationContext,result?.msg ?: getString(R.string.network_server_error))
                }
                // Runs after every outcome, so the pull-to-refresh state is always ended.
                refreshComplete()
            }

            override fun onFail(result: TodayEntrustParser?) {
                dismissLoadingDialog()
                showNoDataView()
                ToastUtils.Toast(applicationContext,result?.msg ?: getString(R.string.network_server_error))
                refreshComplete()
            }

        }, TodayEntrustParser())
    }

    override fun cancelOrder(bean: TodayEntrustBean?){
        val params = NetUtils.getMarginTradeParams(this)!!
        params["funcNo"] = "303018" //功能号
        // A null bean sends a null entrust_no rather than stopping the request.
        params["entrust_no"] = bean?.entrust_no //委托编号
        NetUtils.doVolleyRequest<CancelParser>(NetUtils.getMarginTradeUrl(),params,object: INetCallback<CancelParser>{
            override fun onOk(result: CancelParser) {
                dismissLoadingDialog()
                // Success is judged only by a "results" key in the reply data. The follow-up
                // reload shows its own loading dialog and redraws the list without the cancelled
                // order.
                if (result.data.has("results")) {
                    getTodayEntrustData()
                }else ToastUtils.Toast(this@CreditBjTodayEntrustActivity,result.msg)
            }

            override fun onFail(result: CancelParser) {
                dismissLoadingDialog()
                ToastUtils.Toast(this@CreditBjTodayEntrustActivity,result.msg)
            }

        }, CancelParser())
    }
}
