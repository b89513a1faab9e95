// Stand-in for FlycoDialog (not served by any registry): only the members this app calls.
package com.flyco.dialog.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnClickL;

/** A plain message dialog with a cancel and a confirm button (left to right). */
public class NormalDialog extends Dialog {

    private final TextView contentView;
    private final Button leftButton;
    private final Button rightButton;
    private OnBtnClickL[] listeners = new OnBtnClickL[0];

    public NormalDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        contentView = new TextView(context);
        root.addView(contentView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        leftButton = new Button(context);
        leftButton.setText("取消");
        rightButton = new Button(context);
        rightButton.setText("确定");
        buttons.addView(leftButton);
        buttons.addView(rightButton);
        root.addView(buttons);
        setContentView(root);
        leftButton.setOnClickListener(v -> click(0));
        rightButton.setOnClickListener(v -> click(1));
    }

    private void click(int index) {
        if (index < listeners.length && listeners[index] != null) {
            listeners[index].onBtnClick();
        } else {
            dismiss();
        }
    }

    public NormalDialog content(String content) {
        contentView.setText(content);
        return this;
    }

    /** Listeners in button order: left (cancel), then right (confirm). */
    public void setOnBtnClickL(OnBtnClickL... onBtnClickLs) {
        listeners = onBtnClickLs == null ? new OnBtnClickL[0] : onBtnClickLs;
    }
}
