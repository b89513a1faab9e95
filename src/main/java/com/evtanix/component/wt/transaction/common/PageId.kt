package com.evtanix.component.wt.transaction.common

import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R

object PageId {

    const val PAGE_ID_1811 = 1811

    const val PAGE_ID_20506 = 20506

    const val PAGE_ID_20507 = 20507

    const val PAGE_ID_1810 = 1810

    const val PAGE_ID_20508 = 20508

    const val PAGE_ID_20509 = 20509

    const val PAGE_ID_20530 = 20530

    const val PAGE_ID_20531 = 20531

    const val PAGE_ID_25102 = 25102

    const val PAGE_ID_20504 = 20504

    const val PAGE_ID_20119 = 20119

    const val PAGE_ID_20666 = 20666

    /**
     * 撤单查询页面id，从资源中读取
     */
    val WITHDRAWAL_QUERY_PAGE_ID : Int = Utils.getApp().resources.getInteger(R.integer.hx_wt_transaction_withdrawal_query_page_id)

    fun getWithdrawalQueryPageId(): Int {
        return WITHDRAWAL_QUERY_PAGE_ID
    }

}
