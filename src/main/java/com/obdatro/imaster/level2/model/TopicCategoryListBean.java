/*
 * Holds one topic category as Gson reads it: its type_id and type_name, and its list of topics of
 * the type given by T. The list keeps whatever the JSON held, so getList returns null when the
 * reply has no "list" key.
 */
package com.obdatro.imaster.level2.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** One category of the topic list: its type id ("1".."4"), name and topics. */
public class TopicCategoryListBean<T> {

    @SerializedName("type_id")
    private String typeId;
    @SerializedName("type_name")
    private String typeName;
    @SerializedName("list")
    private List<T> list;

    public String getTypeId() { return typeId; }
    public void setTypeId(String typeId) { this.typeId = typeId; }
    public String getTypeName() { return typeName; }
    public void setTypeName(String typeName) { this.typeName = typeName; }
    public List<T> getList() { return list; }
    public void setList(List<T> list) { this.list = list; }
}
