/*
 * Wraps a full-width Dialog anchored to the bottom of the screen, holding a WheelView for picking
 * one entry from a list. The caller supplies a ServerAdapter and a starting index through
 * setAdapter, registers an OnSelectItemListener, then calls show. The submit button reports the
 * wheel's current index to that listener and closes the dialog; cancel only closes it.
 */
package com.jalvirex.android.jiuzhou_invest.ui.activitys;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.widget.WheelView;

public class SelectServerDialog {

    private final static boolean DEBUG = true;

    private final static String TAG = "WheelDateDialog";

    private Context mContext;

    private Dialog mDialog;

    private TextView tvCancel, tvSubmit;

    private WheelView wheelView;

    private ServerAdapter mAdapter;

    private OnSelectItemListener onSelectItemListener;

    public SelectServerDialog(Context context) {
        this.mContext = context;
        mDialog = new Dialog(context, R.style.Button_Anim_Dialog);
        Window window = mDialog.getWindow();
        // Clearing the decor padding together with the MATCH_PARENT width lets the dialog span the
        // screen edge to edge at the bottom.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams wl = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
        mDialog.setContentView(R.layout.view_wheel_select_dialog);
        wheelView = (WheelView) mDialog.findViewById(R.id.wheel_view);
        tvCancel = (TextView) mDialog.findViewById(R.id.tv_cancel);
        tvSubmit = (TextView) mDialog.findViewById(R.id.tv_submit);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog();
            }
        });

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When no listener has been set, submit does nothing and the dialog stays open.
                if (onSelectItemListener != null) {
                    int item = wheelView.getCurrentItem();
                    onSelectItemListener.onSelectItem(item);
                    closeDialog();
                }
            }
        });
    }

    /**
     * item is the index shown first, and it is also what submit reports if the wheel is never
     * moved.
     */
    public void setAdapter(ServerAdapter adapter, int item) {
        this.wheelView.setViewAdapter(adapter);
        this.wheelView.setCurrentItem(item);
    }

    public void show() {
        mDialog.show();
    }

    public void closeDialog() {
        // The isShowing guard makes a call on an already closed dialog do nothing.
        if (mDialog.isShowing())
            mDialog.dismiss();
    }

    public void setOnSelectItemListener(OnSelectItemListener onSelectItemListener) {
        this.onSelectItemListener = onSelectItemListener;
    }

    /**
     * Receives the index of the wheel's current item at the moment submit is pressed.
     */
    public interface OnSelectItemListener {
        public void onSelectItem(int item);
    }
}
