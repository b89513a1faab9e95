/*
 * Talks to the connection service directly: each call registers a one-shot receiver in the queue,
 * then emits a request that carries the returned id, and suspends until that receiver resumes the
 * coroutine. login sends a fixed request with instance 10000 followed by a CTRL 2021 request tied
 * to the receiver, and answers LogOutSuccess on any reply. loadYybResult asks for a control table
 * and either reports WTLoggedIn or parses the table into one YYBInfo per code line. Parsing
 * tolerates short columns by filling "null" and returns an empty list on any exception.
 */
package com.evtanix.component.wt.datasource.oem

import com.evtanix.component.base.connection.RequestParam
import com.evtanix.component.wt.data.model.LoginResult
import com.evtanix.component.wt.data.model.YYBInfo
import com.evtanix.component.wt.data.model.YYBResult
import com.evtanix.component.wt.datasource.RequestSource
import com.evtanix.lib.communication.ISkipStructReceiver
import com.evtanix.lib.communication.IConnectionService
import com.evtanix.lib.communication.ITCPClient
import com.evtanix.lib.log.Logger
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffCtrlStruct
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class OEMRequestSource @Inject constructor(
    private val connectionService: IConnectionService
) : RequestSource {

    override suspend fun login(accountNature: Int): LoginResult {
        return suspendCancellableCoroutine { cont ->
            val requestId =
                connectionService.queueManagement.enqueue(object : ITCPClient, ISkipStructReceiver {
                    // Returning true marks this receiver as one that skips structs, as
                    // ISkipStructReceiver defines.
                    override fun shouldSkip(): Boolean {
                        return true
                    }

                    override fun receive(struct: StuffBaseStruct) {
                        // The reply's content is not read; any struct that reaches this receiver
                        // ends the call with LogOutSuccess.
                        cont.resume((LoginResult.LogOutSuccess))
                        connectionService.queueManagement.getClientIndex(this)
                    }

                })

            // This first request uses the fixed instance 10000, not requestId, so its reply is not
            // bound to the receiver above.
            connectionService.requestEmitter
                .build()
                .frameId(2602)
                .pageId(20307)
                .instanceId(10000)
                .requestType(1310720)
                .immediate(true)
                .request()

            // Only this second request carries requestId as its instance.
            connectionService.requestEmitter
                .build()
                .frameId(2680)
                .pageId(1817)
                .text(
                    RequestParam()
                        .setRequestType(RequestParam.ReqType.CTRL, 2021)
                        .serialize()
                )
                .immediate(true)
                .instanceId(requestId)
                .request()

        }
    }

    override suspend fun loadYybResult(): YYBResult {
        return suspendCancellableCoroutine { cont ->
            val requestId = connectionService.queueManagement.enqueue(
                object : ITCPClient {
                    override fun receive(struct: StuffBaseStruct) {
                        if (struct is StuffCtrlStruct) {
                            // A control count of -1 is read as the logged-in case and skips
                            // parsing.
                            if (struct.ctrlCount == -1) {
                                cont.resume(YYBResult.WTLoggedIn)
                            } else {
                                val l = parseYYBInfo2(struct)
                                cont.resume((YYBResult.YYBSuccess(l)))
                            }
                        }

                        // Runs for every struct, including non-control ones, which do not resume
                        // the coroutine.
                        connectionService.queueManagement.getClientIndex(this)
                    }
                }
            )


            connectionService.requestEmitter
                .build()
                .frameId(2616)
                .pageId(2616)
                .text(
                    RequestParam()
                        .setRequestType(RequestParam.ReqType.CTRL, 1818)
                        .addParam(36662, 1)
                        .serialize()
                )
                .instanceId(requestId)
                .request()

        }
    }

    /**
     * Codes set the row count: each row takes the matching line from every other column, and row
     * index is the position in codes.
     */
    private fun parseYYBInfo2(result: StuffCtrlStruct): List<YYBInfo> {
        try {
            val codes =
                result.getCtrlContent(codesCtrlId).splitLines()
            val names =
                result.getCtrlContent(namesCtrlId).splitLines()
            val types =
                result.getCtrlContent(typesCtrlId).splitLines()
            val accountTypeStr =
                result.getCtrlContent(extrasCtrlId).split2("#")
            val status =
                result.getCtrlContent(statusCtrlId).splitLines()
            val originalBranches =
                result.getCtrlContent(flagsCtrlId).splitLines()
            val entrustmentWays =
                result.getCtrlContent(valuesCtrlId).splitLines()


            // Empty codes content yields no rows, whatever the other columns hold.
            if (codes.isEmpty()) {
                return emptyList()
            }

            return codes.withIndex().map { (index, code) ->
                YYBInfo(
                    index,
                    names.valueAt(index),
                    types.valueAt(index),
                    code,
                    originalBranches.valueAt(index),
                    status.valueAt(index),
                    entrustmentWays.valueAt(index)
                ).also {
                    // Example: with codes "A\nB" and extras "x", row 1 gets the string "null" for
                    // its account types.
                    it.parseAccountTypes(accountTypeStr.valueAt(index))
                }
            }.toList()
        } catch (e: Exception) {
            // Any exception while reading or splitting aborts the whole parse and yields an empty
            // list rather than partial rows.
            Logger.error(e, "parseYYBInfo():YYB parse failed!")
            return emptyList()
        }
    }

    private fun String.splitLines(): Array<String> {
        return split2(lineSeparator)
    }

    private fun String.split2(split: String): Array<String> {
        // The separator is used as a regex, and trailing empty pieces are dropped: "a#b##" split
        // on "#" gives ["a","b"], while empty input gives an empty array.
        return if (isNotEmpty()) this.split(Regex("$split"))
            .dropLastWhile { it.isEmpty() }
            .toTypedArray()
        else emptyArray()
    }

    /**
     * Missing entries become the literal text "null", not a null reference.
     */
    private fun Array<out String>.valueAt(index: Int): String = this.valueOrDefault(index, "null")

    /**
     * Only an index past the end falls back to the default; the indexes used here come from
     * withIndex and are never negative.
     */
    private inline fun <T> Array<out T>.valueOrDefault(index: Int, default: T): T =
        if (this.size > index) this[index] else default


    private companion object {
        private const val codesCtrlId = 36609

        private const val namesCtrlId = 36642

        private const val typesCtrlId = 36657

        private const val extrasCtrlId = 36610

        private const val statusCtrlId = 36663

        private const val flagsCtrlId = 36661

        private const val valuesCtrlId = 36660

        private const val lineSeparator = "\n"
    }

}
