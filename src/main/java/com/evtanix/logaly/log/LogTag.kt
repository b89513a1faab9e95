/*
 * Bundles a tag string with a LogOpen value as one immutable record.
 */
package com.evtanix.logaly.log

import com.evtanix.logaly.core.log.LogOpen

internal data class LogTag(
    val tag: String,
    val open: LogOpen
)
