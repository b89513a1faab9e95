package com.evtanix.android.component.curve.data;

import com.evtanix.android.component.curve.CurveLineParser.EQCurveLineDesc;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.middleware.data.mobile.StuffCurveStruct;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * 曲线数据对象: one curve (time-sharing, K-line or tech indicator) built from a curve reply. Each
 * data column becomes an EQCurveItemData (kept in dataTable under its data id); the value range of
 * the drawn lines is kept in tagMaxMin.
 */
public class CurveObj extends CurveDataBase {

    /** Null marker of the server (Integer.MIN_VALUE as double). */
    public static final double NULL_VALUE = -2.147483648E9d;
    public static final double INVALID_MAX = 2.147483647E9d;
    public static final double INVALID_MIN = -2.147483647E9d;

    /** Data id of the time column. */
    public static final int ID_TIME = 1;
    /** Data ids of the K-line prices: open, high, low, close. */
    public static final int ID_OPEN = 7;
    public static final int ID_HIGH = 8;
    public static final int ID_LOW = 9;
    public static final int ID_CLOSE = 11;
    /** Ext id of the previous close. */
    public static final int EXT_PRE_CLOSE = 33285;
    /** Ext id of the price decimals. */
    public static final int EXT_DECIMAL = 34338 + 1;

    // ---- value formatting shared by the scales (set by setValueRange) ----
    /** 1 when formatValue left the buffer for the caller to format, 0 when it wrote a unit value. */
    public static long formatFlag = 1L;
    private static double rangeMax;
    private static double rangeMin;

    public TagMaxMin tagMaxMin;
    public boolean whiteColor;

    private StuffCurveStruct curveStruct;
    private StuffCurveStruct originData;
    private int period;
    /** The curve's rid (curve.xml's curve id, the request's page) its reply answers. */
    private int rid;
    private boolean singleRequest;
    private int status;
    private String statusText;
    private int dispatchLength = -1;
    private int cfqState = 10;
    private int displayStart;
    private int displayEnd;
    private int visibleCount;
    private double priceScale = 1;
    private EQCurveItemData overlapItem;
    private EQCurveLineDesc largeOrderLineDesc;
    private EQCurveLineDesc auxiliaryLineDesc;
    private final List<EQCurveLineDesc> lineDescs = new ArrayList<>();
    private float[] pixelBuffer;

    public CurveObj(int techId) {
        super(techId);
    }

    public CurveObj(int techId, CurveGraphSharingData sharingData) {
        super(techId, sharingData);
    }

    // ------------------------------------------------------------------ data loading

    /** Takes the curve reply: every data column becomes an item, and the point count is read. */
    public void setCurveStruct(StuffCurveStruct struct) {
        this.curveStruct = struct;
        if (originData == null) {
            originData = struct;
        }
        dataTable.clear();
        if (struct == null) {
            count = 0;
            length = 0;
            return;
        }
        Hashtable<Integer, double[]> table = struct.getDataTable();
        if (table != null) {
            for (Map.Entry<Integer, double[]> e : table.entrySet()) {
                EQCurveItemData item = new EQCurveItemData(e.getKey(), e.getValue());
                Object ext = struct.getExtData(e.getKey());
                if (ext != null) {
                    item.setExtra(ext);
                }
                dataTable.put(e.getKey(), item);
            }
        }
        count = struct.getDataCount();
        length = count;
        Object decimal = struct.getExtData(EXT_DECIMAL);
        if (decimal instanceof Integer) {
            priceScale = Math.pow(10, (Integer) decimal);
        }
    }

    public StuffCurveStruct getCurveStruct() {
        return curveStruct;
    }

    /** The base packet of the curve, or the reply itself when no base packet was set. */
    public StuffCurveStruct getMainStruct() {
        return baseFile != null ? baseFile : curveStruct;
    }

    public StuffCurveStruct getStuffCurveStruct() {
        return curveStruct;
    }

    public StuffCurveStruct getCurveData() {
        return curveStruct;
    }

    public StuffCurveStruct getDataInfo() {
        return curveStruct;
    }

    public StuffCurveStruct getStockData() {
        return curveStruct;
    }

    public StuffCurveStruct getStuffData() {
        return curveStruct;
    }

    public StuffCurveStruct getDataModel() {
        return curveStruct;
    }

