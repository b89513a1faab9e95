/*
 * Receives the adapter's entry, delete and plus clicks; each method has an empty default, so an
 * implementer overrides only the events it needs.
 */
package com.evtanix.component.wt.bondtransaction.inquirydeal.inquirydeclaration.listener

import android.view.View
import com.evtanix.component.wt.bondtransaction.bean.OpponentInfo

/**
 * @description 对手方信息 事件监听器，默认空实现
 */
interface OpponentInfoEventListener {
    fun onContentClick(view: View, info: OpponentInfo, position: Int) = Unit

    fun onDeleteClick(view: View, info: OpponentInfo, position: Int) = Unit

    fun onAddClick(view: View) = Unit
}
