package com.evtanix.component.stockprice.bean;

import org.junit.Test;

import java.util.Collections;

import quote.tag.QuoteEnum;

import static org.junit.Assert.assertTrue;

/** The trading state of a security is read from the status of its own market. */
public class StockPriceRPCTest {

    @Test
    public void closedShanghaiSecurityIsClosed() {
        StockPriceRPC price = new StockPriceRPC(null, null, null, null, null, null, null, "",
                Collections.emptyList(), Collections.emptyList());
        price.setShMarketOpen(true);
        price.setShStatus(QuoteEnum.SHProductStatus.SHProductStatus_MarketClosed);
        assertTrue(price.isClosed());
    }
}
