/*
 * Holds the local camera list, the remote video views and video calls behind one shared object.
 * Each remote stream gets a SurfaceView added to the caller's layout, kept in a map under its user
 * and stream, and bound to the core's renderer. The user's audio and camera are then switched on.
 * Cancelling removes the view and switches both off. Call requests, replies and hang-ups are
 * single core calls, and the core's call callback is fanned out to every registered listener.
 */
package com.soltetra.evsavel.video;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.soltetra.evsavel.EvsaVelCoreSDK;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Local cameras, remote video views and video calls. Remote views are SurfaceViews placed into the
 * caller's layout and bound to the remote user's stream; calls and camera switches go through the
 * core, whose answers (error codes when no engine is present) are returned unchanged.
 */
public class EvsaVelVideo {

    /** How a remote stream is bound: by surface index, or mapped by user and stream. */
    public enum BindMode {
        Normal,
        MapRender
    }

    public static final int VIDEOCALL_REQUEST = 1;
    public static final int VIDEOCALL_REPLY = 2;
    public static final int VIDEOCALL_START = 3;
    public static final int VIDEOCALL_FINISH = 4;
    /** Reply codes for a refused and a withdrawn call. */
    public static final int VIDEOCALL_REJECT = 100104;
    public static final int VIDEOCALL_CANCEL = 100106;

    private static EvsaVelVideo sInstance;

    /**
     * Replaced as a whole by setVideoOpt; starts with EvsaVelVideoOpt's defaults.
     */
    private EvsaVelVideoOpt videoOpt = new EvsaVelVideoOpt();
    /**
     * Views keyed "userId#streamIndex"; for example user 12, stream 0 is "12#0". At most one view
     * exists per key.
     */
    private final Map<String, SurfaceView> remoteViews = new ConcurrentHashMap<>();
    /**
     * Copy-on-write, so listeners can be added or removed while a call event is being delivered.
     */
    private final CopyOnWriteArraySet<EvsaVelVideoCallEvent> callEvents = new CopyOnWriteArraySet<>();

    public static synchronized EvsaVelVideo getInstance() {
        if (sInstance == null) {
            sInstance = new EvsaVelVideo();
        }
        return sInstance;
    }

    public void initSensor(Context context) {
        EvsaVelCoreSDK.mSensorHelper.InitSensor(context);
    }

    /** The core's capture devices, or the device's own cameras when the core lists none. */
    public List<EvsaVelCamera> getCameras() {
        List<EvsaVelCamera> cameras = new ArrayList<>();
        // Core names take priority, and their list positions become the camera indexes.
        String[] names = EvsaVelCoreSDK.EnumVideoCapture();
        if (names != null && names.length > 0) {
            for (int i = 0; i < names.length; i++) {
                cameras.add(new EvsaVelCamera(names[i], i));
            }
            return cameras;
        }
        int count;
        try {
            // A failure reading the count leaves 0, so the method returns an empty list and does
            // not throw.
            count = Camera.getNumberOfCameras();
        } catch (RuntimeException e) {
            count = 0;
        }
        for (int i = 0; i < count; i++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            String facing = "Camera";
            try {
                Camera.getCameraInfo(i, info);
                // Example names: "0:Back Camera", "1:Front Camera"; a camera whose info cannot be
                // read keeps the label "Camera", as in "2:Camera".
                facing = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? "Front Camera" : "Back Camera";
            } catch (RuntimeException ignored) {
            }
            cameras.add(new EvsaVelCamera(i + ":" + facing, i));
        }
        return cameras;
    }

    /** Keeps the settings; the camera applies them the next time it opens. */
    public int setVideoOpt(EvsaVelVideoOpt opt) {
        // A null option keeps the current settings and returns -2.
        if (opt == null) return -2;
        videoOpt = opt;
        return 0;
    }

    public EvsaVelVideoOpt getVideoOpt() {
        return videoOpt;
    }

    // ---- remote video ----
    public int getRemoteVideoStream(int remoteUserId, ViewGroup layout, boolean mirrorMode) {
        // Every get overload goes to bind. The plain ones use stream 0 and the Ex ones pass
        // streamIndex. flags and json are never passed on, and the GL variants act the same as the
        // others.
        return bind(BindMode.Normal, remoteUserId, 0, layout, mirrorMode);
    }

    public int getRemoteVideoStream(BindMode bindMode, int remoteUserId, ViewGroup layout, boolean mirrorMode) {
        return bind(bindMode, remoteUserId, 0, layout, mirrorMode);
    }

    public int getRemoteVideoStreamGL(BindMode bindMode, int remoteUserId, ViewGroup layout, boolean mirrorMode) {
        return bind(bindMode, remoteUserId, 0, layout, mirrorMode);
    }

    public int getVirtualRemoteVideoStream(int remoteUserId, ViewGroup layout, boolean mirrorMode) {
        return bind(BindMode.Normal, remoteUserId, 0, layout, mirrorMode);
    }

    public int getRemoteVideoStreamEx(int remoteUserId, int streamIndex, int flags, String json, ViewGroup layout, boolean mirrorMode) {
        return bind(BindMode.Normal, remoteUserId, streamIndex, layout, mirrorMode);
    }

    public int getRemoteVideoStreamEx(BindMode bindMode, int remoteUserId, int streamIndex, int flags, String json, ViewGroup layout, boolean mirrorMode) {
        return bind(bindMode, remoteUserId, streamIndex, layout, mirrorMode);
    }

