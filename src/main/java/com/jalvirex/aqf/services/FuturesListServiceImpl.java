/*
 * Fetches paged stock-index futures quotes for four index types, stores each result in the local
 * list cache under the fragment name and type, and reads cached pages back. getDataList maps a
 * service type to futuresStockList, which builds the request parameters and a field-to-column map,
 * sends Request60001_QQQH through the framework scheduler and, on success, tags and caches the
 * rows before calling the callback. refreshData and onResume run getDataList for every module type
 * and push results to observers. During trading time onResume also starts a timer for each type,
 * which onStop cancels using the same types. The module-based methods need the list constructor;
 * with the single-argument constructor mModules stays null.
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
import com.jalvirex.aqf.bean.parameter.FuturesServiceParam;
import com.jalvirex.aqf.exceptions.ParamterWrongException;
import com.jalvirex.aqf.requests.Request60001_QQQH;
import com.jalvirex.aqf.utils.QuotationConfigUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;

/**
 * 股指期货 所涉及的网络数据请求服务
 */

public class FuturesListServiceImpl extends BasicListService{


    /**股指期货、国债期货*/
    /** 沪深300 */
    public static final int STOCK_INDEX_FUTURES_ZJS = 1;
    /**上证50*/
    public static final int STOCK_INDEX_FUTURES_SH = 2;
    /**中证500*/
    public static final int STOCK_INDEX_FUTURES_ZZ = 4;
    /**中证1000*/
    public static final int STOCK_INDEX_FUTURES_DL = 3;

    /**
     * Module names that getFieldValue turns into service types. When this is null,
     * refreshData(uiCallBack) throws, and onResume and onStop do nothing.
     */
    private List<String> mModules;
    /**
     * Cache group name passed to both readFromDataBase and writeIntoDataBase, so getDataCache
     * reads the rows that futuresStockList writes.
     */
    private String mFragmentName = "期权";
    /**
     * Only the module list is kept; context and updateInterval are not stored here.
     */
    public FuturesListServiceImpl(Context context, List<String> modules, long updateInterval) {
        mModules = modules;
    }

    public FuturesListServiceImpl(Context context) {
        mModules = null;
    }

    /**     * 列表排序-价格     */
    public static final int SORT_BY_NOW_PRICE = 2;
    /**     * 列表排序-涨跌幅     */
    public static final int SORT_BY_UP_PERCENT = 1;

    /**  降序  */
    public static final int SORT_DOWN = 0;
    /**  升序  */
    public static final int SORT_UP = 1;


    /**
     * Fixed request for the default view: sort 0, order 24, page 1 and 8 rows. The type sent
     * equals the case's constant, so service type 3 asks for type 3. A type that is not one of the
     * four constants matches no case, so nothing is sent and the callback is never called.
     */
    @Override
    public void getDataList(int type, final ICallBack callBack) {
        switch (type) {
            // 股指期货
            case STOCK_INDEX_FUTURES_ZJS: {
                //类型 1：沪深300 2：上证50 3：中证1000 4：中证500 sort=0 order=24 第1页 每页8条 name=名称 code=代码 cacheCol1（最新价（点位）） cacheCol2（涨跌幅） cacheCol3（分时图历史数据base64）
                futuresStockList(0, 24, 1, 8, 1, callBack);
            }
            break;
            // 股指期货
            case STOCK_INDEX_FUTURES_SH: {
                //类型 1：沪深300 2：上证50 3：中证1000 4：中证500
                futuresStockList(0, 24, 1, 8, 2, callBack);
            }
            break;
            // 股指期货
            case STOCK_INDEX_FUTURES_DL: {
                //类型 1：沪深300 2：上证50 3：中证1000 4：中证500
                futuresStockList(0, 24, 1, 8, 3, callBack);

            }
            break;
            // 股指期货
            case STOCK_INDEX_FUTURES_ZZ: {
                //类型 1：沪深300 2：上证50 3：中证1000 4：中证500
                futuresStockList(0, 24, 1, 8, 4, callBack);

            }
            break;
        }
    }

    @Override
    public void getDataList(BasicServiceParameter basicServiceParameter, final ICallBack callBack) {
        // The cast needs a FuturesServiceParam; any other BasicServiceParameter subclass throws
        // ClassCastException here.
        FuturesServiceParam parameter= (FuturesServiceParam) basicServiceParameter;
        int serviceType = parameter.getServiceType();
        int sortBy = parameter.getSortBy();
        int order = parameter.getOrder();
        int curPage = parameter.getCurPage();
        int rowOfPage = parameter.getRowOfPage();
        // type is read separately from serviceType. type is what the request sends, while
        // serviceType only chooses the case.
        int type= parameter.getType();
        // -999 marks an unset service type. Sort and order may be 0, but page and page size must
        // be at least 1, or ParamterWrongException is thrown before any request is made.
        if(serviceType==-999||sortBy<0||order<0
                ||curPage<=0||rowOfPage<=0){
            throw new ParamterWrongException();
        }
        // Every listed case makes the same call. An unlisted serviceType passes the check above
        // but sends nothing and calls nothing back.
        switch (serviceType) {
            // 「股指期货」模块数据
            case STOCK_INDEX_FUTURES_ZJS: {
                futuresStockList(sortBy, order, curPage, rowOfPage,type, callBack);
            }
            break;
            // 股指期货
            case STOCK_INDEX_FUTURES_SH: {
                futuresStockList(sortBy, order, curPage, rowOfPage,type, callBack);

            }
            break;
            // 股指期货
            case STOCK_INDEX_FUTURES_DL: {
                futuresStockList(sortBy, order, curPage, rowOfPage,type, callBack);

            }
            break;
            // 股指期货
            case STOCK_INDEX_FUTURES_ZZ: {
                futuresStockList(sortBy, order, curPage, rowOfPage,type, callBack);

            }
            break;
        }
    }

