/*
 * Converts a StuffTableStruct into a PageModel. The caller's transformer turns the struct into a
 * list of items, which becomes the page's data. An optional config block is applied to a fresh
 * PageModelConfig and copied onto the query-model builder. The built query model's modelId becomes
 * totalRow, and the model is attached to the page. The deprecated variant always builds a filtered
 * query model and puts each item into its Row under "rowData".
 */
@file:JvmName("PageModelKt")

package com.evtanix.component.base.page.query.v3.common

import android.content.Context
import com.evtanix.component.base.page.query.v3.Row
import com.evtanix.component.base.page.query.v3.buildQueryModelWithFilter
import com.evtanix.component.base.page.query.v3.toConfiguredQueryModel
import com.evtanix.middleware.data.mobile.StuffTableStruct

fun <R> StuffTableStruct.toPageModel(context: Context, transformer: StuffTableStruct.() -> List<R>, configBuilder: (PageModelConfig<R>.() -> Unit)? = null): PageModel<R> {
    val originData = transformer(this)
    // Without a configBuilder no query model is built, so totalRow and queryModel both stay null.
    val queryModel = configBuilder?.let { conf ->
        val option = PageModelConfig<R>().apply(conf)
        toConfiguredQueryModel(context) {
            appendRemaining = option.enabled
            mergeColumns = option.headers
            separator = option.lineSeparator
            widthRatios = option.rows
            hiddenColumns = option.cells
            titleOverrides = option.columns
            // The formatter gets the transformed item at the same index, so originData needs an
            // entry for every row index the builder visits.
            option.cellFormatter?.let { init -> rowInitializer = { row, index -> init(row, index, originData[index]) } }
        }
    }
    val pageModel = PageModel<R>(originData, totalRow = queryModel?.modelId)
    pageModel.queryModel = queryModel
    return pageModel
}

@Deprecated("The method is deprecated", ReplaceWith("Please use StuffTableStruct.toPageModel(context,configBuilder)"))
fun <R> StuffTableStruct.toFilteredPageModel(context: Context, transformer: StuffTableStruct.() -> List<R>, filterIds: List<Int>? = null, configBuilder: (PageModelConfig<R>.() -> Unit)? = null): PageModel<R> {
    val option = configBuilder?.let { conf -> PageModelConfig<R>().apply(conf) }
    val originData = transformer(this)
    // Unlike toPageModel, a query model is built even when configBuilder is null; only the
    // cellFormatter call depends on option.
    val queryModel = buildQueryModelWithFilter(context, filterIds) { index, struct ->
        Row().apply {
            set("rowData", originData[index]!!)
            option?.cellFormatter?.invoke(this, index, originData[index]!!)
        }
    }
    val pageModel = PageModel<R>(originData, totalRow = queryModel.modelId)
    pageModel.queryModel = queryModel
    return pageModel
}
