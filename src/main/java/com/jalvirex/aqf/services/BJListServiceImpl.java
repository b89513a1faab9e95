/*
 * Fetches and caches a sorted, paged stock ranking list for one service type, and keeps observers
 * supplied with fresh data. The getDataList overloads check their arguments and call bjsStockList,
 * which builds a Request26017 from the common parameters plus the requested field ids and hands it
 * to the framework scheduler. Parsed results and errors come back only through the ICallBack given
 * by the caller. The getDataCache overloads read stored pages instead. The refresh and lifecycle
 * methods turn each module name into a service type with getFieldValue, fetch that type, and call
 * notifyDataObserver, using timers while trading is open.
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
import com.jalvirex.aqf.bean.parameter.BJServiceParam;
import com.jalvirex.aqf.bean.parameter.BasicServiceParameter;
import com.jalvirex.aqf.exceptions.ParamterWrongException;
import com.jalvirex.aqf.requests.Request26017;
import com.jalvirex.aqf.utils.QuotationConfigUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;

/**
 * 北交所列表数据接口实现类
 */

public class BJListServiceImpl extends BasicListService {

    /**
     * The only service type this class handles; the getDataList and getDataCache methods do
     * nothing for any other type.
     */
    public static final int BJ_STOCK_LIST_TYPE = 1;

    //排序方式
    public final static int SORT_BY_UP_PERCENT = 1;
    //以现价排序
    public final static int SORT_BY_NOW_PRICE = 2;

    //排序的规则
    public final static int SORT_DOWN = 0;
    /**
     * The order value is passed to the request unchanged: 0 for descending, 1 for ascending.
     */
    public final static int SORT_UP = 1;

    /**
     * Module names, each turned into an Integer service type by getFieldValue; when null,
     * refreshData(ICallBack) throws and onResume and onStop do nothing.
     */
    private List<String> mModules;

    //数据初始化，是否请求
    private boolean isFirst = true;

    /**
     * Passed as the name argument to readFromDataBase and super.refreshData, so cache reads and
     * refreshes from this class share the same name.
     */
    private String mFragmentName = "北交所";

    /**
     * Only this constructor supplies modules, which refreshData(ICallBack), onResume and onStop
     * need.
     */
    public BJListServiceImpl(Context context, List<String> modules) {
        mModules = modules;
    }

    public BJListServiceImpl(Context context) {
        mModules = null;
    }

    @Override
    public void getDataList(int serviceType, final ICallBack callBack) {
        // Default first load: page 1 with 20 rows, sorted by rise percentage in descending order,
        // requesting extra fields 2 and 1.
        if (serviceType == BJ_STOCK_LIST_TYPE) {
            //排行榜第一次加载，按涨幅降序
            bjsStockList(BJListServiceImpl.SORT_BY_UP_PERCENT, BJListServiceImpl.SORT_DOWN, 1, 20, new int[]{2, 1}, callBack);
        }
    }

    @Override
    public void getDataList(BasicServiceParameter basicParams, final ICallBack callBack) {
        int type = basicParams.getServiceType();
        int sortBy = basicParams.getSortBy();
        int order = basicParams.getOrder();
        int curPage = basicParams.getCurPage();
        int rowOfPage = basicParams.getRowOfPage();

        // -999 marks an unset type. sortBy and order may be 0, but curPage and rowOfPage must be
        // at least 1, so curPage 0 throws before any request is made.
        if (type == -999 || sortBy < 0 || order < 0 || curPage <= 0 || rowOfPage <= 0) {
            throw new ParamterWrongException();
        }

        if (type == BJ_STOCK_LIST_TYPE) {
            //sortBy-->  sort    order --> order;
            bjsStockList(sortBy, order, curPage, rowOfPage, basicParams.getIds(), callBack);
        }
    }

    @Override
    public void getDataCache(int serviceType, final ICallBack callBack) {
        if (serviceType == BJ_STOCK_LIST_TYPE) {
            // Reads page 1 of 20 rows, the same page as the default first load in getDataList.
            readFromDataBase(mFragmentName, "1", "1", "20", callBack);
        }
    }

    @Override
    public void getDataCache(BasicServiceParameter parameter, final ICallBack callBack) {
        // The caller must pass a BJServiceParam; any other subclass causes a ClassCastException
        // here.
        BJServiceParam basicParams = (BJServiceParam) parameter;
        int type = basicParams.getServiceType();
        int curPage = basicParams.getCurPage();
        int rowOfPage = basicParams.getRowOfPage();

        // Sort fields are not checked here because the cache read takes no sort arguments.
        if (type == -999 || curPage <= 0 || rowOfPage <= 0) {
            throw new ParamterWrongException();
        }

        if (type == BJ_STOCK_LIST_TYPE) {
            readFromDataBase(mFragmentName, "1", curPage + "", rowOfPage + "", callBack);
        }

    }