    @Override
    public void getDataCache(int serviceType, ICallBack callBack) {
        // Reads page "1" with "8" rows, the same page and size that getDataList(int) requests. The
        // cache group key is the constant as a string, e.g. "2" for STOCK_INDEX_FUTURES_SH.
        switch (serviceType) {
            // 「股指期货」模块数据
            case STOCK_INDEX_FUTURES_ZJS: {
                //读取「沪深300」缓存
                readFromDataBase(mFragmentName,String.valueOf(STOCK_INDEX_FUTURES_ZJS),"1","8", callBack);

            }
            break;
            // 「股指期货」模块数据
            case STOCK_INDEX_FUTURES_SH: {
                //读取「上证50」缓存
                readFromDataBase(mFragmentName,String.valueOf(STOCK_INDEX_FUTURES_SH),"1","8", callBack);
            }
            break;
            // 「股指期货」模块数据
            case STOCK_INDEX_FUTURES_DL: {
                //读取「中证1000」缓存
                readFromDataBase(mFragmentName,String.valueOf(STOCK_INDEX_FUTURES_DL),"1","8", callBack);

            }
            break;
            // 「股指期货」模块数据
            case STOCK_INDEX_FUTURES_ZZ: {
                //读取「中证500」缓存
                readFromDataBase(mFragmentName,String.valueOf(STOCK_INDEX_FUTURES_ZZ),"1","8", callBack);

            }
            break;
        }


    }

