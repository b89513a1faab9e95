/*
 * Contract for a view that supplies a Context and is told to refresh a server list, one item by
 * index, the current server, a one-key test status, switch success and toasts.
 */
package com.evtanix.android.weituo.gm.server;

import android.content.Context;

public interface IGMServerChangeView {

    Context getContext();

    void updateServerItemList();

    void updateServerItem(int index);

    void updateCurrentServerView(GMServerItemModel serverItemVO);

    void updateOneKeyTestView(int status);

    void notifySwitchServerSuccess();

    void showToast(String msg);
}
