/*
 * Hosts a title-less web page whose title bar hides its left item and whose loaded pages cannot
 * change the title. After inflation it configures the inherited `browser` and exposes a "mobile"
 * script object whose goToMain runs a back action on the UI thread. URLs handed to callBackUrl
 * load only when the auth service reports a non-temporary session. On removal, once the shared
 * browser property is marked loaded, all app cookies and the WebView cache are cleared before the
 * parent's removal runs.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;

import com.evtanix.android.component.property.HxPropertyUtils;
import com.evtanix.android.hangqing.service.content.HQRuntime;
import com.evtanix.android.hangqing.service.hqauth.HangQingAuthService;
import com.evtanix.android.ui.TitleBarStruct;
import com.evtanix.app.event.action.EQBackAction;
import com.evtanix.plat.android.ICallBackUrl;
import com.evtanix.util.HqCoreUtils;

public class CommonBrowserLayoutNoTitle extends CommonBrowserLayout implements ICallBackUrl {
    public CommonBrowserLayoutNoTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonBrowserLayoutNoTitle(Context context) {
        super(context);
    }

    /**
     * Registered under the name "mobile", so page scripts call mobile.goToMain(); WebView runs
     * such calls off the UI thread, which is why the work is posted to this view's queue.
     */
    public class MobileJsInterface {
        @JavascriptInterface
        public void goToMain() {
            CommonBrowserLayoutNoTitle.this.post(new Runnable() {
                @Override
                public void run() {
                    HqCoreUtils.gotoAction(new EQBackAction(1));
                }
            });
        }
    }

    @Override
    public TitleBarStruct getTitleStruct() {
        // A fresh struct with only the left item hidden; everything else keeps the struct's
        // defaults.
        TitleBarStruct titleBarStruct = new TitleBarStruct();
        titleBarStruct.setLeftVisible(false);
        return titleBarStruct;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        if (browser != null) {
            browser.addJavascriptInterface(new MobileJsInterface(), "mobile");
        }
        browser.setOnReceiveWebPageTitleListener(null); //禁止H5同步标题
        browser.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // Pins text zoom at 100 so page text ignores the system font scale.
        browser.getSettings().setTextZoom(100);
        // With this and the title listener set to null, neither page titles nor refresh events
        // reach the title bar.
        browser.setRefreshTitleBarListener(null);
        browser.getSettings().setSavePassword(false);
        // Lets this WebView keep third-party cookies, which onRemove later wipes with all other
        // cookies.
        CookieManager.getInstance().setAcceptThirdPartyCookies(browser, true);
    }



    @Override
    public void callBackUrl(String url) {
        // The URL is dropped silently when there is no browser or when the session is temporary;
        // nothing is queued for later.
        if (browser != null && isNotTemporary()) {
            browser.loadCustomerUrl(url);
        }
    }

    private boolean isNotTemporary(){
        // Looked up from the runtime singleton on every call, so the check reflects the current
        // auth state.
        HangQingAuthService hangQingAuthService = HQRuntime.INSTANCE.getHQService(HangQingAuthService.class);
        return !hangQingAuthService.isTemporary();
    }

    @Override
    public void onRemove() {
        // Cleanup runs before super.onRemove so the browser is still in place when its cache is
        // cleared.
        if(HxPropertyUtils.getBrowserProperty().loaded){
            clearCookiesAndCache();
        }
        super.onRemove();
    }

    public final void clearCookiesAndCache(){
        //同步清除cookies
        CookieSyncManager.createInstance(getContext());
        // CookieSyncManager.createInstance must precede its getInstance call, which otherwise
        // throws; removeAllCookie clears every cookie of the app's shared CookieManager, not only
        // this page's, and clearCache(true) also deletes disk files.
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();
        //清除缓存文件
        browser.clearCache(true);
    }
}
