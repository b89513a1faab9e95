/*
 * Gson model for one auto-group entry, mapping each JSON key to the field of the same name;
 * stockNum is read as an int here.
 */
package com.evtanix.android.component.stockgroup.dynamicgroup.model.jsonpojo;

import com.google.gson.annotations.SerializedName;

public class AutoGroupItemData {
    @SerializedName("id")
    public int id;

    @SerializedName("queryStr")
    public String queryStr;

    @SerializedName("queryName")
    public String queryName;

    @SerializedName("stockNum")
    public int stockNum;

    @SerializedName("status")
    public int status;

    @SerializedName("sort")
    public int sort;
}
