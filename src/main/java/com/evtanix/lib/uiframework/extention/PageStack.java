/*
 * Manages a set of child pages inside one host controller and shows one of them at a time. The
 * constructor validates a Builder and resolves page nodes from a menu id, a page-id array or a
 * given node list. It then builds a page-type-to-index map. Controllers are cached per index and
 * created through HXUIControllerFactory, either all at once or on demand, depending on preload.
 * When the stack observes the host lifecycle, ON_STOP, ON_RESUME and ON_DESTROY are forwarded to
 * the current or cached controllers. Switching swaps views only while the host is in state 2; in
 * other states it records the index. updatePages replaces the page list and re-indexes the
 * surviving controllers.
 */
package com.evtanix.lib.uiframework.extention;

import android.util.Log;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.evtanix.app.event.param.EQParam;
import com.evtanix.lib.uiframework.HXUIControllerFactory;
import com.evtanix.lib.uiframework.HXUIManager;
import com.evtanix.lib.uiframework.event.HXIntent;
import com.evtanix.lib.uiframework.node.EQMenuNode;
import com.evtanix.lib.uiframework.node.EQPageNode;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.lib.uiframework.utils.Log4Lib;

import java.util.ArrayList;
import java.util.List;

/**
 * 封装控制器的注册、创建，显示等操作。
 * 若外界需要获取栈中子页面，请维护对应的 PageId List
 */
public class PageStack implements LifecycleObserver {

    public static final String                        TAG             = "PageStack";

    /**
     * The owning controller. It supplies the default intent, the lifecycle, the UI manager and the
     * state that gates switching.
     */
    public HXUIController                             host;

    /**
     * Passed to every child controller at creation; createController substitutes a new HXIntent
     * when this is null.
     */
    public HXIntent                                   intent;

    @Nullable
    public ViewGroup                                  containerView;

    /**
     * 子页面节点列表
     */
    public List<EQPageNode>                           pageNodes;

    /**
     * Controllers keyed by their index in pageNodes. Entries are filled by initPages or
     * getControllerAt and re-keyed by updatePages.
     */
    public SparseArray<HXUIController>                controllerCache = new SparseArray<>();

    @Nullable
    public IDisplayer displayer;

    /**
     * pageId到index的映射
     */
    public SparseIntArray pageIdToIndex;

    /**
     * 当前活跃的Controller的index
     */
    public int                                       currentIndex    = -1;

    /**
     * When true, initPages creates no controllers, and each one is built on first request by
     * getControllerAt.
     */
    public boolean                                    preload;

    /**
     * Requires a host, at least one page source, and either a displayer or a container view;
     * otherwise it throws IllegalArgumentException.
     */
    public PageStack(Builder builder) {

        if (builder.host == null) {
            throw new IllegalArgumentException("mHost cannot be null!");
        }

        // This fails only when all three page sources are unset or empty.
        if (builder.menuId == -1 && ( builder.subNodeList == null || builder.subNodeList.size() == 0 )//
                && (builder.subPageIds == null || builder.subPageIds.length == 0)) {
            throw new IllegalArgumentException("mPageNodeList,mMenuId or mPageIds values cannot be invalid at the same time!");
        }

        if (builder.displayer == null && builder.displayView == null) {
            throw new IllegalArgumentException("mDisplayer and mDisplayView values cannot be null at the same time!");
        }

        this.displayer = builder.displayer;
        this.containerView = builder.displayView;

        this.host = builder.host;

        // hasIntent separates an explicit setIntent(null) from no intent at all. The explicit null
        // is kept, and createController later falls back to a new HXIntent.
        if (builder.hasIntent) {
            this.intent = builder.intent;
        } else {
            this.intent = host.getIntent();
        }

        // The menu id takes precedence, then page ids, then the node list. The Builder setters
        // allow only one of them.
        if (builder.menuId != -1) {
            pageNodes = resolveMenuPageNodes(builder.menuId);
        } else if (builder.subPageIds != null) {
            pageNodes = resolvePageNodes(builder.subPageIds);
        } else if (builder.subNodeList != null) {
            pageNodes = builder.subNodeList;
        }

        this.displayer = builder.displayer;

        // Stored unchecked; getControllerAt throws IllegalArgumentException later if the index is
        // outside pageNodes.
        this.currentIndex = builder.initialIndex;

        if (builder.observeLifecycle) {
            // Registers the ON_STOP, ON_RESUME and ON_DESTROY handlers below.
            host.getLifecycle().addObserver(this);
        }

        this.preload = builder.preload;
        // Runs last because it needs pageNodes and preload.
        initPages();
    }

