/*
 * Queries either ordinary or margin capital info through CapitalTask. A non-null result is posted
 * to the main dispatcher for the optional response callback and the update listener, and is also
 * returned to the caller.
 */
package com.evtanix.component.wt.capital

import com.evtanix.component.wt.capital.model.CapitalInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 资金查询扩展，委托给CapitalTask执行
 */
internal suspend fun CoroutineScope.fetchCapital(
    isMargin: Boolean,
    task: CapitalTask,
    onCapitalResponse: ((CapitalInfo) -> Unit)?,
    listener: OnCapitalUpdateListener,
): CapitalInfo? {
    val info = if (!isMargin) {
        task.queryCapitalInfo()
    } else {
        task.queryMarginCapitalInfo()
    }
    // A null result skips both callbacks and is returned as is.
    if (info != null) {
        // launch does not wait, so the caller gets info back before these callbacks have run on
        // Main.
        launch(Dispatchers.Main) {
            onCapitalResponse?.invoke(info)
            listener.onCapitalInfoChanged(info)
        }
    }
    return info
}
