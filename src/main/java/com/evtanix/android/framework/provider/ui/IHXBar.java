/*
 * Builds the bottom bar and the title bar for a given HXPage.
 */
package com.evtanix.android.framework.provider.ui;

import com.evtanix.lib.uiframework.uicontroller.HXPage;

public interface IHXBar {

    public void generateBottomBar(HXPage hxPage);

    public void generateTitleBar(HXPage hxPage);

}
