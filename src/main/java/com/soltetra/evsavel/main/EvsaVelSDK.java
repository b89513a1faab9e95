/*
 * Exposes rooms, calls, remote audio and video, recording, snapshots, file and buffer transfer,
 * queues, screen sharing, AI robots and audio or video plugin settings through one object that
 * mostly forwards to helper singletons. Setup runs getInstance and then sdkInit, which starts
 * logging, attaches one listener object per core callback family and creates the login helper.
 * Core callbacks then come back through the listeners built in registerEvent, which read the same
 * module fields that the public methods fill. Many fields therefore do two jobs: a call such as
 * enterRoom, requestVideoCall, initQueueOpt or startRecord performs an action and also decides
 * which module later receives the matching callbacks. Listener sets and single-slot handlers fill
 * the gaps for events that have no owning module. release detaches everything and clears the
 * static instance, so the next getInstance builds a fresh object and core.
 */
package com.soltetra.evsavel.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.soltetra.evsavel.EvsaVelBaseEvent;
import com.soltetra.evsavel.EvsaVelCoreSDK;
import com.soltetra.evsavel.EvsaVelCoreSDKEvent;
import com.soltetra.evsavel.EvsaVelDataEncDecEvent;
import com.soltetra.evsavel.EvsaVelObjectEvent;
import com.soltetra.evsavel.EvsaVelOutParam;
import com.soltetra.evsavel.EvsaVelPrivateChatEvent;
import com.soltetra.evsavel.EvsaVelRecordEvent;
import com.soltetra.evsavel.EvsaVelShareScreenHelper;
import com.soltetra.evsavel.EvsaVelStateChgEvent;
import com.soltetra.evsavel.EvsaVelStreamCallBack;
import com.soltetra.evsavel.EvsaVelTextMsgEvent;
import com.soltetra.evsavel.EvsaVelTransDataEvent;
import com.soltetra.evsavel.EvsaVelUserInfoEvent;
import com.soltetra.evsavel.EvsaVelVideoCallEvent;
import com.soltetra.evsavel.ai.EvsaVelAI;
import com.soltetra.evsavel.ai.EvsaVelAIEvent;
import com.soltetra.evsavel.ai.EvsaVelAIRobot;
import com.soltetra.evsavel.ai.newai.EvsaVelAINewRobot;
import com.soltetra.evsavel.detachableservice.EvsaVelHandleDetachableService;
import com.soltetra.evsavel.login.EvsaVelLogin;
import com.soltetra.evsavel.microphone.EvsaVelAudioOpt;
import com.soltetra.evsavel.microphone.EvsaVelMicrophone;
import com.soltetra.evsavel.pptcontrol.EvsaVelMediaPlayer;
import com.soltetra.evsavel.queue.EvsaVelCancelQueuingEvent;
import com.soltetra.evsavel.queue.EvsaVelEnterAreaEvent;
import com.soltetra.evsavel.queue.EvsaVelEnterQueueEvent;
import com.soltetra.evsavel.queue.EvsaVelLeaveAreaEvent;
import com.soltetra.evsavel.queue.EvsaVelQueue;
import com.soltetra.evsavel.queue.EvsaVelQueueChangeEvent;
import com.soltetra.evsavel.queue.EvsaVelQueueConfigOpt;
import com.soltetra.evsavel.queue.EvsaVelQueueOpt;
import com.soltetra.evsavel.queue.EvsaVelServiceCtrlEvent;
import com.soltetra.evsavel.queue.EvsaVelSyncAreasEvent;
import com.soltetra.evsavel.record.EvsaVelRecord;
import com.soltetra.evsavel.record.EvsaVelRecordNotifyEvent;
import com.soltetra.evsavel.record.EvsaVelRecordOpt;
import com.soltetra.evsavel.record.EvsaVelRecordTag;
import com.soltetra.evsavel.record.EvsaVelRecordTagOpt;
import com.soltetra.evsavel.record.EvsaVelSnapshot;
import com.soltetra.evsavel.record.EvsaVelSnapshotEvent;
import com.soltetra.evsavel.record.EvsaVelSnapshotOpt;
import com.soltetra.evsavel.remotecontrol.EvsaVelRemoteControlEvent;
import com.soltetra.evsavel.room.EvsaVelRoom;
import com.soltetra.evsavel.room.EvsaVelRoomEvent;
import com.soltetra.evsavel.signature.EvsaVelSignature;
import com.soltetra.evsavel.transfer.EvsaVelBusinessTransfer;
import com.soltetra.evsavel.transfer.EvsaVelFileOpt;
import com.soltetra.evsavel.transfer.EvsaVelFileReceivedEvent;
import com.soltetra.evsavel.transfer.EvsaVelFileTransferEvent;
import com.soltetra.evsavel.transfer.EvsaVelFileUploadEvent;
import com.soltetra.evsavel.transfer.EvsaVelFileUploadOpt;
import com.soltetra.evsavel.transfer.EvsaVelReceiveBufferEvent;
import com.soltetra.evsavel.transfer.EvsaVelServiceBusinessTransfer;
import com.soltetra.evsavel.transfer.EvsaVelTask;
import com.soltetra.evsavel.transfer.EvsaVelTaskStatusChangedEvent;
import com.soltetra.evsavel.transfer.EvsaVelTransBuffer;
import com.soltetra.evsavel.transfer.EvsaVelTransBufferReceivedEvent;
import com.soltetra.evsavel.transfer.EvsaVelTransfer;
import com.soltetra.evsavel.transfer.BusinessTransferCallBack;
import com.soltetra.evsavel.util.EvsaVelErrorMsg;
import com.soltetra.evsavel.util.json.JSONException;
import com.soltetra.evsavel.util.json.JSONObject;
import com.soltetra.evsavel.video.EvsaVelCamera;
import com.soltetra.evsavel.video.EvsaVelVideo;
import com.soltetra.evsavel.video.EvsaVelVideoOpt;
import com.soltetra.evsavel.video.OpenCameraEvent;
import com.soltetra.evsavel.videomeeting.EvsaVelMeetingEvent;
import com.soltetra.evsavel.whiteboard.EvsaVelScreenShotEvent;
import com.soltetra.evsavel.whiteboard.EvsaVelScreenShotHelper;
import com.soltetra.evsavel.whiteboard.EvsaVelWhiteBoardCoreEvent;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Facade over EvsaVelCoreSDK and its helper modules. It keeps a single process-wide instance,
 * routes every core callback to the module or listener set that owns it, and holds the login
 * state. Most helper fields are null until the matching init or get method has run. Until then,
 * calls that need them log an error and return null, -1, -2 or 0 instead of throwing.
 */
public class EvsaVelSDK
{
    private String					SDKVersion					= "Android SDK Build Time 2024-04-02 -core- V9.5.0_r11342";

    private String					TAG							= null;
    private	EvsaVelInitOpt			initOpt;
    /**
     * Stays 0 until OnEvsaVelLoginMessage stores the id reported by the core. It is then passed to
     * getRoomUsers and initQueueOpt and compared with the userid of session-keep events. It is
     * overwritten even when the login error code is nonzero.
     */
    public int 						myUserid;
    /**
     * True only after a login callback with error code 0. A failed login, a link-close callback
     * and release all set it back to false.
     */
    public boolean 					mLoginState;
    /**
     * Copied from the init options in sdkInit and not changed anywhere else in this class.
     */
    public String					mLoginAppid;
    private EvsaVelSignature		mEvsaVelSignature;
    /**
     * Created in the constructor and cleared by release. Methods that read this field return -1 or
     * null once it is null. The audio and video plugin setters call
     * EvsaVelCoreSDK.getInstance(null) instead, so this null check does not apply to them.
     */
    private EvsaVelCoreSDK			mEvsaVelCoreSDK;
    /**
     * Created by sdkInit right after the listeners are attached. While it is null, the connect and
     * login callbacks do nothing at all; they do not even update myUserid or mLoginState.
     */
    private EvsaVelLogin 			mLogin;
    /**
     * Set by enterRoom and cleared by leaveRoom and release. The enter-room, online-user,
     * user-at-room, link-close and text-message callbacks reach the room helper only while it is
     * set.
     */
    private EvsaVelRoom 			mRoom;
    /**
     * Filled from EvsaVelVideo.getInstance by every stream, camera, call and video-call-listener
     * method. The cancel-stream methods and the video-call callback both need one of those methods
     * to have run first.
     */
    private EvsaVelVideo 			mVideo;
    /**
     * Set only by initQueueOpt. Until then every queue method just logs, or returns 0, null or an
     * empty object. Object and link-close callbacks also skip the queue until it is set.
     */
    private EvsaVelQueue 			queue;
    private EvsaVelRecordOpt		recordOpt;
    private EvsaVelSDKOption		sdkOpt;
    private EvsaVelFileOpt			fileOpt;
    private EvsaVelAudioOpt 		audioOpt;
    /**
     * Built once by initFileOpt. Every file task method, the file-received registration, the
     * forwarding of core event type 12 and the link-close forwarding need it.
     */
    private EvsaVelTransfer			transfer;
    private EvsaVelTransBuffer		transbuffer;
    private EvsaVelRecordTag		recordTag;
    /**
     * Replaced by each startRecord call. Record-status events, record callbacks, segment calls and
     * completeRecord all use the newest recorder. Completing a recording does not clear the field.
     */
    private EvsaVelRecord			recordUtils;
    /**
     * Replaced by each takeSnapShot call. Only the helper from the latest call receives
     * OnEvsaVelSnapShotEvent.
     */
    private EvsaVelSnapshot			snapshot;
    /**
     * Filled from EvsaVelBusinessTransfer.getInstance by the business-transfer methods and cleared
     * by release. Core event type 100 is forwarded to it only while it is set.
     */
    private EvsaVelBusinessTransfer mEvsaVelBusinessTransfer;
    private EvsaVelServiceBusinessTransfer mEvsaVelServiceBusinessTransfer;
	/**
	 * Set only by the three-argument startRecord and read for core event type 13. A local-mode
	 * call returns before it is assigned, so the earlier listener stays.
	 */
	private EvsaVelRecordNotifyEvent mEvsaVelRecordNotifyEvent;
	/**
	 * These are single-slot handlers, not sets. Setting one replaces the previous handler, and the
	 * matching remove method nulls it, after which core events of its type are dropped.
	 */
	private EvsaVelHandleDetachableService evsaVelHandleDetachableService;
	private EvsaVelMeetingEvent evsaVelMeetingEvent;
	private EvsaVelWhiteBoardCoreEvent evsaVelWhiteBoardCoreEvent;
	private EvsaVelRemoteControlEvent evsaVelRemoteControlEvent;
	/**
	 * Selects which EvsaVelTransBuffer receive method handles incoming buffers. Only setPlatform
	 * changes it, and the buffer callbacks read it on every buffer.
	 */
	private PlatformEnum.PlatformType mPlatformType = PlatformEnum.PlatformType.PLATFORM_ELSE;
	/**
	 * These are static so they can be set before getInstance. initLogSystem reads them at each
	 * sdkInit, so a later change takes effect only at the next sdkInit.
	 */
	private static boolean log2File = true;
	private static boolean isLog2Console = true;
	private static String logPath;
	/**
	 * Per-user name cache filled by getUserInfo. Entries are only added, never removed, so a name
	 * fetched once is returned for the life of this instance even if the core later reports a
	 * different one.
	 */
	private HashMap<Integer, String> name = new HashMap<>();
	/**
	 * Copied from the record options when recording starts. It is pushed to EvsaVelAI then and
	 * again before every AI event, so the AI side follows the last value set here.
	 */
	private boolean tagFlag = false;

	public boolean isTagFlag() {
		return tagFlag;
	}

    /**
     * Listener sets for core events that registerEvent dispatches. CopyOnWriteArraySet ignores
     * duplicate registrations. Each loop walks a snapshot, so a listener can register or
     * unregister during dispatch without breaking the iteration.
     */
    private CopyOnWriteArraySet<EvsaVelDeviceInitEvent> mDeviceInitEventBox = new CopyOnWriteArraySet<EvsaVelDeviceInitEvent>();
    private CopyOnWriteArraySet<OpenCameraEvent> mOpenCameraEventBox = new CopyOnWriteArraySet<OpenCameraEvent>();
    private CopyOnWriteArraySet<EvsaVelLinkCloseEvent> mLinkCloseEventBox = new CopyOnWriteArraySet<EvsaVelLinkCloseEvent>();
    private CopyOnWriteArraySet<EvsaVelSessionKeepEvent> mSessionKeepEventBox = new CopyOnWriteArraySet<EvsaVelSessionKeepEvent>();
    private CopyOnWriteArraySet<EvsaVelNetworkMonitorEvent> mNetworkMonitorEventBox = new CopyOnWriteArraySet<EvsaVelNetworkMonitorEvent>();
    private CopyOnWriteArraySet<EvsaVelPluginCallBackEvent> mPluginCallBackEventBox = new CopyOnWriteArraySet<EvsaVelPluginCallBackEvent>();
    private CopyOnWriteArraySet<EvsaVelRemoteStreamLoadEvent> mEvsaVelRemoteStreamLoadEventBoxes = new CopyOnWriteArraySet<EvsaVelRemoteStreamLoadEvent>();
    /**
     * volatile is required for the double-checked locking in getInstance: a thread that reads a
     * non-null value also sees the fully constructed object.
     */
    private volatile static EvsaVelSDK main;

	/**
	 * Static and created eagerly, so every instance shares it and release does not touch it. Share
	 * and screenshot flags set on it remain across an SDK release and a new getInstance.
	 */
	public static EvsaVelScreenShotHelper mScreenShotHelper = new EvsaVelScreenShotHelper();

	private EvsaVelBaseEvent mEvsaVelBaseEvent;
    private EvsaVelCoreSDKEvent mEvsaVelCoreSDKEvent;
    private EvsaVelDataEncDecEvent mEvsaVelDataEncDecEvent;
    private EvsaVelObjectEvent mEvsaVelObjectEvent;
    private EvsaVelPrivateChatEvent mEvsaVelPrivateChatEvent;
    private EvsaVelRecordEvent mEvsaVelRecordEvent;
    private EvsaVelStateChgEvent mEvsaVelStateChgEvent;
    private EvsaVelTextMsgEvent mEvsaVelTextMsgEvent;
    private EvsaVelTransDataEvent mEvsaVelTransDataEvent;
    private EvsaVelUserInfoEvent mEvsaVelUserInfoEvent;
    private EvsaVelVideoCallEvent mEvsaVelVideoCallEvent;
    private EvsaVelStreamCallBack mEvsaVelStreamCallBack;

    /**
     * Both constructors start the native core with the running API level, then write a banner and
     * the build and system info through option 135. They differ only in the Context handed to
     * EvsaVelCoreSDK.getInstance.
     */
    private EvsaVelSDK()
    {
        this.TAG = this.getClass().getPackage().getName();
        this.mEvsaVelCoreSDK = EvsaVelCoreSDK.getInstance(null);
        this.mEvsaVelCoreSDK.InitSDK(android.os.Build.VERSION.SDK_INT, 0);
        EvsaVelCoreSDK.SetSDKOptionString(135, "--------------------------- " +
                "New EvsaVelSDK Init Log ---------------------------");
        EvsaVelCoreSDK.SetSDKOptionString(135, this.SDKVersion + "\n" + EvsaVelGlobal.systemInfo);
    }

    private EvsaVelSDK(Context context)
    {
        this.TAG = this.getClass().getPackage().getName();
        this.mEvsaVelCoreSDK = EvsaVelCoreSDK.getInstance(context);
        this.mEvsaVelCoreSDK.InitSDK(android.os.Build.VERSION.SDK_INT, 0);
        EvsaVelCoreSDK.SetSDKOptionString(135, "--------------------------- " +
                "New EvsaVelSDK Init Log ---------------------------");
        EvsaVelCoreSDK.SetSDKOptionString(135, this.SDKVersion + "\n" + EvsaVelGlobal.systemInfo);
    }

