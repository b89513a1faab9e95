/*
 * Second-level variant of the function chain layout that shows each entry as a row with a small
 * icon and a single-line label on a selectable background. Its getCustomAdapter returns a
 * SettingAdapter, so setFunctions builds these rows instead of the base icon tiles. The quit slide
 * ends at SECOND_QUIT_END_OFFSET item heights, and terminateDispatchTouchEvent returns true for
 * touches in the lower part of the view. Each row's spring brings its top margin to zero rather
 * than to an offset.
 */
package com.evtanix.android.hangqing.fenshi.function.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.hangqing.fenshi.function.data.FenShiFunctionDialogManager;
import com.evtanix.android.hangqing.fenshi.function.model.FenShiFunctionEntity;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.lib.hxui.utils.HXUIResHelper;
import com.evtanix.plat.android.R;

import java.util.List;

public class SecondFunctionChainLayout extends FunctionChainAnimatedLayout {

    /**
     * Fraction of the view's height at or below which terminateDispatchTouchEvent returns true.
     */
    public static final float TERMINATE_RATIO = 0.5092593f;
    public static final float SECOND_QUIT_END_OFFSET = 4.275F;
    /**
     * Row icon side, label size and icon-to-label gap in pixels. The icon uses
     * getDimensionPixelSize, which rounds and keeps a nonzero size at least one pixel; the other
     * two truncate.
     */
    public int itemSize2;
    public int textSize2;
    public int textMargin2;

    public SecondFunctionChainLayout(Context context) {
        super(context);
        itemSize2 = getResources().getDimensionPixelSize(R.dimen.hxui_dp_20);
        textSize2 = getResources().getDimensionPixelOffset(R.dimen.hxui_dp_16);
        textMargin2 = getResources().getDimensionPixelOffset(R.dimen.hxui_dp_6);
    }

