/*
 * A RelativeLayout that hands its rounded, skinnable background to an HXUISkinRoundHelper. Every
 * constructor creates the helper, which reads the attributes and sets the background at once, and
 * applySkin and the color setters forward to it.
 */
package com.evtanix.lib.hxui.widget.roundwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtanix.lib.hxui.theme.skin.HXUISkinSupportable;
import com.evtanix.plat.android.R;

public class HXUIRoundRelativeLayout extends RelativeLayout implements HXUISkinSupportable {

    public HXUISkinRoundHelper roundHelper;

    public HXUIRoundRelativeLayout(@NonNull Context context) {
        super(context);
        initHelper(context, null, 0);
    }

    public HXUIRoundRelativeLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Only the helper receives HXUIButtonStyle as its default style; the RelativeLayout itself
        // is built with none.
        initHelper(context, attrs,R.attr.HXUIButtonStyle);
    }

    public HXUIRoundRelativeLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initHelper(context, attrs, defStyle);
    }

    private void initHelper(Context context, AttributeSet attrs, int defStyle) {
        roundHelper = new HXUISkinRoundHelper(this);
        roundHelper.loadAttributes(attrs, defStyle);
    }

    @Override
    public void applySkin() {
        if(roundHelper != null) {
            roundHelper.applySkin();
        }
    }

    public void setBackgroundColorId(@ColorRes int colorId) {
        // The id is stored for later skin changes and, when the current background is an
        // HXUIColorDrawable, applied to it at once.
        if(roundHelper != null) {
            roundHelper.setBackgroundColorId(colorId);
        }
    }

    public void setBorderColorId(@ColorRes int colorId) {
        if(roundHelper != null) {
            roundHelper.setBorderColorId(colorId);
        }
    }
}