    /**
     * Double-checked locking creates the instance only once, and the first caller decides which
     * constructor runs. After release sets main to null, the next call builds a new object and
     * initializes the core again.
     */
    public static EvsaVelSDK getInstance() {
        if (main == null) {
            synchronized (EvsaVelSDK.class) {
                if (main == null) {
                    main = new EvsaVelSDK();
                }
            }
        }
        return main;
    }

	/**
	 * When an instance already exists, the context argument has no effect, so whichever overload
	 * ran first fixed the Context that the core received.
	 */
	public static EvsaVelSDK getInstance(Context context) {
		if (main == null) {
			synchronized (EvsaVelSDK.class) {
				if (main == null) {
					main = new EvsaVelSDK(context);
				}
			}
		}
		return main;
	}

	/**
	 * Any previous journal is released first, so a second sdkInit starts from a fresh
	 * configuration instead of stacking outputs. Example: setLogPath("/data/x") gives the log file
	 * /data/x/EvsavelSdk.log. With no path set, the file goes to the external storage root.
	 */
	private void initLogSystem(){
		EvsaVelJournal.release();
		EvsaVelJournal.enable(true);
		EvsaVelJournal.LogConfig config = new EvsaVelJournal.LogConfig();
		config.isLog2Console = isLog2Console;
		config.isLog2File = log2File;
		if (logPath == null) {
			EvsaVelJournal.LogConfig.logFileName = Environment.getExternalStorageDirectory()+"/EvsavelSdk.log";
		}else {
			EvsaVelJournal.LogConfig.logFileName = logPath+"/EvsavelSdk.log";
		}
		EvsaVelJournal.initConfig(config);
	}

    /**
     *
     * @功能 初始化SDK
     * @param initOpt 初始化Option
     */
    public EvsaVelSDK sdkInit(EvsaVelInitOpt initOpt)
    {
    	// Logging is set up first so that the options dump on the next line goes to the new
    	// journal.
    	initLogSystem();
		EvsaVelJournal.info(initOpt.toStrInitOpt());
		this.initOpt = initOpt;
		this.mLoginAppid = initOpt.getAppId();
		// Attaches this instance's listeners to the core. From this point core callbacks run the
		// dispatch code in registerEvent, even if no module field is set yet.
		this.registerEvent();
		if (initOpt != null)
		{
			// The login helper gets the same options. The connect and login callbacks reach it
			// only after this line.
			mLogin = new EvsaVelLogin(initOpt);
		}else
		{
			EvsaVelJournal.error("initOpt = "+initOpt);
		}

		// Returns the static instance, which is this object whenever it was obtained through
		// getInstance.
		return main;
    }

    /**
     *
     * @功能 进入房间
     * @param roomId    房间ID
     * @param password  房间密码
     * @param CallbackEvent 进入房间回调
     */
    public void enterRoom(String roomId, String password, EvsaVelCallbackEvent CallbackEvent)
    {
		EvsaVelJournal.info("roomId = "+roomId+",password = ******,CallbackEvent = "+CallbackEvent);
		// The room helper is a singleton. Storing it in mRoom is what enables room callbacks,
		// sendMsg and getRoomUsers until leaveRoom.
		mRoom = EvsaVelRoom.getInstance();
		mRoom.enterRoom(roomId,password,CallbackEvent);
    }

    /**
     *
     * @功能 获取房间内的用户
     * @return List<Integer>
     */
    public List<Integer> getRoomUsers()
    {
		EvsaVelJournal.info("");
		if (mRoom != null)
		{
			// The own id is passed along, so the result depends on myUserid having been set by a
			// login callback.
			return mRoom.getRoomUsers(myUserid);
		}else {
			EvsaVelJournal.error("mRoom = "+mRoom+",desc = Not into the room!");
		}
		return null;
    }

    /**
     *
     * @功能 房间发送消息
     * @param msg   发送的消息内容
     * @param targetUsers 接收消息的ID列表
     */
    public void sendMsg(String msg, List<Integer> targetUsers)
    {
		EvsaVelJournal.info("msg="+msg+" | targetUsers="+targetUsers);
		if (mRoom != null)
		{
			mRoom.sendMsg(msg,targetUsers);
		}else {
			EvsaVelJournal.error("mRoom = "+mRoom+",desc = Not into the room!");
		}
    }

    /**
     *
     * @功能 离开房间
     */
	public void leaveRoom()
	{
		EvsaVelJournal.info("");
		if (mRoom != null)
		{
			// Clearing mRoom turns off room callbacks, sendMsg and getRoomUsers until the next
			// enterRoom.
			mRoom.leaveRoom();
			mRoom = null;
		}else {
			EvsaVelJournal.error("mRoom = "+mRoom+",desc = Not into the room!");
		}
	}

    /**
     *
     * @功能 释放资源
     */
	public void release()
	{
		// Teardown order matters. The sensor is stopped and the user logged out while the core is
		// still alive. The listeners are detached before Release so no callback reaches this
		// object during shutdown. removeEvent dereferences mEvsaVelCoreSDK, so the field is
		// cleared only after that.
		EvsaVelJournal.info("");
		// This is a static call made before the null check, so the marker line is written even
		// when the core instance is already gone.
		EvsaVelCoreSDK.SetSDKOptionString(135, "---------------------------" +
				" New EvsaVelSDK Release Log ---------------------------");
		if (mEvsaVelCoreSDK!=null)
		{
			if(mEvsaVelCoreSDK.mSensorHelper != null)
			{
				mEvsaVelCoreSDK.mSensorHelper.DestroySensor();
			}
			mEvsaVelCoreSDK.Logout();
			this.removeEvent();
			mEvsaVelCoreSDK.Release();
		}else {
			EvsaVelJournal.error("mEvsaVelCoreSDK = "+mEvsaVelCoreSDK);
		}

		// The login and room state are reset even when the core was already null. A repeated
		// release only logs the null core and repeats these assignments.
		mLoginState = false;
		mRoom = null;
		mEvsaVelCoreSDK = null;
		if (mEvsaVelBusinessTransfer != null)
		{
			mEvsaVelBusinessTransfer = null;
		}
		// The service transfer owns resources and is released. The plain business transfer is only
		// dropped, because its instance comes from EvsaVelBusinessTransfer.getInstance.
		if ( mEvsaVelServiceBusinessTransfer != null) {
			mEvsaVelServiceBusinessTransfer.release();
			mEvsaVelServiceBusinessTransfer = null;
		}
		if (mEvsaVelSignature != null)
		{
			mEvsaVelSignature.destorySignatureDialog();
			mEvsaVelSignature = null;
		}
		// The journal is released last so that the error lines above can still be written.
		EvsaVelJournal.release();
		// Clearing the static reference makes the next getInstance construct a new instance, with
		// a new core, empty listener sets and an empty name cache.
		main = null;
	}

    /**
     *
     * @功能 获取麦克风列表
     * @return List<EvsaVelMicrophone>
     */
    public List<EvsaVelMicrophone> getMicrophones()
    {
		EvsaVelJournal.info("");
		return EvsaVelMicrophone.getMicrophones();
    }

    /**
     *
     * @功能 获取麦克风列表
     * @param context Context
     * @return List<EvsaVelMicrophone>
     */
    public List<EvsaVelMicrophone> getMicrophones(Context context)
    {
		EvsaVelJournal.info("");
		return EvsaVelMicrophone.getMicrophones(context);
    }

    /**
     *
     * @功能 获取摄像头列表
     * @param context Context
     * @return List<EvsaVelCamera>
     */
	public List<EvsaVelCamera> getCameras(Context context)
	{
		EvsaVelJournal.info("context = "+context);
		// Each call fetches the video singleton again and initializes its sensor with the given
		// context before listing cameras. It also leaves mVideo set for the cancel methods.
		mVideo = EvsaVelVideo.getInstance();
		mVideo.initSensor(context);
		return mVideo.getCameras();
	}

    /**
     *
     * @功能 设置视频参数
     * @param videoopt 视频参数：Option
     * @return int
     */
    public int setVideoOpt(EvsaVelVideoOpt videoopt)
    {
		EvsaVelJournal.info(videoopt.toStrVideoOpt());
		// Goes straight to the singleton and does not set mVideo, so it does not enable call
		// callbacks or cancel methods.
		return EvsaVelVideo.getInstance().setVideoOpt(videoopt);
    }

    /**
     *
     * @功能 获取视频参数，返回的是当前视频参数
     * @return EvsaVelVideoOpt
     */
    public EvsaVelVideoOpt getVideoOpt()
    {
		EvsaVelJournal.info("");
		return EvsaVelVideo.getInstance().getVideoOpt();
    }

    /**
     *
     * @功能 获取对方的麦克风
     * @param remoteUserId 获取音频流的对方ID号
     * @return int
     */
    public int getRemoteAudioStream(int remoteUserId)
    {
		// Only the core is checked, not a room, so the request reaches UserSpeakControl with 1 as
		// soon as the core exists. cancelRemoteAudioStream sends 0 for the same user.
		if (mEvsaVelCoreSDK == null)
		{
			EvsaVelJournal.error("mEvsaVelCoreSDK = "+mEvsaVelCoreSDK);
			return -1;
		}
		EvsaVelJournal.info("remoteUserId="+remoteUserId);
		return mEvsaVelCoreSDK.UserSpeakControl(remoteUserId, 1);
    }

	/**
	 *
	 * @功能 获取对方的麦克风
	 * @param remoteUserId 获取音频流的对方ID号
	 * @param streamIndex 流索引值，用于标识不同的音视频流
	 * @return int
	 */
	public int getRemoteAudioStreamEx(int remoteUserId,int streamIndex)
	{
		if (mEvsaVelCoreSDK == null)
		{
			EvsaVelJournal.error("mEvsaVelCoreSDK = "+mEvsaVelCoreSDK);
			return -1;
		}
		EvsaVelJournal.info("remoteUserId="+remoteUserId);
		// The Ex form adds the stream index and passes a fixed 0 and an empty string for the two
		// trailing arguments. The cancel Ex form differs only in the 0 that follows the user id.
		return mEvsaVelCoreSDK.UserSpeakControlEx(remoteUserId, 1,streamIndex,0,"");
	}

    /**
     *
     * @功能 停止获取对方的麦克风
     * @param remoteUserId 停止获取音频的对方ID号
     * @return int
     */
    public int cancelRemoteAudioStream(int remoteUserId)
    {
		if (mEvsaVelCoreSDK == null)
		{
			EvsaVelJournal.error("mEvsaVelCoreSDK = "+mEvsaVelCoreSDK);
			return -1;
		}
		EvsaVelJournal.info("remoteUserId = "+remoteUserId);
		return mEvsaVelCoreSDK.UserSpeakControl(remoteUserId, 0);
    }

	/**
	 *
	 * @功能 停止获取对方的麦克风
	 * @param remoteUserId 停止获取音频的对方ID号
	 * @param streamIndex 流索引值，用于标识不同的音视频流
	 * @return int
	 */
	public int cancelRemoteAudioStreamEx(int remoteUserId,int streamIndex)
	{
		if (mEvsaVelCoreSDK == null)
		{
			EvsaVelJournal.error("mEvsaVelCoreSDK = "+mEvsaVelCoreSDK);
			return -1;
		}
		EvsaVelJournal.info("remoteUserId = "+remoteUserId);
		return mEvsaVelCoreSDK.UserSpeakControlEx(remoteUserId, 0,streamIndex,0,"");
	}

    /**
     *
     * @功能 获取对方摄像头视频(直接绑定控件)
     * @param context Context
     * @param remoteUserId  获取视频流的对方ID号
     * @param remoteLayout  显示视频的布局
     * @param mirrorMode    是否翻转显示
     * @return int
     */
    public int getRemoteVideoStream(Context context, int remoteUserId, ViewGroup remoteLayout, boolean mirrorMode)
    {
		EvsaVelJournal.info("context = "+context+",remoteUserId = "+remoteUserId+",remoteLayout = "+remoteLayout);
		// Each stream method fetches the singleton again and reinitializes its sensor with the
		// given context before binding the stream to remoteLayout. The int result comes back from
		// EvsaVelVideo unchanged.
		mVideo = EvsaVelVideo.getInstance();
		mVideo.initSensor(context);
		return mVideo.getRemoteVideoStream(remoteUserId, remoteLayout, mirrorMode);
    }


	/**
	 *
	 * @功能 获取对方摄像头视频(直接绑定控件)
	 * @param bindMode  绑定模式
	 * @param context Context
	 * @param remoteUserId  获取视频流的对方ID号
	 * @param remoteLayout  显示视频的布局
	 * @param mirrorMode    是否翻转显示
	 * @return int
	 */
	public int getRemoteVideoStream(EvsaVelVideo.BindMode bindMode, Context context, int remoteUserId, ViewGroup remoteLayout, boolean mirrorMode)
	{
		EvsaVelJournal.info("context = "+context+",remoteUserId = "+remoteUserId+",remoteLayout = "+remoteLayout);
		mVideo = EvsaVelVideo.getInstance();
		mVideo.initSensor(context);
		return mVideo.getRemoteVideoStream(bindMode, remoteUserId, remoteLayout, mirrorMode);
	}

	/**
	 *
	 * @功能 获取对方摄像头视频(直接绑定控件，GL)
	 * @param bindMode  绑定模式
	 * @param context Context
	 * @param remoteUserId  获取视频流的对方ID号
	 * @param remoteLayout  显示视频的布局
	 * @param mirrorMode    是否翻转显示
	 * @return int
	 */
	public int getRemoteVideoStreamGL(EvsaVelVideo.BindMode bindMode, Context context, int remoteUserId, ViewGroup remoteLayout, boolean mirrorMode)
	{
		EvsaVelJournal.info("context = "+context+",remoteUserId = "+remoteUserId+",remoteLayout = "+remoteLayout);
		mVideo = EvsaVelVideo.getInstance();
		mVideo.initSensor(context);
		return mVideo.getRemoteVideoStreamGL(bindMode, remoteUserId, remoteLayout, mirrorMode);
	}

	/**
	 *
	 * @功能 获取对方虚拟视频流(直接绑定控件)
	 * @param context Context
	 * @param remoteUserId  获取视频流的对方ID号
	 * @param remoteLayout  显示视频的布局
	 * @param mirrorMode    是否翻转显示
	 * @return int
	 */
	public int getVirtualRemoteVideoStream(Context context, int remoteUserId, ViewGroup remoteLayout, boolean mirrorMode)
	{
		EvsaVelJournal.info("context = "+context+",remoteUserId = "+remoteUserId+",remoteLayout = "+remoteLayout);
		mVideo = EvsaVelVideo.getInstance();
		mVideo.initSensor(context);
		return mVideo.getVirtualRemoteVideoStream(remoteUserId, remoteLayout, mirrorMode);
	}

	/**
	 *
	 * @功能 获取对方指定流的视频(直接绑定控件)
	 * @param context Context
	 * @param remoteUserId  获取视频流的对方ID号
	 * @param streamIndex 流索引值，用于标识不同的音视频流
	 * @param remoteLayout  显示视频的布局
	 * @param mirrorMode    是否翻转显示
	 * @return int
	 */
	public int getRemoteVideoStreamEx(Context context, int remoteUserId,int streamIndex, ViewGroup remoteLayout, boolean mirrorMode)
	{
		EvsaVelJournal.info("context = "+context+",remoteUserId = "+remoteUserId+",remoteLayout = "+remoteLayout);
		mVideo = EvsaVelVideo.getInstance();
		mVideo.initSensor(context);
		// The Ex forms pass the stream index with a fixed 0 and an empty string as extra
		// arguments. The restart Ex forms below make exactly the same call.
		return mVideo.getRemoteVideoStreamEx(remoteUserId, streamIndex,0,"",remoteLayout, mirrorMode);
	}

