/*
 * Switches which keyboard fills a host base keyboard, and keeps the host's size and visibility in
 * step with a system input-method keyboard. Key binders from createKeyBinder and
 * createSwitchBackKeyBinder call switchKeyboard when they are bound. switchKeyboard moves one
 * lazily created system-keyboard listener onto the outgoing system keyboard and off the incoming
 * one. KeyboardEventListener is registered on the base keyboard by the constructor. It forwards
 * the base keyboard's show, hide and connect events to the current keyboard whenever that keyboard
 * is a system keyboard. setView must run before the system listener is first created, because that
 * listener keeps the view it was built with.
 */
package com.evtanix.android.inputmanager.base;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.evtanix.android.inputmanager.IHXBaseKeyboard;
import com.evtanix.android.inputmanager.IHXInputConnection;
import com.evtanix.android.inputmanager.IHXKeyboard;
import com.evtanix.android.inputmanager.IHXSystemKeyboard;
import com.evtanix.android.inputmanager.IKeyBinder;
import com.evtanix.android.inputmanager.callback.OnConnectListener;
import com.evtanix.android.inputmanager.callback.OnHideListener;
import com.evtanix.android.inputmanager.callback.OnShowListener;
import com.evtanix.android.inputmanager.monitor.ISystemIMEMonitor;

/**
 * 用于切换键盘的辅助类。<p>
 * 需要通过{@link #setView(View)}设置根布局，否则系统键盘高度变化时无法正确调整宿主键盘的大小。
 */
public class KeyboardSwitchHelper {

    /** 前一个键盘 */
    public IHXKeyboard previousKeyboard;
    /** 宿主容器键盘 */
    public IHXBaseKeyboard baseKeyboard;
    /** 当前正在使用的键盘，注意不一定正在显示 */
    public IHXKeyboard currentKeyboard;
    /** 系统键盘监听器 */
    public ISystemIMEMonitor.OnSystemKeyboardEventListener systemKeyboardListener;
    /** 负责监听键盘状态的监听器 */
    public KeyboardEventListener keyboardListener;
    /** 最外层的View，一般传入根布局，用于设置键盘大小 */
    public View view;
    /** 监听键盘切换 */
    public OnKeyboardSwitchListener switchListener;


    /**
     * 构造一个切换键盘的工具类，用于在键盘之间切换，并且根据系统键盘的高度调整宿主键盘的大小。
     * @param baseKeyboard 控制事件的宿主键盘
     * @param currentKeyboard 当前正在显示的键盘，或者指定的键盘
     */
    public KeyboardSwitchHelper(IHXBaseKeyboard baseKeyboard, IHXKeyboard currentKeyboard) {
        this.baseKeyboard = baseKeyboard;
        this.currentKeyboard = currentKeyboard;

        // A single listener object serves all three callbacks, so the base keyboard holds one
        // KeyboardEventListener for show, hide and connect.
        keyboardListener = new KeyboardEventListener();
        baseKeyboard.addOnShowListener(keyboardListener);
        baseKeyboard.addOnHideListener(keyboardListener);
        baseKeyboard.addOnConnectListener(keyboardListener);
    }


    /**
     * 延迟初始化系统键盘监听器的方法
     */
    public final ISystemIMEMonitor.OnSystemKeyboardEventListener getSystemKeyboardListener() {
        // The listener captures the current view when it is created, so calling setView after this
        // first call does not change the view it uses for resizing.
        if (systemKeyboardListener == null) {
            systemKeyboardListener = new SystemKeyboardListener(view);
        }
        return systemKeyboardListener;
    }


    /**
     * 当前宿主键盘重设大小
     * @param height 高度
     */
    public final void resizeBaseKeyboard(int height) {
        baseKeyboard.notifyResize(height);
    }


