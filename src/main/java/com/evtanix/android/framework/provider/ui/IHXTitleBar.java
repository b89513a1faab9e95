/*
 * A title bar that is filled from a TitleBarStruct plus a title string and exposes its View.
 */
package com.evtanix.android.framework.provider.ui;

import android.view.View;

import com.evtanix.android.ui.TitleBarStruct;

public interface IHXTitleBar {
    void setTitleBar(TitleBarStruct titleBarStruct, String title);

    View getView();
}
