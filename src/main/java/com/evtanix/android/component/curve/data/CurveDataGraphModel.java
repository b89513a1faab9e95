/*
 * Holds one chart's graph state: its curve object, the visible point range start..end and time
 * range, request and draw flags, and additional graph models keyed by int whose lines overlay this
 * chart. drawLines is the main path: it computes a max/min for each line of this model, lets the
 * curve object process the lines, and then widens the range with the additional models' own ranges
 * via computeAdditionalMaxMin and mergeMaxMinValue. mergeMaxMinValueFromBidAndFenshi2 then
 * publishes curveObj.tagMaxMin to the shared CurveMinMaxShareManager for K-line charts, or for
 * fenshi charts with a bid view. Line descriptions come from getLineCount and getLineDesc
 * inherited from CurveDataBaseModel.
 */
package com.evtanix.android.component.curve.data;

import android.util.SparseArray;

import com.evtanix.android.component.curve.CurveLineParser;
import com.evtanix.android.component.curve.view.CurveConfig;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.lib.log.Logger;

/**
 * 曲线图模型数据
 */
public class CurveDataGraphModel extends CurveDataBaseModel {
    // 保存曲线数据实体
    public CurveObj curveObj;

    public boolean needRequest;

    /**
     * 是否需要走重绘 默认为true
     */
    public boolean needDraw = true;

    // 起始时间
    public double startTime;

    // 结束时间
    public double endTime;

    // 起始点
    public int start;

    // 结束点
    public int end;

    // 接收次数
    public int receiveCount;

    public boolean isCQ;

    /**
     * Keyed by the id given to addAdditionalModel; putting a second model under the same key
     * replaces the first. drawLines reads it while holding this array's monitor.
     */
    public final SparseArray<CurveDataGraphModel> additionalModels = new SparseArray<CurveDataGraphModel>();

    public boolean requestingHistory;

    /**
     * Gates the whole of mergeMaxMinValueFromBidAndFenshi2. In drawLines it also makes K-line
     * curves use computeMaxMin over start..end instead of computeKLineMaxMin.
     */
    public boolean bidUpUnit = false;

    /**
     * Widens the curve object's own range in place to cover extra; a null extra leaves it
     * unchanged. Example: a current range of 10..20 merged with an extra of 8..15 becomes 8..20.
     * The range is fetched before the null check, so curveObj must be set; drawLines calls this
     * only when getMaxMin() is non-null.
     */
    public final void mergeMaxMinValue(CurveObj.TagMaxMin extra) {
        CurveObj.TagMaxMin tmmKLine = curveObj.getMaxMin();
        if (extra != null) {
            tmmKLine.setMax(Math.max(extra.getMax(), tmmKLine.getMax()));
            tmmKLine.setMin(Math.min(extra.getMin(), tmmKLine.getMin()));
            tmmKLine.update();
        }
    }

    /**
     * Offers maxMin to the curve object one line at a time in line order, and stops at the first
     * line for which curveObj.fillMaxMin reports true.
     */
    public void fillMaxMin(CurveObj.TagMaxMin maxMin) {
        final int CURVE_COUNT = getLineCount();
        for (int i = 0; i < CURVE_COUNT; i++) {
            CurveLineParser.EQCurveLineDesc curveLine = getLineDesc(i);
            if (curveObj.fillMaxMin(maxMin, curveLine)) {
                break;
            }
        }
    }