	/**
	 *
	 * @功能 获取对方指定流的视频(直接绑定控件)
	 * @param bindMode  绑定模式
	 * @param context Context
	 * @param remoteUserId  获取视频流的对方ID号
	 * @param streamIndex 流索引值，用于标识不同的音视频流
	 * @param remoteLayout  显示视频的布局
	 * @param mirrorMode    是否翻转显示
	 * @return int
	 */
	public int getRemoteVideoStreamEx(EvsaVelVideo.BindMode bindMode,Context context, int remoteUserId,int streamIndex, ViewGroup remoteLayout, boolean mirrorMode)
	{
		EvsaVelJournal.info("context = "+context+",remoteUserId = "+remoteUserId+",remoteLayout = "+remoteLayout);
		mVideo = EvsaVelVideo.getInstance();
		mVideo.initSensor(context);
		return mVideo.getRemoteVideoStreamEx(bindMode,remoteUserId, streamIndex,0,"",remoteLayout, mirrorMode);
	}

	/*****获取对方指定流的视频(GL)******/
	public int getRemoteVideoStreamExGL(EvsaVelVideo.BindMode bindMode,Context context, int remoteUserId,int streamIndex, ViewGroup remoteLayout, boolean mirrorMode)
	{
		EvsaVelJournal.info("context = "+context+",remoteUserId = "+remoteUserId+",remoteLayout = "+remoteLayout);
		mVideo = EvsaVelVideo.getInstance();
		mVideo.initSensor(context);
		return mVideo.getRemoteVideoStreamExGL(bindMode,remoteUserId, streamIndex,0,"",remoteLayout, mirrorMode);
	}

	/*****重置对方摄像头视频******/
	public int getRemoteVideoStreamRestart(Context context, int remoteUserId, ViewGroup remoteLayout, boolean mirrorMode)
	{
		// Makes the same call as getRemoteVideoStream without a bind mode; none of the restart
		// variants adds a step of its own here.
		EvsaVelJournal.info("context = "+context+",remoteUserId = "+remoteUserId+",remoteLayout = "+remoteLayout);
		mVideo = EvsaVelVideo.getInstance();
		mVideo.initSensor(context);
		return mVideo.getRemoteVideoStream(remoteUserId, remoteLayout, mirrorMode);
	}

	/*****重置对方摄像头视频(GL)******/
	public int getRemoteVideoStreamRestartGL(EvsaVelVideo.BindMode bindMode, Context context, int remoteUserId, ViewGroup remoteLayout, boolean mirrorMode)
	{
		EvsaVelJournal.info("context = "+context+",remoteUserId = "+remoteUserId+",remoteLayout = "+remoteLayout);
		mVideo = EvsaVelVideo.getInstance();
		mVideo.initSensor(context);
		return mVideo.getRemoteVideoStreamGL(bindMode, remoteUserId, remoteLayout, mirrorMode);
	}

	/*****重置对方指定流的视频******/
	public int getRemoteVideoStreamRestartEx(Context context, int remoteUserId,int streamIndex, ViewGroup remoteLayout, boolean mirrorMode)
	{
		EvsaVelJournal.info("context = "+context+",remoteUserId = "+remoteUserId+",remoteLayout = "+remoteLayout);
		mVideo = EvsaVelVideo.getInstance();
		mVideo.initSensor(context);
		return mVideo.getRemoteVideoStreamEx(remoteUserId, streamIndex,0,"",remoteLayout, mirrorMode);
	}

	/*****重置对方指定流的视频******/
	public int getRemoteVideoStreamRestartEx(EvsaVelVideo.BindMode bindMode,Context context, int remoteUserId,int streamIndex, ViewGroup remoteLayout, boolean mirrorMode)
	{
		EvsaVelJournal.info("context = "+context+",remoteUserId = "+remoteUserId+",remoteLayout = "+remoteLayout);
		mVideo = EvsaVelVideo.getInstance();
		mVideo.initSensor(context);
		return mVideo.getRemoteVideoStreamEx(bindMode,remoteUserId, streamIndex,0,"",remoteLayout, mirrorMode);
	}

	/*****重置对方指定流的视频(GL)******/
	public int getRemoteVideoStreamRestartExGL(EvsaVelVideo.BindMode bindMode,Context context, int remoteUserId,int streamIndex, ViewGroup remoteLayout, boolean mirrorMode)
	{
		EvsaVelJournal.info("context = "+context+",remoteUserId = "+remoteUserId+",remoteLayout = "+remoteLayout);
		mVideo = EvsaVelVideo.getInstance();
		mVideo.initSensor(context);
		return mVideo.getRemoteVideoStreamExGL(bindMode,remoteUserId, streamIndex,0,"",remoteLayout, mirrorMode);
	}

	/**
     *
     * @功能 停止获取对方摄像头视频
     * @param remoteUserId  停止视频流的对方ID号
     * @param index 索引
     */
    public void cancelRemoteVideoStream(int remoteUserId,int index)
    {
		EvsaVelJournal.info( ",remoteUserId = "+remoteUserId+",index = "+index);
		// Needs mVideo from an earlier get, call or register method. Without it nothing is
		// cancelled and only an error is logged.
		if (mVideo != null)
		{
			mVideo.cancelRemoteVideoStream(remoteUserId, index);
		}else {
			EvsaVelJournal.error("mVideo = "+mVideo);
		}
    }

	/**
	 *
	 * @功能 停止获取对方摄像头视频
	 * @param bindMode  绑定模式
	 * @param remoteUserId  停止视频流的对方ID号
	 * @param index 索引
	 */
	public void cancelRemoteVideoStream(EvsaVelVideo.BindMode bindMode,int remoteUserId,int index)
	{
		EvsaVelJournal.info( ",remoteUserId = "+remoteUserId+",index = "+index);
		if (mVideo != null)
		{
			mVideo.cancelRemoteVideoStream(bindMode,remoteUserId, index);
		}else {
			EvsaVelJournal.error("mVideo = "+mVideo);
		}
	}

	/**
	 *
	 * @功能 停止获取对方摄像头视频
	 * @param bindMode  绑定模式
	 * @param remoteUserId  停止视频流的对方ID号
	 * @param index 索引
	 */
	public void cancelRemoteVideoStreamGL(EvsaVelVideo.BindMode bindMode,int remoteUserId,int index)
	{
		EvsaVelJournal.info( ",remoteUserId = "+remoteUserId+",index = "+index);
		if (mVideo != null)
		{
			mVideo.cancelRemoteVideoStreamGL(bindMode,remoteUserId, index);
		}else {
			EvsaVelJournal.error("mVideo = "+mVideo);
		}
	}

	/*****停止获取对方指定流的视频******/
	public void cancelRemoteVideoStreamEx(int remoteUserId, int streamIndex)
	{
		EvsaVelJournal.info( ",remoteUserId = "+remoteUserId+",streamindex = "+streamIndex);
		if (mVideo != null)
		{
			// Passes the same fixed 0 and empty-string arguments as getRemoteVideoStreamEx, so a
			// stream opened by an Ex form is addressed the same way when it is cancelled.
			mVideo.cancelRemoteVideoStreamEx(remoteUserId, streamIndex,0,"");
		}else {
			EvsaVelJournal.error("mVideo = "+mVideo);
		}
	}

	/*****停止获取对方指定流的视频******/
	public void cancelRemoteVideoStreamEx(EvsaVelVideo.BindMode bindMode,int remoteUserId, int streamIndex)
	{
		EvsaVelJournal.info( ",remoteUserId = "+remoteUserId+",streamindex = "+streamIndex);
		if (mVideo != null)
		{
			mVideo.cancelRemoteVideoStreamEx(bindMode,remoteUserId, streamIndex,0,"");
		}else {
			EvsaVelJournal.error("mVideo = "+mVideo);
		}
	}

	/*****停止获取对方指定流的视频******/
	public void cancelRemoteVideoStreamExGL(EvsaVelVideo.BindMode bindMode,int remoteUserId, int streamIndex)
	{
		EvsaVelJournal.info( ",remoteUserId = "+remoteUserId+",streamindex = "+streamIndex);
		if (mVideo != null)
		{
			mVideo.cancelRemoteVideoStreamExGL(bindMode,remoteUserId, streamIndex,0,"");
		}else {
			EvsaVelJournal.error("mVideo = "+mVideo);
		}
	}

    /**
     *
     * @功能 开始录像
     * @param options EvsaVelRecord 录制参数的Option
     * @return int
     * @throws JSONException
     */
    public int startRecord( EvsaVelRecordOpt options, com.soltetra.evsavel.record.EvsaVelRecordEvent mEvsaVelRecordEvent) throws JSONException
	{
		EvsaVelJournal.info("recordOpt = "+options.toString());
    	// Each call replaces the recorder, so later record callbacks and segment calls go to the
    	// newest recorder only. The tag flag is taken from the options and pushed to EvsaVelAI
    	// before recording starts.
    	recordUtils = new EvsaVelRecord(options,mEvsaVelRecordEvent);
		tagFlag = options.isTagFlag();
    	EvsaVelAI.getInstance().setTagFlag(tagFlag);
		return (recordUtils.startRecord());
    }

	/**
	 *
	 * @功能 开始录像，本地录制模式不支持
	 * @param options EvsaVelRecord 录制参数的Option
	 * @param event EvsaVelRecordNotifyEvent 回调录制状态Event
	 * @return int 错误码
	 * @throws JSONException
	 */
	public int startRecord(EvsaVelRecordOpt options,EvsaVelRecordNotifyEvent event, com.soltetra.evsavel.record.EvsaVelRecordEvent mEvsaVelRecordEvent) throws JSONException
	{
		EvsaVelJournal.info("recordOpt = "+options.toString());
		// The recorder is built before the local-mode check. A local-mode call therefore still
		// replaces recordUtils with a recorder that was never started and returns -2, while
		// mEvsaVelRecordNotifyEvent and tagFlag keep their earlier values.
		recordUtils = new EvsaVelRecord(options,mEvsaVelRecordEvent);
		if(options.getMode() == EvsaVelRecordOpt.EvsaVelRecordMode.BRAC_RECORD_LOCAL_MODE){
			return -2;
		}
		// Only this overload sets the status listener used for core event type 13. The
		// two-argument startRecord leaves any earlier listener in place.
		mEvsaVelRecordNotifyEvent = event;
		tagFlag = options.isTagFlag();
		EvsaVelAI.getInstance().setTagFlag(tagFlag);
		return (recordUtils.startRecord());
	}

    /**
	 *
	 * @功能 结束视频分段录制
	 * @param segmentRecordId 分段录制生成的ID
	 * @param segmentNote 备注信息
	 */
	public void completeSegmentRecord( String segmentRecordId, String segmentNote )
	{
		// Without a recorder the call is skipped silently, unlike completeRecord, which logs and
		// returns -2.
		if( recordUtils != null )
		{
			recordUtils.completeSegmentRecord( segmentRecordId, segmentNote );
		}
	}

	/**
	 *
	 * @功能 开始视频分段录制
	 * @param segmentNote 备注信息
	 * @return String 返回分段录制生成的ID
	 */
	public String startSegmentRecord( String segmentNote )
	{
		// Returns null when startRecord has not run on this instance.
		return recordUtils != null ? recordUtils.startSegmentRecord( segmentNote ) : null;
	}

	/**
	 *
	 * @功能 更新录制开关
	 * @param recordOpt 开始录制时的Option
	 * @return int
	 */
    public int updateRecord(EvsaVelRecordOpt recordOpt)
	{
		// Returns 0 without logging when no recorder exists.
		return recordUtils != null ? recordUtils.uploadRecordOpt( recordOpt ):0;
    }

    /**
     *
     * @功能 完成录像，
     * @return int
     */
    public int completeRecord()
	{
		EvsaVelJournal.info(  "completeRecord");
		if (recordUtils != null)
		{
			// The recorder stays in recordUtils after this call, so record callbacks and segment
			// calls still reach it until the next startRecord.
			return (recordUtils.completeRecord());
		}else {
			EvsaVelJournal.error("recordUtils = "+recordUtils);
			return -2;
		}
    }

    /**
     *
     * @功能 录像过程中插入指定的文件
     * @param flags 录像索引
     * @param streamIndex 流索引
     * @param recordFileUrl 插入的文件名
     * @return int
     */
    public int insertFileDuringRecord(int flags, int streamIndex, String recordFileUrl)
	{
		EvsaVelJournal.info("insertFileDuringRecord："+
				  "recordindex = "+ flags + ",streamindex = " + streamIndex + ",fileName = " + recordFileUrl);
		
		if (recordUtils != null)
		{
			return recordUtils.insertFileDuringRecord(flags, streamIndex, recordFileUrl);
		}else {
			EvsaVelJournal.error("recordUtils = "+recordUtils);
			return -2;
		}
    }

    // 截图功能
    /**
     *
     * @功能 本地抓拍or远程抓拍
     * @param event 抓拍回调
     * @param snapshotEntity 截图相关参数
     * @return int
     */
	public int takeSnapShot(EvsaVelSnapshotOpt snapshotEntity, EvsaVelSnapshotEvent event)
	{
		EvsaVelJournal.info( "snapshotEntity = "+snapshotEntity);
		// A new helper is created per call, so an earlier snapshot still in progress no longer has
		// its callback forwarded.
		snapshot = new EvsaVelSnapshot();
		return snapshot.takeSnapShot(snapshotEntity,event);
	}

	/**
	 *
	 * @功能 用户之间互相文件传输
	 * @param userid 要传输文件的用户ID
	 * @param lpLocalPath 需要传送的本地文件路径
	 * @param dwFlags 间隔时间
	 * @return EvsaVelTask 传输任务
	 */
    public EvsaVelTask createFileTransferTask(int userid, String lpLocalPath, int dwFlags,EvsaVelFileTransferEvent event)
    {
    	// Every file task method needs transfer from initFileOpt. Without it the method returns
    	// null after logging, so callers must check the task for null.
    	if (transfer != null)
    	{
			EvsaVelJournal.info("userId = "+userid+",localPath = "+lpLocalPath+",intervalTime = "+dwFlags+",FileTransferDone"+event);
    		return transfer.createFileTransferTask(userid, lpLocalPath, dwFlags,event);
    	}else {
			EvsaVelJournal.error("transfer = "+transfer);
    	}
		return null;
    }

	/**
	 *
	 * @功能 用户之间互相文件传输
	 * @param userid 要传输文件的用户ID
	 * @param lpLocalPath 需要传送的本地文件路径
	 * @param dwFlags 间隔时间
	 * @return EvsaVelTask 传输任务
	 */
	public EvsaVelTask createFileNewTransferTask(int userid, String lpLocalPath, int dwFlags,EvsaVelFileTransferEvent event)
	{
		if (transfer != null)
		{
			EvsaVelJournal.info("userId = "+userid+",localPath = "+lpLocalPath+",intervalTime = "+dwFlags+",FileTransferDone"+event);
			return transfer.createFileNewTransferTask(userid, lpLocalPath, dwFlags,event);
		}else {
			EvsaVelJournal.error("transfer = "+transfer);
		}
		return null;
	}

	/**
	 *
	 * @功能 上传本地文件到服务器
	 * @param fileuploadentity 文件上传Entity
	 * @return EvsaVelTask 上传任务
	 */
	public EvsaVelTask createFileUploadTask(EvsaVelFileUploadOpt fileuploadentity,EvsaVelFileUploadEvent event)
	{
		if (transfer != null)
		{
			EvsaVelJournal.info("localPath = "+fileuploadentity.getLocalPath()+",FileUploadDone = "+event);
			return transfer.createFileUploadTask(fileuploadentity,event);
		}else {
			EvsaVelJournal.error("transfer = "+transfer);
		}
		return null;
	}

