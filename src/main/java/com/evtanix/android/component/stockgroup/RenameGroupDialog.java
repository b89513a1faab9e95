/*
 * Renames an existing group. The constructor loads the other groups' names, prefills the field
 * with the original name, shows the dialog and starts with confirm disabled. Confirm first
 * requires a network connection, then rejects an empty name, closes without a callback when the
 * name is unchanged, and otherwise checks for illegal characters before passing the new name to
 * Callback.onRenamed once.
 */
package com.evtanix.android.component.stockgroup;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import com.evtanix.lib.utils.PhoneUtils;
import com.evtanix.plat.android.R;

import java.util.List;

/**
 * 重命名组合弹框
 */
public class RenameGroupDialog extends HandleGroupDialog {

    /** 组合原名称 */
    public String originalName;

    /**
     * 已存在的组合名称
     */
    public SparseArray<String> nameArray;

    /**
     * 回调
     */
    public Callback callback;

    /**
     * pageObj is not used here.
     */
    public RenameGroupDialog(Context context, String pageObj, String originalBKName, SparseArray<String> bkNameArray,
            Callback callback) {
        super(context);

        this.originalName = originalBKName;
        this.groupName = originalBKName;
        this.nameArray = bkNameArray;
        this.callback = callback;
        // Names must be loaded before initViews, whose setText runs the watcher against
        // existingNames.
        loadExistingNames();
        initViews();
        showDialog();
        // The watcher pass during initViews ran before showDialog created the button, so confirm
        // is disabled explicitly here.
        setConfirmEnabled(false);
    }

    @Override
    public String getTitle() {
        return context.getString(R.string.creategroup_rename_group);
    }

    @Override
    public void onNameEmpty() {
        // Confirm stays enabled, so pressing it reaches the empty-name tip in onConfirm.
        groupName = "";
        updateCharCount(groupName);
        setConfirmEnabled(true);
        tvTip.setVisibility(View.GONE);
    }

    @Override
    public void initViews() {
        super.initViews();
        etGroupName.setText(originalName);
        Editable editable = etGroupName.getText();
        // Puts the cursor after the prefilled name.
        Selection.setSelection(editable, editable.length());
        updateCharCount(originalName);
    }

    @Override
    public void onCancel() {
        dismissDialog();
        // The callback is cleared on each closing path, so it can fire at most once.
        callback = null;
    }

    @Override
    public void onConfirm() {
        // When offline it shows a toast and closes without calling back.
        boolean hasNetConnection = PhoneUtils.isNetworkAvailable();
        if (!hasNetConnection) {
            // 未连接网络时给出提示并关闭弹框
            new StockGroupToastDialog(context, 8).showToast();
            dismissDialog();
            callback = null;
            return;
        }
        // 检测名称是否为空
        String name = groupName.trim();
        if (TextUtils.isEmpty(name)) {
            tvTip.setVisibility(View.VISIBLE);
            tvTip.setText(R.string.creategroup_group_name_empty);
            setConfirmEnabled(false);
        } else {
            // 名称有变化时检测非法字符并回调
            if (!originalName.equals(groupName)) {
                // 检查合法性
                if (hasIllegalChar(groupName)) {
                    // An illegal name keeps the dialog open with confirm disabled.
                    tvTip.setVisibility(View.VISIBLE);
                    tvTip.setText(R.string.creategroup_group_name_contains_illegal_char);
                    setConfirmEnabled(false);
                    return;
                } else {
                    // 只有名称合法才回调
                    if (callback != null) {
                        callback.onRenamed(groupName);
                        callback = null;
                    }
                }
            }
            // Also reached for an unchanged name, which closes the dialog without a callback.
            dismissDialog();
        }
    }

    @Override
    public void loadExistingNames() {
        int len = 0;
        // Uses the caller's SparseArray when it is non-empty, otherwise the StockGroupManager
        // list; originalName is skipped in both, so keeping the current name is not flagged as a
        // duplicate.
        if (nameArray != null && (len = nameArray.size()) > 0) {
            for (int i = 0; i < len; i++) {
                String name = nameArray.valueAt(i);
                if (!TextUtils.equals(originalName, name)) {
                    existingNames.add(name);
                }
            }
        } else {
            List<BanKuaiModel> existItems = StockGroupManager.getInstance().getModelList();
            if (existItems != null && !existItems.isEmpty()) {
                for (BanKuaiModel model : existItems) {
                    String name = model.getName();
                    if (!TextUtils.equals(originalName, name)) {
                        existingNames.add(name);
                    }
                }
            }
        }
    }

    /**
     * 重命名确认后的回调
     */
    public static interface Callback {

        /**
         * 重命名操作确认后调用此方法
         *
         * @param newName 新名称
         */
        void onRenamed(String newName);
    }
}
