/*
 * Ties app-wide setup and teardown to a host activity's lifecycle by observing it. On create it
 * reads the default display metrics and attaches the fragment to the UI manager service. Unless
 * the activity was recreated for a theme or font change, it then runs curve and cache
 * initialisation. Pause stops real-time data and, during a theme or font change, detaches the
 * observer. Resume resumes the security manager and clears the kill flag, and destroy marks the
 * app as exiting and clears data manager listeners. Bit flags in mPrivateFlag record these states.
 */
package com.evtanix.sdksupport.independent.controller;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.evtanix.android.component.curve.controller.CurveCtrlNew;
import com.evtanix.android.component.curve.view.CurveConfig;
import com.evtanix.android.framework.provider.ui.IHXUiManagerService;
import com.evtanix.android.service.MyTechDataManager;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.lib.utils.PhoneUtils;
import com.evtanix.middleware.MiddlewareProxy;
import com.evtanix.sdksupport.independent.fragment.HXIndependentFragment;
import com.evtanix.securitylib.HXSecurityManager;
import com.evtanix.util.DAUtils;
import com.evtanix.util.Log;

/**
 * 接管activity的生命周期（必须在activity的oncreate(）中构造）
 */
public class HXHostActivityController implements LifecycleObserver {

    /**
     * Bit values combined into mPrivateFlag; each is a distinct power of two, so they can be set
     * and tested independently.
     */
    private static final int FLAG_UI_SETUPDOWN = 1;

    public static final int FLAG_APP_EXITING = 2;

    public static final int FLAG_KILL_APP = 4;

    private static final int FLAG_IS_ACTIVITY_KILLED = 8;

    private int mPrivateFlag = 0;

    public static final String TAG = "MainActivityController";

    private final AppCompatActivity mActivity;

    private final HXIndependentFragment mFragment;

    private DisplayMetrics displayMetrics;

    /**
     * 0 for a normal start, 1 after recreation for a theme change, 2 after recreation for a font
     * change, as read by isRecreateByTheme and isRecreateByFontSetting.
     */
    private int mCreateType = 0;

    /**
     * Set by changeTheme or changeFontSize and not cleared in this class; while either is set,
     * onPause stops observing the lifecycle.
     */
    private boolean isDuringThemeChange;
    private boolean isDuringFontSizeChange;

    public HXHostActivityController(AppCompatActivity appCompatActivity, HXIndependentFragment hxIndependentFragment) {
        this(appCompatActivity, hxIndependentFragment, 0);
    }

    public HXHostActivityController(AppCompatActivity appCompatActivity, HXIndependentFragment hxIndependentFragment, int createType) {
        mActivity = appCompatActivity;
        mFragment = hxIndependentFragment;
        mCreateType = createType;
        // Lifecycle.addObserver must run on the main thread, so registration goes through
        // runOnUiThread, which runs it at once when already on that thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mActivity.getLifecycle().addObserver(HXHostActivityController.this);
            }
        });
    }

    private void initialize() {
        IHXUiManagerService uiService = MiddlewareProxy.getUiManagerService();
        // FLAG_UI_SETUPDOWN is set only when the service exists and the fragment has been attached
        // to it.
        if (uiService != null) {
            uiService.attachHXUiContainer(mFragment);
            setFlag(FLAG_UI_SETUPDOWN);
        }

        // A theme recreation skips all further setup; a font recreation only recomputes curve
        // dimensions before returning.
        if (isRecreateByTheme()) {
            return;
        }
        if (isRecreateByFontSetting()) {
            CurveConfig.initDimensions();

            return;
        }

        CurveCtrlNew.getInstance().init();
        // 网络状态变化过滤器（未注册）
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        //清除非可清除缓存数据
        PhoneUtils.clearUnclearableCache();
    }

    private void needRecycleWhenOnDestory() {
        setFlag(FLAG_APP_EXITING);
        //清除全局listener 通信service 持有的Activity 引用问题
        MyTechDataManager.getInstance().clearListeners();
    }


    public void changeFontSize(float rate) {
        Log.debug(TAG, "changeFontSize rate = " + rate);
        isDuringFontSizeChange = true;
    }

    public void changeTheme(boolean toDay) {
        Log.debug(TAG, "changeTheme isDay = " + toDay);

        // 0 is day and 1 is night; for example toDay=false with current theme 0 gives nextTheme 1
        // and calls changeMode, while current theme 1 leaves the theme alone.
        int nextTheme = toDay ? 0 : 1;
        if (ThemeManager.getCurrentTheme() != nextTheme) {
            ThemeManager.changeMode(nextTheme);
        }

        isDuringThemeChange = true;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        Log.debug(TAG, "MainActivityController -> onCreate");
        // Filled before initialize(), so getDisplayMetrics() returns null until ON_CREATE has been
        // handled.
        WindowManager wm = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
        displayMetrics = new DisplayMetrics();
        Display display = wm.getDefaultDisplay();
        // 增加默认dm
        display.getMetrics(displayMetrics);

        initialize();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        Log.debug(TAG, "MainActivityController -> onDestroy");
        needRecycleWhenOnDestory();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        Log.debug(TAG, "MainActivityController -> onPause");
        MiddlewareProxy.requestStopRealTimeData();

        // 切换主题或字体期间不再接收生命周期回调
        if (isDuringThemeChange || isDuringFontSizeChange) {
            if (mActivity != null) {
                mActivity.getLifecycle().removeObserver(this);
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        Log.debug(TAG, "MainActivityController -> onResume");
        HXSecurityManager.getInstance().resume();
        // Clears only FLAG_KILL_APP and leaves the other bits: with mPrivateFlag 7, flag is 4 and
        // the result is 3.
        int flag = mPrivateFlag & FLAG_KILL_APP;
        mPrivateFlag &= ~flag;

        DAUtils.report(false);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        Log.debug(TAG, "MainActivityController -> onStart");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        Log.debug(TAG, "MainActivityController -> onStop");
    }

    private boolean isRecreateByTheme() {
        return mCreateType == 1;
    }

    private boolean isRecreateByFontSetting() {
        return mCreateType == 2;
    }


    private void setFlag(int flag) {
        mPrivateFlag |= flag;
    }

    /**
     * True only if every bit of flag is set: with mPrivateFlag 3, isFlag(1) is true and isFlag(5)
     * is false; isFlag(0) is always true.
     */
    public boolean isFlag(int flag) {
        return (mPrivateFlag & flag) == flag;
    }


    public DisplayMetrics getDisplayMetrics() {
        return displayMetrics;
    }
}
