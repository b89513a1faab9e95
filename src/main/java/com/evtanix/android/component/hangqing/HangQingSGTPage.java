/*
 * Lays out a page that pairs a money component with a table, both found by ID after inflation, and
 * keeps their theme styling current. Inflation binds the two children, applies their arrow and
 * theme setup, and registers the page for theme changes. Each theme change repeats that setup, and
 * removal unregisters the page. The title bar text and whether the bottom bar shows come from the
 * core property object.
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
import com.evtanix.base.core.property.HqCoreProperty;
import com.evtanix.base.core.property.HqCorePropertyUtils;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.plat.android.R;

public class HangQingSGTPage extends LinearLayout implements ComponentContainer, OnThemeChangeListener {

    public HangqingHgtOrSgtMoneyComponent moneyComponent;
    public HangQingHgtOrSgtTable sgtTable;

    public HangQingSGTPage(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
    }

    public HangQingSGTPage(Context paramContext) {
        super(paramContext);
    }

    /**
     * Views are bound before refreshViews, which calls methods on both, and the listener is added
     * only after that setup has run.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        bindViews();
        refreshViews();

        ThemeManager.addThemeChangeListener(this);
    }

    private void bindViews() {
        moneyComponent = (HangqingHgtOrSgtMoneyComponent) findViewById(R.id.sgt_zj);
        sgtTable = (HangQingHgtOrSgtTable) findViewById(R.id.table);
    }

    private void refreshViews() {
        moneyComponent.initArrow();

        sgtTable.initTheme();
    }

    @Override
    public void onPageFinishInflate(HXUIController hxuiController) {

    }

    /**
     * Reads the flag from the core property object on every call rather than caching it.
     */
    @Override
    public boolean getBottomVisiable() {
        HqCoreProperty pu = HqCorePropertyUtils.getProperty();
        return pu.coreBottomBar;
    }

    @Override
    public void onComponentContainerForeground() {

    }

    @Override
    public void onComponentContainerBackground() {

    }

    /**
     * Removes the listener added in onFinishInflate, so a removed page no longer receives theme
     * callbacks.
     */
    @Override
    public void onComponentContainerRemove() {
        ThemeManager.removeThemeChangeListener(this);
    }

    /**
     * Builds a new struct on every call, inflating a fresh search view for the right side and
     * taking the title text from northSouthBoundString.
     */
    @Override
    public TitleBarStruct getTitleStruct() {
        TitleBarStruct titleBarStruct = new TitleBarStruct();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View titleView = inflater.inflate(R.layout.view_title_search, null, false);
        titleBarStruct.setRightView(titleView);
        HqCoreProperty pu = HqCorePropertyUtils.getProperty();
        String title = pu.northSouthBoundString;
        titleBarStruct.setTitle(title);
        return titleBarStruct;
    }

    @Override
    public boolean onMenuItemSelected(MenuItem menuItem) {
        return false;
    }

    /**
     * Reapplies the arrow and table theme setup to match the new theme.
     */
    @Override
    public void notifyThemeChanged() {
        refreshViews();
    }
}
