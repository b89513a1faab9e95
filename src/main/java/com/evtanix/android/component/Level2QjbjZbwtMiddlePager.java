/*
 * Hosts the order-queue page and a list page inside a ViewPager, and listMode decides whether the
 * list page is the single-column or the double-column view. pageViews keeps every candidate view
 * at a fixed slot (0 queue, 1 single, 2 double), while ChildPagerAdapter holds only the views that
 * can currently be paged to. selectTitle maps tab index 0 or 1 to a slot, and showPage moves that
 * slot to the foreground and the other slots to the background through
 * Level2QjbjZbwtMiddleComponent. The host passes parameters with parseRuntimeParam, then calls
 * onForeground, which applies the static currentPage and starts listening for swipes, and later
 * calls onBackground and onRemove.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evtanix.android.ui.Component;
import com.evtanix.android.ui.NetWorkClinet;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.lib.utils.GlobalHandler;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.plat.android.R;

import java.util.ArrayList;
import java.util.List;

public class Level2QjbjZbwtMiddlePager extends ViewPager implements Component, NetWorkClinet {
    /**
     * 当前页，进入前台时切换到此位置
     */
    public static int currentPage;

    /**
     * 页面位置
     */
    public static final int INDEX_QJBJ_PAGE = 0;
    /**
     * These are tab indices, not pageViews slots: tab 1 maps to slot 1 or 2 depending on listMode.
     */
    public static final int INDEX_ZBWT_PAGE = 1;

    /**
     * 列表模式：单列，双列
     */
    public static final int SINGLE = 0;
    public static final int DOUBLE = 1;
    /**
     * Shifting 1 left by the mode gives the pageViews slot of that mode's list: SINGLE (0) gives 1
     * and DOUBLE (1) gives 2.
     */
    public int listMode = SINGLE;

    /**
     * 切换列表模式后移除旧列表页的延时
     */
    public static final int PAGE_SWITCH_DELAY = 100;

    // 每个标签对应的控件
    public List<View> pageViews;

    public OnPagerChangeListener pagerChangeListener;

    public ChildPagerAdapter pagerAdapter;

    /**
     * Added at the end of onForeground and removed in onBackground, so the instant jump made in
     * onForeground does not reach it.
     */
    public OnPageChangeListener pageChangeListener;

    /**
     * 是否由用户点击标签切换页面
     */
    public boolean clickToChange = false;
    /**
     * 页面已选中，滚动停止后再切换前台页
     */
    public boolean pendingSelect = false;

    public Level2QjbjZbwtMiddlePager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public Level2QjbjZbwtMiddlePager(Context context) {
        super(context);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        Level2QjbjQueue qjbjQueue = (Level2QjbjQueue) LayoutInflater.from(getContext())
                .inflate(R.layout.page_gg_qjbj_queue, null);
        // All three slots are filled here, but only slot 0 is given to the adapter; list views
        // enter the adapter through setListMode. Slots 1 and 2 start as plain Views, which fail
        // the component checks below, so the lifecycle calls skip them.
        pageViews = new ArrayList<>();
        pageViews.add(qjbjQueue);
        // 单列、双列模式各占一页
        pageViews.add(new View(getContext()));
        pageViews.add(new View(getContext()));
        pagerAdapter = new Level2QjbjZbwtMiddlePager.ChildPagerAdapter();
        pagerAdapter.addPage(pageViews.get(INDEX_QJBJ_PAGE));
        setAdapter(pagerAdapter);
        pageChangeListener = new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Acts only once the scroll has settled exactly on the page recorded by
                // onPageSelected. A pending selection then notifies the listener and moves the
                // foreground through selectTitle without a mode change, and the flag is cleared in
                // either case.
                if (positionOffsetPixels == 0 && position == currentPage) {
                    if (pendingSelect) {
                        if (pagerChangeListener != null) {
                            pagerChangeListener.onPageChanged(position);
                        }
                        selectTitle(currentPage, false);
                    }
                    pendingSelect = false;
                }
            }

            @Override
            public void onPageSelected(int position) {
                // 记录页码变化，待滚动停止后再切换前台页
                if (position != currentPage && position <= INDEX_ZBWT_PAGE) {
                    clickToChange = false;
                    currentPage = position;
                    pendingSelect = true;
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
    }

    /**
     * 设置页面变化监听器
     * @param listener 页面变化监听
     */
    public void setOnPagerChangeListener(OnPagerChangeListener listener) {
        pagerChangeListener = listener;
    }

    /**
     * 解析runtime参数
     * @param eqParam 参数信息
     */
    @Override
    public void parseRuntimeParam(EQParam eqParam) {
        // Children get the parameters before the pager reads its own index. An Integer extra
        // resets the mode to SINGLE and sets the page that the next onForeground shows.
        dispatchParams(eqParam);
        if (eqParam != null) {
            Object o = eqParam.getExtraValue("qjbj_zbwt_pager_index");
            if (o instanceof Integer) {
                listMode = SINGLE;
                currentPage = (int)o;
            }
        }
    }

    /**
     * 设置页面处于前台 被调用
     */
    @Override
    public void onForeground() {
        // Jumps without animation, then shows the page with isModeChange true, which also removes
        // the list of the mode not in use.
        setCurrentItem(currentPage, false);
        if (pagerChangeListener != null) {
            pagerChangeListener.onPageChanged(currentPage);
        }
        selectTitle(currentPage, true);
        addOnPageChangeListener(pageChangeListener);
    }

    @Override
    public void onActivity() {

    }

    /**
     *设置页面处于后台 被调用
     */
    @Override
    public void onBackground() {
        // Every slot that is a component goes to the background, not only the page being shown.
        if (pageViews == null) {
            return;
        }
        for (View view : pageViews) {
            if (view instanceof Level2QjbjZbwtMiddleComponent) {
                ((Level2QjbjZbwtMiddleComponent) view).onPagerChildBackground();
            }
        }
        this.removeOnPageChangeListener(pageChangeListener);
    }

    @Override
    public void lock() {

    }

    @Override
    public void unlock() {

    }

    @Override
    public void onPageFinishInflate(HXUIController hxuiController) {

    }

    @Override
    public int OnNotifyProcess(String s) {
        return 0;
    }

    @Override
    public void receive(StuffBaseStruct stuffBaseStruct) {

    }

    @Override
    public void request() {

    }

    /**
     * 页面移除的生命周期
     */
    @Override
    public void onRemove() {
        if (pageViews == null) {
            return;
        }
        for (View view : pageViews) {
            if (view instanceof Level2QjbjZbwtMiddleComponent) {
                ((Level2QjbjZbwtMiddleComponent) view).onPagerChildRemove();
            }
        }
        // After this the guarded methods return early. setListMode and ZbwtListBottomPadding read
        // pageViews without a guard, so they need to run before this point.
        pageViews = null;
        pagerChangeListener = null;
    }

    /**
     * 是否用户点击标签导致了页面切换
     * @param clickToChange 用户是否点击标签
     */
    public void clickToChangePager(boolean clickToChange) {
        this.clickToChange = clickToChange;
    }


    /**
     * 设置控件是否为双列模式
     *
     * @param listMode 列表模式
     */
    public void setListMode(int listMode) {
        // Example: going from SINGLE to DOUBLE with adapter pages [queue, single] takes slot 1 as
        // old and slot 2 as new. The insert gives [queue, double, single], the instant jump shows
        // single at index 2, the animated scroll moves to double at index 1, and 100 ms later
        // single is removed, leaving [queue, double]. Passing the current mode makes old and new
        // the same view, so nothing is removed.
        final View oldView = pageViews.get(1 << this.listMode);
        final View view = pageViews.get(1 << listMode);
        this.listMode = listMode;
        if (pagerAdapter != null) {
            // On a mode change the adapter now holds [page 0, new list, old list]. Jumping to the
            // last item without animation keeps the old list on screen, then the animated scroll
            // moves to the new list at index 1.
            if (!pagerAdapter.pages.contains(view)) {
                // The contains check keeps a view from being listed twice, which would make
                // instantiateItem add a view that already has a parent.
                pagerAdapter.insertPage(view, 1);
            }
            pagerAdapter.notifyDataSetChanged();
            setCurrentItem(pagerAdapter.getCount() - 1, false);
            selectTitle(INDEX_ZBWT_PAGE, true);
            setCurrentItem(INDEX_ZBWT_PAGE, true);
            // The removal waits PAGE_SWITCH_DELAY ms, so the old list stays in the adapter while
            // the animated scroll away from it starts.
            GlobalHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (oldView != view) {
                        pagerAdapter.removePage(oldView);
                        pagerAdapter.notifyDataSetChanged();
                    }
                }
            }, PAGE_SWITCH_DELAY);
        }
    }

    /**
     * 切换显示view
     * @param pageIndex 目标页
     */
    public void setPagerForground(int pageIndex) {
        setCurrentItem(pageIndex, true);
    }

    /**
     * 显示列表模式引导
     */
    public void showListStatusGuide() {
        if (pageViews == null) {
            return;
        }
        // Slot 1 is the single-list slot, so the guide appears only when a Level2ZbwtSingleList
        // sits there.
        View view = pageViews.get(INDEX_ZBWT_PAGE);
        if (view instanceof Level2ZbwtSingleList) {
            Level2ZbwtSingleList singleList = (Level2ZbwtSingleList) view;
            singleList.createListStatusGuidePop();
        }
    }

    /**
     * 去除列表模式引导
     * @return 是否成功去除
     */
    public boolean dismissListStatusGuide() {
        if (pageViews != null) {
            View view = pageViews.get(INDEX_ZBWT_PAGE);
            if (view instanceof Level2ZbwtSingleList) {
                Level2ZbwtSingleList singleList = (Level2ZbwtSingleList) view;
                return singleList.dismissGuide();
            }
        }
        // Also reached after onRemove, or when slot 1 holds no single list.
        return false;
    }

    /**
     * 设置单列、双列列表的底部边距
     * @param bottom 底部边距
     */
    public void ZbwtListBottomPadding(int bottom) {
        // Both list slots get the padding, so the list of either mode keeps it after a switch.
        View pagerView = pageViews.get(INDEX_ZBWT_PAGE);
        pagerView.setPadding(pagerView.getPaddingLeft(), pagerView.getPaddingTop(),
                pagerView.getPaddingRight(), bottom);
        pagerView = pageViews.get(INDEX_ZBWT_PAGE + 1);
        pagerView.setPadding(pagerView.getPaddingLeft(), pagerView.getPaddingTop(),
                pagerView.getPaddingRight(), bottom);
    }

    /**
     * 将控件切换至position对应的标签页
     * @param position 目标标签
     * @param isModeChange 是否在切换列表模式
     */
    public final void selectTitle(int position, boolean isModeChange) {
        // A position other than the two tab indices leaves currentPage and the foreground page
        // unchanged.
        if (position == INDEX_QJBJ_PAGE) {
            currentPage = INDEX_QJBJ_PAGE;
            showPage(INDEX_QJBJ_PAGE, isModeChange);
        }
        if (position == INDEX_ZBWT_PAGE) {
            currentPage = INDEX_ZBWT_PAGE;
            showPage(1 << listMode, isModeChange);
        }
    }

    /**
     * 将pageIndex设为前景页，其它页切为后台
     * @param pageIndex 被选中页
     * @param isModeChange 是否在切换列表模式，为{@code true}时移除另一种模式的列表
     */
    public final void showPage(int pageIndex, boolean isModeChange) {
        if (pageViews == null) {
            return;
        }
        for (int i = 0; i < pageViews.size(); i++) {
            // Compares slot numbers, so with pageIndex 2 slots 0 and 1 go to the background.
            if (i != pageIndex) {
                View view = pageViews.get(i);
                if (view instanceof Level2QjbjZbwtMiddleComponent) {
                    ((Level2QjbjZbwtMiddleComponent) view).onPagerChildBackground();
                }
            }
        }
        // On a mode change the list slot of the other mode is also removed: SINGLE removes slot 2
        // and DOUBLE removes slot 1.
        if (isModeChange) {
            if (listMode == SINGLE) {
                View view = pageViews.get(2);
                if (view instanceof Level2QjbjZbwtMiddleComponent) {
                    ((Level2QjbjZbwtMiddleComponent) view).onPagerChildRemove();
                }
            }
            if (listMode == DOUBLE) {
                View view = pageViews.get(1);
                if (view instanceof Level2QjbjZbwtMiddleComponent) {
                    ((Level2QjbjZbwtMiddleComponent) view).onPagerChildRemove();
                }
            }
        }
        View view = pageViews.get(pageIndex);
        if (view instanceof Level2QjbjZbwtMiddleComponent) {
            ((Level2QjbjZbwtMiddleComponent) view).onPagerChildForeground();
            ((Level2QjbjZbwtMiddleComponent) view).onPagerChildRequestSend();
        }
    }

    public final void dispatchParams(EQParam eqParam) {
        if (pageViews == null) {
            return;
        }
        for (View view : pageViews) {
            if (view instanceof Level2QjbjZbwtMiddleComponent) {
                ((Level2QjbjZbwtMiddleComponent) view).onParamsReceive(eqParam);
            }
        }
    }

    /**
     * 页面变更回调接口
     */
    public interface OnPagerChangeListener {
        void onPageChanged(int position);
    }

    public class ChildPagerAdapter extends PagerAdapter {
        public List<View> pages = new ArrayList<>();
        public void addPage(View page) {
            pages.add(page);
        }
        public void insertPage(View page, int index) {
            // On an empty list the page is appended whatever the index, because add(1, page) would
            // throw there.
            if (pages.size() < 1) {
                pages.add(page);
                return;
            }
            pages.add(index, page);
        }
        public void removePage(View page) {
            pages.remove(page);
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            if (getCount() > 0 && object instanceof View) {
                container.removeView((View) object);
            }
        }
        @Override
        public int getCount() {
            return pages.size();
        }
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The adapter's own list, not pageViews, decides which view each position shows.
            container.addView(pages.get(position));
            return pages.get(position);
        }
        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }
        @Override
        public int getItemPosition(Object object) {
            //声明后适配器认为位置始终改变，调用notifyDataSetChanged后才会调用instantiateItem
            return POSITION_NONE;
        }
    }

}
