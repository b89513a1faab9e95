/*
 * Nav layout that pairs a tool bar with a view scroller and adds skin and font-setting support.
 * Construction first runs initialize, which creates the skin background helper inside the super
 * constructor, and then creates the font helper. onFinishInflate finds the tool bar and registers
 * this layout on it. setupWithAdapter stores the adapter and hands its items and selected index to
 * the tool bar. Page focus changes go to the tool bar and make the layout visible, and selected
 * index changes move the view scroller.
 */
package com.evtanix.lib.hxui.widget.navbar;

import android.content.Context;
import android.util.AttributeSet;

import com.evtanix.lib.hxui.font.HXUIIgnoreFontSettingHelper;
import com.evtanix.lib.hxui.theme.skin.HXUISkinBackgroundHelper;
import com.evtanix.lib.hxui.theme.skin.HXUISkinSupportable;
import com.evtanix.lib.hxui.widget.navbar.adapter.HXUIPageNavAdapter;
import com.evtanix.lib.hxui.widget.toolbar.HXUIToolBar;
import com.evtanix.lib.hxui.widget.viewscroller.listener.OnBarChangeVisibleListener;
import com.evtanix.plat.android.R;

public class HXUIBaseNavLayout extends HXUIAbsNavLayout<HXUIPageNavAdapter> implements HXUISkinSupportable, IndexChangeListener, OnBarChangeVisibleListener
{
    /**
     * Null until onFinishInflate finds R.id.hxui_tool_bar, which the framework calls after
     * inflating from XML; applySkin, pageQueueFocusPageChange and setupWithAdapter dereference it.
     */
    public HXUIToolBar                toolBar;

    /**
     * Set by initialize during the super constructor; a field initializer here would run
     * afterwards and overwrite it.
     */
    public HXUISkinBackgroundHelper  skinBackgroundHelper;

    public HXUIIgnoreFontSettingHelper ignoreFontSettingHelper;

    public HXUIBaseNavLayout(Context context)
    {
        super(context);
        initFontSetting(context, null);
    }

    public HXUIBaseNavLayout(Context context, AttributeSet attributeSet)
    {
        super(context, attributeSet);
        initFontSetting(context, attributeSet);
    }

    private void initFontSetting(Context context, AttributeSet attributeSet)
    {
        ignoreFontSettingHelper = new HXUIIgnoreFontSettingHelper(this);
        ignoreFontSettingHelper.readAttributes(context, attributeSet, 0);
    }

    @Override
    public void applySkin()
    {
        skinBackgroundHelper.applySkin();
        toolBar.applySkin();
    }

    @Override
    public void initialize(Context context, AttributeSet attributeSet)
    {
        super.initialize(context, attributeSet);
        skinBackgroundHelper = new HXUISkinBackgroundHelper(this);
        skinBackgroundHelper.loadAttributes(attributeSet, 0);

    }

    @Override
    public void onFinishInflate()
    {
        super.onFinishInflate();
        toolBar = findViewById(R.id.hxui_tool_bar);
        toolBar.addStateChangeListener(this);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // Margins are applied before measuring, and both specs pass through the same helper before
        // the LinearLayout pass.
        ignoreFontSettingHelper.applyMargins();
        super.onMeasure(ignoreFontSettingHelper.adjustWidthMeasureSpec(widthMeasureSpec), ignoreFontSettingHelper.adjustHeightMeasureSpec(heightMeasureSpec));
    }

    public void onBarVisible(boolean isVisible)
    {

    }

    public void onSelectedIndexChange(int index)
    {
        if ( viewScroller != null )
        {
            viewScroller.setCurrentView(index);
        }
    }

    public void pageQueueFocusPageChange(int fromPageIndex, int toPageIndex, int focusPageIndex)
    {
        toolBar.pageQueueFocusPageChange(focusPageIndex);
        setVisibility(VISIBLE);
    }

    @Override
    public void setupWithAdapter(HXUIPageNavAdapter adapter)
    {
        super.setupWithAdapter(adapter);
        toolBar.initToolBarModel(adapter.getItems(), adapter.getSelectedIndex());
    }
}
