/*
 * Copies three bundled raw audio resources into the tip folder under the disk cache directory,
 * each under its file name from MediaFilePathConfig.
 */
package com.evsavel.aiselfrecordsdk.util.business;

import android.content.Context;

import com.evsavel.aiselfrecordsdk.R;
import com.evsavel.aiselfrecordsdk.config.MediaFilePathConfig;
import com.evsavel.aiselfrecordsdk.util.FileUtils;

public class BusinessInitUtils {
    public static void checkTipMediaFile(Context context){
        // The target directory is the cache directory string joined directly to tipPath, with no
        // separator added here.
        FileUtils.copyRawFile2SDCard(context, R.raw.aiselfrecord_di,FileUtils.getDiskCacheDir(context)+ MediaFilePathConfig.tipPath, MediaFilePathConfig.diPathName);
        FileUtils.copyRawFile2SDCard(context, R.raw.aiselfrecord_ding,FileUtils.getDiskCacheDir(context)+MediaFilePathConfig.tipPath,MediaFilePathConfig.dingPathName);
        FileUtils.copyRawFile2SDCard(context, R.raw.aiselfrecord_tips,FileUtils.getDiskCacheDir(context)+MediaFilePathConfig.tipPath,MediaFilePathConfig.numberTipPathName);
    }
}