    @Override
    public void getDataCache(BasicServiceParameter basicServiceParameter, ICallBack callBack) {
        FuturesServiceParam parameter= (FuturesServiceParam) basicServiceParameter;
        int serviceType = parameter.getServiceType();
        int curPage = parameter.getCurPage();
        int rowOfPage = parameter.getRowOfPage();
        // Same sentinel and page checks as getDataList, without sort and order, since the cache
        // read takes neither.
        if(serviceType==-999||curPage<=0||rowOfPage<=0){
            throw new ParamterWrongException();
        }
        // curPage and rowOfPage become strings by concatenation, so 2 and 8 give "2" and "8".
        switch (serviceType) {
            case STOCK_INDEX_FUTURES_ZJS: {
                //读取「沪深300」缓存
                readFromDataBase(mFragmentName,String.valueOf(STOCK_INDEX_FUTURES_ZJS),curPage+""+"",rowOfPage+""+"", callBack);

            }
            break;
            // 「股指期货」模块数据
            case STOCK_INDEX_FUTURES_SH: {
                //读取「上证50」缓存
                readFromDataBase(mFragmentName,String.valueOf(STOCK_INDEX_FUTURES_SH),curPage+""+"",rowOfPage+""+"", callBack);
            }
            break;
            // 「股指期货」模块数据
            case STOCK_INDEX_FUTURES_DL: {
                //读取「中证1000」缓存
                readFromDataBase(mFragmentName,String.valueOf(STOCK_INDEX_FUTURES_DL),curPage+""+"",rowOfPage+""+"", callBack);

            }
            break;
            // 「股指期货」模块数据
            case STOCK_INDEX_FUTURES_ZZ: {
                //读取「中证500」缓存
                readFromDataBase(mFragmentName,String.valueOf(STOCK_INDEX_FUTURES_ZZ),curPage+""+"",rowOfPage+""+"", callBack);

            }
            break;
        }
    }

/**
 * @功能简述 获取股指期货列表，结果写入缓存
 * @param sort 排序类型
 * @param order 排序顺序
 * @param curPage 页码
 * @param rowOfPage 每页条数
 * @param type 类型 1：沪深300 2：上证50 3：中证1000 4：中证500
 */
private void futuresStockList(int sort, int order, int curPage, int rowOfPage,final int type,
                              final ICallBack callBack) {
    // 字段索引映射
    Map<String, Object> mapKey = new HashMap<>();
    // Maps each bean property to its column position in the response rows. The request uses this
    // map to fill ListCacheBean objects, so the indexes must follow the server's column order.
    mapKey.put("name", 0);
    mapKey.put("code", 1);
    mapKey.put("cacheCol1", 2);
    mapKey.put("cacheCol2", 3);
    mapKey.put("cacheCol3", 4);
    Parameter params = new Parameter();
    // All values are sent as strings, and type chooses which index's contract list the server
    // returns.
    params.addParameter("sort", sort+"");
    params.addParameter("order", order+"");
    params.addParameter("curPage", curPage+"");
    params.addParameter("rowOfPage", rowOfPage+"");
    params.addParameter("type", type+"");
    // The request runs asynchronously through the framework scheduler, so this method returns
    // before any callback fires.
    ThinkiveInitializer.getInstance().getScheduler().start(new Request60001_QQQH(params,
            new ResponseAction() {
                @Override
                protected void onOK(Context context, Bundle bundle) {
                    // Rows are read from the bundle using the request class name as the key.
                    ArrayList<ListCacheBean> beans = bundle.getParcelableArrayList("Request60001_QQQH");
                    for(ListCacheBean bean:beans){
                        // Each row is tagged with the requested type and the fixed market "SPIF"
                        // before caching, so rows read back from the cache carry both.
                        bean.setType(type);
                        bean.setMarket("SPIF");
                        // A row with an empty name shows its code instead.
                        if(bean.getName().equals("")){
                            bean.setName(bean.getCode());
                        }
                    }
                    // The cache is written before the callback, so a later getDataCache for the
                    // same type sees these rows. The key ""+type comes from the type argument, not
                    // the service type.
                    writeIntoDataBase(beans,mFragmentName,""+type,null);
                    callBack.successCallBack(beans);
                }

                @Override
                protected void onServerError(Context context, Bundle bundle) {
                    // Server, network and internal errors all reach the caller through the same
                    // failCallBack, with the bundle's errorCode and errorInfo.
                    callBack.failCallBack(bundle.getString("errorCode"),bundle.getString("errorInfo"));
                }

                @Override
                protected void onNetError(Context context, Bundle bundle) {
                    callBack.failCallBack(bundle.getString("errorCode"),bundle.getString("errorInfo"));
                }

                @Override
                protected void onInternalError(Context context, Bundle bundle) {
                    callBack.failCallBack(bundle.getString("errorCode"),bundle.getString("errorInfo"));
                }
            }, mapKey, ListCacheBean.class));
}

@Override
public void refreshData(final ICallBack uiCallBack) throws ParamterWrongException {
    // Bulk refresh needs the module list, so the single-argument constructor leaves only
    // refreshData(type, uiCallBack) usable.
    if (mModules == null) {
        throw new ParamterWrongException(
                "modules is null can not call this method.please call refreshData(type,uiCallBack)");
    }
    for (int i = 0; i < mModules.size(); i++) {
        // getFieldValue turns a module name into its Integer service type; names that give null
        // are skipped.
        final Integer type = (Integer) getFieldValue(mModules.get(i));
        if (type == null) {
            continue;
        }
        // One request is made per module, so uiCallBack can be called once for each module.
        getDataList(type, new ICallBack() {
            @Override
            public void successCallBack(Object response) {
                // Observers registered for this type get the rows first, then the UI callback gets
                // them.
                notifyDataObserver(type, (ArrayList<ListCacheBean>) response);
                uiCallBack.successCallBack(response);
            }

            @Override
            public void failCallBack(String errorCode, String errorInfo) {
                uiCallBack.failCallBack(errorCode, errorInfo);
            }
        });
    }
}

@Override
public void refreshData(int type, final ICallBack uiCallBack) {
    // Unlike refreshData(uiCallBack), this does not notify observers; the result goes to
    // uiCallBack only.
    getDataList(type, new ICallBack() {
        @Override
        public void successCallBack(Object response) {
            uiCallBack.successCallBack(response);
        }

        @Override
        public void failCallBack(String errorCode, String errorInfo) {
            uiCallBack.failCallBack(errorCode, errorInfo);
        }
    });
}

@Override
public void onResume() {
    if (mModules != null) {
        for (int i = 0; i < mModules.size(); i++) {
            final Integer type = (Integer) getFieldValue(mModules.get(i));
            // During trading time a timer repeats the fetch for this type at
            // sPriceRefreshInterval, a value also stored in refreshtime. Outside trading time a
            // single fetch is made. Failures are ignored in both branches.
            if (TradeTimeUtils.isTradeTime(mContext)) {
                startTimer(type, mContext, "is_trade_date", new TimerTask() {
                    @Override
                    public void run() {
                        getDataList(type, new ICallBack() {
                            @Override
                            public void successCallBack(Object response) {
                                notifyDataObserver(type, (ArrayList<ListCacheBean>) response);
                            }

                            @Override
                            public void failCallBack(String errorCode, String errorInfo) {

                            }
                        });
                    }
                }, refreshtime = QuotationConfigUtils.sPriceRefreshInterval);
            } else {
                getDataList(type, new ICallBack() {
                    @Override
                    public void successCallBack(Object response) {
                        notifyDataObserver(type, response);
                    }

                    @Override
                    public void failCallBack(String errorCode, String errorInfo) {

                    }
                });
            }
        }
    }
}

@Override
public void onStop() {
    if (mModules != null) {
        for (int i = 0; i < mModules.size(); i++) {
            // Stops the timer that onResume started for each module's type, using the same
            // mModules list to find them.
            stopTimer((Integer) getFieldValue(mModules.get(i)));
        }
    }
}
}
