/*
 * Drives file downloads through the core SDK with JSON command strings: control 90 sets the save
 * path, 91 starts, cancels or deletes a file, and 92 queries a file's status or details. After a
 * start, a Handler polls the status once a second and reports progress, completion or an error to
 * an EvsaVelDownloadEvent. Each callback is posted onto the handler's thread, and on completion
 * the details are also cached in the static pptDetail map by file id. One instance tracks one file
 * at a time. getInstance gives a lazily created shared instance that gets its save path from
 * initEvsaVelDownload, and release discards it.
 */
package com.soltetra.evsavel.pptcontrol;

import android.os.Handler;

import com.soltetra.evsavel.EvsaVelCoreSDK;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * BRPPT文件下载
 */
public class EvsaVelDownload {

    public static final int BRPPT_FILEINFO_DOWNLOAD_STATUS = 1;    //文件下载状态
    public static final int BRPPT_FILEINFO_PPTDETAILS = 2;    //PPT文件信息

    public static final int EVSAVEL_SERVERQUERY_PPTFILEINFO = 10;    //获取文件信息
    public static final int EVSAVEL_CORESDKEVENT_PPTHELPER = 31;

    public static final int BRPPT_FILETYPE_PPT = 1; //文件类型为ppt
    public static final int BRPPT_FILETYPE_VIDEO = 2; //文件类型为视频
    public static final int BRPPT_FILETYPE_AUDIO = 3; //文件类型为音频
    public static final int BRPPT_FILETYPE_COMMZIP = 4; //文件类型为图片等

    public static final int BRPPT_FILECTRL_DOWNLOAD = 1; //下载
    public static final int BRPPT_FILECTRL_CANCEL = 2; //取消
    public static final int BRPPT_FILECTRL_DELETE = 4; //删除
    /**
     * Shared across all instances and kept after release; only callbackFinish fills it, keyed by
     * file id, with the detail string from getInfo.
     */
    public static HashMap<String, String> pptDetail = new HashMap<>();
    private static EvsaVelCoreSDK evsaVelCoreSDK;
    /**
     * volatile so that getInstance's double-checked locking sees a fully built instance; release
     * sets it back to null.
     */
    private static volatile EvsaVelDownload main = null;
    private EvsaVelDownloadEvent downloadEvent;
    private DowloadBean dowloadBean;
    private Handler handler;

    /**
     * @param dowloadBean   文件信息 {@link DowloadBean}
     * @param downloadEvent 下载接口 {@link EvsaVelDownloadEvent}
     */
    public EvsaVelDownload(DowloadBean dowloadBean, EvsaVelDownloadEvent downloadEvent) {
        this.dowloadBean = dowloadBean;
        this.downloadEvent = downloadEvent;
        // new Handler() binds to the calling thread's Looper, so the instance must be built on a
        // thread that has one; all polls and callbacks then run on that thread.
        this.handler = new Handler();
        evsaVelCoreSDK = EvsaVelCoreSDK.getInstance(null);
        // For a save path /sdcard/ppt this sends {"savepath":"/sdcard/ppt"}.
        String savepath = "{\"savepath\":\"" + dowloadBean.getSavepath() + "\"}";
        evsaVelCoreSDK.SDKControl(90, savepath);
    }

    /**
     * dowloadBean and downloadEvent stay null, so start with a map must run before start() or any
     * poll.
     */
    private EvsaVelDownload() {
        this.handler = new Handler();
        evsaVelCoreSDK = EvsaVelCoreSDK.getInstance(null);
    }

    public void initEvsaVelDownload(String savepath) {
        String savepath2 = "{\"savepath\":\"" + savepath + "\"}";
        evsaVelCoreSDK.SDKControl(90, savepath2);
    }

    /**
     * The synchronized block runs only while no instance exists, and the second check stops two
     * threads from both creating one.
     */
    public static EvsaVelDownload getInstance() {
        if (null == main) {
            synchronized (EvsaVelDownload.class) {
                if (null == main) {
                    main = new EvsaVelDownload();
                }
            }
        }
        return main;
    }

    /**
     * @param dowloadBean   文件信息, 包含 fileid、fileurl、filemd5、filetype
     * @param downloadEvent 下载接口 {@link EvsaVelDownloadEvent}
     */
    public String start(HashMap<String, String> dowloadBean, EvsaVelDownloadEvent downloadEvent) {
        // Only one file is tracked per instance. This replaces the bean and the listener, and any
        // poll still pending is replaced by one for the new file. A missing map key appears as the text null
        // in the JSON.
        this.downloadEvent = downloadEvent;
        this.dowloadBean = new DowloadBean(dowloadBean.get("fileid"), dowloadBean.get("fileurl"), dowloadBean.get("filemd5"), dowloadBean.get("filetype"), null);
        String jsonString = "{\"ctrlcode\":" + BRPPT_FILECTRL_DOWNLOAD + ",\"fileid\":\"" + dowloadBean.get("fileid") + "\", \"fileurl\":\"" + dowloadBean.get("fileurl") + "\",\"filemd5\":\"" + dowloadBean.get("filemd5") + "\",\"filetype\":\"" + dowloadBean.get("filetype") + "\"}";
        // The SDK's reply is returned as is; polling begins one second later whatever that reply
        // says.
        String SDKControl = evsaVelCoreSDK.SDKControl(91, jsonString);

        // removeCallbacks before postDelayed keeps a single poll pending, so repeated starts don't
        // run polls side by side. After release the handler is null and no polling happens.
        if (null != handler) {
            handler.removeCallbacks(dowloadRunnable);
            handler.postDelayed(dowloadRunnable, 1000);
        }

        return SDKControl;
    }

