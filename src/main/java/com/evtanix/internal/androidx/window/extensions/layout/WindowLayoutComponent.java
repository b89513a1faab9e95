package com.evtanix.internal.androidx.window.extensions.layout;

import android.app.Activity;

import java.util.function.Consumer;

/**
 * 窗口布局信息组件。
 */
public interface WindowLayoutComponent {

    /**
     * 为指定的{@link Activity}添加窗口布局信息监听。
     * 不再使用时需要调用{@link #removeWindowLayoutListener(Consumer)}移除监听。
     */
    void addWindowLayoutListener(Activity activity,
                                 Consumer<WindowLayoutInfo> consumer);

    /** 删除窗口布局信息监听。 */
    void removeWindowLayoutListener(Consumer<WindowLayoutInfo> consumer);
}
