/*
 * A compact drop-down selector: tapping the view opens a full-width PopupWindow below it that
 * lists the current contents, one themed SpinnerItem row per entry, with the chosen row in red and
 * marked with a check icon. curIndex is the single selection state; it drives the label text and
 * the row highlights, and refreshSelection keeps the two in step. Opening slides and fades the
 * list in while the arrow turns 180°; closing plays the reverse and dismisses the window after the
 * animation. Callers give the entries through setContents before the first show and receive taps
 * and choices through OnSpinnerClick.
 */
package com.evtanix.android.component.firstpage.feedflow.hs.hotbk;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.plat.android.R;

/**
 * Description: 简单的Spinner
 */
public class SimpleSpinner extends LinearLayout {
    public static final int ANIMATION_DURATION = 200;
    /**
     * Index into contents of the selected entry; setContents resets it to 0 when it falls outside
     * a new array.
     */
    public int curIndex = 0;
    public String[] contents;
    public TextView contentView;
    public PopupWindow popupWindow;
    /**
     * Tracked separately from popupWindow.isShowing(), because hide sets it false right away while
     * the window may stay up for another ANIMATION_DURATION.
     */
    public boolean showing = false;
    public OnSpinnerClick itemClickListener;
    public ImageView arrowView;
    public int itemMargin = getResources().getDimensionPixelSize(R.dimen.hxui_dp_16);
    public AnimationSet showAnimation;
    public AnimationSet hideAnimation;
    public RotateAnimation showArrowAnimation;
    public RotateAnimation hideArrowAnimation;
    /**
     * Used only when the PopupWindow is first created, so a setPopHeight call after the first show
     * does not resize the existing window.
     */
    public int popHeight = ViewGroup.LayoutParams.MATCH_PARENT;
    public LinearLayout itemContainer;

    public SimpleSpinner(Context context) {
        super(context);
    }

