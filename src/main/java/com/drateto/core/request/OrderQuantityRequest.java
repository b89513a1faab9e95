/*
 * Requests order-quantity data for a symbol, gated by quote level. The two- and three-argument
 * overloads both funnel into the four-argument send with a null level and broker; the deprecated
 * form discards its level argument. An empty symbol gets error -4. A level-2 level triggers a GET
 * of "/orderQty" on the market mapped from the symbol's permission. A level-1 level gets 9999. Any
 * other level produces no request and no callback.
 */
package com.drateto.core.request;

import android.text.TextUtils;

import com.drateto.core.AppInfo;
import com.drateto.core.bean.log.ErrorInfo;
import com.drateto.core.disklrucache.L;
import com.drateto.core.network.HttpData;
import com.drateto.core.network.IRequestInfoCallback;
import com.drateto.core.parser.OrderQuantityParser;
import com.drateto.core.permission.MarketPermission;
import com.drateto.core.response.IResponseCallback;

public class OrderQuantityRequest extends Request {
    private final String tag = "OrderQuantityRequest";

    public void send(String symbol, IResponseCallback callback) {
        // With a null level, the outcome depends on how isLevel2 and isLevel1 treat null.
        send(symbol, null, null, callback);
    }

    @Deprecated
    public void send(final String symbol, final String level, final IResponseCallback callback) {
        send(symbol, callback);
    }

    public void send(final String symbol, final String level, final String broker, final IResponseCallback callback) {
        if (TextUtils.isEmpty(symbol)) {
            // Only this branch checks for a null callback; the other paths call it directly.
            if (callback != null) {
                notifyError(callback, -4, "参数有误");
            }
            return;
        }
        if (MarketPermission.getInstance().isLevel2(level)) {
            IRequestInfoCallback httpCallback = new IRequestInfoCallback() {

                @Override
                public void callback(final HttpData httpData) {
                    // Parse failures are logged and reported as error -1 instead of propagating
                    // out of the network callback.
                    try {
                        callback.callback(OrderQuantityParser.parseOrderQuantity(httpData.data, level, broker));
                    } catch (Exception e) {
                        L.printStackTrace(e);
                        notifyError(callback, -1, "数据解析失败");
                    }
                }

                @Override
                public void exception(ErrorInfo errorInfo) {
                    notifyErrorInfo(callback, errorInfo);
                }

            };

            // The permission is looked up once and used both as a header and to choose the market
            // host.
            final String permission = MarketPermission.getInstance().getPermission(symbol);
            final String[][] headers = {
                {"Token", AppInfo.token},
                {"Symbol", symbol},
                {"permis", permission}
            };


            get(MarketPermission.getInstance().getMarket(permission), "/orderQty", headers, httpCallback);

        } else if (MarketPermission.getInstance().isLevel1(level)) {
            notifyError(callback, 9999, "No Permission");
        }
    }
}
