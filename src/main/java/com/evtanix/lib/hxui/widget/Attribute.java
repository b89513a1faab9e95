/*
 * Mutable holder of public display settings for widgets: text style, padding, margins, sizing, and
 * button-bar, tab and indicator options. It has no behaviour, and callers read and write the
 * fields directly. Unset fields keep Java defaults (0 or false), except the ones initialised here.
 */
package com.evtanix.lib.hxui.widget;

public class Attribute {
    public int drawableResId;
    public int color;
    public int size;

    public boolean bold = false;
    /**
     * A fresh instance starts clickable and enabled, and maxLength starts at 55 rather than 0.
     */
    public boolean clickable = true;
    public boolean enabled = true;
    public int paddingLeft;
    public int paddingTop;
    public int paddingRight;
    public int maxLength = 55;
    public int marginLeft;
    public int marginTop;
    public int marginRight;
    public int marginBottom;
    public boolean singleLine;
    public int lines;
    public boolean underline = false;
    public boolean italic = false;
    public boolean shadow = false;
    public int gravity;

    // Button bar and tool bar settings (sizes in px, colours as resource ids).
    public int buttonBarType;
    public int barStyle;
    public int buttonWidth;
    public int buttonHeight;
    public boolean fixedButtonWidth;
    public boolean useButtonHeight;
    public int buttonSplitHeight;
    public int bottomBarWidth;
    public int bottomBarHeight;
    public int itemPaddingBottom;
    public int itemTextSize;
    public int itemTextLargeSize;
    public int itemWidth;
    public boolean fixedItemWidth;
    public int selectTextSize;
    public int unselectTextSize;
    public boolean selectTextBold;
    public int selectTextColor;
    public int unSelectTextColor;
    /**
     * unSelectTextColor and unselectTextColor are separate fields that differ only in case.
     * Nothing here links them, so setting one leaves the other at its own value.
     */
    public int unselectTextColor;
    public int selectTextColorRes;
    public int unselectTextColorRes;
    public int highlightColorRes;
    public int selectBottomBarColor;
    public boolean selectBottomBarVisible;
    public boolean splitImageVisible;
    public boolean hasImageBackground;
    public boolean useNodeBackground;
    public boolean pageNavTitle;
    /**
     * In the same way, pageNavTitle and isPageNavTitle are independent flags, and so are
     * showDivider and noDivider.
     */
    public boolean isPageNavTitle;
    public boolean hasRedPoint;
    public int selectedTextColor;
    public int selectedTextSize;
    public boolean selectedBold;
    public int normalTextColor;
    public int normalTextSize;
    public boolean showIndicator;
    public int indicatorColor;
    public int indicatorWidth;
    public int indicatorHeight;
    public int indicatorBottomMargin;
    public boolean showDivider;
    public boolean noDivider;
    public int dividerHeight;
}
