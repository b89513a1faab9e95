/*
 * Shows the user's dynamic groups in a drag-sortable, multiple-choice list, with an empty-state
 * hint, a count header and a bottom bar that switches between an add entry and the
 * select-all/delete controls. Three lists carry the data: allGroups holds the last saved state,
 * displayGroups is the working copy the adapter binds to and that drags and deletes change, and
 * deletedGroups collects rows removed by a delete. Leaving edit mode goes through updateEditMode,
 * which sends any pending reorder or delete to DynamicGroupOperation.updateSortAllDynamicGroups.
 * When that finishes, either allGroups takes on displayGroups or displayGroups is reset from
 * allGroups. onPageFinishInflate must run first, because it binds the views and builds the adapter
 * that every other method uses.
 */
package com.evtanix.android.component.stockgroup.dynamicgroup;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evtanix.android.component.stockgroup.BanKuaiModel;
import com.evtanix.android.component.stockgroup.CloudSyncCallBack;
import com.evtanix.android.component.stockgroup.dynamicgroup.util.DynamicGroupUtils;
import com.evtanix.android.selfstock.SelfStockHelper;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.ui.Component;
import com.evtanix.android.ui.ComponentContainer;
import com.evtanix.android.ui.TitleBarStruct;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.lib.hxui.widget.titlebar.HXUITitleBar;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.lib.utils.GlobalHandler;
import com.evtanix.lib.utils.PhoneUtils;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;
import com.mobeta.android.dslv.DragSortController;
import com.mobeta.android.dslv.DragSortListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部动态板块列表页
 * 无板块：显示无板块提示，隐藏头部文字和列表
 * 普通状态：显示头部文字和列表，底部显示添加入口
 * 编辑状态：底部显示全选和删除按钮，标题栏按钮文字切换为完成
 */
