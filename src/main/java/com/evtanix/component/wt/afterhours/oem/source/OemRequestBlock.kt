/*
 * Bridges callback-style requests into suspend calls. The block gets the continuation and must
 * resume it exactly once, or the caller stays suspended.
 */
package com.evtanix.component.wt.afterhours.oem.source

import com.evtanix.component.wt.afterhours.base.data.AfterHourResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.suspendCoroutine

internal suspend inline fun <T> oemRequestBlock(crossinline block: (Continuation<AfterHourResult<T>>) -> Unit): AfterHourResult<T> =
    suspendCoroutine { continuation -> block(continuation) }
