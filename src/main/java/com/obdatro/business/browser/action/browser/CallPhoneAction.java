/*
 * Opens the phone dialer for params.phoneNumber after asking for the CALL_PHONE permission with a
 * rationale message. Both the granted and the denied result open the dialer. A denial additionally
 * shows a toast, so the permission check changes only that message.
 */
package com.obdatro.business.browser.action.browser;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.obdatro.basics.web.bridge.interf.IWebAction;
import com.obdatro.imaster.utils.PermissionsCheckUtil;

import org.json.JSONObject;

public class CallPhoneAction implements IWebAction {

    @Override
    public void handleAction(@NonNull WebView webView,@NonNull String data) {
        try {
            JSONObject json = new JSONObject(data);
            JSONObject params = json.optJSONObject("params");
            // Without "params" nothing happens; a malformed message is rethrown below.
            if (params == null) {
                return;
            }
            // A missing key yields "", giving the URI "tel:" and an empty dialer.
            String phoneNumber = params.optString("phoneNumber");
            // Built once before the permission request so the callback can reuse it on either
            // branch.
            final Uri uri = Uri.parse("tel:" + phoneNumber);
            PermissionsCheckUtil.checkPermission(webView.getContext(), "授权我们开启拨打电话权限用于业务办理",
                    new PermissionsCheckUtil.CheckPermissionCallback<Boolean>() {

                        @Override
                        public void onCheck(Boolean aBoolean) {
                            if (aBoolean) {
                                Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                                // Required when the WebView's context is not an Activity.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                webView.getContext().startActivity(intent);
                            } else {
                                // A toast failure is swallowed so the dialer still opens
                                // afterwards.
                                try {
                                    Toast.makeText(webView.getContext(), "请打开拨打电话权限", Toast.LENGTH_SHORT).show();
                                } catch (Exception ex) {

                                }
                                Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                webView.getContext().startActivity(intent);
                            }
                        }
                    }, "android.permission.CALL_PHONE");
        } catch (Exception e) {
            // Parse failures surface as RuntimeException, not silently.
            throw new RuntimeException(e);
        }
    }

    @Override
    public String getName() {
        return "browser_callNumber";
    }

}
