/*
 * Holds one quality-check item's key, name and five integer scores as plain settable fields;
 * nothing here computes one score from another.
 */
package com.evsavel.aiselfrecordsdk.model;

/**
 * One quality-check item of a recording: key, name, preset and actual score, deductions.
 */
public class QualityItem {
    private String itemKey;
    private String itemName;
    /**
     * All int fields start at 0, so an item whose scores were never set reads as 0 rather than as
     * missing.
     */
    private int itemScore;
    /**
     * No check keeps actualScore within itemScore or deductions non-negative; callers supply
     * consistent values.
     */
    private int actualScore;
    private int itemDeduct;
    private int itemBenchmark;
    private int itemSecondDeduct;

    public String getItemKey() { return itemKey; }
    public void setItemKey(String itemKey) { this.itemKey = itemKey; }
    public String getItemName() { return itemName; }
    public void setItemName(String itemName) { this.itemName = itemName; }
    public int getItemScore() { return itemScore; }
    public void setItemScore(int itemScore) { this.itemScore = itemScore; }
    public int getActualScore() { return actualScore; }
    public void setActualScore(int actualScore) { this.actualScore = actualScore; }
    public int getItemDeduct() { return itemDeduct; }
    public void setItemDeduct(int itemDeduct) { this.itemDeduct = itemDeduct; }
    public int getItemBenchmark() { return itemBenchmark; }
    public void setItemBenchmark(int itemBenchmark) { this.itemBenchmark = itemBenchmark; }
    public int getItemSecondDeduct() { return itemSecondDeduct; }
    public void setItemSecondDeduct(int itemSecondDeduct) { this.itemSecondDeduct = itemSecondDeduct; }
}
