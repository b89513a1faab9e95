/*
 * Builds and drives a bottom sheet in which the user picks which stock groups one stock belongs
 * to. loadGroups copies the group models from StockGroupManager into groupList. showDialog
 * inflates the layout and fills numbered ViewStub slots with one toggle item per group, plus an
 * optional add icon. showDialogIfNeeded later puts the sheet on screen. Each item's tick is
 * mirrored into checkedStates, keyed by group sn. On completion, getChangedStates compares those
 * ticks with the stock's current membership, and the differences are passed to
 * batchUpdateStockGroups. When the self-stock group (sn 34) is among the changes, the instance
 * also registers itself as a SelfStockChangeListener so that selfStockChange can report the
 * result.
 */
package com.evtanix.android.component.stockgroup;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtanix.android.selfstock.SelfStockHelper;
import com.evtanix.android.selfstock.SelfStockOperationHelper;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.base.constant.HQSPConfig;
import com.evtanix.hangqing.ui.widget.diglogplus.DefaultHolder;
import com.evtanix.hangqing.ui.widget.diglogplus.DialogPlus;
import com.evtanix.hangqing.ui.widget.diglogplus.OnBackPressListener;
import com.evtanix.lib.database.model.StockInfo;
import com.evtanix.lib.utils.PhoneUtils;
import com.evtanix.middleware.database.SelfStockChangeListener;
import com.evtanix.plat.android.R;
import com.evtanix.selfstock.service.ISelfStockOperation;
import com.evtanix.util.HqCoreUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 *  编辑所属板块对话框
 */

public class EditItsGroupDialog implements SelfStockChangeListener {
    /** 主线程的Handler */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    /** 对话框 */
    public DialogPlus dialog;
    /** 提示语的布局 */
    public View tipView;
    /** 提示语 */
    public TextView tipText;
    /** 完成按钮 */
    public Button completeButton;
    /** 上下文 */
    public Context context;
    /** 选中状态 */
    public SparseBooleanArray checkedStates = new SparseBooleanArray();
    /** 需要编辑的股票的信息 */
    public EQBasicStockInfo stockInfo;
    /** 当前分组发生变化时的监听器 */
    public ISelfStockOperation.OnAddOrRemoveWithCurrentGroupListener onAddOrRemoveListener;
    /** 个股编辑完成的回调 */
    public ISelfStockOperation.OnUpdateStockListener onUpdateStockListener;
    /** 分组更新完成后的回调 */
    public ISelfStockOperation.UpdateStockCallBack updateStockCallBack;
    /** 编辑所属板块Dialog的监听器 */
    public ISelfStockOperation.EditItsGroupDialogListener editItsGroupListener;
    /** 数据源 */
    public List<BanKuaiModel> groupList = new ArrayList<>();
    /** 是否是第一次展示 */
    public boolean isFirstShow = true;
    /** 是否有用户操作 */
    public boolean hasUserChanged;

    /**
     * Leaves context and stockInfo null, so both must be assigned before showDialog or
     * onCompleteClick runs, since those read them directly.
     */
    public EditItsGroupDialog() {
    }

    /**
     *  构造函数
     * @param context 上下文
     * @param stockInfo 需要编辑的股票的信息
     * @param onAddOrRemoveWithCurrentGroupListener 当前分组发生变化时的监听器
     * @param onUpdateStockListener 个股编辑完成的回调
     */
    public EditItsGroupDialog(Context context, EQBasicStockInfo stockInfo,
            ISelfStockOperation.OnAddOrRemoveWithCurrentGroupListener onAddOrRemoveWithCurrentGroupListener,
            ISelfStockOperation.OnUpdateStockListener onUpdateStockListener) {
        this.context = context;
        this.stockInfo = stockInfo;
        onAddOrRemoveListener = onAddOrRemoveWithCurrentGroupListener;
        this.onUpdateStockListener = onUpdateStockListener;
        // Only builds the dialog; nothing appears until showDialogIfNeeded is called. loadGroups
        // must run first because addGroupViews reads groupList to decide how many slots to fill.
        loadGroups();
        showDialog();
    }

