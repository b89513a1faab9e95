/*
 * Sends one table request for a batch of stocks under the given frame. Each table reply becomes a
 * map of YidongStockInfo keyed by code plus market, pushed through one shared PublishSubject.
 * requestStocks makes the client active and returns that subject; receive forwards replies only
 * while active, and release turns it off and drops the queue instance's data. The static helpers
 * build the request body and parse a reply without touching the instance.
 */
package com.evtanix.android.component.firstpage.feed.toutiao.data;

import android.app.Application;
import android.text.TextUtils;

import com.evtanix.android.component.yidong.YidongStockInfo;
import com.evtanix.android.selfstock.SelfStockHelper;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.ui.NetWorkClinet;
import com.evtanix.lib.communication.QueueManagement;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.utils.Utils;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffTableStruct;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Real-time price and change of a list of stocks (request 1264 under the given frame). Results
 * come out of the returned observable as a map keyed by code + market.
 */
public class RealTimeStockData implements NetWorkClinet {

    public static final int COLUMN_STOCK_NAME = 55;
    public static final int COLUMN_STOCK_CODE = 4;
    public static final int COLUMN_MARKET = 10;
    public static final int COLUMN_CHANGE = 34818;
    public static final int COLUMN_FLAG = 34393;
    /**
     * Order of columns asked for in the request; parseData reads each column by id, not by
     * position.
     */
    public static final int[] COLUMN_IDS = new int[]{COLUMN_STOCK_NAME, COLUMN_STOCK_CODE, COLUMN_MARKET, COLUMN_CHANGE, COLUMN_FLAG};

    private static final String TAG = "RealTimeStockData";

    public final int frameId;
    /**
     * A PublishSubject gives subscribers only the maps pushed after they subscribe, so subscribe
     * before a reply can arrive.
     */
    private final PublishSubject<Map<String, YidongStockInfo>> subject = PublishSubject.create();
    private boolean active = true;

    public RealTimeStockData(int frameId) {
        this.frameId = frameId;
    }

    /** Requests the stocks (code and market are needed) and returns the result stream. */
    public Observable<Map<String, YidongStockInfo>> requestStocks(List<? extends YidongStockInfo> stocks) {
        active = true;
        String body = buildRequestBody(stocks);
        // A null body, from an empty list or a stock without a market, sends nothing. The subject
        // is still returned and simply emits nothing for this call.
        if (!TextUtils.isEmpty(body)) {
            HqCoreUtils.sendStockRequest(frameId, 1264, QueueManagement.getInstance().getInstanceId(this),
                    body, COLUMN_IDS, null, 1);
        }
        return subject;
    }

    public Observable<Map<String, YidongStockInfo>> requestStockData(List<? extends YidongStockInfo> stocks) {
        return requestStocks(stocks);
    }

    /** While inactive, replies are dropped. */
    public void setActive(boolean active) {
        this.active = active;
    }

    /** Stops the real-time push of this client and drops its cached data. */
    public void release() {
        // Cleared first, so a reply still on its way is dropped by receive.
        active = false;
        HqCoreUtils.removeInstanceData(QueueManagement.getInstance().getInstanceId(this));
    }

    /** "stocklist=a|b|\nmarketlist=m1|m2|\nupdate=1"; null when a stock lacks its market. */
    public static String buildRequestBody(List<? extends YidongStockInfo> stocks) {
        // Example: stocks (A, m1) and (B, m2) give
        // "rowcount=2\nstocklist=A|B|\nmarketlist=m1|m2|\nupdate=1". The loop skips null entries,
        // but rowcount is the list size with them included.
        if (stocks == null || stocks.isEmpty()) {
            return null;
        }
        StringBuilder codes = new StringBuilder();
        StringBuilder markets = new StringBuilder();
        for (YidongStockInfo info : stocks) {
            if (info == null) {
                continue;
            }
            // One stock without a market voids the whole body, not just its own entry.
            if (TextUtils.isEmpty(info.mMarket)) {
                return null;
            }
            codes.append(info.mStockCode).append('|');
            markets.append(info.mMarket).append('|');
        }
        return "rowcount=" + stocks.size() + "\nstocklist=" + codes + "\nmarketlist=" + markets + "\nupdate=1";
    }

    @Override
    public void request() {
    }

    @Override
    public void receive(StuffBaseStruct struct) {
        // Replies that are not tables, or that arrive while inactive, end here without any
        // emission.
        if (!active || !(struct instanceof StuffTableStruct)) {
            return;
        }
        Map<String, YidongStockInfo> stocks = parseData((StuffTableStruct) struct);
        // An empty table yields null and no emission, so subscribers only see maps holding at
        // least one stock.
        if (stocks != null) {
            subject.onNext(stocks);
        }
    }

    /** One YidongStockInfo per row, keyed by code + market; null when the table has no rows. */
    public static Map<String, YidongStockInfo> parseData(StuffTableStruct table) {
        String[] names = SelfStockHelper.orDefaultStrings(table.getData(COLUMN_STOCK_NAME));
        String[] codes = SelfStockHelper.orDefaultStrings(table.getData(COLUMN_STOCK_CODE));
        String[] markets = SelfStockHelper.orDefaultStrings(table.getData(COLUMN_MARKET));
        String[] changes = SelfStockHelper.orDefaultStrings(table.getData(COLUMN_CHANGE));
        String[] flags = SelfStockHelper.orDefaultStrings(table.getData(COLUMN_FLAG));
        int[] colors = SelfStockHelper.orDefaultInts(table.getDataColor(COLUMN_CHANGE));
        Map<String, YidongStockInfo> result = new HashMap<>();
        Application context = Utils.getApplication();
        // Rows follow the shorter of codes and names, so 3 codes with 2 names give 2 entries.
        // Missing markets, changes, colours and flags fall back to defaults below.
        int rows = Math.min(codes.length, names.length);
        StringBuffer extra = new StringBuffer();
        for (int i = 0; i < rows; i++) {
            String market = i < markets.length ? markets[i] : "";
            String change = i < changes.length ? SelfStockHelper.formatChange(changes[i], extra) : "--";
            // Colour -1, which is also used when the reply has no colour for the row, maps to the
            // theme's gray text colour; any other value goes through HqCoreUtils.getThemeColor.
            int color = i < colors.length ? colors[i] : -1;
            color = color == -1 ? ThemeManager.getColor(context, R.color.hx_base_text_gray_color)
                    : HqCoreUtils.getThemeColor(color, context);
            String flag = i < flags.length ? flags[i] : null;
            YidongStockInfo info = new YidongStockInfo(names[i], codes[i], market, flag, change, color, i);
            // Two rows with the same code and market share a key, so the later row replaces the
            // earlier one.
            result.put(codes[i] + market, info);
        }
        if (result.isEmpty()) {
            Logger.tag(TAG).debug("parseData: empty table");
            return null;
        }
        return result;
    }
}
