/*
 * Bridges the voting data-source interface to a queued request channel by wrapping each call in a
 * future from CallbackToFutureAdapter. The companion builds request parameters from the meeting
 * model and registers a response callback, which yields a request id. It then sends the request
 * tagged with that id and adds a cancellation hook that removes the id again. The registered
 * callback receives the reply, removes the reply's id and completes the future with either parsed
 * table rows or a text-based result. The proposal query and the vote submission follow this same
 * path but use different page ids, parameters and reply handlers.
 */
package com.evtanix.component.wt.onlinevoting.oem.vote

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.evtanix.component.base.Result
import com.evtanix.component.base.concurrent.GlobalExecutor
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.component.wt.onlinevoting.data.datasource.vote.IVoteDataSource
import com.evtanix.component.wt.onlinevoting.model.ShareHolderMeetingInfoModel
import com.evtanix.component.wt.onlinevoting.model.VotingEntrustRspModel
import com.evtanix.component.wt.onlinevoting.model.VotingProposalInfoModel
import com.evtanix.lib.communication.QueueManagement
import com.evtanix.lib.security.Base64Weituo
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.middleware.data.mobile.StuffTextStruct
import java.util.concurrent.Future
import javax.inject.Inject

class VotingOEMDataSource @Inject constructor() : IVoteDataSource {

