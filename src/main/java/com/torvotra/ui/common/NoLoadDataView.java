/*
 * Empty-state placeholder with three optional prompt text slots (top, center and bottom), chosen
 * by a bitmask style. noData and hasData swap visibility between this view and the caller's
 * content view. setStyle stores the mask and shows only the chosen slots. The text setters and
 * getters check the mask, while the drawable setters check the resulting visibility, so setStyle
 * should run before texts or icons are set.
 */
package com.torvotra.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdatro.imaster.R;

public class NoLoadDataView extends RelativeLayout {
    /**
     * The flags are distinct bits so they can be OR-ed; for example STYLE_TOP | STYLE_BOTTOM is
     * 0x05, which shows the top and bottom slots and keeps center hidden.
     */
    public static final int STYLE_TOP = 0x01;
    public static final int STYLE_CENTER = 0x02;
    public static final int STYLE_BOTTOM = 0x04;

    private LayoutInflater mInflater;

    private TextView tvTopInfo;
    private TextView tvCenterInfo;
    private TextView tvBottomInfo;

    /**
     * Bitmask of STYLE_* flags, read by isTop, isCenter and isBottom.
     */
    private int mStyle;

    public NoLoadDataView(Context context) {
        super(context);
        initView();
    }

    public NoLoadDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public NoLoadDataView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        mInflater = LayoutInflater.from(getContext());
        // Inflating with this view as root attaches the layout's children directly to it, so the
        // three prompt views are looked up from it.
        View v = mInflater.inflate(R.layout.view_no_load_data, this);
        tvTopInfo = (TextView) v.findViewById(R.id.tv_top_prompt_info);
        tvCenterInfo = (TextView) v.findViewById(R.id.tv_center_prompt_info);
        tvBottomInfo = (TextView) v.findViewById(R.id.tv_bottom_prompt_info);
        // All slots start invisible; INVISIBLE rather than GONE keeps their space in the layout.
        tvTopInfo.setVisibility(INVISIBLE);
        tvCenterInfo.setVisibility(INVISIBLE);
        tvBottomInfo.setVisibility(INVISIBLE);

        // The default mask selects the top slot for the text setters and getters but does not make
        // it visible, because only setStyle runs initTextViewByStyle; until then drawables on the
        // top slot are ignored.
        mStyle = STYLE_TOP;
    }

    /**
     * Shows the placeholder and hides the content; a null contentView only toggles this view.
     * Returns this for chaining.
     */
    public NoLoadDataView noData(View contentView) {
        if (contentView != null) {
            contentView.setVisibility(GONE);
        }
        setVisibility(VISIBLE);
        return this;
    }

    /**
     * Inverse of noData: the content becomes visible and the placeholder is removed from layout
     * with GONE.
     */
    public NoLoadDataView hasData(View contentView) {
        if (contentView != null) {
            contentView.setVisibility(VISIBLE);
        }
        setVisibility(GONE);
        return this;
    }

    /**
     * Replaces the mask rather than merging with it, then reapplies visibility to all three slots.
     */
    public NoLoadDataView setStyle(int style) {
        mStyle = style;
        initTextViewByStyle();
        return this;
    }

    /**
     * Each slot is set on its own, so a slot dropped from the new mask is hidden again.
     */
    private void initTextViewByStyle() {
        if (isTop()) {
            tvTopInfo.setVisibility(VISIBLE);
        } else {
            tvTopInfo.setVisibility(INVISIBLE);
        }
        if (isCenter()) {
            tvCenterInfo.setVisibility(VISIBLE);
        } else {
            tvCenterInfo.setVisibility(INVISIBLE);
        }
        if (isBottom()) {
            tvBottomInfo.setVisibility(VISIBLE);
        } else {
            tvBottomInfo.setVisibility(INVISIBLE);
        }
    }

    /**
     * Returns null when the slot is not in the current mask, so callers must check before use.
     */
    public TextView getTvTopInfo() {
        return isTop() ? tvTopInfo : null;
    }

    public TextView getTvCenterInfo() {
        return isCenter() ? tvCenterInfo : null;
    }

    public TextView getTvBottomInfo() {
        return isBottom() ? tvBottomInfo : null;
    }

    /**
     * The text setters do nothing when their slot is outside the mask.
     */
    public void setTopText(CharSequence text) {
        if (isTop()) {
            tvTopInfo.setText(text);
        }
    }

    public void setTopText(int resId) {
        if (isTop()) {
            tvTopInfo.setText(resId);
        }
    }

    public void setCenterText(CharSequence text) {
        if (isCenter()) {
            tvCenterInfo.setText(text);
        }
    }

    public void setCenterText(int resId) {
        if (isCenter()) {
            tvCenterInfo.setText(resId);
        }
    }

    public void setBottomText(CharSequence text) {
        if (isBottom()) {
            tvBottomInfo.setText(text);
        }
    }

    public void setBottomText(int resId) {
        if (isBottom()) {
            tvBottomInfo.setText(resId);
        }
    }

    /**
     * 设置top的图片 默认显示上方
     */
    public void setTopDraw(int resId) {
        // With no orientation given, the icon is placed above the text.
        setDrawableForTv(tvTopInfo, resId, Orientation.Top);
    }

    /**
     * 设置top的图片
     */
    public void setTopDraw(int resId, Orientation orientation) {
        setDrawableForTv(tvTopInfo, resId, orientation);
    }

    /**
     * 设置中间的图片 默认显示上方
     */
    public void setCenterDraw(int resId) {
        setDrawableForTv(tvCenterInfo, resId, Orientation.Top);
    }

    /**
     * 设置中间的图片
     */
    public void setCenterDraw(int resId, Orientation orientation) {
        setDrawableForTv(tvCenterInfo, resId, orientation);
    }

    /**
     * 设置bottom的图片 默认显示上方
     */
    public void setBottomDraw(int resId) {
        setDrawableForTv(tvBottomInfo, resId, Orientation.Top);
    }

    /**
     * 设置bottom的图片
     */
    public void setBottomDraw(int resId, Orientation orientation) {
        setDrawableForTv(tvBottomInfo, resId, orientation);
    }

    /**
     * 去掉中间的drawable
     */
    public void setDrawGone() {
        // Clears all four compound drawables of the center slot, whatever the mask or its
        // visibility.
        tvCenterInfo.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }

    private void setDrawableForTv(TextView view, int resId, Orientation orientation) {
        // Icons are applied only to a slot that setStyle has already made visible; otherwise the
        // call is ignored.
        if (view.getVisibility() == VISIBLE) {
            switch (orientation) {
                case Left:
                    // The arguments are ordered left, top, right, bottom, with 0 meaning no
                    // drawable, so the chosen side gets resId and the other sides are cleared.
                    view.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
                    break;
                case Top:
                    view.setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0);
                    break;
                case Right:
                    view.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
                    break;
                case Bottom:
                    view.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, resId);
                    break;
                default:
                    view.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
            }
            // Spacing between the icon and the text comes from a shared dimension resource.
            view.setCompoundDrawablePadding(getResources().getDimensionPixelSize(com.obdatro.common.R.dimen.margin_mall));
        }
    }

    private boolean isBottom() {
        // A flag is on when its bit survives the AND; for example 0x03 & STYLE_BOTTOM (0x04) is 0,
        // so bottom is off.
        return (mStyle & STYLE_BOTTOM) > 0;
    }

    private boolean isCenter() {
        return (mStyle & STYLE_CENTER) > 0;
    }

    private boolean isTop() {
        return (mStyle & STYLE_TOP) > 0;
    }

    public enum Orientation {
        Left, Right, Top, Bottom
    }
}
