/*
 * Builds, shows and dismisses the SDK's modal dialogs, keeping at most one registered dialog per
 * integer business type and letting a higher type replace a lower one on screen. Each public show
 * method configures a two-button SelectDialog or a one-button ConfirmDialog, usually reports
 * onBusinessPause to the BusinessEvent listener, registers the dialog through putComponentDialog
 * and then calls showDialog with that type. showDialog applies the priority rule, records the type
 * in currentDialog and starts a once-per-second countdown posted on a Handler; the countdown text
 * is written into the dialog title, and TimeOutEvent fires when it runs out. Button clicks call
 * dismissDialog, which unregisters the dialog, clears the priority and stops the countdown, and
 * then pass the button's event type to the listener. release cancels all posted work, and after it
 * no further dialog is displayed.
 */
package com.evsavel.aiselfrecordsdk.util.business;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

import com.evsavel.aiselfrecordsdk.R;
import com.evsavel.aiselfrecordsdk.config.BusinessData;
import com.evsavel.aiselfrecordsdk.config.BusinessDialogBtnEventType;
import com.evsavel.aiselfrecordsdk.config.BusinessDialogBtnNum;
import com.evsavel.aiselfrecordsdk.config.BusinessDialogInfo;
import com.evsavel.aiselfrecordsdk.util.SDKLogUtils;
import com.evsavel.aiselfrecordsdk.util.TLogUtils;
import com.evsavel.aiselfrecordsdk.view.ComponentDialog;
import com.evsavel.aiselfrecordsdk.view.ConfirmDialog;
import com.evsavel.aiselfrecordsdk.view.SelectDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Dialog state lives in one HashMap and plain int fields with no locking, and countdown ticks run
 * on the Handler's thread. Calls from other threads could therefore race with the countdown and
 * with show or dismiss.
 */
public class BusinessDialogManager {

    /**
     * Registered dialogs keyed by business type. An entry stays after it was refused by priority
     * or never became visible, because dismissDialog and dismissAllDialog remove only entries that
     * were showing.
     */
    private final Map<Integer, ComponentDialog> dialogMangerMap;
    /**
     * Created with the no-argument Handler constructor, so it is bound to the Looper of the
     * constructing thread, and every countdown tick runs there. release sets it to null, and after
     * that showDialog and showTimeOutFinish return early.
     */
    private DialogHandler handler;
    /**
     * Receives onBusinessPause before most dialogs go through showDialog, and onDealBtnEvent after
     * a button dismisses one. Every call is null-checked, so it may stay unset.
     */
    private BusinessEvent mEvent;
    /**
     * Notified when the countdown drops below zero; no further tick is posted after that.
     */
    private TimeOutEvent mTimeOutEvent;
    private ToastEvent toastEvent;
    /**
     * Used to construct every dialog. Each show method returns without doing anything when it is
     * null, and setDialogWindow acts only when it is an Activity.
     */
    private final Context mContext;
    // 当前弹出的弹窗类型
    private int currentDialog;
    /**
     * Seconds left on the countdown shown in the title. showDialog and resetDialog set it back to
     * dialogTimeOutTime, and the runnable lowers it by one per tick; it reaches -1 only on the
     * tick that fires TimeOutEvent.
     */
    private int timeOutToFinish = 30;
    // 弹窗超时时间
    private int dialogTimeOutTime = 30;
    // 人脸录制重录计数值
    private int faceDetectRecordClickCount = 0;
    // 人脸比对重录计数值
    private int faceCompareRecordClickCount = 0;
    // 是否改变弹窗坐标位置
    private boolean mIsChangeDialogPosition = false;
    /**
     * Business type whose dialog title the countdown updates. It is stored so the runnable can
     * re-post showTimeOutFinish for the same type.
     */
    private int showType;

    /**
     * A non-positive timeout from BusinessData keeps the 30-second default; for example, 45 gives
     * a 45-second countdown, while 0 or -5 gives 30. The Handler is created here, so the
     * constructing thread must have a Looper or the Handler constructor throws.
     */
    public BusinessDialogManager(Context context) {
        if (BusinessData.getInstance().getDialogTimeOut() > 0) {
            dialogTimeOutTime = BusinessData.getInstance().getDialogTimeOut();
        }
        mContext = context;
        handler = new DialogHandler(this);
        dialogMangerMap = new HashMap<>();
    }

    /**
     * Holds the manager only through a WeakReference, so work still queued on the Handler does not
     * keep the manager reachable. The countdown is posted as a Runnable, and such callbacks run
     * directly without going through handleMessage.
     */
    private static class DialogHandler extends Handler {
        private final WeakReference<BusinessDialogManager> weakReferenceInstance;

        public DialogHandler(BusinessDialogManager businessDialogManager) {
            weakReferenceInstance = new WeakReference<>(businessDialogManager);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BusinessDialogManager businessDialogManager = weakReferenceInstance.get();
        }
    }


    /**
     * True only while a type-1 dialog is registered and visible. A type-1 dialog that was refused
     * by priority, or dismissed, gives false.
     */
    public boolean faceDetectDialogIsShowing() {
        if (dialogMangerMap.containsKey(1) && dialogMangerMap.get(1).isShowing()) {
            return true;
        }
        return false;
    }

    /**
     * Makes the dialog window a square whose side is 30% of the display width, and sets its y
     * offset to 10% of the display height. For example, 1080x1920 gives 324x324 with y = 192.
     * Nothing changes unless the context is an Activity.
     */
    public void setDialogWindow(Dialog dialog) {
        Activity activity = null;
        if (mContext instanceof Activity) {
            activity = (Activity) mContext;
        }
        if (activity == null) {
            return;
        }
        Window dialogWindow = dialog.getWindow();
        Display display = activity.getWindowManager().getDefaultDisplay();

        android.graphics.Point point = new Point();
        display.getSize(point);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Height is taken from point.x, the width, just like the width below, which is what makes
        // the window square.
        lp.height = (int) (point.x * 0.3);
        lp.width = (int) (point.x * 0.3);
        lp.y = (int) (point.y * 0.1);
        dialogWindow.setAttributes(lp);
    }

