/*
 * Fetches the quote fields of one option contract by its SecurityID and passes the parsed list to
 * a callback. The detail parameter must be set through setNDOContractDetailPanKouParam before any
 * fetch, because the getter throws ParamterWrongException while it is null. onResume starts a
 * named polling timer that repeats the fetch and posts each result to observers under key 0, and
 * onStop cancels it.
 */
package com.jalvirex.aqf.services;

import android.content.Context;
import android.os.Bundle;

import com.android.thinkive.framework.ThinkiveInitializer;
import com.android.thinkive.framework.compatible.Parameter;
import com.android.thinkive.framework.compatible.ResponseAction;
import com.obdatro.imaster.ui.interfaces.ICallBack;
import com.obdatro.imaster.utils.TradeTimeUtils;
import com.jalvirex.aqf.bean.NDOContractBean;
import com.jalvirex.aqf.bean.parameter.BasicServiceParameter;
import com.jalvirex.aqf.bean.parameter.NDOContractDetailPanKouServiceParam;
import com.jalvirex.aqf.exceptions.ParamterWrongException;
import com.jalvirex.aqf.requests.RequestNDO60003;
import com.jalvirex.aqf.utils.QuotationConfigUtils;
import com.jalvirex.aqf.utils.VerifyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;

/**
 * 期权合约行情
 *
 */
public class NDOContractDetailPanKouServiceImpl extends BasicListService{

    /**
     * The only type code that getDataList(int, ICallBack) and refreshData(int, ICallBack) act on;
     * other codes do nothing and never call the callback.
     */
    public static final int NDO_CONTRACT_DETAIL_PAN_KOU_TYPE = 1;

    private static final String PANKOU_TIMER_NAME = "NDOContractPanKouServiceImplTimer";
    /**
     * True until the first timer tick; it is never reset, so after onStop and onResume only
     * trading-time ticks fetch.
     */
    private boolean isFirst = true;
    private String mFragmentName =  "期权合约详情";
    private List<String> mModules = null;
    protected BasicServiceParameter _param = null;

    public NDOContractDetailPanKouServiceImpl(Context context) {
    }

    @Override
    public void getDataList(int type, ICallBack callBack) {
        switch (type) {
            case NDO_CONTRACT_DETAIL_PAN_KOU_TYPE:
                newNDOContractDetailPanKou(callBack);
                break;
            default:
                break;
        }
    }

    /**
     * Sends one RequestNDO60003 for the parameter's SecurityID on the shared scheduler and returns
     * at once; the result or error arrives later through the ResponseAction.
     */
    private void newNDOContractDetailPanKou(final ICallBack callBack)
    {
        NDOContractDetailPanKouServiceParam param = (NDOContractDetailPanKouServiceParam) getNDOContractDetailPanKouParam();
        String securityID = param.getSecurityID();

        // Maps 24 bean property names to distinct indexes 1 to 24; this map and
        // NDOContractBean.class are handed to the request together with the field list below.
        Map<String, Integer> fileds = new HashMap<String, Integer>();
        fileds.put("code", 1);
        fileds.put("name", 2);
        fileds.put("currentPrice", 3);
        fileds.put("changeAmount", 4);
        fileds.put("changeRatio", 5);
        fileds.put("open", 6);
        fileds.put("close", 7);
        fileds.put("invisibleFluctuate", 8);
        fileds.put("clearing", 9);
        fileds.put("expire", 10);
        fileds.put("type", 11);
        fileds.put("unit", 12);
        fileds.put("status", 13);
        fileds.put("outVol", 14);
        fileds.put("inVol", 15);
        fileds.put("averagePrice", 16);
        fileds.put("high", 17);
        fileds.put("low", 18);
        fileds.put("currentVolume", 19);
        fileds.put("totalVolume", 20);
        fileds.put("amount", 21);
        fileds.put("position", 22);
        fileds.put("positionDifference", 23);
        fileds.put("surplus", 24);

        Parameter parameter = new Parameter();
        parameter.addParameter("field", "24:34:39:2:3:1:9:12:40:36:37:41:42:43:19:18:17:10:11:25:6:14:44:45:46");
        parameter.addParameter("SecurityID", securityID);

        RequestNDO60003 request = new RequestNDO60003(parameter, new ResponseAction (){
            // The list stored under the "RequestNDO60003" key is passed on unchecked, so the
            // callback receives null if the bundle lacks that key.
            @Override
            protected void onOK(Context context, Bundle result) {
                ArrayList beanList = result.getParcelableArrayList("RequestNDO60003");
                callBack.successCallBack(beanList);
            }

            // Server, network and internal errors all forward errorCode and errorInfo from the
            // bundle to failCallBack.
            @Override
            protected void onServerError(Context mContext, Bundle result) {
                callBack.failCallBack(result.getString("errorCode"), result.getString("errorInfo"));
            }

            @Override
            protected void onNetError(Context mContext, Bundle result) {
                callBack.failCallBack(result.getString("errorCode"), result.getString("errorInfo"));
            }

            @Override
            protected void onInternalError(Context mContext, Bundle result) {
                callBack.failCallBack(result.getString("errorCode"), result.getString("errorInfo"));
            }
        }, fileds, NDOContractBean.class);

        ThinkiveInitializer.getInstance().getScheduler().start(request);
    }

