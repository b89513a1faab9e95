/*
 * Plain serializable holder of a border's size, color and alpha, readable through public fields or
 * accessors.
 */
package com.ixdato.safekeyboard.fieldinfo;

import java.io.Serializable;

public class BorderInfo implements Serializable, Cloneable {

    public double size;
    public String color;
    public double alpla;

    @Override
    public String toString() {
        // Alpha (alpla) is left out of the text, so two borders differing only in alpha print the
        // same.
        return "BorderInfo{" +
                "size=" + size +
                ", color='" + color + '\'' +
                '}';
    }

    public double getSize() {
        return size;
    }

    public void setSize(double size) {
        this.size = size;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getColor() {
        return color;
    }

    public void setAlpla(double alpla) {
        this.alpla = alpla;
    }

    public double getAlpla() {
        return alpla;
    }
}
