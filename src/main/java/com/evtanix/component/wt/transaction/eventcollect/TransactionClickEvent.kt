/*
 * Builds transaction click events, each tagged COMPONENT_TRANSACTION through the ClickEvent
 * constructor. The companion maps every factory to a fixed EventName. The button factories create
 * the EventParam themselves, with the page source and the button name. The numbered factories take
 * a ready EventParam from the caller. The instance methods add parameters after creation and
 * return the same event, so calls can be chained before the event goes to
 * TransactionEventCenter.post.
 */
package com.evtanix.component.wt.transaction.eventcollect

import com.evtanix.component.eventcollect.bean.ClickEvent
import com.evtanix.component.eventcollect.bean.EventParam
import com.evtanix.component.eventcollect.bean.EventTag

class TransactionClickEvent(eventName: String, eventParam: EventParam): ClickEvent(eventName, eventParam, EventTag.COMPONENT_TRANSACTION) {
    companion object{
        /**
         * The argument is stored as the button_name value, not used as the event name; the event
         * is always tr_1_2_1_6 with source page.
         */
        fun createButtonClick(eventName:String):TransactionClickEvent{
            return TransactionClickEvent(EventName.tr_1_2_1_6,EventParam(EventFrom.pageFrom).put(EventParamKey.buttonName,eventName))
        }

        /**
         * Uses the given string as the event name and an EventParam built with no arguments, so no
         * source is passed here.
         */
        fun createNamedClick(eventName: String):TransactionClickEvent{
            return TransactionClickEvent(eventName,EventParam())
        }

        /**
         * Sell-side twin of createButtonClick, posting tr_1_2_6_6 instead.
         */
        fun createPageButtonClick(eventName:String):TransactionClickEvent{
            return TransactionClickEvent(EventName.tr_1_2_6_6,EventParam(EventFrom.pageFrom).put(EventParamKey.buttonName,eventName))
        }

        /**
         * This factory and the numbered ones below pass the caller's EventParam straight to the
         * constructor, so its contents decide what parameters the event carries.
         */
        fun createEventTr7_1(eventParam: EventParam):TransactionClickEvent{
            return TransactionClickEvent(EventName.tr_1_2_7_1,eventParam)
        }

        fun createEventTr7_2(eventParam: EventParam):TransactionClickEvent{
            return TransactionClickEvent(EventName.tr_1_2_7_2,eventParam)
        }

        fun createEventTr6_20(eventParam: EventParam):TransactionClickEvent{
            return TransactionClickEvent(EventName.tr_1_2_6_20,eventParam)
        }

        fun createEventTr9_1(eventParam: EventParam):TransactionClickEvent{
            return TransactionClickEvent(EventName.tr_1_2_9_1,eventParam)
        }

        fun createEventTr9_2(eventParam: EventParam):TransactionClickEvent{
            return TransactionClickEvent(EventName.tr_1_2_9_2,eventParam)
        }

        fun createEventTr8_2(eventParam: EventParam):TransactionClickEvent{
            return TransactionClickEvent(EventName.tr_1_2_8_2,eventParam)
        }

        fun createEventTr2_1(eventParam: EventParam):TransactionClickEvent{
            return TransactionClickEvent(EventName.tr_1_2_2_1,eventParam)
        }

        fun createEventTr2_2(eventParam: EventParam):TransactionClickEvent{
            return TransactionClickEvent(EventName.tr_1_2_2_2,eventParam)
        }

        fun createEventTr1_20(eventParam: EventParam):TransactionClickEvent{
            return TransactionClickEvent(EventName.tr_1_2_1_20,eventParam)
        }

        // Order confirm dialog: buy uses the tr_1_2_7 pair, sell the tr_1_2_9 pair (_1 order, _2 cancel);
        // the confirm button on the page (modify) uses tr_1_2_1_20 for buy and tr_1_2_6_20 for sell.
        fun buyOrder(eventParam: EventParam) = createEventTr7_1(eventParam)

        fun buyCancel(eventParam: EventParam) = createEventTr7_2(eventParam)

        fun sellOrder(eventParam: EventParam) = createEventTr9_1(eventParam)

        fun sellCancel(eventParam: EventParam) = createEventTr9_2(eventParam)

        fun buyModify(eventParam: EventParam) = createEventTr1_20(eventParam)

        fun sellModify(eventParam: EventParam) = createEventTr6_20(eventParam)

        // Withdrawal (撤单) events of AbsOrderInfoBean: the tap on an order is tr_1_2_8_1, the buttons of the
        // cancel confirm dialog are tr_1_2_8_2 (markCancel / markConfirm set the button name).
        fun createClick(eventParam: EventParam) = TransactionClickEvent(EventName.tr_1_2_8_1, eventParam)

        fun createCancelClick(eventParam: EventParam) = createEventTr8_2(eventParam)

        fun createConfirmClick(eventParam: EventParam) = createEventTr8_2(eventParam)
    }

    /**
     * Mutates this event's EventParam and returns the event for chaining; when eventParam is null,
     * the safe call skips the put and the value is dropped.
     */
    fun addParam(key: String, value: Any?) : TransactionClickEvent {
        eventParam?.put(key, value)
        return this
    }

    /**
     * Like addParam, this does nothing when eventParam is null, and then the cancel and confirm
     * taps cannot be told apart.
     */
    fun markCancel() : TransactionClickEvent {
        eventParam?.put(EventParamKey.buttonName,EventParamValue.cancelValue)
        return this
    }

    fun markConfirm() : TransactionClickEvent {
        eventParam?.put(EventParamKey.buttonName,EventParamValue.confirmValue)
        return this
    }
}
