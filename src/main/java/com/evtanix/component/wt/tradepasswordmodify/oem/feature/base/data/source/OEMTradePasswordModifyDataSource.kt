/*
 * Sends password-change requests for trade, communication, forced communication and capital
 * passwords over the shared connection, and suspends the caller until one reply arrives. Each
 * method picks a serialized parameter string, a frame id and a page id from the account type, then
 * hands them to the request emitter through the request extension, which registers a one-shot
 * client and removes it on reply or cancellation. Every reply goes through buildResult, which
 * turns a text reply into a success result with fallback title and content, and anything else into
 * an error result. No state is kept between calls.
 */
package com.evtanix.component.wt.tradepasswordmodify.oem.feature.base.data.source

import android.content.Context
import android.text.TextUtils

import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.component.base.connection.RequestParam
import com.evtanix.component.wt.tradepasswordmodify.base.AccountType
import com.evtanix.component.wt.tradepasswordmodify.base.data.RequestResult
import com.evtanix.component.wt.tradepasswordmodify.feature.base.data.ITradePasswordModifyDataSource
import com.evtanix.component.wt.tradepasswordmodify.feature.base.data.bean.ResponseResult
import com.evtanix.lib.utils.Utils
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffTextStruct
import com.evtanix.plat.android.R

import javax.inject.Inject

import kotlin.coroutines.resume

import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Injected with no dependencies, because every request goes through static ConnectionHelper calls,
 * so one instance can serve concurrent calls without shared fields.
 */
class OEMTradePasswordModifyDataSource @Inject constructor() : ITradePasswordModifyDataSource {

    override suspend fun modifyTradePassword(
        accountType: AccountType,
        originPwdStr: String,
        newPwdStr: String,
        newPwdConfirmStr: String
    ): RequestResult<ResponseResult> = suspendCancellableCoroutine {
        // These three are declared unassigned, so every branch of the when below must assign all
        // of them before the emitter reads them.
        val sendRequestParams: String
        val requestId: Int
        val requestType: Int

        // The when has no else branch, so the assignments are definite only because it covers each
        // account type listed; an added AccountType value needs its own branch here.
        when (accountType) {
            AccountType.PT, AccountType.PT_UFT -> {

                sendRequestParams = ConnectionHelper.newRequestParam()
                    .setRequestType(RequestParam.ReqType.CTRL, 4554)
                    .addParam(36630, originPwdStr)
                    .addParam(36631, newPwdStr)
                    .addParam(36632, newPwdConfirmStr)
                    .serialize()
                requestId = 2613
                requestType = 1814

            }
            // The margin branch sends only the old and new passwords; newPwdConfirmStr is not
            // sent, and the third field carries a fixed string instead.
            AccountType.RZRQ, AccountType.RZRQ_UFT -> {

                sendRequestParams = ConnectionHelper.newRequestParam().setRequestType(
                    RequestParam.ReqType.CTRL,
                    2027
                )
                    .addParam(36708, originPwdStr)
                    .addParam(36709, newPwdStr)
                    .addParam(36710, "1558")
                    .serialize()
                requestId = 3076
                requestType = 2016
            }
            // This branch builds its parameters without setRequestType, and its third field is
            // passed as an Int rather than a String.
            AccountType.STOCK_OPTIONS -> {
                sendRequestParams = ConnectionHelper.newRequestParam()
                    .addParam(34309, originPwdStr)
                    .addParam(34310, newPwdStr)
                    .addParam(34322, 1178)
                    .serialize()
                requestId = 3615
                requestType = 22016
            }
        }
        // request(it) registers a client with the queue, tags the builder with the returned
        // sequence number, and removes the client if the coroutine is cancelled; the lambda runs
        // on the first non-null reply.
        ConnectionHelper.getRequestEmitter3().build().setFrameId(requestId).setRequestTypeId(requestType)
            .requestText(sendRequestParams).request(it) { struct ->
                // Only these reply ids count as a successful modification
                val isSuccess =
                    struct is StuffTextStruct && (struct.id == 3002 || struct.id == 3053 || struct.id == 3121)
                // The flag only sets the result's success field and the fallback content, so a
                // text reply with another id is still RequestResult.success: id 3002 with empty
                // content gets the success string, while any other id with empty content gets the
                // not-supported string.
                it.resume(buildResult(isSuccess, struct))
            }
    }

    override suspend fun modifyCommunicationPassword(
        accountType: AccountType,
        originPwdStr: String,
        newPwdStr: String,
        newPwdConfirmStr: String
    ): RequestResult<ResponseResult> = suspendCancellableCoroutine {
        val sendRequestParams: String
        val requestId: Int
        val requestType: Int
        // Only PT and PT_UFT accounts are handled; every other type resumes at once with the
        // generic request-error result.
        when (accountType) {
            AccountType.PT, AccountType.PT_UFT -> {

                sendRequestParams = ConnectionHelper.newRequestParam().setRequestType(
                    RequestParam.ReqType.CTRL, 4558
                )
                    .addParam(36630, originPwdStr)
                    .addParam(36631, newPwdStr)
                    .addParam(36632, newPwdConfirmStr)
                    .serialize()
                requestId = 2614
                requestType = 1815

            }
            else -> {
                it.resume(RequestResult.error(msg = Utils.getContext().resources.getString(R.string.hx_wt_tradepasswordmodify_request_error)))
                // Returning from the lambda here means nothing is sent, so the unassigned
                // parameter string is never read.
                return@suspendCancellableCoroutine
            }
        }

        // Any text reply counts as success here, whatever its id.
        ConnectionHelper.getRequestEmitter3().build().setFrameId(requestId).setRequestTypeId(requestType)
            .requestText(sendRequestParams).request(it) { struct ->
                it.resume(buildResult(struct is StuffTextStruct, struct))
            }

    }

