/*
 * Component container that also handles menu selection and supplies title-bar and bottom-bar
 * state.
 */
package com.evtanix.android.ui;

import android.view.MenuItem;

import com.evtanix.lib.uiframework.component.IComponentContainer;

public interface ComponentContainer extends IComponentContainer {

    boolean onMenuItemSelected(MenuItem item);

    TitleBarStruct getTitleStruct();

    boolean getBottomVisiable();
}
