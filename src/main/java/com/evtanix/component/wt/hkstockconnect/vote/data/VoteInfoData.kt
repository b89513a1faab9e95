/*
 * Mutable holder for one vote's number, name and date, all null until set, plus its market, which
 * starts as UNDEFINE.
 */
package com.evtanix.component.wt.hkstockconnect.vote.data

import com.evtanix.component.wt.hkstockconnect.datasource.HKMarket

class VoteInfoData {

    var voteNo: String? = null

    var voteName: String? = null

    var voteDate:String? = null

    var market:HKMarket = HKMarket.UNDEFINE
}
