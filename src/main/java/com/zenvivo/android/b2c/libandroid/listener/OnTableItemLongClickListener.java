package com.zenvivo.android.b2c.libandroid.listener;

/**
 * 表格行的长按监听。
 */
public interface OnTableItemLongClickListener {
    /**
     * @param position 数据行索引（不含表头）
     */
    void onItemLongClick(int position);
}
