/*
 * Builds a horizontal row of tabs from titles, each a centered TextView with an indicator bar
 * beneath it, and keeps the selected tab visible inside a parent HorizontalScrollView. onInitItem
 * creates the views and fills itemList and indicatorViews in the same order, and updateSelection
 * restyles text and bars by that shared index. pageQueueFocusPageChange records the previous index
 * and moves lastSelect. After the next layout pass it calls scrollToItem, which compares the tab's
 * screen X with the screen middle plus secureSpace. waitScrollPositon and isViewLoaded carry state
 * between scroll calls, and applySkin must set colors before the tabs are built.
 */
package com.evtanix.android.component.hangqing;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.lib.hxui.widget.Attribute;
import com.evtanix.lib.hxui.widget.toolbar.HXUIBaseToolBar;
import com.evtanix.lib.hxui.widget.toolbar.TabNewsCallBackListener;
import com.evtanix.plat.android.R;

import java.util.ArrayList;
import java.util.List;

public class ScrollToolBarHy extends HXUIBaseToolBar {

    /**
     * Filled from skinHelper in applySkin and read by onInitItem and updateSelection; dividerColor
     * is the indicator bar color.
     */
    public int selectedTextColor;
    public int unselectedTextColor;
    public int dividerColor;
    /**
     * Obtained in init only when both context and attrs are non-null; while it is null, onInitItem
     * keeps whatever itemWidth already holds.
     */
    public TypedArray mTa;
    /**
     * 单个Tab的宽度
     **/
    public int itemWidth = -1;
    /**
     * 无法获取Tab坐标时暂存的上次下标,留待下次滚动使用
     **/
    public int waitScrollPositon = -1;
    /**
     * Set to true by the first scrollToItem call; only that first call measures the tab by its
     * width instead of its screen X.
     */
    public Boolean isViewLoaded = false;
    /**
     * 滚动时左右两边的安全空间
     */
    public int secureSpace;

    /**
     * Kept index-aligned with itemList so updateSelection can show only the bar at the selected
     * index.
     */
    public List<ImageView> indicatorViews;

    public ScrollToolBarHy(Context context) {
        this(context, null);
    }

    public ScrollToolBarHy(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context, AttributeSet attrs) {
        super.init(context, attrs);
        // 40dp in pixels; at density 3.0 this is 120px, the margin added to every offset in
        // scrollToItem.
        secureSpace = (int) (40 * displayMetrics.density);
        if (context != null && attrs != null) {
            Attribute attribute = toolBarAttribute;
            attribute.selectTextColorRes = R.color.hxui_select_textcolor;
            attribute.unselectTextColorRes = R.color.hxui_unselect_textcolor;
            attribute.highlightColorRes = R.color.hxui_select_textcolor;
            mTa = context.obtainStyledAttributes(attrs, R.styleable.HXUIToolBar);
        }
    }

    @Override
    public void initToolBarModel(String[] mTitles, int initCurrentIndex) {
        // Null or empty titles leave the current tabs untouched. If tabs already exist, applySkin
        // first rebuilds them with the old titles, and then onInitItem builds them again with the
        // new ones.
        if (mTitles != null && mTitles.length > 0) {
            applySkin();
            this.titles = mTitles;
            onInitItem(initCurrentIndex);
        }
    }

    @Override
    public void applySkin() {
        super.applySkin();
        selectedTextColor = skinHelper.getSelectTextColor();
        unselectedTextColor = skinHelper.getUnselectTextColor();
        dividerColor = skinHelper.getDividerColor();
        if (itemList != null) {
            // When lastSelect is not in itemList, indexOf gives -1, and the rebuilt row has no
            // selected tab.
            onInitItem(itemList.indexOf(lastSelect));
        }
    }

    @Override
    public void onInitItem(int initCurrentIndex) {
        // Both lists and all child views are rebuilt on every call, so views and indices from an
        // earlier build go stale.
        if (itemList == null) {
            itemList = new ArrayList<>();
        } else {
            itemList.clear();
        }
        if (indicatorViews == null) {
            indicatorViews = new ArrayList<>();
        } else {
            indicatorViews.clear();
        }
        int tabClickPadding = getResources().getDimensionPixelSize(R.dimen.hxui_scroll_toolbar_click_zone_padding);
        removeAllViews();
        int size = titles.length;
        for (int i = 0; i < size; i++) {
            RelativeLayout parentContainer = new RelativeLayout(getContext());
            TextView itemText = new TextView(getContext());
            itemText.setText(titles[i]);
            itemText.setOnClickListener(this);
            itemText.setGravity(Gravity.CENTER);
            itemText.setPadding(tabClickPadding, 0, tabClickPadding, 0);

            RelativeLayout line = new RelativeLayout(getContext());
            RelativeLayout.LayoutParams lineParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, toolBarAttribute.indicatorHeight);
            lineParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            line.setLayoutParams(lineParam);
            // bottomMargin is set after setLayoutParams on the same params object, so it still
            // applies at the next layout.
            lineParam.bottomMargin = toolBarAttribute.indicatorBottomMargin;
            //底下需要有下划线的宽度 间距需要与hxui_scroll_toolbar_click_zone_padding一致
            RelativeLayout.LayoutParams imageViewLayoutParam = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, toolBarAttribute.indicatorHeight);
            imageViewLayoutParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
            imageViewLayoutParam.setMargins(tabClickPadding, 0, tabClickPadding, 0);
            ImageView imageView = new ImageView(getContext());
            imageView.setLayoutParams(imageViewLayoutParam);
            imageView.setBackgroundColor(dividerColor);
            line.addView(imageView);


