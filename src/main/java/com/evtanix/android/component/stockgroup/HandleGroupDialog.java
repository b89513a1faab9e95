/*
 * Builds and runs a one-field group-name dialog. initViews inflates and themes the content and
 * registers this object as the text watcher, showDialog wraps that view in a dialog with cancel
 * and confirm buttons, and show displays it. Every edit is trimmed and routed either to the
 * subclass's onNameEmpty or to onNameChanged, which checks display width and duplicates against
 * existingNames and turns the confirm button on or off. Subclasses supply the title, the existing
 * names and the empty, confirm and cancel handling. The expected order is loadExistingNames,
 * initViews, showDialog, then show.
 */
package com.evtanix.android.component.stockgroup;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.android.dialogmanager.api.IDialog;
import com.evtanix.android.dialogmanager.support.SimpleDialogBuilder;
import com.evtanix.android.dialogmanager.support.actions.WitchButton;
import com.evtanix.android.dialogmanager.support.ui.DialogActionButton;
import com.evtanix.android.dialogmanager.util.HXDialogHelper;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.view.inputmethod.KeyBoardUtil;
import com.evtanix.lib.utils.StringUtils;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * 创建或修改组合名称弹框的公共基类
 */
public abstract class HandleGroupDialog implements TextWatcher {

    public Context context;

    /**
     * Set by initViews; showDialog passes it as the custom view, so initViews must run first.
     */
    public View dialogView;

    /**
     * Not focusable until the dialog's show listener runs.
     */
    public EditText etGroupName;

    /** 组合名称 */
    public String groupName;

    /**
     * 已经存在的组合名称集合
     */
    public Set<String> existingNames = new HashSet<>();

    public TextView tvCharacterNumber;

    public TextView tvTip;

    /**
     * Null until showDialog builds it and again after dismissDialog; show and dismissDialog both
     * check for null.
     */
    public IDialog dialog;

    /**
     * May be null; setConfirmEnabled skips styling when it is.
     */
    public DialogActionButton confirmButton;

    public HandleGroupDialog(Context context) {
        this.context = context;
    }

    /**
     * 弹框标题
     *
     * @return 标题
     */
    public abstract String getTitle();

    /**
     * 初始化已有组合名称，用于判断输入的名称是否重复
     */
    public abstract void loadExistingNames();

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Whitespace-only text counts as empty, and onNameChanged gets the trimmed string, so "  ab "
     * is checked as "ab".
     */
    @Override
    public void afterTextChanged(Editable s) {
        String name = s.toString().trim();
        if (name.length() == 0) {
            onNameEmpty();
        } else {
            onNameChanged(name);
        }
    }

    /**
     * 名称被清空时调用
     */
    public abstract void onNameEmpty();

    /**
     * 点击确定
     */
    public abstract void onConfirm();

    /**
     * 点击取消
     */
    public abstract void onCancel();

