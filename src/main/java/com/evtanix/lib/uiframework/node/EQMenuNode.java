package com.evtanix.lib.uiframework.node;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A menu: a style and an ordered list of menu items.
 */
public class EQMenuNode extends EQBaseNode{

    /**
     * The list of the EQMenuItemNode
     */
    public List<EQMenuItemNode> items;

    /**
     * The style of the menu
     */
    public int style = 0;

    public EQMenuNode() {

    }

    /**
     * Gets the style of the menu
     * @return the style of the menu
     */
    public int getStyle() {
        return style;
    }

    /**
     * Gets the EQMenuItemNode
     * @return the list of the EQMenuItemNode
     */
    public List<EQMenuItemNode> getItems() {
        // Returns the live list held by this menu.
        return items;
    }

    /**
     * Gets the specific EQMenuItemNode
     * @param index
     * @return the specific EQMenuItemNode
     */
    public EQMenuItemNode getItem(int index) {
        // Returns null when there is no list or the index is past the end. The index must not be
        // negative.
        if (items == null || index >= items.size()) return null;
        return items.get(index);
    }

    /**
     * Gets the type of the specific EQMenuItemNode
     * @param index the index of the EQMenuItemNode
     * @return the type of the specific EQMenuItemNode.
     * @see #getItem(int)
     */
    public int getItemType(int index) {
        EQBaseNode node = getItem(index);
        // 0 is returned both for a missing item and for an item whose type is 0.
        return (node != null) ? node.getType() : 0;
    }

    /**
     * Gets the EQMenuItemNode count
     * @return the count of the EQMenuItemNode
     */
    public int getItemCount() {
        return (items != null) ? items.size() : 0;
    }

    /**
     * Items are copied one by one, so the copy can be changed without touching this menu. A null
     * list stays null.
     */
    @Override
    public EQMenuNode copy(){
        EQMenuNode mcopy = new EQMenuNode();
        mcopy.setType(this.getType());
        mcopy.setName(this.getName());
        mcopy.setText(this.getText());
        mcopy.setExtraString(this.getExtraString());
        if (extras != null) {
            mcopy.extras = new HashMap<String, String>(extras);
        }
        mcopy.setStyle(this.style);
        List<EQMenuItemNode> mitems = this.items;
        if (mitems != null) {
            List<EQMenuItemNode> temp  = new ArrayList<EQMenuItemNode>();
            for (EQMenuItemNode item : mitems) {
                temp.add(item.copy());
            }
            mcopy.setItems(temp);
        }
        return mcopy;
    }

    public void setItems(List<EQMenuItemNode> items) {
        this.items = items;
    }

    public void setStyle(int style) {
        this.style = style;
    }
}
