/*
 * Bridges a web page's JavaScript data requests to the native request layer and sends each answer
 * back as JSON. An onEventAction overload checks the network and parameters, then posts
 * parseMessage through GlobalHandler. parseMessage builds a ForwardRequestClient, which registers
 * with QueueManagement, sends the request and arms a 20-second timeout on the main looper. A reply
 * arrives in receive, which cancels that timeout. A ResponseFormatter picked by the reply's struct
 * class turns it into a body under a common head. onInterfaceRemoved unregisters the current
 * client, clears its timers and releases every recorded request id.
 */
package com.evtanix.android.component.webjs;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.webkit.WebView;

import com.evtanix.android.ui.NetWorkClinet;
import com.evtanix.android.webviewjsinterface.BaseJavaScriptInterface;
import com.evtanix.lib.communication.QueueManagement;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.security.Base64Weituo;
import com.evtanix.lib.utils.GlobalHandler;
import com.evtanix.lib.utils.GsonUtils;
import com.evtanix.lib.utils.PhoneUtils;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffCtrlStruct;
import com.evtanix.middleware.data.mobile.StuffCurveStruct;
import com.evtanix.middleware.data.mobile.StuffResourceStruct;
import com.evtanix.middleware.data.mobile.StuffTableStruct;
import com.evtanix.middleware.data.mobile.StuffTextStruct;
import com.evtanix.net.Request9001Util;
import com.evtanix.net.RequestUtils;
import com.jiechic.library.android.snappy.Snappy;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance serves one page interface. It holds only the most recently built client in
 * mForwardRequestClient, while requestPairs keeps every frame/request id pair this instance has
 * sent.
 */
public class UnifiedRequestBridge extends BaseJavaScriptInterface {
    private static final String TAG = "UnifiedRequestBridge";

    /**
     * Requests with this frame id go through Request9001Util instead of RequestUtils when an
     * online id is set, and removeRequestedInstanceIds releases them there too.
     */
    private static final int FRAMEID_HQ2 = 9001;

    // error code
    public static final int CODE_ERROR_NO_NET = -130; // 无网
    public static final String MSG_NO_NET = "无网络";
    public static final int CODE_ERROR_NO_PARAM = -100; // 入参为空
    public static final String MSG_NO_PARAM = "入参为空";
    public static final int CODE_ERROR_PARAM_NOT_JSON = -101; // 入参无法解析成json格式
    public static final String MSG_PARAM_NOT_JSON = "入参无法解析为json格式";
    public static final int CODE_ERROR_TIME_OUT = -131; // 请求超时
    public static final String MSG_TIME_OUT = "请求超时";
    public static final int CODE_ERROR_TYPE = -132; // 请求类型错误
    public static final String MSG_TYPE = "请求类型错误";
    public static final int CODE_ERROR_CANT_PARSE_DATA = -160; // 不支持的解析返回数据类型
    public static final String MSG_CANT_PARSE_DATA = "不支持的解析返回数据类型";

    private static final int CODE_SUCC = 0; // 请求成功

    private static final int REGISTER_CALL = 1; // 注册回调标识

    private static final String KEY_HEAD = "head";
    private static final String KEY_ERROR_CODE = "errorCode";
    private static final String KEY_ERROR_MSG = "errorMsg";
    private static final String KEY_PAGE_ID = "pageId";
    private static final String KEY_PROTOCOL_ID = "protocolId";
    private static final String KEY_TYPE = "type";
    private static final String KEY_BODY = "body";
    private static final String KEY_REQUEST_TYPE = "requestType";// 请求类型
    private static final String KEY_COMPRESSTYPE_ID = "compressType";// 压缩类型
    private static final String KEY_REQUEST_TEXT = "requestDic";// 请求内容
    private static final String KEY_CANCEL_TEXT = "cancelRequestDic";// 取消请求内容
    private static final String KEY_CALL_TYPE = "isRegisterCall";// 主动回调标识
    private static final String KEY_ONLINEID = "onlineId";

    private static final String TYPE_RESOURCE = "RES";
    private static final String TYPE_TEXT = "TEXT";
    private static final String TYPE_TABLE = "TABLE";
    private static final String TYPE_CTRL = "CTRL";
    private static final String TYPE_CURVE = "CURVE";
    private static final String TYPE_UNKNOW = "UNKNOW";
    private static final String SNAPPY = "snappy";//snappy压缩方式

