/*
 * Groups curve request ids under one group id and maps request ids to their unit models. The three
 * setters parse separator-delimited strings into the arrays of all ids, valid ids and invalid ids,
 * using the same logic: a null or empty string leaves the previous array as it was, and a string
 * without the separator becomes a single-element array.
 */
package com.evtanix.android.component.curve.data;

import java.util.Hashtable;

public class GroupUnitModel {

    public int groupId = 0;//当前组ID
    /**
     * Stays null until setUnitModels is called.
     */
    public Hashtable<Integer, CurveDataUnitModel> unitModels = null;//请求ID与处理Model对应集合

    public int[] ids;    //所有请求ID
    public int[] validIds;//有效ID
    public int[] invalidIds;//无效ID

    /**
     * sepr goes to String.split as a regular expression, although indexOf matches it literally, so
     * a regex metacharacter must be escaped to split as intended.
     */
    public void setValidIds(String ids, String sepr) {
        if (ids == null || ids.length() == 0)
            return;
        if (ids.indexOf(sepr) >= 0) {
            // For example, "3,7,9" with "," gives [3,7,9]; a trailing separator is dropped by
            // split, but an empty token in the middle, as in "1,,2", makes parseInt throw
            // NumberFormatException.
            String[] idStrs = ids.split(sepr);
            int len = idStrs != null ? idStrs.length : 0;
            validIds = new int[len];
            for (int i = 0; i < len; i++) {
                int id = Integer.parseInt(idStrs[i]);
                validIds[i] = id;
            }
        } else {
            validIds = new int[1];
            // Any non-numeric text, including surrounding spaces, makes parseInt throw
            // NumberFormatException, and validIds then keeps the new one-slot array with 0 in it.
            int id = Integer.parseInt(ids);
            validIds[0] = id;
        }
    }

    public void setIds(String ids, String sepr) {
        if (ids == null || ids.length() == 0)
            return;
        // Same parsing as setValidIds; a parse failure partway leaves this.ids as a freshly sized
        // array holding only the ids parsed before the failure.
        if (ids.indexOf(sepr) >= 0) {
            String[] idStrs = ids.split(sepr);
            int len = idStrs != null ? idStrs.length : 0;
            this.ids = new int[len];
            for (int i = 0; i < len; i++) {
                int id = Integer.parseInt(idStrs[i]);
                this.ids[i] = id;
            }
        } else {
            this.ids = new int[1];
            int id = Integer.parseInt(ids);
            this.ids[0] = id;
        }
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setInvalidIds(String ids, String sepr) {
        if (ids == null || ids.length() == 0)
            return;
        // Same parsing as setValidIds; without the separator, the whole string must parse as a
        // single integer.
        if (ids.indexOf(sepr) >= 0) {
            String[] idStrs = ids.split(sepr);
            int len = idStrs != null ? idStrs.length : 0;
            this.invalidIds = new int[len];
            for (int i = 0; i < len; i++) {
                int id = Integer.parseInt(idStrs[i]);
                this.invalidIds[i] = id;
            }
        } else {
            this.invalidIds = new int[1];
            int id = Integer.parseInt(ids);
            invalidIds[0] = id;
        }
    }

    public void setUnitModels(Hashtable<Integer, CurveDataUnitModel> unitModels) {
        this.unitModels = unitModels;
    }

    public int[] getInvalidIds() {
        return invalidIds;
    }

    public Hashtable<Integer, CurveDataUnitModel> getUnitModels() {
        return unitModels;
    }

    public int[] getValidIds() {
        return validIds;
    }

    public int[] getIds() {
        return ids;
    }

}
