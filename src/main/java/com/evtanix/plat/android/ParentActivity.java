/*
 * Base activity that installs a theme skin delegate and keeps a StatusBarConfig of the status
 * bar's mode, colour, light icons and visibility, applying each change through BarUtils. Every
 * setContentView variant passes the new root view to attachRootView. In NORMAL mode a top margin
 * equal to the status bar height is added to that root, and FIT_WINDOWS_CONTENT removes it. The
 * config is built in onCreate, so none of the status bar methods may run before it.
 */
package com.evtanix.plat.android;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.app.property.HxPropertyUtils;
import com.evtanix.lib.hxui.theme.skin.HXUISkinDelegate;
import com.evtanix.lib.hxui.utils.HXUIResHelper;
import com.evtanix.lib.utils.BarUtils;
import com.evtanix.lib.utils.RomUtils;
import com.evtanix.lib.utils.Utils;

/**
 * Activity 基类
 */
public abstract class ParentActivity extends RazorActivity {
    /**
     * Static monitor shared by all instances, held while statusTranslucent switches mode and
     * colour together.
     */
    private static final byte[] lock = new byte[0];
    private static final String ACTIVITY_KILLED = "killed";

    private StatusBarConfig mStatusBarConfig;

    private View mRootView;

    private HXUISkinDelegate mHXUISkinDelegate;
    //应用的沉浸式状态栏是否跟随主题切换，值为R.bool.is_status_bar_light_mode_follow_theme
    private final boolean isStatusBarFollowTheme = Utils.getApp().getResources().getBoolean(R.bool.is_status_bar_light_mode_follow_theme);

    public boolean getCurrentStatusBarColorIsDecor() {
        return this.mStatusBarConfig.isColorIsDecor();
    }

    public int getCurrentStatusBarColorRes() {
        return this.mStatusBarConfig.getColorRes();
    }

    public boolean getCurrentStatusBarLightMode() {
        return this.mStatusBarConfig.isLightMode();
    }

    public StatusBarConfig.MODE getCurrentStatusMode() {
        return this.mStatusBarConfig.getMode();
    }

