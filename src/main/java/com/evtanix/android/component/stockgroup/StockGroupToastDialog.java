/*
 * Shows a short, self-dismissing dialog that reports stock-group results. The constructor inflates
 * one of two layouts and posts MSG_INFLATE to a main-looper handler, which builds the dialog.
 * showToast then posts MSG_SHOW carrying the display time, and MSG_SHOW schedules MSG_DISMISS.
 * Because all three messages go through one handler, they run on the main thread in the order they
 * were sent, so a dialog built in the constructor exists before a later show is handled.
 * dismissToast drops the dialog, so after one dismissal later shows do nothing.
 */
package com.evtanix.android.component.stockgroup;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evtanix.android.dialogmanager.api.IDialog;
import com.evtanix.android.dialogmanager.util.HXDialogHelper;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.plat.android.R;
import com.evtanix.selfstock.HxSelfStockCompatPropertyUtils;
import com.evtanix.util.HqCoreUtils;

public class StockGroupToastDialog implements IDialog.OnDismissListener {
    /**
     * Layout choices: SHOW_TYPE_SPECIAL uses the special layout and the long duration, and every
     * other value uses the plain layout.
     */
    public static final int SHOW_TYPE_SPECIAL = 0;
    public static final int SHOW_TYPE_ADD_SUCCESS = 1;
    public static final int SHOW_TYPE_REMOVE_SUCCESS = 2;

    public static final int MSG_INFLATE = 0;
    public static final int MSG_SHOW = 1;
    public static final int MSG_DISMISS = 2;

    /**
     * These toast codes share the showType field with the SHOW_TYPE values and are only read by
     * setToastText.
     */
    public static final int TOAST_CHANGE_SUCCESS = 3;
    public static final int TOAST_CHANGE_FAILURE = 4;
    public static final int TOAST_STOCK_ADD_SUCCESS = 5;
    public static final int TOAST_STOCK_ADD_FAILURE = 6;
    public static final int TOAST_CREATE_GROUP_FAILURE = 7;
    public static final int TOAST_NETWORK_FAILURE = 8;
    public static final int TOAST_MOVED_TO_TOP = 9;
    public static final int TOAST_MOVED_TO_TOP_FAILURE = 10;
    public static final int TOAST_DELETE_FAILURE = 11;

    /**
     * Display times in milliseconds. They travel in arg1 of MSG_SHOW and become the delay of
     * MSG_DISMISS.
     */
    public static final int DURATION_LONG = 2000;
    public static final int DURATION_SHORT = 1000;

    public Context context;
    public View contentView;
    public TextView contentText;
    public int showType;
    public IDialog dialog;

    public EQBasicStockInfo stockInfo;
    public OnEditItsGroupClickListener editListener;

