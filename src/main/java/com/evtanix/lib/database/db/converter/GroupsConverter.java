/*
 * Converts between a Groups value and its stored string, passing null through unchanged in both
 * directions so an absent value stays absent.
 */
package com.evtanix.lib.database.db.converter;

import com.evtanix.lib.database.db.model.Groups;

public class GroupsConverter {

    public static Groups parseGroups(String value){
        if(value == null) return null;

        return new Groups(value);
    }

    public static String formatGroups(Groups value){
        return value == null ? null : value.joinGroups();
    }
}