    public Resources getResources() {
        // When the config property is set, resources come from the application context. The
        // exception is Android Q on a ROM that RomUtils.isTargetRom reports, where the activity's
        // own resources are kept. Any exception from that check falls through to the application
        // path.
        Boolean b = HxPropertyUtils.getConfigProperty().useApplicationResources;
        if (b) {
            try {
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q && RomUtils.isTargetRom()) {
                    return super.getResources();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            Context ctx = this.getApplicationContext();
            // Falls back to the activity's own resources if there is no application context.
            return ctx != null ? ctx.getResources() : super.getResources();
        } else {
            return super.getResources();
        }
    }

    public StatusBarConfig initStatusBarConfig() {
        // Overridable default: title bar colour, not decor, and light icons only when theme
        // following is on and the current theme id is 0.
        return (new StatusBarConfig()).setColorRes(R.color.titlebar_background_color).setColorIsDecor(false).setLightMode(this.isStatusBarFollowTheme && ThemeManager.getCurrentTheme() == 0);
    }

    public boolean isActivityKilled(Bundle savedInstanceState) {
        // This is true only for a bundle saved by onSaveInstanceState, which always writes the
        // flag. A null bundle means a fresh start and gives false.
        return savedInstanceState != null ? savedInstanceState.getBoolean("killed", false) : false;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void onCreate(Bundle savedInstanceState) {
        // The skin delegate becomes the inflater factory before super.onCreate, so it is in place
        // for every later inflation. LayoutInflater accepts only one factory.
        HXUISkinDelegate skinDelegate = HXUISkinDelegate.create();
        this.getLayoutInflater().setFactory(skinDelegate);
        super.onCreate(savedInstanceState);
        this.mHXUISkinDelegate = skinDelegate;
        ThemeManager.addSkinDelegate(this.mHXUISkinDelegate);

        // The config must exist before any status bar call. ignoreCheck forces the initial
        // visibility, mode margin and bar state to be applied even though visible already defaults
        // to true.
        this.mStatusBarConfig = this.initStatusBarConfig();
        this.updateStatusBarVisibility(this.mStatusBarConfig.visible, true);
    }

    public void onDestroy() {
        super.onDestroy();
        // Clears and unregisters the delegate once, then nulls it so a repeat call does nothing.
        if(mHXUISkinDelegate != null) {
            mHXUISkinDelegate.clearAll();
            ThemeManager.removeSkinDelegate(mHXUISkinDelegate);
            this.mHXUISkinDelegate = null;
        }
    }

    public void onResume() {
        super.onResume();
        // Reapplies the stored config on every resume, recomputing light mode from the current
        // theme.
        this.refreshStatusBar();
    }

    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Marks the saved state so that isActivityKilled can tell a restore from a fresh launch.
        outState.putBoolean("killed", true);
    }

    public void refreshStatusBar() {
        // Hidden bars are left alone. A colour resource of 0 means none was chosen, so the colour
        // step is skipped.
        if (this.mStatusBarConfig.isVisible()) {
            this.setMode(this.mStatusBarConfig.getMode());
            if (this.getCurrentStatusBarColorRes() != 0) {
                this.setStatusBarColor(this.getCurrentStatusBarColorRes(), this.getCurrentStatusBarColorIsDecor());
            }

            // Light mode is recomputed from the theme here, not taken from the stored config.
            this.setStatusBarLightMode(this.isStatusBarFollowTheme && ThemeManager.getCurrentTheme() == 0);
        }

    }

    public void setContentView(int layoutResID) {
        // Inflated with no parent so the created root itself reaches attachRootView; without a
        // parent, the root's own layout params are not applied.
        View contentView = this.getLayoutInflater().inflate(layoutResID, (ViewGroup)null);
        super.setContentView(contentView);
        this.attachRootView(contentView);
    }

    public void setStatusBarColor(int color) {
        this.setStatusBarColor(color, false);
    }

    public void setStatusBarLightMode(boolean lightModal) {
        this.mStatusBarConfig.setLightMode(lightModal);
        BarUtils.setStatusBarLightMode(this, lightModal);

    }

    public void setStatusBarVisibility(boolean visible) {
        this.updateStatusBarVisibility(visible, false);
    }

    public void statusTranslucent(boolean isTranslucent) {
        synchronized(lock) {
            // Translucent gives FIT_WINDOWS_CONTENT with a transparent bar; otherwise NORMAL with
            // the title bar colour.
            this.setMode(isTranslucent ? StatusBarConfig.MODE.FIT_WINDOWS_CONTENT : StatusBarConfig.MODE.NORMAL);
            if (isTranslucent) {
                this.setStatusBarColor(R.color.transparent);
            } else {
                this.setStatusBarColor(R.color.titlebar_background_color);
            }

        }
    }

    /**
     * 附着RootView,
     * 用于设置不同模式下所以内边距
     */
    public final void attachRootView(View rootView) {
        // Kept so that later setMode and visibility changes can adjust this view's margin.
        mRootView = rootView;
        if (mStatusBarConfig.visible) {
            if (this.mStatusBarConfig.mode == StatusBarConfig.MODE.NORMAL) {
                BarUtils.addMarginTopEqualStatusBarHeight(rootView);
            }
            //如果自己设置了沉浸状态栏，强制刷新一下
            if (!mStatusBarConfig.isColorIsDecor()) {
                refreshStatusBar();
            }
        }
    }

    public void setMode(StatusBarConfig.MODE mode) {
        // Before a root view is attached, only the mode is recorded; attachRootView applies the
        // NORMAL margin later.
        if (this.mRootView != null) {
            if (mode == StatusBarConfig.MODE.NORMAL) {
                BarUtils.addMarginTopEqualStatusBarHeight(this.mRootView);
            } else if (mode == StatusBarConfig.MODE.FIT_WINDOWS_CONTENT) {
                BarUtils.subtractMarginTopEqualStatusBarHeight(this.mRootView);
            }
        }

        this.mStatusBarConfig.setMode2(mode);
    }

    public void setStatusBarColor(int color, boolean colorIsDecor) {
        this.mStatusBarConfig.setColorRes(color);
        this.mStatusBarConfig.setColorIsDecor(colorIsDecor);
        // color is a resource id, resolved against the base context before it reaches BarUtils;
        // the config keeps the id.
        BarUtils.setStatusBarColor(this, HXUIResHelper.resolveColor(this.getBaseContext(), color), colorIsDecor);

    }

    public void setContentView(View view) {
        super.setContentView(view);
        this.attachRootView(view);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.attachRootView(view);
    }

    public final void updateStatusBarVisibility(boolean enable, boolean ignoreCheck) {
        // Acts only on a real change unless ignoreCheck is set. Showing reapplies the current
        // mode's margin, and hiding removes it.
        if (ignoreCheck || this.mStatusBarConfig.isVisible() != enable) {
            this.mStatusBarConfig.setVisible(enable);
            if (enable) {
                this.setMode(this.mStatusBarConfig.getMode());
            } else {
                this.removeStatusBarMargin(this.mStatusBarConfig.getMode());
            }

            BarUtils.setStatusBarVisibility(this, enable);
        }
    }

    public final void removeStatusBarMargin(StatusBarConfig.MODE oldMode) {
        // Only NORMAL mode carries the added margin, so other modes have nothing to remove.
        if (this.mRootView != null && oldMode == StatusBarConfig.MODE.NORMAL) {
            BarUtils.subtractMarginTopEqualStatusBarHeight(this.mRootView);
        }

    }

    public HXUISkinDelegate getHXUISkinDelegate(){
        return this.mHXUISkinDelegate;
    }

    /**
     * Mutable status bar settings with chained setters. A new config starts visible, in NORMAL
     * mode, with colour resource 0.
     */
    public static class StatusBarConfig {
        public MODE mode;
        public int colorRes;
        public boolean lightMode;
        public boolean visible;
        public boolean colorIsDecor;

        public int getColorRes() {
            return this.colorRes;
        }

        public StatusBarConfig setColorRes(int colorRes) {
            this.colorRes = colorRes;
            return this;
        }

        public StatusBarConfig setMode2(MODE mode) {
            this.mode = mode;
            return this;
        }

        public StatusBarConfig setColorIsDecor(boolean colorIsDecor) {
            this.colorIsDecor = colorIsDecor;
            return this;
        }

        public MODE getMode() {
            return this.mode;
        }

        public StatusBarConfig setLightMode(boolean lightMode) {
            this.lightMode = lightMode;
            return this;
        }

        public StatusBarConfig setVisible(boolean visible) {
            this.visible = visible;
            return this;
        }

        public boolean isColorIsDecor() {
            return this.colorIsDecor;
        }

        public boolean isLightMode() {
            return this.lightMode;
        }

        public boolean isVisible() {
            return this.visible;
        }

        public StatusBarConfig() {
            this.mode = StatusBarConfig.MODE.NORMAL;
            this.visible = true;
        }

        public static enum MODE {
            NORMAL,
            FIT_WINDOWS_CONTENT;
            private MODE() {
            }
            /**
             * Returns a fresh array on every call.
             */
            public static StatusBarConfig.MODE[] allModes() {
                return new StatusBarConfig.MODE[]{NORMAL, FIT_WINDOWS_CONTENT};
            }
        }
    }
}
