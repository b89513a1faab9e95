/*
 * Wraps the EvsaVel SDK recorder and turns its callbacks into RecordEvent.onRecordStatus codes.
 * startRecord builds one record option (a two-stream layout from the local user, a logo overlay, a
 * timestamp text, and local or stream mode) and registers this object as the SDK listener.
 * completeRecord, cancelRecord and segmentCompleteRecord set the state flags before asking the SDK
 * to stop. onRecordDone later reads those flags to choose which code to report. In stream mode a
 * Handler polls at the notify interval plus two seconds, matching received status notifications
 * against checks, and reports a failure after two misses. setConfig must be called before
 * startRecord, because config is dereferenced there without a null check.
 */
package com.evsavel.aiselfrecordsdk.util.ai;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.Pair;
import android.util.TypedValue;

import com.evsavel.aiselfrecordsdk.R;
import com.evsavel.aiselfrecordsdk.config.BusinessData;
import com.evsavel.aiselfrecordsdk.model.entity.RecordConfig;
import com.evsavel.aiselfrecordsdk.util.FileUtils;
import com.evsavel.aiselfrecordsdk.util.SDKLogUtils;
import com.evsavel.aiselfrecordsdk.util.business.LogUtils;
import com.evsavel.aiselfrecordsdk.util.business.StringUtil;
import com.soltetra.evsavel.EvsaVelCoreSDK;
import com.soltetra.evsavel.main.EvsaVelResult;
import com.soltetra.evsavel.main.EvsaVelSDK;
import com.soltetra.evsavel.record.EvsaVelRecordEvent;
import com.soltetra.evsavel.record.EvsaVelRecordLayoutOpt;
import com.soltetra.evsavel.record.EvsaVelRecordNotifyEvent;
import com.soltetra.evsavel.record.EvsaVelRecordOpt;
import com.soltetra.evsavel.record.EvsaVelRecordStreamOpt;
import com.soltetra.evsavel.util.json.JSONObject;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 录制工具
 * <p>
 * 说明：
 * 开始录制之后如果遇到异常情况就返回异常的错误码错误信息
 * 录制正常完成才返回RECORD_LINK_COMPLETE
 */
public class RecordUtil implements EvsaVelRecordEvent, EvsaVelRecordNotifyEvent {
    /**
     * Set true only when the SDK startRecord returns 0. It is cleared by onRecordDone on an SDK
     * error, on normal completion, or on the abnormal-run reset. It also gates the complete,
     * cancel and segment-complete calls.
     */
    private boolean mIsRecording;//是否开始录制
    /**
     * Set true by completeRecord and false by segmentCompleteRecord; onRecordDone reports
     * RECORD_LINK_COMPLETE only when it is true.
     */
    private boolean mIsCompleteRecord;
    /**
     * Starts true, so a done callback before any successful start is handled by the abnormal reset
     * in onRecordDone. startRecord clears it on success, and cancelRecord sets it again.
     */
    private boolean mIsUnusualRecord = true;//是否非正常状态下的录制
    private boolean mIsSegmentRecord = false;//是否为多段录制
    /**
     * When true, a successful segment done callback neither stores the file path nor reports
     * RECORD_LINK_SEGMENT_COMPLETE.
     */
    private boolean mIsSegmentRecordOver = false;//多段录制是否结束
    private RecordEvent event;
    private RecordConfig config;
    /**
     * Holds the file paths from successful segment done callbacks and is cleared by the abnormal
     * reset; getRecordPaths hands out this same list.
     */
    private ArrayList<String> mRecordPaths;//录制视频列表
    public String segmentRecordTaskId;
    public String segmentFileName;
    /**
     * Gets one (true, time) entry for each code-0 status notification; checkRecordStatus consumes
     * the entries in order, using checkRecordNotifyCount as the index.
     */
    private List<Pair<Boolean, Long>> recordNotifyTimeList;
    /**
     * Gets one entry per status check, either the next received notification or a (false, now)
     * placeholder for a missed interval.
     */
    private List<Pair<Boolean, Long>> checkNotifyTimeList;
    private int checkRecordNotifyCount;
    private RecordHandler handler;
    private final boolean isAllowCompleteRecord = false;//是否允许录制
    public static final int RECORD_LINK_INIT = 0;//录制配置初始化
    public static final int RECORD_LINK_START = 1;//录制开始
    public static final int RECORD_LINK_RECORDING = 2;//录制中
    public static final int RECORD_LINK_COMPLETE = 3;//录制正常完成
    public static final int RECORD_LINK_CANCEL = 4;//录制取消完成
    public static final int RECORD_LINK_FAIL = 5;//录制失败异常
    public static final int RECORD_LINK_SEGMENT_COMPLETE = 7;//分段录制完成
    public static final int RECORD_LINK_SEGMENT_START = 8;//分段录制开始

