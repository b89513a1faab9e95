/*
 * Loads the option-underlying quote list in two chained requests and keeps a local copy of it. A
 * RequestNDO60001 page query, sorted and filtered by security type, returns name, code, market and
 * type rows. Their market:code pairs are joined into a Request26000 query for quote values. That
 * query's types are folded into the groups 60 and 61 before the list is written to the local
 * database and handed to the ICallBack, and getDataCache reads that stored list back. onResume
 * starts one timer per module name given to the constructor to re-fetch and notify data observers,
 * and onStop stops those timers.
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
import com.jalvirex.aqf.bean.parameter.NDOTargetServiceParam;
import com.jalvirex.aqf.exceptions.ParamterWrongException;
import com.jalvirex.aqf.requests.Request26000;
import com.jalvirex.aqf.requests.RequestNDO60001;
import com.jalvirex.aqf.utils.QuotationConfigUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;

/**
 * 期权标的列表行情 服务
 */
public class NDOTargetListServiceImpl extends BasicListService {
    /**
     * 选项行情列表
     */
    public static final int NDO_TARGET_QUOTATION_LIST_TYPE = 1;
    private String mFragmentName = "期权标的";


    /**
     * 本地按什么排序
     */
    public static final int SORT_BY_UP_PERCENT = 1;// 涨幅
    public static final int SORT_BY_NOW_PRICE = 2;// 价格

    /**
     * 本地排序降升
     */
    public static final int SORT_DOWN = 0;
    public static final int SORT_UP = 1;

    private boolean isFirst = true;
    private List<String> mModules;
    /**
     * Each module string is later resolved through getFieldValue to an Integer that serves both as
     * module type and as timer key.
     */
    public NDOTargetListServiceImpl(Context context, List<String> modules){
        mModules = modules;
    }


    /**
     * Leaves mModules null, so onResume and onStop start and stop no timers for this instance.
     */
    public NDOTargetListServiceImpl(Context context){
    }

    /**
     * 获取选项行情列表
     */
    @Override
    public void getDataList(int moduleType, final ICallBack callBack) {
        // The default first page uses sort 1, order 0, page 1, 20 rows and security types 60 and
        // 61; other module types do nothing.
        if(moduleType == NDO_TARGET_QUOTATION_LIST_TYPE){
            newNDOTargetQuotationList(1, 0, 1, 20, "60:61", callBack);
        }
    }

