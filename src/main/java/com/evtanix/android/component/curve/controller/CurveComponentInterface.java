/*
 * Declares one callback that turns a curve controller into an int curve type.
 */
package com.evtanix.android.component.curve.controller;

public interface CurveComponentInterface {

    int resolveCurveType(CurveCtrlInterface curveCtrl);
}
