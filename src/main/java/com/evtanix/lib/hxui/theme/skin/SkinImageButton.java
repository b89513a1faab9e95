/*
 * Keeps an ImageButton's background and image resource ids in two helpers so applySkin can reload
 * both for the current skin. The constructor loads the ids from XML attributes, and the resource
 * setters record new ids after the platform call has applied them.
 */
package com.evtanix.lib.hxui.theme.skin;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * Skinnable ImageButton: background and image follow the skin through two helpers.
 */
public class SkinImageButton extends ImageButton implements HXUISkinSupportable {

    public HXUISkinBackgroundHelper backgroundHelper;
    public HXUISkinImageHelper imageHelper;

    public SkinImageButton(Context context) {
        this(context, null);
    }

    public SkinImageButton(Context context, AttributeSet attrs) {
        // Passing the platform image button style keeps the default look for buttons inflated
        // without a style.
        this(context, attrs, android.R.attr.imageButtonStyle);
    }

    public SkinImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Helpers are assigned only after super returns, so a setter the super constructor calls
        // finds them null and skips them.
        backgroundHelper = new HXUISkinBackgroundHelper(this);
        backgroundHelper.loadAttributes(attrs, defStyleAttr);

        imageHelper = new HXUISkinImageHelper(this);
        imageHelper.loadAttributes(attrs, defStyleAttr);
    }

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        if (backgroundHelper != null) {
            backgroundHelper.setBackgroundResId(resId);
        }
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        if (imageHelper != null) {
            // the helper swaps in the skinned drawable of the same id
            imageHelper.setImageResId(resId);
        }
    }

    @Override
    public void applySkin() {
        if (backgroundHelper != null) {
            backgroundHelper.applySkin();
        }
        if (imageHelper != null) {
            imageHelper.applySkin();
        }
    }
}
