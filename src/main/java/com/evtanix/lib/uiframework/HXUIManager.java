/*
 * Keeps the controller stacks of one activity or fragment host and drives navigation between them.
 * The Builder collects the collaborators, and the private constructor checks them, registers an
 * event store for this manager and builds either one stack or one stack per item of a menu node.
 * Navigation calls (openIntent, navigateBack, switchStack, setStackState) first build a
 * StackAdjustResult. dispatchAdjust then pauses and removes controllers, updates the current stack
 * index, and shows and resumes the entering controller through the displayer. At most one popup
 * can sit over a host controller, and host lifecycle callbacks go to that popup or to the current
 * controller. Static state holds the app context, the node manager that a multi-stack manager
 * reads its menu from, and a weak map of per-manager event stores that putEvent and observeEvent
 * share across all managers.
 */
package com.evtanix.lib.uiframework;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.evtanix.HXConfiguration;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.lib.uiframework.event.HXEvent;
import com.evtanix.lib.uiframework.event.HXIntent;
import com.evtanix.lib.uiframework.node.EQMenuItemNode;
import com.evtanix.lib.uiframework.node.EQMenuNode;
import com.evtanix.lib.uiframework.node.EQNodeManager;
import com.evtanix.lib.uiframework.node.EQPageNode;
import com.evtanix.lib.uiframework.uicontroller.HXDialog;
import com.evtanix.lib.uiframework.uicontroller.HXPage;
import com.evtanix.lib.uiframework.uicontroller.HXPageContainer;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.lib.uiframework.utils.Log4Lib;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 页面界面管理器
 * 提供对外的接口操作
 * 显示界面的方法，由IHXUIDisplayer接口回调给使用者
 */
@SuppressWarnings("unused")
public class HXUIManager implements LifecycleObserver {

    /**
     * 单栈模式
     */
    public static final int STACK_TYPE_SINGLE = 0;
    /**
     * 多栈模式
     */
    public static final int STACK_TYPE_MULTI = 1;

    /**
     * Either STACK_TYPE_SINGLE or STACK_TYPE_MULTI. validateStacks builds a stack list from the
     * menu node for every value other than single, and logs an error when the value is neither.
     */
    public int stackType;

    public @interface Type {
    }

    public @interface BackNavigationEvent {
    }

    /**
     * Actions passed to dispatchAdjust. NAVIGATE, BACK and SWITCH move the current stack index and
     * report listener actions 1, 3 and 2. RESET leaves the index and the listeners alone.
     */
    public static final int STACK_ACTION_NAVIGATE = 1;
    public static final int STACK_ACTION_BACK = 2;
    public static final int STACK_ACTION_SWITCH = 3;
    public static final int STACK_ACTION_RESET = 4;

    /**
     * 当前栈索引
     */
    public int currentStackIndex;
    /**
     * Stack index before the last stack change, -1 if none
     */
    public int previousStackIndex = -1;
    /**
     * 默认索引
     */
    public int defaultStackIndex;

    /**
     * Flags given to the default stack. In single mode they are passed as they are. In multi mode
     * a non-zero value replaces the menu item's priority for the default stack only.
     */
    public int defaultFlags;

    /**
     * Given only to the stack at defaultStackIndex when the stacks are built; every other stack
     * gets a null intent.
     */
    public HXIntent defaultIntent;

    public IViewFactory viewFactory;

    /**
     * Final and set once in the constructor; createBuilder copies the reference into a new
     * Builder.
     */
    public final IUIControllerFactory controllerFactory;

    /**
     * The constructor refuses a null displayer, and showController sends every page and dialog
     * through it.
     */
    public IHXUIDisplayer displayer;

    public IHolder holder;

    /**
     * 关联的Fragment
     */
    public Fragment holderFragment;
    /**
     * 持有者Activity
     */
    public Activity holderActivity;

    public static final String LOG_TAG = "HXUIManager";

    /**
     * 打开弹出窗口控制类
     */
    public HXUIController popupController;

    /**
     * popup的宿主
     */
    public HXUIController hostController;
    /**
     * 控制器堆栈列表
     */
    public List<HXUIControllerStack> controllerStacks;
    /**
     * 存放stackManager状态改变监听器
     */
    public List<StackChangeListener> stackChangeListeners;
    /**
     * 存放模板列表的节点
     */
    public EQMenuNode stackNode;
    /**
     * 摆放模板列表的容器
     */
    public int stackNodeId;

    /**
     * 生命周期监听器
     */
    public List<UIControllerLifecycleListener> lifecycleListeners;

    /**
     * When set, popups are shown and dismissed through it. When null, showPopup2 shows the popup
     * through showController and the displayer, and dismissPopup2 makes no dismiss call at all.
     */
    public IPopupDisplayer popupDisplayer;

    /**
     * Replaced on each showPopup2. dismissPopup2 calls it only when asked to.
     */
    public OnPopupDismissListener popupDismissListener;

    /**
     * Created by the constructor with this manager. The activity-result and permission methods
     * forward to it.
     */
    public HXActivityCompat activityCompat;

    /**
     * Consulted by handleBack and navigateTo. A null interceptor never blocks anything.
     */
    public INavigationInterceptor navigationInterceptor;

    /**
     * 推送事件存储容器
     */
    public static WeakHashMap<HXUIManager, ManagerEventStore> sManagerEventStores = new WeakHashMap<>();


    /**
     * Set by init and null before it.
     */
    public static Context sAppContext;

    /**
     * Created anew by every init call. initStackList, loadResources and addResources all go
     * through it.
     */
    public static EQNodeManager sNodeManager;

    /**
     * Reads the static field once into a local, so the null check and isLoaded work on the same
     * instance even if init runs concurrently.
     */
    public static boolean isNodeManagerReady() {
        EQNodeManager nodeManager = sNodeManager;
        return (nodeManager != null && nodeManager.isLoaded());
    }

    /**
     * When true, loadResources measures and logs how long parsing took.
     */
    public static boolean debugEnabled;

    /**
     * FLAG_NONE is 1 rather than 0 and FLAG_RESET is the next bit, 2, so both can be set in one
     * int.
     */
    public static final int FLAG_NONE = 1;
    public static final int FLAG_RESET = FLAG_NONE << 1;

    /**
     * 用来构造HXUIManager对象的静态内部类
     */
    public static class Builder {
        /**
         * Defaults to STACK_TYPE_SINGLE through the no-argument constructor, and defaultStackIndex
         * starts at 0. The other ints start at 0 and the references at null.
         */
        public int stackType;
        public Activity holderActivity;
        public int stackNodeId;

        /**
         * Must be set before build, or the manager's constructor throws IllegalArgumentException.
         */
        public IHXUIDisplayer displayer;
        public IPopupDisplayer popupDisplayer;
        public IHolder holder;
        public int defaultStackIndex;
        public int defaultFlags;
        public HXIntent defaultIntent;
        public List<StackChangeListener> stackChangeListeners;
        public List<UIControllerLifecycleListener> lifecycleListeners;

        public IUIControllerFactory controllerFactory;
        public IViewFactory viewFactory;
        public Fragment holderFragment;
        /**
         * When set, the built manager adds itself as an observer, so its ON_RESUME, ON_PAUSE and
         * ON_DESTROY handlers run with this lifecycle.
         */
        public Lifecycle lifecycle;

        public INavigationInterceptor navigationInterceptor;

        /**
         * These static readers let the manager's private constructor pull each setting out of the
         * builder.
         */
        public static int getStackType(Builder builder) {
            return builder.stackType;
        }

        public static Activity getHolderActivity(Builder builder) {
            return builder.holderActivity;
        }

        public static IViewFactory getViewFactory(Builder builder) {
            return builder.viewFactory;
        }

        public static IUIControllerFactory getControllerFactory(Builder builder) {
            return builder.controllerFactory;
        }

