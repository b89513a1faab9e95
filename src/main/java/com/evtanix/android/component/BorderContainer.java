/*
 * A relative layout whose four edge lines are ordinary child views. They are looked up by id after
 * inflation and recoloured on demand with the theme's divider colour.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.evtanix.lib.hxui.utils.HXUIResHelper;
import com.evtanix.plat.android.R;

/**
 * 自带边框描边的布局
 */
public class BorderContainer extends RelativeLayout {

    public View topBorder;
    public View leftBorder;
    public View rightBorder;
    public View bottomBorder;

    public BorderContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BorderContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BorderContainer(Context context) {
        super(context);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        topBorder = findViewById(R.id.top_border);
        leftBorder = findViewById(R.id.left_border);
        rightBorder = findViewById(R.id.right_border);
        bottomBorder = findViewById(R.id.bottom_border);
    }

    /**
     * Call this only after onFinishInflate, because it paints all four fields and each of them
     * must have been found.
     */
    public void setBgStyle() {
        int color = HXUIResHelper.getAttrColor(getContext(), R.attr.hxui_color_divider);
        topBorder.setBackgroundColor(color);
        leftBorder.setBackgroundColor(color);
        rightBorder.setBackgroundColor(color);
        bottomBorder.setBackgroundColor(color);
    }

}
