/*
 * Fetches a list of StockDetailPanKouBean records through Request60003_QQQH and, once resumed,
 * keeps fetching them on a named timer. stockDetail builds the requested field strings from the
 * detail parameter's field list, stores the Parameter it is given, and passes the result list to a
 * callback. onResume schedules a task that calls stockDetail with the stored Parameter and
 * forwards each result to the data observers, and onStop cancels that timer by the same name. A
 * Parameter must be stored, by stockDetail or setmParameter, before getDataList or the timer runs.
 */
package com.jalvirex.aqf.services;

import android.content.Context;
import android.os.Bundle;

import com.android.thinkive.framework.ThinkiveInitializer;
import com.android.thinkive.framework.compatible.Parameter;
import com.android.thinkive.framework.compatible.ResponseAction;
import com.obdatro.imaster.ui.interfaces.ICallBack;
import com.jalvirex.aqf.bean.StockDetailPanKouBean;
import com.jalvirex.aqf.bean.parameter.BasicServiceParameter;
import com.jalvirex.aqf.bean.parameter.StockDetailPanKouServiceParam;
import com.jalvirex.aqf.constants.FieldType;
import com.jalvirex.aqf.requests.Request60003_QQQH;
import com.jalvirex.aqf.utils.QuotationConfigUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;

/**
 * 期权期货盘口数据的实现类
 */
public class QQQHPanKouServiceImpl extends BasicDetailService implements FieldType {
    /**
     * True until the first timer tick, which also switches refreshtime to the configured price
     * interval; nothing sets it back, so later onResume calls go straight to the else branch.
     */
    private boolean isFirst = true;
    /**
     * Shared by every timer tick and by getDataList(ICallBack); each stockDetail call replaces it
     * with the Parameter passed in.
     */
    private Parameter mParameter;
    /**
     * onResume and onStop must use this same name so that onStop cancels the timer onResume
     * started.
     */
    private static final String PANKOU_TIMER_NAME = "StockDetailPanKouServiceImplTimer";


    public QQQHPanKouServiceImpl(Context context) {
    }

    @Override
    public void getDataList(ICallBack callBack) {
        // Reuses the Parameter stored by the last stockDetail or setmParameter call.
        stockDetail(mParameter, callBack);
    }

    public void stockDetail(Parameter mParameter, final ICallBack callBack) {
        this.mParameter = mParameter;
        // The cast needs the detail parameter to be a StockDetailPanKouServiceParam, or it throws
        // ClassCastException.
        List<String> list = ((StockDetailPanKouServiceParam) getDetailParam()).getFieldList();
        String dataMapStr = "";
        String fieldStr = "";
        // For fields ["a", "b"] this gives dataMapStr "a:0,b:1," and fieldStr "a:b:"; the index is
        // each field's position in the list.
        for (int i = 0; i < list.size(); i++) {
            dataMapStr += list.get(i) + ":" + i + ",";
            fieldStr += list.get(i) + ":";
        }
        // Strips the trailing comma, so "a:0,b:1," becomes "a:0,b:1"; an empty field list leaves
        // both strings empty.
        if (dataMapStr.length() > 0) {
            int last = dataMapStr.lastIndexOf(",");
            if (last != -1) {
                dataMapStr = dataMapStr.substring(0, last);
            }
        }
        Map<String,String> hashMap = new HashMap<>();
        hashMap.put("dataMap",dataMapStr);
        // Writes into the caller's Parameter, so the same object is sent again with "field" set on
        // every timer tick.
        mParameter.addParameter("field",fieldStr);
        // Results are read from the bundle under the request's own name. Server, internal and
        // network errors all reach callBack through failCallBack.
        ThinkiveInitializer.getInstance().getScheduler().start(new Request60003_QQQH(mParameter, new ResponseAction() {

            protected void onOK(Context context, Bundle bundle) {
                ArrayList<StockDetailPanKouBean> reslutList = bundle.getParcelableArrayList("Request60003_QQQH");
                callBack.successCallBack(reslutList);
            }

            protected void onServerError(Context context, Bundle bundle) {
                callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
            }

            protected void onInternalError(Context context, Bundle bundle) {
                callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
            }

            protected void onNetError(Context context, Bundle bundle) {
                callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
            }
        },hashMap, StockDetailPanKouBean.class));


    }

    public void getDataList(BasicServiceParameter parameter, ICallBack callBack) {
    }

    @Override
    public void setDetailParam(BasicServiceParameter parameter) {
        super.setDetailParam(parameter);
    }

    @Override
    public void onResume() {
        // refreshtime is read now, so the interval that the first tick assigns only applies to a
        // timer started by a later onResume.
        startTimer(PANKOU_TIMER_NAME, mContext, "is_trade_date", new TimerTask() {
            @Override
            public void run() {

                // Both branches send the same request; only the first tick also changes
                // refreshtime and clears isFirst.
                if (isFirst) {
                    stockDetail(mParameter, new ICallBack() {
                        @Override
                        public void successCallBack(Object result) {
                            notifyDataObserver(0, (ArrayList) result);

                        }

                        @Override
                        public void failCallBack(String errorCode, String errorInfo) {

                        }
                    });
                    refreshtime = QuotationConfigUtils.sPriceRefreshInterval;
                    isFirst = false;
                } else {

                    stockDetail(mParameter, new ICallBack() {
                        @Override
                        public void successCallBack(Object result) {
                            notifyDataObserver(0, (ArrayList) result);
                        }

                        @Override
                        public void failCallBack(String errorCode, String errorInfo) {

                        }
                    });
                }

            }
        }, refreshtime);
    }

    @Override
    public void onStop() {
        stopTimer(PANKOU_TIMER_NAME);
    }

    public Parameter getmParameter() {
        return mParameter;
    }

    public void setmParameter(Parameter mParameter) {
        this.mParameter = mParameter;
    }
}
