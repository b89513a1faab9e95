/*
 * Requests short-line abnormal-change data through an HXQRequestClient and publishes parsed
 * results on a PublishSubject. requestData builds or reuses a request from dataType, maxMsgNum and
 * the legacy-mode setting, then executes or cancels it. Responses arrive in onResponse, which
 * converts and parses the payload and emits one model for each non-empty payload. The setters take
 * effect on the next requestData call, which builds a new request when a setting has changed.
 */
package com.evtanix.android.component.hq;

import android.text.TextUtils;

import com.evtanix.android.component.fenshitab.data.DxjlDataResultModel;
import com.evtanix.android.component.fenshitab.data.FenshiDxjlDataParseUtil;
import com.evtanix.android.hangqing.base.data.request.HXQRequestClient;
import com.evtanix.android.hangqing.base.data.request.HXQRequestClientKt;
import com.evtanix.android.hangqing.base.data.request.HXQResponse;
import com.evtanix.android.hangqing.base.data.request.IResponseCallback;
import com.evtanix.android.hangqing.base.data.request.individ.HXQStockShortLineAbnormalChangeRequest;
import com.evtanix.android.hangqing.base.data.request.individ.HXQStockShortLineAbnormalChangeRequestType;
import com.evtanix.android.hangqing.base.data.request.individ.HXQStockShortLineAbnormalChangeResponse;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffResourceStruct;
import com.evtanix.util.business.DxjlSettingUtil;

import io.reactivex.subjects.PublishSubject;

public class DXJLRequest implements IResponseCallback {

    /**
     * These are the only two values setDataType accepts; any other value throws
     * IllegalArgumentException and leaves dataType unchanged.
     */
    public static final int TYPE_NORMAL = 16;
    public static final int TYPE_KCB = 32;

    public static final int FLAG_OFF = 0;
    public static final int FLAG_ON = 1;

    public static final String ACTION_PREFIX = "action=";

    public int dataType = TYPE_NORMAL;

    public int maxMsgNum = 1;

    /**
     * FLAG_ON selects FenshiDxjlDataParseUtil.parseData; any other value, not only FLAG_OFF,
     * selects parseDataForMain.
     */
    public int parseMode = FLAG_ON;

    /**
     * Every requestData call returns this same subject. As a PublishSubject it delivers only to
     * observers subscribed when onNext runs, so a result emitted before subscription is not
     * replayed.
     */
    public PublishSubject<DxjlDataResultModel> dataSubject = PublishSubject.create();

    public void setDataType(int dataType) {
        if (dataType != TYPE_NORMAL && dataType != TYPE_KCB) {
            throw new IllegalArgumentException("data type is invalid.");
        }
        this.dataType = dataType;
    }

    public void setMaxMsgNum(int maxMsgNum) {
        this.maxMsgNum = maxMsgNum;
    }

    public void setParseMode(int parseMode) {
        this.parseMode = parseMode;
    }

    public final HXQRequestClient requestClient = new HXQRequestClient(this);

    public HXQStockShortLineAbnormalChangeRequest request;

    public PublishSubject<DxjlDataResultModel> requestData(boolean isRequestStop) {
        HXQStockShortLineAbnormalChangeRequestType requestType = HXQStockShortLineAbnormalChangeRequestType.NORMAL;
        if (dataType == TYPE_NORMAL) {
            requestType = HXQStockShortLineAbnormalChangeRequestType.NORMAL;
        } else if (dataType == TYPE_KCB) {
            requestType = HXQStockShortLineAbnormalChangeRequestType.KCB;
        }

        boolean isCharged = DxjlSettingUtil.isLegacyMode();
        // The cached request is kept only if its code and market arrays are still empty and its
        // max count, type and charged flag equal the current values. Otherwise a new one is built,
        // for example after setMaxMsgNum(5) when the old request held 1.
        if (request == null ||
                request.getCodes().length != 0 ||
                request.getMarkets().length != 0 ||
                request.getMaxNum() != maxMsgNum ||
                requestType != request.getType() ||
                isCharged != request.isCharged()
        ) {
            request = new HXQStockShortLineAbnormalChangeRequest(
                    requestType,
                    new String[0],
                    new String[0],
                    DxjlSettingUtil.getDefaultRequestDataTypes(false),
                    maxMsgNum,
                    isCharged
            );
        }

        requestClient.replaceRequests(request);
        if (!isRequestStop) {
            requestClient.execute2();
        } else {
            requestClient.cancel2();
        }

        return dataSubject;
    }

    @Override
    public void onResponse(HXQResponse hxqResponse) {
        if (hxqResponse instanceof HXQStockShortLineAbnormalChangeResponse) {
            HXQStockShortLineAbnormalChangeResponse response = (HXQStockShortLineAbnormalChangeResponse) hxqResponse;
            final StuffBaseStruct stuffBaseStruct = HXQRequestClientKt.jsonResponseToStuff(response);
            if (stuffBaseStruct instanceof StuffResourceStruct) {
                StuffResourceStruct struct = (StuffResourceStruct) stuffBaseStruct;
                // Only resource structs whose type equals 5 are handled; others are dropped
                // without emitting anything.
                if (struct.getType() == 5) {
                    // No charset is passed, so the bytes are decoded with the platform default
                    // charset.
                    String key = new String(struct.getBuffer());
                    if (!TextUtils.isEmpty(key)) {
                        DxjlDataResultModel resultModel = null;
                        if (parseMode == FLAG_ON) {
                            resultModel = FenshiDxjlDataParseUtil.parseData(key);
                        } else {
                            resultModel = FenshiDxjlDataParseUtil.parseDataForMain(key);
                        }
                        // A null parse result is replaced with an empty DxjlDataResultModel, so
                        // observers still get one event for each non-empty payload.
                        if (resultModel != null) {
                            dataSubject.onNext(resultModel);
                        } else {
                            dataSubject.onNext(new DxjlDataResultModel());
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds a CRLF-separated request text. For example, TYPE_NORMAL with the feature disabled,
     * isRequestStop false and maxMsgNum 1 gives key=dxjl, action=subscribe, the default
     * data_id_list, stock_list=all and max_msg_num=1 on successive lines. Stopping writes only the
     * key line and action=unsubscribe.
     */
    private String buildRequestText(boolean isRequestStop) {
        StringBuilder builder = new StringBuilder();
        // 请求数据
        if (!DxjlSettingUtil.isFeatureEnabled()) {
            if (dataType == TYPE_NORMAL) {
                builder.append("key=dxjl");
            } else if (dataType == TYPE_KCB) {
                builder.append("key=dxjl_kcb");
            }
        } else {
            if (dataType == TYPE_NORMAL) {
                builder.append("key=dxjl_free");
            } else if (dataType == TYPE_KCB) {
                builder.append("key=dxjl_free_kcb");
            }
        }

        builder.append("\r\n");
        if (isRequestStop) {
            builder.append(ACTION_PREFIX).append("unsubscribe");
        } else {
            builder.append(ACTION_PREFIX).append("subscribe");
            builder.append("\r\ndata_id_list=").append(DxjlSettingUtil.buildDefaultDataIds());
            builder.append("\r\nstock_list=all");
            builder.append("\r\nmax_msg_num=").append(maxMsgNum);
        }

        return builder.toString();
    }
}