    private String mOnLineId;

    /**
     * Static, so it is shared by every bridge instance. It holds frame ids as strings, added once
     * per online request and removed one occurrence at a time in onInterfaceRemoved.
     */
    private static List<String> mOnlineFrameids = new Vector<>();

    private ForwardRequestClient mForwardRequestClient;

    // <frameId, requestId>
    private List<Pair<Integer, Integer>> requestPairs = new ArrayList<>();

    // 最大请求文本长度为 10K
    private static final int MAX_REQUEST_TEXT_LENGTH = 10 * 1024;

    /**
     * Set by each parsed message. The early error paths in handleRequestAction and parseMessage
     * read the value left by the previous message, so the first message on a new bridge is always
     * treated as a normal call.
     */
    private int registerCall = 0; // 0表示普通被动调用

    /**
     * Carries one request's parameters, copied from the message by parseMessage, and acts as the
     * NetWorkClinet that QueueManagement delivers the reply to.
     */
    public class ForwardRequestClient implements NetWorkClinet {

        public int frameId, protocolId, requestId, requestType;
        public String compressType;
        public String requestText;
        public String cancelText;
        public int registerCall;
        /**
         * Timeout and reply callbacks are posted on the main looper, so onActionCallBack always
         * runs there for this client.
         */
        public Handler mainHandler = new Handler(Looper.getMainLooper());

        @Override
        public void request() {
            // The id from QueueManagement is needed both for sendFullRequest and for later
            // release. It is recorded before sending, so an immediate failure can still be cleaned
            // up.
            requestId = QueueManagement.getInstance().register(this);
            requestPairs.add(new Pair<>(frameId, requestId));
            // Only an online call, one whose id came from the four-argument onEventAction, can
            // take the Request9001Util route; otherwise frame 9001 also uses sendFullRequest.
            if (!TextUtils.isEmpty(mOnLineId)) {
                if (frameId == FRAMEID_HQ2) {
                    Request9001Util.INSTANCE.send9001Request(protocolId, this, requestText);
                } else {
                    RequestUtils.sendFullRequest(frameId, protocolId, requestId, requestType, requestText, true, false, false);
                }
                // Recorded for both online branches, including the 9001 route.
                mOnlineFrameids.add(String.valueOf(frameId));
            } else {
                RequestUtils.sendFullRequest(frameId, protocolId, requestId, requestType, requestText, true, false, false);
            }

            // The timeout unregisters this client so a late reply is dropped, then reports -131
            // with this client's frame and protocol ids. receive and onInterfaceRemoved cancel it
            // by clearing every callback on mainHandler.
            mainHandler.postDelayed(() -> {
                QueueManagement.getInstance().unregister(ForwardRequestClient.this);

                onActionCallBack(getErrorJsonObj(CODE_ERROR_TIME_OUT, MSG_TIME_OUT, frameId, protocolId), registerCall == REGISTER_CALL);
            }, OUT_TIME);
        }

        /**
         * Does nothing when the message had no cancelRequestDic, since optString then yields an
         * empty string. The request type is read from the outer mForwardRequestClient, the latest
         * client built.
         */
        public final void sendCancel() {
            if (!TextUtils.isEmpty(cancelText)) {
                RequestUtils.sendFullRequest(frameId, protocolId, requestId, mForwardRequestClient.requestType, cancelText, true, false, false);
            }
        }

        @Override
        public void receive(StuffBaseStruct stuff) {
            // Clearing all callbacks with a null token drops the pending timeout, so a single
            // reply yields one callback instead of a reply followed by -131.
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler.post(() -> onActionCallBack(getResponseJsonObj(stuff, frameId, protocolId, compressType), registerCall == REGISTER_CALL));
        }
    }

    /**
     * Timeout in milliseconds, so 20 seconds per request.
     */
    private static final long OUT_TIME = 20 * 1000;

    /**
     * Bits 29 and 30. Together with MAX_TIME this marks a curve time value that is passed through
     * unchanged.
     */
    private static final long HIGH_TIME = 0x60000000L;
    private static final long MAX_TIME = 1400000000L;
    /**
     * Powers of ten from 1 to 100000000; getNewFormatTime uses indices 2, 4, 6 and 8 to place each
     * bit field in its own decimal digits.
     */
    private static final int[] MULTI_GROUP = {1, 10, 100, 1000, 10000, 100000, 1000000, 10000000, 100000000};


