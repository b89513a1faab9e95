/*
 * Picks the KlineHeadViewData subclass for a K-line header from a page type and a market id.
 * createHeadData stores the market id in a field and then dispatches on the page type. The index
 * and stock builders read that field and test it against StockMarketUtils predicates in a fixed
 * order, so a market that matches several predicates gets the first match. The London and gold
 * builders ignore the market id.
 */
package com.evtanix.android.component.headdata;

import com.evtanix.android.component.headdata.headviewdata.DPKlineHeadViewData;
import com.evtanix.android.component.headdata.headviewdata.DomesticAndForeignFuturesKlineHeadViewData;
import com.evtanix.android.component.headdata.headviewdata.ForeignExchangeKlineHeadViewData;
import com.evtanix.android.component.headdata.headviewdata.GGKlineHeadViewData;
import com.evtanix.android.component.headdata.headviewdata.GuoJiKlineHeadViewData;
import com.evtanix.android.component.headdata.headviewdata.HKFurtureQuotesKlineHeadViewData;
import com.evtanix.android.component.headdata.headviewdata.KlineHeadViewData;
import com.evtanix.android.component.headdata.headviewdata.LondonKlineHeadViewData;
import com.evtanix.android.component.headdata.headviewdata.ShGoldKlineHeadViewData;
import com.evtanix.android.component.headdata.headviewdata.SuperGGKlineHeadViewData;
import com.evtanix.android.component.headdata.headviewdata.WLNXKlineHeadViewData;
import com.evtanix.base.StockMarketUtils;

public class KlineHeadlineDataFactory {

    public static final int PAGE_TYPE_NONE = 0; // 无类型
    public static final int PAGE_TYPE_INDEX = 1; // 指数
    public static final int PAGE_TYPE_LONDON = 2; // 伦敦金银
    public static final int PAGE_TYPE_GOLD = 3; // 沪金

    /**
     * createHeadData sets this before it dispatches; calling a create method directly uses
     * whatever value the field last held.
     */
    public String marketId;

    public final KlineHeadViewData createLondonHeadData() {
        return new LondonKlineHeadViewData();
    }

    public final KlineHeadViewData createGoldHeadData() {
        return new ShGoldKlineHeadViewData();
    }

    /**
     * The international check runs first, so a market it accepts gets GuoJiKlineHeadViewData even
     * if a futures predicate would also match. Markets that match nothing fall back to
     * DPKlineHeadViewData.
     */
    public final KlineHeadViewData createIndexHeadData() {
        if (StockMarketUtils.isGuoJi(marketId)) { //国际
            return new GuoJiKlineHeadViewData();
        } else if (StockMarketUtils.isFuturesIndex(marketId) ||
                StockMarketUtils.isDomesticFutures(marketId) ||
                StockMarketUtils.isForeignFutures(marketId) ||
                StockMarketUtils.isExternalFutures(marketId)) {
            return new DomesticAndForeignFuturesKlineHeadViewData();
        } else {
            return new DPKlineHeadViewData();
        }
    }

    /**
     * Unlike the index path, isFuturesIndex is not tested here. Foreign exchange wins over
     * futures, futures over WLNX, WLNX over HK futures and HK futures over SuperGG, with
     * GGKlineHeadViewData as the fallback.
     */
    public final KlineHeadViewData createStockHeadData() {
        if (StockMarketUtils.isForeignExchange(marketId)) {
            return new ForeignExchangeKlineHeadViewData();
        } else if (StockMarketUtils.isDomesticFutures(marketId) ||
                StockMarketUtils.isForeignFutures(marketId) ||
                StockMarketUtils.isExternalFutures(marketId)) {
            return new DomesticAndForeignFuturesKlineHeadViewData();
        } else if (StockMarketUtils.isWLNXMarket(marketId)) {
            return new WLNXKlineHeadViewData();
        } else if (StockMarketUtils.isHKFutures(marketId)) {
            return new HKFurtureQuotesKlineHeadViewData();
        } else if (StockMarketUtils.isSuperGG(marketId)) {
            return new SuperGGKlineHeadViewData();
        }
        return new GGKlineHeadViewData();
    }

    /**
     * Any page type outside 1 to 3, not only PAGE_TYPE_NONE, takes the stock branch; for example
     * pageType 7 returns createStockHeadData().
     */
    public KlineHeadViewData createHeadData(int pageType, String marketId) {
        this.marketId = marketId;
        switch (pageType) {
            case PAGE_TYPE_INDEX: // 指数
                return createIndexHeadData();
            case PAGE_TYPE_LONDON: // 伦敦金属
                return createLondonHeadData();
            case PAGE_TYPE_GOLD: // 上海黄金
                return createGoldHeadData();
            case PAGE_TYPE_NONE:
            default:
                return createStockHeadData();
        }
    }
}