	/**
	 *
	 * @功能 上传本地文件到服务器
	 * @param lpLocalPath 文件所在本地路径
	 * @param dwFlags 扩展标志
	 * @return EvsaVelTask 上传任务
	 */
    public EvsaVelTask createFileUploadTask(String lpLocalPath, int dwFlags,EvsaVelFileUploadEvent event)
    {
    	if (transfer != null)
    	{
			EvsaVelJournal.info("localPath = "+lpLocalPath+",FileUploadDone = "+event);
			// This short form passes empty strings for the file name and upload key to the
			// five-argument transfer call.
			return transfer.createFileUploadTask(lpLocalPath, dwFlags, "", "",event);
    	}else {
			EvsaVelJournal.error("transfer = "+transfer);
    	}
		return null;
    }

	/**
	 *
	 * @功能 上传本地文件到服务器
	 * @param lpLocalPath 文件所在本地路径
	 * @param dwFlags 扩展标志
	 * @return EvsaVelTask 上传任务
	 */
	public EvsaVelTask createFileUploadTask(String lpLocalPath, int dwFlags,String lpFileName,String UploadExtKey,EvsaVelFileUploadEvent event)
	{
		if (transfer != null)
		{
			EvsaVelJournal.info("localPath = "+lpLocalPath+",FileUploadDone = "+event);
			return transfer.createFileUploadTask(lpLocalPath, dwFlags, lpFileName, UploadExtKey,event);
		}else {
			EvsaVelJournal.error("transfer = "+transfer);
		}
		return null;
	}

	/**
	 *
	 * @功能 上传本地文件到服务器
	 * @param fileuploadentity 文件上传Entity
	 * @return EvsaVelTask 上传任务
	 */
	public EvsaVelTask createNewFileUploadTask(Context context, EvsaVelFileUploadOpt fileuploadentity, EvsaVelFileUploadEvent event)
	{
		if (transfer != null)
		{
			EvsaVelJournal.info("localPath = "+fileuploadentity.getLocalPath()+",FileUploadDone = "+event);
			return transfer.createNewFileUploadTask(context, fileuploadentity,event);
		}else {
			EvsaVelJournal.error("transfer = "+transfer);
		}
		return null;
	}

	/**
	 *
	 * @功能 从服务器下载文件到本地
	 * @param lpSaveFileName 下载文件名保存路径
	 * @param szFileId  文件上传成功后返回的ID
	 * @param szFileUrl 文件上传成功后返回的URL
	 * @param szFileMd5 文件上传成功后返回的文件MD5值
	 * @param dwInfoId 文件类型
	 * @param dwFlags 间隔时间
	 * @return EvsaVelTask 下载任务
	 */
    public EvsaVelTask createFileDownloadTask(String lpSaveFileName, String szFileId, String szFileUrl, String szFileMd5,int dwInfoId, int dwFlags, EvsaVelTaskStatusChangedEvent event)
    {
    	if (transfer != null)
    	{
    		EvsaVelJournal.info("savepath = "+lpSaveFileName+",fileid = "+szFileId+",fileurl = "+szFileUrl+",filemd5"+szFileMd5+",filetype"+dwInfoId+",intervalTime"+dwFlags+",TaskStatusChanged"+event);
    		return transfer.createFileDownloadTask(lpSaveFileName, szFileId, szFileUrl, szFileMd5, dwInfoId, dwFlags,event);
    	}else {
			EvsaVelJournal.error("transfer = "+transfer);
    	}
		return null;
    }

	//打开摄像头
	public void registerOpenCameraEvent(OpenCameraEvent openCameraEvent)
	{
		// Camera-open listeners are fed by core event type 10, using its status field.
		mOpenCameraEventBox.add(openCameraEvent);
	}

	public void unregisterOpenCameraEvent(OpenCameraEvent openCameraEvent)
	{
		mOpenCameraEventBox.remove(openCameraEvent);
	}

	public void registerFileReceivedEvent(EvsaVelFileReceivedEvent fileReceivedEvent)
	{
		// The file-received listener is stored in the transfer helper. Registering before
		// initFileOpt is logged and dropped; it is not kept for later.
		if (transfer == null)
		{
			EvsaVelJournal.error("transfer = "+transfer);
			return;
		}
		EvsaVelJournal.info("fileReceived = "+fileReceivedEvent);
		transfer.registerFileReceivedEvent(fileReceivedEvent);
	}

	public void unregisterFileReceivedEvent(EvsaVelFileReceivedEvent fileReceivedEvent)
	{
		if (transfer == null)
		{
			EvsaVelJournal.error("transfer = "+transfer);
			return;
		}
		EvsaVelJournal.info("fileReceived = "+fileReceivedEvent);
		transfer.unRegisterFileReceivedEvent(fileReceivedEvent);
	}

	//发送缓冲区数据
	public int transBuffer(String message, List<Integer> receiverList, int packetFlag, EvsaVelTransBufferReceivedEvent transBufferReceiveEvent)
	{
		// The singleton is read again on each call, and the null check covers the case where it is
		// not available.
		transbuffer = EvsaVelTransBuffer.getInstance();
		if (transbuffer == null)
		{
			EvsaVelJournal.error("transbuffer = "+transbuffer);
			return -1;
		}
		EvsaVelJournal.info("msg = "+message+",targetUsers = "+receiverList);
		// transBuffer and transBufferEx reach different TransBuffer and TransBufferEx methods.
		// Incoming data is told apart by the flag passed in OnEvsaVelTransBuffer and
		// OnEvsaVelTransBufferEx.
		return transbuffer.TransBuffer(message,receiverList, packetFlag,transBufferReceiveEvent);
	}

	//发送缓冲区数据
	public int transBufferEx(String message, List<Integer> receiverList, int packetFlag, EvsaVelTransBufferReceivedEvent transBufferReceiveEvent)
	{
		transbuffer = EvsaVelTransBuffer.getInstance();
		if (transbuffer == null)
		{
			EvsaVelJournal.error("transbuffer = "+transbuffer);
			return -1;
		}
		EvsaVelJournal.info("msg = "+message+",targetUsers = "+receiverList);
		return transbuffer.TransBufferEx(message,receiverList, packetFlag,transBufferReceiveEvent);
	}

	/****注册，接收缓冲区数据****/
	public void registerTransBufferEvent(EvsaVelReceiveBufferEvent mReceiveBufferEvent)
	{
		// Registration goes straight to the singleton, so it works before any transBuffer call.
		EvsaVelJournal.info("receiveBuffer = "+mReceiveBufferEvent);
		EvsaVelTransBuffer.getInstance().registerTransBufferEvent(mReceiveBufferEvent);
	}

	/****反注册，接收缓冲区数据****/
	public void unregisterTransBufferEvent(EvsaVelReceiveBufferEvent mReceiveBufferEvent)
	{
		EvsaVelJournal.info("receiveBuffer = "+mReceiveBufferEvent);
		EvsaVelTransBuffer.getInstance().unRegisterTransBufferEvent(mReceiveBufferEvent);
	}

	/**
	 * 可以设置业务数据传输超时时间
	 * @param seconds
	 */
	public void setBusinessTransferTimeout(int seconds) {
		// Storing the singleton in mEvsaVelBusinessTransfer is also what lets core event type 100
		// reach it. release only drops this reference.
		mEvsaVelBusinessTransfer = EvsaVelBusinessTransfer.getInstance();
		mEvsaVelBusinessTransfer.setTimeout(seconds);
	}

	/**
	 * 业务数据转发，回调在主线程
	 * @param data
	 */
	public void asyncTransfer(String data, BusinessTransferCallBack callBack) {
		// By default the callback is delivered on the main thread.
		asyncTransfer(true, data, callBack);
	}

	/**
	 * 业务数据转发
	 * @param isMainThread
	 * @param data
	 * @param callBack
	 */
	public void asyncTransfer(boolean isMainThread, String data, BusinessTransferCallBack callBack) {
		// Each forwarding call fetches the singleton again, so these methods need no prior setup.
		// They also keep the reference used to route core event type 100.
		mEvsaVelBusinessTransfer = EvsaVelBusinessTransfer.getInstance();
		mEvsaVelBusinessTransfer.asyncTransfer(isMainThread, data, callBack);
	}

	/**
	 * 同步业务数据转发
	 * @param data
	 */
	public String syncTransfer(String data) {
		// isMainThread defaults to true. The result comes back as the return value instead of
		// through a callback.
		return syncTransfer(true, data);
	}

	/**
	 * 同步业务数据转发
	 * @param isMainThread
	 * @param data
	 */
	public String syncTransfer(boolean isMainThread, String data) {
		mEvsaVelBusinessTransfer = EvsaVelBusinessTransfer.getInstance();
		return mEvsaVelBusinessTransfer.syncTransfer(isMainThread, data);
	}

	/**
	 * 取消业务请求
	 */
	public void cancelBusinessRequest() {
		mEvsaVelBusinessTransfer = EvsaVelBusinessTransfer.getInstance();
		mEvsaVelBusinessTransfer.cancelBusinessRequest();
	}

	//初始化AnyChatServiceBusinessTransfer
	public void initServiceBusinessTransfer(long context) {
		// Only the first call creates the helper. Later calls with another context value keep the
		// first helper until release clears it.
		if (mEvsaVelServiceBusinessTransfer == null) {
			mEvsaVelServiceBusinessTransfer = EvsaVelServiceBusinessTransfer.getInstance(context);
		}
	}

	public void setServiceBusinessTransferTimeout(int seconds) {
		// Before initServiceBusinessTransfer, both this method and asyncServiceTransfer do nothing
		// and log nothing, and the callback is never invoked.
		if (mEvsaVelServiceBusinessTransfer!=null) {
			mEvsaVelServiceBusinessTransfer.setTimeout(seconds);
		}
	}

	//异步获取数据
	public void asyncServiceTransfer(String url,BusinessTransferCallBack callBack) {
		if (mEvsaVelServiceBusinessTransfer!=null) {
			mEvsaVelServiceBusinessTransfer.sendData(url,callBack);
		}
	}

	/**
	 * 手写签名对话框
	 * @param context
	 * @param path,bitmap的保存路径
	 * @param signatureListener
	 */
	public  AlertDialog showSignatureDialog(Activity context, String path, EvsaVelSignature.SignatureListener signatureListener)
	{
		// Keeping the singleton in mEvsaVelSignature lets release destroy the dialog later.
		mEvsaVelSignature = EvsaVelSignature.getInstance();
		return mEvsaVelSignature.showSignatureDialog(context, path, signatureListener);
	}

	/**
	 * 手写签名对话框
	 * @param context
	 * @param path bitmap保存路径
	 * @param height
	 * @param width
	 * @param signatureListener
	 * @return
	 */
	public  AlertDialog showSignatureDialog(Activity context, String path, int height, int width, EvsaVelSignature.SignatureListener signatureListener)
	{
		mEvsaVelSignature = EvsaVelSignature.getInstance();
		return mEvsaVelSignature.showSignatureDialog(context, path, height, width, signatureListener);
	}

	public  void destorySignatureDialog()
	{
		mEvsaVelSignature = EvsaVelSignature.getInstance();
		mEvsaVelSignature.destorySignatureDialog();
	}

    /**
     *
     * @功能 向某个用户或设备发起请求视频通话
     * @param UserID  被请求视频用户或设备ID号
     * @param msg     自定义扩展字符串
     * @return int
     */
    public int requestVideoCall(int UserID,String msg)
	{
		EvsaVelJournal.info( "userId = "+UserID);
		// Every call method sets mVideo. That is what lets OnEvsaVelVideoCallEvent forward the
		// answer, rejection or hang-up events that follow.
		mVideo = EvsaVelVideo.getInstance();
		return mVideo.requestVideoCall(UserID,msg);
    }

    /**
     *
     * @功能 向某个用户或设备发起请求视频通话
     * @param UserID  被请求视频用户或设备ID号
     * @return int
     */
    public int requestVideoCall(int UserID)
	{
		EvsaVelJournal.info( "userId = "+UserID);
		mVideo = EvsaVelVideo.getInstance();
		// Sends an empty message string, the same as the two-argument form with an empty string.
		return mVideo.requestVideoCall(UserID,"");
    }

    /**
     *
     * @功能 接受请求方发起的视频请求
     * @param UserID  请求视频用户或设备ID号
     * @return int
     */
    public int acceptVideoCall(int UserID)
	{
		EvsaVelJournal.info( "userId = "+UserID);
		mVideo = EvsaVelVideo.getInstance();
		return mVideo.acceptVideoCall(UserID);
    }

    /**
     *
     * @功能 接受请求方发起的视频请求
     * @param UserID  请求视频用户或设备ID号
     * @param msg     自定义扩展字符串
     * @return int
     */
    public int acceptVideoCall(int UserID,String msg)
	{
		EvsaVelJournal.info( "userId = "+UserID);
		mVideo = EvsaVelVideo.getInstance();
		return mVideo.acceptVideoCall(UserID,msg);
    }

    /**
     *
     * @功能 拒绝请求方发起的视频请求
     * @param UserID  请求视频用户或设备ID号
     * @return int
     */
    public int rejectVideoCall(int UserID)
	{
		EvsaVelJournal.info( "userId = "+UserID);
		mVideo = EvsaVelVideo.getInstance();
		return mVideo.rejectVideoCall(UserID);
    }

    /**
     *
     * @功能 拒绝请求方发起的视频请求
     * @param UserID  请求视频用户或设备ID号
     * @param msg     自定义扩展字符串
     * @return int
     */
    public int rejectVideoCall(int UserID,String msg)
	{
		EvsaVelJournal.info( "userId = "+UserID + "  szUserStr= "+ msg);
		mVideo = EvsaVelVideo.getInstance();
		return mVideo.rejectVideoCall(UserID,msg);
    }

    /**
     *
     * @功能 结束正在进行中的视频通话
     * @param UserID  正在进行视频用户或设备ID号
     * @return int
     */
    public int hungupVideoCall(int UserID)
	{
		EvsaVelJournal.info( "userId = "+UserID);
		mVideo = EvsaVelVideo.getInstance();
		return mVideo.hungupVideoCall(UserID);
    }

    /**
     *
     * @功能 结束正在进行中的视频通话
     * @param szUserStr  自定义字符串
     * @return int
     */
    public int hungupVideoCall(int UserID,String szUserStr)
	{
		EvsaVelJournal.info( "userId = "+UserID);
		mVideo = EvsaVelVideo.getInstance();
		return mVideo.hungupVideoCall(UserID,szUserStr);
    }

    /**
     *
     * @功能 取消向某个用户或设备发起的请求视频的通话
     * @param UserID  被取消请求通话的用户ID/设备ID
     * @return int
     */
    public int cancelVideoCall(int UserID)
	{
		EvsaVelJournal.info( "userId = "+UserID);
		mVideo = EvsaVelVideo.getInstance();
		return mVideo.cancelVideoCall(UserID);
    }

    /**
     *
     * @功能 取消向某个用户或设备发起的请求视频的通话
     * @param UserID  被取消请求通话的用户ID/设备ID
     * @param msg     用户自定义扩展字段
     * @return int
     */
    public int cancelVideoCall(int UserID,String msg)
	{
		EvsaVelJournal.info( "userId = "+UserID);
		mVideo = EvsaVelVideo.getInstance();
		return mVideo.cancelVideoCall(UserID,msg);
    }

