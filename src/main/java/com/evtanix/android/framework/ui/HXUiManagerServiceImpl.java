/*
 * Creates one BaseUiManager per container and keeps it in step with that container's androidx
 * lifecycle. attachHXUiContainer registers this service as an observer; onCreated waits for the
 * background initialisation started by init, picks a portrait, land or single manager from the
 * container's type, and maps it by LifecycleOwner in insertion order. Start and resume make the
 * owner's manager current, pause and resume drive its ui, destroy tears it down and unmaps it, and
 * each step notifies the registered IUiManagerChangedListeners. Managers whose getStackCount()
 * equals MAIN_MANAGER_TYPE also receive activity state codes 1, 3, 4, 5, 6 and 7 for create,
 * start, resume, pause, stop and destroy.
 */
package com.evtanix.android.framework.ui;

import android.app.Activity;
import android.app.Application;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.evtanix.android.framework.provider.ui.HXParam;
import com.evtanix.android.framework.provider.ui.HXUiManagerSpec;
import com.evtanix.android.framework.provider.ui.IConfigFunHandler;
import com.evtanix.android.framework.provider.ui.IHXUiContainer;
import com.evtanix.android.framework.provider.ui.IHXUiManager;
import com.evtanix.android.framework.provider.ui.IHXUiManagerService;
import com.evtanix.android.framework.provider.ui.IPageNaviSelectListener;
import com.evtanix.android.framework.provider.ui.IUiManagerChangedListener;
import com.evtanix.android.framework.ui.util.HXLog;
import com.evtanix.lib.uiframework.HXUIManager;
import com.evtanix.lib.uiframework.UIControllerLifecycleListener;
import com.evtanix.lib.uiframework.node.EQMenuItemNode;
import com.evtanix.lib.uiframework.node.EQMenuNode;
import com.evtanix.lib.uiframework.node.EQNodeManager;
import com.evtanix.lib.uiframework.node.EQSubPageNode;
import com.evtanix.lib.uiframework.uicontroller.HXPageContainer;
import com.evtanix.lib.utils.ThreadUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import unnamed.BaseUiManager;
import unnamed.LandUiManager;
import unnamed.PageSavingController;
import unnamed.PortraitUiManager;
import unnamed.SingleUiManager;

/**
 * Desc: 创建uiManager
 */
public final class HXUiManagerServiceImpl implements IHXUiManagerService, LifecycleObserver {

    /** log tag． */
    private static final String TAG = "HXUiManagerService";

    /**
     * Private event codes used only to pick the listener callback in notifyGlobalUiManagerChanged.
     */
    private static final int EVENT_ON_CREATED = 0x01;
    private static final int EVENT_ON_DESTROYED = 0x02;
    private static final int EVENT_ON_PAUSED = 0x03;
    private static final int EVENT_ON_STARTED = 0x04;
    private static final int EVENT_ON_RESUMED = 0x05;

    /**全局application实例*/
    private Application mApplication;
    /**当前IHXUiManager实例*/
    private IHXUiManager mCurrentUiManager;
    /**IHXUiManager实现对象Map
     * key  LifecycleOwner activity加入LifecycleOwner, 使manager与Lifecycle关联*/
    private final LinkedHashMap<LifecycleOwner, BaseUiManager> mLifecycleUiManagerMap = new LinkedHashMap<>();
    /**界面生命周期监听*/
    private final List<UIControllerLifecycleListener> mUiControllerLifecycleListeners = new Vector<>(3);
    /**全局横竖屏切换管理实现*/
    private PageOrientationSwitcher mScreenManager;
    /**全局uiManager监听*/
    private final List<IUiManagerChangedListener> mUiManagerChangedListeners = new ArrayList<>();

    /**
     * Set only by init; stays null after initImmediate, in which case onCreated does not wait.
     */
    private Future<?> mInitFuture = null;

