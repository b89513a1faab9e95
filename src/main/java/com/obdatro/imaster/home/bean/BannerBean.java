/*
 * Pairs a banner payload of any type with an int tag saying which kind it is, so one list can mix
 * banner kinds.
 */
package com.obdatro.imaster.home.bean;

public class BannerBean<T> {

    /**
     * Tag values for type; the constructor and setType accept any int, not only these two.
     */
    public static final int TYPE_INCOME = 0;
    public static final int TYPE_IMAGE = 1;

    int type;
    T object;

    public BannerBean(int type, T object) {
        this.type = type;
        this.object = object;
    }

    public T getObject() {
        return object;
    }

    public int getType() {
        return type;
    }

    public void setObject(T object) {
        this.object = object;
    }

    public void setType(int type) {
        this.type = type;
    }
}
