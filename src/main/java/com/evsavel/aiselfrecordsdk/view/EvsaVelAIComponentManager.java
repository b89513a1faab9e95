/*
 * Hosts a local camera preview and a fragment container, and wraps the shared SDK singleton for
 * camera, microphone, AI robot and recording control. Interaction pages are fragments swapped into
 * the container, with currentView tracking the latest one. Recording goes through a RecordUtil
 * that this class configures and listens to. Robot and recording callbacks are forwarded to the
 * single listener set by setEvent. The device and robot fields are reused across calls until they
 * are closed, destroyed or cleared.
 */
package com.evsavel.aiselfrecordsdk.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.evsavel.aiselfrecordsdk.R;
import com.evsavel.aiselfrecordsdk.config.BusinessData;
import com.evsavel.aiselfrecordsdk.fragment.SpeechLibraryAIBaseView;
import com.evsavel.aiselfrecordsdk.model.entity.RecordConfig;
import com.evsavel.aiselfrecordsdk.util.SDKLogUtils;
import com.evsavel.aiselfrecordsdk.util.ai.RecordUtil;
import com.evsavel.aiselfrecordsdk.util.business.StringUtil;
import com.soltetra.evsavel.ai.EvsaVelAIEvent;
import com.soltetra.evsavel.ai.EvsaVelAIRobot;
import com.soltetra.evsavel.main.EvsaVelResult;
import com.soltetra.evsavel.main.EvsaVelSDK;
import com.soltetra.evsavel.microphone.EvsaVelMicrophone;
import com.soltetra.evsavel.record.EvsaVelRecordLayoutOpt;
import com.soltetra.evsavel.record.EvsaVelRecordOpt;
import com.soltetra.evsavel.record.EvsaVelRecordStreamOpt;
import com.soltetra.evsavel.util.json.JSONObject;
import com.soltetra.evsavel.video.EvsaVelCamera;
import com.soltetra.evsavel.video.EvsaVelVideoOpt;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * AnyChat组件容器对象
 * 用于实现存视频AI智能组件的加载存放和生命周期管理，EvsaVel SDK
 * AI智能组件各个交互业务子页面都继承SpeechLibraryAIBaseView，所有子页面
 * 共享一个AnyChat SDK AI智能机器人对象
 */
public class EvsaVelAIComponentManager extends FrameLayout implements EvsaVelAIEvent, RecordUtil.RecordEvent {

    private FragmentActivity context;
    private EvsaVelSDK mEvsaVelSDK;
    private LocalCameraPreview localCameraView;
    private EvsaVelCamera mCamera;
    private EvsaVelMicrophone mMicrophone;
    private String logoPath;
    private RecordUtil recordUtil;
    private EvsaVelAIRobot evsaVelAiRobot;
    public Fragment currentView;
    private EvsaVelAIComponentManagerEvent event;

    /**
     * 组件管理构造方法
     * @param context Activity对象
     */ 
    public EvsaVelAIComponentManager(FragmentActivity context) {
        super(context);

        // With a null activity nothing is initialised: getRecordPaths then returns null, and the
        // fragment add and remove methods do nothing.
        if (context==null){
            return;
        }
        if (mEvsaVelSDK == null) {
            mEvsaVelSDK = EvsaVelSDK.getInstance();
        }
        this.context = context;
        // Inflated without a root; initView then attaches it as this layout's only child.
        View view = context.getLayoutInflater().inflate(R.layout.aiselfrecord_view_component,null);
        initView(view);
        recordUtil = new RecordUtil();
        recordUtil.setEvent(this);
    }




