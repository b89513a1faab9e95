package com.evtanix.android.inputmanager;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.evtanix.android.inputmanager.base.HXBaseKeyboard;
import com.evtanix.android.inputmanager.util.GlobalRegisterKeyboardCallbacks;

/**
 * Keeps track of one current keyboard at a time and binds keyboards to text views through
 * listeners.
 */
public interface IHXInputManager {

    /**
     * 根据class创建键盘
     * @param clazz class，{@link IHXKeyboard}子类
     * @param <T> {@link IHXKeyboard}子类
     */
    <T extends IHXKeyboard> T createKeyboard(Class<T> clazz);

    /**
     * May be null when no keyboard has been shown or the weakly held one has been released.
     */
    IHXKeyboard getCurrentKeyboard();

    /**
     * 注册键盘监听
     *
     * @param owner                   与键盘绑定View存活同步的生命周期对象
     * @param edit                    绑定View
     * @param keyboard                绑定键盘
     * @param fakeEditInput           编辑框view，可为null
     * @param mask                    绑定View所在的View，可为null
     * @param bindKeyboardShowHide    点击扔焦点的时候是否显示键盘
     * @param <T>                     键盘类型
     */
    <T extends IHXKeyboard> void register(LifecycleOwner owner,
                                          TextView edit,
                                          T keyboard,
                                          @Nullable View fakeEditInput,
                                          @Nullable View mask,
                                          boolean bindKeyboardShowHide);

    /**
     * 显示指定键盘（切换式）
     * @param keyboard 新键盘
     */
    void showKeyboard(IHXKeyboard keyboard, LifecycleOwner owner, TextView edit);

    /**
     * 隐藏当前键盘
     * @return 若当前已处于隐藏状态或不存在键盘，返回false
     */
    default boolean hideCurrentKeyboard() {
        // Uses hide, not hideSilent. Returns false when there is no current keyboard or it is
        // already hidden.
        IHXKeyboard keyboard = getCurrentKeyboard();
        if(keyboard != null && keyboard.isShowing()) {
            keyboard.hide();
            return true;
        }
        return false;
    }

    /**
     * 创建键盘并将绑定控件失去焦点时自动隐藏键盘的监听
     *
     * @param owner                   与键盘绑定View存活同步的生命周期对象
     * @param edit                    绑定View
     * @param clazz                   绑定键盘Class，IHXKeyboard子类
     * @param <T>                     键盘类型，IHXKeyboard子类
     * @return keyboard
     */
    default <T extends IHXKeyboard> T bindKeyboard(LifecycleOwner owner,
                                                   TextView edit,
                                                   Class<T> clazz) {
        // The shorter overloads default fakeEditInput and mask to null and inDialog to false, and
        // all end in the six-argument version.
        return bindKeyboard(owner, edit, clazz, null, false);
    }

    /**
     * 创建键盘并将绑定控件失去焦点时自动隐藏键盘的监听
     *
     * @param owner                   与键盘绑定View存活同步的生命周期对象
     * @param edit                    绑定View
     * @param clazz                   绑定键盘Class，IHXKeyboard子类
     * @param <T>                     键盘类型，IHXKeyboard子类
     * @return keyboard
     */
    default <T extends IHXKeyboard> T bindKeyboard(LifecycleOwner owner,
                                                   TextView edit,
                                                   Class<T> clazz,
                                                   boolean inDialog) {
        return bindKeyboard(owner, edit, clazz, null, inDialog);
    }

    /**
     * 创建键盘并将绑定控件失去焦点时自动隐藏键盘的监听
     *
     * @param owner          与键盘绑定View存活同步的生命周期对象
     * @param edit           绑定View
     * @param clazz          绑定键盘Class，IHXKeyboard子类
     * @param fakeEditInput  编辑框view，可为null
     * @param <T>            键盘类型，IHXKeyboard子类
     * @return keyboard
     */
    default <T extends IHXKeyboard> T bindKeyboard(LifecycleOwner owner,
                                                   TextView edit,
                                                   Class<T> clazz,
                                                   @Nullable View fakeEditInput) {
        // The explicit null for mask selects the six-argument overload.
        return bindKeyboard(owner, edit, clazz, fakeEditInput, null, false);
    }

