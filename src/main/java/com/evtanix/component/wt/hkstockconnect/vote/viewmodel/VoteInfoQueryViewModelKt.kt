/*
 * Builds the empty table model used when a vote bulletin query has nothing to show. JvmName keeps
 * the Java-facing class name as VoteInfoQueryViewModelKt.
 */
@file:JvmName("VoteInfoQueryViewModelKt")

package com.evtanix.component.wt.hkstockconnect.vote.viewmodel

import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.queryModelWithHeaders
import com.evtanix.component.wt.hkstockconnect.datasource.base.bean.AbsVoteBulletinBeanTableConvertorFactory
import com.evtanix.lib.utils.StringUtils
import com.evtanix.plat.android.R
import com.evtanix.tableconvertor.compact.toQueryModel

fun createDefaultQueryModel(): HXQueryModel {
    return createQueryModel()
}

fun createQueryModel(): HXQueryModel {
    val headers = StringUtils.getStringArray(R.array.hx_wt_hkstockconnect_vote_info_query_table_headers)
        .toList()
    // Headers come from a string-array resource. When that array is empty, the bean's table
    // convertor, applied to an empty list, supplies the column layout instead.
    return if (headers.isEmpty()) {
        AbsVoteBulletinBeanTableConvertorFactory().toQueryModel(
            emptyList()
        )
    } else {
        HXQueryModel.queryModelWithHeaders(headers)
    }
}
