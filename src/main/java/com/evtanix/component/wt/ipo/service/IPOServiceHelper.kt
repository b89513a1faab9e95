/*
 * Sends winning-list and winning-confirmation requests to either the RPC requester or the OEM
 * service. It checks Environment.instance.isRpc() on every call, so each request follows the
 * current environment setting. Both backends are created once when the object is first used, and
 * the scope and callback are passed through unchanged.
 */
package com.evtanix.component.wt.ipo.service

import com.evtanix.component.base.Result
import com.evtanix.component.base.environment.Environment
import com.evtanix.component.wt.ipo.oem.OEMIPOService
import com.evtanix.component.wt.ipo.rpc.RPCIPORequester
import com.evtanix.component.wt.ipo.service.data.WinningStock
import kotlinx.coroutines.CoroutineScope

object IPOServiceHelper {

    /**
     * Created eagerly even when the RPC path is in use.
     */
    private val oemService = OEMIPOService()

    private val rpcRequester = RPCIPORequester()

    fun getWinningList(
        scope: CoroutineScope,
        isXY: Boolean,
        callback: (Result<List<WinningStock>>) -> Unit
    ) {
        // Only one backend handles each request, and its callback receives that backend's Result
        // unchanged.
        if (Environment.instance.isRpc()) {
            rpcRequester.getWinningList(scope, isXY, callback)
        } else {
            oemService.getWinningList(scope, isXY, callback)
        }
    }

    /**
     * 确认中签
     *
     * @param scope 协程
     * @param isXY 是否是信用账户
     * @param title 股票标题
     * @param md5 md5唯一码
     * @param callback 回调
     */
    fun confirmWinning(
        scope: CoroutineScope,
        isXY: Boolean,
        title: String,
        md5: String,
        callback: (Result<Boolean>) -> Unit
    ) {
        // Uses the same routing rule as getWinningList, so both the list and its confirmation go
        // to the backend chosen at call time.
        if (Environment.instance.isRpc()) {
            rpcRequester.confirmWinning(scope, isXY, title, md5, callback)
        } else {
            oemService.confirmWinning(scope, isXY, title, md5, callback)
        }
    }
}
