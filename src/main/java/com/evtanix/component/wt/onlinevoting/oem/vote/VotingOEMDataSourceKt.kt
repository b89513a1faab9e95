/*
 * Converts reply structures into results for the voting data source. A text reply becomes an error
 * Result carrying its id and content, and a table reply becomes one VotingProposalInfoModel per
 * row.
 */
package com.evtanix.component.wt.onlinevoting.oem.vote

import com.evtanix.component.base.Result
import com.evtanix.component.base.page.query.TableModel
import com.evtanix.component.wt.onlinevoting.model.VotingProposalInfoModel
import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.middleware.data.mobile.StuffTextStruct

/**
 * 文本数据转为结果
 */
internal fun <T> textToResult(
    struct: StuffTextStruct
): Result<T> {
    // The text id becomes the error code and the content the message; since T is left to the
    // caller, both the proposal and entrust completers can use this helper.
    return Result.error<T>(struct.id, struct.content)
}



internal fun parseProposalTable(stuffStruct: StuffTableStruct): MutableList<VotingProposalInfoModel> {
    val mTableModel: TableModel = TableModel.create(stuffStruct, null)
    val result: MutableList<VotingProposalInfoModel> = mutableListOf()
    // A table with zero rows returns an empty list, not null.
    if (mTableModel.rowCount > 0) {
        for (row in 0 until mTableModel.rowCount) {
            // Each column is read by numeric id for the current row. The "" fallback and the elvis
            // both give an empty string, so a missing value leaves the field empty.
            val shareHolderMeetingSeqType =
                mTableModel.getValueById(3001, row, "") ?: ""
            val shareHolderMeetingAgendaName =
                mTableModel.getValueById(2243, row, "") ?: ""
            val shareHolderMeetingAgendaType =
                mTableModel.getValueById(2244, row, "") ?: ""
            val shareHolderMeetingSeq =
                mTableModel.getValueById(2245, row, "") ?: ""
            val shareHolderMeetingAgenda =
                mTableModel.getValueById(3016, row, "") ?: ""
            val shareHolderMeetingState =
                mTableModel.getValueById(2167, row, "") ?: ""
            val shareHolderMeetingUrl =
                mTableModel.getValueById(2251, row, "") ?: ""

            // Fields the table does not supply get fixed 0 or "" values. The row values fill
            // constructor slots five through nine, then eleven and twelve, so column 3001 ends up
            // in the last slot.
            val item = VotingProposalInfoModel(
                0,
                "",
                "",
                "",
                shareHolderMeetingAgendaName,
                shareHolderMeetingAgendaType,
                shareHolderMeetingAgenda,
                shareHolderMeetingSeq,
                shareHolderMeetingUrl,
                "",
                shareHolderMeetingState,
                shareHolderMeetingSeqType,
            )
            result.add(item)
        }
    }
    return result
}