    /**
     * Only this overload updates mOnLineId. The other overloads keep whatever a previous call set,
     * and that value decides routing and fills onlineId in every head.
     */
    @Override
    public void onEventAction(WebView webview, String methodId, String urlId, String callbackIds, String jsonParams) {
        super.onEventAction(webview, methodId, urlId, callbackIds, jsonParams);
        mOnLineId = methodId;
        handleRequestAction(webview, jsonParams);
    }

    @Override
    public void onEventAction(WebView webview, String arg, String callbackIds, String jsonParams) {
        super.onEventAction(webview, arg, callbackIds, jsonParams);
        handleRequestAction(webview, jsonParams);
    }

    @Override
    public void onEventAction(WebView webview, String callbackIds, String jsonParams) throws JSONException {
        super.onEventAction(webview, callbackIds, jsonParams);
        handleRequestAction(webview, jsonParams);
    }

    /**
     * Both checks report back at once with pageId and protocolId of -1. Parsing and sending happen
     * later through GlobalHandler, so the JavaScript call returns before any network work.
     */
    private void handleRequestAction(WebView webview, String jsonParams) {
        if (!PhoneUtils.isNetworkAvailable()) {
            onActionCallBack(getErrorJsonObj(CODE_ERROR_NO_NET, MSG_NO_NET, -1, -1),
                    registerCall == REGISTER_CALL);
            return;
        }
        if (TextUtils.isEmpty(jsonParams)) {
            Logger.tag(TAG).log("message is empty!!");
            onActionCallBack(getErrorJsonObj(CODE_ERROR_NO_PARAM, MSG_NO_PARAM, -1, -1),
                    registerCall == REGISTER_CALL);
            return;
        }
        GlobalHandler.post(() -> {
            parseMessage(jsonParams);
        });
    }

    /**
     * Any text JSONObject can parse passes. Missing fields fall back to optInt and optString
     * defaults: 0 for pageId and protocolId, 0 for isRegisterCall, and an empty string for the
     * texts.
     */
    private void parseMessage(String jsonParams) {
        JSONObject message = null;
        try {
            message = new JSONObject(jsonParams);
        } catch (JSONException e) {
            Log.e(TAG, "message failed to parse to json!!");

            onActionCallBack(getErrorJsonObj(CODE_ERROR_PARAM_NOT_JSON, MSG_PARAM_NOT_JSON, -1, -1),
                    registerCall == REGISTER_CALL);
        }
        // A parse failure has already been reported in the catch block; this stops before any
        // client is built.
        if (message == null) {
            return;
        }
        int protocolId = message.optInt(KEY_PROTOCOL_ID);
        int frameId = message.optInt(KEY_PAGE_ID);
        registerCall = message.optInt(KEY_CALL_TYPE, 0);// 默认0

        // The new client replaces the field, so onInterfaceRemoved can only unregister and cancel
        // the latest request, while older ones stay reachable through requestPairs.
        mForwardRequestClient = new ForwardRequestClient();
        mForwardRequestClient.protocolId = protocolId;
        mForwardRequestClient.frameId = frameId;
        mForwardRequestClient.registerCall = registerCall;
        // Only 65536 and 262144 are passed on; any other value, or a missing key, becomes 65536.
        int requestType = message.optInt(KEY_REQUEST_TYPE, 65536);
        if (requestType == 65536 || requestType == 262144) {
            mForwardRequestClient.requestType = requestType;
        } else {
            mForwardRequestClient.requestType = 65536;
        }
        mForwardRequestClient.compressType = message.optString(KEY_COMPRESSTYPE_ID);
        mForwardRequestClient.requestText = message.optString(KEY_REQUEST_TEXT);
        mForwardRequestClient.cancelText = message.optString(KEY_CANCEL_TEXT);
        Log.i(TAG, "mForwardRequestClient.requestText: " + mForwardRequestClient.requestText);

        // The limit counts chars, not bytes: a 10241-char text is dropped here with a log line
        // only. No request is sent, no timeout is armed and no callback reaches the page.
        if (mForwardRequestClient.requestText.length() > MAX_REQUEST_TEXT_LENGTH) {
            Log.e(TAG, "request text is too long, length = " + mForwardRequestClient.requestText.length());
            return;
        }
        mForwardRequestClient.request();
    }

