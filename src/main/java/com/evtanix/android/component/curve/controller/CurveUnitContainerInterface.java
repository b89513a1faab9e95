/*
 * Callbacks a unit container receives: a CFQ change, a redraw, a move, and whether a controller's
 * init for a page key succeeded.
 */
package com.evtanix.android.component.curve.controller;

public interface CurveUnitContainerInterface {

    void notifyCFQChanage();

    /**
     * inform container to draw by itself
     */
    void notifyDraw();


    void notifyMove();
    
    void notifyCurveCtrlInitComplete(String pageKey, CurveCtrlInterface target, boolean success);

}
