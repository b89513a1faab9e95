/*
 * Shows a bottom-anchored dialog with a numeric scroll wheel between a minimum and a maximum, and
 * reports the chosen number when the user confirms. Each show call builds a new
 * NumericWheelAdapter for the given range and places the wheel at the current value, clamped into
 * that range. The confirm handler turns the wheel index back into a value. It prefers the
 * adapter's item text read as an integer and falls back to the minimum plus the index, clamped to
 * the range.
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
import com.obdatro.imaster.ui.widget.WheelView;
import com.obdatro.imaster.ui.widget.adapters.NumericWheelAdapter;
import com.jalvirex.aqf.utils.Arith;

/**
 * 滚轮选择器
 */
public class WheelSelectDialog {
    private static final String TAG = "WheelDateDialog";
    private static final boolean DEBUG = true;
    private Context mContext;
    private Dialog mDialog;
    private WheelView wheelView;

    private TextView tvCancel;
    private TextView tvSubmit;

    private NumericWheelAdapter mAdapter;
    private OnSelectItemListener onSelectItemListener;

    /**
     * Range of the latest show call. Both start at 0 and only setAdapter changes them.
     */
    private int minValue = 0;
    private int maxValue = 0;

    public WheelSelectDialog(Context context) {

        this.mContext = context;

        mDialog = new Dialog(context, R.style.Button_Anim_Dialog);
        Window window = mDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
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
                if (onSelectItemListener != null) {
                    int currentIndex = wheelView.getCurrentItem();
                    //校验取值
                    int checkedValue = Math.min(maxValue, Math.max(minValue, minValue + currentIndex));
                    CharSequence charSequence = mAdapter.getItemText(currentIndex);
                    String defStr = checkedValue + "";
                    // When the adapter has no text for the index, the clamped value's string is
                    // used instead. Arith.toInteger then converts the text, with checkedValue as
                    // its default.
                    String selectStr = charSequence == null ? defStr : charSequence.toString();
                    int val = Arith.toInteger(selectStr, checkedValue);
                    onSelectItemListener.onSelectItem(val);
                    closeDialog();
                }
            }
        });
    }

    /**
     * The wheel works with indexes, so the value is shifted by minValue and clamped to 0 through
     * max minus min. For example, range 1 to 12 with current value 15 gives min(11, max(0, 14)) =
     * 11, the last row. A current value of 0 gives index 0.
     */
    private void setAdapter(int minValue, int maxValue, int curValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        mAdapter = new NumericWheelAdapter(mContext, minValue, maxValue);
        wheelView.setViewAdapter(mAdapter);
        curValue = Math.min(maxValue - minValue, Math.max(0, curValue - minValue));
        wheelView.setCurrentItem(curValue);
    }

    /**
     * The adapter is rebuilt on every call, so the range and the starting position can change
     * between shows.
     */
    public void show(int minValue, int maxValue, int curValue) {
        setAdapter(minValue, maxValue, curValue);
        if (mDialog != null) {
            mDialog.show();
        }
    }

    public void closeDialog() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public void setOnSelectItemListener(OnSelectItemListener onSelectItemListener) {
        this.onSelectItemListener = onSelectItemListener;
    }

    public interface OnSelectItemListener {
        void onSelectItem(int value);
    }
}
