/*
 * Downloads a file from a URL into a sibling ".temp" file on an OkHttp background call, then
 * renames it to the target path once every byte is written. It reports start, byte progress,
 * completion and failure through an UpgradeDownLoadListener. One static flag allows a single
 * download at a time. start sets the flag, and both the failure and response callbacks clear it at
 * their end, so a start made while a download is in flight returns without calling the listener.
 */
package com.obdatro.business.upgrade.down;

import android.text.TextUtils;

import com.obdatro.basics.network.http.okhttp.OkHttpManager;
import com.obdatro.business.upgrade.listener.UpgradeDownLoadListener;

import org.jetbrains.annotations.NotNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownFileManager {
    /**
     * Shared by all callers. It is true from the moment start accepts a request until that
     * request's callback finishes, and it is written from both the caller's thread and OkHttp's
     * callback thread.
     */
    public static boolean isDownStart = false;

    /**
     * @param url 下载的地址
     * @param targetFilePath 目标文件的路径
     */
    public static void start(String url,String targetFilePath,final UpgradeDownLoadListener listener) {
        // A null or empty URL, or a download already running, ends the call silently and no
        // listener method fires.
        if (TextUtils.isEmpty(url) || isDownStart) {
            return;
        }
        isDownStart = true;
        Request request = new Request.Builder()
                .url(url)
                .build();
        // enqueue runs the call asynchronously, so start returns at once and the listener methods
        // fire on OkHttp's worker thread, not the caller's.
        OkHttpClient client = OkHttpManager.INSTANCE.getDownloadOkHttpClient();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                if (listener != null) {
                    listener.onDownFail();
                }
                // The flag is cleared after the listener runs, so a start called from inside
                // onDownFail still sees a download in flight and returns.
                isDownStart = false;
            }


            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response)throws IOException {
                // onDownStart fires for any response, before the status is checked, so a non-2xx
                // reply gives onDownStart followed by onDownFail.
                if (listener != null) {
                    listener.onDownStart();
                }

                // Bytes are written to the path plus ".temp" first, so the target path is only
                // reached through the rename; "/a/app.apk" downloads into "/a/app.apk.temp".
                File tempFile = new File(targetFilePath + ".temp");
                File targetFile = new File(targetFilePath);
                FileOutputStream outputStream = null;
                InputStream in = null;
                try {
                    // A non-2xx status is turned into an IOException so it takes the same catch
                    // path as a stream error and reports onDownFail.
                    if (!response.isSuccessful()) {
                        throw new IOException("Unexpected code " + response.code());
                    }
                    File dir = tempFile.getParentFile();
                    if (dir != null && !dir.exists()) {
                        dir.mkdirs();
                    }
                    if(!tempFile.exists()){
                        tempFile.createNewFile();
                    }
                    outputStream = new FileOutputStream(tempFile);
                    // contentLength is -1 when the server sends no length, and it is passed to
                    // onDownLoading unchanged as the total.
                    long length = response.body().contentLength();
                    byte[] bytes = new byte[1024];
                    int len = 0;
                    long total = 0;
                    in = response.body().byteStream();
                    // Reads up to 1024 bytes per pass and reports the running total after each
                    // write; if every read fills the buffer, a 3000-byte body reports 1024, 2048
                    // and 3000.
                    while ((len = in.read(bytes)) != -1) {
                        outputStream.write(bytes, 0, len);
                        total += len;
                        if (listener != null) {
                            listener.onDownLoading(total, length);
                        }
                    }
                    outputStream.flush();
                    boolean rename = tempFile.renameTo(targetFile);
                    // onDownComplete fires only when renameTo returns true.
                    if (rename) {
                        if (listener != null) {
                            listener.onDownComplete();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.onDownFail();
                    }
                } finally {
                    // The response and both streams are closed whether the copy succeeded or
                    // threw.
                    response.close();
                    if (outputStream != null) {
                        outputStream.close();
                    }
                    if (in != null) {
                        in.close();
                    }
                }
                isDownStart = false;
            }
        });
    }
}
