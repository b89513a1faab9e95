/*
 * Gson model with the same action, name, modifiedName and query fields as JsonToWebPojo, but with
 * a list of Stock entries instead of a result string.
 */
package com.evtanix.android.component.stockgroup.dynamicgroup.model.jsonpojo;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WencaiWebPageResponsePojo {
    @SerializedName("action")
    public String action;

    @SerializedName("name")
    public String name;

    @SerializedName("modifiedName")
    public String modifiedName;

    @SerializedName("query")
    public String query;

    @SerializedName("stockList")
    public List<Stock> stockList;

    @NonNull
    @Override
    public String toString() {
        // The log label is JsonFromWeb, not the class name, and stockList prints through each
        // Stock's own toString.
        return "JsonFromWeb{" +
                "action='" + action + '\'' +
                ", name='" + name + '\'' +
                ", modifiedName='" + modifiedName + '\'' +
                ", query='" + query + '\'' +
                ", stockList=" + stockList +
                '}';
    }
}
