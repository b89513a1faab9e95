/*
 * Button bar that intercepts two selection ids while HangQingAuthService reports isTemporary, and
 * instead opens a fixed page through HqCoreUtils.gotoAction; all other ids go to the base bar. The
 * page controller captured in onPageFinishInflate decides whether the jump happens at once or is
 * posted on the view's handler one second later. The remaining Component callbacks do nothing.
 */
package com.evtanix.android.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;

import com.evtanix.android.hangqing.service.content.HQRuntime;
import com.evtanix.android.hangqing.service.hqauth.HangQingAuthService;
import com.evtanix.android.ui.Component;
import com.evtanix.app.event.action.EQAction;
import com.evtanix.app.event.action.EQGotoActivityAction;
import com.evtanix.app.event.param.EQGotoParam;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.lib.hxui.widget.buttonbar.HXUIButtonBar;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.util.HqCoreUtils;

public class GGPriceButtonBar extends HXUIButtonBar implements Component {

    public HXUIController controller;
    /**
     * Created in each constructor with the default Handler constructor, so it posts to the looper
     * of the thread that built the view. handleMessage is empty, and only Runnables are posted to
     * it.
     */
    public UiHandler handler = null;

    public GGPriceButtonBar(Context context) {
        super(context);
        initHandler();
    }

    public GGPriceButtonBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHandler();
    }

    public class UiHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
        }
    }

    private void initHandler() {
        handler = new UiHandler();
    }

    @Override
    public boolean dispatchSelectedEvent(int selectId) {
        if ((selectId == 1277 || selectId == 2813) && HQRuntime.INSTANCE.getHQService(HangQingAuthService.class).isTemporary()) {
            gotoAfterDelay();
            // The base dispatch is skipped for these ids.
            return true;
        } else {
            return super.dispatchSelectedEvent(selectId);
        }
    }

    /**
     * Needs onPageFinishInflate to have set controller first, because getLastState is read on it.
     */
    public final void gotoAfterDelay() {
        // when coming from state 2 the jump is postponed by one second
        if (controller.getLastState() == 2) {

            // The task holds a reference to this bar until it runs.
            handler.postDelayed(new GotoTask(), 1000L);
        } else {
            gotoDetailPage();
        }
    }

    public class GotoTask implements Runnable {

        @Override
        public void run() {
            gotoDetailFrom(GGPriceButtonBar.this);
        }
    }

    /**
     * Static entry point that GotoTask uses to run gotoDetailPage on the given bar.
     */
    public static void gotoDetailFrom(GGPriceButtonBar button) {
        button.gotoDetailPage();
    }

    public final void gotoDetailPage() {
        EQGotoParam param = new EQGotoParam(25, null);
        EQAction action = new EQGotoActivityAction(1, 0, false);
        action.setParam(param);
        HqCoreUtils.gotoAction(action);
    }

    @Override
    public int OnNotifyProcess(String notify) {
        return 0;
    }

    @Override
    public void onPageFinishInflate(HXUIController hxuiController) {
        this.controller = hxuiController;
    }

    @Override
    public void onForeground() {

    }

    @Override
    public void onBackground() {

    }

    @Override
    public void onActivity() {

    }

    @Override
    public void onRemove() {

    }

    @Override
    public void parseRuntimeParam(EQParam param) {

    }

    @Override
    public void lock() {

    }

    @Override
    public void unlock() {

    }
}
