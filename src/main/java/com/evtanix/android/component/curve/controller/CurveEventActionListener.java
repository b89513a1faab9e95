/*
 * Callback that receives an action id and its ActionEvent from a curve page.
 */
package com.evtanix.android.component.curve.controller;

import com.evtanix.android.component.curve.view.ActionEvent;

public interface CurveEventActionListener {

    void onActionEvent(int eventActionId, ActionEvent event);

}
