/*
 * Holds the transaction module's event names as constants whose string value equals the
 * identifier; the string, not the identifier, is what TransactionClickEvent passes to ClickEvent,
 * so renaming a constant changes nothing that is sent, but editing a string does.
 * TransactionEventCenter pairs the groups by direction: for a given suffix it posts the tr_1_2_1_
 * name for BUY and the tr_1_2_6_ name with the same suffix for any other direction.
 * TransactionClickEvent's factories wrap one name each into a click event. A name without its own
 * factory can still be posted through TransactionEventCenter.postNamedEvent.
 */
package com.evtanix.component.wt.transaction.eventcollect

object EventName {

    /**
     * Buy-side group: each suffix here has a tr_1_2_6_ counterpart with the same number, and
     * suffixes 7 to 10 are declared in neither group, so a new direction helper for them would
     * first need constants in both.
     */
    const val tr_1_2_1_1 = "tr_1_2_1_1"
    const val tr_1_2_1_2 = "tr_1_2_1_2"
    const val tr_1_2_1_3 = "tr_1_2_1_3"
    const val tr_1_2_1_4 = "tr_1_2_1_4"
    const val tr_1_2_1_5 = "tr_1_2_1_5"
    const val tr_1_2_1_6 = "tr_1_2_1_6"
    const val tr_1_2_1_11 = "tr_1_2_1_11"
    const val tr_1_2_1_12 = "tr_1_2_1_12"
    const val tr_1_2_1_13 = "tr_1_2_1_13"
    const val tr_1_2_1_14 = "tr_1_2_1_14"
    const val tr_1_2_1_15 = "tr_1_2_1_15"
    const val tr_1_2_1_16 = "tr_1_2_1_16"
    const val tr_1_2_1_17 = "tr_1_2_1_17"
    const val tr_1_2_1_18 = "tr_1_2_1_18"
    const val tr_1_2_1_19 = "tr_1_2_1_19"
    const val tr_1_2_1_20 = "tr_1_2_1_20"
    const val tr_1_2_1_21 = "tr_1_2_1_21"


    /**
     * Posted by createEventTr2_1 and createEventTr2_2 with an EventParam the caller builds.
     */
    const val tr_1_2_2_1 = "tr_1_2_2_1"
    const val tr_1_2_2_2 = "tr_1_2_2_2"

    const val tr_1_2_3_1 = "tr_1_2_3_1"

    const val tr_1_2_4_1 = "tr_1_2_4_1"
    const val tr_1_2_4_2 = "tr_1_2_4_2"

    const val tr_1_2_5_1 = "tr_1_2_5_1"


    const val tr_1_2_6_1 = "tr_1_2_6_1"
    const val tr_1_2_6_2 = "tr_1_2_6_2"
    const val tr_1_2_6_3 = "tr_1_2_6_3"
    const val tr_1_2_6_4 = "tr_1_2_6_4"
    const val tr_1_2_6_5 = "tr_1_2_6_5"
    const val tr_1_2_6_6 = "tr_1_2_6_6"
    const val tr_1_2_6_11 = "tr_1_2_6_11"
    const val tr_1_2_6_12 = "tr_1_2_6_12"
    const val tr_1_2_6_13 = "tr_1_2_6_13"
    const val tr_1_2_6_14 = "tr_1_2_6_14"
    const val tr_1_2_6_15 = "tr_1_2_6_15"
    const val tr_1_2_6_16 = "tr_1_2_6_16"
    const val tr_1_2_6_17 = "tr_1_2_6_17"
    const val tr_1_2_6_18 = "tr_1_2_6_18"
    const val tr_1_2_6_19 = "tr_1_2_6_19"
    const val tr_1_2_6_20 = "tr_1_2_6_20"
    const val tr_1_2_6_21 = "tr_1_2_6_21"
    const val tr_1_2_7_1 = "tr_1_2_7_1"
    const val tr_1_2_7_2 = "tr_1_2_7_2"
    /**
     * tr_1_2_8_2 is shared by createCancelClick and createConfirmClick, so the button name added
     * afterwards is what separates the two taps.
     */
    const val tr_1_2_8_1 = "tr_1_2_8_1"
    const val tr_1_2_8_2 = "tr_1_2_8_2"

    const val tr_1_2_9_1 = "tr_1_2_9_1"
    const val tr_1_2_9_2 = "tr_1_2_9_2"

    const val tr_1_2_10_1 = "tr_1_2_10_1"
    const val tr_1_2_10_2 = "tr_1_2_10_2"
    const val tr_1_2_10_3 = "tr_1_2_10_3"
    const val tr_1_2_10_4 = "tr_1_2_10_4"
    const val tr_1_2_10_5 = "tr_1_2_10_5"
    const val tr_1_2_10_6 = "tr_1_2_10_6"
    const val tr_1_2_10_7 = "tr_1_2_10_7"
    const val tr_1_2_10_8 = "tr_1_2_10_8"
    const val tr_1_2_10_9 = "tr_1_2_10_9"
    const val tr_1_2_10_10 = "tr_1_2_10_10"

    const val tr_1_2_11_1 = "tr_1_2_11_1"
    const val tr_1_2_11_2 = "tr_1_2_11_2"
    const val tr_1_2_11_3 = "tr_1_2_11_3"
    const val tr_1_2_11_4 = "tr_1_2_11_4"

    const val tr_1_2_11_5 = "tr_1_2_11_5"
    const val tr_1_2_11_6 = "tr_1_2_11_6"


    const val tr_1_2_14_1 = "tr_1_2_14_1"
    const val tr_1_2_14_2 = "tr_1_2_14_2"
    const val tr_1_2_14_3 = "tr_1_2_14_3"

    const val tr_1_2_15_1 = "tr_1_2_15_1"
    const val tr_1_2_15_2 = "tr_1_2_15_2"
    const val tr_1_2_15_3 = "tr_1_2_15_3"

    const val tr_1_2_16_1 = "tr_1_2_16_1"
    const val tr_1_2_16_2 = "tr_1_2_16_2"
    const val tr_1_2_16_3 = "tr_1_2_16_3"

    const val tr_1_2_17_1 = "tr_1_2_17_1"
    const val tr_1_2_17_2 = "tr_1_2_17_2"

    const val tr_1_2_18 = "tr_1_2_18"
}
