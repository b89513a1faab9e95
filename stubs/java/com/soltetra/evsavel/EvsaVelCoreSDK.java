// Stand-in for the video meeting SDK's native core (not served by any registry): only the members this app calls.
package com.soltetra.evsavel;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * The meeting core. No engine is present: it connects nowhere, every control call answers
 * {@link #ERROR_NOT_AVAILABLE}, queries answer empty values, and options are only kept in memory
 * so what was set can be read back.
 */
public class EvsaVelCoreSDK {
    /** Returned by every call that would need the native core. */
    public static final int ERROR_NOT_AVAILABLE = -1;
    private static final String TAG = "EvsaVelCoreSDK";
    private static final EvsaVelCoreSDK INSTANCE = new EvsaVelCoreSDK();
    private static final Map<Integer, Integer> INT_OPTIONS = new HashMap<>();
    private static final Map<Integer, String> STRING_OPTIONS = new HashMap<>();

    public static final AudioHelper mAudioHelper = new AudioHelper();
    public static SensorHelper mSensorHelper = new SensorHelper();

    /** Binds render surfaces to users' video; without an engine nothing is drawn. */
    public static class VideoHelper {
        private final Map<Integer, Integer> indexUser = new HashMap<>();
        private int nextIndex;

        /** Returns the index the surface is kept under. */
        public synchronized int bindVideo(android.view.SurfaceHolder holder) {
            return nextIndex++;
        }

        public synchronized void bindVideo2(int userId, int streamIndex, android.view.SurfaceHolder holder) {
        }

        public synchronized void SetVideoUser(int index, int userId) {
            indexUser.put(index, userId);
        }

        public synchronized void UnBindVideo(int index) {
            indexUser.remove(index);
        }

        public void setMaxCutScale(int userId, float scale) {
        }

        public void setMaxCutScaleEx(int userId, int streamIndex, float scale) {
        }
    }

    public static final VideoHelper mVideoHelper = new VideoHelper();

    // ---- local camera ----
    public static String[] EnumVideoCapture() { return new String[0]; }
    public static int SelectVideoCapture(String name) { return ERROR_NOT_AVAILABLE; }
    public static String GetCurVideoCapture() { return ""; }
    public static int UserCameraControl(int userId, int open) { return ERROR_NOT_AVAILABLE; }
    public static int UserCameraControlEx(int userId, int open, int streamIndex, int flags, String json) { return ERROR_NOT_AVAILABLE; }
    public static int GetCameraState(int userId) { return 0; }
    /** Ids of the users online in the room: none without an engine. */
    public static int[] GetOnlineUser() { return new int[0]; }
    /** Size of a user's video: 0 while no video arrives. */
    public static int GetUserVideoWidth(int userId) { return 0; }
    public static int GetUserVideoHeight(int userId) { return 0; }
    /** Places a user's video on a surface. */
    public static int SetVideoPos(int userId, android.view.Surface surface, int left, int top, int right, int bottom) { return ERROR_NOT_AVAILABLE; }

    /** Local camera driven by Android's camera API; without an engine no camera is opened. */
    public static class CameraHelper implements android.view.SurfaceHolder.Callback {
        public final int CAMERA_FACING_BACK = 0;
        public final int CAMERA_FACING_FRONT = 1;

        public int GetCameraNumber() { return 0; }
        public void SelectVideoCapture(int facing) { }

        @Override
        public void surfaceCreated(android.view.SurfaceHolder holder) { }

        @Override
        public void surfaceChanged(android.view.SurfaceHolder holder, int format, int width, int height) { }

        @Override
        public void surfaceDestroyed(android.view.SurfaceHolder holder) { }
    }

    public static final CameraHelper mCameraHelper = new CameraHelper();

    // ---- server link, room, text ----
    public static int Connect(String serverIp, int port) { return ERROR_NOT_AVAILABLE; }
    public static int Login(String userName, String password, int flags) { return ERROR_NOT_AVAILABLE; }
    public static int EnterRoomEx(String roomName, String password) { return ERROR_NOT_AVAILABLE; }
    public static int LeaveRoom(int roomId) { return 0; }
    public static int SendTextMessage(int targetUserId, int secret, String message) { return ERROR_NOT_AVAILABLE; }
    public static int VideoCallControl(int eventType, int userId, int errorCode, int flags, int param, String userStr) { return ERROR_NOT_AVAILABLE; }

    private static EvsaVelBaseEvent baseEvent;
    private static EvsaVelCoreSDKEvent coreSDKEvent;
    private static EvsaVelDataEncDecEvent dataEncDecEvent;
    private static EvsaVelObjectEvent objectEvent;
    private static EvsaVelPrivateChatEvent privateChatEvent;
    private static EvsaVelRecordEvent recordEvent;
    private static EvsaVelStateChgEvent stateChgEvent;
    private static EvsaVelTextMsgEvent textMsgEvent;
    private static EvsaVelTransDataEvent transDataEvent;
    private static EvsaVelUserInfoEvent userInfoEvent;
    private static EvsaVelVideoCallEvent videoCallEvent;
    private static EvsaVelStreamCallBack streamCallBack;

    public static EvsaVelCoreSDK getInstance(Context context) {
        return INSTANCE;
    }

    public static EvsaVelCoreSDK getInstance() {
        return INSTANCE;
    }

    /** Microphone hold switch used while media plays. */
    public static class AudioHelper {
        private boolean micHold;
        private Context context;

        public void SetMicHold(boolean hold) {
            micHold = hold;
        }

        public boolean IsMicHold() {
            return micHold;
        }

        public void SetContext(Context context) {
            this.context = context;
        }
    }

    /** Orientation sensor helper; without an engine nothing is registered. */
    public static class SensorHelper {
        public void InitSensor(Context context) {
        }

        public void DestroySensor() {
        }
    }

    // ---- lifecycle ----
    public static int InitSDK(int osVersion, int flags) {
        return ERROR_NOT_AVAILABLE;
    }

    public static int Release() {
        return 0;
    }

    public static int Logout() {
        return 0;
    }

    public static void Log(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static int GetSDKMainVersion() {
        return 0;
    }

    public static int GetSDKSubVersion() {
        return 0;
    }

    public static String GetSDKBuildTime() {
        return "";
    }

    // ---- options ----
    public static int SetSDKOptionInt(int option, int value) {
        INT_OPTIONS.put(option, value);
        return 0;
    }

    public static int GetSDKOptionInt(int option) {
        Integer v = INT_OPTIONS.get(option);
        return v == null ? 0 : v;
    }

    public static int SetSDKOptionString(int option, String value) {
        STRING_OPTIONS.put(option, value);
        return 0;
    }

    public static String GetSDKOptionString(int option) {
        String v = STRING_OPTIONS.get(option);
        return v == null ? "" : v;
    }

    /** Generic control call: answers a JSON error, as no core is there to act. */
    public static String SDKControl(int ctrlCode, String json) {
        return "{\"errorcode\":" + ERROR_NOT_AVAILABLE + "}";
    }

    // ---- event registration ----
    public static void SetBaseEvent(EvsaVelBaseEvent e) { baseEvent = e; }
    public static void SetCoreSDKEvent(EvsaVelCoreSDKEvent e) { coreSDKEvent = e; }
    public static void SetDataEncDecEvent(EvsaVelDataEncDecEvent e) { dataEncDecEvent = e; }
    public static void SetObjectEvent(EvsaVelObjectEvent e) { objectEvent = e; }
    public static void SetPrivateChatEvent(EvsaVelPrivateChatEvent e) { privateChatEvent = e; }
    public static void SetRecordSnapShotEvent(EvsaVelRecordEvent e) { recordEvent = e; }
    public static void SetStateChgEvent(EvsaVelStateChgEvent e) { stateChgEvent = e; }
    public static void SetTextMessageEvent(EvsaVelTextMsgEvent e) { textMsgEvent = e; }
    public static void SetTransDataEvent(EvsaVelTransDataEvent e) { transDataEvent = e; }
    public static void SetUserInfoEvent(EvsaVelUserInfoEvent e) { userInfoEvent = e; }
    public static void SetVideoCallEvent(EvsaVelVideoCallEvent e) { videoCallEvent = e; }
    public static void SetMediaCallBackEvent(EvsaVelStreamCallBack e) { streamCallBack = e; }

    /** Drops a registered callback, whichever kind it is. */
    public static void removeEvent(Object e) {
        if (e == null) {
            return;
        }
        if (e == baseEvent) baseEvent = null;
        if (e == coreSDKEvent) coreSDKEvent = null;
        if (e == dataEncDecEvent) dataEncDecEvent = null;
        if (e == objectEvent) objectEvent = null;
        if (e == privateChatEvent) privateChatEvent = null;
        if (e == recordEvent) recordEvent = null;
        if (e == stateChgEvent) stateChgEvent = null;
        if (e == textMsgEvent) textMsgEvent = null;
        if (e == transDataEvent) transDataEvent = null;
        if (e == userInfoEvent) userInfoEvent = null;
        if (e == videoCallEvent) videoCallEvent = null;
        if (e == streamCallBack) streamCallBack = null;
    }

    /** The registered base event (null when none). */
    public static EvsaVelBaseEvent getBaseEvent() {
        return baseEvent;
    }

    // ---- users, audio, video ----
    public static String GetUserName(int userId) { return ""; }
    public static String GetUserIPAddr(int userId) { return ""; }
    public static int QueryUserStateInt(int userId, int infoName) { return 0; }
    public static String QueryUserStateString(int userId, int infoName) { return ""; }
    public static int UserSpeakControl(int userId, int open) { return ERROR_NOT_AVAILABLE; }
    public static int UserSpeakControlEx(int userId, int open, int streamIndex, int flags, String json) { return ERROR_NOT_AVAILABLE; }
    public static int GetSpeakState(int userId) { return 0; }
    public static String[] EnumAudioCapture() { return new String[0]; }
    public static String GetCurAudioCapture() { return ""; }
    public static int SelectAudioCapture(String name) { return ERROR_NOT_AVAILABLE; }
    public static int GetUserStreamInfoInt(int userId, int streamIndex, int infoName) { return 0; }
    public static int SetUserStreamInfoInt(int userId, int streamIndex, int infoName, int value) { return ERROR_NOT_AVAILABLE; }
    public static int SetInputVideoFormatEx(int streamIndex, int codecId, int pixFmt, int width, int height, int fps, int flags) { return ERROR_NOT_AVAILABLE; }
    public static int InputVideoDataEx(int streamIndex, byte[] data, int len, int timestamp, int flags) { return ERROR_NOT_AVAILABLE; }

    // ---- objects (queues, areas) ----
    public static int ObjectControl(int objectType, int objectId, int ctrlCode, int p1, int p2, int p3, int p4, String str) { return ERROR_NOT_AVAILABLE; }
    public static int ObjectGetIntValue(int objectType, int objectId, int infoName) { return 0; }
    public static String ObjectGetStringValue(int objectType, int objectId, int infoName) { return ""; }
    public static int ObjectSetIntValue(int objectType, int objectId, int infoName, int value) { return ERROR_NOT_AVAILABLE; }
    public static int ObjectSetStringValue(int objectType, int objectId, int infoName, String value) { return ERROR_NOT_AVAILABLE; }
    public static int[] ObjectGetIdList(int objectType) { return new int[0]; }

    // ---- transfer ----
    public static int TransBuffer(int userId, byte[] buf, int len) { return ERROR_NOT_AVAILABLE; }
    public static int TransBufferEx(int userId, byte[] buf, int len, int wParam, int lParam, int flags, EvsaVelOutParam out) { return ERROR_NOT_AVAILABLE; }
    public static int TransFile(int userId, String path, int wParam, int lParam, int flags, EvsaVelOutParam out) { return ERROR_NOT_AVAILABLE; }
    public static int TransFileEx(String taskGuid, int userId, String path, int flags, String json) { return ERROR_NOT_AVAILABLE; }
    public static int CancelTransTask(int userId, int taskId) { return ERROR_NOT_AVAILABLE; }
    public static int CancelTransTaskEx(String taskGuid, int flags, int errorCode) { return ERROR_NOT_AVAILABLE; }
    public static int QueryTransTaskInfo(int userId, int taskId, int infoName, EvsaVelOutParam out) { return ERROR_NOT_AVAILABLE; }
    public static int QueryTransTaskInfoEx(String taskGuid, int infoName, EvsaVelOutParam out) { return ERROR_NOT_AVAILABLE; }

    // ---- recording, media streams ----
    public static int StreamRecordCtrlEx(int userId, int start, int flags, int param, String json) { return ERROR_NOT_AVAILABLE; }
    public static int StreamPlayInit(String taskGuid, String path, int flags, String json) { return ERROR_NOT_AVAILABLE; }
    public static int StreamPlayControl(String taskGuid, int ctrl, int param, int flags, String json) { return ERROR_NOT_AVAILABLE; }
    public static int StreamPlayDestroy(String taskGuid, int flags) { return 0; }
    public static String StreamPlayGetInfo(String taskGuid, int infoName) { return ""; }
}
