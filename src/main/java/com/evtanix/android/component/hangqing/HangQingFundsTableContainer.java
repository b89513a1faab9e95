/*
 * Abstract RelativeLayout that holds a stock ListView. A subclass supplies the list through
 * createListView, which is called once in onFinishInflate, and the layout caps its own height when
 * the quote core is not available.
 */
package com.evtanix.android.component.hangqing;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.evtanix.base.HexinUtils;
import com.evtanix.lib.hxui.font.HXUISystemDimensHelper;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

public abstract class HangQingFundsTableContainer extends RelativeLayout {

    public ListView listView;

    public HangQingFundsTableContainer(Context context) {
        super(context);
    }

    public HangQingFundsTableContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HangQingFundsTableContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Subclasses' createListView runs here, so getStockListView returns null until inflation
        // finishes.
        listView = createListView();
    }
    
    /**
     * 由子类提供股票列表View
     * 
     * @return ListView
     */
    public abstract ListView createListView() ;

    /**
     * When HexinUtils.isHqCoreAvailable is true, the parent's height spec passes through
     * unchanged. Otherwise the height is at most the page view group's height minus the title bar
     * and navigation bar heights; for example, 1800 - 150 - 120 = 1530 px.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    	// 高度最多为页面高度减去标题栏与导航栏高度
        super.onMeasure(widthMeasureSpec, 
        		HexinUtils.isHqCoreAvailable() ? heightMeasureSpec :
        
        			MeasureSpec.makeMeasureSpec(HqCoreUtils.getPageViewGroup().getHeight()
            - HexinUtils.getTitleBarHeight(getContext())
            - HXUISystemDimensHelper.getDimensionInt(
            		Utils.getContext(), R.dimen.selfstock_news_navibar_height),
            MeasureSpec.AT_MOST));
    }


    /**
     * 获取股票列表View
     * 
     * @return ListView
     */
    public ListView getStockListView() {

        return listView;

    }

}
