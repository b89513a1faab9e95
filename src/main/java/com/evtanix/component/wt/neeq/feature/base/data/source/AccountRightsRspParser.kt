/*
 * Singleton function object that decodes a ByteString into the account rights reply; protobuf's
 * parseFrom throws InvalidProtocolBufferException on malformed input.
 */
package com.evtanix.component.wt.neeq.feature.base.data.source

import com.google.protobuf.ByteString
import stock.neeq.StockNeeq

/**
 * 账户权限解析器
 */
internal object AccountRightsRspParser : (ByteString) -> StockNeeq.NEEQQueryAccountRightsRsp {
    override fun invoke(bytes: ByteString): StockNeeq.NEEQQueryAccountRightsRsp {
        return StockNeeq.NEEQQueryAccountRightsRsp.parseFrom(bytes)
    }
}
