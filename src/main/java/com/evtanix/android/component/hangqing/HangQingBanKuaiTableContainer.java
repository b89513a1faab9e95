/*
 * RelativeLayout container that, after inflation, finds its HangQingBankuaiTable by id and sets
 * the theme's global background colour. It offers a title bar with a search view on the right and
 * hides the bottom bar. The lifecycle callbacks are empty, and menu selections return false.
 */
package com.evtanix.android.component.hangqing;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.widget.RelativeLayout;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.ui.ComponentContainer;
import com.evtanix.android.ui.TitleBarStruct;
import com.evtanix.base.TitleBarViewBuilder;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.plat.android.R;

public class HangQingBanKuaiTableContainer extends RelativeLayout implements ComponentContainer {
    /**
     * Null until onFinishInflate has run.
     */
    public HangQingBankuaiTable table;

    public HangQingBanKuaiTableContainer(Context context) {
        super(context);
    }

    public HangQingBanKuaiTableContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public TitleBarStruct getTitleStruct() {
        TitleBarStruct struct = new TitleBarStruct();
        // A new search view is built on every call, not cached.
        struct.setRightView(TitleBarViewBuilder.createSearchTitleView(getContext()));
        return struct;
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
    public void onComponentContainerForeground() {

    }

    @Override
    public void onComponentContainerBackground() {
        
    }

    @Override
    public boolean onMenuItemSelected(MenuItem menuItem) {
        return false;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        table = findViewById(R.id.table);

        // The background is applied once at inflation and is not reapplied on foreground.
        setBackgroundColor(ThemeManager.getColor(getContext(), R.color.global_bg));
    }
}
