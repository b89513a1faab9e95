/*
 * Sends a detailed quote request for one symbol and returns the parsed result through the caller's
 * callback. Codes matched by StockCatagoryUtil.futuresCode, ExchangeUtil.exchangeCode or
 * StockCatagoryUtil.isPlateCode are handed to their own request classes. For every other code, the
 * column arrays are normalised, a permission is looked up from MarketPermission, and a GET is sent
 * to a 5-level or 10-level endpoint. The response callback picks the level-1 or level-2 parser.
 * When the first item is an option, a second send fetches its underlying security and merges that
 * into the item before answering.
 */
package com.drateto.core.request;

import android.text.TextUtils;

import com.drateto.core.AppInfo;
import com.drateto.core.bean.log.ErrorInfo;
import com.drateto.core.model.QuoteRequestModel;
import com.drateto.core.network.HttpData;
import com.drateto.core.network.IRequestInfoCallback;
import com.drateto.core.parser.QuoteFuturesParser;
import com.drateto.core.parser.OptionTQuoteParser;
import com.drateto.core.parser.plate.PlateColumnsBuilder;
import com.drateto.core.parser.formatter.DefaultFormatConfig;
import com.drateto.core.parser.formatter.QuoteItemFormatter;
import com.drateto.core.permission.MarketPermission;
import com.drateto.core.request.plate.PlateIndexQuoteRequest;
import com.drateto.core.response.IResponseCallback;
import com.drateto.core.response.IResponseInfoCallback;
import com.drateto.core.response.QuoteResponse;
import com.drateto.core.response.Response;
import com.drateto.core.util.ExchangeUtil;
import com.drateto.core.util.FormatUtility;
import com.drateto.core.util.StockCatagoryUtil;

/**
 * v3查詢股票的詳盡報價（內容包含5或10檔賣賣價量）
 */
public class QuoteDetailRequest extends Request {

    /**
     * 將欄位轉換為行情欄位。
     *
     * @param typeAndCol 欄位值陣列
     * @return 轉換過的行情欄位陣列，若引數為null或長度0則回傳{-1}
     */
    private int[] convertColumnsByType(int[] typeAndCol) {
        // Null and empty input both become the single-element {-1}, so
        // QuoteRequestModel.convertByType is never called with an empty array.
        if (typeAndCol == null || typeAndCol.length == 0)
            return new int[]{-1};

        // This conversion is used only on the ordinary stock route. The futures and plate routes
        // use convertColumnsByCode instead.
        int[] result = QuoteRequestModel.convertByType(typeAndCol);
        return result;
    }

    /**
     * 將欄位轉換為行情欄位
     *
     * @param typeAndCol 欄位值陣列
     * @return 轉換過的行情欄位陣列，若引數為null或長度0則回傳{-1}
     */
    private int[] convertColumnsByCode(int[] typeAndCol) {
        if (typeAndCol == null || typeAndCol.length == 0)
            return new int[]{-1};

        // Feeds the futures and plate routes in send, where the converted codes are turned into
        // futures column names or plate columns.
        int[] result = QuoteRequestModel.convertByCode(typeAndCol);
        return result;
    }

    /**
     * 檢查欄位如果為null或長度為0時回傳一個預設值
     *
     * @param typeAndCol 欄位陣列
     * @return 如果引數為null或長度0時回傳{-1}，否則回傳引數值
     */
    private int[] columnsOrDefault(int[] typeAndCol) {
        // Unlike the two converters, this returns the caller's own array reference, not a new one.
        if (typeAndCol == null || typeAndCol.length == 0)
            return new int[]{-1};

        return typeAndCol;
    }

    /**
     * 取得股票的詳盡報價（內容包含5或10檔賣賣價量）
     *
     * @param stockCode 商品代號
     * @param stockType 商品類型，已棄用
     * @param callback  請求結果回呼
     */
    @Deprecated
    public void send(String stockCode,
                     int stockType,
                     IResponseCallback callback) {
        // stockType is ignored. Like the other overloads, this ends in the five-argument send with
        // a null pkey.
        send(stockCode, null, callback);
    }

