/*
 * Runs one self-recording session for the host app. start parses the JSON business parameters and
 * clears per-session data. startLogin checks the parameters, shows a loading dialog and logs in
 * through EvsaVelSDK. On a successful login the UI and dialog configuration are applied and the
 * targetModel value is passed to ProcessControlManage. Errors from bad parameters,
 * ComponentParamsCheck, a failed login or a dropped link go to onVideoErrorEvent, which adds a
 * serial number chosen by processBool and calls the host's VideoRecordEvent.
 */
package com.evsavel.aiselfrecordsdk.component;

import android.app.Activity;
import android.content.Context;

import com.evsavel.aiselfrecordsdk.component.interf.SignContractEvent;
import com.evsavel.aiselfrecordsdk.component.interf.SignContractReturnEvent;
import com.evsavel.aiselfrecordsdk.component.interf.VideoRecordEvent;
import com.evsavel.aiselfrecordsdk.component.model.BusinessResult;
import com.evsavel.aiselfrecordsdk.component.model.SignContractResult;
import com.evsavel.aiselfrecordsdk.config.AiSelfRecordLibraryHelper;
import com.evsavel.aiselfrecordsdk.config.BusinessData;
import com.evsavel.aiselfrecordsdk.config.BusinessDialogMessageConfig;
import com.evsavel.aiselfrecordsdk.config.UIStyleConfig;
import com.evsavel.aiselfrecordsdk.eventtrack.EventTrackManager;
import com.evsavel.aiselfrecordsdk.eventtrack.EventType;
import com.evsavel.aiselfrecordsdk.eventtrack.SegmentType;
import com.evsavel.aiselfrecordsdk.util.SDKLogUtils;
import com.evsavel.aiselfrecordsdk.util.business.GetBusinessDataUtils;
import com.evsavel.aiselfrecordsdk.util.business.StringUtil;
import com.evsavel.aiselfrecordsdk.view.LoadingDialog;
import com.soltetra.evsavel.login.EvsaVelLoginEvent;
import com.soltetra.evsavel.main.EvsaVelInitOpt;
import com.soltetra.evsavel.main.EvsaVelLinkCloseEvent;
import com.soltetra.evsavel.main.EvsaVelResult;
import com.soltetra.evsavel.main.EvsaVelSDK;
import com.soltetra.evsavel.util.json.JSONObject;

import java.util.Random;

/**
 * Singleton entry point. It checks the business params, logs in to EvsaVel, then hands off to
 * ProcessControlManage by targetModel. It also relays results and contract events to the host's
 * callbacks.
 */
public class BRAiSelfRecordSDK implements ComponentParamsCheck.ComponentParamsCheckEvent {

    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully built
     * object; release sets it back to null.
     */
    private static volatile BRAiSelfRecordSDK instance;

    private Context mContext;

    /**
     * Assigned before the argument check in start, so parameter errors can still be reported
     * through it; while it is null, error and completion events are dropped.
     */
    private VideoRecordEvent mVideoRecordEvent;
    private SignContractEvent mSignContractEvent;
    private SignContractReturnEvent mSignContractReturnEvent;

    private ComponentParamsCheck mComponentParamsCheck;

    private final String BUILD_TIME= "2021-03-15 09:54:49";

    private BRAiSelfRecordSDK(){

    }

    public static BRAiSelfRecordSDK getInstance(){
        if (instance == null){
            synchronized (BRAiSelfRecordSDK.class) {
                if (instance == null) {
                    instance = new BRAiSelfRecordSDK();
                }
            }
        }
        return instance;
    }

    public String getVersionInfo()
    {
        return EvsaVelSDK.getInstance().getVersionInfo();
    }

    /**
     * Fixed values here; getVersionInfo instead asks the EvsaVel SDK.
     */
    public static int getVersionCode() {
        return 1;
    }

    public static String getVersionName() {
        return "";
    }




    public void start(Context context, String businessParams, VideoRecordEvent webVideoRecordEvent) {
        SDKLogUtils.log("Start ","this version build time "+BUILD_TIME);

        SDKLogUtils.log("Start ","this version:"+getVersionName());

        mVideoRecordEvent = webVideoRecordEvent;

        if(context==null||businessParams==null || webVideoRecordEvent == null){

            String msg = "请检查参数是否正确";
            handleErrorMsg(msg);

            return;
        }

        JSONObject componentParams = null;
        try{
            componentParams = new JSONObject(businessParams);
        } catch (Exception e){
            e.printStackTrace();
            String msg = "请检查参数是否正确";
            handleErrorMsg(msg);
        }

        // Registers this object to receive onParamsCheckError.
        mComponentParamsCheck = ComponentParamsCheck.getInstance(this);
        // Clears data left from any earlier session before startLogin stores the new parameters.
        BusinessData.getInstance().release();
        GetBusinessDataUtils.getInstance().release();
        this.mContext = context;

        startLogin(context, componentParams);

    }

