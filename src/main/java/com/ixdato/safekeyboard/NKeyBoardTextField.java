/*
 * Provides an EditText that swaps the system soft keyboard for a custom on-screen keyboard managed
 * by a KeyboardHelper. Construction turns off autofill, selection and the system IME, then sends
 * clicks, focus changes and key events to code that shows or hides the custom keyboard. Most
 * public setters and getters pass straight to the helper. A static license state gates the whole
 * flow: unless setNlicenseKey has succeeded, init skips the default layout and showNKeyboard opens
 * a status dialog instead. Several settings, such as the JSON name, keyboard height and spacing
 * values, are static and shared by every instance.
 */
package com.ixdato.safekeyboard;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.ixdato.crypto.StatusInfo;
import com.ixdato.safekeyboard.constants.CommonConstant;
import com.ixdato.safekeyboard.fieldinfo.FontInfo;
import com.ixdato.safekeyboard.fix.CloneableArrayList;
import com.ixdato.safekeyboard.interfaces.EnterCharacterListener;
import com.ixdato.safekeyboard.interfaces.IKeyBoardApi;
import com.ixdato.safekeyboard.interfaces.IKeyboardFieldHolder;
import com.ixdato.safekeyboard.interfaces.KeyBoardListener;
import com.ixdato.safekeyboard.interfaces.encrypttype.IEncryptTypeModel;
import com.ixdato.safekeyboard.jsonparse.keymodel.CommonFunKeyInfo;
import com.ixdato.safekeyboard.jsonparse.keymodel.JSONKeyConfig;
import com.ixdato.safekeyboard.jsonparse.keymodel.KeyConfig;
import com.ixdato.safekeyboard.jsonparse.keymodel.parent.KeyBoardHeaderConfig;
import com.ixdato.safekeyboard.jsonparse.keymodel.parent.KeyContainerBroadConfig;
import com.ixdato.safekeyboard.kit.IxdatoTool;
import com.ixdato.safekeyboard.kit.KeyboardHelper;
import com.ixdato.safekeyboard.kit.ResourceUtilX;
import com.ixdato.safekeyboard.kit.ScaleRatioKit;
import com.ixdato.safekeyboard.test.ILove;
import com.ixdato.safekeyboard.values.ArrayValues;

import java.util.ArrayList;
import java.util.Map;

/**
 * 自定义键盘
 */
public class NKeyBoardTextField extends EditText implements IKeyBoardApi, IKeyboardFieldHolder {

    /**
     * 是否禁用截屏
     */
    private boolean disableCaptureScreen = true;
    /**
     * 是否用户自定义过键盘头
     */
    private boolean userDefinedKbHeader = false;
    /**
     * 是否用户自定义过键盘高度
     */
    private boolean userDefinedKbHigh = false;
    /**
     * 是否在输入编辑框的时候随机数字
     */
    private boolean popUpAgainRandom = false;

    public static char SHOW_PWD_CHAR = '*';

    /**
     * Static, so setPreviewDistanceKeySizeDp changes the value for every field at once.
     */
    private static int previewDistanceKeySizeDp = 13;

    public static void setPreviewDistanceKeySizeDp(int previewDistanceKeySizeDp) {
        NKeyBoardTextField.previewDistanceKeySizeDp = previewDistanceKeySizeDp;
    }

    public int getPreviewViewDistanceKeySizeDp() {
        return previewDistanceKeySizeDp;
    }

    /**
     * Static even though its setter is an instance method, so setting it on one field affects all
     * fields.
     */
    private static int increaseDialogDistanceDp = 75;

    public void setInCreaseDialogDistanceDp(int increaseDialogDistanceDp) {
        NKeyBoardTextField.increaseDialogDistanceDp = increaseDialogDistanceDp;
    }

    public int getInCreaseDialogDistanceDp() {
        return increaseDialogDistanceDp;
    }

    /**
     * Null until setKeyboardHeader is called; getKeyboardHeaderComponent returns it as is.
     */
    private CloneableArrayList<KeyConfig> keyboardHeader;

