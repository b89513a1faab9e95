/*
 * Turns a one-shot resource download into an RxJava Observable. subscribe stores the emitter and
 * sends the request. receive then decodes the reply into F with Gson, maps it to T through parse,
 * and emits one item and completes, or emits an error. Both classes are read from the generic
 * arguments of the direct superclass, so a concrete subclass must extend this class directly with
 * both arguments given. Without a host nothing is sent, and the subscriber receives no signal.
 */
package com.evtanix.android.component.stockgroup;

import android.text.TextUtils;

import com.evtanix.android.selfstock.SelfStockHelper;
import com.evtanix.android.ui.NetWorkClinet;
import com.evtanix.lib.communication.QueueManagement;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.utils.GsonUtils;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffResourceStruct;
import com.evtanix.util.HqCoreUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.lang.reflect.ParameterizedType;

/**
 * 下载分组资源，并将返回的 F 解析为 T 发送给订阅者
 */
public abstract class DynamicStockGroupQuery<T, F> implements NetWorkClinet, ObservableOnSubscribe<T> {

    public static final String TAG = "DynamicStockGroupQuery";

    /**
     * Set by subscribe, which is also what sends the request, and receive relies on it being set.
     */
    public ObservableEmitter<? super T> emitter;
    /**
     * Versions at or below zero are sent as 0.
     */
    public long version;
    public String host;
    public String extReq;

    public DynamicStockGroupQuery() {
    }

    public DynamicStockGroupQuery(long version, String host, String extReq) {
        this.version = version;
        this.host = host;
        this.extReq = extReq;
    }

    public final Class<F> getResponseClass() {
        ParameterizedType parameterizedType = (ParameterizedType) getClass().getGenericSuperclass();
        // Index 1 is F. For a class declared as extending DynamicStockGroupQuery<A, B>, this
        // returns B and getDataClass returns A. Each argument must be a plain class, since a
        // parameterized argument such as List<String> is not a Class and the cast fails.
        return (Class<F>) parameterizedType.getActualTypeArguments()[1];
    }

    public final Class<T> getDataClass() {
        ParameterizedType parameterizedType = (ParameterizedType) getClass().getGenericSuperclass();
        return (Class<T>) parameterizedType.getActualTypeArguments()[0];
    }

    @Override
    public void receive(StuffBaseStruct stuffBaseStruct) {
        // Removed first, so the queue stops routing to this client whatever the reply contains.
        QueueManagement.getInstance().removeClient(this);
        Logger.tag(TAG).d(" DynamicStockGroupQuery receive  start:  " + System.currentTimeMillis(), new Object[0]);
        // Replies of any other type emit nothing, so the subscriber keeps waiting.
        if (stuffBaseStruct instanceof StuffResourceStruct) {
            StuffResourceStruct stuff = (StuffResourceStruct) stuffBaseStruct;
            try {
                byte[] buffers = stuff.getBuffer();
                if (buffers != null) {
                    // Decoded with the platform default charset. A null buffer or an empty string
                    // emits nothing, and an empty string also skips the end log.
                    String jsonStr = new String(buffers);
                    if (TextUtils.isEmpty(jsonStr)) {
                        return;
                    }
                    F f = GsonUtils.fromJsonToClass(jsonStr, getResponseClass());
                    T data = parse(f);
                    // A null parse result becomes an error so the subscriber still terminates.
                    // Exceptions from Gson or parse reach onError through the catch.
                    if (data != null) {
                        emitter.onNext(data);
                        emitter.onComplete();
                    } else {
                        emitter.onError(new Exception("Data is null"));
                    }
                }
            } catch (Exception e) {
                emitter.onError(e);
            }
        }

        Logger.tag(TAG).d(" DynamicStockGroupQuery receive  end:  " + System.currentTimeMillis(), new Object[0]);
    }

    public abstract T parse(F f);

    @Override
    public void request() {
        // Nothing is sent without a host, and the emitter is never signalled.
        if (TextUtils.isEmpty(host)) {
            Logger.tag(TAG).e("Need To Set A Host!", new Object[0]);
            return;
        }

        sendRequest(version, host, extReq);
    }

    /**
     * Builds a query-style Url line followed by CRLF-separated flag and Host lines. For example,
     * version -3 with no extReq gives version=0, then token and ukey, then
     * storetype=public&appname=blockstock. Guest users send a fixed literal as ukey instead of
     * their user id.
     */
    public String buildRequestUrl(long version, String host, String extReq) {
        if (version <= 0) {
            version = 0;
        }
        StringBuffer reqUrl = new StringBuffer("Url=reqtype=download" +
                "&clienttype=mobileAndroid&storepath=/&version=");
        reqUrl.append(version).append("&token=");
        reqUrl.append(SelfStockHelper.getUserId()).append("&ukey=");
        boolean wentai = SelfStockHelper.isGuestUser();
        reqUrl.append(wentai ? "wencai" : SelfStockHelper.getUserId()).append("&");
        if (!TextUtils.isEmpty(extReq)) {
            // extReq is inserted as given between ukey and storetype, followed by an added &.
            reqUrl.append(extReq).append("&");
        }
        reqUrl.append("storetype=public&appname=blockstock");
        reqUrl.append("\r\nflag=post").append("\r\nHost=").append(host).append("\r\n");
        return reqUrl.toString();
    }

    /**
     * 下载资源，可以指定版本
     */
    public final void sendRequest(long version, String host, String extReq) {
        String url = buildRequestUrl(version, host, extReq);
        Logger.tag(TAG).d("DynamicStockGroupQuery  reqeustWithVersion " + version + "  time: " + System.currentTimeMillis(), new Object[0]);
        // The instance id that the queue assigns to this object is what links the reply back to
        // receive.
        HqCoreUtils.sendRequestWithBackground(4221, 1101, QueueManagement.getInstance().getInstanceId(this), url, true);
    }

    @Override
    public void subscribe(ObservableEmitter<T> e) throws Exception {
        // The emitter is stored before the request goes out, so it is already set when a reply
        // arrives. Each subscription sends a new request and replaces the emitter.
        this.emitter = e;
        request();
    }
}
