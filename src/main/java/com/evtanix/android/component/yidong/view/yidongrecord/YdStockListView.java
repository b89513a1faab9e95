/*
 * Shows a list of stock entries as a two-column grid of YdStockInfoView children. setmStockInfos
 * stores the list, and updateStockViews rebinds the existing children in order, creates any
 * missing ones through createStockInfoView and removes the surplus. Each child's id is
 * BASE_VIEW_ID plus its index, and later children point at those ids in their layout rules, so
 * child order must follow list order. Incoming ZDF data is written into the matching held entries,
 * and then the views are rebound.
 */
package com.evtanix.android.component.yidong.view.yidongrecord;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.evtanix.android.component.yidong.IZDFDataReceiveListener;
import com.evtanix.android.component.yidong.YidongStockInfo;
import com.evtanix.lib.hxui.font.HXUISystemDimensHelper;
import com.evtanix.plat.android.R;

import java.util.ArrayList;

/**
 * 异动股票列表view
 */

public class YdStockListView extends RelativeLayout implements IZDFDataReceiveListener{

    /**
     * stockinfo view的起始id
     */
    public static final int BASE_VIEW_ID = 10000001;

    /**
     * Holds the caller's list itself, not a copy; onZDFDataRecived writes into its elements.
     */
    public ArrayList<YidongStockInfo> stockInfos;

    public YdStockListView(Context context) {
        super(context);
    }

    public YdStockListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YdStockListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Replaces the held list and rebuilds the children at once; a null or empty list removes every
     * child.
     */
    public void setmStockInfos(ArrayList<YidongStockInfo> mStockInfos) {
       // 设置股票信息
        this.stockInfos = mStockInfos;
        updateStockViews();
    }

    public final void updateStockViews() {
        if(stockInfos == null || stockInfos.size() == 0){
            removeAllViews();
            return;
        }
        // This width applies only to newly created children; reused children keep the layout
        // params they were created with.
        int widthPxalgin = HXUISystemDimensHelper.getDimensionPixelSize(getContext(), R.dimen.hx_hangqing_dpyd_stockinfo_item_width);
        int childCount = getChildCount();
        int adapterCount = stockInfos.size();
        for(int i = 0; i < adapterCount; i++){
            YidongStockInfo stockInfo = stockInfos.get(i);
            // Reuse the child at the same position. For example, with 5 children and 3 entries,
            // children 0 to 2 get new data and children 3 and 4 are removed below.
            if(i < childCount){
                View child = getChildAt(i);
                if(child instanceof YdStockInfoView){
                    YdStockInfoView infoView = (YdStockInfoView) child;
                    infoView.setmStockInfo(stockInfo);
                    infoView.setmIndex(i);
                } else {
                    throw new IllegalArgumentException("child is not PanKouIndustryItem ");
                }
            } else {
                // Even indices form the left column. Here i equals the current child count, so
                // addView at i appends.
                YdStockInfoView itemView = createStockInfoView(( i % 2 == 0), widthPxalgin,i);
                if (itemView != null) {
                    itemView.setmStockInfo(stockInfo);
                    itemView.setmIndex(i);
                    addView(itemView, i);
                }
            }
        }
        // Trim children left over from a longer earlier list.
        if(adapterCount < childCount ){
            if(adapterCount > 0){
                removeViews(adapterCount, childCount - adapterCount);
            }
        }
    }
    /**
     * Asks each YdStockInfoView child to redraw, without rebinding data or changing the layout.
     */
    public void initTheme() {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = getChildAt(i);
            if (view != null && view instanceof YdStockInfoView) {
                view.invalidate();
            }
        }
    }

    /**
     * 创建股票信息控件
     *
     * @param isLeft       是否位于左列
     * @param widthPxalgin 控件宽度
     * @param index        控件索引，从0开始
     * @return 股票信息控件
     */
    public final YdStockInfoView createStockInfoView(boolean isLeft, int widthPxalgin, int index) {
        YdStockInfoView stockInfoView = new YdStockInfoView(getContext());
        LayoutParams childParams = new LayoutParams(widthPxalgin, getResources().getDimensionPixelSize(R.dimen.hx_hangqing_dpyd_stockinfo_item_height));

        // 左侧
        if (isLeft) {
            childParams.addRule(ALIGN_PARENT_LEFT);
        }

        // 第一行
        if (index == 0 || index == 1) {
            childParams.addRule(ALIGN_PARENT_TOP);
        } else { // 剩余的行

            // Rows after the first sit under the view two positions earlier, which is in the same
            // column: index 4 goes below id BASE_VIEW_ID + 2.
            childParams.addRule(BELOW, BASE_VIEW_ID - 2 + index);
            childParams.topMargin = getResources().getDimensionPixelSize(R.dimen.hx_hangqing_dpyd_stockinfo_item_margintop);
        }

        // 右侧
        if ((index + 1) % 2 == 0) {
            // Odd indices form the right column and sit right of the previous view: index 3 goes
            // right of BASE_VIEW_ID + 2.
            childParams.addRule(RIGHT_OF, BASE_VIEW_ID - 1 + index);
            childParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.dpyd_stockinfo_item_marginleft);
        }

        stockInfoView.setLayoutParams(childParams);

        // Later children name this id in their BELOW and RIGHT_OF rules.
        stockInfoView.setId(BASE_VIEW_ID + index);
        return stockInfoView;
    }

    /**
     * For each held entry, copies the ZDF value and color from the first incoming entry that
     * isSameStockInfo matches, then rebinds. Incoming stocks missing from the held list are
     * ignored, and null or empty input on either side changes nothing.
     */
    @Override
    public void onZDFDataRecived(ArrayList<YidongStockInfo> stockInfos) {
        if(stockInfos == null || stockInfos.size() == 0){
            return;
        }
        if(this.stockInfos == null || this.stockInfos.size() == 0){
            return;
        }
        for(YidongStockInfo stockInfo: this.stockInfos){
            for(YidongStockInfo info : stockInfos){
                if( stockInfo.isSameStockInfo(info)){
                    stockInfo.mZDFValue = info.mZDFValue;
                    stockInfo.mZDFColor = info.mZDFColor;
                    break;
                }
            }
        }
        updateStockViews();
    }
}
