/*
 * A compound header view that inflates its own layout into itself. Its chainable setters cover a
 * left, centre and right label, a sum with a unit, and a warning line. Text setters decide
 * visibility: blank text hides a label (INVISIBLE, or GONE for the warning), while non-blank text
 * shows it. The sum is always shown and falls back to a default text. Icon setters only act on a
 * label that is currently VISIBLE, so setting a label's text first lets its icon apply.
 */
package com.torvotra.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.torvotra.utils.StringUtils;
import com.jalvirex.aqf.utils.Arith;

public class TopTotalTitleView extends RelativeLayout {

    private LayoutInflater mInflater;
    private View mRootView;
    private TextView tvTopLeft;
    private TextView tvTopRight;
    private TextView tvTopCenter;
    private TextView tvSum;
    private TextView tvUnit;
    private TextView tvWarn;

    public TopTotalTitleView(Context context) {
        super(context);
        initView();
    }

    public TopTotalTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TopTotalTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void initView() {
        mInflater = LayoutInflater.from(getContext());
        // Passing this as the root attaches the inflated layout as a child and returns this view
        // itself, so mRootView and this are the same object.
        mRootView = mInflater.inflate(R.layout.view_top_total_title, this);
        tvTopLeft = (TextView) mRootView.findViewById(R.id.tv_top_total_title_left);
        tvTopRight = (TextView) mRootView.findViewById(R.id.tv_top_total_title_right);
        tvTopCenter = (TextView) mRootView.findViewById(R.id.tv_top_total_title_center);
        tvSum = (TextView) mRootView.findViewById(R.id.tv_top_total_title_sum);
        tvUnit = (TextView) mRootView.findViewById(R.id.tv_top_total_title_unit);
        tvWarn = (TextView) mRootView.findViewById(R.id.tv_top_total_title_warning);
    }

    /**
     * 设置背景色
     *
     * @param id
     * @return
     */
    public TopTotalTitleView setBackground(int id) {
        // id must be a color resource id, not a color value. The int parameter makes this an
        // overload beside View.setBackground(Drawable).
        mRootView.setBackgroundColor(getResources().getColor(id));
        return this;
    }

    /**
     * 设置展示的总资产
     *
     * @param sum
     * @param defaultSum
     * @return
     */
    public TopTotalTitleView setSum(CharSequence sum, CharSequence defaultSum) {
        // sum must not be null because toString() is called on it. The string goes through
        // Arith.valueOfMoney, and if that result is blank by StringUtils.isTrimEmpty, the default
        // text is shown instead.
        CharSequence validMoney = Arith.valueOfMoney(sum.toString());
        setContentInTv(tvSum, validMoney, defaultSum);
        return this;
    }

    /**
     * 设置展示的总资产，默认为"0.00"
     *
     * @param sum
     * @return
     */
    public TopTotalTitleView setSum(CharSequence sum) {
        return setSum(sum, "0.00");
    }

    /**
     * 设置展示的内容
     *
     * @param left
     * @return
     */
    public TopTotalTitleView setLeft(CharSequence left) {
        setContentForTv(tvTopLeft, left);
        return this;
    }

    public TopTotalTitleView setLeftIcon(int icon) {
        // The single-argument icon setters put the drawable on the left side.
        setDrawableForTv(tvTopLeft,  icon, Orientation.Left);
        return this;
    }

    public TopTotalTitleView setLeftIcon(int icon, Orientation orientation) {
        setDrawableForTv(tvTopLeft,  icon, orientation);
        return this;
    }

    public TopTotalTitleView setCenter(CharSequence center) {
        setContentForTv(tvTopCenter, center);
        return this;
    }

    public TopTotalTitleView setCenterIcon(int icon) {
        setDrawableForTv(tvTopCenter,  icon, Orientation.Left);
        return this;
    }

    public TopTotalTitleView setCenterIcon(int icon, Orientation orientation) {
        setDrawableForTv(tvTopCenter, icon, orientation);
        return this;
    }