    private void newNDOTargetQuotationList(int sort, int order, int curPage, int rowOfPage,String type, final ICallBack callBack){
        // Column positions for the first request's rows; the field list asks for four columns,
        // matching the four names here.
        final Map<String,Integer> map = new HashMap<String, Integer>();
        map.put("name", 0);
        map.put("code",1);
        map.put("market",2);
        map.put("type",3);
        Parameter p = new Parameter();
        p.addParameter("field", "22:24:23:21");
        // Numeric arguments are sent as strings; for example, sort 1 and order 0 become "1" and
        // "0".
        p.addParameter("sort","" + sort);
        p.addParameter("order", "" + order);
        p.addParameter("curPage", "" + curPage);
        p.addParameter("rowOfPage", "" + rowOfPage);
        p.addParameter("type", type);

        ThinkiveInitializer.getInstance().getScheduler().start(new RequestNDO60001(p, new ResponseAction() {
            @Override
            protected void onOK(Context context, Bundle bundle) {
                // The page rows from the first request supply only market and code for the second
                // request.
                ArrayList lcb = bundle.getParcelableArrayList("RequestNDO60001");

                // Shadows the outer map: the second request returns seven columns, and the last
                // three are held as cacheCol1 to cacheCol3.
                final Map<String,Integer> map = new HashMap<String, Integer>();
                map.put("name", 0);//名称
                map.put("code",1);
                map.put("market",2);
                map.put("type",3);
                map.put("cacheCol1",4);
                map.put("cacheCol2",5);
                map.put("cacheCol3",6);

                Parameter p = new Parameter();
                // Each row becomes market:code, joined by |, so the quote request covers exactly
                // the codes on this page.
                p.addParameter("stock_list", getParameterStr(lcb));
                p.addParameter("field","22:24:23:21:2:3:1");

                ThinkiveInitializer.getInstance().getScheduler().start(new Request26000(p, new ResponseAction() {
                    @Override
                    protected void onOK(Context context, Bundle bundle) {
                        ArrayList data = bundle.getParcelableArrayList("Request26000");
                        // Rewrites each bean's type in place: the listed codes become 60 or 61,
                        // and any other code stays as received, so the stored and returned list
                        // use the two values also named in the default type filter.
                        for(ListCacheBean bean : (ArrayList<ListCacheBean>) data){
                            if(9 == bean.getType() || 10 == bean.getType() ){
                                bean.setType(60);
                            } else if(bean.getType() == 0 || 1 == bean.getType() || 2 == bean.getType() || 17 == bean.getType()
                                    || 18 == bean.getType() || 16 == bean.getType() || 8 == bean.getType()){
                                bean.setType(60);
                            }else if(4 == bean.getType() || 12 == bean.getType() || 3 == bean.getType() || 11 == bean.getType()
                                    || 19 == bean.getType() || 20 == bean.getType()){
                                bean.setType(61);
                            }
                        }

                        // The cache write happens before the callback and always uses
                        // mFragmentName with key "1", the same key that getDataCache passes when
                        // reading.
                        writeIntoDataBase(data,mFragmentName, "1", null);
                        callBack.successCallBack(data);
                    }
                    @Override
                    protected void onServerError(Context context, Bundle bundle) {
                        // A failure in the second request is reported like one in the first, and
                        // nothing is written to the database.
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
                },map, ListCacheBean.class));
            }
            @Override
            protected void onServerError(Context context, Bundle bundle) {
                // If the page query fails, the quote request is never sent.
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
        }, map, ListCacheBean.class));
    }

    @Override
    public void getDataList(BasicServiceParameter param, final ICallBack callBack) {
        // Any other parameter subtype fails this cast with ClassCastException.
        NDOTargetServiceParam strParam = (NDOTargetServiceParam) param;
        // 数据请求的类型
        int serviceType = strParam.getServiceType();
        // 按哪个参数排序
        int sortBy = strParam.getSortBy();
        // 排序的升降序
        int order = strParam.getOrder();
        // 设置当前列表用来请求的参数
        int curPage = strParam.getCurPage();
        int rowOfPage = strParam.getRowOfPage();
        String type = strParam.getType();
        // A service type of -999 is rejected, as are a negative sort or order. Sort and order may
        // be 0, but page and row count must be at least 1, so curPage 0 or rowOfPage 0 throws
        // ParamterWrongException before any request.
        if(serviceType == -999
                || sortBy < 0 || order < 0 || curPage <= 0
                || rowOfPage <= 0){
            throw new ParamterWrongException();
        }
        // Only type 1 fetches; a valid parameter of another type returns without a callback.
        if(serviceType == NDO_TARGET_QUOTATION_LIST_TYPE){
            newNDOTargetQuotationList(sortBy,order,curPage,rowOfPage,type,callBack);
        }
    }

    /**
     * 获取缓存数据
     */
    @Override
    public void getDataCache(int moduleType, ICallBack callBack) {
        if(moduleType == NDO_TARGET_QUOTATION_LIST_TYPE){
            // Reads page "1" with 20 rows, the same defaults that getDataList(int) fetches.
            readFromDataBase(mFragmentName, "1", "1", "20", callBack);
        }
    }

    @Override
    public void getDataCache(BasicServiceParameter param, ICallBack callBack) {
        NDOTargetServiceParam strParam = (NDOTargetServiceParam) param;

        // 请求的证券类型
        int hkServiceType = strParam.getServiceType();

        // 设置当前列表用来请求的参数
        int curPage = strParam.getCurPage();
        int rowOfPage = strParam.getRowOfPage();

        // Sort fields are not checked here, since a cache read uses only page and row count.
        if(hkServiceType == -999
                || curPage <= 0 || rowOfPage <= 0){
            throw new ParamterWrongException();
        }

        if(hkServiceType == NDO_TARGET_QUOTATION_LIST_TYPE){
            // Page and row count are passed as strings; for example, page 2 and 20 rows become "2"
            // and "20".
            readFromDataBase(mFragmentName, "1", curPage+"", rowOfPage+"", callBack);
        }
    }

    @Override
    public void refreshData(ICallBack callBack) {

    }

    @Override
    public void refreshData(int moduleType, final ICallBack uiCallBack) {
        // Wraps the UI callback so refreshed data and errors pass straight through to it.
        getDataList(moduleType, new ICallBack() {
            @Override
            public void successCallBack(Object data) {
                uiCallBack.successCallBack(data);
            }

            @Override
            public void failCallBack(String code, String msg) {
                uiCallBack.failCallBack(code, msg);
            }
        });
    }

    @Override
    public void onResume() {
        // Each module gets its own timer keyed by its resolved type, so stopTimer in onStop can
        // find it by the same key.
        if(mModules != null && mModules.size()>0) {
            for (int i = 0; i < mModules.size(); i++) {
                final Integer type = (Integer) getFieldValue(mModules.get(i));
                // The interval passed here is the refreshtime value at the moment this loop runs.
                // Each task's first tick sets refreshtime to
                // QuotationConfigUtils.sPriceRefreshInterval for startTimer calls made later.
                startTimer(type, mContext, "is_trade_date", new TimerTask() {
                    private boolean isFirst = true;

                    @Override
                    public void run() {

                        // isFirst belongs to this task, so each module's first tick after a resume
                        // skips the trade-time check. Every later tick fetches only during trade
                        // time.
                        if (isFirst) {
                            getDataList(type, new ICallBack() {
                                @Override
                                public void successCallBack(Object data) {
                                    // Results go to observers registered for this module type; a
                                    // failed fetch leaves them untouched.
                                    notifyDataObserver(type, (ArrayList<Object>) data);
                                }

                                @Override
                                public void failCallBack(String code, String msg) {
                                }
                            });
                            // Changes the shared refreshtime field, not the period this running
                            // task already received from startTimer.
                            refreshtime = QuotationConfigUtils.sPriceRefreshInterval;
                            isFirst = false;
                        } else {
                            // Outside trade time the tick does nothing, so the list stays as last
                            // fetched.
                            if (TradeTimeUtils.isTradeTime(mContext)) {
                                getDataList(type, new ICallBack() {
                                    @Override
                                    public void successCallBack(Object data) {
                                        notifyDataObserver(type, (ArrayList<Object>) data);
                                    }

                                    @Override
                                    public void failCallBack(String code, String msg) {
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
        if(mModules != null && mModules.size()>0){
            for(int i=0;i<mModules.size();i++){
                // Each module name is resolved again through getFieldValue to find the same timer
                // key that onResume used.
                stopTimer((Integer)getFieldValue(mModules.get(i)));
            }
        }
    }

    /**
     * 构建请求参数
     */
    private String getParameterStr(List<ListCacheBean> data){
        // For example, markets M1 and M2 with codes A and B give "M1:A|M2:B". The separator is
        // added only between entries, and an empty list gives an empty string.
        StringBuffer buff = new StringBuffer();
        for(int i=0;i<data.size();i++){
            buff.append(data.get(i).getMarket()).append(":").append(data.get(i).getCode());
            if(i<data.size()-1){
                buff.append("|");
            }
        }
        return buff.toString();
    }
}
