/*
 * Delegate that shows the pages of an HXPageQueue in a swipeable view scroller with an optional
 * nav bar, and keeps the scroller, queue and nav bar selection in step. Page events move the
 * scroller and record currentIndex. Scroller changes navigate the queue only when their index
 * differs from currentIndex, so a move the code made itself does not navigate again. setPageQueue
 * collects sub page titles and wires the nav bar. Focus changes go to the registered listeners and
 * then to the global UI manager service, and selectedIndex keeps the last selection.
 */
package com.evtanix.android.framework.ui.view;

import android.view.View;
import android.view.ViewGroup;

import com.evtanix.android.framework.provider.ui.IHXUiManagerService;
import com.evtanix.android.framework.ui.IBackToPortraitListener;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.lib.hxui.utils.HXUIResHelper;
import com.evtanix.lib.hxui.widget.navbar.HXUIAbsNavLayout;
import com.evtanix.lib.hxui.widget.navbar.HXUIINavLayout;
import com.evtanix.lib.hxui.widget.navbar.OnPageQueueFocusPageChangeListener;
import com.evtanix.lib.hxui.widget.navbar.adapter.HXUIPageNavAdapter;
import com.evtanix.lib.hxui.widget.viewscroller.HXUIViewScroller;
import com.evtanix.lib.hxui.widget.viewscroller.listener.OnViewChangedListener;
import com.evtanix.lib.uiframework.uicontroller.HXPageQueue;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.lib.uiframework.uicontroller.IHXPageQueueDelegate;
import com.evtanix.plat.android.R;
import com.evtanix.router.Router;

import java.util.ArrayList;
import java.util.List;

public class HXPageQueueDelegateImp implements IHXPageQueueDelegate, OnViewChangedListener, IBackToPortraitListener {
    public final HXUIViewScroller scroller;
    public final View navBar;
    /**
     * Listeners told of focus changes in notifyFocusChanged, in the order they were added.
     */
    public final ArrayList<OnPageQueueFocusPageChangeListener> focusListeners;
    public ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    public HXPageQueue queue;
    /**
     * Index the scroller was last moved to or reported; onViewChange compares against it.
     */
    public int currentIndex;

    public String[] titles;

    /**
     * Last focused index, sent as the previous value to the global service and used as the nav
     * adapter's initial selection.
     */
    public int selectedIndex;

    public HXPageQueueDelegateImp(final View queueView) {
        this.scroller = queueView.findViewById(R.id.page_queue_scroller);

        this.navBar = queueView.findViewById(R.id.page_queue_nav_bar);
        this.focusListeners = new ArrayList<OnPageQueueFocusPageChangeListener>(3);
        // The scroller is optional here; when present, this delegate registers itself to hear its
        // view changes.
        if (scroller != null) {
            scroller.setBackgroundColor(HXUIResHelper.getColor(queueView.getContext(),R.color.global_bg));
            scroller.setViewChangeListener(this);
            scroller.initWorkspace(0);
        }
    }

    @Override
    public boolean handlePageParam(final HXUIController controller, final EQParam param) {
        return false;
    }

    @Override
    public void onViewLocked(final boolean lock) {
    }

    @Override
    public void removePageAt(final int index) {
        scroller.setCurrentView(index);
    }

    @Override
    public void dispatchPageEvent(final int event) {
        scroller.setCurrentView(event);
        currentIndex = event;
    }

    @Override
    public void setPageViews(final List<View> pageViews) {
        for (View pageView : pageViews) {
            scroller.addView(pageView,layoutParams);
        }
    }

    @Override
    public void onViewChange(final int pageIndex) {
        if (currentIndex != pageIndex) {
            queue.navigateByIndex(pageIndex);
            currentIndex = pageIndex;
        }
    }

    @Override
    public void onNotifyTabbarShouldChange(final int index) {
        // Negative indexes and a missing queue are ignored; the sub controller's id is passed as
        // the previous value.
        if (index >= 0 && queue != null) {
            notifyFocusChanged(queue.getSubUIControllerByIndex(index).getId(), index);
        }
    }

    @Override
    public void setPageQueue(final HXPageQueue pageQueue) {
        queue = pageQueue;
        // With no sub controller list, titles stay unset and the nav bar is not wired.
        if(queue.getSubUIControllerList() == null){
          //不显示tabbarcontainer
            return;
        }
        int count = queue.getSubUIControllerList().size();
        titles = new String[count];
        for(int i = 0 ;i < count ; i++){
            // Entries for null controllers or null nodes stay null in titles.
            if(queue.getSubUIControllerList().get(i) != null && queue.getSubUIControllerList().get(i).getNode() != null){
                titles[i] = queue.getSubUIControllerList().get(i).getNode().getName();
            }
        }
        setupNavBar();
    }

    private void setupNavBar() {
        // A nav bar that is not an HXUIINavLayout is only registered as a focus listener, and only
        // when it implements that interface.
        if (!(navBar instanceof HXUIINavLayout)) {
            if (navBar instanceof OnPageQueueFocusPageChangeListener) {
                addFocusListener((OnPageQueueFocusPageChangeListener) navBar);
            }
            return;
        }
        // Only an HXUIAbsNavLayout gets the scroller and a title adapter; any other HXUIINavLayout
        // is left unwired.
        if (navBar instanceof HXUIAbsNavLayout) {
            HXUIAbsNavLayout navLayout = (HXUIAbsNavLayout) navBar;
            navLayout.setViewScroller(scroller);
            navLayout.setupWithAdapter(new HXUIPageNavAdapter(titles, selectedIndex));
            addFocusListener(navLayout);
        }
    }

    public void addFocusListener(OnPageQueueFocusPageChangeListener listener) {
        focusListeners.add(listener);
    }

    public final void notifyFocusChanged(int previousSelected, int selectIndex) {
        for (OnPageQueueFocusPageChangeListener listener : focusListeners) {
            listener.pageQueueFocusPageChange(queue.getNode().getType(), previousSelected, selectIndex);
        }
        IHXUiManagerService uiManagerService = Router.getService(IHXUiManagerService.class);
        // The stored selectedIndex, not previousSelected, is sent here as the previous value; it
        // is then updated so the next call reports this one.
        uiManagerService.notifyGlobalPageContainerSelect(queue, selectedIndex, selectIndex);
        selectedIndex = selectIndex;
    }

    @Override
    public void onBackToPortrait(int vis) {
        // vis is passed to the scroller unchanged.
        scroller.onScreenChange(vis);
    }
}
