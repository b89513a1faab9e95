/*
 * A horizontal strip of tabs: initViews turns TabItemData into tab views through the inner
 * TabCreator, sizes them with getItemWidths so they fill at least the container width, adds them
 * to the content layout and then corrects the scroll of an enclosing HorizontalScrollView. Each
 * tab's tag holds its index, so onClick can move the selection, scroll the parent to reveal the
 * tab and tell the registered OnTabClickListeners whether the selection changed or the same tab
 * was pressed again. Red tips are shown from a per-layout-key preference flag and, shortly after a
 * click, hidden and recorded so later builds keep them hidden. onFinishInflate must run before
 * initViews, because it finds the content layout and the bottom line.
 */
package com.evtanix.android.component.fenshitab;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.evtanix.android.component.fenshitab.interfaces.OnTabClickListener;
import com.evtanix.base.constant.HQEQConstants;
import com.evtanix.base.constant.HQSPConfig;
import com.evtanix.lib.hxui.utils.HXUIResHelper;
import com.evtanix.lib.utils.ScreenFoldUtils;
import com.evtanix.lib.utils.ScreenUtils;
import com.evtanix.lib.utils.SizeUtils;
import com.evtanix.plat.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 多Tab控件，支持tab点击事件
 */
public class TabBar extends LinearLayout implements View.OnClickListener {

    /**
     * Tab创建器，用于创建各种各样的tab
     *
     */
    public class TabCreator {
        /**
         * Type codes for createTabItem; each maps to one layout, and any other value makes
         * createTabItem return null.
         */
        public static final int TYPE_SET_BACKGROUND = 0;
        public static final int TYPE_SELECT_BG = 1;
        public static final int TYPE_SINGLE = 2;
        public static final int TYPE_SELECT_BG_EXTRA = 3;

        /**
         * Inflates the layout for the type and wires it as a tab: the data is attached, the index
         * is stored as an Integer tag that onClick reads back, and the outer TabBar becomes its
         * click listener.
         */
        public BaseTabItem createTabItem(int index, int type, TabItemData tabItemData) {
            int layoutId = -1;
            switch (type) {
                case TYPE_SET_BACKGROUND:
                    layoutId = R.layout.view_tab_set_background;
                    break;
                case TYPE_SELECT_BG:
                    layoutId = R.layout.view_tab_selectbg;
                    break;
                case TYPE_SELECT_BG_EXTRA:
                    layoutId = R.layout.view_tab_selectbg_extra;
                    break;
                case TYPE_SINGLE:
                    layoutId = R.layout.view_tab_single;
                    break;

                default:

                    break;
            }
            if (layoutId != -1) {
                // Inflated with a null parent, so the layout root's own layout parameters are not
                // applied; initViews supplies width and height when adding the view.
                BaseTabItem item = (BaseTabItem) LayoutInflater.from(getContext()).inflate(layoutId, null);
                item.setTabItemData(tabItemData);
                item.setTag(Integer.valueOf(index));
                item.setOnClickListener(TabBar.this);
                return item;
            }
            return null;
        }

    }

    public static final int DELAY_FOR_SMOOTH_SCROLL_DURATION = 100;
    public static final String TAG = "TabBar";

    /**
     * Order matters: addTabClickListener puts TabContentView listeners at the front, so they are
     * notified before the others.
     */
    public List<OnTabClickListener> tabClickListeners;
    public LinearLayout contentLayout;
    /**
     * Position in this list must match the Integer tag set on each tab, since onClick and the
     * selection methods index it by that tag.
     */
    public List<BaseTabItem> tabItems;
    public View bottomLine;
    /**
     * Index into tabItems; initViews and setIndexAndChangeBg keep it in step with the highlighted
     * tab, while setSelectIndex changes only the number.
     */
    public int selectedIndex;
    public boolean drawSelectIndicator = true;
    public final TabCreator tabCreator = new TabCreator();

    public TabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabBar(Context context) {
        super(context);
    }

    public NotifyRedTipClickListener notifyRedTipClickListener;


    public interface NotifyRedTipClickListener{
        void onRedTipClick(int index);
    }


    /**
     * 设置点击tab后处理红点的回调
     * @param listener
     */
    public void setNotifyRedTipClickListener(NotifyRedTipClickListener listener){
        this.notifyRedTipClickListener = listener;
    }