    private LoadingDialog mLoadingDialog;
    private void startLogin(Context context, JSONObject componentParams){

        if(!mComponentParamsCheck.checkParameterNull(componentParams)){

            return;
        }

        // When processBool is true the length check is skipped, and only the null check applies.
        if(!componentParams.optBoolean("processBool")){

            if(!mComponentParamsCheck.checkParameterLength(componentParams)){

                return;
            }
        }

        if (mLoadingDialog == null){
            mLoadingDialog = LoadingDialog.getInstance();
        }
        // The dialog cannot be cancelled by the user; it is closed on login success, login
        // failure, link close or a later parameter error.
        mLoadingDialog.showDialog(context,"正在连接中，请稍等....",false);


        BusinessData.getInstance().setComponentParam(componentParams);

        // custID is used as the login user id, and StrUserId only when custID is null or empty;
        // the nickname falls back from custName to nickName the same way.
        String CustId = componentParams.optString("custID");
        String loginStrUserId = CustId;
        if(StringUtil.isNullOrEmpty(CustId)){
            loginStrUserId = componentParams.optString("StrUserId");
        }
        String custName = componentParams.optString("custName");
        String loginNickName = custName;
        if(StringUtil.isNullOrEmpty(custName)){
            loginNickName = componentParams.optString("nickName");
        }

        String loggerIp = componentParams.optString("loginIp");
        String loggerPort = componentParams.optString("loginPort");

        String loginAppId = componentParams.optString("loginAppId");
        String loginTimeStamp = componentParams.optString("loginTimeStamp");
        String loginSign = componentParams.optString("loginSign");

        loginEvsaVel(loginNickName,loginStrUserId,loggerIp,loggerPort,loginAppId,loginTimeStamp,loginSign);
    }

    // 连接断开时释放AnyChat并回调错误
    private final EvsaVelLinkCloseEvent mLinkCloseEvent = new EvsaVelLinkCloseEvent() {
        @Override
        public void onLinkCloseStatus(int errcode,String errmsg) {
            // Unregisters itself so the link close is handled once, then releases the SDK and
            // clears the login flag before reporting.
            if(mLinkCloseEvent!=null){
                EvsaVelSDK.getInstance().unregisterLinkCloseEvent(mLinkCloseEvent);
            }
            EvsaVelSDK.getInstance().release();

            AiSelfRecordLibraryHelper.isLogin = false;

            if(mLoadingDialog!=null){
                mLoadingDialog.destroy();
                mLoadingDialog = null;
            }

            // Keeps EvsaVel's error code but always reports a fixed timeout message.
            onVideoErrorEvent(new BusinessResult(errcode,"连接服务器超时"));

        }
    };

    public void releaseEvsaVel() {
        SDKLogUtils.log("releaseEvsaVel");
        if (AiSelfRecordLibraryHelper.isLogin) {
            AiSelfRecordLibraryHelper.isLogin = false;
        }

        EvsaVelSDK.getInstance().release();

    }
    
    /**
     * Clearing instance means the next getInstance builds a new object with no host or contract
     * callbacks set.
     */
    public void release(){
        UIStyleConfig.resetData();
        EventTrackManager.getInstance().addNewEventTracData("销毁sdk","","","","", EventType.EventTypeSdkMethod, SegmentType.SegmentTypeExit);

        mVideoRecordEvent = null;

        ComponentParamsCheck.getInstance(this).release();

        BusinessData.getInstance().release();

        GetBusinessDataUtils.getInstance().release();

        EventTrackManager.getInstance().stopEventTrac();

        BusinessDialogMessageConfig.getInstance().release();

        mContext = null;

        instance = null;

    }



