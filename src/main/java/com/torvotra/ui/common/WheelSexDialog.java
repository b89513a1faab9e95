/*
 * Shows a bottom-anchored dialog whose wheel holds the two entries of sexType, and passes the
 * selected entry's string to a listener. The listener is called on every wheel change as well as
 * on confirm, so it can get several calls before the dialog closes. Cancel closes without a
 * further call. setSex places the wheel by index, and notifyChange reads the wheel's current index
 * back to pick the string.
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

public class WheelSexDialog {
    private static final String TAG = "WheelDateDialog";
    private static final boolean DEBUG = true;
    private Context mContext;
    private Dialog mDialog;
    private WheelView wvSex;

    private TextView tvCancel;
    private TextView tvSubmit;

    private OnSexChangeListener onSexListener;
    private ArrayWheelAdapter sexAdapter;

    /**
     * Used by both the adapter and notifyChange. Wheel indexes 0 and 1 map to these entries in
     * order, so reordering them changes what each index means.
     */
    private static final String[] sexType  = new String[]{"男","女"};

    public WheelSexDialog(Context context) {

        this.mContext = context;

        mDialog = new Dialog(context, R.style.Button_Anim_Dialog);
        Window window = mDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        mDialog.setContentView(R.layout.view_whell_sex_dialog);

        wvSex = (WheelView) mDialog.findViewById(R.id.wv_choose_sex);

        tvCancel = (TextView) mDialog.findViewById(R.id.tv_cancel);
        tvSubmit = (TextView) mDialog.findViewById(R.id.tv_submit);

        sexAdapter = new ArrayWheelAdapter(mContext,sexType);
        wvSex.setViewAdapter(sexAdapter);
        // Re-applies the new index and then notifies, so the listener follows the wheel as it
        // moves, before any confirm.
        wvSex.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                setSex(newValue);
                notifyChange();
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

    /**
     * The index is read from the wheel rather than cached, so the call reports whatever row the
     * wheel shows at that moment.
     */
    private void notifyChange() {
        if (onSexListener != null && wvSex != null) {
            int chooseSex = wvSex.getCurrentItem();
            onSexListener.onChangeSex(sexType[chooseSex]);
        }
    }

    public void closeDialog() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public void show() {
        if (mDialog != null) {
            mDialog.show();
        }
    }

    /**
     * Index 0 selects the first sexType entry and 1 the second. The value goes to the wheel with
     * no range check here.
     */
    public void setSex(int index) {
        wvSex.setCurrentItem(index);
    }

    /**
     * 滚动选择器滚动事件
     */
    public void setOnSexListener(OnSexChangeListener listener) {
        this.onSexListener = listener;
    }

    public interface OnSexChangeListener {
        void onChangeSex(String sex);
    }
}