    /**
     * Must run before showDialog for the same type, because showDialog finds the dialog only
     * through the map. Window resizing is applied first, and only when mIsChangeDialogPosition is
     * set.
     */
    private void putComponentDialog(ComponentDialog componentDialog) {
        if (mIsChangeDialogPosition) {
            setDialogWindow(componentDialog);
        }

        if (dialogMangerMap == null) {
            return;
        }
        // While a dialog of the same business type is showing, the new one is dropped here. A
        // registered dialog of that type that is not showing is replaced by the new one.
        if (dialogMangerMap.containsKey(componentDialog.getBusinessType()) && dialogMangerMap.get(componentDialog.getBusinessType()).isShowing()) {
            return;
        }
        dialogMangerMap.put(componentDialog.getBusinessType(), componentDialog);
    }

    /**
     * Removes by the dialog's business type, not by identity, so whichever dialog is currently
     * registered under that type is dropped.
     */
    private void removeComponentDialog(ComponentDialog componentDialog) {
        if (dialogMangerMap == null) {
            return;
        }
        dialogMangerMap.remove(componentDialog.getBusinessType());
    }

    /**
     * One countdown step. It cancels any pending tick before posting the next one a second later,
     * so at most one tick is queued. It then writes the current value, for example "(29)", into
     * the title of the visible dialog of this type. Calling it with another type moves the
     * countdown display to that type.
     */
    public void showTimeOutFinish(int showType) {
        this.showType = showType;
        if (handler == null) {
            return;
        }
        handler.removeCallbacks(timeOutFinishRunnable);
        handler.postDelayed(timeOutFinishRunnable, 1000);
        if (dialogMangerMap != null && dialogMangerMap.get(showType) != null && dialogMangerMap.get(showType).isShowing()) {
            dialogMangerMap.get(showType).setTitleTimeOut(getTimeOutFinish());
        }
    }

    /**
     * Wraps the remaining seconds in parentheses; for example, 30 becomes "(30)".
     */
    public String getTimeOutFinish() {
        return "(" + timeOutToFinish + ")";
    }

    /**
     * The counter is lowered before it is checked. With a 30-second timeout the title shows (30)
     * down to (0), one value per second, and the 31st tick takes the counter to -1 and fires
     * TimeOutEvent, about 31 seconds after showDialog. At timeout the dialog is neither dismissed
     * nor reset.
     */
    private final Runnable timeOutFinishRunnable = new Runnable() {
        @Override
        public void run() {
            timeOutToFinish--;
            if (timeOutToFinish < 0) {
                if (mTimeOutEvent != null) {
                    mTimeOutEvent.onTimeOut();
                }
            } else {
                showTimeOutFinish(showType);
            }
        }
    };

    /**
     * 显示确认是否退出的弹窗
     *
     * @param resId
     */
    public void showSignExitDialog(int resId, String title, String msg) {
        // Type 33 with fixed exit and cancel event types. Both buttons dismiss the dialog and pass
        // their event type together with 33 to BusinessEvent. No countdown text is set here, but
        // showTimeOutFinish fills the title once the dialog is visible.
        if (mContext == null) {
            return;
        }
        ComponentDialog yesNoDialog = new SelectDialog(mContext);
        yesNoDialog.setBusinessType(33);
        yesNoDialog.setYesBtnEventType(BusinessDialogBtnEventType.EventTypeExit);
        yesNoDialog.setNoBtnEventType(BusinessDialogBtnEventType.EventTypeCancel);

        yesNoDialog.setTitleImage(resId);
        yesNoDialog.setTitle(title);
        yesNoDialog.setMessage(msg);
        yesNoDialog.setOnYesClickListener("确认", new ComponentDialog.OnYesClickListener() {
            @Override
            public void onYesClick(BusinessDialogBtnEventType businessDialogBtnEventType) {
                dismissDialog(33);
                if (mEvent != null) {
                    mEvent.onDealBtnEvent(businessDialogBtnEventType, 33);
                }
            }
        });
        yesNoDialog.setOnNoClickListener("取消", new ComponentDialog.OnNoClickListener() {
            @Override
            public void onNoClick(BusinessDialogBtnEventType businessDialogBtnEventType) {
                dismissDialog(33);
                if (mEvent != null) {
                    mEvent.onDealBtnEvent(businessDialogBtnEventType, 33);
                }
            }
        });
        // onBusinessPause fires before the priority check in showDialog, so the listener is paused
        // even when a higher-type dialog keeps this one from appearing.
        if (mEvent != null) {
            mEvent.onBusinessPause(33);
        }
        putComponentDialog(yesNoDialog);
        showDialog(33);
    }


