/*
 * A centered dialog with a title and a content text whose links can be tapped. Its left button
 * only dismisses, and callers supply the right button's action through setRightButton.
 */
package com.torvotra.ui.mine;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.obdatro.basics.uikit.widget.SimpleCenterDialogV2;
import com.obdatro.imaster.R;

public class RejectDialog extends SimpleCenterDialogV2 {

    private TextView tvTitle;
    private TextView tvContent;
    private TextView btnLeft;
    private TextView btnRight;

    public RejectDialog(Context context) {
        super(context,R.style.normal_dialog_style);
    }

    @Override
    public int getLayoutId() {
        return R.layout.imaster_dialog_reject_layout;
    }

    @Override
    public void initView(View v) {
        tvTitle=v.findViewById(R.id.tv_title);
        tvContent=v.findViewById(R.id.tv_content);
        btnLeft=v.findViewById(R.id.btn_left);
        btnRight=v.findViewById(R.id.btn_right);
        btnLeft.setOnClickListener(v1 -> {
            dismiss();
        });
    }

    @Override
    public void setMaxHeight(int maxHeight) {

    }

    public void setContent(CharSequence content){
        // tvContent is assigned in initView, so before that this call does nothing.
        // LinkMovementMethod makes clickable spans such as URLs in the content respond to taps.
        if (tvContent != null) {
            tvContent.setText(content);
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Relies on initView having run, since btnRight is used without a null check. Blank text keeps
     * the layout's label, and the caller's listener, if any, runs before the dialog dismisses.
     */
    public void setRightButton(String text, View.OnClickListener clickListener) {
        if (!TextUtils.isEmpty(text)) {
            btnRight.setText(text);
        }
        btnRight.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onClick(btnRight);
            }
            dismiss();
        });
    }

    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        super.setOnDismissListener(listener);
    }
}
