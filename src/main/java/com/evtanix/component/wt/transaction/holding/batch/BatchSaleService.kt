/*
 * Sets up batch-sale mode on the shared batch transaction base. It tags the mode as BATCH_SALE,
 * caps selections at the batch config service's max select count, and builds the message shown
 * when that cap is exceeded.
 */
package com.evtanix.component.wt.transaction.holding.batch

import android.content.Context
import com.evtanix.component.wt.transaction.holding.BatchPattern
import com.evtanix.plat.android.R

class BatchSaleService(
    onSelectedChangeListener: OnSelectedChangeListener
) : BatchTransactionService(onSelectedChangeListener) {

    val maxSaleQuantity: Int = IBatchConfigService.instance.getMaxSelectCount()

    override val pattern = BatchPattern.BATCH_SALE

    override val maxQuantity = maxSaleQuantity

    /**
     * The limit is passed as the format argument of the over-max string resource.
     */
    override fun getOverMaxMessage(context: Context): String {
        return context.resources.getString(
            R.string.hx_wt_transaction_view_batch_sale_over_max,
            maxQuantity
        )
    }
}
