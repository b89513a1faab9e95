/*
 * Fetches list data for a market segment and routes each request by an integer service type. Most
 * types go through a field-driven quote request that is started on the framework scheduler. The
 * tender type (YY) instead posts to a separate HTTP endpoint and builds its rows from JSON. The
 * results reach an ICallBack, and the refresh paths also push them to data observers. The fields
 * curType, sortCol and sort are set through setters and feed the int-based getDataList; onResume
 * starts a repeating timer during trade time, and onStop stops it.
 */
package com.jalvirex.aqf.services;

import android.content.Context;
import android.os.Bundle;

import com.android.thinkive.framework.ThinkiveInitializer;
import com.android.thinkive.framework.compatible.Parameter;
import com.android.thinkive.framework.compatible.ResponseAction;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.ui.interfaces.ICallBack;
import com.obdatro.imaster.utils.TradeTimeUtils;
import com.torvotra.net.listener.BaseRequestListener;
import com.jalvirex.android.quotation_bz.QuotationApplication;
import com.jalvirex.aqf.bean.MultiTypeListBean;
import com.jalvirex.aqf.bean.parameter.BasicServiceParameter;
import com.jalvirex.aqf.bean.parameter.ThreeMarketServiceParam;
import com.jalvirex.aqf.exceptions.ParamterWrongException;
import com.jalvirex.aqf.requests.Request26018;
import com.jalvirex.aqf.utils.QuotationConfigUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 新三板
 */
public class XSBListServiceImpl extends BasicListService {
    /**
     * Each constant pairs a request type code with a label. The codes repeat (JH_JC, LX_JC, LX_CX,
     * LX_JX, JX_JH and JC_JH all give 12), so a code cannot be mapped back to a single constant.
     */
    public enum Type {
        /**
         * 集合竞价
         */
        JH_ALL(5, "集合-全部"),
        JH_JC(12, "集合-基础层"),
        JH_CX(11, "集合-创新层"),
        JH_JX(16, "集合-精选层"),
        /**
         * 连续竞价
         */
        LX_ALL(15, "连续-全部"),
        LX_JC(15 - 3, "连续-基础层"),
        LX_CX(15 - 3, "连续-创新层"),
        LX_JX(15 - 3, "连续-精选层"),
        /**
         * 做市交易
         */
        ZS_ALL(6, "做市-全部"),
        ZS_JC(6 + 8, "做市-基础层"),
        ZS_CX(6 + 7, "做市-创新层"),
        ZS_JX(6 + 6, "做市-精选层"),

        /**
         * 精选交易
         */
        JX_ALL(16, "精选-全部"),
        /**
         * JX_ALL is already constructed here because enum constants initialize in declaration
         * order, so all three detail codes evaluate to 16 - 4 = 12.
         */
        JX_JH(JX_ALL.getType() - 4, "精选-集合竞价"),
        JX_LX(JX_ALL.getType() - 4, "精选-连续竞价"),
        JX_ZS(JX_ALL.getType() - 4, "精选-做市交易"),

        /**
         * 创新交易
         */
        CX_ALL(2, "创新-全部"),
        CX_JH(11, "创新-集合竞价"),
        CX_LX(12, "创新-连续竞价"),
        CX_ZS(13, "创新-做市交易"),

        /**
         * 基础交易
         */
        JC_ALL(3, "基础-全部"),
        JC_JH(12, "基础-集合竞价"),
        JC_LX(12, "基础-连续竞价"),
        JC_ZS(14, "基础-做市交易"),

        SBZS(1, "三板指数"),

        YXG(4, "优先股"),
        SCGP(7, "首次挂牌"),
        ZF(8, "增发"),
        LWJTS(9, "两网及退市"),
        GPGS(10, "挂牌公司"),
        /**
         * Evaluates to 10 + 10 = 20. The getDataList and refreshData methods compare against this
         * value to divert to the tender endpoint.
         */
        YY(GPGS.getType() + 10, "要约股票");

        Type(int type, String desc) {
            this.type = type;
            this.desc = desc;
        }

        int type;

        public String getDesc() {
            return desc;
        }

        String desc;

        public int getType() {
            return type;
        }
    }

    public XSBListServiceImpl() {
        super();
    }

    /**
     * The context argument is not stored; onResume reads the inherited mContext instead.
     */
    public XSBListServiceImpl(Context context) {
        super();
    }

    /**
     * Used as the cache namespace for readFromDataBase and for the base refreshData.
     */
    private String mFragmentName = "新三板";

    /**
     * The tender type goes to its own endpoint. Every other type requests field ids {2, 1, 8},
     * sorted by the current sortCol and sort, and returns page 1 with 20 rows.
     */
    @Override
    public void getDataList(int type, ICallBack callBack) {
        if (type == Type.YY.getType()) {
            getTenderInfo(callBack);
            return;
        }
        getQuotationListByType(type, new int[]{2, 1, 8}, sortCol, sort, 1, 20, callBack);
    }

