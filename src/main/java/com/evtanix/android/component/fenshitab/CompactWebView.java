/*
 * A WebView base that publishes a fixed set of JavaScript bridge names and passes its touch and
 * scroll callbacks to a WebTouchProcess and to optional listeners. The static block fills
 * JavaScriptInterfaceFactory's shared map once, when the class loads. During a gesture,
 * onInterceptTouchEvent calls handleDown and onTouchEvent feeds the processor and the touch
 * listener, then the WebView itself. onTouchEvent also keeps a copy of the latest down event,
 * which simulateOnTouchEvent can later replay into the WebView. onOverScrolled reports edge
 * clamping back to the processor through setDisallowIntercept.
 */
package com.evtanix.android.component.fenshitab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

import com.evtanix.android.component.fenshitab.touch.TopModeTouchProcess;
import com.evtanix.android.component.fenshitab.touch.WebTouchProcess;
import com.evtanix.android.webviewjsinterface.JavaScriptInterfaceFactory;

public abstract class CompactWebView extends WebView {

    /**
     * Built with this view as its argument; the field is public, and onTouchEvent checks it for
     * TopModeTouchProcess, so it may be replaced with that type.
     */
    public WebTouchProcess touchProcess = new WebTouchProcess(this);
    public OnWebViewScrollListener scrollListener;
    public OnWebViewTouchListener touchListener;
    /**
     * While true, every over-scroll passes clampedY on to setDisallowIntercept, so the value can
     * be turned both on and off; when false, only the horizontal rule in onOverScrolled applies.
     */
    public boolean isWebviewOnTop = true;
    /**
     * A private copy of the last ACTION_DOWN, cleared on ACTION_UP or ACTION_CANCEL;
     * simulateOnTouchEvent reads it.
     */
    public MotionEvent lastTouchEvent;
    /**
     * When true, handleDown and handleMove are skipped; the processor's onTouchEvent and the touch
     * listener still receive every event.
     */
    public boolean processTouchBySelf = false;

    public CompactWebView(Context context) {
        super(context);
    }

