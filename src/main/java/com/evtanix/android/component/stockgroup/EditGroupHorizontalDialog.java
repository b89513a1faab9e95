/*
 * Presents a side sheet for choosing which boards a single stock belongs to. Selections are kept
 * in the inherited checkedStates array, which the grid adapter shares and writes into on every
 * tap. Opening the sheet runs loadGroups and initDialog: the content view is inflated, the header
 * is bound, checkedStates is seeded from each board's real membership, and the grid is built.
 * Pressing complete sends the added and removed sns to SelfStockOperationHelper as one batch
 * update and closes the sheet. Board 34 is handled separately through SelfStockHelper. Creating a
 * new board rebuilds the whole sheet through reloadDialog, which keeps checkedStates. Every way of
 * closing, by contrast, ends in dismiss, which clears it.
 */
package com.evtanix.android.component.stockgroup;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evtanix.android.selfstock.SelfStockHelper;
import com.evtanix.android.selfstock.SelfStockOperationHelper;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.lib.utils.GlobalHandler;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.hangqing.ui.widget.diglogplus.DefaultHolder;
import com.evtanix.hangqing.ui.widget.diglogplus.DialogPlus;
import com.evtanix.hangqing.ui.widget.diglogplus.OnBackPressListener;
import com.evtanix.hangqing.ui.widget.diglogplus.OnCancelListener;
import com.evtanix.lib.utils.PhoneUtils;
import com.evtanix.plat.android.R;
import com.evtanix.selfstock.service.ISelfStockOperation;

import java.util.ArrayList;
import java.util.List;

/**
 * 编辑板块横版的弹窗
 */
public class EditGroupHorizontalDialog extends EditItsGroupDialog {
    /**
     * Current sheet, or null after it has been dismissed; show and dismiss both check for null
     * first.
     */
    public DialogPlus dialogPlus;

    public View contentView;

    public TextView completeTv;

    /**
     * loadGroups is called before initDialog because addGroupViews, reached from initDialog, reads
     * groupList and does nothing when it is null.
     */
    public EditGroupHorizontalDialog(Context context, EQBasicStockInfo stockInfo, ISelfStockOperation.OnUpdateStockListener onUpdateStockListener) {
        super();
        this.context = context;
        this.stockInfo = stockInfo;
        this.onUpdateStockListener = onUpdateStockListener;
        loadGroups();
        initDialog();
    }

    /**
     * Header shows the stock name and code separated by a space. It also wires the new-board link
     * and the complete button, which is stored in a field so that onCompleteClick2 can detach its
     * listener.
     */
    public final void bindHeader(View contentView) {
        TextView stockName = (TextView) contentView.findViewById(R.id.tv_stock_name_code);
        stockName.setText(stockInfo.mStockName + " " + stockInfo.mStockCode);
        TextView addnew = (TextView) contentView.findViewById(R.id.tv_horizontal_stock_edit_new_group);
        addnew.setOnClickListener(view -> showCreateGroupDialog());
        completeTv = (TextView) contentView.findViewById(R.id.horizontal_stock_edit_complete_tv);
        completeTv.setOnClickListener(view -> onCompleteClick2());
    }

    /**
     * Returning false means the grid has no add cell; new boards are created from the header link
     * instead.
     */
    public final boolean shouldShowAddView() {
        return false;
    }

    /**
     * dismissAndReset is used here rather than dismiss because it leaves checkedStates intact. The
     * rebuilt grid therefore keeps the user's pending selections, and addGroupViews only fills in
     * boards that have no entry yet.
     */
    @Override
    public void reloadDialog() {
        isFirstShow = false;
        dismissAndReset();
        loadGroups();
        initDialog();
        showDialogIfNeeded();
    }

    @Override
    public void showDialogIfNeeded() {
        // The show call is posted instead of run directly, and is skipped when the sheet is
        // already visible.
        if (dialogPlus != null && !dialogPlus.isShowing()) {
            GlobalHandler.post(() -> {
                dialogPlus.show();
            });
        }
    }

    @Override
    public void showCreateGroupDialog() {
        new CreateGroupHorizongtalDialog(context, new CreateGroupDialog.Callback() {
            @Override
            public void onCreated(BanKuaiModel model) {
                // Marks the new board as selected before the rebuild, so addGroupViews keeps this
                // true instead of using the stock's real membership.
                checkedStates.put(model.getSn(), true);
                reloadDialog();
            }

            @Override
            public void onCancel() {
                reloadDialog();
            }

            @Override
            public void onFailure() {
                reloadDialog();
            }
        }).show();
    }

