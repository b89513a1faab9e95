/*
 * Sends a local file to a user through the core SDK's transfer-task calls, polls its state on a
 * java.util.Timer and reports progress and completion to onFileTransferDone. start creates the
 * task under a fresh GUID; when userId is -1, it also keeps the list of per-user sub tasks that
 * the SDK reports for that mass send. cancel, pause and resume act on the single task, or, for
 * userId -1, on each listed sub task through handleMassTransfer. Pause and resume are sent as
 * QueryTransTaskInfoEx calls with codes 7 and 8. Polling queries mTransTaskGuid and is stopped or
 * restarted as these calls succeed.
 */
package com.soltetra.evsavel.transfer;

import android.text.TextUtils;

import com.soltetra.evsavel.EvsaVelCoreSDK;
import com.soltetra.evsavel.EvsaVelOutParam;
import com.soltetra.evsavel.main.EvsaVelJournal;
import com.soltetra.evsavel.main.EvsaVelResult;
import com.soltetra.evsavel.util.EvsaVelConverterUtils;
import com.soltetra.evsavel.util.json.JSONArray;
import com.soltetra.evsavel.util.json.JSONObject;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 异步传输
 *
 */
public class EvsaVelNewTransferTask extends EvsaVelTask{
    /**
     * 群发任务列表查询
     */
    private int BRAC_SO_CORESDK_BUSINESSBUFDATA		 = 235;
    
    /**
     * 暂停任务
     */
    private int BRAC_TRANSTASK_PAUSE	= 7;
    
    /**
     * 恢复任务信息
     */
    private int BRAC_TRANSTASK_RESUME	= 8;


    private int userId;
    private String localPath;
    private int intervalTime;
    private Timer timer;
    private TimerTask timerTask;

    /**
     * GUID of the task created by start; status queries and the single-user control calls use it.
     */
    private String mTransTaskGuid;
    /**
     * Output holder for QueryTransTaskInfoEx, replaced before each call so every result is read
     * from a fresh object.
     */
    private EvsaVelOutParam mEvsaVelOutParam;
    private EvsaVelCoreSDK evsaVelSDK;
    /** 群发列表*/
    private JSONArray mMassTransTaskLists;

    /**
     * Receives both progress events and the completion result.
     */
    public EvsaVelFileTransferEvent onFileTransferDone;

    /**
     * Only stores the arguments and looks up the SDK, so nothing is sent until start; a userId of
     * -1 selects mass-send mode.
     */
    public EvsaVelNewTransferTask(int userId, String localPath, int timeInterval, EvsaVelFileTransferEvent listener) {
        this.userId = userId;
        this.localPath = localPath;
        this.intervalTime = timeInterval;

        this.onFileTransferDone = listener;
        this.evsaVelSDK = EvsaVelCoreSDK.getInstance(null);
        
    }

    /**
     * 开始文件发送
     */
    @Override
    public int start() {
        mEvsaVelOutParam = new EvsaVelOutParam();
        // A new GUID is taken from SDK option 29 on every start, so a second start creates a
        // separate task.
        mTransTaskGuid = EvsaVelCoreSDK.GetSDKOptionString(29);
        int status = evsaVelSDK.TransFileEx(mTransTaskGuid, userId, localPath, 0, "");

        EvsaVelCoreSDK.Log("StartTransTaskEx userId:" + userId + " TransTaskGuid:" + mTransTaskGuid + " status:" + status);


        // For a mass send, option 235 is read as a JSON object whose tasklist array lists the sub
        // tasks; an empty or missing list leaves mMassTransTaskLists as it was (null on a first
        // start), and mass operations then return 101114.
        if (userId == -1) {
            String getTaskList = EvsaVelCoreSDK.GetSDKOptionString(BRAC_SO_CORESDK_BUSINESSBUFDATA);
            EvsaVelCoreSDK.Log("StartMassTransTaskEx getTaskList:" + getTaskList);
            if (!TextUtils.isEmpty(getTaskList)) {
                JSONObject taskObj = new JSONObject(getTaskList);
                JSONArray taskList = taskObj.optJSONArray("tasklist");
                if (taskList != null && taskList.length() > 0) {
                    this.mMassTransTaskLists = taskList;
                }
            }
        }
        // Polling starts only when TransFileEx returned 0; any other code is logged and returned
        // to the caller.
        if (status == 0) {
            getTransferStatus();
        } else {
            EvsaVelJournal.error(" startTransferTask = " + status);
        }
        return status;
    }

