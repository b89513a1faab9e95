/*
 * Serves Hong Kong market lists for a quotation screen. An integer list type picks one of ten
 * tables, and each table can be fetched from the network or read from a local cache. Network paths
 * build a column map and a Parameter set and start a request on the framework scheduler. On
 * success they hand the parsed ListCacheBean list to the caller and write it to the cache under
 * the fixed name mFragmentName and the list type. Cache paths read back under the same name and
 * type, with a page and row count. When built with module names, refreshData, onResume and onStop
 * resolve each name to a list type and fetch, poll or stop polling for it, so onResume should be
 * paired with onStop.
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
import com.jalvirex.aqf.bean.parameter.HKServiceParam;
import com.jalvirex.aqf.exceptions.ParamterWrongException;
import com.jalvirex.aqf.requests.Request201000;
import com.jalvirex.aqf.requests.Request201001;
import com.jalvirex.aqf.requests.Request300000;
import com.jalvirex.aqf.utils.QuotationConfigUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;

/**
 * 港股列表服务
 */
public class HKListServiceImpl extends BasicListService {
    /**港股指数*/
    public static final int HK_ZS_LIST_TYPE = 1;
    /**
     * 港股领涨板块
     */
    public static final int HK_LEADER_UP_PLATE_LIST_TYPE = 2;
    /**
     * 主板上涨股
     */
    public static final int HK_MAINBOARD_UP_STOCK_LIST_TYPE = 3;
    /**
     * 主板下跌股
     */
    public static final int HK_MAINBOARD_DOWN_STOCK_LIST_TYPE = 4;
    /**
     * 主板成交额
     */
    public static final int HK_MAIN_BOARD_TURNOVER_LIST_TYPE = 5;
    /**
     * 创业上涨股
     */
    public static final int HK_GEM_PERFORMER_LIST_TYPE = 6;
    /**
     * 创业下跌股
     */
    public static final int HK_GEM_DECLINE_LIST_TYPE = 7;
    /**
     * 创业板成交额
     */
    public static final int HK_GEM_TURNOVER_LIST_TYPE = 8;
    /**
     * 界内证成交额
     */
    public static final int HK_WARRANT_TURNOVER_LIST_TYPE = 9;
    /**
     * 牛熊证成交额
     */
    public static final int HK_CBBC_TURNOVER_LIST_TYPE = 10;


    /**
     * 降序
     */
    public static final int SORT_DOWN = 0;
    /**
     * 升序
     */
    public static final int SORT_UP = 1;

    /**
     * 按资金流出排序
     */
    public static final int SORT_BY_FLOW_OUT_PRICE = 0;

    /**
     * 按资金流入排序
     */
    public static final int SORT_BY_FLOW_IN_PRICE = 1;

    /**
     * 主板上涨股排序 按涨跌幅排序
     */
    public static final int SORT_BY_UP_PERCENT = 1;

    /**
     * 主板上涨股排序 按现价排序
     */
    public static final int SORT_BY_NOW_PRICE = 2;

    /**
     * 按换手率排序
     */
    public static final int SORT_BY_TURNOVER_TATE = 8;

    /**
     * 按成交额排序
     */
    public static final int SORT_BY_TURNOVER_PRICE = 14;

    /**
     * Module names that getFieldValue turns into list types. Null puts the service in single-type
     * mode, where refreshData(ICallBack) throws and onResume and onStop do nothing.
     */
    private List<String> mModules;

    /**
     * Cache namespace shared by every writeIntoDataBase and readFromDataBase call here. Changing
     * it means reads no longer find rows written under the old name.
     */
    private String mFragmentName = "港股";

    /**
     * Keeps a reference to the caller's list rather than a copy, so later changes to that list
     * alter what refreshData, onResume and onStop iterate over.
     */
    public HKListServiceImpl(Context context, List<String> modules) {
        this.mModules = modules;
    }


    /**
     * Single-type constructor. With no modules, callers must use the type-taking methods such as
     * refreshData(int, ICallBack).
     */
    public HKListServiceImpl(Context context) {
        this.mModules = null;
    }


