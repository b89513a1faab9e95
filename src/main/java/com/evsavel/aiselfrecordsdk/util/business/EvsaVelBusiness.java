/*
 * Sends named business commands through the EvsaVelSDK singleton's asyncTransfer and delivers the
 * results to the caller's BusinessTransferCallBack. Each public method silently drops the request
 * when the callback is null, and some also reject a null or empty map through onFailure. Otherwise
 * they pass their input and command name to one of three private asyncTransfer overloads. These
 * build an envelope of requestId, command and params, set the transfer timeout, record the request
 * and params through SetSDKOptionString, and send the envelope as a JSON string.
 */
package com.evsavel.aiselfrecordsdk.util.business;

import com.soltetra.evsavel.EvsaVelCoreSDK;
import com.soltetra.evsavel.main.EvsaVelResult;
import com.soltetra.evsavel.main.EvsaVelSDK;
import com.soltetra.evsavel.transfer.BusinessTransferCallBack;
import com.soltetra.evsavel.util.json.JSONObject;

import java.util.HashMap;
import java.util.Random;

/**
 * EvsaVel 实现业务执行类
 */

public class EvsaVelBusiness {
    /**
     * Values for the envelope's command field. addQualityTag sends saveRealTag, so method names
     * and command names do not always match.
     */
    public static final String
            BIND_TRADE_FILE = "bindTradeFile"
            , ADD_TRADE = "addTrade"
            , ADD_AND_GET_QUALITY_RULE = "addAndGetQualityRule"
            , GET_QUALITY_ITEM = "getQualityItem"
            , GET_QUALITY_DICT_VALUES = "getQualityDictValues"
            , SAVE_REAL_TAG = "saveRealTag"
            , ADD_QUALITY_SCORE = "addQualityScore"
            , UPDATE_TRADE = "updateTrade"
            , GET_PIC_BASE_64 = "getPicBase64"
            , ADD_AND_GET_QUALITY_VIDEO = "addAndGetQualityVideo"
            , HANDLE_FILES = "handleFiles"
            , ADD_QUALITY_PDF = "addQualityPDF";

    /**
     * Keys of the envelope that every asyncTransfer builds, e.g.
     * {"requestId":"4821","command":"addTrade","params":...}.
     */
    public static final String
            COMMAND = "command"
            , PARAMS = "params"
            , REQUEST_ID = "requestId";

    public static void addTradeBusiness(String jsonInfo, BusinessTransferCallBack callBack) {
        // With a null callback no request is sent and nothing is reported, since there is nowhere
        // to deliver a result.
        if (callBack == null) {
            return;
        }
        asyncTransfer(jsonInfo, callBack, ADD_TRADE);
    }

    public static void handleFiles(String jsonInfo, BusinessTransferCallBack callBack) {
        if (callBack == null) {
            return;
        }
        asyncTransfer(jsonInfo, callBack, HANDLE_FILES);
    }

    public static void bindTradeFile(String jsonInfo, BusinessTransferCallBack callBack) {
        if (callBack == null) {
            return;
        }
        asyncTransfer(jsonInfo, callBack, BIND_TRADE_FILE);
    }

    public static void updateTradeBusiness(HashMap<String, Object> paramsMap, BusinessTransferCallBack callBack) {
        if (callBack == null) {
            return;
        }
        // A null or empty map fails at once with code 200005 without touching the SDK. The
        // callback is invoked synchronously on the caller's thread.
        if (paramsMap == null || paramsMap.isEmpty()) {
            callBack.onFailure(new EvsaVelResult(200005, "参数错误"));
            return;
        }
        asyncTransfer(paramsMap, callBack, UPDATE_TRADE);
    }

    /**
     * Same as the other updateTradeBusiness, but sends with the caller's timeout instead of 60.
     */
    public static void updateTradeBusiness(int timeout, HashMap<String, Object> paramsMap, BusinessTransferCallBack callBack) {
        if (callBack == null) {
            return;
        }
        if (paramsMap == null || paramsMap.isEmpty()) {
            callBack.onFailure(new EvsaVelResult(200005, "参数错误"));
            return;
        }
        asyncTransfer(timeout, paramsMap, callBack, UPDATE_TRADE);
    }

    public static void addAndGetQualityRule(String jsonInfo, BusinessTransferCallBack callBack) {
        if (callBack == null) {
            return;
        }
        asyncTransfer(jsonInfo, callBack, ADD_AND_GET_QUALITY_RULE);
    }

    /**
     * Unlike updateTradeBusiness, there is no map check here, so a null or empty map is passed on
     * into the envelope.
     */
    public static void getQualityItem(HashMap<String, Object> paramsMap, BusinessTransferCallBack callBack) {
        if (callBack == null) {
            return;
        }
        asyncTransfer(paramsMap, callBack, GET_QUALITY_ITEM);
    }