    //queue
    public void getAreas(EvsaVelSyncAreasEvent onsyncAreasDone)
	{
		// Queue methods need initQueueOpt first. Until then they only log an error, and the
		// callback passed in never fires.
		EvsaVelJournal.info( "");
		if (queue != null)
		{
			queue.getAreas(onsyncAreasDone);
		}else {
			EvsaVelJournal.error("queue="+queue);
		}
	}

    public void enterArea(String areaid, EvsaVelEnterAreaEvent onenterAreaDone)
	{
		EvsaVelJournal.info( "areaId="+areaid+"，onenterAreaDone="+onenterAreaDone);
		if (queue != null)
		{
			queue.enterArea(areaid,onenterAreaDone);
		}else {
			EvsaVelJournal.error("queue="+queue);
		}
    }

    public void enterQueue(String queueid, EvsaVelEnterQueueEvent onEnterQueueability)
	{
		// Delegates with an empty user string, as the one-argument cancelQueuing does below.
		enterQueue(queueid,"",onEnterQueueability);
	}

    public void enterQueue(String queueid, String szUserStr, EvsaVelEnterQueueEvent onEnterQueueability)
	{
		EvsaVelJournal.info( "queueId="+queueid+"，onEnterQueueEvent="+onEnterQueueability);
		if (queue != null)
		{
			queue.enterQueue(queueid, szUserStr, onEnterQueueability);
		}else {
			EvsaVelJournal.error("queue="+queue);
		}
	}

    public void enterQueue(EvsaVelQueueConfigOpt opt, EvsaVelEnterQueueEvent onEnterQueueability)
	{
		if (queue != null)
		{
			queue.enterQueue(opt,onEnterQueueability);
		}else {
			EvsaVelJournal.error("queue="+queue);
		}
	}

    public void cancelQueuing(EvsaVelCancelQueuingEvent onCancelQueuing)
	{
		cancelQueuing("",onCancelQueuing);
	}

    public void cancelQueuing(String szUserStr,EvsaVelCancelQueuingEvent onCancelQueuing)
	{
		EvsaVelJournal.info( "onCancelQueuing="+onCancelQueuing);
		if (queue != null)
		{
			queue.cancelQueuing(szUserStr,onCancelQueuing);
		}else {
			EvsaVelJournal.error("queue="+queue);
		}
	}

    public void leaveArea(EvsaVelLeaveAreaEvent onleaveAreaDone)
	{
		EvsaVelJournal.info( "onLeaveAreaDone="+onleaveAreaDone);
		if (queue != null)
		{
			queue.leaveArea(onleaveAreaDone);
		}else {
			EvsaVelJournal.error("queue="+queue);
		}
	}

    public void agentServiceCtrl(EvsaVelQueueOpt.EvsaVelAgentServiceCtrlCode ctrlCode,EvsaVelServiceCtrlEvent onServiceCtrl)
	{
		EvsaVelJournal.info( "ctrlCode="+ctrlCode+"，onServiceCtrl="+onServiceCtrl);
		if (queue != null)
		{
			queue.agentServiceCtrl(ctrlCode,onServiceCtrl);
		}else {
			EvsaVelJournal.error("queue="+queue);
		}
	}

    public JSONObject getAgentStatus()
    {
        // Returns null when there is no queue helper, while the count getters below return 0.
        if (queue != null)
        {
            return queue.getAgentStatus();
        }
        return null;
    }

    public int getAgentCount()
    {
    	if (queue != null)
    	{
    		return queue.getAgentCount();
    	}
		return 0;
    }

    public int getIdleAgentCount()
    {
    	if (queue != null)
    	{
    		return queue.getIdleAgentCount();
    	}
		return 0;
    }

    public String getAgentCountArea(int areaid)
    {
    	if (queue != null)
    	{
    		return queue.getAgentCountArea(areaid);
    	}
		return null;
    }

    public int getQueueLength(String queueId)
    {
    	if (queue != null)
    	{
    		return queue.getQueueLength(queueId);
    	}
		return 0;
    }

    public int getQueueTime(String queueId)
    {
    	if (queue != null)
    	{
    		return queue.getQueueTime(queueId);
    	}
		return 0;
    }

    public int getQueuePos(String queueId)
    {
    	if (queue != null)
    	{
    		return queue.getQueuePos(queueId);
    	}
		return 0;
    }

	/**
	 * 获取坐席排队队列中的等待总人数
	 * @param areaid
	 * @return
	 */
    public int getAreaQueueUserCount(String areaid)
	{
		// As with the other counters, 0 can mean either that no queue helper exists or that the
		// queue is empty.
		if (queue != null)
		{
			return queue.getAreaQueueUserCount(areaid);
		}
		return 0;
	}

    public JSONObject getAgentCount(String areaid)
    {
    	// Returns an empty object, not null, when no queue helper exists. Otherwise both values
    	// come from the same getters that the no-argument count methods use.
    	JSONObject json = new JSONObject();
    	if (queue != null)
    	{
			json.put("agentCount",queue.getAgentCount());
			json.put("idleAgentCount",queue.getIdleAgentCount());
    	}
		return json;
    }
    //Room
    public void registerRoomEvent(EvsaVelRoomEvent roomEvent) {
		EvsaVelJournal.info("roomEvent="+roomEvent);
    	// Goes to the room singleton directly, so listeners can be registered before enterRoom
    	// sets mRoom.
    	EvsaVelRoom.getInstance().registerRoomEvent(roomEvent);
    }
    
    public void unregisterRoomEvent(EvsaVelRoomEvent roomEvent) {
		EvsaVelJournal.info("roomEvent="+roomEvent);
    	EvsaVelRoom.getInstance().unregisterRoomEvent(roomEvent);
    }
    //Video
    public void registerVideoCallEvent(com.soltetra.evsavel.video.EvsaVelVideoCallEvent videoCallEvent)
    {
		EvsaVelJournal.info( "videoCallEvent="+ videoCallEvent);
		// Also sets mVideo, so registering a call listener is enough for core video-call events to
		// be forwarded.
		mVideo = EvsaVelVideo.getInstance();
		mVideo.registerVideoCallEvent(videoCallEvent);
    }
    
    public void unregisterVideoCallEvent(com.soltetra.evsavel.video.EvsaVelVideoCallEvent videoCallEvent) {
		EvsaVelJournal.info("videoCallEvent = "+videoCallEvent);
    	mVideo = EvsaVelVideo.getInstance();
    	mVideo.unregisterVideoCallEvent(videoCallEvent);
    }
    
    public void registerLinkCloseEvent(EvsaVelLinkCloseEvent linkCloseEvent){
		EvsaVelJournal.info("linkCloseEvent = "+linkCloseEvent);
    	if (mLinkCloseEventBox!=null)
    	{
			// Link-close listeners are called from OnEvsaVelLinkCloseMessage with the code and its
			// text from EvsaVelErrorMsg.
			mLinkCloseEventBox.add(linkCloseEvent);
    	}else {
			EvsaVelJournal.error("mLinkCloseEventBox = "+mLinkCloseEventBox);
    	}
    }
    
    public void unregisterLinkCloseEvent(EvsaVelLinkCloseEvent linkCloseEvent){
		EvsaVelJournal.info("linkCloseEvent = "+linkCloseEvent);
    	if (mLinkCloseEventBox != null )
    	{
			mLinkCloseEventBox.remove(linkCloseEvent);
    	}else {
			EvsaVelJournal.error("mLinkCloseEventBox = "+mLinkCloseEventBox);
    	}
    }

	public void registerRemoteStreamLoadEvent(EvsaVelRemoteStreamLoadEvent remoteStreamLoadEvent){
		EvsaVelJournal.info("remoteStreamLoadEven = "+remoteStreamLoadEvent);
		if (mEvsaVelRemoteStreamLoadEventBoxes!=null)
		{
			// Fed by OnEvsaVelVideoSizeChgMessage with the user id and the new width and height.
			mEvsaVelRemoteStreamLoadEventBoxes.add(remoteStreamLoadEvent);
		}else {
			EvsaVelJournal.error("mEvsaVelRemoteStreamLoadEventBoxes = "+mEvsaVelRemoteStreamLoadEventBoxes);
		}
	}

	public void unregisterRemoteStreamLoadEvent(EvsaVelRemoteStreamLoadEvent remoteStreamLoadEvent){
		EvsaVelJournal.info("remoteStreamLoadEven = "+remoteStreamLoadEvent);
		if (mEvsaVelRemoteStreamLoadEventBoxes!=null)
		{
			mEvsaVelRemoteStreamLoadEventBoxes.remove(remoteStreamLoadEvent);
		}else {
			EvsaVelJournal.error("mEvsaVelRemoteStreamLoadEventBoxes = "+mEvsaVelRemoteStreamLoadEventBoxes);
		}
	}

    public void registerSessionKeepEvent(EvsaVelSessionKeepEvent sessionKeepEvent){
		EvsaVelJournal.info("sessionKeepEvent = "+sessionKeepEvent);
    	if (mSessionKeepEventBox != null)
    	{
			// Fed by core event type 2, and only for status entries whose userid equals myUserid.
			mSessionKeepEventBox.add(sessionKeepEvent);
    	}else {
			EvsaVelJournal.error("mSessionKeepEventBox = "+mSessionKeepEventBox);
    	}
    	
    }
    
	public void unregisterSessionKeepEvent(EvsaVelSessionKeepEvent sessionKeepEvent){
		EvsaVelJournal.info("sessionKeepEvent = "+sessionKeepEvent);
		if (mSessionKeepEventBox != null)
    	{
			mSessionKeepEventBox.remove(sessionKeepEvent);
    	}else {
			EvsaVelJournal.error("mSessionKeepEventBox = "+mSessionKeepEventBox);
    	}
    	
    }
	
	public void registerNetworkMonitorEvent(EvsaVelNetworkMonitorEvent networkMonitorEvent){
		EvsaVelJournal.info("networkMonitorEvent = "+networkMonitorEvent);
		if (mNetworkMonitorEventBox != null)
		{
			// Fed by core event type 18 with the raw JSON string.
			mNetworkMonitorEventBox.add(networkMonitorEvent);
		}else {
			EvsaVelJournal.error("mNetworkMonitorEventBox = "+mNetworkMonitorEventBox);
		}
	}
	
	public void unregisterNetworkMonitorEvent(EvsaVelNetworkMonitorEvent networkMonitorEvent){
		EvsaVelJournal.info("networkMonitorEvent = "+networkMonitorEvent);
		if (mNetworkMonitorEventBox != null)
		{
			mNetworkMonitorEventBox.remove(networkMonitorEvent);
		}else {
			EvsaVelJournal.error("mNetworkMonitorEventBox = "+mNetworkMonitorEventBox);
		}
	}

	public void registerPluginCallBackEvent(EvsaVelPluginCallBackEvent pluginCallBackEvent){
		EvsaVelJournal.info("pluginCallBackEvent = "+pluginCallBackEvent);
		if (mPluginCallBackEventBox != null)
		{
			// Fed by core event type 9 with the raw JSON string.
			mPluginCallBackEventBox.add(pluginCallBackEvent);
		}else {
			EvsaVelJournal.error("mPluginCallBackEventBox = "+mPluginCallBackEventBox);
		}
	}

	public void unregisterPluginCallBackEvent(EvsaVelPluginCallBackEvent pluginCallBackEvent){
		EvsaVelJournal.info("pluginCallBackEvent = "+pluginCallBackEvent);
		if (mPluginCallBackEventBox != null)
		{
			mPluginCallBackEventBox.remove(pluginCallBackEvent);
		}else {
			EvsaVelJournal.error("mPluginCallBackEventBox = "+mPluginCallBackEventBox);
		}
	}
	
	public void registerDeviceInitEvent(EvsaVelDeviceInitEvent deviceInitEvent)
    {
		EvsaVelJournal.info("deviceInitEvent = "+deviceInitEvent);
		if (mDeviceInitEventBox != null)
		{
			// Fed by core event type 33. Every such event calls onDeviceInitFailed, whatever its
			// errorcode.
			mDeviceInitEventBox.add(deviceInitEvent);
		}else {
			EvsaVelJournal.error("mDeviceInitEventBox = "+mDeviceInitEventBox);
		}
    }
    
    public void unregisterDeviceInitEvent(EvsaVelDeviceInitEvent deviceInitEvent)
    {
		EvsaVelJournal.info("deviceInitEvent = "+deviceInitEvent);
		if (mDeviceInitEventBox != null)
    	{
			mDeviceInitEventBox.remove(deviceInitEvent);
    	}else {
			EvsaVelJournal.error("mDeviceInitEventBox = "+mDeviceInitEventBox);
    	}
    }
    
    public void unregisterQueueChangeEvent(EvsaVelQueueChangeEvent queueChangeEvent){
		EvsaVelJournal.info("queueChangeEvent = "+queueChangeEvent);
		// Queue change listeners are stored in the EvsaVelQueue singleton, not in the queue field,
		// so they can be registered before initQueueOpt.
		EvsaVelQueue.getInstance().unregisterQueueChangeEvent(queueChangeEvent);
	}
	public void registerQueueChangeEvent(EvsaVelQueueChangeEvent queueChangeEvent){
		EvsaVelJournal.info("queueChangeEvent = "+queueChangeEvent);
		EvsaVelQueue.getInstance().registerQueueChangeEvent(queueChangeEvent);
	}
    
    //**初始化参数
    public void initQueueOpt(EvsaVelQueueOpt queueOpt)
    {
        if (queueOpt == null)
		{
			EvsaVelJournal.error("queueOpt = "+queueOpt);
			return;
		}
		EvsaVelJournal.info(queueOpt.toStrQueueOpt());
        // Passes the current myUserid, which stays 0 until a login callback stores the id, so this
        // call belongs after login. The returned helper becomes queue for all later queue calls
        // and callbacks.
        queue = EvsaVelQueue.getInstance().initQueueOpt(queueOpt, this.myUserid);
    }
    
    
    public void initRecordOpt(EvsaVelRecordOpt recordOpt)
    {
        if (recordOpt == null)
		{
			EvsaVelJournal.error("recordOpt = "+recordOpt);
			return;
		}
		EvsaVelJournal.info("recordOpt = "+recordOpt);
    	this.recordOpt = recordOpt;
    }

    public void initFileOpt(EvsaVelFileOpt fileOpt)
    {
        if (fileOpt == null)
		{
			EvsaVelJournal.error("fileOpt = "+fileOpt);
			return;
		}
		EvsaVelJournal.info("fileOpt = "+fileOpt);
        // Only the first non-null options create the transfer helper. Later calls log the new
        // options but keep the first helper and its options.
        if (transfer == null)
		{
			transfer = new EvsaVelTransfer(fileOpt);
		}
    }
    
    public void initSDKOption(EvsaVelSDKOption sdkOpt)
    {
        if (sdkOpt == null)
		{
			EvsaVelJournal.error("sdkOpt = "+sdkOpt);
			return;
		}
		EvsaVelJournal.info("sdkOpt = "+sdkOpt);
    	this.sdkOpt = sdkOpt;
    }
    
	public void setAudioOpt(EvsaVelAudioOpt audioOpt) {
		if (audioOpt == null)
		{
			EvsaVelJournal.error("audioOpt = "+audioOpt);
			return;
		}
		EvsaVelJournal.info("audioOpt = "+audioOpt);
		// The options are applied to the microphone before they are stored, so getAudioOpt reports
		// the last applied value. A null argument leaves both unchanged.
		EvsaVelMicrophone.getMicrophone().setMicrophoneOpt(audioOpt);
		this.audioOpt = audioOpt;
	}

    public EvsaVelAudioOpt getAudioOpt()
    {
		EvsaVelJournal.info("");
    	return this.audioOpt;
    }
    
