/*
 * Builds a row of fixed-size TextView tabs from a string array and styles them as a segmented bar.
 * The first tab gets left rounded corners, the last gets right ones, middle tabs get none, and the
 * selected tab gets its own background and text color. Settings come in through the setters or
 * Builder.apply, which copies every Builder field and then calls buildItems. buildItems creates
 * the children, resolves the color ids through ThemeManager in loadColors, and then styles them.
 * Each click goes through onClick, which reports the old and new index to the listener and
 * restyles every tab.
 */
package com.evtanix.android.view.forecast.select;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.component.ui.resources.hqres.CompatibleRoundedColorDrawable;

public class RoundCornerNavigationBar extends LinearLayout implements View.OnClickListener {

    /*
     * 默认边框的宽度
     */
    public final static int DEFAULT_STROKE_WIDTH = 1;
    
    /**
     * Shared by the drawable of every middle tab: eight zero radii, so those tabs keep square
     * corners.
     */
    public final static float[] ZERO_CORNERS = new float[] { 0, 0, 0, 0, 0, 0, 0, 0 };

    /**
     * When unClickIndex holds this value there is no limit, so every tab stays clickable.
     */
    public final static int INVALID_INDEX = -1;

    /*
     * 文字的大小
     */
    public int textSize;

    /*
     * 文字的颜色
     */
    public int textColor;

    /*
     * 文字的颜色,Id
     */
    public int textColorId;

    /*
     * 选中的文字颜色
     */
    public int selectedTextColor;

    /*
     * 选中的文字的颜色,Id
     */
    public int textSelectedColorId;

    /*
     * 正常背景时的背景颜色,Id
     */
    public int bgNormalColorId;

    /*
     * 正常背景时的背景颜色
     */
    public int normalBgColor;

    /*
     * 选中的背景颜色
     */
    public int selectedBgColor;

    /*
     * 选中的背景颜色,Id
     */
    public int bgSelectedColorId;

    /*
     * 边框的颜色 值
     */
    public int strokeColor;

    /*
     * 边框的颜色，Id
     */
    public int strokeColorId;

    /*
     * 分隔线颜色,Id
     */
    public int divideColorId;

    /*
     * 子项的的宽度
     */
    public int textWidth;

    /*
     * 子项的高度
     */
    public int textHeight;

    /*
     * 选中的子项的索引值
     */
    public int selectedIndex = 0;

    /*
     * 边框的宽度
     */
    public int strokeWidth = DEFAULT_STROKE_WIDTH;

    /*
     * 子项是否需要加粗
     */
    public boolean textBold = false;

    /*
     * 子项的文字描述
     */
    public String[] contentStrings;

    /*
     * 左边圆角的角度
     */
    public float[] leftCorners;

    /*
     * 右边圆角的角度
     */
    public float[] rightCorners;

    /*
     * 子项的点击监听器
     */
    public OnBarItemClick itemClickListener;

    /*
     * 子项不可点击的索引值
     */
    public int unClickIndex = INVALID_INDEX;

    /*
     * 子项不可点击的文字颜色
     */
    public int unclickTextColor;

    /*
     * 子项不可点击的文字颜色 ,Id
     */
    public int unclickTextColorId;

    public RoundCornerNavigationBar(Context context) {
        super(context);
    }

    public RoundCornerNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundCornerNavigationBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Rebuilds only from the current fields, so a setter change shows on screen only after this or
     * buildItems runs.
     */
    public static void rebuildBar(RoundCornerNavigationBar bar) {
        bar.buildItems();
    }

    /**
     * Uses the paint's fake-bold flag instead of a bold typeface, and a null view is ignored.
     */
    public final void setBold(TextView tv, boolean isBold) {
        if (tv != null) {
            tv.getPaint().setFakeBoldText(isBold);
        }
    }

    /*
     * 根据子项的位置设置背景：
     * 首项使用左圆角，末项使用右圆角，其余子项无圆角
     */
    private void setThemeBackground(int defaultIndex) {
        // Every tab gets a new drawable on each call, built from the colors last read by
        // loadColors. If loadColors has not run, all those int colors are still 0.
        final int count = this.getChildCount();
        for (int i = 0; i < count; i++) {
            TextView child = (TextView) this.getChildAt(i);
            setBold(child, false);
            // With three tabs, index 0 uses leftCorners, index 2 uses rightCorners and index 1
            // uses ZERO_CORNERS. With a single tab only the i == 0 case applies, so it gets
            // leftCorners alone.
            if (i == 0 || i == count - 1) {
                CompatibleRoundedColorDrawable drawable = new CompatibleRoundedColorDrawable(i == defaultIndex ? selectedBgColor : normalBgColor);
                drawable.a(strokeColor, strokeWidth);
                drawable.a(i == 0 ? leftCorners : rightCorners);
                child.setBackground(drawable);
            } else {
                CompatibleRoundedColorDrawable drawable = new CompatibleRoundedColorDrawable(i == defaultIndex ? selectedBgColor : normalBgColor);
                drawable.a(strokeColor, strokeWidth);
                drawable.a(ZERO_CORNERS);
                child.setBackground(drawable);
            }
            // Normal color and weight are reset first so the previously selected tab loses its
            // highlight.
            child.setTextColor(textColor);
            if (i == defaultIndex) {
                child.setTextColor(selectedTextColor);
                if (textBold) {
                    setBold(child, true);
                }
            }
            // Runs after each tab is colored, so tabs at or past unClickIndex end with
            // unclickTextColor even when one of them is selected.
            updateClickable();
        }
    }

