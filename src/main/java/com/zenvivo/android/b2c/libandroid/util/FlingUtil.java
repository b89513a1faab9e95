/*
 * Estimates how far a fling travels for a gesture velocity, using screen density, the platform
 * scroll friction and a fixed deceleration rate.
 */
package com.zenvivo.android.b2c.libandroid.util;

import android.content.Context;
import android.view.ViewConfiguration;

/**
 * @description: RecycleView 原生计算 fling 距离的计算
 */
public class FlingUtil {

    public static final float VELOCITY_FACTOR = 0.35f;

    /**
     * 物理系数：摩擦力系数
     */
    public static float sphysicalCoef = ViewConfiguration.getScrollFriction();

    /**
     * 物理系数：减速率
     */
    public static float decelRate = (float) (Math.log(0.78) / Math.log(0.9));

    /**
     * 使用Fling模式
     */
    public static final int DEFAULT_FLING_MODE = 1;

    /**
     * 计算根据手势反馈的速度，fling 之后需要滑动的距离
     *
     * @param velocity 手势速度
     * @param context  上下文
     * @return fling 之后的滑动距离
     */
    public static double getFlingDistance(int velocity, Context context) {
        final float ppi = context.getResources().getDisplayMetrics().density * 160.0f;
        float mphysicalCoef = ppi * 386.0878f * 0.84f;
        // The speed sign is dropped, so the result is never negative. A velocity of 0 gives log(0)
        // = negative infinity, and the exp below then yields a distance of 0.
        double l = Math.log(0.35f * Math.abs(velocity) / (sphysicalCoef * mphysicalCoef));
        // decelRate is about 2.358, so the exponent factor decelRate / (decelRate - 1) is about
        // 1.74. Doubling the velocity therefore multiplies the distance by about 2^1.74, roughly
        // 3.3.
        double h = sphysicalCoef * mphysicalCoef * Math.exp(decelRate / (decelRate - 1.0) * l);
        return h / DEFAULT_FLING_MODE;
    }
}
