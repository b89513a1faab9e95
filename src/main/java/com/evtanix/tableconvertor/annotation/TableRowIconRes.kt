/*
 * Parameterless marker for a function or field giving a row's icon.
 */
package com.evtanix.tableconvertor.annotation

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.FIELD)
annotation class TableRowIconRes
