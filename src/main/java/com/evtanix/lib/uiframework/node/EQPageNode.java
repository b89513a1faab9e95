package com.evtanix.lib.uiframework.node;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A page node with type flags, a layout, url, route, display mode and an ordered list of
 * sub-pages. equals is inherited, comparing the type only.
 */
public class EQPageNode extends EQBaseNode{

    /**
     * Bits 24-27. These do not overlap FLAG_MASK (bits 28-31) in EQBaseNode.
     */
    public static final int TYPE_MASK = 0x0F000000;

    public static final int TYPE_1 =    0x01000000;
    public static final int TYPE_2 =    0x02000000;
    public static final int TYPE_3 =    0x03000000;
    public static final int TYPE_4 =    0x04000000;

    public int typeFlags = TYPE_1;

    public int order = 0;

    public String title = null;

    public int layout = 0;

    public String url = "";

    public short orientation = 0;

    public int priority = 0;

    public static final int MODE_1 = 1;
    public static final int MODE_4 = 4;
    public static final int MODE_8 = 8;

    /**
     * The default 0 is none of the MODE_ values, so isOneMode and isEightMode return false and
     * isNotFourMode returns true.
     */
    public int mode = 0;

    public String route = "";

    public List<EQSubPageNode> subPages;

    public EQPageNode() {

    }

    /**
     * Gets the type3 flag:  1 2 3 4
     * @return
     * @see {@link #TYPE_1},{@link #TYPE_2},{@link #TYPE_3},{@link #TYPE_4}
     */
    public int getType3() {
        // Returns the masked bits, not 1-4. For example, typeFlags 0x12000005 gives 0x02000000,
        // which equals TYPE_2. Compare the result with the TYPE_ constants.
        return typeFlags & TYPE_MASK;
    }

    /**
     * Gets the order
     * @return the order of the page node
     */
    public int getOrder() {
        return order;
    }

    /**
     * Gets the title
     * @return the title of the page
     */
    public String getTitle() {
        return title;
    }

    /**
     * Gets the url
     * @return the url of the page node
     */
    public String getUrl() {
        return url;
    }

    /**
     * Gets the layout id
     * @return the layout id of the page node
     */
    public int getLayout() {
        return layout;
    }

    /**
     * Gets the route
     * @return the route of the page node
     */
    public String getRoute() {
        return route;
    }

    /**
     * Gets the orientation of the page
     * @return the orientation  of the page node
     */
    public short getOrientation() {
        return orientation;
    }

    /**
     * Gets the page mode
     * @return the mode of the page node
     */
    public int getMode() {
        return mode;
    }

    /**
     * Gets the priority
     * @return the priority of the page node
     */
    public int getPriority() {
        return priority;
    }

    /**
     * Gets the subpage by index
     * @return the sub page at the index, or null
     */
    public EQSubPageNode getSubPage(int index) {
        // Returns null for a missing list or an index past the end. The index must not be
        // negative.
        if(subPages != null && index < subPages.size()) {
            return subPages.get(index);
        }
        return null;
    }

    /**
     * Gets the type of the sub-page
     * @param index
     * @return
     */
    public int getSubPageType(int index) {
        EQBaseNode node = getSubPage(index);
        // 0 is returned both for a missing sub-page and for a sub-page whose type is 0.
        return node != null ? node.getType() : 0;
    }


    /**
     * Gets the count of the sub-page
     * @return the count of the sub-pages
     */
    public int getSubPageCount() {
        return (subPages != null) ? subPages.size() : 0;
    }

    /**
     * Gets the sub page list
     * @return the sub page list
     */
    public List<EQSubPageNode> getSubPages() {
        return subPages;
    }

    /**
     * Finds the specific sub page by the specific type
     * @param type
     * @return
     */
    public EQSubPageNode findSubPage(int type) {
        // Returns the first sub-page of that type. List entries must not be null.
        if (subPages == null) return null;

        for (EQSubPageNode s : subPages) {
            if(s.getType() == type) {
                return s;
            }
        }

        return null;
    }

    /**
     * True for every mode except 4, including the default 0.
     */
    public boolean isNotFourMode() {
        return this.mode != MODE_4;
    }

    public boolean isEightMode() {
        return this.mode == MODE_8;
    }

    public boolean isOneMode() {
        return this.mode == MODE_1;
    }

    /**
     * Sub-pages are copied one by one, so the copy's list and entries can be changed freely. A
     * null list stays null.
     */
    @Override
    public EQPageNode copy(){
        EQPageNode pageNode = new EQPageNode();
        pageNode.setType(this.getType());
        pageNode.setName(this.getName());
        pageNode.setText(this.getText());
        pageNode.setExtraString(this.getExtraString());
        if (extras != null) {
            pageNode.extras = new HashMap<String, String>(extras);
        }
        pageNode.setTypeFlags(this.typeFlags);
        pageNode.setOrder(this.order);
        pageNode.setTitle(this.title);
        pageNode.setLayout(this.layout);
        pageNode.setUrl(this.url);
        pageNode.setOrientation(this.orientation);
        pageNode.setPriority(this.priority);
        pageNode.setMode(this.mode);
        pageNode.setRoute(this.route);
        List<EQSubPageNode> mSubPageNode = this.subPages;
        if (mSubPageNode != null) {
            List<EQSubPageNode> temp = new ArrayList<EQSubPageNode>();
            for (EQSubPageNode item : mSubPageNode) {
                temp.add(item.copy());
            }
            pageNode.setSubPages(temp);
        }
        return pageNode;
    }

    public void setTypeFlags(int typeFlags) {
        this.typeFlags = typeFlags;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLayout(int layout) {
        this.layout = layout;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setOrientation(short orientation) {
        this.orientation = orientation;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setRoute(String route) {
        this.route = route;
    }

    public void setSubPages(List<EQSubPageNode> subPages) {
        this.subPages = subPages;
    }
}
