/*
 * Fetches sorted, paged quote lists for one board tab and hands the parsed beans, or an error code
 * and info, to an ICallBack. Each getDataList path picks defaults or validates a parameter object,
 * then calls gemStockList, which builds a type "18" Parameter and schedules an asynchronous
 * Request26001. The refreshData variants wrap the caller's callback, and the module-based one also
 * notifies data observers. onResume resolves each module name to an Integer type and either starts
 * a polling timer during trade time or fetches once; onStop stops those timers. Module-based
 * methods need the constructor that takes a modules list.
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
import com.jalvirex.aqf.bean.parameter.HKServiceParam;
import com.jalvirex.aqf.exceptions.ParamterWrongException;
import com.jalvirex.aqf.requests.Request26001;
import com.jalvirex.aqf.utils.QuotationConfigUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;

/**
 * 创业板tab
 */
public class GemListServiceImpl extends BasicListService {

    /**
     * 创业板的cache type
     */
    public static final int GEM_STOCK_LIST_TYPE = 1;

    /**
     * Matches the order value 1, which getDataList's comment documents as ascending; gemStockList
     * sends order unchanged.
     */
    public static final int SORT_UP = 1;

    public static final int SORT_DOWN = 0;

    /**
     * 按涨幅排序
     */
    public static final int SORT_BY_UP_PERCENT = 1;

    /**
     * 按最新价排序
     */
    public static final int SORT_BY_NOW_PRICE = 2;

    /**
     * Third field ID in the default request, alongside 2 and 1.
     */
    public static final int SORT_BY_RATE = 8;

    /**
     * Module names resolved to list types through getFieldValue; stays null with the
     * single-argument constructor, which makes refreshData(ICallBack) throw and onResume/onStop do
     * nothing.
     */
    private List<String> mModules;

    private boolean isFirst = true;

    /**
     * Passed as the first argument to readFromDataBase and super.refreshData.
     */
    private String mFragmentName = "创业板";


    /**
     * The context argument is not stored here; onResume reads mContext instead.
     */
    public GemListServiceImpl(Context context) {
        mModules = null;
    }

    public GemListServiceImpl(Context context, List<String> modules) {
        mModules = modules;
    }

    /**
     * （默认显示项）按涨幅排序，升序：1 降序：0
     */
    @Override
    public void getDataList(int type, final ICallBack callBack) {
        // Only GEM_STOCK_LIST_TYPE sends a request; any other type returns without calling
        // callBack.
        if (type == GEM_STOCK_LIST_TYPE) {
            int[] ids = new int[3];
            ids[0] = SORT_BY_NOW_PRICE;// 2
            ids[1] = SORT_BY_UP_PERCENT;// 1
            ids[2] = SORT_BY_RATE;// 8
            // Default request: fields 2, 1 and 8, sorted by field 1 in order 0 (descending), page
            // 1, 20 rows.
            gemStockList(ids, 1, 0, 1, 20, callBack);
        }

    }

    @Override
    public void getDataList(BasicServiceParameter bsParameter, ICallBack callBack) {
        /**
         *    1：升序
         *    0：降序
         *    int order
         */
        int serviceType = bsParameter.getServiceType();
        int sort = bsParameter.getSortBy();
        int order = bsParameter.getOrder();
        int curPage = bsParameter.getCurPage();
        int rowOfPage = bsParameter.getRowOfPage();
        // serviceType -999 counts as unset; negative sort or order, or a non-positive page or row
        // count, raises ParamterWrongException.
        if (serviceType != -999 && sort >= 0 && order >= 0 && curPage > 0
                && rowOfPage > 0) {
            int[] ids = bsParameter.getIds();
            // Only service type 1 sends a request; other valid types return without invoking
            // callBack, and ids may be null.
            if (serviceType == 1) {
                gemStockList(ids, sort, order, curPage, rowOfPage, callBack);
            }
        } else {
            throw new ParamterWrongException();
        }
    }

    @Override
    public void getDataCache(int type, ICallBack callBack) {
        if (type == GEM_STOCK_LIST_TYPE) {
            // Reads the cached first page of 20 rows under the tab name.
            readFromDataBase(mFragmentName, "1", "1", "20", callBack);
        }

    }

    @Override
    public void getDataCache(BasicServiceParameter bsParameter, ICallBack callBack) {
        // Throws ClassCastException unless the parameter is an HKServiceParam.
        HKServiceParam bsParam = (HKServiceParam) bsParameter;
        int serviceType = bsParam.getServiceType();
        int curPage = bsParam.getCurPage();
        int rowOfPage = bsParam.getRowOfPage();
        // Same unset-type and paging rules as getDataList, without the sort and order checks.
        if (serviceType != -999 && curPage > 0 && rowOfPage > 0) {
            bsParam.getIds();
        } else {
            throw new ParamterWrongException();
        }
    }

