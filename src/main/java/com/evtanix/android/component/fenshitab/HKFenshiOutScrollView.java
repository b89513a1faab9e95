/*
 * Subclass of FenshiOutScrollView that changes two hit tests. isHitCjmx treats a point in the
 * detail container as a hit under the price-area conditions, or when the price button is a
 * PriceHGTRight. The size fallback in isPointInView uses page_gg_price_button instead of
 * page_gg_center_right.
 */
package com.evtanix.android.component.fenshitab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.evtanix.android.component.PriceHGTRight;
import com.evtanix.plat.android.R;

/**
 * Description : 港股分时外层滑动控件
 */
public class HKFenshiOutScrollView extends FenshiOutScrollView {

    public HKFenshiOutScrollView(Context context) {
        super(context);
    }

    public HKFenshiOutScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HKFenshiOutScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean isHitCjmx(int x, int y) {
        if (isPointInView(contentContainer, x, y, true)) {
            View price_button = findViewById(R.id.page_gg_price_button);
            TextView wudangTitle = (TextView) findViewById(R.id.head_wudang);
            if (wudangTitle == null || (price_button != null && price_button.getVisibility() == View.GONE) || price_button instanceof PriceHGTRight) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isPointInView(View view, int x, int y, boolean resetSize) {
        if (view != null) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            int left = location[0];
            int top = location[1];

            int viewWidth = view.getWidth();
            int viewHeight = view.getHeight();
            if ((viewWidth == 0 || viewHeight == 0) && resetSize) {
                View test_button = findViewById(R.id.page_gg_price_button);
                if (test_button != null) {
                    viewWidth = test_button.getWidth();
                    viewHeight = test_button.getHeight();
                }
            }
            return x >= left && x <= left + viewWidth && y >= top && y <= top + viewHeight;
        }
        return false;
    }
}
