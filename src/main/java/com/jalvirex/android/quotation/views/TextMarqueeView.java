/*
 * A single-line TextView that scrolls overflowing text as a marquee; each constructor sets marquee
 * ellipsizing and single-line mode, and isFocused always reports true so the scrolling runs
 * without the view holding focus.
 */
package com.jalvirex.android.quotation.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextMarqueeView extends TextView {

    public TextMarqueeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setSingleLine(true);
    }

    public TextMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setSingleLine(true);
    }

    public TextMarqueeView(Context context) {
        super(context);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setSingleLine(true);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
