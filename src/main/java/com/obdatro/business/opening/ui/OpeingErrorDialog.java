/*
 * Shows a fixed-width confirmation dialog with optional title, content and button text. The
 * constructors only store the strings. onCreate, which runs when the dialog is first shown,
 * applies them to the dialog_confirm layout and wires the single button. setBtnOnclickListener
 * must therefore be called before that first show to take effect.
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

public class OpeingErrorDialog extends Dialog {

    private View.OnClickListener btnListener;
    private String buttonText;
    private String content;
    private String title;

    public OpeingErrorDialog(Context context, String content) {
        super(context);
        this.content = content;
    }

    public OpeingErrorDialog(Context context, String content, String title) {
        super(context);
        this.content = content;
        this.title = title;
    }


    public OpeingErrorDialog(Context context, String content, String title, String buttonText) {
        super(context);
        this.content = content;
        this.title = title;
        this.buttonText = buttonText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm);
        Window localWindow = getWindow();
        WindowManager.LayoutParams localLayoutParams = localWindow.getAttributes();
        // Only the width is changed here; the height keeps the value the window attributes already
        // had.
        localLayoutParams.width = DisplayUtils.dip2px(getContext(), 300.0F);
        localWindow.setAttributes(localLayoutParams);
        // A transparent window background means only the layout's own drawing shows around the
        // content.
        localWindow.setBackgroundDrawableResource(android.R.color.transparent);
        TextView txt_content = (TextView) findViewById(R.id.txt_content);
        TextView txt_title = (TextView) findViewById(R.id.txt_title);
        Button btn_confirm = (Button) findViewById(R.id.btn_confirm);
        // An empty or null buttonText keeps whatever text the layout gives the button.
        if (!TextUtils.isEmpty(buttonText)) {
            btn_confirm.setText(buttonText);
        }
        // Empty content or an empty title hides its view, so the dialog shrinks rather than
        // showing a blank line.
        if (!TextUtils.isEmpty(content)) {
            txt_content.setText(content);
        } else {
            txt_content.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(title)) {
            txt_title.setText(title);
        } else {
            txt_title.setVisibility(View.GONE);
        }

        // A custom listener replaces the default dismiss, so it must dismiss the dialog itself if
        // that is wanted.
        if (btnListener != null) {
            btn_confirm.setOnClickListener(btnListener);
        } else {
            btn_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        }
    }

    public void setBtnOnclickListener(View.OnClickListener btnListener) {
        this.btnListener = btnListener;
    }

}
