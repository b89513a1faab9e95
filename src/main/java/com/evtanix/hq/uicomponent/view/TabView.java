/*
 * Draws a row of equal-width text tabs with an optional short line under the selected one.
 * initById rebuilds the TextViews and stores each tab's position in its tag, which onClick reads
 * back as an Integer. mSelectedPosition is the only selection state: refreshSelected colours the
 * text from it and onDraw places the line from it, each reading theme colours at call time.
 */
package com.evtanix.hq.uicomponent.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.plat.android.R;

/**
 * 横向的文字标签栏：每个标签一个TextView，选中的标签下方可画一条短横线。
 * 点击标签时切换选中并通知TabViewOnSelectedListener；setDefaultSelectedPosition只切换选中，不通知。
 */
public class TabView extends LinearLayout implements View.OnClickListener {

    /**
     * Reused on every onDraw; only its colour is set there.
     */
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mLineWidth;
    private int mLineHeight;
    private boolean mShowBottomLine;
    /**
     * 0 means the tabs keep the TextView default size; initById applies the size only when it is
     * greater than 0.
     */
    private int mTextSize;
    private int mSelectedPosition;
    private TabViewOnSelectedListener mListener;

    public TabView(Context context) {
        this(context, null);
    }

    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // A LinearLayout normally skips onDraw, so without this call the bottom line would never
        // be drawn.
        setWillNotDraw(false);
    }

    /**
     * 底部横线的宽和高（像素）
     */
    public void initBottomLine(int width, int height) {
        mLineWidth = width;
        mLineHeight = height;
        // Redraws so the new line size shows at once.
        invalidate();
    }

    public void setBottomLine(boolean show) {
        mShowBottomLine = show;
        invalidate();
    }

    /**
     * 标签文字大小（像素），对已有和之后创建的标签都生效
     */
    public void setTextSize(int textSize) {
        mTextSize = textSize;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
        }
    }

    /**
     * 按给定的标题重建标签，选中第一个
     */
    public void initById(String[] titles) {
        removeAllViews();
        // The selection resets to 0 even when titles is null; with no tabs, onDraw then skips
        // because 0 is not below the child count.
        mSelectedPosition = 0;
        if (titles == null) {
            return;
        }
        for (int i = 0; i < titles.length; i++) {
            TextView textView = new TextView(getContext());
            textView.setText(titles[i]);
            textView.setGravity(Gravity.CENTER);
            if (mTextSize > 0) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
            }
            // The tag holds the tab's position, which onClick casts back to Integer.
            textView.setTag(i);
            textView.setOnClickListener(this);
            // Width 0 with weight 1 gives every tab an equal share of the row.
            LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            addView(textView, params);
        }
        // Colours the new tabs, with tab 0 selected.
        refreshSelected();
    }

    public void setTabChangeListener(TabViewOnSelectedListener listener) {
        mListener = listener;
    }

    public void setDefaultSelectedPosition(int position) {
        // An out-of-range position is ignored, and the listener is never called from here.
        if (position < 0 || position >= getChildCount()) {
            return;
        }
        mSelectedPosition = position;
        refreshSelected();
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        // Tapping the tab that is already selected does nothing and does not notify again.
        if (position == mSelectedPosition) {
            return;
        }
        mSelectedPosition = position;
        refreshSelected();
        if (mListener != null) {
            mListener.onSelected(this, position);
        }
    }

    private void refreshSelected() {
        // Colours are read from ThemeManager on every refresh, so a theme change shows at the next
        // refresh.
        int selectedColor = ThemeManager.getColor(getContext(), R.color.hxui_common_color_red);
        int normalColor = ThemeManager.getColor(getContext(), R.color.hxui_common_color_text1);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(i == mSelectedPosition ? selectedColor : normalColor);
            }
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // No line is drawn when it is turned off, when its height is 0 or less, or when the
        // selection has no tab.
        if (!mShowBottomLine || mLineHeight <= 0 || mSelectedPosition >= getChildCount()) {
            return;
        }
        View selected = getChildAt(mSelectedPosition);
        mLinePaint.setColor(ThemeManager.getColor(getContext(), R.color.hxui_common_color_red));
        // For a tab at left 200 and width 100 with a line width of 40, the line spans x 230 to 270
        // across the bottom mLineHeight pixels.
        float centerX = selected.getLeft() + selected.getWidth() / 2f;
        canvas.drawRect(centerX - mLineWidth / 2f, getHeight() - mLineHeight, centerX + mLineWidth / 2f, getHeight(), mLinePaint);
    }

    public interface TabViewOnSelectedListener {
        void onSelected(TabView view, int selectIndex);
    }
}
