package com.evtanix.android.component.curve;

import com.evtanix.android.component.curve.CurveLineParser.EQCurveLineDesc;

/**
 * 指标线: one line of a tech indicator read from the curve config (a &lt;oneline&gt; element).
 */
public class TechLine {

    private EQCurveLineDesc lineDesc;
    private boolean hide;
    private boolean hor;

    public EQCurveLineDesc getLineDesc() {
        return lineDesc;
    }

    public void setLineDesc(EQCurveLineDesc lineDesc) {
        this.lineDesc = lineDesc;
    }

    public boolean isHide() {
        return hide;
    }

    public void setHide(boolean hide) {
        this.hide = hide;
    }

    /** Horizontal (landscape) variant of the line. */
    public boolean isHor() {
        return hor;
    }

    public void setHor(boolean hor) {
        this.hor = hor;
    }
}
