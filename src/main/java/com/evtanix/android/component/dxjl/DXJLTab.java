/*
 * Builds a horizontal tab bar of three or four equal-width text labels, with a thin red indicator
 * under them that slides to the selected tab and a 2-pixel divider below. initViews reads a
 * boolean resource to pick the three- or four-tab layout, writes the static layout fractions
 * shared by every instance, builds the views and slides the indicator to tab 0. Each label click
 * goes through onTabClick, which recolors the labels, animates the indicator's TranslationX to
 * that tab's fraction of the screen width and records currentTab, and then notifies the listener.
 * setSelect takes the same path without notifying. Only the one-argument constructor builds the
 * views, so with the attribute-set constructor initViews must run before onTabClick or
 * updateTheme.
 */
package com.evtanix.android.component.dxjl;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;

/**
 * TAB分栏
 */

public class DXJLTab extends LinearLayout {
    /**
     * Property name given to ObjectAnimator, which drives the indicator's translationX through the
     * View setter and getter for that property.
     */
    public static final String PARAM = "TranslationX";
    /**
     * Indicator width as a fraction of screen width. In the three-tab layout a 1080-px screen
     * gives 80/360*1080 = 240 px, two thirds of a 360-px tab.
     */
    public static double LINE_WIDTH_RELATE_SCREEN = 80 / 360.0;
    /**
     * Indicator height in raw pixels, passed straight into LayoutParams.
     */
    public static final int LINE_HEIGHT = 6;
    public static final double LINE_WIDTH_RELATE_SCREEN_KCB = 1 / 6.0;
    /**
     * Left offsets that center the 240-px indicator in each third: on a 1080-px screen, tab 0 gets
     * 20/360*1080 = 60, tab 1 gets 420 and tab 2 gets 780.
     */
    public static double TAB_0_LEFT_MARGIN = 20 / 360.0;
    public static double TAB_1_LEFT_MARGIN = 140 / 360.0;
    public static double TAB_2_LEFT_MARGIN = 260 / 360.0;
    /**
     * Stays 0.0 unless the four-tab branch of initViews assigns it.
     */
    public static double TAB_3_LEFT_MARGIN;
    /**
     * Four-tab offsets: on a 1080-px screen each tab is 270 px wide and the indicator is 180 px,
     * so the offsets are 45, 315, 585 and 855, centering the line in each quarter.
     */
    public static final double TAB_0_LEFT_MARGIN_KCB = 1 / 24.0;
    public static final double TAB_1_LEFT_MARGIN_KCB = 7 / 24.0;
    public static final double TAB_2_LEFT_MARGIN_KCB = 13 / 24.0;
    public static final double TAB_3_LEFT_MARGIN_KCB = 19 / 24.0;
    /**
     * Duration in milliseconds of every indicator slide.
     */
    public static final int DURING = 500;
    public static final String[] INDEX_BAR_NAMES_KCB = {"全部", "自选", "板块", "科创板"};
    public static final String[] INDEX_BAR_NAMES_NOT_KCB = {"全部", "自选", "板块"};
    /**
     * Active name list. Its length decides whether tab 3 is added to the layout. Because it is
     * static, every instance sees the value last written by initViews.
     */
    public static String[] INDEX_BAR_NAMES = INDEX_BAR_NAMES_NOT_KCB;

    public OnTabClickListener2 tabClickListener;
    public View indicatorLine;
    public View bottomLine;
    public int currentTab = 0;
    public TextView tab0Label, tab1Label, tab2Label, tab3Label;
    /**
     * Display width in pixels, captured in initViews. The indicator width and every slide target
     * are scaled from it, not from this view's own width.
     */
    public int screenWidth;

