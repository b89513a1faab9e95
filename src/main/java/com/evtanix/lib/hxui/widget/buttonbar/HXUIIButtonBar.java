package com.evtanix.lib.hxui.widget.buttonbar;

import android.util.SparseArray;

public interface HXUIIButtonBar {


    /**
     * @return Bind menu id to the items.
     */
    int getLinkMenuId();


    /**
     * Takes effect at the next setupWithAdapter call.
     */
    void addButtonBarFactory(HXUIAbsButtonBarFactory factory);

    /**
     * Get the selected index of the button bar.
     * @return current selected index.
     */
    int getSelectedIndex();


    /**
     * Creates the items of this button bar.
     * @param menu the menu nodes shown as items.
     */
    void setupWithAdapter(SparseArray<HXUIMenuNode> menu);

    /**
     * Sets the single listener. Additional listeners can be added alongside it.
     */
    void setSelectedChangeListener(OnSelectedChangeListener selectedChangeListener);

    /**
     * Indicate whether should default parameters be applied for ALL type.
     * @return the configured value, false by default.
     */
    boolean isParamForAll();

    /**
     * Use to set focus for ButtonBar given index.
     * @param index index of the item to select
     */
    void setButtonFocus(int index);
}