    /**
     * Recomputed on every getItemWidths call; getScrollXHideRightArrow reads it, and -1 means the
     * tabs fit.
     */
    public int overflowIndex = -1; // 累计宽度超出容器宽度的第一个索引

    /**
     * Width the tabs should fill. On non-foldable devices it is the shorter screen side, so
     * landscape still gives the portrait width; on foldables it is the screen width, reduced by
     * the hxui_dp_160 dimension while the stock-list container in the root view is visible.
     */
    private int getContainerWidth() {
        int containerWidth = ScreenUtils.getScreenWidth();
        if (!ScreenFoldUtils.isFoldDevice()) {
            return Math.min(containerWidth, ScreenUtils.getScreenHeight());
        }

        // 非收起状态下缩小需要减去tab宽度
        View stockListTab = getRootView().findViewById(R.id.ll_stocklist_container);
        if (stockListTab != null && stockListTab.getVisibility() == View.VISIBLE) {
            int tabBarWidth = getResources().getDimensionPixelSize(R.dimen.hxui_dp_160);
            containerWidth = containerWidth - tabBarWidth;
        }
        return containerWidth;
    }

    /**
     * 计算每个标签的宽度，总宽度不足容器宽度时平均拉伸
     *
     * @param tabItemList 标签视图列表
     * @return 屏幕缩放/stockList拉开后的标签宽度
     */
    public int[] getItemWidths(List<BaseTabItem> tabItemList) {
        // Example: container 1080px, two tabs measuring 300 and 400 with a 96px 32dp margin give
        // 396 + 496 = 892; the 188px shortfall adds 94 to each, giving 490 and 590. Integer
        // division drops the remainder, so the total can end up short of the container by a few
        // pixels.
        int tabSize = tabItemList.size();
        int[] widths = new int[tabSize];
        // UNSPECIFIED lets each tab report its full natural width instead of one clipped to the
        // container.
        int measureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        final int maxWidth = getContainerWidth();
        int needWidth = 0;
        overflowIndex = -1;
        for (int i = 0; i < tabItemList.size(); i++) {
            View tabItem = tabItemList.get(i);
            if (tabItem == null) {
                // A null entry keeps width 0 but still gets its share of any stretch below.
                continue;
            }
            // 让 tabItem 自己测量一下自己的满宽度
            tabItem.measure(measureSpec, measureSpec);
            // 计算 tabItem 自己需要的宽度：内容宽度加 32dp
            widths[i] = tabItem.getMeasuredWidth() + this.getResources().getDimensionPixelOffset(R.dimen.hxui_dp_32);
            needWidth += widths[i];
            // First index whose running total passes the container, e.g. container 1080 and widths
            // 500, 500, 500 give 2.
            if (overflowIndex < 0 && needWidth > maxWidth) {
                overflowIndex = i;
            }
        }
        // 计算是否标签总宽度没到屏幕宽，然后把每个标签拉伸一下
        if (needWidth < maxWidth) {
            int addPerItem = (maxWidth - needWidth) / tabSize;
            for (int i = 0; i < tabSize; i++) {
                widths[i] += addPerItem;
            }
        }
        return widths;
    }

