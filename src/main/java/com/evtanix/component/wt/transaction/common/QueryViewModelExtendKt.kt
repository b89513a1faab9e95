@file:JvmName("QueryViewModelExtendKt")

package com.evtanix.component.wt.transaction.common

import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.Result
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.common.PageModel
import com.evtanix.component.wt.transaction.common.extension.ERROR
import com.evtanix.component.wt.transaction.common.extension.mergeQueryModels
import com.evtanix.component.wt.transaction.query.datasource.request.QueryRequestParam

fun <T> HXBladeQueryViewModel.handleQueryResult(
    lastModel: HXQueryModel?,
    requestParam: QueryRequestParam,
    result: Result<PageModel<T>>,
    emptyDataHandler: () -> Unit,
    failHandler: () -> Boolean = { false },
    headerConvertor: ((headers: List<String>) -> List<String>) = { it },

    /**
     * 加载更多且没有更多数据时回调，默认不处理
     */
    noMoreDataHandler: (() -> Unit)? = null,

    ) {
    if (result.isSuccess) {
        val queryModelFromRequestResult = result.data?.queryModel
        val modelAfterMerge = lastModel.mergeQueryModels(queryModelFromRequestResult)!!
        //动态列头转换
        if (modelAfterMerge.headers !== lastModel?.headers) {
            modelAfterMerge.headers = modelAfterMerge.headers?.run(headerConvertor)
        }
        modelAfterMerge.title = result.title
        this.setModel(modelAfterMerge)
    } else {
        if (result.code == ERROR.NO_MULLIST_DATA.code) {
            //加载更多时没有更多数据
            if (requestParam.isLoadMore) {
                noMoreDataHandler?.invoke()
            }
            //首次查询即返回空
            else {
                emptyDataHandler()
            }
        } else {
            if(failHandler.invoke()) {
                return
            }
            with(ResultParamExt) { result.getMessageInfo() }?.let {
                this.setMessage(it)
            } ?: run {
                if (!result.message.isNullOrEmpty()) {
                    this.setMessage(MessageInfo.build { setContent(result.message) })
                }
            }
            emptyDataHandler()
        }
    }
}
