/*
 * Container for the funds table layout. It takes its list view from dragable_listview, shows an
 * empty title bar, hides the bottom bar, and sets a white background from the theme on each
 * foreground. The other container callbacks do nothing, and menu items are reported as unhandled.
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

public class HangQingBanKuaiKanZiJinContainer extends HangQingFundsTableContainer implements ComponentContainer {


    public HangQingBanKuaiKanZiJinContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public ListView createListView() {
        return (ListView) findViewById(R.id.dragable_listview);
    }

    @Override
    public TitleBarStruct getTitleStruct() {
        return new TitleBarStruct();
    }

    @Override
    public void onComponentContainerForeground() {
        // The colour is looked up through ThemeManager every time the container comes to the
        // foreground, not once at creation.
        setBackgroundColor(ThemeManager.getColor(getContext(), R.color.white_FFFFFF));
    }

    @Override
    public void onPageFinishInflate(HXUIController hxuiController) {

    }

    @Override
    public boolean getBottomVisiable() {
        return false;
    }

    @Override
    public void onComponentContainerRemove() {

    }

    @Override
    public void onComponentContainerBackground() {

    }

    @Override
    public boolean onMenuItemSelected(MenuItem menuItem) {
        return false;
    }
}
