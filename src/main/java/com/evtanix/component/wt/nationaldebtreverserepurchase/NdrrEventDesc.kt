/*
 * Holds the event-name strings for this feature's tracked events, one constant per event.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase

object NdrrEventDesc {
    const val EVENT_TR_15_1_5 = "tr_15_1_5"
    const val EVENT_TR_15_1_6 = "tr_15_1_6"
    const val EVENT_TR_15_1_7_1 = "tr_15_1_7_1"
    const val EVENT_TR_15_1_7_2 = "tr_15_1_7_2"
    const val EVENT_TR_15_1_7_3 = "tr_15_1_7_3"
}
