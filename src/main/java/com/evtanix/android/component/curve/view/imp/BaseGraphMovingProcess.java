/*
 * Keeps the state shown for one cursor position while moving across a curve graph, and leaves how
 * that state is computed to subclasses. onGraphMoving passes one position to four abstract hooks
 * in a fixed order: floater placement, CFQ list, moving flag, then trade-deal text. The hooks
 * write into the shared cfqInfo, tradeDealInfo and moving fields, and the has/get methods read
 * them back. The bound graph supplies the data model and, through its parent view, the CurveUnit.
 */
package com.evtanix.android.component.curve.view.imp;

import android.text.TextUtils;

import com.evtanix.android.component.curve.data.CurveDataGraphModel;
import com.evtanix.android.component.curve.view.CurveGraph;
import com.evtanix.android.component.curve.view.CurveUnit;
import com.evtanix.android.component.curve.view.CurveView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseGraphMovingProcess {
    /**
     * The list only counts while valid is true; hasCfqList checks both, so a list left from an
     * earlier position is hidden once valid is reset.
     */
    public static class CFQinfo {
        public boolean valid = false;
        public List<String> cfqList = new ArrayList<>();
    }

    public static class TradeDealInfo {
        public String dealText;
        public boolean showDealInfo = false;

        public String getDealText() {
            return this.dealText;
        }

        public void setDealText(String str) {
            this.dealText = str;
        }

        public void setShowDealInfo(boolean show) {
            this.showDealInfo = show;
        }

        public boolean isShowDealInfo() {
            return this.showDealInfo;
        }
    }

    public CurveGraph graph;
    public boolean moving = false;
    public final TradeDealInfo tradeDealInfo = new TradeDealInfo();
    public CFQinfo cfqInfo = new CFQinfo();


    /**
     * The same position goes to every hook; GraphMovingImp treats -1 as no position.
     */
    public void onGraphMoving(int i) {
        adjustFloaterPosition(i);
        setCFQState(i);
        setMovingState(i);
        setTradeDealState(i);
    }

    public boolean isMoving() {
        return this.moving;
    }

   

    public abstract void setMovingState(int i);

    public abstract void adjustFloaterPosition(int i);

    public abstract void setTradeDealState(int i);

    public abstract void setCFQState(int i);

    /**
     * Throws NullPointerException rather than returning null when no graph is bound or its parent
     * view is not a CurveUnit, so a graph hosted in a CurveUnit must be bound first.
     */
    public CurveUnit getCurveUnit2() {
        CurveView curveView = this.graph;
        if (curveView == null || !(curveView.getParentView() instanceof CurveUnit)) {
            throw new NullPointerException("getCurveUnit() return null!");
        }
        return (CurveUnit) this.graph.getParentView();
    }

    public List<String> getCfqList() {
        return this.cfqInfo.cfqList;
    }

    public String getDealText() {
        return this.tradeDealInfo.getDealText();
    }

    public boolean hasDealInfo() {
        // Deal text counts as present only when the show flag is set and the text is non-empty.
        return this.tradeDealInfo.isShowDealInfo() && !TextUtils.isEmpty(this.tradeDealInfo.getDealText());
    }

    public boolean hasCfqList() {
        CFQinfo cFQinfo = this.cfqInfo;
        return cFQinfo.valid && cFQinfo.cfqList != null && !cFQinfo.cfqList.isEmpty();
    }

    public CurveDataGraphModel getGraphModel() {
        CurveGraph curveGraph = this.graph;
        if (curveGraph == null) {
            return null;
        }
        return curveGraph.getCurveDataModel();
    }

    public void setGraph(CurveGraph curveGraph) {
        this.graph = curveGraph;
    }

    /**
     * 没有绑定图形时结束移动状态
     */
    public void checkState() {
        if (this.graph == null) {
            this.moving = false;
        }
    }

    /**
     * 当前移动位置的成交提示文字
     */
    public String getCurrentData() {
        return getDealText();
    }
}
