/*
 * Builds a vertical tab pager: a title row of caller-supplied TextViews with a sliding indicator
 * bar beneath it, a divider, and a ViewPager whose swiping can be turned off. initViews creates
 * these children once, and callers then provide pages through setFragmentsList and titles through
 * setTitleView. During a swipe, the pager's listener moves the indicator from the centre of one
 * title towards the next and can also change its width. It restyles each title as selected or not,
 * can scale text size between a minimum and a maximum, and in scrolling mode keeps the indicator
 * centred in the HorizontalScrollView. Style, colour, typeface and size settings take effect only
 * at the next scroll callback, and the outer listener gets the nearer page while scrolling plus a
 * stop event once the pager settles on a new page.
 */
package com.obdatro.basics.uikit.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.obdatro.basics.uikit.R;
import com.obdatro.basics.uikit.adapter.SimpleFragmentAdapter;

import java.util.ArrayList;

/**
 * viewPager切换,带标题栏和指示器.
 */
public class SimpleViewPager extends LinearLayout {
    private ControlViewPager viewPager;
    private LinearLayout titleLL;
    /**
     * Title views from setTitleViewByWeight; index i is read as the title for pager page i by
     * every scroll callback.
     */
    private TextView[] tvs;
    private View dividerView;
    private RelativeLayout rl;
    private HorizontalScrollView horizontalScrollView;
    private SimpleFragmentAdapter adapter;
    /**
     * Resource ids that may be null; null leaves that attribute of a title untouched, and a null
     * selected value falls back to the normal one.
     */
    private Integer selectorTextStyle, normalTextStyle;
    private Integer selectorTextColor, normalTextColor;
    private Typeface normalTypeface, selectorTypeface;
    private OnPageChangeListener onPageChangeListener;
    private View indicatorView;
    private TextView placeholderTv;
    /**
     * Read only by initViews, so it must be set in the constructor; when true the title row sits
     * inside a horizontal scroll view.
     */
    private boolean isMore = false;
    /**
     * Pixels trimmed from each side of a title's width to size the indicator mid-swipe; zero keeps
     * the indicator at its fixed width.
     */
    private float indicatorLeftAndRightMargin = 0;
    private float minTextSize = 14; // SP
    /**
     * Text scaling happens only while this exceeds minTextSize, so the default of 0 turns it off.
     */
    private float maxTextSize = 0;
    /**
     * Initial indicator size in pixels, used when the indicator's layout params are created.
     */
    private int indicatorWidth = 20;
    private int indicatorHeight = 8;

    public SimpleViewPager(Context context) {
        this(context, false);
    }

    public SimpleViewPager(Context context, boolean isMore) {
        super(context, null);
        this.isMore = isMore;
        initViews();
    }

