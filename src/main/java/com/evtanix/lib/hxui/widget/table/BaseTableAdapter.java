/*
 * Supplies a partial table adapter whose header and row hooks do nothing and whose column widths
 * come from resource defaults fitted to the screen width in the constructor. Subclasses still
 * supply the counts and the cell views.
 */
package com.evtanix.lib.hxui.widget.table;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evtanix.lib.hxui.font.HXUISystemDimensHelper;
import com.evtanix.plat.android.R;

public abstract class BaseTableAdapter implements TableAdapter {
    /**默认列宽*/
    private int mDefaultColumnWidth;
    /**默认固定列宽*/
    private int mDefaultFixColumnWidth;
    public BaseTableAdapter(Context context) {
        mDefaultColumnWidth = (int) HXUISystemDimensHelper.getDimensionFromRes(context, R.dimen.hxui_dp_90);
        mDefaultFixColumnWidth = (int) HXUISystemDimensHelper.getDimensionFromRes(context, R.dimen.hxui_dp_92);
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // A zero or negative width keeps the resource defaults.
        if (screenWidth > 0) {
            // With fix 92 and column 90, a 400 px screen lies between 362 and 452, so each column
            // becomes (400-92)/3 = 102.
            if (screenWidth > (mDefaultFixColumnWidth + mDefaultColumnWidth * 3) && (screenWidth < (mDefaultFixColumnWidth + mDefaultColumnWidth * 4))) {
                mDefaultColumnWidth = (screenWidth - mDefaultFixColumnWidth) / 3;
            } else if (screenWidth >= (mDefaultFixColumnWidth + mDefaultColumnWidth * 4)) {
                // A 1000 px screen gives (1000-92)/4 = 227.
                mDefaultColumnWidth = (screenWidth - mDefaultFixColumnWidth) / 4;
            } else {
                // A 300 px screen gives (300-92)/3 = 69.
                mDefaultColumnWidth = (screenWidth - mDefaultFixColumnWidth) / 3;
            }
        }
    }

    @Override
    public void onHeadCreate(int position, HXUITableView.RowHolder holder, ViewGroup parent) {

    }

    @Override
    public View getHeadView(int position, ViewGroup parent) {
        return null;
    }

    @Override
    public int getRowViewType(int position) {
        return 0;
    }

    @Override
    public void onRowCreate(int position, HXUITableView.RowHolder holder, ViewGroup parent) {

    }

    @Override
    public int getRowViewTypeCount() {
        return 0;
    }

    @Override
    public View getRowView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    public int getColumnWidth(int col) {
        // Every non-fixed column gets the same width, whatever col is.
        return mDefaultColumnWidth;
    }

    @Override
    public int getFixColumnWidth(int col) {
        return mDefaultFixColumnWidth;
    }
}
