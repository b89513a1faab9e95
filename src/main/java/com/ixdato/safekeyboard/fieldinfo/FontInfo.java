/*
 * Plain serializable font settings of a key label. Bold is stored as the int 1 or 0 and read back
 * through isBold. clone gives a field-by-field copy that shares the name string.
 */
package com.ixdato.safekeyboard.fieldinfo;

import java.io.Serializable;

/**
 * Font of a key label: size in design points, an optional font file under assets/fonts, bold.
 */
public class FontInfo implements Serializable, Cloneable {

    public double size;
    public String name;
    /**
     * Only the value 1 reads as bold, so another value written straight to the field, e.g. 2,
     * makes isBold false.
     */
    public int bold;

    public FontInfo() {
    }

    public FontInfo(double size, String name, boolean bold) {
        this.size = size;
        this.name = name;
        this.bold = bold ? 1 : 0;
    }

    public double getSize() {
        return size;
    }

    public void setSize(double size) {
        this.size = size;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isBold() {
        return bold == 1;
    }

    public void setBold(boolean bold) {
        this.bold = bold ? 1 : 0;
    }

    /**
     * Shallow copy: the name String is shared, and the size and bold values are copied.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public String toString() {
        return "FontInfo{size=" + size + ", name='" + name + "', bold=" + bold + '}';
    }
}
