/*
 * Collapsible section whose header, content and optional arrow icon are child views found by
 * resource ids given as XML attributes. onFinishInflate finds those children and hides the
 * content. When the isExpand attribute is not false, it also makes the header and content toggle
 * the section on click, and setmOtherView can add one more trigger view. onMeasure records the
 * content and title heights once. Each click flips the shared isExpand flag, animates the
 * content's layout height between zero and the recorded height through DropDownAnim, and swaps the
 * icon.
 */
package com.jalvirex.android.quotation.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalvirex.android.quotation.R;

public class ExpandableLayout extends LinearLayout {

    /**
     * isExpand为false代表向下展开，true反之
     */
    private boolean isExpand;
    /**
     * 内部布局高度
     */
    private int mContentHeight = 0;
    /**
     * 标题高度
     */
    private int mTitleHeight = 0;

    /**
     * 上下文
     */
    private Context mContext;
    /**
     * 标题view
     */
    private ViewGroup mHandleView;
    /**
     * 内容view
     */
    private ViewGroup mContentView;

    /**
     * Imageview 展开 or不展开
     */
    private ImageView mIconExpand;
    /**
     * 标题view Id
     */
    private int mHandleViewId = 0;
    /**
     * 内容view Id
     */
    private int mContentViewId = 0;
    /**
     * 展开 or不展开
     */
    private int mIconExpandId = 0;

    private int mOtherViewID = 0;
    /**
     * 其它可点击展开的view
     */
    private ViewGroup mOtherView;
    /**
     * Anmiation动画
     */
    private Animation animationDown;
    private Animation animationUp;
    /**
     * 图片（展开状态）
     */
    private int iconUp;
    /**
     * 图片（收起状态）
     */
    private int iconDown;
    /**
     * 是否需要展开
     */
    private boolean isNeedExpand = true;
    /**
     * 是否首次展开
     */
    private boolean isFirstExpand = true;

    public ExpandableLayout(final Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(attrs);
    }

    /**
     * Id attributes fall back to 0, which onFinishInflate treats as not set; the isExpand
     * attribute falls back to true and decides whether clicks toggle anything at all.
     */
    private void init(AttributeSet attrs) {
        TypedArray a = mContext.obtainStyledAttributes(attrs,
                R.styleable.ExpandableLayout);
        mHandleViewId = a.getResourceId(R.styleable.ExpandableLayout_mHandleViewId, 0);
        mContentViewId = a.getResourceId(R.styleable.ExpandableLayout_mContentViewId, 0);
        mIconExpandId = a.getResourceId(R.styleable.ExpandableLayout_mIconExpandId, 0);
        iconUp = a.getResourceId(R.styleable.ExpandableLayout_iconUp, 0);
        iconDown = a.getResourceId(R.styleable.ExpandableLayout_iconDown, 0);
        isNeedExpand = a.getBoolean(R.styleable.ExpandableLayout_isExpand, true);


        a.recycle();
    }

