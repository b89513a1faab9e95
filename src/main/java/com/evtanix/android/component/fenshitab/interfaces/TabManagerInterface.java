/*
 * Contract for assigning Component lists to tab indices, either directly or into a ViewGroup from
 * a SparseArray of lists, and for placing ITopViewModeListener instances from a SparseArray the
 * same way.
 */
package com.evtanix.android.component.fenshitab.interfaces;

import android.util.SparseArray;
import android.view.ViewGroup;

import com.evtanix.android.ui.Component;

import java.util.List;

public interface TabManagerInterface {

    void setTabComponents(int index, List<Component> components);

    void setTabComponentsForViewGroup(ViewGroup viewGroup, int index, SparseArray<List<Component>> tabsInfoSparseArray);

    void setTopViewModeListeners(ViewGroup viewGroup, int index, SparseArray<ITopViewModeListener> tabsInfoSparseArray);
}
