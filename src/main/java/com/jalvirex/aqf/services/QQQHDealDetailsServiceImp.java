/*
 * Fetches option quote details for one instrument ID in one of two shapes, chosen by the service
 * type of a HandicapDetailsParam: the five-level bid/ask book from request 60002 or the latest 14
 * trades from request 60010. getDataList stores the last parameter in _Param, and the timer
 * started by onResume re-runs getDataList with it on every tick and notifies observers under its
 * service type, so getDataList needs to have been called before the first tick. Both response
 * paths parse JSON into a DealDetailsBean and hand it to the callback. A JSON parse error becomes
 * failCallBack with code -999.
 */
package com.jalvirex.aqf.services;

import android.content.Context;
import android.os.Bundle;

import com.android.thinkive.framework.ThinkiveInitializer;
import com.android.thinkive.framework.compatible.Parameter;
import com.android.thinkive.framework.compatible.ResponseAction;
import com.obdatro.imaster.ui.interfaces.ICallBack;
import com.jalvirex.aqf.bean.DealDetailsBean;
import com.jalvirex.aqf.bean.parameter.BasicServiceParameter;
import com.jalvirex.aqf.bean.parameter.HandicapDetailsParam;
import com.jalvirex.aqf.requests.Request60002_QQQH;
import com.jalvirex.aqf.requests.Request60010_QQQH;
import com.jalvirex.aqf.utils.QuotationConfigUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 期权成交明细Service
 */
public class QQQHDealDetailsServiceImp extends BasicDetailService {

    public static final int GET_DEAL_FIVE = 0;              //买卖5档数据
    public static final int GET_QUANTITATIVE_DEAL_DETAILS = 1;  //分笔成交数据

    /**
     * Last parameter given to getDataList; every timer tick repeats it, so the timer follows the
     * most recent request.
     */
    private BasicServiceParameter _Param;
    /**
     * True until the first tick, which also switches refreshtime to the price refresh interval.
     */
    private boolean isFirst = true;
    private static final String DEALDETAILS_TIMER = "QQQH_DEALDETAILS_TIMER";
    /**
     * The one timer key used by onResume and onStop; it drives both service types because each
     * tick reads _Param.
     */
    private static final String DEALFIVE_TIMER = "QQQH_DEALFIVE_TIMER";

    public QQQHDealDetailsServiceImp(Context context) {
    }

    @Override
    public void onResume() {
        startTimer(DEALFIVE_TIMER, mContext, "is_trade_date", new TimerTask() {
            @Override
            public void run() {
                // Read _Param once, so the success handler casts the same object that was
                // requested even if getDataList replaces _Param meanwhile.
                final BasicServiceParameter reqParam = _Param;
                if(isFirst){
                    getDataList(reqParam, new ICallBack() {
                        @Override
                        public void successCallBack(Object result) {
                            // Observers are keyed by GET_DEAL_FIVE or
                            // GET_QUANTITATIVE_DEAL_DETAILS.
                            notifyDataObserver(((HandicapDetailsParam)reqParam).getServiceType(),result);
                        }

                        @Override
                        public void failCallBack(String errorCode, String errorMsg) {}
                    });
                    // Both branches fetch the same way with no trading-time check; the first tick
                    // only changes the period that later startTimer calls receive.
                    refreshtime = QuotationConfigUtils.sPriceRefreshInterval;
                    isFirst = false;
                }else{
                    getDataList(reqParam, new ICallBack() {
                        @Override
                        public void successCallBack(Object result) {
                            notifyDataObserver(((HandicapDetailsParam)reqParam).getServiceType(),result);
                        }

                        @Override
                        public void failCallBack(String errorCode, String errorMsg) {}
                    });
                }
            }
        }, refreshtime);
    }

    @Override
    public void onStop() {
        stopTimer(DEALFIVE_TIMER);
    }

    @Override
    public void getDataList(BasicServiceParameter params, ICallBack callBack) {
        // Stored before dispatch so that timer ticks repeat this request.
        _Param = params;
        HandicapDetailsParam param = (HandicapDetailsParam)params;
        // Any service type other than 0 or 1 does nothing, and the callback is never called.
        switch (param.getServiceType()) {
            //买卖5档数据
            case GET_DEAL_FIVE:
                getHandicapData(callBack,param.getId());
                break;
            //分笔成交明细
            case GET_QUANTITATIVE_DEAL_DETAILS:
                getQuantitativeDetailsData(callBack, param.getId());
                break;
        }
    }

