/*
 * Sends the server-code query and the server-code verification as middleware requests and exposes
 * each reply as a Future of Result. Each public method wraps a companion helper in
 * CallbackToFutureAdapter.getFuture. The helper registers a response handler under a queue id,
 * sends the request with that id as its instance id, and adds a cancellation listener that removes
 * the registration. The handler removes the queue entry and completes the future: a table reply
 * becomes a success holding parsed server codes. Text replies become error Results, except in
 * verification, where text with id 3004 succeeds.
 */
package com.evtanix.component.wt.onlinevoting.oem.pwdmanager

import androidx.concurrent.futures.CallbackToFutureAdapter

import com.evtanix.component.base.Result
import com.evtanix.component.base.concurrent.GlobalExecutor
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.component.wt.onlinevoting.data.datasource.pwdmanager.IPwdManagerDataSource
import com.evtanix.component.wt.onlinevoting.model.VotingQueryPwdServerCodeModel
import com.evtanix.lib.communication.QueueManagement
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.middleware.data.mobile.StuffTextStruct

import java.util.concurrent.Future

import javax.inject.Inject

class PwdManagerOEMDataSource @Inject constructor() : IPwdManagerDataSource {

    override fun queryPwdServerCodes(
        exchangeId: String,
        curMarketCodeValue: String,
        gdzhValue: String
    ): Future<Result<List<VotingQueryPwdServerCodeModel>>> {
        // getFuture runs the lambda right away, so the request is sent when this method is called,
        // not when the Future is read.
        return CallbackToFutureAdapter.getFuture { callback ->
            sendServerCodeRequest(curMarketCodeValue, gdzhValue, callback)
        }
    }

    override fun verifyPwdServerCode(
        verifyCode: String,
        pwdServerType: String,
        exchangeId: String,
        symbol: String,
        gdzhValue: String
    ): Future<Result<String>> {
        return CallbackToFutureAdapter.getFuture { callback ->
            sendVerifyRequest(exchangeId, gdzhValue, pwdServerType, symbol, verifyCode, callback)
        }
    }

    companion object {

        private fun handleServerCodeResponse(
            callback: CallbackToFutureAdapter.Completer<Result<List<VotingQueryPwdServerCodeModel>>>,
            struct: StuffBaseStruct
        ) {
            // Removing by the reply's instance id drops the handler once its single expected reply
            // has arrived.
            QueueManagement.getInstance().remove(struct.instanceId)
            // A table reply is parsed row by row through toServerCodes, and a text reply passes
            // its id and content on to an error Result.
            when (struct) {
                is StuffTableStruct -> callback.set(
                    Result.success(1, "", struct.toServerCodes())
                )

                is StuffTextStruct -> callback.set(struct.toTextResult())
            }
        }

        private fun sendServerCodeRequest(
            curMarketCodeValue: String,
            gdzhValue: String,
            callback: CallbackToFutureAdapter.Completer<Result<List<VotingQueryPwdServerCodeModel>>>
        ) {
            // Registration comes first because its queue id is needed as the request's instance
            // id.
            val queueId = ConnectionHelper.getQueueManagement3().register(
                { handleServerCodeResponse(callback, it) }
            )
            // Parameters are keyed by numeric ids; only the market code and gdzh value are sent,
            // and serialize turns them into the request text.
            val param = ConnectionHelper.newRequestParam()
                .addParam(2108, curMarketCodeValue)
                .addParam(2106, gdzhValue)

            val emitter = ConnectionHelper.getRequestEmitter3().build()
            emitter.setFrameId(3893)
                .setPageId(22317)
                .setInstanceId(queueId)
                .setRequestText(param.serialize())
                .setEnabled(true)
                .request()
            // The listener is added after the request is sent. If the Future is cancelled, it runs
            // on GlobalExecutor and removes this queue id's registration.
            callback.addCancellationListener(
                { cancelServerCodeRequest(queueId) },
                GlobalExecutor.getExecutor()
            )
        }

        private fun cancelServerCodeRequest(queueId: Int) {
            QueueManagement.getInstance().remove(queueId)
        }

        private fun handleVerifyResponse(
            callback: CallbackToFutureAdapter.Completer<Result<String>>,
            struct: StuffBaseStruct
        ) {
            QueueManagement.getInstance().remove(struct.instanceId)
            when (struct) {
                is StuffTextStruct -> if (struct.getId() == 3004) {
                    callback.set(Result.success(1, struct.content))
                } else {
                    callback.set(struct.toTextResult())
                }
            }
        }

        private fun sendVerifyRequest(
            exchangeId: String,
            gdzhValue: String,
            pwdServerType: String,
            symbol: String,
            verifyCode: String,
            callback: CallbackToFutureAdapter.Completer<Result<String>>
        ) {
            val param = ConnectionHelper.newRequestParam()
                .addParam(2108, exchangeId)
                .addParam(2106, gdzhValue)
                .addParam(34218, pwdServerType)
                .addParam(2102, symbol)
                .apply {
                    // The verify code is optional: an empty string leaves parameter 34219 out of
                    // the request entirely rather than sending it empty.
                    if (verifyCode.isNotEmpty()) {
                        addParam(34219, verifyCode)
                    }
                }

            // Here parameters are built before registering, which works because only the emitter's
            // instance id needs the queue id.
            val queueId: Int = ConnectionHelper.getQueueManagement3().register(
                { handleVerifyResponse(callback, it) }
            )
            val emitter = ConnectionHelper.getRequestEmitter3().build()
            emitter.setFrameId(3893)
                .setPageId(22318)
                .setInstanceId(queueId)
                .setRequestText(param.serialize())
                .setEnabled(true)
                .request()
            // Cancelling the verification Future removes this queue id in the same way as for the
            // server-code query.
            callback.addCancellationListener(
                { cancelVerifyRequest(queueId) },
                GlobalExecutor.getExecutor()
            )
        }

        private fun cancelVerifyRequest(queueId: Int) {
            QueueManagement.getInstance().remove(queueId)
        }

    }
}
