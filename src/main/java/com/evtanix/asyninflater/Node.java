/*
 * Pairs a lookup id with a layout resource name; AsyncInflaterManager fills these from its preload
 * configuration.
 */
package com.evtanix.asyninflater;

public class Node {
    public String id;
    public String layoutName;

    public Node(String id, String layoutName) {
        this.id = id;
        this.layoutName = layoutName;
    }

    public String getId() {
        return id;
    }

    public String getLayoutName() {
        return layoutName;
    }

}