    /**
     * Fetches one list with built-in defaults: first page, 6 rows for the leading plates, 8 rows
     * for the board and warrant lists, and no paging for the index list. Rising and falling lists
     * share a method and a sort column and differ only in order. For example, type 4 runs
     * mainUPDOWNFlowList(4, 1, 1, 1, 8), which is ascending, while type 3 passes order 0 for
     * descending.
     */
    @Override
    public void getDataList(int type, final ICallBack callBack) {
        // Each case passes its own type constant on as the curId cache key. An unknown type
        // matches no case, so callBack is never called.
        switch (type) {
            case HK_ZS_LIST_TYPE:
                HKList(callBack);
                break;
            case HK_LEADER_UP_PLATE_LIST_TYPE:
                // SORT_BY_FLOW_IN_PRICE shares the value 1 with SORT_BY_UP_PERCENT and SORT_UP.
                // The sort constants overlap in value, so read each one only against the list it
                // is sent with.
                leaderUpPlateList(SORT_BY_FLOW_IN_PRICE, SORT_DOWN, 1, 6, callBack);
                break;
            case HK_MAINBOARD_UP_STOCK_LIST_TYPE:
                mainUPDOWNFlowList(HK_MAINBOARD_UP_STOCK_LIST_TYPE, SORT_BY_UP_PERCENT, SORT_DOWN, 1, 8, callBack);
                break;
            case HK_MAINBOARD_DOWN_STOCK_LIST_TYPE:
                mainUPDOWNFlowList(HK_MAINBOARD_DOWN_STOCK_LIST_TYPE, SORT_BY_UP_PERCENT, SORT_UP, 1, 8, callBack);
                break;
            case HK_MAIN_BOARD_TURNOVER_LIST_TYPE:
                // Turnover lists sort by SORT_BY_TURNOVER_PRICE (14), which is also the last id in
                // every turnover field list.
                mainTurnoverFlowList(HK_MAIN_BOARD_TURNOVER_LIST_TYPE, SORT_BY_TURNOVER_PRICE, SORT_DOWN, 1, 8, callBack);
                break;
            case HK_GEM_PERFORMER_LIST_TYPE:
                GEMUPDOWNFlowList(HK_GEM_PERFORMER_LIST_TYPE, SORT_BY_UP_PERCENT, SORT_DOWN, 1, 8, callBack);
                break;
            case HK_GEM_DECLINE_LIST_TYPE:
                GEMUPDOWNFlowList(HK_GEM_DECLINE_LIST_TYPE, SORT_BY_UP_PERCENT, SORT_UP, 1, 8, callBack);
                break;
            case HK_GEM_TURNOVER_LIST_TYPE:
                GEMTurnoverFlowList(HK_GEM_TURNOVER_LIST_TYPE, SORT_BY_TURNOVER_PRICE, SORT_DOWN, 1, 8, callBack);
                break;
            case HK_WARRANT_TURNOVER_LIST_TYPE:
                WARRANTTurnoverFlowList(HK_WARRANT_TURNOVER_LIST_TYPE, SORT_BY_TURNOVER_PRICE, SORT_DOWN, 1, 8, callBack);
                break;
            case HK_CBBC_TURNOVER_LIST_TYPE:
                CBBCTurnoverFlowList(HK_CBBC_TURNOVER_LIST_TYPE, SORT_BY_TURNOVER_PRICE, SORT_DOWN, 1, 8, callBack);
                break;
            default:
                break;
        }
    }


    /**
     * Paged variant. The caller's HKServiceParam supplies type, sort column, order, page and page
     * size, and all are checked before any request starts. The cast throws ClassCastException for
     * any other BasicServiceParameter subclass.
     */
    @Override
    public void getDataList(BasicServiceParameter parameter, final ICallBack callBack) {
        final HKServiceParam param = (HKServiceParam) parameter;
        int type = param.getServiceType();
        int sort = param.getSortBy();
        int order = param.getOrder();
        int curPage = param.getCurPage();
        int rowOfPage = param.getRowOfPage();

        /**不符合分页参数条件抛异常*/
        if (type == -999 || sort < 0 || order < 0 || curPage <= 0 || rowOfPage <= 0) {
            // Thrown synchronously on the caller's thread before any request is built. For
            // example, curPage 0 or rowOfPage -1 throws, while sort 0 and order 0 pass because
            // only negatives are rejected.
            throw new ParamterWrongException();
        }

        switch (type) {
            case HK_ZS_LIST_TYPE:
                // The index list takes no paging, so the validated sort and paging values are
                // dropped here.
                HKList(callBack);
                break;
            case HK_LEADER_UP_PLATE_LIST_TYPE:
                leaderUpPlateList(sort, order, curPage, rowOfPage, callBack);
                break;
            case HK_MAINBOARD_UP_STOCK_LIST_TYPE:
                // The caller's order is passed as is. A request for type 4 with order 0 sends
                // exactly what type 3 with order 0 sends, but it is cached under 4.
                mainUPDOWNFlowList(type, sort, order, curPage, rowOfPage, callBack);
                break;
            case HK_MAINBOARD_DOWN_STOCK_LIST_TYPE:
                mainUPDOWNFlowList(type, sort, order, curPage, rowOfPage, callBack);
                break;
            case HK_MAIN_BOARD_TURNOVER_LIST_TYPE:
                mainTurnoverFlowList(type, sort, order, curPage, rowOfPage, callBack);
                break;
            case HK_GEM_PERFORMER_LIST_TYPE:
                GEMUPDOWNFlowList(type, sort, order, curPage, rowOfPage, callBack);
                break;
            case HK_GEM_DECLINE_LIST_TYPE:
                GEMUPDOWNFlowList(type, sort, order, curPage, rowOfPage, callBack);
                break;
            case HK_GEM_TURNOVER_LIST_TYPE:
                GEMTurnoverFlowList(type, sort, order, curPage, rowOfPage, callBack);
                break;
            case HK_WARRANT_TURNOVER_LIST_TYPE:
                WARRANTTurnoverFlowList(type, sort, order, curPage, rowOfPage, callBack);
                break;
            case HK_CBBC_TURNOVER_LIST_TYPE:
                CBBCTurnoverFlowList(type, sort, order, curPage, rowOfPage, callBack);
                break;
            default:
                break;
        }
    }


