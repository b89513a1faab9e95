/*
 * Builds an expandable grid module around an HQListExpandableLayout, with title views found in its
 * handle view and the GridView in its content view, fed by a GridList2Adapter. The constructor
 * finds the views, attaches the adapter, wires the click listeners and then applies the initial
 * data visibility. The host replaces or appends items; each change notifies the adapter and sets
 * the grid's height to the sum of its row heights, so the grid can sit inside a scrolling parent
 * at full size. Taps on the expandable layout and on grid items are forwarded to the two listener
 * fields.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.adapters.GridList2Adapter;
import com.jalvirex.android.quotation.views.HQListExpandableLayout;

import java.util.ArrayList;

/**
 * 行情列表，图片文字的九宫格模块<br>
 * 可伸缩<br>
 */
public class GridList4Module implements IModule {

    // Attributes
    private final int mType = 5001;

    private View mRootView = null;

    private String mName = "";

    private Object mDescripty = null;

    private String[] mSubTitleArray = null;

    /**
     * Backing list passed to the adapter at construction; it is only cleared, refilled or appended
     * to, never reassigned.
     */
    private ArrayList mDataLsit = new ArrayList();

    private GridList2Adapter mAdapter = null;

    private Context mContext = null;

    private boolean mIsShowTitle = false;

    private boolean mIsShowData = false;

    // Logic Components
    private OnViewClickListener viewClickListener = null;

    private OnItemClickListener itemClickListener = null;

    // UI Components

    private RelativeLayout mTitleRL = null;
    private TextView mTitleTextView = null;
    private ImageView mGroupMoreView = null;
    private TextView mDataNoneTextView = null;
    private GridView mGridView = null;
    /**
     * Holds both the handle view, which contains the title bar, and the content view, which
     * contains the grid.
     */
    private HQListExpandableLayout mExpandableListLayout;
    private LinearLayout mExpand;
    private ImageView mExpandimg;
    private ImageView mDataNoneImageView;

    // Constructor

    protected GridList4Module(Context context, String moduleName,
            boolean isShowTitle, boolean isShowData) {
        mContext = context;
        mName = moduleName;
        mIsShowTitle = isShowTitle;

        findViews();
        initViews();
        setListeners();
        // Applies isShowData only after findViews has run, since it sets visibility on views found
        // there; passing false starts the module in the empty state.
        setModuleDataShow(isShowData);
    }

    // Methods

    private void findViews() {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        // The parent is null, so the root's own layout_ attributes apply only once the host
        // attaches getModuleView().
        mRootView = layoutInflater.inflate(
                R.layout.module_grid_list_4_layout, null);
        mExpandableListLayout = (HQListExpandableLayout) mRootView.findViewById(R.id.module_grid_list_2_expandLayout);
        mExpandimg = (ImageView) mExpandableListLayout.getHandleView().findViewById(R.id.module_expand_list_title_expandimg);
        mExpand = (LinearLayout) mExpandableListLayout.getHandleView().findViewById(R.id.module_expand_list_title_expand);
        // The title bar and its children come from the handle view, not from the root, so these
        // IDs must exist inside that handle.
        mTitleRL = (RelativeLayout) mExpandableListLayout.getHandleView().findViewById(R.id.module_expand_list_title_layout);
        mTitleTextView = (TextView) mExpandableListLayout.getHandleView().findViewById(R.id.module_expand_list_title_title);
        mGroupMoreView = (ImageView) mExpandableListLayout.getHandleView().findViewById(R.id.module_expand_list_title_more);
        // Both empty-state views are looked up from the root, outside the expandable layout.
        mDataNoneTextView = (TextView) mRootView.findViewById(R.id.module_grid_list_2_datanone);
        mDataNoneImageView = (ImageView) mRootView.findViewById(R.id.module_grid_list_4_datanone);
        mGridView = (GridView) mExpandableListLayout.getContentView().findViewById(R.id.module_grid_list_2_gridview);
    }

    private void initViews() {
        mAdapter = new GridList2Adapter(mContext, mDataLsit);
        mGridView.setAdapter(mAdapter);
        setModuleName(mName);
        setModuleTitleShow(mIsShowTitle);
    }

    private void setListeners() {

        // A tap on the whole expandable layout is reported as a view click carrying the module
        // name.
        mExpandableListLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClick(v);
            }
        });
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                // The position is mapped to its data item through the adapter before it is
                // forwarded.
                GridList4Module.this.onItemClick(mAdapter.getItem(position));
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
        // datalist must not be null; an empty list switches to the empty state without clearing
        // the items already held.
        if (datalist.size() <= 0) {
            setModuleDataShow(false);
        } else {
            // A non-empty list always shows the grid, whatever its state was before.
            setModuleDataShow(true);
            // Refilling in place keeps the list object the adapter was built with.
            mDataLsit.clear();
            mDataLsit.addAll(datalist);
            mAdapter.notifyDataSetChanged();
            setListViewHeightBasedOnChildren();
        }
    }

    @Override
    public void appendModuleDataList(ArrayList datalist) {
        // Visibility is not changed here, so items appended while the empty state is showing stay
        // hidden.
        mDataLsit.addAll(datalist);
        mAdapter.notifyDataSetChanged();
        setListViewHeightBasedOnChildren();
    }

    @Override
    public void setModuleDataShow(boolean isShow) {
        mIsShowData = isShow;
        // The text and image make up the empty state and always share one visibility, opposite to
        // the grid's.
        if (isShow) {
            mDataNoneTextView.setVisibility(View.GONE);
            mDataNoneImageView.setVisibility(View.GONE);
            mGridView.setVisibility(View.VISIBLE);
        } else {
            mDataNoneTextView.setVisibility(View.VISIBLE);
            mDataNoneImageView.setVisibility(View.VISIBLE);
            mGridView.setVisibility(View.GONE);
        }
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
     * Sums the tallest measured item of each row, so the grid's fixed height fits every row
     * without inner scrolling.
     */
    private void setListViewHeightBasedOnChildren() {
        if (mAdapter == null) {
            return;
        }
        // The row size comes from the grid's current column setting, so the row breaks here follow
        // that setting.
        int colCount = mGridView.getNumColumns();
        int totalHeight = 0;
        int maxHeight = 0;
        for (int i = 0; i < mAdapter.getCount(); i++) {
            View listItem = mAdapter.getView(i, null, mGridView);
            // UNSPECIFIED specs let each freshly created item report its natural height.
            listItem.measure(View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED));
            // 每行取最高子项的高度，行末累加
            maxHeight = Math.max(maxHeight, listItem.getMeasuredHeight());
            // Height is added at the last column of each row, and at the last item for a partial
            // row. With 3 columns that is i = 2, 5, 8 and so on, so 6 items add twice, once per row.
            if (i % colCount == colCount - 1 || i == mAdapter.getCount() - 1) {
                totalHeight += maxHeight;
                maxHeight = 0;
            }
        }

        // Example: 7 items in 3 columns add heights at i = 2, 5 and 6, giving three rows; with no
        // items the loop never runs and the height becomes 0.
        ViewGroup.LayoutParams layoutParams = mGridView.getLayoutParams();
        layoutParams.height = totalHeight;
        mGridView.setLayoutParams(layoutParams);
    }

    private void onItemClick(Object obj) {
        // The item tap is dropped when no listener is set.
        if (itemClickListener != null) {
            itemClickListener.onItemClick(this, obj);
        }
    }

    private void onViewClick(View view) {
        if (viewClickListener != null) {
            // The listener receives this module, the tapped view and the current name.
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
