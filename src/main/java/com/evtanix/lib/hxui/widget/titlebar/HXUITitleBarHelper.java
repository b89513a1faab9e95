/*
 * Puts an icon into an existing ImageView using the shared icon style from HXUIStyleManager. The
 * style supplies the background, and the tint when enabled; otherwise the drawable is used as is.
 * Unless autoSize is true, the style's width and height are also written into the view's layout
 * params.
 */
package com.evtanix.lib.hxui.widget.titlebar;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evtanix.lib.hxui.utils.HXUIDrawableHelper;
import com.evtanix.lib.hxui.utils.HXUIResHelper;
import com.evtanix.lib.hxui.widget.titlebar.style.HXUITitleBarIconStyle;

public class HXUITitleBarHelper {

    public static void applyIcon(ImageView image, int resId) {
        applyIcon(image, resId, false);
    }


    public static void applyIcon(ImageView image, int resId, boolean autoSize) {
        if (image == null) return;
        HXUITitleBarIconStyle iconStyle = HXUIStyleManager.getTitleBarIconStyle(image.getContext());
        // The background is replaced on every call, before the image, even when autoSize is true.
        image.setBackgroundResource(iconStyle.getBackground());
        // tint icon
        if (iconStyle.isTintEnable()) {
            ColorStateList colorStateList = HXUIResHelper.getColorStateList(image.getContext(), iconStyle.getColor());
            Drawable tintDrawable = HXUIDrawableHelper.getTintedDrawable(image.getContext(), resId, colorStateList);
            image.setImageDrawable(tintDrawable);
        } else {
            image.setImageDrawable(HXUIResHelper.getDrawable(image.getContext(), resId));
        }

        // size
        if (!autoSize) {
            // The view must already have layout params when autoSize is false, because they are
            // changed in place and not created.
            ViewGroup.LayoutParams layoutParams = image.getLayoutParams();
            layoutParams.width = iconStyle.getWidth();
            layoutParams.height = iconStyle.getHeight();
            image.setLayoutParams(layoutParams);
        }
    }
}
