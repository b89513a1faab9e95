/*
 * Feeds a RecyclerView of BidPotentialTableItem rows from an array of possibly null
 * BidPotentialBean entries. All rows share one horizontal scroll offset and the header's
 * column-width map. Callers push new rows with updateData or a new offset with updateScroll; both
 * store the value and rebind every row, so each bound row gets the current offset. Tapping a bound
 * row resolves a frame through FrameSwitchService and dispatches a goto action carrying that row's
 * stock name, code and market.
 */
package com.evtanix.android.component.yidong.dpbidyd.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.android.component.yidong.dpbidyd.BidPotentialTableHeader
import com.evtanix.android.component.yidong.dpbidyd.BidPotentialTableItem
import com.evtanix.android.component.yidong.dpbidyd.model.BidPotentialBean
import com.evtanix.android.hangqing.service.content.HQRuntime
import com.evtanix.android.hangqing.service.frameswitch.FrameSwitchService
import com.evtanix.app.event.action.EQGotoFrameAction
import com.evtanix.app.event.param.EQGotoParam
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.lib.log.Logger
import com.evtanix.plat.android.R
import com.evtanix.util.HqCoreUtils

class BidPotentialAdapter(var context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    //实体对象组
    private var beans: Array<out BidPotentialBean?>? = null

    //水平方向滚动位移
    private var scrollX = 0

    //表头（提供各列宽度）
    var header: BidPotentialTableHeader? = null

    /**
     * No array set yet counts as zero rows.
     */
    override fun getItemCount(): Int {
        return when {
            beans == null -> 0
            else -> beans!!.size
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder,
                                  position: Int) {
        if (holder is MyViewHolder) {
            val item = holder.item
            // A null entry gets a click listener that only logs, and the row is hidden instead of bound.
            val data = beans?.get(position)
            item?.setOnClickListener { handleItemClick(position, data) }
            if (data == null) {
                item?.visibility = View.INVISIBLE
                return
            }
            item?.visibility = View.VISIBLE

            // A negative offset is clamped before it reaches the row, so -12 becomes 0 while 40
            // passes through unchanged.
            val value = scrollX.coerceAtLeast(0)
            // header may never have been assigned, in which case the row receives a null width
            // map.
            item?.setData(data, value, header?.mHeaderWidthMap)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        // attachToRoot is false because RecyclerView attaches the view itself. The layout's root
        // must be a BidPotentialTableItem or the cast in MyViewHolder fails.
        val view = inflater.inflate(R.layout.component_dp_bid_potential_item, parent, false)
        return MyViewHolder(view)

    }

    @Suppress("NotifyDataSetChanged")
    fun updateData(datas: Array<out BidPotentialBean?>, scrollX: Int) {
        this.beans = datas
        this.scrollX = scrollX
        notifyDataSetChanged()
    }

    @Suppress("NotifyDataSetChanged")
    fun updateScroll(scrollX: Int) {
        // Only the offset changes here; the existing beans are rebound so every visible row shifts
        // by the same amount.
        this.scrollX = scrollX
        notifyDataSetChanged()
    }

    /**
     * 处理每行的点击事件
     */
    private fun handleItemClick(position: Int, item: BidPotentialBean?) {
        if (item == null) {
            Logger.e("AM_DP_BID", "BidPotentialAdapter_handleItemClick(): data is empty position = $position")
            return
        }
        val service = HQRuntime.getHQService(FrameSwitchService::class.java)
        // The bean's market is passed as both market arguments, and the returned frame id becomes
        // the target of the goto action built below.
        val frameId = service.switchFrame(2205, item.market, item.market)
        val action = EQGotoFrameAction(1, frameId)
        val stockInfo = EQBasicStockInfo(item.stockName, item.stockCode, item.market)
        action.param = EQGotoParam(1, stockInfo)
        HqCoreUtils.gotoAction(action)
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var item: BidPotentialTableItem? = itemView as BidPotentialTableItem
    }
}
