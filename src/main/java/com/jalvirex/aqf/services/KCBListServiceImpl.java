/*
 * Fetches two paged, sortable stock lists from the quote server, one for each service type, and
 * returns them through ICallBack without writing them to the cache. Both request builders turn the
 * caller's column ids into an extended field list and a matching "data" entry of column positions,
 * then start a request on the shared scheduler. ggtStockList sends Request26009 with the base
 * class's common columns, while ggtStockListForCDR sends Request26009Up with its own six columns.
 * With a module list, refreshData and onResume map module names to service types via getFieldValue
 * and notify observers. onResume polls on a timer only if it runs during trading time, and onStop
 * cancels those timers.
 */
package com.jalvirex.aqf.services;

import android.content.Context;
import android.os.Bundle;

import com.android.thinkive.framework.ThinkiveInitializer;
import com.android.thinkive.framework.compatible.Parameter;
import com.android.thinkive.framework.compatible.ResponseAction;
import com.obdatro.imaster.ui.interfaces.ICallBack;
import com.obdatro.imaster.utils.TradeTimeUtils;
import com.jalvirex.aqf.bean.MultiTypeListBean;
import com.jalvirex.aqf.bean.parameter.BasicServiceParameter;
import com.jalvirex.aqf.exceptions.ParamterWrongException;
import com.jalvirex.aqf.requests.Request26009;
import com.jalvirex.aqf.requests.Request26009Up;
import com.jalvirex.aqf.utils.QuotationConfigUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;

public class KCBListServiceImpl extends BasicListService {
    /**
     * 科创板股票列表
     */
    public static final int KCB_STOCK_LIST_TYPE = 1;
    /**
     * 科创板CDR列表
     */
    public static final int KCB_STOCK_CDR_LIST_TYPE = 2;
    /**
     * 涨幅
     */
    public static final int SORT_BY_UP_PERCENT = 1;
    /**
     * 价格
     */
    public static final int SORT_BY_NOW_PRICE = 2;
    /**
     * 换手率
     */
    public static final int SORT_BY_RATE = 8;
    /**
     * 升序
     */
    public static final int SORT_UP = 1;
    /**
     * 降序
     */
    public static final int SORT_DOWN = 0;

    /**
     * Name under which getDataCache reads cached rows; it is also passed to the base class when
     * loaded rows are re-sorted.
     */
    private String mFragmentName = "科创板";
    /**
     * Null with the single-argument constructor; refreshData(ICallBack) then throws, and onResume
     * and onStop return at once.
     */
    private List<String> mModules;
    private boolean isFirst = true;

    public KCBListServiceImpl(Context context, List<String> modules) {
        mModules = modules;
    }

    public KCBListServiceImpl(Context context) {
        mModules = null;
    }

    /**
     * Default load: both types request page 1 with 20 rows, rise percentage descending, plus extra
     * columns 2, 1 and 8 (now price, rise percentage, turnover rate). Both types go through
     * ggtStockList; only getDataList(BasicServiceParameter) routes the CDR type to
     * ggtStockListForCDR. Other types return without calling callBack.
     */
    @Override
    public void getDataList(int serviceType, final ICallBack callBack) {
        if (serviceType == KCB_STOCK_CDR_LIST_TYPE) {
            //默认按涨幅降序
            ggtStockList(serviceType, new int[]{SORT_BY_NOW_PRICE,
                            SORT_BY_UP_PERCENT, SORT_BY_RATE}, SORT_BY_UP_PERCENT, SORT_DOWN, 1, 20,
                    callBack);
        } else if (serviceType == KCB_STOCK_LIST_TYPE) {
            ggtStockList(serviceType, new int[]{SORT_BY_NOW_PRICE,
                            SORT_BY_UP_PERCENT, SORT_BY_RATE}, SORT_BY_UP_PERCENT, SORT_DOWN, 1, 20,
                    callBack);
        }
    }

    /**
     * Reads through the base parameter's getters without a cast, so any BasicServiceParameter
     * subclass is accepted.
     */
    @Override
    public void getDataList(BasicServiceParameter parameter, ICallBack callBack) {
        int serviceType = parameter.getServiceType();
        int sort = parameter.getSortBy();
        int order = parameter.getOrder();
        int curPage = parameter.getCurPage();
        int rowOfPage = parameter.getRowOfPage();
        // A -999 type, a negative sort or order, or a page or page size below 1 throws
        // ParamterWrongException before anything is sent.
        if (serviceType == -999 || sort < 0 || order < 0 || curPage <= 0
                || rowOfPage <= 0) {
            throw new ParamterWrongException();
        }
        // Column ids chosen by the caller; they may be null or empty, in which case only the fixed
        // columns are requested.
        int[] ids = parameter.getIds();
        if (serviceType == KCB_STOCK_LIST_TYPE) {
            ggtStockList(serviceType, ids, sort, order, curPage, rowOfPage, callBack);
        } else if (serviceType == KCB_STOCK_CDR_LIST_TYPE) {
            ggtStockListForCDR(serviceType, ids, sort, order, curPage, rowOfPage, callBack);
        }
    }