    /**
     * Marks the header as user-defined and builds a fresh list, pointing each key's parent and
     * parentSecond at the given header. The KeyConfig objects are added by reference, so later
     * changes to them show in the header. Empty data gives an empty list but still sets the flag.
     */
    public void setKeyboardHeader(KeyBoardHeaderConfig header, ArrayList<CommonFunKeyInfo> data) {
        userDefinedKbHeader = true;
        keyboardHeader = new CloneableArrayList<>();
        for (KeyConfig keyConfig : data) {
            keyConfig.parent = header;
            keyConfig.parentSecond = header;
            keyboardHeader.add(keyConfig);
        }
    }

    @Override
    public CloneableArrayList<KeyConfig> getKeyboardHeaderComponent() {
        return this.keyboardHeader;
    }

    /**
     * Static, so setKeyboardHigh on any instance sets the height for all of them, while
     * userDefinedKbHigh stays per instance.
     */
    private static float keyboardHigh;

    public void setKeyboardHigh(float keyboardHigh) {
        this.keyboardHigh = keyboardHigh;
        userDefinedKbHigh = true;
    }

    public float getKeyboardHigh() {
        return keyboardHigh;
    }

    /**
     * 使用 的是 json名称
     */
    private static String jsonName = "ixdato.bin";

    @Override
    public String getJSONName() {
        return jsonName;
    }

    /**
     * Changes the configuration name for every instance; a json_name XML attribute read in init
     * writes the same static field.
     */
    public static void setJSONName(String jsonName) {
        NKeyBoardTextField.jsonName = jsonName;
    }

    /**
     * 注册键盘授权码，返回授权状态
     *
     * @param key
     */
    public static StatusInfo setNlicenseKey(String key) {
        // Stores the key, runs the check, and copies its code and description into the shared
        // static state that hasRegisterSucc and the status dialog read. The same StatusInfo is
        // returned so the caller can inspect it.
        IxdaToConfig.licenseKey = key;
        StatusInfo statusInfo = IxdatoTool.checkLicenseKey(IxdaToConfig.licenseKey);
        IxdaToConfig.statusCode = statusInfo.getStatusCode();
        IxdaToConfig.statusInfo = statusInfo.getStatusDescribe();
        return statusInfo;
    }

    /**
     * All three constructors end in init; this one passes null attributes, so the XML lookups are
     * skipped and autoLoad stays true.
     */
    public NKeyBoardTextField(Context context) {
        super(context);
        init(context, null);
    }

    public NKeyBoardTextField(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public NKeyBoardTextField(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * Assigned only in init; every keyboard operation in this class goes through it.
     */
    private KeyboardHelper keyboardHelper;

    /**
     * Defaults to false, so the clear icon stays hidden until setEditClearIcon(true) is called.
     */
    private boolean clearIconEnabled;

    /**
     * Listeners are attached through super because this class's own setOnKeyListener and
     * setOnFocusChangeListener throw. The license check comes after all setup, so an unregistered
     * field is fully built but loads no layout.
     */
    private void init(Context context, AttributeSet attrs) {

        setDisableFill();

        boolean autoLoad = true;

        // The styleable array is looked up by name at runtime. If attrs or the array is missing,
        // the defaults stand: jsonName is unchanged and autoLoad is true.
        int[] AttributesCache = attrs == null ? null : ResourceUtilX.getStyleableArray(context, "NKeyBoardTextField");

        if (attrs != null && AttributesCache != null) {
            final TypedArray a = context.obtainStyledAttributes(attrs, AttributesCache);
            int indexJsonName = ResourceUtilX.getStyleableId(context, "NKeyBoardTextField", "json_name");
            int indexAutoLoad = ResourceUtilX.getStyleableId(context, "NKeyBoardTextField", "autoLoad");

            if (a.hasValue(indexJsonName)) {
                // Writes the static jsonName, so the last field inflated with this attribute
                // decides the name for all fields.
                jsonName = a.getString(indexJsonName);
            }

            autoLoad = a.getBoolean(indexAutoLoad, true);
            // Returns the TypedArray to the framework; it must not be used after this.
            a.recycle();

        }

        configureEditText(context);

        setFocusable(true);
        setFocusableInTouchMode(true);
        setSingleLine();

        // 5 dp between the text and the clear icon, converted to pixels for the current density;
        // isInClearIconArea subtracts this same padding.
        setCompoundDrawablePadding(IxdatoTool.dp2px(context, 5f));

        keyboardHelper = new KeyboardHelper(context, this);

        // A tap on the field shows the custom keyboard, or the status dialog when the license is
        // not registered.
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showNKeyboard();
            }
        });

