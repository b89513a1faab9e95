package com.android.thinkive.framework.config;

/** One field of the quote configuration xml (field / hfield tags): name, type, serial number, description, byte length. */
public class FieldBean {

    private String name;
    private String type;
    private String serno;
    private String description;
    private int length;

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public int getLength() {
        return length;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSerno() {
        return serno;
    }

    public void setSerno(String serno) {
        this.serno = serno;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLength(int length) {
        this.length = length;
    }
}