    /**
     * 获取北交所排行榜数据列表数据请求
     *
     * @param sortBy     排序的字段
     * @param order      排序的规则:1-asec 0-desc
     * @param curPage    第几页
     * @param rowOfPage  每页展示条目
     * @param requestIds 请求数据返回字段id
     * @param callBack   回调方法
     */
    private void bjsStockList(final int sortBy, final int order, final int curPage, final int rowOfPage, int[] requestIds, final ICallBack callBack) {

        Map<String, Object> params = BJListServiceImpl.this.getCommonParams();
        StringBuilder dataSB = new StringBuilder();
        StringBuilder fieldSB = new StringBuilder();

        if (null != requestIds && requestIds.length > 0) {
            // The extra fields are numbered after the existing entries. Example: with 3 common
            // params and requestIds {2,1}, data becomes "3,4" and fieldSB becomes ":2:1". The size
            // is read before "data" itself is put into the map.
            int dataNO = params.size();
            for (int i = 0; i < requestIds.length; ++i) {
                dataSB.append(dataNO + i);
                if (i != requestIds.length - 1) {
                    dataSB.append(",");
                }
                fieldSB.append(":").append(requestIds[i]);
            }
            // The data key is added only when ids are given; without ids, field holds only the
            // common ids.
            params.put("data", dataSB.toString());
        }

        Parameter parameter = new Parameter();
        // The suffix is appended directly, so field reads as the common ids followed by ":2:1".
        parameter.addParameter("field", BJListServiceImpl.this.getCommonParamIds() + fieldSB);
        parameter.addParameter("type", "7");
        parameter.addParameter("sort", "" + sortBy);
        parameter.addParameter("order", "" + order);
        parameter.addParameter("curPage", "" + curPage);
        parameter.addParameter("rowOfPage", "" + rowOfPage);

        ResponseAction responseAction = new ResponseAction() {

            @Override
            protected void onOK(Context context, Bundle bundle) {
                // The parsed list is stored under the request's name. It is passed on as it is, so
                // the callback gets null if the key is missing.
                ArrayList multiList = bundle.getParcelableArrayList("Request26017");
                callBack.successCallBack(multiList);
            }

            @Override
            protected void onServerError(Context context, Bundle bundle) {
                // Server, network and internal errors all reach the caller in the same way,
                // through failCallBack with errorCode and errorInfo.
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

        };
        // The request is only handed to the scheduler here; results reach the caller solely
        // through responseAction.
        ThinkiveInitializer.getInstance().getScheduler().start(new Request26017(parameter, responseAction, params, MultiTypeListBean.class));
    }

    @Override
    public void refreshData(final ICallBack uiCallBack) throws ParamterWrongException {
        if (this.mModules == null) {
            throw new ParamterWrongException("modules is null can not call this method.please call refreshData(type,uiCallBack)");
        }

        for (int i = 0; i < mModules.size(); i++) {

            // Null types are skipped, so an unresolved module makes no request.
            final Integer type = (Integer) getFieldValue(mModules.get(i));
            if (type == null) {
                continue;
            }

            // Each resolved module makes its own request, so uiCallBack may be called once per
            // module.
            getDataList(type, new ICallBack() {
                @Override
                public void successCallBack(Object object) {
                    // Observers get the list for this type before the UI callback runs.
                    BJListServiceImpl.this.notifyDataObserver(type, (ArrayList<MultiTypeListBean>) object);
                    uiCallBack.successCallBack(object);
                }

                @Override
                public void failCallBack(String errorCode, String errorInfo) {
                    uiCallBack.failCallBack(errorCode, errorInfo);
                }
            });

        }
    }

    @Override
    public void refreshData(final int type, final ICallBack uiCallBack) {
        // Unlike refreshData(ICallBack), this overload does not notify observers; it only forwards
        // the result.
        getDataList(type, new ICallBack() {
            @Override
            public void successCallBack(Object object) {
                uiCallBack.successCallBack(object);
            }

            @Override
            public void failCallBack(String errorCode, String errorInfo) {
                uiCallBack.failCallBack(errorCode, errorInfo);
            }
        });
    }

    @Override
    public void refreshData(List<MultiTypeListBean> dataList, int serviceType, int[] requestIds, int curPage, int rowOfPage, ICallBack callBack) {
        // Forwards to the base implementation, with the service type converted to a string and
        // mFragmentName as the name.
        super.refreshData(dataList, requestIds, mFragmentName, serviceType + "", curPage, rowOfPage, callBack);
    }

    @Override
    public void onResume() {
        if (mModules != null) {
            for (int i = 0; i < mModules.size(); i++) {
                final Integer type = (Integer) getFieldValue(mModules.get(i));
                if (type != null) {
                    // During trading hours a timer for this type repeats the default request every
                    // sPriceRefreshInterval, and that interval is also stored in refreshtime.
                    // Outside trading hours one fetch is made instead.
                    if (TradeTimeUtils.isTradeTime(this.mContext)) {
                        startTimer(type, mContext, "is_trade_date", new TimerTask() {
                            @Override
                            public void run() {
                                //定时任务中请求规则都是固定的
                                getDataList(type, new ICallBack() {
                                    @Override
                                    public void successCallBack(Object object) {
                                        // Failures are ignored, so observers keep their previous
                                        // data until a later run succeeds.
                                        notifyDataObserver(type, object);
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
                            public void successCallBack(Object object) {
                                notifyDataObserver(type, object);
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
            for (int i = 0; i < mModules.size(); i++) {
                // Stops the timer started for each module's type in onResume.
                stopTimer((Integer) getFieldValue(mModules.get(i)));
            }
        }
    }
}