    /**
     * 取得股票的詳盡報價（內容包含5或10檔賣賣價量）
     *
     * @param stockCode 商品代號
     * @param stockType 商品類型，已棄用
     * @param pkey      附加在商品代號後的參數
     * @param callback  請求結果回呼
     */
    @Deprecated
    public void send(String stockCode,
                     int stockType,
                     String pkey,
                     IResponseCallback callback) {
        send(stockCode, pkey, null, null, callback);
    }

    /**
     * 取得股票的詳盡報價（內容包含5或10檔賣賣價量）
     *
     * @param stockCode 商品代號
     * @param stockType 商品類型，已棄用
     * @param pkey      附加在商品代號後的參數
     * @param columns   傳遞的參數column，若引數為null 則傳遞參數{-1}
     * @param OColumns  傳遞的參數OColumn，若引數為null 則傳遞參數{-1}
     * @param callback  請求結果回呼
     */
    @Deprecated
    public void send(String stockCode,
                     int stockType,
                     String pkey,
                     int[] columns,
                     int[] OColumns,
                     IResponseCallback callback) {
        send(stockCode, pkey, columns, OColumns, callback);
    }

    /**
     * 取得股票的詳盡報價（內容包含5或10檔賣賣價量）
     *
     * @param stockCode 商品代號
     * @param stockType 商品類型，已棄用
     * @param columns   傳遞的參數column，若引數為null 則傳遞參數{-1}
     * @param OColumns  傳遞的參數OColumn，若引數為null 則傳遞參數{-1}
     * @param callback  請求結果回呼
     */
    @Deprecated
    public void send(String stockCode,
                     int stockType,
                     int[] columns,
                     int[] OColumns,
                     IResponseCallback callback) {
        send(stockCode, null, columns, OColumns, callback);
    }

    /**
     * 取得股票的詳盡報價（內容包含5或10檔賣賣價量）
     *
     * @param stockCode 商品代號
     * @param callback  請求結果回呼
     */
    public void send(String stockCode,
                     IResponseCallback callback) {
        send(stockCode, null, callback);
    }

    /**
     * 取得股票的詳盡報價（內容包含5或10檔賣賣價量）
     *
     * @param stockCode 商品代號
     * @param pkey      附加在商品代號後的參數
     * @param callback  請求結果回呼
     */
    public void send(String stockCode,
                     String pkey,
                     IResponseCallback callback) {
        send(stockCode, pkey, null, null, callback);
    }

