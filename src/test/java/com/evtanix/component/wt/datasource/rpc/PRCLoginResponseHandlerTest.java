/*
 * Builds a CheckTradePwdRsp whose holder signatures travel serialized in a bytes field. The test
 * feeds it to PRCLoginResponseHandler.parseTradePwdRsp and reads back the counter type and the
 * decoded signature list. The handler must turn those bytes back into an AllHolderSignature.
 */
package com.evtanix.component.wt.datasource.rpc;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import stock.StockLogin;
import stock.tag.StockEnum;

/** The trade-login reply carries the holder signatures (serialized) and the counter type. */
public class PRCLoginResponseHandlerTest {

    @Test
    public void parseTradePwdRspKeepsSignaturesAndCounterType() {
        // One signature on the BJS market, including symbols matching 83* and excluding 830*;
        // toByteString gives the wire form the reply carries.
        StockLogin.AllHolderSignature signatures = StockLogin.AllHolderSignature.newBuilder()
                .addSignatureList(StockLogin.HolderSignature.newBuilder()
                        .setExchangeId(StockEnum.MarketType.MarketType_BJS)
                        .addSymbol("83*")
                        .addNotContainSymbol("830*"))
                .build();
        StockLogin.CheckTradePwdRsp rsp = StockLogin.CheckTradePwdRsp.newBuilder()
                .setSignatureSeriaDataBytes(signatures.toByteString())
                .setCurrentCounterType(StockEnum.CounterType.CounterType_KCBP)
                .setFundAccount("10001")
                .build();

        PRCLoginResponseHandler handler = new PRCLoginResponseHandler();
        handler.parseTradePwdRsp(rsp);

        // The fund account is set on the reply but not checked; only the counter type and the
        // signature fields are.
        assertEquals(StockEnum.CounterType.CounterType_KCBP, handler.getCounterType());
        assertEquals(1, handler.getHolderSignature().getSignatureListCount());
        StockLogin.HolderSignature parsed = handler.getHolderSignature().getSignatureList(0);
        assertEquals(StockEnum.MarketType.MarketType_BJS, parsed.getExchangeId());
        assertEquals("83*", parsed.getSymbol(0));
        assertEquals("830*", parsed.getNotContainSymbol(0));
    }
}
