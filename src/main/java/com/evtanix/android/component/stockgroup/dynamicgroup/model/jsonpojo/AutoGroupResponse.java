/*
 * Gson envelope for an auto-group list: JSON flag maps to success, msg to message, and data holds
 * the items.
 */
package com.evtanix.android.component.stockgroup.dynamicgroup.model.jsonpojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AutoGroupResponse {
    @SerializedName("flag")
    public boolean success;
    
    @SerializedName("msg")
    public String message;

    @SerializedName("data")
    public List<AutoGroupItemData> data;
}
