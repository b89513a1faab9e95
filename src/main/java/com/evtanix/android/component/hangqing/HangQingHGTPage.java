/*
 * Hosts this page's header title view and keeps its colors in step with the app theme. Once
 * inflated, it looks up the title child, paints it, then subscribes to theme changes. Each change
 * repaints the title, and removal unsubscribes. Its title bar always gets a freshly inflated
 * search view on the right and a visible left button, and the bottom bar is always shown.
 */
package com.evtanix.android.component.hangqing;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import com.evtanix.android.theme.OnThemeChangeListener;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.ui.ComponentContainer;
import com.evtanix.android.ui.TitleBarStruct;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.plat.android.R;

public class HangQingHGTPage extends LinearLayout  implements ComponentContainer, OnThemeChangeListener {

    public HangQingHGTPage(Context context) {
        super(context);
    }

    public HangQingHGTPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HangQingHGTTitle headerTitle;

    @Override
    public void onPageFinishInflate(HXUIController paramHXUIController) {

    }

    @Override
    public void onComponentContainerForeground() {

    }

    @Override
    public void onComponentContainerBackground() {

    }

    @Override
    public void onComponentContainerRemove() {
        // Undoes the registration made in onFinishInflate so the theme manager stops calling this
        // page.
        ThemeManager.removeThemeChangeListener(this);
    }

    @Override
    public boolean onMenuItemSelected(MenuItem item) {
        return false;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // initViews must run before applyTheme, which calls headerTitle directly; registering last
        // means no theme callback arrives before the title has been found.
        initViews();
        applyTheme();
        ThemeManager.addThemeChangeListener(this);
    }

    private void initViews() {
        headerTitle = (HangQingHGTTitle) findViewById(R.id.hgt_header_title);
    }

    private void applyTheme() {
        headerTitle.initTheme();
    }

    @Override
    public boolean getBottomVisiable() {
        return true;
    }

    @Override
    public TitleBarStruct getTitleStruct() {
        final TitleBarStruct titleStruct = new TitleBarStruct();
        View rightView = LayoutInflater.from(getContext()).inflate(R.layout.view_title_search, null, false);
        titleStruct.setRightView(rightView);
        titleStruct.setLeftVisible(true);
        return titleStruct;
    }


    @Override
    public void notifyThemeChanged() {
        applyTheme();
    }
}
