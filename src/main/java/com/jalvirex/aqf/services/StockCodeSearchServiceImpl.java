/*
 * Searches stock codes by a key and keeps the matches in one list, mSearchList, which each search
 * appends to and passes back to its callback. getSearchList reads the local code table through
 * RequestSearchDataBase when the stored "lastUpdateTime" equals today's yyyyMMdd date and that
 * read returns rows; otherwise it queries the server through Request26100. Callers empty the list
 * with clearSearchList before a new key; the ForOptional methods page with addCurrentPage instead
 * of taking page arguments. Chosen results are saved to a history table through HistoryDBManager,
 * and getHistoryList loads that history back into the same list.
 */
package com.jalvirex.aqf.services;

import android.content.Context;
import android.os.Bundle;

import com.android.thinkive.framework.ThinkiveInitializer;
import com.android.thinkive.framework.compatible.Parameter;
import com.android.thinkive.framework.compatible.ResponseAction;
import com.obdatro.imaster.db.stock.StockDbInfo;
import com.obdatro.imaster.ui.interfaces.ICallBack;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.jalvirex.aqf.bean.CodeTableBean;
import com.jalvirex.aqf.bean.HistoryBean;
import com.jalvirex.aqf.db.manager.CodeTableDBManager;
import com.jalvirex.aqf.db.manager.HistoryDBManager;
import com.jalvirex.aqf.requests.Request26100;
import com.jalvirex.aqf.requests.RequestSearchDataBase;
import com.jalvirex.aqf.utils.QuotationConfigUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class StockCodeSearchServiceImpl {
    public static final int SEARCH_HS = 1;
    public static final int SEARCH_HK = 2;
    public static final int SEARCH_HK_HS = 3;
    public static final int SEARCH_HS_HK = 4;
    public Context mContext;
    /**
     * Every success callback except getNetworkQueryForOptional's receives this same instance, so a
     * caller's list keeps changing as later searches append to it or clear it.
     */
    private ArrayList<CodeTableBean> mSearchList;
    private CodeTableDBManager mCodeTableDBManager;
    private HistoryDBManager mHistoryDBManager;
    /**
     * mCurrentPage and mPageSize are used only by the ForOptional methods; getSearchList takes its
     * page and size as arguments.
     */
    private int mCurrentPage = 1;
    private int mPageSize = 20;

    public StockCodeSearchServiceImpl(Context context) {
        // Keeps the application context, so holding this object does not also hold an activity.
        mContext = context.getApplicationContext();
        initObject();

    }

    private void initObject() {
        mSearchList = new ArrayList<CodeTableBean>();
        mHistoryDBManager = HistoryDBManager.getInstance(mContext);
        // The code-table database file name comes from the "DATABASE_FILE_NAME" configuration
        // value.
        mCodeTableDBManager = CodeTableDBManager.getInstance(mContext, QuotationConfigUtils.getConfigValue("DATABASE_FILE_NAME"));
    }

    public final int getHistoryListCount() {
        // Queries the whole history table on each call just to count its rows.
        ArrayList<HistoryBean> historyBeans = (ArrayList<HistoryBean>) mHistoryDBManager.query();
        return historyBeans.size();
    }

    public final ArrayList<CodeTableBean> getHistoryList() {
        // Replaces the current search results with the history entries; this compiles only because
        // HistoryBean can be stored in a CodeTableBean list.
        ArrayList<HistoryBean> historyBeens = (ArrayList<HistoryBean>) mHistoryDBManager.query();
        historyAddSearchList(historyBeens);
        return mSearchList;
    }

    public final void pageAddSearchList(ArrayList<CodeTableBean> list) {
        // Appends in order without removing duplicates, so rows returned twice across pages appear
        // twice.
        for (int i = 0; i < list.size(); i++) {
            mSearchList.add(list.get(i));
        }

    }

    // 移除类型在 filterTypes 中的条目
    private ArrayList<CodeTableBean> filter(ArrayList<CodeTableBean> parcelableArrayList, final String[] filterTypes) {
        // Changes the given list in place and returns it; a null filterTypes removes nothing. The
        // type is compared as a string, so type 3 is removed when filterTypes holds "3". The i--
        // after a removal makes the loop check the element that moved into slot i.
        for (int i = 0; i < parcelableArrayList.size(); i++) {
            if (null == filterTypes || !Arrays.asList(filterTypes).contains(parcelableArrayList.get(i).getType() + ""))
                continue;
            parcelableArrayList.remove(i);
            i--;
        }
        return parcelableArrayList;

    }

    public final void getSearchList(final String key, int mPageNo, int pageSize, boolean isFilter, final String[] filterTypeStr, final int marketType, final ICallBack uiCallBack) {
        // The local table is used only when today's date, formatted yyyyMMdd, equals the saved
        // "lastUpdateTime" string; any other value sends the search to the server.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        String nowDate = simpleDateFormat.format(new Date());
        if (!nowDate.equals(PreferencesUtils.getString(mContext, "lastUpdateTime"))) {
            // The server query has no page number; it asks for pageSize rows starting from the
            // beginning.
            getNetworkQuery(key, isFilter, pageSize, filterTypeStr, marketType, uiCallBack);
            return;
        }

        final int dfsize = pageSize;
        Parameter parameter = new Parameter();
        parameter.addParameter("key", key);
        parameter.addParameter("currentpage", String.valueOf(mPageNo));
        parameter.addParameter("rowofpage", String.valueOf(pageSize));
        ThinkiveInitializer.getInstance().getScheduler().start(new RequestSearchDataBase(parameter, new ResponseAction() {

            protected void onOK(Context context, Bundle bundle) {
                ArrayList<CodeTableBean> parcelableArrayList = bundle.getParcelableArrayList("stockCachSearchRequest");
                // An empty local result also falls back to the server with the same key, size,
                // filter and market type.
                if (parcelableArrayList.size() == 0) {
                    getNetworkQuery(key, isFilter, dfsize, filterTypeStr, marketType, uiCallBack);
                    return;
                }
                // When filtering, the bundle's list is trimmed in place before it is appended.
                ArrayList<CodeTableBean> arrayList = isFilter ? filter(parcelableArrayList, filterTypeStr) : parcelableArrayList;
                pageAddSearchList(arrayList);

                // The callback gets every result gathered since the last clear, not only this
                // page.
                uiCallBack.successCallBack(mSearchList);
            }

            protected void onServerError(Context context, Bundle bundle) {
                uiCallBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
            }

            protected void onNetError(Context context, Bundle bundle) {
                uiCallBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
            }

            protected void onInternalError(Context context, Bundle bundle) {
                uiCallBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
            }
        }, mCodeTableDBManager));
    }

    //自选界面调用获取搜索列表的方法
    public final void getSearchListForOptional(final String key, final ICallBack uiCallBack) {
        // Reads the local table without the date check or type filtering, using the page counter
        // and page size kept on this object.
        Parameter parameter = new Parameter();
        parameter.addParameter("key", key);
        parameter.addParameter("currentpage", String.valueOf(mCurrentPage));
        parameter.addParameter("rowofpage", String.valueOf(mPageSize));
        ThinkiveInitializer.getInstance().getScheduler().start(new RequestSearchDataBase(parameter, new ResponseAction() {

            protected void onOK(Context context, Bundle bundle) {
                ArrayList<CodeTableBean> parcelableArrayList = bundle.getParcelableArrayList("stockCachSearchRequest");
                pageAddSearchList(parcelableArrayList);
                uiCallBack.successCallBack(mSearchList);
            }

            protected void onServerError(Context context, Bundle bundle) {
                uiCallBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
            }

            // Internal and network errors also reach uiCallBack as failures.
            protected void onInternalError(Context context, Bundle bundle) {
                uiCallBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
            }

            protected void onNetError(Context context, Bundle bundle) {
                uiCallBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
            }
        }, mCodeTableDBManager));
    }

    private void getNetworkQuery(String key, final boolean isFilter, int pageSize, final String[] filterTypeStr, int marketType, final ICallBack uiCallBack) {
        // Pairs the seven CodeTableBean field names with the column indices 0 to 6 passed to
        // Request26100 with the bean class.
        Map<String, Integer> hashMap = new HashMap<>();
        hashMap.put("name", 0);
        hashMap.put("code", 1);
        hashMap.put("market", 2);
        hashMap.put("abbreviation", 3);
        hashMap.put("type", 4);
        hashMap.put("cdrFlag",5);//CDR标志
        hashMap.put("kcbFlag",6);//科创板标志

        Parameter parameter = new Parameter();
        parameter.addParameter("q", key);
        parameter.addParameter("count", pageSize + "");
        parameter.addParameter("is_start", "0");
        // field and type are fixed colon-separated code lists sent as they stand; the market type
        // comes from the caller.
        parameter.addParameter("field", "22:24:23:28:21:12:111:120");
        parameter.addParameter("type", "0:1:2:3:4:5:6:7:8:9:10:11:12:13:14:15:16:17:18:19:20:21:22:23:24:25:26:27:30:31:32:33:34:35:36:37:38:39:40:41:42:64:65:66:99");
        parameter.addParameter("marketType", marketType + "");
        ThinkiveInitializer.getInstance().getScheduler().start(new Request26100(parameter, new ResponseAction() {

            protected void onOK(Context context, Bundle bundle) {
                ArrayList<CodeTableBean> parcelableArrayList = bundle.getParcelableArrayList("Request26100");
                ArrayList<CodeTableBean> arrayList = isFilter ? filter(parcelableArrayList, filterTypeStr) : parcelableArrayList;
                pageAddSearchList(arrayList);

                uiCallBack.successCallBack(mSearchList);
            }

            protected void onServerError(Context context, Bundle bundle) {
                uiCallBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
            }

            protected void onNetError(Context context, Bundle bundle) {
                uiCallBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
            }

            protected void onInternalError(Context context, Bundle bundle) {
                uiCallBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
            }
        }, hashMap, CodeTableBean.class));


    }

    //自选界面调用网络获取搜索列表的方法
    public final void getNetworkQueryForOptional(String key, final ICallBack uiCallBack) {
        Map<String, Integer> hashMap = new HashMap<>();
        hashMap.put("name", 0);
        hashMap.put("code", 1);
        hashMap.put("market", 2);
        hashMap.put("abbreviation", 3);
        hashMap.put("type", 4);
        hashMap.put("cdrFlag",5);//CDR标志
        hashMap.put("kcbFlag",6);//科创板标志

        Parameter parameter = new Parameter();
        parameter.addParameter("q", key);
        parameter.addParameter("count", mPageSize + "");
        parameter.addParameter("is_start", "0");
        parameter.addParameter("field", "22:24:23:28:21:11:120");
        parameter.addParameter("type", "0:1:2:3:4:5:6:7:8:9:10:11:12:13:14:15:16:17:18:19:20:21:22:23:24:25:26:27:30:31:32:33:34:35:36:37:38:39:40:41:42:64:65:66:99");
        // Unlike getNetworkQuery, the market type is fixed to "4", and the field list and page
        // size come from this object.
        parameter.addParameter("marketType", "4");
        ThinkiveInitializer.getInstance().getScheduler().start(new Request26100(parameter, new ResponseAction() {

            protected void onOK(Context context, Bundle bundle) {
                ArrayList<CodeTableBean> parcelableArrayList = bundle.getParcelableArrayList("Request26100");
                pageAddSearchList(parcelableArrayList);
                // Appends to mSearchList but hands only this response's rows to the callback,
                // unlike the other searches.
                uiCallBack.successCallBack(parcelableArrayList);
            }

            protected void onServerError(Context context, Bundle bundle) {
                uiCallBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
            }

            protected void onNetError(Context context, Bundle bundle) {
                uiCallBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
            }

            protected void onInternalError(Context context, Bundle bundle) {
                uiCallBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
            }
        }, hashMap, CodeTableBean.class));
    }

    private StockDbInfo getTStockInfo(CodeTableBean stockitem) {
        // Copies five of the bean's fields into a StockDbInfo, converting the numeric type to its
        // string form.
        StockDbInfo stockDbInfo = new StockDbInfo();
        stockDbInfo.set_abbreviation(stockitem.getAbbreviation());
        stockDbInfo.set_market_code(stockitem.getMarket());
        stockDbInfo.set_stock_code(stockitem.getCode());
        stockDbInfo.set_stock_name(stockitem.getName());
        stockDbInfo.set_type(stockitem.getType() + "");
        return stockDbInfo;
    }

    public final void insertHistory(int position) {
        // position indexes the current mSearchList; a position past its end does nothing. A row is
        // added only if history has none with the same market and code, and kcbFlag is not copied.
        if (null != mSearchList && mSearchList.size() > position) {
            CodeTableBean stockbean = mSearchList.get(position);
            HistoryBean queryHistoryInfo = mHistoryDBManager.query(stockbean.getMarket(), stockbean.getCode());
            if (queryHistoryInfo == null) {
                HistoryBean historyBean = new HistoryBean();
                historyBean.setCode(stockbean.getCode());
                historyBean.setMarket(stockbean.getMarket());
                historyBean.setName(stockbean.getName());
                historyBean.setType(stockbean.getType());
                mHistoryDBManager.insert(historyBean);
            }
        }
    }

    public final void insertHistory(CodeTableBean stockbean) {
        // A null bean is ignored; otherwise the bean is saved the same way as by the position
        // overload, except that kcbFlag is copied too.
        if (stockbean == null)
            return;
        HistoryBean queryHistoryInfo = mHistoryDBManager.query(stockbean.getMarket(), stockbean.getCode());
        if (queryHistoryInfo == null) {
            HistoryBean historyBean = new HistoryBean();
            historyBean.setCode(stockbean.getCode());
            historyBean.setMarket(stockbean.getMarket());
            historyBean.setName(stockbean.getName());
            historyBean.setType(stockbean.getType());
            historyBean.setKcbFlag(stockbean.getKcbFlag());//加入科创板信息
            mHistoryDBManager.insert(historyBean);
        }
    }

    public final void clearHistoryAll() {
        // Clears only the history table; if mSearchList currently holds history entries, they stay
        // until it is cleared or reloaded.
        mHistoryDBManager.deleteAll();
    }

    public final void clearSearchList() {
        mSearchList.clear();
    }

    private void historyAddSearchList(ArrayList<HistoryBean> list) {
        // Clears first, then inserts each item at index i, which amounts to appending the history
        // in query order.
        mSearchList.clear();
        for (int i = 0; i < list.size(); i++) {
            mSearchList.add(i, list.get(i));
        }
    }

    public final void addCurrentPage() {
        // Only the next getSearchListForOptional call reads the new page number.
        mCurrentPage += 1;
    }

    public final int getPageSize() {
        return mPageSize;
    }

    public final ArrayList<CodeTableBean> getSearchList() {
        return mSearchList;
    }

    public int getmCurrentPage() {
        return mCurrentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.mCurrentPage = currentPage;
    }

    public final void setPageSize(int pageSize) {
        mPageSize = pageSize;
    }

}
