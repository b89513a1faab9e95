/*
 * Loads the bank statement table for a chosen start and end time through HKQueryRepository and
 * passes the outcome into the base time-query view model. A returned query model is set as it is.
 * The NO_MULLIST_DATA error becomes a header-only model. Any other failure becomes a message built
 * from the result's code and text. loadMoreData does nothing, so rows are only ever filled by
 * loadDefaultData.
 */
package com.evtanix.component.wt.hkstockconnect.query

import android.app.Application
import androidx.lifecycle.launchWithAutoCancel
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.page.query.v3.HXBladeTimeQueryViewModel
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.queryModelWithHeaders
import com.evtanix.component.wt.hkstockconnect.datasource.base.query.HKQueryRepository
import com.evtanix.component.wt.hkstockconnect.extension.ERROR
import com.evtanix.lib.utils.StringUtils
import com.evtanix.plat.android.R
import kotlinx.coroutines.CoroutineDispatcher
import javax.inject.Inject

class QueryBankStatementViewModel @Inject constructor(
    val context: Application,
    private val coroutineDispatcher: CoroutineDispatcher,
    val repository: HKQueryRepository,
) : HXBladeTimeQueryViewModel() {

    override fun loadDefaultData(startTime: String?, endTime: String?) {
        // The request runs on the injected dispatcher under a key of its own, which is not the key
        // the delivery query uses.
        launchWithAutoCancel("key_request_bank_statement_job", coroutineDispatcher) {
            val result = repository.queryStatements(startTime, endTime)
            // A null data and a null queryModel both fall through to the run branch, so both are
            // treated as a failure and checked by code.
            result.data?.queryModel?.let {
                setModel(it)
            } ?: run {
                // An error with the NO_MULLIST_DATA code counts as an empty result, so no dialog
                // is shown for it and the table keeps only its headers.
                if (result.code == ERROR.NO_MULLIST_DATA.code) {
                    // The header-only model is built fresh from the string resources on each empty
                    // result.
                    setModel(HXQueryModel.queryModelWithHeaders(StringUtils.getStringArray(R.array.hx_wt_hkstockconnect_account_statement_query_table_headers).toList()))
                } else {
                    setMessage(MessageInfo.Builder().apply {
                        setType(1)
                        // The result code is reused as the message id, so one code always yields
                        // the same id.
                        setId(result.code)
                        setTitle(
                            context.getString(R.string.hx_wt_hkstockconnect_dialog_system_title)
                        )
                        setContent(result.message)
                    }.build())
                }
            }
        }
    }

    /**
     * Left empty, so requests for more rows leave the current model unchanged.
     */
    override fun loadMoreData(
        lastModel: HXQueryModel?,
        startTime: String?,
        endTime: String?,
        startRow: Int,
        rowCount: Int,
        positionString: String?,
    ) {
        // ignore
    }
}
