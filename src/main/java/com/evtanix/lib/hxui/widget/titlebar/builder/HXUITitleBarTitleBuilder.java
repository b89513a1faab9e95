/*
 * Builds a standalone HXUITextView styled like the title bar's own title, using a style built from
 * styleResId or the shared title bar style. It can be placed into one of HXUITitleBar's slots.
 * Text size, color, ellipsize and horizontal padding come from the style, and a transparent
 * background and centered single line are always set.
 */
package com.evtanix.lib.hxui.widget.titlebar.builder;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.titlebar.HXUIStyleManager;
import com.evtanix.lib.hxui.widget.titlebar.style.HXUITitleBarStyle;

import unnamed.BaseTitleBarBuilder;

public class HXUITitleBarTitleBuilder extends BaseTitleBarBuilder<HXUITitleBarTitleBuilder> {

    public CharSequence text;

    public HXUITitleBarTitleBuilder(Context context) {
        super(context);
    }

    public TextView build() {
        HXUITitleBarStyle style = styleResId == 0 ? HXUIStyleManager.getTitleBarStyle(context)
                : new HXUITitleBarStyle(context,
                styleResId);
        HXUITextView textView = new HXUITextView(context);
        textView.setId(id);
        textView.setText(text);
        textView.setSingleLine();
        // Unlike HXUITitleBar's title, this view does not pretend to be focused. Being selected is
        // what lets a MARQUEE ellipsize scroll, and it repeats without limit.
        textView.setSelected(true);
        textView.setMarqueeRepeatLimit(-1);
        textView.setGravity(Gravity.CENTER);
        textView.setContentDescription(text);
        textView.setEllipsize(style.getEllipsize());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.getTitleTextSize());
        textView.setTextColorResource(style.getTitleTextColor());
        // Color 0 is fully transparent, so the bar's own background shows through.
        textView.setBackgroundColor(0);
        textView.setPadding(style.getTitlePaddingHorizontal(), 0, style.getTitlePaddingHorizontal(), 0);
        // layout params
        if (layoutParams != null) {
            textView.setLayoutParams(layoutParams);
        } else {
            // LinearLayout params, matching the LinearLayout slots of HXUITitleBar: the width
            // wraps the text and the height fills the slot.
            textView.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (onClickListener != null) {
            textView.setOnClickListener(onClickListener);
        }
        return textView;
    }

    public HXUITitleBarTitleBuilder setText(CharSequence text) {
        this.text = text;
        return this;
    }

    @Override
    public HXUITitleBarTitleBuilder self() {
        return this;
    }


}
