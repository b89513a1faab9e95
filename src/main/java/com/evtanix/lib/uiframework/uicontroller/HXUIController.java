/*
 * Drives one page through its lifecycle. init stores the manager, page node, intent and parent,
 * then dispatches the created event; later dispatchLifecycleEvent calls move the page to
 * foreground, background or removed. Each event notifies the manager's lifecycle listeners before
 * and after, runs the matching on* hook, forwards it to the single component container and to the
 * IComponent views collected from the view tree, and advances the AndroidX LifecycleRegistry.
 * resetView saves a Bundle, tears the page down and builds a replacement controller, which
 * restores the Bundle and re-sends the intent's runtime parameter on its first foreground event.
 * Navigation, events, popups, activities and permissions all go through the HXUIManager.
 */
package com.evtanix.lib.uiframework.uicontroller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.evtanix.app.event.param.EQParam;
import com.evtanix.lib.uiframework.HXUIControllerFactory;
import com.evtanix.lib.uiframework.HXUIManager;
import com.evtanix.lib.uiframework.IEventObserver;
import com.evtanix.lib.uiframework.UIControllerLifecycleListener;
import com.evtanix.lib.uiframework.component.IComponent;
import com.evtanix.lib.uiframework.component.IComponentContainer;
import com.evtanix.lib.uiframework.event.HXEvent;
import com.evtanix.lib.uiframework.event.HXIntent;
import com.evtanix.lib.uiframework.node.EQPageNode;
import com.evtanix.lib.uiframework.utils.Log4Lib;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * ui通用控制器
 * 每个ui控制器控制一个具体的界面 其中包括ui创建销毁 数据初始化与绑定等等
 */
public abstract class HXUIController implements LifecycleOwner {

    private static final String TAG = "HXUIController";

    /**
     * mState takes these values through setState; onCreate, onForeground, onBackground and
     * onRemove each set one of them.
     */
    public static final int STATE_IDLE = 0;//初始化状态
    public static final int STATE_CREATED = 1;//首次创建状态
    public static final int STATE_FOREGROUND = 2;//展示前台状态
    public static final int STATE_BACKGROUND = 3;//不再展示状态 但页面没有销毁
    public static final int STATE_REMOVED = 4;//移除不再使用状态

    /**
     * Event codes passed to dispatchLifecycleEvent and notifyComponents; init dispatches the
     * literal 1, which equals EVENT_ONCREATED.
     */
    public static final int EVENT_ONCREATED = 1;
    public static final int EVENT_ONFOREGROUND = 2;
    public static final int EVENT_ONBACKGROUND = 3;
    public static final int EVENT_ONREMOVE = 4;
    public static final int EVENT_ONACTIVITY = 5;
    //notify param event 行情相关
    public static final int EVENT_DISPATCH_PARAM = 6;

    /**
     * While this is STATE_IDLE, addComponent matches no branch, so a component passed in then is
     * neither added nor notified.
     */
    private int mState = STATE_IDLE;

    //上一个state
    private int mLastState = STATE_IDLE;

    private HXUIManager mHXUIManager;
    private View mView;
    private EQPageNode mPageNode;
    private HXIntent mIntent;
    //牵引屏
    private HXUIController mParent;
    private HXUIController mReplaceUIController;
    private OnActivityResultListener mOnActivityResultListener;
    private OnRequestPermissionsResultListener mOnRequestPermissionsResultListener;
    //该uicontroller的唯一标识
    private String mSign;
    //组件托管容器
    private IComponentContainer mComponentContainer;
    //该ui下的所有组件
    private Vector<IComponent> mComponents = new Vector<>();

    /**
     * Non-null only between saveStateToBundle (or copyStateFrom) and the next foreground event,
     * whose restoreResetState sets it back to null.
     */
    private Bundle mSaveInstanceState;
    /**
     * 是否再次分发行情参数的标识。
     * 考虑到同样的参数是否多次分发，因此目前的处理方式为页面重置时记录一次状态，页面展示时主动分发一次该参数（在恢复配置之前）。
     */
    private boolean mReDispatchParamState;


    //页面生命周期感知
    private LifecycleRegistry mLifecycleRegistry = new LifecycleRegistry(this);