    /**
     * Inflation path: isMore keeps its default of false, so the title row never scrolls.
     */
    public SimpleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }


    /**
     * The null checks let this run safely more than once; children are added in order title row,
     * divider, pager, stacked vertically.
     */
    private void initViews() {

        setOrientation(VERTICAL);
        if (rl == null) {
            rl = new RelativeLayout(getContext());
            placeholderTv = new TextView(getContext());
            rl.addView(placeholderTv);

            titleLL = new LinearLayout(getContext());
            // The id is required so the indicator's ALIGN_BOTTOM rule can target the title row.
            titleLL.setId(R.id.title_layout);
            titleLL.setOrientation(HORIZONTAL);
            titleLL.setGravity(Gravity.CENTER_VERTICAL);
            rl.addView(titleLL, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            indicatorView = new View(getContext());
            RelativeLayout.LayoutParams indicatorViewLp = new RelativeLayout.LayoutParams(indicatorWidth, indicatorHeight);
            // The indicator overlaps the bottom edge of the title row; its horizontal position is
            // controlled only through leftMargin in the listener.
            indicatorViewLp.addRule(RelativeLayout.ALIGN_BOTTOM, titleLL.getId());
            rl.addView(indicatorView, indicatorViewLp);
            if (isMore) {
                horizontalScrollView = new HorizontalScrollView(getContext());
                horizontalScrollView.setHorizontalScrollBarEnabled(false);
                horizontalScrollView.addView(rl);
                addView(horizontalScrollView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            } else {
                addView(rl, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            dividerView = new View(getContext());
            // One density-independent pixel in pixels, e.g. density 3.0 gives a 3 px divider.
            LayoutParams dividerLp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (getResources().getDisplayMetrics().density * 1));
            addView(dividerView, dividerLp);
        }
        if (viewPager == null) {
            viewPager = new ControlViewPager(getContext());
            viewPager.setId(R.id.view_pager);
            addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                // pos is the latest selected or settled page; last is the page most recently
                // passed to onPageScrollStop, starting at 0 so settling on page 0 at first is not
                // reported.
                private int pos;
                private int last;
                private RelativeLayout.LayoutParams params;

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    if (tvs == null || tvs.length == 0) {
                        return;
                    }
                    // Cached on the first callback; the same params object is edited and
                    // re-applied on every frame.
                    if (params == null) {
                        params = ((RelativeLayout.LayoutParams) indicatorView.getLayoutParams());
                    }
                    TextView view = tvs[position];
                    // A positive offset means the swipe lies between page position and position +
                    // 1.
                    if (positionOffset > 0) {
                        TextView nextView = tvs[position + 1];
                        if (view == null || nextView == null) {
                            return;
                        }
                        if (indicatorLeftAndRightMargin > 0) {
                            // The width is interpolated by offset; e.g. title widths 100 and 60,
                            // margin 10, offset 0.5 give 80 + (60 - 100 - 20) * 0.5 = 50.
                            int newWidth = (int) (view.getWidth() - (indicatorLeftAndRightMargin * 2) + ((nextView.getWidth() - view.getWidth() - (indicatorLeftAndRightMargin * 2)) * positionOffset));
                            params.width = newWidth;
                        }
                        // The indicator starts centred under the current title and moves by the
                        // centre-to-centre distance times offset; e.g. lefts 0 and 100, widths 100
                        // and 60, indicator 20, offset 0.25 give 80 * 0.25 + 40 = 60.
                        int newMargin = (int) ((nextView.getLeft() + nextView.getWidth() / 2 - (view.getLeft() + view.getWidth() / 2)) * positionOffset + (view.getLeft() + (view.getWidth() - params.width) / 2.0f));
                        params.leftMargin = newMargin;
                        indicatorView.setLayoutParams(params);
                        setOffsetTextSize(view, nextView, positionOffset);
                        setOffsetText(position, positionOffset);
                        if (horizontalScrollView != null) {
                            // Aims to put the indicator's left edge at the middle of the scroll
                            // view; a negative target scrolls to 0 only if the view is not already
                            // there.
                            int scrollX = newMargin - horizontalScrollView.getWidth() / 2;
                            if (scrollX > 0 || scrollX < 0 && horizontalScrollView.getScrollX() > 0) {
                                horizontalScrollView.smoothScrollTo(Math.max(scrollX, 0), 0);
                            }
                        }

                    } else if (positionOffset == 0) {
                        if (view == null) {
                            return;
                        }
                        // At rest this centres the indicator using its measured width rather than
                        // params.width.
                        int newMargin = (int) (view.getLeft() + (view.getWidth() - indicatorView.getWidth()) / 2f);
                        pos = position;
                        params.leftMargin = newMargin;
                        indicatorView.setLayoutParams(params);
                        setOffsetEndTextSize(position);
                    }
                    // Rounds to the nearer page, so an offset of 0.6 from page 2 reports page 3.
                    if (onPageChangeListener != null)
                        onPageChangeListener.onPageScrolled(positionOffset > 0.5f ? position + 1 : position, positionOffset);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                    // Reports a stop only on reaching idle on a page different from the last one
                    // reported, so a swipe that returns to the same page stays silent.
                    if (state == ViewPager.SCROLL_STATE_IDLE && last != pos) {
                        if (onPageChangeListener != null)
                            onPageChangeListener.onPageScrollStop(pos);
                        last = pos;
                    }
                }

                @Override
                public void onPageSelected(int position) {
                    // Updates pos before the idle state arrives, so the stop event carries the
                    // newly selected page.
                    pos = position;
                }
            });
        }
    }

    /**
     * Selected styling changes hands at the halfway point; titles outside the pair go back to
     * normal styling and, when zoom is on, the minimum size.
     */
    private void setOffsetText(int position, float offset) {
        for (int i = 0; i < titleLL.getChildCount(); i++) {
            TextView view = tvs[i];
            if (i == position || i == position + 1) {
                if (i == position && offset <= 0.5f || i == position + 1 && offset > 0.5f) {
                    setSelectorText(view);
                } else {
                    setNoSelectorText(view);
                }
            } else {
                setNoSelectorText(view);
                if (canZoomTextSize() && view.getTextSize() != minTextSize)
                    view.setTextSize(minTextSize);
            }
        }
    }

    /**
     * Settled state: only the title at position gets selected styling and, when zoom is on, the
     * maximum size.
     */
    private void setOffsetEndTextSize(int position) {
        for (int i = 0; i < tvs.length; i++) {
            if (i != position) {
                setNoSelectorText(tvs[i]);
                if (canZoomTextSize() && tvs[i].getTextSize() != minTextSize)
                    tvs[i].setTextSize(minTextSize);
            } else {
                setSelectorText(tvs[i]);
                if (canZoomTextSize() && tvs[i].getTextSize() != maxTextSize)
                    tvs[i].setTextSize(maxTextSize);
            }
        }
    }

    /**
     * Each of style, colour and typeface uses the selected value when set and the normal value
     * otherwise.
     */
    private void setSelectorText(TextView view) {
        if (selectorTextStyle != null)
            view.setTextAppearance(getContext(), selectorTextStyle);
        else if (normalTextStyle != null)
            view.setTextAppearance(getContext(), normalTextStyle);
        if (selectorTextColor != null)
            view.setTextColor(ContextCompat.getColor(getContext(), selectorTextColor));
        else if (normalTextColor != null)
            view.setTextColor(ContextCompat.getColor(getContext(), normalTextColor));
        if (selectorTypeface != null)
            view.setTypeface(selectorTypeface);
        else if (normalTypeface != null)
            view.setTypeface(normalTypeface);
    }

    /**
     * Applies only the normal values that are set; a null leaves the title unchanged.
     */
    private void setNoSelectorText(TextView view) {
        if (normalTextStyle != null)
            view.setTextAppearance(getContext(), normalTextStyle);
        if (normalTextColor != null)
            view.setTextColor(ContextCompat.getColor(getContext(), normalTextColor));
        if (normalTypeface != null)
            view.setTypeface(normalTypeface);
    }

    /**
     * Linear interpolation between the sizes; e.g. min 14, max 18, offset 0.25 give the current
     * title 17 and the next 15.
     */
    private void setOffsetTextSize(TextView view, TextView nextView, float offset) {
        if (!canZoomTextSize())
            return;
        float rate = maxTextSize - minTextSize;
        view.setTextSize(minTextSize + (1 - offset) * rate);
        nextView.setTextSize(minTextSize + offset * rate);
    }

    private boolean canZoomTextSize() {
        return maxTextSize - minTextSize > 0;
    }

    /**
     * @param fragmentsList fragment列表
     * @param fm            fragment的管理
     */
    public void setFragmentsList(ArrayList<? extends Fragment> fragmentsList, FragmentManager fm) {
        // The internal adapter is created once and reused, so fm matters only on the first call;
        // the adapter is attached before its list is set.
        if (viewPager != null) {
            if (adapter == null)
                adapter = new SimpleFragmentAdapter(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            viewPager.setAdapter(adapter);
            adapter.setFragmentList(fragmentsList);
        }
    }

    /**
     * @param adapter viewPager的adapter
     */
    public void setFragmentsList(PagerAdapter adapter) {
        // Replaces the pager's adapter with the caller's, bypassing the internal fragment adapter.
        if (viewPager != null)
            viewPager.setAdapter(adapter);
    }


    /**
     * @param position Item的position
     */
    public void setCurrentViewPager(int position) {
        // Switching pages this way still fires the scroll listener, so the indicator and title
        // styles follow.
        viewPager.setCurrentItem(position);
    }

    public void setOffscreenPageLimit(int limit) {
        viewPager.setOffscreenPageLimit(limit);
    }

    public void setTitleView(TextView[] tvs) {

        setTitleView(tvs, 0, 0);
    }

    // 传入0时隐藏标题栏,其他值时显示
    public void setTitleViewVisibility(int visibility) {
        // Only 0 hides the row; since View.VISIBLE equals 0, passing it hides the row too.
        if (visibility == 0) {
            rl.setVisibility(GONE);
        } else {
            rl.setVisibility(VISIBLE);
        }
    }

    public void setTitleView(TextView[] tvs, int leftMargin, int rightMargin) {
        // Weight 0 leaves each title's existing weight as it is.
        setTitleViewByWeight(tvs, 0, leftMargin, rightMargin);
    }

    /**
     * 添加标题View,可设置weight
     *
     * @param weight 大于0时作为各标题View的weight
     */
    public void setTitleViewByWeight(TextView[] tvs, int weight, int leftMargin, int rightMargin) {
        if (titleLL == null)
            return;
        this.tvs = tvs;
        // Earlier titles are removed so the row and tvs stay matched index for index.
        titleLL.removeAllViews();
        for (TextView tv : tvs) {
            titleLL.addView(tv);
            // After addView the title holds LinearLayout params, generated by titleLL if it had
            // none or params of another type, so the cast holds.
            LayoutParams params = (LayoutParams) tv.getLayoutParams();
            if (weight > 0)
                params.weight = weight;
            params.leftMargin = leftMargin;
            params.rightMargin = rightMargin;
            tv.setLayoutParams(params);
        }
    }

    public void setTitleTextSize(float minTextSize) {
        // A maximum of 0 turns scaling off.
        setTitleTextSize(minTextSize, 0);
    }

    public void setTitleLayoutMargin(int leftMargin, int rightMargin) {
        if (rl == null)
            return;
        // The row's params are margin params both as a child of this layout and as a child of the
        // scroll view.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) rl.getLayoutParams();
        params.leftMargin = leftMargin;
        params.rightMargin = rightMargin;
        rl.setLayoutParams(params);
    }

    public void setTitleLayoutPadding(int leftPading, int topPading, int rightPading,
                                      int bottomPading) {
        if (rl == null)
            return;
        rl.setPadding(leftPading, topPading, rightPading, bottomPading);
    }

    public void setTitleGravity(int gravity) {
        titleLL.setGravity(gravity);
    }

    public void setIndicatorViewBackgroundRes(Integer resId) {
        if (indicatorView != null) {
            indicatorView.setBackgroundResource(resId);
        }
    }

    public void setIndicatorViewWidthAndHeight(int width, int height) {
        // The stored size is kept as well as applied to the live view.
        indicatorHeight = height;
        indicatorWidth = width;
        if (indicatorView != null) {
            ViewGroup.LayoutParams layoutParams = indicatorView.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            indicatorView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Sizes are in sp, as TextView.setTextSize(float) reads them; scaling needs maxTextSize
     * greater than minTextSize.
     */
    public void setTitleTextSize(float minTextSize, float maxTextSize) {
        this.minTextSize = minTextSize;
        this.maxTextSize = maxTextSize;
    }

    public void setTextStyle(Integer style) {
        // Uses the same style for normal and selected titles.
        setTextStyle(style, style);
    }

    public void setTextColor(Integer color) {
        setTextColor(color, color);
    }

    public void setTextTypeface(Typeface typeface) {
        setTextTypeface(typeface, typeface);
    }

    public void setCanScroll(boolean canScroll) {
        if (viewPager != null) {
            viewPager.setCanScroll(canScroll);
        }
    }

    /**
     * Colour resource ids, resolved with ContextCompat.getColor each time a title is restyled.
     */
    public void setTextColor(Integer normal, Integer select) {
        this.normalTextColor = normal;
        this.selectorTextColor = select;
    }

    /**
     * Style resource ids passed to setTextAppearance when titles are restyled.
     */
    public void setTextStyle(Integer normal, Integer select) {
        this.normalTextStyle = normal;
        this.selectorTextStyle = select;
    }


    public void setTextTypeface(Typeface normal, Typeface select) {
        this.normalTypeface = normal;
        this.selectorTypeface = select;
    }

    public void setDividerView(int color) {
        // Defaults the divider height to one density-independent pixel in pixels.
        setDividerView(color, (int) (getResources().getDisplayMetrics().density * 1));
    }

    public void setDividerView(int color, int divHeight) {
        if (dividerView != null) {
            // The colour argument is a resource id, not a packed colour value.
            dividerView.setBackgroundColor(ContextCompat.getColor(getContext(), color));
            ViewGroup.LayoutParams params = dividerView.getLayoutParams();
            params.height = divHeight;
            dividerView.setLayoutParams(params);
        }
    }

    public void setTitleLayoutMinHeight(int height) {
        if (titleLL != null) {
            titleLL.setMinimumHeight(height);
        }
    }

    /**
     * @param res TitleView的背景设置
     */
    public void setTitleBackgroundRes(Integer res) {
        if (rl != null) {
            rl.setBackgroundResource(res);
        }
    }

    /**
     * @return 当前显示View的position
     */
    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    /**
     * @param onPageChangeListener 当View发生变化时
     */
    public void setOnPageChangeListener(OnPageChangeListener onPageChangeListener) {
        this.onPageChangeListener = onPageChangeListener;
    }


    /**
     * Callback for page movement, whether driven by touch or by setCurrentViewPager.
     */
    public interface OnPageChangeListener {
        /**
         * 在滚动时的监听，position为当前，则position+positionOffset为滚动偏量
         *
         * @param position     当前哪个View
         * @param positionOffset 偏移到下一个View的比例
         */
        void onPageScrolled(int position, float positionOffset);

        /**
         * 在动画停止时的监听
         *
         * @param position 当前哪个View
         */
        void onPageScrollStop(int position);

    }

    /**
     * A ViewPager whose touch handling can be switched off while setCurrentItem keeps working.
     */
    private static class ControlViewPager extends ViewPager {
        private boolean canScroll = true;

        public ControlViewPager(Context context) {
            super(context);
        }

        public ControlViewPager(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public void setCanScroll(boolean scroll) {
            this.canScroll = scroll;
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            // With canScroll false the pager never intercepts or consumes touches, so swipes are
            // ignored and events stay with child views.
            return canScroll && super.onInterceptTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            return canScroll && super.onTouchEvent(ev);
        }

    }
}