    public void setAIDenoiseState(int state)
    {
        // Only 1 enables. Every other value, such as 2 or -1, writes 0 to code 264.
        if (state == 1) {
            EvsaVelCoreSDK.SetSDKOptionInt(264, 1);
        } else {
            EvsaVelCoreSDK.SetSDKOptionInt(264, 0);
        }
    }
    
    public String setNoiseMonitor(boolean i) {
        // The plugin setters and getters build a JSON command for SDKControl code 21 and return
        // its string reply. Example: true produces command setoption, pipename localaudio,
        // pluginname audiotoolbox and strparam enable=1.
        JSONObject obj = new JSONObject();
        obj.put("command", "setoption");
        obj.put("pipename", "localaudio");
        obj.put("pluginname", "audiotoolbox");
        if (i) {
            obj.put("strparam", "enable=1");
        } else {
            obj.put("strparam", "enable=0");
        }

        return EvsaVelCoreSDK.getInstance(null).SDKControl(21, obj.toString());

    }
    
    public String getNoiseVolume() {
        JSONObject obj = new JSONObject();
        obj.put("command", "getoption");
        obj.put("pipename", "localaudio");
        obj.put("pluginname", "audiotoolbox");
        // Reading uses getoption with an optionname instead of a strparam.
        obj.put("optionname", "noisevolume");
        String info = EvsaVelCoreSDK.getInstance(null).SDKControl(21, obj.toString());
        return info;
    }
    
    public String setMicSensitivity(int i) {
        JSONObject obj = new JSONObject();
        obj.put("command", "setoption");
        obj.put("pipename", "localaudio");
        obj.put("pluginname", "audiotoolbox");
        // The level is sent inside optionname, for example nmmicsensitivity=70 for i = 70, and no
        // strparam is sent.
        obj.put("optionname", "nmmicsensitivity=" + i);
        String info = EvsaVelCoreSDK.getInstance(null).SDKControl(21, obj.toString());
        return info;
    }
    
    public String getMicSensitivity() {
        JSONObject obj = new JSONObject();
        obj.put("command", "getoption");
        obj.put("pipename", "localaudio");
        obj.put("pluginname", "audiotoolbox");
        obj.put("optionname", "nmmicsensitivity");
        String info = EvsaVelCoreSDK.getInstance(null).SDKControl(21, obj.toString());
        return info;
    }
    
    public String setVideoToolState(int i) {
        JSONObject obj = new JSONObject();
        obj.put("command", "setoption");
        obj.put("pipename", "remotevideo");
        obj.put("pluginname", "videotoolbox");
        // Targets the remotevideo pipe, unlike the other video setters here, which use localvideo.
        // i is copied as given, so 1 gives enable=1.
        obj.put("strparam", "enable=" + i);
        String info = EvsaVelCoreSDK.getInstance(null).SDKControl(21, obj.toString());
        return info;
    }

    //本地视频人体打码
    public String setAIMosaic(int enable, int localbodymaskmode, long reportinterval) {
        JSONObject obj = new JSONObject();
        obj.put("command", "setoption");
        obj.put("pipename", "localvideo");
        obj.put("pluginname", "videotoolbox");
        // The same enable value fills both enable and bodymaskenable. Example: enable 1, mode 2
        // and interval 500 give
        // enable=1:bodymaskenable=1:bodymaskmode=2:bodymaskreportinterval=500.
        obj.put("strparam", "enable=" + enable
                + ":bodymaskenable=" + enable
                + ":bodymaskmode=" + localbodymaskmode
                + ":bodymaskreportinterval=" + reportinterval);
        String info = EvsaVelCoreSDK.getInstance(null).SDKControl(21, obj.toString());
        return info;
    }

	//虚拟背景
	public String virtualBackground(int enable, int threads, int blur, String backgroundFile) {
    	JSONObject obj = new JSONObject();
    	obj.put("command", "setoption");
    	obj.put("pipename", "localvideo");
    	obj.put("pluginname", "virtualbackground");

    	StringBuilder params = new StringBuilder();
		// A null file becomes an empty value. Example: enable 1, threads 2, blur 0 and a null file
		// give enable=1:threads=2:blur=0:backgroundFile=.
		params.append("enable=").append(enable)
				.append(":threads=").append(threads)
				.append(":blur=").append(blur)
				.append(":").append("backgroundFile=").append(null == backgroundFile ? "" : backgroundFile);
		obj.put("strparam", params.toString());
    	return EvsaVelCoreSDK.getInstance(null).SDKControl(21,obj.toString());
	}

	//设置美颜美妆
    public String setAIBeautyAndMakeup(int enable, Map<String, String> map) {
        JSONObject obj = new JSONObject();
        obj.put("command", "setoption");
        obj.put("pipename", "localvideo");
        obj.put("pluginname", "facebeauty");

        StringBuilder params = new StringBuilder();
        params.append("enable=").append(enable);
        if (null != map) {
            // Each entry follows enable as :key=value, in the map's iteration order. Example:
            // enable 1 with one entry k mapped to 5 gives enable=1:k=5. A null map gives just
            // enable=1.
            for (Map.Entry<String, String> entry : map.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                params.append(":").append(key).append("=").append(value);
            }
        }
		obj.put("strparam", params.toString());
        return EvsaVelCoreSDK.getInstance(null).SDKControl(21, obj.toString());
    }

    public JSONObject getUserInfo(int userid)
    {
    	if (mEvsaVelCoreSDK == null)
		{
			EvsaVelJournal.error("mEvsaVelCoreSDK = "+mEvsaVelCoreSDK);
			return null;
		}
		EvsaVelJournal.info("userId = "+userid);
    	JSONObject userObj = new JSONObject();
		// A cached name is returned when present. Otherwise the core is asked once and its reply
		// is stored, so later calls for that user skip the core.
		if(name.containsKey(userid))
		{
			String s = name.get(userid);
			userObj.put("userName", s);
		}else
		{
			userObj.put("userName", mEvsaVelCoreSDK.GetUserName(userid));
			name.put(userid, userObj.getString("userName"));
		}
    	return userObj;
    }
    
    public String getUserName(int userid)
    {
		if (mEvsaVelCoreSDK == null)
		{
			EvsaVelJournal.error("mEvsaVelCoreSDK = "+mEvsaVelCoreSDK);
			return null;
		}
		EvsaVelJournal.info("userId = "+userid);
    	// Unlike getUserInfo, this always asks the core and neither reads nor fills the cache.
    	return mEvsaVelCoreSDK.GetUserName(userid);
    }
    
    /*******获取当前SDK的版本信息*********/
    public String getVersionInfo()
    {
		if (mEvsaVelCoreSDK == null)
		{
			EvsaVelJournal.error("mEvsaVelCoreSDK = "+mEvsaVelCoreSDK);
			return null;
		}
		EvsaVelJournal.info("");
    	// Example: main version 3 and sub version 1 give " V3.1  Build time: " followed by the
    	// core build time, with the leading space kept.
    	StringBuilder builder = new StringBuilder();
    	builder.append(" ");
    	builder.append("V");
		builder.append(mEvsaVelCoreSDK.GetSDKMainVersion());
		builder.append(".");
		builder.append(mEvsaVelCoreSDK.GetSDKSubVersion());
		builder.append("  Build time: ");
		builder.append(mEvsaVelCoreSDK.GetSDKBuildTime());
    	return builder.toString();
    }
    
    /*******获取网络状态数据********/
    public JSONObject getNetWorkStatusWithUserId(int userid)
    {
		if (mEvsaVelCoreSDK == null)
		{
			EvsaVelJournal.error("mEvsaVelCoreSDK = "+mEvsaVelCoreSDK);
			return null;
		}
		// The sending rate is read for -1 and the receiving rate for the given user, both with
		// state code 9, and each is divided by 1000. Example: 256000 becomes the string 256.0. The
		// state value reads code 12 for -1, not for userid.
		float sendBitrate = mEvsaVelCoreSDK.QueryUserStateInt(-1,9) / 1000.0f;
		float recvBitrate = mEvsaVelCoreSDK.QueryUserStateInt(userid,9) / 1000.0f;
		int state = mEvsaVelCoreSDK.QueryUserStateInt(-1,12);
		
		JSONObject jsonObject = new JSONObject();
        jsonObject.put("bitRateUp", String.valueOf(sendBitrate));
        jsonObject.put("bitRateDown", String.valueOf(recvBitrate));
        jsonObject.put("state", state);
		return jsonObject;
    }
    
    public int getNetworkStatusByUserId(int userid)
    {
		if (mEvsaVelCoreSDK == null)
		{
			EvsaVelJournal.error("mEvsaVelCoreSDK = "+mEvsaVelCoreSDK);
			return -1;
		}
		// Unlike getNetWorkStatusWithUserId, code 12 is read for the given user here.
		return mEvsaVelCoreSDK.QueryUserStateInt(userid,12);
    }
    
    public String getNetWorkDetailInfoWithUserId(int userid)
    {
		if (mEvsaVelCoreSDK == null)
		{
			EvsaVelJournal.error("mEvsaVelCoreSDK = "+mEvsaVelCoreSDK);
			return null;
		}
    	return mEvsaVelCoreSDK.QueryUserStateString(userid, 24);
    }
    
    public int setNetworkMonitorState(int i,int time) {
    	JSONObject obj = new JSONObject();
    	try {
			obj.put("enable", i);
			obj.put("gapseconds", time);
		} catch (JSONException e) {
			e.printStackTrace();
		}
    	// Example: i = 1 and time = 5 send an object with enable 1 and gapseconds 5 under code
    	// 270, and the int result of SetSDKOptionString is returned.
    	int info = EvsaVelCoreSDK.SetSDKOptionString(270, obj.toString());
    	return info;
    }
    public int setNetworkMonitorState(int i) {
    	// Uses gapseconds 5 by default.
    	return setNetworkMonitorState(i,5);
    }

    public String getUserIpAddress(int userid)
    {
    	if (mEvsaVelCoreSDK == null)
    	{
			EvsaVelJournal.error("mEvsaVelCoreSDK = "+mEvsaVelCoreSDK);
    		return null;
    	}
    	return mEvsaVelCoreSDK.GetUserIPAddr(userid);
    }
    
    //EvsaVelShareScreenHelper
	public void openScreenShare(String szUserStr,Activity context) {
		// Both methods use the system capture path of EvsaVelShareScreenHelper, passing 1 to open
		// and 0 to close.
		EvsaVelShareScreenHelper.getInstance().UserScreenCameraControl(1, szUserStr,context);
	}

	public void closeScreenShare(Activity context) {
		EvsaVelShareScreenHelper.getInstance().UserScreenCameraControl(0,context);
	}
	
	public boolean onRequestResult(int requestCode, int resultCode, Intent data)  {
		return EvsaVelShareScreenHelper.getInstance().onRequestResult(requestCode, resultCode, data);
	}

	public void openScreenShare(EvsaVelShareScreenHelper.ScreenShareType shareType, String szUserStr, Activity context) {
		// Any other share type, null included, is only logged.
		if (shareType == EvsaVelShareScreenHelper.ScreenShareType.InSystem) {
			openScreenShare(szUserStr, context);
		} else if (shareType == EvsaVelShareScreenHelper.ScreenShareType.InApp) {
			EvsaVelShareScreenHelper.getInstance().UserScreenShareInApp(1, szUserStr, context);
		} else {
			EvsaVelCoreSDK.Log("EvsaVel shareType is not correct when open screen share");
		}
	}

	public void openScreenShare(int shareType,String szUserStr, Activity context) {
		// 1 maps to InSystem and 2 to InApp. For InApp the user string is turned into JSON that
		// must hold a width key, which is added as 0 when absent. Example: {"height":720} becomes
		// an object with height 720 and width 0, and an empty string becomes {"width":0}.
		if (shareType == 1) {
			openScreenShare(EvsaVelShareScreenHelper.ScreenShareType.InSystem, szUserStr, context);
		} else if (shareType == 2) {
			JSONObject jsonObject = null;
			if(!TextUtils.isEmpty(szUserStr)) {
				jsonObject = new JSONObject(szUserStr);
				if(!jsonObject.has("width")) {
					jsonObject.put("width",0);
				}
			}
			if(null == jsonObject) {
				jsonObject = new JSONObject();
				jsonObject.put("width",0);
			}
			szUserStr = jsonObject.toString();
			openScreenShare(EvsaVelShareScreenHelper.ScreenShareType.InApp, szUserStr, context);
		} else {
			EvsaVelCoreSDK.Log("EvsaVel shareType is not correct when open screen share");
		}
	}

	public void closeScreenShare(int shareType, Activity context) {
		// Uses the same numbering as openScreenShare: 1 is InSystem, 2 is InApp, and any other
		// value is only logged.
		if (shareType == 1) {
			closeScreenShare(EvsaVelShareScreenHelper.ScreenShareType.InSystem, context);
		} else if (shareType == 2) {
			closeScreenShare(EvsaVelShareScreenHelper.ScreenShareType.InApp, context);
		} else {
			EvsaVelCoreSDK.Log("EvsaVel shareType is not correct when close screen share");
		}
	}

	public void updateViewScreenShareInApp(Activity context) {
		EvsaVelShareScreenHelper.getInstance().UpdateViewScreenShareInApp(context);
	}

	public void closeScreenShare(EvsaVelShareScreenHelper.ScreenShareType shareType, Activity context) {
		if (shareType == EvsaVelShareScreenHelper.ScreenShareType.InSystem) {
			EvsaVelShareScreenHelper.getInstance().UserScreenCameraControl(0, context);
		} else if (shareType == EvsaVelShareScreenHelper.ScreenShareType.InApp) {
			EvsaVelShareScreenHelper.getInstance().UserScreenShareInApp(0, context);
		} else {
			EvsaVelCoreSDK.Log("EvsaVel shareType is not correct when close screen share");
		}
	}

	public void openScreenShareWithShot(Activity context,boolean openScreenShare,String streamJsonStr,
										boolean openScreenShot, EvsaVelScreenShotEvent screenShotEvent){
		if (mScreenShotHelper != null)
		{
			if (openScreenShare)
			{
				// When streamJsonStr is null or cannot be parsed, the defaults apply: stream index
				// 1 and scale 1.0. A parse error is printed and the defaults are kept.
				int streamIndex = 1;
				double scale = 1.0f;
				if(null != streamJsonStr)
				{
					try {
						// Parsing uses org.json, not the SDK's own JSONObject. optInt and
						// optDouble fall back to the same defaults when a key is missing.
						org.json.JSONObject jsonObject = new org.json.JSONObject(streamJsonStr);
						streamIndex = jsonObject.optInt("streamIndex", 1);
						scale = jsonObject.optDouble("scale", 1.0f);
					} catch (org.json.JSONException e) {
						e.printStackTrace();
					}
				}
				// Records the activity class, the stream index and the raw JSON through code 135
				// before the helper changes. context must be non-null here, because getClass is
				// called on it.
				EvsaVelCoreSDK.SetSDKOptionString(135,"UserScreenShare open "+ context.getClass().getName()+ " streamIndex:"+streamIndex+" json:"+streamJsonStr+"  ");

				EvsaVelSDK.mScreenShotHelper.setStreamIndex(streamIndex);
				EvsaVelSDK.mScreenShotHelper.setScale((float) scale);
				EvsaVelSDK.mScreenShotHelper.setScreenShare(true);
			}
			if (openScreenShot)
			{
				EvsaVelSDK.mScreenShotHelper.setScreenShotEvent(screenShotEvent);
				// Screenshot mode resets the scale to 1.0. When both flags are set, the share
				// scale read from the JSON is therefore overridden.
				EvsaVelSDK.mScreenShotHelper.setScale(1.0f);
				EvsaVelSDK.mScreenShotHelper.setScreenShot(true);
			}
			// The helper is initialized once, with the first activity, and opened only when it is
			// not already running. A second call only changes the flags.
			if(!EvsaVelSDK.mScreenShotHelper.isInitial()){
				EvsaVelSDK.mScreenShotHelper.initScreenHelper(context);
			}
			if (!EvsaVelSDK.mScreenShotHelper.isRunning()) {
				EvsaVelSDK.mScreenShotHelper.open();
			}
		}else {
			EvsaVelJournal.error("mScreenShotHelper = "+mScreenShotHelper);
		}
	}

