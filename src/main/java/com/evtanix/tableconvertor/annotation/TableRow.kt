/*
 * Class annotation that lists, as strings, the cellIds making up a table row. It also names the
 * provider class that combines them, DefaultCombinationCellIdsProvider unless set, and a head-name
 * delimiter, which by default is the two-character text backslash-n.
 */
package com.evtanix.tableconvertor.annotation

import com.evtanix.tableconvertor.core.provider.ICombinationCellIdsProvider
import com.evtanix.tableconvertor.core.provider.impl.DefaultCombinationCellIdsProvider
import kotlin.reflect.KClass

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS)
annotation class TableRow(
    /**
     * 所有参于表格显示的TableCell.cellId 的数组
     */
    val combinationCellIds: Array<String>,
    /**
     * 组合 cellId 的提供者
     */
    val combinationCellIdsProvider: KClass<out ICombinationCellIdsProvider> = DefaultCombinationCellIdsProvider::class,
    /*
    分隔HeaderName，默认为换行的转义字符
     */
    val headerNameDelimiters: String = "\\n",

)
