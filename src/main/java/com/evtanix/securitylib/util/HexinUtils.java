/*
 * Static helpers that read a device identifier and read or write whole files as text. getDeviceId
 * supplies the device part of the key derivation in AesUtils. The read helpers load an asset or
 * file into a UTF-8 string with a single read call, and writeFileText replaces a file's content,
 * creating missing parent directories first. Failures return null or false, and caught exceptions
 * are printed.
 */
package com.evtanix.securitylib.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;

public class HexinUtils {

    public static String getDeviceId(Context context){
        if(context == null){
            return null;
        }
        // On API levels above P, this returns the ANDROID_ID setting instead of the telephony
        // device ID.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.P){
            return Settings.System.getString(context.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        String operID = null;
        try{
            TelephonyManager tm = (TelephonyManager)context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            if(tm == null){
                return null;
            }
            // Without phone-state permission this call can throw a SecurityException, which is
            // caught, leaving the result null.
            operID = tm.getDeviceId();
        }catch(Exception e){
            e.printStackTrace();
        }
        return operID;
    }

    public static String readAssetText(AssetManager am, String fileName){
        if(am == null || fileName == null || "".equals(fileName)){
            return null;
        }
        InputStream is = null;
        try{
            is = am.open(fileName);
            // available() is taken as the full size, and the content is read with a single read
            // call; an empty asset returns null, not an empty string.
            int size = is.available();
            if(size <= 0){
                return null;
            }
            byte[] buffer = new byte[size];
            int len = is.read(buffer);
            // Only the len bytes actually read are decoded.
            String content = new String(buffer, 0, len, "UTF-8");
            return content;
        }catch(FileNotFoundException e){
            e.printStackTrace();
        }catch(IOException e){
            e.printStackTrace();
        }finally{
            // The stream is closed in finally, so it is released on both the return path and the
            // exception path.
            if(is != null){
                try{
                    is.close();
                }catch(IOException e){
                    e.printStackTrace();
                }
            }
        }

        return null;
    }

    /**
     * 读取文件内容
     * 使用了UTF-8
     */
    public static String readFileText(File file){
        // A missing file returns null, the same as a null argument.
        if(file == null || !file.exists()){
            return null;
        }
        InputStream is = null;
        try{
            is = new FileInputStream(file);
            // As in readAssetText, the file is read with a single read call sized by available(),
            // and an empty file returns null.
            int size = is.available();
            if(size <= 0){
                return null;
            }
            byte[] buffer = new byte[size];
            int len = is.read(buffer);
            String content = new String(buffer, 0, len, "UTF-8");
            return content;
        }catch(FileNotFoundException e){
            e.printStackTrace();
        }catch(IOException e){
            e.printStackTrace();
        }finally{
            if(is != null){
                try{
                    is.close();
                }catch(IOException e){
                    e.printStackTrace();
                }
            }
        }

        return null;
    }

    /**
     * 写文件内容
     */
    public static boolean writeFileText(File file, String content){
        if(file == null || content == null){
            return false;
        }
        boolean isSuccess = false;
        BufferedWriter bw = null;
        try{
            // Missing parent directories are created so that createNewFile and FileWriter do not
            // fail on a new path.
            if(file.getParentFile() != null && !file.getParentFile().exists()){
                file.getParentFile().mkdirs();
            }
            if(!file.exists()){
                file.createNewFile();
            }
            // Passing false overwrites and truncates earlier content. FileWriter encodes with the
            // platform default charset, while readFileText decodes as UTF-8.
            bw = new BufferedWriter(new FileWriter(file, false));
            bw.write(content);
            bw.flush();
            // isSuccess is set only after flush succeeds, so an IOException while creating,
            // writing or flushing returns false.
            isSuccess = true;
        }catch(FileNotFoundException e){
            e.printStackTrace();
        }catch(IOException e){
            e.printStackTrace();
        }finally{
            if(bw != null){
                try{
                    bw.close();
                }catch(IOException e){
                    e.printStackTrace();
                }
            }
        }

        return isSuccess;
    }

}