        public static Lifecycle getLifecycle(Builder builder) {
            return builder.lifecycle;
        }

        public static INavigationInterceptor getNavigationInterceptor(Builder builder) {
            return builder.navigationInterceptor;
        }

        public static IHolder getHolder(Builder builder) {
            return builder.holder;
        }

        public static int getStackNodeId(Builder builder) {
            return builder.stackNodeId;
        }

        public static Fragment getHolderFragment(Builder builder) {
            return builder.holderFragment;
        }

        public static IHXUIDisplayer getDisplayer(Builder builder) {
            return builder.displayer;
        }

        public static int getDefaultStackIndex(Builder builder) {
            return builder.defaultStackIndex;
        }

        public static int getDefaultFlags(Builder builder) {
            return builder.defaultFlags;
        }

        public static HXIntent getDefaultIntent(Builder builder) {
            return builder.defaultIntent;
        }

        /**
         * Returns the raw list, which the constructor stores as the typed listener list without a
         * copy.
         */
        public static List getStackChangeListeners(Builder builder) {

            return builder.stackChangeListeners;
        }

        public static List getLifecycleListeners(Builder builder) {

            return builder.lifecycleListeners;
        }

        /**
         * Copies the settings of an existing manager. Both listener lists are the manager's own
         * list objects, so adding a listener through this builder also adds it to that manager.
         * The lifecycle is not copied, so a manager built from here observes no lifecycle unless
         * setLifecycle is called.
         */
        public Builder(HXUIManager uiManager) {
            this.stackType = HXUIManager.getStackType(uiManager);
            this.holderActivity = HXUIManager.getHolderActivity(uiManager);
            this.stackNodeId = HXUIManager.getStackNodeId(uiManager);
            this.displayer = HXUIManager.getDisplayer(uiManager);
            this.defaultStackIndex = HXUIManager.getDefaultStackIndex(uiManager);
            this.defaultFlags = HXUIManager.getDefaultFlags(uiManager);
            this.defaultIntent = HXUIManager.getDefaultIntent(uiManager);
            this.stackChangeListeners = HXUIManager.getStackChangeListeners(uiManager);
            this.lifecycleListeners = HXUIManager.getLifecycleListeners(uiManager);

            this.viewFactory = HXUIManager.getViewFactory(uiManager);
            this.popupDisplayer = HXUIManager.getPopupDisplayer(uiManager);
            this.holderFragment = HXUIManager.getHolderFragment(uiManager);
            this.controllerFactory = uiManager.controllerFactory;
            this.holder = uiManager.holder;
            this.navigationInterceptor = uiManager.navigationInterceptor;
        }

        public Builder() {
            stackType = STACK_TYPE_SINGLE;
            defaultStackIndex = 0;
        }

        /**
         * Creates the list lazily and skips a listener that the list already contains by equals.
         */
        public Builder addStackChangeListener(StackChangeListener listener) {
            if (stackChangeListeners == null) {
                stackChangeListeners = new ArrayList<>();
            }
            if (!stackChangeListeners.contains(listener)) {
                stackChangeListeners.add(listener);
            }
            return this;
        }

        /**
         * Same lazy creation and duplicate check as addStackChangeListener, for lifecycle
         * listeners.
         */
        public Builder addLifecycleListener(UIControllerLifecycleListener listener) {
            if (lifecycleListeners == null) {
                lifecycleListeners = new ArrayList<>();
            }
            if (!lifecycleListeners.contains(listener)) {
                lifecycleListeners.add(listener);
            }
            return this;
        }

        /**
         * The constructor validates the settings, so this can throw IllegalArgumentException, for
         * example when neither an activity nor an attached fragment is given.
         */
        public HXUIManager build() {
            return new HXUIManager(this);
        }

        /**
         * In multi mode the value must be below the number of menu items, or build throws. In
         * single mode it is overwritten with 0.
         */
        public Builder setDefaultStackIndex(int defaultStackIndex) {
            this.defaultStackIndex = defaultStackIndex;
            return this;
        }


        public Builder setHolderActivity(Activity holderActivity) {
            this.holderActivity = holderActivity;
            return this;
        }

        /**
         * Used only when no activity is set. The activity then comes from Fragment.getActivity,
         * which is null for a fragment that is not attached, so build would throw.
         */
        public Builder setHolderFragment(Fragment holderFragment) {
            this.holderFragment = holderFragment;
            return this;
        }

        public Builder setLifecycle(Lifecycle lifecycle) {
            this.lifecycle = lifecycle;
            return this;
        }

        public Builder setPopupDisplayer(IPopupDisplayer popupDisplayer) {
            this.popupDisplayer = popupDisplayer;
            return this;
        }

        public Builder setControllerFactory(IUIControllerFactory controllerFactory) {
            this.controllerFactory = controllerFactory;
            return this;
        }

        public Builder setViewFactory(IViewFactory viewFactory) {
            this.viewFactory = viewFactory;
            return this;
        }

        public Builder setDisplayer(IHXUIDisplayer displayer) {
            this.displayer = displayer;
            return this;
        }

        public Builder setHolder(IHolder holder) {
            this.holder = holder;
            return this;
        }

        public Builder setNavigationInterceptor(INavigationInterceptor navigationInterceptor) {
            this.navigationInterceptor = navigationInterceptor;
            return this;
        }

        public Builder setDefaultIntent(HXIntent defaultIntent) {
            this.defaultIntent = defaultIntent;
            return this;
        }

        /**
         * Replaces the list object. The built manager keeps it and later adds or removes listeners
         * in it directly.
         */
        public Builder setStackChangeListeners(List<StackChangeListener> stackChangeListeners) {
            this.stackChangeListeners = stackChangeListeners;
            return this;
        }

        /**
         * Zero means the default stack in multi mode keeps its menu item's priority as flags.
         */
        public Builder setDefaultFlags(int defaultFlags) {
            this.defaultFlags = defaultFlags;
            return this;
        }

        public Builder setLifecycleListeners(List<UIControllerLifecycleListener> lifecycleListeners) {
            this.lifecycleListeners = lifecycleListeners;
            return this;
        }

        /**
         * Id of the menu whose items become the stacks. It is read only when the type is not
         * single.
         */
        public Builder setStackNodeId(int stackNodeId) {
            this.stackNodeId = stackNodeId;
            return this;
        }

        public Builder setStackType(int stackType) {
            this.stackType = stackType;
            return this;
        }
    }

    /**
     * 使用构造器来创建对象
     *
     * @param builder 构造器
     */
    private HXUIManager(Builder builder) {
        // The order matters: validateStacks runs last because initStackList reads the default
        // index, flags, intent and stack node id set above, and each stack receives this manager.
        this.stackType = Builder.getStackType(builder);
        this.holderActivity = Builder.getHolderActivity(builder);
        this.stackNodeId = Builder.getStackNodeId(builder);
        this.holderFragment = Builder.getHolderFragment(builder);
        // Without an explicit activity, the fragment's activity is used, which is null for a
        // fragment that is not attached.
        if (this.holderActivity == null && this.holderFragment != null) {
            this.holderActivity = this.holderFragment.getActivity();
        }
        if (this.holderActivity == null) {
            throw new IllegalArgumentException("HolderActivity cannot be null,please set holder activity or holder fragment!");
        }
        // The displayer is checked before any field is set from it, so a missing one stops
        // construction here.
        if (Builder.getDisplayer(builder) == null) {
            throw new IllegalArgumentException("Displayer cannot be null!");
        }
        this.displayer = Builder.getDisplayer(builder);
        this.defaultStackIndex = Builder.getDefaultStackIndex(builder);
        this.defaultFlags = Builder.getDefaultFlags(builder);
        this.defaultIntent = Builder.getDefaultIntent(builder);
        this.stackChangeListeners = Builder.getStackChangeListeners(builder);
        this.lifecycleListeners = Builder.getLifecycleListeners(builder);
        this.viewFactory = Builder.getViewFactory(builder);
        this.controllerFactory = Builder.getControllerFactory(builder);
        this.popupDisplayer = builder.popupDisplayer;
        // The compat helper gets this manager before the stacks exist.
        this.activityCompat = new HXActivityCompat(this);

        // Registering here lets the lifecycle drive onResume, onPause and onDestroy without calls
        // from the host.
        if (Builder.getLifecycle(builder) != null) {
            Builder.getLifecycle(builder).addObserver(this);
        }
        this.navigationInterceptor = Builder.getNavigationInterceptor(builder);
        this.holder = Builder.getHolder(builder);
        // The event store is added before the stacks are built, keyed by this instance in the weak
        // map.
        registerManager();
        validateStacks();
    }