    /**
     * 获取买卖五档数据
     *
     * @param callBack
     */
    private void getHandicapData(final ICallBack callBack, final String id) {
        Parameter parameter = new Parameter();
        parameter.addParameter("instrumentID", id);

        ThinkiveInitializer.getInstance().getScheduler().start(new Request60002_QQQH(parameter, new ResponseAction() {
            @Override
            protected void onOK(Context context, Bundle bundle) {
                try {
                    // The response string is a nested array; only its element 0 is parsed as the
                    // quote row.
                    JSONArray array = new JSONArray((String) bundle.get("Request60002_QQQH"));

                    array = array.optJSONArray(0);
                    getDealDetailsBeanForJson(array, callBack);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callBack.failCallBack("-999", "解析买卖五档数据失败," + e.getMessage());
                }
            }

            @Override
            protected void onServerError(Context context, Bundle bundle) {
                callBack.failCallBack(
                        bundle.getString("errorCode"),
                        bundle.getString("errorInfo"));
            }

            @Override
            protected void onNetError(Context context, Bundle bundle) {
                callBack.failCallBack(
                        bundle.getString("errorCode"),
                        bundle.getString("errorInfo"));
            }

            @Override
            protected void onInternalError(Context context, Bundle bundle) {
                callBack.failCallBack(
                        bundle.getString("errorCode"),
                        bundle.getString("errorInfo"));
            }
        }));
    }


    /**
     * 获得买卖5档的数据模型
     *
     * @throws JSONException
     */
    private void getDealDetailsBeanForJson(JSONArray array, ICallBack callBack) throws JSONException {
        DealDetailsBean bean = new DealDetailsBean();
        // Row layout by index: 1-5 and 11-15 are prices, 6-10 and 16-20 are volumes, 21 is the
        // previous close; index 0 and indexes past 21 are ignored. The price list thus reads
        // p1..p5, p11..p15.
        for (int i = 0; i < array.length(); i++) {

            if (i == 1 || i == 2 || i == 3 || i == 4 || i == 5 ||
                    i == 11 || i == 12 || i == 13 || i == 14 || i == 15) {
                bean.getDealPriceList().add(array.getDouble(i));

            } else if (i == 6 || i == 7 || i == 8 || i == 9 || i == 10 ||
                    i == 16 || i == 17 || i == 18 || i == 19 || i == 20) {
                bean.getDealAmountList().add(array.getDouble(i));

            } else if (i == 21) {
                bean.setYesterdayPrice(array.getDouble(i));
            }

        }

        // After reversal the prices read p15..p11, p5..p1, and the volumes follow the same order.
        Collections.reverse(bean.getDealPriceList());
        Collections.reverse(bean.getDealAmountList());

        //用于交换买卖价格举证位置的当前帧
        List<Double> nowViewM = new ArrayList<Double>();
        List<Double> nowViewP = new ArrayList<Double>();

        //用于交换买卖数量矩阵位置的当前帧
        List<Double> nowViewNumber1 = new ArrayList<Double>();
        List<Double> nowViewNumber2 = new ArrayList<Double>();

        //将价格矩阵中的买5,买4,买3,买2,买1下标位置局部重新排列, 其他位置不变化
        for (int i = 0; i < bean.getDealPriceList().size(); i++) {
            if (i == 5 || i == 6 || i == 7 || i == 8 || i == 9) {
                nowViewM.add(bean.getDealPriceList().get(i));
            } else if (i == 0 || i == 1 || i == 2 || i == 3 || i == 4) {
                nowViewP.add(bean.getDealPriceList().get(i));
            }
        }

        //将数量矩阵中的买5,买4,买3,买2,买1下标位置局部重新排列, 其他位置不变化
        for (int i = 0; i < bean.getDealAmountList().size(); i++) {
            if (i == 5 || i == 6 || i == 7 || i == 8 || i == 9) {
                nowViewNumber1.add(bean.getDealAmountList().get(i));
            } else if (i == 0 || i == 1 || i == 2 || i == 3 || i == 4) {
                nowViewNumber2.add(bean.getDealAmountList().get(i));
            }
        }
        // Reversing only the second half turns p5..p1 back into p1..p5, so the final price list is
        // p15, p14, p13, p12, p11, p1, p2, p3, p4, p5; volumes get the same order.
        Collections.reverse(nowViewM);
        Collections.reverse(nowViewNumber1);

        // The lists are cleared and refilled in place, so the bean keeps its own list objects.
        bean.getDealPriceList().clear();
        bean.getDealAmountList().clear();
        bean.getDealPriceList().addAll(nowViewP);
        bean.getDealPriceList().addAll(nowViewM);
        bean.getDealAmountList().addAll(nowViewNumber2);
        bean.getDealAmountList().addAll(nowViewNumber1);

        // A JSONException from getDouble propagates to onOK and is reported there as a -999
        // failure.
        callBack.successCallBack(bean);
    }


