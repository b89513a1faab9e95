package com.ixdato.safekeyboard.kit;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixdato.safekeyboard.IxdaToConfig;
import com.ixdato.safekeyboard.NKeyBoardTextField;
import com.ixdato.safekeyboard.constants.CommonConstant;
import com.ixdato.safekeyboard.encrypt.EncryptDo;
import com.ixdato.safekeyboard.fieldinfo.FontInfo;
import com.ixdato.safekeyboard.fix.CloneableArrayList;
import com.ixdato.safekeyboard.interfaces.EnterCharacterListener;
import com.ixdato.safekeyboard.interfaces.IKeyboardFieldHolder;
import com.ixdato.safekeyboard.interfaces.KeyBoardListener;
import com.ixdato.safekeyboard.interfaces.encrypttype.IEncryptTypeModel;
import com.ixdato.safekeyboard.jsonparse.DataParseUtil;
import com.ixdato.safekeyboard.jsonparse.JSONFetchUtil;
import com.ixdato.safekeyboard.jsonparse.interfaces.ITarget;
import com.ixdato.safekeyboard.jsonparse.keymodel.CommonFunKeyInfo;
import com.ixdato.safekeyboard.jsonparse.keymodel.FunKeyInfo;
import com.ixdato.safekeyboard.jsonparse.keymodel.JSONKeyConfig;
import com.ixdato.safekeyboard.jsonparse.keymodel.KeyConfig;
import com.ixdato.safekeyboard.jsonparse.keymodel.parent.DefaultKeyConfig;
import com.ixdato.safekeyboard.jsonparse.keymodel.parent.GroupKeysConfig;
import com.ixdato.safekeyboard.jsonparse.keymodel.parent.KeyBoardHeaderConfig;
import com.ixdato.safekeyboard.jsonparse.keymodel.parent.KeyContainerBroadConfig;
import com.ixdato.safekeyboard.test.ConsumeTimeUtil;
import com.ixdato.safekeyboard.test.ILove;
import com.ixdato.safekeyboard.values.ArrayValues;
import com.ixdato.safekeyboard.values.IValue;
import com.ixdato.safekeyboard.view.ShadowParentView;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.regex.Pattern;

/**
 * 基于json配置构建的安全键盘弹框
 */
public class KeyboardHelper {

    //输入内容在内存中异或使用的随机key
    private int encryptKey = new SecureRandom().nextInt();

    private TreeMap<Integer, String> validationPolicies = new TreeMap<>();

    private KeyBoardListener keyBoardListener;

    private IEncryptTypeModel encryptTypeModel;

    private EnterCharacterListener charListener;

    public static class ScreenSize{
        public float screenWidth;
        public float screenHeight;
    }
    private final ScreenSize screenSize;

    public Dialog getKeyboardDialog() {
        return keyboardDialog;
    }

    //弹框填充布局
    private ViewGroup keyboardRootView;

    private final IKeyboardFieldHolder fieldHolder;

    private final MyKeyBoardSetting keyBoardSetting;

    private Vibrator vibrator = null;

    private final Context context;

    private Dialog keyboardDialog;

    private final ScaleRatioKit scaleRatioKit;


    public IKeyboardFieldHolder getFieldHolder() {
        return fieldHolder;
    }

    /**解析的结果 配置数据结构**/
    private JSONKeyConfig keyConfig;
    private final int designWidth = 750;
    private final int designHeight = 1334;
    private final KeyBoardViewHolder viewHolder;
    private final KeyBoardValueHepler valueHelper;
    private PopupWrapper popupWrapper;
    private int savedScrollY = -1;

    public static class KeyBoardViewHolder{

        //中心容器
        public ShadowParentView bodyLayout;

        //头布局
        public FrameLayout headLayout;

        //DialogRoot
        public FrameLayout rootLayout;

        public KeyBoardViewHolder(Context context, ViewGroup view) {
            this.rootLayout = view.findViewById(ResourceUtilX.getViewId(context, "ixdato_keyboard_layout_root"));
            this.bodyLayout = view.findViewById(ResourceUtilX.getViewId(context, "ixdato_keyboard_body_layout"));
            this.headLayout = view.findViewById(ResourceUtilX.getViewId(context, "ixdato_keyboard_head_layout"));
        }
    }

