package com.evtanix.middleware.data.mobile;

import com.evtanix.middleware.data.StuffBaseStruct;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

/**
 * 曲线数据: curve reply of the quote server. Each data id maps to one column of doubles (time,
 * price, volume ...); ext data holds the head values of the curve (date, decimals, counts ...).
 */
public class StuffCurveStruct extends StuffBaseStruct implements Serializable {

    private static final long serialVersionUID = 2905226487316542718L;

    /** Ext id whose Integer value marks the adjust (除权) state; 0 means not adjusted. */
    public static final int EXT_ID_CHUQUAN = 32775;

    public Hashtable<Integer, double[]> dataTable = new Hashtable<>();
    /** Snapshot of dataTable taken by {@link #snapshotDataTable()}, read while dataTable changes. */
    public Hashtable<Integer, double[]> dataTableCopy;
    public Hashtable<Integer, Object> extDataTable = new Hashtable<>();
    protected Hashtable<Integer, Integer> typeTable = new Hashtable<>();
    protected int curveType;
    protected boolean chuQuanState;
    /** Points each column should hold; -1 until set or known. */
    protected int totalPoint = -1;
    protected boolean hasErrorData;
    protected boolean localCache;
    protected byte[] cacheBuffer;

    public StuffCurveStruct() {
        this(false);
    }

    public StuffCurveStruct(boolean isRealData) {
        this.isRealData = isRealData;
    }

    @Override
    public StuffBaseStruct copy() {
        // Maps are copied, the double[] columns are copied too so merging never touches the source.
        StuffCurveStruct out = new StuffCurveStruct(isRealData);
        copyHead(out);
        out.curveType = curveType;
        out.chuQuanState = chuQuanState;
        out.totalPoint = totalPoint;
        out.hasErrorData = hasErrorData;
        out.localCache = localCache;
        out.cacheBuffer = cacheBuffer;
        for (Map.Entry<Integer, double[]> e : dataTable.entrySet()) {
            out.dataTable.put(e.getKey(), e.getValue().clone());
        }
        out.extDataTable.putAll(extDataTable);
        out.typeTable.putAll(typeTable);
        return out;
    }

    /** The column of the data id, or null. */
    public double[] getData(int type) {
        if (dataTable == null) {
            return null;
        }
        return dataTable.get(type);
    }

    public void putData(int type, double[] values) {
        if (values != null) {
            dataTable.put(type, values);
        }
    }

    public Object getExtData(int type) {
        if (extDataTable == null) {
            return null;
        }
        return extDataTable.get(type);
    }

    public void putExtData(int type, Object value) {
        if (value != null) {
            extDataTable.put(type, value);
        }
    }

    /** Ext value as a double; Integer.MIN_VALUE (as double) when absent or not a number. */
    public double optExtDouble(int type) {
        Object v = getExtData(type);
        if (v instanceof Number) {
            return ((Number) v).doubleValue();
        }
        if (v instanceof String) {
            try {
                return Double.parseDouble(((String) v).trim());
            } catch (NumberFormatException e) {
                return Integer.MIN_VALUE;
            }
        }
        return Integer.MIN_VALUE;
    }

    /** Puts the ext value whether the id is known or not; null values are ignored. */
    public synchronized void replaceOrAppendExtData(int type, Object value) {
        if (value == null) {
            return;
        }
        if (extDataTable == null) {
            extDataTable = new Hashtable<>();
        }
        extDataTable.put(type, value);
    }

    public int getDataType(int type) {
        Integer t = typeTable.get(type);
        return t == null ? 0 : t;
    }

    public void putDataType(int type, int dataType) {
        typeTable.put(type, dataType);
    }

    /** True when the id is a data column or an ext value. */
    public boolean containsData(int type) {
        return (dataTable != null && dataTable.containsKey(type))
                || (extDataTable != null && extDataTable.containsKey(type));
    }

    /** Ids of all data columns. */
    public int[] getDataIds() {
        int[] ids = new int[dataTable.size()];
        int i = 0;
        for (Iterator<Integer> it = dataTable.keySet().iterator(); it.hasNext(); ) {
            ids[i++] = it.next();
        }
        return ids;
    }

    /** Number of points: the length of the longest column. */
    public int getDataCount() {
        int count = 0;
        for (double[] column : dataTable.values()) {
            if (column != null && column.length > count) {
                count = column.length;
            }
        }
        return count;
    }

    public boolean isNullOfDatatable() {
        return dataTable == null || dataTable.isEmpty();
    }

    /** Copies every column into dataTableCopy. */
    public synchronized void snapshotDataTable() {
        Hashtable<Integer, double[]> copy = new Hashtable<>();
        if (dataTable != null) {
            for (Map.Entry<Integer, double[]> e : dataTable.entrySet()) {
                copy.put(e.getKey(), e.getValue().clone());
            }
        }
        dataTableCopy = copy;
    }

    /** Total points; when never set, the longest column. */
    public int getTotalPoint() {
        return totalPoint >= 0 ? totalPoint : getDataCount();
    }

