/*
 * After inflation, this LinearLayout sizes its first child to the screen width and a computed
 * height. The height is the full screen height, or 23 rows of the hxui_dp_30 dimension when
 * tradeDetailCompact is set.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.evtanix.base.core.property.HqCorePropertyUtils;
import com.evtanix.lib.utils.ScreenUtils;
import com.evtanix.plat.android.R;

/**
 * 逐笔成交明细页签容器
 */
public class Level2TradeDetailPageTabContainer extends LinearLayout {


    public Level2TradeDetailPageTabContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public Level2TradeDetailPageTabContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Level2TradeDetailPageTabContainer(Context context) {
        super(context);
    }


    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        setParam();
    }

    public void setParam() {

        View level2TradeDetailPageTab = this.getChildAt(0);

        // Without a child nothing is resized. Only child 0 is ever sized.
        if(level2TradeDetailPageTab == null) return;

        int h = ScreenUtils.getScreenHeight();

        if(HqCorePropertyUtils.getProperty().tradeDetailCompact){
            // For example, if the dimension resolves to 90 px, the height becomes 90 × 23 = 2070
            // px.
            h =  getResources().getDimensionPixelSize(R.dimen.hxui_dp_30)*23;
        }

        // Replaces the child's layout params entirely, so any margins or weight set in XML are
        // dropped.
        level2TradeDetailPageTab.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(), h));
    }

}
