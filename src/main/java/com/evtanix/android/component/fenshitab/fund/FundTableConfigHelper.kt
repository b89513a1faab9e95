package com.evtanix.android.component.fenshitab.fund

import com.evtanix.android.component.fenshitab.fund.data.FundTableHeader

/**
 * Frame ids of the full ("more") sector and index fund list pages: ids that no other page,
 * request or frame range of the app uses.
 */
const val SECTOR_FUND_MORE_FRAME_ID = 2960
const val INDEX_FUND_MORE_FRAME_ID = 2961

/**
 * Table headers of a fund tab, in the column order of its fund beans (name first).
 * fundChannelType 1 is the inner (exchange-traded) fund tab, 2 the outer (off-exchange) one;
 * businessType 1 is the sector tab, 2 the index tab. Other combinations get no headers.
 */
fun getTableHeaders(fundChannelType: Int, businessType: Int): List<FundTableHeader> {
    return when (fundChannelType) {
        1 -> when (businessType) {
            1, 2 -> listOf(
                FundTableHeader.INNER_NAME,
                FundTableHeader.INNER_INCREASE,
                FundTableHeader.INNER_TURNOVER,
                FundTableHeader.INNER_PREMIUM_RATE,
                FundTableHeader.INNER_PRICE,
                FundTableHeader.INNER_SCALE,
                FundTableHeader.INNER_WEEK_INCREASE,
                FundTableHeader.INNER_MONTH_INCREASE,
                FundTableHeader.INNER_QUARTER_INCREASE,
                FundTableHeader.INNER_SEMESTER_INCREASE,
                FundTableHeader.INNER_YEAR_INCREASE
            )
            else -> emptyList()
        }
        2 -> when (businessType) {
            1 -> listOf(
                FundTableHeader.OUTER_NAME,
                FundTableHeader.OUTER_INCREASE,
                FundTableHeader.OUTER_SCALE,
                FundTableHeader.OUTER_INVEST_RATIO,
                FundTableHeader.OUTER_PRICE,
                FundTableHeader.OUTER_WEEK_INCREASE,
                FundTableHeader.OUTER_MONTH_INCREASE,
                FundTableHeader.OUTER_QUARTER_INCREASE,
                FundTableHeader.OUTER_SEMESTER_INCREASE,
                FundTableHeader.OUTER_CUR_YEAR_INCREASE,
                FundTableHeader.OUTER_YEAR_INCREASE
            )
            2 -> listOf(
                FundTableHeader.OUTER_NAME,
                FundTableHeader.OUTER_PRICE,
                FundTableHeader.OUTER_INCREASE,
                FundTableHeader.OUTER_SCALE,
                FundTableHeader.OUTER_WEEK_INCREASE,
                FundTableHeader.OUTER_MONTH_INCREASE,
                FundTableHeader.OUTER_QUARTER_INCREASE,
                FundTableHeader.OUTER_SEMESTER_INCREASE,
                FundTableHeader.OUTER_CUR_YEAR_INCREASE,
                FundTableHeader.OUTER_YEAR_INCREASE
            )
            else -> emptyList()
        }
        else -> emptyList()
    }
}

/**
 * Frame of the full fund list opened from the brief tab's "more" row.
 */
fun getMoreFrameId(businessType: Int): Int {
    return if (businessType == 2) INDEX_FUND_MORE_FRAME_ID else SECTOR_FUND_MORE_FRAME_ID
}
