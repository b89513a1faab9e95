/*
 * Plain holder of one function's settings from the quote configuration xml, filled through its
 * setters. QuotationConfigBean stores it by json function number, and callers read back the mode,
 * the stock-index flag and the output descriptions through the getters. The three nested beans
 * describe the elements of the input, output-set and output lists. No getter here returns the byte
 * function number or the inputs.
 */
package com.android.thinkive.framework.config;

import java.util.ArrayList;

/**
 * One function of the quote configuration xml: its byte and json function numbers, mode, whether
 * it is a stock-index function, and its inputs, output sets and outputs.
 */
public class FunctionBean {

    private String byteFuncNo;
    private String jsonFuncNo;
    /**
     * Defaults to 0 until setMode is called; this class attaches no meaning to any value.
     */
    private int mode;
    /**
     * Defaults to false, so a bean whose setter never runs reports false from isStockIndex().
     */
    private boolean isStockIndex;
    /**
     * Each list is kept by reference, not copied, so a caller that changes a list after passing it
     * also changes this bean; each list is null until its setter runs.
     */
    private ArrayList<InputBean> inputs;
    private ArrayList<OutSetBean> outsets;
    private ArrayList<OutPutBean> outPuts;
    /** Rows of the repeated part of the answer. */
    private String repeatRowNum;

    public void setByteFuncNo(String byteFuncNo) {
        this.byteFuncNo = byteFuncNo;
    }

    public String getJsonFuncNo() {
        return jsonFuncNo;
    }

    public void setJsonFuncNo(String jsonFuncNo) {
        this.jsonFuncNo = jsonFuncNo;
    }

    public int getMode() {
        return mode;
    }

    public boolean isStockIndex() {
        return isStockIndex;
    }

    public ArrayList<OutSetBean> getOutsets() {
        return outsets;
    }

    /**
     * Returns the stored list itself, so callers can change the bean's outputs through it; returns
     * null if setOutPuts was never called.
     */
    public ArrayList<OutPutBean> getOutPuts() {
        return outPuts;
    }

    public String getRepeatRowNum() {
        return repeatRowNum;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setIsStockIndex(boolean isStockIndex) {
        this.isStockIndex = isStockIndex;
    }

    public void setInputs(ArrayList<InputBean> inputs) {
        this.inputs = inputs;
    }

    public void setOutsets(ArrayList<OutSetBean> outsets) {
        this.outsets = outsets;
    }

    public void setOutPuts(ArrayList<OutPutBean> outPuts) {
        this.outPuts = outPuts;
    }

    /** One request parameter (input tag). */
    public static class InputBean {
        private String byteName;
        private String jsonName;
        private String defaultValue;
        /**
         * Numeric settings default to 0 when their setter is never called.
         */
        private int length;
        private String type;
        private String description;

        public void setByteName(String byteName) {
            this.byteName = byteName;
        }

        public void setJsonName(String jsonName) {
            this.jsonName = jsonName;
        }

        public void setDefaultValue(String defaultValue) {
            this.defaultValue = defaultValue;
        }

        public void setLength(int length) {
            this.length = length;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }

    /** One reply header value (outset tag). */
    public static class OutSetBean {
        private String name;
        private int length;
        private String type;
        private String description;

        public String getName() {
            return name;
        }

        /**
         * 0 when setLength never ran.
         */
        public int getLength() {
            return length;
        }

        public String getType() {
            return type;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setLength(int length) {
            this.length = length;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }

    /** One reply row value (output tag); signed unless the xml sets unsign. */
    public static class OutPutBean {
        private String jsonName;
        private String byteName;
        private String type;
        private int length;
        private String description;
        /**
         * Java's false default is what makes a new bean signed; only setUnsign(true) changes that.
         */
        private boolean unsign;

        public String getJsonName() {
            return jsonName;
        }

        /**
         * Returns the type text exactly as set, or null; no parsing or validation happens here.
         */
        public String getType() {
            return type;
        }

        public int getLength() {
            return length;
        }

        public boolean isUnsign() {
            return unsign;
        }

        public void setJsonName(String jsonName) {
            this.jsonName = jsonName;
        }

        public void setByteName(String byteName) {
            this.byteName = byteName;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setLength(int length) {
            this.length = length;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setUnsign(boolean unsign) {
            this.unsign = unsign;
        }
    }
}