    @Override
    public void getDataList(BasicServiceParameter parameter, ICallBack callBack) {
        int serviceType = parameter.getServiceType();
        int sortBy = parameter.getSortBy();
        int order = parameter.getOrder();
        int curPage = parameter.getCurPage();
        int rowOfPage = parameter.getRowOfPage();
        // Fails before any request is built. The value -999 marks an unset service type, and both
        // page and page size must be at least 1. The exception is thrown here without a throws
        // clause, so it is unchecked.
        if (-999 == serviceType || sortBy < 0 || order < 0 || curPage <= 0 || rowOfPage <= 0) {
            throw new ParamterWrongException();
        }
        int[] ids = parameter.getIds();

        // 要约股票 单独处理请求
        if (serviceType == Type.YY.getType()) {
            // The tender path ignores ids, sort order and paging, and always returns the full
            // list.
            getTenderInfo(callBack);
        } else {
            getQuotationListByType(serviceType, ids, sortBy, order, curPage, rowOfPage, callBack);
        }
    }

    /**
     * 获取要约股票的数据
     */
    private void getTenderInfo(final ICallBack callBack) {
        JSONObject params = new JSONObject();
        // Sends an empty JSON body to the tenders path under the base URL.
        QuotationApplication.doVolleyRequest(NetUtils.getBaseUrl() + "neeq/tenders", params, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int code, String msg, JSONObject jsonObject) {
                // A non-zero code and onRequestFail call failCallBack; missing or empty data
                // yields an empty list.
                if (code != 0) {
                    callBack.failCallBack(String.valueOf(code), msg);
                    return;
                }
                JSONArray array = jsonObject.optJSONArray("data");
                if (array == null || array.length() <= 0) {
                    callBack.successCallBack(new ArrayList<MultiTypeListBean>());
                    return;
                }
                List<MultiTypeListBean> resultList = new ArrayList<>(array.length());
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jsonItem = array.optJSONObject(i);
                    // Entries that are not JSON objects are skipped, so the result can be shorter
                    // than the array.
                    if (jsonItem == null) {
                        continue;
                    }
                    MultiTypeListBean result = new MultiTypeListBean();
                    result.setName(jsonItem.optString("stock_name"));
                    result.setCode(jsonItem.optString("stock_code"));
                    // Adds seven entries in a fixed order: purchase name, purchase code, offering
                    // price, begin date, end date, quantity and status. Any consumer that reads by
                    // position depends on this order.
                    result.getData().add(jsonItem.optString("purchase_name"));
                    result.getData().add(jsonItem.optString("purchase_code"));
                    result.getData().add(jsonItem.optString("offeringprice"));
                    result.getData().add(jsonItem.optString("begindate"));
                    result.getData().add(jsonItem.optString("enddate"));
                    result.getData().add(jsonItem.optString("quantity"));
                    result.getData().add(jsonItem.optString("yystatus"));
                    resultList.add(result);
                }
                callBack.successCallBack(resultList);
            }

