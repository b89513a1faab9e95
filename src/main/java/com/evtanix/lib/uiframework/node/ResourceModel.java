/*
 * Holds one parsed resource set: name, version, menus and pages keyed by int id, and pages also
 * keyed by name.
 */
package com.evtanix.lib.uiframework.node;

import android.util.SparseArray;

import java.util.HashMap;
import java.util.Map;

public class ResourceModel {

    public String name;
    public String version;
    public SparseArray<EQMenuNode> menus = new SparseArray<EQMenuNode>();
    public SparseArray<EQPageNode> pages = new SparseArray<EQPageNode>();
    public Map<String, EQPageNode> pagesByName = new HashMap<String, EQPageNode>();
}
