package com.evtanix.component.wt.transaction.holding

/**
 * Mode of the holding list: normal, or selecting stocks for a batch buy / batch sale.
 */
enum class BatchPattern {
    BATCH_NO,
    BATCH_BUY,
    BATCH_SALE,
}