        initClearIcon(context);

        // Must go through super, because the public setOnFocusChangeListener throws; subclasses
        // customise behaviour through doOnFocusChange.
        super.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                doOnFocusChange(v, hasFocus);
            }
        });

        // Same reason as the focus listener: subclasses extend doOnKeyListener instead of
        // installing a listener.
        super.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                return doOnKeyListener(v, keyCode, event);
            }
        });


        //未注册成功时不自动加载
        if (!hasRegisterSucc()) {
            // Without a successful registration the default layout is not loaded here;
            // showNKeyboard will show the status dialog instead.
            return;
        }

        if (autoLoad) {
            getKeyboardHelper().showDefaultKeyboard();
        }



    }

    protected KeyboardHelper getKeyboardHelper() {
        return keyboardHelper;
    }

    /**
     * Loads the default configuration on an AsyncTask worker thread. onPostExecute then installs
     * it in the helper and shows the current page on the UI thread. Because the AsyncTask is
     * untyped, the result is cast back to JSONKeyConfig.
     */
    public void asyncloadDataFromAsset() {
        new AsyncTask() {

            @Override
            protected Object doInBackground(Object[] objects) {
                return loadConfigInBackground(objects);
            }

            @Override
            protected void onPostExecute(Object o) {
                applyLoadedConfig((JSONKeyConfig) o);
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }


            protected JSONKeyConfig loadConfigInBackground(Object[] strJsonConfig) {
                return getKeyboardHelper().loadDefaultConfig();
            }

            // Runs on the UI thread, so the helper may update views here; AsyncTask's own
            // onPostExecute does nothing.
            protected void applyLoadedConfig(JSONKeyConfig config) {
                getKeyboardHelper().setKeyConfig(config);
                getKeyboardHelper().showCurrentPage();
                super.onPostExecute(config);
            }


        }.execute();
    }

    /**
     * BACK is consumed only while the custom keyboard is open, and it closes it; otherwise BACK
     * passes on so the activity can handle it. Any other code below 7 (KeyEvent.KEYCODE_0) is
     * consumed, so codes such as HOME, CALL and ENDCALL are swallowed, while digits and letters
     * are not.
     */
    protected boolean doOnKeyListener(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (keyboardIsShow()) {
                hideNKeyboard();
                return true;
            }
            return false;
        }
        return keyCode < 7;
    }

    /**
     * Losing focus closes the keyboard and gaining focus opens it, so moving between fields swaps
     * which field the keyboard serves.
     */
    protected void doOnFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            //失去焦点 隐藏
            keyboardIsShow();
            hideNKeyboard();

        } else {
            showNKeyboard();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (IxdaToConfig.DEBUG) {//线下用于测试有哪些屏幕方向
            ILove.debugLog("NKeyBoardTextField", "屏幕方向:" + ((newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) ? "横屏" : "竖屏"));
        }
        // Lets the helper react to the new display, for example after a rotation.
        getKeyboardHelper().onDisplayChanged();//当屏幕方向改变时，检测页面
    }

    /**
     * Final and always throws, so callers cannot replace the key listener installed in init;
     * subclasses override doOnKeyListener and call super instead.
     */
    @Deprecated
    public final void setOnKeyListener(OnKeyListener l) {
        throw new RuntimeException("要实现监听请继承本类然后重写doOnKey()方法,务必调用super.doOnKeyListener()");
    }

    @Deprecated
    public final void setOnFocusChangeListener(OnFocusChangeListener l) {
        throw new RuntimeException("要实现监听请继承本类然后重写doOnFocusChange()方法,务必调用super.doOnFocusChange()");
    }

    /**
     * ENTER always closes the keyboard and is consumed. BACK is consumed only while the keyboard
     * shows; otherwise the case falls through to default and normal EditText handling runs.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_ENTER:
                hideNKeyboard();
                return true;
            case KeyEvent.KEYCODE_BACK:
                if (keyboardIsShow()) {
                    hideNKeyboard();
                    return true;
                }
            default:
                return super.onKeyDown(keyCode, event);


        }

    }

    /**
     * Overrides the framework click hook that receives the InputMethodManager; imm is ignored and
     * the custom keyboard is shown instead.
     */
    @Override
    protected void viewClicked(InputMethodManager imm) {
        showNKeyboard();
    }

    /**
     * Blocks long-press, text selection and the action-mode menu, keeps the IME out of full-screen
     * extract mode and suppresses the system soft keyboard. Together these leave the custom
     * keyboard as the only input path.
     */
    private void configureEditText(Context context) {
        setLongClickable(false);
        setCustomSelectionActionModeCallback(new MyActionModeCallbackInterceptor());
        setTextIsSelectable(false);
        setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        hideSoftInputMethod(context, this);
    }

    /**
     * Returning false from onCreateActionMode cancels the action mode, so no cut/copy/paste bar
     * appears.
     */
    private static class MyActionModeCallbackInterceptor implements ActionMode.Callback {

        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            return false;
        }

        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return false;
        }

        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            return false;
        }

        public void onDestroyActionMode(ActionMode mode) {
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Index 2 is the right-hand compound drawable; it is non-null only while the clear icon is
        // shown or the layout set one.
        Drawable current = getCompoundDrawables()[2];
        // Only the finger-up event clears, so a press that lifts off the icon's area falls through
        // to normal handling.
        if ((current != null && clearIcon != null && event.getAction() == MotionEvent.ACTION_UP)) {
            // 判断触摸点是否在清除图标区域
            if (isInClearIconArea(event, clearIcon)) {
                // 触发清除动作
                getKeyboardHelper().clearInput();
                return true;
            }
        }


        return super.onTouchEvent(event);
    }


    private Drawable clearIcon;

    private void initClearIcon(Context context) {

        // A right drawable set in the layout becomes the clear icon; the named drawable resource
        // is looked up only when there is none.
        clearIcon = getCompoundDrawables()[2];

        if (clearIcon == null) {

            int id = ResourceUtilX.getDrawableId(context, "bcs_xicon_clear_logo");
            // Resource ids are positive, so 0 means the name was not found and no icon is set.
            if (id > 0) {
                clearIcon = getResources().getDrawable(id);
            }
        }

        if (clearIcon == null) {
            return;
        }
        // Bounds are needed because setCompoundDrawables, unlike the WithIntrinsicBounds variant,
        // draws with the drawable's existing bounds.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());

        // Because clearIconEnabled is still false here, this hides the icon, including one set in
        // the layout.
        setEditClearIcon(clearIconEnabled);

    }

    @Override
    protected void onTextChanged(CharSequence s, int start, int lengthBefore, int lengthAfter) {

        super.onTextChanged(s, start, lengthBefore, lengthAfter);

        // Shows the icon only while there is text; typing the first character shows it, and
        // deleting the last one hides it.
        if (clearIconEnabled) {
            setClearIconVisible(s.length() != 0);
        }

    }

    /**
     * Example: width 400, right padding 10, drawable padding 10 (5 dp at density 2), a 40×40 icon
     * and height 100. x runs from 400−60=340 to 400−20+60=440, past the view's edge. y runs from
     * 50−20=30 to 50+40+2=92. So the touch zone reaches the right edge and extends further below
     * the centre than above it.
     */
    private boolean isInClearIconArea(MotionEvent event, Drawable icon) {
        // 获取点击区域范围
        int x = getWidth() - (getPaddingRight() + getCompoundDrawablePadding() + icon.getIntrinsicWidth());
        int x_max = getWidth() - (getPaddingRight() + getCompoundDrawablePadding()) + IxdatoTool.dp2px(getContext(), 30f);
        int y = getHeight() / 2 - icon.getIntrinsicHeight() / 2;
        int y_max = getHeight() / 2 + icon.getIntrinsicHeight() + 2;// 略宽一些
        //计算
        boolean in_x = event.getX() >= x;
        boolean in_max = event.getX() <= x_max;
        //计算在y方向的情况
        boolean in_y_min = event.getY() >= y;
        boolean in_y_max = event.getY() <= y_max;
        return in_x && in_max && in_y_min && in_y_max;//return true if in the area
    }

    /**
     * Returns the helper's stored input value; getNKeyboardTextLength, by contrast, counts the
     * characters in the EditText itself.
     */
    public String getNKeyboardText() {
        return getKeyboardHelper().getInputValue();
    }

    public void setNKeyboardText(String inputValue) {
        getKeyboardHelper().setInputText(inputValue);
    }

    public int getNKeyboardTextLength() {
        return super.getText().length();
    }

    public void setNKeyboardEncryptTypeData(IEncryptTypeModel iEncyptTypeData) {
        getKeyboardHelper().setEncryptTypeModel(iEncyptTypeData);
    }

    /**
     * Deprecated for callers but still used inside the class, for example by setEditClearIcon and
     * getNKeyboardTextLength.
     */
    @Deprecated
    public Editable getText() {
        return super.getText();
    }

    /**
     * ensureConfigLoaded runs first, so a page type can be chosen before any configuration was
     * loaded; the result is renderPage's answer.
     */
    public boolean setNkeyboardType(int type) {
        getKeyboardHelper().ensureConfigLoaded();
        return getKeyboardHelper().renderPage(type);
    }


    public void setNKeyboardTextFont(FontInfo info) {
        getKeyboardHelper().setFont(info);
    }

    public void destoryNKeyboard() {
        getKeyboardHelper().release();
    }

    public int getNKeyboardStrength() {
        return keyboardHelper.getMatchedPolicyType();
    }


    public float getNKeyboardHigh() {
        return getKeyboardHelper().getKeyboardMeasuredHeight();
    }

    public void setNKeyboardTouchBackground(ArrayValues args) {
        getKeyboardHelper().setSupportBackgroundEffect(args);
    }

    /**
     * Loads the configuration first, then hands the random-key settings to the helper.
     */
    public final void setNKeyboardRandom(ArrayValues args) {
        getKeyboardHelper().ensureConfigLoaded();
        getKeyboardHelper().setRandomKeys(args);
    }

    public final void setNKeyboardPreviewFocus(ArrayValues args) {
        getKeyboardHelper().setPreviewEnabled(args);
    }

    /**
     * Keeps a local copy for isDisableCatupreScreen and passes the flag to the helper's
     * secure-window setting.
     */
    public final void setDisableCaptureScreen(boolean disableCaptureScreen) {
        this.disableCaptureScreen = disableCaptureScreen;
        getKeyboardHelper().setSecureWindow(disableCaptureScreen);
    }

    public final void setNKeyboardKeyEncryption(boolean isKeyEncryption) {
        getKeyboardHelper().setEncryption(isKeyEncryption);

    }

    public final void setNKeyboardShowPlaintext(boolean isShowPlaintext) {
        getKeyboardHelper().setPlainTextMode(isShowPlaintext);
    }

    public final void setNKeyboardEncryptionID(boolean isEncryptionID) {
        getKeyboardHelper().setEidEnabled(isEncryptionID);
    }

    public final void setEnableVibrationEffect(boolean enable) {
        getKeyboardHelper().setVibrateEnabled(enable);
    }

    // ===========================输入框基础显示键盘===========================

    private boolean dialogShowing;

    /**
     * Compares the shared status code written by setNlicenseKey with the success constant; this is
     * the gate for showing and auto-loading the keyboard.
     */
    public boolean hasRegisterSucc() {
        return (IxdaToConfig.statusCode == CommonConstant.REGISTER_SUCCESS_CODE);
    }

    /**
     * Unregistered fields get a status dialog; dialogShowing stops repeated taps or focus changes
     * from stacking dialogs and is reset in the dismiss listener. Registered fields take focus if
     * needed, hide any system keyboard, then show the custom one.
     */
    public void showNKeyboard() {
        if (!hasRegisterSucc()) {

            if (dialogShowing) {
                return;
            }

            AlertDialog alertDialog = IxdatoTool.createStatusDialog(getContext(), IxdaToConfig.getStatusInfo());
            //弹窗消失时
            alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                @Override
                public void onDismiss(DialogInterface dialog) {
                    dialogShowing = false;
                }
            });

            dialogShowing = true;
            alertDialog.show();
            return;
        }

        if (!this.isFocused()) {
            this.requestFocus();
        }

        hideSystemSoftInput();
        getKeyboardHelper().showKeyboard();

    }

    public void hideSystemSoftInput() {
        // Without a window token the view is not attached, so there is nothing to hide and the
        // call is skipped.
        if (this.getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(this.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    public final boolean reloadConfigFromAsset() {
        return getKeyboardHelper().showDefaultKeyboard();
    }

    public final boolean reloadConfigFromJSONStr(String JSONStr) {
        return getKeyboardHelper().loadConfigFromJson(JSONStr);
    }

    /**
     * Shows the keyboard only when the JSON loaded successfully; the load result is returned
     * either way.
     */
    public boolean reloadConfigFromJSONStrAndShow(String JSONStr) {
        boolean ret = reloadConfigFromJSONStr(JSONStr);
        if (ret) showNKeyboard();
        return ret;
    }


    public boolean reloadConfigFromAssetAndShow() {
        boolean ret = reloadConfigFromAsset();
        if (ret) showNKeyboard();
        return ret;
    }

    public void setKeyBoardListener(KeyBoardListener keyBoardListener) {
        getKeyboardHelper().setKeyBoardListener(keyBoardListener);
    }


    public final int getKeyBoardCount() {
        return getKeyboardHelper().getPageCount();
    }

    public ViewGroup getKeyBoardHeader() {
        return getKeyBoardHeader();
    }

    public ViewGroup getKeyBoardBody() {
        return getKeyBoardBody();
    }

    public void hideNKeyboard() {
        getKeyboardHelper().dismissKeyboard();
    }

    /**
     * 键盘是否显示
     *
     * @return
     */
    public boolean keyboardIsShow() {
        // Reports whether the helper's keyboard dialog is showing; doOnKeyListener and onKeyDown
        // use this to decide whether BACK is consumed.
        return getKeyboardHelper().getKeyboardDialog().isShowing();
    }

    public int getCurrentKeyboardIndex() {
        return getKeyboardHelper().getCurrentIndex();
    }

    public boolean currentIsRandom() {
        return getKeyboardHelper().isPressEffectSupported();
    }

    public boolean currentIsLight() {
        return getKeyboardHelper().isPressEffectSupported();
    }

    public boolean currentIsPreview() {
        return getKeyboardHelper().isPreviewEnabled();
    }


    public boolean hasInitConfig() {
        return getKeyboardHelper().isConfigLoaded();
    }


    /**
     * Casts the context, so it must be an Activity; NDialogKeyBoardTextField overrides this to use
     * a dialog's window.
     */
    @Override
    public Window getWindow_2() {
        getContext();
        return ((Activity) getContext()).getWindow();
    }

    public int getNKeyboardKeyEncryption() {
        // Before any configuration is loaded this reports 0; afterwards it returns the default
        // config's isEncryption value.
        if (hasInitConfig()) {
            return getKeyboardHelper().getKeyConfig().getDefaultconfig().isEncryption;
        }
        return 0;
    }

    public int getNKeyboardEncryptionID() {
        if (hasInitConfig()) {
            return getKeyboardHelper().getKeyConfig().getDefaultconfig().isEID;
        }
        return 0;
    }

    public void clearNkeyboard() {
        getKeyboardHelper().clearInput();
    }


    public void ifNotLoadJsonTry() {
        getKeyboardHelper().ensureConfigLoaded();
    }


    public ScaleRatioKit getScaleRatioKit() {
        return getKeyboardHelper().getScaleRatioKit();
    }


    public void setNKeyboardMaxInputLength(int length) {
        getKeyboardHelper().getKeyBoardSetting().setMaxLength(length);
    }



    /**
     * For one specific model and board pair, it returns the first child of the content container,
     * or the decor view when the container is empty. On every other device the content container
     * itself is returned.
     */
    public View getMoveRootView() {
        //获取系统
        String model = Build.MODEL;
        String board = Build.BOARD;

        //对魅族的
        if (model.equals("m1") && (board.equals("Meizu") || board.equals("m1"))) {
            ViewGroup mContentParent = (ViewGroup) getWindow_2().findViewById(android.R.id.content);
            if (mContentParent.getChildCount() > 0) {
                return mContentParent.getChildAt(0);
            }
            return getWindow_2().getDecorView();
        }

        return getWindow_2().findViewById(android.R.id.content);
    }

    public boolean enableAdustView() {
        return true;
    }

    public boolean popUpKeyboardAgainRandom() {
        return popUpAgainRandom;
    }

    public void setPopUpNKeyboardAgainRandom(boolean popUpAgainRandom) {
        this.popUpAgainRandom = popUpAgainRandom;
    }

    @Override
    public Context getDialogContext() {
        return getContext();
    }

    protected CharSequence getCurrentKeyboardRemark() {
        return getKeyboardRemark(getCurrentKeyboardIndex());
    }

    public CharSequence getKeyboardRemark(int i) {
        KeyContainerBroadConfig current = getKeyboardHelper().getPageConfig(i);
        if (current != null) {
            return current.getRemark();
        }
        return null;
    }

    public void setOnEnterCharacterListener(EnterCharacterListener mEnterCharacterListener) {
        keyboardHelper.setEnterCharacterListener(mEnterCharacterListener);
    }

    public void addValidationPolicy(int index, String s) {
        keyboardHelper.addValidationPolicy(index, s);
    }

    public String removeValidationPolicy(int index) {
        return keyboardHelper.removeValidationPolicy(index);
    }

    public Map<Integer, String> getAllValidationPolicy() {
        return keyboardHelper.getValidationPolicies();
    }

    /**
     * The values combine as bit flags: SOFT_INPUT_NOT_THING is 16|32 = 48, both of the other bits
     * set. The field below defaults to SOFT_INPUT_KEEP_EDIT_VISIBLE.
     */
    public interface SoftInputMode {
        int SOFT_INPUT_NOT_THING = (16 | 32);
        int SOFT_INPUT_ADJECT_AT_DIALOG = (16);
        int SOFT_INPUT_KEEP_EDIT_VISIBLE = (32);

    }

    public int getSoftInputMode() {
        return softInputMode;
    }

    public void setSoftInputMode(int softInputMode) {
        this.softInputMode = softInputMode;
    }

    private int softInputMode = SoftInputMode.SOFT_INPUT_KEEP_EDIT_VISIBLE;


    public void setNKeyboardMinInputLength(int length) {
        keyboardHelper.getKeyBoardSetting().setMinLength(length);
    }

    public boolean isNKeyboardContain(String... regexpAndMsg) {
        return keyboardHelper.containsAnyInput(regexpAndMsg);
    }




    public boolean isUserDefinedKbHeader() {
        return userDefinedKbHeader;
    }

    public boolean isUserDefinedKbHigh() {
        return userDefinedKbHigh;
    }

    public boolean isDisableCatupreScreen() {
        return disableCaptureScreen;
    }

    public boolean useWrapViewAdjectKeyboardPreview() {
        return false;
    }

    public String getIxdatoKeyboardWrap() {
        return "ixdato_keyboard_dialog_wrap";
    }

    public int getMoveMarginDistance() {
        return 10;
    }


    public IEncryptTypeModel getEncryptTypeData(){
        return keyboardHelper.getEncryptTypeModel();
    }

    /**
     * Acts only when the context is an Activity: the window keeps soft input hidden and the field
     * stops opening it on focus. With any other context, both steps are skipped.
     */
    public static void hideSoftInputMethod(Context context, EditText ev) {
        if (context instanceof Activity) {
            ((Activity) context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            ev.setShowSoftInputOnFocus(false);
        }
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // Empties the clipboard before super handles the paste, so the paste has only empty text
        // to insert into the field.
        if (id == android.R.id.paste) {  //监听到点击了 粘贴选项
            //把粘板上的内容置空了
            ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText("");
        }
        return super.onTextContextMenuItem(id);
    }

    /**
     * Enabling shows the icon only when text is present, while disabling always removes it; the
     * flag also controls the updates in onTextChanged.
     */
    public void setEditClearIcon(boolean enable) {
        clearIconEnabled = enable;
        if (enable) {
            setClearIconVisible(getText().length() == 0 ? false : true);
        } else {
            setClearIconVisible(false);
        }
    }

    private void setClearIconVisible(boolean visible) {
        // Replaces only the right drawable and keeps the left, top and bottom drawables as they
        // are.
        Drawable right = visible ? clearIcon : null;
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Releases the helper's resources when the field leaves its window, but only once a
        // keyboard dialog exists.
        if (getKeyboardHelper() != null) {
            if (getKeyboardHelper().getKeyboardDialog() != null) {
                getKeyboardHelper().release();
            }
        }
    }

    public void presetText(CharSequence text) {
    }

    @Deprecated
    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
    }


    public String getVersion(){
        return getKeyboardHelper().getVersion();
    }




    public void setDisableFill(){
        // Autofill exists from API 26 (O), so older versions skip the call; init calls this first
        // so autofill does not offer to fill the field.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO);
        }
    }



}
