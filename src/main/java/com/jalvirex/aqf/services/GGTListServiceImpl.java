/*
 * Requests Hong Kong Stock Connect data: fund quota figures and paged lists of Shanghai or
 * Shenzhen eligible stocks, handing results to callbacks without writing them to the cache.
 * getDataList chooses ggtAmount for GGT_AMOUNT and ggtStockList for the two list types.
 * ggtStockList adds the caller's extra field ids after the common fields and points the "data" key
 * at their column indexes. refreshData and onResume fetch every module type and notify observers;
 * during trading time onResume starts a repeating timer for each type, which onStop cancels. The
 * single-argument constructor leaves mModules null, which makes refreshData(uiCallBack) throw.
 */
package com.jalvirex.aqf.services;

import android.content.Context;
import android.os.Bundle;

import com.android.thinkive.framework.ThinkiveInitializer;
import com.android.thinkive.framework.compatible.Parameter;
import com.android.thinkive.framework.compatible.ResponseAction;
import com.obdatro.imaster.ui.interfaces.ICallBack;
import com.obdatro.imaster.utils.TradeTimeUtils;
import com.jalvirex.aqf.bean.HKAmount;
import com.jalvirex.aqf.bean.MultiTypeListBean;
import com.jalvirex.aqf.bean.parameter.BasicServiceParameter;
import com.jalvirex.aqf.bean.parameter.GGTServiceParam;
import com.jalvirex.aqf.exceptions.ParamterWrongException;
import com.jalvirex.aqf.requests.Request26001;
import com.jalvirex.aqf.requests.Request50001;
import com.jalvirex.aqf.utils.QuotationConfigUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;

/**
 * 港股通 所涉及的网络数据请求服务
 */

public class GGTListServiceImpl extends BasicListService {

    /**港股通资金*/
    public static final int GGT_AMOUNT = 1;
    /**港股通沪市标的*/
    public static final int GGT_STOCK_LIST_TYPE_SH = 99;
    /**港股通深市标的*/
    public static final int GGT_STOCK_LIST_TYPE_SZ = 98;

    /**
     * Used both as a sort code and as an extra field id in the default list request.
     */
    public static final int SORT_BY_RATE = 8;
    /**     * 列表排序-价格     */
    public static final int SORT_BY_NOW_PRICE = 2;
    /**     * 列表排序-涨跌幅     */
    public static final int SORT_BY_UP_PERCENT = 1;

    /**  降序  */
    public static final int SORT_DOWN = 0;
    /**  升序  */
    public static final int SORT_UP = 1;

    private GGTServiceParam params ;

    private boolean isFirst = true;
    private List<String> mModules;
    /**
     * Cache group name handed to the base refreshData.
     */
    private String mFragmentName = "港股通";

    public GGTListServiceImpl(Context context, List<String> modules) {
        mModules = modules;
    }

    public GGTListServiceImpl(Context context) {
        mModules = null;
    }

    @Override
    public void getDataList(int serviceType, final ICallBack callBack) {
        switch (serviceType) {
            // 「港股通资金」模块数据
            case GGT_AMOUNT: {
                ggtAmount(callBack);
            }
            break;
            // 港股通沪市标的
            case GGT_STOCK_LIST_TYPE_SH: {
                // Default list: extra fields 2, 1 and 8, sorted by code 1 in order 0 (SORT_DOWN),
                // page 1 with 10 rows. Unknown types send nothing and never call the callback.
                ggtStockList(GGT_STOCK_LIST_TYPE_SH,new int[]{SORT_BY_NOW_PRICE,SORT_BY_UP_PERCENT,SORT_BY_RATE},1,0, 1,10, callBack);
            }
            break;
            // 港股通深市标的
            case GGT_STOCK_LIST_TYPE_SZ: {
                ggtStockList(GGT_STOCK_LIST_TYPE_SZ,new int[]{SORT_BY_NOW_PRICE,SORT_BY_UP_PERCENT,SORT_BY_RATE},1,0, 1,10, callBack);
            }
            break;
        }
    }

    @Override
    public void getDataList(BasicServiceParameter parameter, final ICallBack callBack) {
        int serviceType= parameter.getServiceType();
        int sortBy= parameter.getSortBy();
        int order= parameter.getOrder();
        int curPage= parameter.getCurPage();
        int rowOfPage= parameter.getRowOfPage();
        // -999 marks an unset service type. Page and page size must be at least 1, and sort and
        // order must not be negative, or ParamterWrongException is thrown.
        if(serviceType==-999||sortBy<0||order<0
                ||curPage<=0||rowOfPage<=0){
            throw new ParamterWrongException();
        }
        // Every serviceType that passes the check is sent as the list type, including GGT_AMOUNT.
        // The amount request is reached only through getDataList(int).
        ggtStockList(serviceType,parameter.getIds(), sortBy,order, curPage, rowOfPage, callBack);
    }

    @Override
    public void getDataCache(BasicServiceParameter parameter, ICallBack callBack) {
        int serviceType= parameter.getServiceType();
        int curPage= parameter.getCurPage();
        int rowOfPage= parameter.getRowOfPage();
        // Checks the same way as the list request, but reads no cache and never calls the
        // callback.
        if(serviceType==-999||curPage<=0||rowOfPage<=0){
            throw new ParamterWrongException();
        }
    }

    @Override
    public void getDataCache(int serviceType, ICallBack callBack) {

    }

