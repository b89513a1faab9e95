/*
 * Base for a page that hosts several child pages. onCreate gets a delegate from the page_container
 * view, loads the child page nodes listed by this page's node, maps each page id to its index,
 * picks the starting index and then lets the subclass attach the delegate. Child controllers are
 * created lazily and cached by index, each with an intent whose param is passed on only when the
 * subclass's dispatch type allows it. Navigation pauses the shown child, has the subclass display
 * the next view, then resumes it. updateStack swaps the child list at runtime and keeps
 * controllers whose page id survives.
 */
package com.evtanix.lib.uiframework.uicontroller;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.evtanix.app.event.param.EQParam;
import com.evtanix.lib.uiframework.HXUIControllerFactory;
import com.evtanix.lib.uiframework.HXUIManager;
import com.evtanix.lib.uiframework.event.HXIntent;
import com.evtanix.lib.uiframework.extention.PageStack;
import com.evtanix.lib.uiframework.node.EQPageNode;
import com.evtanix.lib.uiframework.utils.Log4Lib;
import com.evtanix.plat.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Page容器基类
 */
public abstract class HXPageContainer extends HXUIController {

    private static final String TAG = "HXPageContainer";
    /**
     * Obtained in onCreate from the page_container view and set to null again in onViewReset;
     * changeCurrentSubUIControllerInternal and dispatchParamToChild(child, param) call it without
     * a null check.
     */
    private IHXPageContainerDelegate mHXPageContainerDelegate;

    /* 子页面Node集合 */
    protected List<EQPageNode> mSubNodeList = new ArrayList<>();
    /* 子UIController集合，和mSubNodeList顺序一一对应 */
    protected SparseArray<HXUIController> mSubUIControllerList = new SparseArray<>();
    protected int mCurrentSubIndex = -1; // 用于记录当前显示的UIController在mSubNodeList里的索引
    /**
     * Despite its name, keys are child page ids (node types) and values are indices into
     * mSubNodeList; lookups use -1 for an unknown id. Example: children of types [7, 9] give 7→0
     * and 9→1.
     */
    private SparseIntArray mIndexToIdMap = new SparseIntArray();

