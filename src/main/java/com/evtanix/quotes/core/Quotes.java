/*
 * Static helpers for the quote module: they build Stock objects from EQBasicStockInfo or from
 * three parallel lists, convert them back, map lists, look up page nodes and layout types, and run
 * code with its failures logged. Conversions into Stock tolerate missing values by logging a
 * warning and substituting an empty string, whereas requireMarket and requireStockCode throw. The
 * class cannot be instantiated, since it is abstract and its constructor throws.
 */
package com.evtanix.quotes.core;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.evtanix.android.hangqing.service.content.HQRuntime;
import com.evtanix.android.hangqing.service.frameswitch.FrameSwitchService;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.lib.uiframework.HXUIManager;
import com.evtanix.lib.uiframework.node.EQNodeManager;
import com.evtanix.lib.uiframework.node.EQPageNode;
import com.evtanix.quotes.core.templatemodule.function.LayoutMappingUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class Quotes {
    public static final String TAG_QUOTE = "Quote";
    public static final String TAG_QUOTES = "Quotes";
    public static final boolean DEBUG_ENABLED = false;

    public Quotes() {
        throw new UnsupportedOperationException("Cannot instantiate.");
    }

    /**
     * 将List转为另一种类型List的函数。
     */
    public static @NonNull <T, R> List<R> mapList(
            final @NonNull List<T> origin, Function<? super T, ? extends R> function) {
        // Returns a new list, presized to the input, with the function applied to each element in
        // order; the input list is left as it was.
        final List<R> list = new ArrayList<>(origin.size());
        for (T item : origin) {
            list.add(function.apply(item));
        }
        return list;
    }

    public static @NonNull EQBasicStockInfo toBasicStockInfo(final Stock stock) {
        return new EQBasicStockInfo(stock.getName(), stock.getCode(), stock.getMarketId());
    }

    /**
     * 通过传入的股票信息得到初始页面的layoutType。
     *
     * @param stockInfo 包含stockCode和marketCode等信息的bean对象。
     * @return 布局类型；stockInfo 为 null 时返回 1。
     */
    public static int resolveLayoutId(final EQBasicStockInfo stockInfo) {
        if (stockInfo == null) {
            return 1;
        }

        // The service is fetched from HQRuntime on each call, and the stock's market is passed
        // with the fixed frame id to get the frame handed to LayoutMappingUtil.
        FrameSwitchService frameSwitchService = HQRuntime.INSTANCE.getHQService(FrameSwitchService.class);
        return LayoutMappingUtil.getLayoutType(frameSwitchService.getFrame(2205, stockInfo.mMarket), stockInfo);
    }

    /**
     * Each field is resolved on its own: a null market or code is logged and becomes an empty
     * string, and a null name becomes empty too, so missing fields yield empty strings here rather
     * than an exception.
     */
    public static @NonNull Stock toStock(final @NonNull EQBasicStockInfo stockInfo) {
        String marketId = "";
        try {
            marketId = requireMarket(stockInfo);
        } catch (Exception e) {
            Log.w(TAG_QUOTES, e);
        }

        String stockCode = "";
        try {
            stockCode = requireStockCode(stockInfo);
        } catch (Exception e) {
            Log.w(TAG_QUOTES, e);
        }

        String stockName = stockInfo.mStockName != null ? stockInfo.mStockName : "";
        return Stock.of(marketId, stockCode, stockName);
    }

    /**
     * Unlike toStock, this fails with IllegalArgumentException when the market is null; an empty
     * string passes.
     */
    public static @NonNull String requireMarket(final EQBasicStockInfo stockInfo) {
        final String marketId = stockInfo.mMarket;
        if (marketId == null) {
            throw new IllegalArgumentException(
                    "Unexpected marketId=" + marketId + " of stock:" + stockInfo);
        }
        return marketId;
    }

    public static @NonNull String requireStockCode(final EQBasicStockInfo stockInfo) {
        final String stockCode = stockInfo.mStockCode;
        if (stockCode == null) {
            throw new IllegalArgumentException(
                    "Unexpected stockCode null of stock:" + stockInfo);
        }

        return stockCode;
    }

    public static @Nullable EQPageNode getPageNode(final int frameid) {
        EQNodeManager nodeManager = HXUIManager.getNodeManager();
        EQPageNode pageNode = null;
        if (nodeManager != null) {
            pageNode = nodeManager.getPage(frameid);
        }
        // The result is null when there is no node manager or getPage yields null.
        return pageNode instanceof EQPageNode ? pageNode : null;
    }

    /**
     * Only Exception is caught, so Errors still propagate; any other failure is logged under
     * TAG_QUOTE and the caller continues.
     */
    public static void runSafely(final Runnable block) {
        try {
            block.run();
        } catch (Exception e) {
            Log.w(TAG_QUOTE, e);
        }
    }

    /**
     * 获取给定下标的股票
     * @param stockMarketList 股票市场ID表
     * @param stockCodeList 股票代码表
     * @param stockNameList 股票名称表
     * @param index 下标
     * @return {@link Stock}
     */
    public static Stock buildStockAt(@NonNull final com.evtanix.lib.utils.data.List stockMarketList,
                                     @NonNull final com.evtanix.lib.utils.data.List stockCodeList,
                                     @NonNull final com.evtanix.lib.utils.data.List stockNameList,
                                     final int index) {
        // All three lists are read at the same index. A null market or code is logged and replaced
        // with an empty string, whereas a null name is passed to Stock.of unchanged.
        String stockCode = (String) stockCodeList.getOrNull(index);
        String stockName = (String) stockNameList.getOrNull(index);
        String marketId = (String) stockMarketList.getOrNull(index);

        if (marketId == null) {
            final String message =
                    "Unexpected marketId=" + marketId + " of stock code=" + stockCode
                            + ", name=" + stockName;
            Log.w(TAG_QUOTES, new IllegalArgumentException(message));
            marketId = "";
        }

        if (stockCode == null) {
            final String message =
                    "Unexpected stockCode=" + stockCode + " of marketId=" + marketId +
                            ", name=" + stockName;
            Log.w(TAG_QUOTES, new IllegalArgumentException(message));
            stockCode = "";
        }

        return Stock.of(marketId, stockCode, stockName);
    }

    public static LiveData<Stock> createStockLiveData(final @NonNull Stock stock) {
        // Each call returns its own instance, which holds the given stock.
        return new MutableLiveData<>(stock);
    }
}
