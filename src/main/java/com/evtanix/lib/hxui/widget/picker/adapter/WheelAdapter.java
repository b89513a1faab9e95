package com.evtanix.lib.hxui.widget.picker.adapter;

/**
 * Indices run from 0 to getItemCount()-1, and indexOf is the inverse of getItem.
 */
public interface WheelAdapter<T>
{
    /**
     * 获取Item个数
     *
     * @return
     */
    int getItemCount();

    /**
     * 获取Item内容
     *
     * @param index 下标
     * @return
     */
    T getItem(int index);

    /**
     * 获取Item内容的索引
     *
     * @param o Item内容
     * @return
     */
    int indexOf(T o);
}
