/*
 * Runs a one-way recorded video session for a web page. handleAction stores the view and
 * callbackKey and requests camera and microphone permission. On a grant, startEvsaVel builds a
 * component config, starts BRAiSelfRecordSDK, and uploads the recorded file with VideoUploadUtils.
 * Replies go through eventCallback on the view cast to SimpleWebView, carrying the stored
 * callbackKey with errorCode 0 and the upload result, or with -1. The fields are shared across
 * these asynchronous callbacks, so a second handleAction call before the first session finishes
 * replaces the view and callbackKey that the first session answers with.
 */
package com.obdatro.business.browser.action.browser;

import android.Manifest;
import android.content.Context;
import android.webkit.WebView;
import android.widget.Toast;

import com.evsavel.aiselfrecordsdk.component.BRAiSelfRecordSDK;
import com.evsavel.aiselfrecordsdk.component.interf.VideoRecordEvent;
import com.evsavel.aiselfrecordsdk.component.model.BusinessResult;
import com.obdatro.basics.web.bridge.interf.IWebAction;
import com.obdatro.basics.web.bridge.view.SimpleWebView;
import com.obdatro.business.opening.bean.IDCardInfo;
import com.obdatro.imaster.basics.efficiencykit.environment.config.EnvironmentConfig;
import com.obdatro.imaster.utils.PermissionsCheckUtil;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.jalvirex.mobile.video.requests.VideoUploadCallBack;
import com.jalvirex.mobile.video.requests.VideoUploadUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 视频面签
 */
public class OpenOneWayVideoAction implements IWebAction {
    /**
     * Set in startEvsaVel from System.currentTimeMillis() just before the SDK starts, and sent
     * back as startTime in the success response.
     */
    private long startTime;//开始录像的时间
    private WebView view;
    private String callbackKey;

    @Override
    public void handleAction(WebView view, String message) {
        this.view = view;
        try {
            JSONObject jsonObject = new JSONObject(message);
            callbackKey = jsonObject.optString("callbackKey");
            JSONObject params = jsonObject.optJSONObject("params");
            // A missing params object gets an immediate -1 reply with the message "params is null"
            // and no permission prompt. This path casts the view to SimpleWebView directly.
            if (params == null) {
                JSONObject errorObj = new JSONObject();
                errorObj.put("callbackKey", callbackKey);
                errorObj.put("errorCode", -1);
                errorObj.put("message", "params is null");
                ((SimpleWebView) view).eventCallback(errorObj.toString());
                return;
            }
            // questionSripts is passed unchanged to the SDK config as qualityRuleJsonStr. An
            // absent key yields an empty string.
            String questionSripts = params.optString("questionSripts");

            // Recording starts only when the callback reports true. A refusal shows a toast and
            // sends nothing back to the page.
            PermissionsCheckUtil.checkPermission(view.getContext(), "授权我们打开摄像头和麦克风进行视频鉴证业务", new PermissionsCheckUtil.CheckPermissionCallback<Boolean>() {
                @Override
                public void onCheck(Boolean isGranted) {
                    if (isGranted) {
                        startEvsaVel(view.getContext(), questionSripts);
                    } else {//不同意授权，给个提示
                        Toast.makeText(view.getContext(), "请开启权限", Toast.LENGTH_SHORT).show();
                    }
                }
            }, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);

        } catch (Exception e) {
            // Any exception here, including JSON errors while building the params error reply, is
            // rethrown unchecked instead of being reported to the page.
            throw new RuntimeException(e);
        }
    }

