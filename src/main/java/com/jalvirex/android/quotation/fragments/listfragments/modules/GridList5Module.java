/*
 * Builds a collapsible grid module that a title-bar toggle can hide, holding a GridView fed by a
 * GridList5Adapter inside the module_grid_list_3_layout layout. findViews, initViews and
 * setListeners must run in that order because each uses what the previous one created. Data
 * arrives through setModuleDataList or appendModuleDataList, and after each change the grid is
 * resized so that all items sit in one row. The "more" icon and grid item taps are forwarded to
 * the listener fields with the module as source.
 */
package com.jalvirex.android.quotation.fragments.listfragments.modules;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.adapters.GridList5Adapter;

import java.util.ArrayList;

/**
 * 行情列表，图片文字的九宫格模块<br>
 * 可伸缩<br>
 */
public class GridList5Module implements IModule {

    // Attributes
    private final int mType = 5001;

    private View mRootView = null;

    private String mName = "";

    /**
     * Opaque host tag, written by setModuleTag and returned by getModuleTag, and not read anywhere
     * else.
     */
    private Object mDescripty = null;

    private String[] mSubTitleArray = null;

    /**
     * The same list object is kept for the module's lifetime and passed to the adapter once;
     * updates clear, refill or append to it.
     */
    private ArrayList mDataLsit = new ArrayList();

    private GridList5Adapter mAdapter = null;

    private Context mContext = null;

    private boolean mIsShowTitle = false;

    private boolean mIsShowData = false;

    // Logic Components
    private OnViewClickListener viewClickListener = null;

    private OnItemClickListener itemClickListener = null;

    // UI Components

    private RelativeLayout mTitleRL = null;
    /**
     * Its checked state means the grid is collapsed, since the listener set in findViews hides the
     * grid while it is checked.
     */
    private CheckBox mTitleArrow = null;
    private TextView mTitleTextView = null;
    private ImageView mGroupMoreView = null;
    private TextView mDataNoneTextView = null;
    private GridView mGridView = null;

    // Constructor

    protected GridList5Module(Context context, String moduleName,
            boolean isShowTitle, boolean isShowData) {
        // These fields are set first because findViews inflates with mContext and initViews shows
        // mName in the title.
        mContext = context;
        mName = moduleName;
        mIsShowTitle = isShowTitle;

        findViews();
        initViews();
        setListeners();
    }

    // Methods