    /**
     * Returns null when there are no additional models or when none of their addition lines yields
     * a range. Otherwise it returns the union of those ranges; for example, ids yielding 1..5 and
     * 3..9 give 1..9. Each additional line is measured against this chart's own data over
     * start..end.
     */
    public final CurveObj.TagMaxMin computeAdditionalMaxMin() {
        int size = additionalModels.size();
        CurveObj.TagMaxMin mergeTMM = null;
        int i = 0;
        int posCount = 0;
        if (size != 0) {
            for (i = 0; i < additionalModels.size(); i++) {
                CurveDataGraphModel additionModel = additionalModels.valueAt(i);
                int lineCount = additionModel.getLineCount();
                // Fetched once per additional model; start, end and the id do not change inside
                // the loop, so each fetch returns the same range of this chart's data.
                double[] kPosArray = curveObj.getData(start, end, 1);
                // 附加线条是独立经过maxmin过程的
                for (posCount = 0; posCount < lineCount; posCount++) {
                    CurveObj.TagMaxMin tMaxMin = null;
                    CurveLineParser.EQCurveLineDesc curveLine = additionModel
                            .getLineDesc(posCount);
                    // Only lines flagged as addition lines contribute; other lines of the
                    // additional model are skipped.
                    if (curveLine.isAdditionLine()) {
                        int[] dataIds = curveLine.getDataIds();
                        if (dataIds == null || dataIds.length == 0) {
                            // This is break, not continue: a line without data ids ends the scan
                            // of this model's remaining lines, and the loop moves on to the next
                            // model.
                            break;
                        }
                        for (int dataId : dataIds) {
                            // The K-line variant compares this chart's base data with its data for
                            // this id. The fenshi variant uses this chart's fenshi data. tMaxMin
                            // is declared per line rather than per id, so an id of neither kind
                            // re-merges the previous id's range, which leaves the union unchanged.
                            if (curveLine.isAdditionalKlineDotZDF()) {
                                tMaxMin = additionModel.getCurveObj().computeAdditionalKLineMaxMin(kPosArray,
                                        curveObj.getData(start, end, dataId),
                                        curveLine);
                            } else if (curveLine.isAdditionalFenshiZDF()) {
                                tMaxMin = additionModel.getCurveObj().computeAdditionalFenshiMaxMin(curveObj.getFenshiData(),
                                        curveLine, curveObj);
                            }
                            if (tMaxMin != null) {
                                if (mergeTMM == null) {
                                    // The first non-null range becomes the accumulator itself, so
                                    // later merges change that object as returned by the
                                    // additional curve object.
                                    mergeTMM = tMaxMin;
                                } else {
                                    mergeTMM.setMax(Math.max(mergeTMM.getMax(),
                                            tMaxMin.getMax()));
                                    mergeTMM.setMin(Math.min(mergeTMM.getMin(),
                                            tMaxMin.getMin()));
                                    mergeTMM.update();
                                }
                            }

                        }
                    }
                }
            }
        }
        return mergeTMM;
    }

    /**
     * A no-op when the array is already empty.
     */
    public void clearAdditionalModels() {
        if (additionalModels != null && additionalModels.size() > 0) {
            additionalModels.clear();
        }
    }

    /**
     * Does nothing unless bidUpUnit is set. For K-line rids it publishes the range only when both
     * bounds are valid, then returns either way. Any other rid must pass, in order, hasBit1, a
     * stock info with a market, canShowBid and isSelectableCurve. Each line is then offered to
     * curveObj.mergeBidMaxMin. The first success publishes the range to the fenshi tag and
     * triggers a bid refresh; if no line succeeds, the method only logs.
     */
    public void mergeMaxMinValueFromBidAndFenshi2(EQBasicStockInfo stockInfo, boolean canShowBid) {
        if (!bidUpUnit) {
            return;
        }

        final int rid = getCurveObj().getRid();
        if (CurveConfig.isKLineCurve(rid)) {
            if (bidUpUnit && isMaxMinValid(curveObj.tagMaxMin)) {
                // hasBit2 picks the Land manager methods, otherwise the Vertical ones; the fenshi
                // branch below makes the same choice and passes true or false to notifyBidRefresh
                // to match.
                if (CurveConfig.hasBit2(rid)) {
                    CurveMinMaxShareManager.getInstance().updateLandBidTag(stockInfo,
                            curveObj.tagMaxMin);

                } else {
                    CurveMinMaxShareManager.getInstance().updateVerticalBidTag(stockInfo,
                            curveObj.tagMaxMin);

                }
            }
            return;
        }

        if (!CurveConfig.hasBit1(rid)) {
            return;
        }

        if (stockInfo == null || stockInfo.mMarket == null) {
            return;
        }

        if (!canShowBid) {
            Logger.getLogger("AM_CURVE").debug("CurveDataGraphModel_mergeMaxMinValueFromBidAndFenshi(): can't show bid view rid = " + rid);
            return;
        }

        if (!CurveConfig.isSelectableCurve(rid)) {
            Logger.getLogger("AM_CURVE").debug("CurveDataGraphModel_mergeMaxMinValueFromBidAndFenshi(): fenshi curve but need not merge maxmin value, rid = " + rid);
            return;
        }

        final int CURVE_COUNT = getLineCount();

        for (int i = 0; i < CURVE_COUNT; i++) {
            CurveLineParser.EQCurveLineDesc curveLine = getLineDesc(i);
            boolean result = curveObj.mergeBidMaxMin(stockInfo,
                    curveLine);
            // The first line whose merge succeeds ends the method, so later lines are never
            // offered.
            if (result) {
                if (CurveConfig.hasBit2(rid)) {
                    CurveMinMaxShareManager.getInstance().updateLandFenShiTag(
                            stockInfo, curveObj.tagMaxMin);
                    CurveMinMaxShareManager.getInstance().notifyBidRefresh(
                            stockInfo, true);
                } else {
                    CurveMinMaxShareManager.getInstance().updateVerticalFenShiTag(
                            stockInfo, curveObj.tagMaxMin);
                    CurveMinMaxShareManager.getInstance().notifyBidRefresh(
                            stockInfo, false);
                }

                return;
            }
        }

        Logger.getLogger("AM_CURVE").info("BidUnit mergeMaxMinValueFromBidAndFenshi(): return cause max-min val not be merge.");


        return;
    }

