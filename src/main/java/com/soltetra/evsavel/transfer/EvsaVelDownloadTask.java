/*
 * Drives a file download through core SDK control codes: the constructor sets the save directory
 * (90), and start sends the download command (91), then polls the download state (92) on a
 * java.util.Timer. Progress goes to onTaskStatusChanged until it reaches 100; at that point the
 * task fetches the file details, reports completion once and stops its timer. cancel sends the
 * cancel command and stops polling. Request JSON is built by string concatenation, so field values
 * must not contain characters that need JSON escaping.
 */
package com.soltetra.evsavel.transfer;

import com.soltetra.evsavel.EvsaVelCoreSDK;
import com.soltetra.evsavel.main.EvsaVelResult;
import com.soltetra.evsavel.util.EvsaVelConverterUtils;
import com.soltetra.evsavel.util.json.JSONObject;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 文件下载
 * 
 *
 */
public class EvsaVelDownloadTask extends EvsaVelTask {

    public static final int BRPPT_FILECTRL_DOWNLOAD = 1;	    //下载任务
    public static final int BRPPT_FILECTRL_CANCEL  = 2;	    //取消下载任务
    public static final int BRPPT_FILECTRL_DELETE   = 4;         //删除指定任务
    
    public static final int BRPPT_FILEINFO_DOWNLOAD_STATUS = 1;   //显示下载状态
    public static final int BRPPT_FILEINFO_PPTDETAILS = 2;   //PPT详细信息

    /** (文件下载)进度状态事件 */
    public static final int  EVSAVEL_CORESDKEVENT_PPTHELPER	=		31;		//文件下载事件


    public static final int	EVSAVEL_SERVERQUERY_PPTFILEINFO	=			10;					        //ppt文件信息查询


    private String  fileurl;                                                    //文件下载地址
    private String  fileid;                                                    //文件id
    private String  filemd5;                                                   //文件md5
    private String  savepath;                                                   //文件下载保存地址
    private int  filetype;                                                   //文件类型
    private EvsaVelCoreSDK evsaVelSDK;
    private int intervalTime;
    private Timer timer;
    private TimerTask timerTask;

    /** 文件传输回调*/
    public EvsaVelTaskStatusChangedEvent onTaskStatusChanged; 

    /**
     * 创建下载任务
     * @param savepath 保存路径
     * @param fileid 文件id
     * @param fileurl 文件下载地址
     * @param filemd5 文件md5
     * @param filetype 文件类型
     * @param timeinterval 状态获取时间间隔（s）
     * @param events 状态回调
     */
    public EvsaVelDownloadTask(String savepath, String fileid, String fileurl, String filemd5 , int filetype, int timeinterval, EvsaVelTaskStatusChangedEvent events) {
        this.savepath = savepath;
        this.fileurl = fileurl;
        this.filetype = filetype;
        this.fileid = fileid;
        this.filemd5 = filemd5;
        this.intervalTime = timeinterval;
        this.onTaskStatusChanged = events;
        // Constructing the task already changes SDK state: the save path below is sent at once,
        // before start is called.
        this.evsaVelSDK = EvsaVelCoreSDK.getInstance(null);
        // 设置下载保存路径
        evsaVelSDK.SDKControl(90, "{\"savepath\":\"" + savepath + "\"}");
    }

    @Override
    public int start() {
        // filetype is sent as a quoted string, while ctrlcode is a bare number.
        String Jstr = "{\"ctrlcode\":" + BRPPT_FILECTRL_DOWNLOAD + ",\"fileid\":\"" + fileid + "\", \"fileurl\":\"" + fileurl + "\",\"filemd5\":\"" + filemd5 +"\",\"filetype\":\"" + filetype + "\"}";
        // 下载任务控制
        evsaVelSDK.SDKControl(91, Jstr);
        // A repeated start cancels the previous poller, so only one timer reports for this task.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timerTask = new TimerTask() {
            
            @Override
            public void run() {
                EvsaVelTaskState taskState = getStatus();
                // Any progress other than exactly 100 counts as still running and is reported with
                // taskId set to fileid.
                if (taskState.process != 100) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("taskId", fileid);
                    jsonObject.put("process", taskState.process);
                    jsonObject.put("bitRate", taskState.bitRate);
                    jsonObject.put("status",  taskState.status);
                    onTaskStatusChanged.OnTaskStatusChanged(jsonObject);
                } else {
                    // At 100, infocode 2 asks for the file's details, and the parsed reply is
                    // passed to onDownloadDone with result code 0.
                    String cText = "{\"infocode\":" + BRPPT_FILEINFO_PPTDETAILS + ",\"fileid\":\"" + fileid + "\"}";
                    // 下载信息查询
                    String resultStr = evsaVelSDK.SDKControl(92, cText);
                    JSONObject msg = new JSONObject(resultStr);
                    onTaskStatusChanged.onDownloadDone(new EvsaVelResult(0, "下载成功"), msg);

                    // The timer is cancelled from inside its own task, which java.util.Timer
                    // allows, so no further poll runs.
                    timer.cancel();
                    timer = null;

                    timerTask.cancel();
                    timerTask = null;

                }
            }
        };
        // The first poll runs after 1 s and then every intervalTime seconds, e.g. an interval of 2
        // polls at 1, 3 and 5 s; an interval of 0 or less makes Timer.schedule throw
        // IllegalArgumentException.
        timer.schedule(timerTask, 1000, intervalTime * 1000);
        return 0;
    }

    @Override
    public int cancel() {
        // The cancel command is sent even when no poll is running; the timer is stopped only if a
        // running one is still held.
        String Jstr = "{\"ctrlcode\":" + BRPPT_FILECTRL_CANCEL + ",\"fileid\":\"" + fileid + "\"}";
        evsaVelSDK.SDKControl(91, Jstr);
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
            timer.cancel();
            timer = null;
        }
        return 0;
    }

    @Override
    public EvsaVelTaskState getStatus() {
        EvsaVelTaskState taskState = new EvsaVelTaskState();
        // infocode 1 asks for the current download state of this fileid.
        String strInfoCode = "{\"infocode\":" + BRPPT_FILEINFO_DOWNLOAD_STATUS + ",\"fileid\":\"" + fileid + "\"}";
        String resultStr = evsaVelSDK.SDKControl(92, strInfoCode);
        JSONObject jsonObject = new JSONObject(resultStr);

        // progress and bitRate go through toFloat, and a missing status reads as 0 through optInt.
        taskState.process = EvsaVelConverterUtils.toFloat(jsonObject.opt("progress"));
        taskState.bitRate = EvsaVelConverterUtils.toFloat(jsonObject.opt("bitRate"));
        taskState.status  = jsonObject.optInt("status");
        return taskState;
    }

}
