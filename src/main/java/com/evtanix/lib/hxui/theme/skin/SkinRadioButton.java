/*
 * RadioButton that can be reskinned through three helpers: one for the button drawable, one for
 * text and compound drawables, and one for the background. initHelpers builds them after the
 * superclass constructor. The overridden setters make the normal call and then pass the resource
 * ids to the matching helper. applySkin reapplies the background, then the button, then the text.
 * Both text appearance overloads end in the two-argument one, so the text helper sees either call.
 */
package com.evtanix.lib.hxui.theme.skin;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.evtanix.plat.android.R;

public class SkinRadioButton extends RadioButton implements HXUISkinSupportable{

    public HXUISkinCompoundButtonHelper compoundButtonHelper;
    public HXUISkinTextHelper textHelper;
    public HXUISkinBackgroundHelper backgroundHelper;

    public SkinRadioButton(Context context) {
        this(context, null);
    }

    /**
     * This calls the two-argument superclass constructor instead of chaining, and gives the
     * helpers R.attr.radioButtonStyle from the imported R class as their default style attribute.
     */
    public SkinRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);


        initHelpers(context, attrs, R.attr.radioButtonStyle);
    }

    public SkinRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initHelpers(context, attrs, defStyleAttr);
    }

    /**
     * This runs once per instance from a constructor; the text helper comes from a factory method
     * rather than from new.
     */
    private void initHelpers(Context context, AttributeSet attrs, int defStyleAttr){

        compoundButtonHelper = new HXUISkinCompoundButtonHelper(this);
        compoundButtonHelper.loadAttributes(attrs, defStyleAttr);

        textHelper = HXUISkinTextHelper.create(this);
        textHelper.loadAttributes(attrs, defStyleAttr);

        backgroundHelper = new HXUISkinBackgroundHelper(this);
        backgroundHelper.loadAttributes(attrs, defStyleAttr);
    }

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);

        // The helpers are still null while the superclass constructor runs, so any setter called
        // from there skips them.
        if (backgroundHelper != null){
            backgroundHelper.setBackgroundResId(resId);
        }
    }

    @Override
    public void setButtonDrawable(int resid) {
        super.setButtonDrawable(resid);
        if (compoundButtonHelper != null){
            compoundButtonHelper.setButtonResId(resid);
        }
    }

    /**
     * The relative form passes start and end ids to setDrawableResIds, while the left/right form
     * below uses setCompoundDrawableResIds, so the two forms reach different helper methods.
     */
    @Override
    public void setCompoundDrawablesRelativeWithIntrinsicBounds(int start, int top, int end, int bottom) {
        super.setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom);

        if (textHelper != null){
            textHelper.setDrawableResIds(start, top, end, bottom);
        }
    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(int left, int top, int right, int bottom) {
        super.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);

        if (textHelper != null){
            textHelper.setCompoundDrawableResIds(left, top, right, bottom);
        }
    }

    @Override
    public void setTextAppearance(int resid) {
        // This routes the one-argument form through the two-argument override, so textHelper is
        // updated whichever form is called.
        setTextAppearance(getContext(), resid);
    }

    @Override
    public void setTextAppearance(Context context, int resid) {
        super.setTextAppearance(context, resid);

        if (textHelper != null){
            textHelper.loadTextAppearance(context, resid);
        }
    }

    @Override
    public void applySkin() {
        if (backgroundHelper != null){
            backgroundHelper.applySkin();
        }
        if (compoundButtonHelper != null){
            compoundButtonHelper.applySkin();
        }
        if (textHelper != null){
            textHelper.applySkin();
        }
    }
}
