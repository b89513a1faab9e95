/*
 * Gson model carrying an action, names, a query and a result string, with a toString for logging.
 */
package com.evtanix.android.component.stockgroup.dynamicgroup.model.jsonpojo;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class JsonToWebPojo {
    @SerializedName("action")
    public String action;

    @SerializedName("modifiedName")
    public String modifiedName;

    @SerializedName("name")
    public String name;

    @SerializedName("query")
    public String query;

    @SerializedName("result")
    public String result;

    @NonNull
    @Override
    public String toString() {
        // Each string is wrapped in single quotes, and a null field prints as 'null', since string
        // concatenation turns null into that text.
        return "JsonToWebPojo{" +
                "action='" + action + '\'' +
                ", modifiedName='" + modifiedName + '\'' +
                ", name='" + name + '\'' +
                ", query='" + query + '\'' +
                ", result='" + result + '\'' +
                '}';
    }
}