    public int smoothScrollOffset;

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        bottomLine = findViewById(R.id.bottomline);
        contentLayout = (LinearLayout) findViewById(R.id.content);
        // 40 multiplied by screenWidthDensity; scrollForSelection adds it to, or subtracts it
        // from, the distance to the screen centre.
        smoothScrollOffset = (int) (HQEQConstants.screenWidthDensity * 40);
    }

    /**
     * 初始化标签内部各个视图
     *
     * @param itemDatas
     * @param selectIndex
     */
    public void initViews(List<TabItemData> itemDatas, int selectIndex) {
        // Null or empty data leaves the existing tabs and selection untouched.
        if (itemDatas == null || itemDatas.size() == 0) {
            return;
        }
        selectedIndex = selectIndex;
        if (tabItems == null) {
            tabItems = new ArrayList<BaseTabItem>();
        } else {
            tabItems.clear();
        }
        final int size = itemDatas.size();
        // A lone tab uses the single layout; its background type and red tip are not consulted.
        if (size == 1 && itemDatas.get(0) != null) {// 若只有一个标签 则为单独标签样式
            tabItems.add(tabCreator.createTabItem(0, TabCreator.TYPE_SINGLE, itemDatas.get(0)));
        } else {
            for (int i = 0; i < size; i++) {
                TabItemData itemData = itemDatas.get(i);
                // The tab selected at build time has its show flag cleared, so showRedTipIfNeeded
                // shows no new tip on it.
                if (i == selectIndex) {
                    itemData.setShow(false);
                }
                // A non-empty background type selects the resource-backed tab, whose select and
                // unselect images are looked up by name with this type.
                String bgType = itemData.getBackgroundType();
                if (TextUtils.isEmpty(bgType)) {
                    addTabItem(itemData, i);
                } else {
                    addBackgroundTabItem(itemData, bgType, i);
                }
            }
        }
        // 把每个 TabItem 加到 TabBar 中
        contentLayout.removeAllViews();
        //计算每个tab的宽度保持占满全屏
        final int[] widths = getItemWidths(tabItems);
        for (int i = 0; i < tabItems.size(); i++) {
            View itemView = tabItems.get(i);
            LayoutParams layoutParams = new LayoutParams(widths[i], LayoutParams.MATCH_PARENT);
            contentLayout.addView(itemView, layoutParams);
        }
        // Applies selected or default backgrounds now that selectedIndex and tabItems are set for
        // this build.
        initTheme();

        // 切换不同的 tabbar 时，上一次的滚动位置可能残留在当前 tabbar，
        // 这里按选中项右侧位置重新校正父容器的水平滚动位置
        post(new Runnable() {
            public void run() {
                int realscrollX = getParentScrollX();
                int scrollX = 0;
                // scrollX becomes the right edge of the selected tab. Example: widths 400, 400,
                // 400, screen 1080 and selectedIndex 2 give 1200 and rightOffset 120; the parent
                // moves to 120 only if it sits left of that, and it returns to 0 whenever the
                // selected tab ends on screen.
                for (int i = 0; i <= selectedIndex; i++) {
                    if (i < widths.length) {
                        scrollX += widths[i];
                    }
                }
                int rightOffset = scrollX - ScreenUtils.getScreenWidth();
                if (rightOffset > 0 && realscrollX < rightOffset) {// 没滚动到右侧需要补偿的位置
                    setParentScrollToOnX(rightOffset);
                } else if (rightOffset <= 0) {
                    setParentScrollToOnX(0);
                }
            }
        });
    }

    /**
     * 添加tab点击事件监听
     *
     * @param listener
     */
    public void addTabClickListener(OnTabClickListener listener) {
        if (null == tabClickListeners) {
            tabClickListeners = new ArrayList<OnTabClickListener>();
        }
        if (null != listener && !tabClickListeners.contains(listener)) {
            // Null and duplicate listeners are ignored.
            if (listener instanceof TabContentView) {// 修改点击listener执行顺序
                tabClickListeners.add(0, listener);
            } else {
                tabClickListeners.add(listener);
            }
        }
    }

    /**
     * Zero before the first initViews call.
     */
    public int getItemSize() {
        return null == tabItems ? 0 : tabItems.size();
    }

    /**
     * 删除所有tab点击事件监听
     */
    public void removeTabClickListener() {
        if (null != tabClickListeners) {
            tabClickListeners.clear();
        }
    }

    public TabCreator getTabCreator() {
        return tabCreator != null ? tabCreator : new TabCreator();
    }

    /**
     * 删除指定的tab点击事件监听
     *
     * @param listener
     */
    public void removeTabClickListener(OnTabClickListener listener) {
        if (null != listener && null != tabClickListeners) {
            if (tabClickListeners.contains(listener)) {
                tabClickListeners.remove(listener);
            }
        }
    }

    /**
     * Drops the click and red-tip listeners but keeps the tabs and selection.
     */
    public void clearListener() {
        removeTabClickListener();
        notifyRedTipClickListener = null;
    }

    public void setDrawSelectIndicator(boolean drawSelectIndicator) {
        this.drawSelectIndicator = drawSelectIndicator;
    }

    /**
     * 创建带背景图id的TabItem，背景资源按资源名和 bgType 在本应用资源中查找，
     * 如 drawable 类型的 hxui_common_underline_selected
     *
     */
    public final void addBackgroundTabItem(TabItemData itemData, String bgType, int index) {
        // The cast relies on the TYPE_SET_BACKGROUND layout inflating a TabItemWithBackgroundId.
        TabItemWithBackgroundId bti = (TabItemWithBackgroundId) tabCreator.createTabItem(index, TabCreator.TYPE_SET_BACKGROUND, itemData);
        bti.setDrawSelectIndicator(drawSelectIndicator);
        bti.setBackgroundType(bgType);
        String sBgUrl = itemData.getSelectBackgroundId();
        if (!TextUtils.isEmpty(sBgUrl)) {
            // getIdentifier looks the name up in this app's package with bgType as the resource
            // type and returns 0 when nothing matches; that 0 is passed on as the id.
            int id = getResources().getIdentifier(sBgUrl, bgType, getContext().getPackageName());
            bti.setSelectBackId(id);
        }

        String mBgUrl = itemData.getUnSelectBackgroundId();
        if (!TextUtils.isEmpty(mBgUrl)) {
            int imageId = getResources().getIdentifier(mBgUrl, bgType, getContext().getPackageName());
            bti.setDefaultBackId(imageId);
        }
        showRedTipIfNeeded(itemData, bti);
        // Appended in index order, so each tab's Integer tag matches its position in tabItems.
        tabItems.add(bti);
    }

    public final void addTabItem(TabItemData itemData, int index) {
        BaseTabItem bti = tabCreator.createTabItem(index, TabCreator.TYPE_SELECT_BG, itemData);
        showRedTipIfNeeded(itemData, bti);
        tabItems.add(bti);
    }


    public final void showRedTipIfNeeded(TabItemData itemData, BaseTabItem bti) {
        if(bti == null) return;
        if(itemData.isShow()){
            // The key is "sp_key_red_tip_" plus the layout key; a stored true, written by
            // setItemRedTipsHide, means the tip was dismissed, and a missing key reads as false,
            // so the tip shows.
            if(!HQSPConfig.getBoolean("_sp_hexin_hangqing",String.format("sp_key_red_tip_%s",itemData.getLayoutKey()),false)){
                View redtipText = bti.findViewById(R.id.redtiptext);
                if(redtipText!=null){
                    final int more_yellow_zone = getResources().getDimensionPixelSize(R.dimen.more_yellow_zone);
                    // Only the right padding becomes more_yellow_zone; left, top and bottom are
                    // copied from this TabBar's padding, not from the text view's.
                    redtipText.setPadding(getPaddingLeft(), getPaddingTop(), more_yellow_zone, getPaddingBottom());
                }
                bti.showNewTip(true);
            }
        }
    }

    public final void scrollForSelection(int oldIndex, final int newSelectIndex) {
        HorizontalScrollView scrollView = getParentOfHorizontalScrollView();
        if (scrollView == null) {
            return;
        }
        // Screen position read before any scroll; it is -1 when the index has no tab.
        int itemLeft = getItemLeftOnScreen(newSelectIndex);
        // Moving right: dX is how far the new tab's left edge lies past the screen centre, plus
        // smoothScrollOffset, e.g. left 900, screen 1080 and offset 120 give 900 - 540 + 120 =
        // 480; no scroll once the bar is at its end.
        if (newSelectIndex > oldIndex) {
            int dX = itemLeft - (ScreenUtils.getScreenWidth() / 2) + smoothScrollOffset;
            if (dX > 0) {
                if (!isScrolledToEnd()) {
                    scrollView.smoothScrollTo(scrollView.getScrollX() + dX, 0);
                }
            }
        } else if (newSelectIndex < oldIndex) {
            // Moving left: dx is the tab's distance back to the centre minus the offset, applied
            // only when the tab was found and the parent is already scrolled. The same index on
            // both sides means no scroll.
            int dx = ScreenUtils.getScreenWidth() / 2 - itemLeft - smoothScrollOffset;
            if (itemLeft != -1 && dx > 0) {
                if (scrollView.getScrollX() > 0) {
                    scrollView.smoothScrollTo(scrollView.getScrollX() - dx, 0);
                }
            }
        }
    }

    public HorizontalScrollView getParentOfHorizontalScrollView() {
        return getParent() instanceof HorizontalScrollView ? (HorizontalScrollView) getParent() : null;
    }

    public int getParentScrollX() {
        HorizontalScrollView scrollView = getParentOfHorizontalScrollView();
        return scrollView != null ? scrollView.getScrollX() : 0;
    }

    /**
     * Returns an extra scroll distance that keeps the first overflowing tab, overflowIndex, from
     * hiding under an indicator image at the right edge; 0 when the bar fits the window or no such
     * tab exists.
     */
    public int getScrollXHideRightArrow(int indicatorImageWidth) {
        // 判断是否需要滚动
        // 如果超出的标签文字被屏幕右边缘遮住，则滚动到露出文字左侧的位置
        // 如果超出的标签离右边缘足够远，则滚动到下一个标签的文字左侧
        // 其它情况，保持不变
        int parentWidth = ScreenUtils.getWindowWidth();
        if (getMeasuredWidth() > parentWidth) {
            BaseTabItem tabItem = getTabItem(overflowIndex);
            if (tabItem != null) {
                // 获取标签文字左右两侧的空白宽度，从而判断标签距左/右侧的边距
                View itemTextView = tabItem.getTextView();
                // 标签左右都有padding,2为补偿值
                int itemLeftWidth = (tabItem.getWidth() - itemTextView.getWidth()) / 2 + 2;
                int itemRightWidth = tabItem.getWidth() - itemLeftWidth;

                float layoutX = tabItem.getX();
                // 标签文字左侧已超出屏幕右边缘
                if (parentWidth - layoutX < itemLeftWidth) {
                    return (int) (layoutX + itemLeftWidth - parentWidth);
                }
                // 标签在屏幕右侧，指示器距离右侧足够远
                else if (parentWidth - layoutX > itemRightWidth + indicatorImageWidth + SizeUtils.dp2px(6.0F) && getItemSize() > overflowIndex + 1) {
                    // 显示next 标签文字左侧
                    BaseTabItem nextTabItem = getTabItem(overflowIndex + 1);
                    if (nextTabItem != null) {
                        View nextItemTextView = nextTabItem.getTextView();
                        int nextItemLeftWidth = (nextTabItem.getWidth() - nextItemTextView.getWidth()) / 2;

                        float nextLayoutX = nextTabItem.getX();
                        return (int) (nextLayoutX - parentWidth + nextItemLeftWidth + 2);
                    }
                }
            }
        }
        return 0;
    }

    public TabItemData getSelectTabItem(){

        // Null when no tabs are built or selectedIndex lies past the end of the list.
        if (null != tabItems && selectedIndex < tabItems.size()){
            if (null != tabItems.get(selectedIndex)){
                return tabItems.get(selectedIndex).getTabItemData();
            }
        }

        return null;
    }
    /**
     * 判断指定的index 是否合法
     *
     * @return
     */
    public final boolean isValidIndex(final int index) {
        // 判断
        return index >= 0 && tabItems != null && tabItems.size() > index;
    }

    /**
     * 获取指定索引的tab的屏幕左边框位置
     *
     * @param index 索引
     * @return 左边框位置
     */
    public final int getItemLeftOnScreen(int index) {
        int itemLeft = -1;
        View item = getTabItem(index);
        if (item != null) {
            int[] location = new int[2];
            item.getLocationOnScreen(location);
            itemLeft = location[0];
        }
        return itemLeft;
    }

    public final boolean isScrolledToEnd() {
        HorizontalScrollView scrollView = getParentOfHorizontalScrollView();
        // Counts as the end only when the bar width equals screen width plus current scroll, an
        // exact pixel match; false with no scroll-view parent.
        return scrollView != null && getWidth() == ScreenUtils.getScreenWidth() + scrollView.getScrollX();
    }

    @Override
    public void onClick(View view) {
        // Only views carrying the Integer index tag from createTabItem are handled.
        if (view.getTag() instanceof Integer == false) {
            return;
        }
        int integer = ((Integer) view.getTag()).intValue();
        // With no listeners registered a click changes nothing: no selection, scroll or red-tip
        // update.
        if (null != tabClickListeners && tabClickListeners.size() > 0) {
            // 记录旧的选中索引
            int oldIndex = selectedIndex;
            // Scrolls using the old selectedIndex first; setIndexAndChangeBg then updates it
            // before any listener runs.
            scrollForSelection(oldIndex, integer);
            setIndexAndChangeBg(integer);
            for (OnTabClickListener l : tabClickListeners) {
                if (oldIndex != integer) {
                    // Runs once per listener; listeners get onTabChange with the old and new
                    // index, or onTabClick when the same tab is pressed again.
                    resetTabItemAlpha();
                    l.onTabChange(this, oldIndex, integer); // 选中发生变化
                } else {
                    l.onTabClick(this, integer);
                }
            }
            scheduleRedTipHide(integer);
        }
    }


    /**
     * 延迟隐藏点击标签的红点并通知回调
     * @param integer
     */
    public final void scheduleRedTipHide(final int integer) {

        // Runs after DELAY_FOR_SMOOTH_SCROLL_DURATION milliseconds; notifyRedTipClickListener is
        // read at that moment, so clearListener before then suppresses the callback.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                setItemRedTipsHide(integer);
                if(notifyRedTipClickListener!=null){
                    notifyRedTipClickListener.onRedTipClick(integer);
                }
            }
        }, DELAY_FOR_SMOOTH_SCROLL_DURATION);
    }


    /**
     * 按当前主题刷新底线颜色和各标签背景
     */
    public void initTheme() {
        // Needs bottomLine from onFinishInflate.
        bottomLine.setBackgroundColor(HXUIResHelper.getColor(getContext(), R.attr.hxui_color_divider));
        if (tabItems != null) {
            final int size = tabItems.size();
            // 切换主题，选中项需要进行背景更新
            for (int i = 0; i < size; i++) {
                // Only the tab at selectedIndex is drawn as selected; when that index is out of
                // range every tab gets the default background.
                if (i == selectedIndex) {
                    tabItems.get(i).setSelectedBg();
                } else {
                    tabItems.get(i).setDefaultBg();
                }
            }
        }
    }

    public void resetTabItemAlpha() {
        if (tabItems != null && tabItems.size() > 0) {
            int tabsize = tabItems.size();
            for (int j = 0; j < tabsize; j++) {
                BaseTabItem tabItem = tabItems.get(j);
                tabItem.setAlpha(1.0f);
            }
        }
    }

    public void scrollToOrigin() {
        HorizontalScrollView scrollView = getParentOfHorizontalScrollView();
        if (scrollView != null) {
            scrollView.scrollTo(0, 0);
        }
    }

    /**
     * 获取指定索引的标签，索引越界时返回null
     */
    public BaseTabItem getTabItem(int index) {
        return tabItems != null && tabItems.size() > index && index >= 0 ? tabItems.get(index) : null;
    }

    /**
     * 设置当前默认标签
     *
     * @param currentIndex
     */
    public void setCurrentIndex(int currentIndex) {
        // Goes through performClick, so this bar's onClick runs as for a user tap, including
        // listener calls and red-tip hiding.
        if (tabItems != null && tabItems.size() > currentIndex) {
            BaseTabItem itemToClick = tabItems.get(currentIndex);
            itemToClick.performClick();
        }
    }

    public void setIndexAndChangeBg(int selectIndex) {
        if (!isValidIndex(selectIndex)) {
            return;
        }

        if (selectIndex != selectedIndex) {
            // The previous tab is reset before the new one is marked, when selectedIndex still
            // lies within tabItems.
            BaseTabItem previousItem = getTabItem(selectedIndex);
            if (previousItem != null) {
                previousItem.setDefaultBg();
            }
            tabItems.get(selectIndex).setSelectedBg();
            selectedIndex = selectIndex;
        } else {
            // 针对当前已经选中，但标签发生变化的情况，刷新标签
            tabItems.get(selectIndex).setSelectedBg();
        }
    }

    public void setItemRedTipsHide(int selectIndex) {
        if (!isValidIndex(selectIndex)) {
            return;
        }
        BaseTabItem tabItem = getTabItem(selectIndex);
        // Only a tab currently showing its red dot is changed; storing true for its layout key
        // makes showRedTipIfNeeded skip it in later builds.
        if (tabItem != null && tabItem.isShowRedDot()) {
            tabItem.showNewTip(false);
            HQSPConfig.putBoolean("_sp_hexin_hangqing", String.format("sp_key_red_tip_%s", tabItem.getLayoutKey()), true);
        }
    }

    public void setSelectIndex(int selectedIndex) {
        // Sets the number only; backgrounds and scroll are left as they are.
        this.selectedIndex = selectedIndex;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setParentScrollToOnX(int rightOffset) {
        HorizontalScrollView scrollView = getParentOfHorizontalScrollView();
        if (scrollView != null) {
            // Jumps at once, unlike the smooth scroll used in scrollForSelection.
            scrollView.scrollTo(rightOffset, 0);
        }
    }

    public List<BaseTabItem> getTabItems() {
        // Returns the live list, so changes made by a caller affect this bar.
        return tabItems;
    }
}
