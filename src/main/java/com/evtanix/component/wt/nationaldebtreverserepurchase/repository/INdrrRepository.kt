/*
 * Declares suspend queries for reverse-repurchase data: bond lists, transactions in a time range,
 * available funds, unexpired holdings and positions, each wrapped in a Result.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.repository

import com.evtanix.component.base.Result
import com.evtanix.component.wt.nationaldebtreverserepurchase.bean.AvailableCapitalBean
import com.evtanix.component.wt.nationaldebtreverserepurchase.bean.BondInfoBean
import com.evtanix.component.wt.nationaldebtreverserepurchase.bean.PositionBean
import com.evtanix.component.wt.nationaldebtreverserepurchase.bean.TransactionBean
import com.evtanix.component.wt.nationaldebtreverserepurchase.bean.UnexpiredInfoBean
import com.evtanix.component.wt.nationaldebtreverserepurchase.source.HqType

interface INdrrRepository {
    /**
     * Selects bonds by HqType, whereas queryBondListByMarket selects them by a Shanghai flag; the
     * two are separate entry points.
     */
    suspend fun queryBondList(type: HqType): Result<List<BondInfoBean>>

    /**
     * starTime and endTime are plain strings whose format this interface does not fix.
     */
    suspend fun queryTransactions(starTime: String, endTime: String): Result<List<TransactionBean>>

    suspend fun queryAvailableCapital(): Result<AvailableCapitalBean>

    suspend fun queryBondListByMarket(isShanghai: Boolean): Result<List<BondInfoBean>>

    suspend fun queryUnexpiredInfo(): Result<List<UnexpiredInfoBean>>

    suspend fun queryPositions(): Result<List<PositionBean>>
}
