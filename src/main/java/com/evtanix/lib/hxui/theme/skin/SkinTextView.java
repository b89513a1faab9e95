package com.evtanix.lib.hxui.theme.skin;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Skinnable TextView: text colours, compound drawables and background follow the skin.
 */
public class SkinTextView extends TextView implements HXUISkinSupportable {

    public HXUISkinTextHelper textHelper;
    public HXUISkinBackgroundHelper backgroundHelper;

    public SkinTextView(Context context) {
        this(context, null);
    }

    public SkinTextView(Context context, AttributeSet attrs) {
        // The two-argument super keeps the platform's default style for this widget.
        super(context, attrs);
        initHelpers(attrs, android.R.attr.textViewStyle);
    }

    public SkinTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHelpers(attrs, defStyleAttr);
    }

    /** The helpers are built after super, so setters reached from the super constructor skip them. */
    private void initHelpers(AttributeSet attrs, int defStyleAttr) {
        textHelper = HXUISkinTextHelper.create(this);
        textHelper.loadAttributes(attrs, defStyleAttr);

        backgroundHelper = new HXUISkinBackgroundHelper(this);
        backgroundHelper.loadAttributes(attrs, defStyleAttr);
    }

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        if (backgroundHelper != null) {
            backgroundHelper.setBackgroundResId(resId);
        }
    }

    @Override
    public void setCompoundDrawablesRelativeWithIntrinsicBounds(int start, int top, int end, int bottom) {
        super.setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom);
        if (textHelper != null) {
            textHelper.setDrawableResIds(start, top, end, bottom);
        }
    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(int left, int top, int right, int bottom) {
        super.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
        if (textHelper != null) {
            textHelper.setCompoundDrawableResIds(left, top, right, bottom);
        }
    }

    @Override
    public void setTextAppearance(int resId) {
        setTextAppearance(getContext(), resId);
    }

    @Override
    public void setTextAppearance(Context context, int resId) {
        super.setTextAppearance(context, resId);
        if (textHelper != null) {
            textHelper.loadTextAppearance(context, resId);
        }
    }

    /** Text colour from a colour resource, kept so it follows skin changes. */
    public void setTextColorResource(int colorResId) {
        if (textHelper != null) {
            textHelper.setTextColorResId(colorResId);
        }
    }

    /** Hint colour from a colour resource, kept so it follows skin changes. */
    public void setTextColorHintResource(int colorResId) {
        if (textHelper != null) {
            textHelper.setHintColorResId(colorResId);
        }
    }

    @Override
    public void applySkin() {
        if (backgroundHelper != null) {
            backgroundHelper.applySkin();
        }
        if (textHelper != null) {
            textHelper.applySkin();
        }
    }
}
