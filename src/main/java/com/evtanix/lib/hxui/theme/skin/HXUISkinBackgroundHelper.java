/*
 * Keeps a view's background tied to a resource id so it can be reapplied when the skin changes.
 * The id comes from the android:background attribute or from setBackgroundResId. Each one then
 * calls applySkin at once. A color resource is set as a plain background color. A drawable
 * resource is set as the background with the padding kept. Ids of any other resource type are
 * ignored.
 */
package com.evtanix.lib.hxui.theme.skin;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.evtanix.lib.hxui.utils.HXUIResHelper;
import com.evtanix.plat.android.R;

/**
 * HXUISkinBackgroundHelper
 * 换肤实际处理类（控件背景）
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class HXUISkinBackgroundHelper extends HXUISkinHelper {

    public static final String RESOURCE_TYPE_COLOR = "color";
    public static final String RESOURCE_TYPE_DRAWABLE = "drawable";

    // The last background id read or set. After applySkin it holds the normalized value, so
    // NO_RESOURCE here means there is nothing to reapply.
    public int backgroundResId = NO_RESOURCE;

    public final View view;

    public HXUISkinBackgroundHelper(View view) {
        this.view = view;
    }

    public void loadAttributes(AttributeSet attrs, int defStyleAttr) {
        Context context = view.getContext();
        // The value is resolved from the XML attributes first, then from the theme style named by
        // defStyleAttr.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HXUISkinBackgroundHelper, defStyleAttr, 0);
        try {
            // If the attribute is absent, the id already stored is kept rather than reset to
            // NO_RESOURCE.
            if (a.hasValue(R.styleable.HXUISkinBackgroundHelper_android_background)) {
                backgroundResId = a.getResourceId(R.styleable.HXUISkinBackgroundHelper_android_background, NO_RESOURCE);
            }
        } finally {
            a.recycle();
        }
        applySkin();
    }

    public void setBackgroundResId(int backgroundResId) {
        this.backgroundResId = backgroundResId;
        applySkin();
    }

    @Override
    public void applySkin() {
        // The normalized id is written back. For example, an id whose hex form starts with "1"
        // becomes 0 here and stays 0 on later skin passes.
        backgroundResId = normalizeResId(backgroundResId);
        if (backgroundResId == NO_RESOURCE) {
            return;
        }
        Context context = view.getContext();
        // The resource type name picks the branch, compared ignoring case. Any type other than
        // color or drawable, such as a mipmap, falls through and leaves the background unchanged.
        String resourceTypeName = view.getResources().getResourceTypeName(backgroundResId);
        if (RESOURCE_TYPE_COLOR.equalsIgnoreCase(resourceTypeName)) {
            int color = HXUIResHelper.getColor(context, backgroundResId);
            view.setBackgroundColor(color);
        } else if (RESOURCE_TYPE_DRAWABLE.equalsIgnoreCase(resourceTypeName)) {
            try {
                // 设置背景会重置padding，需先保存再恢复
                Rect rect = getPaddings(view);
                Drawable drawable = HXUIResHelper.getDrawable(context, backgroundResId);
                if (drawable != null) {
                    view.setBackground(drawable);
                }
                // Padding is restored even when the drawable came back null.
                setPaddings(view, rect);
            } catch (Exception e) {
                // Any exception in the drawable branch is printed and swallowed, so it never
                // escapes applySkin or the delegate's skin pass.
                e.printStackTrace();
            }
        }
    }


    // Reads the four absolute paddings (left and right, not start and end) into a new Rect for
    // setPaddings to restore.
    public final Rect getPaddings(View view) {
        Rect rect = new Rect();
        rect.left = view.getPaddingLeft();
        rect.top = view.getPaddingTop();
        rect.right = view.getPaddingRight();
        rect.bottom = view.getPaddingBottom();
        return rect;
    }

    public final void setPaddings(View view, Rect rect) {
        view.setPadding(rect.left, rect.top, rect.right, rect.bottom);
    }


}
