package com.evtanix.android.dialogmanager.api;

/**
 * 弹框工厂，用于构建不同样式不同类型的弹框。
 */
public interface IDialogFactory {
}
