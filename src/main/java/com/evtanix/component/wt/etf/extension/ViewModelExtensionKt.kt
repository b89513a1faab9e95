/*
 * Gives the blade query view model an empty table through the page-model conversion.
 */
package com.evtanix.component.wt.etf.extension

import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.wt.etf.feature.datasource.base.IDataBean
import com.evtanix.component.wt.etf.feature.datasource.base.IHeadBean
import com.evtanix.component.wt.etf.feature.datasource.base.PageModelWithHead

fun HXBladeQueryViewModel.applyEmptyModel() {
    val emptyModel =
        PageModelWithHead<IDataBean, IHeadBean>(emptyList(), IHeadBean.empty)
    // Colors are off, and the headers come from IHeadBean.empty.
    model = emptyModel.pageModelToQueryModel()
}
