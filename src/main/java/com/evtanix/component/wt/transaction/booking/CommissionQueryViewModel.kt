/*
 * Fetches booking commission rows from BookingTransactionRepository and publishes them as an
 * HXQueryModel. A fresh query first shows a table that has column headers but no rows. It then
 * runs the request inside launchWithAutoCancel, keyed by queryUniqueKey. Returned data is merged
 * onto lastModel. The NO_MULLIST_DATA code ends the query silently. Any other failure that carries
 * a non-empty message is shown to the user.
 */
package com.evtanix.component.wt.transaction.booking

import android.app.Application
import androidx.lifecycle.launchWithAutoCancel
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.queryModelWithHeaders
import com.evtanix.component.wt.transaction.booking.datasource.BookingTransactionRepository
import com.evtanix.component.wt.transaction.common.IRequestQuery
import com.evtanix.component.wt.transaction.common.extension.ERROR
import com.evtanix.component.wt.transaction.common.extension.mergeQueryModels
import com.evtanix.component.wt.transaction.query.compat.HXCompatBaseTimeQueryViewModel
import com.evtanix.component.wt.transaction.query.datasource.request.QueryRequestParam
import com.evtanix.component.wt.transaction.query.helper.QueryPageHelper
import com.evtanix.plat.android.R
import javax.inject.Inject

class CommissionQueryViewModel @Inject constructor(
    private val application: Application,
    private val queryRepository: BookingTransactionRepository
) :
    HXCompatBaseTimeQueryViewModel(), IRequestQuery {

    override fun isSupportPageLoad() = QueryPageHelper.isSortEnabled()

    override fun query(
        startTime: String,
        endTime: String,
        requestParam: QueryRequestParam,
        lastModel: HXQueryModel?,
        queryToday: Boolean
    ) {
        val isLoadMore = requestParam.isLoadMore
        // Only a fresh query clears the table. During load-more the existing rows stay visible
        // until the merged result arrives.
        if (!isLoadMore) {
            setEmptyQueryModel()
        }
        launchWithAutoCancel(queryUniqueKey) {
            val result = queryRepository.queryBookingModel(requestParam)
            result.data?.let {
                // The merge appends the new result to the rows of lastModel, so pages accumulate.
                setModel(lastModel.mergeQueryModels(it))
                return@launchWithAutoCancel
            }
            // This code is treated as "no rows". No message is shown, and on a fresh query the
            // header-only table stays in place.
            if (result.code == ERROR.NO_MULLIST_DATA.code) {
                return@launchWithAutoCancel
            }
            // A failure with a null or empty message shows nothing. A missing title falls back to
            // a fixed default string.
            if (!result.message.isNullOrEmpty()) {
                setMessage(
                    MessageInfo.Builder()
                        .setTitle(result.title ?: "提示")
                        .setContent(result.message)
                        .build()
                )
            }
        }
    }

    /**
     * The header names come from a string array resource, in resource order.
     */
    fun setEmptyQueryModel() {
        setModel(
            HXQueryModel.queryModelWithHeaders(
                application.resources.getStringArray(
                    R.array.hx_wt_transaction_booking_commission_table_head_name
                ).toList()
            )
        )
    }
}
