/*
 * Holds a decoded body's type, declared count and items. getItemAt checks both count and the
 * vector size, because readSanBody drops items that fail to read.
 */
package com.evtanix.middleware.data.push;

import java.util.Vector;

public class SANBody {
    public int type;
    public int count;
    public Vector<SANItem> items;

    public SANItem getItemAt(int index) {
        if (index >= 0 && index < count && index < items.size()) {
            return items.elementAt(index);
        }
        return null;
    }

    public int getType() {
        return type;
    }

    public int getCount() {
        return count;
    }
}
