/*
 * Builds a RelativeLayout title bar whose children are made in code: left, center and right
 * LinearLayout slots, a title TextView inside its own container, and a bottom divider. After the
 * children exist, the constructor applies the shared title bar style from HXUIStyleManager, and
 * setTitleBarStyle can apply another one. After the normal RelativeLayout pass, onMeasure and
 * onLayout size and place the title and center slot again, so they stay centered between the
 * widest side slot and its mirror. applySkin re-reads the style colors and walks the three slots
 * to re-skin any skinnable views inside them.
 */
package com.evtanix.lib.hxui.widget.titlebar;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.lib.hxui.theme.skin.HXUISkinSupportable;
import com.evtanix.lib.hxui.utils.HXUIResHelper;
import com.evtanix.lib.hxui.widget.titlebar.style.HXUITitleBarStyle;

/**
 * 标题栏。包含左侧、中间、右侧容器, 以及居中的标题和底部分割线。
 */
public class HXUITitleBar extends RelativeLayout implements HXUISkinSupportable {

    /**
     * Compared case-insensitively with Resources.getResourceTypeName of the style's background id,
     * to choose between a color and a drawable background.
     */
    public static final String STR_COLOR = "color";
    public static final String STR_DRAWABLE = "drawable";


    public LinearLayout leftContainer;

    public LinearLayout centerContainer;
    public LinearLayout rightContainer;
    public LinearLayout titleContainer;
    public TextView titleView;

    public View divider;


    public HXUITitleBarStyle titleBarStyle;
    /**
     * Stays 0 until setCustomBackgroundResId is called. While it is nonzero, applyStyleColors
     * leaves the background alone, so a style change or a re-skin keeps the custom background.
     */
    public int customBackgroundResId;


    public HXUITitleBar(Context context) {
        this(context, null);
    }

    private void initViews() {
        initLeftContainer();
        initCenterContainer();
        initRightContainer();
        initTitleView();
        initDivider();
    }

    public final void initCenterContainer() {
        centerContainer = new LinearLayout(getContext());
        centerContainer.setGravity(Gravity.CENTER);
        centerContainer.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // This centering rule only holds until layout: layoutTitleArea then gives the center slot
        // the same bounds as the title container.
        params.addRule(CENTER_IN_PARENT);
        addView(centerContainer, params);
    }

    public void addCenterView(View view) {
        centerContainer.addView(view);
    }

    public void addLeftView(View view) {
        leftContainer.addView(view);
    }

    public void addRightView(View view) {
        rightContainer.addView(view);
    }

    @Override
    public void applySkin() {
        // The bar's own colors come first. The walk then covers only the three slots, because the
        // title and divider are colored by applyStyleColors.
        applyStyleColors();
        applySkinToChildren(leftContainer);
        applySkinToChildren(centerContainer);
        applySkinToChildren(rightContainer);
    }

    public final void initDivider() {
        divider = new View(getContext());
        // A placeholder height. updateDivider replaces it with the style's divider height, or
        // hides the divider.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, 1); // 1px
        params.addRule(ALIGN_PARENT_BOTTOM);
        addView(divider, params);
    }

