/*
 * Expands and collapses a child head layout by animating its layout height between zero and a
 * height measured once. init stores child ids from XML attributes, onFinishInflate looks up the
 * head by its id, and onMeasure caches the head's natural height. move then starts a DropAnim that
 * rewrites the head's layout params on every frame, so the head must have been found and measured
 * before move has anything to resize.
 */
package com.jalvirex.android.quotation.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

import com.jalvirex.android.quotation.R;

/**
 * 通过 DropAnim 改变 mHeadLayout 的高度，实现头部布局的展开与收起。
 */
public class RollTextView extends LinearLayout {

    private Context mContext;
    private LinearLayout mHeadLayout;
    private int mHeadLayoutHeight = 0;

    private int mHeadLayoutId = 0;
    private int mBottomLayoutId = 0;
    private int transactionStatusId = 0;
    private int currentDateId = 0;
    private int currentTimeId = 0;
    private int pankouNewId = 0;
    private int pankouUpId = 0;
    private int pankouUppercentId = 0;

    private Animation animationUp;
    private Animation animationDown;

    /**
     * Reads no attributes, so mHeadLayoutId stays 0, mHeadLayout is never looked up and move has
     * no view to resize.
     */
    public RollTextView(Context context) {
        super(context);
    }

    public RollTextView(Context context, AttributeSet atts) {
        super(context, atts);
        mContext = context;
        init(atts);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (mHeadLayoutId != 0) {
            mHeadLayout = (LinearLayout) findViewById(mHeadLayoutId);
        }
    }

    /**
     * Attributes are read by position 0 to 7 in the RollTextView styleable array, so each index
     * must match that array's entries; a missing attribute yields id 0.
     */
    private void init(AttributeSet atts){
        TypedArray a  = mContext.obtainStyledAttributes(atts,R.styleable.RollTextView);
        mHeadLayoutId = a.getResourceId(0,0);
        mBottomLayoutId = a.getResourceId(1,0);
        transactionStatusId = a.getResourceId(2, 0);
        currentDateId = a.getResourceId(3, 0);
        currentTimeId = a.getResourceId(4, 0);
        pankouNewId = a.getResourceId(5, 0);
        pankouUpId = a.getResourceId(6, 0);
        pankouUppercentId = a.getResourceId(7, 0);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A height spec of 0 is MeasureSpec.UNSPECIFIED, so the head reports its full natural
        // height; once non-zero the value is kept, and later content changes do not update it.
        if(mHeadLayout!=null){
            if(mHeadLayoutHeight == 0){
                mHeadLayout.measure(widthMeasureSpec, 0);
                mHeadLayoutHeight = mHeadLayout.getMeasuredHeight();
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 展开合并
     */
    public void move(boolean down) {
        // Any running animation is cancelled first. Each animation is built once, with the height
        // cached at that moment, and reused; setFillAfter keeps its last frame. down true starts
        // the DropAnim built with down false, which shrinks the head.
        clearAnimation();
        if (down) {
            if (animationUp == null) {
                animationUp = new DropAnim(mHeadLayout, mHeadLayoutHeight, false);
                animationUp.setDuration(500);
            }
            animationUp.setFillAfter(true);
            startAnimation(animationUp);

        } else {
            if (animationDown == null) {
                animationDown = new DropAnim(mHeadLayout, mHeadLayoutHeight, true);
                animationDown.setDuration(500);
            }
            animationDown.setFillAfter(true);
            startAnimation(animationDown);

        }

    }

    public class DropAnim extends Animation {
        private View view;
        private int targetHeight;
        private boolean down;

        public DropAnim(View view, int targetHeight, boolean down) {
            this.view = view;
            this.targetHeight = targetHeight;
            this.down = down;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            if (view != null) {

                int newHeight = 0;
                if (down) {
                    newHeight = (int) (targetHeight * interpolatedTime);
                } else {
                    newHeight = (int) (targetHeight * (1 - interpolatedTime));
                }
                view.getLayoutParams().height = newHeight;
                view.requestLayout();
            } else {
                return;
            }
        }

        @Override
        public void initialize(int width, int height, int parentWidth,
                               int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
        }

        @Override
        public boolean willChangeBounds() {
            return true;
        }
    }

}
