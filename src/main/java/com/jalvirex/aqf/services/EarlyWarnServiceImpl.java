/*
 * Sends price-alert requests (register, cancel, list) and quote requests for one stock through the
 * framework scheduler, and reports each outcome to an ICallBack as successCallBack or as
 * failCallBack with errorCode and errorInfo. setDetailParam must first store an EarlyWarnParam,
 * because every request reads it through getDetailParam. The constructor reads
 * INTERFACE_COMMUNICATION_PROTOCOL once into isCrequest, which decides whether HK stock codes get
 * a leading zero. onResume starts a named timer whose task fetches quotes and passes them to
 * notifyDataObserver, and onStop stops that timer by the same name.
 */
package com.jalvirex.aqf.services;

import android.content.Context;
import android.os.Bundle;

import com.android.thinkive.framework.ThinkiveInitializer;
import com.android.thinkive.framework.compatible.Parameter;
import com.android.thinkive.framework.compatible.ResponseAction;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.TradeTimeUtils;
import com.jalvirex.aqf.bean.EarlyWarnBean;
import com.jalvirex.aqf.bean.parameter.BasicServiceParameter;
import com.jalvirex.aqf.bean.parameter.EarlyWarnParam;
import com.jalvirex.aqf.exceptions.ParamterWrongException;
import com.jalvirex.aqf.interfaces.ICallBack;
import com.jalvirex.aqf.requests.Request20000;
import com.jalvirex.aqf.requests.Request50000;
import com.jalvirex.aqf.requests.Request600600;
import com.jalvirex.aqf.requests.Request600601;
import com.jalvirex.aqf.requests.Request600603;
import com.jalvirex.aqf.utils.QuotationConfigUtils;
import com.jalvirex.aqf.utils.VerifyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TimerTask;

/**
 * @description:预警业务接口
 */
public class EarlyWarnServiceImpl extends BasicQuntationService {

    /*行情刷新TIMER */
    private   final static String WARNSERVICE_TIMER = "WARNSERVICE_TIMER";

    /*判断预警是否是启动后的第一次刷新 */
    private boolean isFirst = true;

    /*行情参数 */
    private BasicServiceParameter _param = null;
    /*是否c协议 */
    private boolean isCrequest = false;
    /**
     * 当前详情页面的行情参数
     */
    public final void setDetailParam(BasicServiceParameter param) {
        // The field is assigned before the check, so passing null leaves _param null and then
        // throws ParamterWrongException. The request methods later cast the value to
        // EarlyWarnParam, so any other subtype fails there with ClassCastException.
        _param = param;
        if (VerifyUtils.isNull(_param)) {
            throw new ParamterWrongException();
        }
    }

    /**
     *预警业务构造函数
     * @param basicActivity BasicActivity
     */
    public EarlyWarnServiceImpl(Context basicActivity){
        // mContext is inherited rather than declared here. It supplies the account token, the
        // timer and the trade-time check.
        mContext = basicActivity;
        // Only the config value "1" selects the C protocol; "0", a missing value or any other
        // string leaves isCrequest false. The flag is read only here, so a config change affects
        // only services built afterwards.
        if ("1".equals(QuotationConfigUtils.getConfigValue("INTERFACE_COMMUNICATION_PROTOCOL"))) {
            isCrequest = true;
        } else if ("0".equals(QuotationConfigUtils.getConfigValue("INTERFACE_COMMUNICATION_PROTOCOL"))) {
            isCrequest = false;
        }else {
            isCrequest = false;
        }
    }

    /**
     * 获取详情页盘口数据的参数
     *
     * @return 股票代码、市场
     */
    private BasicServiceParameter getDetailParam() {
        // Every request method passes through here. setDetailParam must have been called with a
        // non-null parameter before registerWarn, cancelWarn, queryWarn or getDataList, including
        // calls made from the timer.
        if (_param == null) {
            throw new ParamterWrongException();
        }
        return _param;
    }