    /**
     * 取得股票的詳盡報價（內容包含5或10檔賣賣價量）
     *
     * @param stockCode 商品代號
     * @param pkey      附加在商品代號後的參數
     * @param columns   傳遞的參數column，若引數為null 則傳遞參數{-1}
     * @param OColumns  傳遞的參數OColumn，若引數為null 則傳遞參數{-1}
     * @param callback  請求結果回呼
     */
    public void send(String stockCode,
                     String pkey,
                     int[] columns,
                     int[] OColumns,
                     IResponseCallback callback) {
        // The text after the first dot selects the market branch, so a code with no dot is
        // rejected with error -4 and no request is made.
        if (TextUtils.isEmpty(stockCode) || !stockCode.contains(".")) {
            notifyError(callback, -4, "参数有误");
            return;
        }

        int point = stockCode.indexOf(".");
        // The suffix is taken after the first dot. For "A.B.hk" it is "B.hk", so
        // equalsIgnoreCase("hk") fails while the contains checks below can still match.
        final String suffix = stockCode.substring(point + 1);

        // The order of the checks matters. A code matching the futures, exchange or plate test is
        // routed away before any suffix check, and a code matching several tests goes to the
        // first.
        if (StockCatagoryUtil.futuresCode(stockCode)) {//期貨
            String[] cffColumns = QuoteFuturesParser.getFuturesColumns(convertColumnsByCode(columns), 1);
            QuoteDetailFuturesRequest futuresRequest = new QuoteDetailFuturesRequest();
            futuresRequest.send(stockCode, cffColumns, callback);

            return;
        } else if (ExchangeUtil.exchangeCode(stockCode)) {//外匯
            final String stockSymble = stockCode;
            QuoteDetailExchangeRequest exchangeRequest = new QuoteDetailExchangeRequest();
            exchangeRequest.send(stockSymble, callback);
            return;
        } else if (StockCatagoryUtil.isPlateCode(stockCode)) {//版塊指數
            // Plate columns combine code-converted columns with OColumns defaulted to {-1}.
            int[] plateColumns = PlateColumnsBuilder.build(convertColumnsByCode(columns), columnsOrDefault(OColumns));
            new PlateIndexQuoteRequest().send(stockCode, plateColumns, callback);
            return;
        } else if (suffix.contains("bj") || suffix.contains("gb")) {//bj、gb不傳欄位參數
            columns = new int[]{-1};
            OColumns = null;
        } else {
            // Every other suffix converts columns by type and defaults OColumns to {-1}.
            columns = convertColumnsByType(columns);
            OColumns = columnsOrDefault(OColumns);
        }

        String stockCode_ = stockCode;
        // The arrays were reassigned above, so final copies are needed for the anonymous callback
        // to capture them.
        final int[] columns_ = columns;
        final int[] OColumns_ = OColumns;

        IRequestInfoCallback requestCallbackTmp = new IRequestInfoCallback() {
            @Override
            public void callback(HttpData httpData) {
                QuoteResponse response;
                // For hk, the permission returned in HttpData decides the parser. Null gives error
                // -8, "hk10" selects level-2, and any other value selects level-1.
                if (suffix.equalsIgnoreCase("hk"))//港股根据权限解析
                {
                    if (httpData.permission == null) {
                        notifyError(callback, -8, "抱歉,您无该股票类型权限");
                        return;
                    }
                    if ("hk10".equalsIgnoreCase(httpData.permission)) {
                        response = OptionTQuoteParser.parseLevel2(columns_, OColumns_, httpData.data);
                    } else {
                        response = OptionTQuoteParser.parseLevel1(columns_, OColumns_, httpData.data);
                    }
                } else {
                    // A level-2 suffix gets the level-2 parser, except an exact "bj", which is
                    // always parsed as level-1.
                    if (MarketPermission.getInstance().isLevel2(suffix) && !suffix.equals("bj")) {
                        response = OptionTQuoteParser.parseLevel2(columns_, OColumns_, httpData.data);
                    } else {
                        response = OptionTQuoteParser.parseLevel1(columns_, OColumns_, httpData.data);
                    }
                    //期权需再查询标的证券行情
                    if (response.quoteItems != null && response.quoteItems.size() > 0)//判断不为空

                    {
                        // Option detection looks only at the first item's id and subtype.
                        if (StockCatagoryUtil.isOptionStock(response.quoteItems.get(0).id, response.quoteItems.get(0).subtype)){
                            final QuoteResponse baseResponse = response;
                            // Recursive call: the item's objectID goes through the whole send
                            // again, including routing and the permission check, with the same
                            // pkey and final arrays.
                            send(response.quoteItems.get(0).objectID, pkey, columns_, OColumns_, new IResponseInfoCallback() {
                                @Override
                                public void callback(Response response) {
                                    // If the underlying returns no items, the option response is
                                    // delivered unmerged. The result is cast to QuoteResponse
                                    // without a type check.
                                    if (((QuoteResponse) response).quoteItems == null || ((QuoteResponse) response).quoteItems.size() == 0) {
                                        callback.callback(baseResponse);
                                        return;
                                    }
                                    // Copies the underlying's last price, name, subtype and
                                    // previous close into the option's first item.
                                    baseResponse.quoteItems.get(0).stockLast = ((QuoteResponse) response).quoteItems.get(0).lastPrice;
                                    baseResponse.quoteItems.get(0).stockSymble = ((QuoteResponse) response).quoteItems.get(0).name;//标的股票名称赋值
                                    baseResponse.quoteItems.get(0).stockType = ((QuoteResponse) response).quoteItems.get(0).subtype;//标的subtype赋值
                                    baseResponse.quoteItems.get(0).stockClose = ((QuoteResponse) response).quoteItems.get(0).preClosePrice;//昨收价
                                    // The exercise price is recomputed from raw field "44" using
                                    // the option's market and subtype and the underlying's
                                    // subtype. The whole item is then reformatted with the default
                                    // config, so its derived values reflect the merged fields.
                                    baseResponse.quoteItems.get(0).exePrice = FormatUtility.formatOptionExePrice(baseResponse.quoteItems.get(0).getRawDataMap().get("44"),baseResponse.quoteItems.get(0).market,baseResponse.quoteItems.get(0).subtype,((QuoteResponse) response).quoteItems.get(0).subtype);
                                    //重新处理行权价格

                                    new QuoteItemFormatter(new DefaultFormatConfig()).format(baseResponse.quoteItems.get(0));//格式化行情

                                    callback.callback(baseResponse);
                                }

                                @Override
                                public void exception(ErrorInfo errorInfo) {
                                    // A failure fetching the underlying is reported as an error,
                                    // and the already parsed option response is not delivered.
                                    notifyErrorInfo(callback, errorInfo);
                                }
                            });
                            // The nested send answers asynchronously. Returning here stops the
                            // outer callback from also delivering the unmerged response.
                            return;
                        }
                    }
                }
                // Reached for hk results, non-option results and empty results.
                callback.callback(response);
            }

            @Override
            public void exception(ErrorInfo errorInfo) {
                notifyErrorInfo(callback, errorInfo);
            }
        };

        // The param is built from the final arrays before pkey is added. pkey is joined to the
        // symbol with a comma, so "X.hk" with pkey "p" becomes "X.hk,p".
        String param = QuoteRequestModel.buildParam(columns_, OColumns_);
        if (!TextUtils.isEmpty(pkey))
            stockCode_ = stockCode_ + "," + pkey;

        if (suffix.equalsIgnoreCase("hk"))//港股根据权限请求
        {
            // An hk request needs a non-empty permission string. It is sent as "permis", and
            // getMarket(permission) chooses the host.
            String permission = MarketPermission.getInstance().getPermission(stockCode);
            if (TextUtils.isEmpty(permission)) {
                notifyError(callback, -8, "抱歉,您无该股票类型权限");
                return;
            }
            String[][] params = {
                    {"Token", AppInfo.token},
                    {"Symbol", stockCode_},
                    {"permis", permission},
                    {"Param", param}};
            // "hk10", "hkaz" and "hkdz" are compared case-insensitively and go to /quotentrd10.
            // Any other hk permission goes to /quotentrd5.
            boolean hkaz = "hkaz".equalsIgnoreCase(permission) || "hkdz".equalsIgnoreCase(permission);//hkaz、hkdz权限请求10档
            if ("hk10".equalsIgnoreCase(permission) || hkaz) {
                get(MarketPermission.getInstance().getMarket(permission), "/quotentrd10", params, requestCallbackTmp, "v3");
            } else {
                get(MarketPermission.getInstance().getMarket(permission), "/quotentrd5", params, requestCallbackTmp, "v3");
            }
        } else {
            // When a non-hk permission is missing, error 9999 is reported instead of the hk error
            // -8.
            String permission = MarketPermission.getInstance().getPermission(stockCode);
            if (TextUtils.isEmpty(permission)) {
                notifyError(callback, 9999, "No Permission");
                return;
            }
            String[][] params;
            // When param is null, the Param entry is omitted entirely rather than sent empty.
            if (param != null) {
                params = new String[][]{
                        {"Token", AppInfo.token},
                        {"Symbol", stockCode_},
                        {"Param", param},
                        {"permis", permission}
                };
            } else {
                params = new String[][]{
                        {"Token", AppInfo.token},
                        {"Symbol", stockCode_},
                        {"permis", permission}
                };
            }
            // bj, gi and fe are compared case-insensitively and gb case-sensitively. All four go
            // to /quotentrd5 before level checks. The rest go to level-2 (10-level), then level-1
            // (5-level), and otherwise report 9999 without a request.
            if (suffix.equalsIgnoreCase("bj"))
            {
                get(MarketPermission.getInstance().getMarket(permission), "/quotentrd5", params, requestCallbackTmp, "v3");
            } else if (suffix.equalsIgnoreCase("gi") || suffix.equalsIgnoreCase("fe")) {
                get(MarketPermission.getInstance().getMarket(permission), "/quotentrd5", params, requestCallbackTmp, "v3");
            } else if ("gb".equals(suffix)) {
                get(MarketPermission.getInstance().getMarket(permission), "/quotentrd5", params, requestCallbackTmp, "v3");
            } else if (MarketPermission.getInstance().isLevel2(suffix))//level2接口权限
            {
                get(MarketPermission.getInstance().getMarket(permission), "/quotentrd10", params, requestCallbackTmp, "v3");
            } else if (MarketPermission.getInstance().isLevel1(suffix))//leve1接口权限
            {
                get(MarketPermission.getInstance().getMarket(permission), "/quotentrd5", params, requestCallbackTmp, "v3");
            } else {
                notifyError(callback, 9999, "No Permission");
            }
        }

    }

