/*
 * Supplies wheel item texts from an array. setData replaces the array and notifies the registered
 * wheels, so they measure again and keep their selection in range.
 */
package com.obdatro.imaster.ui.widget.adapters;

import android.content.Context;

/**
 * Wheel adapter over an array of items, shown by their toString().
 */
public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {

    private T[] items;

    public ArrayWheelAdapter(Context context) {
        super(context);
    }

    public ArrayWheelAdapter(Context context, T[] items) {
        super(context);
        this.items = items;
    }

    /** Replaces the items and redraws. */
    public void setData(T[] items) {
        this.items = items;
        notifyDataChangedEvent();
    }

    @Override
    public CharSequence getItemText(int index) {
        if (items != null && index >= 0 && index < items.length) {
            T item = items[index];
            // CharSequence items are passed through unchanged, keeping any styling. Null entries
            // show as empty text, and indices outside the array return null.
            if (item instanceof CharSequence) {
                return (CharSequence) item;
            }
            return item == null ? "" : item.toString();
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        return items == null ? 0 : items.length;
    }
}