    /**
     * Follows the same single-account flow as modifyCommunicationPassword, so other account types
     * get the generic error without a request.
     */
    override suspend fun modifyForceCommunicationPassword(
        accountType: AccountType,
        originPwdStr: String,
        newPwdStr: String,
        newPwdConfirmStr: String
    ): RequestResult<ResponseResult> = suspendCancellableCoroutine {
        val sendRequestParams: String
        val requestId: Int
        val requestType: Int
        when (accountType) {
            AccountType.PT, AccountType.PT_UFT -> {

                sendRequestParams = ConnectionHelper.newRequestParam().setRequestType(
                    RequestParam.ReqType.CTRL, 3810
                )
                    .addParam(36630, originPwdStr)
                    .addParam(36631, newPwdStr)
                    .addParam(36632, newPwdConfirmStr)
                    .serialize()
                // This uses the same frame id as modifyCommunicationPassword, and only the control
                // type and page id differ.
                requestId = 2614
                requestType = 1833
            }
            else -> {
                it.resume(RequestResult.error(msg = Utils.getContext().resources.getString(R.string.hx_wt_tradepasswordmodify_request_error)))
                return@suspendCancellableCoroutine
            }
        }

        ConnectionHelper.getRequestEmitter3().build().setFrameId(requestId).setRequestTypeId(requestType)
            .requestText(sendRequestParams).request(it) { struct ->
                it.resume(buildResult(struct is StuffTextStruct, struct))
            }

    }

    /**
     * The capital-password variant covers the same three account groups as modifyTradePassword,
     * but here any text reply counts as success.
     */
    override suspend fun modifyCapitalPassword(
        accountType: AccountType,
        originPwdStr: String,
        newPwdStr: String,
        newPwdConfirmStr: String
    ): RequestResult<ResponseResult> = suspendCancellableCoroutine { it ->
        val sendRequestParams: String
        val requestId: Int
        val requestType: Int
        when (accountType) {
            AccountType.PT, AccountType.PT_UFT -> {
                // This branch serializes the three password fields without setRequestType.
                sendRequestParams = ConnectionHelper.newRequestParam()
                    .addParam(36630, originPwdStr)
                    .addParam(36631, newPwdStr)
                    .addParam(36632, newPwdConfirmStr)
                    .serialize()
                requestId = 2617
                requestType = 20611
            }
            // This is the same request shape as the margin branch of modifyTradePassword, except
            // for the fixed third-field string and the frame id.
            AccountType.RZRQ, AccountType.RZRQ_UFT -> {
                sendRequestParams = ConnectionHelper.newRequestParam().setRequestType(
                    RequestParam.ReqType.CTRL,
                    2027
                )
                    .addParam(36708, originPwdStr)
                    .addParam(36709, newPwdStr)
                    .addParam(36710, "1560")
                    .serialize()
                requestId = 2615
                requestType = 2016
            }
            AccountType.STOCK_OPTIONS -> {
                sendRequestParams = ConnectionHelper.newRequestParam()
                    .addParam(34309, originPwdStr)
                    .addParam(34310, newPwdStr)
                    .addParam(34322, 1179)
                    .serialize()
                requestId = 3615
                requestType = 22016
            }
        }
        ConnectionHelper.getRequestEmitter3().build().setFrameId(requestId).setRequestTypeId(requestType)
            .requestText(sendRequestParams).request(it) { struct ->
                it.resume(buildResult(struct is StuffTextStruct, struct))
            }
    }

    /**
     * The context comes from Utils.getContext(), so this can run inside the reply callback without
     * a caller-supplied Context; for non-text replies isSucceed is ignored and an error result is
     * returned.
     */
    private fun buildResult(isSucceed: Boolean, struct: StuffBaseStruct): RequestResult<ResponseResult> =
        Utils.getContext().let { context ->
            if (struct is StuffTextStruct) {
                RequestResult.success(
                    ResponseResult(
                        struct.id,
                        context.resolveTitle(struct.caption),
                        context.resolveContent(isSucceed, struct.content),
                        isSucceed
                    )
                )
            } else {
                RequestResult.error(msg = context.resources.getString(R.string.hx_wt_tradepasswordmodify_request_error))
            }
        }

    /**
     * A reply with an empty caption falls back to the system-info string.
     */
    private fun Context.resolveTitle(title: String): String {
        return if (TextUtils.isEmpty(title)) getString(R.string.hx_wt_tradepasswordmodify_system_info) else title
    }

    /**
     * Non-empty server content always wins; otherwise the flag chooses between the success and
     * not-supported strings.
     */
    private fun Context.resolveContent(isSucceed: Boolean, content: String): String {
        return if (!TextUtils.isEmpty(content)) content else getString(
            if (isSucceed) {
                R.string.hx_wt_tradepasswordmodify_password_modify_success
            } else {
                R.string.hx_wt_tradepasswordmodify_not_support_modify_success
            }
        )
    }
}
