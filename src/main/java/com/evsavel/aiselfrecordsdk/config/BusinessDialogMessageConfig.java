/*
 * Builds and holds, as a lazily created singleton, the dialog settings for eleven business events
 * covering face detection, face comparison, answering and connection state. On construction it
 * picks a set of default dialog types by BusinessData's scene type and copies their titles,
 * messages, button counts, button events, show flags, show modes and toast texts into one
 * BusinessDialogInfo per event. Unless user configuration is switched off, it then overlays values
 * parsed from BusinessData's component parameters. Callers fetch an event's BusinessDialogInfo by
 * the same string key that drives the overlay. release drops all state, so the next getInstance
 * rebuilds from whatever BusinessData holds then.
 */
package com.evsavel.aiselfrecordsdk.config;

import com.evsavel.aiselfrecordsdk.util.SDKLogUtils;
import com.evsavel.aiselfrecordsdk.util.business.StringUtil;
import com.soltetra.evsavel.util.json.JSONObject;

/**
 * @Description 配置类
 */
public class BusinessDialogMessageConfig {
    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * reference to a half-built instance.
     */
    private static volatile BusinessDialogMessageConfig instance;
    /**
     * Default providers chosen once in initBusinessDialogInfo by scene type; resetData reads every
     * default from them, so they must be set before resetData runs.
     */
    private AnswerDialogType defaultAnswerDialogType;
    private FaceCompareDialogType defaultFaceCompareDialogType;
    private FaceDetectDialogType defaultFaceDetectDialogType;
    private NetWorkStateDialogType defaultNetWorkStateDialogType;

    /**
     * One mutable settings object per event, created eagerly and filled in place by resetData and
     * then by the config overlay; getBusinessMessageInfo returns these same objects, so a caller
     * who changes one changes what every later caller sees.
     */
    private BusinessDialogInfo faceDetectOutDialogInfo = new BusinessDialogInfo();
    private BusinessDialogInfo faceDetectMoreFaceDialogInfo = new BusinessDialogInfo();
    private BusinessDialogInfo faceDetectErrorDialogInfo = new BusinessDialogInfo();
    private BusinessDialogInfo faceDetectOutMaxCountDialogInfo = new BusinessDialogInfo();
    private BusinessDialogInfo faceCompareNoPassDialogInfo = new BusinessDialogInfo();
    private BusinessDialogInfo faceCompareErrorDialogInfo = new BusinessDialogInfo();
    private BusinessDialogInfo answerNoPassDialogInfo = new BusinessDialogInfo();
    private BusinessDialogInfo answerTimeoutDialogInfo = new BusinessDialogInfo();
    private BusinessDialogInfo recordingSessionKeepDialogInfo = new BusinessDialogInfo();
    private BusinessDialogInfo recordingLinkCloseDialogInfo = new BusinessDialogInfo();
    private BusinessDialogInfo completeRecordLinkCloseDialogInfo = new BusinessDialogInfo();

    /**
     * All reading of BusinessData happens here, once, so later changes to scene type,
     * user-configure flag or component parameters take effect only after release and a new
     * getInstance.
     */
    private BusinessDialogMessageConfig() {
        initBusinessDialogInfo();
    }

    /**
     * Double-checked locking: the unsynchronized null check keeps the common path lock-free, and
     * the second check inside the lock stops two threads that both saw null from each building an
     * instance.
     */
    public static BusinessDialogMessageConfig getInstance() {
        if (instance == null) {
            synchronized (BusinessDialogMessageConfig.class) {
                if (instance == null) {
                    instance = new BusinessDialogMessageConfig();
                }
            }
        }
        return instance;
    }

