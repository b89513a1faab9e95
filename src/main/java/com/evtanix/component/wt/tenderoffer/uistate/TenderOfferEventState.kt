/*
 * Holds one immutable snapshot of UI events for the tender offer screen: boolean flags mark which
 * kinds of event are pending and the nullable fields carry their data, all defaulting to false or
 * null.
 */
package com.evtanix.component.wt.tenderoffer.uistate

import com.evtanix.component.base.MessageInfo
import com.evtanix.component.wt.tenderoffer.data.OfferOrder
import com.evtanix.component.wt.tenderoffer.data.StockInfo
import com.evtanix.component.wt.tenderoffer.data.bean.QueryInsertOrderAmount

/**
 * As a data class, a changed state is made with copy(), which keeps every field not named.
 */
internal data class TenderOfferEventState(
    val isTextConfirm: Boolean = false,
    val isTipMessageInfo: Boolean = false,
    val isOfferDetail: Boolean = false,
    val isQueryInsertOrderAmount: Boolean = false,
    val buyerCode: String? = null,
    /**
     * 股票信息
     */
    val stockInfo: StockInfo? = null,
    val messageInfo: MessageInfo? = null,
    /**
     * 可报买数量
     */
    val orderAmount: QueryInsertOrderAmount? = null,
    /**
     * 委托单一部分信息
     */
    val offerOrder: OfferOrder? = null,

    )