    /**
     * These static readers feed Builder(HXUIManager) when it copies this manager's settings.
     */
    public static int getStackType(HXUIManager uiManager) {
        return uiManager.stackType;
    }

    public static Activity getHolderActivity(HXUIManager uiManager) {
        return uiManager.holderActivity;
    }

    public static int getStackNodeId(HXUIManager uiManager) {
        return uiManager.stackNodeId;
    }

    public static IHXUIDisplayer getDisplayer(HXUIManager uiManager) {
        return uiManager.displayer;
    }

    public static int getDefaultStackIndex(HXUIManager uiManager) {
        return uiManager.defaultStackIndex;
    }

    public static int getDefaultFlags(HXUIManager uiManager) {
        return uiManager.defaultFlags;
    }

    public static HXIntent getDefaultIntent(HXUIManager uiManager) {
        return uiManager.defaultIntent;
    }

    public static List getStackChangeListeners(HXUIManager uiManager) {
        return uiManager.stackChangeListeners;
    }

    public static List getLifecycleListeners(HXUIManager uiManager) {
        return uiManager.lifecycleListeners;
    }

    public static IViewFactory getViewFactory(HXUIManager uiManager) {
        return uiManager.viewFactory;
    }

    public static IPopupDisplayer getPopupDisplayer(HXUIManager uiManager) {
        return uiManager.popupDisplayer;
    }

    public static Fragment getHolderFragment(HXUIManager uiManager) {
        return uiManager.holderFragment;
    }

    /**
     * Initializes the stacks according to the stack type and checks the default stack index
     */
    public final void validateStacks() {
        // Single mode builds one stack. Any other type reads the menu node, and an unknown type
        // still builds that list before logging the error.
        if (stackType != STACK_TYPE_SINGLE) {
            if (stackType != STACK_TYPE_MULTI) {
                initStackList();
                Log4Lib.error(LOG_TAG, "The type is wrong!");
            } else {
                initStackList();
            }
        } else {
            initSingleStack();
        }
        // Compares only against the stack count. With three menu items a default index of 3
        // throws, while 2 is accepted.
        if (defaultStackIndex >= controllerStacks.size()) {
            throw new IllegalArgumentException(String.format("The DefaultStackIndex:%s is out of the stack's bounds %s !",
                    defaultStackIndex, controllerStacks.size()));
        }
    }

    /**
     * 当栈个数不止一个时，初始化栈列表
     */
    public final void initStackList() {
        // getNodeManager must already hold a node manager from init. A null menu for stackNodeId
        // throws IllegalArgumentException.
        EQMenuNode menuNode = getNodeManager()
                .getMenu(stackNodeId);
        if (menuNode == null) {
            throw new IllegalArgumentException(String.format("The StackNodeId: %s is wrong please check!", stackNodeId));
        } else {
            stackNode = menuNode;
            int stackSize = stackNode.getItemCount();
            controllerStacks = new ArrayList<>(stackSize);
            // Each menu item becomes one stack with its position as the index. For example, with
            // three items, default index 1 and defaultFlags 0, stack 1 gets its item's priority
            // and defaultIntent, while stacks 0 and 2 get their priorities and a null intent.
            for (int i = 0; i < stackSize; i++) {
                EQMenuItemNode node = stackNode.getItem(i);
                int flags = node.getPriority();
                HXIntent defaultIntent = null;
                if (i == defaultStackIndex) {
                    defaultIntent = this.defaultIntent;
                    if (defaultFlags != 0) {
                        flags = defaultFlags;
                    }
                }
                controllerStacks.add(new HXUIControllerStack(i, this, node, flags, defaultIntent));
            }
            // The default stack is current once construction ends.
            currentStackIndex = defaultStackIndex;
        }
    }

    public final void registerManager() {
        // The store is keyed by the manager in a WeakHashMap, so the entry goes away once the
        // manager is collected. The recorded hashCode is what observeEvent compares to decide
        // which store belongs to the calling manager.
        sManagerEventStores.put(this, new ManagerEventStore(hashCode(), new ConcurrentHashMap<String, HXEvent>(), new ConcurrentHashMap<String, LifecycleAwareIEventObserver>()));
    }

    /**
     * 当栈个数为1时，初始化单栈
     */
    public final void initSingleStack() {
        // The single stack has no menu item node. Forcing both indices to 0 discards any default
        // index the builder set.
        controllerStacks = new ArrayList<>(1);
        controllerStacks.add(new HXUIControllerStack(0, this, null, defaultFlags, defaultIntent));
        defaultStackIndex = 0;
        currentStackIndex = 0;
    }

    /**
     * 预加载资源
     */
    public static void loadResources() {
        // Needs sNodeManager from init. The clock is read only in debug mode, so timing costs
        // nothing otherwise.
        long start = 0;
        if (debugEnabled) {
            start = System.currentTimeMillis();
        }
        sNodeManager.parseResources();
        if (debugEnabled) {
            long end = System.currentTimeMillis();
            Log4Lib.info(LOG_TAG, "HUIXManager loadResource time consuming:" + (end - start));
        }
    }

    /**
     * Turns debug output of the node manager class on or off; the manager's own debugEnabled flag
     * is separate.
     */
    public static void setNodeManagerDebug(boolean enable) {
        EQNodeManager.setDebug(enable);
    }

    /**
     * Passes the given resources to the node manager, requires {@link #init(Context)} first
     */
    public static void addResources(String... names) {
        // The static field is read once into a local so the null check and the call use the same
        // instance.
        EQNodeManager nodeManager = sNodeManager;
        if (nodeManager == null) {
            throw new RuntimeException("Please call HXUIManager.init() first!");
        }
        nodeManager.addPaths(names);
    }

    /**
     * Refreshes the views of every stack and shows the current controller again
     */
    public final void resetStacks() {
        // Every stack rebuilds its views, then the current controller is resumed with event 2 and
        // shown again. onConfigurationChanged calls this when change 1 is reported.
        if (controllerStacks != null) {
            for (HXUIControllerStack stack : controllerStacks) {
                stack.refreshViews();
            }
            getCurrentController().dispatchLifecycleEvent(2);
            showController(getCurrentController(), null);
        }
    }

