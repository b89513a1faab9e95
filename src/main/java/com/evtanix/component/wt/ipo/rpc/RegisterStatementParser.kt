/*
 * Function object that decodes a raw byte array, not a ByteString, into a register statement
 * response.
 */
package com.evtanix.component.wt.ipo.rpc

import stock.prompt.StockPrompt

internal object RegisterStatementParser : (ByteArray) -> StockPrompt.RegisterStatementRsp {
    override fun invoke(it: ByteArray): StockPrompt.RegisterStatementRsp {
        return StockPrompt.RegisterStatementRsp.parseFrom(it)
    }

}