    /**
     * @功能简述  港股通 沪/深 标的列表请求
     *
     * @param
     *             ggtType 标的类型 99：沪市 98：深市
     * @param
     *             ids 附加请求的字段，其索引接在公共字段之后
     */
    private void ggtStockList(int ggtType, int[] ids, int sort, int order,final int curPage, final int rowOfPage, final ICallBack callBack){
        // Common field mapping from the base class. Its size decides where the extra columns
        // start.
        Map<String, Object> mapKey = getCommonParams();

        StringBuilder indexBuilder = new StringBuilder();
        StringBuilder fieldbuilder = new StringBuilder();
        if (ids != null && ids.length > 0) {
            // Extra fields get column indexes right after the common ones. With, say, 5 common
            // entries and ids {2,1,8}, indexBuilder becomes "5,6,7" and fieldbuilder becomes
            // ":2:1:8".
            int baseIndex = mapKey.size();
            for (int i = 0; i < ids.length; i++) {
                indexBuilder.append(baseIndex + i);
                if (i != ids.length - 1) {
                    indexBuilder.append(",");
                }
                fieldbuilder.append(":").append(ids[i]);
            }
            // The "data" entry holds the comma list of extra columns. It is absent when ids is
            // null or empty, so then only the common fields are mapped.
            mapKey.put("data", indexBuilder.toString());
        }

        Parameter params = new Parameter();
        params.addParameter("type", ggtType+"");
        // Common field ids followed by the colon-joined extra ids. Their order must match the
        // indexes built above.
        params.addParameter("field", getCommonParamIds()+fieldbuilder);
        params.addParameter("sort", sort+"");
        params.addParameter("order", order+"");
        params.addParameter("curPage", curPage+"");
        params.addParameter("rowOfPage", rowOfPage+"");

        ThinkiveInitializer.getInstance().getScheduler().start(new Request26001(params, new ResponseAction() {
            @Override
            protected void onOK(Context context, Bundle bundle) {
                // Rows go straight to the callback; nothing is written to the cache here, unlike
                // the futures list.
                ArrayList<MultiTypeListBean> hasDataBean = bundle.getParcelableArrayList("Request26001");

                callBack.successCallBack(hasDataBean);

            }

            @Override
            protected void onServerError(Context context, Bundle bundle) {
                // Server, network and internal errors are all forwarded with the bundle's
                // errorCode and errorInfo.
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
        }, mapKey, MultiTypeListBean.class));
    }

    /**
     * @功能简述  港股通资金数据
     */
    private void ggtAmount(final ICallBack callBack) {
        Map<String, Object> mapKey = new HashMap<>();
        // Eight columns: indexes 0 to 3 are the HGT initial amount, remaining amount, status and
        // market status, and 4 to 7 are the same four for SGT.
        mapKey.put("HGTInitAmount", 0);
        mapKey.put("HGTRemainAmount", 1);
        mapKey.put("HGTStatus", 2);
        mapKey.put("HGTMarketStatus", 3);
        mapKey.put("SGTInitAmount", 4);
        mapKey.put("SGTRemainAmount", 5);
        mapKey.put("SGTStatus", 6);
        mapKey.put("SGTMarketStatus", 7);


        // The amount request is sent with an empty parameter set.
        Parameter params = new Parameter();
        ThinkiveInitializer.getInstance().getScheduler()
                .start(new Request50001(params, new ResponseAction() {
                    @Override
                    protected void onOK(Context context, Bundle bundle) {
                         ArrayList<HKAmount> beans = bundle.getParcelableArrayList("Request50001");
                        callBack.successCallBack(beans);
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
                }, mapKey, HKAmount.class));
    }

    @Override
    public void refreshData(final ICallBack uiCallBack) throws ParamterWrongException {
        // Bulk refresh needs the module list; without it only refreshData(type, uiCallBack) can be
        // used.
        if (mModules == null) {
            throw new ParamterWrongException("modules is null can not call this method.please call refreshData(type,uiCallBack)");
        }
        for (int i = 0; i < mModules.size(); i++) {
            final Integer type = (Integer) getFieldValue(mModules.get(i));
            if (type == null) {
                continue;
            }
            // One request is made per module type. On success observers for that type are notified
            // before uiCallBack, so uiCallBack can fire once for each module.
            getDataList(type, new ICallBack() {
                @Override
                public void successCallBack(Object response) {
                    notifyDataObserver(type, (ArrayList<MultiTypeListBean>) response);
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
        // Only forwards the result to uiCallBack; no observers are notified.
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
    public void refreshData(List<MultiTypeListBean> cacheData, int serviceType,int[] ids, int curPage, int rowOfPage, final ICallBack callBack ){
        // Hands the cached data and extra field ids to the base class with this service's cache
        // group and the service type as a string, so 99 becomes "99".
        super.refreshData(cacheData,ids,mFragmentName,serviceType+"",curPage,rowOfPage,callBack);
    }

    @Override
    public void onResume() {
        if (mModules != null) {
            for (int i = 0; i < mModules.size(); i++) {
                final Integer type = (Integer) getFieldValue(mModules.get(i));
                // Null types are skipped. Trading time then decides between a repeating timer at
                // sPriceRefreshInterval, also stored in refreshtime, and a single fetch. Failures
                // are ignored in both branches.
                if(type!=null) {
                    if (TradeTimeUtils.isTradeTime(mContext)) {
                        startTimer(type, mContext, "is_trade_date", new TimerTask() {
                            @Override
                            public void run() {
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
    }

    @Override
    public void onStop() {
        if (mModules != null) {
            for (int i = 0; i < mModules.size(); i++) {
                // Stops the timer for each module's type that onResume may have started.
                stopTimer((Integer) getFieldValue(mModules.get(i)));
            }
        }
    }
}
