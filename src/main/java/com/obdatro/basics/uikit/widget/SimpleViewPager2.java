/*
 * Builds a vertical widget from top to bottom: a tab row, an indicator bar, a divider and a
 * ViewPager2. initViews creates these views once, and the tab row sits inside a horizontal
 * scroller when isMore is set. setTitleView or setTitleViewByWeight stores the caller's TextView
 * tabs in tvs. The page callback reads tvs to slide and resize the indicator, to blend text size
 * between minTextSize and maxTextSize, and to switch tabs between the normal and selected style,
 * colour and typeface. The style setters only store values, which take effect on the next scroll
 * or page selection.
 */
package com.obdatro.basics.uikit.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.StyleRes;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.obdatro.basics.uikit.R;
import com.obdatro.basics.uikit.adapter.SimpleFragmentAdapter2;

import java.util.ArrayList;

/**
 * 主要适用于顶部带一条tab且
 * Tab标签使用TextView的布局样式 按顺序横向排列的样式
 */
public class SimpleViewPager2 extends LinearLayout {

    private ViewPager2 viewPager;
    private LinearLayout titleLL;
    private RelativeLayout rl;
    private View indicatorView;
    private TextView placeholderTv;
    private HorizontalScrollView horizontalScrollView;
    /**
     * When true, the tab container is wrapped in a HorizontalScrollView. Only the two-argument
     * constructor sets it, and it does so before initViews reads it, so the AttributeSet
     * constructor always builds the non-scrolling layout.
     */
    private boolean isMore = false;
    /**
     * Indicator size in pixels. The constructors set 20 x 8 before initViews reads these values to
     * build the indicator's layout params.
     */
    private int indicatorWidth, indicatorHeight;

    private SimpleFragmentAdapter2 adapter;
    private OnPageChangeListener onPageChangeListener;
    private float indicatorLeftAndRightMargin = 0;
    /**
     * Tabs in page order, set by setTitleViewByWeight. While this is null or empty, both page
     * callbacks return before touching the indicator or the text.
     */
    private TextView[] tvs;
    /**
     * Sizes are passed to TextView.setTextSize(float), so they are in sp. Zooming is active only
     * when maxTextSize is greater than minTextSize, and the default max of 0 turns it off.
     */
    private float minTextSize = 14, maxTextSize = 0;
    /**
     * The style, colour and typeface fields hold resource ids or objects. A null field means that
     * attribute is left as the TextView already has it.
     */
    private Integer selectorTextStyle;
    private Integer normalTextStyle;
    private Integer selectorTextColor;
    private Integer normalTextColor;
    private Typeface selectorTypeface;
    private Typeface normalTypeface;
    private View dividerView;

    public SimpleViewPager2(Context context) {
        this(context, false);
    }

    public SimpleViewPager2(Context context, boolean isMore) {
        super(context, null);
        indicatorWidth = 20;
        indicatorHeight = 8;
        this.isMore = isMore;
        initViews();
    }