    /**
     * Looks up each id in order and keeps duplicates. An unknown id throws RuntimeException, so no
     * partial list is returned.
     */
    public List<EQPageNode> resolvePageNodes(@NonNull int[] pageIds) {
        List<EQPageNode> nodes = new ArrayList<>();
        for (int i = 0; i < pageIds.length; i++) {
            int pageId = pageIds[i];
            EQPageNode node = HXUIManager.getNodeManager().getPage(pageId);
            if (node == null) {
                throw new RuntimeException("Cannot find the page node:" + pageId);
            }
            nodes.add(node);
        }
        return nodes;
    }

    public void initPages() {
        // The map is built even when creation is deferred, since lookups by id need it.
        rebuildIndexMap();
        if (preload) {
            return;
        }
        for (int i = 0; i < pageNodes.size(); i++) {
            controllerCache.put(i, createController(i));
        }
    }

    public void rebuildIndexMap() {
        // If two nodes share a type, SparseIntArray.put keeps the later index. For types [10, 20,
        // 10], 10 maps to 2 and 20 maps to 1.
        pageIdToIndex = new SparseIntArray(pageNodes.size());
        for (int i = 0; i < pageNodes.size(); i++) {
            pageIdToIndex.put(pageNodes.get(i).getType(), i);
        }
    }


    /**
     * Takes each menu item's type as a page id, in menu order. It throws when the menu is missing,
     * empty or names an unknown page.
     */
    public final List<EQPageNode> resolveMenuPageNodes(int menuId) {
        EQMenuNode menuNode = HXUIManager.getNodeManager().getMenu(menuId);

        if (menuNode == null) {
            throw new IllegalArgumentException("Cannot find the EQMenuNode:" + menuId);
        }

        if (menuNode.getItemCount() == 0) {
            throw new IllegalArgumentException("The EQMenuNode:" + menuId + " size is 0!");
        }
        List<EQPageNode> pageNodes = new ArrayList<>(menuNode.getItemCount());
        for (int i = 0; i < menuNode.getItemCount(); i++) {
            int pageId = menuNode.getItem(i).getType();
            EQPageNode node = HXUIManager.getNodeManager().getPage(pageId);
            if (node == null) {
                throw new RuntimeException("Cannot find the page node:" + pageId);
            }
            pageNodes.add(node);
        }
        return pageNodes;
    }

    /**
     * 显示当前目标的Controller
     */
    public void showPageById(int controllerId) {
        showControllerById(controllerId, null);
    }

