/*
 * Keeps a list of Tab titles and builds one TextView per tab inside a horizontal LinearLayout held
 * by this scroll view. notifyDataChanged rebuilds those views and keeps the selection in range.
 * notifyUIDataChanged restyles them (size, colour, bold, padding, background, layout params), and
 * most setters call it. selectTab updates the selection, tells listeners, moves a bound pager and
 * scrolls the tab towards the centre. dispatchDraw paints the indicator under the selected view.
 * When a ViewPager is bound, page changes select tabs and adapter changes rebuild them through
 * populateFromPager.
 */
package com.evtanix.lib.hxui.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evtanix.lib.hxui.theme.skin.HXUISkinSupportable;
import com.evtanix.lib.hxui.utils.HXUIResHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of text tabs with an indicator under the selected one. In fixed mode the tabs share the
 * width (or each gets the fixed tab width); in scroll mode they keep their own width and the row
 * scrolls. Can follow a ViewPager (tabs from its page titles, selection kept in step).
 */
public class HXUITabSegment extends HorizontalScrollView implements HXUISkinSupportable {

    /**
     * Any value other than MODE_FIXED lays tabs out as in scroll mode.
     */
    public static final int MODE_SCROLL = 0;
    public static final int MODE_FIXED = 1;

    /** One tab: its title. */
    public static class Tab {
        private CharSequence text;

        public Tab(CharSequence text) {
            this.text = text;
        }

        public CharSequence getText() {
            return text;
        }

        public void setText(CharSequence text) {
            this.text = text;
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int index);

        void onTabUnselected(int index);

        void onTabReselected(int index);

        void onTabScrolled(int index);
    }

    public interface OnTabClickListener {
        void onTabClick(int index);
    }

    public interface OnScrollStateChangedListener {
        /** True when the row is scrolled to its right end (or does not scroll at all). */
        void onScrollToEnd(boolean isScrollToEnd);
    }

    /**
     * The only child of the scroll view. Its children are the tab TextViews, in the same order as
     * mTabs.
     */
    private final LinearLayout mContainer;
    private final List<Tab> mTabs = new ArrayList<>();
    private final List<OnTabSelectedListener> mSelectedListeners = new ArrayList<>();
    private OnTabClickListener mTabClickListener;
    private OnScrollStateChangedListener mScrollStateChangedListener;
    /**
     * The last reported end state. Null means nothing has been reported yet, so the next check
     * always reports.
     */
    private Boolean mLastScrollToEnd;
    /**
     * -1 means no selection; otherwise it is an index into mTabs.
     */
    private int mSelectedIndex = -1;

    private int mMode = MODE_FIXED;
    /**
     * Only a positive value is used. The default of -1, like 0, lets fixed-mode tabs share the
     * width by weight.
     */
    private int mTabFixedWidth = -1;
    private int mItemSpace;
    private int mNormalTextSize;
    private int mSelectedTextSize;
    /**
     * Colour resources give way to mNormalColor and mSelectedColor when those are set. The
     * set*ColorRes methods clear those fixed colours.
     */
    private int mNormalColorRes;
    private int mSelectedColorRes;
    private Integer mNormalColor;
    private Integer mSelectedColor;
    private boolean mNormalTextBold;
    private boolean mSelectedTextBold;
    private int mTabPaddingStart;
    private int mTabPaddingEnd;

    private boolean mHasIndicator = true;
    private int mIndicatorHeight;
    private int mIndicatorFixedWidth;
    private boolean mIndicatorWidthAdjustContent = true;
    private int mIndicatorColorRes;
    private Drawable mIndicatorDrawable;
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Background drawable resources for the first, middle and last tab in each state; 0 means
     * none.
     */
    private int mFirstNormalDrawableRes;
    private int mNormalDrawableRes;
    private int mLastNormalDrawableRes;
    private int mFirstSelectedDrawableRes;
    private int mSelectedDrawableRes;
    private int mLastSelectedDrawableRes;

