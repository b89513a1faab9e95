/*
 * A table header cell made of two children that are built once in the constructor: an auto-fitting
 * text view that takes the spare width, and a sort arrow icon to its right. Callers switch the
 * icon among up, down and neutral images, which are resolved through ThemeManager. The descending
 * flag records the last direction that was set.
 */
package com.evtanix.android.component.fenshitab.fund;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.lib.hxui.widget.HXUIAutoAdaptContentTextView;
import com.evtanix.plat.android.R;

public class SortItemWithAutoScaleTextView extends LinearLayout {
    /**
     * The arrow has no image until setSortUp, setSortDown or setNormalDesc is called.
     */
    public ImageView mSorView;
    /**
     * Only setSortUp and setSortDown change this flag; setNormalDesc leaves it as it was.
     */
    public boolean descending = true;
    public Context mContext;
    public HXUIAutoAdaptContentTextView mTextView;

    public SortItemWithAutoScaleTextView(Context context) {
        this(context, null);
    }

    public SortItemWithAutoScaleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SortItemWithAutoScaleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Every constructor ends up here, so both children exist before any setter or margin call.
        initViews();
    }

    public final void initViews() {
        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(LinearLayout.HORIZONTAL);
        // The text is added before the icon, so in the horizontal layout the icon sits on the
        // right.
        addTextView();
        addSortIcon();
    }

    public final void addTextView() {
        mTextView = new HXUIAutoAdaptContentTextView(mContext);
        // Zero width with weight 1 lets the text fill whatever width the icon leaves free. With
        // END gravity the text then sits right next to the icon.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.weight = 1;
        mTextView.setLayoutParams(lp);
        mTextView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        mTextView.setTextColor(Color.BLACK);

        addView(mTextView);
    }

    public final void addSortIcon() {
        mSorView = new ImageView(mContext);
        addView(mSorView);
    }

    public final void setSortUp() {
        int drawableId = ThemeManager.getDrawableRes(getContext(), R.drawable.sort_up);
        mSorView.setImageResource(drawableId);
        descending = false;
    }

    public final void setSortDown() {
        int drawableId = ThemeManager.getDrawableRes(getContext(), R.drawable.sort_down);
        mSorView.setImageResource(drawableId);
        descending = true;
    }

    /**
     * 切换排序图标
     * @param descending 倒序
     */
    public void setCurrentMode(boolean descending) {
        if (descending) {
            setSortDown();
        } else {
            setSortUp();
        }
    }

    /**
     * 恢复原图标
     */
    public void setNormalDesc() {
        int drawableId = ThemeManager.getDrawableRes(getContext(), R.drawable.sort_none);
        mSorView.setImageResource(drawableId);
    }

    /**
     * 设置单元格内元素左边 间距
     * @param padding 边距
     */
    public void setPaddingLeft(int padding) {
        // setPadding replaces all four sides, so calling this after setPaddingRight clears the
        // right padding, and the reverse is also true.
        setPadding(padding, 0, 0 ,0);
    }

    /**
     * 设置单元格内元素右边间距
     * @param padding 边距
     */
    public void setPaddingRight(int padding) {
        setPadding(0, 0, padding ,0);
    }

    /**
     * 文字与排序图标间的间距
     * @param padding 边距
     */
    public void setTextViewRightMargin(int padding) {
        // Edits the LinearLayout params set in addTextView in place. The cast holds because
        // addTextView sets those params when the view is built.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTextView.getLayoutParams();
        lp.rightMargin = padding;
    }
}
