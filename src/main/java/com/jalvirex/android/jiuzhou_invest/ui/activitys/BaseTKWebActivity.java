/*
 * Hosts an H5 page in a web view and links it to the app's message system. onCreate registers a
 * JavascriptInterface with the mAppControl value held at that moment, so init must have run first
 * for it to be non-null. onCreate also strips three named bridges from the web view and creates
 * the timer and input method manager. onMessage routes by numeric id: 10009 starts a repeating
 * task that hides the soft keyboard every 100 ms, 10010 stops it, and 50212 is forwarded through
 * callMessage. The back key sends message 59100 instead of its default handling, and onResume
 * loads the page once through the subclass hook.
 */
package com.jalvirex.android.jiuzhou_invest.ui.activitys;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;

import com.obdatro.imaster.ui.interfaces.AppMsg;
import com.obdatro.imaster.ui.interfaces.IAppContext;
import com.obdatro.imaster.ui.interfaces.IAppControl;
import com.obdatro.imaster.ui.interfaces.IID;
import com.obdatro.imaster.ui.interfaces.IModule;
import com.obdatro.imaster.util.log.Logger;
import com.jalvirex.android.app_engine.engine.TKWebActivity;
import com.jalvirex.android.jiuzhou_invest.others.JavascriptInterface;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseTKWebActivity extends TKWebActivity implements IModule {
    /**
     * Set after the first onResume, so onLoadH5WithUrl runs only once per instance even if the
     * activity is resumed many times.
     */
    protected boolean isLoadUrl = false;
    /**
     * Filled by init; hideBottomMenu sends through it, so init must be called before that method.
     */
    protected IAppControl mAppControl = null;

    private InputMethodManager mInputMethodManager = null;
    /**
     * One timer shared by every CloseIMETask; onDestroy cancels it, and after that it cannot
     * schedule again.
     */
    private Timer mTimer = null;
    /**
     * Holds the current repeating task so the next open or close message can cancel it.
     */
    private TimerTask mTimerTask = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //js通讯接口设置
        addJavascriptInterface(new JavascriptInterface(this, mAppControl));
        appView.removeJavascriptInterface("searchBoxJavaBridge_");
        appView.removeJavascriptInterface("accessibility");
        appView.removeJavascriptInterface("accessibilityTraversal");

        mTimer = new Timer();
        mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public void invokeMethodFromH5(String methodName) {
        if (this.appView != null) {
            // The "javascript:" prefix makes the web view run the text as script, e.g. "refresh()"
            // becomes "javascript:refresh()".
            this.appView.loadUrl("javascript:" + methodName);
        }
    }

    public void onMessage(final AppMsg msg) {
        if (msg == null)
            return;
        // A non-numeric id prints a stack trace and leaves msgId at 0, which matches no case, so
        // the message is ignored.
        int msgId = 0;
        try {
            msgId = Integer.valueOf(msg.getMsgId());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        switch (msgId) {

            /**
             * 软键盘打开
             */
            case 10009:
                onSoftKeyboardOpen();
                // Cancelling the old task first stops repeated open messages from stacking several
                // repeating tasks on the timer.
                if (mTimerTask != null) {
                    mTimerTask.cancel();
                }
                // 每0.1秒尝试隐藏一次软键盘
                mTimerTask = new CloseIMETask();
                // The first run is after 100 ms and then every 100 ms, until a 10010 message or
                // onDestroy cancels it.
                mTimer.schedule(mTimerTask, 100, 100);
                break;

            /**
             * 软键盘隐藏
             */
            case 10010:
                onSoftKeyboardClose();
                if (mTimerTask != null) {
                    mTimerTask.cancel();
                }
                break;

            /** *调用原生App指定功能 */
            case 50212:
                callMessage(msg);
                break;
        }
    }

    /**
     * 输入法隐藏任务(0.1秒执行一次)
     */
    class CloseIMETask extends TimerTask {
        @Override
        public void run() {
            // Runs on the timer's own thread, not the UI thread.
            hideKeyboardFromH5();
        }
    }

    private void hideKeyboardFromH5() {
        // Any exception is swallowed, e.g. getCurrentFocus returning null, and the next tick
        // simply tries again.
        try {
            mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            //do nothing
        }
    }

    public boolean init(IAppContext appContext) {
        // Always returns true, whatever queryInterface yields.
        mAppControl = (IAppControl) appContext.queryInterface(this,
                IID.IID_IAppControl);
        return true;
    }


    public String onCallMessage(AppMsg msg) {
        return null;
    }

    public void onLoad() {
    }

    public void onUnload() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Logger.info("--------always onBackPressed");
        if (KeyEvent.KEYCODE_BACK == keyCode) {

            // The back key never reaches the default handler; it is turned into message 59100 and
            // passed to callMessage.
            AppMsg msg = new AppMsg("", "", "59100", null);
            callMessage(msg);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 隐藏底部tab
     *
     * @param hide
     */
    protected void hideBottomMenu(String hide) {
        try {
            JSONObject data = new JSONObject();
            data.put("type", hide);
            // Goes out as message 1002 to "originalPlug" with the given value under "type".
            AppMsg msg = new AppMsg("originalPlug", "", "1002", data);
            mAppControl.sendMessage(msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void onDestroy() {
        Logger.info("===============" + getClass() + "  onDestroy");
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Runs before super.onResume, so the page load is requested on the first resume only.
        if (!isLoadUrl) {
            onLoadH5WithUrl();
            isLoadUrl = true;
        }

        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.info("===============" + getClass() + " onStop");
    }

    /**
     * 用于加载H5页面的接口
     */
    protected abstract void onLoadH5WithUrl();

    /**
     * 发送消息给H5
     *
     * @param module
     * @param target
     * @param msgId
     * @param data
     */
    public void sendMsgToHtml5(String module, String target, String msgId, JSONObject data) {
        // Builds the message from the four parts and hands it to callMessage, the same path that
        // back-key and 50212 messages take.
        AppMsg msg = new AppMsg(module, target, msgId, data);
        callMessage(msg);
    }
}
