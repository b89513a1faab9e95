/*
 * Wheel adapter for the consecutive integers minValue..maxValue inclusive, computed on demand.
 */
package com.evtanix.lib.hxui.widget.picker.adapter;

public class NumericWheelAdapter implements WheelAdapter
{
    /**
     * 最小值
     */
    public int       minValue;

    /**
     * 最大值
     */
    public int       maxValue;

    /**
     * 构造方法
     *
     * @param minValue 最小值
     * @param maxValue 最大值
     */
    public NumericWheelAdapter(int minValue, int maxValue)
    {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public Object getItem(int index)
    {
        if ( index >= 0 && index < getItemCount() )
        {
            // Example: min 1 and max 12 give 12 items; index 0 yields 1, index 11 yields 12, and
            // index 12 yields 0.
            return minValue + index;
        }
        return 0;
    }

    @Override
    public int getItemCount()
    {
        return maxValue - minValue + 1;
    }

    @Override
    public int indexOf(Object o)
    {
        try
        {
            // Non-Integer or null input fails the cast and gives -1. There is no range check, so
            // with min 1, input 0 gives -1 and 20 gives 19.
            return ( int ) o - minValue;
        }
        catch ( Exception e )
        {
            return -1;
        }
    }
}
