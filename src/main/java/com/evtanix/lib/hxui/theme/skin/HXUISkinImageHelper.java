/*
 * Keeps an ImageView's image tied to a resource id, with an optional tint given by a second id.
 * The image id comes from android:src or srcCompat, or from setImageResId, and setTintResId sets
 * the tint id. Each path calls applySkin. That call loads the drawable plainly, or tinted with a
 * color state list when a tint id is set.
 */
package com.evtanix.lib.hxui.theme.skin;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.evtanix.lib.hxui.utils.HXUIDrawableHelper;
import com.evtanix.lib.hxui.utils.HXUIResHelper;
import com.evtanix.plat.android.R;

/**
 * HXUISkinImageHelper
 * 换肤实际处理类（ImageView）
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class HXUISkinImageHelper extends HXUISkinHelper {

    public static final String TAG = "HXUISkinImageHelper";

    public int imageResId = NO_RESOURCE;
    // Set only through setTintResId, never from XML. NO_RESOURCE means the drawable is loaded
    // untinted.
    public int tintResId = NO_RESOURCE;

    public final ImageView imageView;

    public HXUISkinImageHelper(ImageView imageView) {
        this.imageView = imageView;
    }

    public void loadAttributes(AttributeSet attrs, int defStyleAttr) {
        Context context = imageView.getContext();
        TypedArray a = null;
        try {
            a = context.obtainStyledAttributes(attrs, R.styleable.HXUISkinImageViewHelper, defStyleAttr, 0);
            // Read without a hasValue check, so a missing android:src resets the id to
            // NO_RESOURCE.
            imageResId = a.getResourceId(R.styleable.HXUISkinImageViewHelper_android_src, NO_RESOURCE);

            // A valid srcCompat replaces android:src. For example, src=A with srcCompat=B yields
            // B, and B with hex starting "1" is dropped and A is kept.
            int tempImageResId = a.getResourceId(R.styleable.HXUISkinImageViewHelper_srcCompat, NO_RESOURCE);
            tempImageResId = normalizeResId(tempImageResId);
            if (tempImageResId != NO_RESOURCE) {
                imageResId = tempImageResId;
            }
        } finally {
            // The array stays null if obtainStyledAttributes throws, hence the check before
            // recycle.
            if (a != null)
                a.recycle();
        }
        applySkin();
    }

    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
        applySkin();
    }

    public void setTintResId(int tintResId) {
        this.tintResId = tintResId;
        applySkin();
    }

    @Override
    public void applySkin() {
        imageResId = normalizeResId(imageResId);
        if (imageResId == NO_RESOURCE) {
            return;
        }
        Drawable drawable;
        // A tint id switches loading to a tinted copy of the image resource, built from the color
        // state list.
        if (tintResId == NO_RESOURCE) {
            drawable = HXUIResHelper.getDrawable(imageView.getContext(), imageResId);
        } else {
            ColorStateList colorStateList = HXUIResHelper.getColorStateList(imageView.getContext(), tintResId);
            drawable = HXUIDrawableHelper.getTintedDrawable(imageView.getContext(), imageResId, colorStateList);
        }
        // A null drawable leaves the current image in place.
        if (drawable != null) {
            imageView.setImageDrawable(drawable);
        }
    }
}
