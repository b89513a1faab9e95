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
     * Only length and top have accessors; startX, endX, lineType and lineStyle are read and
     * written as fields.
     */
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
