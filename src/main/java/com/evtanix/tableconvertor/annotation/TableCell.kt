/*
 * Marks a member as one table cell, giving its column head name, numeric cell id and an optional
 * formatter alias.
 */
package com.evtanix.tableconvertor.annotation

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.FIELD, AnnotationTarget.PROPERTY_GETTER)
// domain object 的属性，要先经过格式化才有可显示的常量值（比如assetValue转为100.00亿）
//
//@target formatterAlias 格式化函数的别名，@see TableValueFormatter.alias
annotation class TableCell(
    val cellHeadName: String,
    val cellId: Int,
    val formatterAlias: String = ""
)
