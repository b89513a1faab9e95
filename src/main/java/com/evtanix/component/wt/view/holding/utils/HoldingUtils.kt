/*
 * Formats prices and quantities as text, and closes Closeable objects while swallowing their
 * exceptions.
 */
package com.evtanix.component.wt.view.holding.utils

import java.io.Closeable
import java.text.DecimalFormat

object HoldingUtils {
    /**
     * Always three decimals, so 2.5 becomes "2.500".
     */
    private val priceFormat = DecimalFormat("#0.000")

    /**
     * At most one decimal, so 3.46 becomes "3.5" and 1200.0 becomes "1200".
     */
    private val quantityFormat = DecimalFormat("0.#")

    fun formatPrice(price: Double): String = priceFormat.format(price)

    fun formatQuantity(quantity: Double): String = quantityFormat.format(quantity)

    fun closeQuietly(job: Closeable) = try {
        job.close()
    } catch (e: Exception) {
    }

    /**
     * Every job gets a close call, even when an earlier one throws.
     */
    fun closeAll(jobs: List<Closeable>) {
        jobs.forEach { closeQuietly(it) }
    }
}
