// Stand-in for the thinkive mobile framework (not served by any registry): only the members this app calls.
package com.android.thinkive.framework.compatible;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.android.thinkive.framework.ThinkiveInitializer;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * Base activity of the framework screens: colours the status bar with initStatusBarColor() and
 * lets controllers register for views (registerListener).
 */
public abstract class TKFragmentActivity extends SupportActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int colorRes = initStatusBarColor();
        if (colorRes != 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                getWindow().setStatusBarColor(ContextCompat.getColor(this, colorRes));
            } catch (Exception ignored) {
                // A missing colour leaves the theme's status bar.
            }
        }
    }

    /** The status bar colour resource; 0 keeps the theme's colour. */
    protected int initStatusBarColor() {
        return 0;
    }

    /** Hands view to controller under viewId, with this screen as its context. */
    public void registerListener(int viewId, View view, ListenerController controller) {
        controller.setTaskScheduler(ThinkiveInitializer.getInstance().getScheduler());
        controller.setContext(this);
        controller.register(viewId, view);
    }

    /** Screen set-up hooks a subclass overrides and calls from its onCreate; empty here. */
    protected void findViews() {
    }

    protected void initViews() {
    }

    protected void setListeners() {
    }

    protected void initData() {
    }

    public void startTask(CallBack.SchedulerCallBack callBack) {
        ThinkiveInitializer.getInstance().getScheduler().start(callBack);
    }
}