    /**
     * 切换不同的键盘
     * @param keyboard 准备切换到哪个键盘
     */
    public final void switchKeyboard(IHXKeyboard keyboard) {
        // Switching to the keyboard that is already current does nothing: no callback runs, no
        // hide happens, and previousKeyboard keeps its value.
        if (currentKeyboard == keyboard) {
            return;
        }

        // 切换键盘不管键盘有没有正在显示，只管将键盘对象进行所有权转移，或者进行静默的变更
        if (currentKeyboard instanceof IHXSystemKeyboard) {
            ((IHXSystemKeyboard) currentKeyboard).addOnSystemKeyboardEventListener(getSystemKeyboardListener());
        }

        // The incoming system keyboard loses the listener so its own height changes no longer
        // resize the host. A non-system target instead gets resizeBaseKeyboard(-2), which the
        // comment below describes as restoring the layout.
        if (keyboard instanceof IHXSystemKeyboard) {
            ((IHXSystemKeyboard) keyboard).removeOnSystemKeyboardEventListener(getSystemKeyboardListener());
        } else {
            // 通知键盘恢复布局
            resizeBaseKeyboard(-2);
        }

        // The callback runs before the hide and before the fields change, so getCurrentKeyboard()
        // inside it still returns the "from" keyboard.
        if (switchListener != null) {
            switchListener.onKeyboardSwitch(currentKeyboard, keyboard);
        }

        // 隐藏当前键盘
        currentKeyboard.hideSilent();

        // Because previousKeyboard takes the outgoing keyboard, two switches in a row through
        // SwitchBackKeyBinder toggle between the same two keyboards.
        previousKeyboard = currentKeyboard;
        currentKeyboard = keyboard;

        // 显示键盘
        if (keyboard != null && !keyboard.isShowing()) {
            keyboard.show();
        }
    }


    /**
     * 系统键盘的监听器：系统键盘高度变化时，把宿主键盘的大小调整为系统键盘高度加上根布局的高度；
     * 系统键盘显示或隐藏时，隐藏宿主键盘。
     */
    public class SystemKeyboardListener implements ISystemIMEMonitor.OnSystemKeyboardEventListener {

        public View view;


        public SystemKeyboardListener(View view) {
            this.view = view;
        }


        // 自动调整根布局的高度
        @Override
        public void onKeyboardHeightChanged(int height) {
            // Without a view the host is resized to 0. For example, a reported height of 800 with
            // a view measured at 1200 resizes the host to 2000.
            resizeBaseKeyboard(view == null ? 0 : height + view.getMeasuredHeight());
        }

        // 输入法面板显隐时关闭非受控键盘
        @Override
        public void onKeyboardVisibilityChanged(boolean visibility) {
            // The visibility argument is ignored, so showing or hiding the system panel both hide
            // a visible host keyboard.
            if (baseKeyboard.isShowing()) {
                baseKeyboard.hide();
            }
        }


    }


    /**
     * 键盘绑定器，用于在事件中标记要切换到哪个键盘对象，然后键盘外壳就会做相应的切换动作
     */
    public class KeyboardSwitchKeyBinder implements IKeyBinder {

        /**
         * The keyboard to switch to when bound; the bind method's own keyboard parameter only
         * supplies the context used for initialization.
         */
        public IHXKeyboard keyboard;
        /**
         * True until the first successful connect, so init and connect run at most once for each
         * binder.
         */
        public boolean pendingConnect;


        public KeyboardSwitchKeyBinder(IHXKeyboard keyboard) {
            // Only system keyboards get a deferred connect by default.
            this(keyboard, keyboard instanceof IHXSystemKeyboard);
        }

        /**
         * 构造一个键盘绑定事件
         * @param keyboard 键盘
         * @param isSystem 是否是系统键盘，是则在首次绑定时先连接输入框
         */
        public KeyboardSwitchKeyBinder(IHXKeyboard keyboard, boolean isSystem) {
            this.keyboard = keyboard;
            this.pendingConnect = isSystem;
        }


        @Override
        public void bind(View view, IHXKeyboard keyboard, IHXInputConnection connection) {
            if (pendingConnect) {
                // While a connect is pending, a connection missing its text view or owner makes
                // bind return without switching; a later bind retries.
                if (connection == null || connection.getBaseTextView() == null || connection.getOwner() == null) {
                    return;
                }

                TextView textView = connection.getBaseTextView();
                // The context comes from the keyboard passed to bind, not from the target
                // keyboard, which is initialized with it before being connected.
                this.keyboard.init(keyboard.getBaseContext());
                this.keyboard.connect(textView, connection.getOwner());
                pendingConnect = false;
            }

            // 切换键盘
            switchKeyboard(this.keyboard);
        }


