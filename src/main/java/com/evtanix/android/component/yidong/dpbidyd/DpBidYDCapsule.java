/*
 * Three-tab selector whose tabs are built in code after inflation, each tagged with its index 0, 1
 * or 2. A tap reads the tag, and if it differs from selectedIndex it stores the new index, redraws
 * all tabs through initTheme, and notifies the listener with the old and new index. Tapping the
 * selected tab does nothing and sends no notification. The first selection is 0, but nothing is
 * colored until initTheme is first called from outside.
 */
package com.evtanix.android.component.yidong.dpbidyd;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.plat.android.R;

/**
 *  胶囊式的选择控件
 *  沪 / 深 / 创
 */
public class DpBidYDCapsule extends LinearLayout implements View.OnClickListener {
    /**
     * Must hold one of the INDEX_ constants; for any other value initTheme sets the capsule
     * background but changes none of the tabs.
     */
    public int selectedIndex = 0;
    public OnSelectChangeListener selectChangeListener;
    public static final int INDEX_HU = 0;
    public static final int INDEX_SHEN = 1;
    public static final int INDEX_CHUANG = 2;
    public TextView huTab;
    public TextView shenTab;
    public TextView chuangTab;

    @Override public void onFinishInflate() {
        super.onFinishInflate();
        huTab = new TextView(getContext());
        shenTab = new TextView(getContext());
        chuangTab = new TextView(getContext());
        // Pixel size from a dimension resource, applied below with COMPLEX_UNIT_PX so it is not
        // scaled again.
        float textSize = getResources().getDimensionPixelSize(R.dimen.font_28);
        int tabHeight = getResources().getDimensionPixelSize(R.dimen.hxui_dp_28);
        int tabWidth = getResources().getDimensionPixelSize(R.dimen.hxui_dp_80);
        // All three tabs share this one LayoutParams object, so each gets the same fixed width and
        // height.
        LinearLayout.LayoutParams tabLayoutParams = new LinearLayout.LayoutParams(tabWidth, tabHeight);
        huTab.setGravity(Gravity.CENTER);
        huTab.setText(getResources().getString(R.string.szzs_short_name));
        // The Integer tag is what onClick unboxes to find which tab was tapped.
        huTab.setTag(INDEX_HU);
        shenTab.setGravity(Gravity.CENTER);
        shenTab.setText(getResources().getString(R.string.szcz_short_name));
        shenTab.setTag(INDEX_SHEN);
        chuangTab.setGravity(Gravity.CENTER);
        chuangTab.setText(getResources().getString(R.string.cyb_short_name));
        chuangTab.setTag(INDEX_CHUANG);

        huTab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        shenTab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        chuangTab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        huTab.setOnClickListener(this);
        shenTab.setOnClickListener(this);
        chuangTab.setOnClickListener(this);

        addView(huTab, tabLayoutParams);
        addView(shenTab, tabLayoutParams);
        addView(chuangTab, tabLayoutParams);
    }

    public void initTheme() {
        int normalTextColor = getThemeColor(R.color.hx_hangqing_red_E93030);
        setBackgroundResource(getThemeDrawableRes(R.drawable.capsule_layout_bg_red));
        switch (selectedIndex) {
            case INDEX_HU:
                huTab.setTextColor(Color.WHITE);
                shenTab.setTextColor(normalTextColor);
                chuangTab.setTextColor(normalTextColor);
                // The selected tab gets white text on a red fill, and the others get red text on
                // no background. The outer tabs use drawables, probably for the rounded capsule
                // ends, while the middle one uses a plain color fill.
                huTab.setBackgroundResource(getThemeDrawableRes(R.drawable.capsule_left_bg));
                shenTab.setBackground(null);
                chuangTab.setBackground(null);
                break;
            case INDEX_SHEN:
                huTab.setTextColor(normalTextColor);
                shenTab.setTextColor(Color.WHITE);
                chuangTab.setTextColor(normalTextColor);
                huTab.setBackground(null);
                shenTab.setBackgroundColor(normalTextColor);
                chuangTab.setBackground(null);
                break;
            case INDEX_CHUANG:
                huTab.setTextColor(normalTextColor);
                shenTab.setTextColor(normalTextColor);
                chuangTab.setTextColor(Color.WHITE);
                huTab.setBackground(null);
                shenTab.setBackground(null);
                chuangTab.setBackgroundResource(getThemeDrawableRes(R.drawable.capsule_right_bg));
                break;
        }
    }

    public final int getThemeColor(int id) {
        return ThemeManager.getColor(getContext(), id);
    }

    public final int getThemeDrawableRes(int id) {
        return ThemeManager.getDrawableRes(getContext(), id);
    }


    @Override public void onClick(View v) {
        // Only the three tabs register this listener, and each carries an Integer tag, so the
        // unboxing cast works for them.
        int index = (int) v.getTag();
        if (index == selectedIndex) {
            return;
        }

        // Saved before the update so the listener can receive both the old and the new index.
        int prevIndex = selectedIndex;

        setCurrentIndex(index);

        if (selectChangeListener != null) {
            selectChangeListener.onSelectChanged(prevIndex, selectedIndex);
        }
    }

    private void setCurrentIndex(int index) {
        selectedIndex = index;
        // The change is shown right away by redrawing every tab, so the theme code also serves as
        // the selection renderer.
        initTheme();
    }

    public int getCurrentIndex() {
        return selectedIndex;
    }

    public DpBidYDCapsule(Context context) {
        super(context);
    }

    public DpBidYDCapsule(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DpBidYDCapsule(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // -------------------define interface and listener----------------------------------------------
    public static interface OnSelectChangeListener {
        void onSelectChanged(int prevIndex, int currentIndex);
    }

    public void setSelectChangedListener(OnSelectChangeListener listener) {
        selectChangeListener = listener;
    }
}
