/*
 * A FrameLayout whose rounded, skinnable background is owned by an HXUISkinRoundHelper created in
 * every constructor. The helper's loadAttributes already applies the background once, and later
 * applySkin calls rebuild it from the stored color ids. The color setters forward resource ids to
 * the helper, which records them and recolors the current background in place.
 */
package com.evtanix.lib.hxui.widget.roundwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtanix.lib.hxui.theme.skin.HXUISkinSupportable;

public class HXUIRoundFrameLayout extends FrameLayout implements HXUISkinSupportable {

    public HXUISkinRoundHelper roundHelper;

    public HXUIRoundFrameLayout(@NonNull Context context) {
        super(context);
        initHelper(context, null, 0);
    }

    public HXUIRoundFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Unlike the linear and relative layouts, the two-argument constructor passes 0 as the
        // helper's default style.
        super(context, attrs);
        initHelper(context, attrs, 0);
    }

    public HXUIRoundFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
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
