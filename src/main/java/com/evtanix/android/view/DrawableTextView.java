/*
 * Sets a TextView's compound drawables from four resource attributes when inflated from XML, and
 * lets code replace one side later by drawable, resource or bitmap. readDrawables turns the
 * attributes into drawables through loadDrawable, and applyDrawables gives them to the view with
 * intrinsic bounds. Both setDrawable overloads and setBitmap end in one method that keeps the
 * other three sides.
 */
package com.evtanix.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evtanix.plat.android.R;

/**
 * TextView whose four compound drawables (index 0 left, 1 top, 2 right, 3 bottom) come from the
 * DrawableTextView attributes and can be replaced one side at a time.
 */
public class DrawableTextView extends TextView {

    /**
     * No attribute set is given here, so no side drawables are applied.
     */
    public DrawableTextView(Context context) {
        super(context);
    }

    public DrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyDrawables(context, attrs);
    }

    public DrawableTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyDrawables(context, attrs);
    }

    private void applyDrawables(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        Drawable[] drawables = readDrawables(context, attrs);
        if (drawables != null && drawables.length == 4) {
            setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], drawables[2], drawables[3]);
        }
    }

    /** The four side drawables named in the XML attributes (null where none is set). */
    public Drawable[] readDrawables(Context context, AttributeSet attrs) {
        Drawable[] result = new Drawable[4];
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.DrawableTextView);
        // -1 is the default getResourceId returns when an attribute is not set, and it marks an
        // empty side.
        int[] ids = {
                array.getResourceId(R.styleable.DrawableTextView_left_drawable, -1),
                array.getResourceId(R.styleable.DrawableTextView_top_drawable, -1),
                array.getResourceId(R.styleable.DrawableTextView_right_drawable, -1),
                array.getResourceId(R.styleable.DrawableTextView_bottom_drawable, -1)};
        // The ids are copied out first so the TypedArray can be recycled before any drawable is
        // loaded.
        array.recycle();
        for (int i = 0; i < 4; i++) {
            result[i] = ids[i] != -1 ? loadDrawable(ids[i]) : null;
        }
        return result;
    }

    public Drawable loadDrawable(int resId) {
        return ContextCompat.getDrawable(getContext(), resId);
    }

    /** Replaces the drawable of one side (0 left, 1 top, 2 right, 3 bottom). */
    public void setDrawable(int index, Drawable drawable) {
        if (index < 0 || index > 3) {
            return;
        }
        Drawable[] drawables = getCompoundDrawables();
        // setCompoundDrawables draws a drawable within its current bounds, so a drawable with
        // empty bounds would not show. It gets its intrinsic size, for example 24x24, first.
        if (drawable != null && drawable.getBounds().isEmpty()) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        // getCompoundDrawables returns the current four sides, so only the chosen index changes
        // and the other three are set back as they were.
        drawables[index] = drawable;
        setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
    }

    /** Replaces one side's drawable by a resource (-1 clears it). */
    public void setDrawable(int index, int resId) {
        setDrawable(index, resId == -1 ? null : loadDrawable(resId));
    }

    public void setBitmap(int index, Bitmap bmp) {
        // A null bitmap clears the side; otherwise the BitmapDrawable is built with the view's
        // resources.
        setDrawable(index, bmp == null ? null : new BitmapDrawable(getResources(), bmp));
    }
}
