/*
 * A scroll view that wraps a drag-sort list and scrolls the page itself while an item is dragged
 * near the screen edges. dispatchTouchEvent records the finger's height below the status bar.
 * isNeedToScroll compares that height with the top and bottom thirds of the screen, and
 * onDragScroll moves the page. The position of the table header row is cached as the single view
 * top, and showing or dismissing the top view is passed to a MyTechSettingFrameLayout parent.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.android.view.AbstractScrollView;
import com.evtanix.lib.hxui.utils.HXUIResHelper;
import com.evtanix.lib.utils.BarUtils;
import com.evtanix.lib.utils.ScreenUtils;
import com.evtanix.plat.android.R;
import com.mobeta.android.dslv.DragSortListView;

public class MyTechSettingOutScrollView extends AbstractScrollView implements DragSortListView.OnDragScrollListener{

    public static final String TAG = "MyTechSettingOutScrollView";

    public RelativeLayout gapInfoLayout;
    /**
     * Raw screen Y minus the status bar height, updated on every dispatched touch event.
     */
    public float touchOffsetY = 0;
    public int screenHeight = 0;
    public int statusBarHeight = 0;
    /**
     * These ratios mark the auto-scroll zones. With a screenHeight of 1200, upward scrolling needs
     * touchOffsetY below 396 and downward scrolling needs it above 804.
     */
    public final static float TOP_RATIO = 0.33f;
    public final static float BOTTOM_RATIO = 0.67f;

    public MyTechSettingOutScrollView(Context context) {
        super(context);
    }

    public MyTechSettingOutScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTechSettingOutScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The value is stored before super so that handlers run during this dispatch see the
        // current event's position.
        touchOffsetY = ev.getRawY() - statusBarHeight;
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        gapInfoLayout = (RelativeLayout) findViewById(R.id.tablehead_unit);
        TextView textView = (TextView) gapInfoLayout.findViewById(R.id.tv_techname);
        textView.setTextColor(HXUIResHelper.d(getContext(), R.attr.hxui_color_text3));
        // Both heights stay 0 until inflation finishes. With a screenHeight of 0, the top test
        // would need a negative offset.
        screenHeight = ScreenUtils.getScreenHeight();
        statusBarHeight = BarUtils.getStatusBarHeightByHexin();
    }

    /**
     * 获得TableHeadUnit的Y坐标
     */
    private int getTopOfTableHeadUnit() {
        View layout = gapInfoLayout;
        if (layout != null) {
            return layout.getTop();
        }
        // Without a header layout, the header's top counts as 0.
        return 0;
    }
    
    @Override
    public void dismissTopView(int index) {
        if (getParent() instanceof MyTechSettingFrameLayout) {
            ((MyTechSettingFrameLayout)getParent()).showTopView(false);
        }
    }


    @Override
    public int[] initViewTops() {
        // The header top is computed on the first call only and kept afterwards, so later layout
        // changes don't update it.
        if (viewTops == null) {
            viewTops = new int[1];
            viewTops[0] = getTopOfTableHeadUnit();
        }

        return viewTops;
    }


    // scrollDir 0 scrolls up, 1 scrolls down
    @Override
    public boolean isNeedToScroll(int scrollDir, int y) {
        if (scrollDir == 0 && touchOffsetY < screenHeight*TOP_RATIO){
            return true;
        } else if (scrollDir == 1 && touchOffsetY > screenHeight*BOTTOM_RATIO){
            return true;
        }
        return false;
    }

    @Override
    public void onDragScroll(int scrollDir, int y) {
        // The sign comes only from scrollDir, because y is taken as an absolute value. Direction 0
        // scrolls up by |y| and any other value scrolls down.
        smoothScrollBy(0,(scrollDir==0)? -Math.abs(y):Math.abs(y));
        invalidate();
    }

    @Override
    public void showTopView(int index) {
        // The index is ignored, and nothing happens unless the parent is a
        // MyTechSettingFrameLayout.
        if (getParent() instanceof MyTechSettingFrameLayout) {
            ((MyTechSettingFrameLayout)getParent()).showTopView(true);
        }
    }
}
