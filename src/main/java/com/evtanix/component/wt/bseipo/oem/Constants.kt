/*
 * Holds compile-time constants shared by the component: numeric page ids for the IPO screens,
 * separate table and menu page ids, and two string tags. Being const vals in a companion object,
 * they are inlined at each use.
 */
package com.evtanix.component.wt.bseipo.oem

class Constants {
    companion object {
        const val ipoPageId = 3362
        const val inquiryPageId = 21711
        const val purchasePageId = 21710
        const val issuePageId = 21718
        const val allotPageId = 21770
        const val winnersPageId = 21771
        const val listPageId = 21714
        const val detailPageId = 21715
        const val declarePageId = 21773
        const val resultPageId = 21774

        const val tablePageId = 21712
        const val menuPageId = 1807

        const val subscribeTag = "gkfx_sg"
        const val newStockTag = "gkfx_xj"
    }
}