    private void startEvsaVel(Context context, String questionSripts) {
        startTime = System.currentTimeMillis();
        try {
            // callbackObj is created once and shared by the success callback and both error
            // callbacks. Each path adds its own errorCode and fields to this same object before
            // sending it.
            JSONObject callbackObj = new JSONObject();
            callbackObj.put("callbackKey", callbackKey);

            IDCardInfo idCardInfo = new IDCardInfo();
            // The name and sex come from stored login preferences. The name fills both nickName
            // and custName in the SDK config.
            String custname = PreferencesUtils.getString(context, "login_truename");
            String sex = PreferencesUtils.getString(context, "login_sex");
            idCardInfo.setCustname(custname);
            idCardInfo.setUsersex(sex);


            JSONObject componentJsonObject = createComponentJsonObject(idCardInfo, questionSripts);
            BRAiSelfRecordSDK.getInstance().start(context, componentJsonObject.toString(), new VideoRecordEvent() {
                @Override
                public void onRecordCompleted(final BusinessResult businessResult) {
                    String videoFilePath = businessResult.getVideoFilePath();
                    // A finished recording is not reported on its own. The page is answered only
                    // after the upload ends, with either the upload result or -1.
                    VideoUploadUtils.INSTANCE.uploadVideoByFilePath(videoFilePath, new VideoUploadCallBack() {
                        @Override
                        public void onSuccess(HashMap<String, Object> clientVideoInterviewResult) {
                            try {
                                // The upload result map gains startTime and authenticationType 1
                                // and is converted to JSON as response. The reply looks like
                                // {callbackKey, errorCode 0, response {..., startTime,
                                // authenticationType 1}}.
                                clientVideoInterviewResult.put("startTime", startTime);
                                clientVideoInterviewResult.put("authenticationType", 1);
                                callbackObj.put("errorCode", 0);
                                callbackObj.put("response", new JSONObject(clientVideoInterviewResult));
                                ((SimpleWebView) view).eventCallback(callbackObj.toString());
                            } catch (JSONException e) {
                                throw new RuntimeException(e);
                            }
                        }

                        @Override
                        public void onError(int errorCode, String errorMsg) {
                            try {
                                // The message field holds the recording's BusinessResult object.
                                // The upload's errorCode and errorMsg are not included.
                                callbackObj.put("message", businessResult);
                                callbackObj.put("errorCode", -1);
                                ((SimpleWebView) view).eventCallback(callbackObj.toString());
                            } catch (JSONException e) {
                                throw new RuntimeException(e);
                            }
                        }
                    });
                }

                @Override
                public void onError(BusinessResult businessResult) {
                    // A failure reported by the recording SDK itself answers -1 with its
                    // BusinessResult as message, and no upload is attempted.
                    try {
                        callbackObj.put("message", businessResult);
                        callbackObj.put("errorCode", -1);
                        ((SimpleWebView) view).eventCallback(callbackObj.toString());
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                }
            });

        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Builds the SDK start config from three sources: the connection IP and port from
     * EnvironmentConfig, the customer name, and fixed session settings. The second argument is
     * stored as qualityRuleJsonStr, and any JSONException becomes a RuntimeException.
     */
    private JSONObject createComponentJsonObject(IDCardInfo idCardInfo, String qualityRuleJsonStr) {
        JSONObject componentJsonObj = new JSONObject();
        try {
            componentJsonObj.put("loginIp", EnvironmentConfig.getOpenVideoIp());// 连接的IP地址
            componentJsonObj.put("loginPort", EnvironmentConfig.getOpenVideoPort());   // 连接的端口号
            componentJsonObj.put("loginAppId", "YOUR_LOGIN_APP_ID");  // 连接的appId
            componentJsonObj.put("socialType", "身份证");   // 证件类型
            componentJsonObj.put("nickName", idCardInfo.getCustname()); // 显示昵称
            componentJsonObj.put("custName", idCardInfo.getCustname()); // 双录客户名称
            componentJsonObj.put("answerMaxCount", 3); // 最多重复会话次数
            componentJsonObj.put("faceDetectTime", 5);  // 人脸检测间隔
            componentJsonObj.put("asrTime", 2); // 语音识别时长
            componentJsonObj.put("sceneType", 1);  // 设置流程类型
            componentJsonObj.put("targetModel", 3); // 设置录制模式
            componentJsonObj.put("processBool", true);// 是否显示进度
            componentJsonObj.put("qualityRuleJsonStr", qualityRuleJsonStr);// 质检规则
            componentJsonObj.put("dialogTimeOut", 60);// 会话超时时间(s)
            return componentJsonObj;
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }


    @Override
    public String getName() {
        return "browser_openOneWayVideo";
    }
}