    /**
     * 检测是否包含非法字符
     *
     * @return true 表示包含非法字符
     */
    public boolean hasIllegalChar(String bkName) {
        // Blank input returns false; otherwise the loop checks the untrimmed string one UTF-16
        // unit at a time.
        if (!TextUtils.isEmpty(bkName.trim())) {
            int len = bkName.length();
            for (int i = 0; i < len; i++) {
                String str = bkName.substring(i, i + 1);
                if (!str.matches("^[a-zA-Z0-9\\u4e00-\\u9fa5]+$")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Measured in width units from getNameWidth, not characters: at most 12 narrow or 6 wide ones.
     */
    public static final int MAX_NAME_LENGTH = 12;

    public View createContentView() {
        View view = LayoutInflater.from(context).inflate(
                R.layout.stockgroup_handle_group, null);
        return view;
    }


    /**
     * Inflates the content, applies themed background and colours, then attaches the watcher.
     */
    public void initViews() {
        dialogView = createContentView();
        RelativeLayout rlGroupName = (RelativeLayout) dialogView.findViewById(R.id.rl_group_name);
        int bkDrawable = ThemeManager.getDrawableRes(context,
                R.drawable.handle_group_dialog_et_group_name_bg);
        rlGroupName.setBackgroundResource(bkDrawable);
        etGroupName = (EditText) dialogView.findViewById(R.id.et_group_name);
        tvTip = (TextView) dialogView.findViewById(R.id.tv_tip);
        tvCharacterNumber = (TextView) dialogView.findViewById(R.id.tv_character_number);
        dialogView.findViewById(R.id.iv_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etGroupName.setText("");
                tvTip.setVisibility(View.GONE);
            }
        });

        tvTip.setVisibility(View.GONE);
        bkDrawable = ThemeManager.getColor(context,
                R.color.create_group_tv_tip_text_color);
        tvTip.setTextColor(bkDrawable);
        bkDrawable = ThemeManager.getColor(context,
                R.color.create_group_et_bk_name_hint_text_color);
        etGroupName.setHintTextColor(bkDrawable);
        bkDrawable = ThemeManager.getColor(context,
                R.color.create_group_et_bk_name_text_color);
        etGroupName.setTextColor(bkDrawable);
        // Attached after setup, so any later setText, including the subclass's prefill, runs
        // afterTextChanged.
        etGroupName.addTextChangedListener(this);
        // Kept unfocusable here; the show listener in showDialog enables focus and opens the
        // keyboard once the dialog is visible.
        etGroupName.setFocusable(false);
    }

    public void showDialog() {
        dialog = HXDialogHelper.getSimpleDialogBuilder()
                .setTitle(getTitle())
                .setCustomView(dialogView)
                .addNeutralButton(context.getString(R.string.creategroup_cancel), (v, dlg) -> {
                    onCancel();
                })
                .addOptionalButton(context.getString(R.string.creategroup_confirm), (v, dlg) -> {
                    onConfirm();

                }).build(context);
        // Looked up only after build.
        confirmButton = SimpleDialogBuilder.findButton(dialog, WitchButton.POSITIVE);
        dialog.addShowListener((dlg, show) -> {
            // The window keeps SOFT_INPUT_ADJUST_NOTHING while the dialog is up; the dismiss
            // listener resets it to SOFT_INPUT_STATE_UNSPECIFIED.
            KeyBoardUtil.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
            etGroupName.setFocusable(true);
            etGroupName.setFocusableInTouchMode(true);
            etGroupName.requestFocus();
            // 弹出输入法
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            inputMethodManager.toggleSoftInputFromWindow(etGroupName.getWindowToken(), 0,
                    InputMethodManager.SHOW_FORCED);
        });
        dialog.addDismissListener(dlg -> {
            // 隐藏输入法
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(etGroupName.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            KeyBoardUtil.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED);
        });
        dialog.setAnimated(false);
    }

    /**
     * Does nothing before showDialog has built the dialog, while it is already showing, or when
     * HqCoreUtils reports the top activity finishing.
     */
    public void show() {
        // 如果当前页面关闭了，就不再显示这个对话框
        if (!HqCoreUtils.isTopActivityFinishing()) {
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    /**
     * 输入的组合名称变换后
     *
     * @param groupName 新组合名称
     */
    public final void onNameChanged(String groupName) {
        // The count updates first, so it also reflects input that is then rejected.
        updateCharCount(groupName);

        // Length is checked before duplicates, so an over-long name shows only the length tip.
        if (hasNameLengthValid(groupName)) {
            // Exact, case-sensitive match against the trimmed input.
            if (existingNames.contains(groupName)) {
                tvTip.setVisibility(View.VISIBLE);
                tvTip.setText(R.string.creategroup_group_name_repeated);
                setConfirmEnabled(false);
            } else {
                tvTip.setVisibility(View.GONE);
                // groupName changes only on this branch; a rejected entry leaves the last accepted
                // name in place while confirm is disabled.
                this.groupName = groupName;
                setConfirmEnabled(true);
            }
        } else {
            tvTip.setVisibility(View.VISIBLE);
            tvTip.setText(R.string.creategroup_group_name_too_long);
            setConfirmEnabled(false);
        }
    }

    /**
     * 判断组合名称长度是否不超过上限
     */
    public boolean hasNameLengthValid(String groupName) {
        int nameWidth = getNameWidth(groupName);
        if (nameWidth <= MAX_NAME_LENGTH) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取组合名称被格式化后的长度
     */
    public final int getNameWidth(String groupName) {
        // Null or empty gives 0; otherwise each UTF-16 unit adds 2 if StringUtils.isWideChar
        // reports it wide, else 1. For example, two wide units and three narrow ones give 2*2+3 =
        // 7.
        int len = 0;
        if (TextUtils.isEmpty(groupName)) {
            return len;
        } else {
            int count = groupName.length();
            for (int i = 0; i < count; i++) {
                String str = groupName.substring(i, i + 1);
                if (StringUtils.isWideChar(str)) {
                    len += 2;
                } else {
                    len += 1;
                }
            }
        }
        return len;
    }

    /**
     * Acts only while the dialog is showing; it then drops the dialog and clears and nulls
     * existingNames.
     */
    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
            if (existingNames != null) {
                existingNames.clear();
                existingNames = null;
            }
        }
    }

    /**
     * 设置确认按钮的可用状态
     */
    public void setConfirmEnabled(boolean clickable) {
        // Only text colour and clickability change; the button stays visible.
        if (confirmButton != null) {
            int color = clickable ? ThemeManager.getColor(context,
                    R.color.create_group_tv_tip_text_color) : ThemeManager.getColor(context,
                    R.color.create_group_btn_confirm_text_disabled_color);
            confirmButton.setTextColor(color);
            confirmButton.setClickable(clickable);
        }
    }

    /**
     * 更新已经使用的字符数量字段，超过上限时改变文字颜色
     *
     * @param groupName 新组合名称
     */
    public void updateCharCount(String groupName) {
        int count = getNameWidth(groupName);
        tvCharacterNumber.setText(count + "/" + MAX_NAME_LENGTH);
        // The colour changes only above the limit: "13/12" is highlighted, while "12/12" keeps the
        // normal colour.
        if (count > MAX_NAME_LENGTH) {
            tvCharacterNumber.setTextColor(
                    ThemeManager.getColor(context, R.color.hx_base_text_light_color));
        } else {
            tvCharacterNumber.setTextColor(ThemeManager.getColor(context,
                    R.color.create_group_tv_char_number_text_normal_color));
        }
    }

}
