/*
 * Builds a single-select dialog that sits at the bottom of the screen at full width. start creates
 * a builder whose private constructor makes the Dialog and sets up its window. addOption,
 * setButtonColor and setTitle only record values. done() then inflates the layout, adds one row
 * per option in the order the options were added, and returns the same Dialog. Settings recorded
 * after done() take effect only if done() runs again, whereas hideCancelBtn has an effect only
 * after done().
 */
package com.torvotra.ui.common;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdatro.imaster.R;

import java.util.ArrayList;

public class DialogBuilder {
    private int type;
    private LayoutInflater inflater;
    private View contentView;
    private Button cancelButton; // 取消按钮
    private Dialog dialog;
    /**
     * "-1" means keep the layout's cancel text color. Any other value is passed to
     * Color.parseColor in done(), which throws for text it cannot read, such as "#12345".
     */
    private String buttonColor = "-1"; // 按钮颜色
    private ArrayList<OptionItem> optionItemList = new ArrayList<OptionItem>(); // 单选选项列表
    private String strTitle;// 标题

    public static int TYPE_SINGLE_SELECT;

    /**
     * type is not stored. Every builder produces the single-select dialog. Each call creates a
     * new builder.
     */
    public static DialogBuilder start(Context context, int type) {
        DialogBuilder builder = new DialogBuilder(context);
        return builder;
    }

    /**
     * 完成创建
     */
    public Dialog done() {
        doneSingleSelect();
        return dialog;
    }

    private void doneSingleSelect() {
        // Each call inflates a fresh view and replaces the dialog's content, so calling done()
        // twice does not duplicate the rows.
        contentView = inflater.inflate(R.layout.dialog_single_select, null);
        if (!TextUtils.isEmpty(strTitle)) {
            TextView titleTv = (TextView) contentView.findViewById(R.id.dialog_single_select_title_textView);
            titleTv.setText(strTitle);
            titleTv.setVisibility(View.VISIBLE);
        }
        cancelButton = (Button) contentView.findViewById(R.id.dialog_single_select_cancel_button);
        if (!"-1".equals(buttonColor)) {
            cancelButton.setTextColor(Color.parseColor(buttonColor));
        }
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });


        LinearLayout optionContainer = (LinearLayout) contentView.findViewById(R.id.dialog_single_select_options_container);
        for (final OptionItem item : optionItemList) {
            View itemView = inflater.inflate(R.layout.item_dialog_single_select, null);
            TextView titleTv = (TextView) itemView.findViewById(R.id.item_dialog_single_select_title_textView);
            ImageView tipImgv = (ImageView) itemView.findViewById(R.id.item_dialog_single_select_tip_imageView);
            // String.valueOf shows a null title as the text "null".
            titleTv.setText(String.valueOf(item.title));
            // A value of 0 means keep the layout's color, so 0 (fully transparent) cannot be
            // chosen as a color.
            if (item.titleTextColor != 0) {
                titleTv.setTextColor(item.titleTextColor);
            }
            tipImgv.setVisibility(item.tipNum > 0 ? View.VISIBLE : View.GONE);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The option's listener runs first and then the dialog closes; l must be
                    // non-null, or the click throws NullPointerException.
                    item.l.onClick(v);
                    dialog.cancel();
                }
            });
            optionContainer.addView(itemView);
            // The params are read after addView because the row was inflated without a parent, so
            // only then does it carry LinearLayout params supplied by the container; the 1-pixel
            // top margin separates the rows.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) itemView.getLayoutParams();
            params.setMargins(0, 1, 0, 0);
            itemView.setLayoutParams(params);
        }

        dialog.setContentView(contentView);
    }


    /**
     * 添加单选项
     */
    public DialogBuilder addOption(OptionItem itemOption) {
        optionItemList.add(itemOption);
        return this;
    }

    /**
     * 隐藏取消按钮
     */
    public DialogBuilder hideCancelBtn() {
        // cancelButton is assigned only in done(), so calling this before done() does nothing, and
        // the later inflate shows the button again.
        if (cancelButton != null) {
            cancelButton.setVisibility(View.GONE);
        }
        return this;
    }

    private DialogBuilder(Context context) {
        inflater = LayoutInflater.from(context);
        // Removing the decor padding and using MATCH_PARENT width lets the dialog span the full
        // screen width along the bottom edge.
        dialog = new Dialog(context, R.style.Button_Anim_Dialog);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams windowParams = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);
        windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        windowParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(windowParams);
    }

    /**
     * 单个选项数据类
     */
    public static class OptionItem {
        public String title;
        public int tipNum;// 大于0时显示提示图标，否则隐藏
        public View.OnClickListener l;
        public int titleTextColor;

        public OptionItem(String title, int tipNum, View.OnClickListener listener) {
            this.title = title;
            this.tipNum = tipNum;
            this.l = listener;
        }

        public OptionItem(String title, int titleTextColor, int tipNum, View.OnClickListener listener) {
            this.title = title;
            this.tipNum = tipNum;
            this.l = listener;
            this.titleTextColor = titleTextColor;
        }

        @Override
        public String toString() {
            return "title:" + title + ", tipNum:" + tipNum + ", l:" + l;
        }
    }

    /**
     * 设置按钮颜色
     */
    public DialogBuilder setButtonColor(String color) {
        buttonColor = color;
        return this;
    }

    /**
     * Unlike the other setters this returns nothing, so it cannot be chained; a null or empty
     * title leaves the title view as the layout defines it.
     */
    public void setTitle(String title) {
        strTitle = title;
    }

}