    /**
     * Order matters: default providers first, then resetData to copy defaults into every info
     * object, then the optional per-event overlay, which only replaces what the config supplies
     * and valid input allows.
     */
    private void initBusinessDialogInfo() {
        // Scene type 0 takes the base default types; any other value takes the openAccout
        // variants, which are assignable to the same field types. Both branches use the plain
        // NetWorkStateDialogType.
        if (BusinessData.getInstance().getSceneType() == 0) {
            defaultFaceCompareDialogType = new FaceCompareDialogType();
            defaultAnswerDialogType = new AnswerDialogType();
            defaultFaceDetectDialogType = new FaceDetectDialogType();
            defaultNetWorkStateDialogType = new NetWorkStateDialogType();
        } else {
            defaultFaceCompareDialogType = new openAccoutFaceCompareDialogType();
            defaultAnswerDialogType = new openAccoutAnswerDialogType();
            defaultFaceDetectDialogType = new openAccoutFaceDetectDialogType();
            defaultNetWorkStateDialogType = new NetWorkStateDialogType();
        }
        // Runs before the user-configure check, so every event has its defaults even when
        // overrides are disallowed.
        resetData();
        // A value of 1 skips every override; any other value lets the component parameters replace
        // defaults key by key.
        if (BusinessData.getInstance().getUserConfigure() == 1) {
            SDKLogUtils.log("BusinessDialogMessageConfig 不允许用户配置");
            return;
        }
        // Each call only touches the info object passed in, so one event's bad config never
        // affects another; the string keys must match the cases in getBusinessMessageInfo.
        getConfigBusinessMessageInfo(faceDetectOutDialogInfo, "faceDetectOut");
        // 人脸多人场景
        getConfigBusinessMessageInfo(faceDetectMoreFaceDialogInfo, "faceDetectMoreFace");
        // 人脸检测错误
        getConfigBusinessMessageInfo(faceDetectErrorDialogInfo, "faceDetectError");
        // 人脸检测达到最大重试次数
        getConfigBusinessMessageInfo(faceDetectOutMaxCountDialogInfo, "faceDetectOutMaxCount");
        // 比对失败
        getConfigBusinessMessageInfo(faceCompareNoPassDialogInfo, "faceCompareNoPass");
        // 比对错误
        getConfigBusinessMessageInfo(faceCompareErrorDialogInfo, "faceCompareError");
        // 答题未全部正确
        getConfigBusinessMessageInfo(answerNoPassDialogInfo, "answerNoPass");
        // 答题超时
        getConfigBusinessMessageInfo(answerTimeoutDialogInfo, "answerTimeOut");
        // 录制中链接保持
        getConfigBusinessMessageInfo(recordingSessionKeepDialogInfo, "recordingSessionKeep");
        // 录制中链接断开
        getConfigBusinessMessageInfo(recordingLinkCloseDialogInfo, "recordingLinkClose");
        // 录制完成后链接断开
        getConfigBusinessMessageInfo(completeRecordLinkCloseDialogInfo, "completeRecordLinkClose");
    }

    /**
     * Maps an event key to its shared settings object. An unknown key falls through the switch and
     * returns null; a null key throws NullPointerException, since a switch on a String
     * dereferences it. After release every case returns null as well.
     */
    public BusinessDialogInfo getBusinessMessageInfo(String businessDialogMessageType) {
        BusinessDialogInfo businessDialogInfo = null;
        switch (businessDialogMessageType) {
            case "faceDetectOut":
                businessDialogInfo = faceDetectOutDialogInfo;
                break;
            // 人脸多人场景
            case "faceDetectMoreFace":
                businessDialogInfo = faceDetectMoreFaceDialogInfo;
                break;
            // 人脸检测错误
            case "faceDetectError":
                businessDialogInfo = faceDetectErrorDialogInfo;
                break;
            // 人脸检测达到最大重试次数
            case "faceDetectOutMaxCount":
                businessDialogInfo = faceDetectOutMaxCountDialogInfo;
                break;
            // 比对失败
            case "faceCompareNoPass":
                businessDialogInfo = faceCompareNoPassDialogInfo;
                break;
            // 比对错误
            case "faceCompareError":
                businessDialogInfo = faceCompareErrorDialogInfo;
                break;
            // 答题未全部正确
            case "answerNoPass":
                businessDialogInfo = answerNoPassDialogInfo;
                break;
            // 答题超时
            case "answerTimeOut":
                businessDialogInfo = answerTimeoutDialogInfo;
                break;
            // 录制中链接保持
            case "recordingSessionKeep":
                businessDialogInfo = recordingSessionKeepDialogInfo;
                break;
            // 录制中链接断开
            case "recordingLinkClose":
                businessDialogInfo = recordingLinkCloseDialogInfo;
                break;
            // 录制完成后链接断开
            case "completeRecordLinkClose":
                businessDialogInfo = completeRecordLinkCloseDialogInfo;
                break;
        }
        return businessDialogInfo;
    }

