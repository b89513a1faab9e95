/*
 * Mutable holder for one point record: six string fields plus an int index. The constructor or
 * copyFrom fills the strings. Every field is public and also has a getter and setter, so direct
 * access and accessors read and write the same state.
 */
package com.evtanix.android.weituo.model;

public class BSPointModel {
    public String type;
    public String code;
    public String price;
    public String num;
    public String time;
    public String contractNum;
    /**
     * The constructor never sets this, so it stays 0 until setIndex is called.
     */
    public int index;

    public BSPointModel(String type, String code, String price, String num, String time, String contractNum) {
        this.type = type;
        this.code = code;
        this.price = price;
        this.num = num;
        this.time = time;
        this.contractNum = contractNum;
    }

    /**
     * A null source leaves this object unchanged. Only the six string fields are copied, so the
     * target keeps its own index.
     */
    public void copyFrom(BSPointModel bsPointModel){
        if(bsPointModel == null){
            return;
        }
        this.type = bsPointModel.type;
        this.code = bsPointModel.code;
        this.price = bsPointModel.price;
        this.num = bsPointModel.num;
        this.time = bsPointModel.time;
        this.contractNum = bsPointModel.contractNum;
    }

    public void setIndex(int index){
        this.index = index;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setContractNum(String contractNum) {
        this.contractNum = contractNum;
    }

    public String getCode() {
        return code;
    }

    public String getContractNum() {
        return contractNum;
    }

    public int getIndex() {
        return index;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getNum() {
        return num;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTime() {
        return time;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
