/*
 * Centered dialog, created with a full-screen style, whose title, content text and two buttons
 * come from the binding of the privacy layout. Callers fill it through the setters, and each
 * button runs its listener, if any, with the button as the view and then dismisses the dialog.
 */
package com.obdatro.imaster.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;

import com.obdatro.basics.uikit.widget.SimpleCenterDialog;
import com.obdatro.imaster.R;
import com.obdatro.imaster.databinding.ImasterDialogPrivacyLayoutBinding;

/**
 * 带头部隐私图标内容的dialog
 */

public class PrivacyDialog extends SimpleCenterDialog<ImasterDialogPrivacyLayoutBinding> {


    public PrivacyDialog(Context context) {
        super(context, R.style.full_screen_dialog);
    }

    @Override
    public int getLayoutId() {
        return R.layout.imaster_dialog_privacy_layout;
    }

    @Override
    public void initView(View v) {

    }


    /**
     * A null or empty title keeps the layout's own text.
     */
    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            binding.tvTitle.setText(title);
        }
    }

    public void setContent(CharSequence content) {
        if(binding.tvContent!=null){
            binding.tvContent.setText(content);
            // LinkMovementMethod lets clickable spans inside the content respond to taps.
            binding.tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    public void setLeftButton(String text, final View.OnClickListener l) {
        if (!TextUtils.isEmpty(text)) {
            binding.btnLeft.setText(text);
        }
        // Registered even with a null listener or empty text, so a tap on the button dismisses the
        // dialog in every case.
        binding.btnLeft.setOnClickListener(view -> {
            if (l != null)
                l.onClick(binding.btnLeft);
            dismiss();
        });
    }

    /**
     * Same rules as setLeftButton: empty text keeps the layout's label, and a tap runs the
     * listener and then dismisses.
     */
    public void setRightButton(String text, final View.OnClickListener l) {
        if (!TextUtils.isEmpty(text)) {
            binding.btnRight.setText(text);
        }
        binding.btnRight.setOnClickListener(view -> {
            if (l != null) {
                l.onClick(binding.btnRight);
            }
            dismiss();
        });
    }

    @Override
    public void setOnDismissListener(final DialogInterface.OnDismissListener listener) {
        super.setOnDismissListener(listener);

    }
}
