/*
 * Wires a data repository into BaseTransactionQueryViewModel, with its second argument fixed to
 * false.
 */
package com.evtanix.component.wt.bse.feature.query.transaction

import com.evtanix.component.wt.bse.feature.base.data.IDataRepository

class BaseDayTransactionQueryViewModel(
    dataRepository: IDataRepository
) : BaseTransactionQueryViewModel(dataRepository, false)
