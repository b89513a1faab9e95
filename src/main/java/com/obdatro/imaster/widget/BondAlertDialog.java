/*
 * Shows a two-button alert with a title and optional content on a full-screen dialog theme. The
 * constructor inflates the layout and wires both buttons to one double-click-guarded listener, so
 * setters can be called before show. Setting the content also resizes the window to 80% of the
 * display width. A button press disables that button, detaches its listener, cancels the dialog
 * and then notifies the optional callback.
 */
package com.obdatro.imaster.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.obdatro.common.R;
import com.obdatro.imaster.utils.NoDoubleClickListener;

public class BondAlertDialog extends Dialog {

    public interface BondAlertDialogCallback {
        void onLeftClick();

        void onRightClick();
    }

    private BondAlertDialogCallback callback;
    private TextView tvDlgTitle;
    private TextView tvDlgContent;
    private Button leftBtn;
    private Button rightBtn;
    /**
     * Kept so setDialog can reach the hosting window manager. This means the context passed in
     * must be an Activity.
     */
    private Context context;

    /**
     * Field initializers run before this constructor body, so listener is already assigned when
     * inflateViews attaches it to the buttons.
     */
    public BondAlertDialog(Context context) {
        super(context, R.style.trade_full_screen_dialog);
        this.context = context;
        inflateViews();
    }

    public void setDlgTitle(CharSequence dlgTitle) {
        tvDlgTitle.setText(dlgTitle);
    }

    @Override
    public void show() {
        super.show();
    }

    public void setDlgTitle(int dlgTitle) {
        tvDlgTitle.setText(dlgTitle);
    }

    /**
     * Content only becomes visible through this method. Each call also re-applies the 80%-width
     * sizing.
     */
    public void setDlgContent(String dlgContent) {
        tvDlgContent.setText(dlgContent);
        tvDlgContent.setVisibility(View.VISIBLE);
        setDialog();
    }

    private void inflateViews() {
        setContentView(R.layout.dlg_bond_alert);
        tvDlgTitle = (TextView) findViewById(R.id.dlg_title);
        tvDlgContent = (TextView) findViewById(R.id.dlg_content);
        leftBtn = (Button) findViewById(R.id.dialog_left_btn);
        rightBtn = (Button) findViewById(R.id.dialog_right_btn);
        leftBtn.setOnClickListener(listener);
        rightBtn.setOnClickListener(listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Casts the context to Activity, so any other Context type throws ClassCastException here. For
     * example, a 1080 px wide display gives a dialog width of (int)(1080 * 0.8) = 864 px.
     */
    public void setDialog() {
        Window dialogWindow = getWindow();
        WindowManager m = ((Activity) context).getWindowManager();
        Display d = m.getDefaultDisplay(); // 获取屏幕宽、高度
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        p.width = (int) (d.getWidth() * 0.8); // 宽度设置为屏幕0.8
        dialogWindow.setAttributes(p);
    }

    /**
     * Returns this for chaining. A null callback is allowed and just dismisses on click.
     */
    public BondAlertDialog setDialogCallback(BondAlertDialogCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * The clicked button is disabled and loses its listener, and nothing in this class restores
     * either. A reused instance therefore keeps that button inert. The dialog is cancelled before
     * the callback runs.
     */
    NoDoubleClickListener listener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            int viewId = v.getId();
            if (viewId == R.id.dialog_left_btn) {
                leftBtn.setEnabled(false);
                leftBtn.setOnClickListener(null);
                cancel();
                if (null != callback) {
                    callback.onLeftClick();
                }
            } else if (viewId == R.id.dialog_right_btn) {
                rightBtn.setEnabled(false);
                rightBtn.setOnClickListener(null);
                cancel();
                if (null != callback) {
                    callback.onRightClick();
                }
            }
        }
    };
}
