/*
 * Turns a table response into a list of ShortSecurityInfo, reading each row's cells by fixed
 * column ids, and resumes the waiting query with it; a text struct resumes with an error carrying
 * its content.
 */
package com.evtanix.component.wt.margintransaction.oem.feature.base.data.source

import com.evtanix.component.base.Result
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.ShortSecurityInfo
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.middleware.data.mobile.StuffTextStruct
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class ShortSecurityExCallback(
    private val continuation: CancellableContinuation<Result<List<ShortSecurityInfo>>>,
) : (StuffBaseStruct) -> Unit {

    override fun invoke(struct: StuffBaseStruct) {
        if (struct is StuffTableStruct) {
            // Copying to a local val lets the compiler treat dataTable as non-null after the
            // isNullOrEmpty check.
            val dataTable = struct.dataTable
            val rowCount = struct.row
            // A missing or empty table, or a row count of zero or less, is a success with null
            // data, not an error.
            if (dataTable.isNullOrEmpty() || rowCount <= 0) {
                continuation.resume(Result.success(data = null))
                return
            }
            val resultList = mutableListOf<ShortSecurityInfo>()
            // With row 3, indices 0, 1 and 2 each yield one entry in that order; a missing column
            // gives an empty string for the codes and parseNumber("0.0") for the three figures.
            for (index in 0 until rowCount) {
                resultList.add(
                    ShortSecurityInfo().apply {
                        exchangeCode = dataTable[2102]
                            ?.get(index) ?: ""
                        accountId = dataTable[2103]
                            ?.get(index) ?: ""
                        marginAmount = parseNumber(dataTable[3647]
                            ?.get(index) ?: "0.0")
                        marginRatio = parseNumber(dataTable[1025]
                            ?.get(index) ?: "0.0")
                        marginLimit = parseNumber(dataTable[1026]
                            ?.get(index) ?: "0.0")
                    },
                )
            }
            continuation.resume(Result.success(data = resultList))
        } else if (struct is StuffTextStruct) {
            continuation.resume(Result.error(errorMessage = struct.content))
        }
    }
}
