package com.jalvirex.android.app_engine.beans;

/**
 * One &lt;module&gt; entry of the engine's module definition: its id, type, category (2 = opened
 * as an activity class) and implementing class name.
 */
public class ModuleBean {

    private String id;
    private short type;
    private short category;
    private String cls;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public short getType() {
        return type;
    }

    public void setType(short type) {
        this.type = type;
    }

    public short getCategory() {
        return category;
    }

    public void setCategory(short category) {
        this.category = category;
    }

    public String getCls() {
        return cls;
    }

    public void setCls(String cls) {
        this.cls = cls;
    }
}
