/*
 * Draws the TextView's own background as a GradientDrawable built from XML attributes: fill color,
 * stroke width and color, an optional dash pattern, a shape type and corner radii. The constructor
 * reads the attributes once and creates the drawable, setting its shape and radii there. Fill,
 * stroke and text color are applied later by refresh. refresh runs when the view is attached and
 * after each color setter, then installs the drawable as the background and asks for a redraw. For
 * every color, width and dash length, 0 means "not set".
 */
package com.evtanix.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

/**
 * 自定义带形状（边框、圆角、背景色）的TextView
 */
public class ShapeTextView extends HXUITextView {

    /**
     * The color fields treat 0 as unset, so an explicit fully transparent black (0x00000000)
     * behaves exactly like a missing attribute.
     */
    public int solidColor = 0;//实心色
    public int strokeColor = 0;//边框颜色
    /**
     * Read with getInteger from the strokeWith attribute and passed to setStroke as a whole pixel
     * width.
     */
    public int strokeWidth = 0;//边框宽度
    public int textTouchColor = 0;//文字选中颜色
    /**
     * Captured after the super constructor has applied the text attributes, so it holds the XML or
     * theme text color.
     */
    public int defaultTextColor = 0;
    public float dashGap = 0;//画虚线间隔长度
    public float dashWidth = 0;//画虚线实线长度
    /**
     * Created once in initAttributes and reused; every refresh mutates this same instance and sets
     * it as the background again.
     */
    public GradientDrawable shapeDrawable;

    public ShapeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // Both default style arguments are 0, so values come only from the XML attributes and the
        // current theme.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ShapeTextView, 0, 0);
        solidColor = typedArray.getInteger(R.styleable.ShapeTextView_solidColor, 0);
        strokeColor = typedArray.getInteger(R.styleable.ShapeTextView_strokeColor, 0);
        textTouchColor = typedArray.getInteger(R.styleable.ShapeTextView_textTouchColor, 0);
        defaultTextColor = this.getCurrentTextColor();
        strokeWidth = typedArray.getInteger(R.styleable.ShapeTextView_strokeWith, 0);
        float shapeRadius = typedArray.getDimension(R.styleable.ShapeTextView_shapeRadius, 0f);
        float shapeTopLeftRadius = typedArray.getDimension(R.styleable.ShapeTextView_topLeftRadius, 0f);
        float shapeTopRightRadius = typedArray.getDimension(R.styleable.ShapeTextView_topRightRadius, 0f);
        float shapeBottomLeftRadius = typedArray.getDimension(R.styleable.ShapeTextView_bottomLeftRadius, 0f);
        float shapeBottomRightRadius = typedArray.getDimension(R.styleable.ShapeTextView_bottomRightRadius, 0f);
        dashGap = typedArray.getDimension(R.styleable.ShapeTextView_dashGap, 0f);
        dashWidth = typedArray.getDimension(R.styleable.ShapeTextView_dashWidth, 0f);
        // The raw shapeType value goes straight to setShape; the default 0 equals
        // GradientDrawable.RECTANGLE.
        int shapeId = typedArray.getInt(R.styleable.ShapeTextView_shapeType, 0);
        shapeDrawable = new GradientDrawable();
        shapeDrawable.setShape(shapeId);
        // setShape takes GradientDrawable shape constants, so corner radii are
        // applied only to rectangles; other shapes ignore all radius attributes.
        if (shapeId == GradientDrawable.RECTANGLE) {
            // A nonzero uniform radius wins; for example shapeRadius 8dp ignores all four
            // per-corner attributes.
            if (shapeRadius != 0) {// 圆角，若指定圆角半径
                shapeDrawable.setCornerRadius(shapeRadius);
            } else {// 四个角分别设置圆角半径
                // The array holds x,y radius pairs, clockwise from top-left; with every attribute
                // at 0 the corners are square.
                shapeDrawable.setCornerRadii(new float[]{shapeTopLeftRadius, shapeTopLeftRadius,//top-left
                        shapeTopRightRadius, shapeTopRightRadius,//top-right
                        shapeBottomRightRadius, shapeBottomRightRadius,//bottom-right
                        shapeBottomLeftRadius, shapeBottomLeftRadius//bottom-left
                });
            }
        }
        // Recycling must come after the last read, because a recycled TypedArray can no longer be
        // used.
        typedArray.recycle();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Attaching is the first point where fill and stroke are applied, so colors read from XML
        // take effect here.
        refresh();
    }

    private void applyStyle() {
        // A zero solidColor still sets an explicit transparent fill, replacing any earlier color
        // on the shared drawable.
        if (solidColor != 0) {//实心
            shapeDrawable.setColor(solidColor);
        } else {//透明
            shapeDrawable.setColor(Color.TRANSPARENT);
        }
        // 虚线
        if (strokeWidth != 0 && strokeColor != 0) {// 边框
            // The dash pattern needs both lengths; for example dashWidth 4 with dashGap 0 gives a
            // solid stroke.
            if (dashGap != 0 && dashWidth != 0) {
                shapeDrawable.setStroke(strokeWidth, strokeColor, dashWidth, dashGap);

            } else {
                shapeDrawable.setStroke(strokeWidth, strokeColor);
            }
        } else {
            // Clears any earlier stroke on the reused drawable, for example after
            // setStrokeColor(0).
            shapeDrawable.setStroke(0, 0);// 边框
        }
        // This restores the color captured at construction whenever a touch color is configured.
        if (textTouchColor != 0) {// 文字
            this.setTextColor(defaultTextColor);
        }
    }

    public void setSolidColor(int solidColor) {
        this.solidColor = solidColor;
        refresh();
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        refresh();
    }

    /**
     * applyStyle runs before setBackground, so the drawable already carries the current fill and
     * stroke when it is installed.
     */
    public final void refresh() {
        applyStyle();
        setBackground(shapeDrawable);
        postInvalidate();
    }
}
