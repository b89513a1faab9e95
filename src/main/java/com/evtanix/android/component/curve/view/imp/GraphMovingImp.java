/*
 * Fills the base class state for one cursor position on a graph hosted in a KlineUnit. Each data
 * hook first resets its output, then continues only when the unit is a KlineUnit and the position
 * is not -1. The position is taken relative to the model's visible start and clamped to the last
 * visible index before the series in item 1 is read. setCFQState matches the cursor's value
 * against the dates of the CQ structure attached to item 36865 and collects the matching texts
 * with a trailing SUFFIX stripped. adjustFloaterPosition flips the floater type depending on
 * whether the cursor lies in the first 30 percent of the drawn points.
 */
package com.evtanix.android.component.curve.view.imp;

import com.evtanix.android.component.curve.data.CurveDataBase;
import com.evtanix.android.component.curve.data.CurveDataGraphModel;
import com.evtanix.android.component.curve.data.CurveObj;
import com.evtanix.android.component.curve.view.CurveFloater;
import com.evtanix.android.component.curve.view.CurveGraph;
import com.evtanix.android.component.curve.view.CurveUtil;
import com.evtanix.android.component.curve.view.KlineUnit;
import com.evtanix.base.HangQingBaseUtils;
import com.evtanix.base.StockMarketUtils;
import com.evtanix.lib.log.Logger;

import java.util.ArrayList;

public class GraphMovingImp extends BaseGraphMovingProcess {
    public static final String SUFFIX = "$";
    public static final String TAG = "GraphMovingImp";

    /**
     * Rejects a null graph up front; setGraph can still replace it later.
     */
    public GraphMovingImp(CurveGraph curveGraph) {
        if (curveGraph == null) {
            throw new NullPointerException("curveGraph can not be null!");
        }
        this.graph = curveGraph;
    }

    /**
     * Clears the moving flag and then checks, in order, a KlineUnit, a position other than -1, a
     * period of 5, a stock flag and code accepted by StockMarketUtils, and a non-empty series in
     * item 1. getCurveUnit2 throws if the parent is not a CurveUnit, so the instanceof test only
     * filters other CurveUnit kinds.
     */
    public void setMovingState(int i) {
        this.moving = false;
        if (this.graph != null && (getCurveUnit2() instanceof KlineUnit) && i != -1 && getCurveUnit2().getPeriod() == 5) {
            CurveObj curveObj = this.graph.getCurveData();
            CurveDataGraphModel model = this.graph.getCurveDataModel();
            if (curveObj != null && model != null && StockMarketUtils.isStockFlagOrObject(curveObj.getStockFlag(), curveObj.getStockCode())) {
                CurveObj.EQCurveItemData dateItem = curveObj.getCurveItemData(1);
                double[] dates = dateItem != null ? dateItem.getData() : null;
                if (dates != null && dates.length != 0) {
                    // The resulting index is not used further.
                    Math.min(i + model.getStart(), model.getEnd() - 1);
                }
            }
        }
    }

    public void adjustFloaterPosition(int i) {
        CurveGraph curveGraph = this.graph;
        CurveFloater floater;
        // Only floaters that allow a dynamic direction are touched; the unit's draw count for the
        // current zoom index sets the window width.
        if (curveGraph != null && (floater = curveGraph.getCurveFloater()) != null && floater.isDynamicDirection()) {
            int drawCount = getCurveUnit2().getDrawCount(getCurveUnit2().getPageZoomIndex());
            // Example: drawCount 100 gives a threshold of 30, so a type-2 floater at position 40
            // becomes type 0, and a type-0 floater at position 10 becomes type 2. Positions
            // outside 0..99, a draw count of -1 and any other type leave it unchanged.
            if (drawCount != -1 && i >= 0 && i < drawCount) {
                if (floater.getType() == 2) {
                    if (i >= drawCount * 0.3d) {
                        floater.setType(0);
                    }
                } else if (floater.getType() == 0 && i < drawCount * 0.3d) {
                    floater.setType(2);
                }
            }
        }
    }

