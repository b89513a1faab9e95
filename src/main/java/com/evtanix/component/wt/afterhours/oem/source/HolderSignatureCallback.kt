/*
 * Turns a middleware reply into a holding-signature result and resumes the waiting coroutine once
 * on every branch. A control reply yields up to two pairs, read from two control fields. A text
 * reply is parsed as a whole. Any other reply type resumes with an error.
 */
package com.evtanix.component.wt.afterhours.oem.source

import com.evtanix.component.wt.afterhours.base.data.AfterHourResult
import com.evtanix.component.wt.afterhours.base.data.holding.HoldingSignature
import com.evtanix.component.wt.afterhours.oem.base.data.OEMSignature
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffCtrlStruct
import com.evtanix.middleware.data.mobile.StuffTextStruct
import kotlin.Pair
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class HolderSignatureCallback(
    private val continuation: Continuation<AfterHourResult<HoldingSignature<*>>>,
    private val remote: OEMTradeDataSourceRemote
) : (StuffBaseStruct) -> Unit {
    override fun invoke(data: StuffBaseStruct) {
        when (data) {
            is StuffCtrlStruct -> {
                val list = mutableListOf<Pair<String, String>>()
                // Each field is parsed for its first value under its own key, and a missing value
                // is skipped, so zero, one or two pairs still count as success.
                remote.parseFirstValue(
                    data = data.getCtrlContent(36023),
                    key = "kcbph"
                )?.let { list.add(it) }
                remote.parseFirstValue(
                    data = data.getCtrlContent(36024),
                    key = "cybph"
                )?.let { list.add(it) }
                continuation.resume(AfterHourResult.success(OEMSignature(list)))
            }
            is StuffTextStruct -> {
                // A null parse result resumes with an error instead of an empty signature.
                remote.parseSignaturePairs(data.content)?.let { list ->
                    continuation.resume(AfterHourResult.success(OEMSignature(list)))
                } ?: continuation.resume(AfterHourResult.error())
            }
            else -> continuation.resume(AfterHourResult.error())
        }
    }
}
