/*
 * RadioGroup that can be reskinned through a single background helper. The helper reads the layout
 * attributes when it is built, receives ids from setBackgroundResource, and reapplies them in
 * applySkin.
 */
package com.evtanix.lib.hxui.theme.skin;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

public class SkinRadioGroup extends RadioGroup implements HXUISkinSupportable {

    public HXUISkinBackgroundHelper backgroundHelper;

    public SkinRadioGroup(Context context) {
        this(context, null);
    }

    /**
     * With no defStyleAttr to forward, this constructor builds the helper directly and has it read
     * attributes with 0 as the default style attribute.
     */
    public SkinRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);

        backgroundHelper = new HXUISkinBackgroundHelper(this);
        backgroundHelper.loadAttributes(attrs, 0);
    }

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);

        if (backgroundHelper != null){
            backgroundHelper.setBackgroundResId(resId);
        }
    }

    @Override
    public void applySkin() {
        if (backgroundHelper != null){
            backgroundHelper.applySkin();
        }
    }
}
