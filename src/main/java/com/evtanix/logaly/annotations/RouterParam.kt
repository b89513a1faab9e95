/*
 * Runtime-retained marker that gives a property or value parameter a router parameter name.
 */
package com.evtanix.logaly.annotations

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.PROPERTY, AnnotationTarget.VALUE_PARAMETER)
annotation class RouterParam(
    val name: String
)
