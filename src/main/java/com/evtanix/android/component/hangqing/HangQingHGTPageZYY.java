/*
 * A page that holds a money component and a table and keeps both themed. After inflation it finds
 * the two children by id, applies the theme to them, then listens for theme changes until the
 * container is removed. Whether the bottom bar shows and whether the title bar's left button shows
 * both come from the core property object, read on each call.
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
import com.evtanix.base.core.property.HqCorePropertyUtils;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.plat.android.R;

/**
 * Displays the HGT/SGT money component and table.
 */
public class HangQingHGTPageZYY extends LinearLayout  implements ComponentContainer, OnThemeChangeListener {

    public HangqingHgtOrSgtMoneyComponent moneyComponent;
    public HangQingHgtOrSgtTable table;

    public HangQingHGTPageZYY(Context context) {
        super(context);
    }

    public HangQingHGTPageZYY(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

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
        // Pairs with the listener added in onFinishInflate.
        ThemeManager.removeThemeChangeListener(this);
    }

    @Override
    public boolean onMenuItemSelected(MenuItem item) {
        return false;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Both children must be looked up before applyTheme, which calls them without null checks.
        initViews();
        applyTheme();
        ThemeManager.addThemeChangeListener(this);
    }

    private void initViews() {
        moneyComponent = (HangqingHgtOrSgtMoneyComponent) findViewById(R.id.hgt_zj);
        table = (HangQingHgtOrSgtTable) findViewById(R.id.table);
    }

    private void applyTheme() {
        // Theme work for the money component is its initArrow call; the table repaints through
        // initTheme.
        moneyComponent.initArrow();
        table.initTheme();
    }

    @Override
    public boolean getBottomVisiable() {
       // Read fresh on each call, so a change to coreBottomBar shows up the next time the
       // container is asked.
       return HqCorePropertyUtils.getProperty().coreBottomBar;
    }

    @Override
    public TitleBarStruct getTitleStruct() {
        final TitleBarStruct titleStruct = new TitleBarStruct();
        View rightView = LayoutInflater.from(getContext()).inflate(R.layout.view_title_search, null, false);
        titleStruct.setRightView(rightView);
        // Left visibility is the inverse of notShowTitleLeftMenu, re-read each time the title
        // bar is built.
        titleStruct.setLeftVisible(!HqCorePropertyUtils.getProperty().notShowTitleLeftMenu);
        return titleStruct;
    }


    @Override
    public void notifyThemeChanged() {
        applyTheme();
    }
}
