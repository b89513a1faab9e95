/*
 * Keeps the parsed quote configuration in seven in-memory collections: one function map, five
 * field maps and one type list. Each put overwrites any earlier entry under the same key, and each
 * get returns null for a key never put. The plain and K-line field maps are also handed out whole
 * through getmFieldsMap and getmKFieldsMap, which return the live maps rather than copies.
 */
package com.android.thinkive.framework.config;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * What a quote configuration parser read: functions by json function number, and the field tables
 * (plain, normal K-line, limit-up K-line, Hong Kong K-line) by serial number. An unknown key gives null.
 */
public class QuotationConfigBean {

    private final HashMap<String, FunctionBean> mFunctionMap = new HashMap<>();
    private final HashMap<String, FieldBean> mFieldsMap = new HashMap<>();
    private final HashMap<String, FieldBean> mKFieldsMap = new HashMap<>();
    private final HashMap<String, FieldBean> mSFieldsMap = new HashMap<>();
    private final HashMap<String, FieldBean> mHFieldsMap = new HashMap<>();
    /** Fields per function number and conversion direction. */
    private final HashMap<String, FieldBean> mFuncFieldsMap = new HashMap<>();
    private final ArrayList<TypeBean> mTypeBeanList = new ArrayList<>();

    public FunctionBean getFunctionBean(String functionNo) {
        return mFunctionMap.get(functionNo);
    }

    public void putFunctionBean(String functionNo, FunctionBean functionBean) {
        mFunctionMap.put(functionNo, functionBean);
    }

    public FieldBean getFieldBean(String serno) {
        return mFieldsMap.get(serno);
    }

    public void putFieldBean(String serno, FieldBean fieldBean) {
        mFieldsMap.put(serno, fieldBean);
    }

    public HashMap<String, FieldBean> getmFieldsMap() {
        return mFieldsMap;
    }

    public HashMap<String, FieldBean> getmKFieldsMap() {
        return mKFieldsMap;
    }

    public FieldBean getKFieldBean(String serno) {
        return mKFieldsMap.get(serno);
    }

    public FieldBean getSFieldBean(String serno) {
        return mSFieldsMap.get(serno);
    }

    public void putSFieldBean(String serno, FieldBean fieldBean) {
        mSFieldsMap.put(serno, fieldBean);
    }

    public FieldBean getHFieldBean(String serno) {
        return mHFieldsMap.get(serno);
    }

    public void putHFieldBean(String serno, FieldBean fieldBean) {
        mHFieldsMap.put(serno, fieldBean);
    }

    /**
     * The key is the two strings joined with no separator, so funcType "1" with trans "23" and
     * funcType "12" with trans "3" both look up "123"; a null argument becomes the text "null".
     */
    public FieldBean getFieldsBean(String funcType, String trans) {
        return mFuncFieldsMap.get(funcType + trans);
    }

    /**
     * Returns the live list, which is the only way entries can be added to it.
     */
    public ArrayList<TypeBean> getTypeBeanList() {
        return mTypeBeanList;
    }
}