    public SimpleSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public String getCurText() {
        // Returns null when no contents are set or the index is out of range, instead of throwing.
        if (curIndex >= 0 && contents != null && curIndex < contents.length) {
            return contents[curIndex];
        }
        return null;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        contentView = (TextView) findViewById(R.id.content);
        arrowView = (ImageView) findViewById(R.id.arrow);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener hears about the tap before the popup toggles, so it can react, for
                // example by closing other spinners, before this one opens.
                if (itemClickListener != null) {
                    itemClickListener.onSpinnerClicked();
                }
                if (showing) {
                    hide(true);
                } else {
                    show();
                }
            }
        });
    }

    public void setContents(String[] contents) {
        // A null or empty array is ignored and the previous contents stay, so this call never
        // leaves contents empty after holding entries.
        if (contents == null || contents.length == 0) {
            return;
        }
        this.contents = contents;
        if (curIndex >= contents.length) {
            curIndex = 0;
        }
        contentView.setText(contents[curIndex]);
        contentView.setTextColor(ThemeManager.getColor(getContext(), R.color.hx_hangqing_text_dark_color));
        arrowView.setImageResource(ThemeManager.getDrawableRes(getContext(), R.drawable.arrow_down_small));
    }

    public void show() {
        // A second show while the window is up does nothing, so animations do not restart.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        showing = true;
        if (popupWindow == null) {
            // The window is built once; on later opens the same itemContainer, already its content
            // view, is refilled, which is why the return value is ignored in the else branch.
            popupWindow = new PopupWindow(createDropDownView(), LayoutParams.MATCH_PARENT, popHeight);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#99000000")));
            popupWindow.setAnimationStyle(R.style.popwin_anim_fade);
        } else {
            createDropDownView();
        }
        // Rows are rebuilt with the current curIndex, but this also refreshes the label before the
        // window appears.
        refreshSelection();
        // The x offset of -getLeft() moves the popup left by this view's left position in its
        // parent, so it starts at the parent's left edge instead of the spinner's.
        popupWindow.showAsDropDown(this, -getLeft(), 0);


        if (showAnimation == null) {
            AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1.0f);
            // Y goes from -1 to 0 of the list's own height, so the list slides down from just
            // above its final place while fading in.
            TranslateAnimation translateAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, -1f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0f);
            showAnimation = new AnimationSet(true);
            showAnimation.addAnimation(alphaAnimation);
            showAnimation.addAnimation(translateAnimation);
            showAnimation.setDuration(ANIMATION_DURATION);
        }
        itemContainer.startAnimation(showAnimation);

        if (showArrowAnimation == null) {
            // Turns the arrow half a turn about its centre; setFillAfter keeps it pointing up
            // after the animation ends.
            showArrowAnimation = new RotateAnimation(0f, 180f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            showArrowAnimation.setDuration(ANIMATION_DURATION);
            showArrowAnimation.setFillAfter(true);
        }
        arrowView.startAnimation(showArrowAnimation);
    }

    public final View createDropDownView() {
        // With no contents there are no rows to build, and null is returned.
        if (contents == null || contents.length == 0) {
            return null;
        }
        if (itemContainer != null) {
            // The same container is reused across opens, so old rows are removed first to keep one
            // row per entry.
            itemContainer.removeAllViews();
        } else {
            itemContainer = new LinearLayout(getContext());
        }
        itemContainer.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams itemLp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.hxui_dp_44));
        itemLp.gravity = Gravity.CENTER_VERTICAL;
        for (int i = 0; i < contents.length; i++) {
            SpinnerItem view = createItemView(i, contents[i], i == curIndex);
            view.setBackgroundColor(ThemeManager.getColor(getContext(), R.color.hq_global_bg));
            itemContainer.addView(view, itemLp);
            final int itemIndex = i;
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A row tap updates the selection and the label, then reports the index and
                    // text, then closes with animation.
                    curIndex = itemIndex;
                    refreshSelection();
                    if (itemClickListener != null) {
                        itemClickListener.onItemSelected(itemIndex, contents[itemIndex]);
                    }
                    hide(true);
                }
            });
        }
        // Taps on the container outside any row close the popup.
        itemContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hide(true);
            }
        });
        return itemContainer;
    }

    public final SpinnerItem createItemView(int index, String name, boolean selected) {
        SpinnerItem view = new SpinnerItem(getContext());
        view.setItemText(name);
        view.setItemSelected(selected);
        view.setIndex(index);
        return view;
    }

    public void refreshSelection() {
        // Indexes contents without checks, so setContents must already have supplied a non-empty
        // array and curIndex must be in range.
        contentView.setText(contents[curIndex]);
        contentView.setTextColor(ThemeManager.getColor(getContext(), R.color.hx_hangqing_text_dark_color));
        // Row highlights are updated only once the drop-down has been built; before the first show
        // only the label changes.
        if (itemContainer != null && itemContainer.getChildCount() > 0) {
            for (int i = 0; i < itemContainer.getChildCount(); i++) {
                SpinnerItem item = (SpinnerItem) itemContainer.getChildAt(i);
                item.setItemSelected(i == curIndex);
            }
        }
    }

    public void hide(boolean withAnim) {
        // Cleared even when no window is showing, so the next tap on the view always tries to open
        // it.
        showing = false;
        if (popupWindow != null && popupWindow.isShowing()) {
            if (hideAnimation == null) {
                AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
                TranslateAnimation translateAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0,
                        TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
                        TranslateAnimation.RELATIVE_TO_SELF, -1);
                hideAnimation = new AnimationSet(true);
                hideAnimation.addAnimation(alphaAnimation);
                hideAnimation.addAnimation(translateAnimation);
                hideAnimation.setDuration(ANIMATION_DURATION);
            }
            // The slide-up runs in both cases; when withAnim is false, the window is dismissed at
            // once and the animation is cut short.
            itemContainer.startAnimation(hideAnimation);
            if (withAnim) {
                // Dismissal waits ANIMATION_DURATION (200 ms) so the slide-up and fade can finish
                // first.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        popupWindow.dismiss();
                    }
                }, ANIMATION_DURATION);
            } else {
                popupWindow.dismiss();
            }

            if (hideArrowAnimation == null) {
                hideArrowAnimation = new RotateAnimation(180f, 0f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                // The arrow turns back in half the time, 100 ms, so it is reset before the list is
                // dismissed.
                hideArrowAnimation.setDuration(ANIMATION_DURATION / 2);
                hideArrowAnimation.setFillAfter(true);
            }
            arrowView.startAnimation(hideArrowAnimation);
        }

    }

    public int getCurIndex() {
        return curIndex;
    }

    public void setCurIndex(int curIndex) {
        // Changes the selection in code without calling the listener; refreshSelection needs
        // contents to be set already.
        this.curIndex = curIndex;
        refreshSelection();
    }

    public OnSpinnerClick getItemClick() {
        return itemClickListener;
    }

    public void setItemClick(OnSpinnerClick itemClick) {
        this.itemClickListener = itemClick;
    }

    public int getPopHeight() {
        return popHeight;
    }

    public void setPopHeight(int popHeight) {
        this.popHeight = popHeight;
    }

    public boolean isShowing() {
        return showing;
    }

    public void setShowing(boolean showing) {
        // Sets only the flag; the PopupWindow is not opened or closed.
        this.showing = showing;
    }

    /**
     * One 44dp row: left-aligned title, right-aligned 16dp check icon, and a 1 px divider along
     * the bottom, all inset by itemMargin.
     */
    public class SpinnerItem extends RelativeLayout {

        public String text;
        public TextView titleView;
        public ImageView checkIcon;
        public View divider;
        public boolean selected = false;
        public int index;

        /**
         * Called from every constructor before any setter, so updateView can rely on titleView,
         * checkIcon and divider being present.
         */
        public final void initViews() {
            titleView = new TextView(getContext());
            // The size is applied in pixels taken from the font_28 dimension, so no further sp
            // scaling is added.
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.font_28));
            titleView.setGravity(Gravity.CENTER_VERTICAL);
            LayoutParams titleLpa = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            titleLpa.addRule(ALIGN_PARENT_LEFT);
            titleLpa.addRule(CENTER_VERTICAL);
            titleLpa.leftMargin = itemMargin;
            addView(titleView, titleLpa);
            checkIcon = new ImageView(getContext());
            LayoutParams lpa = new LayoutParams(getResources().getDimensionPixelOffset(R.dimen.hxui_dp_16), getResources().getDimensionPixelOffset(R.dimen.hxui_dp_16));
            lpa.addRule(ALIGN_PARENT_RIGHT);
            lpa.addRule(CENTER_VERTICAL);
            lpa.rightMargin = itemMargin;
            addView(checkIcon, lpa);

            divider = new View(getContext());
            LayoutParams dividerLp = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
            dividerLp.addRule(ALIGN_PARENT_BOTTOM);
            dividerLp.leftMargin = dividerLp.rightMargin = itemMargin;
            divider.setBackgroundColor(ThemeManager.getColor(getContext(), R.color.curve_grid_divider_color));
            addView(divider, dividerLp);
        }

        public SpinnerItem(Context context) {
            super(context);
            initViews();
        }

        public SpinnerItem(Context context, AttributeSet attrs) {
            super(context, attrs);
            initViews();
        }

        public SpinnerItem(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            initViews();
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public void setItemText(String text) {
            this.text = text;
            updateView();
        }

        public void setItemSelected(boolean selected) {
            this.selected = selected;
            updateView();
        }

        public void updateView() {
            titleView.setText(text);
            // Colours are read from ThemeManager on each update, so a change of selection also
            // picks up the current theme.
            titleView.setTextColor(ThemeManager.getColor(getContext(), selected ? R.color.hx_hangqing_red_E93030 : R.color.hx_hangqing_text_dark_color));
            if (selected) {
                checkIcon.setVisibility(VISIBLE);
                checkIcon.setImageResource(ThemeManager.getDrawableRes(getContext(), R.drawable.check_on));
            } else {
                // GONE rather than INVISIBLE; the icon is positioned against the parent's right
                // edge, so the title's place does not depend on it.
                checkIcon.setVisibility(GONE);
            }
            divider.setBackgroundColor(ThemeManager.getColor(getContext(), R.color.curve_grid_divider_color));
        }
    }

    public interface OnSpinnerClick {
        /**
         * Called on every tap on the spinner's own view, whether it is about to open or close.
         */
        void onSpinnerClicked();

        /**
         * Called after curIndex and the label have been updated, with the chosen index and its
         * text.
         */
        void onItemSelected(int index, String content);
    }
}