    /**
     * 显示人脸不符合录制标准弹窗（人脸超出识别框，遮挡指定区域等）
     *
     * @param resId
     */
    public int showFaceDetectDialog(int resId, BusinessDialogInfo businessDialogInfo) {
        // Returns the number of left-button clicks on earlier type-1 and type-3 dialogs. This
        // dialog's own click comes later, so the value returned now does not include it. For
        // example, after two earlier retries it returns 2, and a third click makes the next call
        // return 3.
        TLogUtils.d("弹出了弹窗=======================人脸不在框");
        if (mContext == null) {
            return 0;
        }

        // A type-1 dialog already on screen is left as is, no new one is built, and the caller
        // still gets the current count.
        if (dialogMangerMap.containsKey(1) && dialogMangerMap.get(1).isShowing()) {
            return faceDetectRecordClickCount;
        }
        ComponentDialog componentDialog;
        // DoubleBtn selects the two-button SelectDialog, and any other BtnNum gets a
        // ConfirmDialog. The no-listener further down is attached only for DoubleBtn.
        if (businessDialogInfo.getBtnNum() == BusinessDialogBtnNum.DoubleBtn) {
            componentDialog = new SelectDialog(mContext);
        } else {
            componentDialog = new ConfirmDialog(mContext);
        }
        componentDialog.setBusinessType(1);
        // The left button maps to the yes side and the right button to the no side, for both event
        // types and labels.
        componentDialog.setYesBtnEventType(businessDialogInfo.getLeftBtnEventType());
        componentDialog.setNoBtnEventType(businessDialogInfo.getRightBtnEventType());

        componentDialog.setTitleImage(resId);
        componentDialog.setTitle(businessDialogInfo.getTitle());
        // The initial text uses whatever the counter holds now. showDialog resets the counter to
        // dialogTimeOutTime and rewrites the title once the dialog is visible.
        componentDialog.setTitleTimeOut(getTimeOutFinish());
        componentDialog.setMessage(businessDialogInfo.getMessage());
        componentDialog.setOnYesClickListener(BusinessDialogBtnEventType.getBusinessDialogBtnEventTypeDes(businessDialogInfo.getLeftBtnEventType()), new ComponentDialog.OnYesClickListener() {
            @Override
            public void onYesClick(BusinessDialogBtnEventType businessDialogBtnEventType) {
                // The counter is raised before dismissal and before the listener call, so a
                // listener that asks for another dialog already sees the new count.
                faceDetectRecordClickCount += 1;
                dismissDialog(1);
                if (mEvent != null) {
                    mEvent.onDealBtnEvent(businessDialogBtnEventType, 1);
                }
            }
        });
        if (businessDialogInfo.getBtnNum() == BusinessDialogBtnNum.DoubleBtn) {
            componentDialog.setOnNoClickListener(BusinessDialogBtnEventType.getBusinessDialogBtnEventTypeDes(businessDialogInfo.getRightBtnEventType()), new ComponentDialog.OnNoClickListener() {
                @Override
                public void onNoClick(BusinessDialogBtnEventType businessDialogBtnEventType) {
                    dismissDialog(1);
                    if (mEvent != null) {
                        mEvent.onDealBtnEvent(businessDialogBtnEventType, 1);
                    }
                }
            });
        }
        if (mEvent != null) {
            mEvent.onBusinessPause(1);
        }
        putComponentDialog(componentDialog);
        showDialog(1);
        Log.e("reRecordClickCount: ", faceDetectRecordClickCount + "");
        return faceDetectRecordClickCount;
    }

    /**
     * 显示人脸比对不合格弹窗
     *
     * @param resId
     */
    public int showFaceCompareDialog(int resId, BusinessDialogInfo businessDialogInfo) {
        TLogUtils.d("弹出了弹窗=======================人脸比对不通过:" + businessDialogInfo.toString());

        if (mContext == null) {
            return 0;
        }
        // Same flow as showFaceDetectDialog, but with type 2. Here the counter is raised by the
        // right (no) button, and the no-listener is attached even for a single-button
        // ConfirmDialog.
        if (dialogMangerMap.containsKey(2) && dialogMangerMap.get(2).isShowing()) {
            return faceCompareRecordClickCount;
        }
        ComponentDialog componentDialog;
        if (businessDialogInfo.getBtnNum() == BusinessDialogBtnNum.DoubleBtn) {
            componentDialog = new SelectDialog(mContext);
        } else {
            componentDialog = new ConfirmDialog(mContext);
        }
        componentDialog.setBusinessType(2);
        componentDialog.setYesBtnEventType(businessDialogInfo.getLeftBtnEventType());
        componentDialog.setNoBtnEventType(businessDialogInfo.getRightBtnEventType());

        componentDialog.setTitleImage(resId);
        componentDialog.setTitle(businessDialogInfo.getTitle());
        componentDialog.setTitleTimeOut(getTimeOutFinish());
        componentDialog.setMessage(businessDialogInfo.getMessage());
        componentDialog.setOnYesClickListener(BusinessDialogBtnEventType.getBusinessDialogBtnEventTypeDes(businessDialogInfo.getLeftBtnEventType()), new ComponentDialog.OnYesClickListener() {
            @Override
            public void onYesClick(BusinessDialogBtnEventType businessDialogBtnEventType) {
                dismissDialog(2);
                if (mEvent != null) {
                    mEvent.onDealBtnEvent(businessDialogBtnEventType, 2);
                }
            }
        });
        componentDialog.setOnNoClickListener(BusinessDialogBtnEventType.getBusinessDialogBtnEventTypeDes(businessDialogInfo.getRightBtnEventType()), new ComponentDialog.OnNoClickListener() {
            @Override
            public void onNoClick(BusinessDialogBtnEventType businessDialogBtnEventType) {
                faceCompareRecordClickCount += 1;
                dismissDialog(2);
                if (mEvent != null) {
                    mEvent.onDealBtnEvent(businessDialogBtnEventType, 2);
                }
            }
        });
        if (mEvent != null) {
            mEvent.onBusinessPause(2);
        }
        putComponentDialog(componentDialog);
        showDialog(2);
        return faceCompareRecordClickCount;
    }

    /**
     * 显示录制结束的消息弹窗
     *
     * @param resId
     * @param msg
     */
    public void showFinishConfirmDialog(int resId, String title, String msg, int showType) {
        // Type 34 is the highest type used here, so showDialog accepts it over any current dialog
        // except another 34. Its one button reports EventTypeSure with 34.
        if (mContext == null) {
            return;
        }
        ComponentDialog componentDialog = new ConfirmDialog(mContext);
        componentDialog.setBusinessType(34);
        componentDialog.setYesBtnEventType(BusinessDialogBtnEventType.EventTypeSure);

        componentDialog.setTitleImage(resId);
        componentDialog.setTitle(title);
        componentDialog.setTitleTimeOut(getTimeOutFinish());
        componentDialog.setMessage(msg);
        componentDialog.setOnYesClickListener("确认", new ComponentDialog.OnYesClickListener() {
            @Override
            public void onYesClick(BusinessDialogBtnEventType businessDialogBtnEventType) {
                dismissDialog(34);
                if (mEvent != null) {
                    mEvent.onDealBtnEvent(businessDialogBtnEventType, 34);
                }
            }
        });
        if (mEvent != null) {
            mEvent.onBusinessPause(34);
        }
        putComponentDialog(componentDialog);
        showDialog(34);
    }


