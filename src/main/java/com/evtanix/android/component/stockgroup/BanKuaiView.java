/*
 * Renders one BanKuaiModel as a tappable tile and moves the tile to given bounds, either at once
 * or with a short animation. setText picks one of three content builders from the model, and each
 * builder starts with removeAllViews, so only the last one's children remain. Taps, long presses
 * and touches go to the callbacks set through the setters. The click and long-click listeners are
 * installed only in onFinishInflate, so a tile built with a constructor and never inflated does
 * not forward them. initPosArray records the laid-out bounds so that layout(int[]) or smoothLayout
 * can later put the tile back there.
 */
package com.evtanix.android.component.stockgroup;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.plat.android.R;

public class BanKuaiView extends RelativeLayout {

    /**
     * Ten close-button ids, indexed by the model's sn minus 34 in addCloseView. sn 34 maps to
     * index 0 and sn 43 to index 9; any other sn leaves the close view with no id.
     */
    public static int[] CLOSE_ID_BUILD = new int[]{R.id.stockgroup_bankuai_close_0, R.id.stockgroup_bankuai_close_1,
            R.id.stockgroup_bankuai_close_2, R.id.stockgroup_bankuai_close_3, R.id.stockgroup_bankuai_close_4,
            R.id.stockgroup_bankuai_close_5, R.id.stockgroup_bankuai_close_6, R.id.stockgroup_bankuai_close_7, R.id
            .stockgroup_bankuai_close_8, R.id.stockgroup_bankuai_close_9};

    /**
     * Same value as View.INVISIBLE, so a close button hidden by hideCloseView keeps its space in
     * the RelativeLayout.
     */
    public static final int INVISIBLE = 4;

    /**
     * Duration in milliseconds of every smoothLayout animation.
     */
    public static final int ANIMATION_DURATION = 200;

    /**
     * 绑定的Model
     */
    public BanKuaiModel banKuaiModel;

    /**
     * 关闭按钮view
     */
    public ImageView closeView;

    /**
     * 自动移动动画
     */
    public ValueAnimator smoothAnimator;

    /**
     * 是否正在平滑移动
     */
    public boolean animating = false;

    /**
     * 初始位置信息
     */
    public int[] initPosArray;

    /**
     * 点击事件回调
     */
    public OnClickCallback clickCallback;

    /**
     * 长按事件回调
     */
    public OnLongClickCallback longClickCallback;

    /**
     * Sees each touch before the default handling in onTouchEvent, but it cannot consume the
     * touch.
     */
    public OnTouchCallback touchCallback;

    public BanKuaiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BanKuaiView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BanKuaiView(Context context) {
        super(context);
    }

