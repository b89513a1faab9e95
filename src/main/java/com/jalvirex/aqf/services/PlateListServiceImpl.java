/*
 * Fetches plate ranking lists for one or more plate types from the quote server, stores each
 * result in the local cache and pushes it to observers. Module names given to the constructor are
 * turned into Integer plate types by getFieldValue. onResume starts one timer per module and
 * onStop stops the same timers by type, so both must resolve the same module list. Every fetch
 * goes through plateList, which sends request 30004 and, on success, writes the list to the
 * database under mFragmentName and the type before calling back. Cached reads use readFromDataBase
 * with that same name and type.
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
import com.jalvirex.aqf.bean.parameter.HSServiceParam;
import com.jalvirex.aqf.bean.parameter.PlateServiceParam;
import com.jalvirex.aqf.exceptions.ParamterWrongException;
import com.jalvirex.aqf.requests.Request30004;
import com.jalvirex.aqf.utils.QuotationConfigUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;

public class PlateListServiceImpl extends BasicListService {

    /**
     * Cache key shared by writeIntoDataBase in plateList and by both getDataCache overloads; reads
     * only match rows written under the same value.
     */
    private String mFragmentName = "板块";
    private List<String> mModules;
    /**
     * One flag per module, at the same index as mModules; it is true until that module's timer has
     * done its first fetch. It stays empty when modules is null or empty.
     */
    private List<Boolean>isFirst = new ArrayList<>();

    public static final int INDUSTRY_LIST_TYPE = 1;
    public static final int CONCEPT_LIST_TYPE = 2;
    public static final int REGIONAL_LIST_TYPE = 3;
    public static final int SORT_BY_UP_PERCENT = 1;
    public static final int SORT_DOWN = 0;



    /**
     * Without modules, onResume and onStop do nothing and refreshData(ICallBack) throws.
     */
    public PlateListServiceImpl(Context context) {
        mModules = null;
    }

    /**
     * Seeds one true flag per module, so each module fetches on its first tick whatever the
     * trading time.
     */
    public PlateListServiceImpl(Context context, List<String> modules) {

        mModules = modules;
        if(modules != null && modules.size() >0){
            for (int i = 0; i < modules.size(); i++) {
                isFirst.add(true);
            }
        }
    }

    @Override
    public void onResume() {
        if (null != mModules) {
            for(int i = 0;i < mModules.size();i++){
                final boolean isFirstModle = isFirst.get(i);
                // The module name resolves to the plate type, which is also the timer key; the
                // value must be an Integer for this cast.
                final Integer type = (Integer) getFieldValue(mModules.get(i));
                // Effectively final copy of the index, so the TimerTask can read and clear this
                // module's flag.
                final int count = i;
                startTimer( type, mContext, "is_trade_date", new TimerTask() {
                    @Override
                    public void run() {
                        // The first tick fetches unconditionally so the list fills even outside
                        // trading hours; later ticks fetch only while TradeTimeUtils reports
                        // trading time.
                        if(isFirst.get(count)){
                            getDataList(type, new ICallBack() {
                                @Override
                                public void successCallBack(Object result) {
                                    notifyDataObserver(type,(ArrayList)result);
                                }

                                @Override
                                public void failCallBack(String errorCode, String errorMsg) {}
                            });
                            // refreshtime is shared state read when startTimer is called, so later
                            // startTimer calls, such as on the next onResume, get the configured
                            // price interval.
                            refreshtime = QuotationConfigUtils.sPriceRefreshInterval;
                            // Only this module's flag is cleared; other modules keep their own
                            // first-fetch state.
                            isFirst.set(count,false);
                        }else{
                            if(TradeTimeUtils.isTradeTime(mContext)){
                                getDataList(type, new ICallBack() {
                                    @Override
                                    public void successCallBack(Object result) {
                                        notifyDataObserver(type,(ArrayList)result);
                                    }

                                    @Override
                                    public void failCallBack(String errorCode, String errorMsg) {}
                                });
                            }
                        }
                    }
                },refreshtime);
            }
        }
    }

    @Override
    public void onStop() {
        if (null != mModules) {
            for(int i = 0;i < mModules.size();i++){
                // Must resolve the same type that onResume used as the timer key.
                stopTimer((Integer) getFieldValue(mModules.get(i)));
            }
        }
    }

    /**
     * 获取指定板块类型的板块列表数据(按涨幅降序, 第1页, 每页8条)
     */
    @Override
    public void getDataList(int type, final ICallBack callBack) {
        // Sort 1 and order 0 equal SORT_BY_UP_PERCENT and SORT_DOWN.
        plateList(type, 1, 0, 1, 8, callBack);
    }

    @Override
    public void getDataCache(int type, final ICallBack callBack) {
        // Reads page 1 with 5 rows from the cache, while the network path requests 8 rows.
        readFromDataBase(mFragmentName, type + "", "1", "5", callBack);
    }

    @Override
    public void getDataList(BasicServiceParameter parameter, final ICallBack callBack) {
        // The parameter must be a PlateServiceParam or the cast throws ClassCastException.
        PlateServiceParam plateListServiceParameter = (PlateServiceParam) parameter;
        int serviceType = plateListServiceParameter.getServiceType();
        int sortBy = plateListServiceParameter.getSortBy();
        int order = plateListServiceParameter.getOrder();
        int curPage = plateListServiceParameter.getCurPage();
        int rowOfPage = plateListServiceParameter.getRowOfPage();
        // serviceType -999 is rejected; sortBy and order may be 0, but curPage and rowOfPage must
        // be at least 1. For example curPage 0 throws ParamterWrongException before any request is
        // sent.
        if (serviceType == -999 ||
                sortBy < 0 || order < 0 || curPage <= 0 || rowOfPage <= 0) {
            throw new ParamterWrongException();
        } else {
            plateList(serviceType, sortBy, order, curPage, rowOfPage, callBack);
        }
    }

    @Override
    public void getDataCache(BasicServiceParameter parameter, final ICallBack callBack) {
        // Expects an HSServiceParam; only type, page and row count are checked because the cache
        // read takes no sort or order.
        HSServiceParam hsServiceParam = (HSServiceParam) parameter;

        int serviceType = hsServiceParam.getServiceType();
        int curPage = hsServiceParam.getCurPage();
        int rowOfPage = hsServiceParam.getRowOfPage();
        if (serviceType == -999 ||
                curPage <= 0 || rowOfPage <= 0) {
            throw new ParamterWrongException();
        } else {
            // Numbers become strings, e.g. type 2, page 1 and 20 rows are passed as "2", "1",
            // "20".
            readFromDataBase(mFragmentName, "" + serviceType, "" + curPage, "" + rowOfPage, callBack);
        }
    }

    private void plateList(final int type, int sort, int order,
                           int curPage, int rowOfPage, final ICallBack callBack) {
        // Indexes 0 to 4 line up with the five colon-separated entries of the field parameter
        // below; the two must keep the same length and order.
        Map<String, Integer> fieldMap = new HashMap<String, Integer>();
        fieldMap.put("name", 0);
        fieldMap.put("code", 1);
        fieldMap.put("type", 2);
        fieldMap.put("cacheCol1", 3);
        fieldMap.put("cacheCol2", 4);
        Parameter parameter = new Parameter();
        parameter.addParameter("field", "22:24:21:1:38");
        parameter.addParameter("sort", sort + "");
        parameter.addParameter("order", order + "");
        parameter.addParameter("curPage", curPage + "");
        parameter.addParameter("rowOfPage", rowOfPage + "");
        parameter.addParameter("bkType", type + "");
        // The callback is called from the ResponseAction handlers, not by plateList itself.
        ThinkiveInitializer.getInstance().getScheduler().start(new Request30004(parameter, new ResponseAction() {
            @Override
            protected void onOK(Context context, Bundle params) {
                ArrayList<ListCacheBean> listBean = params.getParcelableArrayList("Request30004");
                // The list is cached under mFragmentName and the type before the caller sees it.
                writeIntoDataBase(listBean, mFragmentName, type + "", null);
                callBack.successCallBack(listBean);
            }

            @Override
            protected void onServerError(Context context, Bundle params) {
                // Server, network and internal errors all forward the bundle's errorCode and
                // errorInfo.
                callBack.failCallBack(
                        params.getString("errorCode"),
                        params.getString("errorInfo"));
            }

            @Override
            protected void onNetError(Context context, Bundle params) {
                callBack.failCallBack(
                        params.getString("errorCode"),
                        params.getString("errorInfo"));
            }

            @Override
            protected void onInternalError(Context context, Bundle params) {
                callBack.failCallBack(
                        params.getString("errorCode"),
                        params.getString("errorInfo"));

            }
        }, fieldMap, ListCacheBean.class));
    }

    @Override
    public void refreshData( final ICallBack uiCallBack) throws ParamterWrongException {
        if(null == mModules){
            throw new ParamterWrongException("modules is null can not call this method.please call refreshData(type,uiCallBack)");
        }else{
            // One request per module; uiCallBack is called once per module result, so with three
            // modules it may get three successes or a mix of successes and failures.
            for(int i = 0;i < mModules.size();i++){
                final Integer type = (Integer) getFieldValue(mModules.get(i));
                getDataList(type, new ICallBack() {
                    @Override
                    public void successCallBack(Object result) {
                        // Observers are notified before the UI callback.
                        notifyDataObserver(type, (ArrayList)result);
                        uiCallBack.successCallBack(result);
                    }

                    @Override
                    public void failCallBack(String errorCode, String errorMsg) {
                        uiCallBack.failCallBack(errorCode,errorMsg);
                    }
                });
            }
        }
    }

    @Override
    public void refreshData(final int type, final ICallBack uiCallBack) {
        // Unlike the module-wide refreshData, this path does not notify observers; only uiCallBack
        // gets the list, though plateList still caches it.
        getDataList( type, new ICallBack() {
            @Override
            public void successCallBack(Object result) {
                uiCallBack.successCallBack(result);
            }

            @Override
            public void failCallBack(String errorCode, String errorMsg) {
                uiCallBack.failCallBack(errorCode,errorMsg);
            }
        });
    }
}