    /**
     * A fresh content view and DialogPlus are built on every call, so reloadDialog gets new rows
     * rather than reusing the old sheet.
     */
    public final void initDialog() {
        contentView = LayoutInflater.from(context).inflate(R.layout.stockgroup_edit_its_group_horizontal, null);
        contentView.setBackgroundColor(ThemeManager.getColor(context, R.color.stockgroup_edit_its_group_bg_color));
        // The close icon, the back key and cancel all route to dismiss, so leaving the sheet any
        // of these ways drops unsaved selections.
        contentView.findViewById(R.id.iv_close).setOnClickListener(view -> {
            dismiss();
        });

        DefaultHolder holder = new DefaultHolder(contentView);
        // Full-height sheet, fixed width from a dimension resource, anchored to the end edge of
        // the screen.
        dialogPlus = DialogPlus.newDialog(context)
                .setOverlayBackgroundResource(R.color.clip_title_bg_color)
                .setContentHolder(holder)
                .setOnBackPressListener((OnBackPressListener) dlgHolder -> {
                    dismiss();
                })
                .setContentHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                .setContentWidth(context.getResources().getDimensionPixelSize(R.dimen.hxui_dp_260))
                .setCancelable(true)
                .setOnCancelListener((OnCancelListener) dlgHolder -> {
                    dismiss();
                })
                .setGravity(Gravity.END)
                .create();

        bindHeader(contentView);
        addGroupViews(contentView);
    }

    /**
     * 点击完成
     */
    public final void onCompleteClick2() {
        // Detaches the button's listener first, so a second tap cannot start another update while
        // this one runs.
        completeTv.setOnClickListener(null);
        // Without a network connection, a toast is shown and the sheet closes; because dismiss
        // clears checkedStates, the pending selections are discarded.
        if (!PhoneUtils.isNetworkConnected()) {
            new StockGroupToastDialog(context, 8).showToast();
            dismiss();
            return;
        }

        SparseBooleanArray changedStates = getChangedStates();
        if (changedStates == null || changedStates.size() <= 0) {
            dismiss();
            return;
        }
        // true是添加到板块，false是从板块删除
        int selfSn = 34;// 34 自选股，需要特殊处理，因为该板块关联自选服务

        // When group 34 is among the changes, the callback below skips its toast and
        // onUpdateStockListener unless the sync fails, and this dialog registers with
        // SelfStockHelper instead.
        boolean hadSelfStock = false;
        int checkedIndex = changedStates.indexOfKey(selfSn);
        if (checkedIndex >= 0) {
            hadSelfStock = true;
        }
        final boolean tmpHadSelfStock = hadSelfStock;

        List<Integer> addList = new ArrayList<>();
        List<Integer> delList = new ArrayList<>();
        int size = changedStates.size();
        // 增加或删除了板块
        for (int index = 0; index < size; index++) {
            int key = changedStates.keyAt(index);
            boolean value = changedStates.get(key);
            if (value) {
                addList.add(key);
            } else {
                delList.add(key);
            }
        }
        if (addList.size() <= 0 && delList.size() <= 0) {
            dismiss();
            return;
        }

        if (hadSelfStock) {// 更新了自选股，需要监听自选股是否添加成功的回调
            // The listener is removed again in the callback only when the sync fails; on success
            // it stays registered with SelfStockHelper.
            SelfStockHelper.addListener(this);
        }
        final SparseBooleanArray tmpChangedStates = changedStates;
        SelfStockOperationHelper.getInstance().batchUpdateStockGroups(stockInfo, addList, delList,
                new CloudSyncCallBack() {
                    @Override
                    public void onSyncFinished(boolean success) {
                        BanKuaiModel currentBanKuai = StockGroupManager.getInstance().getCurrentModel(); // 当前板块
                        // The current board is told of the change at most once, since the listener
                        // is cleared after use. Board 34 is left out here because it goes through
                        // SelfStockHelper.
                        if (onAddOrRemoveListener != null && currentBanKuai != null && currentBanKuai.getSn() != 34
                                && tmpChangedStates.indexOfKey(currentBanKuai.getSn()) >= 0) {
                            onAddOrRemoveListener.onCurrentGroupChanged();
                            onAddOrRemoveListener = null;
                        }

                        if (tmpHadSelfStock && !success) {
                            SelfStockHelper.removeListener(EditGroupHorizontalDialog.this);
                        }
                        if (!tmpHadSelfStock || !success) {
                            // Toast type 3 follows a successful sync and type 4 a failed one.
                            int toastType = success ? 3 : 4;
                            new StockGroupToastDialog(context, toastType).showToast();

                            if (onUpdateStockListener != null) {
                                onUpdateStockListener.onUpdateStock();
                                onUpdateStockListener = null;
                            }
                        }
                    }
                });

        // Runs right after the request is issued, without waiting for onSyncFinished, so the sheet
        // closes while the update is still in progress.
        dismiss();
    }

