/*
 * Converts middleware reply structs into the Result and model types used by the password manager
 * data source. toTextResult turns a text reply into an error Result. toServerCodes reads a table
 * reply through TableModel and builds one VotingQueryPwdServerCodeModel per row.
 */
package com.evtanix.component.wt.onlinevoting.oem.pwdmanager

import com.evtanix.component.base.Result
import com.evtanix.component.base.page.query.TableModel
import com.evtanix.component.wt.onlinevoting.model.VotingQueryPwdManagerModel
import com.evtanix.component.wt.onlinevoting.model.VotingQueryPwdServerCodeModel
import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.middleware.data.mobile.StuffTextStruct

/**
 * The function is generic in T, so the same text reply can fail a Result of any payload type; the
 * struct's id and content are passed straight to Result.error.
 */
internal fun <T> StuffTextStruct.toTextResult(): Result<T> {
    return Result.error(id, content)
}

internal fun StuffTableStruct.toServerCodes(): List<VotingQueryPwdServerCodeModel> {
    val table = TableModel.create(this, null)
    return parseServerCodes(table)
}

/**
 * Zero rows give an empty list, not null. Each row reads five columns by numeric id with "" as the
 * default, and a null is also mapped to "", so no field handed to the model is null.
 */
private fun parseServerCodes(tableModel: TableModel): List<VotingQueryPwdServerCodeModel> {
    val result = mutableListOf<VotingQueryPwdServerCodeModel>()
    if (tableModel.rowCount > 0) {
        for (i in 0 until tableModel.rowCount) {
            val symbol = tableModel.getValueById(2102, i, "") ?: ""
            val symbolName = tableModel.getValueById(2103, i, "") ?: ""
            val operationAlt = tableModel.getValueById(3813, i, "") ?: ""
            val operationTypeAlt = tableModel.getValueById(2946, i, "") ?: ""
            val dataEditableAlt = tableModel.getValueById(2947, i, "") ?: ""
            // Only symbol, symbolName and the three strings that the handler later splits on "|"
            // come from the row; the other constructor arguments are fixed zeros, empty strings
            // and false.
            result.add(
                VotingQueryPwdServerCodeModel(
                    0, "", "", "", "",
                    symbol,
                    symbolName,
                    false, false, false, false, false, false,
                    operationAlt,
                    operationTypeAlt,
                    dataEditableAlt
                )
            )
        }
    }
    return result
}

private fun parsePwdManagers(stuffStruct: StuffTableStruct): List<VotingQueryPwdManagerModel> {
    val tableModel = TableModel.create(stuffStruct, null)
    val result = mutableListOf<VotingQueryPwdManagerModel>()
    if (tableModel.rowCount > 0) {
        for (i in 0 until tableModel.rowCount) {
            val symbol = tableModel.getValueById(2102, i, "") ?: ""
            val symbolName = tableModel.getValueById(2103, i, "") ?: ""
            val operationAlt = tableModel.getValueById(3016, i, "") ?: ""
            val operationType = tableModel.getValueById(2108, i, "") ?: ""
            val orgName = tableModel.getValueById(2243, i, "") ?: ""
            val markForgetPwd = tableModel.getValueById(2105, i, "") ?: ""
            result.add(
                VotingQueryPwdManagerModel(
                    0, "", "", "", "",
                    orgName,
                    operationAlt,
                    symbol,
                    symbolName,
                    operationType,
                    markForgetPwd
                )
            )
        }
    }
    return result
}