    /**全局页面跳转实现类*/
    private PageJumpManager mPageJumpManager = new PageJumpManager();
    /**全局页面导航选择监听集合*/
    private List<IPageNaviSelectListener> mPageNaviSelectListeners = new ArrayList<>();

    @Override
    public void init(Application application) {
        // mApplication is assigned before submitting, so the background task reads the application
        // it was given.
        mApplication = application;
        mInitFuture = ThreadUtils.getExecutor().submit(this::initUiManagerService);
    }

    @Override
    public void initImmediate(Application application) {
        mApplication = application;
        // Same work as init but on the calling thread, so the framework is ready when this
        // returns.
        initUiManagerService();
    }

    /**
     * HXUIManager.init runs before loadResources; the orientation switcher is created only once,
     * so a second run after a failed or cancelled background init keeps an existing one.
     */
    private void initUiManagerService() {
        HXUIManager.init(mApplication);
        HXUIManager.loadResources();
        if (mScreenManager == null) {
            mScreenManager = new PageOrientationSwitcher(mPageJumpManager);
        }
    }

    @Override
    public void setCurUiManager(IHXUiManager uiManager) {
        // A null manager is ignored and the previous current manager stays.
        if (uiManager == null) {
            return;
        }
        mCurrentUiManager = uiManager;
        // The switcher gets the manager only once initialisation has created it.
        if (mScreenManager != null) {
            mScreenManager.setUiManager(uiManager);
        }
        // reset runs on every call, even when the same manager is set again on both start and
        // resume.
        mCurrentUiManager.reset();
    }

    @Override
    public IHXUiManager getCurUiManager() {
        return mCurrentUiManager;
    }

    @Override
    public int getActivityState() {
        // Uses the most recently registered main-type manager.
        IHXUiManager uiManager = getLastUiManagerByType(HXUiConstants.MAIN_MANAGER_TYPE);
        if (uiManager != null) {
            return uiManager.getActivityState();
        } else {
            return HXUiConstants.DEFAULT_STATE;
        }
    }

    @Override
    public IHXUiManager getUiManagerByType(int type) {
        for (IHXUiManager uiManager : mLifecycleUiManagerMap.values()) {
            // Matches the manager's stack count against the type and returns the first match in
            // insertion order; getLastUiManagerByType returns the last. Example: main managers A
            // then B, so this returns A and getLastUiManagerByType returns B.
            if (uiManager != null && uiManager.getStackCount() == type) {
                return uiManager;
            }
        }
        return null;
    }

    @Override
    public void addUiManagerChangedListener(IUiManagerChangedListener uiManagerChangedListener) {
        // Duplicates, judged by equals, are added only once.
        if (!mUiManagerChangedListeners.contains(uiManagerChangedListener)) {
            mUiManagerChangedListeners.add(uiManagerChangedListener);
        }
    }

    @Override
    public void destroy() {
        // A pending background init is cancelled with interruption before the maps and listeners
        // are cleared.
        if (mInitFuture != null && !mInitFuture.isDone()) {
            mInitFuture.cancel(true);
        }
        mCurrentUiManager = null;
        mLifecycleUiManagerMap.clear();
        mPageNaviSelectListeners.clear();
    }