    /**
     * 显示录制结束的消息弹窗，录制流程结束后，重新徐录制，提示录制已完成
     *
     * @param resId
     * @param msg
     */
    public void showCompleteRecordConfirmDialog(int resId, String title, String msg) {
        // Type 28 single-button notice. It replaces a current dialog of lower type, such as the
        // error tip (5) or the OCR dialog (10), but is refused while type 28 or higher is current.
        if (mContext == null) {
            return;
        }
        ComponentDialog componentDialog = new ConfirmDialog(mContext);
        componentDialog.setBusinessType(28);
        componentDialog.setYesBtnEventType(BusinessDialogBtnEventType.EventTypeSure);

        componentDialog.setTitleImage(resId);
        componentDialog.setTitle(title);
        componentDialog.setTitleTimeOut(getTimeOutFinish());
        componentDialog.setMessage(msg);
        componentDialog.setOnYesClickListener("确认", new ComponentDialog.OnYesClickListener() {
            @Override
            public void onYesClick(BusinessDialogBtnEventType businessDialogBtnEventType) {
                dismissDialog(28);
                if (mEvent != null) {
                    mEvent.onDealBtnEvent(businessDialogBtnEventType, 28);
                }
            }
        });
        if (mEvent != null) {
            mEvent.onBusinessPause(28);
        }
        putComponentDialog(componentDialog);
        showDialog(28);
    }

    /**
     * 显示错误的提示消息弹窗
     *
     * @param resId
     * @param msg
     */
    public void showErrorTipDialog(int resId, String title, String msg) {
        // Type 5 has low priority. It appears only when the current type is below 5: -1 after a
        // dismissal, 0 before the first show, or types 1 to 4.
        if (mContext == null) {
            return;
        }
        ComponentDialog componentDialog = new ConfirmDialog(mContext);
        componentDialog.setBusinessType(5);
        componentDialog.setYesBtnEventType(BusinessDialogBtnEventType.EventTypeSure);

        componentDialog.setTitleImage(resId);
        componentDialog.setTitle(title);
        componentDialog.setTitleTimeOut(getTimeOutFinish());
        componentDialog.setMessage(msg);
        componentDialog.setOnYesClickListener("确认", new ComponentDialog.OnYesClickListener() {
            @Override
            public void onYesClick(BusinessDialogBtnEventType businessDialogBtnEventType) {
                dismissDialog(5);
                if (mEvent != null) {
                    mEvent.onDealBtnEvent(businessDialogBtnEventType, 5);
                }
            }
        });
        if (mEvent != null) {
            mEvent.onBusinessPause(5);
        }
        putComponentDialog(componentDialog);
        showDialog(5);
    }

    /**
     * 此方法用于各个业务弹窗的展示
     */
    private void showDialog(int showType) {
        // Priority rule: the larger business type wins. currentDialog starts at 0 and is -1 after
        // any dismissal, so the first dialog of any type is accepted. For example, with type 5
        // current a type-1 request is refused, while a type-33 request closes 5 through
        // dismissAllDialog and takes its place.
        SDKLogUtils.log("BusinessDialogManager showDialog " + showType);
        if (mContext == null) {
            return;
        }
        if (handler == null) {
            return;
        }
        if (currentDialog >= showType) {
            // 优先级不够
            return;
        }
        // This holds whenever the check above passed. dismissAllDialog also runs resetDialog,
        // which is why currentDialog is assigned only after it.
        if (showType > currentDialog) {
            dismissAllDialog();
        }
        // If the priority check above rejects a dialog, it still stays in the map unshown until a
        // later request of that type replaces it in putComponentDialog.
        currentDialog = showType;
        // show() is called only on a registered dialog of this type that is not already visible.
        if (dialogMangerMap != null && dialogMangerMap.get(showType) != null && !dialogMangerMap.get(showType).isShowing()) {
            dialogMangerMap.get(showType).show();
        }
        // The countdown restarts from the full timeout for each accepted dialog, and
        // showTimeOutFinish writes the first value into the title right away.
        timeOutToFinish = dialogTimeOutTime;
        showTimeOutFinish(showType);
    }

    /**
     * 此方法用于各个业务弹窗的关闭
     */
    private void dismissDialog(int removeType) {
        // Dismisses the dialog of this type only if it is visible, and drops it from the map.
        // resetDialog runs in every case, so the priority is cleared and the countdown stopped
        // even when nothing of this type was visible.
        List<Integer> removeList = new ArrayList<>();
        if (dialogMangerMap != null && dialogMangerMap.get(removeType) != null && dialogMangerMap.get(removeType).isShowing()) {
            int removeKey = removeType;
            SDKLogUtils.log("弹出框关闭:" + removeKey);
            removeList.add(removeKey);
            dialogMangerMap.get(removeKey).dismiss();
        }
        removeDialog(removeList);
        resetDialog();
    }

    /**
     * 重置配置项；例如：重置当前的显示弹窗等；
     */
    private void resetDialog() {
        // -1 lies below every business type, so the next showDialog of any type passes the
        // priority check.
        currentDialog = -1;
        timeOutToFinish = dialogTimeOutTime;
        if (handler != null) {
            // Removing the pending tick stops the countdown, so TimeOutEvent cannot fire for a
            // dialog that has been closed.
            handler.removeCallbacks(timeOutFinishRunnable);
        }
    }

