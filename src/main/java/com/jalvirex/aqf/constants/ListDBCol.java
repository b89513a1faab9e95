/*
 * Maps numeric FieldType codes to column-name strings through a map built once in a static block
 * and read by getColNameByField. Each mapped code equals the number in its column name, so field 8
 * maps to _col_8, and a code with no entry yields null.
 */
package com.jalvirex.aqf.constants;

import java.util.HashMap;

public class ListDBCol {

    public static final String ID = "_id";
    public static final String STOCK_CODE = "_code";
    public static final String STOCK_TYPE = "_type";
    public static final String STOCK_MARKET = "_market";
    public static final String STOCK_NAME = "_name";
    public static final String STOCK_KCB_FLAG = "_kcb_flag";//科创板标识
    public static final String STOCK_SUB_TYPE = "_sub_type";
    public static final String STOCK_YESTERDAY_PRICE = "_yesterday_price";//昨收
    public static final String GROUP_INDEX = "_group_index";
    public static final String SELECT_TYPE = "_select_type";
    public static final String CREATE_DATE_TIME = "_create_date_time";

    /**
     * There are sixteen numbered columns, and a field code has a column only if the static block
     * maps it.
     */
    public static final String COL_1 = "_col_1";
    public static final String COL_2 = "_col_2";
    public static final String COL_3 = "_col_3";
    public static final String COL_6 = "_col_6";
    public static final String COL_7 = "_col_7";
    public static final String COL_8 = "_col_8";
    public static final String COL_9 = "_col_9";
    public static final String COL_14 = "_col_14";
    public static final String COL_15 = "_col_15";
    public static final String COL_16 = "_col_16";
    public static final String COL_27 = "_col_27";
    public static final String COL_31 = "_col_31";
    public static final String COL_38 = "_col_38";
    public static final String COL_39 = "_col_39";
    public static final String COL_63 = "_col_63";
    public static final String COL_92 = "_col_92";

    /**
     * Private and filled only by the static block; getColNameByField only reads it, and its keys
     * are Integers boxed from the int puts.
     */
    private static HashMap<Object, String> fieldColNameMap = new HashMap<Object, String>();

    static {
        fieldColNameMap.put(FieldType.UPPERCENT, ListDBCol.COL_1);
        fieldColNameMap.put(FieldType.NOW, ListDBCol.COL_2);
        fieldColNameMap.put(FieldType.UP, ListDBCol.COL_3);
        fieldColNameMap.put(FieldType.VOLUME, ListDBCol.COL_6);
        // QQQH_JJ is 7, so _col_7 is keyed by the number 7 whichever FieldType name carries that
        // value.
        fieldColNameMap.put(FieldType.QQQH_JJ, ListDBCol.COL_7);
        fieldColNameMap.put(FieldType.HSL, ListDBCol.COL_8);
        fieldColNameMap.put(FieldType.OPEN, ListDBCol.COL_9);
        fieldColNameMap.put(FieldType.AMOUNT, ListDBCol.COL_14);
        fieldColNameMap.put(FieldType.VOLRATE, ListDBCol.COL_15);
        fieldColNameMap.put(FieldType.FLUX, ListDBCol.COL_16);
        fieldColNameMap.put(FieldType.LTSZ, ListDBCol.COL_27);
        fieldColNameMap.put(FieldType.ZSZ, ListDBCol.COL_31);
        fieldColNameMap.put(FieldType.LEDTHESTOCKNAME, ListDBCol.COL_38);
        fieldColNameMap.put(FieldType.LEDTHESTOCKROSE, ListDBCol.COL_39);
        // Keyed by the literal 63 rather than a FieldType name.
        fieldColNameMap.put(63, ListDBCol.COL_63);
        fieldColNameMap.put(FieldType.TTMPGR, ListDBCol.COL_92);
    }

    /**
     * Boxes fieldType and looks it up; constants sharing a number share a column, so TPQ (39)
     * returns _col_39 like LEDTHESTOCKROSE, while BUY (4) is unmapped and returns null.
     */
    public static String getColNameByField(int fieldType) {
        return fieldColNameMap.get(fieldType);
    }

}
