/*
 * Holds the group ids that link each group loader registered by the container page to the header's
 * per-group click behaviour.
 */
package com.evtanix.hq.ui.controller.global.util

object GlobalIndexUtil {
    const val CHINESE_INDEX_BIZ_GROUP = "chinese_index_biz_group"
    const val FUTURES_INDEX_BIZ_GROUP = "futures_index_biz_group"
    const val FOREIGN_INDEX_BIZ_GROUP = "foreign_index_biz_group"
    const val FOREIGN_EXCHANGE_BIZ_GROUP = "foreign_exchange_biz_group"
}
