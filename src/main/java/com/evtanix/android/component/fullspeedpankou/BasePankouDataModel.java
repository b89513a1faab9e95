/*
 * Holds one price-and-volume row as a two-slot value array and a matching two-slot color array,
 * with index 0 for price and 1 for volume, plus an optional amount string, a description and a
 * dirty flag. The constructors store the arrays as passed, so caller and model share them, and the
 * getters index them without checking their length.
 */
package com.evtanix.android.component.fullspeedpankou;

import com.evtanix.lib.utils.StringUtils;

import java.util.Arrays;

public class BasePankouDataModel {
    public String[] values;//数组长度为2：0：价格，1：量
    public int[] colors;//数组长度为2：0：价格颜色，1：量颜色
    public String amountOrNum;
    public String description;
    /**
     * Set by DataHandleUtils.applyIncrement when a zero-volume increment matches this row's price;
     * DataHandleUtils.removeDirtyEntries later deletes rows that carry it.
     */
    public boolean dirty=false;

    public BasePankouDataModel(String[] value, int[] color)
    {
        this.values = value;
        this.colors = color;
    }

    public BasePankouDataModel(String[] value, int[] color,boolean isDirty)
    {
        this.values = value;
        this.colors = color;
        this.dirty=isDirty;
    }

    public int getPriceColor()
    {
        // A null colors array yields 0, but a non-null array shorter than the requested slot
        // throws instead of falling back.
        return colors == null ? 0 : colors[0];
    }

    public String getPrice()
    {
        return values == null ? null : values[0];
    }

    public int getVolumeColor()
    {
        return colors == null ? 0 : colors[1];
    }
    public String getVolume()
    {
        return values == null ? null : values[1];
    }

    public String getAmountOrNum()
    {
        return amountOrNum;
    }

    public void setAmountOrNum(String amountOrNum)
    {
        this.amountOrNum = amountOrNum;
    }

    public boolean isDirty()
    {
        return dirty;
    }

    public void setDirty(boolean dirty)
    {
        this.dirty = dirty;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public int[] getColors()
    {
        return colors;
    }

    public String getDescription()
    {
        return description;
    }

    public String[] getValues()
    {
        return values;
    }
    
    public double getAmount() {
    	// Null and the "--" placeholder both count as no amount and give 0, so neither is passed
    	// to the unit parser.
    	if(amountOrNum==null||DataHandleUtils.EMPTY_VALUE.equals(amountOrNum)){
    		return 0;
    	}
    	return StringUtils.parseNumberWithUnit(amountOrNum);
    }
    
    @Override
    public String toString() {
    	return new StringBuilder().append("BasePankouDataModel{")
    			.append("value=").append(Arrays.toString(values))
    			.append(", color=").append(Arrays.toString(colors))
    			.append(", amountOrNum=").append(amountOrNum)
    			.append(", description=").append(description)
    			.append(", dirty=").append(dirty)
    			.toString();
    }
}
