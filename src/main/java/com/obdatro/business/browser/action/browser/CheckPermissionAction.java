/*
 * Requests the storage, camera and audio permissions in needPermissions with a rationale message.
 * Once the check finishes, it reports back to the page through the SimpleWebView event callback.
 * The reply always has errorCode 0 and an empty response, whatever the outcome, and is sent only
 * when the message carried a callbackKey.
 */
package com.obdatro.business.browser.action.browser;

import android.Manifest;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.obdatro.basics.web.bridge.interf.IWebAction;
import com.obdatro.basics.web.bridge.view.SimpleWebView;
import com.obdatro.imaster.utils.PermissionsCheckUtil;

import org.json.JSONObject;

public class CheckPermissionAction implements IWebAction {

    /**
     * MANAGE_EXTERNAL_STORAGE is requested together with the runtime permissions in a single
     * check.
     */
    protected String[] needPermissions = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO, Manifest.permission.MANAGE_EXTERNAL_STORAGE};

    @Override
    public void handleAction(@NonNull WebView webView, @NonNull String action) {
        try {
            JSONObject json = new JSONObject(action);
            // 回调必要参数
            String callbackKey = json.optString("callbackKey");
            PermissionsCheckUtil.checkPermission(webView.getContext(),
                    "为向您提供“身份识别、证件扫描与识别、视频认证与咨询、证明文件上传、拍摄头像照片”。以便您更好地接受服务，请允许APP访问、调用您的相机/摄像头权限。", new PermissionsCheckUtil.CheckPermissionCallback<Boolean>() {

                        @Override
                        public void onCheck(Boolean isPass) {
                            JsonObject result = new JsonObject();
                            result.addProperty("errorCode", 0);
                            result.addProperty("callbackKey", callbackKey);
                            result.add("response", new JsonObject());
                            // No reply is sent without a key, or when the view is a plain WebView.
                            if (!TextUtils.isEmpty(callbackKey)) {
                                if (webView instanceof SimpleWebView) {
                                    ((SimpleWebView) webView).eventCallback(result.toString());
                                }
                            }
                        }
                    }, needPermissions);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getName() {
        return "browser_checkPermissions";
    }

}