    /**
     * Reads cached rows with the same fixed page and sizes that getDataList(int, ICallBack)
     * fetches with. The index list uses page 1 and 3 rows, matching its three stock codes; plates
     * use 6 rows and the rest use 8. Keys are passed as strings, so type 5 reads ("港股", "5", "1",
     * "8").
     */
    @Override
    public void getDataCache(int type, ICallBack callBack) {
        // An unknown type matches no case, so callBack is never called.
        switch (type) {
            case HK_ZS_LIST_TYPE:
                readFromDataBase(mFragmentName, HK_ZS_LIST_TYPE + "", 1 + "", 3 + "", callBack);
                break;
            case HK_LEADER_UP_PLATE_LIST_TYPE:
                readFromDataBase(mFragmentName, HK_LEADER_UP_PLATE_LIST_TYPE + "", 1 + "", 6 + "", callBack);
                break;
            case HK_MAINBOARD_UP_STOCK_LIST_TYPE:
                readFromDataBase(mFragmentName, HK_MAINBOARD_UP_STOCK_LIST_TYPE + "", 1 + "", 8 + "", callBack);
                break;
            case HK_MAINBOARD_DOWN_STOCK_LIST_TYPE:
                readFromDataBase(mFragmentName, HK_MAINBOARD_DOWN_STOCK_LIST_TYPE + "", 1 + "", 8 + "", callBack);
                break;
            case HK_MAIN_BOARD_TURNOVER_LIST_TYPE:
                readFromDataBase(mFragmentName, HK_MAIN_BOARD_TURNOVER_LIST_TYPE + "", 1 + "", 8 + "", callBack);
                break;
            case HK_GEM_PERFORMER_LIST_TYPE:
                readFromDataBase(mFragmentName, HK_GEM_PERFORMER_LIST_TYPE + "", 1 + "", 8 + "", callBack);
                break;
            case HK_GEM_DECLINE_LIST_TYPE:
                readFromDataBase(mFragmentName, HK_GEM_DECLINE_LIST_TYPE + "", 1 + "", 8 + "", callBack);
                break;
            case HK_GEM_TURNOVER_LIST_TYPE:
                readFromDataBase(mFragmentName, HK_GEM_TURNOVER_LIST_TYPE + "", 1 + "", 8 + "", callBack);
                break;
            case HK_WARRANT_TURNOVER_LIST_TYPE:
                readFromDataBase(mFragmentName, HK_WARRANT_TURNOVER_LIST_TYPE + "", 1 + "", 8 + "", callBack);
                break;
            case HK_CBBC_TURNOVER_LIST_TYPE:
                readFromDataBase(mFragmentName, HK_CBBC_TURNOVER_LIST_TYPE + "", 1 + "", 8 + "", callBack);
                break;
            default:
                break;
        }
    }


    /**
     * Paged cache read. Unlike the network variant, it checks only type and paging, because sort
     * and order are never passed to readFromDataBase.
     */
    @Override
    public void getDataCache(BasicServiceParameter parameter, ICallBack callBack) {
        final HKServiceParam param = (HKServiceParam) parameter;
        int type = param.getServiceType();
        int curPage = param.getCurPage();
        int rowOfPage = param.getRowOfPage();

        if (type == -999 || curPage <= 0 || rowOfPage <= 0) {
            // For example, curPage 0 throws here, while a negative sort is accepted because it is
            // never read.
            throw new ParamterWrongException();
        }
        switch (type) {
            case HK_ZS_LIST_TYPE:
                // The index cache ignores the caller's paging and always asks for page 1 with 3
                // rows, in step with HKList.
                readFromDataBase(mFragmentName, HK_ZS_LIST_TYPE + "", 1 + "", 3 + "", callBack);
                break;
            case HK_LEADER_UP_PLATE_LIST_TYPE:
                // Other types read with the caller's page and size. Writes pass only the name and
                // type, with no page or row count, while these reads add both.
                readFromDataBase(mFragmentName, HK_LEADER_UP_PLATE_LIST_TYPE + "", curPage + "", rowOfPage + "",
                        callBack);
                break;
            case HK_MAINBOARD_UP_STOCK_LIST_TYPE:
                readFromDataBase(mFragmentName, HK_MAINBOARD_UP_STOCK_LIST_TYPE + "", curPage + "", rowOfPage + "",
                        callBack);
                break;
            case HK_MAINBOARD_DOWN_STOCK_LIST_TYPE:
                readFromDataBase(mFragmentName, HK_MAINBOARD_DOWN_STOCK_LIST_TYPE + "", curPage + "", rowOfPage + "",
                        callBack);
                break;
            case HK_MAIN_BOARD_TURNOVER_LIST_TYPE:
                readFromDataBase(mFragmentName, HK_MAIN_BOARD_TURNOVER_LIST_TYPE + "", curPage + "", rowOfPage + "",
                        callBack);
                break;
            case HK_GEM_PERFORMER_LIST_TYPE:
                readFromDataBase(mFragmentName, HK_GEM_PERFORMER_LIST_TYPE + "", curPage + "", rowOfPage + "",
                        callBack);
                break;
            case HK_GEM_DECLINE_LIST_TYPE:
                readFromDataBase(mFragmentName, HK_GEM_DECLINE_LIST_TYPE + "", curPage + "", rowOfPage + "",
                        callBack);
                break;
            case HK_GEM_TURNOVER_LIST_TYPE:
                readFromDataBase(mFragmentName, HK_GEM_TURNOVER_LIST_TYPE + "", curPage + "", rowOfPage + "",
                        callBack);
                break;
            case HK_WARRANT_TURNOVER_LIST_TYPE:
                readFromDataBase(mFragmentName, HK_WARRANT_TURNOVER_LIST_TYPE + "", curPage + "", rowOfPage + "",
                        callBack);
                break;
            case HK_CBBC_TURNOVER_LIST_TYPE:
                readFromDataBase(mFragmentName, HK_CBBC_TURNOVER_LIST_TYPE + "", curPage + "", rowOfPage + "",
                        callBack);
                break;
            default:
                break;
        }
    }


