/*
 * Sends a margin second-account login request and turns the reply into a LoginResult. The request
 * is built lazily inside requestCaller.request: a CTRL request of type 2020 whose added parameters
 * depend on param.type, sent with the function and sub-function pair from the companion and the
 * caller's timeout. Only a text reply with id 3044 counts as success, and its content is carried
 * in the result.
 */
package com.evtanix.component.wt.datasource.oem

import com.evtanix.component.base.connection.RequestParam
import com.evtanix.component.wt.data.RequestBuilderParam
import com.evtanix.component.wt.data.RequestCaller
import com.evtanix.component.wt.data.model.LoginResult
import com.evtanix.component.wt.data.model.SuccessResponse
import com.evtanix.component.wt.data.request
import com.evtanix.component.wt.param.MarginSecondLoginParam
import com.evtanix.middleware.data.mobile.StuffTextStruct
import javax.inject.Inject

internal class MarginSecondLoginSource @Inject constructor(
    private val requestCaller: RequestCaller
) : LoginSource {

    suspend fun loginMarginSecondAccount(param: MarginSecondLoginParam) = requestCaller.request(
        requestParam = marginSecondAccountLoginRequestBuilderParam,
        requestText = {
            val requestParam = RequestParam().setRequestType(RequestParam.ReqType.CTRL, 2020)

            when (param.type) {
                // Mode 2 sends the password and the mode value but no account.
                loginModeSecond -> {
                    requestParam
                        .addParam(passwordCtrlId, param.password)
                        .addParam(loginModeCtrlId, loginModeSecond)
                        .serialize()
                }

                // Type 3 sends only the login-mode control, set to loginModeFirst, so the request
                // carries no account and no password.
                3 -> {
                    requestParam
                        .addParam(loginModeCtrlId, loginModeFirst)
                        .serialize()
                }

                else -> {
                    // Any other type, including 1, sends the account and password and no
                    // login-mode control.
                    requestParam
                        .addParam(accountCtrlId, param.account)
                        .addParam(passwordCtrlId, param.password)
                        .serialize()
                }
            }
        },
        handleResult = { struct ->
            if (struct is StuffTextStruct && struct.id == 3044) {
                /**
                 * Success needs both checks: a text reply with any other id, or a reply of another
                 * struct type, falls to LogInFailed.
                 */
                LoginResult.LogInSuccess(SuccessResponse(struct.content))
            } else {
                LoginResult.LogInFailed()
            }
        },
        timeOut = param.timeout
    )

    companion object {
        const val loginModeSecond = 2

        const val loginModeFirst = 1

        const val accountCtrlId = 36698

        const val passwordCtrlId = 36699

        const val loginModeCtrlId = 2916

        const val accountFunctionId = 2602

        const val accountSubFunctionId = 1989

        // A lambda rather than a value, so a new RequestBuilderParam is made each time the caller
        // invokes it.
        private val marginSecondAccountLoginRequestBuilderParam: () -> RequestBuilderParam = {
            RequestBuilderParam(accountFunctionId, accountSubFunctionId)
        }
    }
}
