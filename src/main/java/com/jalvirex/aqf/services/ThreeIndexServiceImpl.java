/*
 * Polls quotes for a caller-chosen list of securities and pushes them to observers, using the same
 * request shape as the stock branch of StockPanKouServiceImpl. The caller supplies field IDs
 * through setFieldList and the stock_list string through setStockList. onResume starts a timer
 * whose task calls getDataList, which builds the field string and column map, starts a
 * Request26000 and forwards the parsed beans to notifyDataObserver. The parameter object is never
 * read, and beans are passed on without any market or type stamping.
 */
package com.jalvirex.aqf.services;

import android.content.Context;
import android.os.Bundle;

import com.android.thinkive.framework.ThinkiveInitializer;
import com.android.thinkive.framework.compatible.Parameter;
import com.android.thinkive.framework.compatible.ResponseAction;
import com.obdatro.imaster.ui.interfaces.ICallBack;
import com.obdatro.imaster.utils.TradeTimeUtils;
import com.jalvirex.aqf.bean.StockDetailPanKouBean;
import com.jalvirex.aqf.bean.parameter.BasicServiceParameter;
import com.jalvirex.aqf.constants.FieldType;
import com.jalvirex.aqf.requests.Request26000;
import com.jalvirex.aqf.utils.QuotationConfigUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;

public class ThreeIndexServiceImpl extends BasicDetailService implements FieldType {

    /**
     * Extra field IDs appended after the five fixed ones; each maps to response column index + 5.
     */
    private List<Integer> fieldList = new ArrayList<Integer>();
    /**
     * Sent verbatim as stock_list; no market prefix or protocol format is added here, so the
     * caller must supply the final string.
     */
    private String stockList = "";
    private boolean isFirst = true;

    private boolean isCrequest = false;
    private static final String PANKOU_TIMER_NAME = "StockDetailPanKouServiceImplTimer";

    public ThreeIndexServiceImpl(Context context) {
        // Only "1" sets isCrequest; any other value, including null, leaves it false.
        String isCrequestConfig = QuotationConfigUtils
                .getConfigValue("INTERFACE_COMMUNICATION_PROTOCOL");
        if ("1".equals(isCrequestConfig)){
            isCrequest = true;
        }else if("0".equals(isCrequestConfig)){
            isCrequest = false;
        }else {//default
            isCrequest = false;
        }
    }

    public void getDataList(BasicServiceParameter param, final ICallBack callBack) {

    }

    public void getDataList(final ICallBack callBack) {
        stockDetail(callBack);
    }

    /**
     * 个股挂牌信息
     */
    private void stockDetail(final ICallBack callBack) {

        // Uses the same mapping as the single-stock service. Fields [7, 9] give value "7:5,9:6"
        // and the field string "22:24:23:21:148:7:9"; an empty list asks only for the five fixed
        // fields.
        List field = getFieldList();
        String value = "";
        String fieldType = "";
        for (int i = 0; i < field.size(); i++) {
            value += field.get(i) + ":" + (i + 5) + ",";
            fieldType = fieldType + ":" + field.get(i) + "";
        }

        // Drops the trailing comma left by the loop.
        if (value.length() > 0) {
            int delLen = value.lastIndexOf(",");
            if (delLen != -1) {
                value = value.substring(0, delLen);
            }

        }

        // Fixed columns 0-4 match the first five IDs in the field string, which is why extra
        // fields start at 5.
        Map kvm = new HashMap();
        kvm.put("code", 1);
        kvm.put("market", 2);
        kvm.put("name", 0);
        kvm.put("type", 3);
        kvm.put("cha4SubType", 4);
        kvm.put("dataMap", value);

        Parameter parameter = new Parameter();
        parameter.addParameter("field", "22:24:23:21:148" + fieldType);
        parameter.addParameter("stock_list", stockList);

        Request26000 pankouRequest = new Request26000(parameter, new ResponseAction() {

            @SuppressWarnings("unchecked")
            @Override
            protected void onOK(Context context, Bundle bundle) {
                ArrayList<StockDetailPanKouBean> pankouBeans = bundle
                        .getParcelableArrayList("Request26000");
                // Exceptions thrown by the callback are caught and printed, so they do not leave
                // onOK.
                try {
                    callBack.successCallBack(pankouBeans);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            // Each failure kind forwards the bundle's errorCode and errorInfo as they are.
            @Override
            protected void onServerError(Context context, Bundle bundle) {
                String errorCode = bundle.getString("errorCode");
                String errorInfo = bundle.getString("errorInfo");
                callBack.failCallBack(errorCode, errorInfo);
            }

            @Override
            protected void onNetError(Context context, Bundle bundle) {
                String errorCode = bundle.getString("errorCode");
                String errorInfo = bundle.getString("errorInfo");
                callBack.failCallBack(errorCode, errorInfo);
            }

            @Override
            protected void onInternalError(Context context, Bundle bundle) {
                String errorCode = bundle.getString("errorCode");
                String errorInfo = bundle.getString("errorInfo");
                callBack.failCallBack(errorCode, errorInfo);
            }

        }, kvm, StockDetailPanKouBean.class);
        ThinkiveInitializer.getInstance().getScheduler().start(pankouRequest);
    }

    @Override
    public void setDetailParam(BasicServiceParameter param) {
        super.setDetailParam(param);
    }

    @Override
    public void onResume() {
        startTimer(PANKOU_TIMER_NAME, mContext, "is_trade_date",
                new TimerTask() {
                    public void run() {
                        // The first tick fetches regardless of trading time; later ticks fetch
                        // only during trading time. Failures are ignored, and observers keep the
                        // last list.
                        if (isFirst || TradeTimeUtils.isTradeTime(mContext)) {
                            getDataList(new ICallBack() {
                                public void successCallBack(Object obj) {
                                    ArrayList<StockDetailPanKouBean> pankouBeans = (ArrayList<StockDetailPanKouBean>) obj;
                                    notifyDataObserver(0, pankouBeans);
                                }

                                public void failCallBack(String erroCode,
                                                         String errorInfo) {
                                }
                            });

                            // Cleared once a request is issued, whether or not it succeeds.
                            isFirst = false;
                        }
                    }

                }, QuotationConfigUtils.sPriceRefreshInterval);
    }

    @Override
    public void onStop() {
        // Uses the same name as onResume, so it halts the refresh started there.
        stopTimer(PANKOU_TIMER_NAME);
    }

    private int curIndex = 0;

    public int getCurIndex() {
        return curIndex;
    }

    public void setCurIndex(int curIndex) {
        this.curIndex = curIndex;
    }

    /**
     * Returns the stored list itself, so edits the caller makes to it change the next request.
     */
    public List<Integer> getFieldList() {
        return fieldList;
    }

    public void setFieldList(List<Integer> fieldList) {
        // Stores the caller's list by reference instead of copying it.
        this.fieldList = fieldList;
    }

    public void setStockList(String stockList) {
        this.stockList = stockList;
    }

}
