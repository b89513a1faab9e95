/*
 * Fetches quotes for a batch of symbols and delivers them as one QuoteResponse. Symbols are
 * grouped by market suffix or permission, and each group becomes one sub-request sent from a
 * pooled thread. sendGrouped sets a CounterUtil to the number of groups. Each group's reply or
 * failure then goes through mergeResponse or deliverResult, which ask
 * counter.isDecrementFinished(), and only the call for which it returns true reorders the merged
 * data to the requested symbol array and calls back. Futures, exchange and plate groups go to
 * their own request classes; the rest use GET /quote with a permission header and
 * OptionTQuoteParser. A send while the counter is above zero is refused with -7, so an instance
 * serves one batch at a time.
 */
package com.drateto.core.request;

import android.text.TextUtils;

import com.drateto.core.AddValueModel;
import com.drateto.core.AppInfo;
import com.drateto.core.QuoteItem;
import com.drateto.core.bean.log.ErrorInfo;
import com.drateto.core.disklrucache.L;
import com.drateto.core.model.QuoteRequestModel;
import com.drateto.core.network.HttpData;
import com.drateto.core.network.IRequestInfoCallback;
import com.drateto.core.network.TCPThreadPoolManager;
import com.drateto.core.parser.OptionTQuoteParser;
import com.drateto.core.parser.QuoteFuturesParser;
import com.drateto.core.parser.plate.PlateColumnsBuilder;
import com.drateto.core.permission.MarketPermission;
import com.drateto.core.request.plate.PlateIndexQuoteRequest;
import com.drateto.core.response.IResponseCallback;
import com.drateto.core.response.IResponseInfoCallback;
import com.drateto.core.response.QuoteResponse;
import com.drateto.core.util.CounterUtil;
import com.drateto.core.util.ExchangeUtil;
import com.drateto.core.util.StockCatagoryUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 单次请求,返回单次相应
 * 多次请求,返回单次相应(等待所有应答完成后)
 */
public class QuoteRequest extends Request {
    private final String tag = QuoteRequest.class.getSimpleName();
    /**
     * Version passed to get() for the /quote call; it is protected so subclasses can change it.
     */
    protected String apiVersion = "v3";
    /**
     * Number of groups still outstanding in the current batch. It is set in sendGrouped, and a
     * value above zero makes a new send fail with -7.
     */
    private final CounterUtil counter = new CounterUtil();
    /**
     * Accumulates merged replies across group callbacks. It is set back to null after each
     * delivery so the next batch starts empty.
     */
    private QuoteResponse cachedResponse;

