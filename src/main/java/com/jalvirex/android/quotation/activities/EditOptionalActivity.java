/*
 * Lets the user reorder and delete the stocks of one favourite group, passed in through the Intent
 * as a parcelable list plus a group id. A DragSortListView shows the list through
 * EditOptionalStockAdapter. A drop moves the item in the adapter and, when the user is logged in,
 * asks OptionalViewModel to sort it on the server; the local cache is updated either way. Deleting
 * checked rows works the same way: a server request only when logged in, local removal always.
 * When the sort request reports back, flush is set, and finish() returns it to the caller as
 * KEY_NEED_FLUSH.
 */
package com.jalvirex.android.quotation.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.android.thinkive.framework.compatible.ITheme;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.obdatro.basics.storage.Storage;
import com.obdatro.imaster.optional.OptionalViewModel;
import com.obdatro.imaster.optional.bean.OptionalStockBean;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.ProgressDlg;
import com.jalvirex.android.quotation.IDragListView;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.adapters.EditOptionalStockAdapter;
import com.jalvirex.android.quotation.controllers.EditOptionalActivityController;
import com.jalvirex.android.quotation.views.dragsortlist.DragSortListView;
import com.jalvirex.android.quotation.views.swipeback.SwipeBackLinearLayout;
import com.jalvirex.aqf.bean.OptionalBean;
import com.jalvirex.aqf.services.EditOptionalServiceImpl;
import com.jalvirex.aqf.services.SidiOptionalServiceImpl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;

/**
 * Desc: 编辑自选股信息页面
 */
public class EditOptionalActivity extends BasicQuotationActivity implements ITheme, IDragListView {
    /**
     * Intent extra key for the parcelable stock list that initData reads into mList.
     */
    public static final String KEY_OPTIONAL_STOCK_LIST = "key_optional_stock_list";
    /**
     * Result extra key under which finish() reports whether a server sort answered during this
     * visit.
     */
    public static final String KEY_NEED_FLUSH = "key_need_flush";

    private DragSortListView mDragSortListView;
    private SwipeBackLinearLayout mSwipeBackLinearLayout;
    private ProgressDlg progressDlg;
    private EditOptionalStockAdapter mAdapter;
    private ArrayList<OptionalStockBean> mList;
    private ImageView mCheckBox;
    private TextView mTvDel;
    private EditOptionalServiceImpl mEditOptionalService;
    private EditOptionalActivityController mEditOptionalActivityController;
    /**
     * Set only by the sort observer; finish() sends it back to the caller.
     */
    private boolean flush;
    /**
     * Selected beans sent in the last server delete request; the delete observer subtracts them
     * from mList and then clears this list.
     */
    List<OptionalStockBean> mToRemoveList = new ArrayList<>();