    private void notifyGlobalUiManagerChanged(BaseUiManager baseUiManager, int eventCode) {
        for (IUiManagerChangedListener changedListener : mUiManagerChangedListeners) {
            // STARTED and RESUMED both map to onUiManagerActivated, and DESTROYED calls
            // onUiManagerDetached before onUiManagerClosed.
            switch (eventCode) {
                case EVENT_ON_DESTROYED:
                    changedListener.onUiManagerDetached(baseUiManager);
                    changedListener.onUiManagerClosed(baseUiManager);
                    break;
                case EVENT_ON_CREATED:
                    changedListener.onUiManagerAttached(baseUiManager);
                    break;
                case EVENT_ON_PAUSED:
                    changedListener.onUiManagerDeactivated(baseUiManager);
                    break;
                case EVENT_ON_STARTED:
                case EVENT_ON_RESUMED:
                    changedListener.onUiManagerActivated(baseUiManager);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void attachHXUiContainer(IHXUiContainer uiContainer) {
        if (uiContainer != null) {
            // Once registered, androidx brings the observer up to the lifecycle's current state,
            // so a container attached late still gets ON_CREATE and the following events.
            uiContainer.getLifecycle().addObserver(this);
        }
    }

    public IHXUiManager getLastUiManagerByType(int uiManagerType) {
        IHXUiManager uiManager = null;
        for (IHXUiManager manager : mLifecycleUiManagerMap.values()) {
            if (manager != null && manager.getStackCount() == uiManagerType) {
                uiManager = manager;
            }
        }
        return uiManager;
    }

    @Override
    public void setConfigFunHandler(IConfigFunHandler handler) {
        // Static on PageOrientationSwitcher, so it applies whether or not initialisation has
        // created the switcher yet.
        PageOrientationSwitcher.setConfigFunHandler(handler);
    }

    /**
     *
     * @param isClickToChanged 点击切换横竖屏
     */
    @Deprecated
    public void handleIsClickToChanged(boolean isClickToChanged){
        // mScreenManager is null until initUiManagerService has run, so this must be called after
        // initialisation.
        mScreenManager.onOrientationChanged(isClickToChanged);
    }

    @Override
    public boolean isInEQMenuNode(int uiManagerType, int menuId, int nodeId) {
        // A missing node manager or menu gives false.
        EQNodeManager eqNodeManager = HXUIManager.getNodeManager();
        if (eqNodeManager == null) {
            return false;
        }
        EQMenuNode eqMenuNode = eqNodeManager.getMenu(menuId);
        if (eqMenuNode != null) {
            int childCount = eqMenuNode.getItemCount();
            EQMenuItemNode eqMenuItemNode;
            for (int i = 0; i < childCount; i++) {
                eqMenuItemNode = eqMenuNode.getItem(i);
                // True only for an item whose type equals nodeId and whose range matches the
                // manager type; null items are skipped.
                if (eqMenuItemNode != null
                        && eqMenuItemNode.getType() == nodeId
                        && eqMenuItemNode.matchesRange(uiManagerType)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean isInEQMenuNodeList(int uiManagerType, int menuId) {
        EQNodeManager eqNodeManager = HXUIManager.getNodeManager();
        if (eqNodeManager == null) {
            return false;
        }
        EQMenuNode eqMenuNode = eqNodeManager.getMenu(menuId);
        if (eqMenuNode != null) {
            int childCount = eqMenuNode.getItemCount();
            EQMenuItemNode eqMenuItemNode;
            for (int i = 0; i < childCount; i++) {
                eqMenuItemNode = eqMenuNode.getItem(i);
                // True as soon as any non-null item's range matches the manager type, whatever its
                // type.
                if (eqMenuItemNode != null && eqMenuItemNode.matchesRange(uiManagerType)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void addGlobalPageContainerSelectListener(IPageNaviSelectListener listener) {
        // No duplicate check here, so a listener added twice is notified twice per selection.
        mPageNaviSelectListeners.add(listener);
    }

    @Override
    public void removeGlobalPageContainerSelectListener(IPageNaviSelectListener listener) {
        mPageNaviSelectListeners.remove(listener);
    }

    @Override
    public void addInitUiControllerLifecycleListener(UIControllerLifecycleListener listener) {
        // The same Vector is handed to every manager built in onCreated.
        if (!mUiControllerLifecycleListeners.contains(listener)) {
            mUiControllerLifecycleListeners.add(listener);
        }
    }

    @Override
    public void notifyGlobalPageContainerSelect(HXPageContainer pageContainer, int oldPosition, int position) {
        EQSubPageNode oldSubPageNode = pageContainer.getNode().getSubPage(oldPosition);
        EQSubPageNode subPageNode = pageContainer.getNode().getSubPage(position);
        // Listeners are notified only when both the old and new positions resolve to sub pages.
        if (oldSubPageNode != null && subPageNode != null) {
            for (IPageNaviSelectListener selectListener : mPageNaviSelectListeners) {
                selectListener.onPageNaviSelect(pageContainer, oldPosition, position, oldSubPageNode, subPageNode);
            }
        }
    }

    // 生命周期回调函数Start
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreated(LifecycleOwner lifecycleOwner) {
        HXLog.logTaggedVerbose(TAG, "lifecycle onCreated, " + lifecycleOwner.toString());
        // Blocks until background initialisation ends; if it threw or the wait was interrupted,
        // initialisation is run again here on this thread.
        if (mInitFuture != null) {
            try {
                mInitFuture.get();
            } catch (ExecutionException | InterruptedException ee) {
                HXLog.logThrowable(ee);
                initUiManagerService();
            }
        }
        // A manager already mapped to this owner is reused rather than rebuilt.
        BaseUiManager baseUiManager = mLifecycleUiManagerMap.get(lifecycleOwner);
        if (!(lifecycleOwner instanceof IHXUiContainer)) {
            throw new IllegalArgumentException("lifecycleOwner must implements IHXUiContainer");
        }
        IHXUiContainer uiContainer = (IHXUiContainer) lifecycleOwner;
        if (baseUiManager == null) {
            int type = uiContainer.getHXUiManagerType();
            Activity activity = uiContainer.getAttachActivity();
            HXLog.logTaggedVerbose(TAG, "create uiManager, type = " + type + ", activity = " + activity);
            // Extracted value 2 gives PortraitUiManager, 1 gives LandUiManager, 0 gives
            // SingleUiManager; any other value throws.
            if (HXUiManagerSpec.extractValue(type) == 2) {
                baseUiManager = new PortraitUiManager(activity, mUiControllerLifecycleListeners, mPageJumpManager, type);
            } else if (HXUiManagerSpec.extractValue(type) == 1) {
                baseUiManager = new LandUiManager(activity, mUiControllerLifecycleListeners, mPageJumpManager, type);
            } else if (HXUiManagerSpec.extractValue(type) == 0) {
                baseUiManager = new SingleUiManager(activity, mUiControllerLifecycleListeners, mPageJumpManager, type);
            }
            if (baseUiManager == null) {
                throw new IllegalArgumentException("no support this type");
            }
            // 需要设置宿主fragment
            baseUiManager.setHostFragment(uiContainer.getAttachFragment());
            mLifecycleUiManagerMap.put(lifecycleOwner, baseUiManager);
        }
        // Registered on every ON_CREATE and unregistered in onDestroyed.
        mApplication.registerComponentCallbacks(baseUiManager);
        HXParam hxParam = uiContainer.getHXParam();
        baseUiManager.setupUi(uiContainer.getHXViewHandler(), uiContainer.getViewFactory(), uiContainer.getUIControllerFactory(), uiContainer,
                hxParam);
        // The container learns of its manager before the global listeners are told it is attached.
        uiContainer.onHXUiManagerCreated(baseUiManager);
        notifyGlobalUiManagerChanged(baseUiManager, EVENT_ON_CREATED);
        if (baseUiManager.getStackCount() == HXUiConstants.MAIN_MANAGER_TYPE) {
            baseUiManager.setActivityState(1);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStarted(LifecycleOwner lifecycleOwner) {
        HXLog.logTaggedVerbose(TAG, "lifecycle onStarted, " + lifecycleOwner.toString());
        BaseUiManager baseUiManager = mLifecycleUiManagerMap.get(lifecycleOwner);
        if (baseUiManager != null) {
            // A manager with stack count 1 is cast to LandUiManager and given the activity of the
            // most recent main-type manager, if one exists.
            final IHXUiManager portraitUiManager = getLastUiManagerByType(HXUiConstants.MAIN_MANAGER_TYPE);
            if (baseUiManager.getStackCount() == 1
                    && portraitUiManager != null) {
                ((LandUiManager) baseUiManager).setPortraitActivity(portraitUiManager.getActivity());
            }
            // The started manager becomes current, which also resets it.
            setCurUiManager(baseUiManager);
            notifyGlobalUiManagerChanged(baseUiManager, EVENT_ON_STARTED);
            if (baseUiManager.getStackCount() == HXUiConstants.MAIN_MANAGER_TYPE) {
                baseUiManager.setActivityState(3);
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPaused(LifecycleOwner lifecycleOwner) {
        HXLog.logTaggedVerbose(TAG, "lifecycle onPaused, " + lifecycleOwner.toString());
        BaseUiManager baseUiManager = mLifecycleUiManagerMap.get(lifecycleOwner);
        if (baseUiManager != null) {
            // The state is recorded before pauseUi runs.
            if (baseUiManager.getStackCount() == HXUiConstants.MAIN_MANAGER_TYPE) {
                baseUiManager.setActivityState(5);
            }
            baseUiManager.pauseUi();
            notifyGlobalUiManagerChanged(baseUiManager, EVENT_ON_PAUSED);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResumed(LifecycleOwner lifecycleOwner) {
        HXLog.logTaggedVerbose(TAG, "lifecycle onResumed, " + lifecycleOwner.toString());
        BaseUiManager baseUiManager = mLifecycleUiManagerMap.get(lifecycleOwner);
        if (baseUiManager != null) {
            // A resumed manager becomes current again, and for the main type it is cast to
            // PageSavingController to release resources and the switcher state is reset, all
            // before resumeUi.
            setCurUiManager(baseUiManager);
            notifyGlobalUiManagerChanged(baseUiManager, EVENT_ON_RESUMED);
            if (baseUiManager.getStackCount() == HXUiConstants.MAIN_MANAGER_TYPE) {
                baseUiManager.setActivityState(4);
                ((PageSavingController) baseUiManager).releaseResources();
                if (mScreenManager != null) {
                    mScreenManager.resetState();
                }
            }
            baseUiManager.resumeUi();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStopped(LifecycleOwner lifecycleOwner) {
        HXLog.logTaggedVerbose(TAG, "lifecycle onStopped, " + lifecycleOwner.toString());
        // Stop only updates the activity state; the manager stays mapped.
        setActivityState(lifecycleOwner, 6);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroyed(LifecycleOwner lifecycleOwner) {
        HXLog.logTaggedVerbose(TAG, "lifecycle onDestroyed, " + lifecycleOwner.toString());
        // State 7 is set first because setActivityState finds the manager through the map, which
        // is emptied below.
        setActivityState(lifecycleOwner, 7);
        BaseUiManager baseUiManager = mLifecycleUiManagerMap.get(lifecycleOwner);
        // After destroying the manager and notifying listeners, the service stops observing,
        // unmaps the owner and unregisters the component callbacks.
        if (baseUiManager != null) {
            baseUiManager.destroyManager();
            notifyGlobalUiManagerChanged(baseUiManager, EVENT_ON_DESTROYED);
            lifecycleOwner.getLifecycle().removeObserver(this);
            mLifecycleUiManagerMap.remove(lifecycleOwner);
            mApplication.unregisterComponentCallbacks(baseUiManager);
        }

    }

    /**
     * Only main-type managers record a state; owners with no mapped manager or another type are
     * ignored.
     */
    private void setActivityState(LifecycleOwner lifecycleOwner, int eventCode) {
        BaseUiManager baseUiManager = mLifecycleUiManagerMap.get(lifecycleOwner);
        if (baseUiManager != null
                && baseUiManager.getStackCount() == HXUiConstants.MAIN_MANAGER_TYPE) {
            baseUiManager.setActivityState(eventCode);
            HXLog.logTaggedVerbose(TAG, "mActivityState = " + eventCode);
        }
    }
    // 生命周期回调函数End

}
