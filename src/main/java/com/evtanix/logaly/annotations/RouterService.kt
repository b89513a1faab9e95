/*
 * Source-only tag that marks a class with a module and a name for routing.
 */
package com.evtanix.logaly.annotations

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.CLASS)
annotation class RouterService (
    val module: String,
    val name: String
)
