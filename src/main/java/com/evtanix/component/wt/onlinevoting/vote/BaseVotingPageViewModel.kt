/*
 * Loads a shareholder meeting's proposals and submits vote entrustments through the repository on
 * the IO dispatcher. Proposal lists reach the page through votingPageTable. Submission results and
 * errors from both requests are reported through setMessage.
 */
package com.evtanix.component.wt.onlinevoting.vote

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.wt.onlinevoting.data.datasource.vote.VoteRepository
import com.evtanix.component.wt.onlinevoting.model.ShareHolderMeetingInfoModel
import com.evtanix.component.wt.onlinevoting.model.VotingProposalInfoModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class BaseVotingPageViewModel @Inject constructor(
    private val voteRepository: VoteRepository
) : HXBladeViewModel() {

    // 会议议案
    private val _votingPageTable = MutableLiveData<List<VotingProposalInfoModel>>()
    /**
     * Read-only view for the page. Only requestProposalInfo writes the backing data, and a failed
     * load leaves the last list in place.
     */
    val votingPageTable: LiveData<List<VotingProposalInfoModel>> = _votingPageTable

    private var queryProposalJob: Job? = null

    fun requestProposalInfo(isXy: Boolean, shareHolderMeetingCode: ShareHolderMeetingInfoModel) {
        // Each new call cancels any query that is still running, so only the latest request is
        // meant to update the list.
        queryProposalJob?.cancel()
        queryProposalJob = viewModelScope.launch(Dispatchers.IO) {
            val repositoryResult = voteRepository.queryVotingProposals(isXy, shareHolderMeetingCode)
            if (repositoryResult.isSuccess) {
                // postValue is used because this coroutine runs off the main thread.
                _votingPageTable.postValue(repositoryResult.data)
            } else {
                setMessage(MessageInfo.build {
                    content = repositoryResult.message
                })
            }
        }
    }

    private var votingEntrustJob: Job? = null

    fun requestVotingEntrust(isXy: Boolean,
                                shareHolderMeetingInfoModel: ShareHolderMeetingInfoModel,
                                notAccumulationResult: String,
                                accumulationResult: String) {
        // Uses the same cancel-then-launch pattern as the proposal query, with its own job so the
        // two requests never cancel each other.
        votingEntrustJob?.cancel()
        votingEntrustJob = viewModelScope.launch(Dispatchers.IO) {
            val repositoryResult = voteRepository.submitVotingEntrust(
                isXy,
                shareHolderMeetingInfoModel,
                notAccumulationResult,
                accumulationResult
            )
            if (repositoryResult.isSuccess) {
                setMessage(MessageInfo.build {
                    // Builds a message with the success and failure counts from the data; if the
                    // data is null, it falls back to the repository message.
                    content = repositoryResult.data?.let {
                        "委托成功${repositoryResult.data?.success}笔，失败${repositoryResult.data?.fail}笔"
                    } ?: repositoryResult.message
                    // Only the success path sets this type; failure messages keep the builder's
                    // default type.
                    type = 2
                })
            } else {
                setMessage(MessageInfo.build {
                    content = repositoryResult.message
                })
            }
        }
    }
}
