/*
 * Expandable section that inflates a fixed frame holding header and content containers into
 * itself, then inflates two layouts named by XML attributes into those containers. expandble()
 * flips the state on each call and returns the new value. The height animation is posted to the
 * calling thread's message queue and runs after the call returns. The content container's height
 * is read on the first toggle and shared by both cached animations.
 */
package com.jalvirex.android.quotation.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jalvirex.android.quotation.R;

public class HQListExpandableLayout extends LinearLayout {
    private Context mContext;

    /**
     * 标题
     */
    private RelativeLayout headerLayout;
    /**
     * 内容
     */
    private RelativeLayout contentLayout;

    /**
     * 是否向下展开
     */
    private boolean isExpand = true;

    /**
     * 标题view
     */
    private ViewGroup mHandleView;
    /**
     * 标题View Id
     */
    private int mHandleViewId = 0;

    /**
     * 内容view
     */
    private ViewGroup mContentView;
    private int mContentViewId = 0;

    /**
     * 内容高度
     */
    private int mContentViewHight = -1;

    /**
     * 展开 or 不展开
     */
    private Animation animationDown;
    private Animation animationUp;

    public HQListExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // Passing this as the root attaches the frame directly, so headerLayout and contentLayout
        // are found among this view's descendants.
        View root = View.inflate(mContext, R.layout.hq_list_view_expandable, this);
        headerLayout = (RelativeLayout) root.findViewById(R.id.view_expandable_headerlayout);
        contentLayout = (RelativeLayout) root.findViewById(R.id.view_expandable_contentLayout);

        TypedArray a = mContext.obtainStyledAttributes(attrs, R.styleable.HQListExpandableLayout);
        // -1 is the fallback when an attribute is absent; the check below throws
        // IllegalArgumentException when either id is -1.
        mHandleViewId = a.getResourceId(R.styleable.HQListExpandableLayout_hqHandleViewId, -1);
        mContentViewId = a.getResourceId(R.styleable.HQListExpandableLayout_hqContentViewId, -1);

        mHandleView = (ViewGroup) View.inflate(mContext, mHandleViewId, null);
        mContentView = (ViewGroup) View.inflate(mContext, mContentViewId, null);
        mContentView.setVisibility(VISIBLE);
        if (mHandleViewId == -1 || mContentViewId == -1) {
            throw new IllegalArgumentException("HeaderLayout and ContentLayout cannot be null!");
        }
        // In the layout editor this returns before the inflated layouts are added to their
        // containers.
        if (isInEditMode()) {
            return;
        }

        // Each inflated layout is sized to fill its container, so header and content take the
        // containers' sizes.
        mHandleView.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        headerLayout.addView(mHandleView);
        mContentView.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        contentLayout.addView(mContentView);
        a.recycle();
    }


    /**
     * The flag flips before any animation runs; isExpand starts true, so the first call collapses
     * and returns false.
     */
    public boolean expandble() {
        // Cancels an unfinished animation so a quick second call starts the opposite direction at
        // once.
        clearAnimation();

        if (mContentViewHight == -1) {
            // -1 means not read yet; the height is taken once, from the container rather than the
            // inner content view, and never refreshed.
            mContentViewHight = contentLayout.getHeight();
        }
        if (!isExpand) {
            isExpand = true;
            //扩展View
            new Handler(Looper.myLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The Handler uses the current thread's Looper, so this method must be called
                    // on a thread that has one; a 0 delay still defers the start until after the
                    // call returns.
                    if (animationDown == null) {
                        // Built once per direction and reused; with a 400px cached height and
                        // interpolation 0.25, the content is 100px tall while expanding and 300px
                        // while collapsing.
                        animationDown = new DropDownAnim(mContentView, mContentViewHight, true);
                        animationDown.setDuration(500);
                    }
                    // Attached to this layout, but the frames resize mContentView through its
                    // layout params.
                    startAnimation(animationDown);


                }
            }, 0);
        } else {
            isExpand = false;
            //收起View
            new Handler(Looper.myLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (animationUp == null) {
                        animationUp = new DropDownAnim(mContentView, mContentViewHight, false);
                        animationUp.setDuration(500);
                    }
                    startAnimation(animationUp);

                }
            }, 0);
        }
        return isExpand;
    }

    public ViewGroup getContentView() {
        return mContentView;
    }

    public ViewGroup getHandleView() {
        return mHandleView;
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
            // A GONE view is made visible on the first frame so the height change can show.
            if (view.getVisibility() == View.GONE) {
                view.setVisibility(View.VISIBLE);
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
