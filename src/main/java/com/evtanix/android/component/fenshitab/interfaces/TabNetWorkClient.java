package com.evtanix.android.component.fenshitab.interfaces;

import com.evtanix.android.ui.NetWorkClinet;

/**
 * A tab component (a quote network client) that requests its own data when its tab is shown and stops when it is removed.
 */
public interface TabNetWorkClient extends NetWorkClinet {

    void request();

    void onRequestRemove();
}
