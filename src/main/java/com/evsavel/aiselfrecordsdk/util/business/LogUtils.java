/*
 * Wraps android.util.Log so that messages are printed only when BuildConfig.DEBUG is set. e() also
 * prefixes the tag with a fixed marker and prints long messages in pieces of at most 3072
 * characters, so Logcat's per-entry limit does not cut them off.
 */
package com.evsavel.aiselfrecordsdk.util.business;

import android.util.Log;

import com.evsavel.aiselfrecordsdk.BuildConfig;

public class LogUtils {

    public static final boolean isDeBug = BuildConfig.DEBUG;
    private static final boolean isWrite = false;
    private static final String TAG = "===AnyChat===";
    public static final String DIRPATH = "/EvsaVel/SelfRecordLog";
    public static final String LOGNAME = "log.txt";

    private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    public static void v(String tag,String msg){
        if (isDeBug){
            Log.v(tag, msg);
        }
    }
    public static void d(String tag,String msg){
        if (isDeBug){
            Log.d(tag,msg);
        }
    }
    public static void i(String tag,String msg){
        if (isDeBug){
            Log.i(tag,msg);
        }
    }
    public static void w(String tag,String msg){
        if (isDeBug){
            Log.w(tag,msg);
        }
    }
    public static void e(String tag,String msg){

        // Null or empty messages are dropped before any length check.
        if(msg == null || msg.length() == 0){
            return;
        }

        long segmentSize = 3072;
        long length = msg.length();

        if(length <= segmentSize){
            if (isDeBug){
                Log.e(TAG + tag,msg);
            }
        }else {
            // A 7000-character message prints as 3072, 3072 and then the remaining 856 characters.
            while(msg.length() > segmentSize){
                String logContent = msg.substring(0,(int)segmentSize);
                msg = msg.substring((int)segmentSize);
                if (isDeBug){
                    Log.e(TAG + tag,logContent);
                }
            }
            if (isDeBug){
                Log.e(TAG + tag,msg);
            }
        }
    }

}
