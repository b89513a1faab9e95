/*
 * A compound view that inflates view_life_progress into this LinearLayout, holding a progress bar
 * with a text label on each side. setProgress clamps a percentage to the range 0 to 100, fills the
 * bar with the rounded value and writes the formatted percentage into the right label. The
 * remaining setters and getters give direct access to the labels and the bar.
 */
package com.torvotra.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.jalvirex.aqf.utils.Arith;

public class LifeProgress extends LinearLayout {

    public static final int PROGRESS_MIN = 0;
    public static final int PROGRESS_MAX = 100;

    private LayoutInflater mInflater;
    private ProgressBar progressBar;
    private TextView tvLeft;
    private TextView tvRight;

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

    private void initView() {
        mInflater = LayoutInflater.from(getContext());
        // Passing this as the root attaches the inflated views as children of this layout, and the
        // returned root is this view, so the lookups below search its children.
        View view = mInflater.inflate(R.layout.view_life_progress, this);
        progressBar = (ProgressBar) view.findViewById(R.id.progressbar_life);
        tvLeft = (TextView) view.findViewById(R.id.tv_left);
        tvRight = (TextView) view.findViewById(R.id.tv_right);
        // The bar starts full until setProgress is called.
        progressBar.setProgress(PROGRESS_MAX);
    }

    public void setProgress(double progress) {
        // Clamping first keeps the label in range as well; for example, 123.4 becomes 100 and -2
        // becomes 0.
        progress = Math.max(PROGRESS_MIN, Math.min(PROGRESS_MAX, progress));
        // Math.round rounds half up for the bar, so 42.5 gives 43 and 42.49 gives 42, while the
        // label still receives the unrounded value.
        int progressInt = Math.max(PROGRESS_MIN, Math.min(PROGRESS_MAX, (int) Math.round(progress)));
        progressBar.setProgress(progressInt);
        // This replaces any text set through setRightText, and a later setRightText replaces the
        // percentage.
        tvRight.setText(Arith.valueOfPercentage(progress));
    }

    public void setLeftText(int resId) {
        innerSetText(tvLeft, resId);
    }

    public void setLeftText(CharSequence content) {
        innerSetText(tvLeft, content);
    }

    public void setRightText(int resId) {
        innerSetText(tvRight, resId);
    }

    public void setRightText(CharSequence content) {
        innerSetText(tvRight, content);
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

    /**
     * content is a string resource id. The null check covers labels whose lookup in initView found
     * nothing.
     */
    private void innerSetText(TextView textView, int content) {
        if (textView == null) {
            return;
        }
        textView.setText(content);
    }

    private void innerSetText(TextView textView, CharSequence content) {
        if (textView == null) {
            return;
        }
        textView.setText(content);
    }
}