    /**
     * Only KCB_STOCK_LIST_TYPE has a cached read, page 1 with 10 rows; the CDR type returns
     * without calling callBack.
     */
    @Override
    public void getDataCache(int serviceType, ICallBack callBack) {
        if (serviceType == KCB_STOCK_LIST_TYPE) {
            readFromDataBase(mFragmentName, "1", "1", "10", callBack);
        }
    }

    @Override
    public void getDataCache(BasicServiceParameter parameter, ICallBack callBack) {
        int serviceType = parameter.getServiceType();
        int curPage = parameter.getCurPage();
        int rowOfPage = parameter.getRowOfPage();
        // Throws ParamterWrongException for a -999 type or for a page or page size below 1.
        if (serviceType == -999 || curPage <= 0
                || rowOfPage <= 0) {
            throw new ParamterWrongException();
        }
        parameter.getIds();
    }

    /**
     * 科创板股票列表
     */
    private void ggtStockList(final int index, int[] ids, final int sort, final int order,
                              int curPage, int rowOfPage,
                              final ICallBack callBack) {
        // Starts from the base class's common column map, whose size decides where the extra
        // column positions begin.
        Map<String, Object> params = getCommonParams();
        StringBuilder idSb = new StringBuilder();
        StringBuilder _idSb = new StringBuilder();
        if (ids != null && ids.length > 0) {
            // Extra columns are numbered after the existing entries. The size is taken before
            // "data" is added, so "data" itself does not shift the numbering.
            int random = params.size();
            // With a base map of n entries and ids {2, 1, 8}, idSb becomes "n,n+1,n+2" and _idSb
            // becomes ":2:1:8". The first gives positions for the "data" key, and the second
            // extends the field list.
            for (int i = 0; i < ids.length; i++) {
                idSb.append(random + i);
                if (i != ids.length - 1) {
                    idSb.append(",");
                }
                _idSb.append(":").append(ids[i]);
            }
            // "data" is set only when ids were given; without ids the map holds just the common
            // columns.
            params.put("data", idSb.toString());
        }
        Parameter httpParams = new Parameter();
        // The common column ids come first, and the extra ids follow in the order given, which is
        // the same order used to number the "data" positions.
        httpParams.addParameter("field", getCommonParamIds() + _idSb);
        httpParams.addParameter("sort", sort + "");//列的排序号
        httpParams.addParameter("order", order + ""); // 1=升，0=降
        httpParams.addParameter("curPage", curPage + "");//页码
        httpParams.addParameter("rowOfPage", rowOfPage + ""); //行/页
        httpParams.addParameter("type", "9"); //栏目，接口关联
        Request26009 request = new Request26009(httpParams, new ResponseAction() {
            @Override
            protected void onOK(Context context, Bundle bundle) {
                // Results go straight to the caller; unlike the index service, nothing is written
                // to the cache database.
                ArrayList<MultiTypeListBean> arrayList = bundle
                        .getParcelableArrayList("Request26009");
                callBack.successCallBack(arrayList);
            }

            @Override
            protected void onServerError(Context context, Bundle bundle) {
                // Server, network and internal errors are all reported through failCallBack with
                // the bundle's errorCode and errorInfo.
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
        }, params, MultiTypeListBean.class);
        // The request runs asynchronously, so this method returns before either callback fires.
        ThinkiveInitializer.getInstance().getScheduler().start(request);
    }

    /**
     * 科创板CDR列表
     */
    private void ggtStockListForCDR(final int index, int[] ids, final int sort, final int order,
                                    int curPage, int rowOfPage,
                                    final ICallBack callBack) {
        //缓存时用来排序的字段，没有用entity的ID来表示
        //参数分别表示名称，code，市场，类型，科创板标记，昨收
        final Map<String, Object> params = new HashMap<>();
        // Six fixed column positions, 0 to 5, so any extra ids are numbered from 6.
        params.put("name", 0);
        params.put("code", 1);
        params.put("market", 2);
        params.put("type", 3);
        params.put("kcbFlag", 4);
        params.put("yesterdayPrice", 5);

        StringBuilder idSb = new StringBuilder();
        StringBuilder _idSb = new StringBuilder();
        if (ids != null && ids.length > 0) {
            // Worked example: with ids {1, 8}, random is 6, so "data" becomes "6,7" and the field
            // list ends in ":1:8".
            int random = params.size();
            for (int i = 0; i < ids.length; i++) {
                idSb.append(random + i);
                if (i != ids.length - 1) {
                    idSb.append(",");
                }
                _idSb.append(":").append(ids[i]);
            }
            params.put("data", idSb.toString());
        }

        Parameter httpParams = new Parameter();
        // The six fixed ids come first, one for each map entry above, and the caller's ids follow
        // in the same order as their "data" positions.
        httpParams.addParameter("field", "22:24:23:21:120:12" + _idSb);//字段列表
        httpParams.addParameter("sort", String.valueOf(sort));//列的排序号
        httpParams.addParameter("order", String.valueOf(order)); // 1=升，0=降
        httpParams.addParameter("curPage", String.valueOf(curPage));//页码
        httpParams.addParameter("rowOfPage", String.valueOf(rowOfPage)); //行/页
        httpParams.addParameter("type", "10"); //栏目，接口关联
        Request26009Up request = new Request26009Up(httpParams, new ResponseAction() {
            @Override
            protected void onOK(Context context, Bundle bundle) {
                // The bundle key differs from the one ggtStockList reads and matches the
                // Request26009Up name.
                ArrayList<MultiTypeListBean> arrayList = bundle
                        .getParcelableArrayList("Request26009Up");
                callBack.successCallBack(arrayList);
            }

            @Override
            protected void onServerError(Context context, Bundle bundle) {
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
        }, params, MultiTypeListBean.class);
        ThinkiveInitializer.getInstance().getScheduler().start(request);
    }

    /**
     * Fetches every module once. Each success goes to observers for its type and to uiCallBack, so
     * uiCallBack may fire once per module, in the order the responses arrive. Throws
     * ParamterWrongException when no module list was given.
     */
    @Override
    public void refreshData(final ICallBack uiCallBack) throws ParamterWrongException {
        if (mModules == null) {
            throw new ParamterWrongException("modules is null can not call this method.please call" + " refreshData(type,uiCallBack)");
        }
        for (int i = 0; i < mModules.size(); i++) {
            // Module names that cannot be resolved give null and are skipped.
            Integer type = (Integer) getFieldValue(mModules.get(i));
            if (type == null) {
                continue;
            }
            getDataList(type, new ICallBack() {
                @Override
                public void successCallBack(Object object) {
                    notifyDataObserver(type, (ArrayList<MultiTypeListBean>) object);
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
     * Forwards the result or failure to uiCallBack only; unlike refreshData(ICallBack), observers
     * are not notified.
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
     * Delegates re-sorting of loaded rows to the base class with this service's fragment name and
     * the type as a string, so type 2 becomes "2".
     */
    @Override
    public void refreshData(List<MultiTypeListBean> objs, int type, int[] params, int sort,
                            int order, ICallBack callBack) {
        super.refreshData(objs, params, mFragmentName, type + "", sort, order, callBack);
    }

    /**
     * Decides for each module at resume time. During trading hours it starts a repeating timer;
     * outside them it fetches once and starts no timer, so no further update is sent until the
     * next resume.
     */
    @Override
    public void onResume() {
        if (mModules == null) {
            return;
        }
        for (int i = 0; i < mModules.size(); i++) {
            final Integer type = (Integer) getFieldValue(mModules.get(i));
            if (type == null) {
                continue;
            }
            // Trading time is checked only here, and run() does not check it again, so a timer
            // started during trading keeps fetching after the session ends.
            if (TradeTimeUtils.isTradeTime(mContext)) {
                // refreshtime is set to the price refresh interval in the same call, and that
                // value is what startTimer receives.
                startTimer(type, mContext, "is_trade_date", new TimerTask() {
                    @Override
                    public void run() {
                        getDataList(type, new ICallBack() {
                            @Override
                            public void successCallBack(Object object) {
                                notifyDataObserver(type, (ArrayList<MultiTypeListBean>) object);
                            }

                            // Failures are ignored, and observers receive nothing for that run.
                            @Override
                            public void failCallBack(String errorCode, String errorMsg) {

                            }
                        });
                    }
                }, refreshtime = QuotationConfigUtils.sPriceRefreshInterval);
            } else {
                getDataList(type, new ICallBack() {
                    @Override
                    public void successCallBack(Object object) {
                        notifyDataObserver(type, (ArrayList<MultiTypeListBean>) object);
                    }

                    // The single fetch made outside trading hours also drops failures silently.
                    @Override
                    public void failCallBack(String errorCode, String errorMsg) {

                    }
                });
            }
        }
    }

    /**
     * Calls stopTimer for every module type, whether or not onResume started a timer for it.
     */
    @Override
    public void onStop() {
        if (mModules == null) {
            return;
        }
        for (int i = 0; i < mModules.size(); i++) {
            stopTimer((Integer) getFieldValue(mModules.get(i)));
        }
    }
}