    public void setTradeDealState(int i) {
        // Cleared first so deal text from an earlier position is not shown; the guards below
        // mirror setCFQState.
        this.tradeDealInfo.setShowDealInfo(false);
        if (this.graph != null && (getCurveUnit2() instanceof KlineUnit) && i != -1) {
            CurveDataBase curveData = this.graph.getCurveData();
            CurveDataGraphModel model = this.graph.getCurveDataModel();
            if (curveData == null || model == null) {
                return;
            }
            CurveObj.EQCurveItemData dateItem = curveData.getCurveItemData(1);
            double[] dates = dateItem != null ? dateItem.getData() : null;
            if (dates == null || dates.length == 0) {
                return;
            }
            Math.min(i + model.getStart(), model.getEnd() - 1);
        }
    }

    public void setCFQState(int i) {
        // Reset first so any early return leaves hasCfqList false; the list itself is cleared only
        // further down.
        this.cfqInfo.valid = false;
        if (this.graph != null && (getCurveUnit2() instanceof KlineUnit) && i != -1) {
            CurveDataBase curveData = this.graph.getCurveData();
            CurveDataGraphModel model = this.graph.getCurveDataModel();
            if (curveData == null || model == null) {
                return;
            }
            CurveObj.EQCurveItemData dateItem = curveData.getCurveItemData(1);
            double[] dates = dateItem != null ? dateItem.getData() : null;
            if (dates == null || dates.length == 0) {
                Logger.tag(TAG).e("setCFQState():dateArray is null", new Object[0]);
                return;
            }
            int start = model.getStart();
            int end = model.getEnd();
            // An end of 0 would make last -1 and break dates[last]; otherwise start and end-1 must
            // be valid indexes into the series.
            if (end == 0) {
                return;
            }
            CurveObj.EQCurveItemData cqItem = curveData.getCurveItemData(36865);
            if (cqItem != null) {
                final ArrayList<Integer> cqIndexes = new ArrayList<>();
                double startDate = dates[start];
                int last = end - 1;
                double lastDate = dates[last];
                // Clamps the cursor to the last visible point: start 50, end 80 and i 40 give
                // min(90, 79) = 79.
                final int min = Math.min(i + start, last);
                double cursorDate = dates[min];
                int period = getCurveUnit2().getPeriod();
                CurveObj.CQStruct cQStruct = cqItem.getExtraData() instanceof CurveObj.CQStruct ? (CurveObj.CQStruct) cqItem.getExtraData() : null;
                if (cQStruct != null) {
                    int[] cqDates = cQStruct.getCqDates();
                    if (cqDates != null && cqDates.length > 0) {
                        // When isTechInFirstRange is false, the cursor value is divided by 10000
                        // and truncated, and only the first CQ date equal to it is taken;
                        // 123456789 becomes 12345.
                        if (!HangQingBaseUtils.isTechInFirstRange(period)) {
                            int index = 0;
                            while (true) {
                                if (index >= cqDates.length) {
                                    break;
                                } else if (cqDates[index] == ((int) (cursorDate / 10000.0d))) {
                                    cqIndexes.add(Integer.valueOf(index));
                                    break;
                                } else {
                                    index++;
                                }
                            }
                        } else {
                            // Otherwise every CQ date inside the visible range whose nearest
                            // series index is the cursor index is collected, so several entries
                            // can match one position.
                            for (int index = 0; index < cqDates.length; index++) {
                                double cqDate = cqDates[index];
                                if (cqDate >= startDate && cqDate <= lastDate && CurveUtil.findNearestIndex(start, last, dates, cqDate) == min) {
                                    cqIndexes.add(Integer.valueOf(index));
                                }
                            }
                        }
                    }
                }
                if (cQStruct != null) {
                    String[] cqTexts = cQStruct.getCqTexts();
                    if (cqTexts != null && cqTexts.length > 0) {
                        // Cleared only when texts exist, so an older list may survive but stays
                        // hidden behind the reset valid flag.
                        this.cfqInfo.cfqList.clear();
                        for (int index = 0; index < cqIndexes.size(); index++) {
                            int cqIndex = cqIndexes.get(index).intValue();
                            // Indexes past the end of the text array are skipped; valid becomes
                            // true only if at least one index maps to a text.
                            if (cqTexts.length > cqIndex) {
                                this.cfqInfo.valid = true;
                                String cqText = cqTexts[cqIndex];
                                // Strips one trailing SUFFIX, so "abc$" becomes "abc"; a null text
                                // is added as null.
                                if (cqText != null && cqText.endsWith("$")) {
                                    cqText = cqText.substring(0, cqText.length() - 1);
                                }
                                this.cfqInfo.cfqList.add(cqText);
                            }
                        }
                    }
                }
            }
        }
    }
}
