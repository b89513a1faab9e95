/*
 * Fetches quote details for one security code: either the five-level order book through
 * Request60005 or the list of individual trades through Request60004. The service type in the
 * detail parameter held by the base class decides which one. getDataList reads that parameter and
 * dispatches; trade details arrive as a JSON string that parseDetailsData turns into a
 * DealDetailsBean before the callback runs. onResume starts one named timer that refetches, and
 * onStop cancels it by the same name.
 */
package com.jalvirex.aqf.services;

import android.content.Context;
import android.os.Bundle;

import com.android.thinkive.framework.ThinkiveInitializer;
import com.android.thinkive.framework.compatible.Parameter;
import com.android.thinkive.framework.compatible.ResponseAction;
import com.obdatro.imaster.ui.interfaces.ICallBack;
import com.obdatro.imaster.utils.TradeTimeUtils;
import com.jalvirex.aqf.bean.DealDetailsBean;
import com.jalvirex.aqf.bean.parameter.BasicServiceParameter;
import com.jalvirex.aqf.bean.parameter.HandicapDetailsParam;
import com.jalvirex.aqf.requests.Request60004;
import com.jalvirex.aqf.requests.Request60005;
import com.jalvirex.aqf.utils.QuotationConfigUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;

public class NDOContractDealDetailsServiceImp extends BasicDetailService {
    /**
     * Name shared by onResume and onStop so that both start and cancel the same timer.
     */
    private static final String DEALDETAILS_TIMER = "NDO_CONTRACT_DEALDETAILS_TIMER";
    public static final int GET_DEAL_FIVE = 0;
    public static final int GET_DEAL_DETAILS = 1;
    /**
     * Shared by every timer task created in onResume. Once the first run clears it, later resumes
     * skip the unconditional first fetch and fetch only during trading time.
     */
    private boolean isFirst = true;

    public NDOContractDealDetailsServiceImp(Context context) {
    }

    /**
     * getDetailParam() must already hold a HandicapDetailsParam, or the cast fails. Service types
     * other than GET_DEAL_FIVE and GET_DEAL_DETAILS do nothing and never call callBack.
     */
    @Override
    public void getDataList(final ICallBack callBack) {
        HandicapDetailsParam params = (HandicapDetailsParam) getDetailParam();
        int serviceType = params.getServiceType();
        switch (serviceType) {
            case GET_DEAL_FIVE:
                getHandicapData(callBack, params.getStockCode());
                break;
            case GET_DEAL_DETAILS:
                getDetailsData(callBack, params.getStockCode());
                break;

            default:
                break;
        }
    }

    /**
     * 五档买卖盘
     */
    private void getHandicapData(final ICallBack callBack, String stockCode) {
        // Each key matches a DealDetailsBean property, and each value holds comma-separated
        // numbers: ten for each list and one for yesterdayPrice.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("dealPriceList", "10,9,8,7,6,1,2,3,4,5");
        params.put("dealAmountList", "20,19,18,17,16,11,12,13,14,15");
        params.put("yesterdayPrice", "21");
        Parameter httpParams = new Parameter();
        httpParams.addParameter("SecurityID", stockCode);
        Request60005 request = new Request60005(httpParams, new ResponseAction() {
            @Override
            protected void onOK(Context context, Bundle bundle) {
                // Passes on whatever object the request stored under its name, with no cast or
                // check.
                callBack.successCallBack(bundle.get("Request60005"));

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
        }, params, DealDetailsBean.class);
        ThinkiveInitializer.getInstance().getScheduler().start(request);
    }

    private void getDetailsData(final ICallBack callBack, String stockCode) {
        Parameter httpParams = new Parameter();
        httpParams.addParameter("SecurityID", stockCode);
        Request60004 request = new Request60004(httpParams, new ResponseAction() {
            @Override
            protected void onOK(Context context, Bundle bundle) {
                try {
                    // A malformed string or a non-array element makes parsing throw; the caller
                    // then gets failCallBack with code "-999" and the exception message.
                    JSONArray dealDetailsArray = new JSONArray(bundle.getString("Request60004"));
                    parseDetailsData(dealDetailsArray, callBack);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callBack.failCallBack("-999", "解析成交明细数据失败," + e.getMessage());
                }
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
        });
        ThinkiveInitializer.getInstance().getScheduler().start(request);
    }

    /**
     * Reads each element by position (0 time, 1 price, 2 hand amount, 3 mark) and appends in
     * order, so index i of every list describes the same trade. Missing positions fall back to the
     * opt defaults: empty string, NaN, 0 and 0.
     */
    private void parseDetailsData(JSONArray array, ICallBack callBack) throws JSONException {
        DealDetailsBean bean = new DealDetailsBean();
        for (int i = 0; i < array.length(); i++) {
            JSONArray itemArray = array.getJSONArray(i);
            bean.getDealTimeList().add(itemArray.optString(0));
            bean.getDealPriceList().add(itemArray.optDouble(1));
            bean.getDealHandAmountList().add(itemArray.optLong(2));
            bean.getDealMarkList().add(itemArray.optInt(3));
        }
        // Yesterday's price comes from position 4 of the first trade only. With an empty array it
        // is not set and the lists stay empty, but success is still reported.
        if (array.length() > 0) {
            JSONArray firstItem = array.getJSONArray(0);
            bean.setYesterdayPrice(firstItem.optDouble(4));
        }
        callBack.successCallBack(bean);
    }

    @Override
    public void getDataList(BasicServiceParameter basicServiceParameter, ICallBack callBack) {

    }

    /**
     * Each resume starts the named task, and every result goes to observers under GET_DEAL_FIVE,
     * whichever service type was fetched.
     */
    @Override
    public void onResume() {
        startTimer(DEALDETAILS_TIMER, mContext, "is_trade_date", new TimerTask() {
            @Override
            public void run() {
                if (isFirst) {
                    getDataList(new ICallBack() {
                        @Override
                        public void successCallBack(Object object) {
                            notifyDataObserver(GET_DEAL_FIVE, object);
                        }

                        // Errors are ignored, and observers get nothing for that run.
                        @Override
                        public void failCallBack(String errorCode, String errorMsg) {

                        }
                    });
                    // The interval handed to startTimer was read before this assignment, so it
                    // affects only timers started by later resumes.
                    refreshtime = QuotationConfigUtils.sPriceRefreshInterval;
                    isFirst = false;
                } else {
                    if (TradeTimeUtils.isTradeTime(mContext)) {
                        getDataList(new ICallBack() {
                            @Override
                            public void successCallBack(Object object) {
                                notifyDataObserver(GET_DEAL_FIVE, object);
                            }

                            @Override
                            public void failCallBack(String errorCode, String errorMsg) {

                            }
                        });
                    }
                }

            }
        }, refreshtime);
    }

    /**
     * Cancels the timer by the same name that onResume used.
     */
    @Override
    public void onStop() {
        stopTimer(DEALDETAILS_TIMER);
    }
}
