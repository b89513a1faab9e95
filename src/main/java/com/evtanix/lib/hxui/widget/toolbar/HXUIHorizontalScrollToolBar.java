/*
 * A scrollable variant of the tool bar that wraps each title in a RelativeLayout together with a
 * bottom indicator bar. The selected title gets the large text size, the select color and a
 * visible indicator. Colors come from the skin helper in applySkin, which initToolBarModel calls
 * before building items. Each item's width comes from the itemWidth attribute or, when that is
 * unset, from measureItemWidth. When the focused page changes, pageQueueFocusPageChange updates
 * the highlight and, after the next layout pass, scrolls the parent HorizontalScrollView so the
 * new item moves toward the screen centre. pendingIndex carries the previous position across
 * changes that find the item at screen x 0.
 */
package com.evtanix.lib.hxui.widget.toolbar;

import android.content.Context;
import android.content.res.TypedArray;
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

import com.evtanix.plat.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 可左右滚动的ToolBar Item
 */
public class HXUIHorizontalScrollToolBar extends HXUIBaseToolBar {
    
    /**
     * These are resolved color values taken from the skin helper in applySkin, not resource ids.
     * They are passed straight to setTextColor and setBackgroundColor.
     */
    public int selectTextColor;
    public int unselectTextColor;
    public int indicatorColor;
    
    /**
     * Kept parallel to itemList, so indicators.get(i) belongs to the title at itemList.get(i).
     */
    public List<ImageView> indicators;
    /**
     * 当前item屏幕位置为0时记录上一次的选中位置，否则为-1
     */
    public int pendingIndex = -1;

    /**
     * The field initializer runs after the super constructor, so this value and pendingIndex are
     * set only after init has already run.
     */
    public int itemWidth = -1;

    /**
     * This is set inside init, which the super constructor calls. It has no field initializer, so
     * the value survives; adding one would reset it to that value after construction.
     */
    public int scrollMargin;

    public HXUIHorizontalScrollToolBar(Context context) {
        this(context, null);
    }

    public HXUIHorizontalScrollToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 未设置时为-1，宽度由measureItemWidth计算
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HXUIToolBar);
        // The width is in pixels, and the attribute is read a second time here because init only
        // fills the shared Attribute fields.
        itemWidth = typedArray.getDimensionPixelSize(R.styleable.HXUIToolBar_hxui_toolBar_itemWidth, -1);
        typedArray.recycle();
    }

    /**
     * Loads the skin colors and then, if items already exist, rebuilds them with the current
     * selection. If lastSelect is not in itemList, indexOf gives -1 and no item is selected.
     */
    @Override
    public void applySkin() {
        super.applySkin();
        selectTextColor = skinHelper.getSelectTextColor();
        unselectTextColor = skinHelper.getUnselectTextColor();
        indicatorColor = skinHelper.getSelectBottomBarColor();
        if (itemList != null) {
            onInitItem(itemList.indexOf(lastSelect));
        }
    }

    /**
     * The scroll margin is 40dp in pixels. For example, at density 2.0 it is 80 pixels. The
     * indicator color resource is set to the selected text color resource.
     */
    @Override
    public void init(Context context, AttributeSet attrs) {
        super.init(context, attrs);
        scrollMargin = (int) (displayMetrics.density * 40);
        if (context == null || attrs == null) {
            return;
        }
        toolBarAttribute.selectTextColor = R.color.hxui_select_textcolor;
        toolBarAttribute.unselectTextColor = R.color.hxui_unselect_textcolor;
        toolBarAttribute.selectBottomBarColor = toolBarAttribute.selectTextColor;
    }

    /**
     * Unlike the base class, this neither clears the previous item nor updates lastSelect. It
     * marks the tapped view selected and notifies listeners, and the full highlight update is done
     * by pageQueueFocusPageChange.
     */
    @Override
    public void onClick(View v) {
        dismissDropDown();
        if (v == lastSelect) {
            return;
        }
        final TextView view = (TextView) v;
        view.setSelected(true);
        postEvent(itemList.indexOf(view));
    }

    /**
     * applySkin runs first so that the colors exist before onInitItem applies them to the titles
     * and indicators. If items already exist, applySkin rebuilds them once with the old titles
     * before the new ones are stored.
     */
    @Override
    public void initToolBarModel(String[] titles, int selectIndex) {
        if (titles == null || titles.length <= 0) {
            return;
        }

        applySkin();
        this.titles = titles;
        onInitItem(selectIndex);
    }

    /**
     * Reuses both lists and removes all child views, so it can be called repeatedly without
     * leaving stale items behind.
     */
    @Override
    public void onInitItem(int selectIndex) {
        if (itemList == null) {
            itemList = new ArrayList<>();
        } else {
            itemList.clear();
        }
        if (indicators == null) {
            indicators = new ArrayList<>();
        } else {
            indicators.clear();
        }
        final int padding = getResources().getDimensionPixelSize(R.dimen.hxui_scroll_toolbar_click_zone_padding);
        //移除所有view
        removeAllViews();
        int count = titles.length;
        // 进行循环，添加ITEM
        for (int i = 0; i < count; ++i) {
            ViewGroup itemContainer = new RelativeLayout(getContext());
            //文字
            TextView titleTv = new TextView(getContext());
            titleTv.setText(titles[i]);
            titleTv.setOnClickListener(this);
            titleTv.setGravity(Gravity.CENTER);
            titleTv.setPadding(padding, 0, padding, 0);
            //底部 指示条
            //底部 分割线布局
            RelativeLayout headerSplitContainer = new RelativeLayout(getContext());
            // The indicator strip sits at the bottom of the item container. Its bottom margin is
            // set on the same params object after setLayoutParams, so the margin still applies at
            // the next layout.
            RelativeLayout.LayoutParams headerParams_View = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, toolBarAttribute.bottomBarHeight);
            headerParams_View.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            headerSplitContainer.setLayoutParams(headerParams_View);
            headerParams_View.bottomMargin = toolBarAttribute.itemPaddingBottom;
            // The indicator is bottomBarHeight tall. Its horizontal margins equal the title's
            // padding, so it spans the item width minus twice that padding.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, toolBarAttribute.bottomBarHeight);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params.setMargins(padding, 0, padding, 0);
            ImageView indicator = new ImageView(getContext());
            indicator.setLayoutParams(params);
            indicator.setBackgroundColor(indicatorColor);
            headerSplitContainer.addView(indicator);
            itemContainer.addView(headerSplitContainer);
            
            //文字
            RelativeLayout.LayoutParams paramsTemp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            paramsTemp.addRule(RelativeLayout.CENTER_IN_PARENT);
            RelativeLayout headerMiddleContainer = new RelativeLayout(getContext());
            headerMiddleContainer.setGravity(Gravity.CENTER);
            headerMiddleContainer.setLayoutParams(paramsTemp);
            headerMiddleContainer.addView(titleTv, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            itemContainer.addView(headerMiddleContainer);

            // An explicit itemWidth applies to every item. Otherwise each title is measured, so
            // four-character titles can get a different width.
            int itemWidthTemp = itemWidth;
            if (itemWidthTemp == -1) {
                itemWidthTemp = measureItemWidth(count, titles[i]);
            }
            //add view
            this.addView(itemContainer, new RelativeLayout.LayoutParams(itemWidthTemp, RelativeLayout.LayoutParams.MATCH_PARENT));
            
            itemList.add(titleTv);
            indicators.add(indicator);
            // This runs on every loop pass, so after the last pass every item and indicator
            // reflects selectIndex.
            updateSelectedState(selectIndex);
        }
    }

    /**
     * 虚拟翻页 页面切换 on change
     */
    @Override
    public void pageQueueFocusPageChange(final int index) {
        // previousIndex is read before lastSelect is replaced, so it names the old position. The
        // scroll waits for the next global layout, when screen positions reflect the new text
        // sizes. The listener then removes itself, so the scroll happens once per change.
        if (lastSelect != null) {
            lastSelect.setSelected(false);
        }
        final int previousIndex = itemList.indexOf(lastSelect);
        lastSelect = (TextView) getItemView(index);
        updateSelectedState(index);
        this.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                scrollToIndex(previousIndex, index);
                HXUIHorizontalScrollToolBar.this.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }

    @Override
    public void addTabExitsNewsCallBack(TabNewsCallBackListener callBackListener) {
    }

    /**
     * 计算每个Item的宽度（期望平分屏幕的宽度）
     */
    private int measureItemWidth(int count, String text) {
        // Items share the screen width equally unless that would make them narrower than the
        // minimum. For example, with a 1080 px screen and a 150 px minimum, 5 items get 1080 / 5 =
        // 216 px each. With 10 items, 1500 > 1080, so each item gets 150 px and the bar becomes
        // wider than the screen.
        int minWidth = getResources().getDimensionPixelSize(R.dimen.hxui_scroll_tab_min_width2);
        if (text.length() == 4) {
            minWidth = getResources().getDimensionPixelSize(R.dimen.hxui_scroll_tab_min_width4);
        }
        if (count <= 0) {
            return minWidth;
        }
        int itemWidth;
        //期望平分屏幕的宽度
        if (minWidth * count > displayMetrics.widthPixels) {
            itemWidth = minWidth;
        } else {
            itemWidth = displayMetrics.widthPixels / count;
        }
        return itemWidth;
    }

    private View getItemView(int position) {
        // Returns null for any position outside the list, including -1.
        if (itemList != null && itemList.size() > position && position >= 0) {
            return itemList.get(position);
        }
        return null;
    }

    private HorizontalScrollView getParentOfHorizontalScrollView() {
        // Only a direct parent counts, so wrapping the bar in another layout inside the scroll
        // view disables scrolling.
        if (getParent() instanceof HorizontalScrollView) {
            return (HorizontalScrollView) getParent();
        }
        return null;
    }

    /**
     * If index matches no item, every title is drawn unselected, every indicator is hidden, and
     * lastSelect keeps its old value.
     */
    private void updateSelectedState(int index) {
        for (int i = 0; i < itemList.size(); ++i) {
            TextView item = itemList.get(i);
            if (i == index) {
                lastSelect = item;
                item.setTextSize(TypedValue.COMPLEX_UNIT_PX, toolBarAttribute.itemTextLargeSize);
                item.setSelected(true);
                item.setTextColor(selectTextColor);
            } else {
                item.setTextSize(TypedValue.COMPLEX_UNIT_PX, toolBarAttribute.itemTextSize);
                item.setSelected(false);
                item.setTextColor(unselectTextColor);
            }
        }

        for (int i = 0; i < indicators.size(); ++i) {
            ImageView imageView = indicators.get(i);
            if (i == index) {
                imageView.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * When the item's screen x is exactly 0, the previous index is kept in pendingIndex and used
     * as the previous index on the next call; any other x clears it. Moving right with a 1080 px
     * screen, an 80 px margin and x = 900 gives 900 - 540 + 80 = 440, so the view scrolls right by
     * 440 unless it is already at the end. Moving left with x = 100 gives 540 - 100 - 80 = 360, so
     * it scrolls back by 360 in a posted runnable, and only when scrollX is above 0.
     */
    private void scrollToIndex(int previousIndex, int currentIndex) {
        final HorizontalScrollView scrollView = getParentOfHorizontalScrollView();
        if (scrollView == null) {
            return;
        }
        final int currentItemScreenX = getItemScreenX(currentIndex);
        if (pendingIndex != -1) {
            previousIndex = pendingIndex;
        }
        if (currentItemScreenX == 0) {
            pendingIndex = previousIndex;
        } else {
            pendingIndex = -1;
        }
        if (currentIndex > previousIndex) {
            final int offset = currentItemScreenX - displayMetrics.widthPixels / 2 + scrollMargin;
            if (offset > 0) {
                if (!isContentFullyVisible()) {
                    scrollView.smoothScrollTo(scrollView.getScrollX() + offset, 0);
                }
            }
        } else if (currentIndex < previousIndex) {
            final int offset = displayMetrics.widthPixels / 2 - currentItemScreenX - scrollMargin;
            if (currentItemScreenX != -1 && offset > 0 && scrollView.getScrollX() > 0) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.smoothScrollTo(scrollView.getScrollX() - offset, 0);
                    }
                });
            }
        } else {
            // Same index, with the item past the right edge. For example, x = 1200 gives 540 -
            // 1200 - 80 = -740, and subtracting that offset scrolls right by 740.
            if (currentItemScreenX >= displayMetrics.widthPixels) {
                final int offset = displayMetrics.widthPixels / 2 - currentItemScreenX - scrollMargin;
                if (currentItemScreenX != -1 && scrollView.getScrollX() >= 0) {
                    scrollView.smoothScrollTo(scrollView.getScrollX() - offset, 0);
                }
            } else if (currentItemScreenX <= 0) {
                final int offset = currentItemScreenX - displayMetrics.widthPixels / 2 + scrollMargin;
                if (scrollView.getScrollX() > 0) {
                    scrollView.smoothScrollTo(scrollView.getScrollX() + offset, 0);
                }
            }
        }
    }
    
    /**
     * Returns the item's left x in screen coordinates, or -1 when no item exists at that index.
     */
    private int getItemScreenX(int index) {
        View item = getItemView(index);
        if (item != null) {
            int[] location = new int[2];
            item.getLocationOnScreen(location);
            return location[0];
        }
        return -1;
    }
    
    /**
     * True when the bar's width equals the screen width plus the scroll offset, which means it is
     * scrolled fully to the right end when the scroll view spans the screen. For example, width
     * 1500, screen 1080 and scrollX 420 give true.
     */
    private boolean isContentFullyVisible() {
        HorizontalScrollView scrollView = getParentOfHorizontalScrollView();
        if (scrollView != null) {
            return getWidth() == displayMetrics.widthPixels + scrollView.getScrollX();
        }
        return false;
    }

}
