/*
 * Manages the list of favourite groups: create, rename, delete and drag to reorder, starting from
 * a parcelable list passed in the Intent. Each user action calls OptionalViewModel. The observers
 * set up in initObject apply the server's answer to mList and the adapter, save the list to the
 * cache and post an OptionalGroupsChangeEvent on EventBus so other screens can update. Reordering
 * is different: the adapter and cache change at once on the drop, and the sort observer only posts
 * the event. mDelIndex carries the row of a pending delete from delAGroup to the delete observer.
 */
package com.jalvirex.android.quotation.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.android.thinkive.framework.compatible.ITheme;
import com.obdatro.imaster.optional.OptionalViewModel;
import com.obdatro.imaster.optional.bean.GroupTabBean;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.ui.widget.InputAlertDialog;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.ProgressDlg;
import com.obdatro.imaster.utils.StringUtils;
import com.jalvirex.android.quotation.IDragListView;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.adapters.EditOptionalGroupAdapter;
import com.jalvirex.android.quotation.events.OptionalGroupsChangeEvent;
import com.jalvirex.android.quotation.views.dragsortlist.DragSortListView;
import com.jalvirex.android.quotation.views.swipeback.SwipeBackLinearLayout;
import com.jalvirex.aqf.services.EditOptionalServiceImpl;
import com.jalvirex.aqf.services.SidiOptionalServiceImpl;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class EditOptionalGroupActivity extends BasicQuotationActivity implements ITheme, IDragListView {
    /**
     * Intent extra key for the parcelable group list that initData reads into mList.
     */
    public static final String KEY_GROUP_LIST = "key_group_list";

    private DragSortListView mDragSortListView;
    private SwipeBackLinearLayout mSwipeBackLinearLayout;
    private ProgressDlg progressDlg;
    private EditOptionalGroupAdapter mAdapter;
    private ArrayList<GroupTabBean> mList;
    private View mCreateLayout;
    private EditOptionalServiceImpl mEditOptionalService;
    private OptionalViewModel mViewModel;
    /**
     * Kept so the create observers can close it on success or show the server's error text in it;
     * the rename dialog is not stored.
     */
    private InputAlertDialog mCreateGroupDialog;
    /**
     * Row of the delete in progress; delAGroup sets it and the delete observer resets it to -1.
     */
    private int mDelIndex;

    public static void show(Context context, Bundle data) {
        Intent intent = new Intent(context, EditOptionalGroupActivity.class);
        intent.putExtras(data);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_optional_groups);
        // initViews builds the adapter from mList, so initData must run before it.
        findViews();
        initObject();
        initData();
        initViews();
        setListeners();
        setTheme();
    }

    private void initObject() {
        mEditOptionalService = new EditOptionalServiceImpl(this);
        mViewModel = new ViewModelProvider(this).get(OptionalViewModel.class);
        // When a group is created, the dialog is closed, the returned bean is appended at the end,
        // the whole list is cached and TYPE_ADD_GROUP is posted with the bean.
        mViewModel.getCreateAGroup().observe(this, bean -> {
            if (mCreateGroupDialog != null) {
                mCreateGroupDialog.dismiss();
            }
            mList.add(bean);
            mAdapter.notifyDataSetChanged();
            SidiOptionalServiceImpl.putFavouriteGroupList(mList);
            // 更新外部列表
            EventBus.getDefault().post(new OptionalGroupsChangeEvent(OptionalGroupsChangeEvent.TYPE_ADD_GROUP, bean));
        });

        // An empty message, or no create dialog, leaves everything unchanged.
        mViewModel.getCreateAGroupErr().observe(this, err -> {
            String msg = err.getMsg();
            if (!StringUtils.isEmpty(msg) && mCreateGroupDialog != null) {
                mCreateGroupDialog.setErrHint(msg);
            }
        });

        // An index of -1 or past the end skips only the local removal; the cache write and the
        // event happen in every case. Example: deleting row 2 of five leaves four rows and posts
        // TYPE_REMOVE_GROUP with 2.
        mViewModel.getDelAGroup().observe(this, data -> {
            // 更新列表
            if (mDelIndex >= 0 && mDelIndex < mList.size()) {
                mList.remove(mDelIndex);
                mAdapter.notifyDataSetChanged();
            }
            SidiOptionalServiceImpl.putFavouriteGroupList(mList);
            // 更新外部列表
            EventBus.getDefault().post(new OptionalGroupsChangeEvent(OptionalGroupsChangeEvent.TYPE_REMOVE_GROUP, mDelIndex));
            // Reset so that a later delete answer with no new delAGroup call removes nothing
            // locally.
            mDelIndex = -1;
        });

        // Finds the first group whose id matches the returned bean and copies only its name; the
        // list order and other fields stay as they are.
        mViewModel.getChangeAGroup().observe(this, bean -> {
            // 更新内部列表
            for (GroupTabBean changeBean : mList) {
                if (changeBean.getId().equals(bean.getId())) {
                    changeBean.setGroupName(bean.getGroupName());
                    mAdapter.notifyDataSetChanged();
                    break;
                }
            }
            SidiOptionalServiceImpl.putFavouriteGroupList(mList);
            // 更新外部列表
            EventBus.getDefault().post(new OptionalGroupsChangeEvent(OptionalGroupsChangeEvent.TYPE_CHANGE_GROUP_NAME, bean));
        });

        // Only the event is posted here; the adapter and cache already changed when the drop
        // happened.
        mViewModel.getSortGroup().observe(this, s -> {
            // 更新外部列表
            EventBus.getDefault().post(new OptionalGroupsChangeEvent(OptionalGroupsChangeEvent.TYPE_CHANGE_SORT));
        });
    }

    @Override
    public void findViews() {
        mDragSortListView = (DragSortListView) findViewById(R.id.dslv_zxg_list);
        mCreateLayout = findViewById(R.id.layout_create_group);
        mSwipeBackLinearLayout = (SwipeBackLinearLayout) findViewById(R.id.activity_edit_optional_ll);
    }

    @Override
    public void initViews() {
        BaseTitle title = findViewById(R.id.title);
        title.setTitleContent("自选股分组管理");
        title.setLeftOnClickListener(view -> onBackPressed());
        showEditListView();
    }

    /**
     * 新建分组
     */
    private void createAGroup(String name) {
        // The result arrives later through the getCreateAGroup or getCreateAGroupErr observers.
        if (mViewModel != null) {
            String userId = AccountInfoUtil.getCuserId(this);
            mViewModel.createAGroup(name, userId, true);
        }
    }

    /**
     * 更改分组名称
     */
    private void changeGroupName(GroupTabBean bean, String name) {
        // The new name reaches mList only when the getChangeAGroup observer receives the answer.
        if (mViewModel != null) {
            String userId = AccountInfoUtil.getCuserId(this);
            mViewModel.changeGroupName(name, bean.getId(), userId, true);
        }
    }

    /**
     * The dialog stays open after the confirm button so the create observers can close it on
     * success or write the server error into it. An empty input shows a local hint and does not
     * call the view model.
     */
    public void showCreateGroupAlert() {
        InputAlertDialog.Builder builder = new InputAlertDialog.Builder(this);
        builder.setPromptInfo("请输入自选股组名")
                .setHintText("最多8个汉字16个字符")
                .setRightText("确定")
                .setRightListener(view -> {
                    String content = builder.getInputContent();
                    if (StringUtils.isEmpty(content)) {
                        builder.setErrHint("请输入自选股组名");
                        return;
                    }

                    mViewModel.createAGroup(content, AccountInfoUtil.getCuserId(this), true);
                })
                .setLeftText("取消")
                .setLeftListener(view -> {
                    builder.dismissDialog();
                });

        mCreateGroupDialog = builder.build();
        mCreateGroupDialog.show();
    }

    /**
     * Unlike the create dialog, this one closes itself before the rename request is sent, and it
     * is not stored in a field.
     */
    public void showEditGroupAlert(GroupTabBean bean) {
        InputAlertDialog.Builder builder = new InputAlertDialog.Builder(this);
        builder.setPromptInfo("请输入自选股组名")
                .setHintText("最多8个汉字16个字符")
                .setRightText("确定")
                .setRightListener(view -> {
                    if (StringUtils.isEmpty(builder.getInputContent())) {
                        builder.setErrHint("请输入自选股组名");
                        return;
                    }

                    builder.dismissDialog();
                    changeGroupName(bean, builder.getInputContent());
                })
                .setLeftText("取消")
                .setLeftListener(view -> {
                    builder.dismissDialog();
                })
                .build().show();
    }

    @Override
    public void setListeners() {
        // 拖动放下事件
        mDragSortListView.setDropListener((form, to) -> {
            // Same-position drops are ignored. Otherwise the bean is taken out at form and
            // inserted at to before sortGroup reads the neighbour above it, so that lookup sees
            // the new order. Example: dragging row 0 of four to row 2 leaves the bean at 2, with
            // the row now at 1 as its neighbour.
            if (form != to) {
                GroupTabBean bean = mAdapter.getItem(form);
                mAdapter.remove(bean);
                mAdapter.insert(bean, to);
                mDragSortListView.moveCheckState(form, to);
                if (bean != null) {
                    sortGroup(bean, to);
                }

                dataChanged = true;
            }
        });

        mCreateLayout.setOnClickListener(view -> {
            showCreateGroupAlert();
        });
    }

    /**
     * Unlike stock sorting, there is no login check. afterId is the id of the group just above,
     * and empty means first. The cache receives the drop position itself.
     */
    private void sortGroup(GroupTabBean bean, int to) {
        String userId = AccountInfoUtil.getCuserId();
        String afterId = "";
        if (to > 0) {
            GroupTabBean afterBean = mAdapter.getItem(to - 1);
            if (afterBean != null) {
                afterId = afterBean.getId();
            }
            mViewModel.sortGroup(userId, bean.getId(), afterId);
        } else if (to == 0) {
            mViewModel.sortGroup(userId, bean.getId(), afterId);
        }
        SidiOptionalServiceImpl.sortGroupInCache(bean, to);
    }

    /**
     * Sends the delete with the bean's id and stores index for the delete observer. A null bean
     * sends nothing and leaves mDelIndex unchanged.
     */
    public void delAGroup(int index, GroupTabBean bean) {
        if (bean == null) {
            return;
        }
        String userId = AccountInfoUtil.getCuserId(this);
        mViewModel.delAGroup(bean.getId(), userId, true);
        mDelIndex = index;
    }

    /**
     * Desc: 显示加载中动画
     */
    public void showLoadingDialog() {
        // The dialog is created once and then reused; the isShowing check stops repeated calls
        // from showing it twice.
        if (progressDlg == null) {
            progressDlg = new ProgressDlg(this);
            progressDlg.setMessage("加载中...");
        }

        if (!progressDlg.isShowing()) {
            progressDlg.show();
        }
    }


    /**
     * Desc: 解除加载中动画
     */
    public void dismissLoadingDialog() {
        if (progressDlg != null && progressDlg.isShowing()) {
            progressDlg.dismiss();
        }
    }


    /**
     * Desc: 展示编辑列表数据适配器
     */
    public void showEditListView() {
        // The adapter is built over mList; calling this again replaces the adapter set on the
        // list.
        mAdapter = new EditOptionalGroupAdapter(this, mEditOptionalService, R.layout.optional_group_edit_item, mList);
        // 将此适配器加入到DragSortListView
        mDragSortListView.setAdapter(mAdapter);
    }

    /**
     * desc：从适配器列表中移除已删除的分组
     */
    public void adapterDelData(ArrayList<GroupTabBean> delDatas) {
        // Null or empty input, or an empty adapter list, returns without change. Each remove drops
        // the first element equal to the given bean.
        if (delDatas == null || delDatas.size() < 1 || mAdapter == null || mAdapter.getmList() == null || mAdapter.getmList().size() < 1) {
            return;
        }
        ArrayList<GroupTabBean> arrayList = mAdapter.getmList();
        for (GroupTabBean obj : delDatas) {
            arrayList.remove(obj);

        }
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void initData() {
        // mList is null if the Intent has no KEY_GROUP_LIST extra.
        mList = getIntent().getParcelableArrayListExtra(KEY_GROUP_LIST);
    }

    @Override
    public void setTheme() {
    }

    @Override
    public DragSortListView getDragSortListView() {
        return mDragSortListView;
    }

    @Override
    protected int initStatusBarColor() {
        return Color.WHITE;
    }

    /**
     * Set to true by every drop that moves a row; only setDataChanged resets it.
     */
    private boolean dataChanged = false;

    public boolean isDataChanged() {
        return dataChanged;
    }

    public void setDataChanged(boolean dataChanged) {
        this.dataChanged = dataChanged;
    }
}
