package com.evtanix.hq.etf

import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.Result
import com.evtanix.component.base.page.query.v3.HXBaseQueryViewModel
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.hq.etf.extension.ERROR
import com.evtanix.hq.uicomponent.etf.data.header.PageModelWithHead
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R

/**
 * Applies a query result to this view model. On success, queryModel replaces the current model, or
 * is appended to it when isLoadMore is set. For the two no-data codes, the model is reset to
 * emptyHead with no message; a load-more appends emptyHead instead, which keeps the rows already
 * loaded. Any other failure does the same and also shows a message.
 */
fun <T, H> HXBaseQueryViewModel.applyQueryResult(
    result: Result<PageModelWithHead<T, H>>,
    queryModel: HXQueryModel?,
    emptyHead: HXQueryModel?,
    isLoadMore: Boolean = false
) {
    if (result.isSuccess) {
        if (isLoadMore) {
            // On failure a load-more appends emptyHead, so the rows already loaded stay and the
            // page still sees a new model that ends its load-more.
            appendModel(queryModel)
        } else {
            setModel(queryModel)
        }
    } else if (result.code == ERROR.NO_MULLIST_DATA.code
        || result.code == ERROR.NO_DATA.code) {
        // No data is not treated as an error. Only the empty header is shown unless rows are loaded.
        if (isLoadMore) appendModel(emptyHead) else setModel(emptyHead)
    } else {
        if (isLoadMore) appendModel(emptyHead) else setModel(emptyHead)
        // Type 1 message. The id is the result code and the content is the server message.
        setMessage(MessageInfo.build {
            type = 1
            id = result.code
            title = context.resources.getString(R.string.hx_hq_etf_dialog_system_title)
            content = result.message
        })
    }
}

fun <T, H> HXBladeQueryViewModel.applyBladeQueryResult(
    result: Result<PageModelWithHead<T, H>>,
    queryModel: HXQueryModel?,
    emptyHead: HXQueryModel?,
    isLoadMore: Boolean = false
) {
    if (result.isSuccess) {
        if (isLoadMore) {
            appendModel(queryModel)
        } else {
            setModel(queryModel)
        }
    } else if (result.code == ERROR.NO_MULLIST_DATA.code
        || result.code == ERROR.NO_DATA.code) {
        if (isLoadMore) appendModel(emptyHead) else setModel(emptyHead)
    } else {
        if (isLoadMore) appendModel(emptyHead) else setModel(emptyHead)
        setMessage(MessageInfo.build {
            type = 1
            id = result.code
            // Reads the title through the application context from Utils.getApp(), not through a
            // member context.
            title = Utils.getApp().resources.getString(R.string.hx_hq_etf_dialog_system_title)
            content = result.message
        })
    }
}
