/*
 * Loads the four bond lists, selected by type 1 to 4, from the list request, caches each loaded
 * page under its type and serves cached pages back. getDataList checks paging and sort parameters,
 * then sends the request for the chosen list. On success the rows are written to the database
 * under the group name and a position equal to the type, and getDataCache reads them back through
 * that same pair. With module names, onResume resolves each name to a type through a field lookup
 * and either starts a repeating refresh timer during trade time or loads once outside it.
 * refreshData pushes the results to observers, and onStop stops the timers.
 */
package com.jalvirex.aqf.services;

import android.content.Context;
import android.os.Bundle;

import com.android.thinkive.framework.ThinkiveInitializer;
import com.android.thinkive.framework.compatible.Parameter;
import com.android.thinkive.framework.compatible.ResponseAction;
import com.obdatro.imaster.ui.interfaces.ICallBack;
import com.obdatro.imaster.utils.TradeTimeUtils;
import com.jalvirex.aqf.bean.ListCacheBean;
import com.jalvirex.aqf.bean.parameter.BasicServiceParameter;
import com.jalvirex.aqf.bean.parameter.BondServiceParam;
import com.jalvirex.aqf.exceptions.ParamterWrongException;
import com.jalvirex.aqf.requests.Request26001;
import com.jalvirex.aqf.utils.QuotationConfigUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;

/**
 * 针对于债券列表加载数据
 */
public class BondListServiceImpl extends BasicListService {

    /**
     * Field names that getFieldValue turns into list types. The context-only constructor leaves
     * this null, so refreshData() throws while onResume and onStop do nothing.
     */
    private List<String> mModules;
    // 排序
    public static final int SORT_BY_UP_PERCENT = 1;
    /**
     * Sort and order values are sent as decimal strings in the request's sort and order
     * parameters.
     */
    public static final int SORT_BY_NOW_PRICE = 2;
    // 升降序
    public static final int SORT_DOWN = 0;
    public static final int SORT_UP = 1;

    /**
     * 国债
     */
    public static final int NATIONAL_BOND_STOCK_LIST_TYPE = 1;
    /**
     * 企业债
     */
    public static final int BUSINESS_DEBT_STOCK_LIST_TYPE = 2;
    /*
     * 可转债
     */
    public static final int CONVERTIBLE_BOND_STOCK_LIST_TYPE = 3;
    /*
     * 质押回购
     */
    public static final int BUY_BACK_STOCK_LIST_TYPE = 4;
    /**
     * Cache group name shared by every list type; the type number given as position keeps the four
     * lists apart in the database.
     */
    private String mFragmentName = "债券";

    /***
     * 需要设置此对象的表与field字段关系
     * @param modules {"weekTopStockListType","hotStop"}
     **/
    public BondListServiceImpl(Context context,List<String> modules,long intvalTimer){
        this.mModules = modules;
    }

    public BondListServiceImpl(Context context){
        this.mModules = null;
    }


    /**
     * Loads page 1 with 8 rows sorted by SORT_BY_UP_PERCENT, descending. A type outside 1 to 4
     * matches no case, so no request is made and the callback is never called.
     */
    @Override
    public void getDataList(int listType, ICallBack callBack) {
        switch (listType) {
            case NATIONAL_BOND_STOCK_LIST_TYPE:  //国债
                this.nationalBondStockList(SORT_BY_UP_PERCENT, SORT_DOWN, 1, 8, callBack);
                break;
            case BUSINESS_DEBT_STOCK_LIST_TYPE:  //企业债
                this.businessDebtStockList(SORT_BY_UP_PERCENT, SORT_DOWN, 1, 8, callBack);
                break;
            case CONVERTIBLE_BOND_STOCK_LIST_TYPE:  //可转债
                this.convertibleBondStockList(SORT_BY_UP_PERCENT, SORT_DOWN, 1, 8, callBack);
                break;
            case BUY_BACK_STOCK_LIST_TYPE:  //质押回购
                this.buyBackStockList(SORT_BY_UP_PERCENT, SORT_DOWN, 1, 8, callBack);
                break;
        }

    }

