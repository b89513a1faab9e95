/*
 * Callback that hands implementers each updated CurveColorTextModel for the time-sharing chart
 * text.
 */
package com.evtanix.android.component.curve.view.listener;

import com.evtanix.android.component.curve.data.CurveColorTextModel;

/**
 * 分时文字模型更新监听
 */
public interface FenshiTextModelListener {
    void onTextModelUpdate(CurveColorTextModel model);
}
