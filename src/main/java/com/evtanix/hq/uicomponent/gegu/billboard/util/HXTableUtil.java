/*
 * Static helpers for the layout of scrollable table columns: side padding, column width, column
 * alignment, and how many columns fit on wide screens. Column 0, the column at the first-visible
 * index and the last column get the wider values; all other columns get narrower ones.
 * Visible-column counts change only on a large screen or an unfolded foldable; otherwise the
 * caller's default is used.
 */
package com.evtanix.hq.uicomponent.gegu.billboard.util;

import android.content.Context;
import android.content.res.Configuration;
import android.view.Gravity;

import com.evtanix.android.hangqing.service.app.AndroidSystemService;
import com.evtanix.android.hangqing.service.content.HQRuntime;
import com.evtanix.lib.hxui.font.HXUISystemDimensHelper;
import com.evtanix.lib.utils.ScreenUtils;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;
import com.zenvivo.android.b2c.libandroid.view.title.TitleItemWithSortView;

public final class HXTableUtil {
    private HXTableUtil() {
        //禁止实例化
    }

    private static final String TAG = "HXTableUtil";

    /**
     * Returns 16dp for column 0, the first-visible column and the last column, and 8dp for the
     * rest. For example, with 6 columns and a first-visible index of 3, columns 0, 3 and 5 get
     * 16dp.
     */
    public static int getPaddingLR(Context context, int columnPosition, int columnCount, int firstVisibleColumnNum) {
        int padding;
        if (columnPosition == firstVisibleColumnNum || columnPosition == (columnCount - 1) || columnPosition == 0) {
            padding = context.getResources().getDimensionPixelOffset(R.dimen.hxui_dp_16);
        } else {
            padding = context.getResources().getDimensionPixelOffset(R.dimen.hxui_dp_8);
        }
        return padding;
    }

    /**
     * Same rule as getPaddingLR, but it reads the values through HXUISystemDimensHelper with the
     * application context.
     */
    public static int getDimenPaddingLR(int columnPosition, int columnCount, int firstVisibleColumnNum) {
        if (columnPosition == firstVisibleColumnNum || columnPosition == (columnCount - 1) || columnPosition == 0) {
            return HXUISystemDimensHelper.getDimensionInt(Utils.getContext(), R.dimen.hxui_dp_16);
        }
        return HXUISystemDimensHelper.getDimensionInt(Utils.getContext(), R.dimen.hxui_dp_8);
    }

    /**
     * 折叠屏展开或平板时按屏幕宽度计算可见列数, 否则返回默认值
     */
    public static int getFirstVisibleColumnNum(Context context, int columnCount, int firstVisibleColumnNum, int columnWidth) {
        if (columnCount == 0) {
            return 0;
        }
        if (!HQRuntime.INSTANCE.getHQService(AndroidSystemService.class).isScreenFoldExpand() && !isPad(context)) {
            return firstVisibleColumnNum;
        }

        // 100dp of the screen width is held back from the column area.
        int sureHasWidth = HXUISystemDimensHelper.getDimensionInt(Utils.getContext(), R.dimen.hxui_dp_100);
        int hasWidth = ScreenUtils.getScreenWidth() - sureHasWidth;
        // Worked example: a 1600px screen with 100dp = 300px and 260px columns gives 1300 / 260 =
        // 5. That becomes 3 when there are only 4 columns, because the result is capped at
        // columnCount - 1, and it is raised to firstVisibleColumnNum if it falls below it.
        int visiable = hasWidth / columnWidth;
        if (visiable < firstVisibleColumnNum) {
            visiable = firstVisibleColumnNum;
        } else if (visiable > columnCount - 1) {
            visiable = columnCount - 1;
        }
        return visiable;
    }

    /**
     * 95dp for the first-visible and last columns and 87dp for the others. Unlike the padding
     * rule, column 0 gets no special case here.
     */
    public static int getWTColumnWidth(int columnPosition, int columnCount, int firstVisibleColumnNum) {
        int columnWidth;
        if (columnPosition == firstVisibleColumnNum || columnPosition == (columnCount - 1)) {
            columnWidth = HXUISystemDimensHelper.getDimensionPixelSize(Utils.getContext(), R.dimen.hxui_dp_95);
        } else {
            columnWidth = HXUISystemDimensHelper.getDimensionPixelSize(Utils.getContext(), R.dimen.hxui_dp_87);
        }
        return columnWidth;
    }

    public static boolean isPad(Context context) {
        // This is the screen-size bucket from screenLayout, not a width in dp; LARGE and XLARGE
        // count as a pad.
        int smallestScreenWidth = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return smallestScreenWidth >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static void setViewPadding(Context context, TitleItemWithSortView titleItem, int position, int itemCount, int firstVisibleColumnNum) {
        int mgLR = context.getResources().getDimensionPixelOffset(R.dimen.hxui_dp_8);
        int paddingLR = HXTableUtil.getPaddingLR(context, position, itemCount, firstVisibleColumnNum);
        int gravity = Gravity.CENTER_VERTICAL;
        // The first column is aligned to the start, with the wider left padding and an 8dp right
        // padding.
        if (position == 0) {
            gravity |= Gravity.START;
            titleItem.mTextView.setGravity(gravity);
            titleItem.setPadding(paddingLR, 0, mgLR, 0);
        } else {
            // Every other column is aligned to the end and gets right padding only.
            gravity |= Gravity.END;
            titleItem.mTextView.setGravity(gravity);
            titleItem.setPadding(0, 0, paddingLR, 0);
        }
    }
}
