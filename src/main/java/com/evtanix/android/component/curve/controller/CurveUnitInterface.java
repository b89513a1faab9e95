/*
 * Lets a unit be handed the controller and the page key it works under.
 */
package com.evtanix.android.component.curve.controller;

public interface CurveUnitInterface {

    void attachController(String pageKey, CurveCtrlInterface controller);

}
