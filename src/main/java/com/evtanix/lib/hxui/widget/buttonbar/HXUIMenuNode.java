/*
 * Data for one bar item: its title, a background drawable name, the selection id and menuValue.
 */
package com.evtanix.lib.hxui.widget.buttonbar;

public class HXUIMenuNode {
    public String text;
    public String iconName;
    public int selectId;
    public int menuValue;
}