    private ViewPager mViewPager;
    private PagerAdapter mPagerAdapter;
    private DataSetObserver mPagerObserver;
    private ViewPager.OnPageChangeListener mPageChangeListener;
    private boolean mUseAdapterTitle;

    public HXUITabSegment(Context context) {
        this(context, null);
    }

    public HXUITabSegment(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HXUITabSegment(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        mNormalTextSize = Math.round(16 * getResources().getDisplayMetrics().scaledDensity);
        mSelectedTextSize = mNormalTextSize;
        mIndicatorHeight = Math.round(2 * density);
        setHorizontalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        // Stretches the container to the visible width, so fixed-mode tabs sharing it by weight
        // fill the row even when their content is narrower.
        setFillViewport(true);
        setWillNotDraw(false);
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    // ---- tabs ----

    public HXUITabSegment addTab(Tab tab) {
        // Only records the tab; no view appears until notifyDataChanged is called.
        mTabs.add(tab);
        return this;
    }

    public int getTabCount() {
        return mTabs.size();
    }

    public Tab getTab(int index) {
        return index >= 0 && index < mTabs.size() ? mTabs.get(index) : null;
    }

    public int getSelectedIndex() {
        return mSelectedIndex;
    }

    /** Removes all tabs; nothing is selected afterwards. */
    public void reset() {
        mTabs.clear();
        mContainer.removeAllViews();
        mSelectedIndex = -1;
        invalidate();
    }

    /** Rebuilds the tab views from the tabs; the first tab is selected when none is. */
    public void notifyDataChanged() {
        // Throws away every tab view and creates fresh ones. Each click listener captures its
        // tab's index at the time it is built.
        mContainer.removeAllViews();
        for (int i = 0; i < mTabs.size(); i++) {
            final int index = i;
            TextView view = new TextView(getContext());
            view.setGravity(Gravity.CENTER);
            view.setSingleLine(true);
            view.setText(mTabs.get(i).getText());
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mTabClickListener != null) {
                        mTabClickListener.onTabClick(index);
                    }
                    // The click listener runs before the selection changes, including for the tab
                    // that is already selected.
                    selectTab(index);
                }
            });
            mContainer.addView(view);
        }
        // Brings the selection back in range: with 5 tabs and index 7 it becomes 4, with no tabs
        // it becomes -1, and an unset index picks tab 0. Listeners are not told about this change.
        if (mSelectedIndex >= mTabs.size()) {
            mSelectedIndex = mTabs.isEmpty() ? -1 : mTabs.size() - 1;
        } else if (mSelectedIndex < 0 && !mTabs.isEmpty()) {
            mSelectedIndex = 0;
        }
        notifyUIDataChanged();
    }

    /** Applies the current style settings to the tab views. */
    public void notifyUIDataChanged() {
        int count = mContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            // The cast holds because only notifyDataChanged adds children, and it adds only
            // TextViews.
            TextView view = (TextView) mContainer.getChildAt(i);
            boolean selected = i == mSelectedIndex;
            // Text sizes are in pixels.
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, selected ? mSelectedTextSize : mNormalTextSize);
            view.setTextColor(selected ? selectedColor() : normalColor());
            view.setTypeface(Typeface.DEFAULT, (selected ? mSelectedTextBold : mNormalTextBold) ? Typeface.BOLD : Typeface.NORMAL);
            view.setPaddingRelative(mTabPaddingStart, 0, mTabPaddingEnd, 0);
            // 0 means this tab gets no background at all.
            int background = backgroundFor(i, count, selected);
            if (background != 0) {
                view.setBackground(HXUIResHelper.getDrawable(getContext(), background));
            } else {
                view.setBackground(null);
            }
            LinearLayout.LayoutParams lp;
            // In fixed mode a positive fixed width wins; otherwise width 0 with weight 1 splits
            // the row evenly. In scroll mode each tab wraps its text and gets mItemSpace before
            // it, except the first.
            if (mMode == MODE_FIXED) {
                lp = mTabFixedWidth > 0
                        ? new LinearLayout.LayoutParams(mTabFixedWidth, LayoutParams.MATCH_PARENT)
                        : new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
            } else {
                lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                if (i > 0) {
                    lp.setMarginStart(mItemSpace);
                }
            }
            view.setLayoutParams(lp);
        }
        invalidate();
    }

    private int backgroundFor(int index, int count, boolean selected) {
        int first = selected ? mFirstSelectedDrawableRes : mFirstNormalDrawableRes;
        int middle = selected ? mSelectedDrawableRes : mNormalDrawableRes;
        int last = selected ? mLastSelectedDrawableRes : mLastNormalDrawableRes;
        // The first and last tabs use their own drawable when it is non-zero, and the middle one
        // otherwise. A single tab is both index 0 and count-1, so its first drawable wins.
        if (index == 0 && first != 0) {
            return first;
        }
        if (index == count - 1 && last != 0) {
            return last;
        }
        return middle;
    }

    private int normalColor() {
        if (mNormalColor != null) {
            return mNormalColor;
        }
        // The resource is resolved on every call, so a new value shows at the next restyle. The
        // literal is the default used when neither a colour nor a resource is set.
        return mNormalColorRes != 0 ? HXUIResHelper.getColor(getContext(), mNormalColorRes) : 0xFF999999;
    }

    private int selectedColor() {
        if (mSelectedColor != null) {
            return mSelectedColor;
        }
        return mSelectedColorRes != 0 ? HXUIResHelper.getColor(getContext(), mSelectedColorRes) : 0xFF333333;
    }

    /** Selects the tab at index (and the bound pager's page) and tells the listeners. */
    public void selectTab(int index) {
        // Out-of-range indexes are ignored, which covers every index while there are no tabs.
        if (index < 0 || index >= mTabs.size()) {
            return;
        }
        boolean hadSelection = mSelectedIndex >= 0;
        // Builds the views if tabs were added without notifyDataChanged. That call can move
        // mSelectedIndex from -1 to 0, so hadSelection is read first. As a result, selecting tab 0
        // on a fresh segment still reports onTabSelected(0) rather than a reselect.
        if (mContainer.getChildCount() != mTabs.size()) {
            notifyDataChanged();
        }
        int old = hadSelection ? mSelectedIndex : -1;
        // For the same tab, only onTabReselected is called, and the views are not restyled.
        if (old == index) {
            for (OnTabSelectedListener l : new ArrayList<>(mSelectedListeners)) {
                l.onTabReselected(index);
            }
        } else {
            mSelectedIndex = index;
            notifyUIDataChanged();
            // onTabUnselected fires before onTabSelected, and only when a tab was selected before.
            // Listeners are called from copies, so they may change the list while being called.
            if (old >= 0) {
                for (OnTabSelectedListener l : new ArrayList<>(mSelectedListeners)) {
                    l.onTabUnselected(old);
                }
            }
            for (OnTabSelectedListener l : new ArrayList<>(mSelectedListeners)) {
                l.onTabSelected(index);
            }
        }
        // Moves the pager only when its page differs and exists. onPageSelected then finds the
        // position equal to mSelectedIndex and does not select again.
        if (mViewPager != null && mViewPager.getCurrentItem() != index
                && mViewPager.getAdapter() != null && index < mViewPager.getAdapter().getCount()) {
            mViewPager.setCurrentItem(index);
        }
        scrollToTab(index);
    }

    private void scrollToTab(final int index) {
        // Posted so that it runs after layout, when the tab's left edge and width are known.
        post(new Runnable() {
            @Override
            public void run() {
                View tab = mContainer.getChildAt(index);
                if (tab == null) {
                    return;
                }
                // Centres the tab: in a row 400 wide, a tab 100 wide at left 500 scrolls to 350.
                // Negative targets are clamped to 0, and HorizontalScrollView limits scrolling
                // past the end.
                int target = tab.getLeft() - (getWidth() - tab.getWidth()) / 2;
                smoothScrollTo(Math.max(0, target), 0);
            }
        });
    }

    // ---- listeners ----

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        if (listener != null && !mSelectedListeners.contains(listener)) {
            mSelectedListeners.add(listener);
        }
    }

    public void removeOnTabSelectedListener(OnTabSelectedListener listener) {
        mSelectedListeners.remove(listener);
    }

    public void clearOnTabSelectedListeners() {
        mSelectedListeners.clear();
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        mTabClickListener = listener;
    }

    public OnScrollStateChangedListener getOnScrollStateChangedListener() {
        return mScrollStateChangedListener;
    }

    public void setOnScrollStateChangedListener(OnScrollStateChangedListener listener) {
        mScrollStateChangedListener = listener;
        // Reset so the new listener gets the current state at the next scroll or layout.
        mLastScrollToEnd = null;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        reportScrollToEnd();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Also checked after layout, because adding tabs or resizing can change whether the row
        // scrolls without any scroll event.
        reportScrollToEnd();
    }

    private void reportScrollToEnd() {
        if (mScrollStateChangedListener == null) {
            return;
        }
        // A row that cannot scroll further right counts as at the end, including one that does not
        // scroll at all. Only changes of this state are reported.
        boolean atEnd = !canScrollHorizontally(1);
        if (mLastScrollToEnd == null || mLastScrollToEnd != atEnd) {
            mLastScrollToEnd = atEnd;
            mScrollStateChangedListener.onScrollToEnd(atEnd);
        }
    }

    // ---- style ----

    public void setMode(int mode) {
        // Accepts any int. Anything other than MODE_FIXED lays out as scroll mode.
        mMode = mode;
        notifyUIDataChanged();
    }

    public void setTabFixedWidth(int width) {
        // Takes effect only when positive, and only in fixed mode.
        mTabFixedWidth = width;
        notifyUIDataChanged();
    }

    public void setItemSpaceInScrollMode(int space) {
        mItemSpace = space;
        notifyUIDataChanged();
    }

    public int getNormalTextSize() {
        return mNormalTextSize;
    }

    public void setNormalTextSize(int px) {
        // Does not restyle. Call notifyUIDataChanged, or use setDefaultNormalTextSize, to show the
        // new size.
        mNormalTextSize = px;
    }

    public int getSelectedTextSize() {
        return mSelectedTextSize;
    }

    public void setSelectedTextSize(int px) {
        mSelectedTextSize = px;
    }

    public void setDefaultNormalTextSize(int px) {
        mNormalTextSize = px;
        notifyUIDataChanged();
    }

    public void setDefaultSelectedTextSize(int px) {
        mSelectedTextSize = px;
        notifyUIDataChanged();
    }

    /** Same text size for normal and selected tabs, px. */
    public void setTabTextSize(int px) {
        mNormalTextSize = px;
        mSelectedTextSize = px;
        notifyUIDataChanged();
    }

    public int getNormalColorRes() {
        return mNormalColorRes;
    }

    public void setNormalColorRes(int colorRes) {
        // Clears the fixed colour so the resource applies, but does not restyle by itself.
        mNormalColorRes = colorRes;
        mNormalColor = null;
    }

    public int getSelectedColorRes() {
        return mSelectedColorRes;
    }

    public void setSelectedColorRes(int colorRes) {
        mSelectedColorRes = colorRes;
        mSelectedColor = null;
    }

    public void setDefaultNormalColorRes(int colorRes) {
        setNormalColorRes(colorRes);
        notifyUIDataChanged();
    }

    public void setDefaultSelectedColorRes(int colorRes) {
        setSelectedColorRes(colorRes);
        notifyUIDataChanged();
    }

    /** A fixed colour (not following the skin). */
    public void setDefaultNormalColor(int color) {
        mNormalColor = color;
        notifyUIDataChanged();
    }

    public void setDefaultSelectedColor(int color) {
        mSelectedColor = color;
        notifyUIDataChanged();
    }

    public void setNormalTextBold(boolean bold) {
        mNormalTextBold = bold;
        notifyUIDataChanged();
    }

    public void setSelectedTextBold(boolean bold) {
        mSelectedTextBold = bold;
        notifyUIDataChanged();
    }

    public int getTabPaddingStart() {
        return mTabPaddingStart;
    }

    public void setTabPaddingStart(int px) {
        mTabPaddingStart = px;
        notifyUIDataChanged();
    }

    public int getTabPaddingEnd() {
        return mTabPaddingEnd;
    }

    public void setTabPaddingEnd(int px) {
        mTabPaddingEnd = px;
        notifyUIDataChanged();
    }

    public void setTabDrawable(int normalDrawableRes, int selectedDrawableRes) {
        // Zero for the first and last drawables means every tab uses the middle ones.
        setTabDrawable(0, normalDrawableRes, 0, 0, selectedDrawableRes, 0);
    }

    /** Tab backgrounds; the first and last tab may have their own (0 = use the middle one). */
    public void setTabDrawable(int firstNormal, int normal, int lastNormal,
                               int firstSelected, int selected, int lastSelected) {
        mFirstNormalDrawableRes = firstNormal;
        mNormalDrawableRes = normal;
        mLastNormalDrawableRes = lastNormal;
        mFirstSelectedDrawableRes = firstSelected;
        mSelectedDrawableRes = selected;
        mLastSelectedDrawableRes = lastSelected;
        notifyUIDataChanged();
    }

    // ---- indicator ----

    public void setHasIndicator(boolean hasIndicator) {
        mHasIndicator = hasIndicator;
        invalidate();
    }

    public void setIndicatorHeight(int px) {
        mIndicatorHeight = px;
        invalidate();
    }

    /** Fixed indicator width, px (0 = as wide as the tab or its text). */
    public void setIndicatorFixedWidth(int px) {
        mIndicatorFixedWidth = px;
        invalidate();
    }

    /** True: the indicator is as wide as the tab's text; false: as wide as the tab. */
    public void setIndicatorWidthAdjustContent(boolean adjust) {
        mIndicatorWidthAdjustContent = adjust;
        invalidate();
    }

    public void setIndicatorColorRes(int colorRes) {
        mIndicatorColorRes = colorRes;
        invalidate();
    }

    /** Draws the indicator with this drawable instead of a plain bar. */
    public void setIndicatorDrawable(Drawable drawable) {
        mIndicatorDrawable = drawable;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Drawn after the children, so the indicator lies over them. Nothing is drawn with no
        // selection, or before the selected tab has a width.
        if (!mHasIndicator || mSelectedIndex < 0) {
            return;
        }
        View tab = mContainer.getChildAt(mSelectedIndex);
        if (!(tab instanceof TextView) || tab.getWidth() == 0) {
            return;
        }
        // The container's offset is added to place the tab within this view. The canvas already
        // carries the scroll offset, so the indicator moves with the row.
        int tabLeft = mContainer.getLeft() + tab.getLeft();
        int width;
        if (mIndicatorFixedWidth > 0) {
            width = mIndicatorFixedWidth;
        } else if (mIndicatorWidthAdjustContent) {
            TextView text = (TextView) tab;
            // The text is measured with the tab's own paint, so the selected size and bold face
            // count.
            width = Math.round(text.getPaint().measureText(String.valueOf(text.getText())));
        } else {
            width = tab.getWidth();
        }
        // Centred under the tab: for a tab 120 wide with text 60 wide, the indicator starts 30 in.
        // Text wider than the tab gives a negative offset.
        int left = tabLeft + (tab.getWidth() - width) / 2;
        // The indicator sits on the bottom edge inside the bottom padding and is mIndicatorHeight
        // tall.
        int bottom = getHeight() - getPaddingBottom();
        int top = bottom - mIndicatorHeight;
        if (mIndicatorDrawable != null) {
            mIndicatorDrawable.setBounds(left, top, left + width, bottom);
            mIndicatorDrawable.draw(canvas);
        } else {
            // Without a colour resource, the indicator uses the selected text colour.
            mIndicatorPaint.setColor(mIndicatorColorRes != 0
                    ? HXUIResHelper.getColor(getContext(), mIndicatorColorRes) : selectedColor());
            canvas.drawRect(left, top, left + width, bottom, mIndicatorPaint);
        }
    }

    // ---- view pager ----

    public void setupWithViewPager(ViewPager viewPager) {
        setupWithViewPager(viewPager, true, true);
    }

    public void setupWithViewPager(ViewPager viewPager, boolean useAdapterTitle) {
        setupWithViewPager(viewPager, useAdapterTitle, true);
    }

    /**
     * Keeps the tabs and the pager in step. With useAdapterTitle the tabs are the adapter's page
     * titles; with autoRefresh they are rebuilt whenever the adapter's data changes.
     */
    public void setupWithViewPager(ViewPager viewPager, boolean useAdapterTitle, boolean autoRefresh) {
        // Detaches from any earlier pager and adapter first, so rebinding, or passing null, leaves
        // no old listeners registered.
        if (mViewPager != null && mPageChangeListener != null) {
            mViewPager.removeOnPageChangeListener(mPageChangeListener);
        }
        if (mPagerAdapter != null && mPagerObserver != null) {
            mPagerAdapter.unregisterDataSetObserver(mPagerObserver);
        }
        mViewPager = viewPager;
        mUseAdapterTitle = useAdapterTitle;
        mPagerAdapter = null;
        mPagerObserver = null;
        if (viewPager == null) {
            return;
        }
        mPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Selects only when the page does not already match the selected tab; swipes in
                // the pager select through here.
                if (position != mSelectedIndex) {
                    selectTab(position);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Only the position is passed on; the scroll offset is not.
                for (OnTabSelectedListener l : new ArrayList<>(mSelectedListeners)) {
                    l.onTabScrolled(position);
                }
            }
        };
        viewPager.addOnPageChangeListener(mPageChangeListener);
        // The adapter is read once, here. An adapter set on the pager later is not followed until
        // setupWithViewPager is called again.
        mPagerAdapter = viewPager.getAdapter();
        if (mPagerAdapter != null && autoRefresh) {
            mPagerObserver = new DataSetObserver() {
                @Override
                public void onChanged() {
                    populateFromPager();
                }
            };
            mPagerAdapter.registerDataSetObserver(mPagerObserver);
        }
        populateFromPager();
    }

    private void populateFromPager() {
        if (mViewPager == null || mPagerAdapter == null) {
            return;
        }
        // Without adapter titles, the existing tabs are kept and only their views are rebuilt.
        if (mUseAdapterTitle) {
            mTabs.clear();
            for (int i = 0; i < mPagerAdapter.getCount(); i++) {
                CharSequence title = mPagerAdapter.getPageTitle(i);
                mTabs.add(new Tab(title == null ? "" : title));
            }
        }
        // Reset so notifyDataChanged picks tab 0. The pager's current page then replaces that
        // choice, without any listener calls.
        mSelectedIndex = -1;
        notifyDataChanged();
        int current = mViewPager.getCurrentItem();
        if (current >= 0 && current < mTabs.size()) {
            mSelectedIndex = current;
            notifyUIDataChanged();
        }
    }

    @Override
    public void applySkin() {
        // Restyling reads the colour and drawable resources again.
        notifyUIDataChanged();
    }
}