    public SimpleViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
        indicatorWidth = 20;
        indicatorHeight = 8;
        initViews();
    }

    /**
     * Each view is created only when its field is still null, so the hierarchy is built once per
     * instance.
     */
    private void initViews() {
        setOrientation(VERTICAL);
        if (rl == null) {
            rl = new RelativeLayout(getContext());
            placeholderTv = new TextView(getContext());
            rl.addView(placeholderTv);

            titleLL = new LinearLayout(getContext());
            // The id is required so that the ALIGN_BOTTOM rule below can refer to the tab row.
            titleLL.setId(R.id.title_layout);
            titleLL.setOrientation(LinearLayout.HORIZONTAL);
            titleLL.setGravity(Gravity.CENTER_VERTICAL);
            rl.addView(titleLL);

            indicatorView = new View(getContext());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(indicatorWidth,
                    indicatorHeight);
            // The indicator is pinned to the bottom edge of the tab row, and the callbacks move it
            // sideways only by changing params.leftMargin.
            params.addRule(RelativeLayout.ALIGN_BOTTOM, titleLL.getId());
            rl.addView(indicatorView, params);
            // In scroll mode the whole RelativeLayout becomes the scroller's only child, and
            // onPageScrolled scrolls it to keep the indicator in view.
            if (isMore) {
                horizontalScrollView = new HorizontalScrollView(getContext());
                horizontalScrollView.setHorizontalScrollBarEnabled(false);
                horizontalScrollView.addView(rl);
                addView(horizontalScrollView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            } else {
                addView(rl, new LinearLayout.LayoutParams(LinearLayout.LayoutParams
                        .MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }

            dividerView = new View(getContext());
            // One dp converted to pixels and truncated. For example, density 2.75 gives 2 px.
            int dividerHeight = (int) (1.0f * getResources().getDisplayMetrics().density);
            addView(dividerView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams
                    .MATCH_PARENT, dividerHeight));
        }

        if (viewPager == null) {
            viewPager = new ViewPager2(getContext());
            viewPager.setId(R.id.view_pager);
            addView(viewPager);
            viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                // The indicator's own layout params are cached on first use and changed in place.
                // Each setLayoutParams call re-applies them so the new margin and width are laid
                // out.
                private RelativeLayout.LayoutParams params;
                // pos is the most recently selected page. last is the page most recently reported
                // through onPageScrollStop.
                private int pos;
                // Because this starts at 0, the first idle state on the initial page 0 is not
                // reported as a stop.
                private int last = 0;

                @Override
                public void onPageScrolled(int position, float positionOffset, int
                        positionOffsetPixels) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                    Log.e("view_pager", "position=" + position + ";positionOffset=" + positionOffset +
                            ";positionOffsetPixels="  + positionOffsetPixels);

                    if (tvs == null || tvs.length == 0){
                        return;
                    }

                    if (params == null) {
                        params = (RelativeLayout.LayoutParams) indicatorView.getLayoutParams();
                    }
                    // ViewPager2 positions index tvs directly, so there must be at least as many
                    // tabs as pages.
                    TextView v = tvs[position];
                    // A positive offset means the view is between page position and position + 1,
                    // so the tab to the right is read as the target.
                    if (positionOffset > 0) {
                        TextView duiV = tvs[position + 1];
                        if (v == null || duiV == null) {
                            return;
                        }
                        // With a positive margin, the indicator width blends from (tab width - 2 x
                        // margin) at the current tab towards the next tab's width.
                        if (indicatorLeftAndRightMargin > 0) {
                            params.width = (int) (v.getWidth() - indicatorLeftAndRightMargin * 2 +
                                    ((duiV.getWidth() - v.getWidth() -
                                            indicatorLeftAndRightMargin * 2) * positionOffset));
                        }
                        // 计算滚动的距离
                        int leftMargin = (int) (v.getLeft() + (v.getWidth() - params.width) / 2f +
                                ((duiV.getLeft() + duiV.getWidth() / 2) - (v.getLeft() +
                                        v.getWidth() / 2)) * positionOffset);
                        // The indicator's centre moves from the centre of v towards the centre of
                        // duiV. For example, v at left 0 with width 100, duiV at left 100 with
                        // width 100, indicator width 20 and offset 0.5 give 0 + 40 + (150 - 50) x
                        // 0.5 = 90.
                        params.leftMargin = leftMargin;
                        indicatorView.setLayoutParams(params);
                        setOffsetTextSize(v, duiV, positionOffset, position);
                        setOffsetText(position, positionOffset);
                        if (horizontalScrollView != null) {
                            // The scroll target places the indicator's left edge at the middle of
                            // the scroller. For example, leftMargin 500 in a 400 px scroller
                            // scrolls to 300. A negative distance scrolls back to 0 only when the
                            // scroller is not already at 0.
                            int distance = leftMargin - horizontalScrollView.getWidth() / 2;
                            if (distance > 0 || distance < 0 && horizontalScrollView.getScrollX() > 0) {
                                horizontalScrollView.smoothScrollTo(Math.max(distance, 0), 0);
                            }
                        }
                    }
                    if (onPageChangeListener != null) {
                        // The listener gets the page that covers more than half the view. For
                        // example, position 2 with offset 0.6 is reported as 3, and with offset
                        // 0.5 it is reported as 2.
                        onPageChangeListener.onPageScrolled(positionOffset > 0.5f ? position + 1 :
                                position, positionOffset);
                    }
                }

                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    // pos is recorded before the tab guard, so stop reporting still works when no
                    // tabs are set.
                    this.pos = position;
                    if (tvs == null || tvs.length == 0){
                        return;
                    }

                    if (params == null) {
                        params = (RelativeLayout.LayoutParams) indicatorView.getLayoutParams();
                    }
                    TextView v = tvs[position];
                    if (v == null) {
                        return;
                    }
                    // The indicator is centred under the tab using its current measured width. For
                    // example, a tab at left 200 with width 100 and a 20 px indicator give a
                    // margin of 240.
                    int leftMargin = (int) (v.getLeft() + (v.getWidth() - indicatorView.getWidth
                            ()) / 2f);
                    params.leftMargin = leftMargin;
                    indicatorView.setLayoutParams(params);
                    // The settled state is applied to all tabs, overriding any half-way styling
                    // left by the last scroll frame.
                    setOffsetEndTextSize(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    super.onPageScrollStateChanged(state);
                    if (state == ViewPager2.SCROLL_STATE_IDLE) {
                        // A stop is reported only when the idle page differs from the last one
                        // reported, so settling again on the same page is not reported twice.
                        if (last != pos) {
                            if (onPageChangeListener != null) {
                                onPageChangeListener.onPageScrollStop(pos);
                            }
                            last = pos;
                        }
                    }
                }
            });
        }
    }

    /**
     * Each call builds a new adapter and attaches it before passing the list, replacing any
     * earlier adapter. The list order is the page order.
     */
    public void setFragmentsList(ArrayList<? extends Fragment> fragmentsList, Fragment fragment) {
        if (viewPager != null) {
            adapter = new SimpleFragmentAdapter2(fragment);
            viewPager.setAdapter(adapter);
            adapter.setFragments(fragmentsList);
        }
    }

    public void setFragmentsList(ArrayList<? extends Fragment> fragmentsList, FragmentActivity fragment) {
        if (viewPager != null) {
            adapter = new SimpleFragmentAdapter2(fragment);
            viewPager.setAdapter(adapter);
            adapter.setFragments(fragmentsList);
        }
    }

    /**
     * The given adapter is attached directly, and the adapter field is left unchanged.
     */
    public void setFragmentsList(FragmentStateAdapter adapter) {
        if (viewPager != null) {
            viewPager.setAdapter(adapter);
        }
    }

    /**
     * viewPager is non-null from construction on, so this call needs no guard.
     */
    public void setCurrentViewPager(int position) {
        viewPager.setCurrentItem(position);
    }

    public void setCurrentViewPager(int position, boolean smooth) {
        viewPager.setCurrentItem(position, smooth);
    }

    public void setTitleView(TextView[] tvs) {
        // Every tab gets weight 1 and no margins, so the tabs share the row width equally.
        setTitleViewByWeight(tvs, 1, 0, 0);
    }

    public void setTitleView(TextView[] tvs, int leftMargin, int rightMargin) {
        // Weight 0 leaves each tab's existing weight unchanged, so tabs keep their own widths plus
        // the given margins.
        setTitleViewByWeight(tvs, 0, leftMargin, rightMargin);
    }

    /**
     * The given tabs replace the row's tabs along with the tvs array, and no view may have
     * another parent.
     */
    public void setTitleViewByWeight(TextView[] tvs, int weight, int leftMargin, int rightMargin) {
        if (titleLL == null) {
            return;
        }
        this.tvs = tvs;
        // Old tabs are removed so that the row's children stay in step with the new tvs array.
        titleLL.removeAllViews();
        for (TextView tv : tvs) {
            titleLL.addView(tv);
            // After addView, the params are always LinearLayout.LayoutParams, because LinearLayout
            // converts or generates params of its own type.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tv.getLayoutParams();
            if (weight > 0) {
                lp.weight = weight;
            }
            lp.leftMargin = leftMargin;
            lp.rightMargin = rightMargin;
            tv.setLayoutParams(lp);
        }
    }

    public void setOffscreenPageLimit(int modelSize) {
        // The value goes straight to ViewPager2.setOffscreenPageLimit, which accepts a positive
        // count or OFFSCREEN_PAGE_LIMIT_DEFAULT (-1) and rejects 0.
        viewPager.setOffscreenPageLimit(modelSize);
    }

    public void setIndicatorViewBackgroundRes(Integer resId) {
        if (indicatorView != null) {
            indicatorView.setBackgroundResource(resId);
        }
    }

    /**
     * 文字的字体尺寸
     *
     * @param textSize
     */
    public void setTitleTextSize(float textSize) {
        // Passing a max of 0 turns zooming off, so the tabs keep whatever size they already have.
        setTitleTextSize(textSize, 0);
    }

    /**
     * 文字发生渐变的字体尺寸
     *
     * @param minTextSize 未选中标签的文字字体尺寸
     * @param maxTextSize 选中标签的时候文字字体尺寸
     */
    public void setTitleTextSize(float minTextSize, float maxTextSize) {
        this.minTextSize = minTextSize;
        this.maxTextSize = maxTextSize;
        // The placeholder text view in the tab container takes the selected size.
        placeholderTv.setTextSize(maxTextSize);
    }

    public void setTitleLayoutMargin(int l, int r) {
        if (rl != null) {
            // rl's params are LinearLayout params when it is added directly, or FrameLayout params
            // inside the HorizontalScrollView. Both are MarginLayoutParams, so the cast holds in
            // either layout.
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) rl.getLayoutParams();
            lp.leftMargin = l;
            lp.rightMargin = r;
            rl.setLayoutParams(lp);
        }
    }

    public void setTitleLayoutMinHeight(int minHeight) {
        if (titleLL != null) {
            titleLL.setMinimumHeight(minHeight);
        }
    }

    /**
     * 设置指示条的宽度和高度
     *
     * @param indicatorWidth
     * @param indicatorHeight
     */
    public void setIndicatorViewWidthAndHeight(int indicatorWidth, int indicatorHeight) {
        // The stored fields are read only while initViews runs. Later changes reach the live
        // indicator through its layout params here.
        this.indicatorHeight = indicatorHeight;
        this.indicatorWidth = indicatorWidth;
        if (indicatorView != null) {
            ViewGroup.LayoutParams lp = indicatorView.getLayoutParams();
            lp.width = indicatorWidth;
            lp.height = indicatorHeight;
            indicatorView.setLayoutParams(lp);
        }
    }

    /**
     * Puts every tab into its final state for the selected page: the selected one gets the
     * selected style and maxTextSize, and all others get the normal style and minTextSize.
     */
    private void setOffsetEndTextSize(int position) {
        for (int i = 0; i < tvs.length; i++) {
            if (i != position) {
                setNoSelectorText(tvs[i]);
                if (canZoomTextSize() && tvs[i].getTextSize() != minTextSize) {
                    tvs[i].setTextSize(minTextSize);
                }
            } else {
                setSelectorText(tvs[i]);
                if (canZoomTextSize() && tvs[i].getTextSize() != maxTextSize) {
                    tvs[i].setTextSize(maxTextSize);
                }
            }
        }
    }

    /**
     * Only attributes the caller has set are applied, so the rest keep the TextView's own values.
     */
    private void setNoSelectorText(TextView tvs) {
        if (normalTextStyle != null) {
            tvs.setTextAppearance(getContext(), normalTextStyle);
        }
        if (normalTextColor != null) {
            tvs.setTextColor(ContextCompat.getColor(getContext(), normalTextColor));
        }
        if (normalTypeface != null) {
            tvs.setTypeface(normalTypeface);
        }
    }

    /**
     * Each selected attribute falls back to its normal counterpart when it is unset. The text
     * appearance is applied first, so the explicit colour and typeface then override it.
     */
    private void setSelectorText(TextView tvs) {
        if (selectorTextStyle != null) {
            tvs.setTextAppearance(getContext(), selectorTextStyle);
        } else if (normalTextStyle != null) {
            tvs.setTextAppearance(getContext(), normalTextStyle);
        }
        if (selectorTextColor != null) {
            tvs.setTextColor(ContextCompat.getColor(getContext(), selectorTextColor));
        } else if (normalTextColor != null) {
            tvs.setTextColor(ContextCompat.getColor(getContext(), normalTextColor));
        }
        if (selectorTypeface != null) {
            tvs.setTypeface(selectorTypeface);
        } else if (normalTypeface != null) {
            tvs.setTypeface(normalTypeface);
        }
    }

    /**
     * The size moves linearly from the current tab to the next one. For example, with min 14, max
     * 18 and offset 0.25, v gets 14 + 4 x 0.75 = 17 and duiV gets 14 + 4 x 0.25 = 15.
     */
    private void setOffsetTextSize(TextView v, TextView duiV, float positionOffset, int po) {
        if (!canZoomTextSize()) {
            return;
        }
        float currentMinus = maxTextSize - minTextSize;
        v.setTextSize(minTextSize + currentMinus * (1 - positionOffset));
        duiV.setTextSize(minTextSize + currentMinus * positionOffset);
    }

    private boolean canZoomTextSize() {
        return maxTextSize - minTextSize > 0;
    }

    /**
     * 根据滑动偏移切换标签文字的选中样式
     */
    private void setOffsetText(int position, float positionOffset) {
        // This loops over the row's children but reads tvs, so both must have the same length.
        // When zooming is on, tabs other than the two being swiped between are reset to the
        // minimum size.
        for (int i = 0; i < titleLL.getChildCount(); i++) {
            TextView v = tvs[i];
            if (i != position && i != position + 1) {
                setNoSelectorText(v);
                if (canZoomTextSize() && v.getTextSize() != minTextSize) {
                    v.setTextSize(minTextSize);
                }
                continue;
            }
            // The highlight switches at the half-way point. An offset of exactly 0.5 keeps the
            // current tab selected, and 0.51 selects the next one.
            if (i == position && positionOffset <= 0.5f || i == position + 1 && positionOffset > 0.5f) {
                setSelectorText(v);
            } else {
                setNoSelectorText(v);
            }
        }
    }

    /**
     * Callback for hosts. onPageScrolled receives the page that covers more than half the view,
     * and onPageScrollStop receives the page once scrolling goes idle on a new page.
     */
    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset);

        void onPageScrollStop(int position);
    }

    public void setOnPageChangeListener(OnPageChangeListener onPageChangeListener) {
        this.onPageChangeListener = onPageChangeListener;
    }

    public void setTextStyle(@StyleRes Integer textStyle) {
        // Uses the same style for normal and selected tabs, so only the text size changes on
        // selection.
        setTextStyle(textStyle, textStyle);
    }

    public void setTextColor(@ColorRes Integer color) {
        setTextColor(color, color);
    }

    public void setTextTypeface(Typeface typeface) {
        setTextTypeface(typeface, typeface);
    }

    public void setTextStyle(@StyleRes Integer normalTextStyle, @StyleRes Integer selectorTextStyle) {
        this.normalTextStyle = normalTextStyle;
        this.selectorTextStyle = selectorTextStyle;
    }

    public void setTextColor(@ColorRes Integer normalTextColor, @ColorRes Integer selectorTextColor) {
        this.normalTextColor = normalTextColor;
        this.selectorTextColor = selectorTextColor;
    }

    public void setTextTypeface(Typeface normalTypeface, Typeface selectorTypeface) {
        this.normalTypeface = normalTypeface;
        this.selectorTypeface = selectorTypeface;
    }

    /**
     * Returns 0 when there is no pager.
     */
    public int getCurrentItem() {
        if (viewPager != null) {
            return viewPager.getCurrentItem();
        }
        return 0;
    }

    public void setDividerView(@ColorRes int colorRes) {
        // Uses the same one-dp height that initViews gives the divider.
        int dividerHeight = (int) (1.0f * getResources().getDisplayMetrics().density);
        setDividerView(colorRes, dividerHeight);
    }

    public void setDividerView(@ColorRes int colorRes, int dividerHeight) {
        if (dividerView != null) {
            // Sets the divider colour from a colour resource and replaces its height in pixels.
            dividerView.setBackgroundColor(ContextCompat.getColor(getContext(), colorRes));
            ViewGroup.LayoutParams params = dividerView.getLayoutParams();
            params.height = dividerHeight;
            dividerView.setLayoutParams(params);
        }
    }
}
