/*
 * Describes one change to the optional groups: add, remove, rename or reorder, told apart by a
 * type code that receivers test through the is-methods. Which constructor is used decides the
 * payload: a GroupTabBean, a removal index, or only the type. Fields the chosen constructor does
 * not set keep their defaults, a null bean and index 0.
 */
package com.jalvirex.android.quotation.events;

import com.obdatro.imaster.optional.bean.GroupTabBean;

public class OptionalGroupsChangeEvent {

    /**
     * Type codes run 0x10, 0x11, 0x12 and 0x13 (16 to 19) for add, remove, rename and sort, each
     * derived from TYPE_ADD_GROUP.
     */
    public static int TYPE_ADD_GROUP = 0x10;

    public static int TYPE_REMOVE_GROUP = TYPE_ADD_GROUP + 1;

    public static int TYPE_CHANGE_GROUP_NAME = TYPE_ADD_GROUP + 2;

    public static int TYPE_CHANGE_SORT = TYPE_ADD_GROUP + 3;

    private final int type;

    private GroupTabBean bean;

    /**
     * Set only by the (type, index) constructor; with the other constructors it stays 0.
     */
    private int delIndex;

    public OptionalGroupsChangeEvent(int type, GroupTabBean bean) {
        this.type = type;
        this.bean = bean;
    }

    public OptionalGroupsChangeEvent(int type) {
        this.type = type;
    }

    public OptionalGroupsChangeEvent(int type, int index) {
        this.type = type;
        this.delIndex = index;
    }

    public GroupTabBean getBean() {
        return bean;
    }

    public int getDelIndex() {
        return delIndex;
    }

    public boolean isAdd() {
        return type == TYPE_ADD_GROUP;
    }

    public boolean isRemove() {
        return type == TYPE_REMOVE_GROUP;
    }

    public boolean isChangeGroupName() {
        return type == TYPE_CHANGE_GROUP_NAME;
    }

    public boolean isSortChange() {
        return type == TYPE_CHANGE_SORT;
    }
}