    public int getRemoteVideoStreamExGL(BindMode bindMode, int remoteUserId, int streamIndex, int flags, String json, ViewGroup layout, boolean mirrorMode) {
        return bind(bindMode, remoteUserId, streamIndex, layout, mirrorMode);
    }

    public void cancelRemoteVideoStream(int remoteUserId, int index) {
        // The cancel overloads ignore BindMode, flags and json; only the user and index pick the
        // view.
        unbind(remoteUserId, index);
    }

    public void cancelRemoteVideoStream(BindMode bindMode, int remoteUserId, int index) {
        unbind(remoteUserId, index);
    }

    public void cancelRemoteVideoStreamGL(BindMode bindMode, int remoteUserId, int index) {
        unbind(remoteUserId, index);
    }

    public void cancelRemoteVideoStreamEx(int remoteUserId, int streamIndex, int flags, String json) {
        unbind(remoteUserId, streamIndex);
    }

    public void cancelRemoteVideoStreamEx(BindMode bindMode, int remoteUserId, int streamIndex, int flags, String json) {
        unbind(remoteUserId, streamIndex);
    }

    public void cancelRemoteVideoStreamExGL(BindMode bindMode, int remoteUserId, int streamIndex, int flags, String json) {
        unbind(remoteUserId, streamIndex);
    }

    private int bind(BindMode mode, int userId, int streamIndex, ViewGroup layout, boolean mirrorMode) {
        // Returns -2 for a missing layout before anything is unbound or added.
        if (layout == null) return -2;
        // Unbinding first makes a repeated bind replace the old view and restart the stream, so
        // surfaces do not stack.
        unbind(userId, streamIndex);
        SurfaceView view = new SurfaceView(layout.getContext());
        if (mirrorMode) view.setScaleX(-1f);
        layout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Stored before binding, so a later unbind finds and removes this view.
        remoteViews.put(userId + "#" + streamIndex, view);
        // MapRender binds by user and stream. Normal binds a surface index and then points that
        // index at the user.
        if (mode == BindMode.MapRender) {
            EvsaVelCoreSDK.mVideoHelper.bindVideo2(userId, streamIndex, view.getHolder());
        } else {
            int index = EvsaVelCoreSDK.mVideoHelper.bindVideo(view.getHolder());
            EvsaVelCoreSDK.mVideoHelper.SetVideoUser(index, userId);
        }
        // Audio is switched on as well, but only the camera call's result is returned.
        EvsaVelCoreSDK.UserSpeakControlEx(userId, 1, streamIndex, 0, "");
        return EvsaVelCoreSDK.UserCameraControlEx(userId, 1, streamIndex, 0, "");
    }

    private void unbind(int userId, int streamIndex) {
        // An unknown key returns here with no core call, so cancelling twice is harmless.
        SurfaceView view = remoteViews.remove(userId + "#" + streamIndex);
        if (view == null) return;
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        EvsaVelCoreSDK.UserSpeakControlEx(userId, 0, streamIndex, 0, "");
        EvsaVelCoreSDK.UserCameraControlEx(userId, 0, streamIndex, 0, "");
    }

    // ---- video calls ----
    public int requestVideoCall(int userId, String msg) {
        // A null message is sent as ""; the same rule holds for every call method below.
        return EvsaVelCoreSDK.VideoCallControl(VIDEOCALL_REQUEST, userId, 0, 0, 0, msg == null ? "" : msg);
    }

    public int acceptVideoCall(int userId) {
        return acceptVideoCall(userId, "");
    }

    public int acceptVideoCall(int userId, String msg) {
        // Accepting is a REPLY with error code 0.
        return EvsaVelCoreSDK.VideoCallControl(VIDEOCALL_REPLY, userId, 0, 0, 0, msg == null ? "" : msg);
    }

    public int rejectVideoCall(int userId) {
        return rejectVideoCall(userId, "");
    }

    public int rejectVideoCall(int userId, String msg) {
        // Rejecting is the same REPLY carrying VIDEOCALL_REJECT; cancelVideoCall does the same
        // with VIDEOCALL_CANCEL.
        return EvsaVelCoreSDK.VideoCallControl(VIDEOCALL_REPLY, userId, VIDEOCALL_REJECT, 0, 0, msg == null ? "" : msg);
    }

    public int hungupVideoCall(int userId) {
        return hungupVideoCall(userId, "");
    }

    public int hungupVideoCall(int userId, String msg) {
        // Ending a call uses the FINISH type, not a REPLY.
        return EvsaVelCoreSDK.VideoCallControl(VIDEOCALL_FINISH, userId, 0, 0, 0, msg == null ? "" : msg);
    }

    public int cancelVideoCall(int userId) {
        return cancelVideoCall(userId, "");
    }

    public int cancelVideoCall(int userId, String msg) {
        return EvsaVelCoreSDK.VideoCallControl(VIDEOCALL_REPLY, userId, VIDEOCALL_CANCEL, 0, 0, msg == null ? "" : msg);
    }

    public void registerVideoCallEvent(EvsaVelVideoCallEvent event) {
        if (event != null) callEvents.add(event);
    }

    public void unregisterVideoCallEvent(EvsaVelVideoCallEvent event) {
        if (event != null) callEvents.remove(event);
    }

    /** Core callback: passes the call event to every registered listener. */
    public void OnEvsaVelVideoCallEvent(int eventType, int userId, int errorCode, int flags, int param, String userStr) {
        // Listeners are called in registration order with the core's values unchanged.
        for (EvsaVelVideoCallEvent event : callEvents) {
            event.onVideoCallEvent(eventType, userId, errorCode, flags, param, userStr);
        }
    }
}