    // 登录AnyChat
    private void loginEvsaVel(String nickName,final String strUserId,String ip,String port, String appId, String timestamp, String signStr) {
        // A session that is still logged in is released first, so sdkInit starts from a fresh
        // connection.
        if (AiSelfRecordLibraryHelper.isLogin) {
            EvsaVelSDK.getInstance().release();
        }
        final String userName= strUserId + new Random().nextInt(100);

        SDKLogUtils.log("LoginEvsaVel ========>loginNickName:"+nickName+" loginStrUserId:"+strUserId+" loginIp:"+ip+" loginPort:"+port+"  loginAppId:"+appId+" timestamp:"+timestamp+"  signStr:***");

        EventTrackManager.getInstance().addNewEventTracData("sdk初始化","","","","",EventType.EventTypeSdkMethod,SegmentType.SegmentTypeInit);

        int loginPort;
        try {
            loginPort = Integer.parseInt(port);
        } catch (NumberFormatException e) {
            handleErrorMsg("请检查参数是否正确");
            return;
        }

        // Registered before sdkInit so a drop during connection is reported; onLogin and
        // onDisconnect each unregister it again.
        EvsaVelSDK.getInstance().registerLinkCloseEvent(mLinkCloseEvent);
        // The nickname falls back to strUserId. An empty or non-numeric port is reported as a
        // parameter error above.
        EvsaVelInitOpt initOpt = new EvsaVelInitOpt(
                StringUtil.isNullOrEmpty(nickName)?strUserId:nickName,
                strUserId,
                "",
                ip,
                loginPort,
                new EvsaVelLoginEvent() {
                    @Override
                    public void onLogin(int userId) {
                        SDKLogUtils.log("loginSuccess========> this version build time 2021-03-15 09:54:49");
                        if(mLoadingDialog!=null){
                            mLoadingDialog.destroy();
                            mLoadingDialog = null;
                        }

                        if (mLinkCloseEvent != null) {
                            EvsaVelSDK.getInstance().unregisterLinkCloseEvent(mLinkCloseEvent);
                        }

                        // This flag tells a later loginEvsaVel or releaseEvsaVel that a session is
                        // live.
                        AiSelfRecordLibraryHelper.isLogin = true;

                        BusinessDialogMessageConfig.getInstance();

                        UIStyleConfig.configUIStyle();

                        // doNext comes after the login flag and UI style are set, so the next step
                        // starts with both in place.
                        doNext();

                        EventTrackManager.getInstance().addNewEventTracData("登录成功","LoginEx", "userId:"+userId,"","",EventType.EventTypeSdkMethod,SegmentType.SegmentTypeInit);

                    }


                    @Override
                    public void onDisconnect(EvsaVelResult result) {
                        EvsaVelSDK.getInstance().unregisterLinkCloseEvent(mLinkCloseEvent);
                        EvsaVelSDK.getInstance().release();
                        AiSelfRecordLibraryHelper.isLogin = false;
                        if(mLoadingDialog!=null){
                            mLoadingDialog.destroy();
                            mLoadingDialog = null;
                        }

                        EventTrackManager.getInstance().addNewEventTracData("登录失败", "LoginEx", result.toString(), "", "", EventType.EventTypeSdkMethod, SegmentType.SegmentTypeInit);

                        // The EvsaVel error code and message pass through unchanged, unlike the
                        // link-close path.
                        onVideoErrorEvent(new BusinessResult(result.errCode,result.errMsg));


                    }
                }
        );

        initOpt.setAppId(appId);
        // A null or empty timestamp leaves the timestamp unset on the init options.
        if (!StringUtil.isNullOrEmpty(timestamp)) {
            initOpt.setTimeStamp(Integer.valueOf(timestamp));
        }
        initOpt.setSign(signStr);

        EvsaVelSDK.getInstance().sdkInit(initOpt);



    }

    /**
     * 将componentParam参数中的status改为4，qualityStatus改为2
     * @param context 参数缺失时会被关闭的页面
     */
    public void getToRecordParam(Context context){

        // Works on the shared parameter object held by BusinessData, so the new values reach every
        // later reader of it.
        JSONObject componentParam = BusinessData.getInstance().getComponentParam();
        // Without stored parameters, the error is reported with code 2100002 before the screen is
        // closed.
        if(componentParam==null){
            BRAiSelfRecordSDK.getInstance().onVideoErrorEvent(new BusinessResult(2100002,"请检查参数是否正确"));
            if(context instanceof Activity){
                ((Activity) context).finish();
            }
            return;
        }

        // Both values are stored as strings.
        componentParam.put("status","4");
        componentParam.put("qualityStatus","2");
        BusinessData.getInstance().setComponentParam(componentParam);
    }





    private void doNext() {

        // After release mContext is null, so a late login callback starts no process step.
        if (mContext != null) {

            SDKLogUtils.log("doNext","targetModel："+BusinessData.getInstance().getComponentParam().optInt("targetModel"));
            ProcessControlManage.doNext(mContext,BusinessData.getInstance().getComponentParam().optInt("targetModel"));
        }
    }