    /**
     * 创业板的行情排序列表
     *
     * @param ids       字段的ID
     * @param sort      排序字段的ID
     * @param order     1: 升序  0: 降序
     * @param curPage   当前页
     * @param rowOfPage 每页条数
     * @param callBack  回调
     */
    private void gemStockList(final int[] ids, final int sort, int order, int curPage, int rowOfPage, final ICallBack callBack) {
        // Extra field IDs are appended after the common parameters, and "data" lists their
        // positions.
        final Map<String, Object> params = getCommonParams();
        StringBuilder dataBuilder = new StringBuilder();
        StringBuilder fieldBuilder = new StringBuilder();
        if (ids != null && ids.length > 0) {
            // Size is taken before "data" is put, so the positions start right after the common
            // entries: with 4 common entries and ids {2,1,8}, data becomes "4,5,6".
            int initSize = params.size();
            for (int x = 0; x < ids.length; x++) {
                dataBuilder.append(initSize + x);
                if (x != ids.length - 1) {//不是最后一个要加逗号
                    dataBuilder.append(",");
                }
                // Builds the field suffix, ":2:1:8" for that example.
                fieldBuilder.append(":").append(ids[x]);
            }
            params.put("data", dataBuilder.toString());
        }
        Parameter parameter = new Parameter();
        parameter.addParameter("type", "18");
        // With null or empty ids the field list is only the common IDs and params gets no "data"
        // entry.
        parameter.addParameter("field", getCommonParamIds() + fieldBuilder.toString());
        parameter.addParameter("sort", sort + "");
        parameter.addParameter("order", order + "");
        parameter.addParameter("curPage", curPage + "");
        parameter.addParameter("rowOfPage", rowOfPage + "");
        // Asynchronous: the caller's callBack runs later from one of the ResponseAction methods
        // below.
        ThinkiveInitializer.getInstance().
                getScheduler().start(new Request26001(parameter,
                new ResponseAction() {
                    @Override
                    protected void onOK(Context context, Bundle bundle) {
                        // The parsed list is read from the key "Request26001" and passed on as a
                        // raw ArrayList.
                        ArrayList stockLst = bundle.getParcelableArrayList("Request26001");
                        callBack.successCallBack(stockLst);

                    }

                    @Override
                    protected void onServerError(Context arg0, Bundle bundle) {
                        // Server, network and internal errors all forward the same errorCode and
                        // errorInfo pair.
                        callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
                    }

                    @Override
                    protected void onNetError(Context arg0, Bundle bundle) {
                        callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
                    }

                    @Override
                    protected void onInternalError(Context arg0, Bundle bundle) {
                        callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
                    }
                }, params, MultiTypeListBean.class));

    }

    @Override
    public void refreshData(final ICallBack uiCallBack) throws ParamterWrongException {
        if (mModules != null) {
            for (int m = 0; m < mModules.size(); m++) {
                // A module name resolving to null is skipped; a non-Integer value throws
                // ClassCastException.
                final Integer type = (Integer) getFieldValue(mModules.get(m));
                if (type == null) {
                    continue;
                }
                // One request per module, so uiCallBack may fire once per module, after observers
                // for that type are notified.
                getDataList(type, new ICallBack() {
                    @Override
                    public void successCallBack(Object resut) {
                        notifyDataObserver(type, (ArrayList<MultiTypeListBean>) resut);
                        uiCallBack.successCallBack(resut);
                    }

                    @Override
                    public void failCallBack(String errorCode, String errorInfo) {
                        uiCallBack.failCallBack(errorCode, errorInfo);
                    }
                });
            }

        } else {
            // Raised when the instance was built without a modules list.
            throw new ParamterWrongException("modules is null can not call this method.please call refreshData(type,uiCallBack)");
        }

    }


    @Override
    public void refreshData(int type, final ICallBack uiCallBack) {
        // Unlike the module-based variant, results reach only uiCallBack and no data observer is
        // notified.
        getDataList(type, new ICallBack() {

            @Override
            public void successCallBack(Object resut) {
                uiCallBack.successCallBack(resut);

            }

            @Override
            public void failCallBack(String errorCode, String errorInfo) {
                uiCallBack.failCallBack(errorCode, errorInfo);
            }
        });
    }

    @Override
    public void refreshData(List<MultiTypeListBean> beans,int bonusId, int[] data, int curPage, int rowOfPage, ICallBack callBack) {
        // Inserts the tab name and passes bonusId as a string to the superclass signature.
        super.refreshData(beans, data, mFragmentName, bonusId + "", curPage, rowOfPage, callBack);
    }


    @Override
    public void onResume() {
        if (mModules != null) {
            // mContext is inherited, since the constructors do not keep their context.
            final Context context = mContext;
            for (int m = 0; m < mModules.size(); m++) {
                final Integer type = (Integer) getFieldValue(mModules.get(m));
                if (type != null) {
                    // Trade time is checked once per module at resume; polling runs only when it
                    // returns true.
                    if (TradeTimeUtils.isTradeTime(context)) {
                        TimerTask pollingHandler = new TimerTask() {

                            @Override
                            public void run() {
                                getDataList(type, new ICallBack() {

                                    @Override
                                    public void successCallBack(Object resut) {
                                        notifyDataObserver(type, resut);

                                    }

                                    @Override
                                    public void failCallBack(String errorCode, String errorInfo) {

                                    }
                                });
                            }
                        };
                        // Sets the inherited refreshtime to the configured price interval before
                        // the timer is started.
                        refreshtime = QuotationConfigUtils.sPriceRefreshInterval;
                        // The timer is keyed by type, which onStop uses to stop it.
                        startTimer(type, context, "is_trade_date", pollingHandler, refreshtime);
                    } else {
                        // Outside trade time the list is fetched once and observers are notified,
                        // with no timer.
                        getDataList(type, new ICallBack() {

                            @Override
                            public void successCallBack(Object resut) {
                                notifyDataObserver(type, resut);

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
        if (mModules != null) {
            for (int m = 0; m < mModules.size(); m++) {
                final Integer type = (Integer) getFieldValue(mModules.get(m));
                // Stops the timer for each module's type, pairing with startTimer in onResume.
                stopTimer(type);
            }
        }
    }

}
