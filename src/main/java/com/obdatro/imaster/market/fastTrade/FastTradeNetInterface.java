/*
 * Static helpers that send trade-server requests through NetUtils and hand each result to the
 * caller's INetCallback after parsing it with a fresh parser instance. Every method returns
 * without making a request or invoking the callback when the context is null. Otherwise it starts
 * from a NetUtils parameter map, adds a funcNo and any method-specific fields, and calls
 * doVolleyRequest. The two entrust-list methods choose between the normal trade endpoint and the
 * margin endpoint with its extra tokens. The nested enums name the quick-trade pages and the trade
 * directions.
 */
package com.obdatro.imaster.market.fastTrade;

import android.content.Context;

import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.trade.query.parser.TodayEntrustParser;
import com.obdatro.imaster.trade.stockHolding.CancelListPaser;
import com.obdatro.imaster.trade.stockHolding.HoldingParser;
import com.obdatro.imaster.trade.stockHolding.MoneyParser;
import com.obdatro.imaster.trade.stockbuy.parser.CommitParser;

import java.util.HashMap;

public class FastTradeNetInterface {

    //判断点击设置弹出框类型
    public static enum DlgType {
        BUY_SELL, BUY_SELL_CONFIRM,
        CANCEL, CANCEL_CONFIRM,
        RETRADE, ALL, FIRST_PAGE
    }

    public static enum TRADE_DIRECTION {
        BUY, SELL
    }

    public static void getUsefulMoney(Context context, INetCallback<MoneyParser> iNetCallback) {
        if (context == null) {
            return;
        }

        HashMap<String, String> params = NetUtils.getTradeNormalParams(context);
        params.put("funcNo", "301504");
        NetUtils.doVolleyRequest(NetUtils.getTradeUrl(), params, iNetCallback, new MoneyParser());
    }

    /*
    * 获取持仓
    */
    public static void getStockHoldingData(Context context, INetCallback<HoldingParser> iNetCallback) {
        if (context == null) {
            return;
        }

        HashMap<String, String> params = NetUtils.getTradeNormalParams(context);
        params.put("funcNo", "301503");

        // Unlike the other parsers here, HoldingParser is given the request parameters.
        NetUtils.doVolleyRequest(NetUtils.getTradeUrl(), params, iNetCallback, new HoldingParser(params));
    }

    /*
     * 获取可撤单列表
     */
    public static void getStockCancelList(Context context, INetCallback<CancelListPaser> iNetCallback) {
        if (context == null) {
            return;
        }

        HashMap<String, String> params = NetUtils.getTradeNormalParams(context);
        params.put("funcNo", "301515");

        NetUtils.doVolleyRequest(NetUtils.getTradeUrl(), params, iNetCallback, new CancelListPaser());
    }

    /*
    * 获取当日委托列表
    *
    */
    public static void getTodayEntrustList(Context context,boolean isMarginCollateral ,INetCallback<TodayEntrustParser> iNetCallback) {
        if (context == null) {
            return;
        }

        // This initial map is replaced in both branches below.
        HashMap<String, String> params = new HashMap<String, String>();
        String url;

        // The margin branch uses the margin URL and parameters plus the token and loan token. Only
        // this branch's funcNo differs from getAllTodayEntrustList, since both non-margin branches
        // send the same funcNo.
        if (isMarginCollateral) {
           url = NetUtils.getMarginTradeUrl();
            params = NetUtils.getMarginTradeParams(context);
            NetUtils.addToken(params, context);
            NetUtils.addLoanToken(params, context);
            params.put("funcNo","303017");
        } else {
            url = NetUtils.getTradeUrl();
            params = NetUtils.getTradeNormalParams(context);
            params.put("funcNo", "301508");
        }

        NetUtils.doVolleyRequest(url, params, iNetCallback, new TodayEntrustParser());
    }

    /*
    * 获取当日委托列表
    *
    */
    public static void getAllTodayEntrustList(Context context,boolean isMarginCollateral ,INetCallback<TodayEntrustParser> iNetCallback) {
        if (context == null) {
            return;
        }

        HashMap<String, String> params = new HashMap<String, String>();
        String url;

        if (isMarginCollateral) {
            url = NetUtils.getMarginTradeUrl();
            params = NetUtils.getMarginTradeParams(context);
            NetUtils.addToken(params, context);
            NetUtils.addLoanToken(params, context);
            params.put("funcNo","303016");
        } else {
            url = NetUtils.getTradeUrl();
            params = NetUtils.getTradeNormalParams(context);
            params.put("funcNo", "301508");
        }

        NetUtils.doVolleyRequest(url, params, iNetCallback, new TodayEntrustParser());
    }
    /*
     * 获取提交可用委托信息
     *
     */
    public static void getCommitInfo(Context context,String stockCode,String stockExchange ,INetCallback<CommitParser> iNetCallback) {
        if (context == null) {
            return;
        }

        HashMap<String, String> params = NetUtils.getTradeNormalParams(context);
        // stockCode and stockExchange are put in as given, with no null or format check.
        params.put("funcNo","400000");
        params.put("stock_code",stockCode);
        params.put("market",stockExchange);

        NetUtils.doVolleyRequest(NetUtils.getTradeUrl(), params, iNetCallback, new CommitParser());
    }
}
