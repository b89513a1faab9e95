/*
 * Base dialog that holds button labels, yes/no listeners, the event types handed back to those
 * listeners and an integer business type, while subclasses supply the actual UI. The create
 * methods build a ConfirmDialog or SelectDialog on this instance's context and push the image,
 * title, fixed countdown label and message through the overridable setters. The business type is
 * recorded on this instance, not on the dialog returned. Labels and listeners are plain fields
 * that a subclass reads when it builds its views, so they should be set before that subclass is
 * shown.
 */
package com.evsavel.aiselfrecordsdk.view;

import android.app.Dialog;
import android.content.Context;

import com.evsavel.aiselfrecordsdk.R;
import com.evsavel.aiselfrecordsdk.config.BusinessDialogBtnEventType;

public abstract class ComponentDialog extends Dialog {

    /**
     * Only turned into label text by getTimeOutFinish; nothing in this class counts down from it.
     */
    private final int timeOutToFinish = 30;//超时时间设置，统一设置为30s
    /**
     * Button labels stay null until a listener setter receives a non-null label, and a later null
     * label keeps the previous one.
     */
    protected String yesStr;
    protected String noStr;
    ///业务类型
    private int mBusinessType;
    protected OnYesClickListener onYesClickListener;
    protected OnNoClickListener onNoClickListener;
    /**
     * Both event types default to EventTypeNone and are passed unchanged to the listener on click,
     * so callers set them to say what each button means.
     */
    protected BusinessDialogBtnEventType yesBusinessDialogBtnEventType =BusinessDialogBtnEventType.EventTypeNone;
    protected BusinessDialogBtnEventType noBusinessDialogBtnEventType=BusinessDialogBtnEventType.EventTypeNone;

    public ComponentDialog(Context context) {
        super(context, R.style.aiselfrecord_roundDialogStyle);
    }

    public ComponentDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    //业务类型与具体弹窗的具体UI绑定
    public ConfirmDialog createConfirmDialog(int businessType, int drawableResId, String title, String message, String timeOut) {
        // Without a context no dialog is built and the caller gets null.
        if (getContext() == null) return null;
        // Stored on this factory instance, so getBusinessType must be asked of this object, not of
        // the returned dialog.
        mBusinessType = businessType;
        ConfirmDialog confirmDialog = new ConfirmDialog(getContext());
        confirmDialog.setTitleImage(drawableResId);
        confirmDialog.setTitle(title);//标题标识
        // The countdown label always comes from getTimeOutFinish, for example "(30)".
        confirmDialog.setTitleTimeOut(getTimeOutFinish());
        confirmDialog.setMessage(message);
        return confirmDialog;
    }

    public SelectDialog createSelectDialog(int businessType, int drawableResId, String title, String message) {
        if (getContext() == null) return null;
        mBusinessType = businessType;
        SelectDialog selectDialog = new SelectDialog(getContext());
        selectDialog.setTitleImage(drawableResId);
        selectDialog.setTitle(title);
        selectDialog.setTitleTimeOut(getTimeOutFinish());
        selectDialog.setMessage(message);
        return selectDialog;
    }


    /**
     * These four setters are empty hooks; only subclasses that override them store or show the
     * values.
     */
    public void setTitle(String title) {

    }

    public void setTitleTimeOut(String timeOut) {

    }

    public void setTitleImage(int drawableResId) {

    }

    public void setMessage(String message) {

    }

    public int getBusinessType() {
        return mBusinessType;
    }

    /**
     * Wraps the fixed seconds in parentheses: 30 becomes "(30)".
     */
    public String getTimeOutFinish() {
        return "(" + timeOutToFinish + ")";
    }

    public void setBusinessType(int businessType) {
        this.mBusinessType = businessType;
    }

    public BusinessDialogBtnEventType getYesBtnEventType() {
        return yesBusinessDialogBtnEventType;
    }

    public BusinessDialogBtnEventType getNoBtnEventType() {
        return noBusinessDialogBtnEventType;
    }

    public void setYesBtnEventType(BusinessDialogBtnEventType yesBusinessDialogBtnEventType) {
        this.yesBusinessDialogBtnEventType = yesBusinessDialogBtnEventType;
    }

    public void setNoBtnEventType(BusinessDialogBtnEventType noBusinessDialogBtnEventType) {
        this.noBusinessDialogBtnEventType = noBusinessDialogBtnEventType;
    }

    /**
     * A null label leaves the current label, but the listener is always replaced, so passing a
     * null listener removes it.
     */
    public void setOnYesClickListener(String yesStr, OnYesClickListener yesClickListener) {
        if (yesStr != null) {
            this.yesStr = yesStr;
        }
        this.onYesClickListener = yesClickListener;
    }

    public void setOnNoClickListener(String noStr, OnNoClickListener noClickListener) {
        if (noStr != null) {
            this.noStr = noStr;
        }
        this.onNoClickListener = noClickListener;
    }

    /**
     * The callback gets the dialog's configured yes event type rather than the clicked view.
     */
    public interface OnYesClickListener {
        void onYesClick(BusinessDialogBtnEventType businessDialogBtnEventType);
    }

    public interface OnNoClickListener {
        void onNoClick(BusinessDialogBtnEventType businessDialogBtnEventType);
    }


}
