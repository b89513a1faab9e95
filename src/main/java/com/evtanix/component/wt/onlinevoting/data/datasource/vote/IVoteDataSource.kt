package com.evtanix.component.wt.onlinevoting.data.datasource.vote

import com.evtanix.component.base.Result
import com.evtanix.component.wt.onlinevoting.model.ShareHolderMeetingInfoModel
import com.evtanix.component.wt.onlinevoting.model.VotingEntrustRspModel
import com.evtanix.component.wt.onlinevoting.model.VotingProposalInfoModel
import java.util.concurrent.Future

/**
 * <pre>
 *      description   : 投票
 * </pre>
 */
interface IVoteDataSource {

    /**
     * 股东大会投票 -- 查询议案信息
     * @param isXy 是否信用
     * @param shareHolderMeetingInfoModel 股东大会信息
     * @return Future<Result<List<VotingProposalInfoModel>>?>
     */
    fun queryVotingProposals(
        isXy: Boolean,
        shareHolderMeetingInfoModel: ShareHolderMeetingInfoModel
    ): Future<Result<List<VotingProposalInfoModel>>>

    /**
     * 股东大会投票 -- 提交约投委托
     * @param isXy 是否信用
     * @param shareHolderMeetingInfoModel 股东大会信息
     * @param notAccumulationResult 非累积投票结果
     * @param accumulationResult 累积投票结果
     * @return Future<Result<VotingEntrustRspModel>?>
     */
    fun submitVotingEntrust(
        isXy: Boolean,
        shareHolderMeetingInfoModel: ShareHolderMeetingInfoModel,
        notAccumulationResult: String,
        accumulationResult: String,
    ): Future<Result<VotingEntrustRspModel>>
}