    public void setTotalPoint(int totalPoint) {
        this.totalPoint = totalPoint;
    }

    /**
     * Appends the points of src that follow index insertTail (the last point src shares with this
     * column) to the end of the column of id.
     */
    public synchronized void appendKlineDataInTail(Integer id, double[] src, int insertTail, int date, String stockCode) {
        double[] old = dataTable.get(id);
        if (old == null || src == null || insertTail < 0 || insertTail >= src.length) {
            return;
        }
        int add = src.length - insertTail - 1;
        double[] merged = new double[old.length + add];
        System.arraycopy(old, 0, merged, 0, old.length);
        System.arraycopy(src, insertTail + 1, merged, old.length, add);
        dataTable.put(id, merged);
    }

    /**
     * Puts the points of src before index insertHead (where src meets the first point of this
     * column) in front of the column of id.
     */
    public synchronized void appendKlineDataInHead(Integer id, double[] src, int insertHead) {
        double[] old = dataTable.get(id);
        if (old == null || src == null || insertHead <= 0 || insertHead > src.length) {
            return;
        }
        double[] merged = new double[old.length + insertHead];
        System.arraycopy(src, 0, merged, 0, insertHead);
        System.arraycopy(old, 0, merged, insertHead, old.length);
        dataTable.put(id, merged);
    }

    /**
     * Real-time tail: this column is kept up to index insertTail (where src starts) and src
     * follows, replacing the overlapping points.
     */
    public synchronized void appendKlineRealdataInTail(Integer id, double[] src, int insertTail) {
        double[] old = dataTable.get(id);
        if (old == null || src == null || insertTail < 0 || insertTail > old.length) {
            return;
        }
        double[] merged = new double[insertTail + src.length];
        System.arraycopy(old, 0, merged, 0, insertTail);
        System.arraycopy(src, 0, merged, insertTail, src.length);
        dataTable.put(id, merged);
    }

    /** Every column must hold getTotalPoint() points; a mismatch marks the struct as erroneous. */
    public boolean checkData() {
        int total = getTotalPoint();
        boolean ok = true;
        if (dataTable != null) {
            for (double[] column : dataTable.values()) {
                if (column == null || column.length != total) {
                    ok = false;
                    break;
                }
            }
        }
        hasErrorData = !ok;
        return ok;
    }

    public boolean isHasErrorData() {
        return hasErrorData;
    }

    public void setHasErrorData(boolean hasErrorData) {
        this.hasErrorData = hasErrorData;
    }

    /** True when this struct was read from the local kline cache. */
    public boolean isLocalCache() {
        return localCache || isLocalData;
    }

    public void setLocalCache(boolean localCache) {
        this.localCache = localCache;
    }

    public byte[] getCacheBuffer() {
        return cacheBuffer;
    }

    public void setCacheBuffer(byte[] cacheBuffer) {
        this.cacheBuffer = cacheBuffer;
    }

    public Hashtable<Integer, Integer> getTypeTable() {
        return typeTable;
    }

    public Hashtable<Integer, double[]> getDataTable() {
        return dataTable;
    }

    public void setDataTable(Hashtable<Integer, double[]> dataTable) {
        this.dataTable = dataTable;
    }

    public Hashtable<Integer, Object> getExtDataTable() {
        return extDataTable;
    }

    public void setExtDataTable(Hashtable<Integer, Object> extDataTable) {
        this.extDataTable = extDataTable;
    }

    public int getCurveType() {
        return curveType;
    }

    public void setCurveType(int curveType) {
        this.curveType = curveType;
    }

    /** 是否除权状态: set by the parser, or read from the ext head. */
    public boolean isChuQuanState() {
        if (chuQuanState) {
            return true;
        }
        Object state = getExtData(EXT_ID_CHUQUAN);
        return state instanceof Integer && (Integer) state != 0;
    }

    public void setChuQuanState(boolean chuQuanState) {
        this.chuQuanState = chuQuanState;
    }

    @Override
    public String getDataType() {
        return REPLY_DATA_TYPE_CURVE;
    }

    /** Readable dump of the struct (one line per id), used when cached curves are exported. */
    public String buildStringInfo() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<Integer, Object> e : extDataTable.entrySet()) {
            Object v = e.getValue();
            sb.append("ext ").append(e.getKey()).append('=');
            appendValue(sb, v);
            sb.append('\n');
        }
        for (Map.Entry<Integer, double[]> e : dataTable.entrySet()) {
            sb.append("data ").append(e.getKey()).append('=');
            appendValue(sb, e.getValue());
            sb.append('\n');
        }
        return sb.toString();
    }

    private static void appendValue(StringBuilder sb, Object v) {
        if (v instanceof double[]) {
            sb.append(java.util.Arrays.toString((double[]) v));
        } else if (v instanceof int[]) {
            sb.append(java.util.Arrays.toString((int[]) v));
        } else if (v instanceof Object[]) {
            sb.append(java.util.Arrays.toString((Object[]) v));
        } else {
            sb.append(v);
        }
    }
}