    private void getTransferStatus() {
        // Each call creates a new Timer and overwrites both fields; an earlier timer still held
        // there is not cancelled here, so stopTimer must run first if one may be active.
        timer = new Timer();
        timerTask = new TimerTask() {
            
            @Override
            public void run() {
                EvsaVelTaskState taskState = getStatus();
                // getStatus fills process only while status is 2; in other states process keeps
                // the starting value of EvsaVelTaskState, and the status decides the branch.
                if (taskState.process != 100) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("taskId", mTransTaskGuid);
                    jsonObject.put("process", taskState.process);
                    jsonObject.put("bitRate", taskState.bitRate);
                    jsonObject.put("status", taskState.status);

                    // 1、2：等待发送或传输中；3：发送成功
                    if(taskState.status == 1
                        ||taskState.status == 2
                        ){
                        // Status 1 or 2 reports progress, e.g. status 2 with progress 45 gives
                        // process 45.0, and the timer keeps running.
                        onFileTransferDone.OnTaskStatusChanged(jsonObject);
                    } else if (taskState.status == 3){
                        onFileTransferDone.onFileTransferDone(new EvsaVelResult(0, "发送成功"), null);
                        stopTimer();
                    } else {
                        // Any other status ends polling without a callback to the listener.
                        stopTimer();
                    }
                } else {
                    // Progress 100 counts as success whatever the status; the listener gets result
                    // 0 and no data object.
                    onFileTransferDone.onFileTransferDone(new EvsaVelResult(0, "发送成功"), null);
                    stopTimer();
                }
            }
        };
        // The first poll runs at once and then every intervalTime seconds; intervalTime must be
        // positive or Timer.schedule throws.
        timer.schedule(timerTask, 0, intervalTime * 1000);
    }

    @Override
    public int cancel() {

        if (userId == -1) {
            // 0 is used as the cancel marker because it differs from 7 and 8, the pause and resume
            // codes.
            return handleMassTransfer(0);
        }

        int status = evsaVelSDK.CancelTransTaskEx(mTransTaskGuid, 0, 0);
        EvsaVelCoreSDK.Log("CancelTransTaskEx userId:" + userId + " TransTaskGuid:" + mTransTaskGuid + " status:" + status);
        // Polling stops only when the SDK accepted the cancel; on failure the timer keeps
        // reporting.
        if (status == 0) {
            stopTimer();
        } else {
            EvsaVelJournal.error(" cancelTransferTask = " + status);
        }
        return status;
    }
    
    public int pause() {

        if (userId == -1) {
            return handleMassTransfer(BRAC_TRANSTASK_PAUSE);
        }

        mEvsaVelOutParam = new EvsaVelOutParam();
        // Pause is sent through the info query with code 7; on success polling stops, so no events
        // arrive while the task is paused.
        int status = evsaVelSDK.QueryTransTaskInfoEx(mTransTaskGuid, BRAC_TRANSTASK_PAUSE, mEvsaVelOutParam);
        EvsaVelCoreSDK.Log("PauseTransTaskEx userId:" + userId + " TransTaskGuid:" + mTransTaskGuid + " status:" + status);
        if (status == 0) {
            stopTimer();
        } else {
            EvsaVelJournal.error(" pauseTransferTask = " + status);
        }
        return status;
    }
    
    public int resume() {

        if (userId == -1) {
            return handleMassTransfer(BRAC_TRANSTASK_RESUME);
        }

        mEvsaVelOutParam = new EvsaVelOutParam();
        int status = evsaVelSDK.QueryTransTaskInfoEx(mTransTaskGuid, BRAC_TRANSTASK_RESUME, mEvsaVelOutParam);
        EvsaVelCoreSDK.Log("ResumeTransTaskEx userId:" + userId + " TransTaskGuid:" + mTransTaskGuid + " status:" + status);
        if (status == 0) {
            // On success polling restarts, with its first poll running immediately.
            getTransferStatus();
        } else {
            EvsaVelJournal.error(" resumeTransferTask = " + status);
        }
        return status;
    }

    /**
     * 获取文件发送状态
     * @return status 状态
     */
    @Override
    public EvsaVelTaskState getStatus() {
        mEvsaVelOutParam = new EvsaVelOutParam();
        EvsaVelTaskState taskState = new EvsaVelTaskState();
        // 6：查询任务信息
        int status = evsaVelSDK.QueryTransTaskInfoEx(mTransTaskGuid, 6, mEvsaVelOutParam);
        // On a non-zero query result the freshly built state is returned with none of its fields
        // set here.
        if (status == 0) {
            String strInfoCode = mEvsaVelOutParam.GetStrValue();
            JSONObject jsonObject = new JSONObject(strInfoCode);
            int taskStatus = jsonObject.optInt("status");
            // bitrate and progress are read as ints and converted to float.
            taskState.bitRate = EvsaVelConverterUtils.toFloat(jsonObject.optInt("bitrate"));
            taskState.status = taskStatus;
            if (taskStatus == 2) {
                taskState.process = EvsaVelConverterUtils.toFloat(jsonObject.optInt("progress"));
            }
        }
        return taskState;
    }

    private int handleMassTransfer(int state) {
        // 101114 is returned when there is no task list or no sub task is acted on. Otherwise the
        // result is the status of the last sub task handled, e.g. with three usable sub tasks
        // where the second fails and the third succeeds, the method returns 0.
        int status = 101114;

        if (mMassTransTaskLists != null) {

            if (state == 0) {
                EvsaVelCoreSDK.Log("prepareCancelMassTransfer userId:" + userId + " TransTaskGuid:" + mTransTaskGuid + " taskList:" + mMassTransTaskLists.toString());
            } else if (state == BRAC_TRANSTASK_RESUME) {
                EvsaVelCoreSDK.Log("prepareResumeMassTransfer userId:" + userId + " TransTaskGuid:" + mTransTaskGuid + " taskList:" + mMassTransTaskLists.toString());
            } else if (state == BRAC_TRANSTASK_PAUSE) {
                EvsaVelCoreSDK.Log("preparePauseMassTransfer userId:" + userId + " TransTaskGuid:" + mTransTaskGuid + " taskList:" + mMassTransTaskLists.toString());
            }

            for (int i = 0; i < mMassTransTaskLists.length(); i++) {
                JSONObject subTask = mMassTransTaskLists.optJSONObject(i);
                // Sub tasks with a non-zero errorcode or an empty taskguid are skipped.
                if (subTask != null && subTask.optInt("errorcode") == 0) {

                    String subTaskGuid = subTask.optString("taskguid");
                    int subUserId = subTask.optInt("userid");
                    if (!TextUtils.isEmpty(subTaskGuid)) {
                        if (state == 0) {
                            status = evsaVelSDK.CancelTransTaskEx(subTaskGuid, 0, 0);
                            EvsaVelCoreSDK.Log("CancelMassSubTransTaskEx userId:" + subUserId + " TransTaskGuid:" + subTaskGuid + " status:" + status);
                            // One accepted sub-task cancel is enough to stop polling of
                            // mTransTaskGuid.
                            if (status == 0) {
                                stopTimer();
                            } else {
                                EvsaVelJournal.error(" cancelMassSubTransferTask = " + status);
                            }
                        } else if (state == BRAC_TRANSTASK_RESUME) {
                            mEvsaVelOutParam = new EvsaVelOutParam();
                            status = evsaVelSDK.QueryTransTaskInfoEx(subTaskGuid, BRAC_TRANSTASK_RESUME, mEvsaVelOutParam);
                            EvsaVelCoreSDK.Log("ResumeMassSubTransTaskEx userId:" + subUserId + " TransTaskGuid:" + subTaskGuid + " status:" + status);
                            if (status == 0) {
                                // Stopping before restarting keeps only one poller running even
                                // when several sub tasks resume in this loop.
                                stopTimer();
                                getTransferStatus();
                            } else {
                                EvsaVelJournal.error(" resumeMassSubTransferTask = " + status);
                            }
                        } else if (state == BRAC_TRANSTASK_PAUSE) {
                            mEvsaVelOutParam = new EvsaVelOutParam();
                            status = evsaVelSDK.QueryTransTaskInfoEx(subTaskGuid, BRAC_TRANSTASK_PAUSE, mEvsaVelOutParam);
                            EvsaVelCoreSDK.Log("PauseMassTransSubTaskEx userId:" + subUserId + " TransTaskGuid:" + subTaskGuid + " status:" + status);
                            if (status == 0) {
                                stopTimer();
                            } else {
                                EvsaVelJournal.error(" pauseMassSubTransferTask = " + status);
                            }
                        }
                    }
                }
            }
        } else {
            EvsaVelCoreSDK.Log("handleMassTransfer taskList is null");
        }
        return status;
    }

    /**
     * Cancels and clears both timer and task; the null checks let it run repeatedly, including
     * from inside the timer's own run.
     */
    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        
    }


}
