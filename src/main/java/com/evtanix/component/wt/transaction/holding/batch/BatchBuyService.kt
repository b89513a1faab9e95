/*
 * Sets up batch-buy mode on the shared batch transaction base. It tags the mode as BATCH_BUY, caps
 * selections at a limit read from the batch config service, and builds the message shown when that
 * cap is exceeded.
 */
package com.evtanix.component.wt.transaction.holding.batch

import android.content.Context
import com.evtanix.component.wt.transaction.holding.BatchPattern
import com.evtanix.plat.android.R

class BatchBuyService(
    onSelectedChangeListener: OnSelectedChangeListener
) : BatchTransactionService(onSelectedChangeListener) {

    /**
     * Read once, when the service is constructed, so this instance keeps the value it saw then.
     */
    val maxBuyQuantity: Int = IBatchConfigService.instance.getDefaultSelectIndex()

    override val pattern = BatchPattern.BATCH_BUY

    override val maxQuantity = maxBuyQuantity

    override fun getOverMaxMessage(context: Context) = context.resources.getString(
        R.string.hx_wt_transaction_view_batch_buy_over_max,
        maxQuantity
    )
}
