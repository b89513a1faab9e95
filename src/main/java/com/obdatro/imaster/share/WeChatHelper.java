/*
 * Static helpers for WeChat: starting a login authorization, opening the WeChat app, and checking
 * whether a package is installed. weChatAuthorize creates its own API instance, checks that WeChat
 * is present, registers the app id and sends a SendAuth request for the snsapi_userinfo scope. The
 * answer arrives later through the SDK callback path, not as a return value. openWechat and
 * isInstalled use the package manager directly instead of the SDK.
 */
package com.obdatro.imaster.share;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.text.TextUtils;
import android.widget.Toast;

import com.obdatro.imaster.util.log.Logger;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.List;

public class WeChatHelper {

    public static void weChatAuthorize(Activity mContext, WXAuthorizeEventHandler.WXAuthorizeListener listener) {
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, "WECHAT_APP_ID_PLACEHOLDER", false);
        if (!api.isWXAppInstalled()) {
            Toast.makeText(mContext, "您还没有安装微信", Toast.LENGTH_SHORT).show();
        } else {

            WXAuthorizeEventHandler handler = new WXAuthorizeEventHandler();
            handler.setWXAuthorizeListener(listener);

            // Registration happens before sendReq so that the SDK knows which app the request
            // comes from.
            api.registerApp("WECHAT_APP_ID_PLACEHOLDER");
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            // WeChat returns state unchanged in the response, which lets the receiver match the
            // response to this request.
            req.state = "send_imaster_wx_login";
            // sendReq returns false when the request could not be handed to WeChat. That case is
            // only logged, and the user sees nothing.
            if (!api.sendReq(req)) {
                Logger.info("====微信授权===发送申请失败");
            }
        }
    }

    /**
     * 打开微信
     *
     * @param context
     */
    public static void openWechat(Activity context) {
        if (!isInstalled(context,"com.tencent.mm")) {
            Toast.makeText(context, "您还没有安装微信", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent();
            // The explicit component targets WeChat's launcher activity. NEW_TASK starts it in its
            // own task.
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            context.startActivity(intent);
        }
    }

    /**
     * 根据包名判断app是否安装
     * @param context
     * @param pkgName
     * @return 已安装返回true
     */
    public static boolean isInstalled(Context context,String pkgName) {
        // A null or empty name returns false without querying the package manager.
        if (TextUtils.isEmpty(pkgName)) {
            return false;
        }
        // Scans every installed package, so the cost grows with the package count. The match
        // ignores case, so "COM.TENCENT.MM" also counts.
        final List<PackageInfo> packageInfos = context.getPackageManager()
                .getInstalledPackages(0);
        for (int i = 0; i < packageInfos.size(); i++) {
            if (packageInfos.get(i).packageName.equalsIgnoreCase(pkgName)) {
                return true;
            }
        }
        return false;
    }
}
