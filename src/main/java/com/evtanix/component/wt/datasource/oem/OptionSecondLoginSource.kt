/*
 * Sends an account and password login request through the connection service and suspends until a
 * registered callback, a timeout, a cancellation or an exception settles it as a LoginResult.
 * LoginCallback is registered with queueManagement first, and the handle it returns is put on the
 * request as the callback id. That id lets the reply reach the callback, which resumes the waiting
 * coroutine. The companion constants give the function id, the parameter keys and the request
 * timeout used to build each request.
 */
package com.evtanix.component.wt.datasource.oem

import com.evtanix.component.base.connection.RequestParam
import com.evtanix.component.wt.data.model.FailResponse
import com.evtanix.component.wt.data.model.LoginResult
import com.evtanix.component.wt.data.model.Reason
import com.evtanix.component.wt.data.model.SuccessResponse
import com.evtanix.component.wt.param.OptionSecondLoginParam
import com.evtanix.lib.communication.IConnectionService
import com.evtanix.lib.communication.ITCPClient
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffTextStruct
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

internal class OptionSecondLoginSource @Inject constructor(
    private val connectionService: IConnectionService
) : LoginSource {

    //添加超时时间，单位为毫秒
    suspend fun loginOptionSecondAccount(param: OptionSecondLoginParam): LoginResult {
        // The CancellationException catch must stay above the Exception catch, because
        // CancellationException is itself an Exception and would otherwise be reported as
        // LogInException.
        return try {
            // A timeout of param.timeout milliseconds yields null, which is turned into
            // LogInTimeOut.
            withTimeoutOrNull(param.timeout) {
                suspendCancellableCoroutine<LoginResult> { cont ->
                    val callback = LoginCallback(cont)
                    // Registering before building the request is required, because the returned
                    // handle is what setCallbackId passes along.
                    val handle =
                        connectionService.queueManagement.register(callback)
                    //参数Map
                    val param2 = RequestParam()
                        .addParam(
                            paramKeyAccount,
                            param.account
                        ) //传入账号
                        .addParam(paramKeyPassword, param.password) //传入密码
                    // Two timeouts are set: setRequestTimeout takes the fixed requestTimeout of
                    // 3600, while setTimeout takes the caller's param.timeout. The buffer size
                    // works out to 65536.
                    connectionService.requestEmitter
                        .build()
                        .setRequestTimeout(requestTimeout)
                        .setFunctionId(functionId) //功能号
                        .setCallbackId(handle) //回调ID
                        .setParams(param2.serialize()) //参数内容Map
                        .setResetIdleTime(false) //是否重置空闲时间
                        .setRefreshGateway(false) //是否刷新网关链路
                        .setBufferSize(256 * 256) //缓存大小
                        .setTimeout(param.timeout.toInt())
                        .request() //实际调用
                }
            } ?: LoginResult.LogInTimeOut()
        } catch (e: CancellationException) {
            // Cancellation is reported as a cancelled login, so the caller still releases its
            // login guard.
            LoginResult.LogInFailed(reason = Reason.Cancel)
        } catch (e: Exception) {
            // Any other exception here is reported as LogInException rather than rethrown.
            LoginResult.LogInException()
        }
    }

    /**
     * 数据接收回调
     */
    private class LoginCallback(private val continuation: CancellableContinuation<LoginResult>) :
        ITCPClient {

        // 收到数据会调用此方法
        override fun receive(struct: StuffBaseStruct) {
            // Only a text struct whose id is 3121 counts as success. Any other text struct becomes
            // a failure that carries its content, and a non-text struct becomes a failure with no
            // content.
            val loginResult = if (struct is StuffTextStruct && struct.id == 3121) {
                LoginResult.LogInSuccess(SuccessResponse(struct.content))
            } else if (struct is StuffTextStruct) {
                LoginResult.LogInFailed(FailResponse(struct.content))
            } else {
                LoginResult.LogInFailed()
            }
            // This resume is the only place the suspended login continues with a reply. It hands
            // the mapped result back out of suspendCancellableCoroutine.
            continuation.resume(loginResult)
        }
    }

    companion object {
        //请求超时
        const val requestTimeout = 3600
        //功能号
        const val functionId = 22000
        /**
         * These are the RequestParam keys under which the account and the password are added.
         */
        const val paramKeyAccount = 34305
        const val paramKeyPassword = 34306
    }
}
