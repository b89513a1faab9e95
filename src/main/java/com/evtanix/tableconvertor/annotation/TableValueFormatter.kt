/*
 * Marks a function as a value formatter identified by an alias string.
 */
package com.evtanix.tableconvertor.annotation

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION)
annotation class TableValueFormatter(
    /**
     * 一般设定格式化的名称，如japan、loan_percentage
     */
    val alias: String
)
