package com.obdatro.imaster.am.util;

import android.content.Intent;

/**
 * File helpers of the material-upload pages.
 */
public class FileUtils {

    /** The system chooser for picking one openable file of any type. */
    public static Intent openFileContent() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        return intent;
    }
}
