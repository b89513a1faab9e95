/*
 * Holds process-wide static zoom state for the kline chart. It keeps candle width and spacing
 * tables chosen by screen width, and a shared zoom index whose default depends on screen height.
 * The static block sets both before any getter runs. KlinePage reads the index in initView and
 * writes it back in onBackground. Lookups replace an out-of-range index with defaultZoomIndex.
 */
package com.evtanix.android.component.curve.view;

import com.evtanix.lib.utils.ScreenUtils;

public class KlineWidthUtil {

    /**
     * 存储k线缩放比例索引
     */
    public static int zoomIndex;

    public static int defaultZoomIndex = 2;

    /**
     * Set by initZoomSteps to either the small or the large table. Each pair has 21 entries, so
     * one index is valid in both the step and spacing tables.
     */
    public static float[] zoomSteps;

    public static float[] zoomSpacings;

    public static final int LARGE_WIDTH_THRESHOLD = 1000;
    public static final int MEDIUM_WIDTH_THRESHOLD = 720;
    public static final int MEDIUM_HEIGHT_THRESHOLD = 480;
    public static final int SMALL_HEIGHT_THRESHOLD = 360;

    /**
     * The step and spacing tables are index-parallel. Entries 0 and 1 are equal in each of the
     * four tables.
     */
    public static final float[] zoomStepsSmall = {1.0f, 1.0f, 2.0f, 3.0f, 4.0f, 5.0f, 6.0f, 7.0f, 8.0f, 9.0f, 10.0f, 11.0f, 12.0f, 13.0f, 14.0f, 15.0f, 16.0f, 17.0f, 18.0f, 19.0f, 20.0f};
    public static final float[] zoomSpacingsSmall = {3.0f, 3.0f, 4.0f, 5.0f, 6.0f, 7.0f, 9f, 10.0f, 11.0f, 12.0f, 13.0f, 14.0f, 15.0f, 17.0f, 18f, 19.0f, 20.0f, 21f, 22.0f, 23.0f, 24.0f};
    public static final float[] zoomStepsLarge = {3.0f, 3.0f, 4.0f, 6.0f, 7.0f, 9f, 11f, 13.0f, 15f, 17f, 19f, 21f, 23f, 25f, 26.0f, 28f, 30f, 32f, 34f, 35f, 37.0f};
    public static final float[] zoomSpacingsLarge = {4.0f, 4.0f, 8.0f, 10.0f, 12.0f, 15f, 17f, 19.0f, 20f, 22f, 24f, 26f, 29f, 31f, 33.0f, 35f, 37f, 39f, 41f, 43f, 45.0f};


    static {
        initZoomIndex();
        initZoomSteps();
    }

    /**
     * 按缩放索引取蜡烛宽度，索引越界时使用默认索引
     */
    public static float getZoomStep(int index) {
        // An out-of-range index falls back to index 2. Example: index 21 or -1 returns 2.0 from
        // the small table, or 4.0 from the large one.
        if (index < 0 || index>= zoomSteps.length) {
            index = defaultZoomIndex;
        }
        return zoomSteps[index];
    }

    public static float getZoomSpacing(int index) {
        if (index < 0 || index>= zoomSpacings.length) {
            index = defaultZoomIndex;
        }
        return zoomSpacings[index];
    }


    /**
     * Counts the small table, but all four tables have 21 entries, so the count also holds for the
     * large tables.
     */
    public static int getZoomStepCount() {
        return zoomStepsSmall.length;
    }

    /**
     * 根据屏宽判断蜡烛宽度与影线的大小
     */
    public static void initZoomSteps() {
        int screenWidth = ScreenUtils.getScreenWidth();
        // Example: a width of 1080 selects the large tables, and 720 selects the small ones.
        if (screenWidth >= LARGE_WIDTH_THRESHOLD) {
            zoomSteps = zoomStepsLarge;
            zoomSpacings = zoomSpacingsLarge;
        } else {
            zoomSteps = zoomStepsSmall;
            zoomSpacings = zoomSpacingsSmall;
        }
    }


    public static void initZoomIndex() {
        int screenHeight = ScreenUtils.getScreenHeight();
        // With 21 entries this yields 7 for heights of 480 or more, 9 for 360 to 479, and 7 below
        // 360. Example: height 2400 gives index 7, a small-table step of 7.0 and a spacing of
        // 10.0.
        if (screenHeight >= MEDIUM_HEIGHT_THRESHOLD) {
            zoomIndex = (zoomStepsSmall.length - 14);
        } else if (screenHeight >= SMALL_HEIGHT_THRESHOLD) {
            zoomIndex = (zoomStepsSmall.length - 12);
        } else {
            zoomIndex = (zoomStepsSmall.length - 14);
        }
    }

    public static int getZoomIndex() {
        return zoomIndex;
    }

    public static void setZoomIndex(int index) {
        zoomIndex = index;
    }

    public static float[] getZoomSteps() {
        return zoomSteps;
    }

    public static float[] getZoomSpacings() {
        return zoomSpacings;
    }


    /**
     * width and rid are not used; the result equals getZoomStep(index).
     */
    public static float getZoomStepForSize(int index, int width, int rid) {
        if (index < 0 || index>= zoomSteps.length) {
            index = defaultZoomIndex;
        }
        return zoomSteps[index];
    }

    /**
     * Computes the same values as initZoomIndex: 7, 9 or 7, by screen height.
     */
    public static int getVisibleZoomCount() {

        int screenHeight = ScreenUtils.getScreenHeight();
        int visibleCount;
        if (screenHeight >= MEDIUM_HEIGHT_THRESHOLD) {
            visibleCount = (zoomStepsSmall.length - 14);
        } else if (screenHeight >= SMALL_HEIGHT_THRESHOLD) {
            visibleCount = (zoomStepsSmall.length - 12);
        } else {
            visibleCount = (zoomStepsSmall.length - 14);
        }
        return visibleCount;
    }

    /**
     * 蜡烛中心相对于其左侧坐标的偏移，即半个蜡烛宽度
     */
    public static float getKlineOffset(int index) {
        // Example: index 7 with the small table gives 7.0 / 2 = 3.5.
        return getZoomStep(index) / 2;
    }
}
