/*
 * A sub-page node that adds a short display position to the base node fields. Two sub-pages are
 * equal when their types match, in line with the inherited hashCode, and copy reproduces every
 * field into a new instance.
 */
package com.evtanix.lib.uiframework.node;

import java.util.HashMap;

public class EQSubPageNode extends EQBaseNode {

    /**
     * The display position of the node.
     */
    public short position = 0;

    public EQSubPageNode() {

    }

    /**
     * Gets the position
     * @return the position of the curent node
     */
    public short getPosition() {
        return position;
    }

    /**
     * Compares two EQSubPageNodes by the type
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (o instanceof EQSubPageNode) {
            return ((EQSubPageNode)o).getType() == getType();
        }
        return false;
    }

    @Override
    public EQSubPageNode copy(){
        EQSubPageNode mcopy = new EQSubPageNode();
        mcopy.setType(this.getType());
        mcopy.setName(this.getName());
        mcopy.setText(this.getText());
        // The extras map is copied after setExtraString because that setter clears it.
        mcopy.setExtraString(this.getExtraString());
        if (extras != null) {
            mcopy.extras = new HashMap<String, String>(extras);
        }
        mcopy.setPosition(this.position);
        return mcopy;
    }

    public void setPosition(short position) {
        this.position = position;
    }
}
