/*
 * Holds a vector of level-one news entries with bounds-checked access: a null vector counts as
 * empty, and an index out of range returns null.
 */
package com.evtanix.middleware.data.news;

import java.util.Vector;

public class StuffLevelTwoNewsStruct extends StuffBaseNewsStruct {
    public Vector<StuffLevelOneNewsStruct> levelOneItems;

    public StuffLevelOneNewsStruct getLevelOneAt(int index) {
        if (index >= 0 && index < getLevelOneCount()) {
            return levelOneItems.elementAt(index);
        }
        return null;
    }

    public int getLevelOneCount() {
        return levelOneItems != null ? levelOneItems.size() : 0;
    }

}