    //---------------------------拉取网络数据的方法----------------------//
    /**
     * 拉起指数数据
     *
     * @param callBack
     */
    private void HKList(final ICallBack callBack) {
        //存储指数表头 fieldId 对应
        Map map = new HashMap();
        // HKList requests fixed quotes for the codes in stock_list. The map holds indices 0 to 4
        // and field lists five ids, so keep their counts equal when editing either one.
        map.put("name", 0);
        map.put("code", 1);
        map.put("cacheCol1", 2);
        map.put("cacheCol2", 3);
        map.put("cacheCol3", 4);

        Parameter parameter = new Parameter();
        // The three codes are fixed, so the result has no paging. getDataCache reads it back with
        // 3 rows.
        parameter.addParameter("stock_list", "0000100|0001400|0001500");
        parameter.addParameter("field", "22:24:2:3:1");
        // The request gets the response hooks, the column map and ListCacheBean.class as the row
        // type. The parsed list comes back in the bundle under the request's class name.
        Request300000 b = new Request300000(parameter, new ResponseAction() {
            @Override
            protected void onOK(Context context, Bundle resBundle) {
                // The bundle key matches the request class name, as in every fetcher here.
                ArrayList<ListCacheBean> dataList = resBundle.getParcelableArrayList("Request300000");
                // Unlike the other fetchers, this one writes the cache before calling the caller's
                // callback, so the cache already holds the new list when successCallBack runs.
                writeIntoDataBase(dataList, mFragmentName, "" + HK_ZS_LIST_TYPE, null);
                callBack.successCallBack(dataList);

            }

            @Override
            protected void onServerError(Context context, Bundle resBundle) {
                // Server, network and internal failures all reach the caller the same way, as
                // errorCode and errorInfo from the bundle. Nothing is written on failure, so the
                // last cached list stays readable.
                callBack.failCallBack(resBundle.getString("errorCode"), resBundle.getString("errorInfo"));
            }

            @Override
            protected void onNetError(Context context, Bundle resBundle) {
                callBack.failCallBack(resBundle.getString("errorCode"), resBundle.getString("errorInfo"));

            }

            @Override
            protected void onInternalError(Context context, Bundle resBundle) {
                callBack.failCallBack(resBundle.getString("errorCode"), resBundle.getString("errorInfo"));
            }
        }, map, ListCacheBean.class);

        // Queues the request on the framework scheduler. The result reaches callBack only through
        // one of the four hooks above, never as a return value.
        ThinkiveInitializer.getInstance().getScheduler().start(b);

    }

    /**
     * 拉取板块信息
     *
     * @param sort     列数 按照哪个排序
     * @param order    0降序 1升序
     * @param curPage  当前页
     * @param rowOfPage    一页数据
     * @param callBack
     */
    private void leaderUpPlateList(int sort, int order, int curPage, int rowOfPage, final ICallBack callBack) {

        //存储成交额表头 fieldId 对应
        Map map = new HashMap();
        // Leading plates use seven map entries for the seven field ids, with an extra "type"
        // column at index 2 and four cache columns.
        map.put("name", 0);
        map.put("code", 1);
        map.put("type", 2);
        map.put("cacheCol1", 3);
        map.put("cacheCol2", 4);
        map.put("cacheCol3", 5);
        map.put("cacheCol4", 6);

        Parameter parameter = new Parameter();
        parameter.addParameter("field", "22:24:21:1:38:40:39");
        // bkType is fixed here, so only sort, order and paging vary between calls.
        parameter.addParameter("bkType", "13");
        parameter.addParameter("sort", sort + "");
        parameter.addParameter("order", order + "");
        parameter.addParameter("curPage", curPage + "");
        parameter.addParameter("rowOfPage", rowOfPage + "");
        Request201001 b = new Request201001(parameter, new ResponseAction() {
            @Override
            protected void onOK(Context context, Bundle resBundle) {
                ArrayList<ListCacheBean> dataList = resBundle.getParcelableArrayList("Request201001");
                // The caller sees the list before it is cached, so a cache read made inside
                // successCallBack can still return the previous list.
                callBack.successCallBack(dataList);
                // The cache key carries no sort, order or page, so lists fetched with different
                // orderings share the same entry.
                writeIntoDataBase(dataList, mFragmentName, "" + HK_LEADER_UP_PLATE_LIST_TYPE, null);

            }

            @Override
            protected void onServerError(Context context, Bundle resBundle) {
                callBack.failCallBack(resBundle.getString("errorCode"), resBundle.getString("errorInfo"));
            }

            @Override
            protected void onNetError(Context context, Bundle resBundle) {
                callBack.failCallBack(resBundle.getString("errorCode"), resBundle.getString("errorInfo"));

            }

            @Override
            protected void onInternalError(Context context, Bundle resBundle) {
                callBack.failCallBack(resBundle.getString("errorCode"), resBundle.getString("errorInfo"));
            }
        }, map, ListCacheBean.class);

        ThinkiveInitializer.getInstance().getScheduler().start(b);

    }


