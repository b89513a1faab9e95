/*
 * Supplies new-stock data: a real-time quotation ranking, several calendar lists, a calendar
 * detail, announcement titles and calendar counts. Each query sends a scheduler request whose
 * response fields are mapped into beans and passed to an ICallBack. getDataList(int) picks the
 * query from an integer type constant. refreshData runs it for each configured module and notifies
 * data observers, while onResume starts one timer per module and onStop stops them. Quotation
 * results are also written to a local cache that getDataCache reads back. The detail and
 * announcement types read code and market from a NewStockCalendarParam that must be set with
 * setParam before the call.
 */
package com.jalvirex.aqf.services;

import android.content.Context;
import android.os.Bundle;

import com.android.thinkive.framework.ThinkiveInitializer;
import com.android.thinkive.framework.compatible.Parameter;
import com.android.thinkive.framework.compatible.ResponseAction;
import com.obdatro.imaster.ui.interfaces.ICallBack;
import com.obdatro.imaster.utils.TradeTimeUtils;
import com.jalvirex.aqf.info.beans.InfoBean;
import com.jalvirex.aqf.bean.ListCacheBean;
import com.jalvirex.aqf.bean.NewStockCalendarBean;
import com.jalvirex.aqf.bean.NewStockCalendarCountBean;
import com.jalvirex.aqf.bean.parameter.BasicServiceParameter;
import com.jalvirex.aqf.bean.parameter.NewStockCalendarParam;
import com.jalvirex.aqf.bean.parameter.NewStockServiceParam;
import com.jalvirex.aqf.exceptions.ParamterWrongException;
import com.jalvirex.aqf.requests.Request200020;
import com.jalvirex.aqf.requests.Request200021;
import com.jalvirex.aqf.requests.Request200022;
import com.jalvirex.aqf.requests.Request200023;
import com.jalvirex.aqf.requests.Request30005;
import com.jalvirex.aqf.utils.QuotationConfigUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;

public class NewStockListServiceImpl extends BasicListService {

    /**
     * Type ids switched on by getDataList; module names given to the constructor are resolved to
     * these values through getFieldValue.
     */
    public static final int NEW_STOCK_QUOTATION_LIST_TYPE = 1;  //新股实时排队报价列表

    public static final int NEW_STOCK_CALENDAR_SUBSCRIBE_LIST_TYPE = 2;  //新股日历项目--新股申购列表
    public static final int NEW_STOCK_CALENDAR_APPEAR_LIST_TYPE = 3;    //新股日历项目--新股现身列表
    public static final int NEW_STOCK_CALENDAR_COMING_LIST_TYPE = 4;    //新股日历项目--新股待上架列表
    public static final int NEW_STOCK_CALENDAR_UNLISTED_LIST_TYPE = 5;    //新股日历项目--新股待打新列表
    public static final int NEW_STOCK_CALENDAR_REFUNDMENT_LIST_TYPE = 6;    //新股日历项目--新股打新组合列表
    public static final int NEW_STOCK_CALENDAR_DETAIL_LIST_TYPE = 7;    //新股日历项目--新股日历详情列表
    public static final int NEW_STOCK_CALENDAR_DETAIL_SPECIFICATION_TYPE = 8;    //新股日历项目--深市中签公告标题列表

    /**
     * Selects the calendar count query, whose result is a list of NewStockCalendarCountBean.
     */
    public static final int NEW_STOCK_CALENDAR_COUNT_TYPE = 9;        //新股日历数量

    /**
     * 排序字段与排序方式
     */
    public static final int SORT_BY_NOW_PRICE = 2;
    /**
     * Sent as the "order" parameter of the quotation list request; getDataList(int) uses
     * SORT_DOWN.
     */
    public static final int SORT_DOWN = 0;
    public static final int SORT_UP = 1;

    /**
     * Read only by the detail and announcement types, which cast it to NewStockCalendarParam; with
     * no param set those calls fail on the null cast result.
     */
    private BasicServiceParameter param = null;

    public BasicServiceParameter getParam() {
        return param;
    }