    /**
     * Error replies always carry type TEXT and no body.
     */
    private JSONObject getErrorJsonObj(int errorCode, String errorMsg, int frameId, int protocolId) {
        return getInitJsonObj(errorCode, errorMsg, TYPE_TEXT, frameId, protocolId);
    }

    /**
     * The first instanceof match picks both the type tag and the formatter. An unmatched struct,
     * or a formatter returning null, gives -160 instead of a body.
     */
    private JSONObject getResponseJsonObj(StuffBaseStruct stuff, int frameId, int protocolId, String compressType) {
        String type = TYPE_UNKNOW;

        ResponseFormatter formatter = null;
        if (stuff instanceof StuffResourceStruct) {
            type = TYPE_RESOURCE;
            formatter = new ResourceFormatter(compressType);
        } else if (stuff instanceof StuffTextStruct) {
            type = TYPE_TEXT;
            formatter = new TextFormatter();
        } else if (stuff instanceof StuffTableStruct) {
            type = TYPE_TABLE;
            formatter = new TableFormatter();
        } else if (stuff instanceof StuffCtrlStruct) {
            type = TYPE_CTRL;
            formatter = new CtrlFormatter();
        } else if (stuff instanceof StuffCurveStruct) {
            type = TYPE_CURVE;
            formatter = new CurveFormatter();
        }
        if (formatter != null) {
            Object body = formatter.format(stuff);
            // Of the formatters here only ResourceFormatter can return null, when snappy
            // decompression fails. The others return a JSONObject even if filling it threw, so the
            // page may get a success head with a partial or empty body.
            if (body == null) {
                return getErrorJsonObj(CODE_ERROR_CANT_PARSE_DATA, MSG_CANT_PARSE_DATA, frameId, protocolId);
            }
            JSONObject jsonObj = getInitJsonObj(CODE_SUCC, "", type, frameId, protocolId);
            try {
                jsonObj.put(KEY_BODY, body);
            } catch (JSONException e) {
                Logger.tag(TAG).e(e.getMessage());
            }
            return jsonObj;
        }
        return getErrorJsonObj(CODE_ERROR_CANT_PARSE_DATA, MSG_CANT_PARSE_DATA, frameId, protocolId);
    }

    /**
     * Builds {"head": {errorCode, errorMsg, pageId, protocolId, type, onlineId}}. If a put throws,
     * the logged error leaves a possibly empty object that is still returned.
     */
    private JSONObject getInitJsonObj(int errorCode, String errorMsg, String type, int frameId, int protocolId) {
        JSONObject ret = new JSONObject();
        try {
            JSONObject head = new JSONObject();
            head.put(KEY_ERROR_CODE, errorCode);
            head.put(KEY_ERROR_MSG, errorMsg);
            head.put(KEY_PAGE_ID, frameId);
            head.put(KEY_PROTOCOL_ID, protocolId);
            head.put(KEY_TYPE, type);
            // With org.json, putting a null value removes the key, so onlineId is absent until an
            // online call has set mOnLineId.
            head.put(KEY_ONLINEID, mOnLineId);
            ret.put(KEY_HEAD, head);
        } catch (JSONException e) {
            Logger.tag(TAG).e("getInitJsonObj error: " + e.getMessage());
        }
        return ret;
    }

    /**
     * Turns one struct subclass into the value stored under body. The caller has already checked
     * the class, so each implementation casts without a check.
     */
    public interface ResponseFormatter {
        Object format(StuffBaseStruct stuff);
    }


    /**
     * Values that isOldFormatTime accepts come back unchanged, fraction included. Any other value
     * is cut to a long and its bit fields are laid out as decimal digits. For example, fields 5,
     * 3, 2, 1 and 100 packed as 104927429 give 5 + 3*100 + 2*10000 + 1*1000000 +
     * (100-90)*100000000 = 1001020305.
     */
    private double getNewFormatTime(double time) {
        long num = (long) time;
        if (isOldFormatTime(num)) {
            return time;
        }
        double ret = 0;

        int start = 2;
        long wMask = 0x3f; // 6位
        long hMask = 0x7c0; // 5位
        long mMask = 0xf800;// 5位
        long sMask = 0xf0000;// 4位
        long msMask = 0xff00000;// 8位
        ret += (num & wMask);
        ret += (((num & hMask) >> 6) * MULTI_GROUP[start]);
        ret += (((num & mMask) >> 11) * MULTI_GROUP[start + 2]);
        ret += (((num & sMask) >> 16) * MULTI_GROUP[start + 4]);
        // The top field is offset by 90 before scaling, so a field below 90 makes the result
        // negative.
        ret += ((((num & msMask) >> 20) - 90) * MULTI_GROUP[start + 6]);
        return ret;
    }

