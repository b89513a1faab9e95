/*
 * A centered dialog sized to the screen width minus 80dp, showing a content text with an optional
 * title and up to two buttons. initView hides the title, left button and spacer, and each setter
 * reveals its element only when given non-empty text. Every button click runs the caller's
 * listener, then dismisses.
 */
package com.obdatro.imaster.basics.uikit.widget;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;

import com.obdatro.basics.uikit.R;
import com.obdatro.basics.uikit.databinding.ImasterSimpleCenterDialogBinding;
import com.obdatro.imaster.utils.DisplayUtils;
import com.obdatro.imaster.utils.ScreenUtils;

public class SimpleCenterDialog extends com.obdatro.basics.uikit.widget.SimpleCenterDialog<ImasterSimpleCenterDialogBinding> {

    public SimpleCenterDialog(Context context) {
        super(context, R.style.full_screen_dialog);
    }

    @Override
    public int getLayoutId() {
        return R.layout.imaster_simple_center_dialog;
    }

    @Override
    public void initView(View rootView) {
        binding.tvTitle.setVisibility(View.GONE);
        binding.btnLeft.setVisibility(View.GONE);
        binding.space.setVisibility(View.GONE);
        binding.btnLeft.setVisibility(View.GONE);
    }


    @Override
    protected void initWindow() {
        // Width only, with no call to super.initWindow(). If dip2px turns 80dp into 240px, a
        // 1080px-wide screen gives an 840px dialog.
        setWidth(ScreenUtils.getScreenWidth(getContext())-DisplayUtils.dip2px(getContext(),80));
    }

    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            binding.tvTitle.setText(title);
            binding.tvTitle.setVisibility(View.VISIBLE);
        }
    }

    public void setContent(CharSequence charSequence) {
        if (binding.tvContent != null) {
            binding.tvContent.setText(charSequence);
            // LinkMovementMethod makes ClickableSpans in the content respond to taps.
            binding.tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    public void setLeftButton(String text, View.OnClickListener listener) {
        if (!TextUtils.isEmpty(text)) {
            binding.btnLeft.setText(text);
            binding.btnLeft.setVisibility(View.VISIBLE);
            // The spacer appears only together with the left button, keeping the two buttons
            // apart.
            binding.space.setVisibility(View.VISIBLE);
        }
        // The click handler is set even when the text is empty, though the button then stays
        // hidden.
        binding.btnLeft.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(binding.btnLeft);
            }
            SimpleCenterDialog.this.dismiss();
        });
    }

    public void setRightButton(String text, View.OnClickListener listener) {
        // initView never hides the right button, so with empty text its visibility comes from the
        // layout.
        if (!TextUtils.isEmpty(text)) {
            binding.btnRight.setText(text);
            binding.btnRight.setVisibility(View.VISIBLE);
        }
        binding.btnRight.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(binding.btnRight);
            }
            // The dialog closes after the listener runs, and a null listener simply closes it.
            SimpleCenterDialog.this.dismiss();
        });
    }

}
