/*
 * Keeps a TextView's text color, hint color and four compound drawables tied to resource ids.
 * loadAttributes collects the ids from XML, and applySkin reapplies all three groups. The
 * individual setters reapply only their own group. Color ids come from the textAppearance style
 * first and are then overridden by colors set directly on the view. Compound drawables are set
 * only when at least one of their ids is nonzero. Instances are made through create, which returns
 * the subclass that also handles start and end drawables.
 */
package com.evtanix.lib.hxui.theme.skin;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.evtanix.lib.hxui.utils.HXUIResHelper;
import com.evtanix.plat.android.R;

/**
 * HXUISkinTextHelper
 * 换肤实际处理类（TextView）
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class HXUISkinTextHelper extends HXUISkinHelper {

    public static final String TAG = "HXUISkinTextHelper";

    // All six ids start as NO_RESOURCE and are stored normalized once applied.
    public int textColorResId;
    public int hintColorResId;
    public int leftDrawableResId;
    public int topDrawableResId;
    public int rightDrawableResId;
    public int bottomDrawableResId;

    public final TextView textView;

    // Always returns the V17 subclass, so refreshDrawables and setDrawableResIds run their
    // relative-drawable versions.
    public static HXUISkinTextHelper create(TextView textView) {
        return new HXUISkinTextHelperV17(textView);
    }

    public HXUISkinTextHelper(TextView textView) {
        textColorResId = NO_RESOURCE;
        hintColorResId = NO_RESOURCE;
        leftDrawableResId = NO_RESOURCE;
        topDrawableResId = NO_RESOURCE;
        rightDrawableResId = NO_RESOURCE;
        bottomDrawableResId = NO_RESOURCE;
        this.textView = textView;
    }

    /**
     * 读取换肤涉及的所有属性
     *
     * @param attrs      属性集合
     * @param defStyleAttr 默认样式
     */
    public void loadAttributes(AttributeSet attrs, int defStyleAttr) {
        Context context = textView.getContext();
        TypedArray a;
        a = context.obtainStyledAttributes(attrs, R.styleable.HXUISkinTextHelper, defStyleAttr, 0);
        // The textAppearance style is kept so its colors can be read in a second pass below.
        int textAppearanceResId = a.getResourceId(R.styleable.HXUISkinTextHelper_android_textAppearance, NO_RESOURCE);
        // Each drawable side is updated only when its attribute is present.
        if (a.hasValue(R.styleable.HXUISkinTextHelper_android_drawableLeft)) {
            leftDrawableResId = a.getResourceId(R.styleable.HXUISkinTextHelper_android_drawableLeft, NO_RESOURCE);
        }
        if (a.hasValue(R.styleable.HXUISkinTextHelper_android_drawableTop)) {
            topDrawableResId = a.getResourceId(R.styleable.HXUISkinTextHelper_android_drawableTop, NO_RESOURCE);
        }
        if (a.hasValue(R.styleable.HXUISkinTextHelper_android_drawableRight)) {
            rightDrawableResId = a.getResourceId(R.styleable.HXUISkinTextHelper_android_drawableRight, NO_RESOURCE);
        }
        if (a.hasValue(R.styleable.HXUISkinTextHelper_android_drawableBottom)) {
            bottomDrawableResId = a.getResourceId(R.styleable.HXUISkinTextHelper_android_drawableBottom, NO_RESOURCE);
        }
        a.recycle();

        // Appearance colors are read first so that direct attributes can override them.
        if (textAppearanceResId != NO_RESOURCE) {
            a = context.obtainStyledAttributes(textAppearanceResId, R.styleable.HXUISkinTextAppearance);
            if (a.hasValue(R.styleable.HXUISkinTextAppearance_android_textColor)) {
                textColorResId = a.getResourceId(R.styleable.HXUISkinTextAppearance_android_textColor, NO_RESOURCE);
            }
            if (a.hasValue(R.styleable.HXUISkinTextAppearance_android_textColorHint)) {
                hintColorResId = a.getResourceId(R.styleable.HXUISkinTextAppearance_android_textColorHint, NO_RESOURCE);
            }
            a.recycle();
        }

        // Direct attributes win. For example, an appearance with textColor A and the view's own
        // textColor B leaves textColorResId at B.
        a = context.obtainStyledAttributes(attrs, R.styleable.HXUISkinTextAppearance, defStyleAttr, 0);
        if (a.hasValue(R.styleable.HXUISkinTextAppearance_android_textColor)) {
            textColorResId = a.getResourceId(R.styleable.HXUISkinTextAppearance_android_textColor, NO_RESOURCE);
        }
        if (a.hasValue(R.styleable.HXUISkinTextAppearance_android_textColorHint)) {
            hintColorResId = a.getResourceId(R.styleable.HXUISkinTextAppearance_android_textColorHint, NO_RESOURCE);
        }
        a.recycle();
        // Applies drawables and both colors at once.
        applySkin();
    }

    public int getTextColorResId() {
        return textColorResId;
    }

    public int getHintColorResId() {
        return hintColorResId;
    }

    // Only the text color is reapplied. The drawables and the hint are left as they are.
    public void setTextColorResId(int textColorResId) {
        this.textColorResId = textColorResId;
        applyTextColor();
    }

    public void setHintColorResId(int hintColorResId) {
        this.hintColorResId = hintColorResId;
        applyHintColor();
    }

    // This calls applyCompoundDrawables directly, so it sets absolute left, top, right and bottom
    // drawables even in the V17 subclass.
    public void setCompoundDrawableResIds(int left, int top, int right, int bottom) {
        leftDrawableResId = left;
        topDrawableResId = top;
        rightDrawableResId = right;
        bottomDrawableResId = bottom;
        applyCompoundDrawables();
    }

    // Overridden by the V17 subclass. applySkin and setDrawableResIds go through this method.
    public void refreshDrawables() {
        applyCompoundDrawables();
    }

    @Override
    public void applySkin() {
        // Drawables are refreshed first, then the text color, then the hint color.
        refreshDrawables();
        applyTextColor();
        applyHintColor();
    }

    // Only colors present in the given style replace the stored ids. The drawables are left
    // untouched.
    public void loadTextAppearance(Context context, int resId) {
        TypedArray a = context.obtainStyledAttributes(resId, R.styleable.HXUISkinTextAppearance);

        if (a.hasValue(R.styleable.HXUISkinTextAppearance_android_textColor)) {
            textColorResId = a.getResourceId(R.styleable.HXUISkinTextAppearance_android_textColor, NO_RESOURCE);
        }

        if (a.hasValue(R.styleable.HXUISkinTextAppearance_android_textColorHint)) {
            hintColorResId = a.getResourceId(R.styleable.HXUISkinTextAppearance_android_textColorHint, NO_RESOURCE);
        }
        a.recycle();
        applyTextColor();
        applyHintColor();
    }

    public void applyCompoundDrawables() {
        // Each side is normalized and written back before loading. A side at NO_RESOURCE gives a
        // null drawable, which clears that side when the call below runs.
        leftDrawableResId = normalizeResId(leftDrawableResId);
        Drawable left = leftDrawableResId != NO_RESOURCE ? HXUIResHelper.getDrawable(textView.getContext(), leftDrawableResId) : null;

        topDrawableResId = normalizeResId(topDrawableResId);
        Drawable top = topDrawableResId != NO_RESOURCE ? HXUIResHelper.getDrawable(textView.getContext(), topDrawableResId) : null;

        rightDrawableResId = normalizeResId(rightDrawableResId);
        Drawable right = rightDrawableResId != NO_RESOURCE ? HXUIResHelper.getDrawable(textView.getContext(), rightDrawableResId) : null;

        bottomDrawableResId = normalizeResId(bottomDrawableResId);
        Drawable bottom = bottomDrawableResId != NO_RESOURCE ? HXUIResHelper.getDrawable(textView.getContext(), bottomDrawableResId) : null;

        // 如果已设置过drawable，则刷新
        if (leftDrawableResId != NO_RESOURCE || topDrawableResId != NO_RESOURCE || rightDrawableResId != NO_RESOURCE || bottomDrawableResId != NO_RESOURCE) {
            // When all four ids are zero this call is skipped, so drawables set by other code
            // remain.
            textView.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
        }
    }

    // Unlike setCompoundDrawableResIds, this goes through refreshDrawables, so the V17 subclass
    // reinterprets left and right as start and end.
    public void setDrawableResIds(int left, int top, int right, int bottom) {
        leftDrawableResId = left;
        topDrawableResId = top;
        rightDrawableResId = right;
        bottomDrawableResId = bottom;
        refreshDrawables();
    }


    public final void applyTextColor() {
        textColorResId = normalizeResId(textColorResId);
        // With a zero id, the TextView keeps its current colors.
        if (textColorResId != NO_RESOURCE) {
            ColorStateList colors = HXUIResHelper.getColorStateList(textView.getContext(), textColorResId);
            textView.setTextColor(colors);
        }
    }


    public final void applyHintColor() {
        hintColorResId = normalizeResId(hintColorResId);
        // Same rule as the text color, applied to the hint color.
        if (hintColorResId != NO_RESOURCE) {
            ColorStateList colors = HXUIResHelper.getColorStateList(textView.getContext(), hintColorResId);
            textView.setHintTextColor(colors);
        }
    }

}
