/*
 * Opens the securities market info screen for a stock, either directly from the caller's name,
 * market, code and type, or after an asynchronous quote search when only name, market and code are
 * given. That search fills in the missing type and sub-type. The reminder and trade entries pass
 * straight through to static launchers on SecuritiesMarketInfoActivity. The search path sends a
 * request through NetUtils, and the callback opens the screen for each result whose code and
 * market match the requested ones.
 */
package com.obdatro.imaster.market.impl;

import android.content.Context;

import com.obdatro.imaster.beans.trade.StockBean;
import com.obdatro.imaster.business.market_interface.ISecuritiesMarket;
import com.obdatro.imaster.market.SecuritiesMarketInfoActivity;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.trade.stockbuy.StockParser;
import com.jalvirex.aqf.info.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class SecuritiesMarketImpl implements ISecuritiesMarket {
    @Override
    public void open(Context context, String stkName, String stkMarket, String stkCode, String stkType) {
        SecuritiesMarketInfoActivity.open(context, stkName, stkMarket, stkCode, stkType + "");
    }

    @Override
    public void openRemind(Context context) {
        SecuritiesMarketInfoActivity.openRemind(context);
    }

    @Override
    public void openTrade(final Context context,int tradeType, String stkName, String stkMarket, String stkCode, String stkType) {
        SecuritiesMarketInfoActivity.openTrade(context, tradeType, stkName, stkMarket, stkCode, stkType);
    }

    @Override
    public void open(Context context, String stkName, String stkMarket, String stkCode, String stkType, String cha4SubType) {
        SecuritiesMarketInfoActivity.open(context, stkName, stkMarket, stkCode, stkType, cha4SubType);
    }

    @Override
    public void open(Context context, String stkName, String stkMarket, String stkCode) {
        // No type is known here, so the stock is resolved by searching on its code; stkName is not
        // used, and the name shown comes from the search result.
        searchStock(context, stkCode, stkMarket);
    }

    private void searchStock(final Context context, final String stkCode, final String stkMarket) {
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("funcno", "26100"); //搜索
        paramMap.put("version", "1");
        paramMap.put("type", "0:1:2:3:4:5:6:7:8:9:10:11:12:13:14:15:16:17:18:19:20:21:22:23:24:25:26:27:30:64:65:66:98:99");
        paramMap.put("q", stkCode);
        paramMap.put("count", "20");
        paramMap.put("field", "21:22:23:24:28:148");
        paramMap.put("marketType", "4");
        NetUtils.doVolleyRequest(NetUtils.getQuotationUrl(), paramMap, new INetCallback<StockParser>() {
            @Override
            public void onOk(StockParser result) {
                // Code 0 counts as success; any other code, or an empty result list, shows the
                // same failure toast.
                if (result.getCode() == 0) {
                    ArrayList<StockBean> arrayList = result.getResult();
                    if (arrayList.size() > 0) {
                        // Every bean matching both code and market opens the screen, so two
                        // matches open it twice, while no match opens nothing and shows no toast.
                        for (int i = 0; i < arrayList.size(); i++) {
                            StockBean bean = arrayList.get(i);
                            if (bean != null && stkCode.equals(bean.stkCode) && stkMarket.equals(bean.stkMarket)) {
                                SecuritiesMarketInfoActivity.open(context, bean.stkName, bean.stkMarket, bean.stkCode, bean.stkType, bean.cha4SubType);
                            }
                        }
                    } else {
                        ToastUtils.Toast(context, "网络请求失败");
                    }
                } else {
                    ToastUtils.Toast(context, "网络请求失败");
                }
            }

            @Override
            public void onFail(StockParser result) {
                // On failure the parser's own message is shown.
                ToastUtils.Toast(context, result.getMsg());
            }
        }, new StockParser());
    }
}
