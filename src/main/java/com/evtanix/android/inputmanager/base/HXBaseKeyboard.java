/*
 * Base for an in-app keyboard whose keys are views inside one root view. The first init creates or
 * adopts the root and walks its leaf views, giving each an IKeyBinder that handles click and long
 * click against the connected input. connect attaches a TextView, wraps it in an input connection
 * cached on the view's tag, and registers a weak-referenced lifecycle observer, so the keyboard
 * hides and drops the connection when the host pauses. show and hide notify the local listener
 * sets and call the subclass's showImpl/hideImpl, and the height after layout is reported to local
 * and global resize listeners. init must run before keys are bound, since bindKey uses the context
 * it stores.
 */
package com.evtanix.android.inputmanager.base;

import android.content.Context;
import android.content.res.Resources;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.collection.ArraySet;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.evtanix.android.inputmanager.IHXBaseKeyboard;
import com.evtanix.android.inputmanager.IHXInputConnection;
import com.evtanix.android.inputmanager.IKeyBinder;
import com.evtanix.android.inputmanager.callback.OnConnectListener;
import com.evtanix.android.inputmanager.callback.OnHideListener;
import com.evtanix.android.inputmanager.callback.OnShowListener;
import com.evtanix.android.inputmanager.util.HXInputManagerUtils;
import com.evtanix.android.inputmanager.util.KeyboardThemeScope;
import com.evtanix.android.themescope.themescope.IThemeScope;
import com.evtanix.android.themescope.themescope.ThemeScopeWorker;
import com.evtanix.plat.android.R;

import java.lang.ref.WeakReference;
import java.util.Set;

import unnamed.EmptyKeyBinder2;
import unnamed.ImeSearchKeyBinder;

public abstract class HXBaseKeyboard implements IHXBaseKeyboard {
    /**
     * Shared fallback used by bindKey when renderKeyBinder yields null, so every non-null key view
     * still gets click handlers.
     */
    private static final IKeyBinder DEFAULT_EMPTY_KEY_BINDER = new EmptyKeyBinder2();

    //inflater 渲染的布局
    private int layoutId;
    //show、hide，都是针对这个 View
    private View rootView;
    // rootView 绑定的 Context
    private Context baseContext;
    // 生命周期，根据宿主的生命周期做 未来 WeakReference 的释放
    private WeakReference<LifecycleOwner> lifecycleOwnerRef = new WeakReference<>(null);
    // 绑定的 InputConnection，其实对应的就是绑定的 TextView
    private WeakReference<IHXInputConnection> inputConnectionRef = new WeakReference<>(null);
    /**
     * 大小写
     */
    private boolean isShifted = false;

    /**
     * Set by the first init and never cleared; later init calls skip view creation and only rebind
     * keys.
     */
    private boolean isAttached = false;

    private boolean inDialog;
    // 生命周期回调
    private PageLifecycleObserver pageLifecycleObserver;

    /**
     * Set semantics: adding the same listener twice keeps one entry, and removal needs the same
     * instance.
     */
    private Set<OnShowListener> onShowListenerSet = new ArraySet<>();
    private Set<OnHideListener> onHideListenerSet = new ArraySet<>();
    private Set<OnConnectListener> onConnectListenerSet = new ArraySet<>();
    private Set<OnContentResizeListener> onContentResizeListenerSet = new ArraySet<>();

    // 确定
    private IKeyBinder confirmKeyBinder = new ImeSearchKeyBinder();

    /**
     * The view is inflated from this layout by onCreateView during the first init, and only when
     * layoutId is positive.
     */
    public HXBaseKeyboard(int layoutId) {
        this.layoutId = layoutId;
    }