    /**
     * Each child is measured once with a height spec of 0, which is MeasureSpec.UNSPECIFIED with
     * size 0, so it reports its natural height; once that value is non-zero it is kept and never
     * measured again.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //内容高度
        if (mContentHeight == 0) {
            mContentView.measure(widthMeasureSpec, 0);
            mContentHeight = mContentView.getMeasuredHeight();
        }
        //标题高度
        if (mTitleHeight == 0) {
            mHandleView.measure(widthMeasureSpec, 0);
            mTitleHeight = mHandleView.getMeasuredHeight();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (mHandleViewId != 0) {
            mHandleView = (ViewGroup) findViewById(mHandleViewId);
        }
        if (mContentViewId != 0) {
            mContentView = (ViewGroup) findViewById(mContentViewId);
        }
        if (mIconExpandId != 0) {
            mIconExpand = (ImageView) findViewById(mIconExpandId);
        }
        // Each view gets its own listener instance, but all of them read and flip the same
        // isExpand field of this layout.
        if (isNeedExpand) {
            mHandleView.setOnClickListener(new ExpandListener());
            mContentView.setOnClickListener(new ExpandListener());
        }

        // Both branches leave the content GONE; when isFirstExpand is false, the state is also
        // reset to collapsed and the down icon shown, which needs the icon view to have been
        // found.
        if (isNeedExpand) {
            if (!isFirstExpand) {
                isExpand = false;
                mIconExpand.setImageResource(iconDown);
                mContentView.setVisibility(View.GONE);
            } else {
                mContentView.setVisibility(View.GONE);
            }
        }
    }

    public void setmOtherView(ViewGroup mOtherView) {
        this.mOtherView = mOtherView;
        if (isNeedExpand) {
            mOtherView.setOnClickListener(new ExpandListener());
        }

    }

    public boolean isFirstExpand() {
        return isFirstExpand;
    }

    public boolean isNeedExpand() {
        return isNeedExpand;
    }

    /**
     * 内部监听
     */
    private class ExpandListener implements OnClickListener {
        @Override
        public final void onClick(View v) {
            // Stops a running animation on this layout, so a click in mid-animation starts the
            // opposite one at once from its own starting height.
            clearAnimation();
            if (!isExpand) {
                // Each direction's animation is built on first use with the mContentHeight of that
                // moment and then reused, so later content height changes are not picked up.
                if (animationDown == null) {
                    animationDown = new DropDownAnim(mContentView, mContentHeight, true);
                    animationDown.setDuration(500);
                }
                // The animation is attached to this layout, yet DropDownAnim resizes the content's
                // layout params each frame; a fade from R.anim.animalpha runs on the content
                // alongside it.
                startAnimation(animationDown);
                mContentView.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.animalpha));
                if (mIconExpand != null) {
                    mIconExpand.setImageResource(iconUp);
                }
                isExpand = true;
            } else {
                // Collapsing ends at height 0 with the content still VISIBLE, because DropDownAnim
                // never sets it back to GONE.
                isExpand = false;
                if (animationUp == null) {
                    animationUp = new DropDownAnim(mContentView, mContentHeight, false);
                    animationUp.setDuration(500);
                }
                startAnimation(animationUp);
                if (mIconExpand != null) {
                    mIconExpand.setImageResource(iconDown);
                }
            }
        }
    }

    /**
     * Replaces both icons and at once shows the one matching the current state; mIconExpand must
     * have been found through mIconExpandId.
     */
    public void refresh(int up, int down) {
        iconDown = down;
        iconUp = up;
        if(isExpand){
            mIconExpand.setImageResource(up);
        }else{
            mIconExpand.setImageResource(down);
        }
    }


    /**
     * onFinishInflate is the only place that acts on this flag when choosing the initial state.
     */
    public void setFirstExpand(boolean firstExpand) {
        isFirstExpand = firstExpand;
    }

    /**
     * 展开收起Anmiliton
     */
    public class DropDownAnim extends Animation {
        private int targetHeight;
        private View view;
        private boolean down;

        public DropDownAnim(View view, int targetHeight, boolean down) {
            this.view = view;
            this.targetHeight = targetHeight;
            this.down = down;
        }

        /**
         * Layout height is targetHeight times interpolatedTime when expanding and times (1 -
         * interpolatedTime) when collapsing, truncated to int; for a 300px target at time 0.25
         * that gives 75px expanding and 225px collapsing. A GONE view is made VISIBLE so the
         * growing height can show.
         */
        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            int newHeight;
            if (down) {
                newHeight = (int) (targetHeight * interpolatedTime);
            } else {
                newHeight = (int) (targetHeight * (1 - interpolatedTime));
            }
            view.getLayoutParams().height = newHeight;
            view.requestLayout();
            if (view.getVisibility() == View.GONE) {
                view.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void initialize(int width, int height, int parentWidth,
                               int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
        }

        /**
         * Returning true tells the animation framework that this animation changes the view's
         * bounds.
         */
        @Override
        public boolean willChangeBounds() {
            return true;
        }
    }
}
