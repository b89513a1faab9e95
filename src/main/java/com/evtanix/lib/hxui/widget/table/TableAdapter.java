package com.evtanix.lib.hxui.widget.table;

import android.view.View;
import android.view.ViewGroup;

/**
 * Class: TableAdapter
 * Description:  表格适配器
 */

public interface TableAdapter {
    //---------------------Row 相关----------------------------

    /**
     * 行数
     */
    int getRowCount();

    /**
     * 列数
     */
    int getColumnCount();

    /**
     * 固定列数
     */
    int getFixColumnCount();


    //---------------------Header 相关----------------------------

    /**
     * 行首label, 区分View Type
     */
    int getHeaderCount();

    /**
     * 行首创建
     * @param viewType 区分
     */
    void onHeadCreate(int viewType, HXUITableView.RowHolder rowHolder, ViewGroup parent);

    /**
     * 行首View
     * @param viewType 区分
     */
    View getHeadView(int viewType, ViewGroup parent);


    //---------------------Row 相关----------------------------
    /**
     * 复用 View类型
     */
    int getRowViewType(int position);

    /**
     * 行创建
     */
    void onRowCreate(int position, HXUITableView.RowHolder rowHolder, ViewGroup parent);

    /**
     * ListView 的 ViewType Count 方法
     */
    int getRowViewTypeCount();

    /**
     * ListView 的 getView 方法
     */
    View getRowView(int position, View convertView, ViewGroup parent);

    /** 固定列 header */
    View createHeaderFixColumnView(int row, int col, ViewGroup parent, HXUITableView.RowHolder rowHolder);

    /** 固定列 */
    View createFixColumnView(int row, int col, ViewGroup parent, HXUITableView.RowHolder rowHolder);

    /** 非固定列 header */
    View createHeaderColumnView(int row, int col, ViewGroup parent, HXUITableView.RowHolder rowHolder);

    /** 非固定列 */
    View createColumnView(int row, int col, ViewGroup parent, HXUITableView.RowHolder rowHolder);

    /** 固定列 header 刷新 */
    void onBindHeaderFixColumnView(int row, int col, View view, HXUITableView.RowHolder rowHolder);

    /** 固定列 刷新 */
    void onBindFixColumnView(int row, int col, View view, HXUITableView.RowHolder rowHolder);

    /** 非固定列 header 刷新 */
    void onBindHeaderColumnView(int row, int col, View view, HXUITableView.RowHolder rowHolder);

    /** 非固定列 刷新 */
    void onBindColumnView(int row, int col, View view, HXUITableView.RowHolder rowHolder);

    /**
     * 每列的宽度
     * @param col 0~
     */
    int getColumnWidth(int col);

    /**
     * 每个固定列的宽度
     * @param col 0~
     */
    int getFixColumnWidth(int col);
}
