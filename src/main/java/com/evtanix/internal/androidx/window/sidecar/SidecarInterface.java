package com.evtanix.internal.androidx.window.sidecar;

import android.os.IBinder;

/**
 * 与供应商提供的Sidecar实现交互的接口。
 */
@Deprecated
public interface SidecarInterface {

    /**
     * 提供{@link SidecarInterface}将回调的{@link SidecarCallback}实现。
     */
    void setSidecarCallback(SidecarCallback callback);

    /**
     * 设备状态监听器发生变化时调用。
     */
    void onDeviceStateListenersChanged(boolean isEmpty);

    /**
     * 为特定窗口注册窗口布局信息监听。
     * @param windowToken 用于识别窗口的令牌
     */
    void onWindowLayoutChangeListenerAdded(IBinder windowToken);

    /**
     * 表示特定窗口不再使用窗口布局信息。
     * @param windowToken 用于识别窗口的令牌
     */
    void onWindowLayoutChangeListenerRemoved(IBinder windowToken);

    /**
     * 获取特定窗口的窗口布局信息。
     * @param windowToken 用于请求布局信息的窗口令牌
     * @return 有关窗口显示的相关信息
     * @see SidecarWindowLayoutInfo
     */
    SidecarWindowLayoutInfo getWindowLayoutInfo(IBinder windowToken);

    /**
     * @return 设备状态表示硬件特征的当前状态
     */
    SidecarDeviceState getDeviceState();

    /**
     * Sidecar的回调接口。
     */
    @Deprecated
    interface SidecarCallback {

        /**
         * 设备状态发生变化时调用。
         */
        void onDeviceStateChanged(SidecarDeviceState newDeviceState);

        /**
         * 窗口布局发生变化时调用。
         * @param windowToken 用于识别窗口的令牌
         * @param newLayout 与窗口关联的布局信息已更新
         */
        void onWindowLayoutChanged(IBinder windowToken,
                                   SidecarWindowLayoutInfo newLayout);
    }
}
