/*
 * Holds the nav item titles and the initial selected index. The array is stored and returned as
 * given, and no index is range-checked, so getItemText outside 0..length-1 throws.
 */
package com.evtanix.lib.hxui.widget.navbar.adapter;

public class HXUIPageNavAdapter
{
    public String   items[];

    public int   selectedIndex;

    public HXUIPageNavAdapter(String items[], int index)
    {
        this.items = items;
        this.selectedIndex = index;
    }

    public CharSequence getItemText(int index)
    {
        return items[index];
    }

    public int getCount()
    {
        return items.length;
    }

    public int getSelectedIndex()
    {
        return selectedIndex;
    }

    public String[] getItems()
    {
        return items;
    }
}