    @Override
    public void addGroupViews(View contentView) {
        if (groupList == null) {
            return;
        }
        // Null entries in groupList get no state and are skipped.
        for (int index = 0, size = groupList.size(); index < size; index++) {
            BanKuaiModel model = groupList.get(index);
            if (model == null) {
                continue;
            }
            // 查询此模块是否含有此股票
            boolean isInGroup = StockGroupManager.isStockInModel(stockInfo, model);
            int sn = model.getSn();
            // Each row starts from the stock's actual membership, unless an earlier entry for the
            // same sn is already kept.
            if (checkedStates.indexOfKey(sn) < 0) {
                checkedStates.put(sn, isInGroup);
            }
        }
        boolean needAddView = shouldShowAddView();
        setupRecyclerView(contentView, needAddView);
    }

    /**
     * Unlike dismiss, this closes the sheet at once and keeps checkedStates, so selections survive
     * a rebuild or a switch to another dialog.
     */
    @Override
    public void dismissAndReset() {
        if (dialogPlus != null && dialogPlus.isShowing()) {
            dialogPlus.dismissImmediately();
            dialogPlus = null;
        }
    }

    /**
     * 创建recyclerview
     */
    public final void setupRecyclerView(View contentView, boolean needAddView) {
        RecyclerView recyclerView = contentView.findViewById(R.id.content_rv);
        // A change duration of zero stops the fade when a tapped row is rebound by
        // notifyItemChanged.
        if (recyclerView.getItemAnimator() != null) {
            recyclerView.getItemAnimator().setChangeDuration(0);
        }
        recyclerView.setLayoutManager(createLayoutManager(contentView.getContext()));
        // The adapter receives checkedStates itself, so its tap handler and the listener below
        // both write to the same array.
        EditGroupHorizontalAdapter adapter = new EditGroupHorizontalAdapter(groupList, checkedStates, needAddView);
        recyclerView.setAdapter(adapter);
        adapter.setListener(new EditGroupHorizontalAdapter.OnItemActionListener() {
            @Override
            public void onItemChecked(int position, BanKuaiModel model, boolean checked) {
                // hasUserChanged records that the user acted; the state put that follows repeats
                // the adapter's own write with the same value.
                hasUserChanged = true;
                if (checkedStates != null) {
                    checkedStates.put(model.getSn(), checked);
                }
            }

            @Override
            public void onAddClick() {
                // Only reachable when the adapter has an add cell. Guest users are sent to the
                // self-stock page; other users get the create-board dialog.
                hasUserChanged = true;
                if (SelfStockHelper.isGuestUser()) {
                    SelfStockHelper.openSelfStockPage();
                } else {
                    showCreateGroupDialog();
                }
                // The sheet is closed without clearing checkedStates, so a later reloadDialog from
                // the create callback starts from the current picks.
                dismissAndReset();
            }
        });
    }

    /**
     * Two columns, filled row by row: five boards take three rows, with the last row holding one
     * cell.
     */
    public final RecyclerView.LayoutManager createLayoutManager(Context context) {
        // 两列网格
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        return layoutManager;
    }

    /**
     * Clearing checkedStates means the next sheet starts again from each board's actual
     * membership.
     */
    @Override
    public void dismiss() {
        if (dialogPlus != null && dialogPlus.isShowing()) {
            dialogPlus.dismiss();
            dialogPlus = null;
        }
        // The array is cleared even when the sheet was already gone, so any pending edits are
        // always discarded here.
        if (checkedStates != null) {
            checkedStates.clear();
        }
    }
}
