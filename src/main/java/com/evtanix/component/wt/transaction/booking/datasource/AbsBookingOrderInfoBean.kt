/*
 * Read-only view of one cancellable booking order; the table convertor turns its values into a
 * display row, taking rowStyleCode as the row colour and typeCode for cell colours.
 */
package com.evtanix.component.wt.transaction.booking.datasource

import com.evtanix.component.wt.transaction.common.ICancelableOrder

abstract class AbsBookingOrderInfoBean :
    ICancelableOrder {
    abstract val date: String

    abstract val price: Double

    abstract val businessType: String

    abstract val status: String

    abstract val remark: String

    abstract val entrustVolume: Long

    abstract val dealVolume: Long

    abstract val validDate2: String

    abstract val bookingType: String

    abstract val name: String

    abstract val returnMessage: String

    abstract val rowStyleCode: Int

    abstract val typeCode: Int
}