	public void closeScreenShareAndShot(Activity context,boolean closeScreenShare, boolean closeScreenShot){
		if (mScreenShotHelper != null)
		{
			// context must be non-null even when both flags are false, because its class name is
			// logged first.
			EvsaVelCoreSDK.SetSDKOptionString(135,"UserScreenShare close "+ context.getClass().getName());
			if (closeScreenShare)
			{
				EvsaVelSDK.mScreenShotHelper.setScreenShare(false);
			}
			if (closeScreenShot)
			{
				EvsaVelSDK.mScreenShotHelper.setScreenShot(false);
				EvsaVelSDK.mScreenShotHelper.setScreenShotEvent(null);
			}
			// closeCapture runs whatever flags are passed, even when both are false.
			EvsaVelSDK.mScreenShotHelper.closeCapture();
		}else {
			EvsaVelJournal.error("mScreenShotHelper = "+mScreenShotHelper);
		}
	}

	public boolean onActivityResult(int requestCode, int resultCode, Intent data){
		if (mScreenShotHelper != null)
		{
			return EvsaVelSDK.mScreenShotHelper.onActivityResult(requestCode, resultCode, data);
		}else {
			EvsaVelJournal.error("mEvsaVelCoreSDK = "+mScreenShotHelper);
		}
		return false;
	}

	//EvsaVelAIRobot
	public EvsaVelAIRobot createRobot(EvsaVelAIEvent eventBack)
	{
		// Robot management passes straight through to the EvsaVelAI singleton and does not check
		// login or room state here.
		return EvsaVelAI.getInstance().createRobot(eventBack);
	}

	//AINew
	public EvsaVelAINewRobot createNewRobot(EvsaVelAIEvent eventBack)
	{
		return EvsaVelAI.getInstance().createNewRobot(eventBack);
	}

	public EvsaVelAIRobot createRobot(String name, EvsaVelAIEvent eventBack)
	{
		return EvsaVelAI.getInstance().createRobot(name, eventBack);
	}

	public EvsaVelAINewRobot createNewRobot(String name, EvsaVelAIEvent eventBack)
	{
		return EvsaVelAI.getInstance().createNewRobot(name, eventBack);
	}

	public List<EvsaVelAIRobot> getAllRobot()
	{
		return EvsaVelAI.getInstance().getAllRobot();
	}

	public void destroyRobot(String name)
	{
		EvsaVelAI.getInstance().destroyRobot(name);
	}

	public void destroyAllRobot()
	{
		EvsaVelAI.getInstance().destroyAllRobot();
	}

	public int startRecordTag(String streamId,String tagId)
	{
		// Tag calls go to the EvsaVelRecordTag singleton and do not depend on the recorder held in
		// recordUtils.
		return EvsaVelRecordTag.getInstance().startRecordTag(streamId,tagId);
	}
	
    public int addRecordTags(EvsaVelRecordTagOpt tagopt,boolean needTagIdf,int tagIdf)
    {
        return EvsaVelRecordTag.getInstance().addRecordTags(tagopt,needTagIdf,tagIdf);
    }

	public int addRecordTag(EvsaVelRecordTagOpt tagopt)
	{
		return EvsaVelRecordTag.getInstance().addRecordTag(tagopt);
	}
    
    public int completeRecordTag(int tagIdf)
	{
		return EvsaVelRecordTag.getInstance().completeRecordTag(tagIdf);
	}
    
    public int completeRecordTags(int tagIdf,boolean status)
    {
        return EvsaVelRecordTag.getInstance().completeRecordTags(tagIdf,status);
    }
    
    public void recordTags(JSONObject jsonObject)
    {
    	String params = jsonObject.toString();
    	// The SDKControl call with code 71 runs inside the string concatenation. Its reply is only
    	// written through code 135 and is not returned to the caller.
    	EvsaVelCoreSDK.SetSDKOptionString(135,
    			"recordTags==>params:"+params+"="+EvsaVelCoreSDK.getInstance(null).SDKControl(71, params));
    }
    
    public String getRecordTagData()
    {
        return EvsaVelRecordTag.getInstance().getRecordTagData();
    }

    public String getNewTaskId()
	{
		// Reads string option 29 from the core on each call.
		return (EvsaVelCoreSDK.GetSDKOptionString(29));
	}

