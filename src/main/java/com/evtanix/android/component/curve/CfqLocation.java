/*
 * Mutable holder for a point's drawing position, left and top, which stay -1 until set, together
 * with a data index and a separate position value.
 */
package com.evtanix.android.component.curve;

public class CfqLocation {
    public float left = -1f;
    public float top = -1f;

    // 数据索引
    public int dataPos;

    public int position;

    public float getLeft() {
        return left;
    }

    public void setLeft(float left) {
        this.left = left;
    }

    public void setDataPos(int dataPos) {
        this.dataPos = dataPos;
    }

    public float getTop() {
        return top;
    }

    public void setTop(float top) {
        this.top = top;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getDataPos() {
        return dataPos;
    }

    public int getPosition() {
        return position;
    }
}
