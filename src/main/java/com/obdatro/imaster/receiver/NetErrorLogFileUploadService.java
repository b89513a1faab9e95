/*
 * Uploads pending log files on a background thread when asked through an intent. onStartCommand
 * and runByIntent (reached through onBind or bound clients) read the action and the logType extra
 * and send the type as a message to a Handler on a dedicated HandlerThread. The handler checks
 * LogManager's upload switch, maps the type to a LogType ordinal, reads each existing listed file
 * into JSON and posts it to the base URL plus that type's upload path. Response code 0 deletes the
 * file; any other code or a failure records the upload failure time. checkInitState must run
 * before any message is sent; onCreate and onBind both call it.
 */
package com.obdatro.imaster.receiver;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.utils.FileUtils;
import com.torvotra.net.listener.BaseRequestListener;
import com.jalvirex.android.quotation_bz.QuotationApplication;

import errorlog.LogManager;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 后台上传log文件服务
 */

public class NetErrorLogFileUploadService extends Service {
    /**
     * Owns the looper on which file scanning and request dispatch run, away from the main thread.
     */
    HandlerThread handlerThread = null;
    Handler handler = null;

    /**
     * 线程及 handler 的初始化
     */
    private synchronized void checkInitState() {
        // synchronized with null checks, so repeated calls from onCreate and onBind create one
        // thread and one handler; the thread starts first because the handler needs its looper.
        if (this.handlerThread == null) {
            Log.e("thread-test", "checkInitState");
            handlerThread = new HandlerThread("thread_net_receiver");
            handlerThread.start();
        }

        if (this.handler == null) {
            this.handler = new Handler(handlerThread.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    int type = msg.what;
                    // The switch is checked when the message is handled; if uploads are off the
                    // message is dropped, not retried.
                    if (LogManager.getInstance().isShouldUpload()){
                        scanFilesByType(type);
                    }
                }
            };
        }
    }

    private void scanFilesByType(int type) {
        Log.e("thread-test" ,"scanFilesByType type="+type);
        // 未知的日志类型（如缺少 logType 时的 -1）不处理
        if (type < 0 || type >= LogManager.LogType.values().length) {
            return;
        }
        // message.what is a LogType ordinal, e.g. 1 selects the second declared constant, so the
        // mapping follows the enum's declaration order.
        LogManager.LogType mType = LogManager.LogType.values()[type];
        //1.拿到要上传的该类型文件列表
        ArrayList<CharSequence> mFileList = LogManager.getInstance().getNeedUploadFiles(mType);
        //2.遍历该类型文件，分别上传到服务器。
        if (mFileList != null&&mFileList.size()>0){
            // Each file gets its own request and none is awaited, so several uploads can be in
            // flight.
            for (CharSequence sequence:mFileList){
                // Final so the callback deletes the path this request uploaded.
                final String filePath = sequence.toString();
                File file  = new File(filePath);
                JSONObject jsonObject = new JSONObject();
                // Paths no longer on disk are skipped.
                if (file.exists()){
                    try {
                        jsonObject.put("data", FileUtils.readFileToJSON(filePath , "utf-8"));
                    } catch (JSONException e) {
                        // If the put fails, the request still goes out with an object lacking
                        // "data".
                        e.printStackTrace();
                    }
                    QuotationApplication.doVolleyRequest( NetUtils.getBaseUrl()+ LogManager.getInstance()
                            .getUploadUrl(mType),
                            jsonObject,
                            new BaseRequestListener() {
                                @Override
                                public void onRequestSuc(int respCode, String resultMsg, JSONObject resultJObj) {
                                    // Only code 0 removes the file; otherwise it stays listed for
                                    // a later scan.
                                    if (respCode == 0){
                                        LogManager.getInstance().deleteFile(filePath);
                                    }else {
                                        LogManager.getInstance().setLastUploadFailTime();
                                    }
                                }
                                @Override
                                public void onRequestFail(String errorMsg) {
                                    LogManager.getInstance().setLastUploadFailTime();
                                }
                            });
                }
            }
        }
    }

    @Override
    public void onCreate() {
        Log.e("thread-test","onCreate");
        super.onCreate();
        // Prepares the handler before onStartCommand, which sends to it.
        checkInitState();

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e("thread-test","onStartCommand");
        if (intent != null){
            if ("com.imaster.receiver.Intent.UPLOAD_LOG".equals(intent.getAction())) {
                // A missing extra gives -1, which scanFilesByType rejects.
                int mType = intent.getIntExtra("logType",-1);
                handler.sendEmptyMessage(mType);
            }
        }
        // If the process is killed, the system restarts the service and redelivers the last
        // intent, so that upload request repeats.
        return START_REDELIVER_INTENT;
    }

    @Override
    public void onDestroy() {
        Log.e("thread-test","onDestroy");
        super.onDestroy();
        if (handlerThread != null&&handlerThread.isAlive()) {
            // quit stops the looper and drops messages not yet handled.
            handlerThread.quit();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.e("thread-test","onBind");
        // Binding sets up the thread and treats the bind intent like a start request.
        checkInitState();
        runByIntent(intent);
        return myBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    /**
     * Lets bound clients get the service instance and call runByIntent directly.
     */
    private final IBinder myBinder = new LogBinder();
    public class LogBinder extends Binder{
        public NetErrorLogFileUploadService getService(){
            return NetErrorLogFileUploadService.this;
        }
    }

    /**
     * Same action and extra handling as onStartCommand; relies on checkInitState having run, as
     * onCreate does.
     */
    public void runByIntent(Intent intent) {
        if (intent != null){
            if ("com.imaster.receiver.Intent.UPLOAD_LOG".equals(intent.getAction())) {
                int mType = intent.getIntExtra("logType",-1);
                handler.sendEmptyMessage(mType);
            }
        }
    }
}