    /**
     * Holds the same value, 5, as RECORD_LINK_FAIL, which is the case RecordHandler switches on,
     * so messages sent under either name run checkRecordStatus.
     */
    private final int CHECK_RECORD_STATUS = RECORD_LINK_FAIL;//检测录制状态的消息
    /**
     * Holds the latest result from onRecordStatusDone, or the one given code 100 on the first
     * missed check; it starts with code 0.
     */
    private EvsaVelResult recordStatusEvsaVelResult = new EvsaVelResult(0);

    /**
     * The no-argument Handler constructor binds to the calling thread's Looper, so this object
     * must be built on a Looper thread, where the status checks will then run.
     */
    public RecordUtil() {
        handler = new RecordHandler(this);
        mRecordPaths = new ArrayList<>();
    }

    /**
     * 释放录制相关资源
     */
    public void release() {
        if (handler != null) {
            // Drops any pending status check; the SDK recording itself is not stopped here.
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 开始视频录制
     */
    public void startRecord() {
        // A second call while recording is ignored and fires no RECORD_LINK_INIT callback.
        if (mIsRecording) {
            return;
        }
        EvsaVelSDK instance = EvsaVelSDK.getInstance();
        // With no SDK instance nothing is started and no callback is fired.
        if (instance != null) {
            // 视频录制设置 - 设置编码参数
            List<EvsaVelRecordStreamOpt> streamOpts = new ArrayList<>();
            EvsaVelRecordOpt recordOpt = new EvsaVelRecordOpt();
            EvsaVelCoreSDK.SetSDKOptionInt(10, 400000);
            EvsaVelCoreSDK.SetSDKOptionInt(11, 32000);

            // Only record mode 0 sets the 960x640 size; other modes leave width and height unset
            // on the option.
            if (BusinessData.getInstance().getRecordMode() == 0) {
                SDKLogUtils.log("startRecord 多段录制设置分辨率");
                recordOpt.setWidth(960);
                recordOpt.setHeigh(640);
            }
            recordOpt.setFileType(EvsaVelRecordOpt.EvsaVelRecordFileType.BRAC_RECORD_FILE_TYPE_MP4);
            recordOpt.setRecordClipMode(EvsaVelRecordOpt.EvsaVelRecordClipMode.BRAC_RECORD_CLIPMODE_DYNAMIC);
            EvsaVelRecordLayoutOpt layoutOpt;
            EvsaVelRecordStreamOpt streamOpt;
            recordOpt.setFileName(config.getRecordFileName());
            // 设置录制内容
            recordOpt.setContent(EvsaVelRecordOpt.EvsaVelRecordContent.BRAC_RECORD_DEFAULT_CONTENT);
            // 要录制音视频流的ID,-1为本地音视频
            recordOpt.setUserID(-1);//-1为本地音视频
            layoutOpt = new EvsaVelRecordLayoutOpt();
            streamOpt = new EvsaVelRecordStreamOpt();
            streamOpt.setUserID(-1);                         //录制的 uid, -1表示本地音视频
            streamOpt.setStreamindex(0);            //录制的流索引
            streamOpt.setRecordindex(0);                    //录制的位置索引
            // The layout records two streams of the local user: stream 0 at position 0 and stream
            // 5 at position 1.
            streamOpts.add(streamOpt);
            streamOpt = new EvsaVelRecordStreamOpt();
            streamOpt.setUserID(-1);                         //录制的 uid, -1表示本地音视频
            streamOpt.setStreamindex(5); //录制的流索引
            streamOpt.setRecordindex(1);                         //录制的位置索引
            streamOpts.add(streamOpt);
            layoutOpt.setRecordlayout(2);  //录制布局
            layoutOpt.setLayoutstyle(0);              //布局样式
            layoutOpt.setStreamlist(streamOpts);      //要录制的流列表
            recordOpt.setEvsaVelRecordLayoutOPt(layoutOpt); //设置流列表
            recordOpt.setImagepath(config.getLogoPath());
            recordOpt.setPicAlpha(100);// 图片不透明度
            BitmapFactory.Options opt = new BitmapFactory.Options();
            TypedValue value = new TypedValue();
            // 读取资源以获得其密度
            try {
                // Opening the raw resource only fills value with the density of the resource's
                // folder, and the stream is closed at once. On an IOException, value keeps its
                // default density.
                config.getContext().getResources().openRawResource(R.mipmap.aiselfrecord_ic_logo, value).close();
            } catch (IOException ignored) {
            }

            // Setting inScaled to false and the target density to the source density decodes the
            // logo at its stored pixel size. The overlay is half that size: a 120x60 bitmap gives
            // a 60-wide, 30-high overlay.
            opt.inTargetDensity = value.density;
            opt.inScaled = false;
            Bitmap open = BitmapFactory.decodeResource(config.getContext().getResources(), R.mipmap.aiselfrecord_ic_logo, opt);
            LogUtils.e("width", open.getWidth() / 2 + "");
            recordOpt.setOverlayimgheight(open.getHeight() / 2);
            recordOpt.setOverlayimgwidth(open.getWidth() / 2);
            recordOpt.setPicPosx(5); //设置图片的位置
            recordOpt.setPicPosy(4);
            recordOpt.setFontcolor("0xffffff");
            recordOpt.setText("[timestamp]");
            // The text is drawn at (26, 4), on the same row as the logo placed at (5, 4).
            recordOpt.setTextPosx(26);
            recordOpt.setTextPosy(4);
            //文字是否走服务器时间
            recordOpt.setUseserverTime(0);
            recordOpt.setFontsize(23);
            recordOpt.setFontfile(config.getFrontPath());

            // Local mode writes files under the disk cache directory's EvsaVel/Video folder.
            // Stream mode instead sets the status-notify interval, which drives onRecordStatusDone
            // and the polling below.
            if (config.isLocal()) {
                //文件本地存储
                recordOpt.setLocalFilePath(FileUtils.getDiskCacheDir(config.getContext()) + "/EvsaVel/Video");
                recordOpt.setMode(EvsaVelRecordOpt.EvsaVelRecordMode.BRAC_RECORD_LOCAL_MODE);//本地模式
            } else {
                recordOpt.setMode(EvsaVelRecordOpt.EvsaVelRecordMode.BRAC_RECORD_STREAM_MODE);//模式
                recordOpt.setStatusnotify(config.getRecordNotifyTime());//录制状态回调间隔
            }
            recordOpt.setTagFilename(config.getRecordFileName());
            // The trade number travels with the recording as a JSON string set through setStrJson.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("tradeNo", config.getTradeNo());
            recordOpt.setStrJson(jsonObject.toString());

            recordOpt.setTagFlag(config.isTagFlag());//是否单独存储文本文件
            int result = -1;
            if (config.isLocal()) {
                //本地存储视频
                result = instance.startRecord(recordOpt, this);
            } else {
                //流模式的上传
                recordNotifyTimeList = new ArrayList<>();
                // The polling lists and index are recreated on each stream-mode start, so miss
                // counting begins at zero.
                checkNotifyTimeList = new ArrayList<>();
                checkRecordNotifyCount = 0;
                result = EvsaVelSDK.getInstance().startRecord(recordOpt, this, this);
                if (handler != null) {
                    handler.removeMessages(CHECK_RECORD_STATUS);
                    // Clears any check left from an earlier run before the first check is queued
                    // at (interval + 2) * 1000 ms; an interval of 5 gives 7000 ms. The check is
                    // queued even when the start failed, and then checkRecordStatus returns early
                    // because mIsRecording is still false.
                    handler.removeCallbacksAndMessages(null);
                    handler.sendEmptyMessageDelayed(CHECK_RECORD_STATUS, (config.getRecordNotifyTime() + 2) * 1000);
                }
            }
            JSONObject json = new JSONObject();
            json.put("recordFileName", config.getRecordFileName());
            if (event != null) {
                // RECORD_LINK_INIT is reported whatever the outcome, carrying the SDK return code
                // from startRecord.
                event.onRecordStatus(RECORD_LINK_INIT, json, new EvsaVelResult(result));
            }
            // This is set only when startRecord succeeded. The SDK result reaches the caller only
            // through the RECORD_LINK_INIT callback.
            if (result == 0) {
                mIsRecording = true;
                mIsUnusualRecord = false;
            }
        }
    }

    /**
     * 流模式下检测录制情况
     */
    private void checkRecordStatus() {
        if (!mIsRecording) {
            return;
        }
        // If fewer notifications have arrived than checks made, this interval counts as a miss;
        // otherwise the next unconsumed notification is taken. count is the total misses over the
        // whole run, not consecutive ones. A notification that arrives late is consumed by a later
        // check.
        if (recordNotifyTimeList.size() - 1 < checkRecordNotifyCount) {
            checkNotifyTimeList.add(new Pair(false, System.currentTimeMillis()));
        } else {
            checkNotifyTimeList.add(recordNotifyTimeList.get(checkRecordNotifyCount));
        }
        checkRecordNotifyCount++;
        int count = 0;
        int reportTotal = checkNotifyTimeList.size();
        for (int i = 0; i < reportTotal; i++) {
            if (!checkNotifyTimeList.get(i).first) {
                count++;
            }
        }
        // Every branch but the report queues another check. The first missed interval stores 100;
        // a count of 2 reports the last status code received.
        if (count == 1) {
            recordStatusEvsaVelResult.errCode = 100;
            if (handler != null) {
                handler.sendEmptyMessageDelayed(RECORD_LINK_FAIL, (config.getRecordNotifyTime() + 2) * 1000);
            }
        } else if (count == 2) {
            String reason;
            // recordStatusEvsaVelResult is the object last handed to onRecordStatusDone, or the
            // one given 100 on the first miss. Its code and message are overwritten here before
            // being reported.
            if (recordStatusEvsaVelResult.errCode == 720) {
                recordStatusEvsaVelResult.errCode = 720;
                reason = "没有录像任务";
            } else if (recordStatusEvsaVelResult.errCode == 721) {
                recordStatusEvsaVelResult.errCode = 721;
                reason = "建录像任务失败";
            } else if (recordStatusEvsaVelResult.errCode == 722) {
                recordStatusEvsaVelResult.errCode = 722;
                reason = "等待用户相关信息，暂时不能录像";
            } else if (recordStatusEvsaVelResult.errCode == 723) {
                recordStatusEvsaVelResult.errCode = 723;
                reason = "录像失败与服务器失去连接";
            } else if (recordStatusEvsaVelResult.errCode == 725) {
                recordStatusEvsaVelResult.errCode = 725;
                reason = "建录像文件失败";
            } else if (recordStatusEvsaVelResult.errCode == 726) {
                recordStatusEvsaVelResult.errCode = 726;
                reason = "录像服务离线";
            } else {
                recordStatusEvsaVelResult.errCode = 100;
                reason = "视频录制检测到异常";
            }
            recordStatusEvsaVelResult.errMsg = reason;
            //回调录制异常
            JSONObject json = new JSONObject();
            if (event != null) {
                // The failure is reported as RECORD_LINK_RECORDING with an empty JSON, and
                // mIsRecording stays true. No further check is queued, so polling stops here.
                event.onRecordStatus(RECORD_LINK_RECORDING, json, recordStatusEvsaVelResult);
            }
        } else {
            // Reached only while no interval has been missed, so polling continues at the same
            // delay.
            if (handler != null) {
                handler.sendEmptyMessageDelayed(RECORD_LINK_FAIL, (config.getRecordNotifyTime() + 2) * 1000);
            }
        }
    }

    /**
     * 分段录制开始
     */
    public void segmentStartRecord() {
        SDKLogUtils.log("segmentStartRecord", "mIsRecording:" + mIsRecording);
        this.mIsSegmentRecord = true;
        // Builds the name from "AP", the formatted current time and a random number from 0 to
        // 89999999, which is not zero-padded, so the length varies.
        this.segmentFileName = "AP" + StringUtil.getCurrentFormatTime() + new Random().nextInt(90000000);
        // The task id returned by the SDK is kept for completeSegmentRecord, in this method and in
        // cancelRecord.
        this.segmentRecordTaskId = EvsaVelSDK.getInstance().startSegmentRecord(this.segmentFileName);
    }

    /**
     * 分段录制停止
     *
     * @param isSegmentRecordOver 当录制的视频已经满足了真人交互所需时长时需要停止分段录制并通知客户端
     */
    public void segmentCompleteRecord(boolean isSegmentRecordOver) {
        SDKLogUtils.log("segmentCompleteRecord", "mIsRecording:" + mIsRecording);
        if (mIsRecording) {
            // Ends only the current segment: the done callback then stores the path and reports
            // RECORD_LINK_SEGMENT_COMPLETE (unless the segment run is over), but not
            // RECORD_LINK_COMPLETE.
            mIsUnusualRecord = false;
            mIsCompleteRecord = false;
            this.mIsSegmentRecordOver = isSegmentRecordOver;
            EvsaVelSDK.getInstance().completeSegmentRecord(this.segmentRecordTaskId, this.segmentFileName);
        }
    }

    /**
     * 表示正常录制完成
     */
    public void completeRecord() {
        SDKLogUtils.log("completeRecord", "mIsRecording:" + mIsRecording);
        if (mIsRecording) {
            mIsUnusualRecord = false;
            // With both flags set this way, the coming done callback reports RECORD_LINK_COMPLETE
            // and clears mIsRecording.
            mIsCompleteRecord = true;
            EvsaVelSDK.getInstance().completeRecord();
        }
    }

    /**
     * 取消录制
     */
    public void cancelRecord() {
        SDKLogUtils.log("cancelRecord", "mIsRecording:" + mIsRecording);
        SDKLogUtils.log("cancelRecord", "mIsSegmentRecord:" + mIsSegmentRecord);
        if (mIsRecording) {
            //非正常状态下的录制
            mIsUnusualRecord = true;
            if (mIsSegmentRecord) {
                EvsaVelSDK.getInstance().completeSegmentRecord(this.segmentRecordTaskId, this.segmentFileName);
            }
            EvsaVelSDK.getInstance().completeRecord();
        }
    }


    /**
     * 视频录制准备回调
     */
    @Override
    public void onRecordPrepare(EvsaVelResult result, JSONObject json) {
    }

    /**
     * 视频录制开始回调
     */
    @Override
    public void onRecordStart(EvsaVelResult result, JSONObject json) {
        SDKLogUtils.log("onRecordStart", json.toString());
        // For segmented recording, RECORD_LINK_SEGMENT_START fires first, then RECORD_LINK_START,
        // both with the same json and result.
        if (mIsSegmentRecord) {
            if (event != null) {
                event.onRecordStatus(RECORD_LINK_SEGMENT_START, json, result);
            }
        }
        if (event != null) {
            event.onRecordStatus(RECORD_LINK_START, json, result);
        }
    }

    /**
     * 视频录制完成回调
     */
    @Override
    public void onRecordDone(EvsaVelResult result, JSONObject json) {
        SDKLogUtils.log("onRecordDone", json.toString());
        SDKLogUtils.log("onRecordDone", "mIsRecording " + mIsRecording);
        SDKLogUtils.log("onRecordDone", "mIsUnusualRecord " + mIsUnusualRecord);
        SDKLogUtils.log("onRecordDone", "mIsCompleteRecord " + mIsCompleteRecord);
        SDKLogUtils.log("onRecordDone", "mIsSegmentRecord " + mIsSegmentRecord);
        //非正常状态下的录制重置
        if (mIsUnusualRecord) {
            // After a cancel, or a done callback before any successful start, the state is reset
            // and the stored paths are dropped, with no event to the listener.
            mIsRecording = false;
            mIsSegmentRecord = false;
            mIsSegmentRecordOver = false;
            mRecordPaths.clear();
            SDKLogUtils.log("mRecordPaths.clear()");
            return;
        }
        // A done callback after the run has already ended, through failure or completion, is
        // ignored.
        if (!mIsRecording) {
            return;
        }
        // For 723 the SDK message is replaced before the failure is reported. Any non-zero code
        // stops processing as RECORD_LINK_FAIL and clears mIsRecording.
        if (723 == result.errCode) {
            result.errMsg = "录像失败与服务器失去连接";
        }
        if (0 != result.errCode) {
            mIsRecording = false;
            if (event != null) {
                event.onRecordStatus(RECORD_LINK_FAIL, json, result);
            }
            return;
        }
        if (mIsSegmentRecord && !mIsSegmentRecordOver) {
            if (mRecordPaths != null) {
                // The path of each finished segment is kept in order for getRecordPaths.
                mRecordPaths.add(json.optString("filePath"));
            }
            SDKLogUtils.log("onRecordDone", "addRecordPaths " + json.optString("filePath"));
            if (event != null) {
                event.onRecordStatus(RECORD_LINK_SEGMENT_COMPLETE, json, result);
            }
        }
        //是否要求录制完成之后才返回录制成功
        if (!mIsCompleteRecord) {
            return;
        }
        if (mIsUnusualRecord) {
            if (event != null) {
                event.onRecordStatus(RECORD_LINK_CANCEL, json, result);
            }
            return;
        } else {
            // mIsRecording is cleared before RECORD_LINK_COMPLETE, so any later done callback is
            // ignored.
            mIsRecording = false;
        }
        if (event != null) {
            event.onRecordStatus(RECORD_LINK_COMPLETE, json, result);
        }
    }

    /**
     * 录像状态通知
     *
     * @param evsaVelResult 录像状态码
     * @param json
     */
    @Override
    public void onRecordStatusDone(EvsaVelResult evsaVelResult, JSONObject json) {
        // Only code-0 notifications count as received in the polling, but every notification
        // replaces the stored result, so the report after two misses uses the latest code. The
        // lists exist only after a stream-mode start, the only mode that registers this object as
        // the notify listener.
        if (evsaVelResult.errCode == 0) {
            recordNotifyTimeList.add(new Pair(true, System.currentTimeMillis()));
        }
        recordStatusEvsaVelResult = evsaVelResult;
    }

    /**
     * Returns the live list, so the caller sees later additions and the abnormal-run clear.
     */
    public ArrayList<String> getRecordPaths() {
        return mRecordPaths;
    }

    public boolean isRecording() {
        return mIsRecording;
    }

    /**
     * 录制实体配置
     */
    public void setConfig(RecordConfig config) {
        this.config = config;
    }

    public void setEvent(RecordEvent event) {
        this.event = event;
    }

    /**
     * recordLink is one of the RECORD_LINK_* codes; the JSON may be empty, as in the polling
     * failure report.
     */
    public interface RecordEvent {
        /**
         * @param recordLink    录制结果状态
         * @param result        录制结果状态码
         * @param recordJsonObj 录制信息
         *                      recordFileName 录制文件名称
         */
        void onRecordStatus(int recordLink, JSONObject recordJsonObj, EvsaVelResult result);
    }

    /**
     * Keeps only a weak reference, so queued delayed checks do not keep RecordUtil alive; once it
     * is collected, arriving messages are dropped.
     */
    private static class RecordHandler extends Handler {
        private final WeakReference<RecordUtil> weakReferenceInstance;

        public RecordHandler(RecordUtil instance) {
            this.weakReferenceInstance = new WeakReference<>(instance);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            RecordUtil recordUtil = weakReferenceInstance.get();
            if (recordUtil != null) {
                switch (msg.what) {
                    case RECORD_LINK_FAIL:
                        recordUtil.checkRecordStatus();
                        break;
                }
            }
        }
    }
}