    /**
     * Failure path for one group; it merges nothing. If this was the last outstanding group and
     * earlier groups left quote items, the caller still gets that partial response and this error
     * is not reported. Otherwise the caller gets this group's ErrorInfo.
     */
    private void deliverResult(IResponseCallback callback, ErrorInfo errorInfo, String[] code) {
        if (counter.isDecrementFinished()) {
            if (null != cachedResponse && null != cachedResponse.quoteItems && cachedResponse.quoteItems.size() > 0) {
                try {
                    // 对数据进行个别处理
                    // 维持顺序
                    alignToSymbols(cachedResponse, code);
                    // Exceptions thrown by the caller's callback are caught here, so the cache is
                    // still cleared below.
                    callback.callback(cachedResponse);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                cachedResponse = null;
            } else {
                // Cleared before reporting so a reused instance does not carry stale data into its
                // next batch.
                cachedResponse = null;
                notifyErrorInfo(callback, errorInfo);
            }
        }
    }

    /**
     * Rebuilds quoteItems and addValueModel so that position i matches code[i], with code.length
     * entries in each list. Each position takes the first item whose id (or getCode()) equals the
     * code, or an empty placeholder if none does. Items matching no code are dropped. Example:
     * code {"A.sh","B.hk"} with items [B, A] gives [A, B]; with items [A] only, it gives [A, empty
     * QuoteItem]. A null or empty code array leaves both lists empty.
     */
    private void alignToSymbols(QuoteResponse response, String[] code) {
        ArrayList<QuoteItem> quoteItems = new ArrayList<>();
        ArrayList<AddValueModel> addValueModels = new ArrayList<>();
        if (null != code && code.length > 0) {
            for (int i1 = 0; i1 < code.length; i1++) {
                QuoteItem quoteItem;
                if (null != response.quoteItems) {
                    quoteItem = new QuoteItem();
                    for (int i2 = 0; i2 < response.quoteItems.size(); i2++) {
                        if (response.quoteItems.get(i2) == null)
                            continue;
                        if (code[i1].equals(response.quoteItems.get(i2).id)) {
                            quoteItem = response.quoteItems.get(i2);
                            break;
                        }
                    }
                } else {
                    quoteItem = new QuoteItem();
                }
                // Index i1 always equals the current size, so this appends.
                quoteItems.add(i1, quoteItem);

                AddValueModel addValueModel;
                if (response.addValueModel != null) {
                    addValueModel = new AddValueModel();
                    for (int i2 = 0; i2 < response.addValueModel.size(); i2++) {
                        if (response.addValueModel.get(i2) == null) {
                            continue;
                        }
                        if (code[i1].equals(response.addValueModel.get(i2).getCode())) {
                            addValueModel = response.addValueModel.get(i2);
                            break;
                        }
                    }
                } else {
                    addValueModel = new AddValueModel();
                }
                addValueModels.add(i1, addValueModel);
            }
        }
        response.quoteItems = quoteItems;
        response.addValueModel = addValueModels;
    }

    /**
     * Synchronized on this, like sendGrouped, so replies arriving on different threads append one
     * at a time. The first non-null reply becomes the cache itself, and later replies addAll their
     * non-empty lists into it. A null reply adds nothing but still counts toward completion.
     */
    private synchronized void mergeResponse(String[] code, QuoteResponse quoteResponse1, IResponseCallback callback) {
        if (null == cachedResponse) {
            cachedResponse = quoteResponse1;
        } else if (null != quoteResponse1) {
            if (quoteResponse1.BrokerInfoListBuy != null && !quoteResponse1.BrokerInfoListBuy.isEmpty()) {
                if (null == cachedResponse.BrokerInfoListBuy) {
                    cachedResponse.BrokerInfoListBuy = quoteResponse1.BrokerInfoListBuy;
                } else {
                    cachedResponse.BrokerInfoListBuy.addAll(quoteResponse1.BrokerInfoListBuy);
                }
            }
            if (quoteResponse1.BrokerInfoListSell != null && !quoteResponse1.BrokerInfoListSell.isEmpty()) {
                if (null == cachedResponse.BrokerInfoListSell) {
                    cachedResponse.BrokerInfoListSell = quoteResponse1.BrokerInfoListSell;
                } else {
                    cachedResponse.BrokerInfoListSell.addAll(quoteResponse1.BrokerInfoListSell);
                }
            }
            if (quoteResponse1.OrderQuantityBuyList != null && !quoteResponse1.OrderQuantityBuyList.isEmpty()) {
                if (null == cachedResponse.OrderQuantityBuyList) {
                    cachedResponse.OrderQuantityBuyList = quoteResponse1.OrderQuantityBuyList;
                } else {
                    cachedResponse.OrderQuantityBuyList.addAll(quoteResponse1.OrderQuantityBuyList);
                }
            }
            if (quoteResponse1.OrderQuantityList != null && !quoteResponse1.OrderQuantityList.isEmpty()) {
                if (null == cachedResponse.OrderQuantityList) {
                    cachedResponse.OrderQuantityList = quoteResponse1.OrderQuantityList;
                } else {
                    cachedResponse.OrderQuantityList.addAll(quoteResponse1.OrderQuantityList);
                }
            }
            if (quoteResponse1.OrderQuantitySellList != null && !quoteResponse1.OrderQuantitySellList.isEmpty()) {
                if (null == cachedResponse.OrderQuantitySellList) {
                    cachedResponse.OrderQuantitySellList = quoteResponse1.OrderQuantitySellList;
                } else {
                    cachedResponse.OrderQuantitySellList.addAll(quoteResponse1.OrderQuantitySellList);
                }
            }
            if (quoteResponse1.quoteItems != null && !quoteResponse1.quoteItems.isEmpty()) {
                if (null == cachedResponse.quoteItems) {
                    cachedResponse.quoteItems = quoteResponse1.quoteItems;
                } else {
                    cachedResponse.quoteItems.addAll(quoteResponse1.quoteItems);
                }
            }
            if (quoteResponse1.addValueModel != null && !quoteResponse1.addValueModel.isEmpty()) {
                if (null == cachedResponse.addValueModel) {
                    cachedResponse.addValueModel = quoteResponse1.addValueModel;
                } else {
                    cachedResponse.addValueModel.addAll(quoteResponse1.addValueModel);
                }
            }
        }
        L.i(tag, "QuoteRequest:success: [sssss]= " + counter.get());
        // Unlike deliverResult, a finished batch with no data here is delivered as a response, not
        // as an error.
        if (counter.isDecrementFinished()) {
            if (null == cachedResponse) {
                // With no data at all, the caller gets one empty QuoteItem and AddValueModel per
                // requested code after alignment.
                cachedResponse = new QuoteResponse();
            }
            try {
                // 对数据进行个别处理
                // 维持顺序
                alignToSymbols(cachedResponse, code);
                callback.callback(cachedResponse);
            } catch (Exception e) {
                L.printStackTrace(e);
            }
            cachedResponse = null;
        }
    }


    /**
     * Sends one group to the backend chosen by its key splitCode. Each branch reports back through
     * mergeResponse or deliverResult so the group is counted toward completion. The full code
     * array is passed along only so the final delivery can be aligned to it.
     */
    private void dispatchByType(final String[] code, String codeStr, String splitCode, int[] cols, int[] paramCols, final IResponseCallback callback) {
        if ("none".equals(splitCode)) {
            // Symbols without a dot that are not futures end up under "none". They are answered
            // immediately with an empty merge and so appear as placeholders in the result.
            mergeResponse(code, new QuoteResponse(), callback);
            return;
        }
        if (StockCatagoryUtil.futuresCode(splitCode)) {
            String[] columns = QuoteFuturesParser.getFuturesColumns(
                    QuoteRequestModel.toFieldColumns(cols), 0);

            new QuoteFuturesRequest().send(codeStr, columns, new IResponseInfoCallback<QuoteResponse>() {
                @Override
                public void callback(QuoteResponse fromFutureReq) {
                    mergeResponse(code, fromFutureReq, callback);
                }

                @Override
                public void exception(ErrorInfo errorInfo) {
                    deliverResult(callback, errorInfo, code);
                }
            });
        } else if (ExchangeUtil.exchangeCode(splitCode)) {
            new QuoteDetailExchangeRequest().send(codeStr, splitCode, new IResponseInfoCallback<QuoteResponse>() {
                @Override
                public void callback(QuoteResponse fromFutureReq) {
                    mergeResponse(code, fromFutureReq, callback);
                }

                @Override
                public void exception(ErrorInfo errorInfo) {
                    deliverResult(callback, errorInfo, code);
                }
            });
        } else if (StockCatagoryUtil.isPlateCode(splitCode)) {
            // Plate requests combine the field columns and the param columns into one column
            // array.
            final int[] plateColumns = PlateColumnsBuilder.build(QuoteRequestModel.toFieldColumns(cols), buildParamColumns(paramCols));
            new PlateIndexQuoteRequest().send(codeStr, plateColumns, new IResponseInfoCallback<QuoteResponse>() {
                @Override
                public void callback(QuoteResponse quoteResponse) {
                    mergeResponse(code, quoteResponse, callback);
                }

                @Override
                public void exception(ErrorInfo errorInfo) {
                    deliverResult(callback, errorInfo, code);
                }
            });
        } else {
            final int[] columns = buildColumns(cols);
            final int[] paramColumns = buildParamColumns(paramCols);
            IRequestInfoCallback iRequestInfoCallback = new IRequestInfoCallback() {
                @Override
                public void callback(HttpData data) {
                    QuoteResponse quoteResponse;
                    try {
                        // Hook for subclasses to see the raw body before it is parsed.
                        onRawData(data.data);

                        quoteResponse = OptionTQuoteParser.parseQuote(columns, paramColumns, data.data);
                    } catch (Exception e) {
                        L.printStackTrace(e);
                        // A parse failure is merged as a null reply so the group still counts and
                        // other groups' data is delivered.
                        quoteResponse = null;
                    } catch (Error e) {
                        // An Error still counts the group before it is rethrown, so the batch can
                        // still finish.
                        mergeResponse(code, null, callback);
                        throw e;
                    }
                    mergeResponse(code, quoteResponse, callback);
                }

                @Override
                public void exception(ErrorInfo errorInfo) {
                    deliverResult(callback, errorInfo, code);
                }
            };

            // For "hk" groups the key is already a permission string (set in sendGrouped); it is
            // uppercased and kept only if MarketPermission maps it to a market. For other groups,
            // the first symbol's permission is used for the whole group.
            String permis;
            if (splitCode.contains("hk")) {
                permis = splitCode.toUpperCase();

                if (TextUtils.isEmpty(MarketPermission.getInstance().getMarket(splitCode))) {
                    permis = null;
                }
            } else {
                if (codeStr.contains(",")) {
                    String[] temp = codeStr.split(",");

                    permis = MarketPermission.getInstance().getPermission(temp[0]);
                } else {
                    permis = MarketPermission.getInstance().getPermission(codeStr);
                }
            }

            // Without a permission the request is not sent, and the caller gets 9999 when this is
            // the last group and nothing was merged.
            if (TextUtils.isEmpty(permis)) {
                if (counter.get() == 1 && null == cachedResponse) {
                    // The result is ignored; the call is made so this group is counted like the
                    // others before the error is sent.
                    counter.isDecrementFinished();
                    notifyError(callback, 9999, "No Permission");
                } else {
                    // Counted as an empty reply so data from other groups can still be delivered.
                    mergeResponse(code, null, callback);
                }

                return;
            }

            String params = QuoteRequestModel.buildParam(columns, paramColumns);

            String[][] headers;

            if (TextUtils.isEmpty(permis)) {
                headers = new String[][]
                        {
                                {"Token", AppInfo.token},
                                {"Symbol", codeStr},
                                {"Param", params}
                        };
            } else {
                headers = new String[][]
                        {
                                {"Token", AppInfo.token},
                                {"Symbol", codeStr},
                                {"Param", params},
                                {"permis", permis}
                        };
            }

            // The permission string is mapped to the server type that get() sends to.
            String market = MarketPermission.getInstance().getMarket(permis);

            get(market, "/quote",
                    headers,
                    iRequestInfoCallback, apiVersion);
        }
    }

    /**
     * Runs on the pool thread and holds this object's lock for the whole grouping and dispatch.
     * The key is the text after the last '.', with "uk" replaced by "sh". Symbols whose key
     * contains hk are keyed by their permission, sh/sz options and sh indexes get special keys,
     * dotless futures are keyed by their permission, and everything else is "none". Example:
     * {"600000.sh","000001.sz","600036.sh"} gives sh→"600000.sh,600036.sh" and sz→"000001.sz", so
     * the counter is 2.
     */
    private void sendGrouped(final String[] code, final int[] cols, final int[] paramCols, final IResponseCallback callback) {
        synchronized (this) {
            if (null == code || code.length == 0) {
                notifyError(callback, -4, "参数有误");
                return;
            }
            if (counter.get() > 0) {
                notifyError(callback, -7, "使用有误,该类正在请求其他数据,可重新创建对象使用");
                return;
            }
            Map<String, StringBuilder> map = new HashMap<>();
            for (String item : code) {
                String codeShort = "none";
                if (null != item && item.contains(".")) {
                    codeShort = item.substring(item.lastIndexOf(".") + 1).replace("uk", "sh");

                    if (codeShort.contains("hk")) {
                        String permission = MarketPermission.getInstance().getPermission(item);

                        // An hk symbol with no permission is left out of every group, but it still
                        // shows as an empty placeholder after alignment because alignment uses the
                        // full code array.
                        if (null == permission)
                            continue;
                        codeShort = permission;
                    } else { // 期权特殊处理
                        if (StockCatagoryUtil.isHandleShOption(item)) {
                            codeShort = "shopt";
                        } else if (StockCatagoryUtil.isHandleSzOption(item)) {
                            codeShort = "szopt";
                        } else if (StockCatagoryUtil.isShIndex(item)) {
                            codeShort = "shindex";
                        }
                    }
                } else if (ExchangeUtil.futuresCode(item)) { // 期货特殊处理
                    codeShort = MarketPermission.getInstance().getPermission(item);
                    if (null == codeShort)
                        continue;
                }

                StringBuilder sb = map.get(codeShort);
                if (null == sb) {
                    sb = new StringBuilder();
                }
                // The trailing comma is trimmed before dispatch.
                sb.append(item).append(",");
                map.put(codeShort, sb);
            }
            if (map.size() > 0) {
                // Set before any dispatch because the "none" and no-permission paths merge
                // synchronously inside this loop. HashMap order does not matter, since the result
                // is aligned afterwards.
                counter.setCount(map.size());
                for (Map.Entry<String, StringBuilder> item : map.entrySet()) {
                    String codeTemp = item.getValue().toString();
                    codeTemp = codeTemp.substring(0, codeTemp.length() - 1);
                    // "bj" and "gb" groups ignore the caller's columns and are sent with {-1} and
                    // no param columns.
                    if (!item.getKey().equals("bj") && !"gb".equals(item.getKey())) {
                        dispatchByType(code, codeTemp, item.getKey(), cols, paramCols, callback);
                    } else {
                        dispatchByType(code, codeTemp, item.getKey(), new int[]{-1}, null, callback);
                    }
                }
            } else {
                // Every symbol was left out for lack of permission.
                notifyError(callback, -8, "抱歉,您无该股票类型权限");
            }
        }
    }

    /**
     * With no columns given, field column 2 is requested; any columns are mapped through
     * QuoteRequestModel.toFieldColumns.
     */
    private int[] buildColumns(int[] cols) {
        if (null == cols || cols.length == 0) {
            cols = QuoteRequestModel.toFieldColumns(new int[]{2});
        } else {
            cols = QuoteRequestModel.toFieldColumns(cols);
        }
        return cols;
    }

    /**
     * The default {0} is returned as is, while non-empty input is mapped through toFieldColumns.
     */
    private int[] buildParamColumns(int[] paramCols) {
        if (null == paramCols || paramCols.length == 0) {
            paramCols = new int[]{0};
        } else {
            paramCols = QuoteRequestModel.toFieldColumns(paramCols);
        }
        return paramCols;
    }

    // 复写该方法,取到行情原始报文字段
    protected void onRawData(String data) {

    }

    /**
     * 已弃用
     * <br/>
     * 使用为send(final String[] code, final int[] cols, final int[] paramCols, final IResponseCallback callback)
     */
    @Deprecated
    public void send(final String code, final String dum, IResponseCallback callback) {
        // The dum argument is not used; the string is split on commas into the array form.
        if (TextUtils.isEmpty(code)) {
            notifyError(callback, -4, "参数有误");
            return;
        }
        if (counter.get() > 0) {
            notifyError(callback, -7, "使用有误,该类正在请求其他数据,可重新创建对象使用");
            return;
        }
        send(code.split(","), callback);
    }

    /**
     * 已弃用
     * <br/>
     * 使用为send(final String[] code, final int[] cols, final int[] paramCols, final IResponseCallback callback)
     */
    @Deprecated
    public void send(final String[] code, final IResponseCallback callback) {
        // Null cols and paramCols fall back to the defaults in buildColumns and buildParamColumns.
        send(code, null, null, callback);
    }

    /**
     * 请求入口
     * <br/>
     * code 股票代码
     * <br/>
     * cols 基本数据字段,已有定义为准,详见QuoteRequestModel.java文件
     * <br/>
     * paramCols 参数选取字段,可传可不传,详见QuoteRequestModel.java文件
     * <br/>
     * callback 同其他,详见IResponseCallback
     */
    public void send(final String[] code, final int[] cols, final int[] paramCols, final IResponseCallback callback) {
        // Validation errors are also reported from the pool thread, not from the caller's thread.
        TCPThreadPoolManager.execute(new Runnable() {
            @Override
            public void run() {
                sendGrouped(code, cols, paramCols, callback);
            }
        });
    }
}