    public static void addQualityTag(String jsonInfo, BusinessTransferCallBack callBack) {
        if (callBack == null) {
            return;
        }
        asyncTransfer(jsonInfo, callBack, SAVE_REAL_TAG);
    }

    public static void addQualityScore(String jsonInfo, BusinessTransferCallBack callBack) {
        if (callBack == null) {
            return;
        }
        asyncTransfer(jsonInfo, callBack, ADD_QUALITY_SCORE);
    }

    public static void getPicBase64(HashMap<String, Object> paramsMap, BusinessTransferCallBack callBack) {
        if (callBack == null) {
            return;
        }
        if (paramsMap == null || paramsMap.isEmpty()) {
            callBack.onFailure(new EvsaVelResult(200005, "参数错误"));
            return;
        }
        asyncTransfer(paramsMap, callBack, GET_PIC_BASE_64);
    }

    public static void addAndGetQualityVideo(HashMap<String, Object> paramsMap, BusinessTransferCallBack callBack) {
        if (callBack == null) {
            return;
        }
        if (paramsMap == null || paramsMap.isEmpty()) {
            callBack.onFailure(new EvsaVelResult(200005, "参数错误"));
            return;
        }
        asyncTransfer(paramsMap, callBack, ADD_AND_GET_QUALITY_VIDEO);
    }

    public static void getQualityDictValues(String jsonInfo, BusinessTransferCallBack callBack) {
        if (callBack == null) {
            return;
        }
        asyncTransfer(jsonInfo, callBack, GET_QUALITY_DICT_VALUES);
    }

    public static void addQualityPDF(String jsonInfo, BusinessTransferCallBack callBack) {
        if (callBack == null) {
            return;
        }
        asyncTransfer(jsonInfo, callBack, ADD_QUALITY_PDF);
    }

    private static void asyncTransfer(String jsonInfo, BusinessTransferCallBack callBack, String command) {
        EvsaVelSDK evsaVelSDK = EvsaVelSDK.getInstance();
        JSONObject paramsObject = new JSONObject();
        // nextInt(90000000) gives 0 to 89999999. Ids are random, so two requests can share one.
        String requestId = String.valueOf(new Random().nextInt(90000000));
        paramsObject.put(REQUEST_ID, requestId);
        paramsObject.put(COMMAND, command);
        // jsonInfo is put as a String value, whereas the map overloads put a nested JSONObject.
        paramsObject.put(PARAMS, jsonInfo);
        // Each send sets the timeout on the shared instance first. A custom value from the timeout
        // overload therefore lasts only until the next plain send resets it to 60.
        evsaVelSDK.setBusinessTransferTimeout(60);
        // There is no separator between the id and the command key, so id 4821 with addTrade gives
        // "requestId 4821command addTrade".
        EvsaVelCoreSDK.SetSDKOptionString(135,REQUEST_ID + " " + requestId + COMMAND + " " + command);
        EvsaVelCoreSDK.SetSDKOptionString(135,PARAMS + " " + jsonInfo);
        evsaVelSDK.asyncTransfer(paramsObject.toString(), callBack);
    }

    private static void asyncTransfer(HashMap<String, Object> paramsMap, BusinessTransferCallBack callBack, String command) {
        EvsaVelSDK evsaVelSDK = EvsaVelSDK.getInstance();
        evsaVelSDK.setBusinessTransferTimeout(60);
        JSONObject json = new JSONObject();
        String requestId = String.valueOf(new Random().nextInt(90000000));
        json.put(REQUEST_ID, requestId);
        json.put(COMMAND, command);
        // The map's entries become the keys of the nested params object.
        JSONObject jsonObject = new JSONObject(paramsMap);
        json.put(PARAMS, jsonObject);
        EvsaVelCoreSDK.SetSDKOptionString(135,REQUEST_ID + " " + requestId + COMMAND + " " + command);
        EvsaVelCoreSDK.SetSDKOptionString(135,PARAMS + " " + jsonObject);
        evsaVelSDK.asyncTransfer(json.toString(), callBack);
    }

    private static void asyncTransfer(int timeout, HashMap<String, Object> paramsMap, BusinessTransferCallBack callBack, String command) {
        EvsaVelSDK evsaVelSDK = EvsaVelSDK.getInstance();
        // Only this overload uses a caller-supplied timeout, which goes straight to the SDK.
        evsaVelSDK.setBusinessTransferTimeout(timeout);
        JSONObject json = new JSONObject();
        String requestId = String.valueOf(new Random().nextInt(90000000));
        json.put(REQUEST_ID, requestId);
        json.put(COMMAND, command);
        JSONObject jsonObject = new JSONObject(paramsMap);
        json.put(PARAMS, jsonObject);
        EvsaVelCoreSDK.SetSDKOptionString(135,REQUEST_ID + " " + requestId + COMMAND + " " + command);
        EvsaVelCoreSDK.SetSDKOptionString(135,PARAMS + " " + jsonObject);
        evsaVelSDK.asyncTransfer(json.toString(), callBack);
    }
}