    /**
     * 预警-注册该股上下穿某值的警戒线。
     *
     * @param  callBack
     *            the call back
     */
    public final void registerWarn(final ICallBack callBack) {
        // Fails before anything is sent: ParamterWrongException if no parameter is set,
        // ClassCastException if it is not an EarlyWarnParam.
        EarlyWarnParam warnParam = (EarlyWarnParam) getDetailParam();
        Parameter parameter = new Parameter();
        parameter.addParameter("token", AccountInfoUtil.getCuserId(mContext));
        // Under the C protocol an HK code gains a leading zero, e.g. market "HK" and code "123"
        // send stock_code "0123"; other markets, and every market without the C protocol, send the
        // code unchanged. The test is case-sensitive and calls equals on getMarket(), so a null
        // market throws here.
        if (isCrequest){
            //香港 0前缀
            if (warnParam.getMarket().equals("HK")){
                parameter.addParameter("stock_code", "0"+warnParam.getStockCode());
            } else {
                parameter.addParameter("stock_code", warnParam.getStockCode());
            }
        }else {
            parameter.addParameter("stock_code", warnParam.getStockCode());
        }
        // up_type and market both carry the same market value.
        parameter.addParameter("up_type", warnParam.getMarket());
        parameter.addParameter("market", warnParam.getMarket());
        parameter.addParameter("type", warnParam.getWarnType());
        parameter.addParameter("value", warnParam.getWarnValue());

        // The request is asynchronous. onOK, onServerError, onNetError and onInternalError all
        // call back, so the caller always receives either success or failure.
        ThinkiveInitializer.getInstance().getScheduler().start(
                new Request600600(parameter, new ResponseAction() {
                    @Override
                    protected void onOK(Context context, Bundle b) {
                        // Success reports null; the parsed EarlyWarnBean result is not passed to
                        // the caller.
                        callBack.successCallBack(null);
                    }

                    @Override
                    protected void onServerError(Context context, Bundle b) {
                        // getString returns null for a key the Bundle lacks, so the caller may
                        // receive null code and text.
                        callBack.failCallBack(b.getString("errorCode"),b.getString("errorInfo"));
                    }

                    @Override
                    protected void onNetError(Context context, Bundle b) {
                        callBack.failCallBack(b.getString("errorCode"),b.getString("errorInfo"));
                    }

                    @Override
                    protected void onInternalError(Context context, Bundle b) {
                        callBack.failCallBack(b.getString("errorCode"),b.getString("errorInfo"));
                    }
                }, new HashMap<>(),EarlyWarnBean.class));
    }

    /**
     * 取消某一条预警
     *
     * @param  callBack
     *           the call back
     */
    public final void cancelWarn(final ICallBack callBack) {
        // The alert is identified only by code_market plus the user token; market, stock code and
        // the HK zero prefix are not sent.
        EarlyWarnParam warnParam = (EarlyWarnParam) getDetailParam();

        Parameter parameter = new Parameter();
        parameter.addParameter("token", AccountInfoUtil.getCuserId(mContext));
        parameter.addParameter("code_market", warnParam.getCodeMarket());

        ThinkiveInitializer.getInstance().getScheduler().start(
                new Request600601(parameter, new ResponseAction() {
                    @Override
                    protected void onOK(Context context, Bundle b) {
                        // As with registration, success passes null to the caller.
                        callBack.successCallBack(null);
                    }

                    @Override
                    protected void onServerError(Context context, Bundle b) {
                        callBack.failCallBack(b.getString("errorCode"),b.getString("errorInfo"));
                    }

                    @Override
                    protected void onNetError(Context context, Bundle b) {
                        callBack.failCallBack(b.getString("errorCode"),b.getString("errorInfo"));
                    }

                    @Override
                    protected void onInternalError(Context context, Bundle b) {
                        callBack.failCallBack(b.getString("errorCode"),b.getString("errorInfo"));
                    }
                }, new HashMap<>(),EarlyWarnBean.class));
    }