    companion object {
        /**
         * Fills the query with the meeting's sequence, date range, company code and symbol. The
         * completer is left open here and is only completed later by handleProposalResponse.
         */
        private fun sendProposalRequest(
            shareHolderMeetingInfoModel: ShareHolderMeetingInfoModel,
            isXy: Boolean,
            completer: CallbackToFutureAdapter.Completer<Result<List<VotingProposalInfoModel>>>
        ) {
            val params = ConnectionHelper.newRequestParam()
                .addParam(36785, shareHolderMeetingInfoModel.meetingSeq)
                .addParam(36786, shareHolderMeetingInfoModel.beginDate)
                .addParam(36787, shareHolderMeetingInfoModel.endDate)
                .addParam(36788, shareHolderMeetingInfoModel.companyCode)
                .addParam(36793, shareHolderMeetingInfoModel.symbol)
            if (isXy) {
                //融资融券业务Id
                params.addParam(2016, "rzrq")
            }
            // Registration comes before emitting because its returned id is sent as the request's
            // instanceId, which is how the reply is routed back to this completer.
            val requestId = ConnectionHelper.queueManagement3.register {
                handleProposalResponse(completer, it)
            }
            ConnectionHelper.requestEmitter3.build()
                .frameId(3842)
                .pageId(22312)
                .instanceId(requestId)
                .requestText(params.serialize())
                .needResponse(true)
                .request()

            // Cancelling the returned future removes the registered id through
            // cancelProposalRequest; the listener runs on the global executor, not on the
            // cancelling thread.
            completer.addCancellationListener({
                cancelProposalRequest(requestId)
            }, GlobalExecutor.getExecutor())
        }

        private fun handleProposalResponse(
            completer: CallbackToFutureAdapter.Completer<Result<List<VotingProposalInfoModel>>>,
            struct: StuffBaseStruct
        ) {
            // The reply's instance id is removed before completing, so each registration serves a
            // single reply.
            QueueManagement.getInstance().remove(struct.instanceId)
            // A table reply becomes a success holding the parsed proposal rows. A text reply
            // counts as success only when its id is 3004; any other id goes through textToResult
            // as an error.
            when (struct) {
                is StuffTableStruct -> {
                    completer.set(Result.success(1, "", parseProposalTable(struct)))
                }
                is StuffTextStruct -> {
                    val isSuc = struct.id == 3004
                    if (isSuc) {
                        // This success passes the text content, not a parsed proposal list.
                        completer.set(Result.success(1, struct.content))
                    } else {
                        completer.set(textToResult(struct))
                    }
                }
            }
        }

        /**
         * Builds a vote submission carrying the meeting sequence, both vote result strings, the
         * company code, the symbol and the trading account under parameter 2167.
         */
        private fun sendVoteRequest(
            shareHolderMeetingInfoModel: ShareHolderMeetingInfoModel,
            isXy: Boolean,
            notAccumulationResult: String,
            accumulationResult: String,
            completer: CallbackToFutureAdapter.Completer<Result<VotingEntrustRspModel>>
        ) {
            val trdAccountId = if (shareHolderMeetingInfoModel.exchangeId.isNotEmpty()) {
                shareHolderMeetingInfoModel.exchangeId
            } else {
                ""
            }
            // When isXy is true, the account id's UTF-8 bytes are encoded with Base64Weituo using
            // flag 8 and turned back into a UTF-8 string. Otherwise the id is sent unchanged.
            val trdAccountValue = if (isXy) {
                String(Base64Weituo.encode(trdAccountId.toByteArray(Charsets.UTF_8), 8), Charsets.UTF_8)
            } else {
                trdAccountId
            }
            val params = ConnectionHelper.newRequestParam()
                .addParam(36785, shareHolderMeetingInfoModel.meetingSeq)
                .addParam(36789, notAccumulationResult)
                .addParam(36790, accumulationResult)
                .addParam(36788, shareHolderMeetingInfoModel.companyCode)
                .addParam(36793, shareHolderMeetingInfoModel.symbol)
                .addParam(2167, trdAccountValue)
            // Besides the same 2016 value used by the proposal query, the isXy case also sets 2023
            // to 1.
            if (isXy) {
                params.addParam(2016, "rzrq")
                params.addParam(2023, 1)
            }
            val requestId = ConnectionHelper.queueManagement3.register {
                handleEntrustResponse(completer, it)
            }
            ConnectionHelper.requestEmitter3.build()
                .frameId(3842)
                .pageId(22313)
                .instanceId(requestId)
                .requestText(params.serialize())
                .needResponse(true)
                .request()

            completer.addCancellationListener({
                cancelEntrustRequest(requestId)
            }, GlobalExecutor.getExecutor())
        }

        /**
         * Removes the id from the QueueManagement instance; in this class it is called only from
         * the proposal cancellation listener.
         */
        private fun cancelProposalRequest(requestId: Int) {
            QueueManagement.getInstance().remove(requestId)
        }

        /**
         * 取消请求
         */
        private fun cancelEntrustRequest(requestId: Int) {
            QueueManagement.getInstance().remove(requestId)
        }

        /**
         * Uses the same single-reply removal as handleProposalResponse but branches only on text
         * replies. Id 3004 completes as success with the content, and any other id completes as an
         * error from textToResult.
         */
        private fun handleEntrustResponse(
            completer: CallbackToFutureAdapter.Completer<Result<VotingEntrustRspModel>>,
            struct: StuffBaseStruct
        ) {
            QueueManagement.getInstance().remove(struct.instanceId)
            when (struct) {
                is StuffTextStruct -> {
                    val isSuc = struct.id == 3004
                    if (isSuc) {
                        completer.set(Result.success(1, struct.content))
                    } else {
                        completer.set(textToResult(struct))
                    }
                }
            }
        }


    }

    override fun queryVotingProposals(
        isXy: Boolean,
        shareHolderMeetingInfoModel: ShareHolderMeetingInfoModel
    ): Future<Result<List<VotingProposalInfoModel>>> {
        // getFuture runs the lambda at once, so the request is sent on the caller's thread; the
        // future resolves only when the completer is set.
        return CallbackToFutureAdapter.getFuture { completer ->
            sendProposalRequest(shareHolderMeetingInfoModel, isXy, completer)
        }
    }


    override fun submitVotingEntrust(
        isXy: Boolean,
        shareHolderMeetingInfoModel: ShareHolderMeetingInfoModel,
        notAccumulationResult: String,
        accumulationResult: String
    ): Future<Result<VotingEntrustRspModel>> {
        // The two vote result strings are passed straight through into parameters 36789 and 36790.
        return CallbackToFutureAdapter.getFuture { completer ->
            //发送委托
            sendVoteRequest(
                shareHolderMeetingInfoModel,
                isXy,
                notAccumulationResult,
                accumulationResult,
                completer
            )
        }
    }


}