    private void findViews() {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        // Inflated without a parent; the host must add getModuleView() to a container before the
        // root's layout_ attributes apply.
        mRootView = layoutInflater.inflate(
                R.layout.module_grid_list_3_layout, null);
        mTitleRL = (RelativeLayout) mRootView
                .findViewById(R.id.module_grid_list_2_title_layout);
        mTitleArrow = (CheckBox) mRootView
                .findViewById((R.id.module_grid_list_2_arrow));
        mTitleTextView = (TextView) mRootView
                .findViewById(R.id.module_grid_list_2_title);
        mGroupMoreView = (ImageView) mRootView
                .findViewById(R.id.module_grid_list_2_more);
        mDataNoneTextView = (TextView) mRootView
                .findViewById(R.id.module_grid_list_2_datanone);
        mGridView = (GridView) mRootView
                .findViewById(R.id.module_grid_list_2_gridview);

        //整个标题条
        mTitleRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the bar toggles the arrow, and that toggle drives the check-change
                // listener below, so both controls collapse the same grid.
                if(mTitleArrow!=null){
                    mTitleArrow.setChecked(!mTitleArrow.isChecked());
                }
            }
        });
        //向下的箭头
        mTitleArrow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                    boolean isChecked) {
                // The grid is set to GONE, not INVISIBLE, so no space is kept for it; the
                // empty-state text stays as it is.
                if(isChecked){
                    mGridView.setVisibility(View.GONE);
                }else{
                    mGridView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void initViews() {
        // The adapter is created over mDataLsit and attached before the title setters run.
        mAdapter = new GridList5Adapter(mContext, mDataLsit);
        mGridView.setAdapter(mAdapter);
        setModuleName(mName);
        setModuleTitleShow(mIsShowTitle);
    }

    private void setListeners() {

        mGroupMoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClick(v);
            }
        });

        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                // Converts the tapped position to its item through the adapter, then passes that
                // item to the module's dispatcher.
                GridList5Module.this.onItemClick(mAdapter.getItem(position));
            }
        });
    }

    @Override
    public String getModuleName() {
        return mName;
    }

    @Override
    public void setModuleName(String moduleName) {
        mName = moduleName;
        mTitleTextView.setText(mName);
    }

    @Override
    public void setModuleTitleShow(boolean isShow) {
        mIsShowTitle = isShow;
        if (isShow) {
            mTitleRL.setVisibility(View.VISIBLE);
        } else {
            mTitleRL.setVisibility(View.GONE);
        }
    }

    @Override
    @Deprecated
    public void setModuleSubtitleShow(boolean isShow) {
    }

    @Override
    public BaseAdapter getModuleAdapter() {
        return mAdapter;
    }

    @Override
    public void setModuleDataList(ArrayList datalist) {
        // A null datalist would fail at size(); an empty one only shows the empty state and keeps
        // the previous items and adapter contents.
        if (datalist.size() <= 0) {
            setModuleDataShow(false);
        }else{
            // When the arrow is checked the grid stays collapsed across refreshes, but its
            // contents are still replaced below.
            if(mTitleArrow.isChecked()){
            }else{
                setModuleDataShow(true);
            }
            // Clearing and refilling in place keeps the list reference the adapter was built with.
            mDataLsit.clear();
            mDataLsit.addAll(datalist);
            mAdapter.notifyDataSetChanged();
            setListViewHeightBasedOnChildren();
        }
    }

    @Override
    public void appendModuleDataList(ArrayList datalist) {
        // No visibility change happens here; items appended while the empty state is showing stay
        // out of sight.
        mDataLsit.addAll(datalist);
        mAdapter.notifyDataSetChanged();
        setListViewHeightBasedOnChildren();
    }

    @Override
    public void setModuleDataShow(boolean isShow) {
        mIsShowData = isShow;
        // The empty-state text and the grid always get opposite visibilities.
        mDataNoneTextView.setVisibility(isShow ? View.GONE : View.VISIBLE);
        mGridView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setMoreListButtonShow(boolean isShow) {
    }

    @Override
    public int getModuleType() {
        return mType;
    }

    @Override
    public String[] getModuleSubTitleContent() {
        return mSubTitleArray;
    }

    @Override
    public void setModuleSubTitleContent(String... content) {
        mSubTitleArray = content;
    }

    @Override
    public View getModuleTitleBar() {
        return mTitleRL;
    }

    @Override
    public Object getModuleTag() {
        return mDescripty;
    }

    @Override
    public void setModuleTag(Object obj) {
        mDescripty = obj;
    }

    @Override
    public View getModuleView() {
        return mRootView;
    }

    /**
     * Puts every item in one row: the column count becomes the item count and the height becomes
     * the mean measured item height.
     */
    private void setListViewHeightBasedOnChildren() {
        // An empty adapter returns at once, which also prevents a division by zero further down.
        if (mAdapter == null || mAdapter.getCount() == 0) {
            return;
        }

        int totalHeight = 0;
        for (int i = 0; i < mAdapter.getCount(); i++) {
            // mAdapter.getCount()返回数据项的数目
            View listItem = mAdapter.getView(i, null, mGridView);
            // A measure spec of 0 means UNSPECIFIED with size 0 for width and height, so each item
            // measures to its natural size.
            listItem.measure(0, 0);
            // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight();
            // 计算所有子项View的宽高
        }

        ViewGroup.LayoutParams layoutParams = mGridView.getLayoutParams();
        // Example: two items measuring 90 and 110 px total 200, so the height is 100 and the grid
        // gets 2 columns.
        layoutParams.height = totalHeight / mAdapter.getCount();
        mGridView.setLayoutParams(layoutParams);
        mGridView.setNumColumns(mAdapter.getCount());
        mTitleRL.requestFocus();
    }

    private void onItemClick(Object obj) {
        // If no item listener has been set, the tap is ignored.
        if (itemClickListener != null) {
            itemClickListener.onItemClick(this, obj);
        }
    }

    private void onViewClick(View view) {
        if (viewClickListener != null) {
            // The listener receives this module, the view that was tapped and the current module
            // name.
            viewClickListener.onViewClick(this, view, mName);
        }
    }

    @Override
    public void setOnViewClickListener(OnViewClickListener listener) {
        viewClickListener = listener;
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }
}
