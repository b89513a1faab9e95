/*
 * Integer codes for an item's upload state, from failed (-1) to succeeded (2).
 */
package com.obdatro.imaster.utils.image;

public class UploadStatus {
    public static final int UPLOAD_FAIL=-1;
    public static final int UPLOAD_DEFAULT=0;
    public static final int UPLOAD_START=1;
    public static final int UPLOAD_SUCCESS=2;
}
