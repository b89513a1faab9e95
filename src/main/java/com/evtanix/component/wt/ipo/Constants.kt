/*
 * Holds fixed string keys and names for the IPO component, plus one numeric code, in a single
 * object.
 */
package com.evtanix.component.wt.ipo

object Constants {

    /**
     * Each value is a const val and is inlined where it is used, so editing a string here changes
     * it for every user only after they are recompiled.
     */
    const val spName = "sp_name_hx_wt_ipo"

    const val spStockName = "sp_name_hx_wt_ipo_stock"

    const val newStockRequestTime = "new_stock_request_time"

    const val moreStockDataRequestTime = "more_stock_data_request_time"

    const val winningDataRequestTime = "winning_data_request_time"

    const val newStockLastRequestTime = "new_stock_last_request_time"

    const val todayIpoData = "today_ipo_data"

    const val moreIpoData = "more_ipo_data"

    const val winningDataList = "winning_data_list"

    const val requestToken = "request_token"

    const val tokenRequestTime = "token_request_time"

    const val ipoPurchaseRemindTime = "ipo_purchase_remind_time"

    const val ipoWinningRemindTime = "ipo_winning_remind_time"

    const val ipoRemindTimeSetting = "ipo_remind_time_setting"

    const val ipoSpClosableTipFileName = "ipo_sp_closable_tip_file_name"

    /**
     * The only numeric constant here; it is an Int, while all the others are strings.
     */
    const val ipoPageCode = 20118

    const val ipoInfoUrl = "ipo_info_url"

    const val ipoInfoPdfTitle = "ipo_info_pdf_title"

    const val ipoInfoHtml = "ipo_info_html"

    const val ipoInfoStrongInfo = "ipo_info_strong_info"

    const val ipoInfoStrongRead = "ipo_info_strong_read"
}
