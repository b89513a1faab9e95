/*
 * Marks the member that supplies the sort value for the cell with the matching cellId.
 */
package com.evtanix.tableconvertor.annotation

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.FIELD, AnnotationTarget.PROPERTY_GETTER)
//标注TableCell 的 排序值 字段
annotation class TableCellSortValue(val cellId: Int)
