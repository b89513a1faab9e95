/*
 * Builds one title cell: a horizontal row with a text view that fills the spare width, showing
 * right-aligned, vertically centred black text, followed by a sort indicator sized to its content.
 * Both children are created in the constructor, so the setters can use them at once. The setters
 * adjust padding, the text view's width and gravity, and the indicator's left margin.
 */
package com.zenvivo.android.b2c.libandroid.view.title;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zenvivo.android.b2c.libandroid.view.AutoAdaptContentTextView;
import com.zenvivo.android.b2c.libandroid.view.sort.HXTableTriangleSortView;

/**
 * 显示标题的 文本 及 对应内容的 排序
 */
public class TitleItemWithSortView extends LinearLayout {

    public AutoAdaptContentTextView mTextView;
    public HXTableTriangleSortView mSorView;
    /**
     * Assigned before initLayout runs, because addTextView and addSortView build their children
     * from it.
     */
    public Context context;

    public TitleItemWithSortView(Context context) {
        this(context, null);
    }

    public TitleItemWithSortView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleItemWithSortView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initLayout();
    }

    /**
     * 初始化
     */
    public final void initLayout() {
        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(LinearLayout.HORIZONTAL);
        addTextView();
        // The text view is added first, so the sort indicator sits to its right.
        addSortView();
    }

    public final void addTextView() {
        mTextView = new AutoAdaptContentTextView(context);
        //weight为1.0，mTextView占排序View以外的剩余区域
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                ViewGroup.LayoutParams.MATCH_PARENT);
        params.weight = 1f;
        mTextView.setLayoutParams(params);
        //文字靠右且垂直居中
        mTextView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        //设置默认值为黑色字体
        mTextView.setTextColor(Color.BLACK);
        addView(mTextView);
    }

    public final void addSortView() {
        mSorView = new HXTableTriangleSortView(context);
        //创建排序指示器，用于标识排序方向
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(mSorView, params);
    }

    /**
     * 为true时文本宽度包裹内容并设置左内边距，否则设置右内边距；同时设置排序View的左边距
     */
    public void setFirstTitleAlignLeftAndOtherRight(boolean releaseCenter, int padding, int sortViewMargin) {
        if (releaseCenter) {
            // Replaces the weighted params with wrap-content width and no weight, so the text no
            // longer fills the row and the indicator follows right after it.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            mTextView.setLayoutParams(params);
            setPaddingLeft(padding);
        } else {
            setPaddingRight(padding);
        }
        setSortViewLeftMargin(sortViewMargin);
    }


    /**
     * 设置左边 padding
     */
    public void setPaddingLeft(int padding) {
        // setPadding replaces all four sides, so this also clears right padding set earlier, and
        // setPaddingRight clears the left.
        setPadding(padding, 0, 0, 0);
    }

    /**
     * 设置右边 padding
     */
    public void setPaddingRight(int padding) {
        setPadding(0, 0, padding, 0);
    }

    /**
     * 设置排序View 左边 Margin
     */
    public void setSortViewLeftMargin(int marginLeft) {
        // The cast holds because addSortView added the indicator with LinearLayout.LayoutParams;
        // the object is changed in place, so the margin shows on the next layout pass.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mSorView.getLayoutParams();
        layoutParams.leftMargin = marginLeft;
    }

    /**
     * 设置文本View的 gravity
     */
    public void setTextGravity(int gravity) {
        mTextView.setGravity(gravity);
    }

}