    //根据客户设置分情况赋值
    private void getConfigBusinessMessageInfo(BusinessDialogInfo businessDialogInfo, String businessDialogMessageType) {
        SDKLogUtils.log("getConfigBusinessMessageInfo businessDialogMessageType:" + businessDialogMessageType);
        if (BusinessData.getInstance().getComponentParam() != null && BusinessData.getInstance().getComponentParam().has(businessDialogMessageType)) {
            // The parameter value is taken as a string and parsed again as JSON; if parsing fails,
            // the event keeps its defaults untouched.
            String businessDialogStr = BusinessData.getInstance().getComponentParam().optString(businessDialogMessageType);
            if (businessDialogStr.length() == 0) {
                return;
            }
            JSONObject businessDialogStrJson;
            try {
                businessDialogStrJson = new JSONObject(businessDialogStr);
            } catch (Exception e) {
                SDKLogUtils.log("getConfigBusinessMessageInfo 参数解析失败:" + businessDialogMessageType);
                return;
            }
            String message = businessDialogStrJson.optString("message");
            String title = businessDialogStrJson.optString("title");
            String toastMessage = businessDialogStrJson.optString("toastMessage");
            // showMode is applied only when some BusinessDialogShowModel has that ordinal; an
            // out-of-range number is ignored without a log.
            if (businessDialogStrJson.has("showMode")) {
                int showMode = businessDialogStrJson.optInt("showMode");
                if (checkBusinessDialogShowModeValue(BusinessDialogShowModel.values(), showMode)) {
                    businessDialogInfo.setShowModel(BusinessDialogShowModel.getDialogShowModel(showMode));
                }
            }
            // Empty or missing text fields keep the default, so a config can change only the title
            // and leave the message as it was.
            if (!StringUtil.isNullOrEmpty(message)) {
                businessDialogInfo.setMessage(message);
            }
            if (!StringUtil.isNullOrEmpty(title)) {
                businessDialogInfo.setTitle(title);
            }
            if (!StringUtil.isNullOrEmpty(toastMessage)) {
                businessDialogInfo.setToastMessage(toastMessage);
            }
            // Without showType the button count and events stay at their defaults.
            if (businessDialogStrJson.has("showType")) {
                String businessDialogShowType = businessDialogStrJson.optString("showType");
                if (StringUtil.isNullOrEmpty(businessDialogShowType)) {
                    SDKLogUtils.log("getConfigBusinessMessageInfo 弹框类型参数为空");
                    return;
                }
                SDKLogUtils.log("getConfigBusinessMessageInfo showTypeStr:" + businessDialogShowType);
                //如 "2"  "1,0"，以","或"，"隔开
                String[] showTypeStrArray = businessDialogShowType.split("[,，]");
                SDKLogUtils.log("getConfigBusinessMessageInfo showTypeStrArray.length:" + showTypeStrArray.length);
                for (String i : showTypeStrArray) {
                    SDKLogUtils.log("getConfigBusinessMessageInfo i :" + i);
                }
                //单选或者双选判断
                if (showTypeStrArray.length != (BusinessDialogBtnNum.SingleBtn.ordinal() + 1) && showTypeStrArray.length != (BusinessDialogBtnNum.DoubleBtn.ordinal() + 1)) {
                    SDKLogUtils.log("getConfigBusinessMessageInfo 弹框类型不匹配");
                    return;
                }
                // Each part must be exactly one digit character, so only single-digit event values can
                // be configured.
                if (showTypeStrArray.length == (BusinessDialogBtnNum.SingleBtn.ordinal() + 1) && (showTypeStrArray[0].length() != 1 || !Character.isDigit(showTypeStrArray[0].charAt(0)))) {
                    SDKLogUtils.log("getConfigBusinessMessageInfo 弹框类型不匹配");
                    return;
                }
                // For two parts both must be one digit each, so "1,0" passes while "10,2" or "1,a"
                // is rejected before Integer.parseInt could throw.
                if (showTypeStrArray.length == (BusinessDialogBtnNum.DoubleBtn.ordinal() + 1) && (showTypeStrArray[0].length() != 1 || showTypeStrArray[1].length() != 1
                        || !Character.isDigit(showTypeStrArray[0].charAt(0)) || !Character.isDigit(showTypeStrArray[1].charAt(0)))) {
                    SDKLogUtils.log("getConfigBusinessMessageInfo 弹框类型不匹配");
                    return;
                }
                // Turns the part count back into a BusinessDialogBtnNum ordinal, so one part maps
                // to SingleBtn's ordinal and two parts to DoubleBtn's, by the count check above.
                int showBtnNum = showTypeStrArray.length - 1;
                //判断弹框类型参数赋值类型
                BusinessDialogBtnEventType[] businessDialogBtnEventTypeValues = BusinessDialogBtnEventType.values();
                // The two answer events accept a different set of button events from every other
                // key; the network-state keys fall into the face set here too.
                if (businessDialogMessageType.equals("answerNoPass") || businessDialogMessageType.equals("answerTimeOut")) {
                    // The first part is the left button's event and must be the ordinal of an
                    // allowed event type; for example "2" parses to 2 and passes only if that
                    // ordinal is in the set for this key.
                    if (!checkBusinessDialogAnswerBtnEventTypeValue(businessDialogBtnEventTypeValues, Integer.parseInt(showTypeStrArray[0]))) {
                        SDKLogUtils.log("getConfigBusinessMessageInfoAnswer 弹框类型参数范围错误");
                        return;
                    }
                } else {
                    if (!checkBusinessDialogFaceBtnEventTypeValue(businessDialogBtnEventTypeValues, Integer.parseInt(showTypeStrArray[0]))) {
                        SDKLogUtils.log("getConfigBusinessMessageInfoFace 弹框类型参数范围错误");
                        return;
                    }
                }
                // Only a two-button config sets the right button; a one-button config leaves the
                // right event at its default.
                if (showBtnNum == BusinessDialogBtnNum.DoubleBtn.ordinal()) {
                    // Equal parts such as "1,1" are rejected, so the two buttons never carry the
                    // same event.
                    if (showTypeStrArray[0].equals(showTypeStrArray[1])) {
                        SDKLogUtils.log("getConfigBusinessMessageInfo 弹框类型参数值相同");
                        return;
                    }
                    if (businessDialogMessageType.equals("answerNoPass") || businessDialogMessageType.equals("answerTimeOut")) {
                        if (!checkBusinessDialogAnswerBtnEventTypeValue(businessDialogBtnEventTypeValues, Integer.parseInt(showTypeStrArray[1]))) {
                            SDKLogUtils.log("getConfigBusinessMessageInfoAnswer 弹框类型参数范围错误");
                            return;
                        }
                    } else {
                        if (!checkBusinessDialogFaceBtnEventTypeValue(businessDialogBtnEventTypeValues, Integer.parseInt(showTypeStrArray[1]))) {
                            SDKLogUtils.log("getConfigBusinessMessageInfoFace  弹框类型参数范围错误");
                            return;
                        }
                    }
                    // The right button is set only after both parts have passed every check, so a
                    // rejected second part leaves both buttons and the count untouched.
                    businessDialogInfo.setRightBtnEventType(BusinessDialogBtnEventType.getBusinessDialogBtnEventType(Integer.parseInt(showTypeStrArray[1])));
                }
                // Reached only when every check passed, so the left event and the count are always
                // updated together.
                businessDialogInfo.setLeftBtnEventType(BusinessDialogBtnEventType.getBusinessDialogBtnEventType(Integer.parseInt(showTypeStrArray[0])));
                businessDialogInfo.setBtnNum(BusinessDialogBtnNum.getBusinessDialogBtnNum(showBtnNum));
            }
        }
    }

