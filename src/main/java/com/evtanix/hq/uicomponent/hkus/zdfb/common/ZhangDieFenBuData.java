/*
 * Builds a flattened, read-only view of a ZhangDieFenBuRawData, only through fromRawData, because
 * the constructor and setters are private. The interval section is copied into totals, limits,
 * rise0 and two ten-slot arrays, one per direction, and the statistics section into today's counts
 * and differences. getRiseCount and getFallCount with indexes then sum a slice of those arrays. A
 * missing section leaves its int fields at zero and its arrays null.
 */
package com.evtanix.hq.uicomponent.hkus.zdfb.common;

public class ZhangDieFenBuData {

    private int todayRiseCount;

    private int todayFallCount;

    private int todayRiseDiff;

    private int todayFallDiff;

    private int riseCount;

    private int fallCount;

    private int riseLimit;

    private int fallLimit;

    private int rise0;

    /**
     * Index i holds the rise{i}to{i+1} value from the raw data: index 0 is getRise0to1 and index 9
     * is getRise9to10. The array is null if the interval section was missing.
     */
    private int[] riseValues;

    private ZhangDieFenBuData() {
    }

    /**
     * Returns null for null input. Otherwise it always returns a new object, even when both
     * sections are missing and every field is zero or null.
     */
    public static ZhangDieFenBuData fromRawData(ZhangDieFenBuRawData rawData) {
        if (rawData == null) {
            return null;
        }

        ZhangDieFenBuData data = new ZhangDieFenBuData();
        ZhangDieFenBuRawData.QuJianFenBu quJianFenBu = rawData.getQuJianFenBu();
        if (quJianFenBu != null) {
            data.setRiseCount(quJianFenBu.getRiseCount());
            data.setFallCount(quJianFenBu.getFallCount());
            data.setRiseLimit(quJianFenBu.getRiseLimit());
            data.setFallLimit(quJianFenBu.getFallLimit());
            data.setRise0(quJianFenBu.getRise0());
            data.setRiseValues(getRiseValues(quJianFenBu));
            data.setFallValues(getFallValues(quJianFenBu));
        }
        ZhangDieFenBuRawData.ZhangDieTongJi zhangDieTongJi = rawData.getZhangDieTongJi();
        if (zhangDieTongJi != null) {
            data.setTodayRiseCount(zhangDieTongJi.getTodayRiseCount());
            data.setTodayFallCount(zhangDieTongJi.getTodayFallCount());
            data.setTodayRiseDiff(zhangDieTongJi.getTodayRiseDiff());
            data.setTodayFallDiff(zhangDieTongJi.getTodayFallDiff());
        }

        return data;
    }

    /**
     * Sums values over the half-open range [startIndex, endIndex). It returns 0 for a null array,
     * a negative start, an end above 10, or start >= end. Example: getRiseCount(5, 10) adds
     * indexes 5 to 9, the rise5to6 through rise9to10 buckets; with first buckets 4, 6, 2,
     * getRiseCount(0, 3) gives 12.
     */
    private int getValuesCount(int[] values, int startIndex, int endIndex) {
        int count = 0;
        // The bound of 10 matches the length of the arrays built by getRiseValues and
        // getFallValues, which keeps values[i] in range.
        if (values != null && startIndex >= 0 && endIndex <= 10) {
            for (int i = startIndex; i < endIndex; i++) {
                count += values[i];
            }
        }
        return count;
    }

    public int getFallCount(int startIndex, int endIndex) {
        return getValuesCount(fallValues, startIndex, endIndex);
    }

    public int getRiseCount(int startIndex, int endIndex) {
        return getValuesCount(riseValues, startIndex, endIndex);
    }

    /**
     * Index i holds getFall{i}to{i+1}. Keep this order aligned with getRiseValues so that one
     * index range selects matching bands on both sides.
     */
    private static int[] getFallValues(ZhangDieFenBuRawData.QuJianFenBu fenBu) {

        return new int[]{
                fenBu.getFall0to1(),
                fenBu.getFall1to2(),
                fenBu.getFall2to3(),
                fenBu.getFall3to4(),
                fenBu.getFall4to5(),
                fenBu.getFall5to6(),
                fenBu.getFall6to7(),
                fenBu.getFall7to8(),
                fenBu.getFall8to9(),
                fenBu.getFall9to10()
        };
    }

    private static int[] getRiseValues(ZhangDieFenBuRawData.QuJianFenBu fenBu) {
        return new int[]{
                fenBu.getRise0to1(),
                fenBu.getRise1to2(),
                fenBu.getRise2to3(),
                fenBu.getRise3to4(),
                fenBu.getRise4to5(),
                fenBu.getRise5to6(),
                fenBu.getRise6to7(),
                fenBu.getRise7to8(),
                fenBu.getRise8to9(),
                fenBu.getRise9to10()
        };
    }

    private void setFallCount(int fallCount) {
        this.fallCount = fallCount;
    }

    private void setFallLimit(int fallLimit) {
        this.fallLimit = fallLimit;
    }

    private void setFallValues(int[] fallValues) {
        this.fallValues = fallValues;
    }

    private void setRise0(int rise0) {
        this.rise0 = rise0;
    }

    private void setRiseCount(int riseCount) {
        this.riseCount = riseCount;
    }

    private void setRiseLimit(int riseLimit) {
        this.riseLimit = riseLimit;
    }

    private void setRiseValues(int[] riseValues) {
        this.riseValues = riseValues;
    }

    private void setTodayFallCount(int todayFallCount) {
        this.todayFallCount = todayFallCount;
    }

    private void setTodayFallDiff(int todayFallDiff) {
        this.todayFallDiff = todayFallDiff;
    }

    private void setTodayRiseCount(int todayRiseCount) {
        this.todayRiseCount = todayRiseCount;
    }

    private void setTodayRiseDiff(int todayRiseDiff) {
        this.todayRiseDiff = todayRiseDiff;
    }

    public int getFallCount() {
        return fallCount;
    }

    public int getFallLimit() {
        return fallLimit;
    }

    /**
     * Returns the stored array itself, not a copy, so a caller writing to it changes this object's
     * data and every later sum.
     */
    public int[] getFallValues() {
        return fallValues;
    }

    public int getRise0() {
        return rise0;
    }

    public int getRiseCount() {
        return riseCount;
    }

    public int getRiseLimit() {
        return riseLimit;
    }

    public int[] getRiseValues() {
        return riseValues;
    }

    public int getTodayFallCount() {
        return todayFallCount;
    }

    public int getTodayFallDiff() {
        return todayFallDiff;
    }

    public int getTodayRiseCount() {
        return todayRiseCount;
    }

    public int getTodayRiseDiff() {
        return todayRiseDiff;
    }

    /**
     * Filled and read the same way as riseValues; null when the interval section was missing.
     */
    private int[] fallValues;
}