    /**
     * Any other BasicServiceParameter subtype fails the cast. A service type of -999 counts as
     * unset. A negative sort or order, or a page or row count of 0 or less, throws before any
     * request, so curPage 0 is rejected while curPage 1 passes.
     */
    @Override
    public void getDataList(BasicServiceParameter parameter, ICallBack callBack) {
        BondServiceParam bondServiceParam = (BondServiceParam) parameter;
        int listType = bondServiceParam.getServiceType();
        int sort = bondServiceParam.getSortBy();
        int order = bondServiceParam.getOrder();
        int curPage = bondServiceParam.getCurPage();
        int rowOfPage = bondServiceParam.getRowOfPage();
        if (listType == -999 || sort < 0 || order < 0 || curPage <= 0 || rowOfPage <= 0) {
            throw new ParamterWrongException();
        }
        switch (listType) {
            case NATIONAL_BOND_STOCK_LIST_TYPE:  //国债
                this.nationalBondStockList(sort, order, curPage, rowOfPage, callBack);
                break;
            case BUSINESS_DEBT_STOCK_LIST_TYPE:  //企业债
                this.businessDebtStockList(sort, order, curPage, rowOfPage, callBack);
                break;
            case CONVERTIBLE_BOND_STOCK_LIST_TYPE:  //可转债
                this.convertibleBondStockList(sort, order, curPage, rowOfPage, callBack);
                break;
            case BUY_BACK_STOCK_LIST_TYPE:  //质押回购
                this.buyBackStockList(sort, order, curPage, rowOfPage, callBack);
                break;
        }

    }

    /**
     * Reads page 1 with 5 rows of the cached list, so it asks for fewer rows than getDataList
     * loads. The position string equals the type, matching what each load method writes.
     */
    @Override
    public void getDataCache(int cacheType, ICallBack callBack) {
        switch (cacheType) {
            case NATIONAL_BOND_STOCK_LIST_TYPE:  //国债
                this.readFromDataBase(mFragmentName, "1", "1", "5", callBack);
                break;
            case BUSINESS_DEBT_STOCK_LIST_TYPE:  //企业债
                this.readFromDataBase(mFragmentName, "2", "1", "5", callBack);
                break;
            case CONVERTIBLE_BOND_STOCK_LIST_TYPE:  //可转债
                this.readFromDataBase(mFragmentName, "3", "1", "5", callBack);
                break;
            case BUY_BACK_STOCK_LIST_TYPE:  //质押回购
                this.readFromDataBase(mFragmentName, "4", "1", "5", callBack);
                break;
        }

    }

    /**
     * Only type and paging are checked, since cached pages are read without sort or order.
     */
    @Override
    public void getDataCache(BasicServiceParameter parameter, ICallBack callBack) {
        BondServiceParam bondServiceParam = (BondServiceParam) parameter;
        int cacheType = bondServiceParam.getServiceType();
        int curPage = bondServiceParam.getCurPage();
        int rowOfPage = bondServiceParam.getRowOfPage();
        if (cacheType == -999 || curPage <= 0 || rowOfPage <= 0) {
            throw new ParamterWrongException();
        }
        switch (cacheType) {
            case NATIONAL_BOND_STOCK_LIST_TYPE:  //国债
                this.readFromDataBase(mFragmentName, "1", curPage + "", rowOfPage + "", callBack);
                break;
            case BUSINESS_DEBT_STOCK_LIST_TYPE:  //企业债
                this.readFromDataBase(mFragmentName, "2", curPage + "", rowOfPage + "", callBack);
                break;
            case CONVERTIBLE_BOND_STOCK_LIST_TYPE:  //可转债
                this.readFromDataBase(mFragmentName, "3", curPage + "", rowOfPage + "", callBack);
                break;
            case BUY_BACK_STOCK_LIST_TYPE:  //质押回购
                this.readFromDataBase(mFragmentName, "4", curPage + "", rowOfPage + "", callBack);
                break;
        }

    }