            @Override
            public void onRequestFail(String msg) {
                callBack.failCallBack("", msg);
            }
        });
    }

    @Override
    public void getDataCache(int type, ICallBack callBack) {
        // Reads the cached page 1 with 20 rows under the key "xsb" plus type, which matches what
        // the int getDataList fetches.
        readFromDataBase(mFragmentName, "xsb" + type, "1", "20", callBack);
    }

    @Override
    public void getDataCache(BasicServiceParameter parameter, ICallBack callBack) {
        // A parameter that is not a ThreeMarketServiceParam causes a ClassCastException. Unlike
        // getDataList, this method does not validate sort or order.
        ThreeMarketServiceParam param = (ThreeMarketServiceParam) parameter;
        int serviceType = param.getServiceType();
        int curPage = param.getCurPage();
        int rowOfPage = param.getRowOfPage();
        if (-999 == serviceType || curPage <= 0 || rowOfPage <= 0) {
            throw new ParamterWrongException();
        }

        readFromDataBase(mFragmentName, "xsb" + serviceType, curPage + "", rowOfPage + "", callBack);
    }

    @SuppressWarnings("unchecked")
    private void getQuotationListByType(int serviceType, int[] ids, int sortBy, int order, int curPage, int rowOfPage, final ICallBack callBack) {
        Map<String, Object> commMap = getCommonParams();
        StringBuilder idsSB = new StringBuilder();
        StringBuilder idsFSB = new StringBuilder();
        if (null != ids && ids.length > 0) {
            // The size is read before "data" is put, so positions start right after the common
            // fields.
            int size = commMap.size(); //前size个为通用字段，其后依次为请求的字段ID
            for (int i = 0; i < ids.length; i++) {
                idsSB.append((size + i));
                if (i != ids.length - 1) {
                    idsSB.append(",");
                }
                idsFSB.append(":").append(ids[i]);
            }
            // If ids is null or empty, no "data" key is added and field carries only the common
            // ids.
            commMap.put("data", idsSB.toString());
        }
        Parameter p = new Parameter();
        StringBuilder value = new StringBuilder();
        value.append(getCommonParamIds());
        value.append(idsFSB);
        p.addParameter("field", value.toString());
        p.addParameter("type", "" + serviceType);
        p.addParameter("sort", "" + sortBy);
        p.addParameter("order", "" + order);
        p.addParameter("curPage", "" + curPage);
        p.addParameter("rowOfPage", "" + rowOfPage);
        // All three error callbacks pass the bundle's errorCode and errorInfo through unchanged.
        Request26018 request = new Request26018(p, new ResponseAction() {
            @Override
            protected void onOK(Context context, Bundle data) {
                ArrayList<MultiTypeListBean> models = data.getParcelableArrayList("Request26018");
                callBack.successCallBack(models);
            }

            @Override
            protected void onServerError(Context context, Bundle data) {
                callBack.failCallBack(data.getString("errorCode"), data.getString("errorInfo"));
            }

            @Override
            protected void onNetError(Context context, Bundle data) {
                callBack.failCallBack(data.getString("errorCode"), data.getString("errorInfo"));
            }

            @Override
            protected void onInternalError(Context context, Bundle data) {
                callBack.failCallBack(data.getString("errorCode"), data.getString("errorInfo"));
            }

        }, commMap, MultiTypeListBean.class);
        // Starts the request on the framework scheduler; the results arrive through the
        // ResponseAction above.
        ThinkiveInitializer.getInstance().getScheduler().start(request);
    }

    @Override
    public void refreshData(final ICallBack uiCallBack) throws ParamterWrongException {
        // On success, observers are notified under curType before the UI callback runs; failures
        // go only to the UI.
        getDataList(curType, new ICallBack() {
            @Override
            public void successCallBack(Object object) {
                notifyDataObserver(curType, object);
                uiCallBack.successCallBack(object);
            }

            @Override
            public void failCallBack(String errorCode, String errrorInfo) {
                uiCallBack.failCallBack(errorCode, errrorInfo);
            }
        });
    }

    @Override
    public void refreshData(final int type, final ICallBack uiCallBack) {
        // Unlike the curType variant, this method does not notify observers.
        getDataList(type, new ICallBack() {
            @Override
            public void successCallBack(Object object) {
                uiCallBack.successCallBack(object);
            }

            @Override
            public void failCallBack(String errorCode, String errrorInfo) {
                uiCallBack.failCallBack(errorCode, errrorInfo);
            }
        });
    }

    @Override
    public void refreshData(List<MultiTypeListBean> netList, int refType, int[] ids, int position, int count, ICallBack callBack) {
        // Tender rows are not refreshed here, and the callback is not invoked for this type.
        if (refType == Type.YY.getType()) {
            return;
        }
        //新三板数据以type区分缓存
        super.refreshData(netList, ids, mFragmentName, "" + refType, position, count, callBack);
    }

    @Override
    public void onResume() {
        // During trade time, a timer tagged "XSBHQ" refetches at the configured price refresh
        // interval. Outside trade time, a single fetch runs. In both cases, failures are dropped.
        boolean isTradeTime = TradeTimeUtils.isTradeTime(mContext);
        if (isTradeTime) {
            startTimer("XSBHQ", mContext, "is_trade_date", new TimerTask() {
                @Override
                public void run() {
                    // Each tick reads curType again, so a setType call changes what the next tick
                    // fetches.
                    getDataList(curType, new ICallBack() {
                        @Override
                        public void successCallBack(Object object) {
                            notifyDataObserver(curType, object);
                        }

                        @Override
                        public void failCallBack(String errorCode, String errrorInfo) {

                        }
                    });

                    refreshtime = QuotationConfigUtils.sPriceRefreshInterval;
                    isFirst = false;
                }
            }, refreshtime = QuotationConfigUtils.sPriceRefreshInterval);
        } else {
            getDataList(curType, new ICallBack() {
                @Override
                public void successCallBack(Object object) {
                    notifyDataObserver(curType, object);
                }

                @Override
                public void failCallBack(String errorCode, String errrorInfo) {

                }
            });
        }
    }

    @Override
    public void onStop() {
        // Uses the same tag that onResume used to start the timer.
        stopTimer("XSBHQ");
    }

    private boolean isFirst = true;
    /**
     * Sent as the sort parameter; the default 1 equals SORT_BY_UP_PERCENT.
     */
    private int sortCol = 1;
    /**
     * Sent as the order parameter. The sort and sortCol fields affect only the int getDataList
     * path, because the parameter-object path supplies its own values.
     */
    private int sort = SORT_DOWN;//偏向于降序

    public void setSort(int sort) {
        this.sort = sort;
    }

    /**
     * These values are sent as the order request parameter, alongside the sort column.
     */
    public static final int SORT_DOWN = 0;
    public static final int SORT_UP = 1;
    public static final int SORT_NORMAL = 2;

    public void setSortCol(int sortCol) {
        this.sortCol = sortCol;
    }

    /**
     * Column codes for the sort request parameter.
     */
    public static final int SORT_BY_UP_PERCENT = 1;
    public static final int SORT_BY_NOW_PRICE = 2;
    public static final int SORT_BY_RATE = 8;
    /**
     * Defaults to JH_ALL (5). This is the type used by refreshData(ICallBack) and by the onResume
     * fetches.
     */
    private int curType = Type.JH_ALL.getType();

    public void setType(int type) {
        this.curType = type;
    }
}
