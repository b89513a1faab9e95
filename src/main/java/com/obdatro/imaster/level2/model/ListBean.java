package com.obdatro.imaster.level2.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/** A page (or whole list) of items as the server's data node carries it: {"list":[...]}. */
public class ListBean<T> {

    @SerializedName("list")
    private List<T> list;

    /** Never null: a missing list reads as empty. */
    public List<T> getList() {
        if (list == null) list = new ArrayList<>();
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
