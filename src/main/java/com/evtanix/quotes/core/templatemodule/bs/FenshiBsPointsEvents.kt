/*
 * Carries one fixed event-name string, the same for every instance.
 */
package com.evtanix.quotes.core.templatemodule.bs

/**
 * 刷新分时买卖点图layer
 */
internal class FenshiBsPointsEvents {
    val eventName: String = "UPDATE_FENSHI_BSPOINT"
}