    /**
     * 创建子页面UIController的Intent
     */
    public HXIntent createSubIntent(int subPageId) {
        HXIntent parentIntent = getIntent();
        HXIntent subIntent = new HXIntent(parentIntent);
        // Starts with no param, so a child only receives the parent's param when the dispatch type
        // below selects it.
        subIntent.setParam(null);
        EQParam param = parentIntent.getParam();
        if (param != null) {
            // Type 1 passes the param to the current child only, type 2 to every child, and type 3
            // to the children listed in the param's dispatch ids; any other value passes nothing.
            switch (getParamDispatchType(param)) {
                case 1:
                    // Expects mCurrentSubIndex to be set already, because getCurrentSubNode
                    // returns null for an invalid index.
                    if (subPageId == getCurrentSubNode().getType()) {
                        subIntent.setParam(param);
                    }
                    break;
                case 2:
                    subIntent.setParam(param);
                    break;
                case 3:
                    // A null dispatch id list means no child gets the param; the loop stops at the
                    // first matching id.
                    int[] dispatchIds = param.getDispatchIds();
                    if (dispatchIds != null) {
                        for (int id : dispatchIds) {
                            if (id == subPageId) {
                                subIntent.setParam(param);
                                break;
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        return subIntent;
    }

    /**
     * 创建子页面UIController
     *
     * @param index 子页面在mSubNodeList里的索引
     */
    public HXUIController createSubUIController(int index) {
        // The index must be within mSubNodeList. The new controller is created with this container
        // as its parent controller and gets its own filtered intent.
        int subPageId = mSubNodeList.get(index).getType();
        HXUIController subUIController = HXUIControllerFactory.
                createUIControllerWithController(getUIManager(), subPageId, createSubIntent(subPageId), this);
        return subUIController;
    }

    public final boolean isValidIndex(int index) {
        return index >= 0 && index < mSubNodeList.size();
    }

    public int findUIControllerIndex(int id) {
        // Returns -1 when the id is not a child of this container; initCurrentSubIndex relies on
        // that value.
        return mIndexToIdMap.get(id, -1);
    }

    public EQPageNode getCurrentSubNode() {
        // Returns null instead of throwing when mCurrentSubIndex is -1 or out of range.
        return getSubNodeByIndex(mCurrentSubIndex);
    }

    public HXUIController getCurrentSubUIController() {
        // Unlike getCurrentSubNode, this throws IllegalArgumentException for an invalid index and
        // creates the controller on first access.
        return getSubUIControllerByIndex(mCurrentSubIndex);
    }

    public EQPageNode getSubNodeById(int nodeId) {
        int index = mIndexToIdMap.get(nodeId, -1);
        if (index != -1) {
            return getSubNodeByIndex(index);
        }
        return null;
    }

    public EQPageNode getSubNodeByIndex(int index) {
        if (this.isValidIndex(index)) {
            return this.mSubNodeList.get(index);
        }
        return null;
    }

    public HXUIController getSubUIControllerById(int id) {
        int index = mIndexToIdMap.get(id, -1);
        if (index != -1) {
            return getSubUIControllerByIndex(index);
        }
        // An unknown id is logged and yields null; updateStack checks for this case.
        Log4Lib.e(TAG, "getSubUIControllerById(): can not find the uicontroller:" + id);
        return null;
    }

    public HXUIController getSubUIControllerByIndex(int index) {
        // Rejecting the index here keeps the lazy creation below from reading outside
        // mSubNodeList.
        if (!this.isValidIndex(index)) {
            throw new IllegalArgumentException("index is out of subUIControllerList's size:" + mSubNodeList.size());
        }
        HXUIController uiController = mSubUIControllerList.get(index);
        // Lazy creation: the controller is built once and cached under its index, so later calls
        // return the same instance.
        if (uiController == null) {
            uiController = this.createSubUIController(index);
            mSubUIControllerList.put(index, uiController);
        }
        return uiController;
    }

    public SparseArray<HXUIController> getSubUIControllerList() {
        // Checks only the counts. When they differ, every missing index from 0 to size-1 is
        // filled, so afterwards get(i) works for each index in the list.
        if (mSubUIControllerList.size() != mSubNodeList.size()) {
            for (int i = 0; i < mSubNodeList.size(); i++) {
                HXUIController uiController = mSubUIControllerList.get(i);
                if (uiController == null) {
                    uiController = createSubUIController(i);
                    mSubUIControllerList.put(i, uiController);
                }
            }
        }
        return mSubUIControllerList;
    }

    public List<EQPageNode> getSubNodeList() {
        return mSubNodeList;
    }

    /**
     * 加载子页面Node
     */
    public List<EQPageNode> loadPageNodesFromIds(int[] ids) {
        List<EQPageNode> nodes = new ArrayList<>();
        // ids must not be null. Any id without a page node aborts the whole load with a
        // RuntimeException, so no partial list is returned.
        for (int i = 0; i < ids.length; i++) {
            int subPageId = ids[i];
            EQPageNode childNode = HXUIManager.getNodeManager().getPage(subPageId);
            if (childNode == null) {
                throw new RuntimeException("Cannot find the page node:" + subPageId);
            }
            nodes.add(childNode);
        }
        return nodes;
    }

    /**
     * 制造index和pageNode ID的映射关系
     */
    public void mapIndexToId() {
        // Rebuilt from scratch, so ids that are no longer children disappear. If a page type
        // appears twice, the later index wins.
        mIndexToIdMap = new SparseIntArray(mSubNodeList.size());
        for (int i = 0; i < mSubNodeList.size(); i++) {
            EQPageNode pageNode = mSubNodeList.get(i);
            mIndexToIdMap.put(pageNode.getType(), i);
        }
    }

    /**
     * 根据子页面ID跳转
     */
    public void navigateById(int id) {
        // An id that is not a child is ignored and nothing changes.
        int index = mIndexToIdMap.get(id, -1);
        if (index != -1) {
            this.navigateByIndex(index);
        }
    }

    /**
     * 根据子页面的Index跳转
     */
    public void navigateByIndex(int index) {
        // Does nothing when the index is already current or out of range. The old child is paused
        // before the view switch, and mCurrentSubIndex is updated before dispatchParamToChild so
        // the hook sees the new child as current.
        if (index != mCurrentSubIndex && isValidIndex(index)) {
            // 暂停当前子页面
            HXUIController curUIController = getCurrentSubUIController();
            HXUIController nextUIController = getSubUIControllerByIndex(index);
            if (curUIController != null && curUIController != nextUIController) {
                // Only a child in state 2 gets event 3, so an already paused or fresh child is not
                // paused twice.
                if (curUIController.getState() == 2) {
                    curUIController.dispatchLifecycleEvent(3);
                }
            }
            this.displaySubView(index, nextUIController.getView());
            this.mCurrentSubIndex = index;
            dispatchParamToChild();
            // 显示下一个子页面
            nextUIController.dispatchLifecycleEvent(2);
        }
    }

    /**
     * 绑定容器代理
     */
    public abstract void attachDelegate(IHXPageContainerDelegate pageContainerDelegate);


    /**
     * 将生命周期事件分发给所有已创建的子UIController
     */
    @Override
    public void onActivity() {
        // Iterates only over entries that already exist, so children that were never created do
        // not receive event 5.
        super.onActivity();
        if (mSubUIControllerList != null) {
            for (int i = 0; i < mSubUIControllerList.size(); i++) {
                mSubUIControllerList.valueAt(i).dispatchLifecycleEvent(5);
            }
        }
    }

    /**
     * Unlike navigateByIndex, this also runs when the index is unchanged. In that case the child
     * is set to state 3 directly, and the delegate is told about the page only when the index
     * actually changed. Event 2 is never dispatched here.
     */
    public void changeCurrentSubUIControllerInternal(int newIndex) {
        int oldIndex = mCurrentSubIndex;
        if (isValidIndex(newIndex)) {
            // 暂停当前子页面
            HXUIController curUIController = getCurrentSubUIController();
            HXUIController nextUIController = getSubUIControllerByIndex(newIndex);
            if (curUIController != null && curUIController != nextUIController) {
                if (curUIController.getState() == 2) {
                    curUIController.dispatchLifecycleEvent(3);
                }
            }
            // 显示下一个子页面
            this.displaySubView(newIndex, nextUIController.getView());
            mCurrentSubIndex = newIndex;
            if (oldIndex == newIndex) {
                nextUIController.setState(3);
            }
            //委托代理，分发事件
            if (oldIndex != newIndex) {
                this.mHXPageContainerDelegate.dispatchPageEvent(newIndex);
            }
        }
    }

    /**
     * 点选一个子页面，并显示出来
     */
    public abstract void displaySubView(int index, View view);

    /**
     * 获取分发类型
     */
    public abstract int getParamDispatchType(EQParam param);

    /**
     * UI进到后台，将当前正在显示的view生命周期切换到back_group
     */
    @Override
    public void onBackground() {
        super.onBackground();
        // Pauses only a child currently in state 2; children in other states are left as they are.
        HXUIController currentSubUIController = getCurrentSubUIController();
        if (currentSubUIController != null && currentSubUIController.getState() == 2) {
            currentSubUIController.dispatchLifecycleEvent(3);
        }
    }

    /**
     * UI创建：加载子页面Node，制造index和pageNode ID的映射关系，记录当前显示的子页面索引
     */
    @Override
    public void onCreate() {
        super.onCreate();
        View createdView = getView();
        // If the layout's page_container view does not provide a delegate, onCreate returns early,
        // leaving no child nodes loaded and the delegate null.
        View rootView = createdView.findViewById(R.id.page_container);
        if (rootView instanceof IHXPageContainerDelegateProvider) {
            mHXPageContainerDelegate = ((IHXPageContainerDelegateProvider) rootView).get();
            if (mHXPageContainerDelegate == null) {
                throw new RuntimeException("The page:" + getId() + "'s layout don't have a IHXPageContainerDelegate, please check!");
            }
        } else {
            return;
        }
        // Nodes and the id map must be loaded first, because initCurrentSubIndex looks up the
        // target page id in the map.
        loadSubNodes();
        initCurrentSubIndex();
        /*
          在调用attachDelegate方法之前  mCurrentSubIndex 必须有值
         */
        attachDelegate(mHXPageContainerDelegate);
    }

    @Override
    public void onForeground() {
        super.onForeground();
        HXUIController currentSubUIController = getCurrentSubUIController();
        if (currentSubUIController != null) {
            // A child in state 1 has not shown its view yet, so the view is displayed before event
            // 2; a child in state 3 only needs event 2.
            if (currentSubUIController.getState() == 1) {
                // 首次加载UIController
                displaySubView(mCurrentSubIndex, currentSubUIController.getView());
                currentSubUIController.dispatchLifecycleEvent(2);
            } else if (currentSubUIController.getState() == 3) {
                // 回到前台
                currentSubUIController.dispatchLifecycleEvent(2);
            }
        }
    }

    @Override
    public void onRemove() {
        super.onRemove();
        // 销毁处于后台或尚未显示的子页面
        HXUIController uiController;
        // Only children in state 3 or 1 get event 4 here; a child in state 2 is not sent event 4
        // by this loop.
        for (int i = 0; i < mSubUIControllerList.size(); i++) {
            uiController = mSubUIControllerList.valueAt(i);
            if (uiController != null
                    && (uiController.getState() == 3
                    || uiController.getState() == 1)) {
                uiController.dispatchLifecycleEvent(4);
            }
        }
    }

    @Override
    public void onViewReset() {
        super.onViewReset();
        // Saves the shown child's page type as the target page id before clearing, so the next
        // initCurrentSubIndex selects the same child again.
        getIntent().setTargetPageId(getCurrentSubNode().getType());
        mSubNodeList.clear();
        mSubUIControllerList.clear();
        mIndexToIdMap.clear();
        mHXPageContainerDelegate = null;
    }


    /**
     * Fallback order is target page id, then this node's priority, then 0. Example: target id 42
     * is not a child, so the index is -1, then priority 1 gives index 1. The priority is used as
     * an index without a range check.
     */
    public final void initCurrentSubIndex() {
        // 记录当前显示的子页面索引
        mCurrentSubIndex = this.findUIControllerIndex(getIntent().getTargetPageId());
        if (mCurrentSubIndex == -1) {
            // 若没有指定加载子页面，加载默认子页面
            mCurrentSubIndex = this.getNode().getPriority();
        }
        if (mCurrentSubIndex == -1) {
            // 若没有默认子页面，加载第一个
            mCurrentSubIndex = 0;
        }
    }


    public final void loadSubNodes() {

        // Appends without clearing, so it relies on the lists being empty (onViewReset clears
        // them). Position i in this node's sub page list becomes index i, which keeps the map and
        // the list aligned.
        int subPageCount = this.getNode().getSubPageCount();

        for (int i = 0; i < subPageCount; i++) {
            // 加载子页面Node

            int subPageId = this.getNode().getSubPage(i).getType();

            EQPageNode subNode = HXUIManager.getNodeManager().getPage(subPageId);

            if (subNode == null) {
                throw new RuntimeException("The node type is error,should be page,please check the node:" + subPageId);
            }

            mSubNodeList.add(subNode);
            mIndexToIdMap.put(subPageId, i);

        }
    }

    @Override
    public void updateIntent(HXIntent intent) {
        // Each created child gets a fresh filtered sub intent built from the new parent intent,
        // keyed by the child's id, so the param routing is evaluated again.
        super.updateIntent(intent);
        HXUIController uiController;
        HXIntent subIntent;
        for (int i = 0; i < mSubUIControllerList.size(); i++) {
            uiController = mSubUIControllerList.valueAt(i);
            subIntent = this.createSubIntent(uiController.getId());
            uiController.updateIntent(subIntent);
        }
    }

    /**
     * 分发接口参数给子View
     */
    public void dispatchParamToChild() {

    }

    /**
     * 分发给child
     */
    public void dispatchParamToChild(HXUIController subUIController, EQParam param) {
        //re-dispatch the event param
        param.recordDispatchedId(subUIController.getId());
        // The child's id has already been recorded, so hasDispatched reports it even when the
        // delegate consumes the param. Event 6 with the param is sent only when the delegate
        // returns false.
        if (!this.mHXPageContainerDelegate.handlePageParam(subUIController, param)) {
            subUIController.dispatchLifecycleEvent(6, param);
        }
    }


    /**
     * 动态更新—— 更新Stack的操作
     *
     * @param ids         新的子页面ID列表
     * @param activeIndex 需要显示的子页面索引
     * @param isUseIndex  是否直接使用activeIndex作为当前索引
     */
    public void updateStack(int[] ids, int activeIndex, boolean isUseIndex, PageStack.OnUpdateListener onUpdateListener) {
        // Invalid input returns silently and leaves the stack unchanged.
        if (ids == null || activeIndex >= ids.length || activeIndex < 0) {
            return;
        }

        //记录当前的ID位置
        int curId = this.getCurrentSubUIController().getId();
        //加载新的子页面Node
        mSubNodeList = loadPageNodesFromIds(ids);
        // The map is rebuilt for the new ids before classifying the old controllers, so the
        // membership checks below use the new list.
        mapIndexToId();
        List<HXUIController> willRemoveControllers = new ArrayList<>();
        List<HXUIController> willKeepControllers = new ArrayList<>();
        //将mSubUIControllerList备份
        for (int i = 0; i < mSubUIControllerList.size(); i++) {
            HXUIController uiController =
                    mSubUIControllerList.valueAt(i);

            // A controller whose id is missing from the new list is scheduled for teardown; the
            // others are reused.
            if (mIndexToIdMap.indexOfKey(uiController.getId()) < 0) {
                //准备删除的
                willRemoveControllers.add(uiController);
            } else {
                willKeepControllers.add(uiController);
            }
        }

        //清空旧的子UIController集合
        mSubUIControllerList.clear();
        //重建控制器
        for (HXUIController uiController : willKeepControllers) {
            // Kept controllers are stored again under their new index. Example: old ids [5,6,7]
            // and new ids [7,5] put 7 at key 0 and 5 at key 1, and 6 is removed.
            mSubUIControllerList.put(mIndexToIdMap.get(uiController.getId()), uiController);
        }

        // Otherwise the previously shown page keeps focus at its new position. If that page was
        // dropped, activeIndex is used.
        if (isUseIndex) {
            mCurrentSubIndex = activeIndex;
        } else {
            mCurrentSubIndex = mIndexToIdMap.get(curId, activeIndex);
        }

        // Runs after the new lists and index are in place but before the dropped controllers are
        // torn down.
        if (null != onUpdateListener) {
            onUpdateListener.onUpdate();
        }

        for (HXUIController uiController : willRemoveControllers) {
            // State 2 falls through, so the controller is backgrounded and then removed. States 3
            // and 1 are only removed, and other states are left alone.
            switch (uiController.getState()) {
                case 2:
                    uiController.onBackground();
                    // 切到后台后继续移除
                case 3:
                case 1:
                    uiController.onRemove();
                    break;
            }
        }
        // Only when the container itself is in state 2: the old current child is backgrounded if
        // it is still present and no longer current, then the new current child is shown if it is
        // in state 1 or 3.
        if (getState() == 2) {
            HXUIController uiController;
            uiController = getSubUIControllerById(curId);
            HXUIController currentSubUIController = getCurrentSubUIController();
            if (uiController != null && uiController.getId() != currentSubUIController.getId() &&
                    uiController.getState() == 2) {
                uiController.onBackground();
            }
            int state = currentSubUIController.getState();
            if (state == 1 || state == 3) {
                // 显示当前子页面
                displaySubView(mCurrentSubIndex, currentSubUIController.getView());
                currentSubUIController.onForeground();
            }
        }
    }
}
