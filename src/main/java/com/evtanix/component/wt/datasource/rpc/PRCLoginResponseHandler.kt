/*
 * Singleton that holds the holder signature and counter type from the latest trade-password check
 * response; each parseTradePwdRsp call overwrites both fields.
 */
package com.evtanix.component.wt.datasource.rpc

import javax.inject.Inject
import javax.inject.Singleton
import stock.StockLogin
import stock.tag.StockEnum

@Singleton
class PRCLoginResponseHandler @Inject constructor(){

    var holderSignature: StockLogin.AllHolderSignature? = null
    var counterType: StockEnum.CounterType? = null

    fun parseTradePwdRsp(rsp: StockLogin.CheckTradePwdRsp) {
        // If the bytes are malformed, parseFrom throws before either field is updated.
        holderSignature = StockLogin.AllHolderSignature.parseFrom(rsp.signatureSeriaDataBytes)
        counterType = rsp.currentCounterType
    }
}
