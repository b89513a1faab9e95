/*
 * Serves stock detail screens by turning an InfoParam's service type into an asynchronous request
 * on the shared scheduler and reporting the outcome through an ICallBack. getDataList reads the
 * stored parameter and picks a fetch method by type. Each fetch method builds a Parameter, usually
 * a field map with a bean class, and answers the callback from the response Bundle. The
 * shareholder fetch chains two requests and merges their lists. Hong Kong stock codes get a prefix
 * depending on a protocol flag read from configuration in the constructor.
 */
package com.jalvirex.aqf.info.services;

import android.content.Context;
import android.os.Bundle;

import com.android.thinkive.framework.ThinkiveInitializer;
import com.android.thinkive.framework.compatible.Parameter;
import com.android.thinkive.framework.compatible.ResponseAction;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.ui.interfaces.ICallBack;
import com.jalvirex.aqf.info.beans.FHPSBean;
import com.jalvirex.aqf.info.beans.InfoBean;
import com.jalvirex.aqf.info.beans.ListCacheBean;
import com.jalvirex.aqf.info.beans.ProfileBean;
import com.jalvirex.aqf.info.beans.ShareHolderBean;
import com.jalvirex.aqf.info.beans.ZYSRBean;
import com.jalvirex.aqf.info.beans.ZijiSBean;
import com.jalvirex.aqf.info.beans.parameter.InfoParam;
import com.jalvirex.aqf.info.requests.Request200000_200006;
import com.jalvirex.aqf.info.requests.Request200001;
import com.jalvirex.aqf.info.requests.Request200003;
import com.jalvirex.aqf.info.requests.Request200004;
import com.jalvirex.aqf.info.requests.Request200005;
import com.jalvirex.aqf.info.requests.Request200007;
import com.jalvirex.aqf.info.requests.Request200008;
import com.jalvirex.aqf.info.requests.Request200013;
import com.jalvirex.aqf.info.requests.Request21002;
import com.jalvirex.aqf.info.requests.Request70002;
import com.jalvirex.aqf.info.utils.StringUtils;
import com.jalvirex.aqf.utils.QuotationConfigUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StockDetailInfoServiceImpl extends BasicDetailService {
    /**
     * Service types read from InfoParam.getServiceType(); the three list types share one fetch
     * method, and so do the three single-item types; the values overlap the finance table
     * service's codes, so a type has meaning only within this class.
     */
    public static final int GET_NEW_LIST = 0x01;
    public static final int GET_SINGLE_NEW = 0x02;
    public static final int GET_REPORT_LIST = 0x03;
    public static final int GET_SINGLE_REPORT = 0x04;
    public static final int GET_NOTICE_LIST = 0x05;
    public static final int GET_SINGLE_NOTICE = 0x06;
    public static final int GET_PROFILE = 0x07;
    public static final int GET_FINANCIAL_AFFAIRS = 0x08;
    public static final int GET_SHAREHOLDER = 0x09;
    public static final int GET_ZFB_LIST = 0x0A;
    public static final int GET_DFB_LIST = 0x0B;
    public static final int GET_HSLB_LIST = 0x0C;
    public static final int GET_FHPS = 0x0D;
    public static final int GET_ZIJIN = 0x0E;
    public static final int GET_ZYSR = 0x0F;

    /**
     * True when the configured interface protocol is "1"; then Hong Kong codes get a leading "0"
     * in the fund-flow and top-holder requests.
     */
    private boolean isCrequest = false;

    /**
     * Reads the protocol setting once, so a configuration change affects only services created
     * afterwards.
     */
    public StockDetailInfoServiceImpl(Context context) {

        // The literal is compared first, so a missing config value just falls to the last branch;
        // "0" and any other value both leave the flag false.
        if ("1".equals(QuotationConfigUtils.getConfigValue("INTERFACE_COMMUNICATION_PROTOCOL"))) {
            isCrequest = true;
        } else if ("0".equals(QuotationConfigUtils.getConfigValue("INTERFACE_COMMUNICATION_PROTOCOL"))) {
            isCrequest = false;
        } else {
            isCrequest = false;
        }

    }

    @Override
    public final void getDataList(ICallBack callBack) {
        // getDetailParam throws ParamterWrongException if setDetailParam was never called; the
        // cast assumes the caller stored an InfoParam.
        InfoParam result = (InfoParam) getDetailParam();
        if (result == null) {
            return;
        }

        // Unlisted types fall through the switch, so no request starts and the callback is never
        // called.
        int type = result.getServiceType();
        switch (type) {
        case GET_NEW_LIST:
        case GET_REPORT_LIST:
        case GET_NOTICE_LIST:
            getInfoList(result, callBack);
            break;
        case GET_SINGLE_NEW:
        case GET_SINGLE_REPORT:
        case GET_SINGLE_NOTICE:
            getSingleInfo(result, callBack);
            break;
        case GET_PROFILE:
            getProfile(result, callBack);
            break;
        case GET_FINANCIAL_AFFAIRS:
            getFinancialAffairs(result, callBack);
            break;
        case GET_SHAREHOLDER:
            getShareholder(result, callBack);
            break;
        case GET_DFB_LIST:
            // The three index lists use the same request with 20 rows of page 1 and differ only in
            // arguments: DFB passes order "1" and sort "1", ZFB order "0" and sort "1", HSLB order
            // "0", sort "8" and a field list ending in 8. The stock code is sent as stockIndex.
            getInfoIndexList(GET_DFB_LIST, result.getStockCode(), "1", "1", "20", "1", "22:24:21:23:2:1", callBack);
            break;
        case GET_ZFB_LIST:
            getInfoIndexList(GET_ZFB_LIST, result.getStockCode(), "0", "1", "20", "1", "22:24:21:23:2:1", callBack);
            break;
        case GET_HSLB_LIST:
            getInfoIndexList(GET_HSLB_LIST, result.getStockCode(), "0", "8", "20", "1", "22:24:21:23:2:8", callBack);
            break;
        case GET_FHPS:
            getFHPS(result, callBack);
            break;
        case GET_ZIJIN:
            getZijin(result, callBack);
            break;
        case GET_ZYSR:
            getZYSR(result, callBack);
            break;
        }

    }

    // 主营收入
    private void getZYSR(InfoParam result, final ICallBack callBack) {
        // Pairs each ZYSRBean-side name with a response field name; the request receives this map
        // together with ZYSRBean.class, and the list it stores under "Request200008" is what the
        // callback receives.
        Map<String, String> map = new HashMap<String, String>();

        map.put("endDate", "end_date");
        map.put("project", "project");
        map.put("mainOperIncome", "mainoperincome");

        Parameter parameter = new Parameter();
        parameter.addParameter("stock_code", result.getStockCode());
        parameter.addParameter("market", result.getMarket());
        // The scheduler runs the request, and the anonymous ResponseAction receives the outcome
        // through one of four handlers, each ending in a single callback call.
        ThinkiveInitializer.getInstance().getScheduler().start(new Request200008(parameter, new ResponseAction() {
            // Internal and network errors are reported to the callback as failures throughout this
            // class.
            @Override
            protected void onInternalError(Context context, Bundle bundle) {
                callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
            }

            @Override
            protected void onNetError(Context context, Bundle bundle) {
                callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
            }

            @Override
            protected void onOK(Context context, Bundle bundle) {
                // The success payload is the parcelable list under a key named after the request
                // class; most requests below follow the same pattern.
                callBack.successCallBack(bundle.getParcelableArrayList("Request200008"));
            }

            @Override
            protected void onServerError(Context context, Bundle bundle) {
                callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
            }

        }, map, ZYSRBean.class));
    }

    private void getZijin(InfoParam result, final ICallBack callBack) {

        // Unlike the string maps elsewhere, this one maps each ZijiSBean field to a column
        // position, 0 through 11.
        Map<String, Integer> map = new HashMap<String, Integer>();

        map.put("date", 0);
        map.put("capitaLinFlows", 1);
        map.put("capitalOutFlow", 2);
        map.put("netCapitalFlows", 3);
        map.put("largeOutFlow", 4);
        map.put("largeInflow", 5);
        map.put("smallOutflow", 6);
        map.put("smallFlow", 7);
        map.put("singleOutOfProportion", 8);
        map.put("largeInflowsAccountedFor", 9);
        map.put("smallProportionOfOutflow", 10);
        map.put("smallProportionOfInflow", 11);

        Parameter parameter = new Parameter();
        // For market "HK" with the protocol flag set, the code gets a leading "0", e.g. "1234"
        // becomes "01234"; every other case sends the code unchanged.
        if (result.getMarket().equals("HK")) {
            if (isCrequest) {
                parameter.addParameter("code", "0" + result.getStockCode());
            } else {
                parameter.addParameter("code", result.getStockCode());
            }
        } else {
            parameter.addParameter("code", result.getStockCode());
        }

        parameter.addParameter("market", result.getMarket());
        // A fixed count of "5" is sent with each fund-flow request.
        parameter.addParameter("count", "5");
        ThinkiveInitializer.getInstance().getScheduler().start(new Request70002(parameter, new ResponseAction() {
            @Override
            protected void onInternalError(Context context, Bundle bundle) {
                callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
            }

            @Override
            protected void onNetError(Context context, Bundle bundle) {
                callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
            }

            @Override
            protected void onOK(Context context, Bundle bundle) {
                // The list under "Request70002" has been parsed against the column map above.
                callBack.successCallBack(bundle.getParcelableArrayList("Request70002"));
            }

            @Override
            protected void onServerError(Context context, Bundle bundle) {
                callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
            }

        }, map, ZijiSBean.class));

    }

    private void getFHPS(InfoParam result, final ICallBack callBack) {

        // Maps FHPSBean field names to response field names; the request uses the map for parsing.
        Map<String, String> map = new HashMap<String, String>();

        map.put("nd", "year");
        map.put("fa", "design");
        map.put("cqr", "exdividate");

        Parameter parameter = new Parameter();
        parameter.addParameter("stock_code", result.getStockCode());
        parameter.addParameter("market", result.getMarket());
        ThinkiveInitializer.getInstance().getScheduler().start(new Request200007(parameter, new ResponseAction() {
            @Override
            protected void onInternalError(Context context, Bundle bundle) {
                callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
            }

            @Override
            protected void onNetError(Context context, Bundle bundle) {
                callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
            }

            @Override
            protected void onOK(Context context, Bundle bundle) {
                callBack.successCallBack(bundle.getParcelableArrayList("Request200007"));
            }

            @Override
            protected void onServerError(Context context, Bundle bundle) {
                callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
            }

        }, map, FHPSBean.class));

    }

    /**
     * Sends a ranked list request for a stock index. All paging and sorting values arrive as
     * strings from getDataList, and the map assigns ListCacheBean fields to column positions 0
     * through 5.
     */
    private void getInfoIndexList(int type, String stockIndex, String order, String sort, String rowOfPage,
            String curPage, String field, final ICallBack callBack) {

        Map<String, Integer> map = new HashMap<String, Integer>();

        map.put("name", 0);
        map.put("code", 1);
        map.put("type", 2);
        map.put("market", 3);
        map.put("cacheCol1", 4);
        map.put("cacheCol2", 5);

        Parameter parameter = new Parameter();

        // No market or stock_code key is added here; the stock code travels only as stockIndex.
        parameter.addParameter("sort", sort);

        parameter.addParameter("order", order);

        parameter.addParameter("stockIndex", stockIndex);
        // Every call in getDataList passes "1" and "20" for curPage and rowOfPage.
        parameter.addParameter("curPage", curPage);
        parameter.addParameter("rowOfPage", rowOfPage);
        parameter.addParameter("field", field);

        ThinkiveInitializer.getInstance().getScheduler().start(new Request21002(parameter, new ResponseAction() {
            @Override
            protected void onInternalError(Context context, Bundle bundle) {
                callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
            }

            @Override
            protected void onNetError(Context context, Bundle bundle) {
                callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
            }

            @Override
            protected void onOK(Context context, Bundle bundle) {
                // All three index types return their rows under the single key "Request21002".
                callBack.successCallBack(bundle.getParcelableArrayList("Request21002"));
            }

            @Override
            protected void onServerError(Context context, Bundle bundle) {
                callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
            }

        }, map, ListCacheBean.class));
    }

    /**
     * 获取资讯列表
     */
    private void getInfoList(InfoParam result, final ICallBack callBack) {

        // The same field map and request serve all three list types; only the InfoParam values
        // sent below differ between calls.
        Map<String, String> map = new HashMap<String, String>();
        map.put("id", "id");
        map.put("name", "stock_name");
        map.put("code", "stock_code");
        map.put("title", "title");
        map.put("updateTime", "updatetime");
        map.put("publdate", "publdate");
        map.put("media", "media");
        map.put("infopubldate", "infopubldate");

        Parameter parameter = new Parameter();
        // When StringUtils reports the market as empty, function 200006 is used, otherwise 200000;
        // Request200000_200006 answers both.
        if (StringUtils.isEmptyAsString(result.getMarket())) {
            parameter.addParameter("funcNo", "" + 200006);
        } else {
            parameter.addParameter("funcNo", "" + 200000);
        }
        // Catalog id and query flag are passed through from InfoParam; the query flag is
        // stringified, so a value of 1 is sent as "1".
        parameter.addParameter("catalogid", result.getCatalogId());
        parameter.addParameter("query_flag", String.valueOf(result.getQueryFlag()));
        // The stock code is sent twice, under stock_code and market_stockCode; page number and
        // page size become strings, e.g. page 2 with 20 rows gives "2" and "20".
        parameter.addParameter("stock_code", result.getStockCode());
        parameter.addParameter("market_stockCode", result.getStockCode());
        parameter.addParameter("market", result.getMarket());
        parameter.addParameter("curpage", String.valueOf(result.getCurPage()));
        parameter.addParameter("rowofpage", String.valueOf(result.getPageSize()));

        ThinkiveInitializer.getInstance().getScheduler()
                .start(new Request200000_200006(parameter, new ResponseAction() {

                    @Override
                    protected void onInternalError(Context context, Bundle bundle) {
                        callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
                    }

                    @Override
                    protected void onNetError(Context context, Bundle bundle) {
                        callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
                    }

                    @Override
                    protected void onOK(Context context, Bundle bundle) {
                        // Results for all three list types arrive under the combined request's
                        // key.
                        callBack.successCallBack(bundle.getParcelableArrayList("Request200000_200006"));
                    }

                    @Override
                    protected void onServerError(Context context, Bundle bundle) {
                        callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
                    }

                }, map, InfoBean.class));

    }

    /**
     * 根据ID查询单条资讯
     * 
     * @param result
     * @param callBack
     */
    private void getSingleInfo(InfoParam result, final ICallBack callBack) {

        // A single item is fetched by id alone and parsed into InfoBean, including the content
        // field that the list map leaves out.
        Map<String, String> map = new HashMap<String, String>();
        map.put("content", "content");
        map.put("title", "title");
        map.put("updateTime", "updatetime");
        map.put("infopubldate", "infopubldate");
        map.put("media", "media");

        Parameter parameter = new Parameter();
        // getId() is sent as is; no stock code or market is included.
        parameter.addParameter("id", result.getId());
        ThinkiveInitializer.getInstance().getScheduler().start(new Request200001(parameter, new ResponseAction() {
            @Override
            protected void onInternalError(Context context, Bundle bundle) {
                callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
            }

            @Override
            protected void onNetError(Context context, Bundle bundle) {
                callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
            }

            @Override
            protected void onOK(Context context, Bundle bundle) {
                callBack.successCallBack(bundle.getParcelableArrayList("Request200001"));
            }

            @Override
            protected void onServerError(Context context, Bundle bundle) {
                callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
            }
        }, map, InfoBean.class));

    }

    /**
     * 获取股票个股类型F10中的公司简介数据
     * 
     * @param result
     * @param callBack
     */
    private void getProfile(InfoParam result, final ICallBack callBack) {

        // Field names match the response names one to one, unlike the renamed maps elsewhere.
        Map<String, String> map = new HashMap<String, String>();
        map.put("company_name", "company_name");
        map.put("list_date", "list_date");
        map.put("issue_price", "issue_price");
        map.put("issuevol", "issuevol");
        map.put("state", "state");
        map.put("onelevel_name", "onelevel_name");
        map.put("businessMajor", "businessMajor");
        map.put("company_text", "company_text");

        Parameter parameter = new Parameter();
        parameter.addParameter("stock_code", result.getStockCode());
        parameter.addParameter("market", result.getMarket());
        ThinkiveInitializer.getInstance().getScheduler().start(new Request200003(parameter, new ResponseAction() {
            @Override
            protected void onInternalError(Context context, Bundle bundle) {
                callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
            }

            @Override
            protected void onNetError(Context context, Bundle bundle) {
                callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
            }

            @Override
            protected void onOK(Context context, Bundle bundle) {
                callBack.successCallBack(bundle.getParcelableArrayList("Request200003"));
            }

            @Override
            protected void onServerError(Context context, Bundle bundle) {
                callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
            }
        }, map, ProfileBean.class));

    }

    /**
     * 获取股票个股类型F10中的财务事项数据
     * 
     * @param result
     * @param callBack
     */
    private void getFinancialAffairs(InfoParam result, final ICallBack callBack) {
        // Unlike the other fetches, no field map or bean class is given, and the request receives
        // the app context from NetUtils.
        Parameter parameter = new Parameter();
        parameter.addParameter("stock_code", result.getStockCode());
        parameter.addParameter("market", result.getMarket());
        ThinkiveInitializer.getInstance().getScheduler().start(new Request200013(parameter, new ResponseAction() {
            @Override
            protected void onInternalError(Context context, Bundle bundle) {
                callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
            }

            @Override
            protected void onNetError(Context context, Bundle bundle) {
                callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
            }

            @Override
            protected void onOK(Context context, Bundle bundle) {
                // The whole response Bundle goes to the callback, which must read it itself; no
                // key is unpacked here.
                callBack.successCallBack(bundle);
            }

            @Override
            protected void onServerError(Context context, Bundle bundle) {
                callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
            }
        }, NetUtils.getAppContext()));
    }

    /**
     * Fetches the shareholder summary, then the holder list, and delivers both together in one
     * callback call.
     */
    private void getShareholder(InfoParam result, final ICallBack callBack) {
        // Collects the two stage results in order: index 0 holds the summary list from
        // Request200004, index 1 the holder list from Request200005.
        final List<Object> list = new ArrayList<Object>();

        // This outer map and ShareHolderBean.class go with the first request; the second request
        // builds its own map.
        Map<String, String> map = new HashMap<String, String>();
        map.put("endDate", "end_date");
        map.put("totalShareCapital", "total_share");
        map.put("flowA", "afloats");
        map.put("numberOfShareholders", "shNum");
        map.put("perCapitaHoldings", "average_holdSum");
        Parameter parameter = new Parameter();
        parameter.addParameter("market", result.getMarket());

        parameter.addParameter("stock_code", result.getStockCode());
        // The second request starts only from this request's onOK, so a failure here is reported
        // once and the holder list is never fetched.
        ThinkiveInitializer.getInstance().getScheduler().start(new Request200004(parameter, new ResponseAction() {

            @Override
            protected void onInternalError(Context context, Bundle bundle) {
                callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
            }

            @Override
            protected void onNetError(Context context, Bundle bundle) {
                callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
            }

            @Override
            protected void onOK(Context context, Bundle bundle) {

                // Added first, so it sits at index 0 before the second request is started.
                list.add(bundle.getParcelableArrayList("Request200004"));

                // Shadows the outer map; these names describe individual holders and are also
                // parsed into ShareHolderBean.
                Map<String, String> map = new HashMap<String, String>();
                map.put("nameOfShareholder", "SHList");
                map.put("numOfShareholder", "holdSum");
                map.put("proportionOfShareholders", "pctOfTotalShares");
                map.put("change", "Change");

                Parameter parameter = new Parameter();
                // Market is sent as given; only the stock code is adjusted below.
                parameter.addParameter("market", result.getMarket());

                // Same HK rule as the fund-flow request: with the protocol flag set, the code gets
                // a leading "0".
                if (result.getMarket().equals("HK")) {
                    if (isCrequest) {
                        parameter.addParameter("stock_code", "0" + result.getStockCode());
                    } else {
                        parameter.addParameter("stock_code", result.getStockCode());
                    }
                } else {
                    parameter.addParameter("stock_code", result.getStockCode());
                }

                ThinkiveInitializer.getInstance().getScheduler()
                        .start(new Request200005(parameter, new ResponseAction() {
                            @Override
                            protected void onInternalError(Context context, Bundle bundle) {
                                callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
                            }

                            @Override
                            protected void onNetError(Context context, Bundle bundle) {
                                callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
                            }

                            @Override
                            protected void onOK(Context context, Bundle bundle) {
                                // Lands at index 1 and completes the pair that the check below
                                // reads.
                                list.add(bundle.getParcelableArrayList("Request200005"));
                                // When both lists are empty, the callback gets a new empty list
                                // instead of a list of two empty lists, so callers can test for no
                                // data with one size check; otherwise it gets the two-element
                                // list.
                                if (((List) list.get(0)).size() == 0 && ((List) list.get(1)).size() == 0) {
                                    callBack.successCallBack(new ArrayList());
                                } else {
                                    callBack.successCallBack(list);
                                }

                            }

                            @Override
                            protected void onServerError(Context context, Bundle bundle) {
                                // A failure in the second stage is reported even though the
                                // summary list was already fetched; the partial list is not
                                // delivered.
                                callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
                            }
                        }, map, ShareHolderBean.class));
            }

            @Override
            protected void onServerError(Context context, Bundle bundle) {
                callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));

            }

        }, map, ShareHolderBean.class));

    }

    /**
     * Nothing to start or stop; getDataList starts each request directly.
     */
    @Override
    public void onResume() {

    }

    @Override
    public void onStop() {

    }

}
