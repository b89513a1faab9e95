package com.drateto.core.request;

import com.drateto.core.AppInfo;
import com.drateto.core.bean.log.ErrorInfo;
import com.drateto.core.network.HttpData;
import com.drateto.core.network.IRequestInfoCallback;
import com.drateto.core.permission.MarketPermission;
import com.drateto.core.response.IResponseCallback;

/**
 * Asks for one page of level-2 trade-by-trade data ("start,count,direction").
 * The reply's numbers use the quote site's own number encoding, which this code base does not
 * have, so a reply is reported as not processable (-1003) instead of being guessed at.
 */
public class L2TickDetailRequestV2 extends Request {

    public void send(final String code, final String param, final String subtype, final IResponseCallback callback) {
        if (code == null || code.isEmpty()) {
            notifyError(callback, -4, "参数有误");
            return;
        }
        String permis = MarketPermission.getInstance().getPermission(code);
        if (permis == null) {
            notifyError(callback, -8, "抱歉,您无该股票类型权限");
            return;
        }
        String sendMarket = (code.endsWith("sh") || code.endsWith("sz"))
                ? "pb" : MarketPermission.getInstance().getMarket(permis);
        get(sendMarket, "/tickdetail", new String[][]{
                {"Token", AppInfo.token},
                {"Symbol", code},
                {"Param", param},
                {"permis", permis}
        }, new IRequestInfoCallback() {
            @Override
            public void callback(HttpData httpData) {
                notifyHttpFailure(callback, httpData);
            }

            @Override
            public void exception(ErrorInfo errorInfo) {
                notifyErrorInfo(callback, errorInfo);
            }
        }, verSion);
    }
}