    /**
     * The handler is bound to the main looper, so building, showing and dismissing the dialog all
     * happen on the UI thread, whichever thread calls showToast.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_INFLATE:
                    dialog = HXDialogHelper.getSimpleDialogBuilder().setCustomView((View) msg.obj).create(context);
                    dialog.addDismissListener(StockGroupToastDialog.this);
                    break;
                case MSG_SHOW:
                    // Nothing is shown when the top activity is finishing, or the dialog is not
                    // built yet or is already gone. In those cases no auto-dismiss is scheduled.
                    // A dialog that is already showing gets a new auto-dismiss.
                    if (!HqCoreUtils.isTopActivityFinishing() && dialog != null && !dialog.isShowing()) {
                        dialog.show();
                        handler.sendEmptyMessageDelayed(MSG_DISMISS, msg.arg1);
                    } else if (dialog != null && dialog.isShowing()) {
                        handler.sendEmptyMessageDelayed(MSG_DISMISS, msg.arg1);
                    }
                    break;
                case MSG_DISMISS:
                    dismissToast();
                    break;
                default:
                    break;
            }
        }
    };

    public StockGroupToastDialog(Context context, int showType) {
        this.context = context;
        this.showType = showType;
        inflateView(showType);
    }

    public StockGroupToastDialog(Context context, int showType, EQBasicStockInfo stockInfo, OnEditItsGroupClickListener editListener) {
        this.context = context;
        this.showType = showType;
        this.stockInfo = stockInfo;
        this.editListener = editListener;
        inflateView(showType);
    }

    public void showToast() {
        if (!HxSelfStockCompatPropertyUtils.getInstance().toastDisabled && contentView != null) {
            // Cancels any pending auto-dismiss so that a repeated show gets a full new display
            // time.
            handler.removeMessages(MSG_DISMISS);
            if (showType == SHOW_TYPE_SPECIAL) {
                showDelayed(DURATION_LONG);
            } else {
                // The special layout keeps its inflated text, and other types pick a string from
                // showType.
                setToastText(showType);
                showDelayed(DURATION_SHORT);
            }
        }
    }

    public final void showDelayed(int delayed) {
        Message msg = Message.obtain();
        msg.what = MSG_SHOW;
        msg.arg1 = delayed;
        handler.sendMessage(msg);
    }

    /**
     * Runs from both constructors. After it, contentView and contentText are set and building the
     * dialog is queued.
     */
    public final void inflateView(int showType) {
        if (showType == SHOW_TYPE_SPECIAL) {
            contentView =
                    LayoutInflater.from(context).inflate(R.layout.dialog_stockgroup_toast_special, null);
        } else {
            contentView =
                    LayoutInflater.from(context).inflate(R.layout.dialog_stockgroup_toast, null);
        }
        contentText = (TextView) contentView.findViewById(R.id.tv_toast_content);
        View editView = contentView.findViewById(R.id.ll_edit_its_group);
        // Only a layout that contains the edit row gets the click handler, and findViewById
        // returns null for the other layout.
        if(editView != null) {
            editView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is called only when both a stock and a listener were supplied,
                    // but the toast is dismissed in every case.
                    if(null != stockInfo && null != editListener) {
                        editListener.onEditItsGroupClick(stockInfo);
                    }
                    dismissToast();
                }
            });
        }
        Message.obtain(handler, MSG_INFLATE, contentView).sendToTarget();
    }

    public final void setToastText(int showType) {
        switch (showType) {
            case TOAST_CHANGE_SUCCESS:
                contentText.setText(R.string.stockgroup_change_success);
                break;
            case TOAST_CHANGE_FAILURE:
                contentText.setText(R.string.stockgroup_change_failure);
                break;
            case TOAST_STOCK_ADD_SUCCESS:
                contentText.setText(R.string.stock_add_success);
                break;
            case TOAST_STOCK_ADD_FAILURE:
                contentText.setText(R.string.stock_add_failure);
                break;
            case TOAST_CREATE_GROUP_FAILURE:
                contentText.setText(R.string.stockgroup_create_group_failure);
                break;
            case TOAST_NETWORK_FAILURE:
                contentText.setText(R.string.stockgroup_network_failure);
                break;
            case TOAST_MOVED_TO_TOP:
                contentText.setText(R.string.stockgroup_moved_to_top);
                break;
            case TOAST_MOVED_TO_TOP_FAILURE:
                contentText.setText(R.string.stockgroup_moved_to_top_failure);
                break;
            case TOAST_DELETE_FAILURE:
                contentText.setText(R.string.stockgroup_delete_failure);
                break;
            case SHOW_TYPE_ADD_SUCCESS:
                contentText.setText(R.string.stockgroup_add_to_self_code_success);
                break;
            case SHOW_TYPE_REMOVE_SUCCESS:
                contentText.setText(R.string.stockgroup_remove_from_self_code_success);
                break;
            // Unknown codes leave the current text unchanged.
            default:
                break;
        }
    }

    public void dismissToast() {
        if (dialog != null && dialog.isShowing()) {
            // The Activity is found either as the dialog's context itself or as the base of a
            // ContextThemeWrapper.
            Activity activity = null;
            if (dialog.getContext() instanceof Activity) {
                activity = (Activity) dialog.getContext();
            } else if (dialog.getContext() instanceof ContextThemeWrapper
                    && ((ContextThemeWrapper) dialog.getContext()).getBaseContext() instanceof Activity) {
                activity = (Activity) ((ContextThemeWrapper) dialog.getContext()).getBaseContext();
            }
            // dismiss is skipped when no Activity is found or the Activity is destroyed, but the
            // references below are still cleared.
            if (activity != null && !activity.isDestroyed()) {
                dialog.dismiss();
            }
            // With dialog null, a later MSG_SHOW shows nothing, and the edit listener is released.
            dialog = null;
            editListener = null;
        }
    }

    @Override
    public void onDismiss(IDialog dialog) {
        if (handler != null) {
            // Cancels the pending auto-dismiss when the dialog closes by another route.
            handler.removeMessages(MSG_DISMISS);
        }
    }

    //编辑分组添加的监听
    public interface OnEditItsGroupClickListener{
        /**
         * Receives the stock supplied to the constructor when the user taps the edit row.
         */
        public void onEditItsGroupClick(EQBasicStockInfo stockInfo);
    }
}