    /**
     * 加载数据源
     */
    public void loadGroups() {
        // hideTipAndClearList sets groupList to null, so a reload after a dismiss recreates the
        // list here.
        if (groupList == null) {
            groupList = new ArrayList<>();
        } else {
            groupList.clear();
        }
        // Rebuilt from scratch on every call, so a group created since the last build gets its own
        // slot on reload.
        List<BanKuaiModel> stockGroups = StockGroupManager.getInstance().getModelList();
        if (stockGroups != null) {
            int datasize = stockGroups.size();
            if (datasize > 0) {
                for (int i = 0; i < datasize; i++) {
                    BanKuaiModel bkModel = stockGroups.get(i);
                    if (bkModel != null) {
                        // The self-stock group gets a copy whose stock list is rebuilt from
                        // SelfStockHelper, so membership checks for it use that list rather than
                        // the stored model's list.
                        if (bkModel.isSelfStockSn()) {
                            ArrayList<EQBasicStockInfo> stockList = new ArrayList<>();
                            Vector<StockInfo> selfStocks = SelfStockHelper.getSelfStocks();
                            if (selfStocks != null) {
                                int size = selfStocks.size();
                                if (datasize > 0) {
                                    for (int j = 0; j < size; j++) {
                                        EQBasicStockInfo eqBasicStockInfo =
                                                new EQBasicStockInfo();
                                        StockInfo stockInfo = selfStocks.get(j);
                                        // A null entry still adds an empty EQBasicStockInfo, so
                                        // the list length always equals the self-stock vector
                                        // size.
                                        if(stockInfo != null) {
                                            eqBasicStockInfo.mStockName = stockInfo.name;
                                            eqBasicStockInfo.mStockCode = stockInfo.code;
                                            // The numeric market is stored as its decimal string,
                                            // for example 17 becomes "17".
                                            eqBasicStockInfo.mMarket = stockInfo.market + "";
                                        }
                                        stockList.add(eqBasicStockInfo);
                                    }
                                }
                            }
                            // setStockList is applied to the clone, not to the model object kept
                            // by StockGroupManager.
                            BanKuaiModel selfStockModel = bkModel.clone();
                            selfStockModel.setStockList(stockList);
                            groupList.add(selfStockModel);
                        } else if(!bkModel.isSnThirtyThree()){
                            groupList.add(bkModel.clone());
                        }
                    }
                }
            }
        }
    }

