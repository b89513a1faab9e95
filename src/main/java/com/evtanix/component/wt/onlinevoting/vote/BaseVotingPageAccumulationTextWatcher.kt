/*
 * Saves the amount typed for one child vote in its model, then enables or disables the
 * accumulation submit button by scanning the page's accumulation votes.
 */
package com.evtanix.component.wt.onlinevoting.vote

import android.text.Editable
import android.text.TextWatcher

class BaseVotingPageAccumulationTextWatcher(
    private val model: VoteModel.ChildVoteModel,
    private val page: BaseVotingPage
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    /**
     * The text is stored first, so if this model is in the page's list, the scan below already
     * sees the new amount.
     */
    override fun afterTextChanged(s: Editable?) {
        model.inputAmount = s.toString()
        // The submit button is enabled once any accumulated vote has an amount or the current input is not empty
        for (voteModel in page.accumulationVoteModels) {
            for (childVote in voteModel.childVotes) {
                if (childVote.inputAmount != "") {
                    page.setSubmitEnabled(true, page.accumulationBinding.btnSubmitAccumulation)
                    return
                }
                if (!s.isNullOrEmpty()) {
                    page.setSubmitEnabled(true, page.accumulationBinding.btnSubmitAccumulation)
                    return
                }
                // The button is disabled only while both are empty, and a later child can enable
                // it again. With no votes or no children, the button keeps its state.
                page.setSubmitEnabled(false, page.accumulationBinding.btnSubmitAccumulation)
            }
        }
    }
}
