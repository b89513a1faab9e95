/*
 * Integer codes for the single (1) and multiple (2) selection modes.
 */
package com.obdatro.imaster.utils.image;

public final class ImageChooseMode {
    public static final int SINGLE = 1;//单选
    public static final int MULTIPLE = 2;//多选
}
