/*
 * Keeps one shared client that requests limit-up/limit-down data and fans each result out to
 * registered observers. The single HXQRequestClient is built with this object as its callback, so
 * results arrive in onResponse. There they are converted to a StuffBaseStruct, dispatched to every
 * observer through GlobalHandler, and cached for getStruct. Callers start a fetch with request and
 * stop it with removeRequest. Adding observers and iterating over them are both posted to
 * GlobalHandler.
 */
package com.evtanix.hq.uicomponent.hushen.zhangdie;

import com.evtanix.android.hangqing.base.data.request.HXQRequestClient;
import com.evtanix.android.hangqing.base.data.request.HXQRequestClientKt;
import com.evtanix.android.hangqing.base.data.request.HXQResponse;
import com.evtanix.android.hangqing.base.data.request.IResponseCallback;
import com.evtanix.android.hangqing.base.data.request.individ.HXQLimitUpDownDataInfoRequest;
import com.evtanix.android.hangqing.base.data.request.individ.HXQLimitUpDownDataInfoResponse;
import com.evtanix.hq.uicomponent.hushen.summary.ZhangdietingDataSubject;
import com.evtanix.lib.utils.GlobalHandler;
import com.evtanix.middleware.data.StuffBaseStruct;

import java.util.ArrayList;
import java.util.List;

/**
 * 涨跌停数据client.
 */
public class HangQingZhangdietingDataClient implements ZhangdietingDataSubject, IResponseCallback {

    /**
     * Template with a single %s slot for the action value; entries are separated by CRLF.
     */
    private static final String REQUEST_TEXT = "key=hs_datacenter_ztdt\r\naction=%s\r\nstockcode=1A0001\r\nmarketcode=16\r\nnolevel2";

    /**
     * volatile is required by the double-checked locking in getInstance, so a thread that sees a
     * non-null reference also sees a fully built client.
     */
    private static volatile HangQingZhangdietingDataClient instance;

    private final List<ZhangdietingDataObserver> zhangdietingDataObserverList = new ArrayList<>();

    private final HXQRequestClient mHXQRequestClient;

    private StuffBaseStruct mStruct;

    /**
     * 构造函数
     */
    private HangQingZhangdietingDataClient() {
        // Passing this as the callback routes every response to onResponse below.
        mHXQRequestClient = new HXQRequestClient(this);
        // 将需要请求的内容放到 requestClient之中
        mHXQRequestClient.replaceRequests(new HXQLimitUpDownDataInfoRequest());
    }

    @Override
    public void onResponse(HXQResponse<?> response) {
        // Only limit-up/down responses are handled; any other response type is ignored.
        if (response instanceof HXQLimitUpDownDataInfoResponse) {
            StuffBaseStruct struct = HXQRequestClientKt.jsonResponseToStuff((HXQLimitUpDownDataInfoResponse) response);
            sendMessage(struct);
            // Cached so getStruct can return the latest result to code that registers after the
            // push. sendMessage only queues the dispatch, so this assignment happens before the
            // observers actually run.
            mStruct = struct;
        }
    }

    @Override
    public void registerObserver(ZhangdietingDataObserver zhangdietingDataObserver) {
        // Queued on the same GlobalHandler as the loop in sendMessage, so an add cannot land in
        // the middle of a dispatch running on that handler. Registering the same observer twice
        // makes it receive each message twice.
        GlobalHandler.post(() -> zhangdietingDataObserverList.add(zhangdietingDataObserver));
    }

    public void removeRequest() {
        mHXQRequestClient.cancel2();
    }

    public void request() {
        mHXQRequestClient.execute2();
    }


    @Override
    public void sendMessage(StuffBaseStruct struct) {
        // The struct is captured here, so each queued dispatch delivers exactly the result it was
        // posted with.
        GlobalHandler.post(() -> {
            for (ZhangdietingDataObserver zhangdietingDataObserver : zhangdietingDataObserverList) {
                zhangdietingDataObserver.receiveMessage(struct);
            }
        });
    }

    /**
     * 单例模式 - 双重校验
     *
     * @return client
     */
    public static HangQingZhangdietingDataClient getInstance() {
        // The first check avoids locking once the instance exists; the second check, inside the
        // lock, stops two racing threads from both constructing a client.
        if (instance == null) {
            synchronized (HangQingZhangdietingDataClient.class) {
                if (instance == null) {
                    instance = new HangQingZhangdietingDataClient();
                }
            }
        }
        return instance;
    }

    public StuffBaseStruct getStruct() {
        return mStruct;
    }

}
