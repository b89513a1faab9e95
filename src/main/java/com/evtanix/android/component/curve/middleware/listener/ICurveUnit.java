/*
 * Contract for a curve unit that hands out its data bean, its Android view and a curve object.
 */
package com.evtanix.android.component.curve.middleware.listener;

import android.view.View;

import com.evtanix.android.component.curve.data.CurveDataBean;
import com.evtanix.android.component.curve.data.CurveObj;

public interface ICurveUnit {

    public CurveDataBean getDataBean();

    View getView();

    CurveObj getCurveObj2();

}
