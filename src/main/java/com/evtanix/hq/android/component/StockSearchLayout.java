/*
 * Acts as a page container around a StockSearch child. The constructor reads frameid and pageid
 * from the XML attributes, and onFinishInflate passes them to the child once it can be found. The
 * title bar's left item follows the child's titleBarVisible. The bottom bar is reported hidden,
 * menu items are not handled, and the lifecycle callbacks do nothing.
 */
package com.evtanix.hq.android.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.widget.LinearLayout;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.ui.ComponentContainer;
import com.evtanix.android.ui.TitleBarStruct;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.plat.android.R;

public class StockSearchLayout extends LinearLayout implements ComponentContainer {

    public StockSearch stockSearch;
    /**
     * Keeps -1 when the attribute is absent or attrs is null.
     */
    public int frameId = -1;
    public int pageId = -1;

    public StockSearchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        if (context != null && attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StockSearch);
            frameId = typedArray.getInt(R.styleable.StockSearch_frameid, -1);
            pageId = typedArray.getInt(R.styleable.StockSearch_pageid, -1);
            // Returns the TypedArray to the pool; it must not be read after this.
            typedArray.recycle();
        }
    }

    @Override
    public TitleBarStruct getTitleStruct() {
        TitleBarStruct titleBarStruct = new TitleBarStruct();
        if (stockSearch != null) {
            // If no StockSearch child was found, the struct keeps its default left visibility.
            titleBarStruct.setLeftVisible(stockSearch.titleBarVisible());
        }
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
    public void onPageFinishInflate(HXUIController hxuiController) {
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

    @Override
    public void onFinishInflate() {
        // frameId and pageId are already filled because readAttributes ran in the constructor,
        // before inflation finished.
        stockSearch = (StockSearch) findViewById(R.id.stocksearch);
        if (stockSearch != null) {
            stockSearch.setFrameIdAndPageId(frameId, pageId);
        }
        super.onFinishInflate();
        setBackgroundColor(ThemeManager.getColor(getContext(), R.color.global_bg));
    }
}