    public final void initLeftContainer() {
        leftContainer = new LinearLayout(getContext());
        leftContainer.setGravity(Gravity.CENTER_VERTICAL);
        leftContainer.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_VERTICAL);
        addView(leftContainer, params);
    }

    public final void initRightContainer() {
        rightContainer = new LinearLayout(getContext());
        rightContainer.setGravity(Gravity.CENTER_VERTICAL);
        rightContainer.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_VERTICAL);
        params.addRule(ALIGN_PARENT_END);
        addView(rightContainer, params);
    }

    public final void applyDefaultStyle() {
        setTitleBarStyle(HXUIStyleManager.getTitleBarStyle(getContext()));
    }

    public final void initTitleView() {
        // The TextView always reports itself focused and passes on focus events only when focus is
        // gained. Losing view or window focus therefore never reaches TextView, so a marquee
        // ellipsize keeps scrolling without the title ever holding real focus.
        titleView = new TextView(getContext()) {
            @Override
            public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
                if (focused) {
                    super.onFocusChanged(focused, direction, previouslyFocusedRect);
                }
            }

            @Override
            public void onWindowFocusChanged(boolean hasWindowFocus) {
                if (hasWindowFocus) {
                    super.onWindowFocusChanged(hasWindowFocus);
                }
            }

            @Override
            public boolean isFocused() {
                return true;
            }
        };
        titleView.setGravity(Gravity.CENTER);
        titleView.setSelected(true);
        titleView.setSingleLine(true);
        // A repeat limit of -1 makes the marquee repeat forever. Scrolling only happens when the
        // style's ellipsize is MARQUEE, which applyTitleStyle sets.
        titleView.setMarqueeRepeatLimit(-1);
        titleContainer = new LinearLayout(getContext());
        titleContainer.setOrientation(LinearLayout.VERTICAL);
        titleContainer.setGravity(Gravity.CENTER);
        titleContainer.addView(titleView);
        // Match-parent on both axes lets the container's CENTER gravity center the title in the
        // whole bar. It is added after the center slot, so it is drawn above it.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(titleContainer, params);
    }


    public String getTitle() {
        return titleView.getText().toString();
    }

    public final void updateDivider() {
        if (titleBarStyle.isDividerVisible()) {
            divider.setVisibility(View.VISIBLE);
            LayoutParams layoutParams = (LayoutParams) divider.getLayoutParams();
            // The style's height replaces the 1px set in initDivider. The bottom-aligned rule is
            // kept because the same params object is changed in place.
            layoutParams.height = titleBarStyle.getDividerHeight();
            divider.setLayoutParams(layoutParams);
        } else {
            divider.setVisibility(View.GONE);
        }
    }

    public final void applyTitleStyle() {
        int paddingHorizontal = titleBarStyle.getTitlePaddingHorizontal();
        titleContainer.setPadding(paddingHorizontal, 0, paddingHorizontal, 0);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleBarStyle.getTitleTextSize());
        titleView.setEllipsize(titleBarStyle.getEllipsize());
    }

    public final void applyStyleColors() {
        titleView.setTextColor(HXUIResHelper.getColor(getContext(), titleBarStyle.getTitleTextColor()));
        divider.setBackgroundColor(HXUIResHelper.getColor(getContext(), titleBarStyle.getDividerColor()));
        // 背景
        if (customBackgroundResId == 0) {
            Resources res = getResources();
            int bgResId = titleBarStyle.getBackground();
            // The style's background id must name a real resource: getResourceTypeName throws
            // Resources.NotFoundException for an unknown id. A type that is neither color nor
            // drawable leaves the current background unchanged.
            String bgResType = res.getResourceTypeName(titleBarStyle.getBackground());
            if (STR_COLOR.equalsIgnoreCase(bgResType)) {
                setBackgroundColor(HXUIResHelper.getColor(getContext(), bgResId));
            } else if (STR_DRAWABLE.equalsIgnoreCase(bgResType)) {
                setBackgroundDrawable(HXUIResHelper.getDrawable(getContext(), bgResId));
            }
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        layoutTitleArea(l, t, r, b);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Runs after super so that the left and right slots already have measured widths for
        // measureTitleArea to read.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureTitleArea(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Clears only the children of the three slots, not the bar's own structure. The slots, title
     * and divider stay attached, so the add*View methods keep working afterwards.
     */
    @Override
    public void removeAllViews() {
        removeLeftViews();
        removeCenterViews();
        removeRightViews();
    }

    public void removeCenterViews() {
        centerContainer.removeAllViews();
    }

    public void removeLeftViews() {
        leftContainer.removeAllViews();
    }

    public void removeRightViews() {
        rightContainer.removeAllViews();
    }

    /**
     * 重置标题栏. 相当于:
     * <ol>
     *     <li>{@link #setTitle(CharSequence)}, ""</li>
     *     <li>{@link #setTitleVisible(boolean)}, {@code true}</li>
     *     <li>{@link #removeAllViews()}</li>
     * </ol>
     */
    public void resetTitleBar() {
        setTitle("");
        setTitleVisible(true);
        removeAllViews();
    }

    public void setTitleEllipsize(TextUtils.TruncateAt where) {
        titleView.setEllipsize(where);
    }

    public void setTitleVisible(boolean visible) {
        titleContainer.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setCustomBackgroundResId(int resid) {
        customBackgroundResId = resid;
        setBackgroundResource(resid);
    }

    /**
     * The style is used at once by all three apply steps, so it must be non-null. Title metrics
     * come first, then the divider, then the colors.
     */
    public void setTitleBarStyle(HXUITitleBarStyle style) {
        titleBarStyle = style;
        applyTitleStyle();
        updateDivider();
        applyStyleColors();
    }

    public void setTitle(CharSequence title) {
        // Null becomes an empty title. The content description mirrors the text, so screen readers
        // announce the same title.
        if (title == null) {
            title = "";
        }
        titleView.setText(title);
        titleView.setContentDescription(title);
    }

    public HXUITitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HXUITitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        // The order matters: the apply methods called by applyDefaultStyle touch titleView,
        // titleContainer and divider, so initViews must create them first.
        super(context, attrs, defStyleAttr);
        initViews();
        applyDefaultStyle();
    }

    public final void measureTitleArea(int widthMeasureSpec, int heightMeasureSpec) {
        // The title gets the full width minus padding minus twice the wider side slot, so it stays
        // centered even when the sides differ. Example: a width of 1080 with no padding, left 150
        // and right 200 gives 1080 - 2*200 = 680, measured EXACTLY. The height spec is passed
        // through unchanged.
        int maxEndWidth = Math.max(leftContainer.getMeasuredWidth(), rightContainer.getMeasuredWidth());
        int titleWidthMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft()
                - getPaddingRight() - maxEndWidth * 2, MeasureSpec.EXACTLY);
        titleContainer.measure(titleWidthMeasureSpec, heightMeasureSpec);
        centerContainer.measure(titleWidthMeasureSpec, heightMeasureSpec);
    }

    public final void layoutTitleArea(int l, int t, int r, int b) {
        // layout title
        int w = titleContainer.getMeasuredWidth();
        int h = titleContainer.getMeasuredHeight();
        // Both positions are relative to this view and centered on each axis. Example: with r-l =
        // 1080 and a measured width of 680, left = (1080-680)/2 = 200, so the title spans 200 to
        // 880. The center slot is placed on the same rectangle.
        int top = (b - t - titleContainer.getMeasuredHeight()) / 2;
        int left = (r - l - titleContainer.getMeasuredWidth()) / 2;
        titleContainer.layout(left, top, left + w, top + h);
        centerContainer.layout(left, top, left + w, top + h);
    }

    public final void applySkinToChildren(ViewGroup group) {
        if (group == null) return;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // A ViewGroup is always recursed into, even if it also implements HXUISkinSupportable,
            // so its own applySkin is never called here. Only leaf views get applySkin.
            if (child instanceof ViewGroup) { // 对于viewGroup递归调用重设主题
                applySkinToChildren((ViewGroup) child);
            } else if (child instanceof HXUISkinSupportable) { // 对于子view直接调用applySkin
                ((HXUISkinSupportable) child).applySkin();
            }
        }
    }

    public LinearLayout getCenterContainer() {
        return centerContainer;
    }

    public LinearLayout getLeftContainer() {
        return leftContainer;
    }

    public LinearLayout getRightContainer() {
        return rightContainer;
    }

    public HXUITitleBarStyle getTitleBarStyle() {
        return titleBarStyle;
    }

    public TextView getTitleView() {
        return titleView;
    }
}
