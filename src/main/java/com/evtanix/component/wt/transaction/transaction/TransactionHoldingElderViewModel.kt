/*
 * Variant of the holding view model that differs only in the delimiter between table header names,
 * which is read from an elder-specific string resource at construction.
 */
package com.evtanix.component.wt.transaction.transaction

import android.app.Application
import com.evtanix.component.wt.transaction.holding.datasource.HoldingRepository
import com.evtanix.plat.android.R
import javax.inject.Inject

class TransactionHoldingElderViewModel @Inject constructor(
    application: Application,
    holdingRepository: HoldingRepository
) : TransactionHoldingViewModel(application = application, holdingRepository) {
    override val tableHeadNameDelimiter =
        application.resources.getString(R.string.hx_wt_transaction_holding_table_header_name_delimiter_elder)
}
