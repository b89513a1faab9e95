/*
 * Describes the column layout for a chart's grid lines. Each entry of columnAllocationPer is a
 * column's weight and totalWidth is their sum, so a column's width is its weight divided by
 * totalWidth, times the drawing width. The constructor checks its input and computes the sum once.
 */
package com.evtanix.android.component.curve.data;

/**
 * 用于绘制图形里栏线的数据模型
 *
 *
 */
public class CurveGridModel  {


    /**
     * 栏线是由不同分栏组成的，columnAllocationPer就是用来保存各个分栏的比重（图形的整体宽度的百分比）。
     * totalWidth为各分栏比重之和，方便根据它计算出某个栏的精确宽度
     */
    public int totalWidth; //各栏比重之和


    public int[] columnAllocationPer;  //栏的表示

    public int signColumn;//外部栏

    public CurveGridModel(int signColumn, int[] columnAllocationPer) {
        if(columnAllocationPer == null || columnAllocationPer.length == 0) {
            throw new IllegalArgumentException("your input columnAllocationPer is error");
        }
        // signColumn must be an index from 1 to length-1, so index 0 can never be the sign column
        // and an array with one column always fails.
        if(signColumn <= 0 || signColumn >= columnAllocationPer.length) {
            throw new IllegalArgumentException("your input signColumn is error, signColumn=" + signColumn);
        }
        this.signColumn = signColumn;
        this.columnAllocationPer = columnAllocationPer;
        // E.g. {2,3,5} gives totalWidth 10, so column 1 takes 3/10 of the width; the array is kept
        // by reference, so later edits to it do not update the sum.
        for(int i : columnAllocationPer) {
            this.totalWidth += i;
        }
        if(this.totalWidth <= 0) {
            throw new IllegalArgumentException("your input columnAllocationPer is error");
        }
    }

    public int getTotalWidth() {
        return totalWidth;
    }

    public int[] getColumnAllocationPer() {
        return columnAllocationPer;
    }

    /**
     *
     * @return int 外部栏的索引
     */
    public int getSignColumn() {
        return signColumn;
    }
}
