package com.evtanix.android.component.fenshitab.component.kezhuanzhai;

/**
 * Lifecycle callbacks a presenter receives from its host.
 */
public interface interfaceBasePresenter {

    void onCreate();

    void setActive(boolean active);

    void onBackground();

    void onForeground();

    void onRemove();
}
