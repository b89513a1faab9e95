package com.evtanix.lib.hxui.widget;

/**
 * Plain mutable holder of display values. Unset ints stay 0, maxLength starts at 55, and clickable
 * and enabled start true.
 */
public class Attribute {
    public int drawableResId;
    public int color;
    public int size;

    public boolean bold = false;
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
}