    //消息弹框展示模式校验
    private boolean checkBusinessDialogShowModeValue(BusinessDialogShowModel[] businessDialogShowModelValues, int value) {
        // True only when some show model's ordinal equals the value; a negative value or one past
        // the last ordinal returns false.
        for (BusinessDialogShowModel type : businessDialogShowModelValues) {
            if (type.ordinal() == value) {
                return true;
            }
        }
        return false;
    }

    //弹框个数校验
    private boolean checkBusinessDialogBtnNumValue(BusinessDialogBtnNum[] businessDialogBtnNumValues, int value) {
        // Same ordinal match as the show-mode check, over the button-count enum.
        for (BusinessDialogBtnNum type : businessDialogBtnNumValues) {
            if (type.ordinal() == value) {
                return true;
            }
        }
        return false;
    }

    //弹框点按事件校验，人脸场景中
    private boolean checkBusinessDialogFaceBtnEventTypeValue(BusinessDialogBtnEventType[] businessDialogBtnEventTypeValues, int value) {
        // Face and all non-answer keys allow only Sure, RetryRecord, Exit and ToAgent; any other
        // event type, even with a matching ordinal, returns false.
        for (BusinessDialogBtnEventType type : businessDialogBtnEventTypeValues) {
            if (type == BusinessDialogBtnEventType.EventTypeSure || type == BusinessDialogBtnEventType.EventTypeRetryRecord || type == BusinessDialogBtnEventType.EventTypeExit || type == BusinessDialogBtnEventType.EventTypeToAgent) {
                if (type.ordinal() == value) {
                    return true;
                }
            }
        }
        return false;
    }