    /**
     * Builds one anonymous listener per core callback family and attaches all of them at the end.
     * Each call creates new listener objects, and removeEvent detaches the ones held in the fields
     * at that moment.
     */
    private void registerEvent()
	{
		EvsaVelJournal.info("");
    	this.mEvsaVelBaseEvent = new EvsaVelBaseEvent()
        {
        	
			@Override
			public void OnEvsaVelConnectMessage(boolean bSuccess) {
				// Connect results go only to the login helper.
				if (mLogin != null)
				{
					mLogin.OnEvsaVelConnectMessage(bSuccess);
					EvsaVelJournal.debug("===Success="+bSuccess);
				}
			}

			@Override
			public void OnEvsaVelLoginMessage(int dwUserId, int dwErrorCode)
			{
				if (mLogin != null)
				{
					// myUserid is taken before the error code is checked, so a failed login still
					// overwrites it.
					myUserid = dwUserId;
					if (dwErrorCode == 0)
                    {
                        mLoginState = true;
                    }else
                    {
                        mLoginState = false;
                    }
					mLogin.OnEvsaVelLoginMessage(dwUserId,dwErrorCode);
					EvsaVelJournal.debug("===dwUserId="+ dwUserId+"  dwErrorCode="+ dwErrorCode);
				}
			}

			@Override
			public void OnEvsaVelEnterRoomMessage(int dwRoomId, int dwErrorCode) {
				if (mRoom != null)
				{
					mRoom.OnEvsaVelEnterRoomMessage(dwRoomId,dwErrorCode);
					EvsaVelJournal.debug("===dwRoomId="+ dwRoomId+"  dwErrorCode="+ dwErrorCode);
				}

			}

			@Override
			public void OnEvsaVelOnlineUserMessage(int dwUserNum, int dwRoomId) {
				if (mRoom != null)
				{
					mRoom.OnEvsaVelOnlineUserMessage(dwUserNum,dwRoomId);
					EvsaVelJournal.debug("===dwUserNum="+ dwUserNum +"  dwRoomId="+ dwRoomId);
				}
			}

			@Override
			public void OnEvsaVelUserAtRoomMessage(int dwUserId, boolean bEnter) {
				if (mRoom != null)
				{
					mRoom.OnEvsaVelUserAtRoomMessage(dwUserId,bEnter);
					EvsaVelJournal.debug("===dwUserId="+ dwUserId+"  bEnter="+ bEnter);
				}
			}

			@Override
			public void OnEvsaVelLinkCloseMessage(int dwErrorCode) {
                // The login state is cleared first, before any module or listener runs.
                mLoginState = false;
				if (mRoom != null)
				{
					mRoom.OnEvsaVelLinkCloseMessage(dwErrorCode);
				}
                // A listener that throws ends the loop for the listeners after it. The catch still
                // lets the queue and transfer helpers be told.
                try {
                    Iterator iterator = mLinkCloseEventBox.iterator();
                    while (iterator.hasNext()) {
                        EvsaVelLinkCloseEvent linkCloseEvent = (EvsaVelLinkCloseEvent) iterator.next();
                        linkCloseEvent.onLinkCloseStatus(dwErrorCode, EvsaVelErrorMsg.getErrorMsg(dwErrorCode));
                    }
                }catch(Exception e)
                {
                    e.printStackTrace();
                }
				if (queue != null)
				{
					queue.OnEvsaVelLinkCloseMessage(dwErrorCode);
				}
				if(transfer != null)
				{
					transfer.OnEvsaVelLinkCloseMessage(dwErrorCode);
				}
			}
        };
        
        this.mEvsaVelCoreSDKEvent = new EvsaVelCoreSDKEvent()
        {
			@Override
			public void OnEvsaVelCoreSDKEvent(int dwEventType, String lpJsonValue)
			{
				// Type 30 does not return, so it falls through to the later checks, all of which
				// test other numbers.
				if (dwEventType == 30 && evsaVelMediaPlayerEvent != null) {
					evsaVelMediaPlayerEvent.onPlayEvent(lpJsonValue);
				}
				// Types 100, 12, 102, 10, 13, 32 and 104 return after they are handled. The
				// remaining types are separate ifs, and since dwEventType holds one value, at most
				// one of them matches.
				if(dwEventType == 100)
				{
					if (mEvsaVelBusinessTransfer != null) {
						mEvsaVelBusinessTransfer.OnEvsaVelCoreSDKEvent(dwEventType,lpJsonValue);
					}
					return;
				}
				if(dwEventType == 12)
				{
					// Type 12 is written through code 135 before forwarding. It is dropped when
					// initFileOpt has not run.
					EvsaVelCoreSDK.SetSDKOptionString(135, "EvsaVelCoreSDKEventCallBack EvsaVelTransFile:" + lpJsonValue);

					if(transfer != null)
					{
						transfer.OnEvsaVelTransFile(lpJsonValue);
					}
					return;
				}
				if(dwEventType == 102)
				{
					EvsaVelAI.getInstance().setTagFlag(tagFlag);
					EvsaVelAI.getInstance().onAIEvent(lpJsonValue);
					return;
				}
				if(dwEventType == 10)
				{
					JSONObject jsonObject = new JSONObject(lpJsonValue);
					// Listeners are called only when the JSON has a status field, and each
					// receives that int.
					if (jsonObject.has("status"))
					{
						int status = jsonObject.getInt("status");
						Iterator iterator = mOpenCameraEventBox.iterator();
						while (iterator.hasNext()) {
							OpenCameraEvent openCameraEvent = (OpenCameraEvent) iterator.next();
							openCameraEvent.status(status);
						}
					}
					return;
				}
				if(dwEventType == 13)
				{
					EvsaVelCoreSDK.SetSDKOptionString(135,"EvsaVelRecordStatusNotifyEvent:" + lpJsonValue);
					if(mEvsaVelRecordNotifyEvent != null){
						JSONObject jsonObject = new JSONObject(lpJsonValue);
						// errorcode defaults to 0 when the field is missing. The listener also
						// receives the parsed JSON.
						int errorcode = 0;
						if(jsonObject.has("errorcode")) {
							errorcode = jsonObject.getInt("errorcode");
						}
						mEvsaVelRecordNotifyEvent.onRecordStatusDone(new EvsaVelResult(errorcode), jsonObject);
					}
					return;
				}
				if(dwEventType == 32){
					JSONObject jsonObj = new JSONObject(lpJsonValue);
					if(evsaVelWhiteBoardCoreEvent != null){
						// The cmd value picks the target: whiteboardcmd goes to the whiteboard
						// handler and meetingcmd to the meeting handler. Any other cmd, or a
						// missing handler, means the event is dropped.
						if("whiteboardcmd".equals(jsonObj.getString("cmd"))){
							evsaVelWhiteBoardCoreEvent.OnEvsaVelCoreSDKEvent(dwEventType,lpJsonValue);
							Log.i("DIZYQIU","白板："+":"+lpJsonValue);
						}
					}
					if(evsaVelMeetingEvent != null){
						if("meetingcmd".equals(jsonObj.getString("cmd"))){
							evsaVelMeetingEvent.OnEvsaVelCoreSDKEvent(dwEventType,lpJsonValue);
							Log.i("DIZYQIU","视频会议："+":"+lpJsonValue);
						}
					}
					return;
				}
				if(dwEventType == 104){
					if(evsaVelHandleDetachableService != null){
						evsaVelHandleDetachableService.handleDetachableServiceData(dwEventType, lpJsonValue);
					}
					return;
				}
				if (dwEventType == 2) { // 会话保持状态
					EvsaVelCoreSDK.SetSDKOptionString(135,"EvsaVelCoreSDKEventCallBack SessionKeep:" + lpJsonValue);
					try {
						// An event with an empty status ends the callback, and events for other
						// users are ignored. optInt gives errorcode and userid 0 when they are
						// missing.
						JSONObject jsonObject = new JSONObject(lpJsonValue);
						if (jsonObject.has("status")) {
							String status = jsonObject.optString("status");
							int errorCode = jsonObject.optInt("errorcode");
							int userId = jsonObject.optInt("userid");
							if (TextUtils.isEmpty(status)) {
								return;
							}
							if (userId==myUserid) {
								for (EvsaVelSessionKeepEvent sessionkeepevent : mSessionKeepEventBox) {
									sessionkeepevent.onSessionKeep(new EvsaVelResult(errorCode,status));
								}
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				if (dwEventType == 4) { // 录制状态
					EvsaVelCoreSDK.SetSDKOptionString(135,"EvsaVelCoreSDKEventRecordStatus:" + lpJsonValue);
					JSONObject jsonObject = new JSONObject(lpJsonValue);
					// statuscode 1 goes to OnEvsaVelRecordPrepare and 2 to OnEvsaVelRecordStart,
					// both with result 0. Other codes, or a missing recorder, do nothing.
					int statusCode = jsonObject.optInt("statuscode");
					if (statusCode == 1) { // 准备录制回调
						if (recordUtils != null) {
							recordUtils.OnEvsaVelRecordPrepare(new EvsaVelResult(0), jsonObject);
						}
					}else if (statusCode == 2) { // 开始录制回调
						if (recordUtils != null) {
							recordUtils.OnEvsaVelRecordStart(new EvsaVelResult(0), jsonObject);
						}
					}
				}
				if (dwEventType == 33) { // 设备初始化状态
                    EvsaVelCoreSDK.SetSDKOptionString(135,"EvsaVelCoreSDKEvent DeviceInitial:" + lpJsonValue);
					JSONObject jsonObject = new JSONObject(lpJsonValue);
					// The message puts the devicetype text in front of the error text. Example:
					// devicetype X and errorcode e give X followed by
					// EvsaVelErrorMsg.getErrorMsg(e).
					int errorcode = jsonObject.optInt("errorcode");
					String errorStr = jsonObject.optString("devicetype") + EvsaVelErrorMsg.getErrorMsg(errorcode);
					try {
                        Iterator iterator = mDeviceInitEventBox.iterator();
                        while (iterator.hasNext()) {
                        	EvsaVelDeviceInitEvent deviceInitEvent = (EvsaVelDeviceInitEvent) iterator.next();
							deviceInitEvent.onDeviceInitFailed(new EvsaVelResult(errorcode, errorStr));
                        }
                    }catch(Exception e)
                    {
                        e.printStackTrace();
                    }
				}
				if(dwEventType == 16){
					// Remote control events go to the single handler from
					// registerRemoteControlEvent, if one is set.
					if(evsaVelRemoteControlEvent != null){
						evsaVelRemoteControlEvent.OnEvsaVelRemoteControlEvent(dwEventType, lpJsonValue);
					}
				}
				if (dwEventType == 18) {
					EvsaVelCoreSDK.SetSDKOptionString(135,"EvsaVelCoreSDKEventCallBack networkMonitorEvent:" + lpJsonValue);

					// These two loops have no catch of their own, so an exception from a listener
					// leaves this callback.
					Iterator iterator = mNetworkMonitorEventBox.iterator();
					while (iterator.hasNext()) {
						EvsaVelNetworkMonitorEvent networkMonitorEvent = (EvsaVelNetworkMonitorEvent) iterator.next();
						networkMonitorEvent.onNetworkChange(lpJsonValue);
					}
				}
				if (dwEventType == 9)
				{
					Iterator iterator = mPluginCallBackEventBox.iterator();
					while (iterator.hasNext()) {
						EvsaVelPluginCallBackEvent pluginCallBackEvent = (EvsaVelPluginCallBackEvent) iterator.next();
						pluginCallBackEvent.onPluginCallBack(lpJsonValue);
					}
				}
			}
        };
        
        this.mEvsaVelDataEncDecEvent = new EvsaVelDataEncDecEvent()
        {

			@Override
			public int OnEvsaVelDataEncDec(int dwUserId, int dwLen, byte[] lpBuf, int dwFlags,
					EvsaVelOutParam pOutParam) {
				
				// Always returns 0 without touching the buffer or pOutParam.
				return 0;
			}
        };
        
        this.mEvsaVelObjectEvent = new EvsaVelObjectEvent()
        {
			@Override
			public void OnEvsaVelObjectEvent(int dwObjectType, int dwObjectId, int dwEventType, int dwParam1,
				int dwParam2, int dwParam3, int dwParam4, String lpStrValue) {
				Log.e("CMD",dwEventType +"=dwEventType--OnEvsaVelObjectEvent--dwObjectType="+dwObjectType);
				// Object events reach only the queue helper, so they are dropped before
				// initQueueOpt.
				if (queue != null)
				{
					queue.OnEvsaVelObjectEvent(dwObjectType,dwObjectId,dwEventType,dwParam1,dwParam2,dwParam3,dwParam4,lpStrValue);
					EvsaVelJournal.debug("===dwObjectType="+ dwObjectType+"  dwObjectId="+ dwObjectId+"  dwEventType="+ dwEventType);
				}
			}
        };
        
        // Private chat callbacks are accepted and ignored.
        this.mEvsaVelPrivateChatEvent = new EvsaVelPrivateChatEvent()
        {
			@Override
			public void OnEvsaVelPrivateRequestMessage(int dwUserId, int dwRequestId) {
				
			}

			@Override
			public void OnEvsaVelPrivateEchoMessage(int dwUserId, int dwErrorCode) {
				
			}

			@Override
			public void OnEvsaVelPrivateExitMessage(int dwUserId, int dwFlags) {
				
			}
        };
        
        this.mEvsaVelRecordEvent = new EvsaVelRecordEvent()
        {
            @Override
            public void OnEvsaVelRecordEvent(int dwUserId, int dwErrorCode, String lpFileName, int dwElapse,
            		int dwFlags, int dwParam, String lpUserStr)  
            {
                if (recordUtils != null)
                {
                	recordUtils.OnEvsaVelRecordEvent(dwUserId, dwErrorCode, lpFileName, dwElapse, dwFlags, dwParam, lpUserStr);
					EvsaVelJournal.debug("===dwUserId="+ dwUserId+"  dwErrorCode="+ dwErrorCode+"  lpFileName="+ lpFileName+"  dwElapse="+ dwElapse+"  dwFlags="+ dwFlags+"  dwParam="+ dwParam+"  lpUserStr="+ lpUserStr);
                }
            }

			@Override
			public void OnEvsaVelSnapShotEvent(int dwUserId, int dwErrorCode, String lpSnapShotFileName, int dwFlags, int dwParam,
											   String lpUserStr) {
				if (snapshot != null)
				{
					snapshot.OnEvsaVelSnapshotEvent(dwUserId, dwErrorCode, lpSnapShotFileName, dwFlags, dwParam, lpUserStr);
					EvsaVelJournal.debug("===dwUserId="+ dwUserId+"  dwErrorCode="+ dwErrorCode+"  lpFileName="+ lpSnapShotFileName+"  dwFlags="+ dwFlags+"  dwParam="+ dwParam+"  lpUserStr="+ lpUserStr);
				}                
			}
        };
        
        // Of the state callbacks, only the video size change does any work; the others are empty.
        this.mEvsaVelStateChgEvent = new EvsaVelStateChgEvent()
        {
			@Override
			public void OnEvsaVelCameraStateChgMessage(int dwUserId, int dwState) {
				
			}

			@Override
			public void OnEvsaVelChatModeChgMessage(int dwUserId, boolean bOpenChat) {
				
			}

			@Override
			public void OnEvsaVelActiveStateChgMessage(int dwUserId, int dwState) {
				
			}

			@Override
			public void OnEvsaVelMicStateChgMessage(int dwUserId, boolean bOpenMic) {
				
			}

			@Override
			public void OnEvsaVelP2PConnectStateMessage(int dwUserId, int dwState) {
			}

            @Override
            public void OnEvsaVelVideoSizeChgMessage(int dwUserId, int dwWidth, int dwHeight) {
                EvsaVelCoreSDK.Log("EvsaVelVideoSizeChgMessage UserId=" + dwUserId + " Width=" + dwWidth + " Height=" + dwHeight);
				try {
                    // Every size change is reported to each stream-load listener as a successful
                    // video load, with the new width and height.
                    Iterator iterator = mEvsaVelRemoteStreamLoadEventBoxes.iterator();
					while (iterator.hasNext()) {
						EvsaVelRemoteStreamLoadEvent remoteStreamLoadEvent = (EvsaVelRemoteStreamLoadEvent) iterator.next();
						remoteStreamLoadEvent.onLoadVideoSucess(dwUserId, dwWidth, dwHeight);
					}
				}catch(Exception e)
				{
					e.printStackTrace();
				}
            }
        };
        
        this.mEvsaVelTextMsgEvent = new EvsaVelTextMsgEvent()
        {
			@Override
			public void OnEvsaVelTextMessage(int dwFromUserId, int dwToUserId, boolean bSecret, String lpMsgBuf) {
				if (mRoom != null)
				{
					mRoom.OnEvsaVelTextMessage(dwFromUserId,dwToUserId,bSecret,lpMsgBuf);
					EvsaVelJournal.debug("===dwFromUserid="+ dwFromUserId+"  dwToUserid="+ dwToUserId+"  bSecret="+ bSecret+"  message="+ lpMsgBuf);
				}
			}
        };
        
        this.mEvsaVelTransDataEvent = new EvsaVelTransDataEvent()
        {
			@Override
			public void OnEvsaVelTransFile(int dwUserid, String lpFileName,
					String lpTempFilePath, int dwFileLength, int wParam,
					int lParam, int dwTaskId) {
				
			}

			@Override
			public void OnEvsaVelSDKFilterData(byte[] lpBuf, int dwLen) {
			}

			@Override
			public void OnEvsaVelTransBuffer(int dwUserid, byte[] lpBuf, int dwLen) {
				// The platform type set by setPlatform picks the receive method. On the first
				// branch both plain and Ex buffers are passed with false. The default branch
				// passes false for plain buffers and true for Ex buffers.
				if(mPlatformType == PlatformEnum.PlatformType.PLATFORM_ELSE_PINGAN)
				{
					EvsaVelTransBuffer.getInstance().OnEvsaVelTransBufferForPingan(dwUserid, lpBuf, dwLen, false);
				}else
				{
					EvsaVelTransBuffer.getInstance().OnEvsaVelTransBuffer(dwUserid, lpBuf, dwLen,false);
				}
				
				// The payload is logged after decoding with the platform default charset.
				EvsaVelJournal.debug("===dwUserid="+ dwUserid+"  lpBuf="+ new String(lpBuf)+"  dwLen="+ dwLen);
			}

			@Override
			public void OnEvsaVelTransBufferEx(int dwUserid, byte[] lpBuf, int dwLen,
					int wParam, int lParam, int dwTaskId) {
				if(mPlatformType == PlatformEnum.PlatformType.PLATFORM_ELSE_PINGAN)
				{
					EvsaVelTransBuffer.getInstance().OnEvsaVelTransBufferForPingan(dwUserid, lpBuf, dwLen, false);
				}else
				{
					EvsaVelTransBuffer.getInstance().OnEvsaVelTransBuffer(dwUserid, lpBuf, dwLen,true);
				}
			}
        };
        
        this.mEvsaVelUserInfoEvent = new EvsaVelUserInfoEvent()
        {
			@Override
			public void OnEvsaVelFriendStatus(int dwUserId, int dwStatus) {
				
			}

			@Override
			public void OnEvsaVelUserInfoUpdate(int dwUserId, int dwType) {
				
			}
        };
        
        this.mEvsaVelVideoCallEvent = new EvsaVelVideoCallEvent()
        {
			@Override
			public void OnEvsaVelVideoCallEvent(int dwEventType, int dwUserId, int dwErrorCode, int dwFlags, int dwParam,
												String lpUserStr) 
			{
				Log.e("pingan", "OnEvsaVelVideoCallEvent===dwEventType=" + dwEventType + "  dwUserId=" + dwUserId + "  dwErrorCode=" +
						dwErrorCode + "  dwFlags=" + dwFlags + "  dwParam=" + dwParam);
				if (mVideo != null)
				{
					mVideo.OnEvsaVelVideoCallEvent(dwEventType, dwUserId, dwErrorCode, dwFlags, dwParam, lpUserStr);
					EvsaVelJournal.debug("===dwEventType="+ dwEventType+"  dwUserId="+ dwUserId+"  dwErrorCode="+ dwErrorCode+"  dwFlags="+ dwFlags+"  dwParam="+ dwParam);
				}
			}
        };

		this.mEvsaVelStreamCallBack = new EvsaVelStreamCallBack() {
            @Override
            public void OnEvsaVelAudioDataCallBack(int userId, int logState, byte[] aIudioData, int audioDataSize,
                                                   int presentationTimeUS, int sampleRate, int channelCount, int logCouse) {
            }

            @Override
            public void OnEvsaVelVideoDataCallBack(int userId, int logState, byte[] aIudioData, int dataLength,
                                                   int dataType, int dataRotation) {
            }
        };

		// The listeners are attached only after all twelve exist. removeEvent detaches the same
		// twelve.
		this.mEvsaVelCoreSDK.SetBaseEvent(this.mEvsaVelBaseEvent);
		this.mEvsaVelCoreSDK.SetCoreSDKEvent(this.mEvsaVelCoreSDKEvent);
		this.mEvsaVelCoreSDK.SetDataEncDecEvent(this.mEvsaVelDataEncDecEvent);
		this.mEvsaVelCoreSDK.SetObjectEvent(this.mEvsaVelObjectEvent);
		this.mEvsaVelCoreSDK.SetPrivateChatEvent(this.mEvsaVelPrivateChatEvent);
		this.mEvsaVelCoreSDK.SetRecordSnapShotEvent(this.mEvsaVelRecordEvent);
		this.mEvsaVelCoreSDK.SetStateChgEvent(this.mEvsaVelStateChgEvent);
		this.mEvsaVelCoreSDK.SetTextMessageEvent(this.mEvsaVelTextMsgEvent);
		this.mEvsaVelCoreSDK.SetTransDataEvent(this.mEvsaVelTransDataEvent);
		this.mEvsaVelCoreSDK.SetUserInfoEvent(this.mEvsaVelUserInfoEvent);
		this.mEvsaVelCoreSDK.SetVideoCallEvent(this.mEvsaVelVideoCallEvent);
		this.mEvsaVelCoreSDK.SetMediaCallBackEvent(this.mEvsaVelStreamCallBack);
    }
    
	private void removeEvent() 
	{
		// Must run while mEvsaVelCoreSDK is still set. release calls it before Release and before
		// clearing the field.
		this.mEvsaVelCoreSDK.removeEvent(this.mEvsaVelBaseEvent);
		this.mEvsaVelCoreSDK.removeEvent(this.mEvsaVelCoreSDKEvent);
		this.mEvsaVelCoreSDK.removeEvent(this.mEvsaVelDataEncDecEvent);
		this.mEvsaVelCoreSDK.removeEvent(this.mEvsaVelObjectEvent);
		this.mEvsaVelCoreSDK.removeEvent(this.mEvsaVelPrivateChatEvent);
		this.mEvsaVelCoreSDK.removeEvent(this.mEvsaVelRecordEvent);
		this.mEvsaVelCoreSDK.removeEvent(this.mEvsaVelStateChgEvent);
		this.mEvsaVelCoreSDK.removeEvent(this.mEvsaVelTextMsgEvent);
		this.mEvsaVelCoreSDK.removeEvent(this.mEvsaVelTransDataEvent);
		this.mEvsaVelCoreSDK.removeEvent(this.mEvsaVelUserInfoEvent);
		this.mEvsaVelCoreSDK.removeEvent(this.mEvsaVelVideoCallEvent);
		this.mEvsaVelCoreSDK.removeEvent(this.mEvsaVelStreamCallBack);
		EvsaVelJournal.info("");
	}

	public static void setLog2Console(boolean log2Console) {
		// Takes effect at the next sdkInit, when initLogSystem copies it into the journal config.
		isLog2Console = log2Console;
	}

	public static void setLog2File(boolean log2File) {
		EvsaVelSDK.log2File = log2File;
	}

	public static String setLogPath(String ILogPath) {
		// Returns the value just stored. At the next sdkInit, /EvsavelSdk.log is appended to it to
		// form the log file name.
		logPath = ILogPath;
		return logPath;
	}

	public PlatformEnum.PlatformType getPlatform() {
		return mPlatformType;
	}

	public void registerRemoteControlEvent(EvsaVelRemoteControlEvent evsaVelRemoteControlEvent){
		// Replaces any previous handler. unregisterRemoteControlEvent clears it, after which type
		// 16 events are dropped.
		this.evsaVelRemoteControlEvent = evsaVelRemoteControlEvent;
	}

	public void removeEvsaVelHandleDetachableService(){
		if(evsaVelHandleDetachableService != null){
			evsaVelHandleDetachableService = null;
		}
	}

	public void removeEvsaVelMeetingEvent(){
		if(evsaVelMeetingEvent != null){
			evsaVelMeetingEvent = null;
		}
	}

	public void removeWhiteBoardCoreEvent(){
		if(evsaVelWhiteBoardCoreEvent != null){
			evsaVelWhiteBoardCoreEvent = null;
		}
	}
	public void unregisterRemoteControlEvent(){
		if(evsaVelRemoteControlEvent != null){
			evsaVelRemoteControlEvent = null;
		}
	}

	/**
	 * Core event type 104 goes to this handler, and is dropped when none is set.
	 */
	public void setEvsaVelHandleDetachableService(EvsaVelHandleDetachableService evsaVelHandleDetachableService) {
		this.evsaVelHandleDetachableService = evsaVelHandleDetachableService;
	}

	/**
	 * Receives the meetingcmd events of core type 32.
	 */
	public void setEvsaVelMeetingEvent(EvsaVelMeetingEvent evsaVelMeetingEvent) {
		this.evsaVelMeetingEvent = evsaVelMeetingEvent;
	}

	private EvsaVelMediaPlayer.EvsaVelMediaPlayCoreEvent evsaVelMediaPlayerEvent;

	/**
	 * Core event type 30 is forwarded to this handler while it is set. Passing null stops the
	 * forwarding.
	 */
	public void setMediaPlayByPptStream(EvsaVelMediaPlayer.EvsaVelMediaPlayCoreEvent evsaVelMediaPlayerEvent){
		this.evsaVelMediaPlayerEvent = evsaVelMediaPlayerEvent;
	}

	public void setPlatform(PlatformEnum.PlatformType platformType) {
		// Read on every incoming buffer, so a change applies from the next buffer on.
		mPlatformType = platformType;
	}

	public void setWhiteBoardCoreEvent(EvsaVelWhiteBoardCoreEvent evsaVelWhiteBoardCoreEvent){
		// Whiteboard commands from core event type 32 reach only this handler.
		// removeWhiteBoardCoreEvent clears it.
		this.evsaVelWhiteBoardCoreEvent = evsaVelWhiteBoardCoreEvent;
	}
}
