package com.evtanix.lib.hxui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Short tip shown in a dark rounded box: a message, with a spinner above it for the loading type.
 * Built with {@link Builder}: a(CharSequence) sets the message, a(int) the icon type, a() creates.
 */
public class HXUITipDialog extends Dialog {

    /** Message only. */
    public static final int ICON_TYPE_NOTHING = 0;
    /** Spinner and message. */
    public static final int ICON_TYPE_LOADING = 1;

    public HXUITipDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
    }

    public static class Builder {
        private final Context context;
        private CharSequence tipWord;
        private int iconType = ICON_TYPE_NOTHING;

        public Builder(Context context) {
            this.context = context;
        }

        /** The message. */
        public Builder a(CharSequence tipWord) {
            this.tipWord = tipWord;
            return this;
        }

        /** The icon type: {@link #ICON_TYPE_NOTHING} or {@link #ICON_TYPE_LOADING}. */
        public Builder a(int iconType) {
            this.iconType = iconType;
            return this;
        }

        /** Creates the dialog (not shown). */
        public HXUITipDialog a() {
            HXUITipDialog dialog = new HXUITipDialog(context);
            float density = context.getResources().getDisplayMetrics().density;
            int pad = Math.round(16 * density);
            LinearLayout content = new LinearLayout(context);
            content.setOrientation(LinearLayout.VERTICAL);
            content.setGravity(Gravity.CENTER);
            content.setPadding(pad, pad, pad, pad);
            content.setMinimumWidth(Math.round(120 * density));
            GradientDrawable background = new GradientDrawable();
            background.setColor(0xCC000000);
            background.setCornerRadius(8 * density);
            content.setBackground(background);
            if (iconType == ICON_TYPE_LOADING) {
                content.addView(new ProgressBar(context));
            }
            if (!TextUtils.isEmpty(tipWord)) {
                TextView text = new TextView(context);
                text.setTextColor(Color.WHITE);
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                text.setGravity(Gravity.CENTER);
                text.setText(tipWord);
                content.addView(text);
            }
            dialog.setContentView(content);
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            return dialog;
        }
    }
}