    //弹框点按事件校验，答题场景中
    private boolean checkBusinessDialogAnswerBtnEventTypeValue(BusinessDialogBtnEventType[] businessDialogBtnEventTypeValues, int value) {
        // Answer keys allow RetryRecord, Exit, ToAgent, Next and RetryAnswer; Sure is not in this
        // set, so a Sure ordinal is rejected for answerNoPass and answerTimeOut.
        for (BusinessDialogBtnEventType type : businessDialogBtnEventTypeValues) {
            if (type == BusinessDialogBtnEventType.EventTypeRetryRecord || type == BusinessDialogBtnEventType.EventTypeExit || type == BusinessDialogBtnEventType.EventTypeToAgent || type == BusinessDialogBtnEventType.EventTypeNext || type == BusinessDialogBtnEventType.EventTypeRetryAnswer) {
                if (type.ordinal() == value) {
                    return true;
                }
            }
        }
        return false;
    }

    //数据初始化
    private void resetData() {
        // Face-detection events all draw from the face-detect provider, whose concrete class was
        // picked by scene type.
        faceDetectOutDialogInfo.setBtnNum(defaultFaceDetectDialogType.getFaceDetectOutDefaultBtnNum());
        faceDetectOutDialogInfo.setLeftBtnEventType(defaultFaceDetectDialogType.getFaceDetectOutDefaultLeftBtnType());
        faceDetectOutDialogInfo.setRightBtnEventType(defaultFaceDetectDialogType.getFaceDetectOutDefaultRightBtnType());
        faceDetectOutDialogInfo.setTitle(defaultFaceDetectDialogType.getFaceDetectOutDefaultTitle());
        faceDetectOutDialogInfo.setMessage(defaultFaceDetectDialogType.getFaceDetectOutDefaultMessage());
        faceDetectOutDialogInfo.setShow(defaultFaceDetectDialogType.isFaceDetectOutDefaultShow());
        faceDetectOutDialogInfo.setShowModel(defaultFaceDetectDialogType.getFaceDetectOutDefaultShowModel());
        faceDetectOutDialogInfo.setToastMessage(defaultFaceDetectDialogType.getFaceDetectOutDefaultToastMessage());

        faceDetectMoreFaceDialogInfo.setBtnNum(defaultFaceDetectDialogType.getFaceDetectMoreFaceDefaultBtnNum());
        faceDetectMoreFaceDialogInfo.setLeftBtnEventType(defaultFaceDetectDialogType.getFaceDetectMoreFaceDefaultLeftBtnType());
        faceDetectMoreFaceDialogInfo.setRightBtnEventType(defaultFaceDetectDialogType.getFaceDetectMoreFaceDefaultRightBtnType());
        faceDetectMoreFaceDialogInfo.setTitle(defaultFaceDetectDialogType.getFaceDetectMoreFaceDefaultTitle());
        faceDetectMoreFaceDialogInfo.setMessage(defaultFaceDetectDialogType.getFaceDetectMoreFaceDefaultMessage());
        faceDetectMoreFaceDialogInfo.setShow(defaultFaceDetectDialogType.isFaceDetectMoreFaceDefaultShow());
        faceDetectMoreFaceDialogInfo.setShowModel(defaultFaceDetectDialogType.getFaceDetectMoreFaceDefaultShowModel());
        faceDetectMoreFaceDialogInfo.setToastMessage(defaultFaceDetectDialogType.getFaceDetectMoreFaceDefaultToastMessage());

        faceDetectErrorDialogInfo.setBtnNum(defaultFaceDetectDialogType.getFaceDetectErrorDefaultBtnNum());
        faceDetectErrorDialogInfo.setLeftBtnEventType(defaultFaceDetectDialogType.getFaceDetectErrorDefaultLeftBtnType());
        faceDetectErrorDialogInfo.setRightBtnEventType(defaultFaceDetectDialogType.getFaceDetectErrorDefaultRightBtnType());
        faceDetectErrorDialogInfo.setTitle(defaultFaceDetectDialogType.getFaceDetectErrorDefaultTitle());
        faceDetectErrorDialogInfo.setMessage(defaultFaceDetectDialogType.getFaceDetectErrorDefaultMessage());
        faceDetectErrorDialogInfo.setShow(defaultFaceDetectDialogType.isFaceDetectErrorDefaultShow());
        faceDetectErrorDialogInfo.setShowModel(defaultFaceDetectDialogType.getFaceDetectErrorDefaultShowModel());
        faceDetectErrorDialogInfo.setToastMessage(defaultFaceDetectDialogType.getFaceDetectErrorDefaultToastMessage());

        faceDetectOutMaxCountDialogInfo.setBtnNum(defaultFaceDetectDialogType.getFaceDetectOutMaxCountDefaultBtnNum());
        faceDetectOutMaxCountDialogInfo.setLeftBtnEventType(defaultFaceDetectDialogType.getFaceDetectOutMaxCountDefaultLeftBtnType());
        faceDetectOutMaxCountDialogInfo.setRightBtnEventType(defaultFaceDetectDialogType.getFaceDetectOutMaxCountDefaultRightBtnType());
        faceDetectOutMaxCountDialogInfo.setTitle(defaultFaceDetectDialogType.getFaceDetectOutMaxCountDefaultTitle());
        faceDetectOutMaxCountDialogInfo.setMessage(defaultFaceDetectDialogType.getFaceDetectOutMaxCountDefaultMessage());
        faceDetectOutMaxCountDialogInfo.setShow(defaultFaceDetectDialogType.isFaceDetectOutMaxCountDefaultShow());
        faceDetectOutMaxCountDialogInfo.setShowModel(defaultFaceDetectDialogType.getFaceDetectOutMaxCountDefaultShowModel());
        faceDetectOutMaxCountDialogInfo.setToastMessage(defaultFaceDetectDialogType.getFaceDetectOutMaxCountDefaultToastMessage());

        // The two comparison events draw from the face-compare provider.
        faceCompareNoPassDialogInfo.setBtnNum(defaultFaceCompareDialogType.getFaceCompareNoPassDefaultBtnNum());
        faceCompareNoPassDialogInfo.setLeftBtnEventType(defaultFaceCompareDialogType.getFaceCompareNoPassDefaultLeftBtnType());
        faceCompareNoPassDialogInfo.setRightBtnEventType(defaultFaceCompareDialogType.getFaceCompareNoPassDefaultRightBtnType());
        faceCompareNoPassDialogInfo.setTitle(defaultFaceCompareDialogType.getFaceCompareNoPassDefaultTitle());
        faceCompareNoPassDialogInfo.setMessage(defaultFaceCompareDialogType.getFaceCompareNoPassDefaultMessage());
        faceCompareNoPassDialogInfo.setShow(defaultFaceCompareDialogType.isFaceCompareNoPassDefaultShow());
        faceCompareNoPassDialogInfo.setShowModel(defaultFaceCompareDialogType.getFaceCompareNoPassDefaultShowModel());
        faceCompareNoPassDialogInfo.setToastMessage(defaultFaceCompareDialogType.getFaceCompareNoPassDefaultToastMessage());

        faceCompareErrorDialogInfo.setBtnNum(defaultFaceCompareDialogType.getFaceCompareErrorDefaultBtnNum());
        faceCompareErrorDialogInfo.setLeftBtnEventType(defaultFaceCompareDialogType.getFaceCompareErrorDefaultLeftBtnType());
        faceCompareErrorDialogInfo.setRightBtnEventType(defaultFaceCompareDialogType.getFaceCompareErrorDefaultRightBtnType());
        faceCompareErrorDialogInfo.setTitle(defaultFaceCompareDialogType.getFaceCompareErrorDefaultTitle());
        faceCompareErrorDialogInfo.setMessage(defaultFaceCompareDialogType.getFaceCompareErrorDefaultMessage());
        faceCompareErrorDialogInfo.setShow(defaultFaceCompareDialogType.isFaceCompareErrorDefaultShow());
        faceCompareErrorDialogInfo.setShowModel(defaultFaceCompareDialogType.getFaceCompareErrorDefaultShowModel());
        faceCompareErrorDialogInfo.setToastMessage(defaultFaceCompareDialogType.getFaceCompareErrorDefaultToastMessage());

        // The two answer events draw from the answer provider; these are the keys checked against
        // the answer event set when overridden.
        answerNoPassDialogInfo.setBtnNum(defaultAnswerDialogType.getAnswerNoPassDefaultBtnNum());
        answerNoPassDialogInfo.setLeftBtnEventType(defaultAnswerDialogType.getAnswerNoPassDefaultLeftBtnType());
        answerNoPassDialogInfo.setRightBtnEventType(defaultAnswerDialogType.getAnswerNoPassDefaultRightBtnType());
        answerNoPassDialogInfo.setTitle(defaultAnswerDialogType.getAnswerNoPassDefaultTitle());
        answerNoPassDialogInfo.setMessage(defaultAnswerDialogType.getAnswerNoPassDefaultMessage());
        answerNoPassDialogInfo.setShow(defaultAnswerDialogType.isAnswerNoPassDefaultShow());
        answerNoPassDialogInfo.setShowModel(defaultAnswerDialogType.getAnswerNoPassDefaultShowModel());
        answerNoPassDialogInfo.setToastMessage(defaultAnswerDialogType.getAnswerNoPassDefaultToastMessage());

        answerTimeoutDialogInfo.setBtnNum(defaultAnswerDialogType.getAnswerTimeoutDefaultBtnNum());
        answerTimeoutDialogInfo.setLeftBtnEventType(defaultAnswerDialogType.getAnswerTimeoutDefaultLeftBtnType());
        answerTimeoutDialogInfo.setRightBtnEventType(defaultAnswerDialogType.getAnswerTimeoutDefaultRightBtnType());
        answerTimeoutDialogInfo.setTitle(defaultAnswerDialogType.getAnswerTimeoutDefaultTitle());
        answerTimeoutDialogInfo.setMessage(defaultAnswerDialogType.getAnswerTimeoutDefaultMessage());
        answerTimeoutDialogInfo.setShow(defaultAnswerDialogType.isAnswerTimeoutDefaultShow());
        answerTimeoutDialogInfo.setShowModel(defaultAnswerDialogType.getAnswerTimeoutDefaultShowModel());
        answerTimeoutDialogInfo.setToastMessage(defaultAnswerDialogType.getAnswerTimeoutDefaultToastMessage());

        // All three connection dialogs are always shown by default; only their text comes from the
        // network-state provider.
        recordingSessionKeepDialogInfo.setTitle(defaultNetWorkStateDialogType.getRecordingSessionKeepDefaultTitle());
        recordingSessionKeepDialogInfo.setMessage(defaultNetWorkStateDialogType.getRecordingSessionKeepDefaultMessage());
        recordingSessionKeepDialogInfo.setShow(true);

        recordingLinkCloseDialogInfo.setTitle(defaultNetWorkStateDialogType.getRecordingLinkCloseDefaultTitle());
        recordingLinkCloseDialogInfo.setMessage(defaultNetWorkStateDialogType.getRecordingLinkCloseDefaultMessage());
        recordingLinkCloseDialogInfo.setShow(true);

        completeRecordLinkCloseDialogInfo.setTitle(defaultNetWorkStateDialogType.getCompleteRecordLinkCloseDefaultTitle());
        completeRecordLinkCloseDialogInfo.setMessage(defaultNetWorkStateDialogType.getCompleteRecordLinkCloseDefaultMessage());
        completeRecordLinkCloseDialogInfo.setShow(true);
    }