    /**
     * Turns the stored resource ids into color values for the current context. It must run before
     * setThemeBackground, which reads only these resolved values.
     */
    public final void loadColors() {
        selectedBgColor = ThemeManager.getColor(getContext(), bgSelectedColorId);
        normalBgColor = ThemeManager.getColor(getContext(), bgNormalColorId);
        textColor = ThemeManager.getColor(getContext(), textColorId);
        selectedTextColor = ThemeManager.getColor(getContext(), textSelectedColorId);
        strokeColor = ThemeManager.getColor(getContext(), strokeColorId);
        unclickTextColor = ThemeManager.getColor(getContext(), unclickTextColorId);
    }

    /**
     * Makes every tab clickable, then greys out and disables those at or past unClickIndex. For
     * example, with four tabs and unClickIndex 2, tabs 0 and 1 stay clickable and tabs 2 and 3 do
     * not. This restores clickability but not the normal text color, which setThemeBackground
     * sets.
     */
    public final void updateClickable() {
        int count = this.getChildCount();
        for (int i = 0; i < count; i++) {
            TextView tv = (TextView) this.getChildAt(i);
            tv.setClickable(true);
            if (unClickIndex != INVALID_INDEX && i >= unClickIndex) {
                tv.setTextColor(unclickTextColor);
                tv.setClickable(false);
            }
        }

    }

    @Override
    public void onClick(View v) {
        // The tag is the Integer index set in buildItems. Clicking the selected tab does nothing;
        // otherwise the listener runs before selectedIndex changes, so moving from tab 0 to tab 2
        // reports (v, 0, 2).
        int index = (Integer) v.getTag();
        if (index != selectedIndex) {
            if (this.itemClickListener != null) {
                this.itemClickListener.onBarItemClick(v, selectedIndex, index);
            }
            selectedIndex = index;
            setThemeBackground(selectedIndex);

        }

    }

    /**
     * A negative index, INVALID_INDEX included, is ignored, so this can move the limit but not
     * clear it. Restyling is skipped while no tabs exist yet.
     */
    public void resetUnClickStatus(int index) {
        if (index >= 0) {
            setUnClick(index);
            if (getChildCount() > 0) {
                setThemeBackground(selectedIndex);
            }

        }
    }

    public final void buildItems() {
        // Null or empty contentStrings returns before removeAllViews, so any existing tabs stay as
        // they were.
        if (contentStrings == null || contentStrings.length == 0) {
            return;
        }
        removeAllViews();
        int count = contentStrings.length;
        for (int i = 0; i < count; i++) {
            TextView child = new TextView(getContext());
            child.setText(contentStrings[i]);
            // textSize is applied as raw pixels, not sp.
            child.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            child.setTag(i);
            child.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            child.setOnClickListener(this);

            // The WRAP_CONTENT values are replaced at once by textWidth and textHeight, so every
            // tab has the fixed size from setTextArea. If both are still 0, the tabs have zero
            // size.
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            params.width = textWidth;
            params.height = textHeight;
            child.setIncludeFontPadding(false);
            addView(child, params);
        }
        loadColors();
        // A selectedIndex outside 0..count-1 matches no tab, so none is highlighted.
        setThemeBackground(selectedIndex);
    }

    /**
     * Gathers settings through chained calls; nothing reaches a bar until apply runs.
     */
    public static class Builder {

        public int bgSelectColorId;

        public int bgNormalColorId;

        public int textSelectedColorId;

        public int textColorId;

        public int strokeColorId;

        public int divideColorId;

        public int textWidth;

        public int textHeight;

        /**
         * A single radius for all rounded corners, which setCorner expands into the left and right
         * arrays.
         */
        public int corner;

        public boolean textBold;

        public String[] contentStrings;

        public int selectedIndex;

        public int textSize;

