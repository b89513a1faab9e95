/*
 * Decodes a StockStandard.OrderInsertRsp and writes the localized insert-success text, filled with
 * its order number, into the MessageInfo given to the constructor.
 */
package com.evtanix.component.wt.margintransaction.rpc.feature.base.data.source

import com.evtanix.component.base.MessageInfo
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R
import stock.standard.StockStandard

internal class InsertOrderResultParser(private val messageInfo: MessageInfo) : (ByteArray) -> MessageInfo {
    override fun invoke(bytes: ByteArray): MessageInfo {
        // The instance passed in is changed and returned, not copied, so the caller's object
        // carries the new text. An empty order number still uses the template.
        messageInfo.content = Utils.e().getString(R.string.hx_wt_margin_transaction_insert_order_success, StockStandard.OrderInsertRsp.parseFrom(bytes).orderNo)
        return messageInfo
    }

}
