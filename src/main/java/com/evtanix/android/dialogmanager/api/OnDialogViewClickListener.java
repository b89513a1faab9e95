/*
 * Click callback that receives both the clicked view and its dialog.
 */
package com.evtanix.android.dialogmanager.api;

import android.view.View;

/**
 * 弹框内视图（如按钮）的点击回调。
 */
public interface OnDialogViewClickListener {
    void onClick(View view, IDialog dialog);
}
