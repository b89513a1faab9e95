/*
 * Extends the text skin helper with drawableStart and drawableEnd. Those ids are read before the
 * base attributes and are preferred over left and right. All four sides are applied as relative
 * compound drawables. The base loadAttributes finishes the load and calls applySkin, which reaches
 * the overridden refreshDrawables.
 */
package com.evtanix.lib.hxui.theme.skin;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.evtanix.lib.hxui.utils.HXUIResHelper;
import com.evtanix.plat.android.R;

/**
 * HXUISkinTextHelperV17
 * 换肤实际处理类（API17）
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class HXUISkinTextHelperV17 extends HXUISkinTextHelper {

    // Both start at NO_RESOURCE. They are normalized when read from XML or passed to
    // setDrawableResIds.
    public int startDrawableResId;
    public int endDrawableResId;

    public HXUISkinTextHelperV17(TextView view) {
        super(view);
        startDrawableResId = NO_RESOURCE;
        endDrawableResId = NO_RESOURCE;
    }

    @Override
    public void loadAttributes(AttributeSet attrs, int defStyleAttr) {
        Context context = textView.getContext();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HXUISkinTextHelper, defStyleAttr, 0);

        // Normalized on load, since refreshDrawables does not normalize these two.
        if (a.hasValue(R.styleable.HXUISkinTextHelper_android_drawableStart)) {
            startDrawableResId = a.getResourceId(R.styleable.HXUISkinTextHelper_android_drawableStart, NO_RESOURCE);
            startDrawableResId = normalizeResId(startDrawableResId);
        }

        if (a.hasValue(R.styleable.HXUISkinTextHelper_android_drawableEnd)) {
            endDrawableResId = a.getResourceId(R.styleable.HXUISkinTextHelper_android_drawableEnd, NO_RESOURCE);
            endDrawableResId = normalizeResId(endDrawableResId);
        }
        a.recycle();

        // Called last so that the base reads left, top, right, bottom and the colors, then runs
        // applySkin with the start and end ids already set.
        super.loadAttributes(attrs, defStyleAttr);
    }

    @Override
    public void refreshDrawables() {
        leftDrawableResId = normalizeResId(leftDrawableResId);
        Drawable left = leftDrawableResId != NO_RESOURCE ? HXUIResHelper.getDrawable(textView.getContext(), leftDrawableResId) : null;

        topDrawableResId = normalizeResId(topDrawableResId);
        Drawable top = topDrawableResId != NO_RESOURCE ? HXUIResHelper.getDrawable(textView.getContext(), topDrawableResId) : null;

        rightDrawableResId = normalizeResId(rightDrawableResId);
        Drawable right = rightDrawableResId != NO_RESOURCE ? HXUIResHelper.getDrawable(textView.getContext(), rightDrawableResId) : null;

        bottomDrawableResId = normalizeResId(bottomDrawableResId);
        Drawable bottom = bottomDrawableResId != NO_RESOURCE ? HXUIResHelper.getDrawable(textView.getContext(), bottomDrawableResId) : null;

        // A start drawable replaces the left one. For example, left=A with start=B sends B to the
        // start slot. With no start, A goes there.
        Drawable start = startDrawableResId != NO_RESOURCE ? HXUIResHelper.getDrawable(textView.getContext(), startDrawableResId) : null;
        if (start != null) {
            left = start;
        }

        // Likewise, an end drawable replaces the right one.
        Drawable end = endDrawableResId != NO_RESOURCE ? HXUIResHelper.getDrawable(textView.getContext(), endDrawableResId) : null;
        if (end != null) {
            right = end;
        }

        // 如果已设置过drawable，则刷新
        if (leftDrawableResId != NO_RESOURCE || topDrawableResId != NO_RESOURCE || rightDrawableResId != NO_RESOURCE
                || bottomDrawableResId != NO_RESOURCE || startDrawableResId != NO_RESOURCE || endDrawableResId != NO_RESOURCE) {
            // The relative setter places the first drawable at the start and the third at the end,
            // so in a right-to-left layout the left drawable appears on the right.
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(left, top, right, bottom);
        }
    }

    @Override
    public void setDrawableResIds(int left, int top, int right, int bottom) {
        // The left and right arguments are stored as start and end and normalized.
        // leftDrawableResId and rightDrawableResId keep their old values but lose to any non-null
        // start or end drawable.
        this.startDrawableResId = normalizeResId(left);
        this.topDrawableResId = top;
        this.endDrawableResId = normalizeResId(right);
        this.bottomDrawableResId = bottom;
        refreshDrawables();
    }

}
