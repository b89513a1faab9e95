/*
 * Holds pixel sizes and spacings for a header layout, which loadDimens fills from dimension
 * resources. Every field starts at 0. The fields are written only when resources is non-null and
 * isH is false; otherwise they keep whatever values they already had, so a fresh instance loaded
 * with isH true stays all zeros. toString reports every field for logging.
 */
package com.evtanix.android.component.curve.zonestat.view;

import android.content.res.Resources;

import com.evtanix.plat.android.R;

public class ZoneStatHeadConfig {

    /**
     * 行间距
     */
    public int rowSpace = 0;
    /**
     * 左上角涨幅字号
     */
    public float leftIncreaseTextSize = 0;
    /**
     * 右上角实时数据字体大小
     */
    public float rightTableDataTextSize = 0;
    /**
     * 左边label大字号
     */
    public float leftBigLabelTextSize = 0;
    /**
     * 左边label小字号
     */
    public float leftSmallLabelTextSize = 0;
    /**
     * 左边label首行距离上边距
     */
    public int leftLabelTopSpace = 0;
    /**
     * 涨幅首行距离上边距
     */
    public int leftIncreaseTopSpace = 0;
    /**
     * 涨幅距离左边距
     */
    public int leftIncreaseLeftSpace = 0;
    /**
     * 箭头距离上边距
     */
    public int leftArrowMarginTopSpace = 0;
    /**
     * 区间平均涨幅文本距离涨幅文本去右对齐差值
     */
    public int leftAverageDiffValue = 0;
    /**
     * 左边末尾
     */
    public float leftEndSpace = 0;

    /**
     * 右边起始
     */
    public float rightStartSpace = 0;

    /**
     * Each value comes from getDimensionPixelSize, so fields stored as float still hold whole
     * pixels. leftAverageDiffValue is set to 0 here rather than loaded from a resource.
     */
    public void loadDimens(Resources resources, boolean isH) {
        if (resources == null) {
            return;
        }
        if (!isH) {
            rowSpace = resources.getDimensionPixelSize(R.dimen.hxui_dp_8);
            leftIncreaseTextSize = resources.getDimensionPixelSize(R.dimen.hxui_dp_27);
            rightTableDataTextSize = resources.getDimensionPixelSize(R.dimen.hxui_dp_15);
            leftBigLabelTextSize = resources.getDimensionPixelSize(R.dimen.hxui_dp_15);
            leftSmallLabelTextSize = resources.getDimensionPixelSize(R.dimen.hxui_dp_12);
            leftLabelTopSpace = resources.getDimensionPixelSize(R.dimen.hxui_dp_3);
            leftIncreaseTopSpace = resources.getDimensionPixelSize(R.dimen.hxui_dp_5);
            leftIncreaseLeftSpace = resources.getDimensionPixelSize(R.dimen.hxui_dp_13);
            leftArrowMarginTopSpace = resources.getDimensionPixelSize(R.dimen.hxui_dp_2);
            leftAverageDiffValue = 0;
            leftEndSpace = resources.getDimensionPixelSize(R.dimen.hxui_dp_2);
            rightStartSpace = resources.getDimensionPixelSize(R.dimen.hxui_dp_10);
        }
    }

    @Override
    public String toString() {
        // The labels use an m prefix that the field names lack; for example, rowSpace prints as
        // mRowSpace.
        return "ZoneStatHeadConfig{" +
                "mRowSpace=" + rowSpace +
                ", mLeftIncreaseTextSize=" + leftIncreaseTextSize +
                ", mRightTableDataTextSize=" + rightTableDataTextSize +
                ", mLeftBigLabelTextSize=" + leftBigLabelTextSize +
                ", mLeftSmallLabelTextSize=" + leftSmallLabelTextSize +
                ", mLeftLabelTopSpace=" + leftLabelTopSpace +
                ", mLeftIncreaseTopSpace=" + leftIncreaseTopSpace +
                ", mLeftIncreaseLeftSpace=" + leftIncreaseLeftSpace +
                ", mLeftArrowMarginTopSpace=" + leftArrowMarginTopSpace +
                ", mLeftAverageDiffValue=" + leftAverageDiffValue +
                ", mLeftEndSpace=" + leftEndSpace +
                ", mRightStartSpace=" + rightStartSpace +
                '}';
    }
}