    /**
     * Both conditions are needed: 1500000000 has bit 30 set and exceeds 1400000000, so it is old;
     * 104927429 has neither high bit, so it is decoded.
     */
    private static boolean isOldFormatTime(long time) {
        return (time & HIGH_TIME) != 0 && time > MAX_TIME;
    }

    /**
     * An exact string match against the shared static list, so an id added by any bridge instance
     * counts. A null id is never online.
     */
    private boolean isFrameidOnLine(String frameId) {
        if (frameId == null) {
            return false;
        }
        for (String aMOnlineFrameids : mOnlineFrameids) {
            if (frameId.equals(aMOnlineFrameids)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Caption and content are trimmed, with null read as an empty string. textId is put as getId
     * returns it.
     */
    public class TextFormatter implements ResponseFormatter {
        public static final String textIdKey = "textId";
        public static final String titleKey = "title";
        public static final String textKey = "text";

        @Override
        public Object format(StuffBaseStruct stuff) {
            StuffTextStruct text = (StuffTextStruct) stuff;
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(textIdKey, text.getId());
                jsonObject.put(titleKey, trimString(text.getCaption()));
                jsonObject.put(textKey, trimString(text.getContent()));
            } catch (JSONException e) {
            }
            return jsonObject;
        }
    }

    /**
     * Only column key 1 of dataTable is rewritten, in place, through getNewFormatTime before the
     * three tables are serialized with GsonUtils.
     */
    public class CurveFormatter implements ResponseFormatter {
        public static final String contentKey = "content";
        public static final String typeKey = "type";
        public static final String extDataDictKey = "extDataDict";

        @Override
        public Object format(StuffBaseStruct stuff) {
            StuffCurveStruct curve = (StuffCurveStruct) stuff;
            JSONObject jsonObject = new JSONObject();
            Hashtable dataTable = curve.dataTable;
            // When dataTable is null or has no key 1, nothing is serialized and an empty object is
            // returned, which the caller still reports as success.
            if (dataTable != null && dataTable.containsKey(Integer.valueOf(1))) {
                double[] focusTime = curve.dataTable.get(Integer.valueOf(1));
                for (int item = 0, len = focusTime.length; item < len; item++) {
                    focusTime[item] = getNewFormatTime(focusTime[item]);
                }
                // The array was already changed in place, so this put only re-stores the same
                // reference. The struct itself is altered, not a copy.
                curve.dataTable.put(Integer.valueOf(1), focusTime);
                try {
                    jsonObject.put(contentKey, GsonUtils.toJson(curve.getDataTable()));
                    jsonObject.put(typeKey, GsonUtils.toJson(curve.getTypeTable()));
                    jsonObject.put(extDataDictKey, GsonUtils.toJson(curve.getExtDataTable()));
                } catch (Exception e) {
                }
            }
            return jsonObject;
        }
    }

    /**
     * Serializes the content and type tables to JSON strings. Any exception is swallowed and the
     * object built so far is returned.
     */
    public class CtrlFormatter implements ResponseFormatter {
        public static final String contentKey = "content";
        public static final String typeKey = "type";

        @Override
        public Object format(StuffBaseStruct stuff) {
            StuffCtrlStruct ctrl = (StuffCtrlStruct) stuff;
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(contentKey, GsonUtils.toJson(ctrl.getContentTable()));
                jsonObject.put(typeKey, GsonUtils.toJson(ctrl.getTypeTable()));
            } catch (Exception e) {
            }
            return jsonObject;
        }
    }

    /**
     * The caption goes in as-is. The head, data and extra-data tables are each serialized to a
     * JSON string by GsonUtils.
     */
    public class TableFormatter implements ResponseFormatter {
        public static final String titleKey = "title";
        public static final String tableTitleArrayKey = "tableTitleArray";
        public static final String dataDictKey = "dataDict";
        public static final String extDataDictKey = "extDataDict";

        @Override
        public Object format(StuffBaseStruct stuff) {
            StuffTableStruct table = (StuffTableStruct) stuff;
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(titleKey, table.getCaption());
                jsonObject.put(tableTitleArrayKey, GsonUtils.toJson(table.getTableHead()));
                jsonObject.put(dataDictKey, GsonUtils.toJson(table.getDataTable()));
                jsonObject.put(extDataDictKey, GsonUtils.toJson(table.getExtDataTable()));
            } catch (Exception e) {
            }
            return jsonObject;
        }
    }

