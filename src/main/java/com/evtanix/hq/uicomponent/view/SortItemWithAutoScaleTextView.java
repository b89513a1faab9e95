/*
 * Sort header cell built in code. A weighted auto-scaling text view, with its text aligned to the
 * end, takes the width left over by the arrow image to its right. setCurrentMode(true) shows the
 * down arrow and marks the cell descending, while false shows the up arrow and marks it ascending.
 * setDefaultSorViewImage shows the neutral arrow. All images come from ThemeManager for the
 * current theme.
 */
package com.evtanix.hq.uicomponent.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.plat.android.R;

/**
 * 排序用的“文字+箭头”控件
 *
 */
public class SortItemWithAutoScaleTextView extends LinearLayout {


    /**
     * 当前的排序结果是降序 true 第二次点击为升序， false为升序 第二次点击为降序
     */
    private boolean isCurrentDesc = true;
    public ImageView mSorView;
    public AutoScaleTextViewCompact mTextView;

    private Context mContext;


    public SortItemWithAutoScaleTextView(Context context) {
        this(context, null);
    }


    public SortItemWithAutoScaleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SortItemWithAutoScaleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mContext = context;

        initView();


    }

    private void initView() {
        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(LinearLayout.HORIZONTAL);

        // The text is added before the arrow, so in a left-to-right layout the arrow follows the
        // text.
        initTextView();
        initSortView();
    }

    private void initSortView() {
        mSorView = new ImageView(mContext);
        addView(mSorView);
    }

    private void initTextView() {
        mTextView = new AutoScaleTextViewCompact(mContext);
        // Zero width with weight 1 gives the text whatever space the arrow leaves, and the 2dp
        // right margin separates the two.
        LayoutParams params = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
        params.weight = 1f;
        params.setMargins(0, 0, getContext().getResources().getDimensionPixelOffset(R.dimen.hxui_dp_2), 0);
        mTextView.setLayoutParams(params);
        mTextView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        mTextView.setTextColor(ThemeManager.getColor(getContext(), R.color.hx_base_text_dark_color));
        addView(mTextView);
    }


    private void setModeAsc() {
        mSorView.setImageResource(ThemeManager.getDrawableRes(getContext(), R.drawable.hx_hangqing_sort_up));
        isCurrentDesc = false;
    }


    private void setModeDesc() {
        mSorView.setImageResource(ThemeManager.getDrawableRes(getContext(), R.drawable.hx_hangqing_sort_down));
        isCurrentDesc = true;
    }

    public boolean isCurrentDesc() {
        return isCurrentDesc;
    }

    public void setCurrentMode(boolean currentMode) {
        if (currentMode) {
            setModeDesc();
        } else {
            setModeAsc();
        }
    }

    /**
     * Sets the flag to false just as ascending does, so isCurrentDesc cannot tell neutral from
     * ascending.
     */
    public void setDefaultSorViewImage() {
        mSorView.setImageResource(ThemeManager.getDrawableRes(getContext(), R.drawable.hx_hangqing_sort_none));
        isCurrentDesc = false;
    }

    /**
     * Replaces all four paddings, so the right padding is reset to 0. setPaddingRight likewise
     * clears the left padding.
     */
    public void setPaddingLeft(int left) {
        setPadding(left, 0, 0, 0);
    }

    public void setPaddingRight(int right) {
        setPadding(0, 0, right, 0);
    }

}