    public void setParam(BasicServiceParameter param) {
        this.param = param;
    }

    /**
     * Default sort field used by getDataList(int) for the quotation list.
     */
    public static final int SORT_BY_UP_PERCENT = 1;
    /**
     * Module names resolved to type ids; null in the single-argument constructor, which disables
     * refreshData(ICallBack), onResume and onStop.
     */
    private List<String> mModules = null;

    private boolean isFirst = true;

    /**
     * Cache name under which the quotation list is written and read, always with list id "1".
     */
    private String mFragmentName = "新股";

    /**
     * 定时去查询列表数据
     *
     * @param context
     * @param modules  需要定时刷新的模块
     * @param interval
     */
    public NewStockListServiceImpl(Context context, List<String> modules, long interval) {
        this.mContext = context;
        // The long interval is narrowed to int, so values above Integer.MAX_VALUE wrap.
        this.refreshtime = (int) interval;
        this.mModules = modules;
    }

    @Override
    public void refreshData(ICallBack uiCallBack) throws ParamterWrongException {
        if (mModules != null) {
            for (int i = 0; i < mModules.size(); i++) {
                // The resolved value is cast to Integer, so a non-Integer value throws
                // ClassCastException; names resolving to null are skipped.
                final Integer type = (Integer) getFieldValue(mModules.get(i));
                if (type == null) {
                    continue;
                }
                final ICallBack uiCallBack1 = uiCallBack;
                getDataList(type, new ICallBack() {

                    @Override
                    public void successCallBack(Object response) {
                        // Observers for this type are notified before the same list reaches the UI
                        // callback, and the UI callback is called once per module that answers.
                        notifyDataObserver(type, (ArrayList) response);
                        uiCallBack1.successCallBack(response);

                    }

                    @Override
                    public void failCallBack(String errorNo, String errorMsg) {
                        uiCallBack1.failCallBack(errorNo, errorMsg);
                    }
                });

            }
        } else {
            // Module-based refresh needs the list given to the three-argument constructor.
            throw new ParamterWrongException("modules is null can not call this method.please call refreshData(type,uiCallBack)");
        }
    }

    @Override
    public void refreshData(int type, ICallBack uiCallBack) {
        final ICallBack uiCallBack1 = uiCallBack;
        // Unlike the module loop, this path does not notify data observers; it only forwards the
        // result or failure.
        getDataList(type, new ICallBack() {
            @Override
            public void successCallBack(Object response) {
                uiCallBack1.successCallBack(response);

            }

            @Override
            public void failCallBack(String errorNo, String errorMsg) {
                uiCallBack1.failCallBack(errorNo, errorMsg);
            }
        });

    }


    public NewStockListServiceImpl(Context context) {
        // No context or refresh interval is stored here, and with null modules only the
        // explicit-type calls do anything.
        this.mModules = null;
    }

    /**
     * 新股实时排队报价列表
     *
     * @param sortField 排序字段
     * @param sort      排序方式
     * @param curPage   页码
     * @param rows      每页行数
     * @param callBack
     */
    private void newStockQuotationList(int sortField, int sort, int curPage, int rows, final ICallBack callBack) {
        // Integer values are column positions in the response, in the order of the ids in the
        // "field" parameter; the last three columns go into cacheCol1 to cacheCol3.
        Map<String, Integer> fiedsMap = new HashMap<String, Integer>();
        fiedsMap.put("name", 0);
        fiedsMap.put("code", 1);
        fiedsMap.put("market", 2);
        fiedsMap.put("type", 3);
        fiedsMap.put("cacheCol1", 4);
        fiedsMap.put("cacheCol2", 5);
        fiedsMap.put("cacheCol3", 6);

        Parameter parameter = new Parameter();
        parameter.addParameter("field", "22:24:23:21:2:3:60");
        // Sort field, order, page and page size are all sent as strings.
        parameter.addParameter("sort", sortField + "");
        parameter.addParameter("order", sort + "");
        parameter.addParameter("curPage", curPage + "");
        parameter.addParameter("rowOfPage", rows + "");
        ThinkiveInitializer.getInstance().getScheduler().start(new Request30005(parameter, new ResponseAction() {
                    @Override
                    protected void onOK(Context context, Bundle data) {
                        final ArrayList<ListCacheBean> beans = data.getParcelableArrayList("Request30005");
                        // The list is stored in the local cache before the callback, so
                        // getDataCache can serve it later.
                        writeIntoDataBase(beans, mFragmentName, "1", null);
                        callBack.successCallBack(beans);

                    }

                    @Override
                    protected void onServerError(Context context, Bundle result) {
                        callBack.failCallBack(result.getString("errorCode"), result.getString("errorInfo"));
                    }

                    @Override
                    protected void onNetError(Context context, Bundle data) {
                        callBack.failCallBack(data.getString("errorCode"), data.getString("errorInfo"));
                    }

                    @Override
                    protected void onInternalError(Context context, Bundle data) {
                        callBack.failCallBack(data.getString("errorCode"), data.getString("errorInfo"));
                    }

                }, fiedsMap, ListCacheBean.class
        ));

    }

