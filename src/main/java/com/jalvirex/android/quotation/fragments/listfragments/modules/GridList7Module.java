/*
 * Renders items in a single grid row, inflating the same layout and view id as the sixth grid
 * module but binding its own adapter type. Construction runs findViews, initViews and setListeners
 * in order, since the adapter needs the grid and the click lambda reads the adapter. Setting or
 * appending data changes the item list, refreshes the adapter and then sizes the grid to one
 * column per item and a height equal to the mean item height. Clicks hand the adapter item at the
 * tapped position to the item listener with this module.
 */
package com.jalvirex.android.quotation.fragments.listfragments.modules;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.adapters.GridList7Adapter;

import java.util.ArrayList;

/**
 *
 * <p>网格样式模块 7</p>
 * ========================================
 * | Item1 | Item2 | Item3 | Item4 | Item5 |
 * | Item1 | Item2 | Item3 | Item4 | Item5 |
 * ========================================
 * 默认:显示Adapter 中所有Item
 */
public class GridList7Module implements IModule {

    private final int mType = GRID_LIST_7_TYPE;
    private String mName = "";
    private String[] mSubTitleArray = null;

    private Context mContext = null;
    private View mRootView = null;
    private Object mDescripty = null;
    /**
     * The adapter is built over this list once; later data calls mutate it rather than replace it.
     */
    private ArrayList mDataLsit = new ArrayList();
    private GridList7Adapter mAdapter = null;

    private OnViewClickListener viewClickListener = null;
    private OnItemClickListener itemClickListener = null;

    private GridView mGridView = null;

    protected GridList7Module(Context mContext, String name, boolean isShowTitle, boolean isShowSubtitle) {
        this.mContext = mContext;
        this.mName = name;
        findViews();
        initViews();
        setListeners();
    }

    private void findViews() {
        // With a null parent the inflated root gets no container layout params until it is added
        // wherever getModuleView() is placed.
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.module_grid_list_6_layout, null);
        mGridView = (GridView) mRootView.findViewById(R.id.module_grid_list_6_gridview);
    }

    private void initViews() {
        mAdapter = new GridList7Adapter(mContext, mDataLsit);
        mGridView.setAdapter(mAdapter);
    }

    private void setListeners() {
        mGridView.setOnItemClickListener((parent, view, position, id) -> {
            // Unlike an anonymous class, a lambda adds no scope of its own, so the plain call
            // reaches the module's private onItemClick.
            onItemClick(mAdapter.getItem(position));
        });
    }

    @Override
    public void setModuleName(String name) {
        this.mName = name;
    }

    @Deprecated
    @Override
    public void setModuleSubtitleShow(boolean isShow) {
        //ListView无此功能
    }

    @Override
    public void setModuleTitleShow(boolean isShow) {
        //ListView无此功能
    }

    @Override
    public void setModuleDataShow(boolean isShow) {
        //ListView无此功能
    }

    @Override
    public void setModuleDataList(ArrayList dataList) {
        mDataLsit.clear();
        // appendModuleDataList expects this call first; here earlier items are dropped before the
        // new ones go in.
        mDataLsit.addAll(dataList);
        mAdapter.notifyDataSetChanged();
        /*** 设置GridView高度 **/
        setListViewHeightBasedOnChildren();
    }

    @Override
    public void appendModuleDataList(ArrayList dataList) {
        mDataLsit.addAll(dataList);
        mAdapter.notifyDataSetChanged();
        /*** 设置GridView高度 **/
        setListViewHeightBasedOnChildren();
    }

    /**
     * 按子Item 的平均高度设置GridView 高度，列数等于Item 数
     */
    private void setListViewHeightBasedOnChildren() {

        if (mAdapter == null) {
            return;
        }

        int totalHeight = 0;

        for (int i = 0; i < mAdapter.getCount(); i++) {
            // A new item view per position (no convertView), used only for measuring with zero,
            // i.e. UNSPECIFIED, MeasureSpecs.
            View listItem = mAdapter.getView(i, null, mGridView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = mGridView.getLayoutParams();
        if (mAdapter.getCount() > 0) {
            // Mean of the measured heights, truncated: items 30 and 45 tall give 75 / 2 = 37.
            params.height = totalHeight / mAdapter.getCount();
        } else {
            params.height = totalHeight;
        }
        mGridView.setLayoutParams(params);
        // Column count follows item count, so appending 2 items to 4 makes 6 columns.
        mGridView.setNumColumns(mAdapter.getCount());
    }

    @Override
    public void setModuleSubTitleContent(String... titles) {
        this.mSubTitleArray = titles;
    }

    @Override
    public void setModuleTag(Object descrop) {
        this.mDescripty = descrop;
    }

    @Override
    public BaseAdapter getModuleAdapter() {
        return mAdapter;
    }

    @Override
    public String getModuleName() {
        return this.mName;
    }

    @Override
    public int getModuleType() {
        return this.mType;
    }

    @Override
    public View getModuleView() {
        return this.mRootView;
    }

    @Override
    public String[] getModuleSubTitleContent() {
        return this.mSubTitleArray;
    }

    @Override
    public View getModuleTitleBar() {
        return null;
    }

    @Override
    public void setMoreListButtonShow(boolean isShwo) {
        //ListView无此功能
    }

    @Override
    public Object getModuleTag() {
        return this.mDescripty;
    }

    private void onItemClick(Object data) {
        // Clicks are dropped while no item listener is set.
        if (null != this.itemClickListener) {
            this.itemClickListener.onItemClick(this, data);
        }
    }

    @Override
    public void setOnViewClickListener(OnViewClickListener listener) {
        this.viewClickListener = listener;
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
