package com.zenvivo.android.b2c.libandroid.listener;

import android.view.View;

/**
 * @description: 表格的item 监听
 */
public interface OnTableItemClickListener {

    /**
     * 单元格上具体布局的点击
     *
     * @param rowPosition    行索引
     * @param columnPosition 列索引
     * @param view           被点击的View
     */
    default void onItemViewClick(int rowPosition, int columnPosition, View view) {

    }

    /**
     * 单元格点击
     *
     * @param rowPosition 行索引
     */
    void onItemClick(int rowPosition);
}
