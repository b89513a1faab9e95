/*
 * Exposes proposal lookup and entrust submission through one suspend API. On every call it picks
 * the OEM or RPC IVoteDataSource via Environment.isOem() and then awaits the Future that source
 * returns.
 */
package com.evtanix.component.wt.onlinevoting.data.datasource.vote

import com.evtanix.component.base.Result
import com.evtanix.component.base.annotation.OEMChannel
import com.evtanix.component.base.annotation.RPCChannel
import com.evtanix.component.base.awaitFuture
import com.evtanix.component.base.environment.Environment
import com.evtanix.component.wt.onlinevoting.model.ShareHolderMeetingInfoModel
import com.evtanix.component.wt.onlinevoting.model.VotingEntrustRspModel
import com.evtanix.component.wt.onlinevoting.model.VotingProposalInfoModel
import dagger.Lazy
import javax.inject.Inject

/**
 * With Lazy injection, a data source is created on the first get() of its channel and cached by
 * that Lazy afterwards; a channel that is never selected is never built.
 */
data class VoteRepository @Inject constructor(
    @OEMChannel private val oemVoteDataSource: Lazy<IVoteDataSource>,
    @RPCChannel private val rpcVoteDataSource: Lazy<IVoteDataSource>
) {

    /**
     * 查询议案信息
     * @param isXy 是否为信用账户
     * @param shareHolderMeetingCode 股东大会信息
     * @return Result<List<VotingProposalInfoModel>>
     */
    suspend fun queryVotingProposals(
        isXy: Boolean,
        shareHolderMeetingCode: ShareHolderMeetingInfoModel
    ): Result<List<VotingProposalInfoModel>> {
        // The awaitFuture call applies to the whole if-expression: the return type only fits if
        // both branches' Futures are awaited, so whichever branch runs, its Future becomes the
        // Result returned here.
        return if (Environment.isOem()) {
            oemVoteDataSource.get().queryVotingProposals(isXy, shareHolderMeetingCode)
        } else {
            rpcVoteDataSource.get().queryVotingProposals(isXy, shareHolderMeetingCode)
        }.awaitFuture()
    }

    /**
     * 提交约投委托
     * @param isXy 是否为信用账户
     * @param shareHolderMeetingInfoModel 股东大会信息
     * @param notAccumulationResult 非累积投票结果
     * @param accumulationResult 累积投票结果
     * @return Result<VotingEntrustRspModel>
     */
    suspend fun submitVotingEntrust(
        isXy: Boolean,
        shareHolderMeetingInfoModel: ShareHolderMeetingInfoModel,
        notAccumulationResult: String,
        accumulationResult: String
    ): Result<VotingEntrustRspModel> {
        // Both vote result strings are forwarded unchanged; this layer does no formatting or
        // validation of them.
        return if (Environment.isOem()) {
            oemVoteDataSource.get()
                .submitVotingEntrust(isXy, shareHolderMeetingInfoModel, notAccumulationResult, accumulationResult)
        } else {
            rpcVoteDataSource.get()
                .submitVotingEntrust(isXy, shareHolderMeetingInfoModel, notAccumulationResult, accumulationResult)
        }.awaitFuture()
    }

}
