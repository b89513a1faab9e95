/*
 * Four kinds of result that an image load can be asked for.
 */
package com.obdatro.imageloader.option;

public enum ImageLoadType {
    FILE_TYPE,
    BITMAP_TYPE,
    GIF_TYPE,
    DRAWABLE_TYPE
}