    /**
     * 国债
     *
     * @param sort
     * @param order
     * @param curPage
     * @param rowOfPage
     * @param callBack
     */
    private void nationalBondStockList(int sort, int order, int curPage, int rowOfPage, final ICallBack callBack) {
        // Maps ListCacheBean properties to positions in the field string, so the seven
        // colon-separated ids fill name, code, type, market and then cacheCol1 to cacheCol3 in
        // that order.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("name", 0);
        map.put("code", 1);
        map.put("type", 2);
        map.put("market", 3);
        map.put("cacheCol1", 4);
        map.put("cacheCol2", 5);
        map.put("cacheCol3", 6);
        Parameter parameter = new Parameter();
        parameter.addParameter("field", "22:24:21:23:2:3:1");
        parameter.addParameter("sort", "" + sort);
        parameter.addParameter("order", "" + order);
        parameter.addParameter("curPage", curPage + "");
        parameter.addParameter("rowOfPage", rowOfPage + "");
        // The four list methods differ only in this type value and in the cache position used in
        // onOK.
        parameter.addParameter("type", "21:25");
        // On success the page is cached under position "1" and handed to the caller at once; the
        // write runs in the background and does not hold back the callback.
        ThinkiveInitializer.getInstance().getScheduler().start(new Request26001(parameter, new ResponseAction() {
            @Override
            protected void onOK(Context context, Bundle response) {
                ArrayList<ListCacheBean> dataList = response.getParcelableArrayList("Request26001");
                // No callback is passed, so the result of the cache write is not reported.
                writeIntoDataBase(dataList, mFragmentName, "1", null);
                callBack.successCallBack(dataList);
            }

            protected void onServerError(Context context, Bundle extra) {
                // Every error path forwards the request's own errorCode and errorInfo strings
                // unchanged.
                callBack.failCallBack(extra.getString("errorCode"), extra.getString("errorInfo"));
            }

            protected void onNetError(Context context, Bundle extra) {
                callBack.failCallBack(extra.getString("errorCode"), extra.getString("errorInfo"));
            }

            protected void onInternalError(Context context, Bundle extra) {
                callBack.failCallBack(extra.getString("errorCode"), extra.getString("errorInfo"));
            }
        }, map, ListCacheBean.class));
    }

    /**
     * 企业债
     *
     * @param sort
     * @param order
     * @param curPage
     * @param rowOfPage
     * @param callBack
     */
    private void businessDebtStockList(int sort, int order, int curPage, int rowOfPage, final ICallBack callBack) {
        // Same column mapping as nationalBondStockList; only the type filter and cache position
        // differ.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("name", 0);
        map.put("code", 1);
        map.put("type", 2);
        map.put("market", 3);
        map.put("cacheCol1", 4);
        map.put("cacheCol2", 5);
        map.put("cacheCol3", 6);
        Parameter parameter = new Parameter();
        parameter.addParameter("field", "22:24:21:23:2:3:1");
        parameter.addParameter("sort", "" + sort);
        parameter.addParameter("order", "" + order);
        parameter.addParameter("curPage", curPage + "");
        parameter.addParameter("rowOfPage", rowOfPage + "");
        // Type filter for this list; its rows are cached and read back under position "2".
        parameter.addParameter("type", "22:26");
        ThinkiveInitializer.getInstance().getScheduler().start(new Request26001(parameter, new ResponseAction() {
            @Override
            protected void onOK(Context context, Bundle response) {
                ArrayList<ListCacheBean> dataList = response.getParcelableArrayList("Request26001");
                // Caches this page under position "2", where getDataCache looks for
                // BUSINESS_DEBT_STOCK_LIST_TYPE.
                writeIntoDataBase(dataList, mFragmentName, "2", null);
                callBack.successCallBack(dataList);
            }

            protected void onServerError(Context context, Bundle extra) {
                callBack.failCallBack(extra.getString("errorCode"), extra.getString("errorInfo"));
            }

            protected void onNetError(Context context, Bundle extra) {
                callBack.failCallBack(extra.getString("errorCode"), extra.getString("errorInfo"));
            }

            protected void onInternalError(Context context, Bundle extra) {
                callBack.failCallBack(extra.getString("errorCode"), extra.getString("errorInfo"));
            }
        }, map, ListCacheBean.class));
    }