        /**
         * Starts at 0 rather than the bar's default of 1. Because apply always copies it, a
         * Builder that never calls strokeWidth sets a zero-width border.
         */
        public int strokeWidth;

        public int unClickIndex = INVALID_INDEX;

        public int idTextUnClick;

        public RoundCornerNavigationBar.Builder unClick(int index) {
            unClickIndex = index;
            return this;
        }

        public RoundCornerNavigationBar.Builder idTextUnClick(int textClick) {
            idTextUnClick = textClick;
            return this;
        }

        public RoundCornerNavigationBar.Builder strokeWidth(int width) {
            strokeWidth = width;
            return this;
        }

        public RoundCornerNavigationBar.Builder textSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public RoundCornerNavigationBar.Builder defaultIndex(int index) {
            selectedIndex = index;
            return this;
        }

        public RoundCornerNavigationBar.Builder contentStrings(String[] strings) {
            contentStrings = strings;
            return this;
        }

        public RoundCornerNavigationBar.Builder textBold(boolean bold) {
            textBold = bold;
            return this;
        }

        public RoundCornerNavigationBar.Builder corner(int corner) {
            this.corner = corner;
            return this;
        }

        public RoundCornerNavigationBar.Builder textArea(int width, int height) {
            this.textWidth = width;
            this.textHeight = height;
            return this;
        }

        public RoundCornerNavigationBar.Builder colors(int bgSelectColor, int bgNormalColor, int textSelectedColor, int textNormalColor, int strokeColor, int idDivide) {
            this.bgSelectColorId = bgSelectColor;
            this.bgNormalColorId = bgNormalColor;
            this.textSelectedColorId = textSelectedColor;
            this.textColorId = textNormalColor;
            this.strokeColorId = strokeColor;
            this.divideColorId = idDivide;
            return this;
        }

        /**
         * Copies every field, including any left at their defaults, then rebuilds the tabs. The
         * click listener is not part of the Builder and is set through setOnBarItemClisk.
         */
        public void apply(RoundCornerNavigationBar bar) {
            if (bar == null)
                return;
            bar.setContentString(contentStrings);
            bar.setCorner(corner);
            bar.setColors(bgSelectColorId, bgNormalColorId, textSelectedColorId, textColorId, strokeColorId, divideColorId);
            bar.setTextBold(textBold);
            bar.setStrokeWidth(strokeWidth);
            bar.setTextArea(textWidth, textHeight);
            bar.setDefaultIndex(selectedIndex);
            bar.setUnClick(unClickIndex);
            bar.setTextSize(textSize);
            bar.setIdTextUnClick(idTextUnClick);
            rebuildBar(bar);
        }

    }

    public OnBarItemClick getOnBarItemClick() {
        return this.itemClickListener;
    }

    public void setColors(int bgSelectColor, int bgNormalColor, int textSelectedColor, int textNormalColor, int strokeColor, int idDivide) {

        this.bgSelectedColorId = bgSelectColor;
        this.bgNormalColorId = bgNormalColor;
        this.textSelectedColorId = textSelectedColor;
        this.textColorId = textNormalColor;
        this.strokeColorId = strokeColor;
        this.divideColorId = idDivide;

    }

    public void setContentString(String[] contentStrings) {
        this.contentStrings = contentStrings;
    }

    /**
     * Fills four x/y radius pairs. With corner 8, leftCorners becomes {8,8,0,0,0,0,8,8} and
     * rightCorners becomes {0,0,8,8,8,8,0,0}, so each array rounds exactly the pairs the other
     * leaves at zero.
     */
    public void setCorner(int corner) {
        leftCorners = new float[] { corner, corner, 0, 0, 0, 0, corner, corner };
        rightCorners = new float[] { 0, 0, corner, corner, corner, corner, 0, 0 };
    }

    public void setDefaultIndex(int defaultIndex) {
        selectedIndex = defaultIndex;
    }

    public void setIdTextUnClick(int textClick) {
        unclickTextColorId = textClick;
    }

    public void setOnBarItemClisk(OnBarItemClick onBarItemClisk) {
        itemClickListener = onBarItemClisk;
    }

    public void setStrokeWidth(int width) {
        strokeWidth = width;
    }

    public void setTextArea(int width, int height) {
        this.textWidth = width;
        this.textHeight = height;
    }

    public void setTextBold(boolean bold) {
        this.textBold = bold;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    /**
     * Only stores the limit; resetUnClickStatus also restyles the tabs.
     */
    public void setUnClick(int index) {
        unClickIndex = index;
    }

    public interface OnBarItemClick {
        /**
         * oldPosition is the index selected before the click, and currentPosition is the clicked
         * one.
         */
        void onBarItemClick(View v, int oldPosition, int currentPosition);
    }
}