    /**
     * onCreateView returns this view unchanged, so no layout is inflated.
     */
    public HXBaseKeyboard(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRootView() {
        return rootView;
    }

    @Override
    public Context getBaseContext() {
        return baseContext;
    }

    @Override
    public void addContentResizeListener(OnContentResizeListener listener) {
        onContentResizeListenerSet.add(listener);
    }

    @Override
    public void addOnConnectListener(OnConnectListener listener) {
        onConnectListenerSet.add(listener);
    }

    @Override
    public void addOnHideListener(OnHideListener listener) {
        onHideListenerSet.add(listener);
    }

    @Override
    public void addOnShowListener(OnShowListener listener) {
        onShowListenerSet.add(listener);
    }

    /**
     * Local listeners are called first, then the global callbacks registered with the input
     * manager; both receive rootView and the height.
     */
    public final void dispatchContentResize(int targetHeight) {
        for (OnContentResizeListener listener : onContentResizeListenerSet) {
            listener.onContentResize(rootView, targetHeight);
        }
        HXInputManagerUtils.getInputManager()
                .getGlobalRegisterKeyboardCallbacks()
                .notifyContentResize(rootView, targetHeight);
    }

    // 这个方法应该是等于把 key 和 IKeyBinder 绑在一起
    public final void bindKey(View view, IKeyBinder binder) {
        // A missing view, such as a findViewById miss in rebindConfirmKey, is ignored.
        if (view == null) {
            return;
        }
        // Runs inside the theme scope of the base context, which init sets; the worker's return
        // value is the binder actually installed.
        KeyboardThemeScope.getThemeScope(getBaseContext())
                .compute((ThemeScopeWorker<IKeyBinder>) scope -> {
                    // Subclass hook that may swap the binder per view; the default returns it
                    // unchanged.
                    IKeyBinder keyBinder = renderKeyBinder(view, binder);
                    if (keyBinder == null) {
                        keyBinder = DEFAULT_EMPTY_KEY_BINDER;
                    }

                    // The key's selected state mirrors the shift flag, so setShifted re-running
                    // bindKeys refreshes every key.
                    keyBinder.onViewFocusChanged(view, isShifted);
                    view.setSelected(isShifted);
                    // final 的 keyBinder 这样创建的 lambda 才不会报错
                    final IKeyBinder binderFinal = keyBinder;
                    view.setOnClickListener(clickView -> {
                        // The connection is read at click time, not at bind time, so keys follow
                        // later connect calls and get null after the host pauses.
                        binderFinal.bind(clickView, this, inputConnectionRef.get());
                    });

                    view.setOnLongClickListener(longClickView -> {
                        // Returning true consumes the long press, so no click follows it.
                        return binderFinal.interceptKey(longClickView, HXBaseKeyboard.this, inputConnectionRef.get());
                    });

                    return binderFinal;
                });
    }

    /**
     * 绑定事件
     */
    public final void bindKeys(View root) {
        // Only leaves are bound. A ViewGroup with children is never bound itself, but a childless
        // ViewGroup counts as a key: LinearLayout{Button a, FrameLayout{}} binds a and the empty
        // FrameLayout.
        if (root instanceof ViewGroup && ((ViewGroup) root).getChildCount() > 0) {
            ViewGroup viewGroupRoot = (ViewGroup) root;
            for (int i = 0; i < viewGroupRoot.getChildCount(); i++) {
                bindKeys(viewGroupRoot.getChildAt(i));
            }
        } else {
            bindKey(root, getKeyBinderByView(root));
        }
    }

    /**
     * May return null; bindKey then installs the empty binder.
     */
    public abstract IKeyBinder getKeyBinderByView(View v);

    public IKeyBinder renderKeyBinder(View v, IKeyBinder prevKeyBinder) {
        return prevKeyBinder;
    }

    /**
     * 连接一个 textView，这里应该就是 LifecycleOwner 和 textView 完成绑定
     */
    @Override
    public final void connect(TextView textView, LifecycleOwner lifecycleOwner) {
        // With a null owner, connect ends at once: listeners are not told and the previous
        // connection stays.
        if (lifecycleOwner == null) {
            return;
        }
        // Listeners run before the connection is swapped, so getInputConnection still returns the
        // old one inside them.
        for (OnConnectListener listener : onConnectListenerSet) {
            if (listener != null) {
                listener.onConnect(this, textView, lifecycleOwner);
            }
        }
        // Held weakly here; the TextView's tag keeps it alive, and connecting the same TextView
        // again yields the same object.
        inputConnectionRef = new WeakReference<>(getOrCreateInputConnection(lifecycleOwner, textView));

        // The observer is replaced only when the owner changes, so connecting several fields of
        // one page keeps a single observer.
        if (lifecycleOwnerRef.get() != lifecycleOwner) {
            // remove the old one
            detachLifecycleOwner();
            lifecycleOwnerRef = new WeakReference<>(lifecycleOwner);
            pageLifecycleObserver = new PageLifecycleObserver(this, lifecycleOwner);
            lifecycleOwner.getLifecycle().addObserver(pageLifecycleObserver);
        }
    }

    @Override
    public final void show() {
        if (getRootView() == null) {
            return;
        }
        // Listeners get null when nothing is connected or the connection was collected.
        TextView textView = inputConnectionRef.get() == null
                ? null
                : inputConnectionRef.get().getBaseTextView();
        // show 通知
        for (OnShowListener listener : onShowListenerSet) {
            if (listener != null) {
                listener.onShow(this, textView);
            }
        }
        showImpl();
        // Posted so it runs after the next layout pass, when the measured height reflects the
        // shown keyboard rather than the size before showImpl.
        rootView.post(new Runnable() {
            @Override
            public void run() {
                // to get the real height
                dispatchContentResize(rootView.getMeasuredHeight());
            }
        });
    }

    @Override
    public void notifyResize(int targetHeight) {
        if (rootView != null) {
            // dynamic change the size
            ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
            // rootView must already carry layout params (be added to a parent), since the new
            // height is written into them.
            layoutParams.height = targetHeight;
            rootView.setLayoutParams(layoutParams);
            rootView.post(new Runnable() {
                @Override
                public void run() {
                    // to get the real height
                    dispatchContentResize(rootView.getMeasuredHeight());
                }
            });
        }
    }

    @Override
    public final void hide() {
        if (getRootView() == null) {
            return;
        }
        for (OnHideListener listener : onHideListenerSet) {
            if (listener != null) {
                listener.onHide(this);
            }
        }
        // Global callbacks are notified after hideImpl; hideSilent below does the same steps
        // without this global notification.
        hideImpl();
        HXInputManagerUtils
                .getInputManager()
                .getGlobalRegisterKeyboardCallbacks()
                .notifyHide(this);
    }

    @Override
    public void hideSilent() {
        if (getRootView() == null) {
            return;
        }
        for (OnHideListener listener : onHideListenerSet) {
            if (listener != null) {
                listener.onHide(this);
            }
        }
        hideImpl();
    }

    public abstract void hideImpl();

    public abstract void showImpl();

    @Override
    public void init(Context referContext) {
        // Setting context, view and shift happens once; a second init with another Context keeps
        // the first one.
        if (!isAttached()) {
            // 只执行一次，包括 onCreateView
            isAttached = true;
            baseContext = referContext;
            rootView = onCreateView(baseContext);
            Resources res = referContext.getResources();
            // The initial shift state comes from a boolean resource and overwrites any value given
            // to setShifted before the first init.
            isShifted = res.getBoolean(R.bool.hxui_keyboard_capital_selected);
        }
        // Runs on every init, so repeated init installs fresh binders on all keys.
        onBindView(rootView);
    }

    @Override
    public void removeContentResizeListener(OnContentResizeListener listener) {
        onContentResizeListenerSet.remove(listener);
    }

    @Override
    public void removeOnConnectListener(OnConnectListener listener) {
        onConnectListenerSet.remove(listener);
    }

    @Override
    public void removeOnHideListener(OnHideListener listener) {
        onHideListenerSet.remove(listener);
    }

    @Override
    public void removeOnShowListener(OnShowListener listener) {
        onShowListenerSet.remove(listener);
    }

    @Override
    public Context getThemeContext() {
        // Null until a root view exists, either from the view constructor or from init.
        return rootView == null ? null : rootView.getContext();
    }

    public IHXInputConnection getInputConnection() {
        return inputConnectionRef.get();
    }

    public final void detachLifecycleOwner() {
        // The observer is removed only while the owner is still reachable; the
        // pageLifecycleObserver field is kept either way.
        if (lifecycleOwnerRef.get() != null) {
            lifecycleOwnerRef.get().getLifecycle().removeObserver(pageLifecycleObserver);
            lifecycleOwnerRef = new WeakReference<>(null);
        }
    }

    @Override
    public boolean onConfirmKeyClick(View view) {
        IHXInputConnection connection = getInputConnection();
        if (connection == null || connection.getBaseTextView() == null) {
            return false;
        }
        // Fires only for the TextView currently connected; the binder gets a null key view because
        // the trigger is the text field, not a key.
        if (connection.getBaseTextView() == view) {
            confirmKeyBinder.bind(null, this, connection);
            return true;
        }
        return false;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // Editor actions from the connected field act as the confirm key; true tells the TextView
        // the action was handled.
        return onConfirmKeyClick(textView);
    }

    public IHXInputConnection getOrCreateInputConnection(LifecycleOwner lifecycleOwner, TextView textView) {
        // One connection per TextView, created with the owner from its first connect; later owners
        // do not replace it.
        IHXInputConnection connection = (IHXInputConnection) textView.getTag(R.id.hxui_keyboard_input_connection);
        if (connection == null) {
            connection = new HXBaseInputConnection(lifecycleOwner, textView, false);
            textView.setTag(R.id.hxui_keyboard_input_connection, connection);
        }
        return connection;
    }

    public View onCreateView(Context context) {
        // Order: existing rootView, else a view inflated from layoutId, else null, in which case
        // onBindView binds nothing.
        if (rootView != null) {
            return rootView;
        }
        View keyView = null;
        if (layoutId > 0) {
            keyView = KeyboardThemeScope.getThemeScope(context).inflate2(layoutId, null, false);
        }
        return keyView;
    }

    public void onBindView(View container) {
        if (container != null) {
            bindKeys(container);
        }
    }

    /**
     * Does nothing before init.
     */
    public void rebindKeys() {
        if (isAttached()) {
            bindKeys(getRootView());
        }
    }

    public void rebindConfirmKey() {
        if (isAttached() && getRootView() != null) {
            // bindKey ignores the null result when the layout has no confirm key id.
            bindKey(getRootView().findViewById(R.id.key_id_confirm), getConfirmKeyBinder());
        }
    }

    public boolean isAttached() {
        return isAttached;
    }

    public void setInDialog(boolean isInDialog) {
        inDialog = isInDialog;
    }

    public boolean isInDialog() {
        return inDialog;
    }

    @Override
    public void setShifted(boolean isShifted) {
        // Applied at once when the view exists; otherwise it takes effect at the next bind.
        this.isShifted = isShifted;
        if (rootView != null) {
            bindKeys(rootView);
        }
    }

    public IKeyBinder getConfirmKeyBinder() {
        return confirmKeyBinder;
    }

    @Override
    public void setConfirmKeyBinder(IKeyBinder confirmKeyBinder) {
        // Before init only the field changes, but onConfirmKeyClick uses it even then.
        this.confirmKeyBinder = confirmKeyBinder;
        rebindConfirmKey();
    }

    /**
     * Static, with weak references, so the owner's lifecycle registry does not keep the keyboard
     * alive through this observer.
     */
    public static class PageLifecycleObserver implements LifecycleObserver {
        public WeakReference<HXBaseKeyboard> keyboardRef;
        public WeakReference<LifecycleOwner> ownerRef;

        public PageLifecycleObserver(HXBaseKeyboard keyboard, LifecycleOwner owner) {
            keyboardRef = new WeakReference<>(keyboard);
            ownerRef = new WeakReference<>(owner);
        }

        /**
         * If the keyboard was collected, the observer unregisters itself from the owner.
         */
        public final boolean ensureAlive(HXBaseKeyboard keyboard) {
            if (keyboard != null) {
                return true;
            } else {
                LifecycleOwner owner = ownerRef.get();
                if (owner != null) {
                    owner.getLifecycle().removeObserver(PageLifecycleObserver.this);
                }
                return false;
            }
        }

        /**
         * On pause the keyboard hides with global notification, drops its connection and
         * unregisters, so the field must be connected again after resume.
         */
        @OnLifecycleEvent(value = Lifecycle.Event.ON_PAUSE)
        public void onBackground() {
            HXBaseKeyboard keyboard = keyboardRef.get();
            if (ensureAlive(keyboard)) {
                keyboard.hide();
                keyboard.inputConnectionRef = new WeakReference<>(null);
                keyboard.detachLifecycleOwner();
            }
        }
    }
}
