/*
 * Holds the string keys passed to VotingUtils.reportEvent for click tracking;
 * OnlineVotingFirstPage reports the four tr_6_1_1_* keys, one per menu action it recognises.
 */
package com.evtanix.component.wt.onlinevoting

object ClickConstants {
    const val CLICK_TR_6_1_1_1 = "tr_6_1_1_1"
    const val CLICK_TR_6_1_1_2 = "tr_6_1_1_2"
    const val CLICK_TR_6_1_1_3 = "tr_6_1_1_3"
    const val CLICK_TR_6_1_1_4 = "tr_6_1_1_4"

    const val CLICK_TR_6_1_2_1 = "tr_6_1_2_1"
    const val CLICK_TR_6_1_2_2 = "tr_6_1_2_2"

    const val CLICK_TR_6_1_3_1 = "tr_6_1_3_1"
    const val CLICK_TR_6_1_3_2 = "tr_6_1_3_2"
    const val CLICK_TR_6_1_3_3 = "tr_6_1_3_3"
    const val CLICK_TR_6_1_3_4 = "tr_6_1_3_4"
    const val CLICK_TR_6_1_3_5 = "tr_6_1_3_5"
    const val CLICK_TR_6_1_3_6 = "tr_6_1_3_6"
}