    /**
     * 可转债
     *
     * @param sort
     * @param order
     * @param curPage
     * @param rowOfPage
     * @param callBack
     */
    private void convertibleBondStockList(int sort, int order, int curPage, int rowOfPage, final ICallBack callBack) {
        // Same column mapping and field ids as the other list methods.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("name", 0);
        map.put("code", 1);
        map.put("type", 2);
        map.put("market", 3);
        map.put("cacheCol1", 4);
        map.put("cacheCol2", 5);
        map.put("cacheCol3", 6);
        Parameter parameter = new Parameter();
        parameter.addParameter("field", "22:24:21:23:2:3:1");
        parameter.addParameter("sort", "" + sort);
        parameter.addParameter("order", "" + order);
        parameter.addParameter("curPage", curPage + "");
        parameter.addParameter("rowOfPage", rowOfPage + "");
        // Type filter for this list; its rows are cached and read back under position "3".
        parameter.addParameter("type", "23:27");
        ThinkiveInitializer.getInstance().getScheduler().start(new Request26001(parameter, new ResponseAction() {
            @Override
            protected void onOK(Context context, Bundle response) {
                ArrayList<ListCacheBean> dataList = response.getParcelableArrayList("Request26001");
                // Caches this page under position "3", the value getDataCache uses for
                // CONVERTIBLE_BOND_STOCK_LIST_TYPE.
                writeIntoDataBase(dataList, mFragmentName, "3", null);
                callBack.successCallBack(dataList);
            }

            protected void onServerError(Context context, Bundle extra) {
                callBack.failCallBack(extra.getString("errorCode"), extra.getString("errorInfo"));
            }

            protected void onNetError(Context context, Bundle extra) {
                callBack.failCallBack(extra.getString("errorCode"), extra.getString("errorInfo"));
            }

            protected void onInternalError(Context context, Bundle extra) {
                callBack.failCallBack(extra.getString("errorCode"), extra.getString("errorInfo"));
            }
        }, map, ListCacheBean.class));
    }

    /**
     * 质押回购
     *
     * @param sort
     * @param order
     * @param curPage
     * @param rowOfPage
     * @param callBack
     */
    private void buyBackStockList(int sort, int order, int curPage, int rowOfPage, final ICallBack callBack) {
        // Same column mapping and field ids as the other list methods.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("name", 0);
        map.put("code", 1);
        map.put("type", 2);
        map.put("market", 3);
        map.put("cacheCol1", 4);
        map.put("cacheCol2", 5);
        map.put("cacheCol3", 6);
        Parameter parameter = new Parameter();
        parameter.addParameter("field", "22:24:21:23:2:3:1");
        parameter.addParameter("sort", "" + sort);
        parameter.addParameter("order", "" + order);
        parameter.addParameter("curPage", curPage + "");
        parameter.addParameter("rowOfPage", rowOfPage + "");
        // Type filter for this list; its rows are cached and read back under position "4".
        parameter.addParameter("type", "24:30");
        ThinkiveInitializer.getInstance().getScheduler().start(new Request26001(parameter, new ResponseAction() {
            @Override
            protected void onOK(Context context, Bundle response) {
                ArrayList<ListCacheBean> dataList = response.getParcelableArrayList("Request26001");
                // Caches this page under position "4", the value getDataCache uses for
                // BUY_BACK_STOCK_LIST_TYPE.
                writeIntoDataBase(dataList, mFragmentName, "4", null);
                callBack.successCallBack(dataList);
            }

            protected void onServerError(Context context, Bundle extra) {
                callBack.failCallBack(extra.getString("errorCode"), extra.getString("errorInfo"));
            }

            protected void onNetError(Context context, Bundle extra) {
                callBack.failCallBack(extra.getString("errorCode"), extra.getString("errorInfo"));
            }

            protected void onInternalError(Context context, Bundle extra) {
                callBack.failCallBack(extra.getString("errorCode"), extra.getString("errorInfo"));
            }
        }, map, ListCacheBean.class));
    }