    public SecondFunctionChainLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemSize2 = getResources().getDimensionPixelSize(R.dimen.hxui_dp_20);
        textSize2 = getResources().getDimensionPixelOffset(R.dimen.hxui_dp_16);
        textMargin2 = getResources().getDimensionPixelOffset(R.dimen.hxui_dp_6);
    }

    public SecondFunctionChainLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        itemSize2 = getResources().getDimensionPixelSize(R.dimen.hxui_dp_20);
        textSize2 = getResources().getDimensionPixelOffset(R.dimen.hxui_dp_16);
        textMargin2 = getResources().getDimensionPixelOffset(R.dimen.hxui_dp_6);
    }


    /**
     * Called from setFunctions in the base class, so every list set on this layout gets
     * SettingAdapter rows.
     */
    @Override
    public ChainAnimatedLayout<LinearLayout>.Adapter getCustomAdapter() {
        return new SettingAdapter(getFunctions());
    }

    /**
     * Same fade, offset and timing as the base quit animation, with a different slide distance.
     */
    @Override
    public Animation getQuitAnimation() {
        return getQuitAnimation(0, SECOND_QUIT_END_OFFSET);
    }

    @Override
    public boolean terminateDispatchTouchEvent(MotionEvent ev) {
        // With height 1000, a touch at y 600 gives 0.6, which reaches the ratio and returns true;
        // y 400 gives 0.4 and returns false.
        float y = ev.getY() / getHeight();
        return y >= TERMINATE_RATIO;
    }

    /**
     * Keeps the base caching, chain building and quit animation, and changes only the margins,
     * layout params and item views.
     */
    public class SettingAdapter extends FunctionAdapter {

        public SettingAdapter(List<FenShiFunctionEntity> entities) {
            super(entities);
        }

        /**
         * With an offset of zero, a spring at value 1 takes the row's top margin all the way to 0,
         * unless moreItemMarginLess stops the updates.
         */
        @Override
        public int getTopOffset() {
            return 0;
        }

        @Override
        public LinearLayout.LayoutParams getLayoutParams(int index, int size) {
            // Rows get a fixed height from hxui_dp_55 with weight 1, so in a LinearLayout parent
            // they share any leftover space evenly along its orientation.
            LinearLayout.LayoutParams lp =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            lp.weight = 1;
            lp.height = getResources().getDimensionPixelOffset(R.dimen.hxui_dp_55);
            lp.gravity = Gravity.TOP;
            return lp;
        }

        /**
         * Row margin at spring value 0: three dimensions summed, each truncated to pixels first.
         */
        @Override
        public int getItemSpacing() {
            return getDimenPx(R.dimen.hxui_dp_55) + getDimenPx(R.dimen.hxui_dp_10) + getDimenPx(R.dimen.hxui_dp_48);
        }

        /**
         * Same lazy cache as the base getView: the first call allocates one slot per entity, and
         * each slot is built once and then reused.
         */
        @Override
        public LinearLayout getView(int index) {
            if (itemViews == null && getCount() == 0) {
                return null;
            }

            if (itemViews == null || index > getCount()) {
                itemViews = new LinearLayout[getCount()];
            }

            if (itemViews[index] == null) {
                FenShiFunctionEntity entity = entities.get(index);
                ImageView icon = new ImageView(getContext());
                // Only available entities get an icon image; the others keep an empty ImageView
                // that still takes up itemSize2 by itemSize2.
                if (FenShiFunctionDialogManager.isEntityAvailable(entities.get(index))) {
                    icon.setImageResource(ThemeManager.getDrawableRes(getContext(), entity.getDrawableId()));
                }
                LinearLayout.LayoutParams iconLp =
                        new LinearLayout.LayoutParams(itemSize2, itemSize2);
                iconLp.gravity = Gravity.CENTER_VERTICAL;
                TextView text = new TextView(getContext());
                text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize2);
                text.setText(entity.getText());
                // Labels stay on one line with a trailing ellipsis, unlike the two-line labels of
                // the base adapter.
                text.setMaxLines(1);
                text.setEllipsize(TextUtils.TruncateAt.END);
                if (entity.isEnabled()) {
                    text.setTextColor(HXUIResHelper.getColorFromAttr(getContext(), R.attr.hxui_color_text2));
                } else {
                    text.setTextColor(HXUIResHelper.getColorFromRes(getContext(), R.color.component_fs_pop_light_title_color));
                }
                LinearLayout.LayoutParams textLp =
                        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                textLp.leftMargin = textMargin2;
                textLp.gravity = Gravity.CENTER_VERTICAL;

                // Icon and label sit side by side in topLl, which finalItemLl holds below a top
                // margin, centred horizontally; the outer view takes the themed selectable
                // background, id, visibility and enabled state.
                LinearLayout topLl = new LinearLayout(getContext());
                topLl.setOrientation(LinearLayout.HORIZONTAL);
                topLl.addView(icon, iconLp);
                topLl.addView(text, textLp);

                LinearLayout linearLayout = new LinearLayout(getContext());
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                LinearLayout.LayoutParams layoutParams =
                        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.topMargin = getResources().getDimensionPixelOffset(R.dimen.hxui_dp_17);
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL;

                LinearLayout finalItemLl = new LinearLayout(getContext());
                finalItemLl.setOrientation(LinearLayout.VERTICAL);
                finalItemLl.addView(topLl, layoutParams);
                finalItemLl.setBackgroundResource(
                        HXUIResHelper.getResIdFromAttr(getContext(), R.attr.hxui_drawable_selectable_bg));
                // Same id rule as the base adapter; these rows get no tag.
                finalItemLl.setId(FenShiFunctionDialogManager.isEntityAvailable(entities.get(index)) ?
                        FenShiFunctionDialogManager.getLayoutId(entity.getItemId()) :
                        entity.getItemId());
                // Created invisible like the base items, so changing alpha alone will not make
                // them appear.
                finalItemLl.setVisibility(View.INVISIBLE);
                finalItemLl.setEnabled(entity.isEnabled());
                itemViews[index] = finalItemLl;
            }
            return itemViews[index];
        }
    }
}