    /**
     * Returns the provider picked by scene type, or null after release.
     */
    public AnswerDialogType getDefaultAnswerDialogType() {
        return defaultAnswerDialogType;
    }

    public FaceCompareDialogType getDefaultFaceCompareDialogType() {
        return defaultFaceCompareDialogType;
    }

    public FaceDetectDialogType getDefaultFaceDetectDialogType() {
        return defaultFaceDetectDialogType;
    }

    public NetWorkStateDialogType getDefaultNetWorkStateDialogType() {
        return defaultNetWorkStateDialogType;
    }

    /**
     * Clears the shared instance and every field on it. Anyone still holding this object, or an
     * info object fetched earlier, keeps that reference, but this object's getters and lookups now
     * return null; the next getInstance builds a fresh instance from current BusinessData.
     */
    public void release() {
        defaultFaceCompareDialogType = null;
        defaultAnswerDialogType = null;
        defaultFaceDetectDialogType = null;
        defaultNetWorkStateDialogType = null;

        faceDetectOutDialogInfo = null;
        faceDetectMoreFaceDialogInfo = null;
        faceDetectErrorDialogInfo = null;
        faceDetectOutMaxCountDialogInfo = null;
        faceCompareNoPassDialogInfo = null;
        faceCompareErrorDialogInfo = null;
        answerNoPassDialogInfo = null;
        answerTimeoutDialogInfo = null;
        recordingSessionKeepDialogInfo = null;
        recordingLinkCloseDialogInfo = null;
        completeRecordLinkCloseDialogInfo = null;
        // Cleared last, after the fields, so the next getInstance call constructs a new instance
        // rather than returning this emptied one.
        instance = null;
    }
}