    /**
     * 获取新股日历数量
     *
     * @param callBack
     */
    private void getNewStockCalendarCount(final ICallBack callBack) {
        // String values here are response key names, not column positions as in the quotation map.
        Map<String, String> fiedsMap = new HashMap<String, String>();
        fiedsMap.put("totalRefundment", "total_refundment");
        fiedsMap.put("totalList", "total_list");
        fiedsMap.put("totalNoList", "total_noList");
        fiedsMap.put("totalIssueList", "total_issueList");
        fiedsMap.put("totalSubNewStockList", "total_subNewStockList");

        // The count query sends no parameters.
        Parameter parameter = new Parameter();
        ThinkiveInitializer.getInstance().getScheduler().start(new Request200023(parameter, new ResponseAction() {
                    @Override
                    protected void onOK(Context context, Bundle data) {
                        ArrayList<NewStockCalendarCountBean> calendars = data.getParcelableArrayList("Request200023");
                        callBack.successCallBack(calendars);

                    }

                    // Server, network and internal errors are all passed to callBack.
                    @Override
                    protected void onServerError(Context result, Bundle bundle) {
                        callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
                    }

                    @Override
                    protected void onNetError(Context data, Bundle bundle) {
                        callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
                    }

                    @Override
                    protected void onInternalError(Context data, Bundle bundle) {
                        callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
                    }

                }, fiedsMap, NewStockCalendarCountBean.class
        ));

    }

    /**
     * 新股日历列表(新股申购列表, 新股现身列表，新股待上架列表， 新股待打新列表,新股打新组合列表)
     *
     * @param flag     查询标志 1：打新组合（未上市），2：新股现身（已上市），3：新股待打新（未上市），4：新股待上架（未上市），5：新股申购（已上市）
     * @param callBack
     */
    private void newStockCalendarList(String flag, final ICallBack callBack) {
        // Same key-name mapping style as the count request; the flag alone selects which calendar
        // list comes back.
        Map<String, String> fiedsMap = new HashMap<String, String>();
        fiedsMap.put("code", "stock_code");
        fiedsMap.put("name", "stock_name");
        fiedsMap.put("market", "market");
        fiedsMap.put("subscribeCode", "subscribe_code");
        fiedsMap.put("subscribeDate", "subscribe_date");
        fiedsMap.put("applyMaxOnline", "applymax_online");
        fiedsMap.put("ballotDate", "ballot_date");
        fiedsMap.put("ballotRate", "ballot_rate");
        fiedsMap.put("listDate", "list_date");
        fiedsMap.put("issuePrice", "issue_price");
        fiedsMap.put("dilutedPeRatio", "dilutedperatio");


        Parameter parameter = new Parameter();
        parameter.addParameter("flag", flag);
        ThinkiveInitializer.getInstance().getScheduler().start(new Request200020(parameter, new ResponseAction() {
                    @Override
                    protected void onOK(Context context, Bundle data) {
                        ArrayList<NewStockCalendarBean> newStockList = data.getParcelableArrayList("Request200020");
                        callBack.successCallBack(newStockList);

                    }

                    // Failures are passed to callBack here as well.
                    @Override
                    protected void onServerError(Context result, Bundle bundle) {
                        callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
                    }

                    @Override
                    protected void onNetError(Context data, Bundle bundle) {
                        callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
                    }

                    @Override
                    protected void onInternalError(Context data, Bundle bundle) {
                        callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
                    }
                }, fiedsMap, NewStockCalendarBean.class
        ));
    }

