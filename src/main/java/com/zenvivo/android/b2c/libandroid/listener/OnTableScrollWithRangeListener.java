package com.zenvivo.android.b2c.libandroid.listener;

import java.util.List;

/**
 * Every callback has an empty default, so implementers override only the ones they need.
 */
public interface OnTableScrollWithRangeListener {

    /**
     * 滚动开始
     */
    default void onScrollStart(){

    }

    /**
     * 数据位置偏移
     *
     * @param x x轴
     * @param y y轴
     */
    default void onScrolled(int x,int y){

    }

    /**
     * 滚动结束
     *
     * @param rangeChanged 是否变化范围
     * @param visibleRange 可见数据的索引列表
     */
    default void onScrollEnd(boolean rangeChanged,List<Integer> visibleRange) {

    }

}
