/*
 * Builds a SkinButton for a title bar slot. Settings come from the builder's fields together with
 * a button style: either one built from the builder's styleResId, or the shared style from
 * HXUIStyleManager when that id is 0. The result is not added to any parent; the caller places it,
 * for example with HXUITitleBar.addLeftView.
 */
package com.evtanix.lib.hxui.widget.titlebar.builder;

import android.content.Context;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.Button;

import com.evtanix.lib.hxui.theme.skin.SkinButton;
import com.evtanix.lib.hxui.widget.titlebar.HXUIStyleManager;
import com.evtanix.lib.hxui.widget.titlebar.style.HXUITitleBarButtonStyle;

import unnamed.BaseTitleBarBuilder;

public class HXUITitleBarButtonBuilder extends BaseTitleBarBuilder<HXUITitleBarButtonBuilder> {

    public CharSequence text;


    public HXUITitleBarButtonBuilder(Context context) {
        super(context);
    }

    public Button build() {
        // A nonzero styleResId builds a new private style object, so the shared cached one is not
        // changed.
        HXUITitleBarButtonStyle style = styleResId == 0 ? HXUIStyleManager.getTitleBarButtonStyle(context)
                : new HXUITitleBarButtonStyle(context, styleResId);
        SkinButton button = new SkinButton(context);
        button.setId(id);
        button.setText(text);
        // Both TextView's and View's minimum sizes are zeroed, so the button's size comes only
        // from its text and the style's horizontal padding.
        button.setMinWidth(0);
        button.setMinHeight(0);
        button.setMinimumWidth(0);
        button.setMinimumHeight(0);
        button.setContentDescription(text);
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.getTextSize());
        button.setTextColorResource(style.getTextColor());
        button.setBackgroundResource(style.getBackground());
        button.setPadding(style.getPaddingHorizontal(), 0, style.getPaddingHorizontal(), 0);
        // layout params
        if (layoutParams != null) {
            button.setLayoutParams(layoutParams);
        } else {
            // By default the button takes the height of its slot while wrapping its text width;
            // zero vertical padding keeps the text centered in that height.
            button.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (onClickListener != null) {

            button.setOnClickListener(onClickListener);
        }
        return button;
    }

    public HXUITitleBarButtonBuilder setText(CharSequence text) {
        this.text = text;
        return this;
    }

    @Override
    public HXUITitleBarButtonBuilder self() {
        return this;
    }

}
