/*
 * Keeps string arrays and color arrays under integer ids in two separate maps. Setting an id again
 * replaces the earlier array, and a getter for an unset id returns null.
 */
package com.evtanix.android.component.hangqing.selfcode;

import java.util.HashMap;
import java.util.Map;

public class DPDataModel
{
    
    /*存放string内容的*/
    public Map<Integer,String[]> stringsById=new HashMap<Integer,String[]>();
    /*存放color常量的*/
    public Map<Integer,int[]> colorsById=new HashMap<Integer,int[]>();
    public void setStrings(int id, String[] strings)
    {
        stringsById.put(id, strings);
    }
    
    public String[] getStrings(int id)
    {
        return stringsById.get(id);
    }
    
    public void setColors(int id,int[] colors)
    {
        colorsById.put(id, colors);
    }
    
    public int[] getColors(int id)
    {
        return colorsById.get(id);
    }
    
    /**
     * Counts string entries only; ids that hold colors but no strings are not counted.
     */
    public int getCount()
    {
        return stringsById.size();
    }
}
