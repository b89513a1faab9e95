/*
 * Source-only tag that attaches a router path string to a function; it is dropped from compiled
 * classes.
 */
package com.evtanix.logaly.annotations

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.FUNCTION)
annotation class RouterPath(
    val path: String
)
