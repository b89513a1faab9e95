/*
 * Shows a horizontal progress bar with a label on each side, inflated into this layout.
 * setProgress clamps the value to 0..100, rounds it for the bar and writes it with two decimals
 * into the right label, the same TextView that setRightText overwrites.
 */
package com.obdatro.imaster.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obdatro.common.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class LifeProgress extends LinearLayout {

    public static final int PROGRESS_MAX = 100;
    public static final int PROGRESS_MIN = 0;

    private ProgressBar progressBar;
    private TextView tvLeft;
    private TextView tvRight;
    private LayoutInflater mInflater;

    public LifeProgress(Context context) {
        super(context);
        initView();
    }

    public LifeProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LifeProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * 作用： 初始化布局
     */
    private void initView() {
        mInflater = LayoutInflater.from(this.getContext());
        View view = mInflater.inflate(R.layout.view_life_progress, this);
        progressBar = (ProgressBar) view.findViewById(R.id.progressbar_life);
        tvLeft = (TextView) view.findViewById(R.id.tv_left);
        tvRight = (TextView) view.findViewById(R.id.tv_right);
        // The bar starts full until setProgress is first called.
        progressBar.setProgress(100);
    }

    /**
     * 作用： 设置进度
     */
    public void setProgress(double progress) {
        // Worked values: 67.8 gives bar 68 and text 67.80; 150 gives bar 100 and text 100.00; -5
        // gives bar 0 and text 0.00.
        double progressShow = Math.max(0, Math.min(100, progress));
        int progressRound = (int) Math.round(progress);
        // The rounded value is clamped so that the bar gets a whole number in the same 0..100
        // range as the text.
        int progressProgress = Math.max(0, Math.min(100, progressRound));
        progressBar.setProgress(progressProgress);
        tvRight.setText(keep2Decimal(progressShow));
    }

    private String keep2Decimal(double progress) {
        // The "0.00" pattern always writes two decimals and at least one integer digit, rounding
        // half-even, which is the DecimalFormat default.
        BigDecimal b = new BigDecimal(progress);
        DecimalFormat decimalFormat=new DecimalFormat("0.00");
        return decimalFormat.format(b);
    }

    /**
     * 作用： 设置左边提示
     */
    public void setLeftText(int resid) {
        innerSetText(tvLeft, resid);
    }

    public void setLeftText(CharSequence text) {
        innerSetText(tvLeft, text);
    }

    public void setRightText(int resid) {
        innerSetText(tvRight, resid);
    }

    public void setRightText(CharSequence text) {
        innerSetText(tvRight, text);
    }

    /**
     * The null check makes the setter do nothing if the label was not found in the layout.
     */
    private void innerSetText(TextView tv, int resid) {
        if (tv == null) {
            return;
        }
        tv.setText(resid);
    }

    private void innerSetText(TextView tv, CharSequence text) {
        if (tv == null) {
            return;
        }
        tv.setText(text);
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    public TextView getTvLeft() {
        return tvLeft;
    }

    public TextView getTvRight() {
        return tvRight;
    }
}
