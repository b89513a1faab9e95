/*
 * Five scaling modes that a load option can choose through scaleType.
 */
package com.obdatro.imageloader.option;

public enum ImageScaleType {
    FIT_CENTER,
    CENTER_CROP,
    CENTER_INSIDE,
    CIRCLE_CROP, FIT_XY
}