    /**
     * 获取该用户当前添加了警戒线的股票信息
     *
     * @param callBack
     *           the call back
     */
    public final void queryWarn(final ICallBack callBack) {
        EarlyWarnParam warnParam = (EarlyWarnParam) getDetailParam();
        // The keys warnValue and warnType map to the names value and type that registerWarn sends,
        // and the map goes to Request600603 together with EarlyWarnBean.class.
        Map<String, String> mapper = new HashMap<>();
        mapper.put("warnValue", "value");
        mapper.put("warnType", "type");
        mapper.put("warnType", "type");
        Parameter parameter = new Parameter();
        parameter.addParameter("token", AccountInfoUtil.getCuserId(mContext));
        parameter.addParameter("market", warnParam.getMarket());
        // Same stock_code rule as registerWarn: a leading zero only for market "HK" under the C
        // protocol.
        if (isCrequest){
            //香港 0前缀
            if (warnParam.getMarket().equals("HK")){
                parameter.addParameter("stock_code", "0"+warnParam.getStockCode());
            } else {
                parameter.addParameter("stock_code", warnParam.getStockCode());
            }
        }else {
            parameter.addParameter("stock_code", warnParam.getStockCode());
        }
        ThinkiveInitializer.getInstance().getScheduler().start(
                new Request600603(parameter, new ResponseAction() {
                    @Override
                    protected void onOK(Context context, Bundle b) {
                        //返回预警列表
                        ArrayList<EarlyWarnBean> arrayList= b.getParcelableArrayList("Request600603");
                        // The list is read under the key "Request600603". If the Bundle has no
                        // such key, the caller receives null rather than an empty list.
                        callBack.successCallBack(arrayList);
                    }

                    @Override
                    protected void onServerError(Context context, Bundle b) {
                        callBack.failCallBack(b.getString("errorCode"),b.getString("errorInfo"));
                    }

                    @Override
                    protected void onNetError(Context context, Bundle b) {
                        callBack.failCallBack(b.getString("errorCode"),b.getString("errorInfo"));
                    }

                    @Override
                    protected void onInternalError(Context context, Bundle b) {
                        callBack.failCallBack(b.getString("errorCode"),b.getString("errorInfo"));
                    }
                }, mapper,EarlyWarnBean.class));
    }

    /**
     * 获取预警详情
     *
     * @param  callBack
     *           the call back
     */
    public final void getDataList(final ICallBack callBack){
        // Quote entry point used by the timer task in onResume; it only forwards to stockDetail.
        stockDetail(callBack);
    }

