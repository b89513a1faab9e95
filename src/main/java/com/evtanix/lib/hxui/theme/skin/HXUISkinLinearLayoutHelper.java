/*
 * Keeps a LinearLayout's divider drawable tied to the android:divider resource. The id is read in
 * loadAttributes and applied immediately, and every later applySkin reloads the divider from that
 * id.
 */
package com.evtanix.lib.hxui.theme.skin;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.evtanix.lib.hxui.utils.HXUIResHelper;
import com.evtanix.plat.android.R;

/**
 * HXUISkinLinearLayoutHelper
 * 换肤实际处理类（LinearLayout）
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class HXUISkinLinearLayoutHelper extends HXUISkinHelper {

    public LinearLayout linearLayout;
    // Starts as 0, Java's int default, which equals NO_RESOURCE. It is kept if the attribute is
    // absent.
    public int dividerResId;

    public HXUISkinLinearLayoutHelper(LinearLayout linearLayout) {
        this.linearLayout = linearLayout;
    }

    public void loadAttributes(AttributeSet attrs, int defStyleAttr) {
        Context context = linearLayout.getContext();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HXUISkinLinearLayoutHelper, defStyleAttr, 0);

        try {
            if (a.hasValue(R.styleable.HXUISkinLinearLayoutHelper_android_divider)) {
                dividerResId = a.getResourceId(R.styleable.HXUISkinLinearLayoutHelper_android_divider, NO_RESOURCE);
            }
        } finally {
            a.recycle();
        }
        applySkin();
    }

    @Override
    public void applySkin() {
        // The id is not passed through normalizeResId here, so any nonzero id is loaded as is.
        if (dividerResId != NO_RESOURCE) {
            Drawable divider = HXUIResHelper.getDrawable(linearLayout.getContext(), dividerResId);
            linearLayout.setDividerDrawable(divider);
        }
    }

}