    public StuffCurveStruct getExtInfo() {
        return curveStruct;
    }

    public StuffCurveStruct getExtra() {
        return curveStruct;
    }

    /** Never null: the reply, the base packet, or an empty struct. */
    public StuffCurveStruct getDefaultStuffData() {
        StuffCurveStruct s = getMainStruct();
        return s != null ? s : new StuffCurveStruct(false);
    }

    /** The reply as first received (before adjustments); used to recompute 复权 states. */
    public StuffCurveStruct getOriginData() {
        return originData;
    }

    public StuffCurveStruct getFenshiData() {
        return curveStruct;
    }

    public Object getExtraData(int id) {
        return curveStruct == null ? null : curveStruct.getExtData(id);
    }

    public int getCurveType() {
        return curveStruct == null ? 0 : curveStruct.getCurveType();
    }

    // ------------------------------------------------------------------ items

    public EQCurveItemData getItemData(int id) {
        Object o = dataTable.get(id);
        return o instanceof EQCurveItemData ? (EQCurveItemData) o : null;
    }

    public EQCurveItemData getCurveItemData(int id) {
        return getItemData(id);
    }

    public EQCurveItemData getCurveData(int id) {
        return getItemData(id);
    }

    public EQCurveItemData getRawItem(int id) {
        return getItemData(id);
    }

    /** The struct whose column 1 is the time axis. */
    public StuffCurveStruct getDateItem() {
        return curveStruct;
    }

    /** The struct holding the time axis and the total point count. */
    public StuffCurveStruct getTimeModel() {
        return curveStruct;
    }

    public EQCurveItemData getItem(int id) {
        return getItemData(id);
    }

    public void putItem(int id, EQCurveItemData item) {
        if (item == null) {
            dataTable.remove(id);
        } else {
            dataTable.put(id, item);
        }
    }

    public void removeItem(int id) {
        dataTable.remove(id);
    }

    /** The items, looked up with getItem(id). */
    public CurveObj getItemMap() {
        return this;
    }

    /** Values of one column between start (inclusive) and end (exclusive), clamped. */
    public double[] getData(int start, int end, int id) {
        EQCurveItemData item = getItemData(id);
        if (item == null || item.values == null) {
            return null;
        }
        int s = Math.max(0, start);
        int e = Math.min(item.values.length, end);
        if (e <= s) {
            return new double[0];
        }
        double[] out = new double[e - s];
        System.arraycopy(item.values, s, out, 0, e - s);
        return out;
    }

    public void setOverlapItem(EQCurveItemData item) {
        this.overlapItem = item;
    }

    /** True when a stock is overlaid on this curve (its price column 36056 is present). */
    public boolean hasOverlap() {
        return overlapItem != null || getItemData(36056) != null;
    }

    public void clearOverlap() {
        overlapItem = null;
        dataTable.remove(36056);
        dataTable.remove(36059);
        dataTable.remove(36060);
    }

    // ------------------------------------------------------------------ counts

    /** Points of the time column (or of any column when there is no time column). */
    public int getDataCount() {
        int n = getItemCount();
        if (n == 0 && curveStruct != null) {
            n = curveStruct.getDataCount();
        }
        return n;
    }

    public int getDataLength() {
        return getDataCount();
    }

    /** Points the whole curve should have (e.g. 242 for a trading day); at least the data count. */
    public int getTotalCount() {
        int total = curveStruct == null ? 0 : curveStruct.getTotalPoint();
        return Math.max(total, getDataCount());
    }

    public int getPointCount() {
        return getTotalCount();
    }

    /** Points whose time value is valid. */
    public int getValidCount() {
        EQCurveItemData time = getItemData(ID_TIME);
        if (time == null || time.values == null) {
            return getDataCount();
        }
        int n = 0;
        for (double v : time.values) {
            if (!isInvalidValue(v)) {
                n++;
            }
        }
        return n;
    }

    public int getDispatchLength() {
        return dispatchLength;
    }

    public void setDispatchLength(int dispatchLength) {
        this.dispatchLength = dispatchLength;
    }

    public double getLastDate() {
        EQCurveItemData time = getItemData(ID_TIME);
        if (time == null || time.values == null || time.values.length == 0) {
            return NULL_VALUE;
        }
        return time.values[time.values.length - 1];
    }

