/*
 * Wraps a wheel picker in a full-width dialog anchored to the bottom of the screen. The
 * constructor builds the dialog, binds the views and wires the events: wheel changes update
 * currentIndex, cancel only closes, and submit reports the index and its text to the listener
 * before closing. Callers fill the wheel with setArray and setValUnit, and show() returns the
 * wheel to the last chosen index.
 */
package com.obdatro.imaster.detail.vertical.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.obdatro.imaster.ui.widget.OnWheelChangedListener;
import com.obdatro.imaster.ui.widget.WheelView;
import com.obdatro.imaster.ui.widget.adapters.ArrayWheelAdapter;
import com.jalvirex.android.quotation.R;

public class WheelCommonDialog {

    private Context mContext;
    private Dialog mDialog;
    private TextView tvCancel;
    private TextView tvSubmit;
    private WheelView wv;
    private ArrayWheelAdapter adapter;

    /**
     * The last wheel position; it starts at 0 and is kept between shows.
     */
    private int currentIndex = 0;

    private OnSelectListener onSelectListener;

    public WheelCommonDialog(Context c) {
        mContext = c;
        mDialog = new Dialog(c, R.style.Button_Anim_Dialog);
        Window window = mDialog.getWindow();
        // Zero decor padding lets the MATCH_PARENT width reach both screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        mDialog.setContentView(R.layout.view_whell_common_dialog1);
        wv = mDialog.findViewById(R.id.wheel_view);
        tvCancel = mDialog.findViewById(R.id.tv_cancel);
        tvSubmit = mDialog.findViewById(R.id.tv_submit);

        adapter = new ArrayWheelAdapter(mContext);
        // Empty unit text by default; setValUnit replaces it.
        adapter.setTextType("");
        wv.setViewAdapter(adapter);

        wv.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Records the index that was scrolled to and sets the wheel to that same item.
                setVal(newValue);
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog();
            }
        });

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyChange();
                closeDialog();
            }
        });
    }

    public void setValUnit(String unit){
        adapter.setTextType(unit);
    }

    public void setArray(String[] array){
        // Replaces the wheel items but leaves currentIndex as it was.
        adapter.setData(array);
    }

    private void setVal(int val) {
        currentIndex = val;
        wv.setCurrentItem(val);
    }

    private int getVal(){
        return currentIndex;
    }

    private void notifyChange() {
        if (onSelectListener != null) {
            // Sends the index and the adapter's text for it; without a listener, submit only
            // closes.
            onSelectListener.onRequestVal(currentIndex, adapter.getItemText(currentIndex));
        }
    }

    public interface OnSelectListener {
        public void onRequestVal(int item, CharSequence val);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public void show(){
        // Restores the saved index so the wheel opens at the previous selection.
        setVal(currentIndex);
        if(mDialog != null){
            mDialog.show();
        }
    }

    public void closeDialog(){
        // Dismisses only while showing, so repeated calls do nothing.
        if(mDialog.isShowing()){
            mDialog.dismiss();
        }
    }

}
