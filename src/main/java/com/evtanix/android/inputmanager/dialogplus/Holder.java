package com.evtanix.android.inputmanager.dialogplus;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Supplies the dialog content. KeyboardDialogPlus calls createView once in its constructor and
 * setKeyListener on every attach.
 */
public interface Holder {

    /**
     * 动态创建View对象
     * @param inflater 布局加载器
     * @param container 根布局
     * @return 已加载的View对象
     */
    View createView(LayoutInflater inflater, ViewGroup container);

    /**
     * 返回最外层的View对象
     * @return 最外层的View对象
     */
    View getOutmostView();

    /**
     * 返回内容View对象，可能是传入的View，也可能是根据布局id加载的View。
     * @return 内容View对象
     */
    View getContentView();

    /**
     * 设置外部背景图片
     * @param resId 背景图片id
     */
    void setBackgroundResource2(int resId);

    /**
     * 设置按键监听器，一般由弹窗调用
     * @param listener 按键监听器
     */
    void setKeyListener(View.OnKeyListener listener);

}