    /**
     * 添加图标的关闭按钮， 需要保证model在view之前被赋值
     */
    public void addCloseView() {
        // Creates a new ImageView on every call. setBanKuaiText calls removeAllViews first, so
        // each rebuild leaves exactly one close button.
        closeView = new ImageView(getContext());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // 按序号设置关闭按钮的id
        if (banKuaiModel != null) {
            // For example, a model with sn 36 gives index 2 and the id stockgroup_bankuai_close_2,
            // while sn 33 gives -1 and no id is set.
            int sn = banKuaiModel.getSn() - 34;
            if (sn >= 0 && sn < CLOSE_ID_BUILD.length) {
                closeView.setId(CLOSE_ID_BUILD[sn]);
            }
        }
        closeView.setImageResource(R.drawable.slidingmenu_close);
        // The margins scale with this dimension, and the cast truncates. With a width of 200 px
        // the left margin is 7 px and the top margin is (int) 5.6 = 5 px.
        int textViewWidth = getResources().getDimensionPixelOffset(R.dimen.stockgroup_textview_width);
        // 计算边距
        layoutParams.leftMargin = (int) ((double) textViewWidth * 0.035d);
        layoutParams.topMargin = (int) (0.028d * (double) textViewWidth);
        closeView.setLayoutParams(layoutParams);
        addView(closeView);
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 删除自定义图标
                if (clickCallback != null) {
                    // The tap only reports a delete request for this tile; removing the view or
                    // the model is up to the callback.
                    clickCallback.onBKModelDelete(BanKuaiView.this);
                }
            }
        });
    }

    /**
     * 创建textview
     *
     * @return textview
     */
    public TextView buildTextView() {
        // Inflated with a null parent, so the root's layout attributes are ignored. The
        // LinearLayout it is later added to supplies default params.
        return (TextView) LayoutInflater.from(getContext()).inflate(R.layout.slidingmenu_bankuai_textview, null);
    }

    /**
     * 放到主线程中调用
     */
    public void initPosArray() {
        // Posting defers the read to a later main-thread message, when the view has normally been
        // laid out. Reading immediately could store all-zero bounds, which layout(int[]) ignores.
        BanKuaiView.this.post(new Runnable() {
            @Override
            public void run() {
                // Stored as left, top, right, bottom, the order that layout(int[]) and
                // smoothLayout(int[]) read.
                int[] originPos = new int[]{getLeft(), getTop(), getRight(), getBottom()};
                setInitPosArray(originPos);
            }
        });
    }

    /**
     * 根据传入的值来移动view的位置, 当哪些值都为0时, 不做处理
     *
     * @param otherPos 位置信息
     */
    public void layout(int[] otherPos) {
        if (otherPos == null) {
            return;
        }
        // All-zero bounds, such as those read before the first layout, leave the view where it is
        // instead of collapsing it to an empty rectangle at 0,0. The array must hold at least four
        // entries because its length is not checked here.
        if (otherPos[0] == 0 && otherPos[1] == 0 && otherPos[2] == 0 && otherPos[3] == 0) {
            return;
        }
        layout(otherPos[0], otherPos[1], otherPos[2], otherPos[3]);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        this.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (longClickCallback != null) {
                    // The callback's return value decides whether the long press is consumed.
                    return longClickCallback.onBKViewLongClick(BanKuaiView.this);
                }
                // Without a callback the long press is left unconsumed, so lifting the finger
                // afterwards also delivers onBKViewClick.
                return false;
            }
        });

        // Setting this listener also makes the view clickable, so the super.onTouchEvent call in
        // onTouchEvent handles the gesture.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickCallback != null) {
                    clickCallback.onBKViewClick(BanKuaiView.this);
                }
            }
        });
    }

    public void setBanKuaiText(final String name) {
        // Rebuilds an ordinary group tile: the old content goes, a new close button is added and
        // starts hidden, and the name passes through GroupItemView.getDisplayedBKName. The
        // self-stock and ccg builders add no close button.
        removeAllViews();
        addCloseView();
        hideCloseView();
        ViewGroup contentViewGroup = createContentLayout();
        TextView textView = buildTextView();
        String displayName = GroupItemView.getDisplayedBKName(name);
        textView.setText(displayName);
        textView.setLineSpacing(0, 1.2f);
        contentViewGroup.addView(textView);
        addView(contentViewGroup);
    }

    /**
     * Applies the value to every direct child, close button included, so passing VISIBLE also
     * reveals a hidden close button.
     */
    public void setChildView(int visibility) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            childView.setVisibility(visibility);
        }
    }

    /**
     * setZXText and setCcgText both reset the background to the normal drawable, so a pressed
     * state does not survive those rebuilds.
     */
    public void setColorPress(boolean isPress) {
        if (isPress) {
            this.setBackgroundResource(R.drawable.circle_backgroud_press);
        } else {
            this.setBackgroundResource(R.drawable.circle_backgroud);
        }
    }

    /**
     * 设置文字
     */
    public void setText() {
        // Does nothing with no model or an invalid one, leaving the current content. The
        // self-stock check runs before the sn-33 check, so a model that matches both gets the
        // self-stock tile.
        if (banKuaiModel != null && banKuaiModel.isValid()) {
            if (banKuaiModel.isSelfStockSn()) {
                setZXText();
            } else if (banKuaiModel.isSnThirtyThree()) {
                setCcgText();
            } else {
                setBanKuaiText(banKuaiModel.getName());
            }
        }
    }

    /**
     * 设置自选股文字
     */
    public void setZXText() {
        // Stacks the icon above the label and resets the background to the normal drawable.
        removeAllViews();
        ViewGroup contentViewGroup = createContentLayout();
        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(R.drawable.slidingmenu_zxg_bg);
        TextView textView = buildTextView();
        textView.setText(getResources().getString(R.string.zixuangu_car));
        contentViewGroup.addView(imageView);
        contentViewGroup.addView(textView);
        addView(contentViewGroup);
        this.setBackgroundResource(R.drawable.circle_backgroud);
    }

    /**
     * 根据传入的值来移动view的位置
     *
     * @param posArray 位置信息：左、上、右、下
     */
    public void smoothLayout(final int[] posArray) {
        if (posArray != null && posArray.length >= 4) {
            smoothLayout(posArray[0], posArray[1], posArray[2], posArray[3]);
        }
    }

    /**
     * 开启晃动动画
     */
    public void startShake() {
        // Clearing first makes repeated calls restart the shake from its beginning.
        this.clearAnimation();
        this.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.bankuai_view_shake));
    }

    public void stopShake() {
        // The shake is a view animation and never changed the layout bounds, so clearing it is all
        // that is needed.
        this.clearAnimation();
    }

    /**
     * 创建图标时需要的linearlayout
     *
     * @return linearlayout
     */
    public final LinearLayout createContentLayout() {
        // The layout fills the tile, and its gravity centres the vertically stacked children
        // within it.
        LinearLayout linearLayout = new LinearLayout(getContext());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        linearLayout.setLayoutParams(layoutParams);
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        return linearLayout;
    }

    /**
     * 设置ccg分组文字
     */
    public final void setCcgText() {
        removeAllViews();
        ViewGroup contentViewGroup = createContentLayout();
        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(R.drawable.ccg_fenzu_icon);
        TextView textView = buildTextView();
        textView.setText(getResources().getString(R.string.stock_group_ccg));
        contentViewGroup.addView(imageView);
        contentViewGroup.addView(textView);
        addView(contentViewGroup);
        this.setBackgroundResource(R.drawable.circle_backgroud);
    }

    public BanKuaiModel getBanKuaiModel() {
        return banKuaiModel;
    }

    /**
     * 获取序号
     *
     * @return 序号
     */
    public int getSn() {
        // Returns -1 when no model is bound.
        if (banKuaiModel != null) {
            return banKuaiModel.getSn();
        }
        return -1;
    }

    public int[] getInitPosArray() {
        return initPosArray;
    }

    /**
     * 隐藏关闭按钮
     */
    public void hideCloseView() {
        if (closeView != null) {
            closeView.setVisibility(INVISIBLE);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchCallback != null) {
            // The callback only observes the event. Its result is not used, and the normal click
            // and long-click handling still runs in super.
            touchCallback.onBKViewTouch(this, event);
        }
        return super.onTouchEvent(event);
    }

    /**
     * 显示关闭按钮
     */
    public void showCloseView() {
        if (closeView != null) {
            closeView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 平滑移动到指定值（start -> end）
     *
     * @param x 左边距
     * @param y 上边距
     * @param r 右边距
     * @param b 底边距
     */
    public void smoothLayout(final int x, final int y, int r, int b) {

        // 已经在移动时,停止移动
        animating = false;

        // 停止运行的动画
        if (smoothAnimator != null) {
            // end() jumps the old animator to its final value and calls its update listener once
            // more. Because animating was cleared just above, that last update does not move the
            // view, so the old target is abandoned.
            smoothAnimator.end();
        }

        // The start position is captured once, and every frame is offset from it rather than from
        // the view's current position.
        final int orgLeft = this.getLeft();
        final int orgTop = this.getTop();

        // 移动距离
        final int targetXValue = x - orgLeft;
        final int targetYValue = y - orgTop;

        // 动画是否对x坐标进行操作
        final boolean operateX = Math.abs(targetXValue) >= Math.abs(targetYValue);
        // Animates the axis with the larger distance and derives the other one in proportion. For
        // example, moving from left 100, top 50 to 160, 80 gives an x distance of 60 against 30
        // for y, so the animator runs from 0 to 60. At value 20 the view sits at left 120 and top
        // 50 + 20/60*30 = 60.
        if (operateX) {
            smoothAnimator = ValueAnimator.ofFloat(0.0f, targetXValue);
        } else {
            smoothAnimator = ValueAnimator.ofFloat(0.0f, targetYValue);
        }
        smoothAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                int intValue = (int) value;
                // Skipping 0 also covers the case where neither axis moves: the animator then runs
                // from 0 to 0, so the division below is never reached.
                if (value == 0.0f) {
                    return;
                }
                // Checked on every frame, so a newer smoothLayout call, which clears the flag
                // before ending this animator, stops it from moving the view.
                if (animating) {
                    if (operateX) {
                        int intxOffset = orgLeft + intValue;
                        float xOffset = value * 1.0f;
                        float yOffset = xOffset / targetXValue * targetYValue;
                        int intYOffset = (int) (orgTop + yOffset);
                        // Keeps the current width and height, so only the position changes.
                        BanKuaiView.this.layout(intxOffset, intYOffset, intxOffset + getWidth(), intYOffset + getHeight());
                    } else {
                        int intOffset = orgTop + intValue;
                        float xOffset = value * 1.0f;
                        // Mirrors the horizontal case: the animator drives y and x follows in
                        // proportion. With 40 in y and 10 in x, value 10 gives an x offset of 2.5,
                        // added to orgLeft and then truncated.
                        float yOffset = xOffset / targetYValue * targetXValue;
                        int intYOffset = (int) (orgLeft + yOffset);
                        BanKuaiView.this.layout(intYOffset, intOffset, intYOffset + getWidth(), intOffset + getHeight());
                    }
                }
            }
        });
        smoothAnimator.setDuration(ANIMATION_DURATION);
        smoothAnimator.start();
        // Enables frame updates for this animation. It must come after the previous animator's
        // end() above so that its final update stays inert.
        animating = true;
    }

    /**
     * addCloseView and setText read this model, so it must be set before they are called.
     */
    public void setBanKuaiModel(BanKuaiModel banKuaiModel) {
        this.banKuaiModel = banKuaiModel;
    }

    public void setInitPosArray(int[] initPosArray) {
        this.initPosArray = initPosArray;
    }

    public void setOnClickCallback(OnClickCallback clickCallback) {
        this.clickCallback = clickCallback;
    }

    public void setOnLongClickCallback(OnLongClickCallback longClickCallback) {
        this.longClickCallback = longClickCallback;
    }

    public void setOnTouchCallback(OnTouchCallback touchCallback) {
        this.touchCallback = touchCallback;
    }

    public interface OnLongClickCallback {
        public boolean onBKViewLongClick(BanKuaiView view);
    }

    public interface OnClickCallback {
        /**
         * Sent when the close button is tapped.
         */
        public void onBKModelDelete(BanKuaiView view);

        public void onBKViewClick(BanKuaiView view);
    }

    public interface OnTouchCallback {
        public void onBKViewTouch(BanKuaiView view, MotionEvent motionEvent);
    }
}
