package com.evtanix.blade.android;

/**
 * Lets callers learn when an HXPage's lifecycle ends.
 */
public interface HXPageLifecycle {

    /***
     * HXPage 的生命周期
     */
    interface OnClearedListener {
        /**
         * Called once the HXPage lifecycle ends.
         */
        void onCleared();
    }

    /**
     * @param listener 添加一个 {@link OnClearedListener} 来监听  HXPage 何时生命周期结束
     */
    void addOnClearedListener(OnClearedListener listener);

    /**
     * @param listener 移除一个 {@link OnClearedListener}
     */
    void removeOnClearedListener(OnClearedListener listener);
}
