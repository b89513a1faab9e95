/*
 * Navigation bar that can mark its first tab with a red point and hide itself as the view scroller
 * reports bar visibility. Two styled attributes, read in initialize, switch these features on. The
 * red point also needs a persisted hidden flag to be false, and hiding it on the first tab saves
 * that flag as true.
 */
package com.evtanix.android.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.evtanix.base.constant.HQSPConfig;
import com.evtanix.lib.hxui.widget.navbar.HXUIBaseNavLayout;
import com.evtanix.lib.hxui.widget.toolbar.TabNewsCallBackListener;
import com.evtanix.lib.hxui.widget.viewscroller.HXUIViewScroller;
import com.evtanix.plat.android.R;

public class PageQueueNavBar extends HXUIBaseNavLayout implements TabNewsCallBackListener {

    public boolean redPointHidden = false;
    public boolean showFirstTabRedPoint;
    public boolean invisibleAuto;

    public PageQueueNavBar(Context context) {
        super(context);
    }

    public PageQueueNavBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initialize(Context context, AttributeSet attrs) {
        super.initialize(context, attrs);
        // Both attributes default to false when absent.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HXUIToolBar);
        showFirstTabRedPoint = typedArray.getBoolean(R.styleable.HXUIToolBar_hxui_toolBar_showFirstTabRedPoint, false);
        invisibleAuto = typedArray.getBoolean(R.styleable.HXUIToolBar_hxui_toolBar_invisibleAuto, false);
        typedArray.recycle();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        redPointHidden = HQSPConfig.getBoolean(getContext(),"_sp_hexin_hangqing", "hangqing_hide_reddot_navibar", false);
        toolBar.addTabExitsNewsCallBack(this);
    }

    @Override
    public boolean isTabExistsNews(int position) {
        return showFirstTabRedPoint && !redPointHidden && position == 0;
    }


    @Override
    public boolean needClearTabNews() {
        return true;
    }

    @Override
    public void setViewScroller(HXUIViewScroller viewScroller) {
        super.setViewScroller(viewScroller);
        // Without invisibleAuto no listener is added here, and onBarVisible ignores its calls in
        // that case.
        if (invisibleAuto) {
            viewScroller.addBarChangeVisibleListener(this);
        }
    }

    @Override
    public void onBarVisible(boolean isBarVisible) {
        if (invisibleAuto) {
            this.setVisibility(isBarVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onHideRedPoint(int position) {
        if (showFirstTabRedPoint && position == 0) {
            // Only storage is written here. redPointHidden keeps its value until the next
            // onFinishInflate reads it, so isTabExistsNews can still return true for tab 0 until
            // then.
            HQSPConfig.saveBoolean(getContext(),"_sp_hexin_hangqing", "hangqing_hide_reddot_navibar", true);
        }
    }
}
