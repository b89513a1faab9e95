package com.obdatro.imaster.ui.widget;

/**
 * 
 * @deprecated
 */
@Deprecated
public interface WheelAdapter {

    /**
     * Gets items count
     * 
     * @return the count of wheel items
     */
    public int getItemsCount();

    /**
     * Gets a wheel item by index.
     * 
     * @param position the item index
     * @return the wheel item text or null
     */
    public String getItem(int position);

    /**
     * Gets maximum item length. 
     * 
     * @return the maximum length of item texts
     */
    public int getMaximumLength();
}