    public void switchPage(int index) {
        switchPageWithParam(index, null);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onBackground() {
        // Only the current controller is backgrounded; other cached controllers are untouched.
        HXUIController controller = getCurrentController();
        if (controller != null) {
            controller.onBackground();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onForeground() {
        HXUIController controller = getCurrentController();
        if (controller != null) {
            // A controller in state 1 gets its view redisplayed before onForeground. One in state
            // 3 is only foregrounded, and any other state is ignored.
            if (controller.getState() == 1) {
                displayView(currentIndex, controller.getView());
                controller.onForeground();
            } else if (controller.getState() == 3) {
                controller.onForeground();
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onRemove() {
        for (int i = 0; i < controllerCache.size(); i++) {
            HXUIController controller = controllerCache.valueAt(i);
            if (controller != null) {
                int state = controller.getState();
                // Only controllers in state 1 or 3 receive onRemove; controllers in other states
                // are skipped.
                if (state == 1 || state == 3) {
                    controller.onRemove();
                }
            }
        }
    }

    public void notifyActivity() {
        // Only controllers already created are reached, so with lazy creation unvisited pages get
        // nothing.
        if (controllerCache != null) {
            for (int i = 0; i < controllerCache.size(); i++) {
                controllerCache.valueAt(i).onActivity();
            }
        }
    }

    public HXUIController getControllerById(int id) {
        // Translates a page type to its index. An unknown type logs an error and returns null
        // instead of throwing.
        int index = pageIdToIndex.get(id, -1);
        if (index != -1) {
            return getControllerAt(index);
        }
        Log4Lib.e(TAG, "getSubUIControllerById(): can not find the uicontroller:" + id);
        return null;
    }

    public HXUIController getControllerAt(int index) {
        if (!isValidIndex(index)) {
            throw new IllegalArgumentException("index is out of mPageNodeList's size:" + pageNodes.size());
        }

        // Repeated calls for one index reuse the cached instance; the first call creates and
        // stores it.
        HXUIController targetController = controllerCache.get(index);
        if (targetController == null) {
            targetController = createController(index);
            controllerCache.put(index, targetController);
        }
        return targetController;
    }

    /**
     * 将指定的控制器进行显示
     */
    public void switchPageWithParam(int index, @Nullable EQParam param) {
        // The parameter is dispatched first, which can create the target controller even when no
        // switch follows. An invalid index throws here.
        if (param != null) {
            dispatchParamByIndex(param, index);
        }
        // Host in state 1: only the index is recorded, for later display such as by onForeground.
        if (host.getState() == 1) {
            currentIndex = index;
            return;
        }

        // Host in state 2 with a new index: the old controller is backgrounded if it is in state
        // 2, then the new view is attached and currentIndex is updated before onForeground.
        // Reselecting the current index does nothing.
        if (host.getState() == 2 && index != currentIndex) {
            if (!isValidIndex(index)) {
                throw new IllegalArgumentException("index is out of mPageNodeList's size:" + pageNodes.size());
            }

            HXUIController oldController = getCurrentController();
            if (oldController != null && oldController.getState() == 2) {
                oldController.onBackground();
            }

            HXUIController controller = getControllerAt(index);
            displayView(index, controller.getView());
            currentIndex = index;
            controller.onForeground();
        }

        // Host in state 3 only records the index; any other host state leaves it unchanged.
        if (host.getState() == 3) {
            currentIndex = index;
        }
    }

    /**
     * 根据控制器id显示控制器，可同时分发参数
     */
    public void showControllerById(int controllerId, @Nullable EQParam param) {
        int index = pageIdToIndex.get(controllerId, -1);
        // An unknown id only logs, and nothing is switched.
        if (index != -1) {
            switchPageWithParam(index, param);
        } else {
            Log4Lib.e(TAG, "showUIControllerById(): can not find the uicontroller:" + controllerId);
        }
    }

    /**
     * 根据控制器id分发参数
     */
    public void dispatchParamById(EQParam param, int... controllerIds) {
        // A null varargs array is ignored; an empty one loops zero times.
        if (controllerIds == null) {
            return;
        }
        for (int id : controllerIds) {
            HXUIController controller = getControllerById(id);
            if (controller != null) {
                controller.dispatchParam(param);
            } else {
                Log.e(TAG, "Cannot find the child by index:" + id);
            }
        }
    }

    public final boolean isValidIndex(int index) {
        // Valid indices run from 0 to pageNodes.size() - 1.
        return index >= 0 && index < pageNodes.size();
    }

    public void displayView(int index, View view) {
        // The displayer wins when both are set. With only a container, previous children are
        // removed so one view fills it. With neither, nothing is shown.
        if (displayer != null) {
            displayer.display(index, view);
        } else if (containerView != null) {
            containerView.removeAllViews();
            containerView.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    public HXUIController getCurrentController() {
        // Throws IllegalArgumentException when currentIndex is out of range, including -1.
        return getControllerAt(currentIndex);
    }

    public void updatePages(int[] pageIds, int index, boolean forceIndex, OnUpdateListener listener) {
        // A null array or an index outside pageIds returns without changing anything.
        if (pageIds == null || index >= pageIds.length || index < 0) {
            return;
        }
        // The current page's id is captured before pageNodes changes, because afterwards
        // currentIndex may refer to a different page.
        int id = getCurrentController().getId();
        pageNodes = resolvePageNodes(pageIds);
        rebuildIndexMap();

        List<HXUIController> lost = new ArrayList<>();
        List<HXUIController> tempControllers = new ArrayList<>();
        for (int i = 0; i < controllerCache.size(); i++) {
            HXUIController controller = controllerCache.valueAt(i);
            // A controller's getId is looked up as a page type; ids missing from the new list mark
            // the controller as lost.
            if (pageIdToIndex.indexOfKey(controller.getId()) < 0) {
                lost.add(controller);
            } else {
                tempControllers.add(controller);
            }
        }

        // The cache is cleared and refilled so old index keys do not survive. For old pages [A, B,
        // C], all cached, and new ids [C, A], the cache becomes {0: C, 1: A} and B is lost.
        controllerCache.clear();
        for (HXUIController controller : tempControllers) {
            controllerCache.put(pageIdToIndex.get(controller.getId()), controller);
        }

        //控制当前页面跳转到的目标
        if (forceIndex) {
            // Forced mode uses the given index. Otherwise the old current page keeps its new
            // position, and index is used only if that page was dropped. For example, current C,
            // new ids [C, A] and index 1 without force give currentIndex 0.
            currentIndex = index;
        } else {
            currentIndex = pageIdToIndex.get(id, index);
        }

        //通知外部页面列表已更新
        if (listener != null) {
            // The listener runs after the cache and index are updated but before lost controllers
            // are removed.
            listener.onUpdate();
        }

        for (HXUIController controller : lost) {
            switch (controller.getState()) {
                // State 2 falls through, so the controller is backgrounded and then removed.
                // States 1 and 3 are only removed, and other states are untouched.
                case 2:
                    controller.onBackground();
                    // 继续执行移除
                case 1:
                case 3:
                    controller.onRemove();
                    break;
            }
        }

        // Views change only while the host is in state 2.
        if (host.getState() == 2) {
            // Returns null, with a logged error, when the old current page was dropped.
            HXUIController controller = getControllerById(id);
            HXUIController currentController = getCurrentController();
            //原控制器不再是当前控制器且状态为2时，需要调用onBackground
            if (controller != null && controller.getId() != currentController.getId()) {
                if (controller.getState() == 2) {
                    controller.onBackground();
                }
            }

            int state = currentController.getState();
            // The new current controller is shown and foregrounded only from state 1 or 3.
            if (state == 1 || state == 3) {
                displayView(currentIndex, currentController.getView());
                currentController.onForeground();
            }
        }
    }

    /**
     * 根据index分发参数
     */
    public void dispatchParamByIndex(EQParam param, int... indexs) {
        if (indexs == null) {
            return;
        }
        for (int i : indexs) {
            // Each index goes through getControllerAt, so missing controllers are created and an
            // out-of-range index throws IllegalArgumentException.
            HXUIController controller = getControllerAt(i);
            if (controller != null) {
                controller.dispatchParam(param);
            } else {
                Log.e(TAG, "Cannot find the child by index:" + i);
            }
        }
    }

    public final HXUIController createController(int index) {
        HXIntent currentIntent = intent;
        if (currentIntent == null) {
            currentIntent = new HXIntent();
        }
        // Builds the child for the node at index from the host's UI manager, the node type, the
        // shared intent and the host.
        return HXUIControllerFactory.createUIControllerWithController(host.getUIManager(), pageNodes.get(index).getType(), currentIntent, host);
    }

    /**
     * Called by updatePages once the new page list, cache and current index are in place.
     */
    public interface OnUpdateListener {

        void onUpdate();
    }

    /**
     * Custom display hook used instead of containerView when set; it receives the page index and
     * the view to show.
     */
    public interface IDisplayer {

        void display(int index, View view);
    }

    /**
     * Collects construction options. Its setters allow only one page source, and build hands the
     * options to the constructor, which validates the rest.
     */
    public static class Builder {

        public HXUIController         host;

        public int[]                  subPageIds;

        public int                    menuId         = -1;

        public List<EQPageNode>       subNodeList;

        public ViewGroup              displayView;

        public IDisplayer             displayer;

        public int                    initialIndex   = 0;

        public HXIntent               intent;

        /**
         * Set by setIntent so that an explicit null intent is kept instead of the host's intent.
         */
        public boolean                hasIntent;

        public boolean                observeLifecycle = true;

        /**
         * Defaults to true, which defers controller creation until first use.
         */
        public boolean preload         = true;

        public Builder setSubNodeList(List<EQPageNode> subNodeList) {
            if (subNodeList == null || subNodeList.size() == 0) {
                throw new IllegalArgumentException("subNodeList cannot be empty!");
            }

            // Assigning a second page source throws IllegalStateException; every source setter
            // checks the other two.
            if (menuId != -1 || subPageIds != null) {
                throw new IllegalStateException("Can only assign to one of subNodeList,mMenuId or mPageIds");
            }
            this.subNodeList = subNodeList;
            return this;
        }

        public Builder setMenuId(int menuId) {
            // -1 is the unset marker, so it cannot be used as a real menu id.
            if (menuId == -1) {
                throw new IllegalArgumentException("menuId is invalid!");
            }
            if (subNodeList != null || subPageIds != null) {
                throw new IllegalStateException("Can only assign to one of subNodeList,mMenuId or mPageIds");
            }
            this.menuId = menuId;
            return this;
        }

        public Builder setSubPageIds(int... subPageIds) {
            if (subPageIds == null || subPageIds.length == 0) {
                throw new IllegalArgumentException("subPageIds cannot be empty!");
            }

            if (menuId != -1 || subNodeList != null) {
                throw new IllegalStateException("Can only assign to one of subNodeList,mMenuId or mPageIds");
            }
            this.subPageIds = subPageIds;
            return this;
        }

        public PageStack build() {
            PageStack pageStack = new PageStack(this);
            return pageStack;
        }

        public Builder setInitialIndex(int initialIndex) {
            this.initialIndex = initialIndex;
            return this;
        }

        public Builder setDisplayView(ViewGroup displayView) {
            this.displayView = displayView;
            return this;
        }

        public Builder setIntent(HXIntent intent) {
            this.intent = intent;
            this.hasIntent = true;
            return this;
        }

        public Builder setDisplayer(IDisplayer displayer) {
            this.displayer = displayer;
            return this;
        }

        public Builder setHost(HXUIController host) {
            this.host = host;
            return this;
        }

        public Builder setObserveLifecycle(boolean observeLifecycle) {
            this.observeLifecycle = observeLifecycle;
            return this;
        }

        public Builder setPreload(boolean preload) {
            this.preload = preload;
            return this;
        }

    }
}