    /**
     * 主板涨跌幅度数据
     *
     * @param curId    拉取数据唯一标示
     * @param sortType 按照哪一列排序
     * @param order    顺序
     * @param curPage  当前页
     * @param rowOfPage    一页数据
     * @param callBack
     */
    private void mainUPDOWNFlowList(final int curId, int sortType, int order, int curPage, int rowOfPage, final ICallBack callBack) {
        //存储涨速表头 fieldId 对应
        Map map = new HashMap();
        // Rise/fall lists map seven columns, with market and type ahead of three cache columns.
        // The field list below also has seven ids.
        map.put("name", 0);
        map.put("code", 1);
        map.put("market", 2);
        map.put("type", 3);
        map.put("cacheCol1", 4);
        map.put("cacheCol2", 5);
        map.put("cacheCol3", 6);

        Parameter parameter = new Parameter();
        // Sort, order and paging come straight from the caller as strings; sortType 1 and order 0
        // are sent as "1" and "0".
        parameter.addParameter("sort", sortType + "");
        parameter.addParameter("order", order + "");
        parameter.addParameter("curPage", curPage + "");
        parameter.addParameter("rowOfPage", rowOfPage + "");
        /**
         * type=2 主板涨跌股
         * type=4 创业板涨跌股
         * type=1  界内证涨跌股
         * type=5  牛熊证涨跌股
         */
        parameter.addParameter("type", 2 + "");
        // The request type stays 2 for both rising and falling main-board lists. Only the order
        // tells them apart in the request, and curId keeps their caches apart.
        parameter.addParameter("field", "22:24:23:21:2:3:1");
        Request201000 b = new Request201000(parameter, new ResponseAction() {
            @Override
            protected void onOK(Context context, Bundle resBundle) {
                ArrayList<ListCacheBean> dataList = resBundle.getParcelableArrayList("Request201000");
                callBack.successCallBack(dataList);
                // curId, not the request type, names the cache entry. Types 3 and 4 both send type
                // 2 but are stored under "3" and "4".
                writeIntoDataBase(dataList, mFragmentName, "" + curId, null);

            }

            @Override
            protected void onServerError(Context context, Bundle resBundle) {
                callBack.failCallBack(resBundle.getString("errorCode"), resBundle.getString("errorInfo"));
            }

            @Override
            protected void onNetError(Context context, Bundle resBundle) {
                callBack.failCallBack(resBundle.getString("errorCode"), resBundle.getString("errorInfo"));

            }

            @Override
            protected void onInternalError(Context context, Bundle resBundle) {
                callBack.failCallBack(resBundle.getString("errorCode"), resBundle.getString("errorInfo"));
            }
        }, map, ListCacheBean.class);

        ThinkiveInitializer.getInstance().getScheduler().start(b);
    }