    public void onVideoErrorEvent(BusinessResult result) {
        if (mVideoRecordEvent == null){
            return;
        }
        // The serial number is the trade number when processBool is false, busSerialNumber when it
        // is true, and empty when no parameters are stored.
        String aiSerialNo = "";
        if(BusinessData.getInstance().getComponentParam()!=null){

            // Here a missing processBool counts as false, so the trade number is used, as in
            // onVideoCompleteEvent.
            if(!BusinessData.getInstance().getComponentParam().optBoolean("processBool")){
                aiSerialNo= GetBusinessDataUtils.getInstance().getTradeNo();
            }else {
                if(BusinessData.getInstance().getComponentParam().optString("busSerialNumber")!=null){
                    aiSerialNo = BusinessData.getInstance().getComponentParam().optString("busSerialNumber");
                }
            }
        }else{
            aiSerialNo = "";
        }

        SDKLogUtils.log("onVideoErrorEvent======>aiSerialNo:"+aiSerialNo+" errCode:"+result.getAiStatus()+" errMsg:"+result.getAiMsg());

        // Status and message are wrapped with the serial number into a new BusinessResult for the
        // host.
        mVideoRecordEvent.onError(new BusinessResult(aiSerialNo,Integer.valueOf(result.getAiStatus()),result.getAiMsg()));
    }

    public void onVideoCompleteEvent(BusinessResult result) {
        if (mVideoRecordEvent == null){
            return;
        }

        // Same serial-number rule as onVideoErrorEvent; the host also receives the recorded
        // video's file path.
        String aiSerialNo = "";

        if(BusinessData.getInstance().getComponentParam()!=null){
            if(!BusinessData.getInstance().getComponentParam().optBoolean("processBool")){
                aiSerialNo=GetBusinessDataUtils.getInstance().getTradeNo();
            }else {
                if(BusinessData.getInstance().getComponentParam().optString("busSerialNumber")!=null){
                    aiSerialNo = BusinessData.getInstance().getComponentParam().optString("busSerialNumber");
                }
            }
        }else{
            aiSerialNo = "";
        }

        SDKLogUtils.log("onVideoCompleteEvent======>aiSerialNo:"+aiSerialNo+" errCode"+result.getAiStatus()+" errMsg:"+result.getAiMsg());

        mVideoRecordEvent.onRecordCompleted(new BusinessResult(aiSerialNo,Integer.valueOf(result.getAiStatus()),result.getAiMsg(),result.getVideoFilePath()));
    }

    /**
     * Forwarded only when a SignContractEvent has been set; otherwise the request is dropped
     * without notice.
     */
    public void onRequestContract(String url) {
        if (mSignContractEvent == null){
            return;
        }
        SDKLogUtils.log("加载协议======>"+url);
        mSignContractEvent.onRequestContract(url);
    }

    public void onSignContract(String params) {
        if (mSignContractEvent == null){
            return;
        }
        mSignContractEvent.onSignContract(params);
    }

    /**
     * Sends the result to the SignContractReturnEvent listener if one is set; with none, the
     * result is discarded.
     */
    public void onNotifyRequestedContract(SignContractResult signResult) {
        if (mSignContractReturnEvent == null){
            return;
        }
        mSignContractReturnEvent.onRequestContractReturn(signResult);
    }

    public void onNotifySignedContract(SignContractResult signResult) {
        if (mSignContractReturnEvent == null){
            return;
        }
        mSignContractReturnEvent.onSignContractReturn(signResult);
    }

    public void setSignContractEvent(SignContractEvent signContractEvent){
        mSignContractEvent = signContractEvent;
    }

    public void setSignContractReturnEvent(SignContractReturnEvent signContractReturnEvent) {
        mSignContractReturnEvent = signContractReturnEvent;
    }

    /**
     * Used for the SDK's own parameter failures: it closes any loading dialog and reports code
     * 2100002 with the given message.
     */
    private void handleErrorMsg(String msg){

        if(mLoadingDialog!=null){
            mLoadingDialog.destroy();
            mLoadingDialog = null;
        }

        SDKLogUtils.log("handleErrorMsg"+msg);

        onVideoErrorEvent(new BusinessResult(2100002,msg));

    }

    /**
     * Called by ComponentParamsCheck when validation fails; its error code is passed through as
     * given.
     */
    @Override
    public void onParamsCheckError(int errCode, String errMsg) {
        onVideoErrorEvent(new BusinessResult(errCode,errMsg));
    }
}