    /**
     * 新股日历详情信息
     *
     * @param stockCode 对应代码
     * @param market    对应市场
     * @param callBack
     */
    private void newStockCalendarDetail(String stockCode, String market, final ICallBack callBack) {
        // Uses the list mapping plus detail-only fields such as ballot number, refund date, issue
        // volume and introduction text.
        Map<String, String> fiedsMap = new HashMap<String, String>();
        fiedsMap.put("code", "stock_code");
        fiedsMap.put("name", "stock_name");
        fiedsMap.put("market", "market");
        fiedsMap.put("subscribeCode", "subscribe_code");
        fiedsMap.put("subscribeDate", "subscribe_date");
        fiedsMap.put("applyMaxOnline", "applymax_online");
        fiedsMap.put("ballotDate", "ballot_date");
        fiedsMap.put("ballotRate", "ballot_rate");
        fiedsMap.put("ballotNum", "ballot_num");
        fiedsMap.put("refundmentDate", "refundment_date");
        fiedsMap.put("listDate", "list_date");
        fiedsMap.put("issuePrice", "issue_price");
        fiedsMap.put("dilutedPeRatio", "dilutedperatio");
        fiedsMap.put("issueVol", "issuevol");
        fiedsMap.put("sharesOnline", "shares_online");
        fiedsMap.put("subscribeMaxMoney", "subscribemax_money");
        fiedsMap.put("briefIntroText", "briefintro_text");
        fiedsMap.put("businessMajor", "business_major");
        fiedsMap.put("issueStartDate", "issuestart_date");
        fiedsMap.put("issueEndDate", "issueend_date");


        Parameter parameter = new Parameter();
        // One stock is selected by both code and market.
        parameter.addParameter("stock_code", stockCode);
        parameter.addParameter("market", market);

        ThinkiveInitializer.getInstance().getScheduler().start(new Request200022(parameter, new ResponseAction() {
                    @Override
                    protected void onOK(Context context, Bundle data) {
                        ArrayList<NewStockCalendarBean> newStockList = data.getParcelableArrayList("Request200022");
                        callBack.successCallBack(newStockList);

                    }

                    // Failures of the detail request are passed to callBack.
                    @Override
                    protected void onServerError(Context result, Bundle bundle) {
                        callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
                    }

                    @Override
                    protected void onNetError(Context data, Bundle bundle) {
                        callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
                    }

                    @Override
                    protected void onInternalError(Context data, Bundle bundle) {
                        callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
                    }

                }, fiedsMap, NewStockCalendarBean.class
        ));
    }

