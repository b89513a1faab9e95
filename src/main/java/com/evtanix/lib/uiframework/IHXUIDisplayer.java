/*
 * Implementations put a controller on screen, given the controller being entered, and show dialog
 * controllers separately.
 */
package com.evtanix.lib.uiframework;

import com.evtanix.lib.uiframework.uicontroller.HXDialog;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

public interface IHXUIDisplayer {

	void showUIController(HXUIController showPageCtr, HXUIController enterPageCtr);

	void showDialogPage(HXDialog dialogCtr);

}
