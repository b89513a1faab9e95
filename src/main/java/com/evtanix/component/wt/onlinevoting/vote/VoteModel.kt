/*
 * Holds a proposal's vote state and its option rows, each with the amount typed for it.
 */
package com.evtanix.component.wt.onlinevoting.vote

class VoteModel {
    class ChildVoteModel {
        var optionId: String? = null
        var optionName: String? = null
        /**
         * Starts empty; the text watcher treats an empty string as no amount entered.
         */
        var inputAmount: String = ""
        var remark: String? = null
    }

    var proposalId: String? = null
    var voteNumber: String? = null
    var proposalTitle: String? = null
    var inputValue: String = ""
    var childVotes: List<ChildVoteModel> = ArrayList()
}
