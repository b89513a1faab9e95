/*
 * Starts a file upload through the core SDK, then polls the upload's state on a timer and reports
 * progress or failure to the caller's EvsaVelFileUploadEvent. The constructor builds the JSON
 * request from the options. start submits that request with SDKControl, keeps the returned task
 * GUID, registers the event under that GUID in the map shared with EvsaVelTransfer, and schedules
 * the polling. The timer calls getStatus on each tick. cancel stops the SDK task, unregisters the
 * event and stops the timer. start must succeed before cancel or getStatus are useful, because
 * only start sets the GUID they query.
 */
package com.soltetra.evsavel.transfer;

import android.content.Context;
import android.text.TextUtils;

import com.soltetra.evsavel.EvsaVelCoreSDK;
import com.soltetra.evsavel.EvsaVelOutParam;
import com.soltetra.evsavel.main.EvsaVelJournal;
import com.soltetra.evsavel.main.EvsaVelResult;
import com.soltetra.evsavel.util.EvsaVelConverterUtils;
import com.soltetra.evsavel.util.json.JSONObject;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class EvsaVelNewUploadTask extends EvsaVelTask {

    /**
     * Receives progress updates and the weak-network failure from the timer thread; the same
     * object is stored in the shared event map under the task GUID.
     */
    public EvsaVelFileUploadEvent onFileUploadDone;
    /**
     * Null until start gets errorcode 0, so cancel or getStatus called earlier pass a null GUID to
     * the SDK.
     */
    private String mUploadTaskGuid;
    private Timer timer;
    private TimerTask timerTask;
    private EvsaVelCoreSDK evsaVelSDK;
    /**
     * Polling period in seconds; an option value of 0 becomes 1.
     */
    private int    intervalTime;            //自定义定时器时间 默认为秒
    private String mUploadJson;             //json数据串
    /**
     * Replaced with a fresh object on every getStatus call.
     */
    private EvsaVelOutParam mEvsaVelOutParam;  //获取状态值


    public EvsaVelNewUploadTask(Context context, EvsaVelFileUploadOpt evsaVelFileUploadOpt, EvsaVelFileUploadEvent onFileUploadEvent) {
        this.onFileUploadDone = onFileUploadEvent;

        int uploadTimeInterval = evsaVelFileUploadOpt.getIntervalTime();
        // For example, an interval of 3 gives a timer period of 3000 ms in start, while 0 falls
        // back to 1000 ms.
        intervalTime = uploadTimeInterval == 0 ? 1 : uploadTimeInterval;

        JSONObject jsonBean = new JSONObject();
        String filePath = evsaVelFileUploadOpt.getLocalPath();
        // The path goes in only when it is non-empty, and option 14 is set to the app's external
        // cache directory plus "/EvsaVel/" only when there is both a path and a context.
        if (!TextUtils.isEmpty(filePath)) {
            jsonBean.put("pathname", filePath);
            if (context != null) {
                EvsaVelCoreSDK.SetSDKOptionString(14, context.getExternalCacheDir().getPath() + "/EvsaVel/");
            }
        }
        String strJson = evsaVelFileUploadOpt.getStrJson();
        if (!TextUtils.isEmpty(strJson)) {
            // The caller's JSON is wrapped as {"strJson": ...} and stored as a string, so
            // '{"a":1}' becomes the text {"strJson":{"a":1}} under "strparam". If parsing fails,
            // the stack trace is printed and the request is sent without "strparam".
            try {
                JSONObject strJsonBean = new JSONObject(strJson);
                JSONObject strParam = new JSONObject();

                strParam.put("strJson", strJsonBean);

                jsonBean.put("strparam", strParam.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mUploadJson = jsonBean.toString();
        evsaVelSDK = EvsaVelCoreSDK.getInstance(null);
    }


    /**
     * Returns 101114 for an empty SDK reply; otherwise returns the reply's errorcode, or -1 if it
     * has none. Only errorcode 0 records the GUID, registers the event and starts polling.
     */
    @Override
    public int start() {
        String sdkCtrlImageResult = evsaVelSDK.SDKControl(88, mUploadJson);
        // Hands option 135 a text with both the request JSON and the raw reply.
        EvsaVelCoreSDK.SetSDKOptionString(135, "sdkCtrlUploadImage:" + mUploadJson + "  returnData:" + sdkCtrlImageResult);
        if (TextUtils.isEmpty(sdkCtrlImageResult)) {
            return 101114;
        }
        JSONObject jsonObject = new JSONObject(sdkCtrlImageResult);
        int errorCode = jsonObject.optInt("errorcode", -1);
        if (0 == errorCode) {
            mUploadTaskGuid = jsonObject.optString("taskguid");
            // The event is registered before the first poll, under the class lock of
            // EvsaVelTransfer.
            putUploadEvent(mUploadTaskGuid, onFileUploadDone);

            timer = new Timer();
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer's own thread, so every callback below fires on that
                    // thread, not on the caller's thread.
                    EvsaVelTaskState upLoadTaskState = getStatus();

                    // A process value of 100 ends polling with no callback. getStatus fills
                    // process only when status is 2.
                    if (upLoadTaskState.process != 100) {
                        JSONObject busData = new JSONObject();
                        busData.put("taskId", mUploadTaskGuid);
                        busData.put("process", upLoadTaskState.process);
                        busData.put("bitRate", upLoadTaskState.bitRate);
                        busData.put("status", upLoadTaskState.status);

                        // Status 1 or 2 reports taskId, process, bitRate and status, and polling
                        // continues.
                        if (upLoadTaskState.status == 1 || upLoadTaskState.status == 2) {
                            onFileUploadDone.OnTaskStatusChanged(busData);
                        } else if (upLoadTaskState.status == 7) {
                            onFileUploadDone.onFileUploadDone(new EvsaVelResult(-1, "当前网络环境较差"), new JSONObject());
                            removeUploadEvent(mUploadTaskGuid);

                            if (timer != null) {
                                timer.cancel();
                                timer = null;
                            }

                            if (timerTask != null) {
                                timerTask.cancel();
                                timerTask = null;
                            }
                        } else {
                            // Any other status stops polling without a callback and leaves the
                            // event in the map.
                            if (timer != null) {
                                timer.cancel();
                                timer = null;
                            }
                            if (timerTask != null) {
                                timerTask.cancel();
                                timerTask = null;
                            }
                        }
                    } else {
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
            };
            // The first poll runs at once (delay 0), then once every intervalTime seconds.
            timer.schedule(timerTask, 0, intervalTime * 1000);
        }
        return errorCode;
    }

    /**
     * Unregisters the event whatever the SDK returns. The timer is stopped only when the cancel
     * result is 0; otherwise the code is logged and polling keeps running.
     */
    @Override
    public int cancel() {
        int result = evsaVelSDK.CancelTransTaskEx(mUploadTaskGuid, 0, 0);

        removeUploadEvent(mUploadTaskGuid);

        if (0 == result) {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            if (timerTask != null) {
                timerTask.cancel();
                timerTask = null;
            }
        } else {
            EvsaVelJournal.error(" cancelUploadTask = " + result);
        }
        return result;
    }

    /**
     * Queries the task with code 6 and reads status, bitrate and progress from the returned JSON
     * as ints, converted to float. Progress is read only when status is 2. On a non-zero query
     * result the fresh state is returned unchanged and the code is logged.
     */
    @Override
    public EvsaVelTaskState getStatus() {
        EvsaVelTaskState evsaVelUploadState = new EvsaVelTaskState();
        mEvsaVelOutParam = new EvsaVelOutParam();

        int result = evsaVelSDK.QueryTransTaskInfoEx(mUploadTaskGuid, 6, mEvsaVelOutParam);
        if (0 == result) {
            String jsonStr = mEvsaVelOutParam.GetStrValue();
            JSONObject jsonStatus = new JSONObject(jsonStr);
            int status = jsonStatus.optInt("status");
            evsaVelUploadState.bitRate = EvsaVelConverterUtils.toFloat(jsonStatus.optInt("bitrate"));
            evsaVelUploadState.status = status;
            if (2 == status) {
                evsaVelUploadState.process = EvsaVelConverterUtils.toFloat(jsonStatus.optInt("progress"));
            }
        } else {
            EvsaVelJournal.error(" getStatusUploadTask = " + result);
        }
        return evsaVelUploadState;
    }

    /**
     * Runs under the EvsaVelTransfer class lock. When the removal leaves the map empty, the map is
     * set to null, so the next putUploadEvent creates a new one.
     */
    private void removeUploadEvent(String taskGuid) {
        synchronized (EvsaVelTransfer.class) {
            if (EvsaVelTransfer.uploadEventHashMap != null) {
                if (!EvsaVelTransfer.uploadEventHashMap.isEmpty() && EvsaVelTransfer.uploadEventHashMap.containsKey(taskGuid)) {
                    EvsaVelTransfer.uploadEventHashMap.remove(taskGuid);
                }
                if (EvsaVelTransfer.uploadEventHashMap.isEmpty()) {
                    EvsaVelTransfer.uploadEventHashMap = null;
                }
            }
        }
    }

    /**
     * Creates the shared map lazily under the same lock; a GUID that is already present has its
     * event replaced.
     */
    private void putUploadEvent(String taskGuid, EvsaVelFileUploadEvent uploadEvent) {
        synchronized (EvsaVelTransfer.class) {
            if (EvsaVelTransfer.uploadEventHashMap == null) {
                EvsaVelTransfer.uploadEventHashMap = new HashMap<>();
            }
            EvsaVelTransfer.uploadEventHashMap.put(taskGuid, uploadEvent);
        }
    }

    /**
     * Null until start has succeeded.
     */
    public String getTaskId() {
        return mUploadTaskGuid;
    }
}
