package com.soltetra.evsavel.record;

import com.soltetra.evsavel.EvsaVelCoreSDK;
import com.soltetra.evsavel.main.EvsaVelResult;
import com.soltetra.evsavel.util.EvsaVelErrorMsg;
import com.soltetra.evsavel.util.json.JSONObject;

/**
 * One snapshot request: asks the core to capture a stream into a file and reports the file (or
 * the error) to the caller's event. A request the core refuses is reported at once.
 */
public class EvsaVelSnapshot {

    /** Core control code for a snapshot request. */
    private static final int CTRL_SNAPSHOT = 20;

    private EvsaVelSnapshotEvent event;
    private EvsaVelSnapshotOpt opt;

    public int takeSnapShot(EvsaVelSnapshotOpt opt, EvsaVelSnapshotEvent event) {
        this.opt = opt;
        this.event = event;
        if (opt == null) {
            report(100701, "", "");
            return 100701;
        }
        if (opt.getLocalFilePath() != null) {
            EvsaVelCoreSDK.SetSDKOptionString(13, opt.getLocalFilePath());
        }
        JSONObject request = new JSONObject();
        request.put("userid", opt.getUserId());
        request.put("streamindex", opt.getStreamIdx());
        request.put("filename", opt.getFileName() == null ? "" : opt.getFileName());
        int code;
        try {
            code = new JSONObject(EvsaVelCoreSDK.SDKControl(CTRL_SNAPSHOT, request.toString())).optInt("errorcode", -1);
        } catch (Exception e) {
            code = -1;
        }
        if (code != 0) {
            report(code, "", "");
        }
        return code;
    }

    /** Core callback with the captured file. */
    public void OnEvsaVelSnapshotEvent(int dwUserId, int dwErrorCode, String fileName, int dwFlags, int dwParam, String userStr) {
        report(dwErrorCode, fileName, userStr);
    }

    private void report(int errorCode, String filePath, String userStr) {
        if (event == null) return;
        JSONObject data = new JSONObject();
        data.put("filePath", filePath == null ? "" : filePath);
        data.put("userId", opt == null ? -1 : opt.getUserId());
        data.put("userStr", userStr == null ? "" : userStr);
        event.onSnapshotDone(new EvsaVelResult(errorCode, EvsaVelErrorMsg.getErrorMsg(errorCode)), data);
    }
}