            parentContainer.addView(line);

            RelativeLayout.LayoutParams textLayoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            textLayoutParam.addRule(RelativeLayout.CENTER_IN_PARENT);
            RelativeLayout itemRoot = new RelativeLayout(getContext());
            itemRoot.setGravity(Gravity.CENTER);
            itemRoot.setLayoutParams(textLayoutParam);
            itemRoot.addView(itemText, new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            parentContainer.addView(itemRoot);
            // 如果布置了xml的itemWidth,则此处为使用xml,否则就是自动
            if (null != mTa) {
                // Read again for each tab. -1 (unset) falls back to calculateItemWidth, 0 becomes
                // WRAP_CONTENT, and any other value is a fixed pixel width for every tab.
                this.itemWidth = mTa.getDimensionPixelSize(R.styleable.HXUIToolBar_hxui_toolBar_itemWidth, -1);
                itemWidth = itemWidth == 0 ? RelativeLayout.LayoutParams.WRAP_CONTENT : itemWidth;
            }
            int width = this.itemWidth;
            if (width == -1) {
                width = calculateItemWidth(size, titles[i]);
            }
            addView(parentContainer, new RelativeLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
            itemList.add(itemText);
            indicatorViews.add(imageView);
            // Runs once per added tab and restyles only the tabs added so far, so the last
            // iteration is the one that styles the whole row.
            updateSelection(initCurrentIndex);
        }
        // 滚动回起始位置
        HorizontalScrollView scrollParent = getParentOfHorizontalScrollView();
        if (scrollParent == null) {
            return;
        }
        scrollParent.smoothScrollTo(0, 0);
    }

    /**
     * 获取父容器HorizontalScrollView
     */
    private HorizontalScrollView getParentOfHorizontalScrollView() {
        if (!(getParent() instanceof HorizontalScrollView)) {
            return null;
        }
        return (HorizontalScrollView) getParent();
    }

    /**
     * 计算每个item的宽度
     */
    public final int calculateItemWidth(int size, String title) {
        // Four-character titles use the width4 minimum, and all others use width2. Example: screen
        // 1080px, minimum 200px, 4 tabs gives 800 ≤ 1080, so each tab is 1080/4 = 270px. With 6
        // tabs the total is 1200 > 1080, so each tab keeps 200px and the row scrolls.
        int dimes;
        if (title.length() == 4) {
            dimes = getResources().getDimensionPixelSize(R.dimen.hxui_scroll_tab_min_width4);
        } else {
            dimes = getResources().getDimensionPixelSize(R.dimen.hxui_scroll_tab_min_width2);
        }
        //总宽度超过屏幕时采用最小宽度,否则等分屏幕
        if (size > 0) {
            int screenWidth = displayMetrics.widthPixels;
            int fourDimens = dimes * size;
            if (fourDimens > screenWidth) {
                return dimes;
            }
            return screenWidth / size;
        }
        return dimes;
    }

    @Override
    public void addTabExitsNewsCallBack(TabNewsCallBackListener listener) {
    }

    @Override
    public void pageQueueFocusPageChange(final int position) {
        if (lastSelect != null) {
            lastSelect.setSelected(false);
        }
        // Read before lastSelect moves so scrollToItem can tell the direction. An out-of-range
        // position makes getItemView return null, so no tab ends up selected.
        final int previousIndex = itemList.indexOf(lastSelect);
        lastSelect = (TextView) getItemView(position);
        updateSelection(position);
        // 布局完成后再滚动到选中的Tab
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                scrollToItem(previousIndex, position);
                getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }

    @Override
    public void onClick(View view) {
        dismissDropDown();
        // Clicking the current tab only closes the drop-down. Otherwise this method sets only the
        // selected flag and passes the tab's itemList index to postEvent; fonts, colors and bars
        // change in updateSelection.
        if (view == lastSelect) {
            return;
        }
        TextView tv = (TextView) view;
        tv.setSelected(true);
        postEvent(itemList.indexOf(tv));
    }