    /**
     * 获取并解析分笔成交数据
     *
     * @param callBack
     */
    private void getQuantitativeDetailsData(final ICallBack callBack, final String id) {
        Parameter parameter = new Parameter();
        parameter.addParameter("instrumentID", id);
        // Asks for 14 trades, matching the 14 slots that parseDetailsData always fills.
        parameter.addParameter("count", "14");

        ThinkiveInitializer.getInstance().getScheduler().start(new Request60010_QQQH(parameter, new ResponseAction() {
            @Override
            protected void onOK(Context context, Bundle params) {
                try {
                    JSONObject obj = new JSONObject(params.getString("Request60010_QQQH"));
                    // The previous close comes from yesterdayClose, else fLastClose; when neither
                    // key exists, optDouble returns NaN.
                    double fLastClose = 0.0D;
                    if (obj.has("yesterdayClose")) {
                        fLastClose = obj.optDouble("yesterdayClose");
                    } else if (obj.has("fLastClose")) {
                        fLastClose = obj.optDouble("fLastClose");
                    } else {
                        fLastClose = obj.optDouble("yesterdayClose");
                    }

                    parseDetailsData(obj.optJSONArray("results"), callBack, fLastClose);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callBack.failCallBack("-999", "解析定量成交明细数据失败," + e.getMessage());
                }
            }

            @Override
            protected void onServerError(Context context, Bundle params) {
                callBack.failCallBack(
                        params.getString("errorCode"),
                        params.getString("errorInfo"));
            }

            @Override
            protected void onNetError(Context context, Bundle params) {
                callBack.failCallBack(
                        params.getString("errorCode"),
                        params.getString("errorInfo"));
            }

            @Override
            protected void onInternalError(Context context, Bundle params) {
                callBack.failCallBack(
                        params.getString("errorCode"),
                        params.getString("errorInfo"));
            }
        }));

    }

    @Override
    public void getDataList(ICallBack callBack) {

    }

    /**
     * 解析
     *
     * @param result
     * @param callBack
     * @param lastClose
     * @throws JSONException
     */
    private void parseDetailsData(JSONArray result, ICallBack callBack, double lastClose) throws JSONException {
        DealDetailsBean bean = new DealDetailsBean();
        JSONArray array = null;
        boolean isHave = false;

        // -1 means at least 14 trades arrived; otherwise it holds the actual count.
        int number = -1;

        //判断是否存在大小不对应现象
        if (result.length() < 14) {
            number = result.length();
        }

        //循环取出数据
        for (int i = 0; i < 14; i++) {

            //存储数据帧的位置矫正
            int position = 14 - number;
            // position is the first slot that gets a real trade. Example: 10 trades give position
            // 4, so slots 0-3 get -1 placeholders and slots 4-13 read trades 0-9 via i - position.
            // With 14 or more trades position is 15, which the loop never reaches.
            if (position == i) {
                isHave = true;
            }
            if (number == -1) {
                // Full responses take the first 14 entries directly; an entry that is not an array
                // is skipped, so the lists can end up shorter than 14.
                array = result.optJSONArray(i);
                if (array != null) {
                    bean.getDealTimeList().add(array.optString(0));
                    bean.getDealPriceList().add(array.optDouble(1));
                    bean.getDealHandAmountList().add(array.optLong(2));
                    bean.getDealMarkList().add(array.optInt(3));
                }
            } else {

                if (isHave) {

                    array = result.optJSONArray(i - position);
                    if (array != null) {
                        bean.getDealTimeList().add(array.optString(0));
                        bean.getDealPriceList().add(array.optDouble(1));
                        bean.getDealHandAmountList().add(array.optLong(2));
                        bean.getDealMarkList().add(array.optInt(3));
                    }

                } else {

                    // Placeholder -1 in all four lists keeps them aligned slot by slot.
                    bean.getDealTimeList().add("-1");
                    bean.getDealPriceList().add(-1D);
                    bean.getDealHandAmountList().add(-1L);
                    bean.getDealMarkList().add(-1);
                }
            }
        }
        bean.setYesterdayPrice(lastClose);
        // isHave is true only for 1 to 13 trades; it stays false for zero trades (all
        // placeholders) and for full responses.
        bean.setIsHave(isHave);
        callBack.successCallBack(bean);
    }
}
