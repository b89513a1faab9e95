/*
 * Keeps the button drawable of a CompoundButton tied to a resource id. The id is read from
 * android:button or passed to setButtonResId, and either path reapplies the skin right away. The
 * drawable is resolved through the resource helper on each skin pass.
 */
package com.evtanix.lib.hxui.theme.skin;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import com.evtanix.lib.hxui.utils.HXUIResHelper;
import com.evtanix.plat.android.R;

/**
 * HXUISkinCompoundButtonHelper
 * 换肤实际处理类（多状态按钮）
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class HXUISkinCompoundButtonHelper extends HXUISkinHelper {

    // Stored in normalized form after each applySkin. NO_RESOURCE leaves the button drawable as it
    // is.
    public int buttonResId = NO_RESOURCE;

    public final CompoundButton compoundButton;

    public HXUISkinCompoundButtonHelper(CompoundButton compoundButton) {
        this.compoundButton = compoundButton;
    }

    public void loadAttributes(AttributeSet attrs, int defStyleAttr) {
        Context context = compoundButton.getContext();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HXUISkinCompoundButtonHelper, defStyleAttr, 0);
        try {
            if (a.hasValue(R.styleable.HXUISkinCompoundButtonHelper_android_button)) {
                // If the attribute is missing, the previous id is kept.
                buttonResId = a.getResourceId(R.styleable.HXUISkinCompoundButtonHelper_android_button, NO_RESOURCE);
            }
        } finally {
            a.recycle();
        }
        // Applies immediately, so the inflated button shows the skinned drawable without a
        // separate call.
        applySkin();
    }

    public void setButtonResId(int buttonResId) {
        this.buttonResId = buttonResId;
        applySkin();
    }

    @Override
    public void applySkin() {
        // An id whose hex form starts with "1" is reduced to 0, and the method returns without
        // touching the button.
        buttonResId = normalizeResId(buttonResId);
        if (buttonResId == NO_RESOURCE) {
            return;
        }
        Context context = compoundButton.getContext();
        // 获取CompoundButton的Drawable
        Drawable drawable = HXUIResHelper.getDrawable(context, buttonResId);
        // Whatever the helper returns is passed on without a null check.
        compoundButton.setButtonDrawable(drawable);
    }

}