    public final void updateSelection(int position) {
        // The tab at position gets the selected size, bold face, selected color and a visible bar.
        // Every other tab is reset, and INVISIBLE keeps the bar's space so the text does not
        // shift.
        for (int i = 0; i < itemList.size(); i++) {
            TextView tv = itemList.get(i);
            if (i == position) {
                lastSelect = tv;
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, toolBarAttribute.selectTextSize);
                tv.setSelected(true);
                tv.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                tv.setTextColor(selectedTextColor);
            } else {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, toolBarAttribute.unselectTextSize);
                tv.setSelected(false);
                tv.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                tv.setTextColor(unselectedTextColor);
            }
        }
        for (int i = 0; i < indicatorViews.size(); i++) {
            ImageView imageView = indicatorViews.get(i);
            if (i == position) {
                imageView.setVisibility(VISIBLE);
            } else {
                imageView.setVisibility(INVISIBLE);
            }
        }
    }

    /**
     * 滚动到指定Tab(若无需要,则不滚动)
     *
     * @param previousIndex 上次下标
     * @param position      本次下标
     */
    public final void scrollToItem(final int previousIndex, final int position) {
        final HorizontalScrollView scrollView = getParentOfHorizontalScrollView();
        if (scrollView == null) {
            return;
        }
        // Screen X of the target tab, or -1 when the index has no view.
        int curTabViewScreenX = getItemScreenX(position);
        // 判断界面是否已经初始化,并记录
        if (!isViewLoaded) {
            isViewLoaded = Boolean.TRUE;
            View view = getItemView(position);
            if (view != null) {
                curTabViewScreenX = view.getWidth();
            }
        }
        // 如果界面滚动前需要依赖上次下标,则传入waitScrollPositon暂存
        final int lastTabIndex = waitScrollPositon != -1 ? waitScrollPositon : previousIndex;
        // 如果X坐标为0也就是无法获取新的参数,则下次滚动时继续,否则暂存参数为无效
        waitScrollPositon = (curTabViewScreenX == 0) ? lastTabIndex : -1;
        if (position > lastTabIndex) {
            // 从右向左滚动
            final int offset = curTabViewScreenX - displayMetrics.widthPixels / 2 + secureSpace;
            boolean isRightSroll = offset > 0 && !isAtScrollEnd();
            if (isRightSroll) {
                scrollView.smoothScrollTo(scrollView.getScrollX() + offset, 0);
            }
        } else if (position < lastTabIndex) {
            // 从左向右滚动
            final int offset = (displayMetrics.widthPixels / 2) - curTabViewScreenX - secureSpace;
            boolean isLeftScroll = curTabViewScreenX != -1 && (offset > 0) && scrollView.getScrollX() > 0;
            if (isLeftScroll) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.smoothScrollTo(scrollView.getScrollX() - offset, 0);
                    }
                });
            }
        } else {
            // Same index: a tab at or past the right edge scrolls right by
            // X+secureSpace-screenWidth/2 (X 1200 gives 780). A tab at or before the left edge
            // scrolls left by screenWidth/2-secureSpace-X. On-screen tabs do not move.
            final int screenWidth = displayMetrics.widthPixels;
            if (curTabViewScreenX >= screenWidth) {
                final int offset = screenWidth / 2 - curTabViewScreenX - secureSpace;
                boolean isLeftScroll = (curTabViewScreenX != -1) && scrollView.getScrollX() >= 0;
                if (isLeftScroll) {
                    scrollView.smoothScrollTo(scrollView.getScrollX() - offset, 0);
                }
            } else if (curTabViewScreenX <= 0) {
                final int offset = curTabViewScreenX - screenWidth / 2 + secureSpace;
                if (scrollView.getScrollX() > 0) {
                    scrollView.smoothScrollTo(scrollView.getScrollX() + offset, 0);
                }
            }
        }
    }

    /**
     * 获取指定Tab的屏幕中坐标
     *
     * @param index 下标
     * @return 坐标
     */
    public final int getItemScreenX(int index) {
        View itemView = getItemView(index);
        if (itemView != null) {
            int[] location = new int[2];
            itemView.getLocationOnScreen(location);
            return location[0];
        }
        return -1;
    }

    /**
     * 根据下标获取Tab View
     *
     * @param index TAB下标
     * @return Tab View
     */
    public final View getItemView(int index) {
        // No list yet, or an index outside it, gives null instead of throwing.
        if (itemList == null || itemList.size() <= index || index < 0) {
            return null;
        }
        return itemList.get(index);
    }

    /**
     * 查看HorizontalScrollView滚动是否到达末端
     *
     * @return 是否到达末端
     */
    public final boolean isAtScrollEnd() {
        HorizontalScrollView scrollView = getParentOfHorizontalScrollView();
        // Counts the row as fully scrolled when its width equals screen width plus scrollX, which
        // assumes the scroll view spans the screen width.
        return scrollView != null && getWidth() == displayMetrics.widthPixels + scrollView.getScrollX();
    }
}
