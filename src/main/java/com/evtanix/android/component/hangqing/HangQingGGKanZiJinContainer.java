/*
 * Component container for the funds table. It supplies the stock ListView found by id
 * dragable_listview and finds the HangQingGGKanZiJin table after inflation. When it comes to the
 * foreground, it paints a white background and makes the table visible. The remaining container
 * callbacks do nothing or return fixed values: an empty title bar, false for menu items and false
 * for bottom visibility.
 */
package com.evtanix.android.component.hangqing;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.widget.ListView;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.ui.ComponentContainer;
import com.evtanix.android.ui.TitleBarStruct;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.plat.android.R;

public class HangQingGGKanZiJinContainer extends HangQingFundsTableContainer implements
        ComponentContainer {

    public HangQingGGKanZiJin kanZiJinTable;

    @Override
    public void onFinishInflate() {
        // super.onFinishInflate calls createListView, so the list lookup happens before
        // kanZiJinTable is found.
        super.onFinishInflate();
        kanZiJinTable = (HangQingGGKanZiJin) findViewById(R.id.table);
    }

    public HangQingGGKanZiJinContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HangQingGGKanZiJinContainer(Context context) {
        super(context);
    }

    @Override
    public TitleBarStruct getTitleStruct() {
        return new TitleBarStruct();
    }

    @Override
    public void onComponentContainerForeground() {
        setBackgroundColor(ThemeManager.getColor(getContext(), R.color.white_FFFFFF));
        // kanZiJinTable is assigned only in onFinishInflate, so this callback relies on inflation
        // having already run.
        kanZiJinTable.setVisibility(VISIBLE);
    }

    @Override
    public void onComponentContainerBackground() {

    }

    @Override
    public boolean onMenuItemSelected(MenuItem item) {
        return false;
    }

    @Override
    public void onPageFinishInflate(HXUIController hxuiController) {

    }

    @Override
    public ListView createListView() {
        return (ListView) findViewById(R.id.dragable_listview);
    }

    @Override
    public void onComponentContainerRemove() {

    }

    @Override
    public boolean getBottomVisiable() {
        return false;
    }

}
