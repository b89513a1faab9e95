/*
 * Builds an HXUIImageView for a title bar slot. It uses a style built from styleResId, or the
 * shared icon style when that id is 0, and the builder's icon, id, click listener and layout
 * params. Without explicit layout params, the view's size comes from the style's width and height.
 */
package com.evtanix.lib.hxui.widget.titlebar.builder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.titlebar.HXUIStyleManager;
import com.evtanix.lib.hxui.widget.titlebar.style.HXUITitleBarIconStyle;

import unnamed.BaseTitleBarBuilder;

public class HXUITitleBarIconBuilder extends BaseTitleBarBuilder<HXUITitleBarIconBuilder> {

    public int iconResId = 0;

    public HXUITitleBarIconBuilder(Context context) {
        super(context);
    }

    public ImageView build() {
        HXUITitleBarIconStyle iconStyle = styleResId == 0 ? HXUIStyleManager.getTitleBarIconStyle(context)
                : new HXUITitleBarIconStyle(context, styleResId);
        HXUIImageView imageView = new HXUIImageView(context);
        imageView.setId(id);
        // With iconResId left at 0, no image or tint is set, so the view shows only the style's
        // background.
        if (iconResId != 0) {
            imageView.setImageResource(iconResId);
            if (iconStyle.isTintEnable()) {
                imageView.setImageTintResource(iconStyle.getColor());
            }
        }
        imageView.setBackgroundResource(iconStyle.getBackground());
        if (layoutParams != null) {
            imageView.setLayoutParams(layoutParams);
        } else {
            // Plain ViewGroup.LayoutParams; the container that gets the view converts them as it
            // needs.
            imageView.setLayoutParams(new ViewGroup.LayoutParams(
                    iconStyle.getWidth(),
                    iconStyle.getHeight()));
        }
        if (onClickListener != null) {
            imageView.setOnClickListener(onClickListener);
        }
        return imageView;
    }


    @Override
    public HXUITitleBarIconBuilder self() {
        return this;
    }

    public HXUITitleBarIconBuilder setIconResId(int iconResId) {
        this.iconResId = iconResId;
        return this;
    }

}
