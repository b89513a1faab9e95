package com.evtanix.tableconvertor.annotation

/**
 * Links a colour field to the TableCell with the same cellId.
 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.FIELD)
//标注TableCell 的 文字颜色资源字段，字段类型为 Int @ColorRes
// domain object 的 字体颜色
annotation class TableCellColorRes(val cellId: Int)