    public TopTotalTitleView setRight(CharSequence right) {
        setContentForTv(tvTopRight, right);
        return this;
    }

    public TopTotalTitleView setRightIcon(int icon) {
        setDrawableForTv(tvTopRight,  icon, Orientation.Left);
        return this;
    }

    public TopTotalTitleView setRightIcon(int icon, Orientation orientation) {
        setDrawableForTv(tvTopRight, icon, orientation);
        return this;
    }

    public TopTotalTitleView setUnit(CharSequence unit) {
        setContentForTv(tvUnit, unit);
        return this;
    }

    public TopTotalTitleView setUnitIcon(int icon) {
        setDrawableForTv(tvUnit, icon, Orientation.Left);
        return this;
    }

    public TopTotalTitleView setUnitIcon(int icon, Orientation orientation) {
        setDrawableForTv(tvUnit, icon, orientation);
        return this;
    }

    public TopTotalTitleView setWarn(CharSequence warn) {
        // Unlike the other labels, a blank warning becomes GONE and gives up its space in the
        // layout.
        setContentForTv(tvWarn, warn, View.GONE);
        return this;
    }

    public TopTotalTitleView setWarnIcon(int icon) {
        setDrawableForTv(tvWarn, icon, Orientation.Left);
        return this;
    }

    public TopTotalTitleView setWarnIcon(int icon, Orientation orientation) {
        setDrawableForTv(tvWarn, icon, orientation);
        return this;
    }

    /**
     * emptyHide is the visibility applied to blank content. The old text stays in the view while
     * it is hidden.
     */
    private void setContentForTv(TextView tv, CharSequence content, int emptyHide) {
        if (!StringUtils.isTrimEmpty(content)) {
            tv.setVisibility(View.VISIBLE);
            tv.setText(content);
        } else {
            tv.setVisibility(emptyHide);
        }
    }

    private void setContentForTv(TextView tv, CharSequence content) {
        // INVISIBLE keeps the label's space, so surrounding views do not shift when a label is
        // cleared.
        setContentForTv(tv, content, View.INVISIBLE);
    }

    private void setContentInTv(TextView tv, CharSequence textIn, CharSequence textDefault) {
        // Visibility is forced on first, so setSum also re-shows a sum view that was hidden
        // through getTvSum.
        if (tv.getVisibility() != View.VISIBLE) {
            tv.setVisibility(View.VISIBLE);
        }
        if (StringUtils.isTrimEmpty(textIn)) {
            tv.setText(textDefault);
        } else {
            tv.setText(textIn);
        }
    }

    private void setDrawableForTv(TextView tv, int icon, Orientation orientation) {
        // Hidden labels are skipped, so an icon set while a label is INVISIBLE or GONE is not
        // applied later when text arrives. Each call replaces all four compound drawables, so
        // setting a top icon removes an earlier left one.
        if (tv.getVisibility() == View.VISIBLE) {
            switch (orientation) {
                case Left:
                    tv.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
                    break;
                case Right:
                    tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, icon, 0);
                    break;
                case Top:
                    tv.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
                    break;
                case Bottom:
                    tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, icon);
                    break;
                default:
                    tv.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
                    break;
            }
            // The gap between icon and text is the margin_mall dimension, converted to pixels.
            tv.setCompoundDrawablePadding(getResources().getDimensionPixelSize(com.obdatro.common.R.dimen.margin_mall));
        }
    }

    public TextView getTvSum() {
        return tvSum;
    }

    public TextView getTvTopLeft() {
        return tvTopLeft;
    }

    public TextView getTvTopRight() {
        return tvTopRight;
    }

    public TextView getTvUnit() {
        return tvUnit;
    }

    public TextView getTvWarn() {
        return tvWarn;
    }

    /**
     * Chooses the side of the text where setDrawableForTv places the icon.
     */
    public enum Orientation {
        Left,
        Right,
        Top,
        Bottom
    }
}
