/*
 * Plain data holder for one limit-up/down and advance/decline snapshot, with counts and the line
 * models for a chart; it has no logic, and callers fill its public fields directly.
 */
package com.evtanix.hq.uicomponent.hushen.zhangdie;

import com.evtanix.hq.uicomponent.view.linechart.LineModel;

import java.util.List;

/**
 * 涨跌数据模型.
 */
public class ZhangdieDataModel {
    /**
     * 数据样本数
     */
    public int mValueCount;
    /**
     * 涨停数量
     */
    public int mZTNum;
    public int mDTNum;
    /**
     * 涨数量
     */
    public int mZNum;
    /**
     * 平数量
     */
    public int mDeuceNum;
    /**
     * 跌数量
     */
    public int mDNum;
    /**
     * 停牌数量
     */
    public int mTPNum;

    /**
     * lineModel集合
     */
    public List<LineModel> mLineModels;

}
