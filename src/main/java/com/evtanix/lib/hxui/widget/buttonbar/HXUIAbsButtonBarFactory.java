/*
 * Hook for supplying a custom adapter, which HXUIButtonBar.setupWithAdapter uses instead of the
 * normal adapter once a factory has been added.
 */
package com.evtanix.lib.hxui.widget.buttonbar;

import android.util.SparseArray;
import android.view.ViewGroup;

import com.evtanix.lib.hxui.widget.Attribute;
import com.evtanix.lib.hxui.widget.buttonbar.adapter.HXUIButtonBarAdapter;

public interface HXUIAbsButtonBarFactory {
    HXUIButtonBarAdapter createAdapter(ViewGroup viewGroup, SparseArray<HXUIMenuNode> sparseArray, Attribute attribute);
}
