package com.evtanix.blade.android;

public interface HXUiContainerLifecycle {

    interface OnClearedListener {
        /**
         * 作为 {@link HXUiContainerLifecycle} 的监听，UiContainer 生命周期结束时调用
         */
        void onCleared();
    }

    /**
     * @param listener 生命周期结束时会调用 listener.onCleared，详情查看 {@link OnClearedListener#onCleared()}
     */
    void addOnClearedListener(OnClearedListener listener);

    /**
     * Removes a listener added with addOnClearedListener so it is no longer called when the
     * UiContainer is cleared.
     */
    void removeOnClearedListener(OnClearedListener listener);

}
