/*
 * Keeps a set of group names that can be built from and written back to one comma-separated
 * string. Because the names are in a HashSet, duplicates vanish and the joined order is not the
 * order of insertion.
 */
package com.evtanix.lib.database.db.model;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * 存储多个分组
 */

public class Groups {
    /**
     * Holds each name once; adding a name already present changes nothing.
     */
    public Set<String> groupNames = new HashSet<>();

    public Groups() {
    }

    /**
     * Splits on commas, so "a,b,a" gives {a, b}; an empty string yields a set holding one empty
     * name, with groupCount 1.
     */
    public Groups(String groupStr) {
        String[] groupArr = groupStr.split(",");
        for (String group : groupArr) {
            groupNames.add(group);
        }
    }

    public void addGroup(String group) {
        groupNames.add(group);
    }

    public void removeGroup(String group) {
        groupNames.remove(group);
    }

    public int groupCount() {
        return groupNames.size();
    }

    /**
     * Appends each name with a trailing comma; for {a, b} the joined result is "a,b" or "b,a",
     * depending on hash order.
     */
    public String joinGroups() {
        Iterator<String> iterator = groupNames.iterator();
        StringBuffer sb = new StringBuffer();
        while (iterator.hasNext()) {
            sb.append(iterator.next()).append(",");
        }
        // Drops only the final comma; an empty set yields "".
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }

        return sb.toString();
    }

    /**
     * A null argument is ignored; otherwise it forms the union of both sets.
     */
    public void mergeGroups(Groups groups) {
        if (groups == null) {
            return;
        }

        groupNames.addAll(groups.groupNames);
    }
}
