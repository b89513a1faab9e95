/*
 * A page with no content that fulfils the Component and ComponentContainer callbacks, most of them
 * as no-ops. It shows a title bar without the left element and hides the bottom bar. Each time it
 * comes to the foreground it repaints its background from the theme. Subclasses such as
 * CommonBlankLandPage override the callbacks to add behaviour.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.widget.LinearLayout;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.ui.Component;
import com.evtanix.android.ui.ComponentContainer;
import com.evtanix.android.ui.TitleBarStruct;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.plat.android.R;

/**
 * 无操作空白页面
 */
public class CommonBlankPage extends LinearLayout implements Component, ComponentContainer {

    public CommonBlankPage(Context context) {
        super(context);
    }

    public CommonBlankPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonBlankPage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Returns 0 for any notification without inspecting it.
     */
    @Override
    public int OnNotifyProcess(String notification) {
        return 0;
    }

    /**
     * Builds a fresh TitleBarStruct on each call, with only the left element hidden.
     */
    @Override
    public TitleBarStruct getTitleStruct() {
        TitleBarStruct titleBarStruct = new TitleBarStruct();
        titleBarStruct.setLeftVisible(false);
        return titleBarStruct;
    }

    @Override
    public boolean getBottomVisiable() {
        return false;
    }

    @Override
    public boolean onMenuItemSelected(MenuItem menuItem) {
        return false;
    }

    @Override
    public void onActivity() {

    }

    @Override
    public void onBackground() {

    }

    /**
     * The colour is looked up on every foreground, so the background follows the theme in effect
     * at that moment.
     */
    @Override
    public void onForeground() {
        setBackgroundColor(ThemeManager.getColor(getContext(), R.color.global_bg));
    }

    @Override
    public void onPageFinishInflate(HXUIController HXUIController) {

    }

    @Override
    public void onRemove() {

    }

    @Override
    public void parseRuntimeParam(EQParam param) {

    }

    @Override
    public void unlock() {

    }

    @Override
    public void lock() {

    }

    @Override
    public void onComponentContainerForeground() {

    }

    @Override
    public void onComponentContainerBackground() {

    }

    @Override
    public void onComponentContainerRemove() {

    }
}
