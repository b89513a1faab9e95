/*
 * Overlays a hidden header row on a tech-setting frame, shown or hidden later through showTopView.
 * onFinishInflate requires a MyTechSettingOutScrollView with id mytechScroll and throws otherwise.
 * It then inflates the header, colors its title and background from theme attributes, and adds it
 * at the top with an hxui_dp_35 height.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evtanix.lib.hxui.utils.HXUIResHelper;
import com.evtanix.plat.android.R;

/**
 * 指标设置视图 + 隐藏的Top View
 */
public class MyTechSettingFrameLayout extends FrameLayout {
    private View topView;

    public MyTechSettingFrameLayout(Context context) {
        super(context);
    }

    public MyTechSettingFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTechSettingFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        MyTechSettingOutScrollView scrollView = findViewById(R.id.mytechScroll);
        if (scrollView == null) {
            // Failing here at inflation surfaces a layout that lacks the scroll child immediately
            // instead of later.
            throw new NullPointerException("MyTechSettingFrameLayout Must contain one MyTechSettingOutScrollView");
        }
        int headHeight = getResources().getDimensionPixelSize(R.dimen.hxui_dp_35);
        topView = LayoutInflater.from(getContext()).inflate(R.layout.view_mytech_setting_tablehead_unit, null);
        if (topView == null) {
            throw new NullPointerException("mTopView is null");
        }
        TextView headTitle = (TextView) topView.findViewById(R.id.tv_techname);
        // The title is colored only when the inflated header contains tv_techname.
        if (headTitle != null) {
            int headColor = HXUIResHelper.getAttrColor(getContext(), R.attr.hxui_color_text3);
            headTitle.setTextColor(headColor);
        }
        int bg = HXUIResHelper.getAttrColor(getContext(), R.attr.hxui_color_bg_global);
        topView.setBackgroundColor(bg);
        topView.bringToFront();
        // Starts INVISIBLE rather than GONE, and showTopView also hides it as INVISIBLE, so it is
        // never removed from layout.
        topView.setVisibility(View.INVISIBLE);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                headHeight, Gravity.TOP);
        // Added after the inflated children, so it draws above them in the frame.
        addView(topView, params);
    }

    public void showTopView(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.INVISIBLE;
        // Does nothing before inflation, while topView is still null.
        if (topView != null) {
            topView.setVisibility(visibility);
        }
    }
}