    /**
     * compressType comes from the request message, so the page decides whether the reply buffer is
     * run through unpressedJsonData first.
     */
    public class ResourceFormatter implements ResponseFormatter {
        public static final String typeKey = "type";
        public static final String dataKey = "data";
        public static final String contentKey = "content";
        public String compressType;

        public ResourceFormatter(String compressType) {
            this.compressType = compressType;
        }

        @Override
        public Object format(StuffBaseStruct stuff) {
            StuffResourceStruct resource = (StuffResourceStruct) stuff;
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(typeKey, resource.getType());
                byte[] buffer = resource.getBuffer();
                // Any compressType other than the exact, case-sensitive "snappy" leaves the buffer
                // untouched.
                if (SNAPPY.equals(compressType)) {
                    buffer = unpressedJsonData(buffer);
                    if (buffer == null) {
                        return null;
                    }
                }
                // The same bytes are sent twice: once as text decoded with the platform default
                // charset and trimmed, and once passed through Base64Weituo.encodeToString with
                // flag 0.
                jsonObject.put(contentKey, new String(buffer).trim());
                jsonObject.put(dataKey, Base64Weituo.encodeToString(buffer, 0));
            } catch (Exception e) {
            }
            return jsonObject;
        }
    }

    /**
     * Walks a copy of requestPairs, so the list can change during the loop. Each id is released in
     * the registry it came from: Request9001Util for frame 9001, QueueManagement otherwise.
     */
    private void removeRequestedInstanceIds() {
        for (Pair<Integer, Integer> requestPair : new ArrayList<>(requestPairs)) {
            int frameId = requestPair.first;
            int callId = requestPair.second;
            if (frameId == FRAMEID_HQ2) {
                Request9001Util.INSTANCE.removeInstance(callId);
            } else {
                QueueManagement.getInstance().remove(callId);
            }
        }
    }

    /**
     * Returns null for a null input or when the Snappy calls throw IOException. The output array
     * is sized by Snappy.h on the whole input and then passed to Snappy.b with it.
     */
    private byte[] unpressedJsonData(byte[] compressedContentData) {
        byte[] uncompressedData = null;
        try {
            if (compressedContentData != null) {
                uncompressedData = new byte[Snappy.h(compressedContentData, 0, compressedContentData.length)];
                Snappy.b(compressedContentData, 0, compressedContentData.length, uncompressedData, 0);
            }
        } catch (IOException e) {
            uncompressedData = null;
            Logger.tag(TAG).e("unpressedJsonData error: " + e.getMessage());
        }
        return uncompressedData;
    }

    /**
     * Maps null to an empty string, so the text fields of a TextFormatter body are never null.
     */
    private String trimString(String srcString) {
        if (srcString == null) {
            return "";
        }
        return srcString.trim();
    }

    @Override
    public void onInterfaceRemoved() {
        super.onInterfaceRemoved();

        // Cleanup runs through GlobalHandler, the same route parseMessage uses, after the base
        // class has been told of the removal.
        GlobalHandler.post(() -> {
            if (mForwardRequestClient != null) {
                QueueManagement.getInstance().unregister(mForwardRequestClient);
                mForwardRequestClient.mainHandler.removeCallbacksAndMessages(null);
                Logger.tag(TAG).d("onInterfaceRemoved onlineid = " + mOnLineId);
                // Only an online call sent a request recorded in mOnlineFrameids, so only then is
                // the frame id removed and both RequestUtils.cancelRequest and the message's own
                // cancel text sent.
                if (!TextUtils.isEmpty(mOnLineId)) {
                    int frameId = mForwardRequestClient.frameId;
                    String frameIdStr = String.valueOf(frameId);
                    mOnlineFrameids.remove(frameIdStr);
                    int protocolId = mForwardRequestClient.protocolId;
                    int requestId = mForwardRequestClient.requestId;
                    RequestUtils.cancelRequest(frameId, protocolId, requestId);
                    mForwardRequestClient.sendCancel();
                }
            }
            // Runs even when no client was ever built, releasing every id this instance
            // registered, not only the latest one.
            removeRequestedInstanceIds();
        });

    }
}
