/*
 * Shows a list of function entries as icon-and-label items that are animated as a linked chain.
 * setFunctions stores the list and installs a fresh adapter through getCustomAdapter. That adapter
 * builds and caches one vertical LinearLayout per entry on demand, and getFirstItem wraps each
 * view in a FunctionDecorItem that points to the next, so the chain runs from index 0 to the last
 * entry. Each decor item has its own spring, a 200 ms fade-in animator and a quit animation that
 * slides and fades the item out; spring updates pull the item's top margin from a base spacing
 * toward a smaller offset. Subclasses change the item look and the quit path by overriding
 * getCustomAdapter and getQuitAnimation.
 */
package com.evtanix.android.hangqing.fenshi.function.ui;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringListener;
import com.facebook.rebound.SpringSystem;
import com.evtanix.android.hangqing.fenshi.function.data.FenShiFunctionDialogManager;
import com.evtanix.android.hangqing.fenshi.function.model.FenShiFunctionEntity;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.lib.hxui.utils.HXUIResHelper;
import com.evtanix.plat.android.R;

import java.util.List;

/**
 * Description: 基本功能链式动画布局
 */
public class FunctionChainAnimatedLayout extends ChainAnimatedLayout<LinearLayout> {
    /**
     * Tension and friction applied to every spring made by getSpring.
     */
    public static final int SPRING_TENSION = 400;
    public static final int SPRING_FRICTION = 25;
    /**
     * Millisecond durations: 20 is each item's start delay, 50 and 100 time the enter slides and
     * the fades, and 200 is the fade-in animator.
     */
    public static final long DURATION_20 = 20L;
    public static final long DURATION_50 = 50L;
    public static final long DURATION_100 = 100L;
    public static final long DURATION_200 = 200L;
    /**
     * End of the default quit slide, as a fraction of the item's own height.
     */
    public static final float QUIT_END_OFFSET = 4.1145835F;
    /**
     * Icon side length, icon-to-label gap and label text size, in pixels read once at
     * construction.
     */
    public final int itemSize;
    public final int textMargin;
    public final int textSize;
    /**
     * Resource flag: when true, getLayoutParams uses the smaller top margin and spring updates
     * leave that margin untouched.
     */
    public boolean moreItemMarginLess;

    public List<FenShiFunctionEntity> functions;

    /**
     * All three constructors read the same four resource values after the superclass constructor
     * returns; keep the copies in step when changing one.
     */
    public FunctionChainAnimatedLayout(Context context) {
        super(context);
        itemSize = getResources().getDimensionPixelOffset(R.dimen.hxui_dp_48);
        textMargin = getResources().getDimensionPixelOffset(R.dimen.hxui_dp_8);
        textSize = getResources().getDimensionPixelOffset(R.dimen.hxui_dp_13);
        moreItemMarginLess = getResources().getBoolean(R.bool.is_fs_more_item_margin_less);
    }

