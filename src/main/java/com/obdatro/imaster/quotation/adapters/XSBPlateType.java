/*
 * Holds a mutable pair of a display name and an XSBListServiceImpl.Type, used as the tag of each
 * sub-type button so that a check can hand the pair back to listeners.
 */
package com.obdatro.imaster.quotation.adapters;

import com.jalvirex.aqf.services.XSBListServiceImpl.Type;

/**
 * 新三板分类
 */
public class XSBPlateType {
    private String name;
    private Type type;


    public XSBPlateType(String name, Type type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public Type getType() {
        return type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(Type type) {
        this.type = type;
    }
}
