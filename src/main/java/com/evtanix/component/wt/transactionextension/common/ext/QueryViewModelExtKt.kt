/*
 * Turns a paged query result into view-model state. On success, the page is merged into the
 * previous model and published. A no-data result calls the empty or no-more handler. Any other
 * failure may post a message and then falls back to the empty handler.
 */
package com.evtanix.component.wt.transactionextension.common.ext

import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.Result
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.common.PageModel
import com.evtanix.component.wt.transactionextension.common.query.QueryRequestParam

/**
 * 用于处理查询结果，数据拼接
 */
inline fun <T> HXBladeQueryViewModel.handleQueryResult(
    lastModel: HXQueryModel?,
    requestParam: QueryRequestParam,
    result: Result<PageModel<T>>,
    emptyDataHandler: () -> Unit,
    failHandler: () -> Boolean = { false },
    noinline headerConvertor: (List<String>) -> List<String> = { it },
    noinline noMoreDataHandler: (() -> Unit)? = null
) {
    if (result.isSuccess) {
        // The previous page is mutated and reused, so the header convertor only runs on headers
        // that did not come from the previous page.
        val lastHeaders = lastModel?.headers
        val currentModel = lastModel.mergeModel(result.data?.queryModel).apply {
            if (headers !== lastHeaders) {
                headers = headers?.let {
                    headerConvertor(it)
                }
            }
            // Overwrites the title set by mergeModel with the page's position string, which
            // applyPageLoadKey takes from the last record.
            title = result.data?.positionString
        }
        setModel(currentModel)
    } else {
        if (result.code == ERROR.NO_MULLIST_DATA.code) {
            // The same no-data code means the end of the list when loading more, and an empty list
            // on a first load.
            if (requestParam.isLoadMore) {
                noMoreDataHandler?.invoke()
            } else {
                emptyDataHandler.invoke()
            }
        } else {
            // A failHandler that returns true takes over fully: no message is posted and
            // emptyDataHandler is skipped.
            if (failHandler.invoke()) {
                return
            }
            // A structured message from the result takes priority. Otherwise a content-only
            // message is built from a non-empty result.message. With neither, nothing is shown,
            // but the empty handler still runs.
            val msg = with(ResultParamExt) { result.getMessageInfo() }
            if (msg != null) {
                setMessage(msg)
            } else if (!result.message.isNullOrEmpty()) {
                setMessage(MessageInfo.Builder().apply {
                    content = result.message
                }.build())
            }
            emptyDataHandler.invoke()
        }
    }
}
