/*
 * Asks for a new group name, suggests the first unused name from a resource list, validates the
 * entry and hands creation to SelfStockOperationHelper. The constructor's order matters: existing
 * names are loaded before initViews, because generateDefaultName checks against them. On confirm,
 * the network, emptiness, illegal characters and duplicates are checked in that order, and the
 * first failure shows a tip and disables confirm. On the cancel paths the callback is told
 * onCancel and then cleared.
 */
package com.evtanix.android.component.stockgroup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.evtanix.android.selfstock.SelfStockOperationHelper;
import com.evtanix.android.selfstock.SelfStockServiceManager;
import com.evtanix.android.selfstock.database.data.GroupInfoModel;
import com.evtanix.lib.utils.PhoneUtils;
import com.evtanix.plat.android.R;

import java.util.List;

public class CreateGroupDialog extends HandleGroupDialog {

    public String defaultName; // 默认的名字
    public String[] defaultNames; // 默认的名字列表
    public Callback callback;

    public CreateGroupDialog(Context context, Callback callback) {
        super(context);
        this.callback = callback;
        loadExistingNames();
        initViews();
        showDialog();
        // Confirm starts enabled because the field falls back to the default name.
        setConfirmEnabled(true);
    }

    @Override
    public String getTitle() {
        return context.getString(R.string.creategroup_create_group);
    }

    @Override
    public void loadExistingNames() {
        defaultNames = context.getResources().getStringArray(R.array.stockgroup_mobile_default_name);
        List<BanKuaiModel> banKuaiModelList = StockGroupManager.getInstance().getModelList();
        if (banKuaiModelList != null) {
            for (BanKuaiModel model : banKuaiModelList) {
                existingNames.add(model.getName());
            }
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        defaultName = generateDefaultName();
        // groupName starts as the default, so confirming without typing creates a group with the
        // suggested name.
        groupName = defaultName;
        etGroupName.setHint(defaultName);
        updateCharCount(defaultName);
    }

    public final String generateDefaultName() {
        String result = "";
        for (String name : defaultNames) {
            // When existingNames is null no entry qualifies and the result stays empty. For
            // example, with defaults A, B and C and existing names A and C, B is returned.
            if (existingNames != null && !existingNames.contains(name)) {
                result = name;
                break;
            }
        }
        return result;
    }

    @Override
    public void onNameEmpty() {
        // Clearing the field restores the default name instead of leaving groupName blank, so
        // confirm is enabled again and the tip is hidden.
        groupName = defaultName;
        updateCharCount(groupName);
        setConfirmEnabled(true);
        tvTip.setVisibility(View.GONE);
    }

    @Override
    public void onCancel() {
        if (callback != null) {
            callback.onCancel();
            callback = null;
        }
        dismissDialog();
    }

    @Override
    public void onConfirm() {
        // Without a network the dialog closes and the callback hears onCancel, not onFailure.
        if (!PhoneUtils.isNetworkAvailable()) {
            new StockGroupToastDialog(context, 8).showToast();
            dismissDialog();
            if (callback != null) {
                callback.onCancel();
                callback = null;
            }
            return;
        }

        // trim is used only for this check, so a name with surrounding spaces is passed on
        // unchanged.
        if (TextUtils.isEmpty(groupName.trim())) {
            tvTip.setVisibility(View.VISIBLE);
            tvTip.setText(R.string.creategroup_group_name_empty);
            setConfirmEnabled(false);
            return;
        }

        if (hasIllegalChar(groupName)) {
            tvTip.setVisibility(View.VISIBLE);
            tvTip.setText(R.string.creategroup_group_name_contains_illegal_char);
            setConfirmEnabled(false);
            return;
        }

        // 重复创建分组
        if (isGroupNameExists(groupName)) {
            tvTip.setVisibility(View.VISIBLE);
            tvTip.setText(R.string.creategroup_group_name_repeated);
            setConfirmEnabled(false);
            return;
        }

        // The callback goes to addNewGroup, and the dialog closes without waiting for the result.
        SelfStockOperationHelper.getInstance().addNewGroup(groupName, callback);
        dismissDialog();
    }

    /**
     * Checks the controller's group list rather than existingNames. The comparison is exact and
     * case-sensitive, so "abc" and "ABC" count as different names.
     */
    public final boolean isGroupNameExists(String bankuaiName) {
        for (GroupInfoModel groupInfoModel : SelfStockServiceManager.INSTANCE.getController().getGroupList()) {
            if (groupInfoModel.getGroupName().equals(bankuaiName)) {
                return true;
            }
        }
        return false;
    }

    public interface Callback {

        void onCreated(BanKuaiModel model); // 创建成功的回调

        void onFailure(); // 创建失败回调

        void onCancel(); // 中途取消的回调
    }
}
