/*
 * Implements IPOService by launching each request on an IO coroutine in the caller's scope,
 * building an RPCIPOService from the connection manager, auth service and isXY flag, awaiting its
 * future and passing the outcome to the callback. Both lookups happen once at construction; if
 * either is null, the coroutine ends without calling back.
 */
package com.evtanix.component.wt.ipo.rpc

import com.evtanix.component.base.Result
import com.evtanix.component.base.awaitFuture
import com.evtanix.component.wt.ipo.service.IPOService
import com.evtanix.component.wt.ipo.service.data.WinningStock
import com.evtanix.component.wtauth.IWtAuthService
import com.evtanix.lib.communication.IConnectionManager
import com.evtanix.lib.communication.IConnectionService
import com.evtanix.router.Router
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RPCIPORequester : IPOService {

    /**
     * Null when the connection service is not registered with Router.
     */
    private val connectionManager: IConnectionManager? =
        Router.getService(IConnectionService::class.java)?.getConnectionManager(5)

    private var authService: IWtAuthService? = Router.getService(IWtAuthService::class.java)

    override fun getWinningList(
        scope: CoroutineScope,
        isXY: Boolean,
        callback: (Result<List<WinningStock>>) -> Unit,
    ) {
        // The callback runs on an IO thread, not on the caller's thread.
        scope.launch(Dispatchers.IO) {
            val result = RPCIPOService.initService(
                connectionManager ?: return@launch,
                authService ?: return@launch,
                isXY
            ).queryWinningData(true).awaitFuture()
            // Null data becomes an empty list, so success is reported even when nothing is
            // returned.
            callback(Result.success(data = result.data?.map { it.toWinningStock() } ?: emptyList()))
        }
    }

    override fun confirmWinning(
        scope: CoroutineScope,
        isXY: Boolean,
        title: String,
        md5: String,
        callback: (Result<Boolean>) -> Unit,
    ) {
        scope.launch(Dispatchers.IO) {
            // The awaited result is forwarded as is, whereas getWinningList wraps its data in a
            // success result.
            callback(
                RPCIPOService.initService(
                    connectionManager ?: return@launch,
                    authService ?: return@launch,
                    isXY
                ).registerStatement(title, md5).awaitFuture()
            )
        }
    }
}
