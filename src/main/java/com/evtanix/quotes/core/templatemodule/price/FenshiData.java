/*
 * A plain holder for a data position, a curve object and that curve's head-text model. The
 * constructor sets all three fields, which stay public and mutable.
 */
package com.evtanix.quotes.core.templatemodule.price;

import com.evtanix.android.component.curve.data.CurveHeadTextModel;
import com.evtanix.android.component.curve.data.CurveObj;

/**
 * 分时当前价格信息
 */
public class FenshiData {

    /**
     * 数据所处的位置
     */
    public int dataPos = 0;

    /**
     * 曲线数据
     */
    public CurveObj curveObj;

    /**
     * 曲线头部文字信息
     */
    public CurveHeadTextModel curveHeadTextModel;

    public FenshiData(int dataPos, CurveObj curveObj, CurveHeadTextModel curveHeadTextModel) {
        this.dataPos = dataPos;
        this.curveObj = curveObj;
        this.curveHeadTextModel = curveHeadTextModel;
    }
}
