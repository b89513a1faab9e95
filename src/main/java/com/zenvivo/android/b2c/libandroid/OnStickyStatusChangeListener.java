/*
 * Callback receiving the newly stuck header view and the one before it.
 */
package com.zenvivo.android.b2c.libandroid;

import android.view.View;

/**
 * 吸顶状态变化监听：当前吸顶的View变化时回调（没有吸顶时为 null）。
 */
public interface OnStickyStatusChangeListener {
    void onStickyStatusChanged(View current, View old);
}