    /**
     * 深市中签公告标题
     *
     * @param stockCode 对应代码
     * @param market    对应市场
     * @param callBack
     */
    private void getSpecificationTitle(String stockCode, String market, final ICallBack callBack) {

        // Titles are mapped into InfoBean with id, title, update time and media.
        Map<String, String> fiedsMap = new HashMap<String, String>();
        fiedsMap.put("id", "id");
        fiedsMap.put("title", "title");
        fiedsMap.put("updateTime", "updatetime");
        fiedsMap.put("media", "media");


        Parameter parameter = new Parameter();
        parameter.addParameter("stock_code", stockCode);
        parameter.addParameter("market", market);
        ThinkiveInitializer.getInstance().getScheduler().start(new Request200021(parameter, new ResponseAction() {
                    @Override
                    protected void onOK(Context context, Bundle data) {
                        ArrayList<InfoBean> newStockList = data.getParcelableArrayList("Request200021");
                        callBack.successCallBack(newStockList);

                    }

                    // Server, network and internal errors are all reported to callBack.
                    @Override
                    protected void onServerError(Context result, Bundle bundle) {
                        callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));

                    }

                    @Override
                    protected void onNetError(Context data, Bundle bundle) {
                        callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
                    }

                    @Override
                    protected void onInternalError(Context data, Bundle bundle) {
                        callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
                    }

                }, fiedsMap, InfoBean.class
        ));
    }

    /**
     * 获取数据(这里可能有从网络请求数据和相应的缓存数据库中读取数据)
     *
     * @param type
     * @param callBack
     */
    @Override
    public void getDataList(int type, ICallBack callBack) {
        // Type ids and calendar flags differ, e.g. NEW_STOCK_CALENDAR_REFUNDMENT_LIST_TYPE (6)
        // sends flag "1" and NEW_STOCK_CALENDAR_SUBSCRIBE_LIST_TYPE (2) sends "5"; an unknown type
        // returns without calling callBack.
        switch (type) {
            case NEW_STOCK_QUOTATION_LIST_TYPE:  //新股实时排队报价列表
                // Page 1 with 20 rows sorted descending, the same page getDataCache(int) reads
                // back from the cache.
                newStockQuotationList(SORT_BY_UP_PERCENT, SORT_DOWN, 1, 20, callBack);
                break;
            case NEW_STOCK_CALENDAR_DETAIL_SPECIFICATION_TYPE:  //新股日历项目--深市中签公告列表
                // Needs a NewStockCalendarParam set through setParam beforehand.
                NewStockCalendarParam newStockCalendarParam1 = (NewStockCalendarParam) getParam();
                getSpecificationTitle(newStockCalendarParam1.getCode(), newStockCalendarParam1.getMarket(), callBack);
                break;
            case NEW_STOCK_CALENDAR_COMING_LIST_TYPE: //4：新股待上架（未上市）
                newStockCalendarList("4", callBack);
                break;
            case NEW_STOCK_CALENDAR_REFUNDMENT_LIST_TYPE: //1：打新组合（未上市）
                newStockCalendarList("1", callBack);
                break;
            case NEW_STOCK_CALENDAR_UNLISTED_LIST_TYPE: //3：新股待打新（未上市）
                newStockCalendarList("3", callBack);
                break;
            case NEW_STOCK_CALENDAR_APPEAR_LIST_TYPE: //2：新股现身（已上市）
                newStockCalendarList("2", callBack);
                break;
            case NEW_STOCK_CALENDAR_SUBSCRIBE_LIST_TYPE: //5：新股申购（已上市）
                newStockCalendarList("5", callBack);
                break;
            case NEW_STOCK_CALENDAR_DETAIL_LIST_TYPE: //新股日历详情,按代码和市场查询
                // Same precondition as the announcement case: param must be a
                // NewStockCalendarParam.
                NewStockCalendarParam newStockCalendarParam = (NewStockCalendarParam) getParam();
                newStockCalendarDetail(newStockCalendarParam.getCode(), newStockCalendarParam.getMarket(), callBack);
                break;
            case NEW_STOCK_CALENDAR_COUNT_TYPE:
                getNewStockCalendarCount(callBack);
                break;
            default:
                break;
        }
    }


    @Override
    public void getDataList(BasicServiceParameter param, ICallBack callBack) {
        /**
         * 排序值:0 降序,2是当前价格,1 是正序
         * **/
        NewStockServiceParam newStockServiceParam = (NewStockServiceParam) param;
        // A service type of -999 marks an unset type and is rejected.
        int moduleType = newStockServiceParam.getServiceType();
        int sortType = newStockServiceParam.getSortBy();
        int sort = newStockServiceParam.getOrder();
        int curPage = newStockServiceParam.getCurPage();
        int rowOfPage = newStockServiceParam.getRowOfPage();
        if (moduleType == -999) {
            throw new ParamterWrongException();
        }
        // Rejects negative sort values and non-positive paging, e.g. curPage 0 throws.
        if (sortType < 0 || sort < 0 || curPage <= 0 || rowOfPage <= 0) {
            throw new ParamterWrongException();
        }
        // Other types pass validation but send no request and never call callBack.
        if (moduleType == NEW_STOCK_QUOTATION_LIST_TYPE) {  //新股实时排队报价列表
            newStockQuotationList(sortType, sort, curPage, rowOfPage, callBack);
        }
    }

    /**
     * 获取缓存数据
     *
     * @param type
     * @param callBack
     */
    @Override
    public void getDataCache(int type, ICallBack callBack) {
        // Only the quotation list has a cache; it reads page "1" with "20" rows, matching the
        // default fetch in getDataList(int).
        switch (type) {
            case NEW_STOCK_QUOTATION_LIST_TYPE:  //新股实时排队报价列表
                readFromDataBase(mFragmentName, "1", "1", "20", callBack);
                break;

            default:
                break;
        }
    }

    /**
     * 获取缓存数据
     *
     * @param param
     * @param callBack
     */
    @Override
    public void getDataCache(BasicServiceParameter param, ICallBack callBack) {
        NewStockServiceParam newStockServiceParam = (NewStockServiceParam) param;
        int moduleType = newStockServiceParam.getServiceType();
        int curPage = newStockServiceParam.getCurPage();
        int rowOfPage = newStockServiceParam.getRowOfPage();
        // Validates type and paging as getDataList does, but sort values are not checked since the
        // cache read takes none.
        if (moduleType == -999) {
            throw new ParamterWrongException();
        }
        if (curPage <= 0 || rowOfPage <= 0) {
            throw new ParamterWrongException();
        }
        if (moduleType == NEW_STOCK_QUOTATION_LIST_TYPE) {  //新股实时排队报价列表
            // Reads the requested page from the same cache entry that newStockQuotationList
            // writes.
            readFromDataBase(mFragmentName, "1", curPage + "", rowOfPage + "", callBack);
        }
    }

    /**
     * Starts one timer per module, keyed by its type id, passing the current refreshtime as the
     * interval.
     */
    @Override
    public void onResume() {
        if (mModules != null) {
            for (int i = 0; i < mModules.size(); i++) {
                final Integer type = (Integer) getFieldValue(mModules.get(i));
                startTimer(type, mContext, "is_trade_date", new TimerTask() {
                    private boolean isFirst = true;

                    @Override
                    public void run() {
                        // Each timer has its own isFirst, so every module's first tick after
                        // onResume fetches without checking trading time; later ticks wait for
                        // trading time.
                        if (isFirst) {
                            getDataList(type, new ICallBack() {
                                @Override
                                public void successCallBack(Object response) {
                                    notifyDataObserver(type, (ArrayList) response);

                                }

                                // Timer fetch failures are ignored, and observers are notified
                                // only on success.
                                @Override
                                public void failCallBack(String errorNo, String errorMsg) {

                                }
                            });
                            // After the first tick refreshtime becomes the configured
                            // price-refresh interval, which later startTimer calls, e.g. on the
                            // next onResume, will use.
                            refreshtime = QuotationConfigUtils.sPriceRefreshInterval;
                            isFirst = false;
                        } else {
                            //交易时间内才刷新数据
                            if (TradeTimeUtils.isTradeTime(mContext)) {
                                // Same fetch as the first tick, but only while TradeTimeUtils
                                // reports trading time.
                                getDataList(type, new ICallBack() {
                                    @Override
                                    public void successCallBack(Object response) {
                                        notifyDataObserver(type, (ArrayList) response);

                                    }

                                    @Override
                                    public void failCallBack(String errorNo, String errorMsg) {

                                    }
                                });
                            }
                        }
                    }
                }, refreshtime);
            }
        }
    }

    @Override
    public void onStop() {
        // Resolves each module name the same way onResume does and stops the timer for that type.
        if (mModules != null) {
            for (int i = 0; i < mModules.size(); i++) {
                Integer type = (Integer) getFieldValue(mModules.get(i));
                stopTimer(type);
            }
        }
    }
}
