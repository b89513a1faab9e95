/*
 * Single-method hook through which a list notifies a listener on reaching its final item.
 */
package com.zenvivo.android.b2c.libandroid.listener;

/**
 * 列表滚动到最后一项时的回调。
 */
public interface OnScrollEndItemListener {
    void onScrollEndItem();
}