    public CompactWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CompactWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    static {
        // Each entry maps a JavaScript-facing name to a fully qualified class name; it runs once
        // per class load, before any instance exists.
        JavaScriptInterfaceFactory.mJavaScriptInterfaces.put("analysisWebHeightChanged", "com.evtanix.android.component.webjs.AnalysisWebHeightJsInterface");
        JavaScriptInterfaceFactory.mJavaScriptInterfaces.put("UnifiedRequestBridge", "com.evtanix.android.component.webjs.UnifiedRequestBridge");
        JavaScriptInterfaceFactory.mJavaScriptInterfaces.put("HXComingOutETFList", "com.evtanix.android.component.webjs.HXComingOutETFListJSInterface");
        JavaScriptInterfaceFactory.mJavaScriptInterfaces.put("hxqRequestBridge", "com.evtanix.android.component.webjs.HXQRequestBridge");
        JavaScriptInterfaceFactory.mJavaScriptInterfaces.put("screenshotBack", "com.evtanix.android.component.webjs.ScreenShotBackImg");
        JavaScriptInterfaceFactory.mJavaScriptInterfaces.put("showDatePicker", "com.evtanix.android.component.webjs.HXShowDatePickerJSInterface");
        JavaScriptInterfaceFactory.mJavaScriptInterfaces.put("goback", "com.evtanix.android.component.webjs.HXGobackBrowser");
        JavaScriptInterfaceFactory.mJavaScriptInterfaces.put("hxDialog", "com.evtanix.android.component.webjs.HXBrowserDialog");
        JavaScriptInterfaceFactory.mJavaScriptInterfaces.put("IsAppInstalled", "com.evtanix.android.component.webjs.CheckAppsIsInstalled");
        JavaScriptInterfaceFactory.mJavaScriptInterfaces.put("readFile", "com.evtanix.android.component.webjs.ReadFile");
        JavaScriptInterfaceFactory.mJavaScriptInterfaces.put("saveFile", "com.evtanix.android.component.webjs.SaveFile");
        JavaScriptInterfaceFactory.mJavaScriptInterfaces.put("httpGetFunc", "com.evtanix.android.component.webjs.HttpGetFunc");
        JavaScriptInterfaceFactory.mJavaScriptInterfaces.put("httpPostFunc", "com.evtanix.android.component.webjs.HttpPostFunc");
        JavaScriptInterfaceFactory.mJavaScriptInterfaces.put("encodeStringFunc", "com.evtanix.android.component.webjs.EncodeStringFunc");
        JavaScriptInterfaceFactory.mJavaScriptInterfaces.put("decodeStringFunc", "com.evtanix.android.component.webjs.DecodeStringFunc");
        JavaScriptInterfaceFactory.mJavaScriptInterfaces.put("getIFundUserInfo", "com.evtanix.android.component.webjs.GetIFundUserInfo");
        JavaScriptInterfaceFactory.mJavaScriptInterfaces.put("saveExtraStatInfo", "com.evtanix.android.component.webjs.SaveExtraStatInfo");
        JavaScriptInterfaceFactory.mJavaScriptInterfaces.put("HXDownloadFile", "com.evtanix.android.component.webjs.HXDownloadFile");
        JavaScriptInterfaceFactory.mJavaScriptInterfaces.put("webHeightChanged", "com.evtanix.android.component.webjs.NotifyWebHeightChanged");
        JavaScriptInterfaceFactory.mJavaScriptInterfaces.put("changeWebViewTitle", "com.evtanix.android.component.webjs.ChangeWebViewTitleJSInterface");
        JavaScriptInterfaceFactory.mJavaScriptInterfaces.put("gotoSdkPage", "com.evtanix.android.component.webjs.GotoSdkPage");
        JavaScriptInterfaceFactory.mJavaScriptInterfaces.put("getDeviceInfo", "com.evtanix.android.component.webjs.GetDeviceInfo");
        JavaScriptInterfaceFactory.mJavaScriptInterfaces.put("HXJump2StockFenshi","com.evtanix.android.component.webjs.HXJump2StockFenshi");
        JavaScriptInterfaceFactory.mJavaScriptInterfaces.put("routeAction", "com.evtanix.android.component.webjs.RouteActionInterface");
        JavaScriptInterfaceFactory.mJavaScriptInterfaces.put("getAssetInfor", "com.evtanix.android.component.webjs.GetAssetInfor");
        JavaScriptInterfaceFactory.mJavaScriptInterfaces.put("isLoginHQ", "com.evtanix.android.component.webjs.GetLoginHQInfo");
        JavaScriptInterfaceFactory.mJavaScriptInterfaces.put("setEventCourierFilter", "com.evtanix.android.component.webjs.SetEventCourierFilterInterface");
        JavaScriptInterfaceFactory.mJavaScriptInterfaces.put("getEventCourierFilter", "com.evtanix.android.component.webjs.GetEventCourierFilterInterface");
    }

    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        // The vertical rule runs first and may pass false; the horizontal rule can then only force
        // true. For example, with clampedY false, clampedX true and a horizontal scroll in
        // progress, the processor ends with true.
        if (isWebviewOnTop) {
            if (touchProcess != null) {
                touchProcess.setDisallowIntercept(clampedY);
            }
        }
        if (touchProcess != null && clampedX && touchProcess.isHorizontalScroll()) {
            touchProcess.setDisallowIntercept(true);
        }
    }

    @Override
    public void onScrollChanged(int l, int t, int oldL, int oldT) {
        super.onScrollChanged(l, t, oldL, oldT);
        if (scrollListener != null) {
            scrollListener.onWebViewScroll(l, t, oldL, oldT);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Order is processor, listener, top-mode move handling, recording, and then WebView's own
        // handling, whose result is returned.
        touchProcess.onTouchEvent(ev);
        if (touchListener != null) {
            touchListener.onWebViewTouch(ev);
        }
        if (touchProcess instanceof TopModeTouchProcess && !processTouchBySelf) {
            ((TopModeTouchProcess) touchProcess).handleMove(ev);
        }
        recordTouchEvent(ev);
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (touchProcess != null && !processTouchBySelf) {
            touchProcess.handleDown(ev);
        }
        return super.onInterceptTouchEvent(ev);
    }

    public final void recordTouchEvent(MotionEvent ev) {
        // getAction is not masked, so secondary-pointer down and up events reach the default
        // branch and leave the record unchanged.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // MotionEvent.obtain makes a copy, because the framework may recycle the event
                // passed in once dispatch ends.
                lastTouchEvent = MotionEvent.obtain(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastTouchEvent = null;
                break;
            default:
                break;
        }
    }

    /**
     * 对于ACTION_DOWN，将记录的按下事件重新交给webview处理
     */
    public boolean simulateOnTouchEvent(int action) {
        // Replays only for ACTION_DOWN and only while a down is recorded; otherwise it returns
        // false. It calls super.onTouchEvent directly, so the replay skips this class's processor,
        // listener and recording.
        if (lastTouchEvent != null) {
            if (action == MotionEvent.ACTION_DOWN) {
                boolean handled = super.onTouchEvent(lastTouchEvent);
                return handled;
            }
        }
        return false;
    }

    public void setProcessTouchBySelf(boolean processTouchBySelf) {
        this.processTouchBySelf = processTouchBySelf;
    }

    public void setWebViewScrollListener(OnWebViewScrollListener l) {
        scrollListener = l;
    }

    public void setWebViewTouchListener(OnWebViewTouchListener l) {
        touchListener = l;
    }

    /**
     * Arguments follow onScrollChanged: new x, new y, old x, old y.
     */
    public interface OnWebViewScrollListener {
        void onWebViewScroll(int l, int t, int oldl, int oldt);
    }

    public interface OnWebViewTouchListener {
        void onWebViewTouch(MotionEvent ev);
    }
}