    /**
     * 主板成交额
     *
     * @param curId    表格Id 表示目前拉去的哪个表格 如果需要复用代码 curId区别不同的功能模块
     * @param sortType 按照哪一列排序
     * @param order    顺序
     * @param curPage  当前页
     * @param rowOfPage    一页数据
     * @param callBack
     */
    private void mainTurnoverFlowList(final int curId, int sortType, int order, int curPage, int rowOfPage, final ICallBack callBack) {
        //存储成交额表头 fieldId 对应
        Map map = new HashMap();
        // Turnover lists map six columns and request six field ids, one cache column fewer than
        // the rise/fall lists.
        map.put("name", 0);
        map.put("code", 1);
        map.put("market", 2);
        map.put("type", 3);
        map.put("cacheCol1", 4);
        map.put("cacheCol2", 5);
        Parameter parameter = new Parameter();
        parameter.addParameter("sort", sortType + "");
        parameter.addParameter("order", order + "");
        parameter.addParameter("curPage", curPage + "");
        parameter.addParameter("rowOfPage", rowOfPage + "");
        /**
         *  type=2 主板成交额
         *  type=4 创业板成交额
         *  type=1  界内证成交额
         *  type=5  牛熊证成交额
         */
        parameter.addParameter("type", 2 + "");
        // All four turnover fetchers use this same field list and differ only in the board type
        // they send.
        parameter.addParameter("field", "22:24:23:21:2:14");
        Request201000 b = new Request201000(parameter, new ResponseAction() {
            @Override
            protected void onOK(Context context, Bundle resBundle) {
                ArrayList<ListCacheBean> dataList = resBundle.getParcelableArrayList("Request201000");
                callBack.successCallBack(dataList);
                // Stored under curId, which getDataList passes as HK_MAIN_BOARD_TURNOVER_LIST_TYPE
                // (5), while the board type sent is 2. A cache key of 5 and a board type of 5 are
                // unrelated.
                writeIntoDataBase(dataList, mFragmentName, "" + curId, null);
            }

            @Override
            protected void onServerError(Context context, Bundle resBundle) {
                callBack.failCallBack(resBundle.getString("errorCode"), resBundle.getString("errorInfo"));
            }

            @Override
            protected void onNetError(Context context, Bundle resBundle) {
                callBack.failCallBack(resBundle.getString("errorCode"), resBundle.getString("errorInfo"));

            }

            @Override
            protected void onInternalError(Context context, Bundle resBundle) {
                callBack.failCallBack(resBundle.getString("errorCode"), resBundle.getString("errorInfo"));
            }
        }, map, ListCacheBean.class);

        ThinkiveInitializer.getInstance().getScheduler().start(b);
    }

    /**
     * 创业板上涨跌股
     *
     * @param curId    表格Id 表示目前拉去的哪个表格 如果需要复用代码 curId区别不同的功能模块
     * @param sortType 按照哪一列排序
     * @param order    顺序
     * @param curPage  当前页
     * @param rowOfPage    一页数据
     * @param callBack
     */
    private void GEMUPDOWNFlowList(final int curId, int sortType, int order, int curPage, int rowOfPage, final ICallBack callBack) {

        //存储创业板上涨跌股表头 fieldId 对应
        Map map = new HashMap();
        // GEM rise/fall lists reuse the seven-column map and field list of the main-board
        // rise/fall lists.
        map.put("name", 0);
        map.put("code", 1);
        map.put("market", 2);
        map.put("type", 3);
        map.put("cacheCol1", 4);
        map.put("cacheCol2", 5);
        map.put("cacheCol3", 6);

        Parameter parameter = new Parameter();
        parameter.addParameter("sort", sortType + "");
        parameter.addParameter("order", order + "");
        parameter.addParameter("curPage", curPage + "");
        parameter.addParameter("rowOfPage", rowOfPage + "");
        /**
         * type=2 主板涨跌股
         * type=4 创业板涨跌股
         * type=1  界内证涨跌股
         * type=5  牛熊证涨跌股
         */
        parameter.addParameter("type", 4 + "");
        // Board type 4, set just above, is the only difference from mainUPDOWNFlowList.
        parameter.addParameter("field", "22:24:23:21:2:3:1");
        Request201000 b = new Request201000(parameter, new ResponseAction() {
            @Override
            protected void onOK(Context context, Bundle resBundle) {
                ArrayList<ListCacheBean> dataList = resBundle.getParcelableArrayList("Request201000");
                callBack.successCallBack(dataList);
                // Types 6 and 7 share this request and are kept apart in the cache only by curId.
                writeIntoDataBase(dataList, mFragmentName, "" + curId, null);

            }

            @Override
            protected void onServerError(Context context, Bundle resBundle) {
                callBack.failCallBack(resBundle.getString("errorCode"), resBundle.getString("errorInfo"));
            }

            @Override
            protected void onNetError(Context context, Bundle resBundle) {
                callBack.failCallBack(resBundle.getString("errorCode"), resBundle.getString("errorInfo"));

            }

            @Override
            protected void onInternalError(Context context, Bundle resBundle) {
                callBack.failCallBack(resBundle.getString("errorCode"), resBundle.getString("errorInfo"));
            }
        }, map, ListCacheBean.class);

        ThinkiveInitializer.getInstance().getScheduler().start(b);
    }

