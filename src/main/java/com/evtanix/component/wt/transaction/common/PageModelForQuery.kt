package com.evtanix.component.wt.transaction.common

import com.evtanix.component.base.page.query.v3.HXQueryModel

data class PageModelForQuery<out T>(
    val data: List<T>,
    val hxQueryModel: HXQueryModel
)