    /**
     * 将组件存储到容器中
     */
    private void collectComponents(ViewGroup rootGroup) {
        if (rootGroup == null) {
            return;
        }

        //本身实现了IComponent接口，直接作为组件使用
        if (rootGroup instanceof IComponent) {
            // A component is kept whole: its children are not scanned, so IComponent views nested
            // inside another component are not collected.
            mComponents.add((IComponent) rootGroup);
            return;
        }

        // Depth-first walk: ViewGroups that are not components are descended into, and plain leaf
        // views are skipped.
        int count = rootGroup.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = rootGroup.getChildAt(i);
            if (child instanceof IComponent) {
                IComponent c = (IComponent) child;
                mComponents.add(c);
            } else if (child instanceof ViewGroup) {
                collectComponents((ViewGroup) child);
            }
        }
    }

    /**
     * 生命周期事件回调
     *
     * @param event
     * @param eventStart
     * @param param
     */
    public final void notifyLifecycleListeners(int event, boolean eventStart, EQParam param) {
        // The listeners come from the manager, so init must have set mHXUIManager before any
        // event; a null list means no listener is told.
        List<UIControllerLifecycleListener> list = mHXUIManager.getLifecycleListeners();
        if (null == list) {
            return;
        }
        UIControllerLifecycleListener listener;
        for (Iterator<UIControllerLifecycleListener> iterator = list.iterator(); iterator.hasNext(); ) {
            listener = iterator.next();
            // eventStart picks which of the two listener methods paired with each event code is
            // called; an unknown code notifies nobody.
            switch (event) {
                case EVENT_ONACTIVITY:
                    if (eventStart) {
                        listener.onControllerPause(this);
                    } else {
                        listener.onControllerHide(this);
                    }
                    break;
                case EVENT_ONBACKGROUND:
                    if (eventStart) {
                        listener.onControllerShow(this);
                    } else {
                        listener.onControllerStop(this);
                    }
                    break;
                case EVENT_ONCREATED:
                    if (eventStart) {
                        listener.onControllerCreate(this);
                    } else {
                        listener.onControllerResume(this);
                    }
                    break;
                case EVENT_ONFOREGROUND:
                    if (eventStart) {
                        listener.onControllerRemove(this);
                    } else {
                        listener.onControllerStart(this);
                    }
                    break;
                case EVENT_ONREMOVE:
                    if (eventStart) {
                        listener.onControllerDestroy(this);
                    } else {
                        listener.onControllerRestart(this);
                    }
                    break;
                case EVENT_DISPATCH_PARAM:
                    if (eventStart) {
                        listener.onControllerCreateWithParam(this, param);
                    } else {
                        listener.onControllerStartWithParam(this, param);
                    }
                    break;
            }
        }
    }

    /**
     * 分发生命周期事件
     *
     * @param event
     */
    public void dispatchLifecycleEvent(int event) {
        // The parameter is only used by EVENT_DISPATCH_PARAM, so other events pass null.
        dispatchLifecycleEvent(event, null);
    }

    /**
     * 是否需要重新分发解析配置参数。UI控制器重置后，需要重置。
     */
    public void clearReDispatchParamState() {
        mReDispatchParamState = false;
    }

    /**
     * 支持分发行情页面参数
     *
     * @param param
     */
    public void dispatchParam(EQParam param) {
        // Each collected component parses the parameter in collection order; with no components
        // collected nothing happens.
        for (IComponent component : mComponents) {
            component.parseRuntimeParam(param);
        }
    }

    public void dispatchLifecycleEvent(int event, EQParam param) {
        // A pending reset Bundle is restored before the listeners and onForeground run, so
        // components get the re-dispatched parameter (a nested EVENT_DISPATCH_PARAM) before they
        // come to the foreground; restoreResetState clears the Bundle, so this runs once per
        // reset.
        if (event == EVENT_ONFOREGROUND && mSaveInstanceState != null) {
            restoreResetState(mSaveInstanceState);
        }

        // Listeners are called with eventStart true before the hook and with false after it.
        notifyLifecycleListeners(event, true, param);

        switch (event) {
            case EVENT_ONCREATED:
                onCreate();
                break;
            case EVENT_ONFOREGROUND:
                onForeground();
                break;
            case EVENT_ONBACKGROUND:
                onBackground();
                break;
            case EVENT_ONREMOVE:
                onRemove();
                break;
            case EVENT_ONACTIVITY:
                onActivity();
                break;
            case EVENT_DISPATCH_PARAM:
                dispatchParam(param);
                break;
            default:
                break;
        }

        notifyLifecycleListeners(event, false, param);
    }

    /**
     * @deprecated 这个api推荐不再使用
     *
     * 动态添加IComponent 这个IComponent可能是动态添加的 比如某个控件添加一个IComponent 那么该IComponent也需要接收onForeground等生命周期事件
     *
     * @param component   需要开发者实例化component
     * @param hxEQParam2s 组件初始化需要的参数 可为空
     */
    @Deprecated
    public void addComponent(IComponent component, EQParam hxEQParam2s) {
        // Once the controller is removed, adding a component throws instead of silently doing
        // nothing.
        if (mState == STATE_REMOVED) {
            throw new IllegalStateException("Can not addComponent in the STATE_REMOVED state");
        }

        if (mComponents.contains(component)) {
            Log4Lib.info(TAG, "The component has been in the uicontroller:" + getId());
            return;
        }
        // The new component is brought up to the controller's current state by replaying the
        // events it missed.
        if (mState == STATE_CREATED) {
            mComponents.add(component);
            component.onPageFinishInflate(this);
        }
        if (mState == STATE_FOREGROUND) {
            mComponents.add(component);
            component.onPageFinishInflate(this);
            if (hxEQParam2s != null) {
                component.parseRuntimeParam(hxEQParam2s);
            }
            component.onForeground();
        }

        // For a background page the component is taken through foreground and then back to
        // background, so it ends in the same state as its siblings.
        if (mState == STATE_BACKGROUND) {
            mComponents.add(component);
            component.onPageFinishInflate(this);
            component.onForeground();
            if (hxEQParam2s != null) {
                component.parseRuntimeParam(hxEQParam2s);
            }
            component.onBackground();
        }
    }

    /**
     * @deprecated 这个api推荐不再使用
     *
     * 动态移除IComponent 这个IComponent可能是动态移除的
     *
     * @param component
     */
    @Deprecated
    public void removeComponent(IComponent component) {
        if (mState == STATE_REMOVED) {
            throw new IllegalStateException("Can not removeComponent in the STATE_REMOVED state");
        }

        if (!mComponents.contains(component)) {
            return;
        }

        // Removal winds the component down from the current state: a foreground one goes to
        // background first, and every matched state ends with onRemove.
        if (mComponents.remove(component)) {
            if (mState == STATE_CREATED) {
                component.onRemove();
            }
            if (mState == STATE_FOREGROUND) {
                component.onBackground();
                component.onRemove();
            }

            if (mState == STATE_BACKGROUND) {
                component.onRemove();
            }
        }
    }

    public interface OnActivityResultListener {
        public boolean onActivityResult2(int requestCode, int resultCode,
                                         Intent data);
    }

    public interface OnRequestPermissionsResultListener {
        boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }

    /**
     * 初始化 创建ui
     */
    public void init(HXUIManager HXUIManager, EQPageNode node, HXIntent intent, HXUIController parent) {
        // The view comes from onCreateView, whose default returns null, so a subclass using this
        // overload must override it or getView and findViewById will have no view.
        mHXUIManager = HXUIManager;
        mPageNode = node;
        mIntent = intent;
        mParent = parent;
        mView = onCreateView(mHXUIManager, mPageNode, mIntent, mParent);
        // onCreate runs right away and collects components from the view just created.
        dispatchLifecycleEvent(1);
    }

    /**
     * 主要作用是初始化所管辖的View对象
     *
     * @param HXUIManager 管理器对象
     * @param view        页面View
     * @param node        界面节点信息
     * @param intent      页面跳转对象
     * @param parent      父屏幕对象
     */
    public void init(HXUIManager HXUIManager, View view, EQPageNode node, HXIntent intent, HXUIController parent) {
        // Used when the caller has already inflated the view, as resetView does for controllers
        // made with newUIControllerForNode.
        mHXUIManager = HXUIManager;
        mView = view;
        mPageNode = node;
        mIntent = intent;
        mParent = parent;
        dispatchLifecycleEvent(1);
    }


    /**
     * 跳转事件
     *
     * @param intent 包含跳转信息
     */
    public void navigate(HXIntent intent) {
        mHXUIManager.navigateTo(intent);
    }

    /**
     * 后退事件
     */
    public void navigateBack() {
        mHXUIManager.handleBack();
    }

    /**
     * 子节点popup窗体用来寻找父UI上的View
     *
     * @param resLayoutId
     * @param <T>
     * @return
     */
    public final <T extends View> T findViewById(int resLayoutId) {
        // Searches only this controller's own view tree; mView must be non-null.
        return mView.findViewById(resLayoutId);
    }

    /**
     * 订阅事件
     *
     * @param eventName
     * @param observer
     */
    public void subscribeEvent(String eventName, IEventObserver observer) {
        // The observation is registered with this controller passed to the manager as its owner.
        mHXUIManager.observeEvent(eventName, this, observer);
    }

    /**
     * 上传事件
     *
     * @param eventName
     * @param event
     */
    public void emitEvent(String eventName, HXEvent event) {
        mHXUIManager.putEvent(eventName, event);
    }

    /**
     * 页面创建时回调
     */
    public void onCreate() {
        // The container and components are located before the state changes and before they are
        // notified, so notifyComponents sees the current view tree; ON_CREATE is sent last.
        resetComponentContainer();
        findComponentInPage();
        setState(STATE_CREATED);
        notifyComponents(EVENT_ONCREATED);
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    /**
     * 如果移除某个屏 需要先调用该方法 然后再移除出manager
     */
    public void onRemove() {
        // ON_DESTROY is sent first, the reverse of onCreate, which ends with ON_CREATE.
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        setState(STATE_REMOVED);
        notifyComponents(EVENT_ONREMOVE);
    }


    /**
     * 当前View展现
     */
    public void onForeground() {
        // Components are told before the registry reaches RESUMED.
        setState(STATE_FOREGROUND);
        notifyComponents(EVENT_ONFOREGROUND);
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    /**
     * 当前View后退
     */
    public void onBackground() {
        // The registry is paused and stopped before components hear of it, mirroring onForeground.
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        setState(STATE_BACKGROUND);
        notifyComponents(EVENT_ONBACKGROUND);
    }


    /**
     * 当前用户操作
     */
    public void onActivity() {
        // Only the container-less component pass runs here; state and the lifecycle registry are
        // left untouched.
        notifyComponents(EVENT_ONACTIVITY);
    }

    public HXUIController getParent() {
        return mParent;
    }

    public void setParent(HXUIController parentScreenController) {
        this.mParent = parentScreenController;
    }

    public HXUIController getRootUIController(){
        // Follows getParent up to a controller with no parent; a controller without a parent is
        // its own root.
        HXUIController node = this;
        while (null!=node.getParent()){
            node = node.getParent();
        }
        return node;
    }


    public View getView() {
        return mView;
    }

    public View onCreateView(HXUIManager HXUIManager, EQPageNode node, HXIntent intent, HXUIController parent) {
        return null;
    }

    /**
     * getAlias, getId and getStackLevel all read the page node, so they need init to have run
     * first.
     */
    public String getAlias() {
        return mPageNode.getName();
    }

    public int getState() {
        return mState;
    }

    public int getLastState() {
        return mLastState;
    }

    public void setState(int state) {
        // Keeping the previous state lets getLastState tell a return from STATE_BACKGROUND to
        // STATE_FOREGROUND apart from a first showing that comes from STATE_CREATED.
        mLastState = mState;
        mState = state;
    }

    public HXIntent getIntent() {
        return mIntent;
    }


    public EQPageNode getNode() {
        return mPageNode;
    }

    public int getId() {
        return mPageNode.getType();
    }

    public int getStackLevel() {
        return mPageNode.getPriority();
    }

    public HXUIManager getUIManager() {
        return mHXUIManager;
    }

    /**
     * The manager's holder activity serves as this controller's Context.
     */
    public Context getContext() {
        return mHXUIManager.getHolderActivity();
    }

    /**
     * 获取使用HXUIController的Fragment类
     *
     * @return
     */
    public Fragment getHolderFragment() {
        return mHXUIManager.getHolderFragment();
    }


    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the one registered listener is asked; without one the result is reported as
        // unhandled (false).
        if (mOnActivityResultListener != null) {
            return mOnActivityResultListener.onActivityResult2(requestCode, resultCode, data);
        }
        return false;
    }

    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (mOnRequestPermissionsResultListener != null) {
            return mOnRequestPermissionsResultListener.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        return false;
    }

    public void setOnActivityResultListener(OnActivityResultListener l) {
        mOnActivityResultListener = l;
    }

    public void setOnRequestPermissionsResultListener(OnRequestPermissionsResultListener l) {
        mOnRequestPermissionsResultListener = l;
    }

    public void showPopup(HXIntent intent, HXUIManager.OnPopupDismissListener listener) {
        mHXUIManager.showPopup2(this, intent, listener);
    }

    public void showPopup(HXIntent intent) {
        mHXUIManager.showPopup2(this, intent, null);
    }

    public HXUIController resetView() {
        // Order matters: state is saved while the old page is still intact, then onViewReset sends
        // the background and remove events and drops the components.
        saveStateToBundle();
        onViewReset();

        // When the factory can build a controller, the saved Bundle, flag and intent are copied
        // before init, so the new instance restores them at its first foreground event; init
        // itself only creates the page and does not show it.
        HXUIController newScreen = HXUIControllerFactory.createUIControllerInstance(mHXUIManager, mPageNode, mIntent, mParent);
        if (newScreen != null) {
            newScreen.copyStateFrom(this);
            newScreen.init(mHXUIManager, mPageNode, mIntent, null);
            return newScreen;
        }

        // Otherwise a controller is made for the node and its view is inflated separately, and the
        // overload that takes a ready view is used.
        newScreen = HXUIControllerFactory.newUIControllerForNode(mPageNode);
        View theView = HXUIControllerFactory.inflateView(mPageNode, mIntent, mHXUIManager);
        newScreen.init(mHXUIManager, theView, mPageNode, mIntent, null);

        return newScreen;
    }

    //resetView===============================================================================================
    /**
     * 页面重置前保存状态到bundle中。
     */
    public final void saveStateToBundle() {
        // The re-dispatch flag is raised first; then a Bundle is created only if none is pending
        // and is handed to subclasses through onSaveResetState.
        saveInternalState();
        if (mSaveInstanceState == null) {
            mSaveInstanceState = new Bundle();
        }
        onSaveResetState(mSaveInstanceState);
    }

    /**
     * Marks that the intent's runtime parameter must be sent again once the reset page is shown.
     */
    public void saveInternalState() {
        mReDispatchParamState = true;
    }

    public void onSaveResetState(Bundle bundle) {

    }

    public void onViewReset() {
        // Each state is unwound through the events it still owes: foreground goes to background
        // and then removed, while background and created go straight to removed; idle and removed
        // send nothing. The registry is replaced because a destroyed LifecycleRegistry cannot move
        // back, and getLifecycle returns the new one.
        switch (getState()) {
            case STATE_FOREGROUND:
                dispatchLifecycleEvent(EVENT_ONBACKGROUND);
                dispatchLifecycleEvent(EVENT_ONREMOVE);
                mLifecycleRegistry = new LifecycleRegistry(this);
                break;
            case STATE_BACKGROUND:
                dispatchLifecycleEvent(EVENT_ONREMOVE);
                mLifecycleRegistry = new LifecycleRegistry(this);
                break;
            case STATE_CREATED:
                dispatchLifecycleEvent(EVENT_ONREMOVE);
                mLifecycleRegistry = new LifecycleRegistry(this);
                break;
        }
        // Components and container are dropped in every state, so later events reach none of them
        // until onCreate collects them again.
        mComponents.clear();
        mComponentContainer = null;
    }


    public void updateIntent(HXIntent intent) {
        // The stored intent is replaced before onNewIntent runs, so getIntent inside that hook
        // already returns the new one.
        mIntent = intent;
        dispatchNewIntent(intent);
    }

    public final void dispatchNewIntent(HXIntent intent) {
        onNewIntent(intent);
    }

    public void onNewIntent(HXIntent intent) {
    }

    public void startActivity(Intent intent) {
        startActivity(intent, null);
    }

    public void startActivity(Intent intent, Bundle options) {
        // The manager receives -1 as the request code for a plain start.
        mHXUIManager.startActivityForResult(this, intent, -1, options);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode, null);
    }

    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        mHXUIManager.startActivityForResult(this, intent, requestCode, options);
    }

    public final void requestPermissions(String[] permissions, int requestCode) {
        mHXUIManager.requestPermissions(this, permissions, requestCode);
    }

    public final void findComponentContainer(ViewGroup rootViewGroup) {
        if (rootViewGroup == null) {
            return;
        }

        //本身实现了IComponentContainer接口，直接作为组件容器使用
        if (rootViewGroup instanceof IComponentContainer) {
            // A container's children are not searched, but the caller's loop goes on over later
            // siblings, so when several containers exist the last one met depth-first is kept.
            mComponentContainer = (IComponentContainer) rootViewGroup;
            return;
        }

        int count = rootViewGroup.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = rootViewGroup.getChildAt(i);
            if (child instanceof ViewGroup) {
                findComponentContainer((ViewGroup) child);
            }
        }
    }

    public final void resetComponentContainer() {
        // Cleared first, so a view tree with no container leaves null rather than an old
        // container.
        mComponentContainer = null;
        View rootView = getView();
        if (rootView instanceof ViewGroup) {
            findComponentContainer((ViewGroup) rootView);
        }
    }

    public void findComponentInPage() {
        // Clearing first keeps repeated calls from adding duplicates.
        mComponents.clear();
        View rootView = getView();
        if (rootView instanceof ViewGroup) {
            collectComponents((ViewGroup) rootView);
        }
    }

    public String getSign() {
        // Created lazily from the current millisecond count as a decimal string, then kept
        // unchanged for this controller's life.
        if (TextUtils.isEmpty(mSign)) {
            mSign = System.currentTimeMillis() + "";
        }
        return mSign;
    }

    /**
     * @param event
     */
    private void notifyComponents(int event) {
        // The container wraps the components: it hears of creation and foreground before them, and
        // of background and removal after them.
        if (mComponentContainer != null && event == EVENT_ONCREATED) {
            mComponentContainer.onPageFinishInflate(this);
        }

        if (mComponentContainer != null && event == EVENT_ONFOREGROUND) {
            mComponentContainer.onComponentContainerForeground();
        }
        if (mComponents != null) {
            // Index loop over the current size; EVENT_DISPATCH_PARAM falls to default because
            // parameters reach components through dispatchParam.
            int size = mComponents.size();
            for (int i = 0; i < size; i++) {
                IComponent component = mComponents.elementAt(i);
                switch (event) {
                    case EVENT_ONCREATED:
                        // If the container is also in the component list, skipping it here keeps
                        // it from getting onPageFinishInflate twice.
                        if (component != mComponentContainer) {
                            component.onPageFinishInflate(this);
                        }
                        break;
                    case EVENT_ONFOREGROUND:
                        component.onForeground();
                        break;
                    case EVENT_ONBACKGROUND:
                        component.onBackground();
                        break;
                    case EVENT_ONREMOVE:
                        component.onRemove();
                        break;
                    case EVENT_ONACTIVITY:
                        component.onActivity();
                        break;
                    default:
                        break;
                }
            }
        }

        if (mComponentContainer != null && event == EVENT_ONBACKGROUND) {
            mComponentContainer.onComponentContainerBackground();
        }
        if (mComponentContainer != null && event == EVENT_ONREMOVE) {
            mComponentContainer.onComponentContainerRemove();
        }
    }

    /**
     * 恢复配置
     *
     * @param bundle
     */
    public final void restoreResetState(Bundle bundle) {
        // mIntent must be set; the parameter is re-sent only if a reset raised the flag and the
        // runtime parameter is non-null.
        EQParam param = mIntent.getRuntimeParam();
        if (param != null && mReDispatchParamState) {
            dispatchLifecycleEvent(EVENT_DISPATCH_PARAM, param);
        }
        onRestoreResetState(bundle);
        // Clearing both afterwards means the next foreground event restores nothing.
        mSaveInstanceState = null;
        mReDispatchParamState = false;
    }

    public void onRestoreResetState(Bundle bundle) {

    }

    public final void copyStateFrom(HXUIController uiController) {
        // Copies references to the intent and Bundle; resetView calls this on the new controller
        // before its init.
        mIntent = uiController.mIntent;
        mSaveInstanceState = uiController.mSaveInstanceState;
        mReDispatchParamState = uiController.mReDispatchParamState;
    }


    public IComponentContainer getComponentContainer() {
        return mComponentContainer;
    }

    public Vector<IComponent> getComponents() {
        return mComponents;
    }

    @Override
    public Lifecycle getLifecycle() {
        // Returns the current registry, which onViewReset may replace, so a reference kept from
        // before a reset points at a destroyed registry.
        return mLifecycleRegistry;
    }
}