    /**
     * 创业板成交额
     *
     * @param curId    表格Id 表示目前拉去的哪个表格 如果需要复用代码 curId区别不同的功能模块
     * @param sortType 按照哪一列排序
     * @param order    顺序
     * @param curPage  当前页
     * @param rowOfPage    一页数据
     * @param callBack
     */
    private void GEMTurnoverFlowList(final int curId, int sortType, int order, int curPage, int rowOfPage, final ICallBack callBack) {
        //存储创业板成交额表头 fieldId 对应
        Map map = new HashMap();
        // GEM turnover uses the same six-column map as the other turnover fetchers.
        map.put("name", 0);
        map.put("code", 1);
        map.put("market", 2);
        map.put("type", 3);
        map.put("cacheCol1", 4);
        map.put("cacheCol2", 5);
        Parameter parameter = new Parameter();
        parameter.addParameter("sort", sortType + "");
        parameter.addParameter("order", order + "");
        parameter.addParameter("curPage", curPage + "");
        parameter.addParameter("rowOfPage", rowOfPage + "");
        /**
         * type=2 主板成交额
         * type=4 创业板成交额
         * type=1  界内证成交额
         * type=5  牛熊证成交额
         */
        parameter.addParameter("type", 4 + "");
        parameter.addParameter("field", "22:24:23:21:2:14");
        Request201000 b = new Request201000(parameter, new ResponseAction() {
            @Override
            protected void onOK(Context context, Bundle resBundle) {
                ArrayList<ListCacheBean> dataList = resBundle.getParcelableArrayList("Request201000");
                callBack.successCallBack(dataList);
                // Cached under curId 8 when called from getDataList.
                writeIntoDataBase(dataList, mFragmentName, "" + curId, null);
            }

            @Override
            protected void onServerError(Context context, Bundle resBundle) {
                callBack.failCallBack(resBundle.getString("errorCode"), resBundle.getString("errorInfo"));
            }

            @Override
            protected void onNetError(Context context, Bundle resBundle) {
                callBack.failCallBack(resBundle.getString("errorCode"), resBundle.getString("errorInfo"));

            }

            @Override
            protected void onInternalError(Context context, Bundle resBundle) {
                callBack.failCallBack(resBundle.getString("errorCode"), resBundle.getString("errorInfo"));
            }
        }, map, ListCacheBean.class);

        ThinkiveInitializer.getInstance().getScheduler().start(b);
    }

    /**
     * 界内证成交额
     *
     * @param curId    表格Id 表示目前拉去的哪个表格 如果需要复用代码 curId区别不同的功能模块
     * @param sortType 按照哪一列排序
     * @param order    顺序
     * @param curPage  当前页
     * @param rowOfPage    一页数据
     * @param callBack
     */
    private void WARRANTTurnoverFlowList(final int curId, int sortType, int order, int curPage, int rowOfPage, final ICallBack callBack) {

        //存储界内证成交额表头 fieldId 对应
        Map map = new HashMap();
        // Warrant turnover uses the same column map and field list as the other turnover fetchers,
        // with board type 1.
        map.put("name", 0);
        map.put("code", 1);
        map.put("market", 2);
        map.put("type", 3);
        map.put("cacheCol1", 4);
        map.put("cacheCol2", 5);
        Parameter parameter = new Parameter();
        parameter.addParameter("sort", sortType + "");
        parameter.addParameter("order", order + "");
        parameter.addParameter("curPage", curPage + "");
        parameter.addParameter("rowOfPage", rowOfPage + "");
        /**
         * type=2 主板成交额
         * type=4 创业板成交额
         * type=1  界内证成交额
         * type=5  牛熊证成交额
         */
        parameter.addParameter("type", 1 + "");
        parameter.addParameter("field", "22:24:23:21:2:14");
        Request201000 b = new Request201000(parameter, new ResponseAction() {
            @Override
            protected void onOK(Context context, Bundle resBundle) {
                ArrayList<ListCacheBean> dataList = resBundle.getParcelableArrayList("Request201000");
                callBack.successCallBack(dataList);
                // curId is 9 when called from getDataList. Board type 1 sent to the server has no
                // link to cache type 1, the index list.
                writeIntoDataBase(dataList, mFragmentName, "" + curId, null);
            }

            @Override
            protected void onServerError(Context context, Bundle resBundle) {
                callBack.failCallBack(resBundle.getString("errorCode"), resBundle.getString("errorInfo"));
            }

            @Override
            protected void onNetError(Context context, Bundle resBundle) {
                callBack.failCallBack(resBundle.getString("errorCode"), resBundle.getString("errorInfo"));

            }

            @Override
            protected void onInternalError(Context context, Bundle resBundle) {
                callBack.failCallBack(resBundle.getString("errorCode"), resBundle.getString("errorInfo"));
            }
        }, map, ListCacheBean.class);

        ThinkiveInitializer.getInstance().getScheduler().start(b);
    }

