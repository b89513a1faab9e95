package com.evtanix.android.component.hq.selfstock.ui.interf

import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.android.component.hq.selfstock.data.SelfStockGroup

/**
 * Every handler reports whether it consumed the event. Returning false leaves the event to the
 * next handler.
 */
interface IGroupBtnEventCallback {
    /**
     * 自选分组项点击回调
     * @return true 表示消耗事件, false 表示不消耗事件, 需要继续传递
     */
    fun onGroupClick(itemView: View, adapterPosition: Int, itemData: SelfStockGroup): Boolean

    /**
     * 自选分组项-长按-回调
     * @return true 表示消耗事件, false 表示不消耗事件, 需要继续传递
     */
    fun onGroupLongClick(itemView: View, adapterPosition: Int, itemData: SelfStockGroup): Boolean

    /**
     * 自选项拖拽
     * @return true 表示消耗事件, false 表示不消耗事件, 需要继续传递
     */
    fun onGroupTouch(itemView: View, event: MotionEvent, holder: RecyclerView.ViewHolder, group: SelfStockGroup): Boolean

    /**
     * 自选项展开折叠
     * @return true 表示消耗事件, false 表示不消耗事件, 需要继续传递
     */
    fun onGroupToggle(itemView: View, isDisplay: Boolean, adapterPosition: Int, itemData: SelfStockGroup): Boolean
}