    /**
     * A dismissed popup ends the back action, and its dismiss listener is called. A dialog whose
     * node returns false from isNotFourMode blocks back entirely.
     */
    public void navigateBack() {
        HXUIControllerStack controllerStack;
        if (dismissPopup2(true)) {
            return;
        }
        HXUIController controller = getCurrentController();
        if (controller instanceof HXDialog) {
            if (!controller.getNode().isNotFourMode()) {
                return;
            }
        }
        controllerStack = getCurrentStack();
        // With a single controller left, back leaves the stack instead of popping it. The target
        // is the previous stack, or the default stack when no previous one is recorded.
        if (controllerStack.getControllerCount() == 1) {
            int previous = previousStackIndex;
            if (previous == -1) {
                previous = defaultStackIndex;
            }
            // Example: with default stack 0, after switching from 0 to 2, back from stack 2 enters
            // the top of stack 0 and exits the top of stack 2 without removing either. The BACK
            // action then clears previousStackIndex.
            if (previous != -1 && currentStackIndex != defaultStackIndex) {
                HXUIController enterController = getStack(previous).getTopUIController();
                HXUIController exitController = controllerStack.getTopUIController();
                StackAdjustResult adjustResult = new StackAdjustResult();
                adjustResult.setEnterController(enterController);
                adjustResult.setExitController(exitController);
                adjustResult.setType(previous);
                dispatchAdjust(STACK_ACTION_BACK, adjustResult);
            } else {
                if (stackChangeListeners != null) {
                    for (StackChangeListener listener : stackChangeListeners) {
                        listener.close();
                    }
                }
            }
        } else if (controllerStack.getControllerCount() > 0) {
            // Reached only with two or more controllers, because the count of one is handled
            // above.
            HXUIController topUIController = getCurrentController();
            HXIntent intent = topUIController.getIntent();
            // openIntent sets the result code to the stack index the page was opened from, or
            // copies it from the page being reopened. With flag 16777216 set and a result code
            // naming another stack, back returns to that stack instead of popping.
            if (intent.hasFlag(16777216) && intent.getResultCode() != -1
                    && intent.getResultCode() != currentStackIndex) {
                // The flag is cleared so the next back on this page pops it normally.
                intent.removeFlags(16777216);
                int resultCode = intent.getResultCode();
                HXUIController enterController = getStack(resultCode).getTopUIController();
                HXUIController exitController = controllerStack.getTopUIController();
                StackAdjustResult adjustResult = new StackAdjustResult();
                adjustResult.setEnterController(enterController);
                adjustResult.setExitController(exitController);
                // Flag 33554432 also removes this page while returning, but never the last
                // controller of the stack.
                if (intent.hasFlag(33554432) && controllerStack.getControllerCount() > 1) {
                    HXUIController top = controllerStack.removeTopUIController();
                    adjustResult.addController(top);
                }
                adjustResult.setType(resultCode);
                dispatchAdjust(STACK_ACTION_BACK, adjustResult);
            } else {
                // Plain back pops the top controller; the one below it enters and the current
                // stack index stays the same.
                HXUIController topUIController1 = controllerStack.removeTopUIController();
                StackAdjustResult adjustResult = new StackAdjustResult();
                adjustResult.setEnterController(controllerStack.getTopUIController());
                adjustResult.setExitController(topUIController1);
                adjustResult.addController(topUIController1);
                adjustResult.setType(currentStackIndex);
                dispatchAdjust(STACK_ACTION_BACK, adjustResult);
            }
        }
    }


    /**
     * The interceptor sees every back request first; returning true from shouldInterceptBack
     * cancels it.
     */
    public void handleBack() {
        if (navigationInterceptor == null || !navigationInterceptor.shouldInterceptBack(this)) {
            navigateBack();
        }
    }

    /**
     * Called on a key press; the back key navigates back
     *
     * @param keyCode keyCode
     * @param event   key event
     * @return whether was intercepted
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The popup, when present, gets the key first; otherwise the current page does, found by
        // descending through page containers.
        HXUIController controller = popupController != null ? popupController : getCurrentPage();
        if (controller != null) {
            if (controller.onKeyDown(keyCode, event)) {
                return true;
            }
        }
        // The back key is reported as handled even when the interceptor blocks the navigation.
        // Other keys not taken by the controller return false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
            return true;
        }
        return false;
    }


    /**
     * start specify Activity for result
     *
     * @param intent      target Activity Intent
     * @param requestCode activity request code
     * @param options     Bundle
     * @param controller  HXUIController wants to receive the result when
     *                    {@code HXUIController.onActivityResult} was called
     */
    public void startActivityForResult(HXUIController controller, Intent intent, int requestCode, Bundle options) {
        activityCompat.startActivityForResult(controller, intent, requestCode, options);
    }

    /**
     * should call this method in Activity.onActivityResult
     *
     * @param requestCode activity request code
     * @param resultCode  activity result code
     * @param data        activity result Intent
     * @return true is a HXUIController was started for result
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return activityCompat.dispatchActivityResult(requestCode, resultCode, data);
    }

    /**
     * System runtime request permission
     *
     * @param controller request permission controller
     * @param permission permissions
     * @param requestCode permission request code
     */
    public void requestPermissions(HXUIController controller, String[] permission,
                                   int requestCode) {
        activityCompat.requestPermissions(controller, permission, requestCode);
    }

    /**
     *
     * Callback for the result from requesting permissions. This method
     * is invoked for every call on {@code requestPermissions}.
     *
     * @param permissions The requested permissions.
     * @param grantResults The grant results for the corresponding permissions
     *     which is either {@code PackageManager.PERMISSION_GRANTED}
     *     or {@code PackageManager.PERMISSION_DENIED}.
     * @param requestCode permission request code
     * @return true is a HXUIController was started for grant result
     */
    public boolean onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        return activityCompat.dispatchRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Find controller by it's sign
     * @param sign controller's sign
     * @return controller match the specified sign
     */
    public HXUIController findControllerBySign(String sign) {
        // A null or empty sign returns null before any search.
        if (TextUtils.isEmpty(sign)) {
            return null;
        }
        HXUIController target = null;
        // Stacks are searched in index order and each stack's controllers in list order, so the
        // first match in that order is returned.
        if (controllerStacks != null) {
            for (HXUIControllerStack stack :controllerStacks) {
                List<HXUIController> list =  stack.getControllers();
                if (list!=null) {
                    for(HXUIController controller: list) {
                        target = findControllerInTree(controller, sign);
                        if (target!=null) return target;
                    }
                }
            }
        }
        return target;
    }

    /**
     * Searches depth first: the controller itself, then each sub controller of a page container in
     * SparseArray index order, which is ascending key order.
     */
    public final HXUIController findControllerInTree(HXUIController controller, String sign) {
        if (controller.getSign().equals(sign)) {
            return controller;
        } else {
            HXUIController target = null;
            if (controller instanceof HXPageContainer) {
                SparseArray<HXUIController> controllers = ((HXPageContainer) controller).getSubUIControllerList();
                if (controllers!=null) {
                    for (int i=0,len=controllers.size();i<len;i++) {
                        HXUIController temp = controllers.valueAt(i);
                        target = findControllerInTree(temp, sign);
                        if (target!=null) return target;
                    }
                }
            }
            return target;
        }
    }

    /**
     * Find the bottom controller of the stack at the given index
     *
     * @param index stack index
     * @return controller in index position
     */
    public HXUIController getController(int index) {
        // An index outside the stack list logs an error in findController and returns null.
        return findController(index, 0);
    }

    /**
     * Get HXUIManager's Builder
     *
     * @return {Builder}
     */
    public Builder createBuilder() {
        // The new builder shares this manager's listener lists and does not carry the lifecycle.
        return new Builder(this);
    }

    // Lifecycle event codes: 2 resume, 3 pause, 4 remove, 6 deliver param
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        // The popup, when shown, takes the lifecycle events instead of the current controller.
        HXUIController current;
        if (popupController != null) {
            current = popupController;
        } else {
            current = getCurrentController();
        }