    @Override
    public void refreshData(final ICallBack uiCallBack) throws ParamterWrongException{
        // Needs the module constructor; without module names there is no list type to refresh.
        if(mModules == null){
            throw new ParamterWrongException("modules is null can not call this method.please call refreshData(type,uiCallBack)");
        }

        for(int i = 0;i<mModules.size();i++){
            // Each module name resolves to an int field here; a name that resolves to no field is
            // skipped.
            final Integer type = (Integer)getFieldValue(mModules.get(i));
            if (type == null) {
                continue;
            }
            // Each module starts its own request with default paging, so uiCallBack may be called
            // once per module, in whatever order the responses arrive.
            getDataList(type, new ICallBack() {
                @Override
                public void successCallBack(Object data) {
                    // Observers get the module's type as the tag, which lets one observer tell the
                    // lists apart.
                    notifyDataObserver(type,(ArrayList<ListCacheBean>)data);
                    uiCallBack.successCallBack(data);
                }

                @Override
                public void failCallBack(String errorCode, String errorInfo) {
                    uiCallBack.failCallBack(errorCode,errorInfo);
                }
            });
        }
    }

    @Override
    public void refreshData(int cacheType, final ICallBack uiCallBack) {
        // A single list refresh: the result goes only to uiCallBack, and observers are not
        // notified.
        getDataList(cacheType, new ICallBack() {
            @Override
            public void successCallBack(Object data) {
                uiCallBack.successCallBack(data);
            }

            @Override
            public void failCallBack(String errorCode, String errorInfo) {
                uiCallBack.failCallBack(errorCode,errorInfo);
            }
        });
    }

    @Override
    public void onResume() {
        if(mModules != null){
            for(int i = 0;i<mModules.size();i++){
                // Names that resolve to no field are skipped here, as in refreshData and unlike in
                // onStop.
                final Integer type = (Integer) getFieldValue(mModules.get(i));
                if (type != null) {
                    // The trade-time check runs once per onResume, so a timer started here keeps
                    // running past the trading session until onStop.
                    if (TradeTimeUtils.isTradeTime(mContext)) {
                        // The task is keyed by the type, so a second onResume cancels and replaces
                        // the earlier task for that list instead of adding another.
                        startTimer(type, new TimerTask() {
                            @Override
                            public void run() {
                                // Runs on the shared timer thread. Failures are dropped, and each
                                // success reaches observers through notifyDataObserver's handler
                                // post.
                                getDataList(type, new ICallBack() {
                                    @Override
                                    public void successCallBack(Object data) {
                                        notifyDataObserver(type, data);
                                    }

                                    @Override
                                    public void failCallBack(String errorCode, String errorInfo) {

                                    }
                                });
                            }
                        }, refreshtime = QuotationConfigUtils.sPriceRefreshInterval);
                    } else {
                        // Outside trade time the list loads once, with no timer; failures are
                        // dropped here too.
                        getDataList(type, new ICallBack() {
                            @Override
                            public void successCallBack(Object data) {
                                notifyDataObserver(type, data);
                            }

                            @Override
                            public void failCallBack(String errorCode, String errorInfo) {

                            }
                        });
                    }
                }
            }
        }

    }

    @Override
    public void onStop() {
        if(mModules != null){
            for(int i = 0;i<mModules.size();i++){
                // Resolves names the same way as onResume, so each type reaches stopTimer as the
                // same Integer key its task was stored under.
                Integer type = (Integer) getFieldValue(mModules.get(i));
                stopTimer(type);
            }
        }
    }

    @Override
    public void onDestory() {
        // Only removes this service from the shared service list; the refresh timers are stopped
        // by onStop.
        super.onDestory();
    }
}
