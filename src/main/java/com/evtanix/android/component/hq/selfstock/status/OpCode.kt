package com.evtanix.android.component.hq.selfstock.status

/**
 * Marks an Int as the self-stock operation a status belongs to (the request that produced it,
 * e.g. 4 delete group, 5 upload groups, 6 clear all stocks).
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(
    AnnotationTarget.VALUE_PARAMETER,
    AnnotationTarget.PROPERTY,
    AnnotationTarget.FIELD,
    AnnotationTarget.FUNCTION,
    AnnotationTarget.TYPE
)
annotation class OpCode
