/*
 * Shares a page to WeChat, either directly or through a share dialog, driven by fields in
 * "params". An optional loginType first requires the matching account login. If that login is
 * missing, it starts login, finishes the hosting Activity and stops. A direct share loads the icon
 * asynchronously and sends either an image share or a link share once a bitmap arrives. The share
 * callback and the listener read the context field, which each call overwrites.
 */
package com.obdatro.business.browser.action.browser;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.obdatro.basics.web.bridge.interf.IWebAction;
import com.obdatro.imageloader.ImageLoader;
import com.obdatro.imageloader.listener.ImageLoadListener;
import com.obdatro.imaster.autoservice.AutoServiceUtil;
import com.obdatro.imaster.business.account_interface.IAccount;
import com.obdatro.imaster.share.ShareApi;
import com.obdatro.imaster.share.ShareCallback;
import com.obdatro.imaster.share.ShareDialog;
import com.obdatro.imaster.share.ShareType;
import com.obdatro.imaster.utils.AccountInfoUtil;

import org.json.JSONObject;

public class BrowserShareAction implements IWebAction {
    /**
     * Written at the start of every call and read later by the async listener and shareCallBack.
     * With one registered instance, it refers to the WebView of the most recent call.
     */
    private Context context;

    @Override
    public void handleAction(@NonNull WebView webView, @NonNull String data) {
        try{
            context = webView.getContext();
            JSONObject json = new JSONObject(data);
            JSONObject params = json.optJSONObject("params");
            if (params == null) {
                return;
            }
            // 分享前检查登陆
            String loginType = params.optString("loginType", "");
            // An empty loginType skips all login checks. For "1", "2" or "3", a missing login is
            // redirected only when an IAccount implementation exists; without one, the share
            // continues.
            if (!loginType.isEmpty()) {
                // The inner check repeats the outer condition, so the block runs exactly when
                // master login is missing.
                if ("1".equals(loginType) && !AccountInfoUtil.isMasterlLogin(webView.getContext())) {
                    if (!AccountInfoUtil.isMasterlLogin(webView.getContext())) {
                        IAccount iAccount = AutoServiceUtil.getServiceImpl(IAccount.class);
                        if (iAccount != null) {
                            iAccount.loginMaster(webView.getContext(), null);
                            // Closes the web page after handing off to login, so the share is not
                            // resumed automatically.
                            if (webView.getContext() instanceof Activity) {
                                ((Activity) webView.getContext()).finish();
                            }
                            return;
                        }
                    }
                }
                if ("2".equals(loginType) && !AccountInfoUtil.isCapitalLogin(webView.getContext())) {
                    if (!AccountInfoUtil.isCapitalLogin(webView.getContext())) {
                        IAccount iAccount = AutoServiceUtil.getServiceImpl(IAccount.class);
                        if (iAccount != null) {
                            iAccount.loginCapital(webView.getContext(), null);
                            if (webView.getContext() instanceof Activity) {
                                ((Activity) webView.getContext()).finish();
                            }
                            return;
                        }
                    }
                }
                // Type "3" is tested with isCreditFundlLogin but recovered with loginMargin.
                if ("3".equals(loginType) && !AccountInfoUtil.isCreditFundlLogin(webView.getContext())) {
                    if (!AccountInfoUtil.isCreditFundlLogin(webView.getContext())) {
                        IAccount iAccount = AutoServiceUtil.getServiceImpl(IAccount.class);
                        if (iAccount != null) {
                            iAccount.loginMargin(webView.getContext(), null);
                            if (webView.getContext() instanceof Activity) {
                                ((Activity) webView.getContext()).finish();
                            }
                            return;
                        }
                    }
                }
            }
            String shareTitle = params.optString("title");
            String shareContent = params.optString("content");
            String shareLogo = params.optString("iconurl");
            String shareUrl = params.optString("url");
            String shareType = params.optString("shareType");
            String directShare = params.optString("directShare");
            // The value is read and discarded.
            params.optString("jsMethod");
            String shareImageBase64 = params.optString("shareImageBase64");
            String shareContentType = params.optString("shareContentType"); // 内容类型
            // Only directShare "1" shares immediately; anything else, including absent, shows the
            // share dialog.
            if (!TextUtils.isEmpty(directShare) && "1".equals(directShare)) {
                // A direct share without an icon URL returns without sharing or reporting
                // anything.
                if (!TextUtils.isEmpty(shareLogo)) {
                    // preload only fetches the image; sharing happens later in onLoadSuccess.
                    ImageLoader.with(webView.getContext(), shareLogo).listener(new ImageLoadListener() {
                        @Override
                        public void onLoadSuccess(Object model, Object resource) {
                            // A resource that is not a BitmapDrawable produces no share and no
                            // callback.
                            if (resource instanceof BitmapDrawable) {
                                Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
                                // shareContentType "1" sends the base64 image along with the
                                // bitmap; any other value sends a link share.
                                if ("1".equals(shareContentType)) {
                                    if (!TextUtils.isEmpty(shareType) && "1".equals(shareType)) {
                                        // 如果shareType为1，表示分享类型为“朋友圈”
                                        ShareApi.shareImage((Activity) context, shareImageBase64, ShareType.WEIXIN_CIRCLE,
                                                shareTitle, shareContent, shareUrl, bitmap, shareCallBack);
                                    } else {
                                        // 默认是分享到微信
                                        ShareApi.shareImage((Activity) context, shareImageBase64, ShareType.WEIXIN,
                                                shareTitle, shareContent, shareUrl, bitmap, shareCallBack);
                                    }
                                } else {
                                    // Same choice as above: shareType "1" targets WEIXIN_CIRCLE,
                                    // otherwise WEIXIN.
                                    if (!TextUtils.isEmpty(shareType) && "1".equals(shareType)) {
                                        ShareApi.share((Activity) context, ShareType.WEIXIN_CIRCLE, shareTitle,
                                                shareContent, shareUrl, bitmap, shareCallBack);
                                    } else {
                                        ShareApi.share((Activity) context, ShareType.WEIXIN, shareTitle, shareContent, shareUrl,
                                                bitmap, shareCallBack);
                                    }
                                }
                            }
                        }

                        // A failed image load ends the share silently; shareCallBack is never
                        // invoked.
                        @Override
                        public void onLoadFailed(Object model) {
                        }
                    }).preload();
                } else {
                    return;
                }
            } else {
                // The cast throws ClassCastException when the WebView is not hosted in an
                // Activity; it is rethrown below.
                ShareDialog.share((Activity) context, shareTitle, shareContent, shareUrl, shareLogo, shareCallBack);
            }
        } catch (Exception e) {
            // Unlike most actions here, a malformed message or failed cast is rethrown as
            // RuntimeException instead of being swallowed.
            throw new RuntimeException(e);
        }
    }

    /**
     * One callback instance shared by every share path; only onError does anything.
     */
    ShareCallback shareCallBack = new ShareCallback() {
        @Override
        public void onComplete() {
        }

        @Override
        public void onError() {
            // Uses the context field, so the toast appears against the context of the latest call.
            Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel() {
        }
    };

    @Override
    public String getName() {
        return "browser_share";
    }

}
