package com.evtanix.internal.androidx.window.sidecar;

import android.graphics.Rect;

@Deprecated
public final class SidecarDisplayFeature {

    public Rect rect = new Rect();
    public int type;

    /** Fold type constant to set the {@link SidecarDisplayFeature#setType(int)} method. */
    public static final int TYPE_FOLD = 1;
    /** Hinge type constant to set the {@link SidecarDisplayFeature#setType(int)} method.  */
    public static final int TYPE_HINGE = 2;

    /** Defines the geometry of the feature in the window or on the display. */
    public void setRect(Rect rect) {
        // The values are copied into this object's own Rect, so the caller's instance stays
        // independent.
        this.rect.set(rect);
    }

    /** Returns the position of display feature within the window. */
    public Rect getRect() {
        // This returns the internal instance, not a copy; changing it changes this feature's
        // geometry.
        return rect;
    }

    /**
     * Sets the feature type, {@link SidecarDisplayFeature#TYPE_FOLD} or
     * {@link SidecarDisplayFeature#TYPE_HINGE}.
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns the feature type.
     */
    public int getType() {
        return type;
    }
}
