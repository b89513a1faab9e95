/*
 * Builds a horizontal strip of TextView tabs and keeps one of them lit at a time through
 * currentIndex. addTab gives each tab a click handler bound to its position. A tap reports to the
 * click listener, then moves currentIndex through setCurrentIndex, which restyles every tab in
 * refreshTabs and calls the light-change listener only when the index really changed. The
 * underline is not a child view: dispatchDraw paints it below the lit tab's current bounds, so
 * colour or layout changes must invalidate the view to show.
 */
package com.jalvirex.aqf.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of text tabs for the quote pages. The lit tab uses the light text colour and gets an
 * underline in the light background colour; the other tabs use the normal text colour. Taps
 * report the tab to OnTabClickListener, and every change of the lit tab to
 * OnTabLightChangeListener.
 */
public class NavigaterView extends LinearLayout {

    public interface OnTabClickListener {
        void onTabClick(int index, String name);
    }

    public interface OnTabLightChangeListener {
        void onTabLightChange(int index, String name);
    }

    /**
     * Tabs in display order; a tab's position in this list is the index used by currentIndex and
     * by both listeners.
     */
    private final List<TextView> tabs = new ArrayList<>();
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The underline thickness, 2dp in pixels: for example 6 px on a screen of density 3.
     */
    private final int indicatorHeight;
    /**
     * Starts at 0, so the first tab added is lit at once without the light-change listener being
     * called.
     */
    private int currentIndex = 0;
    private int normalTextColor = Color.parseColor("#999999");
    private int lightTextColor = Color.parseColor("#333333");
    private int lightBackGroundColor = Color.parseColor("#007dff");
    private int otherAlpha = 255;
    private boolean autoFixSpace = false;
    /**
     * When false, taps on tabs do nothing at all, but setCurrentIndex still works when called from
     * code.
     */
    private boolean clickable = true;
    private OnTabClickListener tabClickListener;
    private OnTabLightChangeListener tabLightChangeListener;

    public NavigaterView(Context context) {
        this(context, null);
    }

    public NavigaterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Clears the flag that tells the framework this view draws nothing of its own.
        setWillNotDraw(false);
        indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                getResources().getDisplayMetrics());
    }

    public void addTab(String name) {
        final TextView tab = new TextView(getContext());
        tab.setText(name);
        tab.setGravity(Gravity.CENTER);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        tab.setPadding(pad, 0, pad, 0);
        // Taken before the add, so the first tab gets 0 and the second gets 1; the click handler
        // keeps this value.
        final int index = tabs.size();
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!clickable) {
                    return;
                }
                // The click listener hears the tap first, then setCurrentIndex may fire the
                // light-change listener; a tap on the tab that is already lit reaches only the
                // click listener.
                if (tabClickListener != null) {
                    tabClickListener.onTabClick(index, tab.getText().toString());
                }
                setCurrentIndex(index);
            }
        });
        tabs.add(tab);
        addView(tab, layoutParams());
        // Restyles all tabs, so the new tab takes the unlit colour and alpha, or the lit style if
        // it is the first tab.
        refreshTabs();
    }

    private LayoutParams layoutParams() {
        // Width 0 with weight 1 splits the row equally, so four tabs in a 400 px row get 100 px
        // each; otherwise each tab is as wide as its text plus the 12dp padding.
        return autoFixSpace ? new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int index) {
        // Out-of-range indexes are ignored without a callback, and while there are no tabs every
        // index is out of range.
        if (index < 0 || index >= tabs.size()) {
            return;
        }
        boolean changed = index != currentIndex;
        currentIndex = index;
        refreshTabs();
        if (changed && tabLightChangeListener != null) {
            tabLightChangeListener.onTabLightChange(index, tabs.get(index).getText().toString());
        }
    }

    /** Tabs share the width equally when true, otherwise each is as wide as its text. */
    public void setAutoFixSpace(boolean autoFixSpace) {
        this.autoFixSpace = autoFixSpace;
        for (TextView tab : tabs) {
            // Existing tabs need new params here; tabs added later pick up the mode in addTab
            // through layoutParams.
            tab.setLayoutParams(layoutParams());
        }
    }

    public void setIsclickable(boolean clickable) {
        this.clickable = clickable;
    }

    public void setTabNormalTextColor(int color) {
        normalTextColor = color;
        refreshTabs();
    }

    public void setTabLightTextColor(int color) {
        lightTextColor = color;
        refreshTabs();
    }

    /** The colour of the lit tab's underline. */
    public void setTabLightBackGroundColor(int color) {
        lightBackGroundColor = color;
        // The colour is read only in dispatchDraw, so a redraw is enough and no tab needs
        // restyling.
        invalidate();
    }

    /** Background colours of the row and of the lit tab; -1 leaves a colour unchanged. */
    public void setBackgroundColor(int normalColor, int lightColor) {
        if (normalColor != -1) {
            super.setBackgroundColor(normalColor);
        }
        if (lightColor != -1) {
            lightBackGroundColor = lightColor;
        }
        invalidate();
    }

    /** Alpha (0-255) of the tabs that are not lit. */
    public void setOtherAlphas(int alpha) {
        // Clamped to 0-255: 300 becomes 255 and -5 becomes 0; a value of 128 later gives unlit
        // tabs an alpha of about 0.5.
        otherAlpha = Math.max(0, Math.min(255, alpha));
        refreshTabs();
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        tabClickListener = listener;
    }

    public void setOnTabLightChangeListener(OnTabLightChangeListener listener) {
        tabLightChangeListener = listener;
    }

    private void refreshTabs() {
        for (int i = 0; i < tabs.size(); i++) {
            TextView tab = tabs.get(i);
            boolean lit = i == currentIndex;
            tab.setTextColor(lit ? lightTextColor : normalTextColor);
            // The lit tab is fully opaque whatever otherAlpha is.
            tab.setAlpha(lit ? 1f : otherAlpha / 255f);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The children are drawn first, so the underline lies on top of the lit tab's bottom edge.
        super.dispatchDraw(canvas);
        // Guards against an empty strip, where currentIndex 0 has no tab to underline.
        if (currentIndex < tabs.size()) {
            TextView lit = tabs.get(currentIndex);
            indicatorPaint.setColor(lightBackGroundColor);
            // Spans from the lit tab's left edge to its right edge across the bottom
            // indicatorHeight pixels of this view.
            canvas.drawRect(lit.getLeft(), getHeight() - indicatorHeight, lit.getRight(), getHeight(), indicatorPaint);
        }
    }
}
