/*
 * Shows counts of rising, falling and unchanged items for one fixed query in a
 * ZhangDieParentLayout. On foreground the component registers a trade-state callback and sends its
 * request. Responses reach receive through requestObject, and the parsed counts are posted to
 * GlobalHandler before the layout is updated. The needUpdate flag is shared between the
 * trade-state callback and that posted update: state 8 blocks count updates and shows the default
 * figure instead. On background the request is cancelled and the client is removed.
 */
package com.evtanix.hq.uicomponent.convertiblebond.zhangdie

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.evtanix.android.framework.ui.util.Utils
import com.evtanix.hq.uicomponent.convertiblebond.AbsConvertibleBondComponent
import com.evtanix.hq.uicomponent.tradestate.TradeStateClient
import com.evtanix.hq.uicomponent.tradestate.TradeStateModel
import com.evtanix.hquiwidget.zhangdie.ZhangDieParentLayout
import com.evtanix.lib.communication.ITCPClient
import com.evtanix.lib.communication.QueueManagement
import com.evtanix.lib.uiframework.uicontroller.HXUIController
import com.evtanix.lib.utils.GlobalHandler
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.plat.android.R
import com.evtanix.util.HqCoreUtils

/**
 *  description : 可转债的涨跌平组件
 */
class ZhangDieComponent(context: Context, attrs: AttributeSet) :
    AbsConvertibleBondComponent(context, attrs) {
    /**
     * One ITCPClient object identifies this component to QueueManagement, so request and
     * removeRequest use the same instance id.
     */
    private val requestObject = ITCPClient { receive(it) }
    /**
     * Held in a field, so unregister gets the same object that was registered.
     */
    private val tradeCallback: (TradeStateModel) -> Unit = { updateTradeState(it) }
    //默认状态下 在有请求返回时进行更新界面
    private var needUpdate = true
    /**
     * Column keys passed to StuffTableStruct.getData in receive.
     */
    companion object {
        const val PING_PRICE = 37
        const val ZHANG_PRICE = 38
        const val DIE_PRICE = 39
    }
    override fun onPageFinishInflate(hxuiController: HXUIController?) {
        super.onPageFinishInflate(hxuiController)
        //隐藏下箭头
        val zhangdieLayout = findViewById<ZhangDieParentLayout>(R.id.zhangdie_layout)
        zhangdieLayout.setArrowIconShow(false)
    }

    override fun getItemView(context: Context): View {
        return this
    }

    override fun onBackground() {
        super.onBackground()
        removeRequest()
        TradeStateClient.unregisterTradeCallbacks(tradeCallback)
    }

    override fun onForeground() {
        super.onForeground()
        TradeStateClient.registerTradeCallbacks(tradeCallback)
        request()
    }

    /**
     * Only state 8 turns updates off; every other value, including unknown ones, turns them back
     * on.
     */
    private fun updateTradeState(tradeState: TradeStateModel) {
        if(tradeState.tradeState == 8){
            //盘前状态下不进行界面更新，显示默认的图形
            needUpdate = false
            val zhangdieLayout = findViewById<ZhangDieParentLayout>(R.id.zhangdie_layout)
            zhangdieLayout.defaultZhangDie()
        }else{
            //其他状态下，进行界面更新
            needUpdate = true
        }
    }

    /**
     * Non-table structs and empty tables are ignored. Parsing happens on the calling thread, and
     * only the layout update is posted.
     */
    fun receive(struct: StuffBaseStruct) {
        if (struct is StuffTableStruct) {
            val tableStruct = struct
            // The check covers only dataTable; only the first entry of each column is read.
            if (tableStruct.dataTable.size > 0) {
                val pingCount = tableStruct.getData(PING_PRICE)[0].toInt()
                val zhangCount = tableStruct.getData(ZHANG_PRICE)[0].toInt()
                val dieCount = tableStruct.getData(DIE_PRICE)[0].toInt()
                GlobalHandler.post{updateZhangDieData(zhangCount, dieCount, pingCount)}
            }
        }
    }

    /**
     * needUpdate is checked when the posted task runs. If state 8 arrives between receive and this
     * call, the counts are dropped.
     */
    private fun updateZhangDieData(zhangCount: Int, dieCount: Int, pingCount: Int) {
        if(needUpdate){
            val zhangdieLayout = findViewById<ZhangDieParentLayout>(R.id.zhangdie_layout)
            zhangdieLayout.updateZhangDie(zhangCount, dieCount, pingCount)
        }
    }

    /**
     * Requires a current page, because the !! throws when currentPage is null.
     */
    fun removeRequest() {
        HqCoreUtils.sendRequest(
            Utils.currentUiManager().currentPage!!.id,
            1253,
            QueueManagement.getInstance().getInstanceId(requestObject),
        )
        // The instance id was already read for the cancel call above, before the client is removed
        // here.
        QueueManagement.getInstance().removeClient(requestObject)
    }

    fun request() {
        // The query parameters are sent as CRLF-separated key=value lines.
        HqCoreUtils.sendRequest(
            2442,
            1253,
            QueueManagement.getInstance().getInstanceId(requestObject),
            "stockcode=883981\r\n" + "marketcode=48"
        )
    }

}