    /**
     * Builds no child views, so the label, indicator and divider fields stay null until initViews
     * is called.
     */
    public DXJLTab(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public void initViews(Context context) {

        // The four-tab branch overwrites the static names, offsets and indicator width. The else
        // branch resets only the names.
        if (context.getResources().getBoolean(R.bool.is_dxjl_support_kcb)) {
            INDEX_BAR_NAMES = INDEX_BAR_NAMES_KCB;
            TAB_0_LEFT_MARGIN = TAB_0_LEFT_MARGIN_KCB;
            TAB_1_LEFT_MARGIN = TAB_1_LEFT_MARGIN_KCB;
            TAB_2_LEFT_MARGIN = TAB_2_LEFT_MARGIN_KCB;
            TAB_3_LEFT_MARGIN = TAB_3_LEFT_MARGIN_KCB;
            LINE_WIDTH_RELATE_SCREEN = LINE_WIDTH_RELATE_SCREEN_KCB;
        } else {
            INDEX_BAR_NAMES = INDEX_BAR_NAMES_NOT_KCB;
        }

        LinearLayout tabContainer = new LinearLayout(context);

        tab0Label = new TextView(context);
        tab1Label = new TextView(context);
        tab2Label = new TextView(context);
        tab3Label = new TextView(context);
        // Initial colors mark tab 0 as selected, which matches currentTab = 0 and the opening
        // slide to the tab 0 offset.
        tab0Label.setTextColor(ThemeManager.getColor(Utils.e(), R.color.dxjl_tab));
        tab1Label.setTextColor(ThemeManager.getColor(Utils.e(), R.color.dxjl_chakan_txt_color));
        tab2Label.setTextColor(ThemeManager.getColor(Utils.e(), R.color.dxjl_chakan_txt_color));
        tab3Label.setTextColor(ThemeManager.getColor(Utils.e(), R.color.dxjl_chakan_txt_color));

        // getDimension already returns pixels, so the size is applied with COMPLEX_UNIT_PX to
        // avoid scaling it a second time.
        float textSize = getResources().getDimension(R.dimen.font_32);
        tab0Label.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        tab1Label.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        tab2Label.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        tab3Label.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        tab0Label.setText(INDEX_BAR_NAMES[0]);
        tab1Label.setText(INDEX_BAR_NAMES[1]);
        tab2Label.setText(INDEX_BAR_NAMES[2]);
        // tab3Label is always created, but it gets text and is added to the row only when four
        // names are active.
        if (INDEX_BAR_NAMES.length > 3) {
            tab3Label.setText(INDEX_BAR_NAMES[3]);
        }
        // One params object is shared by all labels. A width of MATCH_PARENT with weight 1 on each
        // child of the horizontal row gives every tab an equal share of the width.
        LinearLayout.LayoutParams tabParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, Utils.e().getResources().getDimensionPixelOffset(R.dimen.hxui_dp_36));
        tabParams.weight = 1;
        tabParams.gravity = Gravity.CENTER;
        tab0Label.setGravity(Gravity.CENTER);
        tab1Label.setGravity(Gravity.CENTER);
        tab2Label.setGravity(Gravity.CENTER);
        tab3Label.setGravity(Gravity.CENTER);
        tabContainer.addView(tab0Label, tabParams);
        tabContainer.addView(tab1Label, tabParams);
        tabContainer.addView(tab2Label, tabParams);
        if (INDEX_BAR_NAMES.length > 3) {
            tabContainer.addView(tab3Label, tabParams);
        }
        // Uses the full default-display width, so the offsets line up only while the bar spans the
        // whole screen.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        Display display = wm.getDefaultDisplay();
        screenWidth = display.getWidth();
        // Stacks the label row, the indicator and the divider from top to bottom.
        setOrientation(VERTICAL);
        addView(tabContainer);
        indicatorLine = new View(context);
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(
                (int) (LINE_WIDTH_RELATE_SCREEN * screenWidth), LINE_HEIGHT);
        lineParams.gravity = Gravity.BOTTOM;
        indicatorLine.setBackgroundColor(Color.RED);
        LinearLayout.LayoutParams lineParams_bottom = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, 2);
        lineParams_bottom.gravity = Gravity.BOTTOM;
        bottomLine = new View(getContext());
        addView(indicatorLine, lineParams);
        addView(bottomLine, lineParams_bottom);
        bottomLine.setBackgroundColor(ThemeManager.getColor(getContext(), R.color.gray_F5F5F5));
        // A new view has translationX 0, so this first slide runs from 0 to the tab 0 offset, for
        // example 0 to 60 px on a 1080-px three-tab screen.
        ObjectAnimator anim =
                ObjectAnimator.ofFloat(indicatorLine, PARAM, indicatorLine.getTranslationX(),
                        (float) (TAB_0_LEFT_MARGIN * screenWidth));
        anim.setDuration(DURING).start();
        // Each click listener first updates the bar's own colors and indicator, then calls the
        // external listener with the same index.
        tab0Label.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                onTabClick(0);
                if (tabClickListener != null) {
                    tabClickListener.onTabClick(0);
                }
            }

        });
        tab1Label.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                onTabClick(1);
                if (tabClickListener != null) {
                    tabClickListener.onTabClick(1);
                }
            }

        });
        tab2Label.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                onTabClick(2);
                if (tabClickListener != null) {
                    tabClickListener.onTabClick(2);
                }
            }

        });
        tab3Label.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                onTabClick(3);
                if (tabClickListener != null) {
                    tabClickListener.onTabClick(3);
                }
            }

        });
    }

    public int getCurrentTab() {
        return currentTab;
    }

    /**
     * 动态修改样式
     */
    public void updateTheme() {
        // Uses bottomLine, so it needs initViews to have run first.
        setBackgroundColor(ThemeManager.getColor(Utils.e(),
                R.color.item_background));
        bottomLine.setBackgroundColor(ThemeManager.getColor(getContext(), R.color.gray_F5F5F5));
    }

    public void setOnTabClickListener(OnTabClickListener2 listener) {
        tabClickListener = listener;
    }


    /**
     * Selects a tab by position. For position 1 on a 1080-px three-tab screen, label 1 gets the
     * selected color, the others get the normal color, and the indicator slides to 420 px.
     */
    public void onTabClick(int position) {
        switch (position) {
            case 0:
                tab0Label.setTextColor(ThemeManager.getColor(Utils.e(), R.color.dxjl_tab));
                tab1Label.setTextColor(ThemeManager.getColor(Utils.e(), R.color.dxjl_chakan_txt_color));
                tab2Label.setTextColor(ThemeManager.getColor(Utils.e(), R.color.dxjl_chakan_txt_color));
                tab3Label.setTextColor(ThemeManager.getColor(Utils.e(), R.color.dxjl_chakan_txt_color));
                // Each animation starts from the current translationX, so a tap during a running
                // slide begins from wherever the line is at that moment.
                ObjectAnimator anim =
                        ObjectAnimator.ofFloat(indicatorLine, PARAM, indicatorLine.getTranslationX(),
                                (float) (TAB_0_LEFT_MARGIN * screenWidth));
                anim.setDuration(DURING).start();
                break;
            case 1:
                tab0Label.setTextColor(ThemeManager.getColor(Utils.e(), R.color.dxjl_chakan_txt_color));
                tab1Label.setTextColor(ThemeManager.getColor(Utils.e(), R.color.dxjl_tab));
                tab2Label.setTextColor(ThemeManager.getColor(Utils.e(), R.color.dxjl_chakan_txt_color));
                tab3Label.setTextColor(ThemeManager.getColor(Utils.e(), R.color.dxjl_chakan_txt_color));
                anim =
                        ObjectAnimator.ofFloat(indicatorLine, PARAM, indicatorLine.getTranslationX(),
                                (float) (TAB_1_LEFT_MARGIN * screenWidth));
                anim.setDuration(DURING).start();
                break;
            case 2:
                tab0Label.setTextColor(ThemeManager.getColor(Utils.e(), R.color.dxjl_chakan_txt_color));
                tab1Label.setTextColor(ThemeManager.getColor(Utils.e(), R.color.dxjl_chakan_txt_color));
                tab2Label.setTextColor(ThemeManager.getColor(Utils.e(), R.color.dxjl_tab));
                tab3Label.setTextColor(ThemeManager.getColor(Utils.e(), R.color.dxjl_chakan_txt_color));
                anim =
                        ObjectAnimator.ofFloat(indicatorLine, PARAM, indicatorLine.getTranslationX(),
                                (float) (TAB_2_LEFT_MARGIN * screenWidth));
                anim.setDuration(DURING).start();
                break;
            case 3:
                tab0Label.setTextColor(ThemeManager.getColor(Utils.e(), R.color.dxjl_chakan_txt_color));
                tab1Label.setTextColor(ThemeManager.getColor(Utils.e(), R.color.dxjl_chakan_txt_color));
                tab2Label.setTextColor(ThemeManager.getColor(Utils.e(), R.color.dxjl_chakan_txt_color));
                tab3Label.setTextColor(ThemeManager.getColor(Utils.e(), R.color.dxjl_tab));
                anim = ObjectAnimator.ofFloat(indicatorLine, PARAM, indicatorLine.getTranslationX(), (float) (TAB_3_LEFT_MARGIN * screenWidth));
                anim.setDuration(DURING).start();
                break;
            // Any other position leaves the colors and indicator unchanged.
            default:
                break;
        }
        // Stored even when position is outside 0..3.
        currentTab = position;
    }

    /**
     * Selects a tab from code: same visual effect as a click, but tabClickListener is not called.
     */
    public void setSelect(int index) {
        onTabClick(index);
    }


    /**
     * Receives the index 0 to 3 of a tapped label after the bar has updated itself.
     */
    public interface OnTabClickListener2 {
        public void onTabClick(int position);
    }

    /**
     * The only constructor that builds the views and applies the theme.
     */
    public DXJLTab(Context context) {
        super(context);
        initViews(context);
        updateTheme();
    }

}