    /**
     * 牛熊证成交额
     *
     * @param curId    表格Id 表示目前拉去的哪个表格 如果需要复用代码 curId区别不同的功能模块
     * @param sortType 按照哪一列排序
     * @param order    顺序
     * @param curPage  当前页
     * @param rowOfPage    一页数据
     * @param callBack
     */
    private void CBBCTurnoverFlowList(final int curId, int sortType, int order, int curPage, int rowOfPage, final ICallBack callBack) {
        //存储牛熊证成交额表头 fieldId 对应
        Map map = new HashMap();
        // CBBC turnover uses the same six-column map, with board type 5.
        map.put("name", 0);
        map.put("code", 1);
        map.put("market", 2);
        map.put("type", 3);
        map.put("cacheCol1", 4);
        map.put("cacheCol2", 5);

        Parameter parameter = new Parameter();
        parameter.addParameter("sort", sortType + "");
        parameter.addParameter("order", order + "");
        parameter.addParameter("curPage", curPage + "");
        parameter.addParameter("rowOfPage", rowOfPage + "");
        /**
         * type=2 主板成交额
         * type=4 创业板成交额
         * type=1  界内证成交额
         * type=5  牛熊证成交额
         */
        parameter.addParameter("type", 5 + "");
        parameter.addParameter("field", "22:24:23:21:2:14");
        Request201000 b = new Request201000(parameter, new ResponseAction() {
            @Override
            protected void onOK(Context context, Bundle resBundle) {
                ArrayList<ListCacheBean> dataList = resBundle.getParcelableArrayList("Request201000");
                callBack.successCallBack(dataList);
                // Cached under curId 10 when called from getDataList. It does not collide with
                // HK_MAIN_BOARD_TURNOVER_LIST_TYPE, which is 5, even though the board type sent
                // here is also 5.
                writeIntoDataBase(dataList, mFragmentName, "" + curId, null);
            }

            @Override
            protected void onServerError(Context context, Bundle resBundle) {
                callBack.failCallBack(resBundle.getString("errorCode"), resBundle.getString("errorInfo"));
            }

            @Override
            protected void onNetError(Context context, Bundle resBundle) {
                callBack.failCallBack(resBundle.getString("errorCode"), resBundle.getString("errorInfo"));

            }

            @Override
            protected void onInternalError(Context context, Bundle resBundle) {
                callBack.failCallBack(resBundle.getString("errorCode"), resBundle.getString("errorInfo"));
            }
        }, map, ListCacheBean.class);

        ThinkiveInitializer.getInstance().getScheduler().start(b);
    }
    //-------------------------网络数据的方法结束-----------------------------//


    @Override
    public void refreshData(final ICallBack uiCallBack) throws ParamterWrongException {
        // Refreshes every configured module: each name is resolved to a list type, fetched, pushed
        // to observers and then passed to uiCallBack. uiCallBack can be called once per module, on
        // success or failure, and the call does not say which module it came from, so one call is
        // not the end of the refresh.
        if (mModules == null) {
            throw new ParamterWrongException("modules is null can not call this method.please call refreshData(type,uiCallBack)");
        }
        for (int i = 0; i < mModules.size(); i++) {
            /**根据模块名获取类型**/
            final Integer type = (Integer) getFieldValue(mModules.get(i));
            // Names that getFieldValue resolves to null are skipped without any callback.
            if (type == null) {
                continue;
            }
            // getDataList(int, ICallBack) uses the fixed defaults, so a module refresh always
            // fetches page 1.
            getDataList(type,new ICallBack() {
                @Override
                public void successCallBack(Object data) {
                    // Observers hear of the new list before the UI callback, keyed by the same
                    // type used for the cache. The (type, data) pair matches the parameters of
                    // IDataChangeObserver.onDataChanged.
                    notifyDataObserver(type,(ArrayList<ListCacheBean>) data);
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
    public void refreshData(int type, final ICallBack uiCallBack) {
        // Single-type refresh. It forwards straight to getDataList with its defaults and, unlike
        // the module version, does not notify data observers.
        getDataList(type,new ICallBack() {
            @Override
            public void successCallBack(Object data) {
                uiCallBack.successCallBack(data);
            }

            @Override
            public void failCallBack(String errorCode, String errorInfo) {
                uiCallBack.failCallBack(errorCode, errorInfo);
            }
        });
    }

    /**
     * Starts live updates for each module. During trading time, each type gets a timer, started
     * with the key "is_trade_date" and QuotationConfigUtils.sPriceRefreshInterval, whose task
     * refetches the list and notifies observers. Outside trading time, each type is fetched once.
     * Failures are dropped in both paths, so observers keep the last list they received.
     */
    @Override
    public void onResume() {
        if(mModules != null) {
            for (int i = 0; i < mModules.size(); i++) {
                final Integer type = (Integer) getFieldValue(mModules.get(i));
                if(type != null) {
                    // Trading time is checked once per module, only here. A session that opens or
                    // closes while the screen is resumed takes effect only at the next onResume.
                    if (TradeTimeUtils.isTradeTime(mContext)) {
                        startTimer( type, mContext, "is_trade_date", new TimerTask() {
                            @Override
                            public void run() {
                                // Each tick fetches with the default paging. onStop stops this
                                // timer by the same type.
                                getDataList(type, new ICallBack() {
                                    @Override
                                    public void successCallBack(Object data) {
                                        // Polling tells only the observers; there is no UI
                                        // callback in this path.
                                        notifyDataObserver(type, data);
                                    }

                                    @Override
                                    public void failCallBack(String errorCode, String errorInfo) {
                                    }
                                });
                            }
                        }, QuotationConfigUtils.sPriceRefreshInterval);
                    }else{
                        // Outside trading time this is a single fetch, and no timer is started for
                        // this type here.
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

    /**
     * Stops the timers started in onResume by resolving each module name to its type again.
     * getFieldValue must return the same type as it did in onResume for the matching timer to be
     * stopped.
     */
    @Override
    public void onStop() {
        if(mModules != null) {
            for (int i = 0; i < mModules.size(); i++) {
                stopTimer((Integer) getFieldValue(mModules.get(i)));
            }
        }
    }




}
