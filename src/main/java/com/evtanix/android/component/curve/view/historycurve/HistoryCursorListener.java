/*
 * Callback for cursor changes on the history curve, passing the text model, time label, content
 * width and curve object under the cursor.
 */
package com.evtanix.android.component.curve.view.historycurve;

import com.evtanix.android.component.curve.data.CurveColorTextModel;
import com.evtanix.android.component.curve.data.CurveObj;

/**
 * description : 历史分时 十字线 监听接口
 */
public interface HistoryCursorListener {
    void cursorChange(CurveColorTextModel curveColorTextModel, String time, int contentWidth, CurveObj currCurveObj);
}