    private OptionalViewModel mViewModel;
    /**
     * Group whose stocks are edited; it keys the cache entry and goes into each delete JSON
     * object.
     */
    private String mGroupId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_optional);
        // initViews builds the adapter from mList, so initData must run before it. setListeners
        // needs both the views and the adapter, so it comes after them.
        findViews();
        initObject();
        initData();
        initViews();
        setListeners();
        setTheme();
    }

    private void initObject() {
        mViewModel = new ViewModelProvider(this).get(OptionalViewModel.class);
        // Runs when the server delete reports back. removeAll leaves mList unchanged for beans the
        // delete click already took out, and the pending list is then emptied for the next delete.
        mViewModel.getRemoveFromFav().observe(this, s -> {
            mList.removeAll(mToRemoveList);
            mAdapter.notifyDataSetChanged();
            mToRemoveList.clear();
        });

        // Runs when a server sort reports back: it marks the caller for refresh and rewrites the
        // group's cache entry with the whole current list, serialized by Gson.
        mViewModel.getSortStock().observe(this, s -> {
            flush  = true;
            Gson gson = new Gson();
            // 更新自选股缓存
            Storage.kv().putStr(SidiOptionalServiceImpl.getOptionalKvKey(mGroupId), gson.toJson(mList));
        });

        mEditOptionalService = new EditOptionalServiceImpl(this);
        mEditOptionalActivityController = new EditOptionalActivityController(this, mEditOptionalService);
    }

    @Override
    public void findViews() {
        mDragSortListView = (DragSortListView) findViewById(R.id.dslv_zxg_list);
        mSwipeBackLinearLayout = (SwipeBackLinearLayout) findViewById(R.id.activity_edit_optional_ll);
        mCheckBox = (ImageView) findViewById(R.id.iv_checkbox);
        mTvDel = findViewById(R.id.tv_del);
    }

    /**
     * initData reads the stock list under KEY_OPTIONAL_STOCK_LIST and the group id under
     * key_group_id from this bundle.
     */
    public static void show(Context context, Bundle data){
        Intent intent = new Intent(context, EditOptionalActivity.class);
        intent.putExtras(data);
        context.startActivity(intent);
    }

    @Override
    public void initViews() {
        BaseTitle title = findViewById(R.id.title);
        title.setTitleContent("编辑列表管理");
        title.setLeftOnClickListener(v -> onBackPressed());
        showEditListView();
    }

    @Override
    public void setListeners() {
        // 拖动放下事件
        mDragSortListView.setDropListener((form, to) -> {
            // Drops at the same position are ignored. Example: dragging row 4 to row 1 takes the
            // bean out at 4, inserts it at 1 and moves the row's check state with it; sortBean
            // then uses the bean now at index 0 as the neighbour above.
            if (form != to) {
                OptionalStockBean bean = mAdapter.getItem(form);
                mAdapter.remove(bean);
                mAdapter.insert(bean, to);
                mDragSortListView.moveCheckState(form, to);
                if (bean != null) {
                    sortBean(bean, to);
                }
                mAdapter.updateCheckMap();
                dataChanged = true;
            }
        });

        // 注册事件
        registerListener(7974916, mDragSortListView, mEditOptionalActivityController);
        // Both the list and the swipe-back layout send their events to the one controller built in
        // initObject.
        registerListener(1001, mSwipeBackLinearLayout, mEditOptionalActivityController);

        // Toggles select-all: the icon's new state is written into every bean, and the rows redraw
        // from the beans.
        mCheckBox.setOnClickListener(v -> {
            boolean selected = mCheckBox.isSelected();
            mCheckBox.setSelected(!selected);
            for (OptionalStockBean bean : mList) {
                bean.setSelected(!selected);
            }
            mAdapter.notifyDataSetChanged();
        });

        // The server delete is requested only when the user is logged in, but the selected rows
        // are removed from mList and the cache in both cases. removeList must run first, because
        // it collects the selected beans before the loop below removes them.
        mTvDel.setOnClickListener(v -> {
            if (isLogIn()) {
                removeList();
            }
            ArrayList<OptionalStockBean> toRemove = new ArrayList<>();
            // An Iterator lets beans be removed during the pass without a
            // ConcurrentModificationException.
            for (Iterator<OptionalStockBean> iterator = mList.iterator(); iterator.hasNext();) {
                OptionalStockBean bean = iterator.next();
                if (bean.isSelected()) {
                    toRemove.add(bean);
                    iterator.remove();
                }
            }
            mAdapter.notifyDataSetChanged();
            // 更新缓存
            SidiOptionalServiceImpl.removeListFromFavCache(toRemove, mGroupId);
        });
    }

    public void syncDataToServer() {
        if (mAdapter != null) {
            showLoadingDialog();
            mAdapter.getList();
            showLoadingDialog();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sets the id of the row view used as the drag handle each time the screen resumes.
        mDragSortListView.setDragHandleId(R.id.iv_drag);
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
        mAdapter = new EditOptionalStockAdapter(this, mEditOptionalService, R.layout.activity_edit_optional_item, mList);
        // 将此适配器加入到DragSortListView
        mDragSortListView.setAdapter(mAdapter);
    }

    /**
     * desc：从适配器列表中移除已删除的自选股
     */
    public void adapterDelData(ArrayList<OptionalStockBean> delDatas) {
        // Null or empty input, or an empty adapter list, returns without change. Each remove uses
        // OptionalStockBean equality and drops the first equal element.
        if (delDatas == null || delDatas.size() < 1 || mAdapter == null || mAdapter.getList() == null || mAdapter.getList().size() < 1) {
            return;
        }
        ArrayList<OptionalStockBean> arrayList = mAdapter.getList();
        for (OptionalBean obj : delDatas) {
            arrayList.remove(obj);
        }
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void initData() {
        // getParcelableArrayListExtra and getStringExtra return null when the extra is missing, so
        // mList or mGroupId can be null.
        mList = getIntent().getParcelableArrayListExtra(KEY_OPTIONAL_STOCK_LIST);
        mGroupId = getIntent().getStringExtra("key_group_id");
    }

    @Override
    public void setTheme() {
    }

    @Override
    public void finish() {
        // The launching Intent is reused as the result, so the caller gets back its own extras
        // plus KEY_NEED_FLUSH. setResult must come before super.finish() for the result to be
        // delivered.
        Intent data = getIntent();
        data.putExtra(KEY_NEED_FLUSH, flush);
        setResult(RESULT_OK, data);
        super.finish();
    }

    /**
     * true shows the select-all icon as selected; false clears it.
     */
    public void updateCheckIcon(boolean allSelected){
        mCheckBox.setSelected(allSelected);
    }

    /**
     * When logged in, this sends an empty neighbour id, the same value sortBean sends for position
     * 0. The bean is moved to the top of the cache in both cases.
     */
    public void topBean(OptionalStockBean bean) {
        if (isLogIn()) {
            String userId = AccountInfoUtil.getCuserId();
            mViewModel.sortStock(userId, bean.getId(), "");
        }
        SidiOptionalServiceImpl.topStockInCache(bean);
    }

    /**
     * The server takes the id of the bean now just above the moved one, and an empty id means top.
     * Example: a drop at 3 sends the id at index 2. The cache call receives the drop position
     * itself, so a drop at 3 passes 3.
     */
    public void sortBean(OptionalStockBean bean, int to) {
        if (isLogIn()) {
            String userId = AccountInfoUtil.getCuserId();
            String afterId = "";
            if (to > 0) {
                OptionalStockBean afterBean = mAdapter.getItem(to - 1);
                if (afterBean != null) {
                    afterId = afterBean.getId();
                }
                mViewModel.sortStock(userId, bean.getId(), afterId);
            } else if (to == 0) {
                mViewModel.sortStock(userId, bean.getId(), afterId);
            }
        }
        SidiOptionalServiceImpl.sortStockInCache(bean, to);
    }

    private boolean isLogIn() {
        return AccountInfoUtil.isMasterlLogin(this);
    }

    private void removeList() {
        String userId = AccountInfoUtil.getCuserId(this);
        Iterator<OptionalStockBean> iterator = mList.iterator();
        // Each selected bean becomes one JSON object built with mGroupId and is recorded in
        // mToRemoveList for the delete observer. The array is reparsed with Gson's JsonParser, so
        // the view model receives a Gson JsonElement.
        JSONArray array = new JSONArray();
        while (iterator.hasNext()) {
            OptionalStockBean bean = iterator.next();
            if (bean.isSelected()) {
                array.put(OptionalStockBean.getJsonObject(bean, mGroupId));
                mToRemoveList.add(bean);
            }
        }
        mViewModel.removeFromFav(userId, JsonParser.parseString(array.toString()));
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
