/*
 * Builds a page of shareholder accounts straight from the raw table reply, with its columns given
 * at runtime. The column ids in tableHeadId drive two passes: each id's column is read at every
 * row index into a fresh ShareHolderAccount, and each id's label is set on the head by position.
 * Those same ids and the total from getExtIntData go into PageModelWithHeadDynamic. A text reply
 * resumes with an error.
 */
package com.evtanix.component.wt.neeq.feature.base.data.source

import com.evtanix.component.wt.neeq.base.data.PageModelWithHeadDynamic
import com.evtanix.component.wt.neeq.base.data.RequestResult
import com.evtanix.component.wt.neeq.base.data.getExtIntData
import com.evtanix.component.wt.neeq.feature.base.data.bean.ShareHolderAccount
import com.evtanix.component.wt.neeq.feature.base.data.bean.ShareHolderAccountHead
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.middleware.data.mobile.StuffTextStruct
import kotlinx.coroutines.CancellableContinuation

internal class QueryShareHolderAccountsCallback (
    private val continuation: CancellableContinuation<RequestResult<PageModelWithHeadDynamic<ShareHolderAccount, ShareHolderAccountHead>?>>
) : (StuffBaseStruct) -> Unit {

    override fun invoke(struct: StuffBaseStruct) {
        when (struct) {
            is StuffTableStruct -> {
                val tableHeadId = struct.tableHeadId
                val row = struct.row
                // Unlike the sibling callbacks, a row count of 0 passes this check: with ids
                // present and row 0, the caller gets a page with an empty list, not null. Only a
                // null id list or a negative count gives success(null).
                if (tableHeadId != null && row >= 0) {
                    val tableHead = struct.tableHead
                    val rows = ArrayList<ShareHolderAccount>()
                    for (i in 0 until row) {
                        // A new object per row keeps rows from sharing state; the head below is
                        // built with the same argument list.
                        val data: ShareHolderAccount = ShareHolderAccount(2107, -1, 2106, 2176, 2108, 3812, -1, 2946)
                        for (headIndex in tableHeadId) {
                            // Each column returned by getData must have at least row entries, or
                            // this index fails.
                            val value = struct.getData(headIndex)[i]
                            data.setData(headIndex, value)
                        }
                        rows.add(data)
                    }

                    val head = ShareHolderAccountHead(2107, -1, 2106, 2176, 2108, 3812, -1, 2946)
                    tableHeadId.forEachIndexed { index, id ->
                        val value = tableHead[index]
                        head.setData(id, value)
                    }

                    val totalRow = struct.getExtIntData()

                    // tableHeadId is passed along so the page keeps the column ids used to fill
                    // the rows and the head.
                    val pageModel = PageModelWithHeadDynamic(rows, head, tableHeadId, totalRow = totalRow)
                    continuation.resumeWith(Result.success(RequestResult.success(pageModel)))
                } else {
                    continuation.resumeWith(Result.success(RequestResult.success(null)))
                }
            }
            is StuffTextStruct -> {
                continuation.resumeWith(Result.success(RequestResult.error(message = struct.content)))
            }
        }
    }
}