    public FunctionChainAnimatedLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemSize = getResources().getDimensionPixelOffset(R.dimen.hxui_dp_48);
        textMargin = getResources().getDimensionPixelOffset(R.dimen.hxui_dp_8);
        textSize = getResources().getDimensionPixelOffset(R.dimen.hxui_dp_13);
        moreItemMarginLess = getResources().getBoolean(R.bool.is_fs_more_item_margin_less);
    }

    public FunctionChainAnimatedLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        itemSize = getResources().getDimensionPixelOffset(R.dimen.hxui_dp_48);
        textMargin = getResources().getDimensionPixelOffset(R.dimen.hxui_dp_8);
        textSize = getResources().getDimensionPixelOffset(R.dimen.hxui_dp_13);
        moreItemMarginLess = getResources().getBoolean(R.bool.is_fs_more_item_margin_less);
    }

    /**
     * 创建条目的切换动画
     *
     * @param start 起始点，百分比
     * @param mid   中间点，百分比
     * @param end   终点，百分比
     * @return 切换动画
     */
    public Animation getCustomAnimation(float start, float mid, float end) {
        // Fades in over 100 ms while the first slide runs; the second slide waits those 100 ms and
        // then takes 50 ms, so the whole set lasts 150 ms. Offsets are fractions of the item's own
        // height.
        AlphaAnimation alpha = new AlphaAnimation(0f, 1f);
        alpha.setDuration(DURATION_100);

        TranslateAnimation move1 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, start,
                Animation.RELATIVE_TO_SELF, mid);
        move1.setDuration(DURATION_100);

        TranslateAnimation move2 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, mid,
                Animation.RELATIVE_TO_SELF, end);
        move2.setDuration(DURATION_50);
        move2.setStartOffset(DURATION_100);

        // Passing true makes all three children share the set's interpolator.
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(alpha);
        set.addAnimation(move1);
        set.addAnimation(move2);
        set.setFillEnabled(false);
        return set;
    }

    /**
     * 获取布局宽度，父 view 存在时取父 view 的宽度
     *
     * @return 布局宽度
     */
    @Override
    public int getLayoutWidth() {
        // getParent() returns a ViewParent, which may be a non-View root or null; both cases fall
        // back to this layout's own width.
        return getParent() instanceof View ? ((View) getParent()).getWidth() : getWidth();
    }

    /**
     * 获取撤销动画
     *
     * @return 动画
     */
    public Animation getQuitAnimation() {
        // Default quit path runs from 0 to QUIT_END_OFFSET item heights; subclasses override this
        // to change only the end point.
        return getQuitAnimation(0, QUIT_END_OFFSET);
    }

    /**
     * Each call creates its own SpringSystem and spring, so every decor item animates on a
     * separate spring with the same tension and friction.
     */
    public Spring getSpring() {
        SpringSystem springSystem = SpringSystem.create();
        Spring spring = springSystem.createSpring();
        SpringConfig config = new SpringConfig(SPRING_TENSION, SPRING_FRICTION);
        spring.setSpringConfig(config);
        return spring;
    }

    /**
     * Converts a dimension resource to whole pixels, truncating any fraction.
     */
    public int getDimenPx(int id) {
        return getResources().getDimensionPixelOffset(id);
    }

    /**
     * Chain node for one function view. The spring interpolates between baseTopMargin at value 0
     * and offsetTopMargin at value 1; getFirstItem sets both after construction.
     */
    public class FunctionDecorItem extends ChainAnimatedLayout<LinearLayout>.DecorItem {
        public float baseTopMargin;
        public float offsetTopMargin;

        public FunctionDecorItem(LinearLayout view, ValueAnimator fadeIn, Animation quitFadeIn) {
            this.view = view;
            valueAnimator = fadeIn;
            animation = quitFadeIn;
            setSpringMode(1);
            setStartDelay(DURATION_20);
            setAnimMode(3);
            setEndDelay(0L);
        }

        /**
         * Adds a listener on top of the base setup so that each spring update sets the top margin
         * linearly: at value v it is base - (base - offset) * v. With base 200 and offset 20, v =
         * 0.5 gives 200 - 180 * 0.5 = 110 px. The int cast truncates, and requestLayout makes the
         * parent measure again with the new margin.
         */
        @Override
        public void setSpring(final Spring spring) {
            super.setSpring(spring);
            spring.addListener(new SpringListener() {
                @Override
                public void onSpringUpdate(Spring spring) {
                    // With the flag set, the margin stays as getLayoutParams left it.
                    if (moreItemMarginLess) {
                        return;
                    }
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view.getLayoutParams();
                    // Updates are skipped while the view has no layout params, because there is no
                    // margin to move.
                    if (lp != null) {
                        lp.topMargin = (int) (baseTopMargin
                                - (baseTopMargin - offsetTopMargin) * spring.getCurrentValue());
                        view.requestLayout();
                    }
                }

                // The other spring callbacks need no action; only value updates change the layout.
                @Override
                public void onSpringAtRest(Spring spring) {
                }

                @Override
                public void onSpringActivate(Spring spring) {
                }

                @Override
                public void onSpringEndStateChange(Spring spring) {
                }
            });
        }
    }

    /**
     * 创建条目的撤销动画
     *
     * @param start 起始点，百分比
     * @param end   终点，百分比
     * @return 撤销动画
     */
    public Animation getQuitAnimation(float start, float end) {
        // Fades out over 100 ms while sliding from start to end item heights. setStartOffset(50)
        // holds both for 50 ms first, and fillAfter keeps the item faded and shifted after the set
        // ends, until the animation is cleared.
        AlphaAnimation alpha = new AlphaAnimation(1, 0);
        alpha.setDuration(DURATION_100);
        TranslateAnimation move1 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, start,
                Animation.RELATIVE_TO_SELF, end);
        move1.setDuration(DURATION_100);
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(alpha);
        set.addAnimation(move1);
        set.setFillAfter(true);
        set.setStartOffset(50);
        return set;
    }

    /**
     * Replacing the list always builds a new adapter through getCustomAdapter, so the subclass
     * picks the adapter type; the adapter keeps this same list object rather than a copy.
     */
    public void setFunctions(List<FenShiFunctionEntity> functions) {
        this.functions = functions;
        setAdapter(getCustomAdapter());
    }

    public List<FenShiFunctionEntity> getFunctions() {
        return functions;
    }

    /**
     * Turns each entity into a cached item view and links the items into the decor chain.
     * itemViews holds one slot per entity, filled on demand and cleared by onDataChanged.
     */
    public class FunctionAdapter extends ChainAnimatedLayout<LinearLayout>.Adapter {
        public List<FenShiFunctionEntity> entities;
        public LinearLayout[] itemViews;

        public FunctionAdapter(List<FenShiFunctionEntity> entities) {
            this.entities = entities;
            // Starting with no array makes the first getView allocate one sized to the current
            // list.
            onDataChanged();
        }

        @Override
        public int getCount() {
            // A null list counts as empty.
            return entities != null ? entities.size() : 0;
        }

        @Override
        public LinearLayout.LayoutParams getLayoutParams(int index, int size) {
            // Values are read from resources on every call. The smaller margin applies with
            // moreItemMarginLess, which also stops spring updates from overwriting it.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.width = getResources().getDimensionPixelOffset(R.dimen.hxui_dp_75);
            lp.topMargin = getResources().getDimensionPixelOffset(R.dimen.hxui_dp_25);
            if (moreItemMarginLess) {
                lp.topMargin = getResources().getDimensionPixelOffset(R.dimen.hxui_dp_10);
            }
            lp.gravity = Gravity.TOP;
            return lp;
        }

        /**
         * index is unused; every item gets the same 200 ms alpha animator from
         * createAlphaAnimator.
         */
        public ValueAnimator createFadeIn(Object view, int index) {
            return createAlphaAnimator(view);
        }

        /**
         * Synchronized, so allocating itemViews and filling a slot happen under the adapter's
         * lock.
         */
        @Override
        public synchronized LinearLayout getView(int index) {
            // With no cache and no entries there is nothing to build, so null comes back before
            // any array is allocated.
            if (itemViews == null && getCount() == 0) {
                return null;
            }

            // The cache is sized to the current count on the first call after construction or
            // onDataChanged.
            if (itemViews == null || index > getCount()) {
                itemViews = new LinearLayout[getCount()];
            }

            // Each slot is built once, and later calls return the cached view. A null entity
            // returns null and leaves the slot empty, so the next call tries that slot again.
            if (itemViews[index] == null) {
                FenShiFunctionEntity entity = entities.get(index);
                if (entity == null) {
                    return null;
                }
                // The icon image and its background are both resolved through ThemeManager for the
                // current theme.
                ImageView icon = new ImageView(getContext());
                icon.setImageResource(ThemeManager.getDrawableRes(getContext(), entity.getDrawableId()));
                icon.setBackgroundResource(ThemeManager
                        .getDrawableRes(getContext(), R.drawable.component_fs_function_item_icon_bg));
                LinearLayout.LayoutParams iconLp =
                        new LinearLayout.LayoutParams(itemSize, itemSize);
                iconLp.gravity = Gravity.CENTER_HORIZONTAL;
                TextView text = new TextView(getContext());
                text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                text.setText(entity.getText());
                // Disabled entries get the lighter title colour, and their container is disabled
                // further down.
                if (entity.isEnabled()) {
                    text.setTextColor(HXUIResHelper.getColorFromAttr(getContext(), R.attr.hxui_color_text2));
                } else {
                    text.setTextColor(HXUIResHelper
                            .getColorFromRes(getContext(), R.color.component_fs_pop_light_title_color));
                }
                text.setGravity(Gravity.CENTER_HORIZONTAL);
                // Labels wrap to at most two lines and end with an ellipsis beyond that.
                text.setMaxLines(2);
                text.setEllipsize(TextUtils.TruncateAt.END);
                LinearLayout.LayoutParams textLp =
                        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                textLp.topMargin = textMargin;
                textLp.gravity = Gravity.CENTER_HORIZONTAL;
                LinearLayout linearLayout = new LinearLayout(getContext());
                // For available entities, FenShiFunctionDialogManager maps the item id to a layout
                // id; other entities use the raw item id as the view id.
                linearLayout.setId(FenShiFunctionDialogManager.isEntityAvailable(entities.get(index)) ?
                        FenShiFunctionDialogManager.getLayoutId(entity.getItemId()) :
                        entity.getItemId());
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout.addView(icon, iconLp);
                linearLayout.addView(text, textLp);
                // Items are created invisible, and the fade-in animator changes only alpha, so
                // whatever shows them must also set the visibility.
                linearLayout.setVisibility(View.INVISIBLE);
                linearLayout.setTag(entity.getWebId());
                linearLayout.setEnabled(entity.isEnabled());
                itemViews[index] = linearLayout;
            }
            return itemViews[index];
        }

        @Override
        public void onDataChanged() {
            itemViews = null;
        }

        /**
         * Builds the chain from the last entry backward so each new node can point at the one
         * after it, and returns index 0 as the head. With three entries, node 2 is made first,
         * node 1 gets next = node 2, and node 0 gets next = node 1 and is returned. An empty list
         * gives null.
         */
        @Override
        public ChainAnimatedLayout<LinearLayout>.DecorItem getFirstItem() {
            int count = getCount();
            if (count == 0) {
                return null;
            }

            int index = count - 1;
            LinearLayout item = getView(index);
            FunctionDecorItem newItem = new FunctionDecorItem(item, createFadeIn(item, index),
                    getItemQuitAnimation(index));
            newItem.setSpring(getSpring());
            newItem.baseTopMargin = getItemSpacing();
            newItem.offsetTopMargin = getTopOffset();
            // 从后往前依次链接，返回链表头
            for (index = count - 2; index >= 0; index--) {
                item = getView(index);
                FunctionDecorItem item2 = new FunctionDecorItem(item,
                        createFadeIn(item, index), getItemQuitAnimation(index));
                item2.setSpring(getSpring());
                item2.baseTopMargin = getItemSpacing();
                item2.offsetTopMargin = getTopOffset();
                item2.next = newItem;
                newItem = item2;
            }
            return newItem;
        }

        /**
         * Top margin the spring reaches at value 1.
         */
        public int getTopOffset() {
            return getDimenPx(R.dimen.hxui_dp_25) ;
        }

        /**
         * Top margin at spring value 0: the sum of four dimensions, each truncated to whole pixels
         * separately.
         */
        public int getItemSpacing() {
            return getDimenPx(R.dimen.hxui_dp_120) + getDimenPx(R.dimen.hxui_dp_55) + getDimenPx(R.dimen.hxui_dp_48) + getDimenPx(R.dimen.hxui_dp_10);
        }

        /**
         * index is ignored, so every item shares one quit path, chosen by getQuitAnimation and so
         * by the subclass.
         */
        public Animation getItemQuitAnimation(int index) {
            return getQuitAnimation();
        }
    }

    /**
     * Factory hook called by setFunctions; subclasses return their own adapter over the same
     * functions field.
     */
    public ChainAnimatedLayout<LinearLayout>.Adapter getCustomAdapter() {
        return new FunctionAdapter(functions);
    }

    /**
     * Returns false for every event here; SecondFunctionChainLayout overrides this with a height
     * check.
     */
    @Override
    public boolean terminateDispatchTouchEvent(MotionEvent ev) {
        return false;
    }

    /**
     * Animates the target's alpha property from 0 to 1 over 200 ms through reflection, so the
     * target must expose setAlpha(float), as any View does. The animator is returned unstarted.
     */
    public ValueAnimator createAlphaAnimator(Object view) {
        ValueAnimator fadeIn = ObjectAnimator.ofFloat(view,
                "alpha", 0, 1);
        fadeIn.setDuration(DURATION_200);
        return fadeIn;
    }
}