        if (current != null) {
            int state = current.getState();
            // A controller in state 1 is shown before it is resumed, while one in state 3 is only
            // resumed. Controllers in other states get nothing.
            if (state == 1) {
                showController(current, null);
                current.dispatchLifecycleEvent(2);
            } else if (state == 3) {
                current.dispatchLifecycleEvent(2);
            }
        }
    }

    /**
     * Only one controller is paused: the popup if there is one, otherwise the current controller.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        HXUIController current;
        if (popupController != null) {
            current = popupController;
        } else {
            current = getCurrentController();
        }
        if (current != null) {
            current.dispatchLifecycleEvent(3);
        }
    }

    /**
     * The popup gets the remove event without a pause.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (popupController != null) {
            popupController.dispatchLifecycleEvent(4);
        }
        HXUIController current;
        current = getCurrentController();

        if (current != null) {
            // The current controller is paused first only when in state 2, and then always gets
            // the remove event.
            if (current.getState() == 2) {
                current.dispatchLifecycleEvent(3);
            }
            current.dispatchLifecycleEvent(4);
        }
    }


    /*************************Getter and Setter******************************************/
    public static Context getAppContext() {
        // Null until init has run.
        return sAppContext;
    }

    /**
     * A null context throws. Each call creates a fresh node manager that replaces the previous one
     * in the static field.
     */
    public static void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("The context cannot be null!");
        }
        sAppContext = context;
        sNodeManager = new EQNodeManager(context);
    }

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    /**
     * Null until init has run.
     */
    public static EQNodeManager getNodeManager() {
        return sNodeManager;
    }

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    public int getCurrentStackIndex() {
        return currentStackIndex;
    }

    public int getDefaultStackIndex() {
        return defaultStackIndex;
    }


    public int getDefaultFlags() {
        return defaultFlags;
    }

    public IHXUIDisplayer getDisplayer() {
        return displayer;
    }

    public HXUIController getPopupController() {
        return popupController;
    }

    public IHolder getHolder() {
        return holder;
    }

    public Activity getHolderActivity() {
        return holderActivity;
    }

    public Fragment getHolderFragment() {
        return holderFragment;
    }

    public HXIntent getDefaultIntent() {
        return defaultIntent;
    }

    public List<StackChangeListener> getStackChangeListeners() {
        return stackChangeListeners;
    }

    public List<HXUIControllerStack> getControllerStacks() {
        return controllerStacks;
    }

    public int getStackNodeId() {
        return stackNodeId;
    }

    public int getStackType() {
        return stackType;
    }

    public IUIControllerFactory getControllerFactory() {
        return controllerFactory;
    }

    public List<UIControllerLifecycleListener> getLifecycleListeners() {
        return lifecycleListeners;
    }

    public IViewFactory getViewFactory() {
        return viewFactory;
    }

    /*******************************Popup*******************************************************/

    /**
     * Display a popup on top of the host controller
     *
     * @param controller the HXUIController that hosts the popup
     * @param intent     the parameter used for creating the popup
     */
    public void showPopup2(HXUIController controller, HXIntent intent, OnPopupDismissListener listener) {
        // Each guard logs and returns before anything is created: a missing host, a popup already
        // open, a missing intent, or a host in the idle (0) or remove (4) state.
        if (controller == null) {
            Log4Lib.error(LOG_TAG, "At hostUIController cannot be null!");
            return;
        }
        if (popupController != null) {
            Log4Lib.error(LOG_TAG, "At most can only have one popup!");
            return;
        }
        if (intent == null) {
            Log4Lib.error(LOG_TAG, "The intent cannot be null!");
            return;
        }
        if (controller.getState() == 0) {
            Log4Lib.error(LOG_TAG, "Cannot showPopup in idle state!");
            return;
        }
        if (controller.getState() == 4) {
            Log4Lib.error(LOG_TAG, "Cannot showPopup in remove state!");
            return;
        }
        // The popup and its host are recorded before showing, so dismissPopup2 and the lifecycle
        // handlers can find them.
        popupController = HXUIControllerFactory.createUIController(this, intent.getPageId(), intent);
        hostController = controller;
        popupDismissListener = listener;
        // show
        EQParam param = intent.getParam();
        // Only hosts in state 2 or 3 get the popup shown. For any other state the popup stays
        // recorded but is neither shown nor sent events.
        int current = controller.getState();
        switch (current) {
            case 2:
                // For a host in state 2, a non-null param is delivered first. The popup displayer,
                // or showController without one, shows the popup, and then the popup is resumed.
                if (param != null) {
                    popupController.dispatchLifecycleEvent(6, param);
                }
                if (popupDisplayer != null) {
                    popupDisplayer.showPopup(hostController, popupController);
                } else {
                    showController(popupController, controller);
                }
                popupController.dispatchLifecycleEvent(2);
                break;
            // The same steps as for state 2, but the popup is resumed and at once paused, events 2
            // then 3, to match a host in state 3.
            case 3:
                if (param != null) {
                    popupController.dispatchLifecycleEvent(6, param);
                }
                if (popupDisplayer != null) {
                    popupDisplayer.showPopup(hostController, popupController);
                } else {
                    showController(popupController, controller);
                }
                popupController.dispatchLifecycleEvent(2);
                popupController.dispatchLifecycleEvent(3);
                break;
        }
    }


    /**
     * dismiss current popup
     *
     * @return true if a popup was showing, otherwise false.
     */
    public final boolean dismissPopup2(boolean needCallback) {
        // Acts only when both the popup and its host are recorded, and then returns true whatever
        // state the popup is in. navigateBack passes true and openIntent passes false.
        boolean isDismiss = false;
        if (popupController != null && hostController != null) {
            isDismiss = true;
            int state = popupController.getState();
            switch (state) {
                // A popup in state 1 is only removed; no displayer call is made and the host gets
                // no events.
                case 1:
                    popupController.dispatchLifecycleEvent(4);
                    break;
                // A popup in state 2 is paused and removed, its view is dismissed, and the host is
                // then brought back. A host in state 1 first receives its intent's param, if any,
                // and a host in state 3 is only resumed.
                case 2:
                    popupController.dispatchLifecycleEvent(3);
                    popupController.dispatchLifecycleEvent(4);
                    if (popupDisplayer != null) {
                        popupDisplayer.dismissPopup(hostController, popupController);
                    }
                    if (hostController.getState() == 1) {
                        EQParam eqParam = hostController.getIntent().getParam();
                        if (eqParam != null) {
                            hostController.dispatchLifecycleEvent(6, eqParam);
                        }
                        hostController.dispatchLifecycleEvent(2);
                    } else if (hostController.getState() == 3) {
                        hostController.dispatchLifecycleEvent(2);
                    }
                    break;
                // A popup in state 3 is removed without a pause. A host in state 1 gets its param
                // and is resumed and then paused, and a host in state 2 is paused, so the host
                // ends in the paused lifecycle the popup had.
                case 3:
                    popupController.dispatchLifecycleEvent(4);
                    if (popupDisplayer != null) {
                        popupDisplayer.dismissPopup(hostController, popupController);
                    }
                    if (hostController.getState() == 1) {
                        EQParam eqParam = hostController.getIntent().getParam();
                        if (eqParam != null) {
                            hostController.dispatchLifecycleEvent(6, eqParam);
                        }
                        hostController.dispatchLifecycleEvent(2);
                        hostController.dispatchLifecycleEvent(3);
                    } else if (hostController.getState() == 2) {
                        hostController.dispatchLifecycleEvent(3);
                    }
                    break;
                default:
                    break;
            }
            // The listener still sees the host and the popup because both fields are cleared only
            // after this call.
            if (popupDismissListener != null && needCallback) {
                popupDismissListener.onPopupDismissed(hostController, popupController);
            }
            popupController = null;
            hostController = null;
        }
        return isDismiss;
    }

    public void onConfigurationChanged(HXConfiguration newConfig) {
        // Only change 1 rebuilds the stacks; other configuration changes are ignored here.
        if (newConfig.hasChanged(1)) {
            resetStacks();
        }
    }

    /****************************IStack********************************************************/

    public boolean isValidStackIndex(int stackIndex) {
        // False when the list is missing or the index falls outside 0 to size minus 1.
        return controllerStacks != null &&
                stackIndex >= 0 && stackIndex < controllerStacks.size();
    }
    /**
     * Get current stack
     *
     * @return current stack
     */
    public HXUIControllerStack getCurrentStack() {
        // Null when currentStackIndex is at or past the stack count.
        return getStack(currentStackIndex);
    }

    /**
     * Add stack change listener
     *
     * @param listener target stack change listener
     */
    public void addStackChangeListener(StackChangeListener listener) {
        // The list may be the same object a builder holds, so additions show through both.
        // Duplicates by equals are skipped.
        if (stackChangeListeners == null) {
            stackChangeListeners = new ArrayList<>();
        }
        if (!stackChangeListeners.contains(listener)) {
            stackChangeListeners.add(listener);
        }
    }

    /**
     * remove stack change listener
     *
     * @param listener target stack change listener
     */
    public void removeStackChangeListener(StackChangeListener listener) {
        // A null listener or a missing list is ignored.
        if (stackChangeListeners != null && listener != null) {
            stackChangeListeners.remove(listener);
        }
    }

    /**
     * add  HXUIController lifecycle change listener
     *
     * @param listener target lifecycle change listener
     */
    public void addLifecycleListener(UIControllerLifecycleListener listener) {
        // Created lazily; a listener already contained by equals is not added twice.
        if (lifecycleListeners == null) {
            lifecycleListeners = new ArrayList<>();
        }
        if (!lifecycleListeners.contains(listener)) {
            lifecycleListeners.add(listener);
        }
    }

    /**
     * remove  HXUIController lifecycle change listener
     *
     * @param listener target lifecycle change listener
     */
    public void removeLifecycleListener(UIControllerLifecycleListener listener) {
        // A null listener or a missing list is ignored.
        if (lifecycleListeners != null && listener != null) {
            lifecycleListeners.remove(listener);
        }
    }

    /**
     * Get controller in specify stack with special position
     *
     * @param targetStackIndex stack index
     * @param position         position in specify stack
     * @return stack's  HXUIController in position
     */
    public HXUIController findController(int targetStackIndex, int position) {
        // A bad stack index or a missing list logs and returns null. The position is passed to the
        // stack unchecked.
        HXUIController uiController = null;
        if (controllerStacks != null) {
            if (targetStackIndex >= 0 && targetStackIndex < controllerStacks.size()) {
                HXUIControllerStack hxuiControllerStack = controllerStacks.get(targetStackIndex);
                uiController = hxuiControllerStack.getUIControllerAt(position);
            } else {
                Log4Lib.error(LOG_TAG, "findUIController():stackIndex is out of mStackList");
            }
        } else {
            Log4Lib.warn(LOG_TAG, "mStackList is null!");
        }

        return uiController;
    }

    /**
     * Get stack by index
     *
     * @param stackIndex stack index
     * @return HXUIControllerStack
     */
    public HXUIControllerStack getStack(int stackIndex) {
        // Returns null when the list is missing or the index is at or past its size. A negative
        // index reaches List.get, which throws IndexOutOfBoundsException, so the index must not be
        // negative.
        HXUIControllerStack controllerStack = null;
        if (controllerStacks != null && stackIndex < controllerStacks.size()) {
            controllerStack = controllerStacks.get(stackIndex);
        }
        return controllerStack;
    }

    /**
     * Find controller in a stack that contains the specify menuItemId
     *
     * @param menuItemId menu item id
     * @return HXUIController
     */
    public HXUIController findControllerByStackId(int menuItemId) {
        // An unknown menu item id gives -1, which findController logs and answers with null.
        int index = findStackIndex(menuItemId);
        return findController(index, 0);
    }

    /**
     * Find stack index by menu item id
     *
     * @param menuItemId menu item  id
     * @return the stack index match the specify menu item id
     */
    public int findStackIndex(int menuItemId) {
        // Returns the first stack whose menu item id matches, or -1 when none does or there are no
        // stacks.
        int index = -1;
        if (controllerStacks != null && controllerStacks.size() > 0) {
            for (int i = 0; i < controllerStacks.size(); i++) {
                if (controllerStacks.get(i).getMenuItemId() == menuItemId) {
                    index = i;
                    break;
                }
            }
        }
        return index;
    }

    /**
     * Set stack state
     *
     * @param position stack index
     * @param flag     stack state
     */
    public void setStackState(int position, int flag) {
        // controllerStacks is always set once construction succeeds, so only the range is checked
        // here.
        if (position < 0 || position >= controllerStacks.size()) {
            return;
        }
        HXUIControllerStack controllerStack = controllerStacks.get(position);
        StackAdjustResult adjustResult = controllerStack.resetStackTo(flag);
        // Only the current stack's top controller is shown again, and only when it is in state 1
        // or 3. RESET leaves the current stack index unchanged.
        if (position == currentStackIndex) {
            HXUIController current = controllerStack.getTopUIController();
            if (current.getState() == 1 || current.getState() == 3) {
                adjustResult.setEnterController(current);
            }
        }
        dispatchAdjust(STACK_ACTION_RESET, adjustResult);
    }

    public void switchStack(int position) {
        // Example: switching from stack 0 to 2 pauses the top of stack 0, sets the current index
        // to 2 with previousStackIndex 0, then shows and resumes the top of stack 2.
        if (position >= 0 && position < controllerStacks.size()) {
            StackAdjustResult adjustResult = new StackAdjustResult();
            HXUIControllerStack current = getCurrentStack();
            HXUIController exitController = current.getTopUIController();
            adjustResult.setEnterController(getStack(position).getTopUIController());
            adjustResult.setExitController(exitController);
            adjustResult.setType(position);
            // A dialog on top of the stack being left is popped and removed, so it does not stay
            // open behind the other stack.
            if (exitController instanceof HXDialog) {
                current.removeTopUIController();
                adjustResult.addController(exitController);
            }
            dispatchAdjust(STACK_ACTION_SWITCH, adjustResult);
        } else {
            // Out-of-range positions only log, and nothing changes.
            Log4Lib.info(LOG_TAG, "The targetIndex is out of bound!");
        }
    }

    /**
     * Changes the current stack and notifies the stack change listeners
     *
     * @param stackIndex new stack index
     * @param action     action passed to the listeners, 3 clears the previous stack index
     */
    public final void changeCurrentStack(int stackIndex, int action) {
        // Nothing happens when the index is unchanged: no listener is called and the previous
        // index stays.
        int old = currentStackIndex;
        if (old != stackIndex) {
            // Back (action 3) clears the previous index. Example: with default stack 0, switching
            // from 1 to 2 records 1, and back to 1 clears it, so a further back from stack 1 with
            // one controller goes to stack 0 instead of returning to stack 2.
            if (action == 3) {
                previousStackIndex = -1;
                currentStackIndex = stackIndex;
            } else {
                previousStackIndex = old;
                currentStackIndex = stackIndex;
            }
            // Listeners are told after both indices are updated, so they can read the new state
            // from the manager.
            if (stackChangeListeners != null) {
                for (StackChangeListener listener : stackChangeListeners) {
                    listener.onStackChanged(old, stackIndex, action);
                }
            }
        }
    }

    /**
     * Null when there is no current stack. Otherwise it is whatever the stack reports as its top.
     */
    public HXUIController getCurrentController() {
        HXUIControllerStack controllerStack = getCurrentStack();
        if (controllerStack != null) {
            return controllerStack.getTopUIController();
        }
        return null;
    }

    /**
     * get HXPage in current controller
     * @return {HXPage}
     */
    public HXPage getCurrentPage() {
        // Follows page containers through their current sub controller until a page is found. Null
        // when the current controller is neither a page nor a container, or the chain ends without
        // a page.
        HXUIController controller = getCurrentController();
        if (controller instanceof HXPageContainer) {
            return getCurrentPageOf((HXPageContainer) controller);
        } else if (controller instanceof HXPage) {
            return ((HXPage) controller);
        }
        return null;
    }

    /**
     * Recurses through nested containers, each time taking the container's current sub controller.
     */
    public HXPage getCurrentPageOf(HXPageContainer container) {
        HXUIController controller = container.getCurrentSubUIController();
        if (controller instanceof HXPageContainer) {
            return getCurrentPageOf((HXPageContainer) controller);
        } else if (controller instanceof HXPage) {
            return (HXPage) controller;
        }
        return null;
    }

    /**
     * Navigates back if the given dialog is the current controller
     *
     * @param dialog target dialog
     */
    public void closeDialog(HXDialog dialog) {
        // Acts only when the dialog is the current controller by identity. It goes through
        // handleBack, so an interceptor or the dialog's node can still stop it.
        if (getCurrentController() == dialog) {
            handleBack();
        }
    }

    /**
     * The target stack's navigateTo computes the change; a null result means there is nothing to
     * dispatch.
     */
    public final StackAdjustResult adjustStack(int position, HXIntent intent) {
        HXUIControllerStack targetStack = getStack(position);
        StackAdjustResult adjustResult = targetStack.navigateTo(intent);
        if (adjustResult == null) {
            return null;
        }
        // Leaving another stack, its current controller becomes the exit. That controller is
        // removed and put first in the removed list when the intent has flag Integer.MIN_VALUE and
        // the stack keeps at least one other controller, or when it is a dialog, even as the only
        // one.
        if (position != currentStackIndex) {
            HXUIController exitController = getCurrentController();
            adjustResult.setExitController(exitController);
            HXUIControllerStack current = getCurrentStack();
            if ((intent.hasFlag(Integer.MIN_VALUE) && current.getControllerCount() > 1)
                    || (exitController instanceof HXDialog)) {
                adjustResult.insertController(0, current.removeTopUIController());
            }
        }
        return adjustResult;
    }

    /**
     * The order is fixed: pause the exit, remove each dropped controller, move the current index,
     * then show and resume the entering controller. Listeners therefore learn the new index before
     * the enter controller is displayed.
     */
    public final void dispatchAdjust(int event, StackAdjustResult result) {
        if (result == null) {
            return;
        }
        HXUIController exit = result.getExitController();
        if (exit != null) {
            // The exit is paused before removals, so an exit that is also in the removed list gets
            // a pause and then a remove event.
            exit.dispatchLifecycleEvent(3);
        }
        List<HXUIController> removed = result.getControllers();
        if (removed != null) {
            for (HXUIController target : removed) {
                target.dispatchLifecycleEvent(4);
                // Removed dialogs also dismiss their page, since a dialog is shown through
                // showDialogPage rather than in place of a page.
                if (target instanceof HXDialog) {
                    HXDialog dialog = (HXDialog) target;
                    dialog.dismissPage();
                }
            }
        }
        // The action reported to the listeners is 1 for navigate, 3 for back and 2 for switch
        switch (event) {
            case STACK_ACTION_NAVIGATE:
                changeCurrentStack(result.getType(), 1);
                break;
            case STACK_ACTION_BACK:
                changeCurrentStack(result.getType(), 3);
                break;
            case STACK_ACTION_SWITCH:
                changeCurrentStack(result.getType(), 2);
                break;
            case STACK_ACTION_RESET:
                break;
            default:
                break;
        }
        HXUIController enter = result.getEnterController();
        if (enter != null) {
            // Only navigation clears the re-dispatch state and delivers the intent's param, so
            // back, switch and reset show the controller without sending its param again.
            if (event == STACK_ACTION_NAVIGATE) {
                enter.clearReDispatchParamState();
                EQParam param = enter.getIntent().getParam();
                if (param != null) {
                    enter.dispatchLifecycleEvent(6, param);
                }
            }
            showController(enter, exit);
            enter.dispatchLifecycleEvent(2);
        }
    }

    /**
     * Does nothing when displayer is null. Dialogs go to showDialogPage without the exit
     * controller, and everything else to showUIController with both.
     */
    public final void showController(HXUIController enterController, HXUIController exitController) {
        if (displayer != null) {
            if (enterController instanceof HXDialog) {
                HXDialog dialog = (HXDialog) enterController;
                displayer.showDialogPage(dialog);
            } else {
                displayer.showUIController(enterController, exitController);
            }
        }
    }

    /**
     * Find target stack
     *
     * @param intent the intent used for creating HXPage
     * @return target stack
     */
    public final int findTargetStack(final HXIntent intent) {
        // Flag 67108864 keeps the new page in the current stack. This reads stackNode, which only
        // a non-single type sets, and openIntent calls it only in that case.
        if (intent.hasFlag(67108864)) {
            return currentStackIndex;
        }
        int requestCode = intent.getRequestCode();
        int pageId = intent.getPageId();
        // A request code of -1 means no preferred stack. The preferred stack wins only if it is in
        // range and its item's range matches the page id.
        int targetCode = requestCode != -1 ? requestCode : currentStackIndex;
        boolean match = false;
        if (targetCode >= 0 && targetCode < stackNode.getItemCount() && stackNode.getItem(targetCode)
                .matchesRange(pageId)) {
            match = true;
        }
        if (match) {
            return targetCode;
        }
        // Otherwise the other items are scanned in order. Example: with three items, request code
        // -1, current stack 1 and a page id matched only by item 2, item 1 fails, item 0 fails,
        // and 2 is returned. No match anywhere keeps the current stack.
        for (int i = 0; i < stackNode.getItemCount(); i++) {
            if (i == targetCode) continue;
            EQMenuItemNode menuItemNode = stackNode.getItem(i);
            if (menuItemNode.matchesRange(pageId)) {
                return i;
            }
        }
        return currentStackIndex;
    }
    /*********************************************************************************************/

    /**
     * Open new intent,like from startActivity
     *
     * @param intent the intent used for creating HXPage
     */
    public void openIntent(HXIntent intent) {
        // Check intent first
        if (isInvalidIntent(intent)) {
            // A null intent or a page id of 0 or below is dropped after a log line, before the
            // popup is touched.
            return;
        }
        // An open popup is closed without calling its dismiss listener before the new page is
        // opened.
        dismissPopup2(false);
        HXUIController current = getCurrentPage();
        int launchMode = -1;
        int resultCode = -1;
        if (current != null) {
            // Opening the current page again without flag 1073741824 keeps the
            // launch mode and result code of the current intent
            if ((intent.getPageId() == current.getId() && !intent.hasFlag(1073741824) && current.getIntent() != null)) {
                launchMode = current.getIntent().getLaunchMode();
                resultCode = current.getIntent().getResultCode();
            } else {
                // Otherwise the launch mode is set to the current page's id and the result code to
                // the current stack index. For example, opening page 200 from page 100 on stack 1
                // gives launch mode 100 and result code 1, which navigateBack can use to return to
                // stack 1.
                launchMode = current.getId();
                resultCode = currentStackIndex;
            }
        } else {
            // If current controller is Dialog, then we put the launch mode and result code to new intent
            current = getCurrentController();
            if (current instanceof HXDialog) {
                launchMode = current.getIntent().getLaunchMode();
                resultCode = current.getIntent().getResultCode();
            }
        }
        intent.setLaunchMode(launchMode);
        intent.setResultCode(resultCode);
        // Single mode always uses stack 0. Otherwise findTargetStack picks the stack by flag,
        // request code and page ranges.
        final int position = stackType == STACK_TYPE_SINGLE ? 0 :
                findTargetStack(intent);
        StackAdjustResult adjustResult = adjustStack(position, intent);
        if (adjustResult != null) {
            // The result type carries the target index, so dispatchAdjust makes that stack
            // current.
            adjustResult.setType(position);
            dispatchAdjust(STACK_ACTION_NAVIGATE, adjustResult);
        }
    }

    /**
     * Navigate new UI
     *
     * @param intent the intent used for creating  HXUIController
     */
    public void navigateTo(HXIntent intent) {
        // The interceptor may cancel the navigation; without one every intent goes to openIntent.
        if (navigationInterceptor == null || !navigationInterceptor.shouldInterceptNavigation(this, intent)) {
            openIntent(intent);
        }
    }

    /**
     * Check specify intent is valid or not.
     */
    public final boolean isInvalidIntent(HXIntent intent) {
        // Page ids of 0 or below count as invalid as well as a null intent.
        if (intent == null) {
            Log4Lib.info(LOG_TAG, "intent is null!");
            return true;
        }
        if (intent.getPageId() <= 0) {
            Log4Lib.info(LOG_TAG, "intent'targetFrameId is invalid!");
            return true;
        }
        return false;
    }

    /**
     * Works on the stores of every registered manager, not only this one. A null event removes the
     * name from every store.
     */
    public void putEvent(String eventName, HXEvent hxEvent) {
        Collection<ManagerEventStore> collection = sManagerEventStores.values();
        if (collection.size() > 0) {
            for (ManagerEventStore store : collection) {
                if (hxEvent == null) {
                    store.events.remove(eventName);
                } else {
                    // The first store, in map order, whose observer for this name is at least
                    // STARTED receives the event, and the method returns. Only that observer gets
                    // it and nothing is cached.
                    LifecycleAwareIEventObserver eventObserver = store.observers.get(eventName);
                    if (eventObserver != null && eventObserver.isLifecycleAtLeast(Lifecycle.State.STARTED)) {
                        eventObserver.onEvent(eventName, hxEvent);
                        return;
                    }
                }
            }
            // With no started observer, the event is cached under the name in every store,
            // replacing any earlier event of that name.
            if (hxEvent != null) {
                for (ManagerEventStore store : collection) {
                    store.events.put(eventName, hxEvent);
                }
            }
        }
    }

    /**
     * A null observer unregisters the name in every store. Stores owned by other managers, told
     * apart by the hashCode recorded in registerManager, lose any observer under this name.
     */
    public void observeEvent(final String eventName, LifecycleOwner owner, final IEventObserver observer) {
        final Collection<ManagerEventStore> stores = sManagerEventStores.values();
        if (stores.size() > 0) {
            for (final ManagerEventStore store : stores) {
                if (observer == null) {
                    store.observers.remove(eventName);
                } else {
                    if (ManagerEventStore.getEventMap(store) != hashCode()) {
                        store.observers.remove(eventName);
                    } else {
                        final Lifecycle lifecycle = owner.getLifecycle();
                        // A destroyed owner returns at once, leaving any stores not yet visited
                        // unchanged.
                        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
                            return;
                        }
                        final LifecycleAwareIEventObserver awareObserver = new LifecycleAwareIEventObserver(lifecycle, observer);
                        // LifecycleRegistry replays the events up to the owner's current state
                        // when an observer is added, so an owner already started gets ON_START
                        // here at once and receives any cached event right away.
                        lifecycle.addObserver(new LifecycleEventObserver() {
                            @Override
                            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                                if (event == Lifecycle.Event.ON_START) {
                                    // Whether a cached event has already been delivered to the observer
                                    boolean isAdaptEvent = false;
                                    // The first store holding a cached event delivers it. putEvent
                                    // with null then removes the name from every store, so the
                                    // event is delivered once, and later ON_STARTs find nothing.
                                    for (ManagerEventStore eventStore : stores) {
                                        HXEvent event1 = eventStore.events.get(eventName);
                                        if (!isAdaptEvent) {
                                            if (event1 != null) {
                                                observer.onEvent(eventName, event1);
                                                store.events.remove(eventName);
                                                putEvent(eventName, null);
                                                isAdaptEvent = true;
                                            }
                                        } else {
                                            store.events.remove(eventName);
                                        }
                                    }
                                    //在没有全局缓存事件的情况下,采用当前Owner缓存事件
                                    HXEvent event1 = store.events.get(eventName);
                                    if (event1 != null) {
                                        observer.onEvent(eventName, event1);
                                        for (ManagerEventStore eventStore : stores) {
                                            eventStore.events.remove(eventName);
                                        }
                                        putEvent(eventName, null);
                                    }
                                }
                                // Detaches itself, and if this registration is still current, drops
                                // both the registration and any event cached under that name in all
                                // stores.
                                if (event == Lifecycle.Event.ON_DESTROY) {
                                    lifecycle.removeObserver(this);
                                    // The two-argument remove succeeds only while this wrapper is
                                    // still the registered one. A newer registration under the
                                    // same name keeps its observer and the cached events.
                                    if (store.observers.remove(eventName, awareObserver)) {
                                        for (ManagerEventStore eventStore : stores) {
                                            eventStore.events.remove(eventName);
                                        }
                                    }
                                }
                            }
                        });
                        // A new registration replaces any earlier observer under the same name in
                        // this store. It is stored after addObserver, so a cached event delivered
                        // during addObserver arrives before the entry exists.
                        store.observers.put(eventName, awareObserver);
                    }
                }
            }
        }
    }

    /**
     * Holds, per manager, cached events and registered observers by event name, along with the
     * owning manager's hashCode. The ConcurrentHashMaps allow lookups and removals while other
     * stores are being iterated.
     */
    public static class ManagerEventStore {
        /**
         * Hash code of the manager that owns this store
         */
        public final int eventMap;
        /**
         * One cached event per name; a later put replaces the earlier one.
         */
        public final ConcurrentHashMap<String, HXEvent> events;
        /**
         * At most one observer per name in each store.
         */
        public final ConcurrentHashMap<String, LifecycleAwareIEventObserver> observers;

        public ManagerEventStore(int eventMap, ConcurrentHashMap<String, HXEvent> events, ConcurrentHashMap<String, LifecycleAwareIEventObserver> observers) {
            this.eventMap = eventMap;
            this.events = events;
            this.observers = observers;
        }

        public static ConcurrentHashMap getEvents(ManagerEventStore store) {
            return store.events;
        }

        public static ConcurrentHashMap getObservers(ManagerEventStore store) {
            return store.observers;
        }

        /**
         * observeEvent compares this value with the calling manager's hashCode to find its own
         * store.
         */
        public static int getEventMap(ManagerEventStore store) {
            return store.eventMap;
        }
    }

    public interface OnPopupDismissListener {
        /**
         * Called by dismissPopup2 only when its caller asks for the callback, before the popup and
         * host fields are cleared.
         */
        void onPopupDismissed(HXUIController host,HXUIController dismisser);
    }

    public interface IPopupDisplayer {
        /**
         * Called after any param has been delivered to the popup and before the popup is resumed.
         */
        void showPopup(HXUIController host, HXUIController toBePopped);

        /**
         * Called only for a popup in state 2 or 3, after it has been removed.
         */
        void dismissPopup(HXUIController host, HXUIController popped);
    }

    /**
     * Interface UIController creator factory
     */
    public interface IUIControllerFactory {
        /**
         * Stored in controllerFactory and passed on by createBuilder.
         */
        String createController(EQPageNode node, HXIntent intent, HXUIManager uiManager);
    }

    /**
     * Interface UIController view creator factory
     */
    public interface IViewFactory {
        /**
         * Stored in viewFactory and copied into builders made from this manager.
         */
        View createView(EQPageNode node, HXIntent intent, HXUIManager uiManager);
    }

    /**
     * Back navigation interceptor
     */
    public interface OnNavigateBackInterceptor {
        /**
         * Callback method that: press key back
         *
         * @param stackIndex stack index
         * @return true means was intercepted, otherwise false
         */
        boolean onNavigateBack(int stackIndex);
    }
}
