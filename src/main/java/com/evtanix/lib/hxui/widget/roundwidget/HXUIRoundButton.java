/*
 * A skinnable button whose rounded background comes from an HXUISkinRoundHelper and whose
 * measuring is adjusted by an HXUIIgnoreFontSettingHelper. Each constructor runs the superclass
 * constructor and then initHelpers, so both helpers read the same attribute set and default style.
 * On a skin change the superclass applies its own part first, and the round helper then rebuilds
 * the background from its stored color resource ids.
 */
package com.evtanix.lib.hxui.widget.roundwidget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.ColorRes;

import com.evtanix.lib.hxui.font.HXUIIgnoreFontSettingHelper;
import com.evtanix.lib.hxui.theme.skin.SkinButton;
import com.evtanix.plat.android.R;

public class HXUIRoundButton extends SkinButton {

    public static final String TAG = "HXUIRoundButton";
    public HXUISkinRoundHelper roundHelper;
    public HXUIIgnoreFontSettingHelper ignoreFontHelper;

    public HXUIRoundButton(Context context) {
        super(context);
        initHelpers(context, null, 0);
    }

    public HXUIRoundButton(Context context, AttributeSet attrs) {
        // Without an explicit style, HXUIButtonStyle is used as the default style attribute for
        // both the superclass and the helpers.
        super(context, attrs, R.attr.HXUIButtonStyle);
        initHelpers(context, attrs,R.attr.HXUIButtonStyle);
    }

    public HXUIRoundButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initHelpers(context, attrs, defStyle);
    }

    private void initHelpers(Context context, AttributeSet attr, int defStyle) {
        roundHelper = new HXUISkinRoundHelper(this);
        roundHelper.loadAttributes(attr, defStyle);
        ignoreFontHelper = new HXUIIgnoreFontSettingHelper(this);
        ignoreFontHelper.readAttributes(context, attr, defStyle);
    }

    @Override
    public void applySkin() {
        super.applySkin();
        // roundHelper is assigned only after the superclass constructor returns, so this guard
        // covers any call that arrives before then.
        if(roundHelper != null) {
            roundHelper.applySkin();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ignoreFontHelper.applyMargins();
        super.onMeasure(ignoreFontHelper.adjustWidthMeasureSpec(widthMeasureSpec),
                ignoreFontHelper.adjustHeightMeasureSpec(heightMeasureSpec));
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