    /**
     * Keys are collected during iteration and removed here afterwards. Removing from a HashMap
     * while looping over its entrySet would throw ConcurrentModificationException.
     */
    private void removeDialog(List<Integer> removeList) {
        for (Integer integer : removeList) {
            if (dialogMangerMap != null && dialogMangerMap.containsKey(integer)) {
                SDKLogUtils.log("移除弹出框:" + integer);
                dialogMangerMap.remove(integer);
            }
        }
    }

    /**
     * Closes and unregisters every visible dialog but leaves non-visible entries, such as dialogs
     * refused by priority, in the map. It ends with resetDialog, so it also clears the priority
     * and stops the countdown even when nothing was visible.
     */
    public void dismissAllDialog() {
        if (dialogMangerMap == null) {
            return;
        }
        List<Integer> removeList = new ArrayList<>();
        for (Map.Entry<Integer, ComponentDialog> entry : dialogMangerMap.entrySet()) {
            if (dialogMangerMap.get(entry.getKey()) == null) {
                continue;
            }
            if (entry.getValue() == null) {
                continue;
            }
            if (entry.getValue().isShowing()) {
                SDKLogUtils.log("弹出框关闭:" + entry.getKey());
                removeList.add(entry.getKey());
                entry.getValue().dismiss();
            }
        }
        removeDialog(removeList);
        resetDialog();
    }

