package com.jalvirex.aqf.bean;

/**
 * One sub-column of a multi-type ranking list: the sort type id sent to the server and the
 * title shown for it.
 */
public class MultiTypeBean {

    private int id;
    private String name;

    public MultiTypeBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
