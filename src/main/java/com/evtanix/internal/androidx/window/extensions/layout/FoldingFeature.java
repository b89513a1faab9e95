/*
 * Represents one fold or hinge region of a display as bounds plus integer type and state codes.
 * The constructor checks the bounds with validateBounds and keeps its own copy. equals, hashCode
 * and toString all read the same three fields, and the static helpers turn the codes into labels
 * for toString.
 */
package com.evtanix.internal.androidx.window.extensions.layout;

import android.graphics.Rect;

/**
 * 描述表示由显示内的硬件折叠形成的折叠特征的类型。
 * 其边界不能为空，并且必须从窗口的左侧或顶部边缘开始。
 */
public class FoldingFeature implements DisplayFeature {
    /**
     * 表示折叠功能是硬件中弯折或折叠的物理结果的类型
     */
    public static final int TYPE_FOLD = 1;

    /**
     * 表示折叠功能是硬件中铰链的物理结果的类型。
     */
    public static final int TYPE_HINGE = 2;

    /**
     * 表示折叠功能完全平坦的状态
     */
    public static final int STATE_FLAT = 1;

    /**
     * 表示折叠功能半打开、并不平坦的状态。
     */
    public static final int STATE_HALF_OPENED = 2;


    public final Rect bounds;

    public final int type;

    public final int state;

    public FoldingFeature(Rect bounds, int type, int state) {
        // Throws IllegalArgumentException before any field is set; type and state are stored
        // unchecked, so any int is accepted.
        validateBounds(bounds);
        this.bounds = new Rect(bounds);
        this.type = type;
        this.state = state;
    }

    @Override
    public Rect getBounds() {
        // Returns a new Rect on each call, so a caller that changes the result does not change
        // this feature.
        return new Rect(this.bounds);
    }

    public int getType() {
        return type;
    }

    /**
     * 获取折叠功能的当前状态。
     * @return {@link #STATE_FLAT} 如果特征完全平坦，
     * {@link #STATE_HALF_OPENED} 如果功能的角度不是平坦的。
     */
    public int getState() {
        return state;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FoldingFeature)) return false;

        FoldingFeature that = (FoldingFeature) o;

        if (type != that.type) return false;
        if (state != that.state) return false;
        return bounds.equals(that.bounds);
    }

    @Override
    public int hashCode() {
        // Agrees with equals, because equal bounds, type and state give equal hashes. Example:
        // bounds (0,0,100,200) give 3300; type 1 then makes 3300*31+1=102301, and state 2 makes
        // 102301*31+2=3171333.
        int result = hashBounds(bounds);
        result = 31 * result + type;
        result = 31 * result + state;
        return result;
    }

    @Override
    public String toString() {
        return "ExtensionDisplayFoldFeature { "
                + this.bounds + ", type=" + typeToString(getType()) + ", "
                + "state=" + stateToString(this.state) + " }";
    }

    public static String stateToString(int state) {
        switch (state) {
            case STATE_FLAT: return "FLAT";
            case STATE_HALF_OPENED: return "HALF_OPENED";
            default: return "Unknown feature state (" + state + ")";
        }
    }

    public static void validateBounds(Rect bounds) {
        // Rejects only a rectangle whose width and height are both zero; a zero-width rectangle
        // with height, such as (0,0,0,200), passes.
        if (bounds.width() == 0 && bounds.height() == 0) {
            throw new IllegalArgumentException("Bounds must be non zero");
        }
        // Rejects only when neither left nor top is 0: (0,50,100,60) passes because left is 0,
        // while (10,50,100,60) throws.
        if (bounds.left != 0 && bounds.top != 0) {
            throw new IllegalArgumentException("Bounding rectangle must start at "
                    + "the top or left window edge for folding features");
        }
    }

    public static int hashBounds(Rect bounds) {
        int result = bounds.left;
        result = 31 * result + bounds.top;
        result = 31 * result + bounds.right;
        result = 31 * result + bounds.bottom;
        return result;
    }

    public static String typeToString(int value) {
        switch (value) {
            case TYPE_FOLD: return "FOLD";
            case TYPE_HINGE: return "HINGE";
            default: return "Unknown feature type (" + value + ")";
        }
    }
}
