/*
 * Holds one id-to-name pairing in two public mutable fields that the constructor sets.
 */
package com.evtanix.android.biz.sub.projectionscreen.model;

public class TechNameMap {
    // 交易指标id
    public int techId;
    // 交易指标名称
    public String techName;

    public TechNameMap(int techId, String techName) {
        this.techId = techId;
        this.techName = techName;
    }
}