    /**
     * 取得股票的詳盡報價（內容包含5或10檔賣賣價量）
     *
     * @param stockCode 商品代號
     * @param columns   傳遞的參數column，若引數為null 則傳遞參數{-1}
     * @param OColumns  傳遞的參數OColumn，若引數為null 則傳遞參數{-1}
     * @param callback  請求結果回呼
     */
    @Deprecated
    public void send(String stockCode,
                     int[] columns,
                     int[] OColumns,
                     IResponseCallback callback) {
        // Forwards with a null pkey.
        send(stockCode, null, columns, OColumns, callback);
    }

    /**
     * 取得期貨的詳盡報價（內容包含5或10檔賣賣價量）
     *
     * @param stockCode     商品代號
     * @param futuresColumn 傳遞的期貨欄位
     * @param callback      請求結果回呼
     */
    @Deprecated
    public void sendCff(String stockCode, String futuresColumn,
                        IResponseCallback callback) {
        // Same dot check as send. The comma-separated column string is split, or left null when
        // empty.
        if (TextUtils.isEmpty(stockCode) || !stockCode.contains(".")) {
            notifyError(callback, -4, "参数有误");
            return;
        }

        String[] columns = null;
        if (!TextUtils.isEmpty(futuresColumn)) {
            columns = futuresColumn.split(",");
        }

        QuoteDetailFuturesRequest futuresRequest = new QuoteDetailFuturesRequest();
        futuresRequest.send(stockCode, columns, callback);
    }

    /**
     * 取得期貨的詳盡報價（內容包含5或10檔賣賣價量）
     *
     * @param stockCode     商品代號
     * @param futuresColumn 傳遞的期貨欄位
     * @param callback      請求結果回呼
     */
    public void sendFutures(String stockCode, String[] futuresColumn,
                            IResponseCallback callback) {
        // Unlike sendCff, this does no symbol validation before forwarding.
        QuoteDetailFuturesRequest futuresRequest = new QuoteDetailFuturesRequest();
        futuresRequest.send(stockCode, futuresColumn, callback);
    }
}
