/*
 * Copies a file or a whole directory tree from the app's assets into its external cache directory
 * on a background thread and reports the outcome on the main thread. copyAssetsToSD starts the
 * thread, copyAssetsToDst walks the assets recursively and leaves the outcome in the shared
 * isSuccess and errorStr fields, and the main-looper handler passes it to the callback. Because
 * the callback is read only when the message is handled, one set on the main thread right after
 * copyAssetsToSD returns still gets the result.
 */
package com.evsavel.aiselfrecordsdk.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.evsavel.interactive.utils.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class FileCopyUtils {
    private static FileCopyUtils mInstance;
    private final Context mContext;
    private volatile boolean isSuccess ;
    private String errorStr ;
    private FileOperateCallback mCallback;
    private static final int SUCCESS = 1;
    private static final int FAILED = 0;

    /**
     * Runs on the main looper; with no callback set the result is dropped, and a FAILED message
     * carries errorStr as its object.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(mCallback != null){
                if (msg.what==SUCCESS) {
                    mCallback.onSuccess();
                }
                if (msg.what==FAILED) {
                    mCallback.onFailed(msg.obj.toString());
                }
            }
        }
    };

    /**
     * Built without locking; the first Context passed is kept for good and later arguments are
     * ignored.
     */
    public static FileCopyUtils getInstance(Context context){
        if(mInstance == null){
            mInstance = new FileCopyUtils(context);
        }

        return mInstance;
    }

    private FileCopyUtils(Context context) {
        this.mContext = context;
    }

    public FileCopyUtils copyAssetsToSD(final String srcPath, final String sdPath) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                copyAssetsToDst(mContext, srcPath, sdPath);
                if(isSuccess){
                    handler.obtainMessage(SUCCESS).sendToTarget();
                }else {
                    handler.obtainMessage(FAILED,errorStr).sendToTarget();
                }
            }
        }).start();

        return this ;
    }

    private void copyAssetsToDst(Context context, String srcPath, String dstPath) {
        try {
            // 获取assets目录下的所有文件及目录名
            String fileNames[] = context.getAssets().list(srcPath);
            // An asset path whose list is empty is handled as a single file.
            if (fileNames.length <= 0) {// 如果是文件
                File file = new File(context.getExternalCacheDir(), dstPath);
                InputStream is = null;
                is = context.getAssets().open(srcPath);
                // If the cached copy already has the asset's MD5, the copy is skipped and counted
                // as success.
                if(FileUtil.getFileMD5(file).equals(FileUtil.getFileMD5(is))){
                    isSuccess = true;
                    return;
                }
                SDKLogUtils.log("进行图片拷贝");

                FileOutputStream fileOutputStream = new FileOutputStream(file);
                byte[] buffer = new byte[1024];
                int byteCount;
                while((byteCount = is.read(buffer)) != -1) {//循环从输入流读取 buffer字节
                    fileOutputStream.write(buffer, 0, byteCount);//将读取的输入流写入到输出流
                }
                fileOutputStream.flush();//刷新缓冲区
                is.close();
                fileOutputStream.close();
            } else {// 如果是目录
                File file = new File(context.getExternalCacheDir(), dstPath);
                if (!file.exists()) {
                    file.mkdirs();
                }
                for (String fileName : fileNames) {
                    // At the assets root the child name is used alone, so the asset path does not
                    // start with a separator; for srcPath "img", child "a.png" and dstPath "out",
                    // asset "img/a.png" goes to out/a.png under the external cache directory.
                    if (!srcPath.equals("")) {
                        copyAssetsToDst(context, srcPath + File.separator + fileName, dstPath + File.separator + fileName);
                    } else {
                        copyAssetsToDst(context, fileName, dstPath + File.separator + fileName);
                    }
                }
            }
           isSuccess = true;

        } catch (Exception e) {
            e.printStackTrace();
            errorStr = e.toString();
            isSuccess = false;
        }
    }

    public void setFileOperateCallback(FileOperateCallback callback){
        mCallback = callback;
    }

    public interface FileOperateCallback{
        void onSuccess();
        void onFailed(String msg);
    }

}