    // ------------------------------------------------------------------ properties

    public int getRid() {
        return rid;
    }

    public void setRid(int rid) {
        this.rid = rid;
    }

    public String getMarket() {
        return marketId;
    }

    public String getMarketCode() {
        return marketId;
    }

    /** Values of item id (1 is the time series), or null. */
    public double[] getTimeArray(int id) {
        EQCurveItemData item = getItemData(id);
        return item == null ? null : item.getValues();
    }

    public StuffCurveStruct getUnitInfo() {
        return getCurveStruct();
    }

    /** Whether lines of this curve are drawn in the theme's white instead of their own colour. */
    public boolean useWhiteColor() {
        return whiteColor;
    }

    public boolean isWhiteCurve() {
        return whiteColor;
    }

    public boolean isWhiteAxisColor() {
        return whiteColor;
    }

    public void setWhiteColor(boolean whiteColor) {
        this.whiteColor = whiteColor;
    }

    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
        this.stockPeriod = period;
    }

    public void setSingleRequest(boolean singleRequest) {
        this.singleRequest = singleRequest;
    }

    public boolean isSingleRequest() {
        return singleRequest;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    /** Text the server sent for the status (停牌 ...), or null. */
    public String getStatusText() {
        if (statusText != null) {
            return statusText;
        }
        Object o = getExtraData(33282);
        return o instanceof String ? (String) o : null;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public int getCfqState() {
        return cfqState;
    }

    public void setCfqState(int cfqState) {
        this.cfqState = cfqState;
    }

    /** Re-reads the curve from the given reply for the given 复权 state. */
    public void calculateCfq(StuffCurveStruct data, int state) {
        if (data != null) {
            StuffCurveStruct keep = originData;
            setCurveStruct(data);
            originData = keep != null ? keep : data;
        }
        cfqState = state;
    }

    public void setDisplayRange(int start, int end, int visible) {
        this.displayStart = Math.max(0, start);
        this.displayEnd = Math.max(this.displayStart, end);
        this.visibleCount = visible;
    }

    /** Recomputes the value range over the display range. */
    public void recalculate() {
        resetMaxMin();
        for (EQCurveLineDesc desc : lineDescs) {
            computeMaxMin(displayStart, displayEnd > 0 ? displayEnd : getDataCount(), desc);
        }
    }

    public int getDecimal() {
        Object o = getExtraData(EXT_DECIMAL);
        return o instanceof Integer ? (Integer) o : 2;
    }

    public int getDecimalCount() {
        return getDecimal();
    }

    public int getServerDecimal() {
        return getDecimal();
    }

    public int getSecondaryDecimal() {
        Object o = getExtraData(EXT_DECIMAL + 1);
        return o instanceof Integer ? (Integer) o : getDecimal();
    }

    public double getPriceScale() {
        return priceScale;
    }

    public String getStockFlag() {
        Object o = getExtraData(34393);
        return o instanceof String ? (String) o : null;
    }

    public int[] getCurveParam() {
        Object o = getExtraData(32770);
        return o instanceof int[] ? (int[]) o : null;
    }

    /** True when the server marked the curve as needing a paid right. */
    public boolean isUnpaid() {
        Object o = getExtraData(34819);
        return o instanceof Integer && (Integer) o != 0;
    }

    public boolean hasCover() {
        return showCover;
    }

    public StuffCurveStruct getCurveDataModel() {
        return curveStruct;
    }

    public CurveObj getDataGroup() {
        return this;
    }

    public List<EQCurveLineDesc> getDrawLineInfo() {
        return lineDescs;
    }

    /** Buffer of x/y pixel pairs, one per point, reused between draws. */
    public float[] initPixelArrayBuffer() {
        int n = Math.max(getTotalCount(), getDataCount()) * 2;
        if (pixelBuffer == null || pixelBuffer.length < n) {
            pixelBuffer = new float[n];
        }
        return pixelBuffer;
    }

    // ------------------------------------------------------------------ lines

    public void addLineDesc(EQCurveLineDesc desc, int drawCount, boolean update) {
        if (desc != null && !lineDescs.contains(desc)) {
            lineDescs.add(desc);
        }
        this.drawCount = drawCount;
        this.isUpdate = update;
    }

    public void setLargeOrderLineDesc(EQCurveLineDesc desc) {
        this.largeOrderLineDesc = desc;
    }

    public EQCurveLineDesc getLargeOrderLineDesc() {
        return largeOrderLineDesc;
    }

    public void setAuxiliaryLineDesc(EQCurveLineDesc desc) {
        this.auxiliaryLineDesc = desc;
    }

    public EQCurveLineDesc getAuxiliaryLineDesc() {
        return auxiliaryLineDesc;
    }

    // ------------------------------------------------------------------ value range

    public TagMaxMin getMaxMin() {
        return tagMaxMin;
    }

    /** Range of the lines of that class (a line's classid), which the lines draw against: the range their values make. */
    public TagMaxMin getMaxMin(int classId) {
        return tagMaxMin;
    }

    public TagMaxMin getTagMaxMin() {
        return tagMaxMin;
    }

    public void setTagMaxMin(TagMaxMin tagMaxMin) {
        this.tagMaxMin = tagMaxMin;
    }

    public void resetMaxMin() {
        tagMaxMin = null;
    }

    private static int[] idsOf(EQCurveLineDesc desc) {
        if (desc == null) {
            return null;
        }
        int[] ids = desc.getDrawDataIds();
        return ids != null && ids.length > 0 ? ids : desc.getDataIds();
    }

    /** Widens tagMaxMin by the values of the line's columns between start and end. */
    public void computeMaxMin(int start, int end, EQCurveLineDesc desc) {
        if (desc == null || !desc.needCalculateMaxMin()) {
            return;
        }
        int[] ids = idsOf(desc);
        if (ids == null) {
            return;
        }
        TagMaxMin t = tagMaxMin != null ? tagMaxMin : new TagMaxMin();
        boolean found = tagMaxMin != null;
        for (int id : ids) {
            EQCurveItemData item = getItemData(id);
            if (item != null && t.include(item.values, start, end)) {
                found = true;
            }
        }
        if (found) {
            t.update();
            tagMaxMin = t;
        }
    }

    /** K-line range over the display range (the whole curve when none is set). */
    public void computeKLineMaxMin(EQCurveLineDesc desc) {
        int end = displayEnd > displayStart ? displayEnd : getDataCount();
        computeMaxMin(displayStart, end, desc);
    }

    /**
     * Range of a line drawn against the scale: symmetric around the previous close, so equal
     * rise and fall percentages meet the same grid line.
     */
    public void computeScaleDependMaxMin(EQCurveLineDesc desc) {
        computeMaxMin(0, getDataCount(), desc);
        double preClose = getPreClose();
        if (tagMaxMin != null && !isInvalidValue(preClose) && preClose > 0) {
            double span = Math.max(Math.abs(tagMaxMin.max - preClose), Math.abs(preClose - tagMaxMin.min));
            tagMaxMin.max = preClose + span;
            tagMaxMin.min = preClose - span;
            tagMaxMin.preClose = preClose;
            tagMaxMin.update();
        }
    }

    /** Fills the given range with the line's values; true when the line had any valid value. */
    public boolean fillMaxMin(TagMaxMin maxMin, EQCurveLineDesc desc) {
        if (maxMin == null || desc == null) {
            return false;
        }
        int[] ids = idsOf(desc);
        if (ids == null) {
            return false;
        }
        boolean found = false;
        for (int id : ids) {
            EQCurveItemData item = getItemData(id);
            if (item != null && maxMin.include(item.values, 0, item.values == null ? 0 : item.values.length)) {
                found = true;
            }
        }
        if (found) {
            maxMin.update();
        }
        return found;
    }

    /** Applies a line's range rules; true when the line decided the range (max/min made equal). */
    public boolean processLine(EQCurveLineDesc desc) {
        if (desc == null || tagMaxMin == null) {
            return false;
        }
        if (desc.isMaxMinEqu()) {
            double span = Math.max(Math.abs(tagMaxMin.max), Math.abs(tagMaxMin.min));
            tagMaxMin.max = span;
            tagMaxMin.min = -span;
            tagMaxMin.update();
            return true;
        }
        if (desc.isZeroAxis()) {
            tagMaxMin.max = Math.max(tagMaxMin.max, 0);
            tagMaxMin.min = Math.min(tagMaxMin.min, 0);
            tagMaxMin.update();
        }
        return false;
    }

    /** Merges the shared bid (竞价) range of the stock into this range; true when merged. */
    public boolean mergeBidMaxMin(EQBasicStockInfo stockInfo, EQCurveLineDesc desc) {
        computeMaxMin(0, getDataCount(), desc);
        if (tagMaxMin == null) {
            return false;
        }
        TagMaxMin bid = stockInfo == null ? null
                : CurveMinMaxShareManager.getInstance().verticalBidTags.get(CurveMinMaxShareManager.getInstance().getStockKey(stockInfo));
        if (bid != null && !isInvalidValue(bid.max) && !isInvalidValue(bid.min)) {
            tagMaxMin.max = Math.max(tagMaxMin.max, bid.max);
            tagMaxMin.min = Math.min(tagMaxMin.min, bid.min);
            tagMaxMin.update();
        }
        return true;
    }

    /**
     * Range of an overlaid line drawn as the change of its own first value, placed on the main
     * K-line's price scale (first main price times (1 + change)).
     */
    public TagMaxMin computeAdditionalKLineMaxMin(double[] kPos, double[] data, EQCurveLineDesc desc) {
        if (kPos == null || data == null) {
            return null;
        }
        double base = firstValid(kPos);
        double first = firstValid(data);
        if (isInvalidValue(base) || isInvalidValue(first) || first == 0) {
            return null;
        }
        TagMaxMin t = new TagMaxMin();
        boolean found = false;
        for (double v : data) {
            if (!isInvalidData(v)) {
                double mapped = base * (v / first);
                t.max = found ? Math.max(t.max, mapped) : mapped;
                t.min = found ? Math.min(t.min, mapped) : mapped;
                found = true;
            }
        }
        if (!found) {
            return null;
        }
        t.update();
        return t;
    }

    /**
     * Range of an overlaid time-sharing line: its change from its previous close mapped onto the
     * main curve's previous close.
     */
    public TagMaxMin computeAdditionalFenshiMaxMin(StuffCurveStruct fenshi, EQCurveLineDesc desc, CurveObj main) {
        if (main == null || desc == null) {
            return null;
        }
        double mainPre = main.getPreClose();
        double ownPre = getPreClose();
        int[] ids = idsOf(desc);
        if (ids == null || isInvalidValue(mainPre) || isInvalidValue(ownPre) || ownPre == 0) {
            return null;
        }
        TagMaxMin t = new TagMaxMin();
        boolean found = false;
        for (int id : ids) {
            EQCurveItemData item = getItemData(id);
            if (item == null || item.values == null) {
                continue;
            }
            for (double v : item.values) {
                if (!isInvalidData(v)) {
                    double mapped = mainPre * (v / ownPre);
                    t.max = found ? Math.max(t.max, mapped) : mapped;
                    t.min = found ? Math.min(t.min, mapped) : mapped;
                    found = true;
                }
            }
        }
        if (!found) {
            return null;
        }
        t.preClose = mainPre;
        t.update();
        return t;
    }

    /** Previous close from the ext head, or the null marker. */
    public double getPreClose() {
        return curveStruct == null ? NULL_VALUE : curveStruct.optExtDouble(EXT_PRE_CLOSE);
    }

    private static double firstValid(double[] values) {
        for (double v : values) {
            if (!isInvalidData(v)) {
                return v;
            }
        }
        return NULL_VALUE;
    }

    // ------------------------------------------------------------------ static value helpers

    /** The server's marks for "no value": ±Integer.MAX_VALUE and Integer.MIN_VALUE. */
    public static boolean isInvalidValue(double value) {
        return value == INVALID_MIN || value == INVALID_MAX || value == NULL_VALUE;
    }

    public static boolean isInvalidValue(Double value) {
        return value == null || isInvalidValue(value.doubleValue()) || value.isNaN();
    }

    /** isInvalidValue or NaN / infinite. */
    public static boolean isInvalidData(double value) {
        return isInvalidValue(value) || Double.isNaN(value) || Double.isInfinite(value);
    }

    public static boolean isInvalidNumber(double value) {
        return isInvalidData(value);
    }

    public static boolean isSpecialValue(double value) {
        return isInvalidValue(value);
    }

    public static boolean isSpecialData(double value) {
        return isInvalidData(value);
    }

    public static boolean isIntMin(double value) {
        return value == NULL_VALUE;
    }

    /** Sets the range the next formatValue calls use to pick a unit. */
    public static void setValueRange(double max, double min) {
        rangeMax = max;
        rangeMin = min;
    }

    public static void prepareFormat(double max, double min) {
        setValueRange(max, min);
    }

    /**
     * Formats value with a 万/亿 unit when the value (or the range set by setValueRange) needs one:
     * the text goes into sb, formatFlag becomes 0 and "" is returned. Without a unit sb is left
     * empty, formatFlag becomes 1 (the caller formats the number itself) and the plain text is
     * returned.
     */
    public static String formatValue(double value, StringBuffer sb) {
        sb.setLength(0);
        double ref = Math.max(Math.abs(value), Math.max(Math.abs(rangeMax), Math.abs(rangeMin)));
        if (ref >= 1.0E8) {
            sb.append(round(value / 1.0E8, 2)).append('亿');
            formatFlag = 0L;
            return "";
        }
        if (ref >= 1.0E5) {
            sb.append(round(value / 1.0E4, 2)).append('万');
            formatFlag = 0L;
            return "";
        }
        formatFlag = 1L;
        return round(value, 2);
    }

    /** Unit text for the value ("亿", "万" or null) with the scaled value written into sb. */
    public static String getUnit(double value, StringBuffer sb) {
        sb.setLength(0);
        double abs = Math.abs(value);
        if (abs >= 1.0E8) {
            sb.append(round(value / 1.0E8, 2));
            return "亿";
        }
        if (abs >= 1.0E4) {
            sb.append(round(value / 1.0E4, 2));
            return "万";
        }
        sb.append(round(value, 2));
        return null;
    }

    /** Like getUnit, but only returns a unit (scaled value in sb) when one applies; else null. */
    public static String formatUnitValue(double value, StringBuffer sb) {
        StringBuffer tmp = new StringBuffer();
        String unit = getUnit(value, tmp);
        if (unit == null) {
            return null;
        }
        sb.setLength(0);
        sb.append(tmp);
        return unit;
    }

    /** Writes the value with the given decimals and its 万/亿 unit into sb and returns sb's text. */
    public static String formatWithUnit(double value, int decimals, StringBuffer sb) {
        sb.setLength(0);
        double abs = Math.abs(value);
        if (abs >= 1.0E8) {
            sb.append(round(value / 1.0E8, decimals)).append('亿');
        } else if (abs >= 1.0E4) {
            sb.append(round(value / 1.0E4, decimals)).append('万');
        } else {
            sb.append(round(value, decimals));
        }
        return sb.toString();
    }

    /** Price text with two decimals (none from 10000 on). */
    public static String formatPrice(double value, StringBuffer sb) {
        sb.setLength(0);
        sb.append(round(value, Math.abs(value) >= 10000 ? 0 : 2));
        return sb.toString();
    }

    private static String round(double value, int decimals) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return String.valueOf(value);
        }
        return java.math.BigDecimal.valueOf(value).setScale(Math.max(0, decimals), java.math.RoundingMode.HALF_UP)
                .toPlainString();
    }

    // ------------------------------------------------------------------ nested types

    /** One data column of the curve. data and values are the same array. */
    public static class EQCurveItemData {
        public int dataId;
        public double[] values;
        public double[] data;
        /** Same array as values. */
        public double[] doubles;
        private Object extra;
        private Object extColor;
        private String[] colors;
        private boolean unitFormat;

        public EQCurveItemData() {
        }

        public EQCurveItemData(int dataId, double[] values) {
            this.dataId = dataId;
            setValues(values);
        }

        public int getDataId() {
            return dataId;
        }

        public double[] getValues() {
            return values;
        }

        public double[] getData() {
            return values;
        }

        public void setValues(double[] values) {
            this.values = values;
            this.data = values;
            this.doubles = values;
        }

        public Object getExtra() {
            return extra;
        }

        public Object getExtraData() {
            return extra;
        }

        public Object getExtData() {
            return extra;
        }

        public void setExtra(Object extra) {
            this.extra = extra;
            if (extra instanceof String[]) {
                this.colors = (String[]) extra;
            }
        }

        public Object getExtColor() {
            return extColor;
        }

        public void setExtColor(Object extColor) {
            this.extColor = extColor;
        }

        /** Per-point colour names ("red", "green" ...), or null. */
        public String[] getColors() {
            return colors;
        }

        public void setColors(String[] colors) {
            this.colors = colors;
        }

        public boolean useUnitFormat() {
            return unitFormat;
        }

        public double[] getDoubles() {
            return values;
        }

        /** Per-point colour keys, the same array as getColors(). */
        public String[] getStrings() {
            return colors;
        }

        public Object getExtObject() {
            return extra;
        }

        public int getCount() {
            return values == null ? 0 : values.length;
        }

        public void setUnitFormat(boolean unitFormat) {
            this.unitFormat = unitFormat;
        }
    }

    /** Value range of the drawn lines: max, min, middle line, previous close and scale mode. */
    public static class TagMaxMin {
        public double max = NULL_VALUE;
        public double min = NULL_VALUE;
        public double middle = NULL_VALUE;
        public double preClose = NULL_VALUE;
        public boolean scaleFlag;

        public TagMaxMin() {
        }

        public TagMaxMin(double max, double min, double middle, double preClose) {
            this.max = max;
            this.min = min;
            this.middle = middle;
            this.preClose = preClose;
        }

        /** Widens the range by values[start, end); true when any valid value was seen. */
        public boolean include(double[] values, int start, int end) {
            if (values == null) {
                return false;
            }
            boolean found = false;
            int e = Math.min(end, values.length);
            for (int i = Math.max(0, start); i < e; i++) {
                double v = values[i];
                if (isInvalidData(v)) {
                    continue;
                }
                max = isInvalidValue(max) ? v : Math.max(max, v);
                min = isInvalidValue(min) ? v : Math.min(min, v);
                found = true;
            }
            return found;
        }

        /** Middle line: the previous close when it lies inside the range, else the centre. */
        public void update() {
            if (!isInvalidValue(preClose) && preClose >= min && preClose <= max) {
                middle = preClose;
            } else {
                middle = (max + min) / 2;
            }
        }

        public TagMaxMin copy() {
            TagMaxMin t = new TagMaxMin(max, min, middle, preClose);
            t.scaleFlag = scaleFlag;
            return t;
        }

        public double getMax() {
            return max;
        }

        public void setMax(double max) {
            this.max = max;
        }

        public double getMin() {
            return min;
        }

        public void setMin(double min) {
            this.min = min;
        }

        public double getMiddle() {
            return middle;
        }

        public void setMiddle(double middle) {
            this.middle = middle;
        }

        public double getPreClose() {
            return preClose;
        }

        public void setPreClose(double preClose) {
            this.preClose = preClose;
        }

        public boolean getScaleFlag() {
            return scaleFlag;
        }

        public void setScaleFlag(boolean scaleFlag) {
            this.scaleFlag = scaleFlag;
        }

        @Override
        public String toString() {
            return "TagMaxMin{max=" + max + ", min=" + min + ", middle=" + middle + ", preClose=" + preClose + '}';
        }
    }

    /** 除权 (ex-right) marks of a K-line: dates, prices, names and texts. */
    public static class CQStruct {
        private int[] cqDates;
        private int[] prices;
        private String[] names;
        private String[] cqTexts;

        public int[] getCqDates() {
            return cqDates;
        }

        public void setCqDates(int[] cqDates) {
            this.cqDates = cqDates;
        }

        public int[] getPrices() {
            return prices;
        }

        public void setPrices(int[] prices) {
            this.prices = prices;
        }

        public String[] getNames() {
            return names;
        }

        public void setNames(String[] names) {
            this.names = names;
        }

        public String[] getCqTexts() {
            return cqTexts;
        }

        public void setCqTexts(String[] cqTexts) {
            this.cqTexts = cqTexts;
        }
    }

    /** Limit-up and limit-down prices. */
    public static class PriceLimit {
        public double topPrice;
        public double downPrice;

        public PriceLimit(double topPrice, double downPrice) {
            this.topPrice = topPrice;
            this.downPrice = downPrice;
        }
    }

    /** A price gap (缺口) between two K-lines: the bars it starts and ends at and its prices. */
    public static class KLineGapModel {
        public int startIndex;
        public int endIndex;
        public double top;
        public double bottom;
    }
}
