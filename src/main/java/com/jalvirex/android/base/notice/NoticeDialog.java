package com.jalvirex.android.base.notice;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * 公告对话框: the notice's title over its scrollable content, closed with one button. Built in
 * code like UpdateDialog.
 */
public class NoticeDialog extends Dialog {
    private static final int TEXT_COLOR = 0xff333333;

    private TextView mTitle;

    private TextView mContent;

    public NoticeDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, metrics);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);

        mTitle = new TextView(context);
        mTitle.setTextColor(TEXT_COLOR);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTitle.setGravity(Gravity.CENTER);
        mTitle.setPadding(padding, padding, padding, padding);
        layout.addView(mTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        ScrollView scrollView = new ScrollView(context);
        mContent = new TextView(context);
        mContent.setTextColor(TEXT_COLOR);
        mContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mContent.setPadding(padding, 0, padding, padding);
        scrollView.addView(mContent, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (metrics.heightPixels * 0.5)));

        TextView confirm = new TextView(context);
        confirm.setText("确定");
        confirm.setTextColor(0xff009be7);
        confirm.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        confirm.setGravity(Gravity.CENTER);
        confirm.setPadding(padding, padding, padding, padding);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        layout.addView(confirm, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(layout, new ViewGroup.LayoutParams((int) (metrics.widthPixels * 0.9),
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Shows the notice's title at the top of the dialog. */
    @Override
    public void setTitle(CharSequence title) {
        mTitle.setText(title);
    }

    /** Shows the notice's text. */
    public void setContent(String content) {
        mContent.setText(content);
    }
}
