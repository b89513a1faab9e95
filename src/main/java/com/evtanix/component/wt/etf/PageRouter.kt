/*
 * Holds six distinct integer page ids as constants; PAGE_ID_3661 has the same value as
 * FundConstants.FUNC_ID_3661.
 */
package com.evtanix.component.wt.etf

class PageRouter {
    companion object {
        const val PAGE_ID_3751: Int = 3751
        const val PAGE_ID_3661: Int = 3661
        const val PAGE_ID_3680: Int = 3680
        const val PAGE_ID_3682: Int = 3682
        const val PAGE_ID_3665: Int = 3665
        const val PAGE_ID_3701: Int = 3701
    }

}
