package com.evtanix.component.wt.neeq.feature.query.base

/**
 * Intention-list query mode; value is sent as the request's mode field. The default mode sends an
 * empty value, as the quoted-share query does for the same field; buy and sale send the names the
 * page's intent uses ("buy", "sale").
 */
enum class Mode(val value: String) {
    MODE_DEFAULT(""),
    MODE_BUY("buy"),
    MODE_SALE("sale")
}