    /**
     * 本地视频显示部分大小调整
     * @param localViewWidth 视频显示部分宽度
     * @param localViewHeight 视频显示部分高度
     */
    public void setLocalCameraViewSize(final int localViewWidth,final int localViewHeight){
        // Posted to the view's message queue so it runs on the UI thread after pending layout. A
        // zero width or height, or missing layout params, leaves the size unchanged.
        localCameraView.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams layoutParams = localCameraView.getLayoutParams();
                if (localViewWidth!=0&&localViewHeight!=0&&layoutParams!=null){
                    layoutParams.width = localViewWidth;
                    layoutParams.height = localViewHeight;
                    localCameraView.setLayoutParams(layoutParams);
                }

            }
        });

    }


    /** 
     * 删除视频显示视图
     */ 
    public void removeCameraView(){
        if (localCameraView!=null){
            removeView(localCameraView);
        }
    }

    /**
     * 获取状态栏的高度
     */
    public static int getStatusBarHeight(Context context) {
        Resources res = context.getResources();
        // Looks up the platform's status_bar_height dimension by name and returns its size in
        // pixels.
        int statusBarHeight = res.getDimensionPixelSize(res.getIdentifier("status_bar_height", "dimen", "android"));
        return statusBarHeight;
    }

    /**
     * 根据手机的分辨率从 dp(像素) 单位 转成为 px
     */
    public static int dip2px(Context context, float dpValue) {

        final float scale = context.getResources().getDisplayMetrics().density;

        // Adding 0.5 before truncating rounds to the nearest pixel: 45.33 dp at density 2.0 gives
        // 90.66 + 0.5 = 91.16, which becomes 91; at density 3.0 it gives 136.
        return (int) (dpValue * scale + 0.5f);
    }



    private void initView(View parentView){
        localCameraView = (LocalCameraPreview) parentView.findViewById(R.id.local_camera);
        FrameLayout componentContent = (FrameLayout) parentView.findViewById(R.id.component_content);
        // The 45.33 dp top padding pushes the fragment content down, for example by 91 px at
        // density 2.0.
        componentContent.setPadding(0,dip2px(context, 45.33f), 0,0);
        // parentView is typed as View, so this resolves to the FrameLayout's addView(View), not
        // the fragment overload below.
        addView(parentView);

    }



    public void createRobot(){
        // Reuses the current robot unless there is none or it is no longer alive. Creation is
        // reported through onRobotCreate.
        if (evsaVelAiRobot==null||!evsaVelAiRobot.isAlive()){
            evsaVelAiRobot = mEvsaVelSDK.createRobot(this);
        }

    }

    public void destroyRobot(){
        if (evsaVelAiRobot!=null){
            // Only sends the destroy request. The field is cleared later in onRobotDestroy, so
            // getRobot still returns the old robot until that callback.
            mEvsaVelSDK.destroyRobot(evsaVelAiRobot.getRobotId());
        }
    }


    /**
     * 设置视频质量
     * @param mode 0 超高清，1 高清，2 标清
     */
    public void setVideoQuality(int mode){
        EvsaVelVideoOpt evsaVelVideoOpt = new EvsaVelVideoOpt();
        // Any mode other than 0, 1 or 2 skips all three branches, but the default EvsaVelVideoOpt
        // is still applied.
        if ( mode == 0 ) {// 超高清
			evsaVelVideoOpt.bitRate = 850000;
			evsaVelVideoOpt.width = 1920;// 视频宽高
			evsaVelVideoOpt.height = 1080;// 视频宽高
			evsaVelVideoOpt.fps = 25;//视频帧率
			evsaVelVideoOpt.quality = EvsaVelVideoOpt.EvsaVelVideoQuality.EVSAVEL_VIDEO_QUALITY_GOOD;
			evsaVelVideoOpt.preset = 3;
		} else if ( mode == 1 ) {// 高清
			evsaVelVideoOpt.bitRate = 400000;
			evsaVelVideoOpt.width = 640;
			evsaVelVideoOpt.height = 480;
			evsaVelVideoOpt.fps = 15;
			evsaVelVideoOpt.quality = EvsaVelVideoOpt.EvsaVelVideoQuality.EVSAVEL_VIDEO_QUALITY_GOOD;
			evsaVelVideoOpt.preset = 2;
		} else if ( mode == 2 ) {// 标清
			evsaVelVideoOpt.bitRate = 90000;
			evsaVelVideoOpt.width = 320;
			evsaVelVideoOpt.height = 240;
			evsaVelVideoOpt.fps = 10;
			evsaVelVideoOpt.quality = EvsaVelVideoOpt.EvsaVelVideoQuality.EVSAVEL_VIDEO_QUALITY_GOOD;
			evsaVelVideoOpt.preset = 2;
		} 
        // The options go to the SDK singleton. A camera obtained earlier is then closed and
        // reopened; with no camera, nothing is restarted.
        EvsaVelSDK.getInstance().setVideoOpt(evsaVelVideoOpt);
        if (mCamera!=null){
            mCamera.close();
            mCamera.open();
        }
    }

    /**
     * 打开摄像头（始终使用第一个摄像头）
     * @param cameraIndex 未使用
     */
    public void openCamera(int cameraIndex){
        if (mEvsaVelSDK==null){
            return;
        }
        if (mCamera==null){
            // Always the first camera; cameraIndex is not read. With no camera list the camera
            // is skipped.
            List<EvsaVelCamera> cameraList = mEvsaVelSDK.getCameras(context);
            if (cameraList != null)
                mCamera = cameraList.get(0);
        }
        // Read from BusinessData only while still null, so later changes there are not picked up.
        if (logoPath==null){
            logoPath = BusinessData.getInstance().getRecordLogoPath();
        }
        if (mCamera != null) {
            // The preview view is handed to the camera before it is opened.
            mCamera.prepare(localCameraView, false);
            mCamera.open();
        }
    }


    /**
     * 关闭摄像头
     */
    public void closeCamera(){
        if (mCamera!=null){
            mCamera.close();
        }
    }


    /**
     * 打开本地麦克风
     */
    public void openMicrophone(){
        if (mEvsaVelSDK==null){
            return;
        }
        if (mMicrophone == null){
            // The first microphone is cached and reused by later calls.
            mMicrophone = mEvsaVelSDK.getMicrophones().get(0);
        }
        mMicrophone.open();
    }

    /**
     * 关闭本地麦克风
     */
    public void closeMicrophone(){
        if (mMicrophone!=null){
            mMicrophone.close();
        }
    }

    /**
     * 打开本地摄像头和麦克风
     */
    public void openLocalDevice(){


        if (mEvsaVelSDK == null )
            return ;
        // Picks the same first camera as openCamera, but without the logo lookup.
        if (mCamera == null)
        {
            List<EvsaVelCamera> cameraList = mEvsaVelSDK.getCameras( context );
            if ( cameraList != null )
                mCamera = cameraList.get( 0 );
        }
        // The camera is skipped when no camera list was returned. Assumes at least one microphone
        // was found above.
        if (mCamera != null) {
            mCamera.prepare(localCameraView, false);
            mCamera.open();
        }
        if ( mMicrophone == null )
        {
            List<EvsaVelMicrophone> microphoneList= mEvsaVelSDK.getMicrophones( );
            if ( microphoneList != null )
                mMicrophone = microphoneList.get( 0 );
        }
        mMicrophone.open();
    }


    public void closeLocalDevice(){
        if (mCamera!=null){
            // Unlike closeCamera and closeMicrophone, the fields are cleared, so the next open
            // queries the device lists again.
            mCamera.close();
            mCamera = null;
        }
        if (mMicrophone!=null){
            mMicrophone.close();
            mMicrophone=null;
        }

    }

    /**
     * 开始视频录制（录制类型根据{@link BusinessData#getRecordType()}确定）
     *@return 返回录制文件名称
     */
    public String startVideoRecord(){
        RecordConfig recordConfig = new RecordConfig();
        recordConfig.setContext(context);
        // Record type 1 selects local recording; any other value records non-locally.
        if (BusinessData.getInstance().getRecordType()==1){
            recordConfig.setLocal(true);
        }else{
            recordConfig.setLocal(false);
        }
        recordConfig.setFrontPath(BusinessData.getInstance().getRecordFrontPath());
        recordConfig.setLogoPath(BusinessData.getInstance().getRecordLogoPath());
        recordConfig.setTagFlag(true);
        // 录制断片功能
        recordConfig.setSegmentRecord(true);
        String time = StringUtil.getCurrentFormatTime();
        // The trade number is the formatted time plus a random value in [0, 90000000) without
        // padding, so a draw of 1234 adds just "1234". The file name is the same string prefixed
        // with "A".
        String r3 = String.valueOf(new Random().nextInt(90000000));
        String tradeNO = time + r3;
        String recordName = "A" + time + r3;
        recordConfig.setRecordFileName(recordName);
        recordConfig.setTradeNo(tradeNO);

        // The config must be set before startRecord. The name is returned as soon as startRecord
        // returns, and the actual start is reported through onRecordStatus status 1.
        recordUtil.setConfig(recordConfig);
        recordUtil.startRecord();
        return recordName;

    }

    public void updateVideoRecord(){
        // Two stream entries are built: stream 0 maps to record index 1 and stream 1 to record
        // index 0. Every user ID is -1.
        List<EvsaVelRecordStreamOpt> services = new ArrayList<EvsaVelRecordStreamOpt>();
        EvsaVelRecordOpt compositerRecordOPt = new EvsaVelRecordOpt();

        //#录制视频类型
        compositerRecordOPt.setUserID(-1);
        //设置布局模式，双画中画布局
        compositerRecordOPt.setRecordlayout(EvsaVelRecordOpt.EvsaVelRecordLayoutType.BRAC_RECORD_LAYOUT_DOUBLE_PIP_VIEW);
        //设置对应视频流的索引
        EvsaVelRecordStreamOpt compositerCapture = new EvsaVelRecordStreamOpt();
        compositerCapture.setUserID(-1);
        compositerCapture.setStreamindex(0);
        //设置对应录制配置的索引
        compositerCapture.setRecordindex(1);

        services.add(compositerCapture);
        //设置对应视频流的索引
        compositerCapture = new EvsaVelRecordStreamOpt();
        compositerCapture.setUserID(-1);
        compositerCapture.setStreamindex(1);
        //设置对应录制配置的索引
        compositerCapture.setRecordindex(0);

        services.add(compositerCapture);

        EvsaVelRecordLayoutOpt recordAnyLayoutOpt = new EvsaVelRecordLayoutOpt();
        recordAnyLayoutOpt.setStreamlist(services);
        recordAnyLayoutOpt.setLayoutstyle(1);
        recordAnyLayoutOpt.setRecordlayout(2);
        compositerRecordOPt.setEvsaVelRecordLayoutOPt(recordAnyLayoutOpt);

        // Sent straight to the SDK singleton rather than through recordUtil.
        EvsaVelSDK.getInstance().updateRecord(compositerRecordOPt);
    }

    /**
     * 完成视频录制
     */
    public void stopVideoRecord(){

        // Same call as completeRecord(true).
        recordUtil.completeRecord();

    }
    /**
     * 分段开始录制视频
     */
    public void segmentStartRecord(){
        recordUtil.segmentStartRecord();
    }

    /**
     * 分段完成视频录制
     * @param needUpload 是否上传文件
     */
    public void segmentCompleteRecord(boolean needUpload){
        // The flag is passed through unchanged to RecordUtil.
        recordUtil.segmentCompleteRecord(needUpload);
    }



    /** 
     * 切换视图
     * @param view 将要显示的页面
     */ 
    public void replaceView(SpeechLibraryAIBaseView view){
        FragmentManager fm = this.context.getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.component_content, view);
        // 提交
        transaction.commitAllowingStateLoss();
        currentView = view;
    }


    /**
     * Overloads FrameLayout.addView. A fragment argument picks this version, which adds it to the
     * content container over any existing pages.
     */
    public void addView(SpeechLibraryAIBaseView view){
        if (context==null){
            return;
        }
        FragmentManager fm = context.getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(R.id.component_content, view);
        // 提交
        transaction.commitAllowingStateLoss();
        currentView = view;
    }

    public void removeView(SpeechLibraryAIBaseView view){
        if (context==null){
            return;
        }
        FragmentManager fm = context.getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.remove(view);
        // 提交
        transaction.commitAllowingStateLoss();
        // Cleared even when the removed fragment was not the current one.
        currentView = null;
    }

    @Override
    public void onRobotCreate(String robotId) {
        if (event!=null){
            // robotId is not used; the listener gets the stored robot field with result code 0.
            event.evsaVelAIComponentManagerRobotCreate(evsaVelAiRobot,new EvsaVelResult(0));
        }
    }

    @Override
    public void onRobotDestroy(String robotId) {
        // Cleared before notifying, so getRobot returns null and the next createRobot builds a new
        // robot. The listener receives a fixed result code.
        evsaVelAiRobot = null;
        if (event!=null){
            event.evsaVelAIComponentManagerRobotDestroy(new EvsaVelResult(200014));
        }
    }

    public void completeRecord(boolean upload) {
        if (upload){
            // true finishes the recording as stopVideoRecord does; false cancels it through
            // RecordUtil.
            recordUtil.completeRecord();
        }else{
            recordUtil.cancelRecord();
        }
    }
    public ArrayList<String> getRecordPaths(){
        // recordUtil is null only when the constructor returned early for a null activity.
        if (recordUtil==null){
            SDKLogUtils.log("recordUtil is null");
            return null;
        }else{
            return recordUtil.getRecordPaths();
        }
    }

    @Override
    public void onRecordStatus(int status, JSONObject jsonObject, EvsaVelResult evsaVelResult) {
        // Status 1 maps to a start event, 4 or 8 to a segment start, 3 or 5 to a finish, and 7 to
        // a segment finish; any other status is ignored. Start events are forwarded only when
        // statuscode is 2, and both record-type branches do the same thing. Finish events are
        // forwarded whatever the statuscode.
        switch (status){
            case 1:
                //录制开始
                SDKLogUtils.log("recordType "+BusinessData.getInstance().getRecordType());
                if (BusinessData.getInstance().getRecordType()==1){
                    if (jsonObject.optInt("statuscode")==2) {
                        SDKLogUtils.log("statuscode " + jsonObject.optInt("statuscode"));
                        if (event != null) {
                            event.evsaVelAIComponentManagerDidStartVideoRecord(evsaVelResult, jsonObject);
                        }
                    }
                }else{
                    if (jsonObject.optInt("statuscode")==2) {
                        SDKLogUtils.log("statuscode " + jsonObject.optInt("statuscode"));
                        if (event != null) {
                            event.evsaVelAIComponentManagerDidStartVideoRecord(evsaVelResult, jsonObject);
                        }
                    }
                }
                break;
            case 4:
            case 8:
                if (BusinessData.getInstance().getRecordType()==1){
                    if (jsonObject.optInt("statuscode")==2){
                        SDKLogUtils.log("statuscode "+jsonObject.optInt("statuscode"));
                        if (event!=null){
                            event.evsaVelAIComponentManagerSegStartVideoRecord(evsaVelResult,jsonObject);
                        }
                    }
                }else{
                    if (jsonObject.optInt("statuscode")==2){
                        SDKLogUtils.log("statuscode "+jsonObject.optInt("statuscode"));
                        if (event!=null){
                            event.evsaVelAIComponentManagerSegStartVideoRecord(evsaVelResult,jsonObject);
                        }
                    }
                }

                break;
            case 3:
            case 5:
                    if (event!=null){
                        event.evsaVelAIComponentManagerDidFinishVideoRecord(evsaVelResult,jsonObject);
                    }
                break;
            case 7:
                if (event!=null){
                    event.evsaVelAIComponentManagerSegFinishVideoRecord(evsaVelResult,jsonObject);
                }
                break;
            default:
                break;

        }
    }



    /**
     * 获取AnyChat AI智能机器人对象
     * @return 返回智能机器人对象
     */
    public EvsaVelAIRobot getRobot(){
        // Null before createRobot and after onRobotDestroy.
        return evsaVelAiRobot;
    }

    public void setEvent(EvsaVelAIComponentManagerEvent event){
        // Only one listener is kept, so setting another replaces it. Every callback checks for
        // null, so passing null silences them.
        this.event = event;
    }

    /**
     * Each method matches one callback branch in onRobotCreate, onRobotDestroy or onRecordStatus.
     */
    public interface EvsaVelAIComponentManagerEvent {
        public void evsaVelAIComponentManagerRobotCreate(EvsaVelAIRobot evsaVelAiRobot,EvsaVelResult result);
        public void evsaVelAIComponentManagerRobotDestroy(EvsaVelResult result);
        public void evsaVelAIComponentManagerDidStartVideoRecord(EvsaVelResult result, JSONObject jsonObject);
        public void evsaVelAIComponentManagerDidFinishVideoRecord(EvsaVelResult result, JSONObject jsonObject);
        public void evsaVelAIComponentManagerSegStartVideoRecord(EvsaVelResult result, JSONObject jsonObject);
        public void evsaVelAIComponentManagerSegFinishVideoRecord(EvsaVelResult result, JSONObject jsonObject);
    }
}