    /**
     * For non-fenshi drawing the range is reset first, so it is rebuilt from this pass alone; in
     * fenshi mode the existing range is not reset before the compute calls. Every line's max/min
     * is computed before any processLine call, and the additional ranges are merged only after
     * processing.
     */
    public void drawLines(boolean isFenshi) {
        final int CURVE_COUNT = getLineCount();

        int i = 0;
        if (!isFenshi) {
            curveObj.resetMaxMin();
        }
        for (i = 0; i < CURVE_COUNT; i++) {
            CurveLineParser.EQCurveLineDesc curveLine = getLineDesc(i);
            // Scale-dependent lines use their own computation only in fenshi mode; in K-line mode
            // they fall through to the branches below like any other line.
            if (curveLine.isScaleDepend() && isFenshi) {
                curveObj.computeScaleDependMaxMin(curveLine);
            } else if (CurveConfig.isKLineCurve(getCurveObj().getRid()) && !bidUpUnit) {
                curveObj.computeKLineMaxMin(curveLine);
            } else {
                curveObj.computeMaxMin(start, end, curveLine);
            }
        }

        for (i = 0; i < CURVE_COUNT; i++) {
            CurveLineParser.EQCurveLineDesc curveLine = getLineDesc(i);
            // Processing stops at the first line for which processLine returns true; the remaining
            // lines are not processed.
            if (curveObj.processLine(curveLine)) {
                break;
            }
        }
        synchronized (additionalModels) {
            // The null check matters because mergeMaxMinValue writes into curveObj.getMaxMin()
            // without checking it.
            if (additionalModels.size() > 0
                    && curveObj.getMaxMin() != null) {
                CurveObj.TagMaxMin tMaxMin = computeAdditionalMaxMin();
                mergeMaxMinValue(tMaxMin);
            }
        }
    }

    /**
     * Returns false for a null range or when either bound is flagged by CurveObj.isInvalidValue;
     * mergeMaxMinValueFromBidAndFenshi2 uses it to skip publishing such ranges.
     */
    public boolean isMaxMinValid(CurveObj.TagMaxMin maxMin) {
        if (maxMin == null) {
            return false;
        } else if (CurveObj.isInvalidValue(maxMin.getMax())
                || CurveObj.isInvalidValue(maxMin.getMin())) {
            return false;
        }
        return true;
    }

    /**
     * Null models are ignored; a model under an existing key replaces the earlier one.
     */
    public void addAdditionalModel(int keyId, CurveDataGraphModel additionalGraphModel) {
        if (additionalGraphModel != null) {
            additionalModels.put(keyId, additionalGraphModel);
        }
    }

    public void setEndTime(double endTime) {
        this.endTime = endTime;
    }

    public void setCurveObj(CurveObj curveObj) {
        this.curveObj = curveObj;
    }

    public void setStartTime(double startTime) {
        this.startTime = startTime;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public void setBidUpUnit(boolean bidUpUnit) {
        this.bidUpUnit = bidUpUnit;
    }

    public void setReceiveCount(int receiveCount) {
        this.receiveCount = receiveCount;
    }

    public void setCQ(boolean isCQ) {
        this.isCQ = isCQ;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public void setNeedDraw(boolean needDraw) {
        this.needDraw = needDraw;
    }

    public void setNeedRequest(boolean needRequest) {
        this.needRequest = needRequest;
    }

    public SparseArray<CurveDataGraphModel> getAdditionalModels() {
        return additionalModels;
    }

    public void setRequestingHistory(boolean isRequestingHistroy) {
        this.requestingHistory = isRequestingHistroy;
    }

    public CurveObj getCurveObj() {
        return curveObj;
    }

    public int getEnd() {
        return end;
    }

    public double getEndTime() {
        return endTime;
    }

    public int getReceiveCount() {
        return receiveCount;
    }

    public int getStart() {
        return start;
    }

    public double getStartTime() {
        return startTime;
    }

    public boolean isCQ() {
        return isCQ;
    }

    public boolean isNeedDraw() {
        return needDraw;
    }

    public boolean isNeedRequest() {
        return needRequest;
    }

    public boolean isRequestingHistory() {
        return requestingHistory;
    }

    /**
     * 是否按分时方式绘制
     */
    public boolean fenshiMode;

    public void setFenshiMode(boolean fenshiMode) {
        this.fenshiMode = fenshiMode;
    }

    public boolean isFenshiMode() {
        return fenshiMode;
    }

    /**
     * 是否已有可绘制的数据
     */
    public boolean hasData() {
        // False when no curve object is set or when its data count is 0.
        return curveObj != null && curveObj.getDataCount() > 0;
    }
}
