/*
 * Posts transaction click events to EventManager, choosing the event name by trade direction. Each
 * direction helper goes through postNamedEvent, taking the tr_1_2_1_ name for BUY and the
 * tr_1_2_6_ name with the same suffix for any other TransactionDirection. postPriceTypeChanged and
 * postDirectionButton add one parameter each, and postRatioEvent picks the suffix from a split
 * ratio.
 */
package com.evtanix.component.wt.transaction.eventcollect

import com.evtanix.component.eventcollect.core.EventManager
import com.evtanix.component.wt.transaction.common.enums.TransactionDirection

object TransactionEventCenter {

    /**
     * Every helper in this object ends in this call, so any change to how events are delivered
     * belongs here.
     */
    fun post(event: TransactionClickEvent) = EventManager.onEvent(event)

    /**
     * Any direction other than BUY takes the sell name; for example, a non-BUY value posts
     * tr_1_2_6_2.
     */
    fun postDirectionEvent2(isBuy: TransactionDirection) {
        val eventName = if (isBuy == TransactionDirection.BUY) EventName.tr_1_2_1_2 else EventName.tr_1_2_6_2
        postNamedEvent(eventName)
    }

    fun postDirectionEvent15(isBuy: TransactionDirection) {
        postNamedEvent(
            if (isBuy == TransactionDirection.BUY) EventName.tr_1_2_1_15 else EventName.tr_1_2_6_15
        )
    }

    fun postDirectionEvent14(isBuy: TransactionDirection) {
        postNamedEvent(
            if (isBuy == TransactionDirection.BUY) EventName.tr_1_2_1_14 else EventName.tr_1_2_6_14
        )
    }

    fun postDirectionEvent3(isBuy: TransactionDirection) {
        postNamedEvent(
            if (isBuy == TransactionDirection.BUY) EventName.tr_1_2_1_3 else EventName.tr_1_2_6_3
        )
    }

    fun postDirectionEvent12(isBuy: TransactionDirection) {
        postNamedEvent(
            if (isBuy == TransactionDirection.BUY) EventName.tr_1_2_1_12 else EventName.tr_1_2_6_12
        )
    }

    fun postDirectionEvent11(isBuy: TransactionDirection) {
        postNamedEvent(
            if (isBuy == TransactionDirection.BUY) EventName.tr_1_2_1_11 else EventName.tr_1_2_6_11
        )
    }

    fun postDirectionEvent5(isBuy: TransactionDirection) {
        postNamedEvent(
            if (isBuy == TransactionDirection.BUY) EventName.tr_1_2_1_5 else EventName.tr_1_2_6_5
        )
    }

    fun postDirectionEvent4(isBuy: TransactionDirection) {
        postNamedEvent(
            if (isBuy == TransactionDirection.BUY) EventName.tr_1_2_1_4 else EventName.tr_1_2_6_4
        )
    }

    /**
     * Wraps the name with createNamedClick, so the event carries only what EventParam's
     * no-argument constructor sets.
     */
    fun postNamedEvent(eventName: String) = post(TransactionClickEvent.createNamedClick(eventName))

    /**
     * Alias of postNamedEvent with identical behaviour.
     */
    fun postClickEvent(eventName: String) = postNamedEvent(eventName)

    /**
     * The order type button (limit / market). The event numbers of this and the three below are
     * the ones the form does not post elsewhere: 2 order type, 5 and 13 the protect price minus
     * and plus, 1 the chosen price type (sent as order_type).
     */
    fun postOrderTypeClick(isBuy: TransactionDirection) = postDirectionEvent2(isBuy)

    fun postPriceProtectMinusClick(isBuy: TransactionDirection) = postDirectionEvent5(isBuy)

    fun postPriceProtectPlusClick(isBuy: TransactionDirection) {
        postNamedEvent(
            if (isBuy == TransactionDirection.BUY) EventName.tr_1_2_1_13 else EventName.tr_1_2_6_13
        )
    }

    /**
     * priceTypeName may be null and reaches EventParam.put unchanged, so EventParam decides how
     * null is handled.
     */
    fun postPriceTypeChanged(isBuy: TransactionDirection, priceTypeName: String?) {
        val eventName = if (isBuy == TransactionDirection.BUY) EventName.tr_1_2_1_1 else EventName.tr_1_2_6_1
        post(TransactionClickEvent.createNamedClick(eventName).addParam(EventParamKey.orderType, priceTypeName))
    }


    fun postDirectionEvent21(isBuy: TransactionDirection) {
        postNamedEvent(
            if (isBuy == TransactionDirection.BUY) EventName.tr_1_2_1_21 else EventName.tr_1_2_6_21
        )
    }


    /**
     * Both branches send the button name as a parameter; only the event name differs, tr_1_2_1_6
     * for BUY and tr_1_2_6_6 otherwise.
     */
    fun postDirectionButton(isBuy: TransactionDirection,buttonName: String){
        if(isBuy == TransactionDirection.BUY){
            post(TransactionClickEvent.createButtonClick(buttonName))
        }else{
            post(TransactionClickEvent.createPageButtonClick(buttonName))
        }
    }



    // Ratios 1, 1/2, 1/3 and 1/4 map to their own events; any other ratio posts an empty name
    fun postRatioEvent(isBuy:TransactionDirection,ratio: Float) {
        // Matching uses exact float equality, so the ratio must be computed in Float arithmetic:
        // 1f / 3f equals 0.33333334f and hits the third branch, whereas a value such as 0.3333f
        // falls to else.
        val eventName = if (isBuy == TransactionDirection.BUY) {
            when (ratio) {
                1.0f -> EventName.tr_1_2_1_16
                0.5f -> EventName.tr_1_2_1_17
                0.33333334f -> EventName.tr_1_2_1_18
                0.25f -> EventName.tr_1_2_1_19
                else -> ""
            }
        }else{
            when (ratio) {
                1.0f -> EventName.tr_1_2_6_16
                0.5f -> EventName.tr_1_2_6_17
                0.33333334f -> EventName.tr_1_2_6_18
                0.25f -> EventName.tr_1_2_6_19
                else -> ""
            }
        }
        post(TransactionClickEvent.createNamedClick(eventName))

    }

}
