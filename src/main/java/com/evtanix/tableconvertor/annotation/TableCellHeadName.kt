package com.evtanix.tableconvertor.annotation

/**
 * Matched to a TableCell by cellId; its value replaces cellHeadName.
 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.FIELD)
//标注TableCell 的 headName字段，覆盖 TableCell.cellHeadName，类型 @String
// domain object 的 列名，优先使用，覆盖掉注解上的名字
annotation class TableCellHeadName(val cellId: Int)