    public String start() {
        // Resends the stored bean's fields, so it needs a bean from the public constructor or from
        // an earlier start with a map.
        String jsonString = "{\"ctrlcode\":" + BRPPT_FILECTRL_DOWNLOAD + ",\"fileid\":\"" + dowloadBean.getFileid() + "\", \"fileurl\":\"" + dowloadBean.getFileurl() + "\",\"filemd5\":\"" + dowloadBean.getFilemd5() + "\",\"filetype\":\"" + dowloadBean.getFiletype() + "\"}";
        String SDKControl = evsaVelCoreSDK.SDKControl(91, jsonString);

        if (null != handler) {
            handler.removeCallbacks(dowloadRunnable);
            handler.postDelayed(dowloadRunnable, 1000);
        }

        return SDKControl;
    }

    private Runnable dowloadRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                //每秒轮询下载状态, errorcode 为 0 且 progress 为 100 时下载完成
                String status = getStatus(dowloadBean.getFileid());
                JSONObject jsonObject = new JSONObject(status);
                // getInt throws when errorcode is missing, which lands in the catch and reports
                // -2. A missing progress reads as 0 and polling continues.
                int errCode = jsonObject.getInt("errorcode");
                if (0 == errCode) {
                    int progress = jsonObject.optInt("progress");//0-100
                    // Only exactly 100 finishes; progress 99, for example, reports 99 and polls
                    // again a second later.
                    if (100 == progress) {
                        if (null != handler) {
                            // Clears any other pending copy of this runnable; this run has already
                            // left the queue and is not reposted.
                            handler.removeCallbacks(dowloadRunnable);
                        }
                        // The details are fetched synchronously here, before the finish callback
                        // is queued.
                        String info = getInfo(dowloadBean.getFileid());
                        callbackFinish(downloadEvent, info);
                    } else {
                        callbackProgress(downloadEvent, progress);
                        if (null != handler) {
                            handler.postDelayed(dowloadRunnable, 1000);
                        }
                    }
                } else {
                    //不为0的时候是下载出错
                    callbackError(downloadEvent, errCode);
                    // No repost after an error, so polling ends until the next start.
                    if (null != handler) {
                        handler.removeCallbacks(dowloadRunnable);
                    }
                }
            } catch (Exception e) {
                // -2 covers any exception while querying or parsing, such as a status reply that
                // isn't valid JSON.
                callbackError(downloadEvent, -2);
                if (null != handler) {
                    handler.removeCallbacks(dowloadRunnable);
                }
                e.printStackTrace();
            }
        }
    };

    /**
     * Callbacks are queued onto the handler's thread rather than called inline; once release has
     * nulled the handler, they are dropped.
     */
    private void callbackProgress(final EvsaVelDownloadEvent downloadEvent, final int progress) {
        if (null != handler) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    downloadEvent.onProgress(progress);
                }
            });
        }
    }

    private void callbackFinish(final EvsaVelDownloadEvent downloadEvent, final String pptDetail) {
        if (null != handler) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // The key is read when this task runs, from the bean that is current at that
                    // moment.
                    EvsaVelDownload.pptDetail.put(dowloadBean.getFileid(),pptDetail);
                    downloadEvent.onFinish(pptDetail);
                }
            });
        }
    }

    private void callbackError(final EvsaVelDownloadEvent downloadEvent, final int errorCode) {
        if (null != handler) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    downloadEvent.onError(errorCode);
                }
            });
        }
    }

    /**
     * 取消下载
     */
    public String cancel(String fileId) {
        // Polling stops for this instance whatever fileId is passed, since one instance has at
        // most one poll pending.
        String jsonString = "{\"ctrlcode\":" + BRPPT_FILECTRL_CANCEL + ",\"fileid\":\"" + fileId + "\"}";
        if (null != handler) {
            handler.removeCallbacks(dowloadRunnable);
        }
        return evsaVelCoreSDK.SDKControl(91, jsonString);
    }

    public void release() {
        if (null != handler) {
            // Drops every pending poll and queued callback, so no further events reach the
            // listener.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        // The next getInstance builds a new instance; this happens even when release is called on
        // an instance made with the public constructor.
        main = null;
    }

    /**
     * Unlike cancel, this leaves a running poll in place.
     */
    public String delete(String fileId) {
        String json = "{\"ctrlcode\":" + BRPPT_FILECTRL_DELETE + ",\"fileid\":\"" + fileId + "\"}";
        return evsaVelCoreSDK.SDKControl(91, json);
    }

    /**
     * The poll parses this reply for errorcode and progress.
     */
    public String getStatus(String fileId) {
        String json = "{\"infocode\":" + BRPPT_FILEINFO_DOWNLOAD_STATUS + ",\"fileid\":\"" + fileId + "\"}";
        return evsaVelCoreSDK.SDKControl(92, json);
    }

    /**
     * Same query with infocode 2; its reply becomes the detail passed to onFinish.
     */
    public String getInfo(String fileId) {
        String json = "{\"infocode\":" + BRPPT_FILEINFO_PPTDETAILS + ",\"fileid\":\"" + fileId + "\"}";
        return evsaVelCoreSDK.SDKControl(92, json);
    }

    /**
     * 下载回调
     */
    public interface EvsaVelDownloadEvent {
        void onProgress(int progress);

        void onFinish(String detail);

        void onError(int errorCode);
    }

}
