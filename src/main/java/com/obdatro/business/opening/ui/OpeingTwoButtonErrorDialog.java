/*
 * Shows a fixed-width dialog with a title, content and two buttons whose text and click handlers
 * can be customised. The constructor stores the strings. onCreate applies them to the
 * dialog_opening_error_twobutton_confirm layout when the dialog is first created, so both listener
 * setters must be called before the first show. Each button that has no listener just dismisses
 * the dialog.
 */
package com.obdatro.business.opening.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.obdatro.business.opening.R;
import com.obdatro.imaster.utils.DisplayUtils;

public class OpeingTwoButtonErrorDialog extends Dialog {

    private View.OnClickListener leftBtnListener;
    private View.OnClickListener rightBtnListener;

    private String leftButtonText;
    private String rightButtonText;
    private String content;
    private String title;

    public OpeingTwoButtonErrorDialog(Context context, String title, String content, String leftButtonText, String rightButtonText) {
        super(context);
        this.content = content;
        this.title = title;
        this.leftButtonText = leftButtonText;
        this.rightButtonText = rightButtonText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_opening_error_twobutton_confirm);
        Window localWindow = getWindow();
        WindowManager.LayoutParams localLayoutParams = localWindow.getAttributes();
        // Only the width is set; the transparent background below leaves just the layout's own
        // drawing visible around the content.
        localLayoutParams.width = DisplayUtils.dip2px(getContext(), 300.0F);
        localWindow.setAttributes(localLayoutParams);
        localWindow.setBackgroundDrawableResource(android.R.color.transparent);
        TextView txt_content = (TextView) findViewById(R.id.txt_content);
        TextView txt_title = (TextView) findViewById(R.id.txt_title);
        Button btn_left_confirm = (Button) findViewById(R.id.btn_left_confirm);
        Button btn_right_confirm = (Button) findViewById(R.id.btn_right_confirm);
        // Unlike the title, empty content does not hide its view; the layout's own text stays.
        if (!TextUtils.isEmpty(content)) {
            txt_content.setText(content);
        }

        // An empty title is hidden so that the dialog does not show a blank heading.
        if (!TextUtils.isEmpty(title)) {
            txt_title.setText(title);
        } else {
            txt_title.setVisibility(View.GONE);
        }
        // Empty button text leaves each button's label as the layout sets it.
        if (!TextUtils.isEmpty(leftButtonText)) {
            btn_left_confirm.setText(leftButtonText);
        }
        if (!TextUtils.isEmpty(rightButtonText)) {
            btn_right_confirm.setText(rightButtonText);
        }
        // Setting a listener drops the default dismiss for that button, so the listener decides
        // whether the dialog closes.
        if (leftBtnListener != null) {
            btn_left_confirm.setOnClickListener(leftBtnListener);
        } else {
            btn_left_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        }
        if (rightBtnListener != null) {
            btn_right_confirm.setOnClickListener(rightBtnListener);
        } else {
            btn_right_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        }
    }

    /**
     * Read only in onCreate, so a call made after the dialog was first shown does not change the
     * left button.
     */
    public void setLeftBtnOnclickListener(View.OnClickListener btnListener) {
        this.leftBtnListener = btnListener;
    }

    /**
     * Same rule as the left setter: set this before the first show, or the right button keeps its
     * earlier handler.
     */
    public void setRightBtnOnclickListener(View.OnClickListener btnListener) {
        this.rightBtnListener = btnListener;
    }

}
