/*
 * Shows a two-button confirmation dialog whose message and button labels are set through chained
 * calls. The layout is inflated in each constructor, so the setters work before the dialog is
 * shown. A click on either button first notifies the optional callback and then cancels the
 * dialog.
 */
package com.jalvirex.mobile.tools;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obdatro.imaster.utils.StringUtils;
import com.jalvirex.mobile.account_jz.R;

public class RecordAlertDialog  extends Dialog implements View.OnClickListener {
    
    private Context context;
    private TextView alertContent;
    private TextView leftButton;
    private TextView rightButton;
    private RecordDialogCallback callback;
    
    public RecordAlertDialog(Context context) {
        super(context, R.style.full_screen_dialog);
        this.context = context;
        // Must run here rather than in onCreate, because the setters use the views right after
        // construction.
        this.inflateViews();
    }

    public RecordAlertDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        this.inflateViews();
    }
    private void inflateViews() {
        setContentView(R.layout.record_dialog_view);
        alertContent = (TextView) findViewById(R.id.dialog_content);
        leftButton = (TextView) findViewById(R.id.dialog_left_btn);
        leftButton.setOnClickListener(this);
        rightButton = (TextView) findViewById(R.id.dialog_right_btn);
        rightButton.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dialog_left_btn) {
            if (callback != null) {
                callback.onLeftButtonClick();
            }
            // The dialog is cancelled after the callback returns, and also when no callback is
            // set.
            this.cancel();
        } else if (v.getId() == R.id.dialog_right_btn) {
            if (callback != null) {
                callback.onRightButtonClick();
            }
            this.cancel();
        }
    }
    
    public RecordAlertDialog setMessageContent(String msg) {
        // A null message keeps the text from the layout.
        if (msg != null) {
            alertContent.setText(msg);
        }
        
        return this;
    }
    
    public RecordAlertDialog setAlertButton(String leftText, String rightText) {
        
        // A label is changed only when its argument is not empty by StringUtils.isEmpty; otherwise
        // the layout text stays.
        if (!StringUtils.isEmpty(leftText)) {
            leftButton.setText(leftText);
        }
        
        if (!StringUtils.isEmpty(rightText)) {
            rightButton.setText(rightText);
        }
        return this;
    }
    
    /**
     * Can be called at any time before a click; with null, the buttons still close the dialog but
     * notify no one.
     */
    public void setDialogCallback(RecordDialogCallback callback) {
        this.callback = callback;
    }


    public interface RecordDialogCallback {
        void onLeftButtonClick();
        void onRightButtonClick();
    }
    
}
