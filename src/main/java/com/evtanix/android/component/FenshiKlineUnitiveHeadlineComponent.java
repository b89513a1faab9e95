/*
 * Abstract headline bar that builds a text request for the current stock and sends it through
 * RequestUtils. The page id comes from fenshiType and the frame id from frameId or the current
 * page. Subclasses supply the Component and NetWorkClinet callbacks, and stockInfo must hold a
 * stock code before requestData sends anything.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.evtanix.android.ui.Component;
import com.evtanix.android.ui.NetWorkClinet;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.base.StockMarketUtils;
import com.evtanix.lib.communication.QueueManagement;
import com.evtanix.net.RequestUtils;
import com.evtanix.util.HqCoreUtils;

/**
 * 统一的头条接口
 */
public abstract class FenshiKlineUnitiveHeadlineComponent extends LinearLayout implements Component, NetWorkClinet {

    public int fenshiType;
    public int frameId = -1;
    public EQBasicStockInfo stockInfo;

    public int defaultFlag;

    public FenshiKlineUnitiveHeadlineComponent(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public FenshiKlineUnitiveHeadlineComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FenshiKlineUnitiveHeadlineComponent(Context context) {
        super(context);
    }

    public void requestData(boolean isDirectly) {
        // An empty request text means no stock or no stock code is set, so nothing is sent.
        if (TextUtils.isEmpty(getRequestText())) {
            return;
        }
        int pageid;

        // For A-flag builds with a market in the P0 list, page 1269 replaces the fenshiType
        // mapping.
        if (stockInfo != null && HqCoreUtils.isCorePropertyFlagA() && StockMarketUtils.isMarketInP0List(stockInfo.mMarket)) {
            pageid = 1269;
        } else {
            pageid = getRequestPageId();
        }

        // isDirectly selects the background auto request with its two trailing flags fixed;
        // otherwise the plain sendRequest call gets the same frame, page, instance id and text.
        if (isDirectly) {
            RequestUtils.sendBackgroundAutoRequest(getFrameid(), pageid, QueueManagement.getInstance().getInstanceId(this), getRequestText(), true, false);
        } else {
            RequestUtils.sendRequest(getFrameid(), pageid, QueueManagement.getInstance().getInstanceId(this), getRequestText());
        }
    }

    /**
     * 按分时类型取请求页面id，未知类型返回-1
     */
    public int getRequestPageId() {
        switch (fenshiType) {
            case 1:
            case 2:
            case 16:
            case 17:
                return 1269;
            case 3:
                return 1255;
            case 4:
                return 1253;
            case 6:
            case 8:
                return 1236;
            case 7:
                return 1402;
            case 14:
                return 1248;
            case 20:
                return 4033;
            default:
                return -1;
        }
    }

    public String getRequestText() {

        if (stockInfo == null || TextUtils.isEmpty(stockInfo.mStockCode)) {
            return "";
        }
        // Each field is a CRLF-prefixed key=value pair. For example, code 000001 with a valid
        // market and fenshiType 4 gives stockcode, marketcode, decimal=1 and supportkcbflag=1, in
        // that order.
        StringBuilder builder = new StringBuilder("\r\nstockcode=");
        builder.append(stockInfo.mStockCode);
        if (stockInfo.isMarketIdValiable()) {
            builder.append("\r\nmarketcode=").append(stockInfo.mMarket);
        }
        if (fenshiType == 4) {
            builder.append("\r\ndecimal=1");
        }
        builder.append("\r\nsupportkcbflag=1");
        return builder.toString();
    }

    public int getFrameid() {
        int uiframeId = frameId;
        // -1 is the unset marker; any other value takes precedence over the current page id.
        if (uiframeId != -1) {
            return uiframeId;
        }

        return HqCoreUtils.getCurPageId();
    }

    /**
     * Later checks overwrite earlier ones, so a convertible bond code outside market 147 gives 20
     * even in an L-list market that would otherwise give 16. Results 8, 16 and 20 are fenshiType
     * values that getRequestPageId maps to 1236, 1269 and 4033.
     */
    public int getPageIdForMarket(EQBasicStockInfo info) {
        final String market = info.mMarket;
        final String code = info.mStockCode;
        int pageId = defaultFlag;
        pageId = StockMarketUtils.isMarket219Or217Or92(market) ? 8 : pageId;
        pageId = StockMarketUtils.isMarketInLList(market) ? 16 : pageId;
        pageId = StockMarketUtils.isConvertibleBond(code) && !StockMarketUtils.isMarket147(market) ? 20 : pageId;
        return pageId;
    }
}
