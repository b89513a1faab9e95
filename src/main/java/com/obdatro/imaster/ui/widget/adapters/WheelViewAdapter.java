package com.obdatro.imaster.ui.widget.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wheel adapters interface
 * 自定义Adapter需实现说明： 
 *      1.getItemsCount()-获取item个数
 *      2.getItem() - 获取每个item的视图
 *      3.getEmptyItem() - 获取空视图
 */
public interface WheelViewAdapter {
    // Get items count
    public int getItemsCount();
    
    // Get a View that displays an item
    public View getItem(int index, View convertView, ViewGroup parent);
    
    // Get a View that displays empty item
    public View getEmptyItem(View convertView, ViewGroup parent);
    
    // Register an observer that is called when changes happen to the data used by this adapter.
    public void registerDataSetObserver(DataSetObserver observer);
    
    // Unregister an observer that has previously been registered.
    public void unregisterDataSetObserver(DataSetObserver observer);
}