    /**
     * Fetches without a type code; the polling timer uses this path.
     */
    public void getDataList(ICallBack callBack) {
        newNDOContractDetailPanKou(callBack);
    }

    @Override
    public void getDataList(BasicServiceParameter param, ICallBack callBack) {

    }

    @Override
    public void getDataCache(int type, ICallBack callBack) {



    }

    @Override
    public void getDataCache(BasicServiceParameter param, ICallBack callBack) {



    }

    @Override
    public void refreshData(ICallBack callBack) {



    }

    /**
     * A refresh is a plain refetch through the type switch, so only type 1 sends a request.
     */
    @Override
    public void refreshData(int type, ICallBack callBack) {

        getDataList(type, callBack);

    }

    @Override
    public void onResume() {
        // refreshtime is evaluated when startTimer is called, so the interval set inside the task
        // only affects a later onResume. The first tick fetches whatever the trading hours; later
        // ticks fetch only during trading time, and failures are ignored.
        startTimer(PANKOU_TIMER_NAME, mContext, "is_trade_date", new  TimerTask() {
            @Override
            public void run() {
                if(isFirst) {
                    getDataList(new ICallBack() {
                        @Override
                        public void successCallBack(Object result) {
                            notifyDataObserver(0, result);
                        }

                        @Override
                        public void failCallBack(String errorCode, String errorInfo) {

                        }
                    });
                    refreshtime = QuotationConfigUtils.sPriceRefreshInterval;
                    isFirst = false;
                } else {
                    if (TradeTimeUtils.isTradeTime(mContext)) {
                        getDataList(new ICallBack() {
                            @Override
                            public void successCallBack(Object result) {
                                notifyDataObserver(0, result);
                            }

                            @Override
                            public void failCallBack(String errorCode, String errorInfo) {

                            }
                        });
                    }
                }
            }
        },refreshtime);

    }

    @Override
    public void onStop() {
        stopTimer(PANKOU_TIMER_NAME);
    }

    /**
     * The value is stored before it is checked, so a rejected parameter is still kept; a null one
     * then makes the getter throw as well.
     */
    public void setNDOContractDetailPanKouParam(BasicServiceParameter param) {
        _param = param;
        if(VerifyUtils.isNull(param)) {
            throw new ParamterWrongException();
        }
    }

    /**
     * Throws instead of returning null, so a fetch started before setNDOContractDetailPanKouParam
     * fails at once.
     */
    public BasicServiceParameter getNDOContractDetailPanKouParam() {
        if(_param == null) {
            throw new ParamterWrongException();
        }
        return _param;
    }
}
