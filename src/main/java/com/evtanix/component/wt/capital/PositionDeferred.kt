/*
 * Queries either ordinary or margin positions through CapitalTask. A non-null list goes, via the
 * main dispatcher, to the optional response callback and then to the listener's position update.
 * The same list is returned without waiting for those callbacks.
 */
package com.evtanix.component.wt.capital

import com.evtanix.component.wt.capital.model.PositionInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 持仓查询扩展，委托给CapitalTask执行
 */
internal suspend fun CoroutineScope.fetchPositions(
    isMargin: Boolean,
    task: CapitalTask,
    onPositionResponse: ((List<PositionInfo>) -> Unit)?,
    listener: OnCapitalUpdateListener,
): List<PositionInfo>? {
    val positions = if (!isMargin) {
        task.queryPositions()
    } else {
        task.queryMarginPositions()
    }
    // When the query gives null, neither callback runs, and the caller sees null.
    if (positions != null) {
        launch(Dispatchers.Main) {
            onPositionResponse?.invoke(positions)
            listener.onPositionListUpdate(positions)
        }
    }
    return positions
}
