package com.evtanix.android.component.hq.selfstock.ui.interf

import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.android.component.hq.selfstock.data.StockInfo

/**
 * Stock item events. Each handler returns true to stop the event, or false to pass it on.
 */
interface IStockBtnEventCallback {
    /**
     * 自选项点击回调
     * @return true 表示消耗事件, false 表示不消耗事件, 需要继续传递
     */
    fun onStockClick(itemData: StockInfo, position: Int): Boolean

    /**
     * 自选项长按回调
     * @return true 表示消耗事件, false 表示不消耗事件, 需要继续传递
     */
    fun onStockLongClick(itemData: StockInfo, position: Int): Boolean

    /**
     * 自选项触摸回调
     * @return true 表示消耗事件, false 表示不消耗事件, 需要继续传递
     */
    fun onStockTouch(view: View, motionEvent: MotionEvent, holder: RecyclerView.ViewHolder, item: StockInfo): Boolean
}