    /**
     * True as soon as one registered dialog is visible. An empty map, or one holding only hidden
     * or refused dialogs, gives false.
     */
    public boolean isHasShowDialog() {
        if (dialogMangerMap == null) {
            return false;
        }
        for (Map.Entry<Integer, ComponentDialog> entry : dialogMangerMap.entrySet()) {
            if (dialogMangerMap.get(entry.getKey()) == null) {
                continue;
            }
            if (entry.getValue().isShowing()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 显示进入房间错误的提示消息
     */
    public void showEnterRoomErrorDialog() {
        // Type 31 retry prompt with fixed texts; both buttons report to BusinessEvent with 31.
        // Unlike most show methods, it does not call onBusinessPause first.
        if (mContext == null) {
            return;
        }
        ComponentDialog componentDialog = new SelectDialog(mContext);
        componentDialog.setBusinessType(31);
        componentDialog.setTitleImage(R.mipmap.aiselfrecord_ic_tip);
        componentDialog.setYesBtnEventType(BusinessDialogBtnEventType.EventTypeSure);
        componentDialog.setNoBtnEventType(BusinessDialogBtnEventType.EventTypeCancel);

        componentDialog.setTitle("温馨提示");
        componentDialog.setTitleTimeOut(getTimeOutFinish());
        componentDialog.setMessage("进入房间失败，是否重试");
        componentDialog.setOnYesClickListener("确定", new ComponentDialog.OnYesClickListener() {
            @Override
            public void onYesClick(BusinessDialogBtnEventType businessDialogBtnEventType) {
                dismissDialog(31);
                if (mEvent != null) {
                    mEvent.onDealBtnEvent(businessDialogBtnEventType, 31);
                }
            }
        });
        componentDialog.setOnNoClickListener("取消", new ComponentDialog.OnNoClickListener() {
            @Override
            public void onNoClick(BusinessDialogBtnEventType businessDialogBtnEventType) {
                dismissDialog(31);
                if (mEvent != null) {
                    mEvent.onDealBtnEvent(businessDialogBtnEventType, 31);
                }
            }
        });
        putComponentDialog(componentDialog);
        showDialog(31);
    }

    /**
     * 显示网络弱错误的提示消息
     */
    public void showNetworkWrongDialog() {
        // Type 26. The left button (cancel) only dismisses and reports nothing. The right button
        // (sure) reports to BusinessEvent with type 11, not 26, while the pause is reported with
        // 26.
        if (mContext == null) {
            return;
        }
        ComponentDialog componentDialog = new SelectDialog(mContext);
        componentDialog.setBusinessType(26);
        componentDialog.setTitleImage(R.mipmap.aiselfrecord_ic_tip);
        componentDialog.setYesBtnEventType(BusinessDialogBtnEventType.EventTypeCancel);
        componentDialog.setNoBtnEventType(BusinessDialogBtnEventType.EventTypeSure);

        componentDialog.setTitle("温馨提示");
        componentDialog.setTitleTimeOut(getTimeOutFinish());
        componentDialog.setMessage("您的网络好像不太给力，稍后再试吧！");
        componentDialog.setOnYesClickListener("取消", new ComponentDialog.OnYesClickListener() {
            @Override
            public void onYesClick(BusinessDialogBtnEventType businessDialogBtnEventType) {
                dismissDialog(26);
            }
        });
        componentDialog.setOnNoClickListener("确认", new ComponentDialog.OnNoClickListener() {
            @Override
            public void onNoClick(BusinessDialogBtnEventType businessDialogBtnEventType) {
                dismissDialog(26);
                if (mEvent != null) {
                    mEvent.onDealBtnEvent(businessDialogBtnEventType, 11);
                }
            }
        });
        if (mEvent != null) {
            mEvent.onBusinessPause(26);
        }
        putComponentDialog(componentDialog);
        showDialog(26);
    }

    /**
     * 显示录制中断的弹窗
     *
     * @param titleImage
     * @param title
     * @param msg
     */
    public void showBusinessStopDialog(int titleImage, String title, String msg, boolean isUploadErrorState) {
        // Type 32 in either form. With isUploadErrorState it has a single retry-record button;
        // otherwise it has exit on the left and continue-recording on the right. Each button
        // dismisses the dialog and reports its event type with 32.
        if (mContext == null) {
            return;
        }

        ComponentDialog componentDialog;
        if (isUploadErrorState) {
            componentDialog = new ConfirmDialog(mContext);
            componentDialog.setBusinessType(32);
            componentDialog.setYesBtnEventType(BusinessDialogBtnEventType.EventTypeRetryRecord);

            componentDialog.setTitleImage(titleImage);
            componentDialog.setTitle(title);
            componentDialog.setTitleTimeOut(getTimeOutFinish());
            componentDialog.setMessage(msg);
            componentDialog.setOnYesClickListener("重新录制", new ComponentDialog.OnYesClickListener() {
                @Override
                public void onYesClick(BusinessDialogBtnEventType businessDialogBtnEventType) {
                    dismissDialog(32);
                    if (mEvent != null) {
                        mEvent.onDealBtnEvent(businessDialogBtnEventType, 32);
                    }
                }

            });
        } else {
            componentDialog = new SelectDialog(mContext);
            componentDialog.setBusinessType(32);
            componentDialog.setYesBtnEventType(BusinessDialogBtnEventType.EventTypeExit);
            componentDialog.setNoBtnEventType(BusinessDialogBtnEventType.EventTypeSure);

            componentDialog.setTitleImage(titleImage);
            componentDialog.setTitle(title);
            componentDialog.setTitleTimeOut(getTimeOutFinish());
            componentDialog.setMessage(msg);
            componentDialog.setOnYesClickListener("退出", new ComponentDialog.OnYesClickListener() {
                @Override
                public void onYesClick(BusinessDialogBtnEventType businessDialogBtnEventType) {
                    dismissDialog(32);
                    if (mEvent != null) {
                        mEvent.onDealBtnEvent(businessDialogBtnEventType, 32);
                    }
                }
            });
            componentDialog.setOnNoClickListener("继续录制", new ComponentDialog.OnNoClickListener() {
                @Override
                public void onNoClick(BusinessDialogBtnEventType businessDialogBtnEventType) {
                    dismissDialog(32);
                    if (mEvent != null) {
                        mEvent.onDealBtnEvent(businessDialogBtnEventType, 32);
                    }
                }
            });
        }
        if (mEvent != null) {
            mEvent.onBusinessPause(32);
        }
        putComponentDialog(componentDialog);
        showDialog(32);
    }


    /**
     * 显示AI断开连接的弹窗
     */
    public void showAiOutLineDialog() {
        // Same button roles as showNetworkWrongDialog: the left "no" button only dismisses, and
        // the right reconnect button reports EventTypeSure with type 11.
        if (mContext == null) {
            return;
        }
        ComponentDialog componentDialog = new SelectDialog(mContext);
        // Same type 26 as the weak-network dialog. While one of the two is showing, the other is
        // not shown.
        componentDialog.setBusinessType(26);
        componentDialog.setTitleImage(R.mipmap.aiselfrecord_ic_tip);
        componentDialog.setNoBtnEventType(BusinessDialogBtnEventType.EventTypeSure);
        componentDialog.setYesBtnEventType(BusinessDialogBtnEventType.EventTypeCancel);

        componentDialog.setTitle("温馨提示");
        componentDialog.setTitleTimeOut(getTimeOutFinish());
        componentDialog.setMessage("AI 断开连接，请问是否重新连接？");
        componentDialog.setOnYesClickListener("否", new ComponentDialog.OnYesClickListener() {
            @Override
            public void onYesClick(BusinessDialogBtnEventType businessDialogBtnEventType) {
                dismissDialog(26);

            }
        });
        componentDialog.setOnNoClickListener("是，重新连接", new ComponentDialog.OnNoClickListener() {
            @Override
            public void onNoClick(BusinessDialogBtnEventType businessDialogBtnEventType) {
                dismissDialog(26);
                if (mEvent != null) {
                    mEvent.onDealBtnEvent(businessDialogBtnEventType, 11);
                }
            }
        });
        if (mEvent != null) {
            mEvent.onBusinessPause(26);
        }
        putComponentDialog(componentDialog);
        showDialog(26);
    }

    /**
     * 显示证件识别错误的弹窗
     *
     * @param msg
     */
    public void showOcrDialog(String msg) {

        // Delegates with a fixed title; the two-argument overload repeats the null check.
        if (mContext == null) {
            return;
        }
        showOcrDialog("证件识别错误", msg);
    }

    /**
     * 显示证件识别错误的弹窗
     *
     * @param msg
     */
    public void showOcrDialog(String title, String msg) {
        // Type 10 with exit on the left and retry-record on the right; both buttons report to
        // BusinessEvent with 10.
        if (mContext == null) {
            return;
        }
        ComponentDialog componentDialog = new SelectDialog(mContext);
        componentDialog.setBusinessType(10);
        componentDialog.setTitleImage(R.mipmap.aiselfrecord_ic_tip);
        componentDialog.setTitle(title);
        componentDialog.setTitleTimeOut(getTimeOutFinish());
        componentDialog.setMessage(msg);
        componentDialog.setNoBtnEventType(BusinessDialogBtnEventType.EventTypeRetryRecord);
        componentDialog.setYesBtnEventType(BusinessDialogBtnEventType.EventTypeExit);
        componentDialog.setOnYesClickListener("退出", new ComponentDialog.OnYesClickListener() {
            @Override
            public void onYesClick(BusinessDialogBtnEventType businessDialogBtnEventType) {
                dismissDialog(10);
                if (mEvent != null) {
                    mEvent.onDealBtnEvent(businessDialogBtnEventType, 10);
                }
            }
        });
        componentDialog.setOnNoClickListener("重新录制", new ComponentDialog.OnNoClickListener() {
            @Override
            public void onNoClick(BusinessDialogBtnEventType businessDialogBtnEventType) {
                dismissDialog(10);
                if (mEvent != null) {
                    mEvent.onDealBtnEvent(businessDialogBtnEventType, 10);
                }
            }

        });
        if (mEvent != null) {
            mEvent.onBusinessPause(10);
        }
        putComponentDialog(componentDialog);
        showDialog(10);
    }

    /**
     * 显示话术下载失败的弹窗
     */
    public void showTtsErrorDialog() {
        // Type 7, exit or confirm. Both buttons report with 7, so the listener tells them apart
        // only by event type, EventTypeExit or EventTypeSure.
        if (mContext == null) {
            return;
        }
        ComponentDialog componentDialog = new SelectDialog(mContext);
        componentDialog.setBusinessType(7);
        componentDialog.setTitleImage(R.mipmap.aiselfrecord_ic_tip);
        componentDialog.setYesBtnEventType(BusinessDialogBtnEventType.EventTypeExit);
        componentDialog.setNoBtnEventType(BusinessDialogBtnEventType.EventTypeSure);

        componentDialog.setTitle("下载失败");
        componentDialog.setTitleTimeOut(getTimeOutFinish());
        componentDialog.setMessage("话术下载失败，请确认您的网络连接正常。");
        componentDialog.setOnYesClickListener("退出", new ComponentDialog.OnYesClickListener() {
            @Override
            public void onYesClick(BusinessDialogBtnEventType businessDialogBtnEventType) {
                dismissDialog(7);
                if (mEvent != null) {
                    mEvent.onDealBtnEvent(businessDialogBtnEventType, 7);
                }
            }
        });
        componentDialog.setOnNoClickListener("确认", new ComponentDialog.OnNoClickListener() {
            @Override
            public void onNoClick(BusinessDialogBtnEventType businessDialogBtnEventType) {
                dismissDialog(7);
                if (mEvent != null) {
                    mEvent.onDealBtnEvent(businessDialogBtnEventType, 7);
                }
            }
        });
        if (mEvent != null) {
            mEvent.onBusinessPause(7);
        }
        putComponentDialog(componentDialog);
        showDialog(7);
    }

    /**
     * 显示话术下载超时弹窗
     */
    public void showTtsTimeOutDialog() {

        // Type 6 is one below the download-failure dialog 7. While 7 is current this prompt is
        // refused, and a later 7 replaces a visible 6.
        if (mContext == null) {
            return;
        }
        ComponentDialog componentDialog = new SelectDialog(mContext);
        componentDialog.setBusinessType(6);
        componentDialog.setTitleImage(R.mipmap.aiselfrecord_ic_tip);
        componentDialog.setYesBtnEventType(BusinessDialogBtnEventType.EventTypeExit);
        componentDialog.setNoBtnEventType(BusinessDialogBtnEventType.EventTypeSure);

        componentDialog.setTitle("下载超时");
        componentDialog.setTitleTimeOut(getTimeOutFinish());
        componentDialog.setMessage("话术下载已超时，是否还需要继续等待。");
        componentDialog.setOnYesClickListener("退出", new ComponentDialog.OnYesClickListener() {
            @Override
            public void onYesClick(BusinessDialogBtnEventType businessDialogBtnEventType) {
                dismissDialog(6);
                if (mEvent != null) {
                    mEvent.onDealBtnEvent(businessDialogBtnEventType, 6);
                }
            }
        });
        componentDialog.setOnNoClickListener("继续", new ComponentDialog.OnNoClickListener() {
            @Override
            public void onNoClick(BusinessDialogBtnEventType businessDialogBtnEventType) {
                dismissDialog(6);
                if (mEvent != null) {
                    mEvent.onDealBtnEvent(businessDialogBtnEventType, 6);
                }
            }
        });
        if (mEvent != null) {
            mEvent.onBusinessPause(6);
        }
        putComponentDialog(componentDialog);
        showDialog(6);
    }

    /**
     * 显示回答错误，请重新录制
     *
     * @param resId
     * @param businessDialogInfo
     */
    public void showAnswerConfirmDialog(int resId, BusinessDialogInfo businessDialogInfo) {
        TLogUtils.d("弹出了弹窗=======================回答错误，请重新录制:" + businessDialogInfo.toString());

        // Type 3, built from BusinessDialogInfo like showFaceDetectDialog, but it returns nothing
        // and skips onBusinessPause. Its left button raises faceDetectRecordClickCount, the same
        // counter that showFaceDetectDialog returns.
        if (mContext == null) {
            return;
        }
        if (dialogMangerMap.containsKey(3) && dialogMangerMap.get(3).isShowing()) {
            return;
        }
        ComponentDialog componentDialog;
        if (businessDialogInfo.getBtnNum() == BusinessDialogBtnNum.DoubleBtn) {
            componentDialog = new SelectDialog(mContext);
        } else {
            componentDialog = new ConfirmDialog(mContext);
        }
        componentDialog.setBusinessType(3);
        componentDialog.setYesBtnEventType(businessDialogInfo.getLeftBtnEventType());
        componentDialog.setNoBtnEventType(businessDialogInfo.getRightBtnEventType());

        componentDialog.setTitleImage(resId);
        componentDialog.setTitle(businessDialogInfo.getTitle());
        componentDialog.setTitleTimeOut(getTimeOutFinish());
        componentDialog.setMessage(businessDialogInfo.getMessage());
        componentDialog.setOnYesClickListener(BusinessDialogBtnEventType.getBusinessDialogBtnEventTypeDes(businessDialogInfo.getLeftBtnEventType()), new ComponentDialog.OnYesClickListener() {
            @Override
            public void onYesClick(BusinessDialogBtnEventType businessDialogBtnEventType) {
                faceDetectRecordClickCount += 1;
                dismissDialog(3);
                if (mEvent != null) {
                    mEvent.onDealBtnEvent(businessDialogBtnEventType, 3);
                }
            }
        });
        if (businessDialogInfo.getBtnNum() == BusinessDialogBtnNum.DoubleBtn) {
            componentDialog.setOnNoClickListener(BusinessDialogBtnEventType.getBusinessDialogBtnEventTypeDes(businessDialogInfo.getRightBtnEventType()), new ComponentDialog.OnNoClickListener() {
                @Override
                public void onNoClick(BusinessDialogBtnEventType businessDialogBtnEventType) {
                    dismissDialog(3);
                    if (mEvent != null) {
                        mEvent.onDealBtnEvent(businessDialogBtnEventType, 3);
                    }
                }
            });
        }
        putComponentDialog(componentDialog);
        showDialog(3);
    }


    /**
     * 显示确认是否退出的弹窗
     *
     * @param resId
     */
    public void showExitDialog(int resId, String title, String msg) {
        // Builds the same type-33 dialog as showSignExitDialog. While either one is visible, a
        // second request for 33 is dropped by putComponentDialog and refused by showDialog.
        if (mContext == null) {
            return;
        }
        ComponentDialog yesNoDialog = new SelectDialog(mContext);
        yesNoDialog.setBusinessType(33);
        yesNoDialog.setYesBtnEventType(BusinessDialogBtnEventType.EventTypeExit);
        yesNoDialog.setNoBtnEventType(BusinessDialogBtnEventType.EventTypeCancel);

        yesNoDialog.setTitleImage(resId);
        yesNoDialog.setTitle(title);
        yesNoDialog.setMessage(msg);
        yesNoDialog.setOnYesClickListener("确认", new ComponentDialog.OnYesClickListener() {
            @Override
            public void onYesClick(BusinessDialogBtnEventType businessDialogBtnEventType) {
                dismissDialog(33);
                if (mEvent != null) {
                    mEvent.onDealBtnEvent(businessDialogBtnEventType, 33);
                }
            }
        });
        yesNoDialog.setOnNoClickListener("取消", new ComponentDialog.OnNoClickListener() {
            @Override
            public void onNoClick(BusinessDialogBtnEventType businessDialogBtnEventType) {
                dismissDialog(33);
                if (mEvent != null) {
                    mEvent.onDealBtnEvent(businessDialogBtnEventType, 33);
                }
            }
        });
        if (mEvent != null) {
            mEvent.onBusinessPause(33);
        }
        putComponentDialog(yesNoDialog);
        showDialog(33);
    }


    /**
     * 显示上传重试的弹窗
     */
    public void showRetryUploadDialog(String confirmText, String msg, final RetryUploadEvent uploadEvent) {
        // Type 4 single-button prompt whose click goes to the RetryUploadEvent passed in, not to
        // BusinessEvent. A null uploadEvent just closes the dialog, and no onBusinessPause is
        // sent.
        if (mContext == null) {
            return;
        }

        ComponentDialog componentDialog = new ConfirmDialog(mContext);
        componentDialog.setBusinessType(4);
        componentDialog.setYesBtnEventType(BusinessDialogBtnEventType.EventTypeSure);

        componentDialog.setTitleImage(R.mipmap.aiselfrecord_ic_tip);
        componentDialog.setTitle("温馨提示");
        componentDialog.setTitleTimeOut(getTimeOutFinish());
        componentDialog.setMessage(msg);
        componentDialog.setOnYesClickListener(confirmText, new ComponentDialog.OnYesClickListener() {
            @Override
            public void onYesClick(BusinessDialogBtnEventType businessDialogBtnEventType) {
                dismissDialog(4);
                if (uploadEvent != null) {
                    uploadEvent.onRetryUpload();
                }
            }
        });
        putComponentDialog(componentDialog);
        showDialog(4);
    }

    /**
     * Closes and unregisters visible dialogs, then clears the Handler and sets it to null. After
     * this TimeOutEvent can no longer fire. Show methods still register dialogs and send
     * onBusinessPause, but showDialog returns before displaying anything.
     */
    public void release() {
        if (dialogMangerMap != null) {
            // 遍历副本，避免遍历时移除元素
            for (Map.Entry<Integer, ComponentDialog> entry : new ArrayList<>(dialogMangerMap.entrySet())) {
                if (dialogMangerMap.get(entry.getKey()) == null) {
                    continue;
                }
                if (entry.getValue().isShowing()) {
                    entry.getValue().dismiss();
                    removeComponentDialog(entry.getValue());
                }
            }
        }
        if (handler != null) {
            // A null token removes every callback and message, including the pending countdown
            // tick.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * The click listeners read mEvent when they run, so replacing or clearing it here also affects
     * dialogs that are already visible.
     */
    public void setBusinessEvent(BusinessEvent event) {
        this.mEvent = event;
    }

    /**
     * Read only when the countdown expires, so it can be set after a dialog is shown.
     */
    public void setTimeOutEvent(TimeOutEvent timeOutEvent) {
        this.mTimeOutEvent = timeOutEvent;
    }

    public void setToastEvent(ToastEvent event) {
        this.toastEvent = event;
    }


    public interface AnswerEvent {
        void onAnswerErrorRetry();

        void onAnswerErrorToNext();
    }

    public interface RetryRecordEvent {
        void onRetryRecord();

        void onCompleteRecord();
    }

    /**
     * Passed per call to showRetryUploadDialog; onRetryUpload runs after that prompt has been
     * dismissed.
     */
    public interface RetryUploadEvent {
        void onRetryUpload();
    }

    /**
     * type is the business type of the dialog involved, except for the confirm buttons of the
     * network and AI-disconnect dialogs, which report 11. onBusinessPause is sent before the
     * dialog goes through the priority check.
     */
    public interface BusinessEvent {
        void onDealBtnEvent(BusinessDialogBtnEventType businessDialogBtnEventType, int type);

        void onBusinessPause(int type);
    }

    /**
     * Fires on the Handler's thread, on the tick where the counter passes zero, and does not
     * repeat for that countdown.
     */
    public interface TimeOutEvent {
        void onTimeOut();
    }

    public interface ToastEvent {
        void onToast();
    }
}
