/*
 * Immutable snapshot of a self-stock list's sort choice, group, scroll row and visible positions,
 * stored in a RuntimeDataPool and read back later.
 */
package com.evtanix.android.component.hq.selfstock.ui.self.runtime

import com.evtanix.android.component.hq.selfstock.data.SelfStockGroup
import com.evtanix.android.component.listview.stockList.SortOrder

class SelfStockRuntimeData(

    val sortId: Int,

    val sortOrder: SortOrder,


    // --- 组信息 ---
    val group: SelfStockGroup?,


    // --- 数据相关 ---
    // 滚动位置（滑过多少行）
    val startRequestRow: Int = 0,

    //  可见区域是否有数据  default:-1
    val firstVisibleRowPosition: Int = -1,

    //  横向第一列 default:0
    val firstVisibleColumnPosition: Int = 0

)