public class PageAllDynamicGroups extends ConstraintLayout
        implements Component, ComponentContainer {

    public static final String TAG = "PageAllDynamicGroups";

    /**
     * True while the page is in edit mode; read by the long-press handler, the title bar text and
     * each row's posted edit/display switch, and flipped only in updateEditMode.
     */
    public boolean editing = false;
    /**
     * Mirrors the select-all checkbox and decides whether toggleSelection clears every row or
     * checks every row.
     */
    public boolean allSelected = false;
    /**
     * Set by updateEmptyState; while true, taps on the title bar button are ignored, so edit mode
     * cannot be entered with no groups.
     */
    public boolean empty = true;
    /**
     * Set by deleteSelectedGroups when at least one row was checked; together with orderChanged it
     * tells updateEditMode whether leaving edit mode must save.
     */
    public boolean hasPendingDelete = false;
    /**
     * Set by each accepted drag in moveGroup and cleared by updateEditMode as soon as a save has
     * been started.
     */
    public boolean orderChanged = false;

    public LinearLayout noGroupArea;
    public ImageView noGroupIcon;
    public TextView noGroupText;

    public TextView headerText;
    public DragSortListView listView;//动态板块列表
    public View bottomDivider;
    public FrameLayout bottomBar;
    public RelativeLayout bottomAddArea;
    public TextView bottomAddText;
    public ImageView bottomForwardIcon;
    public ConstraintLayout bottomEditArea;
    public LinearLayout selectAllArea;
    public CheckBox selectAllCheckBox;
    public TextView selectAllText;
    public TextView deleteText;

    public GroupListAdapter adapter;
    /**
     * The list taken from the manager and treated as the last saved state: saveChanges refills it
     * from displayGroups on success and restores displayGroups from it on failure.
     */
    public List<BanKuaiModel> allGroups;
    /**
     * Groups removed by the latest delete, passed to the save call; null until the first delete,
     * and replaced by a new empty list whenever a save finishes.
     */
    public List<BanKuaiModel> deletedGroups;
    /**
     * Working copy bound to the adapter; setGroups refills it in place, so the adapter always
     * keeps this same list object.
     */
    public List<BanKuaiModel> displayGroups;

    /**
     * Created once in onComponentContainerForeground and reused, so each add and remove on the
     * manager refers to the same instance.
     */
    public DynamicGroupDownloadSyncCallback syncCallback;

    public PageAllDynamicGroups(Context context) {
        super(context);
    }

    public PageAllDynamicGroups(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PageAllDynamicGroups(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Reloads the rows from the manager and reapplies theme-resolved colors and drawables to the
     * fixed views; it relies on the fields bound in onPageFinishInflate.
     */
    @Override
    public void onForeground() {
        if (this.adapter != null) {
            // setGroups copies the manager's list into displayGroups and recomputes the empty
            // state and the header count.
            this.adapter.setGroups(DynamicGroupManager.getInstance().getGroups());
        }

        setBackgroundColor(DynamicGroupUtils.getThemeColor(R.color.all_dg_background));
        noGroupIcon.setImageResource(DynamicGroupUtils.getThemeDrawableResId(R.drawable.image_group));
        noGroupText.setTextColor(DynamicGroupUtils.getThemeColor(R.color.hx_base_text_dark_color));
        headerText.setTextColor(DynamicGroupUtils.getThemeColor(R.color.gray_999999));
        bottomDivider.setBackgroundColor(DynamicGroupUtils.getThemeColor(R.color.selfcode_tableitem_divider));
        bottomBar.setBackgroundColor(DynamicGroupUtils.getThemeColor(R.color.white_FFFFFF_DG));

        selectAllText.setTextColor(DynamicGroupUtils.getThemeColor(R.color.hx_base_text_dark_color));
        deleteText.setTextColor(DynamicGroupUtils.getThemeColor(R.color.hxui_common_color_red));
        bottomAddText.setTextColor(DynamicGroupUtils.getThemeColor(R.color.hxui_common_color_red));
        bottomForwardIcon.setImageResource(DynamicGroupUtils.getThemeDrawableResId(R.drawable.forward3));

        setListDivider(listView, R.drawable.selfcode_dg_divider);
    }

    @Override
    public void onBackground() {
        // Passing true saves any pending reorder or delete but returns before the toggle, so the
        // edit flag itself is left unchanged.
        updateEditMode(true);

        // Stops sync results from refreshing the list while the page is in the background.
        DynamicGroupManager.getInstance().removeSyncCallback(this.syncCallback);
    }

    @Override
    public void parseRuntimeParam(EQParam arg0) {

    }

    @Override
    public void onActivity() {

    }

    @Override
    public void onRemove() {
        DynamicGroupManager.getInstance().removeSyncCallback(this.syncCallback);
    }

    @Override
    public void lock() {

    }

    @Override
    public void unlock() {

    }

    @Override
    public int OnNotifyProcess(String arg0) {
        return 0;
    }

    /**
     * 创建TitleBar Right子项视图
     */
    public View createRightView(Context context, final String rightViewText) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        View mView = mInflater.inflate(R.layout.dynamicgroups_title_right, null);
        mView.setOnClickListener(v -> {
            if (empty) {
                return;
            }
            switchEditMode();
        });

        TextView tvRightBtn = (TextView) mView.findViewById(R.id.titlebar_leftview_text);
        tvRightBtn.setText(rightViewText);
        return mView;
    }

    @Override
    public TitleBarStruct getTitleStruct() {
        TitleBarStruct mBarStruct = new TitleBarStruct();
        mBarStruct.setTitle(getContext().getString(R.string.dg_all_dg_all_dynamic_groups));
        mBarStruct.setRightView(createRightView(getContext(), getContext().getString(R.string.dg_all_dg_edit)));
        return mBarStruct;
    }

    @Override
    public boolean onMenuItemSelected(MenuItem arg0) {
        return false;
    }

    @Override
    public boolean getBottomVisiable() {
        return false;
    }

    @Override
    public void onComponentContainerForeground() {
        // Registration is repeated on every foreground, but the callback object is built only
        // once.
        if (syncCallback == null) {
            syncCallback = new DynamicGroupDownloadSyncCallback() {
                @Override
                public void onSyncFinished() {
                    // The refresh is posted through GlobalHandler rather than run inside the sync
                    // callback; passing allGroups makes setGroups copy it into displayGroups,
                    // which replaces any unsaved order on screen.
                    GlobalHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (adapter != null) {
                                adapter.setGroups(allGroups);
                            }
                        }
                    });
                }
            };
        }

        DynamicGroupManager.getInstance().addSyncCallback(syncCallback);
    }

    @Override
    public void onComponentContainerBackground() {
        DynamicGroupManager.getInstance().removeSyncCallback(syncCallback);
    }

    @Override
    public void onComponentContainerRemove() {
        DynamicGroupManager.getInstance().removeSyncCallback(syncCallback);
    }

    @Override
    public void onPageFinishInflate(HXUIController hxuiController) {
        // Every later method reads these fields, so binding has to come before the adapter and the
        // listeners are set up.
        noGroupArea = (LinearLayout) findViewById(R.id.ll_all_dg_no_group_area);
        noGroupIcon = (ImageView) findViewById(R.id.iv_all_dg_no_group);
        noGroupText = (TextView) findViewById(R.id.tv_all_dg_no_group);

        headerText = (TextView) findViewById(R.id.tv_all_dg_header);
        bottomDivider = findViewById(R.id.v_all_dg_bottom_divider);
        bottomBar = (FrameLayout) findViewById(R.id.cl_all_dg_bottom_bar);
        bottomAddArea = (RelativeLayout) findViewById(R.id.rl_all_dg_bottom_add_area);
        bottomAddText = (TextView) findViewById(R.id.tv_all_dg_bottom_add);
        bottomForwardIcon = (ImageView) findViewById(R.id.iv_all_dg_bottom_forward);
        bottomEditArea = (ConstraintLayout) findViewById(R.id.cl_all_dg_bottom_edit_area);
        selectAllArea = (LinearLayout) findViewById(R.id.ll_all_dg_select_all_area);
        selectAllCheckBox = (CheckBox) findViewById(R.id.cb_all_dg_select_all);
        selectAllText = (TextView) findViewById(R.id.tv_all_dg_select_all);
        deleteText = (TextView) findViewById(R.id.tv_all_dg_delete);
        listView = (DragSortListView) findViewById(R.id.lv_all_dg_list);

        this.allGroups = DynamicGroupManager.getInstance().getGroups();

        // displayGroups starts as a separate copy, so drags and deletes leave allGroups untouched
        // until a save succeeds.
        this.displayGroups = new ArrayList<>();
        this.displayGroups.addAll(allGroups);

        // 初始化DragSortListView
        this.adapter = new GroupListAdapter(this.displayGroups, this.listView);
        GroupDragController dragController = new GroupDragController(this.listView);
        // Multiple choice makes the list keep the checked-position array that getSelectedCount,
        // deleteSelectedGroups and moveCheckedState read.
        this.listView.setChoiceMode(2/*ListView.CHOICE_MODE_MULTIPLE*/);
        this.listView.setFloatViewManager(dragController);
        this.listView.setAdapter(this.adapter);
        // Nothing is checked yet, so the delete button starts disabled with a count of 0.
        updateDeleteButton();
        bindClickListeners();

        //列表模式下点击列表项，打开对应动态板块；编辑模式下刷新全选和删除按钮状态。
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In multiple-choice mode the ListView toggles the tapped row's checked state
                // before calling this listener, so the counts read here already include the tap.
                if (editing) {
                    updateSelectAllState();
                    updateDeleteButton();
                    return;
                }

                if (allGroups != null) {
                    // The position indexes displayGroups, the list the rows are bound to.
                    DynamicGroupUtils.openDynamicGroupQuery(displayGroups.get(position));
                }
            }
        });

        // Both start from the non-edit state, because editing is false at this point.
        updateTitleBarText();
        updateBottomBar();
    }

    /**
     * A single listener serves the select-all area, the add area and the delete text, and tells
     * them apart by view id.
     */
    public final void bindClickListeners() {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int id = view.getId();
                if (id == R.id.rl_all_dg_bottom_add_area) {
                    addGroup();
                } else if (id == R.id.ll_all_dg_select_all_area) {
                    toggleSelection();
                } else if (id == R.id.tv_all_dg_delete) {
                    // deleteSelectedGroups ends by leaving edit mode, which starts the save
                    // straight away, so the network is checked before anything is removed.
                    if (PhoneUtils.isNetworkAvailable()) {
                        deleteSelectedGroups();
                    } else {
                        DynamicGroupUtils.showNetworkUnavailableToast();
                    }
                }
            }
        };

        this.selectAllArea.setOnClickListener(listener);
        this.bottomAddArea.setOnClickListener(listener);
        this.deleteText.setOnClickListener(listener);
    }

    /**
     * Reads the shared title bar from HqCoreUtils and looks up the right view's text by the id set
     * in createRightView; if that view is not there, nothing changes.
     */
    public final void updateTitleBarText() {
        HXUITitleBar titleBar = (HXUITitleBar) HqCoreUtils.getTitleBar().getView();
        TextView rightText = titleBar.getRightContainer()
                .findViewById(R.id.titlebar_leftview_text);
        if (rightText == null) {
            return;
        }
        if (editing) {
            rightText.setText(R.string.dg_all_dg_done);
        } else {
            rightText.setText(R.string.dg_all_dg_edit);
        }
    }

    /**
     * Counts the rows in the adapter's list, using 0 if there is no adapter or list, and formats
     * the header string with that number; notifyDataSetChanged calls this on every data change.
     */
    public final void updateGroupCount() {
        int groupSize = 0;
        if (this.adapter != null) {
            List<BanKuaiModel> groups = this.adapter.getGroups();
            if (groups != null) {
                groupSize = groups.size();
            }
        }

        String groupCounts = getResources().getString(R.string.dg_all_dg_num_of_groups);
        groupCounts = String.format(groupCounts, groupSize);
        headerText.setText(groupCounts);
    }

    public final void updateBottomBar() {
        if (editing) {
            bottomEditArea.setVisibility(View.VISIBLE);
            bottomAddArea.setVisibility(View.GONE);
        } else {
            bottomEditArea.setVisibility(View.GONE);
            bottomAddArea.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A save is sent only when leaving edit mode with a change pending. Example: in edit mode
     * after one drag, a tap on the button saves, clears both flags, sets editing to false,
     * disables dragging and clears the checks, while a tap from normal mode only enters edit mode.
     */
    public final void updateEditMode(boolean toBackground) {
        if (editing && (this.orderChanged || hasPendingDelete)) {
            saveChanges();
            // Both flags are cleared once the asynchronous save has been started, before its
            // result arrives.
            this.orderChanged = false;
            hasPendingDelete = false;
        }

        if (toBackground) {
            return;
        }

        this.editing = !this.editing;
        this.listView.setDragEnabled(this.editing);
        updateTitleBarText();
        updateBottomBar();
        // Clearing the checks on every toggle keeps a selection from carrying over into the next
        // edit session.
        clearSelection();
        // Rebinding makes each row's posted runnable call edit() or display() according to the new
        // flag.
        this.adapter.notifyDataSetChanged();
    }

    /**
     * The result comes back asynchronously and is posted onto this view's UI thread. On success
     * allGroups takes the new order; on failure displayGroups is reset from allGroups, which
     * undoes the reorders and deletes on screen.
     */
    public final void saveChanges() {
        DynamicGroupOperation.updateSortAllDynamicGroups(this.displayGroups, this.deletedGroups, new CloudSyncCallBack() {
            @Override
            public void onSyncFinished(final boolean success) {
                PageAllDynamicGroups.this.post(new Runnable() {
                    @Override
                    public void run() {
                        // Reset whatever the outcome, so the next save does not resend groups that
                        // were already submitted.
                        deletedGroups = new ArrayList<>();
                        if (success) {
                            allGroups.clear();
                            allGroups.addAll(displayGroups);
                            DynamicGroupUtils.showShortToastRes(R.string.dg_update_succeeded);
                        } else {
                            displayGroups.clear();
                            displayGroups.addAll(allGroups);
                            DynamicGroupUtils.showShortToastRes(R.string.dg_update_failed);
                        }
                        // Recomputed because a failed save can bring rows back after every row was
                        // deleted, and a successful one can leave none.
                        updateEmptyState(displayGroups.isEmpty());
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    /**
     * Besides clearChoices, each row is set unchecked explicitly; the select-all checkbox and the
     * delete button are then brought into line with the empty selection.
     */
    public final void clearSelection() {
        this.listView.clearChoices();
        for (int i = 0; i < this.adapter.getCount(); i++) {
            this.listView.setItemChecked(i, false);
        }
        this.allSelected = false;
        this.selectAllCheckBox.setChecked(false);
        updateDeleteButton();
    }

    /**
     * The button is enabled and red when at least one row is checked, and gray and disabled
     * otherwise; its label is formatted with the count, so 3 checked rows put 3 into the string.
     */
    public final void updateDeleteButton() {
        int selectedSize = getSelectedCount();
        if (selectedSize > 0) {
            deleteText.setEnabled(true);
            deleteText.setTextColor(DynamicGroupUtils.getThemeColor(R.color.hxui_common_color_red));
        } else {
            deleteText.setTextColor(DynamicGroupUtils.getThemeColor(R.color.hx_hangqing_gray_CCCCCC));
            deleteText.setEnabled(false);
        }

        // This local String shadows the field, which is why the TextView is reached through
        // this.deleteText below.
        String deleteText = getResources().getString(R.string.selfcode_delete_disable);
        deleteText = String.format(deleteText, selectedSize);
        this.deleteText.setText(deleteText);
    }

    /**
     * Compares the checked count with the row count. With 5 rows, 5 checked ticks the select-all
     * box and 4 checked clears it; with 0 rows and 0 checked the two are equal, so it ticks.
     */
    public final void updateSelectAllState() {
        int selectedSize = getSelectedCount();
        if (selectedSize == this.adapter.getGroups().size()) {
            allSelected = true;
            selectAllCheckBox.setChecked(true);
        } else if (selectedSize < this.adapter.getGroups().size()) {
            allSelected = false;
            selectAllCheckBox.setChecked(false);
        } else {
            // A count above the row count is only logged, and the select-all state stays as it
            // was.
            Logger.tag(TAG).error("Should not reach here");
        }
    }

    public final void toggleSelection() {
        if (this.allSelected) {
            clearSelection();
        } else {
            selectAll();
        }
    }

    public final void switchEditMode() {
        updateEditMode(false);
    }

    /**
     * Guest users are sent to the self-stock page instead of the dynamic-group index page.
     */
    public final void addGroup() {
        if (SelfStockHelper.isGuestUser()) {
            SelfStockHelper.openSelfStockPage();
        } else {
            DynamicGroupUtils.gotoDynamicGroupIndexPage();
        }
    }

    /**
     * Removes the checked rows from displayGroups and then leaves edit mode; the delete button
     * sits in the edit-mode area, so that step normally starts the save through updateEditMode.
     */
    public final void deleteSelectedGroups() {
        SparseBooleanArray checked = listView.getCheckedItemPositions();

        List<Integer> deleteIndexList = new ArrayList<Integer>();
        if (checked != null) {
            // The array can also hold entries with the value false for rows that were checked and
            // then unchecked, so only true entries are collected.
            for (int i = 0; i < checked.size(); i++) {
                int key = checked.keyAt(i);
                boolean value = checked.get(key);
                if (value) {
                    Logger.tag(TAG).debug(" index: " + i +
                            ", key: " + key);
                    deleteIndexList.add(key);
                }
            }
        }

        if (deleteIndexList.size() > 0) {
            hasPendingDelete = true;
        } else {
            hasPendingDelete = false;
        }
        // A fresh list, so the save that follows receives only the groups removed by this delete.
        this.deletedGroups = new ArrayList<>();
        // Walking from the end keeps lower indexes valid after each removal. Example: with rows 1
        // and 3 of 5 checked, i=3 removes the fourth row and then i=1 removes the second, leaving
        // 3 rows and deletedGroups in the order row 3, row 1.
        for (int i = this.displayGroups.size() - 1; i >= 0; i--) {
            if (deleteIndexList.contains(i)) {
                this.deletedGroups.add(this.displayGroups.get(i));
                this.displayGroups.remove(i);
            }
        }
        updateEmptyState(this.displayGroups.isEmpty());

        clearSelection();
        switchEditMode();
    }

    /**
     * Removes first and then inserts at the target index. Example: [A,B,C,D] moved from 0 to 2
     * becomes [B,C,D] and then [B,C,A,D]; the checked states are moved the same way, so a check
     * stays with its row.
     */
    private void moveGroup(final int position1, final int position2) {
        this.orderChanged = true;
        this.displayGroups.add(position2, this.displayGroups.remove(position1));
        moveCheckedState(position1, position2);
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Uses the theme's version of the drawable and a divider height of 1 pixel.
     */
    public final void setListDivider(ListView list, int resId) {
        Drawable dr = getResources().getDrawable(ThemeManager
                .getDrawableRes(getContext(), resId));

        list.setDivider(dr);
        list.setDividerHeight(1);
    }

    /**
     * Checks every row the adapter reports, then ticks the select-all box and refreshes the delete
     * button.
     */
    private void selectAll() {
        for (int i = 0; i < adapter.getCount(); i++) {
            listView.setItemChecked(i, true);
        }
        this.allSelected = true;
        selectAllCheckBox.setChecked(true);
        updateDeleteButton();
    }

    /**
     * Counts only the true entries in the checked-position array, returning 0 when the array is
     * null.
     */
    private int getSelectedCount() {
        int selectedSize = 0;
        SparseBooleanArray checked = listView.getCheckedItemPositions();

        if (checked != null) {
            for (int i = 0; i < checked.size(); i++) {
                int key = checked.keyAt(i);
                boolean value = checked.get(key);
                if (value) {
                    selectedSize++;
                }
            }
        }
        return selectedSize;
    }

    /**
     * Builds a dense list of booleans for rows 0 to count-1, where missing keys read as false,
     * applies the same remove and insert as moveGroup, and writes every row back. Example: with
     * row 0 checked, a move from 0 to 2 leaves only row 2 checked. Nothing is done if the array is
     * null or has no entries.
     */
    public final void moveCheckedState(int position1, int position2) {
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        int count = adapter.getCount();
        if (checked != null && checked.size() > 0) {
            List<Boolean> checkedList = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                checkedList.add(i, checked.get(i));
            }
            Boolean state = checkedList.remove(position1);
            checkedList.add(position2, state);

            for (int i = 0; i < count; i++) {
                checked.put(i, checkedList.get(i));
            }
        }
    }

    /**
     * Shows either the no-group hint or the header and the list, and stores the flag that the
     * title bar button checks.
     */
    public final void updateEmptyState(boolean empty) {
        if (empty) {
            noGroupArea.setVisibility(View.VISIBLE);
            headerText.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
        } else {
            noGroupArea.setVisibility(View.GONE);
            headerText.setVisibility(View.VISIBLE);
            listView.setVisibility(View.VISIBLE);
        }
        PageAllDynamicGroups.this.empty = empty;
    }

    /**
     * Guest users are sent to the self-stock page; other users go to the dynamic-group search with
     * the given code.
     */
    public final void handleQuery(String code) {
        if (SelfStockHelper.isGuestUser()) {
            SelfStockHelper.openSelfStockPage();
        } else {
            DynamicGroupUtils.gotoDynamicGroupSearch(code);
        }
    }

    /**
     * Always binds to displayGroups, because setGroups points groups at that list, and it also
     * installs the list's long-press handler.
     */
    public class GroupListAdapter extends BaseAdapter
            implements DragSortListView.DragSortListener {

        public List<BanKuaiModel> groups;

        public GroupListAdapter(List<BanKuaiModel> groups, DragSortListView listView) {
            // Called here with displayGroups itself, so nothing is copied; it only sets the empty
            // state and notifies.
            setGroups(groups);

            // A long press outside edit mode enters edit mode and consumes the event; in edit mode
            // it returns false, so the press is not consumed.
            listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    if (!editing) {
                        switchEditMode();
                        return true;
                    }
                    return false;
                }
            });
        }

        @Override
        public int getCount() {
            // groups is never null once the constructor has run, because setGroups always sets it
            // to displayGroups.
            return this.groups.size();
        }

        @Override
        public BanKuaiModel getItem(int position) {
            if (this.groups == null || this.groups.size() == 0) {
                return null;
            }
            return this.groups.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            AllDynamicGroupsItemView itemView = null;
            if (convertView != null && convertView instanceof AllDynamicGroupsItemView) {
                itemView = (AllDynamicGroupsItemView) convertView;
            } else {
                LayoutInflater inflater = LayoutInflater.from(getContext());
                itemView = (AllDynamicGroupsItemView) inflater.inflate(R.layout.dg_all_dynamic_groups_item,
                        parent, false);
            }
            itemView.setGroupInfo(getItem(position));

            // The listener is set again on every bind with this row's position, so a recycled view
            // reports the row it currently shows, and each change updates the list's checked state
            // and both bottom controls.
            CheckBox checkBox = itemView.findViewById(R.id.cb_all_dg_select_all);
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    listView.setItemChecked(position, isChecked);
                    updateSelectAllState();
                    updateDeleteButton();
                }

            });

            final AllDynamicGroupsItemView view = itemView;
            // Posted, so the mode is applied later from this view's message queue and reads
            // editing as it is at that moment.
            itemView.post(new Runnable() {
                @Override
                public void run() {
                    if (editing) {
                        view.edit();
                    } else {
                        view.display();
                    }
                }
            });

            // The position is stored as a String tag.
            itemView.setTag("" + position);

            return itemView;
        }

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
            updateGroupCount();
        }

        /**
         * A different list has its contents copied into displayGroups, while passing displayGroups
         * itself skips the copy; either way groups ends up as displayGroups.
         */
        public void setGroups(List<BanKuaiModel> groups) {
            if (displayGroups != groups) {
                displayGroups.clear();
                displayGroups.addAll(groups);
            }
            this.groups = displayGroups;

            // The empty state is recomputed here and after deletes and saves. Removals that go
            // through notifyDataSetChanged alone do not change it.
            if (this.groups.size() == 0) {
                updateEmptyState(true);
            } else {
                updateEmptyState(false);
            }
            notifyDataSetChanged();
        }

        public List<BanKuaiModel> getGroups() {
            return this.groups;
        }

        @Override
        public void b(int from, int to) {
            if (!PhoneUtils.isNetworkAvailable()) {
                DynamicGroupUtils.showNetworkUnavailableToast();
                return;
            }
            Logger.tag(TAG).debug("drop from " + from + " to " + to);
            moveGroup(from, to);
        }

        @Override
        public void remove(int which) {
            if (this.groups != null) {
                this.groups.remove(which);
                notifyDataSetChanged();
            }
        }

        @Override
        public void a(int from, int to) {
        }
    }

    /**
     * Passes the list and constant arguments to DragSortController, and gives the two float-view
     * callbacks empty bodies, so they do nothing.
     */
    public class GroupDragController extends DragSortController {

        public DragSortListView listView;

        public GroupDragController(DragSortListView listView) {
            super(listView, R.id.about, 0, 0);
            a(false);
            this.listView = listView;
        }

        @Override
        public void onDragFloatView(View floatView, Point floatPoint,
                                    Point touchPoint) {
        }

        @Override
        public void onDestroyFloatView(View floatView) {
        }
    }

}
