package com.evtanix.android.component.fenshitab.component.kezhuanzhai;

/**
 * Lifecycle callbacks a presenter receives from its host.
 */
public interface interfaceBasePresenter {

    default void onCreate() {
    }

    default void setActive(boolean active) {
    }

    void onBackground();

    void onForeground();

    void onRemove();

    /** Puts the placeholder values back and shows them. */
    void clearData();

    /** Starts the data request; requestSelf marks a request the host asked for itself. */
    void requestData(boolean requestSelf);
}