    public KeyboardHelper(Context fieldContext, final IKeyboardFieldHolder fieldHolder) {

        //默认校验策略
        addValidationPolicy(10100,"^.{0,##{min,-1}}$");
        addValidationPolicy(10300,"");
        addValidationPolicy(10200,"");
        addValidationPolicy(10400,"^[0-9]+$");
        addValidationPolicy(10500,"");
        addValidationPolicy(10700,"");
        addValidationPolicy(10600,"");
        addValidationPolicy(10800,"");
        addValidationPolicy(10900,"");
        addValidationPolicy(11000,"");
        addValidationPolicy(11100,"");
        addValidationPolicy(11200,"");
        addValidationPolicy(11300,"");

        context = fieldContext;
        this.fieldHolder = fieldHolder;
        screenSize = new ScreenSize();

        scaleRatioKit = new ScaleRatioKit(this,screenSize);

        scaleRatioKit.setReady(IxdatoTool.getSmartScreenHeight(context));

        keyBoardSetting = new MyKeyBoardSetting();

        readScreenSize(context);

        //获得键盘最顶部容器的layout
        keyboardRootView = (ViewGroup) LayoutInflater
                .from(context).inflate(
                        ResourceUtilX.getLayoutId(context, getLayoutName()), null,false);

        viewHolder = new KeyBoardViewHolder(context,keyboardRootView);

        /**防止穿透**/
        viewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**吃掉事件 不让传递**/
            }
        });

        popupWrapper = new PopupWrapper(context, keyboardRootView, fieldHolder);

        setupDialog(context);


        if (fieldHolder instanceof NKeyBoardTextField) {
            AdjustUtil.attachDialog(context, keyboardDialog, popupWrapper.popupWindow, (NKeyBoardTextField) fieldHolder, true);
        }

        //初始化
        valueHelper = new KeyBoardValueHepler(fieldHolder);

        //获取振动服务
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    public void setEnterCharacterListener(EnterCharacterListener charListener) {
        this.charListener = charListener;
    }


    public MyKeyBoardSetting getKeyBoardSetting() {
        return keyBoardSetting;
    }

    private String getLayoutName(){
        return fieldHolder.getIxdatoKeyboardWrap();
    }

    private void setupDialog(Context context) {

        ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);

        params.width = (int) screenSize.screenWidth;

        keyboardDialog = new Dialog(fieldHolder.getDialogContext(),
                ResourceUtilX.getStyleId(context, "ixdato_keyboard_Dialog"));

        keyboardDialog.getWindow().setWindowAnimations(ResourceUtilX.getStyleId(context, "ixdato_keyboard_DialogAnim"));

        //底部显示
        keyboardDialog.getWindow().setGravity(Gravity.BOTTOM);

        keyboardDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        keyboardDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

        keyboardDialog.setContentView(keyboardRootView, params);

        //设置点击外部取消
        keyboardDialog.setCancelable(true);
        keyboardDialog.setCanceledOnTouchOutside(true);

        keyboardDialog.setTitle("");

        keyboardDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                popupWrapper.dismissPreview();

                if (keyBoardListener != null) {
                    keyBoardListener.onDismiss(dialog);
                }

                popupWrapper.setSecureFlag(false);

                if(isScrollPending()){
                    resetScroll();
                }

            }
        });

        keyboardDialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(final DialogInterface dialog) {
                if (keyBoardListener != null) {
                    keyBoardListener.onShow(dialog);
                }
                if (fieldHolder.isDisableCatupreScreen()) {
                    popupWrapper.setSecureFlag(true);
                    applySecureFlag(keyboardDialog.getWindow(), true);
                }
            }
        });
    }

    private void readScreenSize(Context context) {

        screenSize.screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        screenSize.screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getWidth();
        windowManager.getDefaultDisplay().getHeight();
    }

    private void showKeyPreview(MotionEvent event, View view) {
        if (popupWrapper == null){
            return;
        }

        if (view instanceof ImageView) {
            ILove.info("KeyboardDialogWrapper", " current key is pic ui , not support showKeyBoard ");
            return;
        }

        if(!(view instanceof ITarget)){
            return ;
        }

        ITarget target = (ITarget) view;

        KeyConfig keyInfo = target.getKeyInfo();

       popupWrapper.showPreview(view,event,keyInfo.getText());
    }

    private void hideKeyPreview(final View view) {

        PopupWrapper mPopWrap = this.popupWrapper;

        if (mPopWrap == null) {
            return;
        }

        mPopWrap.hidePreview();
    }

    private void resetScroll() {
        Activity activity = (Activity) fieldHolder.getContext();
        ObjectAnimator animator = ObjectAnimator.ofInt(fieldHolder.getMoveRootView(), "scrollY", fieldHolder.getMoveRootView().getScrollY(), 0);
        int a = ResourceUtilX.getIntegerId(activity, "");
        animator.setDuration((long) activity.getResources().getInteger(a));
        animator.start();
        this.savedScrollY = -1;
    }

    private boolean keyboardDismissed;

    public void dismissKeyboard() {

        this.keyboardDismissed = true;

        popupWrapper.dismissPreview();

        if (keyboardDialog != null) {

            keyboardDialog.dismiss();

        }
    }



    public void ensureConfigLoaded() {
        if (!isConfigLoaded()) {
            showDefaultKeyboard();
        }
    }

    //控制外部显示键盘
    public void showKeyboard() {

        if (keyboardDialog.isShowing()) {
            return;
        }

        ensureConfigLoaded();

        keyboardDialog.setCanceledOnTouchOutside(true);

        keyboardDialog.show();

        if (fieldHolder.enableAdustView()){
            adjustView(true);
        }

        //再次弹起时按配置重新随机
        if (keyboardDismissed){
            if (fieldHolder.popUpKeyboardAgainRandom()){
                randomizeCurrentPage();
            }
        }
    }

    //update 整个keyboard的高度
    private void updateKeyboardHeight() {


        if (isConfigLoaded()) {
            double mHigh;
            int userDefinedHight = 0;
            if (fieldHolder.isUserDefinedKbHeader()){

                KeyConfig keyConfig1 = fieldHolder.getKeyboardHeaderComponent().get(0);
                mHigh =((KeyBoardHeaderConfig)keyConfig1.parent).getHigh();

                userDefinedHight = (int) scaleRatioKit.scaleKeyboardHeight((float) mHigh);

                userDefinedHight += 10;
            }

            double currentKeyboardHeight = keyConfig.getCurrentKeyBoardConfig().getKeyBoardHigh();

            if (fieldHolder.isUserDefinedKbHigh()) {

                //用户指定了键盘body高度，那么替换掉来自组态的
                currentKeyboardHeight = currentKeyboardHeight * 667;

                int mScaleBodyHigh = (int) scaleRatioKit.scaleKeyboardHeight((float) currentKeyboardHeight);

                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) screenSize.screenWidth, mScaleBodyHigh + userDefinedHight);

                viewHolder.rootLayout.setLayoutParams(params);

                int a = 2;

                viewHolder.bodyLayout.setPadding(0, a, 0, 0);
            } else {

                if (currentKeyboardHeight > 0) {

                    int mScaleBodyHigh = (int) (Math.max(scaleRatioKit.smartScreenHeight, screenSize.screenWidth)
                            * currentKeyboardHeight);

                    if (screenSize.screenWidth>screenSize.screenHeight
                        && screenSize.screenWidth/screenSize.screenHeight>1.8F){
                        mScaleBodyHigh = (int) ( scaleRatioKit.smartScreenHeight*currentKeyboardHeight);
                    }

                    ILove.debug("KeyboardDialogWrapper","updateKeyboardHeight: " + mScaleBodyHigh+", "+ scaleRatioKit.smartScreenHeight+","+screenSize.screenHeight
                            +","+screenSize.screenWidth);

                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int)screenSize.screenWidth,
                            mScaleBodyHigh+ userDefinedHight);

                    viewHolder.rootLayout.setLayoutParams(params);

                    int a = 2;

                    viewHolder.bodyLayout.setPadding(0, a, 0, 0);
                }
            }
        }else {
            onHide();
        }
    }


    private void adjustView(boolean isShow) {

        Context context = this.fieldHolder.getContext();

        findAnchorView();

        AdjustUtil.adjustForKeyboard(context, this.fieldHolder, this.anchorView, this.keyboardDialog,viewHolder, new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                KeyboardHelper.this.savedScrollY = msg.arg1;
                return false;
            }
        });


    }

    private View anchorView;

    private void prepareRender() {
    }

    private void findAnchorView() {
        if (this.anchorView != null) {
            return;
        }

        if (fieldHolder.getSoftInputMode() == 16) {
            int a = ResourceUtilX.getViewId(context, "");

            this.anchorView = fieldHolder.getWindow_2().findViewById(a);
        }
    }

    public void release() {
        dismissKeyboard();
        viewHolder.bodyLayout.removeAllViews();
        viewHolder.headLayout.removeAllViews();
        keyConfig = null;
    }

    public void setSupportBackgroundEffect(IValue value) {
        if (!(value instanceof ArrayValues)) {
            return;
        }
        ArrayValues values = (ArrayValues) value;
        boolean refreshHeader = true;
        boolean refreshBody;
        if (values.isAll()) {
            boolean allKeyValue = values.getAllKeyValue();
            for (KeyContainerBroadConfig config : keyConfig.getKeyboardPage()) {
                config.setSupportBackgroundEffect(allKeyValue);
            }
            if (keyConfig.getKeyboardHeadConfig() != null) {
                keyConfig.getKeyboardHeadConfig().setSupportBackgroundEffect(allKeyValue);
            }
            refreshBody = true;
        } else {
            refreshBody = false;
            //-2 表示键盘头
            if (values.getInfos().containsKey(-2)) {
                if (keyConfig.getKeyboardHeadConfig() != null) {
                    keyConfig.getKeyboardHeadConfig().setSupportBackgroundEffect(values.getHeaderKeyValue());
                }
                refreshHeader = true;
            } else {
                refreshHeader = false;
            }
            for (Map.Entry<Integer, Boolean> entry : values.getInfos().entrySet()) {
                Integer key = entry.getKey();
                Boolean enabled = entry.getValue();
                if (key >= 0 && key < keyConfig.getKeyboardPage().size()) {
                    keyConfig.getKeyboardPage().get(key).setSupportBackgroundEffect(enabled);
                    if (key == keyConfig.getCurrentIndex()) {
                        refreshBody = true;
                    }
                }
            }
        }
        if (refreshHeader) {
            KeyWithViewHelper.refreshBackgroundEffect(viewHolder.headLayout);
        }
        if (refreshBody) {
            KeyWithViewHelper.refreshBackgroundEffect(viewHolder.bodyLayout);
        }
    }

    public void setRandomKeys(IValue value) {
        if (!(value instanceof ArrayValues)) {
            return;
        }
        ArrayValues values = (ArrayValues) value;
        if (values.isAll()) {
            int allKeyValue = values.getAllKeyValue() ? 1 : 0;
            if (keyConfig.getKeyboardPage() != null) {
                for (KeyContainerBroadConfig config : keyConfig.getKeyboardPage()) {
                    CloneableArrayList<GroupKeysConfig> keygroups = config.getKeygroups();
                    if (keygroups != null) {
                        for (GroupKeysConfig group : keygroups) {
                            group.setIsRandom(allKeyValue);
                        }
                    }
                }
            }
        } else {
            boolean currentChanged = false;
            for (Map.Entry<Integer, Boolean> entry : values.getInfos().entrySet()) {
                Integer key = entry.getKey();
                Boolean random = entry.getValue();
                if (key >= 0 && keyConfig != null && key < keyConfig.getKeyboardPage().size()) {
                    CloneableArrayList<GroupKeysConfig> keygroups = keyConfig.getKeyboardPage().get(key).getKeygroups();
                    if (keygroups != null) {
                        for (GroupKeysConfig group : keygroups) {
                            group.setIsRandom(random ? 1 : 0);
                        }
                    }
                    if (key == keyConfig.getCurrentIndex()) {
                        currentChanged = true;
                    }
                }
            }
            if (!currentChanged) {
                return;
            }
        }
        applyKeyLayout(keyConfig.getCurrentKeyBoardConfig(), true);
    }

    public void setPreviewEnabled(IValue value) {
        if (!isConfigLoaded()) {
            return;
        }
        if (value instanceof ArrayValues) {
            ArrayValues values = (ArrayValues) value;
            if (values.isAll()) {
                int allKeyValue = values.getAllKeyValue() ? 1 : 0;
                JSONKeyConfig config = this.keyConfig;
                if (config != null && config.getKeyboardPage() != null) {
                    for (KeyContainerBroadConfig page : this.keyConfig.getKeyboardPage()) {
                        page.setIsPreview(allKeyValue);
                    }
                }
            } else {
                for (Map.Entry<Integer, Boolean> entry : values.getInfos().entrySet()) {
                    Integer key = entry.getKey();
                    Boolean preview = entry.getValue();
                    if (key >= 0 && this.keyConfig != null && key < this.keyConfig.getKeyboardPage().size()) {
                        this.keyConfig.getKeyboardPage().get(key).setIsPreview(preview ? 1 : 0);
                    }
                }
            }
        }
    }

    public void setEncryption(boolean enbale) {
        if(getKeyConfig() != null){

            getKeyConfig().getDefaultconfig().isEncryption = enbale?1:0;

        }else {
            if (!fieldHolder.hasRegisterSucc()){
                Log.e("KeyboardDialogWrapper", "SetConfig fail,please check licenseKey  !");
            }
        }

    }



    public float getKeyboardMeasuredHeight() {

        return viewHolder.rootLayout.getMeasuredHeight();
    }


    public void setPlainTextMode(boolean ShowText) {
        if(getKeyConfig() != null){

            getKeyBoardSetting().setShowPlainText(ShowText);

        }else {

            if (!fieldHolder.hasRegisterSucc()){
                Log.e("KeyboardDialogWrapper", "SetConfig fail,please check licenseKey  !");
            }
        }

    }


    //修改eid 状态
    public void setEidEnabled(boolean isEID) {
        DefaultKeyConfig defaultConfig = getKeyConfig() != null ? getKeyConfig().getDefaultconfig() : null;
        if(defaultConfig != null){
            defaultConfig.isEID = isEID?1:0;
        }else {

            if (!fieldHolder.hasRegisterSucc()){
                Log.e("KeyboardDialogWrapper", "SetConfig fail,please check licenseKey  !");
            }
        }
    }

    public void setVibrateEnabled(boolean vibrate) {

        if(getKeyConfig() != null){

            getKeyBoardSetting().setVibrateOnPress(vibrate);

        }else {

            if (!fieldHolder.hasRegisterSucc()){
                Log.e("KeyboardDialogWrapper", "SetConfig fail,please check licenseKey  !");
            }
        }


    }


    public boolean isPressEffectSupported() {
        if (this.isConfigLoaded()){

            return getKeyConfig().getCurrentKeyBoardConfig().isSupportBackgroundPressEffect();

        }
        return true;
    }

    public boolean isPreviewEnabled() {

        //默认开启
        if (!isConfigLoaded()){
            return true;
        }

        return getKeyConfig().getCurrentKeyBoardConfig().getIsPreview() == 1 ?true:false;
    }

    public void setInputText(String lastInput) {
        this.valueHelper.replaceText(lastInput);
    }

    public void onDisplayChanged() {

        DisplayMetrics d = context.getResources().getDisplayMetrics();

        screenSize.screenWidth = d.widthPixels;
        screenSize.screenHeight = d.heightPixels;
        scaleRatioKit.updateScreenSize(screenSize, IxdatoTool.getSmartScreenHeight(context));

        //已加载配置则重新构建
        if (this.isConfigLoaded()){
            buildHeader();
            refreshCurrentPage();
        }

    }

    public void setSecureWindow(boolean enable) {
        applySecureFlag(keyboardDialog.getWindow(), enable);
    }


    private static void applySecureFlag(Window window, boolean isSecure) {

        String brand = Build.BRAND;
        String model = Build.MODEL;

        if(brand.equals("") && model.equals("")){
            return;
        }

        //过滤手机列表,不作屏幕限制
        if(TextUtils.isEmpty(brand) || brand.contains("nubia") || brand.contains("UIMI_U5")
                || brand.contains("")){
            return;
        }

        if (isSecure) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {

            if (brand.equals("Nexus 5")){
                return;
            }

            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    private boolean isScrollPending() {
        return this.savedScrollY != -1;
    }

    public void setFont(FontInfo info) {

        if(this.isConfigLoaded()){
            List<KeyContainerBroadConfig> keyboardPageList = keyConfig.getKeyboardPage();

            if(keyboardPageList != null){

                Iterator<KeyContainerBroadConfig> iterator = keyboardPageList.iterator();

                while (iterator.hasNext()){

                    for (KeyConfig keyConfig : iterator.next().getKeys()) {

                        if(KeyTypeUtil.isCharKey(keyConfig.getType())){
                            keyConfig.setFont(info);
                        }
                    }

                }
                refreshCurrentPage();

            }
        }


    }

    public void addValidationPolicy(int typeCode, String patternMatchString) {
        Map<Integer, String> validationPolicies = getValidationPolicies();

        String patternString = validationPolicies.get(typeCode);

        if (patternString != null){
            throw new VerifyError("type:" + typeCode +" 已存在,请更换其它int值," +
                    "或者先调用removeValidationPolicy()移除,"+" 用户自定义建议从1开始(系统自带从1000-2000为保留)");
        }

        validationPolicies.put(typeCode,patternMatchString);

    }

    public String removeValidationPolicy(int typeCode){

        Map<Integer, String> validationPolicies = getValidationPolicies();

        return  validationPolicies.remove(typeCode);
    }

    public  Map<Integer, String> getValidationPolicies() {
        return this.validationPolicies;
    }

    /**
     * 检测输入内容是否包含给定内容,或被给定内容包含
     * <p/>
     * 用法 containsAnyInput("4444","1111")
     *
     * @return true if found otherwise false
     */
    public boolean containsAnyInput(String... keys) {

        String content = xorCipher(this.valueHelper.toString(), encryptKey);

        if (TextUtils.isEmpty(content)) {
            return false;
        }

        for (String key : keys) {
            if (content.contains(key) || key.contains(content)) {
                return true;
            }
        }
        return false;
    }


    /**
     * 加载默认配置并显示配置指定的页
     */
    public boolean showDefaultKeyboard() {

        JSONKeyConfig keyConfig = loadDefaultConfig();

        applyConfig(keyConfig);

        if (!isConfigLoaded())
            return false;

        int showKeyBoard = keyConfig.getDefaultconfig().getShowKeyBoard();

        return showPageIfReady(showKeyBoard);
    }

    public String getVersion() {
        return "4.2.2";
    }

    private void applyConfig(JSONKeyConfig keyConfig) {
        this.keyConfig = keyConfig;

        if (this.keyConfig == null)
            return;
        if (this.keyConfig.getDefaultconfig() != null) {
            scaleRatioKit.setScaleFactor(this.keyConfig.getDefaultconfig().getKeyBoardHigh());
        }
        scaleRatioKit.updateScreenSize(screenSize, IxdatoTool.getSmartScreenHeight(context));
        /**键盘解析成功**/
        if (keyBoardListener != null) {
            keyBoardListener.onConfigLoadSucc();
        }
    }

    /**
     * 获取资源包json配置
     */
    public JSONKeyConfig loadDefaultConfig() {

        JSONKeyConfig keyConfig = loadConfigFromAsset(fieldHolder.getJSONName());

        return keyConfig;
    }

    /**
     * 获取资源包json配置
     *
     * @param filePath
     */
    public JSONKeyConfig loadConfigFromAsset(String filePath) {

        return parseAssetConfig(context, filePath);

    }

    private JSONKeyConfig parseAssetConfig(Context context, String filePath) {

        JSONKeyConfig jsonKeyConfig;

        if (!IxdaToConfig.MUST_D_J){
            IxdaToConfig.MUST_D_J = true;
        }

        try {

            if (IxdaToConfig.DEBUG) {

                ConsumeTimeUtil.start();

            }
            String destJ= DataParseUtil.readAssetText(context, filePath);

            jsonKeyConfig = DataParseUtil.parseKeyboardConfig(destJ);

            /**
             * 用户自定义键盘头嫁接到配置
             * */
            if (fieldHolder.isUserDefinedKbHeader()){
                KeyConfig userDefHeader = fieldHolder.getKeyboardHeaderComponent().get(0);

                KeyBoardHeaderConfig keyBoardHeaderConfig = (KeyBoardHeaderConfig) userDefHeader.parent;

                keyBoardHeaderConfig.parent = jsonKeyConfig.getDefaultconfig();
                List<KeyConfig> keyConfigs = fieldHolder.getKeyboardHeaderComponent();

                keyBoardHeaderConfig.setComponent(keyConfigs);
                jsonKeyConfig.setKeyboardHeadConfig(keyBoardHeaderConfig);
            }

            if (IxdaToConfig.DEBUG) {

                ILove.debug("KeyboardDialogWrapper", "parse json from asset Consume time:" + ConsumeTimeUtil.end() + "");

            }

        } catch (IOException e) {

            CommonConstant.logException(e, "json文件打开失败" + filePath);

            return null;
        }

        return jsonKeyConfig;
    }

    /**
     * 组件通过json来配置
     *
     * @param json
     */
    public boolean loadConfigFromJson(String json) {

        if (IxdaToConfig.DEBUG) {

            ConsumeTimeUtil.start();

        }

        JSONKeyConfig keyConfig = DataParseUtil.parseKeyboardConfig(json);

        if (IxdaToConfig.DEBUG) {

            ILove.debug("KeyboardDialogWrapper", "parse json from json str:" + ConsumeTimeUtil.end() + "");

        }

        if (keyConfig == null) {
            return false;
        }

        if (keyConfig.getKeyboardPage() == null && keyConfig.getDefaultconfig() == null) {
            return false;
        }

        /**
         * 用户自定义键盘头嫁接到配置
         * */
        if (fieldHolder.isUserDefinedKbHeader()){
            KeyConfig userDefHeader = fieldHolder.getKeyboardHeaderComponent().get(0);

            KeyBoardHeaderConfig keyBoardHeaderConfig = (KeyBoardHeaderConfig) userDefHeader.parent;

            keyBoardHeaderConfig.parent = keyConfig.getDefaultconfig();

            List<KeyConfig> keyConfigs = fieldHolder.getKeyboardHeaderComponent();

            keyBoardHeaderConfig.setComponent(keyConfigs);

            keyConfig.setKeyboardHeadConfig(keyBoardHeaderConfig);
        }

        applyConfig(keyConfig);

        if (this.keyConfig == null)
            return false;

        int showKeyBoard = this.keyConfig.getDefaultconfig().getShowKeyBoard();

        if (showKeyBoard >= 0 && showKeyBoard <= this.keyConfig.getKeyboardPage().size()) {
            this.keyConfig.setCurrentIndex(showKeyBoard);
        }

        return showPageIfReady(this.keyConfig.getCurrentIndex());

    }


    /**
     * 是否加载成功
     *
     * @return
     */
    public boolean isConfigLoaded() {
        return this.keyConfig != null;
    }

    public boolean showCurrentPage() {

        if (this.keyConfig == null) {
            return false;
        }

        return showPageIfReady(this.keyConfig.getCurrentIndex());
    }

    private boolean showPageIfReady(int pageIndex) {

        if (!isConfigLoaded()) {
            return false;
        }

        prepareRender();

        buildHeader();

        return renderPage(pageIndex);
    }

    private void refreshCurrentPage() {
        renderPage(keyConfig.getCurrentIndex());
    }

    /**
     * 构建键盘头
     */
    private void buildHeader() {

        /**先移除**/
        viewHolder.headLayout.removeAllViews();

        KeyBoardHeaderConfig keyHeaderConfig = keyConfig.getKeyboardHeadConfig();

        if (keyHeaderConfig == null || keyHeaderConfig.getHidden() != 0) {

            viewHolder.headLayout.removeAllViews();

            viewHolder.headLayout.setVisibility(View.GONE);

        } else {

            viewHolder.headLayout.setBackgroundColor(DefaultValueUtil.parseColor(keyHeaderConfig.getViewBackground()));

            viewHolder.headLayout.setVisibility(View.VISIBLE);

            if(keyHeaderConfig.getHigh() > 0) {
                /**高度固定 非自适应**/
                LinearLayout.LayoutParams articleHeaderParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        (int) scaleRatioKit.scaleKeyboardHeight((float) keyHeaderConfig.getHigh()));

                viewHolder.headLayout.setLayoutParams(articleHeaderParams);
            }else {
                /**高度自适应**/
                LinearLayout.LayoutParams articleHeaderParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);

                viewHolder.headLayout.setLayoutParams(articleHeaderParams);
            }


            List<KeyConfig> keys = keyHeaderConfig.getComponent();

            for (KeyConfig key : keys) {

                View keyView = KeyWithViewHelper.createHeaderKeyView(context, key, scaleRatioKit);

                addKeyView(viewHolder.headLayout, keyView, key);
            }
        }

    }

    public int getCurrentIndex() {

        if (isConfigLoaded()) {

            return keyConfig.getCurrentIndex();
        }

        return -1;
    }

    public int getPageCount() {

        if (isConfigLoaded() && keyConfig.getKeyboardPage() != null) {

            return keyConfig.getKeyboardPage().size();
        }

        return 0;
    }


    /**
     * 获得页配置 从0开始
     * @param index
     * @return
     */
    public KeyContainerBroadConfig getPageConfig(int index) {

        if (isConfigLoaded() &&  index < getPageCount() && index >= 0) {

            return this.keyConfig.getKeyboardPage().get(index);
        }

        return null;
    }



    /**
     * 构建键盘页
     *
     * @return
     */
    public boolean renderPage(int pageIndex) {

        viewHolder.bodyLayout.removeAllViews();

        List<KeyContainerBroadConfig> keyboardPage = this.keyConfig.getKeyboardPage();

        if (keyboardPage == null || keyboardPage.isEmpty() ||
                pageIndex >= keyboardPage.size() || pageIndex < 0) {

            CommonConstant.logError("load keyboardpage fail maxSize:" + (keyboardPage == null ? "null" : keyboardPage.size()) + ",expect index: " + pageIndex);

            return false;
        }

        this.keyConfig.setCurrentIndex(pageIndex);

        KeyContainerBroadConfig container = keyboardPage.get(pageIndex);

        if (container == null) {

            return false;
        }

        updateKeyboardHeight();

        /** =======设置键盘背景颜色===========**/

        viewHolder.rootLayout.setBackgroundColor(DefaultValueUtil.parseColor(container.getViewBackground()));

        container.getKeys();

        //计数所有key
        int ksSerial = 0;

        List<KeyConfig> uKeys;

        int groupSize = container.getKeygroups().size();

        for (int i = 0; i < groupSize; i++) {

            GroupKeysConfig group = container.getKeygroups().get(i);

            if (group.getIsRandom() == 1) {

                uKeys = getGroupKeys(container, group);

            } else {

                uKeys = group.getKeys();
            }

            for (int j = 0; j < uKeys.size(); j++) {

                final KeyConfig key = uKeys.get(j);

                View view = KeyWithViewHelper.createKeyView(this.context, key, scaleRatioKit, pageIndex, ksSerial, i, container);

                addKeyView(viewHolder.bodyLayout, view, key);

                ksSerial++;
            }

        }

        return true;
    }

    public void randomizeCurrentPage() {

        KeyContainerBroadConfig containerConfig = keyConfig.getCurrentKeyBoardConfig();

        if( !containerConfig.currentPageHasSetRandom() ){
            return ;
        }

        refreshRandomKeys(containerConfig);

    }

    private void refreshRandomKeys(KeyContainerBroadConfig containerConfig) {
        applyKeyLayout(containerConfig,false);
    }

    private void applyKeyLayout(KeyContainerBroadConfig containerConfig,boolean isInto) {

        int groupCount = viewHolder.bodyLayout.getChildCount();

        //按分组收集普通key及其视图
        Map<Integer, Pair<List<KeyConfig>, List<View>>> configViews = new HashMap<>();


        for (int j = 0; j < groupCount; j++) {
            View childAt = viewHolder.bodyLayout.getChildAt(j);

            if (!(childAt instanceof ITarget)){
                continue;
            }

            //普通key才从中抽取随机
            KeyConfig keyInfo = ((ITarget) childAt).getKeyInfo();

            if (keyInfo.getType() != KeyTypeUtil.TYPE_CHAR){
                continue;
            }

            Pair<List<KeyConfig>, List<View>> pairs = configViews.get(keyInfo.getGroupIndex());

            if (pairs == null){
                pairs = new Pair<List<KeyConfig>, List<View>>(new ArrayList<KeyConfig>(), new ArrayList<View>());

                configViews.put(keyInfo.getGroupIndex(),pairs);
            }

            pairs.first.add(keyInfo);
            pairs.second.add(childAt);
            configViews.put(keyInfo.getGroupIndex(),pairs);
        }

        Iterator<Map.Entry<Integer, Pair<List<KeyConfig>, List<View>>>> iterator = configViews.entrySet().iterator();

        //随机分组的key交换位置
        while (iterator.hasNext()) {

            Map.Entry<Integer, Pair<List<KeyConfig>, List<View>>> next = iterator.next();

            GroupKeysConfig configGIndex = containerConfig.getKeygroups().get(next.getKey());

            if (configGIndex.getIsRandom() == 1){
                shuffleKeys(containerConfig,next.getValue().first);
            }
        }

        //循环子view设置layoutparam
        iterator = configViews.entrySet().iterator();

        while (iterator.hasNext()) {

            Map.Entry<Integer, Pair<List<KeyConfig>, List<View>>> next = iterator.next();

            GroupKeysConfig configGIndex = containerConfig.getKeygroups().get(next.getKey());

            if (configGIndex.getIsRandom() != 1 && !isInto){
                continue;
            }

            for (View view : next.getValue().second) {
                if (!(view instanceof ITarget)){
                    continue;
                }

                KeyConfig keyInfo = ((ITarget) view).getKeyInfo();

                int kWidth = (int) scaleRatioKit.scaleWidth((float) keyInfo.getWidth());
                int kHigh = (int) scaleRatioKit.scaleKeyboardHeight((float) keyInfo.getHeight());

                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(kWidth, kHigh);
                int kX = (int) scaleRatioKit.scaleWidth((float) keyInfo.getX());
                int kY  = (int) scaleRatioKit.scaleKeyboardHeight((float) keyInfo.getY());

                params.leftMargin = kX;
                params.topMargin = kY;

                view.setLayoutParams(params);

            }



        }


    }


    /**
     * 键盘随机
     *
     * @param container
     * @param group
     * @return
     */
    private CloneableArrayList<KeyConfig> getGroupKeys(KeyContainerBroadConfig container, GroupKeysConfig group) {

        if (group.getIsRandom() == 1) {

            CloneableArrayList<KeyConfig> keys = group.getKeys();
            shuffleKeys(container, keys);

            return keys;
        }

        return group.getKeys();
    }


    /**
     * 打乱给定key集合中普通key的位置
     *
     * @param keys
     */
    private void shuffleKeys(KeyContainerBroadConfig parent, List<KeyConfig> keys) {

        LinkedList<KeyConfig> charKeys = new LinkedList<KeyConfig>();
        LinkedList<KeyConfig> unpickedKeys = new LinkedList<KeyConfig>();

        for (KeyConfig key : keys) {

            key.parent = parent;

            if (key.getType() == KeyTypeUtil.TYPE_CHAR) {
                charKeys.add(key);
                unpickedKeys.add(key);
            }
        }

        List<KeyConfig> shuffledKeys = new ArrayList<KeyConfig>(charKeys.size());
        int j = charKeys.size();
        Random random = new Random();

        while (j > 0) {

            //0 - (size-1)随机produce Index
            int index = random.nextInt(j);

            KeyConfig pickedKey = unpickedKeys.get(index);

            unpickedKeys.remove(index);

            shuffledKeys.add(pickedKey);

            j--;
        }

        for (int i = 0; i < shuffledKeys.size(); i++) {

            KeyConfig rndItem = charKeys.get(i);

            rndItem.swapLocationConfig(shuffledKeys.get(i));
        }



    }

    /**
     * 将keyInfo添加到给定的容器中
     *
     * @param bodyLayout
     * @param keyView
     * @param keyInfo
     */
    protected void addKeyView(ViewGroup bodyLayout, View keyView, KeyConfig keyInfo) {

        bodyLayout.addView(keyView);

        if(keyView instanceof ITarget){

            /**调用iTarget关联数据**/

            ((ITarget) keyView).setKeyInfo(keyInfo,scaleRatioKit);

        }

        /**按钮状态**/
        keyView.setOnTouchListener(new ViewTouchListener(keyView));


        if (TalkBackTool.isTalkBackEnabled(context)){
            keyView.setAccessibilityDelegate(new ViewAccessibilityDelegate(keyView));
        }
    }


    /**
     * 当前界面是否显示预览
     *
     * @return
     */
    protected boolean shouldShowPreview() {
        /**不是数字页面，则显示按钮预览**/

        if (keyConfig == null)
            return false;

        KeyContainerBroadConfig keyBoardConfig = keyConfig.getKeyboardPage().get(keyConfig.getCurrentIndex());

        boolean result = keyBoardConfig.getIsPreview() == 1 && keyBoardConfig.getIsNumber() == 0;

        return result;
    }

    private void notifyCharEntered() {

        if (charListener != null) {

            int policyType = getMatchedPolicyType();

            charListener.onEnterCharacter(policyType);
        }

    }

    public int getMatchedPolicyType() {

        String rawContent = this.valueHelper.toString();

        String rawText = xorCipher(rawContent, encryptKey);

        if (TextUtils.isEmpty(rawText) || rawText.length() < (keyBoardSetting.getMinLength())) {

            return 10100;
        }

        //正则中的 ##{...} 占位符按最大、最小长度与当前长度替换后再匹配
        for (Map.Entry<Integer, String> entry : validationPolicies.entrySet()) {

            String pattern = entry.getValue();

            String finalPattern = null;
            finalPattern =
                    resolvePatternPlaceholders(keyBoardSetting.getMaxLength(), keyBoardSetting.getMinLength()
                            , rawContent.length(), pattern).toString();

            Pattern key = Pattern.compile(finalPattern);

            if (key.matcher(rawText).find()) {
                return entry.getKey();
            }
        }

        return 0;
    }

    /**
     * 移除所有有效字符
     */
    public void clearInput() {
        this.valueHelper.clearAll();
    }


    private class KeyBoardValueHepler {
        //光标当前位置
        volatile int selectionStart;

        //异或后的输入内容
        StringBuffer buffer = new StringBuffer();
        IKeyboardFieldHolder fieldHolder;

        public StringBuffer getBuffer() {
            return buffer;
        }

        @Override
        public String toString() {

            return getBuffer().toString();
        }

        public KeyBoardValueHepler(IKeyboardFieldHolder fieldHolder) {
            this.fieldHolder = fieldHolder;
        }

        /**
         * 删除光标前1个字符
         */
        public boolean deleteLastChar() {

            this.selectionStart = fieldHolder.getSelectionStart();


            final Editable editableText = fieldHolder.getEditableText();

            if (editableText != null && editableText.length() > 0 && this.buffer != null
                    && this.selectionStart > 0 && buffer.length() > 0) {

                this.buffer.delete((this.selectionStart -1), this.selectionStart);

                editableText.delete((this.selectionStart -1), this.selectionStart);

                return true;
            }

            return false;
        }

        /**
         * 在光标处插入key
         *
         * @param textKey
         */
        public void insertKey(CharSequence textKey) {

            //输入最大长度
            int maxLength = keyBoardSetting.getMaxLength();

            Editable editableText = fieldHolder.getEditableText();
            int selectionStart = fieldHolder.getSelectionEnd();

            if (selectionStart != fieldHolder.getSelectionStart()) {
                ILove.error("KeyboardDialogWrapper", "select mulit return insert invalid");
                return;
            }

            String currentShowValue = fieldHolder.getText().toString();

            //内容与显示不一致时清空
            if (this.buffer.toString().length() != currentShowValue.length()) {

                clearAll();

                return;
            }

            if (KeyboardHelper.this.fieldHolder.getText().length() == maxLength) {
                return;
            }

            if (selectionStart > this.buffer.length()) {

                fieldHolder.setSelection(fieldHolder.length());

                selectionStart = fieldHolder.getSelectionEnd();

                if (selectionStart > this.buffer.length()) {
                    this.buffer.setLength(0);

                    editableText.clear();
                    return;
                }

            }


            JSONKeyConfig config = keyConfig;

            //是否加密
            if (config.getDefaultconfig().getIsEncryption() == 1) {
                /**异或处理 **/
                String clipStr = xorCipher(textKey.toString(), encryptKey);

                buffer.insert(selectionStart, clipStr);

            } else {

                String rStr = xorCipher(textKey.toString(), encryptKey);

                buffer.insert(selectionStart, rStr);

            }

            if (keyBoardSetting.isShowPlainText()) {

                editableText.insert(selectionStart, textKey);

            } else {
                //默认密文模型
                if (textKey.length() > 1) {

                    StringBuilder builder = new StringBuilder();

                    for (int s = 0; s < textKey.length(); s++) {
                        builder.append(getMaskChar());
                    }

                    editableText.insert(selectionStart, builder.toString());

                } else {

                    editableText.insert(selectionStart, getMaskChar());
                }

            }

        }

        /**
         * 移除所有有效字符
         */
        public void clearAll() {
            this.buffer.setLength(0);
            this.fieldHolder.getEditableText().delete(0, this.fieldHolder.getEditableText().length());
        }

        /**
         * 清理历史内容，重置edit输入
         *
         * @param text
         */
        public void replaceText(String text) {

            ArrayList tempListeners = null;

            Field normalListensField = null;

            try {

                normalListensField = TextView.class.getDeclaredField("mListeners");

                normalListensField.setAccessible(true);

                //清空期间临时移除TextView的监听
                tempListeners = (ArrayList) normalListensField.get(fieldHolder);

                normalListensField.set(fieldHolder, null);

            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

            clearAll();

            if (normalListensField != null) {
                try {
                    normalListensField.set(fieldHolder, tempListeners);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }

            insertKey(text);
        }


    }




    Handler repeatHandler = new Handler(Looper.getMainLooper());
    Runnable deleteRepeatTask = new Runnable() {
        @Override
        public void run() {
            if (valueHelper.deleteLastChar()) {
                repeatHandler.postDelayed(this, 200);
            }
        }
    };

    public class ViewAccessibilityDelegate extends View.AccessibilityDelegate {

        AccessibilityManager accessibilityManager;

        View view;

        public ViewAccessibilityDelegate(View view) {
            this.view = view;
            this.accessibilityManager = (AccessibilityManager) context.getSystemService
                    (Context.ACCESSIBILITY_SERVICE);
        }

        @Override
        public void sendAccessibilityEvent(View host, int eventType) {
            super.sendAccessibilityEvent(host, eventType);

            if (accessibilityManager == null) {
                accessibilityManager = (AccessibilityManager) context.getSystemService
                        (Context.ACCESSIBILITY_SERVICE);
            }
            AccessibilityEvent event = AccessibilityEvent.obtain();
            event.setEventType(AccessibilityEvent.TYPE_ANNOUNCEMENT);
            event.setClassName(getClass().getName());
            event.setPackageName(context.getPackageName());
            ((ITarget) host).getKeyInfo();
            event.getText().add("");

            if (accessibilityManager != null) {
                accessibilityManager.sendAccessibilityEvent(event);
            }
        }

        @Override
        public boolean performAccessibilityAction(View host, int action, Bundle args) {
            ITarget target = (ITarget) host;

            KeyConfig keyInfo = target.getKeyInfo();

            if (action == AccessibilityNodeInfo.ACTION_CLICK) {


                ViewConfiguration config = ViewConfiguration.get(context);

                int touchSlop = config.getScaledTouchSlop();

                if (!(host instanceof ITarget)) {
                    return false;
                }

                host.setPressed(false);

                hideKeyPreview(host);

                if (KeyTypeUtil.isEmptyKey(keyInfo.getType())) {

                    //不可点击
                } else if (KeyTypeUtil.isCharKey(keyInfo.getType())) {
                    //正常按钮

                    valueHelper.insertKey(keyInfo.getkeyContent());

                    hideKeyPreview(host);

                    notifyCharEntered();


                } else {

                    switch (keyInfo.getType()) {
                        case 15:
                        case 6:
                        case 8:
                            if (getPageConfig(getCurrentIndex()).isSwithing()) {
                                toggleCase(target, keyInfo);
                            }

                            handleSwitchKey(target, keyInfo);

                            break;

                        case 4:

                            if (keyBoardListener != null) {
                                boolean keepShow =
                                        keyBoardListener.onCompleteKeyboardKeepShow();

                                if (!keepShow) {
                                    dismissKeyboard();
                                }

                            } else {
                                dismissKeyboard();
                            }

                            host.setPressed(false);

                            break;

                        case 5:

                            repeatHandler.removeCallbacks(deleteRepeatTask);
                            notifyCharEntered();

                            break;

                        case 7:

                            toggleCase(target, keyInfo);

                            break;

                        case 9:

                            valueHelper.clearAll();

                            return true;

                        case 10:

                            host.setPressed(false);
                            dismissKeyboard();

                            break;

                        default:
                            break;
                    }

                    //功能键事件回调
                    if (keyBoardListener != null && (keyInfo instanceof FunKeyInfo || keyInfo.getType() > 2)) {

                        keyBoardListener.onKey(keyInfo.getType());
                    }

                }

            }
            return super.performAccessibilityAction(host, action, args);
        }
    }

    public class ViewTouchListener implements View.OnTouchListener {

        View view;

        public ViewTouchListener(View view) {
            this.view = view;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            ViewConfiguration config = ViewConfiguration.get(context);

            int touchSlop = config.getScaledTouchSlop();

            if (!(v instanceof ITarget)) {
                return false;
            }

            ITarget target = (ITarget) v;

            KeyConfig keyInfo = target.getKeyInfo();

            int action = event.getAction();

            switch (action) {

                case MotionEvent.ACTION_DOWN:

                    v.setPressed(true);

                    if (!KeyTypeUtil.isCharKey(keyInfo.getType()) || keyInfo.getType() == KeyTypeUtil.TYPE_SPACE) {

                        if (keyInfo.getType() == KeyTypeUtil.TYPE_CHAR || keyInfo.getType() == 5) {
                            valueHelper.deleteLastChar();

                            repeatHandler.postDelayed(deleteRepeatTask, 200);
                        }

                    } else {

                        if (shouldShowPreview()) {

                            showKeyPreview(event, v);
                        }
                    }

                    if (keyBoardSetting.isVibrateOnPress() && vibrator.hasVibrator()) {
                        vibrator.vibrate(250L);
                    }

                    break;
                case MotionEvent.ACTION_MOVE:
                    if (!isWithinTouchSlop(event.getX(), event.getY(), touchSlop)) {
                        v.setPressed(false);
                    } else {
                        v.setPressed(true);
                    }

                    break;
                case MotionEvent.ACTION_UP:

                    v.setPressed(false);

                    hideKeyPreview(v);

                    //判断手势是否在有效区域
                    boolean insideWidget = isWithinTouchSlop(event.getX(), event.getY(), touchSlop);

                    if (!insideWidget) {
                        return true;
                    }

                    if (KeyTypeUtil.isEmptyKey(keyInfo.getType())) {

                        //不可点击
                    } else if (KeyTypeUtil.isCharKey(keyInfo.getType())) {
                        //正常按钮

                        valueHelper.insertKey(keyInfo.getkeyContent());

                        hideKeyPreview(v);

                        notifyCharEntered();

                    } else {

                        switch (keyInfo.getType()) {
                            case 15:
                            case 6:
                            case 8:
                                if (getPageConfig(getCurrentIndex()).isSwithing()) {
                                    toggleCase(target, keyInfo);
                                }

                                handleSwitchKey(target, keyInfo);

                                break;

                            case 4:

                                if (keyBoardListener != null) {
                                    boolean keepShow =
                                            keyBoardListener.onCompleteKeyboardKeepShow();

                                    if (!keepShow) {
                                        dismissKeyboard();
                                    }

                                } else {
                                    dismissKeyboard();
                                }

                                v.setPressed(false);

                                break;

                            case 5:

                                repeatHandler.removeCallbacks(deleteRepeatTask);
                                notifyCharEntered();

                                break;

                            case 7:

                                toggleCase(target, keyInfo);

                                break;

                            case 9:

                                valueHelper.clearAll();

                                return true;

                            case 10:

                                v.setPressed(false);
                                dismissKeyboard();

                                break;

                            default:
                                break;
                        }

                        //功能键事件回调
                        if (keyBoardListener != null && (keyInfo instanceof FunKeyInfo || keyInfo.getType() > 2)) {

                            keyBoardListener.onKey(keyInfo.getType());
                        }

                    }


                    break;
                case MotionEvent.ACTION_CANCEL:

                    if (keyInfo.getType() == KeyTypeUtil.TYPE_CHAR) {
                        hideKeyPreview(v);
                    }

                    v.setPressed(false);

                    break;
            }
            return true;
        }

        public boolean isWithinTouchSlop(float x, float y, float touchSlop) {
            boolean isX = x < -touchSlop                                 //坐标小于控件左上角
                    || x >= ((view.getRight() - view.getLeft()) + touchSlop)           //坐标大于控件右下角
                    || y < -touchSlop
                    || y >= ((view.getBottom() - view.getTop()) + touchSlop);

            return !isX;
        }

    }

    //切换当前页字母大小写
    private boolean toggleCase(ITarget target,KeyConfig targetKeyConfig) {

        KeyContainerBroadConfig containerBroadConfig = keyConfig.getCurrentKeyBoardConfig();

        boolean isCase = containerBroadConfig.getTags().get("case") != null;

        if (containerBroadConfig.getTags().get("case") == null){
            containerBroadConfig.getTags().put("case",true);
        }else {
            containerBroadConfig.getTags().remove("case");
        }


        int childCount = viewHolder.bodyLayout.getChildCount();

        for (int i = 0; i < childCount; i++) {
            View itemKeyView = viewHolder.bodyLayout.getChildAt(i);

            if(itemKeyView instanceof ITarget){

                ITarget itKeyViewTarget = (ITarget)itemKeyView;

                String text = itKeyViewTarget.getKeyInfo().getText();

                if(text==null){
                    CommonConstant.logWarning("按键文本为空，不能转换大小写 width:"+itKeyViewTarget.getKeyInfo().getWidth()+",height:"+itKeyViewTarget.getKeyInfo().getHeight());
                }

                //仅仅修改字母,图片,中文,符号等等自定义字符不修改
                if(IxdatoTool.isLetters(text)){

                    String rText = isCase?text.toLowerCase():text.toUpperCase();

                    itKeyViewTarget.setText(rText);

                    itKeyViewTarget.getKeyInfo().setText(rText);
                }

            }

        }

        //切换大小写状态
        containerBroadConfig.setSwithing(!containerBroadConfig.isSwithing());

        if(targetKeyConfig instanceof FunKeyInfo){

            FunKeyInfo funKeyInfo = (FunKeyInfo)targetKeyConfig;

            if(containerBroadConfig.isSwithing()){

                target.setText(funKeyInfo.getText_touch());

                //设置按下态文本和图片
                target.setDrawable(JSONFetchUtil.createStateDrawable(context, funKeyInfo.getImag_b(), funKeyInfo.getImag_b_touch()));

                KeyWithViewHelper.applySwitchState(context,targetKeyConfig,getCurrentIndex(),0,0, (View) target, true);

            }else {

                target.setText(funKeyInfo.getText());

                Drawable targetDrawable =  TextUtils.isEmpty(funKeyInfo.getImag_touch())
                     ? JSONFetchUtil.createStateDrawable(context, funKeyInfo.getImag(), funKeyInfo.getImag_touch())
                     : JSONFetchUtil.createStateDrawable(context, funKeyInfo.getImag() ,funKeyInfo.getImag_touch());


                KeyWithViewHelper.applySwitchState(context,targetKeyConfig,getCurrentIndex(),0,0, (View) target, false);


                target.setDrawable(targetDrawable);


            }

        }else{
            ILove.error("KeyboardDialogWrapper", "出现了不可能出现的错误了!");

        }

        return true;
    }

    //仅仅修改显示状态,无需修改切换状态
    private void setSwitchState(CommonFunKeyInfo funKeyInfo,ITarget target,boolean isChecked){

        funKeyInfo.setSwitching(isChecked);

        if(funKeyInfo.isSwitching()){

            target.setText(funKeyInfo.getText_touch());

        }else{

            target.setText(funKeyInfo.getText());

        }

    }


    private boolean handleSwitchKey(ITarget target,KeyConfig keyConfig) {

        boolean result = true;

        if (!(keyConfig instanceof FunKeyInfo)) {
            ILove.error("KeyboardDialogWrapper", "cannot switch keyboard fun ,because type not instanceof FunKeyInfo");
            return false;
        }

        int targetIndex;

        FunKeyInfo funKeyInfo = (FunKeyInfo) keyConfig;

        if (funKeyInfo instanceof CommonFunKeyInfo){

            if (((CommonFunKeyInfo) funKeyInfo).isSwitching()){

                targetIndex=((CommonFunKeyInfo) funKeyInfo).getTargetID_Turn();
            }else {

                targetIndex = ((CommonFunKeyInfo) funKeyInfo).getTargetID();
            }

            if (targetIndex >= this.keyConfig.getKeyboardPage().size()) {
                CommonConstant.logError("switch error index more than keyboardpage,"
                        + "keyboardpage size:"+ this.keyConfig.getKeyboardPage().size() +",current expect index:" + targetIndex);
                return false;
            }

            //仅仅修改显示状态,无需修改切换状态
            setSwitchState((CommonFunKeyInfo) funKeyInfo,target ,!((CommonFunKeyInfo) funKeyInfo).isSwitching());

            if(((CommonFunKeyInfo)funKeyInfo).isSwitching()){

                int childCount = this.viewHolder.headLayout.getChildCount();

                for (int i = 0; i < childCount; i++) {

                    View headChildViewI = viewHolder.headLayout.getChildAt(i);

                    if(headChildViewI instanceof ITarget && ((ITarget) headChildViewI).getKeyInfo() instanceof CommonFunKeyInfo){
                        //非目标的子view已经切换状态,需要重置
                        if(headChildViewI != target){

                            FunKeyInfo targetConfig = (FunKeyInfo)((ITarget) headChildViewI).getKeyInfo();

                            if(targetConfig instanceof CommonFunKeyInfo && ((CommonFunKeyInfo) targetConfig).isSwitching()){
                                setSwitchState((CommonFunKeyInfo) targetConfig,(ITarget) headChildViewI ,false);
                            }

                        }
                    }

                }

            }

        }else{

            targetIndex = funKeyInfo.getTargetID();
        }

        result = renderPage(targetIndex);

        return result;
    }

    //密文字符
    private String getMaskChar() {
        return "" + NKeyBoardTextField.SHOW_PWD_CHAR;
    }

    /**
     * 异或加解密
     *
     * @param inStr
     *            数据
     * @param KEY_ZH_1
     *            异或key
     * @return 异或结果
     */
    private static String xorCipher(String inStr, int KEY_ZH_1) {

        char[] chars = inStr.toCharArray();

        for (int i = 0; i < chars.length; i++) {

            chars[i] = (char) (chars[i] ^ KEY_ZH_1);
        }

        return new String(chars);
    }

    protected void onHide() {
    }


    public static class MyKeyBoardSetting {

        //是否明文显示输入
        private boolean showPlainText = false;

        /**
         * 是否要按压振动
         * <p/>
         * 默认false
         */
        private boolean vibrateOnPress = false;

        private boolean enabled = true;

        //最小长度限制
        private int minLength = 8;
        //最大长度
        private int maxLength = 16;

        public int getMinLength() {
            return minLength;
        }

        public void setMaxLength(int maxLength) {
            this.maxLength = maxLength;
        }

        public void setShowPlainText(boolean showPlainText) {
            this.showPlainText = showPlainText;
        }

        public int getMaxLength() {
            return maxLength;
        }

        public void setMinLength(int minLength) {
            this.minLength = minLength;
        }

        public void setVibrateOnPress(boolean vibrateOnPress) {
            this.vibrateOnPress = vibrateOnPress;
        }

        public boolean isShowPlainText() {
            return showPlainText;
        }

        public boolean isVibrateOnPress() {
            return vibrateOnPress;
        }
    }

    /**
     * 处理pattern中类似##{length,2}的占位符,支持min、max、length,逗号后为偏移量
     *
     * @param patternStr 预设格式 例"^.{0,##{min,-1}}$"
     * @return 替换后的pattern
     */
    private static StringBuilder resolvePatternPlaceholders(int maxLength, int minLength, int buffLength, String patternStr) {
        StringBuilder sb = new StringBuilder(patternStr);

        for (int pos = 0, startIndex, endIndex; pos >= 0; ) {

            startIndex = sb.indexOf("##{", pos);

            if (startIndex == -1) {
                break;
            }

            pos = startIndex + 1;
            endIndex = sb.indexOf("}", pos);
            if (endIndex == -1) {
                break;
            }

            String key = sb.substring(startIndex + "##{".length(), endIndex);

            int adjust = 0;

            int commIndex = key.indexOf(",");

            if (commIndex != -1) {
                String minus = key.substring(0, commIndex);
                adjust = Integer.parseInt(key.substring(commIndex + ",".length(), key.length()));
                key = minus;
            }

            int replacement = 0;

            switch (key) {
                case "min":
                    replacement = minLength;
                    break;
                case "max":
                    replacement = maxLength;
                    break;
                case "length":
                    replacement = buffLength;
                    break;
            }

            replacement = replacement + adjust;
            /** 矫正 **/
            if (replacement < 0) {
                replacement = 0;
            }

            sb.replace(startIndex, endIndex + 1, replacement + "");

        }
        return sb;
    }


    public void setKeyBoardListener(KeyBoardListener keyboardCallBack) {
        this.keyBoardListener = keyboardCallBack;
    }


    public String getInputValue() {

        if (TextUtils.isEmpty(this.valueHelper.toString()) || !isConfigLoaded()) {
            return "";
        }

        if (getKeyConfig().getDefaultconfig().isEncryption == 1) {

            StringBuilder mReturn = new StringBuilder("");

            if (getKeyConfig().getDefaultconfig().isEID == 1) {
                /** 首部 **/
                mReturn.append(this.eidMark);
            }

            String raw = xorCipher(this.valueHelper.toString(), this.encryptKey);

            EncryptDo.appendEncrypted(this.encryptTypeModel, mReturn, raw);

            if (getKeyConfig().getDefaultconfig().isEID == 1) {
                /** 末尾 **/
                mReturn.append(this.eidMark);
            }

            return mReturn.toString();

        }
        /** 异或解出原文 **/
        String encrypt = xorCipher(this.valueHelper.toString(), this.encryptKey);


        return encrypt;
    }


    /**
     * EID
     */
    private String eidMark = "";


    public void setEncryptTypeModel(IEncryptTypeModel enctypeModel) {
        this.encryptTypeModel = enctypeModel;
    }

    public IEncryptTypeModel getEncryptTypeModel() {
        return encryptTypeModel;
    }

    public void setKeyConfig(JSONKeyConfig keyConfig) {
        this.keyConfig = keyConfig;
    }

    public JSONKeyConfig getKeyConfig() {
        return keyConfig;
    }

    public ScaleRatioKit getScaleRatioKit() {
        return this.scaleRatioKit;
    }

    /**
     * 按键预览弹窗
     */
    private static class PopupWrapper {

        private int previewX, previewY;
        private final View previewView;
        private TextView previewText;
        private PopupWindow popupWindow;
        private final IKeyboardFieldHolder fieldHolder;
        private Context context;
        private Object windowToken;
        private WindowManager.LayoutParams windowParams;
        private View anchorView;

        static Handler messageHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                int what = msg.what;
            }
        };


        public PopupWrapper(Context context, View rootView, IKeyboardFieldHolder fieldHolder) {
            this.popupWindow = new PopupWindow(context);
            this.context = context;

            try {

                Field field = PopupWindow.class.getDeclaredField("mWindowManager");

                field.setAccessible(true);

                Object manager = field.get(this.popupWindow);
                /** 代理WindowManager,在addView时拿到窗口参数以便设置防截屏标记 **/
                field.set(this.popupWindow, Proxy.newProxyInstance(Handler.class.getClassLoader(),
                        new Class[]{WindowManager.class}, new InvocationHandler() {
                            @Override
                            public Object invoke(Object proxy, Method method, Object[] args) throws IllegalAccessException, InvocationTargetException {

                                if (method.getName().equals("addView") && args.length == 2 && fieldHolder != null) {


                                    windowToken = args[0];

                                    windowParams = (WindowManager.LayoutParams) args[1];

                                    setSecureFlag(fieldHolder.isDisableCatupreScreen());

                                }

                                ILove.info("KeyboardDialogWrapper", "Thread:" + Thread.currentThread().getName());

                                return method.invoke(manager, args);
                            }
                        }));

            } catch (Exception e) {
                e.printStackTrace();
            }


            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            View layout = inflater.inflate(ResourceUtilX.getLayoutId(context, "ixdato_preview_keyboard"), (ViewGroup) rootView, false);

            if (layout instanceof TextView) {
                this.previewText = (TextView) layout;
            } else {
                this.previewText = layout.findViewById(ResourceUtilX.getViewId(context, ""));
            }

            this.popupWindow.setContentView(layout);

            this.popupWindow.setTouchable(false);

            this.popupWindow.setFocusable(false);

            this.popupWindow.setBackgroundDrawable(null);

            this.fieldHolder = fieldHolder;

            this.previewView = layout;

            this.anchorView = rootView;
        }


        /**
         * 显示按键预览
         *
         * @param kValue
         */
        public void showPreview(View keyView, MotionEvent event, String kValue) {

            previewText.setText(kValue);

            //强制重新measure一次,为了拿到合适的宽高
            if (this.previewView.getMeasuredWidth() == 0) {

                this.previewView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            }

            int measuredWidth = this.previewView.getMeasuredWidth();
            int measuredHeight = this.previewView.getMeasuredHeight();

            final ViewGroup.LayoutParams layoutParams = this.previewView.getLayoutParams();

            if (layoutParams != null) {

                layoutParams.width = measuredWidth;
                layoutParams.height = measuredHeight;

                this.previewView.setLayoutParams(layoutParams);

            } else {

                ViewGroup.LayoutParams targetLP =
                        new ViewGroup.LayoutParams(measuredWidth, measuredHeight);

                this.previewView.setLayoutParams(targetLP);

            }

            Rect rect = new Rect();

            keyView.getLocalVisibleRect(rect);

            ILove.info("KeyboardDialogWrapper", "visiableRect-view left " + rect.left + ",right:" + rect.right + ",bottom:" + rect.bottom + ",top:" + rect.top + "," );

            int[] offsetInWindow = new int[2];

            keyView.getLocationOnScreen(offsetInWindow);

            int[] anchorWindowLocation = new int[2];

            anchorView.getLocationOnScreen(anchorWindowLocation);

            final int keyX = offsetInWindow[0];
            //相对于anchor的纵向位置
            final int keyY = offsetInWindow[1] - anchorWindowLocation[1];

            int deltaWidth = (measuredWidth - keyView.getMeasuredWidth()) / 2;

            ILove.info("KeyboardDialogWrapper", "" + keyX + "" + keyY + ",measuredWidth:" + keyView.getMeasuredWidth() + ",difference:" + deltaWidth);

            previewX = keyX - deltaWidth;

            /**计算键盘偏移量**/
            int adjectDistance = AdjustUtil.computeKeyboardOffset(keyView.getContext(), this.fieldHolder);

            ILove.info("KeyboardDialogWrapper", "popWindowAdjectDistance:" + adjectDistance);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {

                previewY = anchorWindowLocation[1] - previewView.getMeasuredHeight() + keyY;

                //之后以预览view作为anchor显示
                anchorView = previewView;
            } else {

                previewY = keyY - adjectDistance - measuredHeight;
            }

            if (measuredWidth <= 0 || measuredHeight <= 0) {
                throw new RuntimeException("popup size error");
            }

            ILove.info("KeyboardDialogWrapper", "mPopupPreviewX:" + previewX + ",mPopupPreviewy:" + previewY + ",popwidth:" + measuredWidth + ",popheight:" + measuredHeight + ""
                    + keyX + "" + keyY);

            if (popupWindow.isShowing()) {

                popupWindow.update(previewX, previewY, measuredWidth, measuredHeight);
            } else {

                popupWindow.setWidth(measuredWidth);
                popupWindow.setHeight(measuredHeight);
                popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, previewX, previewY);
            }

            previewView.setVisibility(View.VISIBLE);
        }

        /**
         * 隐藏 手指放开 缩回
         */
        public void hidePreview() {
            previewView.setVisibility(View.INVISIBLE);
        }


        public void dismissPreview() {
            if (this.popupWindow.isShowing())
                this.popupWindow.dismiss();
        }

        public void setSecureFlag(boolean isSecure) {
            if (isSecure) {
                addWindowFlags(WindowManager.LayoutParams.FLAG_SECURE);
            } else {
                clearWindowFlags(WindowManager.LayoutParams.FLAG_SECURE);
            }
        }

        public void clearWindowFlags(int flags) {
            applyWindowFlags(0, flags);
        }

        public void applyWindowFlags(int flags, int update) {
            final WindowManager.LayoutParams params = getWindowParams();

            //预览窗口尚未添加时拿不到参数
            if (params == null) {
                return;
            }

            params.flags = (flags & update) | (params.flags & ~update);

        }

        public void addWindowFlags(int flags) {
            applyWindowFlags(flags, flags);
        }

        public WindowManager.LayoutParams getWindowParams() {
            return windowParams;
        }


    }

}
