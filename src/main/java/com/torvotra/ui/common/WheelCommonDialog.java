/*
 * Shows a bottom-anchored dialog with one scroll wheel over a caller-supplied string array, and
 * reports the chosen index and text when the user confirms. The constructor makes the window full
 * width at the bottom, binds an ArrayWheelAdapter to the wheel and wires the cancel and confirm
 * buttons. Wheel change events keep currentIndex up to date, show re-applies it, and confirm reads
 * it back for the listener before closing. Callers supply the items with setArray and an optional
 * unit suffix with setValUnit.
 */
package com.torvotra.ui.common;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.widget.OnWheelChangedListener;
import com.obdatro.imaster.ui.widget.WheelView;
import com.obdatro.imaster.ui.widget.adapters.ArrayWheelAdapter;

/**
 * 滚轮公共弹窗
 */

public class WheelCommonDialog {
    private OnSelectListener onSelectListener;
    private Dialog mDialog;
    private WheelView wv;
    /**
     * Kept across dismissals, so reopening the dialog restores the last wheel position. setArray
     * does not reset it, so a shorter array can leave it past the new last item.
     */
    private int currentIndex = 0;
    private TextView tvCancel;
    private TextView tvSubmit;
    private Context mContext;
    private ArrayWheelAdapter adapter;
    public WheelCommonDialog(Context context) {
        this.mContext = context;

        mDialog = new Dialog(context, R.style.Button_Anim_Dialog);
        Window window = mDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        mDialog.setContentView(R.layout.view_whell_common_dialog);

        wv = (WheelView) mDialog.findViewById(R.id.wheel_view);
        tvCancel = (TextView) mDialog.findViewById(R.id.tv_cancel);
        tvSubmit = (TextView) mDialog.findViewById(R.id.tv_submit);

        adapter = new ArrayWheelAdapter(this.mContext);
        // Starts with an empty unit; setValUnit replaces it.
        adapter.setTextType("");
        wv.setViewAdapter(adapter);
        // Records each new position, so confirm reports the row the wheel stopped on.
        wv.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                setVal(newValue);
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog();
            }
        });
        // Cancel only closes the dialog, while confirm notifies and then closes. The listener
        // therefore hears only about confirmed choices.
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyChange();
                closeDialog();
            }
        });
    }
    public void setValUnit(String unit) {
        adapter.setTextType(unit);
    }
    public void setArray(String[] arr){
        adapter.setData(arr);
    }
    private void setVal(int index) {
        this.currentIndex = index;
        wv.setCurrentItem(index);
    }

    /**
     * The text comes from the adapter for the same index. For example, with items {a, b, c} and
     * the wheel on the third row, the listener receives 2 and the adapter's text for row 2.
     */
    private void notifyChange() {
        if (onSelectListener != null) {
            onSelectListener.onRequestVal(currentIndex, adapter.getItemText(currentIndex));
        }
    }

    public void show() {
        setVal(currentIndex);
        if (mDialog != null) {
            mDialog.show();
        }
    }

    /**
     * Does nothing when the dialog is not showing, so it can be called more than once.
     */
    public void closeDialog() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    private int getVal() {
        return currentIndex;
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public interface OnSelectListener {
        void onRequestVal(int val, CharSequence valText);
    }
}
