/*
 * Page container that owns a StockTypePresenterCmpl: the presenter is created when inflation
 * finishes and destroyed when the container is removed. The other container callbacks do nothing.
 * The bottom bar is reported hidden, no menu item is handled, and no title bar structure is given.
 */
package com.evtanix.android.component.hangqing;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuItem;

import com.evtanix.android.framework.ui.view.PageQueueRelativeLayout;
import com.evtanix.android.ui.ComponentContainer;
import com.evtanix.android.ui.TitleBarStruct;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

public class BasicHQContainer extends PageQueueRelativeLayout implements ComponentContainer {
    public StockTypePresenterCmpl presenter;

    public StockTypePresenterCmpl getmIStockTypePresenter() {
        return presenter;
    }

    public BasicHQContainer(Context context) {
        super(context);
    }

    public BasicHQContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BasicHQContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onComponentContainerForeground() {

    }

    @Override
    public void onComponentContainerRemove() {
        // presenter is set only in onFinishInflate, so the container must have been inflated
        // before it is removed; otherwise presenter is still null here.
        presenter.destroy();
    }

    @Override
    public void onComponentContainerBackground() {

    }

    @Override
    public void onPageFinishInflate(HXUIController hxuiController) {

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
    public TitleBarStruct getTitleStruct() {
        return null;
    }

    @Override
    public void onFinishInflate() {
        // Created before the super call, so presenter is already set when the parent's
        // onFinishInflate runs and for anything that call reaches.
        presenter = new StockTypePresenterCmpl();
        super.onFinishInflate();
    }
}
