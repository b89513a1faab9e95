package com.evtanix.android.component;

public interface OnTabChangeListener {
    /**
     * Call back for changing tab.
     * 
     * @param index Tab index.
     */
    public void onTabChanged(int index);
}
