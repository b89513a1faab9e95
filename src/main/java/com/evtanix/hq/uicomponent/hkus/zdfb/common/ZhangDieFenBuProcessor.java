/*
 * Polls a remote distribution endpoint and hands each parsed result to one registered callback on
 * the main thread. sendRequest queues a request message. Handling that message fires an HTTP post
 * and re-queues itself 30 seconds later, so polling continues until stopRequest or destroy clears
 * the handler queue. Each usable response is parsed into a ZhangDieFenBuBean, its bucket names are
 * rewritten by dealData, and the bean is posted back through the same handler. setCallback must
 * run before the first response arrives, since the handler calls mCallback without a null check.
 */
package com.evtanix.hq.uicomponent.hkus.zdfb.common;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.evtanix.lib.http.callback.StringCallback;
import com.evtanix.lib.http.model.Response;
import com.evtanix.lib.utils.GsonUtils;
import com.evtanix.lib.utils.PhoneUtils;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;
import com.landevex.utils.HttpCoreUtil;

import java.util.List;

public class ZhangDieFenBuProcessor {
    private static final String TAG = "ZhangDieFenBu";

    private static final long REQUEST_DELAY = 30000; // 30s

    private static final String REPLACE_SIGN = ">";
    private static final String REPLACE_PRE_STR = "跌停~";
    private static final String REPLACE_SUF_STR = "~涨停";

    private static final int WHAT_REQUEST_DATA = 0;
    private static final int WHAT_RECEIVE_DATA = 1;

    private ZhangDieFenBuCallback mCallback;
    /**
     * Bound to the main looper, so onReceiveData runs on the main thread wherever the HTTP
     * callback itself executes.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case WHAT_RECEIVE_DATA:
                    if (msg.obj instanceof ZhangDieFenBuBean) {
                        mCallback.onReceiveData((ZhangDieFenBuBean) msg.obj);
                    }
                    break;
                case WHAT_REQUEST_DATA:
                    makeRequest();
                    // Re-queues even when makeRequest skipped the call for lack of network, so
                    // polling resumes by itself once connectivity returns. Calling sendRequest
                    // twice without stopRequest leaves two such chains running.
                    mHandler.sendEmptyMessageDelayed(WHAT_REQUEST_DATA, REQUEST_DELAY);
                    break;
            }
        }
    };

    /**
     * Rewrites each non-empty item name in place. First every '%' and '-' is stripped, then a name
     * holding either edge marker loses it and gains a '>' prefix. For example, REPLACE_PRE_STR
     * followed by "-9%" becomes that marker plus "9", then ">9". A null bean, count section or
     * list leaves the bean untouched.
     */
    private void dealData(ZhangDieFenBuBean bean) {
        if (bean == null) {
            return;
        }
        ZhangDieFenBuBean.GainedDropCountBean statisticsList = bean.gainedDropCount;
        if (statisticsList == null) {
            return;
        }
        List<ZhangDieFenBuBean.GainedDropCountBean.ListBean> gainedDropCountList = statisticsList.list;
        if (gainedDropCountList == null) {
            return;
        }
        for (ZhangDieFenBuBean.GainedDropCountBean.ListBean listBean : gainedDropCountList) {
            if (listBean != null) {
                String name = listBean.name;
                if (TextUtils.isEmpty(name)) {
                    continue;
                }
                name = name.replaceAll("[%\\-]", "");
                if (name.contains(REPLACE_PRE_STR)) {
                    name = REPLACE_SIGN + name.replace(REPLACE_PRE_STR, "");
                } else if (name.contains(REPLACE_SUF_STR)) {
                    name = REPLACE_SIGN + name.replace(REPLACE_SUF_STR, "");
                }
                listBean.name = name;
            }
        }
    }

    private void makeRequest() {
        if (PhoneUtils.isNetworkAvailable()) {
            requestZhangDie();
        }
    }

    public void destroy() {
        stopRequest();
    }

    /**
     * 请求涨跌分布
     */
    public void requestZhangDie() {
        String url = Utils.getContext().getResources().getString(R.string.hx_hangqing_us_zdfb_url);
        HttpCoreUtil.INSTANCE.postString(url, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Failed or empty responses are dropped silently; the next scheduled poll is the
                // only retry.
                if (response == null || !response.isSuccessful()) {
                    return;
                }
                String body = response.body();
                if (TextUtils.isEmpty(body)) {
                    return;
                }
                ZhangDieFenBuBean bean = GsonUtils.fromJsonToClass(body, ZhangDieFenBuBean.class);
                // The bean is mutated before posting, so the callback only sees rewritten names.
                // If parsing yields null, dealData returns early and the handler's instanceof
                // check drops the message.
                dealData(bean);
                Message message = Message.obtain();
                message.what = WHAT_RECEIVE_DATA;
                message.obj = bean;
                mHandler.sendMessage(message);
            }
        });
    }

    public void sendRequest() {
        mHandler.sendEmptyMessage(WHAT_REQUEST_DATA);
    }

    public void stopRequest() {
        // Passing null removes every pending request and receive message, which also breaks the
        // self-rescheduling poll chain.
        mHandler.removeCallbacksAndMessages(null);
    }

    public void setCallback(ZhangDieFenBuCallback callback) {
        mCallback = callback;
    }

    /**
     * 涨跌分布回调
     */
    public interface ZhangDieFenBuCallback {
        void onReceiveData(ZhangDieFenBuBean bean);
    }
}