    /**
     * 创建键盘并将绑定控件失去焦点时自动隐藏键盘的监听
     *
     * @param owner          与键盘绑定View存活同步的生命周期对象
     * @param edit           绑定View
     * @param clazz          绑定键盘Class，IHXKeyboard子类
     * @param fakeEditInput  编辑框view，可为null
     * @param inDialog       是否位于Dialog中，默认为false
     * @param <T>            键盘类型，IHXKeyboard子类
     * @return keyboard
     */
    default <T extends IHXKeyboard> T bindKeyboard(LifecycleOwner owner,
                                                   TextView edit,
                                                   Class<T> clazz,
                                                   @Nullable View fakeEditInput,
                                                   boolean inDialog) {
        return bindKeyboard(owner, edit, clazz, fakeEditInput, null, inDialog);
    }

    /**
     * 创建键盘并将绑定控件失去焦点时自动隐藏键盘的监听
     *
     * @param owner          与键盘绑定View存活同步的生命周期对象
     * @param edit           绑定View
     * @param clazz          绑定键盘Class，IHXKeyboard子类
     * @param fakeEditInput  编辑框view，可为null
     * @param mask           绑定View所在的View，可为null
     * @param <T>            键盘类型，IHXKeyboard子类
     * @return keyboard
     */
    default <T extends IHXKeyboard> T bindKeyboard(LifecycleOwner owner,
                                                   TextView edit,
                                                   Class<T> clazz,
                                                   @Nullable View fakeEditInput,
                                                   @Nullable View mask) {
        return bindKeyboard(owner, edit, clazz, fakeEditInput, mask, false);
    }

    /**
     * 创建键盘并将绑定控件失去焦点时自动隐藏键盘的监听
     *
     * @param owner          与键盘绑定View存活同步的生命周期对象
     * @param edit           绑定View
     * @param clazz          绑定键盘Class，IHXKeyboard子类
     * @param fakeEditInput  编辑框view，可为null
     * @param mask           绑定View所在的View，可为null
     * @param inDialog       是否位于Dialog中，默认为false
     * @param <T>            键盘类型，IHXKeyboard子类
     * @return keyboard
     */
    default <T extends IHXKeyboard> T bindKeyboard(LifecycleOwner owner,
                                                   TextView edit,
                                                   Class<T> clazz,
                                                   @Nullable View fakeEditInput,
                                                   @Nullable View mask,
                                                   boolean inDialog) {
        IHXKeyboard keyboard = createKeyboard(clazz);
        // A null result from the factory returns null without registering any listener on edit.
        if(keyboard == null) return null;
        // inDialog only reaches keyboards that extend HXBaseKeyboard. Other keyboard types ignore
        // it.
        if(keyboard instanceof HXBaseKeyboard) {
            ((HXBaseKeyboard) keyboard).setInDialog(inDialog);
        }
        // Always true here, so the focus-change listener is attached. bindDialogKeyboard passes
        // false instead.
        register(owner, edit, keyboard, fakeEditInput, mask, true);
        return (T) keyboard;
    }

    /**
     * Same as the six-argument bindKeyboard, except that there is no null check on the created
     * keyboard and register is called with bindKeyboardShowHide false, so no focus-change listener
     * is attached to edit.
     */
    default <T extends IHXKeyboard> T bindDialogKeyboard(LifecycleOwner owner,
                                                         TextView edit,
                                                         Class<T> clazz,
                                                         @Nullable View fakeEditInput,
                                                         @Nullable View mask,
                                                         boolean inDialog) {
        IHXKeyboard keyboard = createKeyboard(clazz);
        if(keyboard instanceof HXBaseKeyboard) {
            ((HXBaseKeyboard) keyboard).setInDialog(inDialog);
        }
        register(owner, edit, keyboard, fakeEditInput, mask, false);
        return (T) keyboard;
    }

    GlobalRegisterKeyboardCallbacks getGlobalRegisterKeyboardCallbacks();

}
