/*
 * Wheel adapter over a List; it implements the raw WheelAdapter, so items pass as Object.
 */
package com.evtanix.lib.hxui.widget.picker.adapter;

import java.util.List;

public class ArrayWheelAdapter<T> implements WheelAdapter
{
    public List<T> items;

    public ArrayWheelAdapter(List<T> items)
    {
        this.items = items;
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    @Override
    public Object getItem(int index)
    {
        // Out-of-range indices give an empty string instead of throwing.
        if ( index >= 0 && index < items.size() )
        {
            return items.get(index);
        }
        return "";
    }

    @Override
    public int indexOf(Object o)
    {
        // List.indexOf uses equals and returns the first match, or -1 when absent.
        return items.indexOf(o);
    }
}