        public IHXKeyboard getKeyboard() {
            return keyboard;
        }

    }


    /**
     * 监听宿主键盘的显示、隐藏和连接，当前键盘为系统键盘时同步系统键盘的状态
     */
    public class KeyboardEventListener implements OnShowListener, OnHideListener, OnConnectListener {

        @Override
        public void onShow(IHXKeyboard keyboard, TextView textView) {
            // When the host is shown, the system keyboard is taken off the listener and shown
            // itself, so its resize events do not resize the host it is filling.
            if (getCurrentKeyboard() instanceof IHXSystemKeyboard) {
                ((IHXSystemKeyboard) getCurrentKeyboard()).removeOnSystemKeyboardEventListener(getSystemKeyboardListener());
                getCurrentKeyboard().show();
            }
        }

        @Override
        public void onHide(IHXKeyboard keyboard) {
            // This mirrors onShow: once the host hides, the system keyboard is put back on the
            // listener and hidden.
            if (getCurrentKeyboard() instanceof IHXSystemKeyboard) {
                ((IHXSystemKeyboard) getCurrentKeyboard()).addOnSystemKeyboardEventListener(getSystemKeyboardListener());
                getCurrentKeyboard().hide();
            }
        }

        @Override
        public void onConnect(IHXKeyboard keyboard, TextView textView, LifecycleOwner lifecycleOwner) {
            // Only system keyboards receive the host's connection; other keyboards are connected
            // through KeyboardSwitchKeyBinder.
            if (getCurrentKeyboard() instanceof IHXSystemKeyboard) {
                getCurrentKeyboard().connect(textView, lifecycleOwner);
            }
        }

    }


    /**
     * 键盘绑定器，用于在事件中标记要切换到之前的键盘对象
     */
    public class SwitchBackKeyBinder implements IKeyBinder {

        @Override
        public void bind(View view, IHXKeyboard keyboard, IHXInputConnection connection) {
            // 切换键盘
            if (previousKeyboard == null) {
                // With no earlier switch there is nothing to go back to, so bind does nothing.
                return;
            }
            switchKeyboard(previousKeyboard);
        }

    }


    /**
     * 创建一个键盘绑定器，执行绑定时切换回前一个键盘
     */
    public IKeyBinder createSwitchBackKeyBinder() {
        return new SwitchBackKeyBinder();
    }

    /**
     * 创建一个键盘绑定器，执行绑定时切换到指定的键盘，需要时先进行连接的动作
     */
    public IKeyBinder createKeyBinder(IHXKeyboard keyboard) {
        // Uses the one-argument constructor, so a deferred connect is set only when the keyboard
        // is a system keyboard.
        return new KeyboardSwitchKeyBinder(keyboard);
    }


    /**
     * 使用指定的{@link View}作为计算键盘大小的对象<p>
     * 必须在首次切换到系统键盘前调用，否则无法根据系统键盘的高度调整宿主键盘
     * @param view 窗口
     * @return 当前键盘切换器
     */
    public KeyboardSwitchHelper setView(View view) {
        this.view = view;
        return this;
    }

    /**
     * Callback fired from switchKeyboard only when the target differs from the current keyboard.
     */
    public interface OnKeyboardSwitchListener {

        /**
         * 键盘切换事件<p>
         * 当系统键盘和非受控键盘之间切换时，或者非受控键盘之间进行切换时回调
         * @param from 切换前的键盘
         * @param to 切换后的键盘
         */
        void onKeyboardSwitch(IHXKeyboard from, IHXKeyboard to);

    }

    /**
     * Only one switch listener is kept; setting another replaces it, and null turns the callback
     * off.
     */
    public KeyboardSwitchHelper setSwitchListener(OnKeyboardSwitchListener switchListener) {
        this.switchListener = switchListener;
        return this;
    }

    public IHXKeyboard getCurrentKeyboard() {
        return currentKeyboard;
    }

}
