/*
 * Shows a module's items in a one-row grid: the constructor inflates the layout, binds an adapter
 * to the module's item list and wires item clicks, in that order because each step needs what the
 * previous one built. setModuleDataList replaces and appendModuleDataList extends that list; both
 * refresh the adapter and then resize the grid so each item gets a column and the grid is one
 * average item tall. A tapped item is fetched from the adapter and passed with this module to the
 * item listener, if one is set.
 */
package com.jalvirex.android.quotation.fragments.listfragments.modules;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.adapters.GridList6Adapter;

import java.util.ArrayList;

/**
 *
 * <p>网格样式模块 6</p>
 * ========================================
 * | Item1 | Item2 | Item3 | Item4 | Item5 |
 * | Item1 | Item2 | Item3 | Item4 | Item5 |
 * ========================================
 * 默认:显示Adapter 中所有Item
 */
public class GridList6Module implements IModule{

    private final int mType = GRID_LIST_1_TYPE;
    private String mName = "";
    private String[] mSubTitleArray = null;

    private Context mContext = null;
    private View mRootView = null;
    private Object mDescripty = null;
    /**
     * Filled in place and never reassigned, so the list given to the adapter in initViews stays
     * the same object.
     */
    private ArrayList mDataLsit = new ArrayList();
    private GridList6Adapter mAdapter = null;

    private OnViewClickListener viewClickListener = null;
    private OnItemClickListener itemClickListener = null;

    private GridView mGridView = null;

    /**
     * initViews needs mGridView from findViews, and the click listener reads mAdapter, so this
     * order must hold.
     */
    protected GridList6Module(Context mContext,String name,boolean isShowTitle,boolean isShowSubtitle) {
        this.mContext = mContext;
        this.mName = name;
        findViews();
        initViews();
        setListeners();
    }

    private void findViews(){
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.module_grid_list_6_layout,null);
        mGridView = (GridView) mRootView.findViewById(R.id.module_grid_list_6_gridview);
    }

    private void initViews(){
        mAdapter = new GridList6Adapter(mContext,mDataLsit);
        mGridView.setAdapter(mAdapter);
    }

    private void setListeners(){
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Qualified because inside the anonymous class the bare name onItemClick resolves
                // to the listener's own four-argument method, which would not accept one argument.
                GridList6Module.this.onItemClick(mAdapter.getItem(position));
            }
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
        // Clears first, so a null dataList leaves the module empty when addAll throws.
        mDataLsit.clear();
        mDataLsit.addAll(dataList);
        mAdapter.notifyDataSetChanged();
        /*** 设置GridView高度 **/
        setListViewHeightBasedOnChildren();
    }

    @Override
    public void appendModuleDataList(ArrayList dataList) {
        // No clear here: items pile up after the existing ones, and the column count grows by the
        // number appended.
        mDataLsit.addAll(dataList);
        mAdapter.notifyDataSetChanged();
        /*** 设置GridView高度 **/
        setListViewHeightBasedOnChildren();
    }

    /**
     *按子Item 的平均高度设置GridView 高度，列数等于Item 数
     */
    private void setListViewHeightBasedOnChildren() {

        if (mAdapter == null) {
            return;
        }

        int totalHeight = 0;

        for (int i = 0; i < mAdapter.getCount(); i++) {
            View listItem = mAdapter.getView(i, null, mGridView);
            // Zero for both specs is an UNSPECIFIED MeasureSpec, so each freshly built item view
            // reports its natural height.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = mGridView.getLayoutParams();
        if (mAdapter.getCount() > 0) {
            // Average height by integer division: items 40, 41 and 41 pixels tall give 122 / 3 =
            // 40, the height of one row.
            params.height = totalHeight / mAdapter.getCount();
        } else {
            // No items means totalHeight is 0; this branch sets height 0 without dividing by zero.
            params.height = totalHeight;
        }
        mGridView.setLayoutParams(params);
        // One column per item keeps everything on a single row, e.g. 5 items give 5 columns.
        mGridView.setNumColumns(mAdapter.getCount());
    }

    @Override
    public void setModuleSubTitleContent(String... titles) {
        // Kept by reference and returned unchanged by getModuleSubTitleContent; this grid shows no
        // subtitle row.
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

    private void onItemClick(Object data){
        if (null != this.itemClickListener){
            this.itemClickListener.onItemClick(this,data);
        }
    }

    private void onViewClick(View v){
        if (null != this.viewClickListener){
            this.viewClickListener.onViewClick(this,v,mName);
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
