/*
 * Plain serializable holder of a shadow's color, alpha, offset and size.
 */
package com.ixdato.safekeyboard.fieldinfo;

import java.io.Serializable;

public class ShadowInfo implements Serializable, Cloneable {

    /**
     * Color, alpha and size have no setters here, so they are set only by writing these public
     * fields.
     */
    public String color;
    public double alpha;
    public float x;
    public float y;
    public double size;

    @Override
    protected Object clone() throws CloneNotSupportedException {
        // Object.clone makes a shallow field copy, so the color String is shared between copies.
        return super.clone();
    }

    @Override
    public String toString() {
        return "ShadowInfo{" +
                "color='" + color + '\'' +
                ", alpha=" + alpha +
                ", x=" + x +
                ", y=" + y +
                ", size=" + size +
                '}';
    }

    public String getColor() {
        return color;
    }

    /**
     * Takes an int, so offsets set this way are whole numbers even though the field is a float.
     */
    public void setX(int x) {
        this.x = x;
    }

    public double getAlpha() {
        return alpha;
    }

    public void setY(int y) {
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public double getSize() {
        return size;
    }
}