    /**
     * 创建对话框
     *
     */
    public void showDialog() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.stockgroup_edit_its_group, null);
        tipView = contentView.findViewById(R.id.ll_tip);
        tipView.setBackgroundResource(ThemeManager.getDrawableRes(context,
                R.drawable.stockgroup_edit_its_group_tip_popup_window_bg));
        tipText = (TextView) contentView.findViewById(R.id.tv_tip);
        contentView.findViewById(R.id.ll_content).setBackgroundColor(
                ThemeManager.getColor(context, R.color.stockgroup_edit_its_group_bg_color));
        DefaultHolder holder = new DefaultHolder(contentView);
        // setCancelable(false) plus the back-press hook routes Back through dismiss(), so it gets
        // the same cleanup and callback as the close icon.
        dialog = DialogPlus.newDialog(context)
                .setBackgroundColorResId(R.color.hx_hangqing_transparent)
                .setContentHolder(holder)
                .setCancelable(false)
                .setOnBackPressListener(new OnBackPressListener() {
                    @Override public void onBackPressed(DialogPlus dialogPlus) {
                        dismiss();
                    }
                })
                .setInAnimation(isFirstShow ? R.anim.slide_in_from_bottom_with_short_duration
                        : R.anim.slide_in_from_bottom_with_medium_duration)
                .setOutAnimation(R.anim.slide_out_to_bottom_with_short_duration)
                .create();
        // Header first, then group slots; both need the freshly inflated contentView, and
        // addGroupViews needs groupList already loaded.
        initHeaderViews(contentView);
        addGroupViews(contentView);
    }

    /**
     *  关闭对话框，隐藏提示语并清理数据源
     */
    public void dismissAndReset() {
        // dismissImmediately skips the out animation. Unlike dismiss(), this keeps checkedStates
        // and does not call onGroupCancelled, so ticks survive into the reloadDialog that follows
        // the create-group flow.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismissImmediately();
            dialog = null;
        }
        hideTipAndClearList();
    }

    /**
     * 判断是否是主线程
     */
    public boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

    /**
     *  判断对话框是否正在展示
     */
    public boolean isDialogShowing() {
        return (dialog != null && dialog.isShowing());
    }

    /**
     * 点击完成按钮时的处理
     */
    public void onCompleteClick() {
        // The click listener is restored only when showDialog rebuilds the header, so a second tap
        // before that does nothing.
        completeButton.setOnClickListener(null);// 防止重复点击
        // Offline: show toast type 8 and close without sending any change.
        if (!PhoneUtils.isNetworkConnected()) {
            new StockGroupToastDialog(context, 8).showToast();
            dismiss();
            return;
        }
        final SparseBooleanArray changedStates = getChangedStates();
        if (changedStates != null && changedStates.size() > 0) {
            // Group sn 34 is the self-stock group; its presence in the changes decides whether the
            // result is reported by selfStockChange.
            int selfStockSnIndex = changedStates.indexOfKey(34);
            // When sn 34 is among the changes, the toast and onUpdateStock are left to
            // selfStockChange instead of this callback, unless the sync fails.
            final boolean shouldWaitForUpdateSelfStock = (selfStockSnIndex >= 0);
            // Splits the changes by their new state. For example, {5:false, 7:true} gives addSns
            // [7] and delSns [5].
            List<Integer> addSns = new ArrayList<>();
            List<Integer> delSns = new ArrayList<>();
            int checkSize = changedStates.size();
            for (int i = 0; i < checkSize; ++i) {
                int sn = changedStates.keyAt(i);
                if (changedStates.get(sn)) {
                    addSns.add(sn);
                } else {
                    delSns.add(sn);
                }
            }

            if ((addSns.size() > 0 || delSns.size() > 0)) {
                if (shouldWaitForUpdateSelfStock) {
                    // Registered before the request starts, so the listener is already in place
                    // when the resulting self-stock change is reported.
                    SelfStockHelper.addListener(this);
                }
                SelfStockOperationHelper.getInstance().batchUpdateStockGroups(stockInfo, addSns, delSns, new CloudSyncCallBack() {

                    // Reads the final local changedStates rather than checkedStates or groupList,
                    // which the dismiss() call at the end of onCompleteClick clears.
                    @Override public void onSyncFinished(boolean success) {
                        BanKuaiModel current = StockGroupManager.getInstance().getCurrentModel();
                        // The current group is refreshed here only when it is not sn 34, because
                        // selfStockChange handles that case. The listener is set to null so it
                        // fires at most once.
                        if (onAddOrRemoveListener != null && current != null && current.getSn() != 34) {
                            int currentSn = current.getSn();
                            if (changedStates.indexOfKey(currentSn) >= 0) {
                                onAddOrRemoveListener.onCurrentGroupChanged();
                                onAddOrRemoveListener = null;
                            }
                        }
                        // On failure the wait for selfStockChange is abandoned: the listener is
                        // removed, and the toast and update callback are handled below instead.
                        if (shouldWaitForUpdateSelfStock && !success) {
                            SelfStockHelper.removeListener(EditItsGroupDialog.this);
                        }
                        if (!shouldWaitForUpdateSelfStock || !success) {
                            // Toast type 3 on success, 4 on failure.
                            int type = success ? 3 : 4;
                            new StockGroupToastDialog(context, type).showToast();
                            if (onUpdateStockListener != null) {
                                onUpdateStockListener.onUpdateStock();
                                onUpdateStockListener = null;
                            }
                        }
                        //通知分组更新完成
                        if (updateStockCallBack != null) {
                            // Runs whether the sync succeeded or not, and on the sn 34 path too.
                            // Setting the field to null makes it fire once.
                            updateStockCallBack.onFinish();
                            updateStockCallBack = null;
                        }
                    }
                });
            }
        }
        // Closes immediately after starting the request, without waiting for onSyncFinished. It
        // also runs when nothing changed, in which case no toast is shown.
        dismiss();
    }

    /**
     * 更新提示语的显示
     */
    public void updateTipVisibility() {
        // The preference defaults to true. This method only ever shows the tip; hiding happens in
        // hideTipAndClearList.
        if (HQSPConfig.getBoolean("sp_name_edit_its_group_is_tip_show",
                "sp_key_edit_its_group_is_tip_show", true)) {
            // The wording differs when there is at most one group.
            int stringId = (groupList != null && groupList.size() > 1) ?
                    R.string.stockgroup_edit_its_group_tv_tip_text :
                    R.string.stockgroup_edit_its_group_tv_tip_text_group_size_1;
            tipText.setText(stringId);
            tipView.setVisibility(View.VISIBLE);
        }
    }

    /**
     *  隐藏提示语，清理List
     */
    public void hideTipAndClearList() {
        // Written only while the flag is still true. It stores false once the user has toggled an
        // item or tapped the add icon, and nothing here sets it back to true.
        if (HQSPConfig.getBoolean("sp_name_edit_its_group_is_tip_show",
                "sp_key_edit_its_group_is_tip_show",
                true)) {
            HQSPConfig.saveBoolean("sp_name_edit_its_group_is_tip_show",
                    "sp_key_edit_its_group_is_tip_show",
                    !hasUserChanged);
        }

        // tipView is null until showDialog has run at least once.
        if (tipView != null) {
            if (tipView.getVisibility() != View.GONE) {
                tipView.setVisibility(View.GONE);
            }
        }
        // Until loadGroups runs again, getChangedStates returns null and addGroupViews places only
        // the add icon.
        if (groupList != null) {
            groupList.clear();
            groupList = null;
        }
    }

    /**
     * 弹出对话框的Window
     */
    public void showDialogIfNeeded() {
        // Skips when the top activity is finishing, when the dialog is already showing, or when it
        // is null. It is null after any dismiss, and then needs reloadDialog.
        if (HqCoreUtils.isTopActivityFinishing()
                || dialog == null
                || dialog.isShowing()) {
            return;
        }
        // DialogPlus is shown on the main thread; calls from other threads are posted to
        // mainHandler.
        if (isMainThread()) {
            showDialogNow();
        } else {
            mainHandler.post(new Runnable() {
                @Override public void run() {
                    showDialogNow();
                }
            });
        }
    }

    /**
     * 展示创建新板块的对话框
     *
     */
    public void showCreateGroupDialog() {
        // Every outcome rebuilds the dialog, because the add icon's click has already closed it
        // with dismissAndReset. onCreated pre-ticks the new group's sn, so it appears checked and
        // completing will add the stock to it.
        new CreateGroupDialog(context, new CreateGroupDialog.Callback() {

            @Override public void onCreated(BanKuaiModel model) {
                int sn = model.getSn();
                checkedStates.put(sn, true);
                reloadDialog();
            }

            @Override public void onCancel() {
                reloadDialog();
            }

            @Override public void onFailure() {
                reloadDialog();
            }
        }).show();
    }

    /**
     * 弹出对话框的Window
     */
    public void showDialogNow() {
        // Assumes dialog is non-null; showDialogIfNeeded checks that before calling.
        dialog.show();
        updateTipVisibility();
        if(editItsGroupListener != null) {
            editItsGroupListener.onGroupSelected();
        }
    }

    /**
     * 自选股变化的回调：判断是加还是删自选股
     *
     */
    @Override public void selfStockChange(boolean isAdd, StockInfo stockInfo) {
        // Deregistration is posted to the main looper instead of being done inside this
        // notification.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override public void run() {
                SelfStockHelper.removeListener(EditItsGroupDialog.this);
            }
        });
        //更新model当中的内容
        BanKuaiModel selfStockModel = StockGroupManager.getInstance().findModelBySn(34);
        if (selfStockModel != null) {
            if (isAdd) {
                selfStockModel.addStock(this.stockInfo);
            } else {
                selfStockModel.removeStock(this.stockInfo);
            }
        }
        //弹出toast（如果当前的分组是自选，则通知外部去刷新列表）
        BanKuaiModel current = StockGroupManager.getInstance().getCurrentModel();
        // The success toast appears only when a current group exists. The list refresh is
        // requested only when that current group is the self-stock group.
        if (current != null) {
            if (onAddOrRemoveListener != null && current.isSelfStockSn()) {
                onAddOrRemoveListener.onCurrentGroupChanged();
                onAddOrRemoveListener = null;
            }
            new StockGroupToastDialog(context, 3).showToast();
        }
        // Set to null after the call, so onSyncFinished cannot fire it a second time.
        if (onUpdateStockListener != null) {
            onUpdateStockListener.onUpdateStock();
            onUpdateStockListener = null;
        }
    }

    /**
     * Left empty; this dialog reacts only to selfStockChange.
     */
    @Override public void syncSelfStockSuccess() {

    }

    /**
     * Fired once from onSyncFinished and then cleared. It is never reached when nothing changed or
     * when the device was offline.
     */
    public void setUpdateStockCallBack(ISelfStockOperation.UpdateStockCallBack callBack) {
        this.updateStockCallBack = callBack;
    }

    /**
     * 初始化头部的控件
     * @param contentView 对话框的布局
     */
    public void initHeaderViews(View contentView) {
        TextView stockNameCode = (TextView) contentView.findViewById(R.id.tv_stock_name_code);
        // stockInfo must be non-null here; the header shows name and code separated by one space.
        stockNameCode.setText(stockInfo.mStockName + " " + stockInfo.mStockCode);
        stockNameCode.setTextColor(ThemeManager.getColor(context, R.color.stockgroup_edit_its_group_tv_bk_name_text_normal_color));

        ImageView close = (ImageView) contentView.findViewById(R.id.iv_close);
        close.setImageResource(ThemeManager.getDrawableRes(context, R.drawable.stockgroup_edit_its_group_close));
        close.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                dismiss();
            }
        });

        contentView.findViewById(R.id.view_divide_line).setBackgroundColor(ThemeManager
                .getColor(context, R.color.stockgroup_edit_its_group_divide_line_color));

        // Reassigned on every rebuild, which also restores the click listener removed by
        // onCompleteClick.
        completeButton = (Button) contentView.findViewById(R.id.btn_complete);
        completeButton.setBackgroundResource(ThemeManager.getDrawableRes(context,
                R.drawable.stockgroup_edit_its_group_btn_complete_bg));
        completeButton.setTextColor(
                ThemeManager.getColor(context, R.color.stockgroup_edit_its_group_btn_complete_text_normal_color));
        completeButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                onCompleteClick();
            }
        });
    }

    /**
     * 添加group grid view
     * @param contentView 所有group的grid view的布局
     */
    public void addGroupViews(View contentView) {
        // i always equals index, so group n goes into stub vs_group_n. A null model leaves its
        // stub uninflated but still uses up that slot.
        int i = -1;
        if (groupList != null) {
            int size = groupList.size();
            for (int index = 0 ; index < size ; index++) {
                i++;
                BanKuaiModel bkModel = groupList.get(i);
                if(bkModel != null) {
                    //设置数据的选中状态（当前所属的分组要置为选中状态）
                    boolean defaultCheckedState = StockGroupManager.isStockInModel(stockInfo, bkModel);
                    int sn = bkModel.getSn();
                    // A saved tick overrides current membership. This keeps the user's choices
                    // across reloadDialog and shows a just-created group as checked.
                    if (checkedStates.indexOfKey(sn) >= 0) {
                        defaultCheckedState = checkedStates.get(sn);
                    }
                    addGroupItem(contentView, i, bkModel, defaultCheckedState);
                }
            }
        }
        //位置未满时，在最后添加“添加”图标
        ++i;
        // After the loop, i equals the group count. For example, 5 groups put the add icon in slot
        // 5, while 9 or more leave no add icon. With groupList null, i becomes 0 and only the add
        // icon is placed.
        if(i < 9) {
            addAddItem(contentView, i);
        }
    }

    /**
     * 添加“添加“图标
     * @param contentView 总布局
     * @param i 当前是第几个group
     */
    public void addAddItem(View contentView, int i) {
        // The stub is found by the resource name vs_group_<i>, so the layout needs a stub with
        // that id for every slot used.
        ViewStub vs = (ViewStub) contentView.findViewById(
                context.getResources().getIdentifier("vs_group_" + i, "id", context.getPackageName()));
        vs.setLayoutResource(R.layout.stockgroup_edit_its_group_add_item);
        ImageView addIcon = (ImageView) vs.inflate();
        addIcon.setImageResource(ThemeManager.getDrawableRes(context, R.drawable.stockgroup_edit_its_group_add));
        addIcon.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // Counts as user interaction for the tip preference. Guests are sent to the
                // self-stock page instead of creating a group.
                hasUserChanged = true;
                if (SelfStockHelper.isGuestUser()) {
                    SelfStockHelper.openSelfStockPage();
                } else {
                    showCreateGroupDialog();
                }
                // dismissAndReset instead of dismiss(), so existing ticks are kept for the reload
                // that follows CreateGroupDialog.
                dismissAndReset();
            }
        });
    }

    /**
     * @param contentView 所有group grid view的布局
     * @param i 板块的序数，从0开始
     * @param bkModel 板块model
     * @param checkedState 是否是check的状态
     */
    public void addGroupItem(View contentView, final int i, BanKuaiModel bkModel, boolean checkedState) {
        ViewStub vs = (ViewStub) contentView.findViewById(
                context.getResources().getIdentifier("vs_group_" + i, "id", context.getPackageName()));
        final GroupItemView itemView;
        // The self-stock group uses its own layout with an extra icon; every other group shares
        // the other item layout.
        if (bkModel.isSelfStockSn()) {
            vs.setLayoutResource(R.layout.stockgroup_edit_its_group_zixuan_item);
            itemView = (GroupItemView)vs.inflate();
            ImageView ivZixuanImage = (ImageView) itemView.findViewById(R.id.iv_zixuan_group);
            ivZixuanImage.setImageResource(ThemeManager.getDrawableRes(context, R.drawable.stockgroup_edit_its_group_zixuan));
        } else {
            vs.setLayoutResource(R.layout.stockgroup_edit_its_group_other_item);
            itemView = (GroupItemView)vs.inflate();
        }
        final ImageView checked = (ImageView) itemView.findViewById(R.id.iv_checked);
        checked.setVisibility(checkedState ? View.VISIBLE : View.GONE);
        checked.setImageResource(ThemeManager.getDrawableRes(context, R.drawable.stockgroup_edit_its_group_checked));
        final TextView nameView = (TextView) itemView.findViewById(R.id.tv_bk_name);
        // Long names are split onto two lines by getDisplayedBKName.
        nameView.setText(GroupItemView.getDisplayedBKName(bkModel.getShortName()));
        if (checkedState) {
            nameView.setTextColor(ThemeManager.getColor(context, R.color.stockgroup_edit_its_group_tv_bk_name_text_checked_color));
        } else {
            nameView.setTextColor(ThemeManager.getColor(context, R.color.stockgroup_edit_its_group_tv_bk_name_text_normal_color));
        }
        itemView.setChecked(checkedState);
        final int key = bkModel.getSn();
        // Records the initial state, so every rendered group has an entry. getChangedStates only
        // considers sns present in checkedStates.
        checkedStates.put(key, checkedState);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                hasUserChanged = true;
                // The item's own checked flag is the source of truth for toggling. checkedStates
                // and the tick icon follow it.
                boolean checkedState = !itemView.isChecked();
                if(checkedStates != null) {
                    checkedStates.put(key, checkedState);
                }
                itemView.setChecked(checkedState);
                if(checkedState) {
                    checked.setVisibility(View.VISIBLE);
                    nameView.setTextColor(ThemeManager.getColor(context, R.color.stockgroup_edit_its_group_tv_bk_name_text_checked_color));
                } else {
                    checked.setVisibility(View.GONE);
                    nameView.setTextColor(ThemeManager.getColor(context, R.color.stockgroup_edit_its_group_tv_bk_name_text_normal_color));
                }
            }
        });
    }

    /**
     * 关闭对话框，并清空选中状态
     */
    public void dismiss() {
        // Uses the animated dismiss, unlike dismissAndReset.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
        hideTipAndClearList();
        // Clearing the ticks means the next build starts from actual membership again.
        if (checkedStates != null) {
            checkedStates.clear();
        }
        // Reached from the close icon, Back, offline completion and normal completion, so
        // onGroupCancelled fires on each of these paths.
        if(editItsGroupListener != null) {
            editItsGroupListener.onGroupCancelled();
        }
    }

    /**
     * 获取state发生改变的板块，key：板块的sn，值：是否是add
     */
    public SparseBooleanArray getChangedStates() {
        // Example: the stock is in groups 34 and 5, and the ticks are 34 true, 5 false, 7 true.
        // The result is {5:false, 7:true}; 34 is left out because it is unchanged.
        SparseBooleanArray changedStates;
        if (groupList != null) {
            changedStates = new SparseBooleanArray();
            int size = groupList.size();
            for (int index = 0 ; index < size ; index++) {
                BanKuaiModel model  = groupList.get(index);
                if(model != null) {
                    boolean defaultState = StockGroupManager.isStockInModel(stockInfo, model);
                    int sn = model.getSn();
                    if (checkedStates.indexOfKey(sn) >= 0) {
                        boolean state = checkedStates.get(sn);
                        if (state != defaultState) {
                            changedStates.put(sn, state);
                        }
                    }
                }
            }
        } else {
            // null after hideTipAndClearList, which onCompleteClick treats as no change.
            changedStates = null;
        }
        return changedStates;
    }

    /**
     *  重置Dialog
     */
    public void reloadDialog() {
        // Clearing isFirstShow switches to the medium in-animation. The groups are reloaded so a
        // newly created group gets a slot, then the dialog is rebuilt and shown.
        isFirstShow = false;
        loadGroups();
        showDialog();
        showDialogIfNeeded();
    }

    /**
     * 设置编辑所属板块Dialog的监听
     *
     * @param editItsGroupDialogListener 编辑所属板块Dialog的监听
     */
    public void setEditItsGroupDialogListener(ISelfStockOperation.EditItsGroupDialogListener editItsGroupDialogListener) {
        this.editItsGroupListener = editItsGroupDialogListener;
    }
}
