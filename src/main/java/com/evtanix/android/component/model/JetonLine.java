/*
 * Mutable data holder for one line of the chip distribution drawing: geometry (length, top, start
 * and end X), line type and style, plus raw calculation values; only length and top have
 * accessors.
 */
package com.evtanix.android.component.model;

/**
 * 画筹码分布线类
 */
public class JetonLine {

    /**
     * 线的长度
     */
    public double length;
    /**
     * 线的位置高度
     */
    public double top;
    /**
     * 线型
     */
    public int lineType;
    /**
     * 线的样式
     */
    public int lineStyle;

    /**
     * 线的起点位置
     */
    public double startX;
    /**
     * 线的终点位置
     */
    public double endX;

    /**
     * 筹码计算用的原始数据（JetonObj）：a 整数价格（按精度放大后的价格键），b 实际价格，c 该价格上的筹码数量，d 时间
     */
    public int a;
    public double b;
    public double c;
    public int d;

    public double getLength() {
        return length;
    }

    public void setLength(double length) {
        this.length = length;
    }

    public double getTop() {
        return top;
    }

    public void setTop(double top) {
        this.top = top;
    }

}