    /**
     * 获取盘口数据
     */
    private void stockDetail(final ICallBack callBack) {
        // Reads the same stored parameter as the alert calls, so a later setDetailParam also
        // changes which stock the timer refreshes.
        EarlyWarnParam warnParam = (EarlyWarnParam) getDetailParam();

        // now and changeRatio map to 0 and 1, and this map goes with field "2:1" and the bean
        // class to whichever quote request runs.
        Map<String, Integer> mapper = new HashMap<>();
        mapper.put("now", 0);
        mapper.put("changeRatio", 1);
        Parameter param = new Parameter();
        param.addParameter("field", "2:1");
        //港股，走接口 50000
        if ("HK".equalsIgnoreCase(warnParam.getCodeMarket())){
            // With the C protocol the entry is market, colon, zero and code, e.g. "HK" and "123"
            // give "HK:0123". Without it only the bare code "123" is sent.
            if (isCrequest){
                param.addParameter("stock_list", warnParam.getCodeMarket() + ":0" + warnParam.getStockCode());
            } else {
                param.addParameter("stock_list", warnParam.getStockCode());
            }
            //请求接口
            ThinkiveInitializer.getInstance().getScheduler().start(
                    new Request50000(param,new ResponseAction() {
                        @Override
                        protected void onOK(Context context, Bundle b) {
                            // The result is read under a key named after the request class, and a
                            // missing key yields null.
                            ArrayList<EarlyWarnBean> list = b.getParcelableArrayList("Request50000");
                            callBack.successCallBack(list);
                        }

                        @Override
                        protected void onServerError(Context context, Bundle b) {
                            callBack.failCallBack(b.getString("errorCode"),b.getString("errorInfo"));
                        }

                        // Like the alert requests, quote requests report network and internal
                        // errors too, using whatever errorCode and errorInfo the Bundle holds.
                        @Override
                        protected void onNetError(Context context, Bundle b) {
                            callBack.failCallBack(b.getString("errorCode"),b.getString("errorInfo"));
                        }

                        @Override
                        protected void onInternalError(Context context, Bundle b) {
                            callBack.failCallBack(b.getString("errorCode"),b.getString("errorInfo"));
                        }
                    }, mapper,EarlyWarnBean.class));

            //港股以外，走接口 20000
        }else {
            // Non-HK entries are market, colon and code with no zero, e.g. "SZ" and "123" give
            // "SZ:123".
            param.addParameter("stock_list", warnParam.getCodeMarket() + ":" + warnParam.getStockCode());
            //请求接口
            ThinkiveInitializer.getInstance().getScheduler().start(
                    new Request20000(param,new ResponseAction() {
                        @Override
                        protected void onOK(Context context, Bundle b) {
                            // Same as the HK branch, but the list is read under the key
                            // "Request20000".
                            ArrayList<EarlyWarnBean> list = b.getParcelableArrayList("Request20000");
                            callBack.successCallBack(list);
                        }

                        @Override
                        protected void onServerError(Context context, Bundle b) {
                            callBack.failCallBack(b.getString("errorCode"),b.getString("errorInfo"));
                        }

                        @Override
                        protected void onNetError(Context context, Bundle b) {
                            callBack.failCallBack(b.getString("errorCode"),b.getString("errorInfo"));
                        }

                        @Override
                        protected void onInternalError(Context context, Bundle b) {
                            callBack.failCallBack(b.getString("errorCode"),b.getString("errorInfo"));
                        }
                    }, mapper,EarlyWarnBean.class));
        }
    }

    /**
     * 启动定时器
     */
    @Override
    public void onResume() {
        // The timer is keyed by WARNSERVICE_TIMER so that onStop can cancel it. refreshtime is
        // evaluated here, when onResume runs, before the task ever executes.
        startTimer(WARNSERVICE_TIMER, mContext, "is_trade_date", new TimerTask() {
            // The first tick always fetches, whatever the time, then sets refreshtime from the
            // configured price interval and clears isFirst. This happens as soon as the async
            // request starts, not when it succeeds. Later ticks fetch only while
            // TradeTimeUtils.isTradeTime is true, and nothing sets isFirst back to true, so after
            // onStop and onResume the unconditional fetch does not happen again.
            @Override
            public void run() {
                /*首次启动预警业务 */
                if (isFirst){
                    /*获取数据 */
                    getDataList(new ICallBack() {
                        @Override
                        public void successCallBack(Object obj) {
                            // The result is cast to ArrayList<?> and pushed to observers under id
                            // 0; a null list passes through as null.
                            notifyDataObserver(0, (ArrayList<?>) obj);
                        }
                        // Failures are dropped; the next tick fetches again, but only inside
                        // trading time.
                        @Override
                        public void failCallBack(String errorCode, String errorMessage) {
                        }
                    });
                    /*行情刷新间隔 */
                    refreshtime = QuotationConfigUtils.sPriceRefreshInterval;
                    /*首次启动预警业务 */
                    isFirst = false;
                    /*判断交易时间 */
                }else if (TradeTimeUtils.isTradeTime(mContext)) {
                    getDataList(new ICallBack() {
                        @Override
                        public void successCallBack(Object obj) {
                            // Same delivery as the first fetch, to observer id 0.
                            notifyDataObserver(0, (ArrayList<?>) obj);
                        }
                        @Override
                        public void failCallBack(String errorCode, String errorMessage) {
                        }
                    });
                }
            }
        },refreshtime);
    }


    /**
     * 停止定时器
     */
    @Override
    public void onStop() {
        // Cancels by the same name that onResume used to start the timer.
        stopTimer(WARNSERVICE_TIMER);
    }
}
