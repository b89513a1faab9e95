/*
 * Shows the index's latest price, change, change percentage and name above the curve, filled from
 * a table struct pushed through the quote queue. request asks for one row of one stock, using the
 * queue instance id of dataReceiver. receive reads the first row of four columns, picks one color
 * from the sign of the change, and posts all view updates through GlobalHandler. removeRequest
 * sends the same two ids with that instance id and no body, then drops the receiver from the
 * queue.
 */
package com.evtanix.hq.ui.controller.convertible.curve

import android.content.Context
import android.util.AttributeSet
import com.evtanix.android.theme.ThemeManager
import com.evtanix.lib.communication.ITCPClient
import com.evtanix.lib.communication.QueueManagement
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout
import com.evtanix.lib.hxui.widget.basic.HXUITextView
import com.evtanix.lib.utils.GlobalHandler
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.plat.android.R
import com.evtanix.util.HqCoreUtils

/**
 * 曲线顶部标题信息
 **/
class CurveTitleView(context: Context?, attrs: AttributeSet?) : HXUILinearLayout(context, attrs) {
    private val mStockPotint by lazy { findViewById<HXUITextView>(R.id.tv_stock_point) }
    private val mStockZhangDie by lazy { findViewById<HXUITextView>(R.id.tv_stock_zhangdie) }
    private val mStockZhangDiePer by lazy { findViewById<HXUITextView>(R.id.tv_stock_zhangdie_per) }
    private val mStockName by lazy { findViewById<HXUITextView>(R.id.tv_stock_name) }

    //数据
    private val dataReceiver = ITCPClient(::receive)
    private fun receive(struct: StuffBaseStruct) {
        // Structs of any other type are ignored without touching the views.
        if (struct is StuffTableStruct) {
            // Only row 0 of each column is read, which matches rowcount=1 in request.
            val data = struct.getData(10)[0]//最新价
            val zhangdie = struct.getData(34821)[0]//涨跌
            val dataZhangKDPer = struct.getData(34818)[0]//涨跌幅
            val dataName = struct.getData(55)[0]//名称
            // A change value that does not parse as a float counts as zero. Above zero uses the
            // rise color; zero or below uses the fall color.
            val colorId = if ((zhangdie.toFloatOrNull() ?: 0f) > 0) {
                R.color.hx_hangqing_ffff2436_ffff2346
            } else {
                R.color.hx_hangqing_ff07ab4b_ff07ab4b
            }
            // Parsing and color choice run on the calling thread, and only the view writes are
            // posted. The three numbers share one color: a change of "0.5" colors price, change
            // and percentage with the rise color, while "-0.2" or "--" gives all three the fall
            // color.
            GlobalHandler.post {
                mStockZhangDie.text = zhangdie
                mStockZhangDie.setTextColor(ThemeManager.getColor(context, colorId))
                mStockZhangDiePer.text = dataZhangKDPer
                mStockZhangDiePer.setTextColor(ThemeManager.getColor(context, colorId))
                mStockPotint.text = data
                mStockPotint.setTextColor(ThemeManager.getColor(context, colorId))
                mStockName.text = dataName
            }
        }
    }

    fun removeRequest() {
        HqCoreUtils.sendRequest(
            2442,
            1264,
            QueueManagement.getInstance().getInstanceId(
                dataReceiver
            )
        )
        // The send comes first so that it still carries this receiver's instance id before the
        // client is removed.
        QueueManagement.getInstance().removeClient(dataReceiver)
    }

    fun request() {
        // The columnorder lists every field id that receive reads (10, 34818, 55, 34821), plus
        // 233, which receive does not read. The stock code and market match those CbondCurveCard
        // gives the curve card.
        HqCoreUtils.sendRequest(
            2442,
            1264,
            QueueManagement.getInstance().getInstanceId(dataReceiver),
            "startrow=0\r\nrowcount=1\r\nsortid=-1\r\n" +
                    "columnorder=10|34818|55|233|34821\r\nnewrealtime=0\r\nselfstockcustom=1\r\n" +
                    "stocklist=883981\r\n" +
                    "marketlist=48\r\n" +
                    "update=1"
        )
    }
}
