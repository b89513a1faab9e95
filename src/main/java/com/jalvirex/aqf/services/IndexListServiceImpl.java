/*
 * Loads a paged, sorted index quotation list from the quote server and hands it to callers through
 * ICallBack, keeping a copy in the local cache database. Every fetch path ends in
 * IndexQuotationList, which builds the request parameters and starts a Request26001 on the shared
 * scheduler. On success it writes the list to the database before handing it to the callback, and
 * cached reads go back through readFromDataBase with the same fragment name and key "1". When
 * built with a module list, refreshData and onResume turn each module name into a service type via
 * getFieldValue and push results to observers. onStop cancels the per-type timers that onResume
 * started.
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
import com.jalvirex.aqf.bean.MultiTypeListBean;
import com.jalvirex.aqf.bean.parameter.BasicServiceParameter;
import com.jalvirex.aqf.bean.parameter.IndexServiceParam;
import com.jalvirex.aqf.exceptions.ParamterWrongException;
import com.jalvirex.aqf.requests.Request26001;
import com.jalvirex.aqf.utils.QuotationConfigUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;

public class IndexListServiceImpl extends BasicListService {

    /**
     * The only service type this class acts on; getDataList and getDataCache ignore every other
     * value without ever calling the callback.
     */
    public static final int INDEX_QUOTATION_LIST_TYPE = 1;
    /**
     * 根据涨跌幅排序
     */
    public static final int SORT_BY_UP_PERCENT = 1;
    /**
     * 根据当前价排序
     */
    public static final int SORT_BY_NOW_PRICE = 2;
    /**
     * 降序
     */
    public static final int SORT_DOWN = 0;
    /**
     * 升序
     */
    public static final int SORT_UP = 1;
    /**
     * 无排序
     */
    public static final int SORT_NORMAL = 2;
    /**
     * Used as the cache table name for both writing and reading, and passed to the base-class
     * sorting refresh, so all of these see the same value.
     */
    private String mFragmentName = "指数";
    /**
     * Module names that getFieldValue resolves to service types. It is null with the
     * single-argument constructor, which makes refreshData(ICallBack) throw and makes onResume and
     * onStop return at once.
     */
    private List<String> mModules;
    private boolean isFirst = true;

    public IndexListServiceImpl(Context context,List<String> modules) {
        mModules = modules;
    }

    public IndexListServiceImpl(Context context){
        mModules = null;
    }

    /**
     * Default load when a page opens: for INDEX_QUOTATION_LIST_TYPE it asks for page 1 with 20
     * rows, sorted by rise percentage.
     */
    @Override
    public void getDataList(int serviceType, final ICallBack callBack) {
        //进入页面，加载默认指数列表
        if (serviceType == INDEX_QUOTATION_LIST_TYPE) {
            //指数设置默认排序为降序
            IndexQuotationList(SORT_BY_UP_PERCENT, SORT_DOWN, 1, 20, callBack);
        }
    }

    /**
     * 指数根据 当前价和涨跌幅进行升序降序排列
     *
     */
    @Override
    public void getDataList(BasicServiceParameter parameter, ICallBack callBack) {
        // Only IndexServiceParam is accepted; any other BasicServiceParameter subclass makes this
        // cast throw ClassCastException.
        IndexServiceParam indexServiceParam = (IndexServiceParam) parameter;
        int serviceType = indexServiceParam.getServiceType();
        int sort = indexServiceParam.getSortBy();
        int order = indexServiceParam.getOrder();
        int curPage = indexServiceParam.getCurPage();
        int rowOfPage = indexServiceParam.getRowOfPage();
        // Rejects unset or out-of-range values before any request is sent. For example, curPage 0
        // throws ParamterWrongException, while sort 0 with order 0 passes, because only negative
        // sort and order values are rejected.
        if (serviceType == -999 || sort < 0 || order < 0 || curPage <= 0
                || rowOfPage <= 0) {
            throw new ParamterWrongException();
        }
        if (serviceType == INDEX_QUOTATION_LIST_TYPE) {
            IndexQuotationList(sort, order, curPage, rowOfPage, callBack);
        }
    }

    /**
     * Reads page 1 with 20 rows, the same size that getDataList(int) requests; key "1" is the key
     * IndexQuotationList writes under.
     */
    @Override
    public void getDataCache(int serviceType, ICallBack callBack) {
        if (serviceType == INDEX_QUOTATION_LIST_TYPE) {
            //缓存数据库里取
            readFromDataBase(mFragmentName, "1", "1", "20", callBack);
        }
    }

    @Override
    public void getDataCache(BasicServiceParameter parameter, ICallBack callBack) {
        IndexServiceParam indexServiceParam = (IndexServiceParam) parameter;
        int serviceType = indexServiceParam.getServiceType();
        int curPage = indexServiceParam.getCurPage();
        int rowOfPage = indexServiceParam.getRowOfPage();
        // Sort and order are not checked because a cached read takes only page and size; curPage 3
        // with rowOfPage 20 becomes the strings "3" and "20".
        if (serviceType == -999 || curPage <= 0
                || rowOfPage <= 0) {
            throw new ParamterWrongException();
        }
        if (serviceType == INDEX_QUOTATION_LIST_TYPE) {
            //缓存数据库里取
            readFromDataBase(mFragmentName, "1", curPage + "", rowOfPage + "", callBack);
        }
    }

    /**
     * 定义指数里面的下标字段
     */
    private void IndexQuotationList(final int sort, final int order, int curPage, int rowOfPage,
                                    final ICallBack callBack) {
        //缓存时用来排序的字段，没有用entity的ID来表示
        final Map<String, Object> cacheIndexs = new HashMap<>();
        // Seven cached column positions, numbered 0 to 6; the field parameter below also lists
        // seven colon-separated values.
        cacheIndexs.put("name", 0);
        cacheIndexs.put("code", 1);
        cacheIndexs.put("market", 2);
        cacheIndexs.put("type", 3);
        cacheIndexs.put("cacheCol1", 4);
        cacheIndexs.put("cacheCol2", 5);
        cacheIndexs.put("cacheCol3", 6);

        Parameter httpParams = new Parameter();
        httpParams.addParameter("field", "22:24:23:21:2:3:1");
        httpParams.addParameter("type", "7:15");
        // Sort, order, page and size are sent as decimal strings, so sort 1 with order 0 becomes
        // "1" and "0".
        httpParams.addParameter("sort", sort + "");
        httpParams.addParameter("order", order + "");
        httpParams.addParameter("curPage", curPage + "");
        httpParams.addParameter("rowOfPage", rowOfPage + "");
        Request26001 request = new Request26001(httpParams, new ResponseAction() {
            @Override
            protected void onOK(Context context, Bundle bundle) {
                // The list is written to the cache before the caller sees it, always under key "1"
                // whatever sort or page was requested.
                ArrayList<ListCacheBean> arrayList = bundle.getParcelableArrayList("Request26001");
                writeIntoDataBase(arrayList, mFragmentName, "1", null);
                callBack.successCallBack(arrayList);
            }

            @Override
            protected void onServerError(Context context, Bundle bundle) {
                // Server, network and internal errors all reach the caller the same way, as the
                // bundle's errorCode and errorInfo strings.
                callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
            }

            @Override
            protected void onNetError(Context context, Bundle bundle) {
                callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
            }

            @Override
            protected void onInternalError(Context context, Bundle bundle) {
                callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
            }
        }, cacheIndexs, ListCacheBean.class);
        // Only starts the request; the callbacks run later from the response, so this method
        // returns before any result exists.
        ThinkiveInitializer.getInstance().getScheduler().start(request);
    }

    /**
     * Fetches every configured module once. Each success goes to observers for that type and also
     * to uiCallBack, so uiCallBack may be called once per module, in the order the responses
     * arrive.
     */
    @Override
    public void refreshData(final ICallBack uiCallBack) throws ParamterWrongException {
        if (mModules == null){
            throw new ParamterWrongException("modules is null can not call this method.please call" + " refreshData(type,uiCallBack)");
        }
        for (int i = 0;i < mModules.size();i++){
            // Names that getFieldValue cannot resolve give null and are skipped without sending a
            // request.
            Integer type = (Integer) getFieldValue(mModules.get(i));
            if (type == null) {
                continue;
            }
            getDataList(type, new ICallBack() {
                @Override
                public void successCallBack(Object object) {
                    notifyDataObserver(type, (ArrayList<ListCacheBean>) object);
                    uiCallBack.successCallBack(object);
                }

                @Override
                public void failCallBack(String errorCode, String errorMsg) {
                    uiCallBack.failCallBack(errorCode, errorMsg);
                }
            });
        }
    }

    /**
     * Unlike refreshData(ICallBack), this passes the result only to uiCallBack and does not notify
     * observers.
     */
    @Override
    public void refreshData(int type, final ICallBack uiCallBack) {
        getDataList(type, new ICallBack() {
            @Override
            public void successCallBack(Object object) {
                uiCallBack.successCallBack(object);
            }

            @Override
            public void failCallBack(String errorCode, String errorMsg) {
                uiCallBack.failCallBack(errorCode, errorMsg);
            }
        });
    }

    /**
     * Hands sorting of rows that are already loaded to the base class, adding this service's
     * fragment name and the type as a string, so type 1 becomes "1".
     */
    @Override
    public void refreshData(List<MultiTypeListBean> objs, int type, int[] params, int sort,
                            int order, ICallBack callBack) {
        super.refreshData(objs, params, mFragmentName, type + "", sort, order, callBack);
    }

    /**
     * Starts a timer keyed by each resolvable module type and passes it the current refreshtime;
     * every run that fetches sends the list to observers for that type.
     */
    @Override
    public void onResume() {
        if (mModules == null){
            return;
        }
        for (int i = 0;i < mModules.size();i++){
            final Integer type = (Integer) getFieldValue(mModules.get(i));
            if (type == null){
                continue;
            }
            startTimer(type, mContext, "is_trade_date", new TimerTask() {
                private boolean isFirst = true;

                @Override
                public void run() {
                    // isFirst belongs to this task, so each module's task fetches once outside
                    // trading hours, and every resume starts a new task that does the same.
                    if (isFirst) {
                        getDataList(type, new ICallBack() {
                            @Override
                            public void successCallBack(Object object) {
                                notifyDataObserver(type, (ArrayList<ListCacheBean>) object);
                            }

                            // Failures are ignored, and nothing is sent to observers for that run.
                            @Override
                            public void failCallBack(String errorCode, String errorMsg) {

                            }
                        });
                        // The interval passed to startTimer was read when onResume called it, so
                        // this assignment changes only what later startTimer calls pass.
                        refreshtime = QuotationConfigUtils.sPriceRefreshInterval;
                        isFirst = false;
                    } else {
                        if (TradeTimeUtils.isTradeTime(mContext)) {
                            getDataList(type, new ICallBack() {
                                @Override
                                public void successCallBack(Object object) {
                                    notifyDataObserver(type, (ArrayList<ListCacheBean>) object);
                                }

                                @Override
                                public void failCallBack(String errorCode, String errorMsg) {

                                }
                            });
                        }
                    }

                }
            }, refreshtime);
        }
    }

    /**
     * Stops the timer of each module type, using the same getFieldValue lookup that onResume used
     * to start them.
     */
    @Override
    public void onStop() {
        if (mModules == null){
            return;
        }
        for (int i = 0;i < mModules.size();i++){
            stopTimer((Integer) getFieldValue(mModules.get(i)));
        }
    }
}
