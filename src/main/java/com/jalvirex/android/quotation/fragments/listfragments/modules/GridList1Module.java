/*
 * Builds a module with a title bar and a GridView fed by GridList1Adapter, plus a text shown
 * instead of the grid when there is no data. The constructor inflates the layout, finds the views,
 * attaches the adapter and applies the name and title flag, then sets the grid's item-click
 * handler. Subtitle, more-icon and view-click members are empty or only store values here, and the
 * constructor never uses its isShowSubtitle argument. Each time rows are set or appended, the
 * grid's layout height is recomputed from its item views.
 */
package com.jalvirex.android.quotation.fragments.listfragments.modules;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.adapters.GridList1Adapter;

import java.util.ArrayList;

public class GridList1Module implements IModule {
    //默认名称
    private String                        mName             = "";
    private final int                     mType             = 5001;
    private Context                       mContext;
    private View                          mRootView         = null;
    private Object                        mDescripty        = null;
    //模板的数据源
    private ArrayList                     mDataLsit         = new ArrayList();
    private GridList1Adapter              mAdapter          = null;
    //模板中部分布局
    private RelativeLayout                mTitleRL          = null;
    private TextView                      mTitleTextView    = null;
    private ImageView                     mGroupMoreView    = null;
    private TextView                      mDataNoneTextView = null;
    private GridView                      mGridView         = null;
    //布局是否显示
    private boolean mIsShowTitle, mIsShowData = false;
    private String[] mSubTitleArray = null;
    //接口：Item点击
    private IModule.OnItemClickListener itemClickListener = null;

    protected GridList1Module(Context context, String moduleName, boolean isShowTitle, boolean isShowSubtitle) {
        mContext = context;
        mName = moduleName;
        mIsShowTitle = isShowTitle;
        findViews();
        initViews();
        setListener();
    }

    private void findViews() {
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.module_grid_list_1_layout, null);
        mTitleRL = (RelativeLayout) mRootView.findViewById(R.id.module_grid_list_1_title_layout);
        mTitleTextView = (TextView) mRootView.findViewById(R.id.module_grid_list_1_title);
        mGroupMoreView = (ImageView) mRootView.findViewById(R.id.module_grid_list_1_more);
        mDataNoneTextView = (TextView) mRootView.findViewById(R.id.module_grid_list_1_datanone);
        mGridView = (GridView) mRootView.findViewById(R.id.module_grid_list_1_gridview);
    }

    private void initViews() {
        mAdapter = new GridList1Adapter(mContext, mDataLsit);
        mGridView.setAdapter(mAdapter);
        setModuleName(mName);
        setModuleTitleShow(mIsShowTitle);
    }

    private void setListener() {
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener receives the adapter item at the clicked position, not the position
                // itself.
                GridList1Module.this.onItemClick(mAdapter.getItem(position));
            }
        });
    }

    /**
     * Does nothing, because no subtitle views are looked up in this module.
     */
    @Deprecated
    public void setModuleSubtitleShow(boolean isShow) {
    }

    /**
     * Only stores the values for getModuleSubTitleContent; nothing is displayed.
     */
    public void setModuleSubTitleContent(String... subTitleContent) {
        mSubTitleArray = subTitleContent;
    }

    /**
     * Does nothing. The more icon is found in findViews, but its visibility and clicks are never
     * changed here.
     */
    public void setMoreListButtonShow(boolean isShow) {
    }

    public void setModuleName(String name) {
        mName = name;
        mTitleTextView.setText(mName);
    }

    /**
     * Passing null throws NullPointerException at size(). An empty list only swaps the grid for
     * the no-data text and leaves the previous rows in mDataLsit, so the adapter still holds them.
     * A non-empty list replaces every row and then resizes the grid.
     */
    public void setModuleDataList(ArrayList lists) {
        if (lists.size() <= 0) {
            setModuleDataShow(false);
        } else {
            setModuleDataShow(true);
            mDataLsit.clear();
            mDataLsit.addAll(lists);
            mAdapter.notifyDataSetChanged();
            setListViewHeightBasedOnChildren();
        }
    }

    /**
     * Appends without changing visibility, then resizes the grid to fit the new item views.
     */
    public void appendModuleDataList(ArrayList lists) {
        mDataLsit.addAll(lists);
        mAdapter.notifyDataSetChanged();
        setListViewHeightBasedOnChildren();
    }

    public void setModuleTitleShow(boolean isShow) {
        mIsShowTitle = isShow;
        if (isShow) {
            mTitleRL.setVisibility(View.VISIBLE);
        } else {
            mTitleRL.setVisibility(View.GONE);
        }
    }

    @Deprecated
    public void setOnViewClickListener(IModule.OnViewClickListener listener) {

    }

    public void setModuleDataShow(boolean isShow) {
        mIsShowData = isShow;
        if (isShow) {
            mDataNoneTextView.setVisibility(View.GONE);
            mGridView.setVisibility(View.VISIBLE);
        } else {
            mDataNoneTextView.setVisibility(View.VISIBLE);
            mGridView.setVisibility(View.GONE);
        }
    }

    /**
     * 动态测量GridView的高度
     */
    private void setListViewHeightBasedOnChildren() {
        if (mAdapter == null) {
            return;
        }
        // Builds a fresh view for every item and measures it with a zero spec, which is
        // MeasureSpec UNSPECIFIED, so each view reports its preferred height.
        int totalHeight = 0;
        for (int i = 0; i < mAdapter.getCount(); i++) {
            View listItem = mAdapter.getView(i, null, mGridView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = mGridView.getLayoutParams();
        // The average item height becomes the grid height: items of 60, 60 and 90 px give 210 / 3
        // = 70. With no items the divisor falls back to 3, which avoids division by zero and gives
        // a height of 0.
        int counts = mAdapter.getCount() != 0 ? mAdapter.getCount() : 3;
        params.height = totalHeight / counts;
        mGridView.setLayoutParams(params);
    }

    private void onItemClick(Object obj) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(GridList1Module.this, obj);
        }
    }

    public void setOnItemClickListener(IModule.OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public View getModuleView() {
        return mRootView;
    }

    public String getModuleName() {
        return mName;
    }

    public int getModuleType() {
        return mType;
    }

    public View getModuleTitleBar() {
        return mTitleRL;
    }

    public BaseAdapter getModuleAdapter() {
        return mAdapter;
    }

    public String[] getModuleSubTitleContent() {
        return mSubTitleArray;
    }

    public void setModuleTag(Object descripty) {
        mDescripty = descripty;
    }

    public Object getModuleTag() {
        return mDescripty;
    }
}
